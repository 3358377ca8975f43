package com.tf.cvcalc.doc.chart.rec;

/**
 * What a link of a series refers to.
 */
public final class ReferenceType {
    /** No cells: the chart's own data range holds the values. */
    public static final byte DEFAULT = 0;
    /** Cells of a sheet, given by the link's formula such as B2:B5. */
    public static final byte WORKSHEET = 2;

    private ReferenceType() {
    }
}
