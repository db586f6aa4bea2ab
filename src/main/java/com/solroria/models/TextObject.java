/*
 * Pairs an integer index with a Bd3text value in public fields.
 */
package com.solroria.models;

public class TextObject {
    public int index;
    public Bd3text text;
}
