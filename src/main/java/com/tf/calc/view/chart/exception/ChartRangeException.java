package com.tf.calc.view.chart.exception;

/**
 * Thrown when a chart's data range can't be used.
 */
public class ChartRangeException extends Exception {
}
