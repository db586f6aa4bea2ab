package standin.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInTerminalTest {
    private static final Charset GBK = Charset.forName("GBK");
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private BluetoothGattCharacteristic ch;

    @Test
    public void scannedTerminalAnswersCardQueryAndRefusesSendWithinFrequency() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long[] now = {1_700_000_000_000L};
        StandInTerminal.install(app).setClock(() -> now[0]).setFrequency(60).setCardNumber("0412345");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        List<BluetoothDevice> found = new ArrayList<>();
        adapter.getBluetoothLeScanner().startScan(new ScanCallback() {
            @Override
            public void onScanResult(int type, ScanResult result) {
                found.add(result.getDevice());
            }
        });
        assertEquals("XS-BD3-2345", found.get(0).getName());

        BluetoothGatt gatt = found.get(0).connectGatt(app, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                if (state == BluetoothGatt.STATE_CONNECTED) g.discoverServices();
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                ch = g.getService(StandInTerminal.SERVICE).getCharacteristic(StandInTerminal.CHARACTERISTIC);
                g.setCharacteristicNotification(ch, true);
                g.writeDescriptor(ch.getDescriptor(StandInTerminal.CCCD), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
                received.write(value, 0, value.length);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        String[] ici = exchange(gatt, "CCICA,0,00").get(0);
        assertEquals(Arrays.asList("BDICI", "0412345", "60"), Arrays.asList(ici[0], ici[1], ici[5]));

        String tcq = "CCTCS,0412399,2,1,2," + hex("XS#MSG^u^0^0412399^hi") + ",0,once-1";
        String[] fki = exchange(gatt, tcq).get(0);
        assertEquals(Arrays.asList("BDFKI", "TCS", "Y", "once-1"), Arrays.asList(fki[0], fki[2], fki[3], fki[6]));
        now[0] += 10_000;
        fki = exchange(gatt, tcq).get(0);
        assertEquals(Arrays.asList("TCS", "N", "50"), Arrays.asList(fki[2], fki[3], fki[5]));
        now[0] += 50_000;
        assertEquals("Y", exchange(gatt, tcq).get(0)[3]);
    }

    /** Writes one frame in 20-byte chunks and returns the notified frames' fields, checksums verified. */
    private List<String[]> exchange(BluetoothGatt gatt, String body) {
        byte[] frame = ("$" + body + "*" + xor(body.getBytes(GBK)) + "\r\n").getBytes(GBK);
        for (int i = 0; i < frame.length; i += 20) {
            gatt.writeCharacteristic(ch, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<String[]> frames = new ArrayList<>();
        for (String f : new String(received.toByteArray(), GBK).split("\r\n")) {
            int star = f.lastIndexOf('*');
            String b = f.substring(1, star);
            assertEquals(f, xor(b.getBytes(GBK)), f.substring(star + 1));
            frames.add(b.split(",", -1));
        }
        received.reset();
        return frames;
    }

    private static String xor(byte[] b) {
        int x = 0;
        for (byte v : b) x ^= v;
        return String.format("%02X", x & 0xff);
    }

    private static String hex(String s) {
        StringBuilder h = new StringBuilder();
        for (byte v : s.getBytes(GBK)) h.append(String.format("%02X", v));
        return h.toString();
    }
}
