package com.tf.calc.view.chart.exception;

/**
 * Thrown when a chart's series can't be used.
 */
public class ChartSeriesException extends Exception {
}
