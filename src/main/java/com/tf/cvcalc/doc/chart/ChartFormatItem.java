package com.tf.cvcalc.doc.chart;

import java.io.Serializable;

/**
 * A part of a chart that shows a text, such as the title or the legend.
 */
public class ChartFormatItem implements Serializable {
    private ChartTextElement textElement = new ChartTextElement();

    public ChartTextElement getTextElement() {
        return textElement;
    }
}
