package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.TextFormatRecord;

/**
 * How the data labels of a chart group are shown: their text, and its text format.
 */
public class DataLabelInfo extends ChartFormatItem {
    private TextFormatRecord textFormat;

    /**
     * @return the text format of the labels, or null when they have none
     */
    public TextFormatRecord getTextFormat() {
        return textFormat;
    }

    public void setTextFormat(TextFormatRecord textFormat) {
        this.textFormat = textFormat;
    }
}
