package com.tf.cvcalc.doc.chart.rec;

import java.io.Serializable;

/**
 * The name of a series, kept as text.
 */
public class SeriesTextRecord implements Serializable {
    private String text;

    public SeriesTextRecord(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
