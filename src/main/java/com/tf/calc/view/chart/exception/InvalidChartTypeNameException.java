package com.tf.calc.view.chart.exception;

/**
 * Thrown when a chart type can't be saved under the name given.
 */
public class InvalidChartTypeNameException extends Exception {
    public InvalidChartTypeNameException(String message) {
        super(message);
    }
}
