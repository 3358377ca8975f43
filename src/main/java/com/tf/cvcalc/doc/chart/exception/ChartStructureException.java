package com.tf.cvcalc.doc.chart.exception;

/**
 * Thrown when a chart's structure is not valid.
 */
public class ChartStructureException extends Exception {
}
