/*
 * Computes the azimuth and elevation, in degrees to one decimal, at which a fixed satellite
 * position appears from a user's latitude and longitude on the WGS84 ellipsoid. getData turns
 * degrees into radians with height 0. receiverSatellilteVector converts both geodetic positions to
 * Earth-centred coordinates with pos2ecef and subtracts them. satazel then rotates that difference
 * into the local frame with xyz2enu before deriving the two angles.
 */
package Utils;

import java.util.HashMap;
import java.util.Map;

public class SatellilteVevtor {

    /*
     * 北斗4F1的坐标
    * */
    public static final double[] SAT_POSITION_4F1 = {0.0, 2.5043729436866635, 3.577331E07};
    public static double PI = 3.141592653589793;
    public static double RE_WGS84 = 6378137.0;  /* earth semimajor axis (WGS84) (m) */
    public static double FE_WGS84 = 0.0033528106647474805; //* earth flattening (WGS84) */
    /*
     * 将ECEF向量转换到当地坐标系（北、东、天）
     */
    public static double[] xyz2enu(double[] pos, double[] r) {
        double[][] E = new double[3][3];
        double sinp = Math.sin(pos[0]), cosp = Math.cos(pos[0]), sinl = Math.sin(pos[1]), cosl = Math.cos(pos[1]);

        E[0][0] = -sinl;
        E[0][1] = cosl;
        E[0][2] = 0.0;
        E[1][0] = -sinp * cosl;
        E[1][1] = -sinp * sinl;
        E[1][2] = cosp;
        E[2][0] = cosp * cosl;
        E[2][1] = cosp * sinl;
        E[2][2] = sinp;

        double[] rd = new double[3];
        // The output order is north, east, up: rd[0] uses row 1 of E and rd[1] uses row 0, so
        // satazel's enu[0] is north and enu[1] is east.
        rd[0] = E[1][0] * r[0] + E[1][1] * r[1] + E[1][2] * r[2];
        rd[1] = E[0][0] * r[0] + E[0][1] * r[1] + E[0][2] * r[2];
        rd[2] = E[2][0] * r[0] + E[2][1] * r[1] + E[2][2] * r[2];
        return rd;

    }

    /**
     * @param pos 点的位置 ，纬度，经度
     * @param rs  接收机到卫星的向量
     */
    public static Map<String, Double> satazel(double[] pos, double[] rs) {
        Map<String, Double> mapData = new HashMap<String, Double>();
        double[] enu = xyz2enu(pos, rs);
        Double el = Math.atan2(enu[2], Math.sqrt(enu[0] * enu[0] + enu[1] * enu[1]));
        Double az;
        // Azimuth is measured from north toward east. When the north part is near zero, due east
        // gives 90°, due west gives 270° and straight overhead gives 0, and negative atan2 results
        // are shifted into the range 0 to 2π.
        if (Math.abs(enu[0]) <= 1e-10) {
            if (enu[1] > 0) az = PI / 2;
            else if (enu[1] < 0) az = PI * 3 / 2;
            else az = 0.0;
        } else {
            az = Math.atan2(enu[1], enu[0]);
            if (az < 0) az = az + 2 * PI;
        }
        // Rounds to tenths: 123.456° becomes 1234.56, rounds to 1235, and becomes 123.5 after the
        // division below.
        el = Double.valueOf(Math.round(Math.toDegrees(el) * 10));
        az = Double.valueOf(Math.round(Math.toDegrees(az) * 10));
        mapData.put("az", az / 10);
        mapData.put("el", el / 10);
        return mapData;
    }


    public static double[] pos2ecef(double[] pos) {
        double sinp = Math.sin(pos[0]);
        double cosp = Math.cos(pos[0]);
        double sinl = Math.sin(pos[1]);
        double cosl = Math.cos(pos[1]);

        // e2 is the squared eccentricity f(2−f) and v is the prime-vertical radius; at latitude 0,
        // sinp is 0, so v equals RE_WGS84 and rr[2] is 0.
        double e2 = FE_WGS84 * (2.0 - FE_WGS84);
        double v = RE_WGS84 / Math.sqrt(1.0 - e2 * sinp * sinp);
        double[] rr = new double[3];
        rr[0] = (v + pos[2]) * cosp * cosl;
        rr[1] = (v + pos[2]) * cosp * sinl;
        rr[2] = (v * (1.0 - e2) + pos[2]) * sinp;
        return rr;
    }

    /**
     * 接收机到卫星的向量
     */
    public static double[] receiverSatellilteVector(double[] userPos, double[] satPos) {
        double[] rueecef = pos2ecef(userPos);
        double[] satecef = pos2ecef(satPos);
        double[] r = new double[3];
        r[0] = satecef[0] - rueecef[0];
        r[1] = satecef[1] - rueecef[1];
        r[2] = satecef[2] - rueecef[2];
        return r;
    }

    public static Map<String, Double> getData(double latitude, double longitude) {
        //由用户所在地点的纬度和经度算出弧度值
        double[] userpos = {latitude / 180 * PI, longitude / 180 * PI, 0};
        double[] r = receiverSatellilteVector(userpos, SatellilteVevtor.SAT_POSITION_4F1);
        return satazel(userpos, r);
    }
}
