package com.tf.calc.view.chart.exception;

/**
 * Thrown when a chart's data can't be used.
 */
public class ChartDataException extends Exception {
}
