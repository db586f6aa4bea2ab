package standin.terminal;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in BeiDou terminal joined to the host's Bluetooth: the device side of the app's BLE link
 * under Robolectric. install() makes a BLE device that the app's scan finds under a terminal name,
 * that accepts a GATT connection, reassembles the app's chunked writes on the FFE1 characteristic
 * into frames for {@link TerminalEngine}, and sends the replies back as FFE1 notifications once the
 * app has enabled them through the 2902 descriptor. While an app is connected it stops advertising,
 * as the terminal's BLE module does, so scans find it again only after the link is gone.
 *
 * Settings (system properties, read by install): standin.terminal.type = XS | FS,
 * standin.terminal.card = card number, standin.terminal.freq = service frequency in seconds,
 * standin.terminal.battery = battery in percent, standin.terminal.serial = serial number (default from the card).
 * Its clock runs on the host's SystemClock, as the app's timers and the start's waits do.
 */
public final class StandInTerminal {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final String ADDRESS = "C4:7F:51:0B:3D:A1";
    /** How long the platform's answer to a receive request ($QXLMSG) takes to come down. */
    public static final long ANSWER_DELAY_MS = 3000;
    /** How often it advertises while no app is connected. */
    private static final long ADVERTISING_INTERVAL_MS = 100;

    private static TerminalEngine engine;
    private static BluetoothDevice device;
    private static ScanResult advert;
    private static BluetoothAdapter adapter;
    private static ShadowBluetoothLeScanner scanner;
    private static Handler air;
    private static final Runnable ADVERTISEMENT = StandInTerminal::advertised;
    private static final List<Link> links = new ArrayList<>();

    private StandInTerminal() {
    }

