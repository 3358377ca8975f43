package com.tf.cvcalc.doc.chart.rec;

import java.io.Serializable;

/**
 * The text format of a chart text, by its position in the book's text format table.
 */
public class TextFormatRecord implements Serializable {
    private int formatIndex;

    public int getFormatIndex() {
        return formatIndex;
    }

    public void setFormatIndex(int formatIndex) {
        this.formatIndex = formatIndex;
    }
}
