package com.solroria.models;

/**
 * A platform short message: its 5-byte message id and its text.
 */
public class Bd3ShortMsg {
    /**
     * A long, since a 5-byte id can exceed the range of int.
     */
    public long msgId;
    public String Content;

    public Bd3ShortMsg(long msgId, String content) {
        this.msgId = msgId;
        this.Content = content;
    }
}
