package com.tf.cvcalc.doc.chart;

/**
 * A group of axes of a chart.
 */
public class AxisGroup extends ChartFormatItem {
}