    /** Brings the terminal up: Bluetooth on, the device advertised to scans and ready for GATT. */
    public static TerminalEngine install(Context context) {
        long boot = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        engine = new TerminalEngine()
                .setType(TerminalEngine.Type.valueOf(System.getProperty("standin.terminal.type", "XS")))
                .setCardNumber(System.getProperty("standin.terminal.card", "0412345"))
                .setFrequency(Integer.getInteger("standin.terminal.freq", 60))
                .setBattery(Integer.getInteger("standin.terminal.battery", 85), "4.02")
                .setSerial(System.getProperty("standin.terminal.serial"))
                .setClock(() -> boot + SystemClock.elapsedRealtime());
        links.clear();
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name());
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(StandInTerminal::accept);
        scanner = shadowOf(adapter.getBluetoothLeScanner());
        air = new Handler(Looper.getMainLooper());
        // The same result, with RSSI fixed at -58 and the timestamp of install, goes to every
        // scan, unlike a real advertiser, whose results each carry their own signal strength and
        // time of reception.
        advert = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -58, SystemClock.elapsedRealtimeNanos());
        advertise(true);
        return engine;
    }

    public static TerminalEngine engine() {
        return engine;
    }

    /** XS-BD3-2345 or FS-BD3-2345: the family, then the last four digits of the card. */
    public static String name() {
        String card = engine.getCardNumber();
        return engine.getType() + "-BD3-" + card.substring(Math.max(0, card.length() - 4));
    }

    /** Switches the device family; the advertised name follows. */
    public static void setType(TerminalEngine.Type type) {
        engine.setType(type);
        shadowOf(device).setName(name());
    }

    /** Hands an incoming text from a card to the connected app. */
    public static void deliver(String fromCard, String text) {
        push(engine.deliver(fromCard, text));
    }

    /** Queues a text from a card on the platform, handed over at the app's next receive request. */
    public static void queue(String fromCard, String text) {
        engine.queueMessage(fromCard, text);
    }

    /** Sends the configured position ($GNRMC, $GNGGA) to the connected app. */
    public static void positionTick() {
        for (byte[] f : engine.position()) push(f);
    }

    /** Drops every open link from the terminal's side, as when it goes out of range; then it advertises again. */
    public static void drop() {
        for (Link link : new ArrayList<>(links)) shadowOf(link.gatt).notifyDisconnection(ADDRESS);
    }

    /** Sends a frame to every connected app that has enabled notifications. */
    public static void push(byte[] frame) {
        for (Link link : new ArrayList<>(links)) link.notifyApp(frame);
    }

    /** Like the terminal's BLE module, it advertises only while no app is connected. */
    private static void advertise(boolean on) {
        java.util.Set<ScanResult> results = ReflectionHelpers.getField(scanner, "scanResults");
        if (on) results.add(advert);
        else results.remove(advert);
        air.removeCallbacks(ADVERTISEMENT);
        if (on) air.postDelayed(ADVERTISEMENT, ADVERTISING_INTERVAL_MS);
    }

    /** One advertisement: every scan running then hears it, as from a real advertiser; the next follows while it advertises. */
    private static void advertised() {
        if (adapter.isEnabled()) {  // with the host's Bluetooth off no scan runs
            for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
                // no filter (the shadow keeps none as an empty list) lets every result through
                if (scan.scanCallback() != null
                        && (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(advert)))) {
                    // Every match is reported as CALLBACK_TYPE_ALL_MATCHES whatever callback type
                    // the scan's settings ask for, whereas Android reports a first-match or
                    // match-lost scan with that type instead.
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
                }
            }
        }
        air.postDelayed(ADVERTISEMENT, ADVERTISING_INTERVAL_MS);
    }

    private static void accept(BluetoothGatt gatt) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(ch);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(ch);
        Link link = new Link(gatt, ch, shadow.getGattCallback());
        shadow.setGattCallback(link);
        links.add(link);
        advertise(false);
        // a device answers the connect request after the call has returned
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(ADDRESS));
    }

    private static byte[] advertisement() {
        byte[] n = name().getBytes(TerminalEngine.GBK);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(2); b.write(0x01); b.write(0x06);                 // flags
        b.write(3); b.write(0x03); b.write(0xE0); b.write(0xFF);  // 16-bit service FFE0
        b.write(n.length + 1); b.write(0x09); b.write(n, 0, n.length);  // complete local name
        return b.toByteArray();
    }

    /** One GATT connection: sits between the shadow and the app's callback to see writes and notify. */
    private static final class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCharacteristic ch;
        private final BluetoothGattCallback app;
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Runnable stateReport = this::reportState;
        private final Runnable countdown = this::countDown;
        private boolean notifying;
        private boolean reporting;
        private int chunk = 20;

        Link(BluetoothGatt gatt, BluetoothGattCharacteristic ch, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.ch = ch;
            this.app = app;
        }

        /** Collects written bytes; every "$…\n" completed is one frame for the engine. */
        private void written(byte[] value) {
            if (value == null) return;
            for (byte v : value) {
                if (v == '$') pending.reset();
                pending.write(v);
                if (v == '\n') {
                    byte[] frame = pending.toByteArray();
                    pending.reset();
                    for (byte[] reply : engine.receive(frame)) {
                        // the platform's answer to a receive request comes down the satellite link a while later
                        if (TerminalEngine.body(reply).startsWith("QXLMSG")) main.postDelayed(() -> notifyApp(reply), ANSWER_DELAY_MS);
                        else notifyApp(reply);
                    }
                    if (new String(frame, TerminalEngine.GBK).startsWith("$FXTB,")) {
                        // the heartbeat asks for the state every so many seconds, counted from now
                        main.removeCallbacks(stateReport);
                        if (engine.stateSeconds() > 0) main.postDelayed(stateReport, engine.stateSeconds() * 1000L);
                    }
                    // while the send wait runs it reports its state every second, down to the wait of 0
                    if (engine.waitSeconds() > 0 && !main.hasCallbacks(countdown)) main.postDelayed(countdown, 1000);
                    if (engine.pwiSeconds() > 0 && !reporting) {
                        reporting = true;
                        main.postDelayed(this::report, engine.pwiSeconds() * 1000L);
                    }
                }
            }
        }

        /** The power report the app asked for, repeated while it stays on and the link is up. */
        private void report() {
            reporting = engine.pwiSeconds() > 0 && links.contains(this);
            if (!reporting) return;
            notifyApp(engine.pwi());
            main.postDelayed(this::report, engine.pwiSeconds() * 1000L);
        }

        /** The state report of each second of the send wait, the last one with wait 0, while the link is up. */
        private void countDown() {
            if (!links.contains(this)) return;
            notifyApp(engine.state());
            if (engine.waitSeconds() > 0) main.postDelayed(countdown, 1000);
        }

        /** The state report the app's heartbeat asked for, repeated while the link is up. */
        private void reportState() {
            if (engine.stateSeconds() <= 0 || !links.contains(this)) return;
            notifyApp(engine.state());
            main.postDelayed(stateReport, engine.stateSeconds() * 1000L);
        }

        void notifyApp(byte[] frame) {
            main.post(() -> {
                if (!notifying || !links.contains(this)) return;
                for (int i = 0; i < frame.length; i += chunk) {
                    byte[] part = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + chunk));
                    ch.setValue(part);
                    app.onCharacteristicChanged(gatt, ch, part);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // The status is not checked, so the bytes count as received even when the write
            // reports a failure, whereas a failed write never reaches a real peripheral.
            if (c.getUuid().equals(CHARACTERISTIC)) written(c.getValue());
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getUuid().equals(CCCD) && d.getCharacteristic() == ch) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                        || Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED && links.remove(this) && links.isEmpty()) advertise(true);
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            chunk = Math.max(20, mtu - 3);
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int status) {
            app.onCharacteristicRead(g, c, v, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] v) {
            app.onDescriptorRead(g, d, status, v);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            app.onReliableWriteCompleted(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) {
            app.onPhyUpdate(g, tx, rx, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int tx, int rx, int status) {
            app.onPhyRead(g, tx, rx, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt g) {
            app.onServiceChanged(g);
        }
    }
}
