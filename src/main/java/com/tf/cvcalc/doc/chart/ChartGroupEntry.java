package com.tf.cvcalc.doc.chart;

import java.io.Serializable;

/**
 * An entry of a chart group, with its own data labels and label text where it has them.
 */
public class ChartGroupEntry implements Serializable {
    private DataLabelGroup dataLabels;
    private ChartFormatItem labelText;

    /**
     * @return the data labels, or null where unset
     */
    public DataLabelGroup getDataLabels() {
        return dataLabels;
    }

    /**
     * @return the label text, or null where unset
     */
    public ChartFormatItem getLabelText() {
        return labelText;
    }
}
