package Utils;

/**
 * Told by GPS_Presenter when location is switched on or off.
 */
public interface GPS_Interface {
    void gpsSwitchState(boolean gpsIsOpen);
}
