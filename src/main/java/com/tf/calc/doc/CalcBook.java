package com.tf.calc.doc;

import com.tf.cvcalc.doc.Book;

/**
 * The spreadsheet program's book.
 */
public class CalcBook extends Book {
}
