package com.zallavo.controller.Utils;

public class Tools {
    /**
     * Brings any angle in degrees into [0, 360), e.g. -90 gives 270 and 450 gives 90.
     */
    public static double normalizeDegree(double degree) {
        // Java's % keeps the sign of the dividend, so adding 360 lifts negatives before the second
        // %.
        return (degree % 360 + 360) % 360;
    }
}
