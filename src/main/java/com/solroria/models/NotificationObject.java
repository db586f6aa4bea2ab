/*
 * Pairs a Bd3Notification with a public int index that starts at 0.
 */
package com.solroria.models;

public class NotificationObject {

    public int index=0;
    public Bd3Notification notify;

}
