package com.solroria.models;

/**
 * A platform notification: its message id, its text and a type (1 when the length field's top bit
 * is set, else 0).
 */
public class Bd3Notification {
    public int msgId;
    public String Content;
    /**
     * Stays 0 unless a caller sets it; the constructor never touches it.
     */
    public int type = 0;

    public Bd3Notification(int msgId, String content) {
        this.msgId = msgId;
        this.Content = content;
    }
}
