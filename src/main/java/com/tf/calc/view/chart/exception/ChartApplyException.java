package com.tf.calc.view.chart.exception;

/**
 * Thrown when a chart type can't be applied to a chart.
 */
public class ChartApplyException extends Exception {
    public ChartApplyException(String message) {
        super(message);
    }
}
