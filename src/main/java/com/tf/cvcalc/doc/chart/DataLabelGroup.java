package com.tf.cvcalc.doc.chart;

/**
 * The data labels of an entry of a chart group.
 */
public class DataLabelGroup extends ChartFormatItem {
}
