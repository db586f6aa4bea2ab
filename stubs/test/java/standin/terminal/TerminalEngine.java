package standin.terminal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.LongSupplier;

/**
 * Stand-in for the BeiDou short-message terminal (a device; this is not its firmware). A plain host-side
 * engine that answers the app's sentences by computing the reply from what it is sent and from its
 * settings. Frames are "$" + body + "*" + two hex digits (XOR of the GBK body bytes) + CR LF; each
 * reply is laid out in the field order the app's parser of that sentence reads.
 */
public class TerminalEngine {

    static final Charset GBK = Charset.forName("GBK");

    /** Device family: XS (type 1) or FS (type 2), the values of XsSingle.XS / XsSingle.FS. */
    public enum Type { XS, FS }

    private Type type = Type.XS;
    private String cardNumber = "0412345";
    private String broadcastAddress = "0412300";
    private int frequencySeconds = 60;
    private int level = 3;
    private double lat = 39.9042, lon = 116.4074, alt = 52.0;
    private int battery = 85;
    private String voltage = "4.02";
    private String centerCard = "0000000", cycle = "300";
    private String sosAddress = "0000000", sosCycle = "60", sosData = "SOS";
    private String mode = "0";
    private String positioning = "1", bdPower = "0";
    /** The serial number; null: taken from the card ("BD3T2024" + card). */
    private String serial;
    /** FCXBB fields: software (main module), hardware, RD module, RN module. */
    private final String[] versions = {"V1.2.0", "V1.0.0", "V3.1.0", "V3.1.0"};
    /** Ephemeris held: valid until this time (s since the epoch), 0 = none held. */
    private long ephemerisUntil;
    /** The update image being received: sentence head, packets so far. */
    private final ByteArrayOutputStream upload = new ByteArrayOutputStream();
    private static final int EPHEMERIS_PAGES = 4;
    private static final long EPHEMERIS_VALID_SECONDS = 14 * 24 * 3600L;
    private LongSupplier clock = System::currentTimeMillis;

    private long lastSendMillis = Long.MIN_VALUE;
    private int pwiSeconds;
    private long stateSeconds;
    private final List<String[]> inbox = new ArrayList<>();
    /** Every sentence body the app sent, in order (templates, contacts, messages…), for whoever drives the host side. */
    public final List<String> received = new ArrayList<>();
    /** BDT (BeiDou time) starts at 2006-01-01 00:00:00 UTC. */
    private static final long BDT_EPOCH = 1136073600000L;

    public Type getType() { return type; }
    public String getCardNumber() { return cardNumber; }
    public TerminalEngine setType(Type type) { this.type = type; return this; }
    public TerminalEngine setCardNumber(String card) { this.cardNumber = card; return this; }
    public TerminalEngine setBroadcastAddress(String address) { this.broadcastAddress = address; return this; }
    /** The card's service frequency: the least number of seconds between two sends. */
    public TerminalEngine setFrequency(int seconds) { this.frequencySeconds = seconds; return this; }
    public TerminalEngine setLevel(int level) { this.level = level; return this; }
    public TerminalEngine setPosition(double lat, double lon, double alt) { this.lat = lat; this.lon = lon; this.alt = alt; return this; }
    public TerminalEngine setSerial(String serial) { this.serial = serial; return this; }
    public TerminalEngine setBattery(int percent, String voltage) { this.battery = percent; this.voltage = voltage; return this; }
    public TerminalEngine setClock(LongSupplier clock) { this.clock = clock; return this; }

    /** Counts the send interval from now, as after a send: sends are refused until the frequency has passed. */
    public void startSendInterval() {
        lastSendMillis = clock.getAsLong();
    }

    /** Queues a text from the platform itself (no sender card) for the receive request. */
    public void queueMessage(String text) {
        queueMessage("", text);
    }

    /** Queues a text from a card for the receive request: the app asks with "XS#RCV^…" and gets one per request as $QXLMSG. */
    public void queueMessage(String fromCard, String text) {
        inbox.add(new String[]{fromCard, text});
    }

    /** An incoming text from a card, as the terminal hands it over: $BDTCI (TCIMsg), Chinese as A4 + GBK hex. */
    public byte[] deliver(String fromCard, String text) {
        return frame("BDTCI," + fromCard + "," + cardNumber + ",2," + time() + ",2,0,A4" + hex(text.getBytes(GBK)));
    }

