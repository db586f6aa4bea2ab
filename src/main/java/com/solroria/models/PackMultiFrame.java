/*
 * Public mutable holder for a filename, Integer-keyed String values and two int counters.
 */
package com.solroria.models;

import java.util.HashMap;
import java.util.Map;

public class PackMultiFrame {

    public String filename;
    public Map<Integer, String> maplist;
    public int pack_all;
    public int pack_message_id;

    /**
     * Filename and map start non-null and empty, while both counters stay at 0.
     */
    public PackMultiFrame() {
        filename = "";
        maplist = new HashMap<>();
    }


}
