package com.solroria.models;

/**
 * A platform SIM control order: the number it carries and that number's length in bytes.
 */
public class Bd3SimControl {
    public long mvlContent;
    /**
     * Kept beside the number because a long alone cannot show leading zero bytes.
     */
    public int length;

    public Bd3SimControl(long mvlContent, int length) {
        this.mvlContent = mvlContent;
        this.length = length;
    }
}
