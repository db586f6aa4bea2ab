/*
 * Pairs an integer index with one RMCMsg record, both held in public fields with no accessors.
 */
package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.RMCMsg;

public class SinglePostionObject {
    public int index;

    public RMCMsg rmcinfo;
}
