package com.tf.cvcalc.doc.chart;

import java.io.Serializable;

/**
 * The plot area of a chart.
 */
public class PlotArea implements Serializable {
    private Frame frame = new Frame();

    public Frame getFrame() {
        return frame;
    }

    /**
     * The frame drawn around the plot area.
     */
    public static class Frame implements Serializable {
        private ChartTextElement numberFormat = new ChartTextElement();

        /**
         * @return the text element that holds the frame's number format
         */
        public ChartTextElement getNumberFormat() {
            return numberFormat;
        }
    }
}
