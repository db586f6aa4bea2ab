/*
 * Computes where a satellite at a fixed latitude and longitude appears from a ground observer, as
 * an azimuth and an elevation in degrees plus a slant range. calculateAZ places the satellite in
 * Cartesian coordinates, turns the observer-to-satellite vector into east, north and up parts, and
 * converts those into angles, using ATAN2 for the azimuth.
 */
package Utils;

public class AzimuthCalculation {

    /**
     * The satellite position in degrees, shared by every call; because these fields are static and
     * non-final, a change here alters all later results.
     */
    static double satLat = 0;
    static double satLong = 143.5;

    /**
     * Result holder; toString prints all three fields and labels the distance in kilometres.
     */
    public static class SatelliteAngles {
        public double azimuth; // 方位角
        public double elevation; // 仰角
        public double distance; //斜距


        @Override
        public String toString() {
            return "azimuth: "
                    + azimuth
                    + ", elevation: "
                    + elevation
                    + ", distance: "
                    + distance
                    + " KM";
        }
    }

    public static SatelliteAngles calculateAZ(double groundAltitude, double groundLatitude, double groundLongitude) {
        // The length of the satellite's position vector: a fixed constant raised to the 2/3 power.
        double satelliteAltitude = Math.pow(8657385.52, 2.0 / 3.0);
        // x，y，z分别为卫星的坐标
        double satX = satelliteAltitude * Math.cos(satLat * (Math.PI / 180)) * Math.cos(satLong * (Math.PI / 180));
        // 镜像卫星（纬度取反）的坐标
        double satXMirror = satelliteAltitude * Math.cos(satLat * (-1) * (Math.PI / 180)) * Math.cos(satLong * (Math.PI / 180));
        double satY = satelliteAltitude * Math.cos(satLat * (Math.PI / 180)) * Math.sin(satLong * (Math.PI / 180));
        double satYMirror = satelliteAltitude * Math.cos(satLat * (-1) * (Math.PI / 180)) * Math.sin(satLong * (Math.PI / 180));
        double satZ = satelliteAltitude * Math.sin(satLat * (Math.PI / 180));
        double satZMirror = -1 * satelliteAltitude * Math.sin(satLat * (Math.PI / 180));
        // 偏心率
        double flatteningA__ = (1 - (0 - Math.pow(0, 2)));
        //纬度
        double latRad = groundLatitude * (Math.PI / 180);
        // flatteningA__ works out to 1 - (0 - 0) = 1 and eSquared is 0, so reducedLatRad equals
        // latRad and n is always 6378.388 whatever the latitude.
        double reducedLatRad = Math.atan(flatteningA__ * Math.tan(latRad));
        // 偏心率
        double eSquared = 0;
        double n = 6378.388 / Math.sqrt(1 - eSquared * Math.cos(latRad) * Math.cos(latRad));
        //经度
        double lonRad = (Math.PI / 180) * groundLongitude;
        // 观察者高度(km)
        double altitudeKm = groundAltitude / 1000.0;

        //计算观察者到卫星在东北天坐标系上的值
        double xEast = (Math.cos(lonRad) * satX + Math.sin(lonRad) * satY - Math.cos(reducedLatRad) * n) * Math.sin(latRad) - (satZ - Math.sin(reducedLatRad) * n) * Math.cos(latRad);
        double yNorth = (satX * -1 * Math.sin(lonRad) + Math.cos(lonRad) * satY);
        // zUp subtracts the observer height in kilometres, so groundAltitude is expected in metres
        // and divided by 1000 above.
        double zUp = (satX * Math.cos(lonRad) + satY * Math.sin(lonRad) - Math.cos(reducedLatRad) * n) * Math.cos(latRad) + (satZ - Math.sin(reducedLatRad) * n) * Math.sin(latRad) - altitudeKm;
        double xEastMirror = (Math.cos(lonRad) * satXMirror + Math.sin(lonRad) * satYMirror - Math.cos(reducedLatRad) * n) * Math.sin(latRad) - (satZMirror - Math.sin(reducedLatRad) * n) * Math.cos(latRad);
        double yNorthMirror = (satXMirror * -1 * Math.sin(lonRad) + Math.cos(lonRad) * satYMirror);
        double zUpMirror = (satXMirror * Math.cos(lonRad) + satYMirror * Math.sin(lonRad) - Math.cos(reducedLatRad) * n) * Math.cos(latRad) + (satZMirror - n * Math.sin(reducedLatRad)) * Math.sin(latRad) - altitudeKm;
        double range = Math.sqrt(xEast * xEast + (yNorth * yNorth) + (zUp * zUp));
        double rangeMirror = Math.sqrt(xEastMirror * xEastMirror + (yNorthMirror * yNorthMirror) + (zUpMirror * zUpMirror));
        //方位角
        double azimuthRad = 180 - ATAN2(xEast, yNorth) * (180 / Math.PI);
        //求仰角
        double elevationRad = Math.asin(zUp / range) * (180 / Math.PI);
        // distance is the larger of range and rangeMirror; with satLat at 0 the mirrored
        // coordinates equal the originals, so both ranges are the same.
        double maxVaule = Math.max(range, rangeMirror);
        SatelliteAngles ret = new SatelliteAngles();
        // 方位角
        ret.azimuth = azimuthRad;
        // 仰角
        ret.elevation = elevationRad;
        // 斜距
        ret.distance = maxVaule;
        return ret;
    }

    /**
     * Returns radians: pi/2 - atan(Y/X) for positive X and -pi/2 - atan(Y/X) for negative X.
     * calculateAZ passes xEast as Y and yNorth as X, so X = 1, Y = 0 gives pi/2 and an azimuth of
     * 180 - 90 = 90.
     */
    static double ATAN2(double Y, double X) {
        double ret = 0.0;
        if (X == 0) {
            if (Y > 0) {
                ret = 0.0;
            } else if (Y < 0) {
                ret = Math.PI;
            } else {
                // When both inputs are zero this returns positive infinity, and calculateAZ then
                // reports an azimuth of negative infinity.
                ret = Double.POSITIVE_INFINITY;
            }
        } else if (X > 0) {
            ret = Math.PI / 2 - Math.atan(Y / X);
        } else {
            ret = -Math.PI / 2 - Math.atan(Y / X);
        }
        return ret;
    }
}
