/*
 * Checks GeoHash against a known point: hash length 10 yields its first ten base32 characters, and
 * length 9 through getFSGeoHashBase32 its first nine.
 */
package Model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoHashTest {
    @Test
    public void encodesStandardGeohash() {
        GeoHash g = new GeoHash(57.64911, 10.40744);   // the textbook example, geohash u4pruydqqvj
        g.sethashLength(10);
        assertEquals("u4pruydqqv", g.getGeoHashBase32());
        g.sethashLength(9);
        assertEquals("u4pruydqq", g.getFSGeoHashBase32());
    }
}
