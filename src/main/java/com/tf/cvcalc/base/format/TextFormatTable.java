package com.tf.cvcalc.base.format;

/**
 * The text formats of the chart texts of a book.
 */
public class TextFormatTable extends EntryTable {
}
