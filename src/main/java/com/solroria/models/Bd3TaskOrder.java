package com.solroria.models;

import com.eldevio.repository.tools.BDMethod;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Decodes the task-order frames (head 0x19) into TaskOrder, like Bd3CarApply does for car
 * applications. Input is the hex string after the 2-byte type. Every frame starts with a 4-byte
 * device id and an 8-byte creation time in milliseconds; the raw hex of both is kept beside the
 * decoded value. Malformed input throws, as in Bd3CarApply.
 */
public class Bd3TaskOrder {
    public static final int TaskOrderHEAD = 25;//0x19

    /**
     * A new formatter on each call, so no SimpleDateFormat instance is shared between threads. It
     * formats in the default time zone.
     */
    private static String get_time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Reads the device id and time; returns the index after them. */
    private static int head(TaskOrder order, String hexstring) {
        // Offsets count hex digits: the id is 0..8 (4 bytes) and the time is 8..24 (8 bytes), so
        // the body starts at 24. A string shorter than 24 digits throws.
        order.setOrideviceid(hexstring.substring(0, 8));
        order.setDeviceid(BDMethod.castHexStringToDcmString(hexstring.substring(0, 8)));
        order.setOricreatetime(hexstring.substring(8, 24));
        order.setCreatetime(get_time(Long.parseLong(BDMethod.castHexStringToDcmString(hexstring.substring(8, 24)))));
        return 24;
    }

    /** Head, then the task text up to the end. */
    public static TaskOrder Task_issue(String hexstring) {
        TaskOrder order = new TaskOrder();
        order.setContent(BDMethod.castHexStringToHanziString(hexstring.substring(head(order, hexstring))));
        return order;
    }

    /** Head only: the task was received. */
    public static TaskOrder Task_receive(String hexstring) {
        TaskOrder order = new TaskOrder();
        head(order, hexstring);
        return order;
    }

    /**
     * Head, a status byte (bit 2 east, bit 1 north, bit 0 fix valid, as in the single position),
     * longitude and latitude as 4-byte millionths of a degree, then the disposal text.
     */
    public static TaskOrder Task_dispose(String hexstring) {
        TaskOrder order = new TaskOrder();
        int i = head(order, hexstring);
        // One byte, two hex digits. For example, status 0x07 gives E, N and A, and 0x00 gives W, S
        // and V.
        int status = Integer.parseInt(BDMethod.castHexStringToDcmString(hexstring.substring(i, i + 2)));
        order.setLngOrin((status & 0x04) == 0x04 ? "E" : "W");
        order.setLatOrin((status & 0x02) == 0x02 ? "N" : "S");
        order.setDWstaus((status & 0x01) == 0x01 ? "A" : "V");
        // Longitude is at i+2..i+10 and latitude at i+10..i+18. For example, a decoded 116400000
        // gives 116.4. The hemisphere goes only to the Orin fields.
        order.setLng(Long.parseLong(BDMethod.castHexStringToDcmString(hexstring.substring(i + 2, i + 10))) / 1000000d);
        order.setLat(Long.parseLong(BDMethod.castHexStringToDcmString(hexstring.substring(i + 10, i + 18))) / 1000000d);
        order.setContent(BDMethod.castHexStringToHanziString(hexstring.substring(i + 18)));
        return order;
    }

    /**
     * Head, a 1-byte count N, then N entries of a 4-byte task id and an 8-byte creation time,
     * keyed in the list by their position from 0.
     */
    public static TaskOrder Task_tasklist(String hexstring) {
        TaskOrder order = new TaskOrder();
        int i = head(order, hexstring);
        int count = Integer.parseInt(BDMethod.castHexStringToDcmString(hexstring.substring(i, i + 2)));
        i += 2;
        // Each entry takes 24 hex digits (8 for the id, 16 for the time). A count larger than the
        // entries present throws.
        for (int n = 0; n < count; n++, i += 24) {
            TaskOrderList item = new TaskOrderList();
            item.setOritaskid(hexstring.substring(i, i + 8));
            item.setTaskid(BDMethod.castHexStringToDcmString(hexstring.substring(i, i + 8)));
            item.setOricreatetime(hexstring.substring(i + 8, i + 24));
            item.setCreatetime(get_time(Long.parseLong(BDMethod.castHexStringToDcmString(hexstring.substring(i + 8, i + 24)))));
            // Keys run 0..count-1 in frame order, so no key repeats.
            order.getTasklist().put(n, item);
        }
        return order;
    }

    /** Head only: the task is over. */
    public static TaskOrder Task_Over(String hexstring) {
        TaskOrder order = new TaskOrder();
        head(order, hexstring);
        return order;
    }
}