    /** The same in the BD 2.1 form: $BDTXR (TXRMsg: kind, sender, form 2 = mixed, time hhmm, A4 + GBK hex). */
    public byte[] deliverTxr(String fromCard, String text) {
        return frame("BDTXR,1," + fromCard + ",2," + format("HHmm") + ",A4" + hex(text.getBytes(GBK)));
    }

    /** A position tick: $GNRMC (RMCMsg, 12 fields) and $GNGGA (GGAMsg, 15 fields). */
    public List<byte[]> position() {
        List<byte[]> out = new ArrayList<>();
        String t = time() + ".00";
        String la = nmea(Math.abs(lat), 2), ns = lat >= 0 ? "N" : "S";
        String lo = nmea(Math.abs(lon), 3), ew = lon >= 0 ? "E" : "W";
        String date = format("ddMMyy");
        // Fix status is always A and speed and course are always 0.0 in this stub, unlike a real
        // NMEA receiver, which sends V while it has no fix and reports the speed and course it
        // measures.
        out.add(frame("GNRMC," + t + ",A," + la + "," + ns + "," + lo + "," + ew + ",0.0,0.0," + date + ",,,A"));
        // Fix quality 1, 12 satellites and HDOP 0.9 are fixed values in this stub, where a real
        // receiver reports the fix it has and the satellites it is using.
        out.add(frame("GNGGA," + t + "," + la + "," + ns + "," + lo + "," + ew + ",1,12,0.9,"
                + String.format(Locale.US, "%.1f", alt) + ",M,0.0,M,,,1.2"));
        return out;
    }

    /** The seconds between two power reports the app has asked for (CCRMO,PWI,2,n); 0 when off. */
    public int pwiSeconds() { return pwiSeconds; }

    /** A power report: PWIMsg: time, old-system beam count 0, new-system count, then beam, power 0-4, power 0-4. */
    public byte[] pwi() {
        StringBuilder b = new StringBuilder("BDPWI," + time() + ".00,0,3");
        int top = bdPower.equals("1") ? 4 : 3;
        for (int beam = 1; beam <= 3; beam++) b.append(",").append(beam).append(",").append(top + 1 - beam).append(",0");
        return frame(b.toString());
    }

    /** The seconds between two state reports the app's heartbeat has asked for (FXTB,n); 0 when none. */
    public long stateSeconds() { return stateSeconds; }

    /** Device state as the terminal pushes it: $SBZT (SBZT, 6-field form with the device type). */
    public byte[] state() {
        int wait = waitSeconds();
        return frame("SBZT,0," + wait + "," + (wait > 0 ? 1 : 0) + ",0," + (type == Type.XS ? 1 : 2));
    }

