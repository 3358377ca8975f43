package com.tf.calc.view.chart.exception;

/**
 * Thrown when a chart's chart type can't be used.
 */
public class ChartTypeException extends Exception {
}
