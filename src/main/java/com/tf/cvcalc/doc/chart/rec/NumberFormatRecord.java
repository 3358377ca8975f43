package com.tf.cvcalc.doc.chart.rec;

import java.io.Serializable;

/**
 * The number format of a chart text, by its position in the book's format table.
 */
public class NumberFormatRecord implements Serializable {
    private short formatIndex;

    public short getFormatIndex() {
        return formatIndex;
    }

    public void setFormatIndex(short formatIndex) {
        this.formatIndex = formatIndex;
    }
}