    /** Takes one whole frame from the app and returns the terminal's replies (none for a bad frame). */
    public List<byte[]> receive(byte[] data) {
        List<byte[]> out = new ArrayList<>();
        String body = body(data);
        if (body == null) return out;
        received.add(body);
        String[] f = body.split(",", -1);
        switch (f[0]) {
            case "CCICA":
                // ICIMsg: card, serial, broadcast address, user type, service frequency, level, cipher, subordinates
                out.add(frame("BDICI," + cardNumber + ",0," + broadcastAddress + ",0," + frequencySeconds + "," + level + ",N,0"));
                out.add(state());
                break;
            case "CCICR":
                // ICPMsg fields 1..23
                out.add(frame("BDICP," + cardNumber + "," + broadcastAddress + ",1,0,1,0,1,0,1,0,1,0,1,"
                        + frequencySeconds + "," + level + ",0,0,0,0,0,0,0,0"));
                break;
            case "CCTCQ":
            case "CCTCS":
            case "CCTXA":
                out.addAll(send(f));
                break;
            case "CCRMO":
                if (f.length > 1 && f[1].equals("PWI")) {
                    // mode 2 turns the output on every f[3] seconds, 1 turns it off
                    if (f.length > 3) pwiSeconds = f[2].equals("2") ? Integer.parseInt(f[3]) : 0;
                    out.add(pwi());
                }
                break;
            case "FCXWZ":
                if (f[1].equals("1")) { centerCard = f[2]; cycle = f[3]; }
                out.add(frame("DWZXX," + centerCard + "," + cycle));
                break;
            case "FCXDL":
                out.add(frame("DDLXX," + voltage + "," + battery));
                break;
            case "FCXPW":
                if (f[1].equals("1")) positioning = f[2];
                if (f[1].equals("2")) bdPower = f[2];
                out.add(frame("DPWXX," + positioning + "," + bdPower));
                // BDCNQ: asked for by the third field, the carrier to noise it hears (dB-Hz)
                if (f.length > 3 && f[3].equals("1")) out.add(frame("QXLBCNQ,1,45"));
                break;
            case "FCXBB":
                out.add(frame("DBBXX," + String.join(",", versions)));
                break;
            case "AUCM":
                // update start (AUCM,0,type): ready to receive, the image buffer starts empty
                upload.reset();
                out.add(frame("AUEC,1,0"));
                break;
            case "FLYSJ":
            case "RDSJ":
            case "RNSJ":
                out.add(packet(f));
                break;
            case "FCXBJ":
                if (f[1].equals("1")) { sosAddress = f[2]; sosCycle = f[3]; sosData = f[4]; }
                out.add(frame("DBJXX," + sosAddress + "," + sosCycle + "," + sosData));
                break;
            case "FCXMS":
                if (f[1].equals("1")) mode = f[2];
                if (f[1].equals("2")) mode = "0";
                out.add(frame("DMSXX," + mode));
                break;
            case "CXLXR":
                // XLFK: current page, state 0 = stored
                out.add(frame("XLFK," + f[2] + ",0"));
                break;
            case "CXXLH":
                out.add(frame("CXXLH," + (serial != null ? serial : "BD3T2024" + cardNumber)));
                break;
            case "XLCX":
                out.add(ephemeris());
                break;
            case "XLXZ":
                // ephemeris download from the satellites: one XLFK per page received (state 0), then the state
                if (f.length > 1 && f[1].equals("1")) {
                    for (int page = 1; page <= EPHEMERIS_PAGES; page++) out.add(frame("XLFK," + page + ",0"));
                    ephemerisUntil = clock.getAsLong() / 1000 + EPHEMERIS_VALID_SECONDS;
                    out.add(ephemeris());
                }
                break;
            case "PZMB":
                // MBXX: operation, template number, state 0 = stored
                out.add(frame("MBXX," + f[1] + "," + f[2] + ",0"));
                break;
            case "FXTB":
                // the heartbeat: answered with the state at once, then every f[1] seconds
                if (f.length > 1) stateSeconds = Long.parseLong(f[1]);
                out.add(frame(body));
                out.add(state());
                break;
            default:
                break;
        }
        return out;
    }

    /** XLXX: ephemeris held (1) or not (0), and until when (s), expired data counting as none. */
    private byte[] ephemeris() {
        boolean held = ephemerisUntil > clock.getAsLong() / 1000;
        return frame("XLXX," + (held ? 1 : 0) + "," + (held ? ephemerisUntil : 0));
    }

