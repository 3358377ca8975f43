package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;

import java.io.Serializable;

/**
 * A text of a chart, such as an axis label or a data label.
 */
public class ChartTextElement implements Serializable {
    private NumberFormatRecord numberFormat;

    /**
     * @return the number format of the text, or null when it has none
     */
    public NumberFormatRecord getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(NumberFormatRecord numberFormat) {
        this.numberFormat = numberFormat;
    }
}
