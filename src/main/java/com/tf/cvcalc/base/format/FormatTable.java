package com.tf.cvcalc.base.format;

/**
 * The number formats of a book. A new table holds General at position 0.
 */
public class FormatTable extends EntryTable {
    public FormatTable() {
        indexOf(new FormatEntry("General"));
    }
}
