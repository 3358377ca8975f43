package com.tf.cvcalc.doc.chart.exception;

/**
 * Thrown when a chart's formats are not valid.
 */
public class ChartFormatException extends Exception {
}