    /**
     * One packet of an update image: head (FLYSJ main module, RDSJ, RNSJ), packet number from 1, packet
     * count, data as hex, XOR of the data bytes as hex. Answered with BDSJX / RDSJX / RNSJX, number, state
     * (0 taken, 1 bad packet, 2 bad image). The last packet completes the image ("name:", "lenght:", data,
     * "CRC:"), whose data names the version the module then runs.
     */
    private byte[] packet(String[] f) {
        String reply = (f[0].equals("FLYSJ") ? "BD" : f[0].substring(0, 2)) + "SJX," + (f.length > 1 ? f[1] : "") + ",";
        try {
            int no = Integer.parseInt(f[1]), count = Integer.parseInt(f[2]);
            byte[] data = new byte[f[3].length() / 2];
            int x = 0;
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(f[3].substring(2 * i, 2 * i + 2), 16);
                x ^= data[i] & 0xff;
            }
            if (x != Integer.parseInt(f[4], 16)) return frame(reply + "1");
            if (no == 1) upload.reset();
            upload.write(data, 0, data.length);
            if (no < count) return frame(reply + "0");
            String version = imageVersion(upload.toByteArray());
            if (version == null) return frame(reply + "2");
            versions[f[0].equals("FLYSJ") ? 0 : f[0].equals("RDSJ") ? 2 : 3] = "V" + version;
            return frame(reply + "0");
        } catch (RuntimeException e) {
            return frame(reply + "1");
        }
    }

    /** The version in a complete image whose length and CRC line check out, else null. */
    private static String imageVersion(byte[] image) {
        String text = new String(image, java.nio.charset.StandardCharsets.ISO_8859_1);
        int l1 = text.indexOf("\r\n"), l2 = text.indexOf("\r\n", l1 + 2);
        if (!text.startsWith("name:") || l1 < 0 || l2 < 0 || !text.startsWith("lenght:", l1 + 2)) return null;
        int length = Integer.parseInt(text.substring(l1 + 9, l2));
        int start = l2 + 2;
        if (start + length > text.length() || !text.startsWith("CRC:", start + length)) return null;
        String crc = text.substring(start + length + 4).trim();
        if (Integer.parseInt(crc) != ((start + length) ^ 0x5e1)) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("version=([0-9.]+)").matcher(text.substring(start, start + length));
        return m.find() ? m.group(1) : null;
    }

    private List<byte[]> send(String[] f) {
        List<byte[]> out = new ArrayList<>();
        String command = f[0].substring(2);
        String onceId = f[0].equals("CCTCS") && f.length > 7 ? f[7] : "";
        int wait = waitSeconds();
        if (wait > 0) {
            // refused: the card's frequency has not passed since the last send (reason 1)
            out.add(frame("BDFKI," + time() + "," + command + ",N,1," + wait + "," + onceId));
            return out;
        }
        startSendInterval();
        out.add(frame("BDFKI," + time() + "," + command + ",Y,0,0," + onceId));
        out.add(state());  // the wait until the next send, as the terminal reports it after sending
        if (!f[0].equals("CCTXA") && f.length > 5 && text(f[5]).startsWith("XS#RCV^")) {
            // QXRev: frequency point, C/N0, BDT week, second of week, sender's card, more to come, GBK hex text ("" = none)
            long sec = (clock.getAsLong() - BDT_EPOCH) / 1000;
            String[] msg = inbox.isEmpty() ? new String[]{"", ""} : inbox.remove(0);
            out.add(frame("QXLMSG,2,45," + sec / 604800 + "," + sec % 604800 + "," + msg[0] + ","
                    + (inbox.isEmpty() ? 0 : 1) + "," + hex(msg[1].getBytes(GBK))));
        }
        return out;
    }

    int waitSeconds() {
        if (lastSendMillis == Long.MIN_VALUE) return 0;
        long left = lastSendMillis + frequencySeconds * 1000L - clock.getAsLong();
        return left > 0 ? (int) ((left + 999) / 1000) : 0;
    }

    /** The text of a TCQ/TCS content field: hex of GBK bytes (an A4 lead byte marks Chinese), else as is. */
    private static String text(String field) {
        if (!field.matches("([0-9A-Fa-f]{2})+")) return field;
        byte[] b = new byte[field.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(field.substring(2 * i, 2 * i + 2), 16);
        int off = (b.length > 0 && (b[0] & 0xff) == 0xA4) ? 1 : 0;
        return new String(b, off, b.length - off, GBK);
    }

    /** Checks "$" + body + "*hh" (CR LF optional) and returns the body, or null. */
    static String body(byte[] data) {
        int star = -1;
        for (int i = data.length - 1; i >= 0; i--) if (data[i] == '*') { star = i; break; }
        if (data.length < 4 || data[0] != '$' || star < 1 || star + 3 > data.length) return null;
        int x = 0;
        for (int i = 1; i < star; i++) x ^= data[i];
        String sum = new String(data, star + 1, 2, GBK);
        if (!sum.equalsIgnoreCase(String.format("%02X", x & 0xff))) return null;
        return new String(data, 1, star - 1, GBK);
    }

    static byte[] frame(String body) {
        byte[] b = body.getBytes(GBK);
        int x = 0;
        for (byte v : b) x ^= v;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('$');
        out.write(b, 0, b.length);
        byte[] tail = String.format("*%02X\r\n", x & 0xff).getBytes(GBK);
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte v : b) s.append(String.format("%02X", v & 0xff));
        return s.toString();
    }

    /** Degrees as NMEA ddmm.mmmmm / dddmm.mmmmm. */
    private static String nmea(double deg, int width) {
        int d = (int) deg;
        return String.format(Locale.US, "%0" + width + "d%08.5f", d, (deg - d) * 60);
    }

    private String time() {
        return format("HHmmss");
    }

    private String format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(clock.getAsLong()));
    }
}
