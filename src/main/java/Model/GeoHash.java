package Model;

/** Standard geohash of a position: base32, bits interleaved from longitude first. */
public class GeoHash {
    private static final char[] BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz".toCharArray();

    private final double lat;
    private final double lng;
    private int hashLength = 10;

    public GeoHash(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public void sethashLength(int hashLength) {
        this.hashLength = hashLength;
    }

    /** The geohash of hashLength characters (the message paths set 10). */
    public String getGeoHashBase32() {
        return encode(hashLength);
    }

    /** The geohash of hashLength characters (the receipt/send-request paths set 9). */
    public String getFSGeoHashBase32() {
        return encode(hashLength);
    }

    private String encode(int length) {
        double[] latRange = {-90, 90};
        double[] lngRange = {-180, 180};
        StringBuilder sb = new StringBuilder(length);
        boolean even = true;
        int bit = 0, ch = 0;
        while (sb.length() < length) {
            double[] range = even ? lngRange : latRange;
            double value = even ? lng : lat;
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                sb.append(BASE32[ch]);
                bit = 0;
                ch = 0;
            }
        }
        return sb.toString();
    }
}
