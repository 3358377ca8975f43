package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.TextFormatTable;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.chart.ChartDoc;

/**
 * A view of a chart of a book.
 */
public class ChartView {
    private Book book;
    private ChartDoc chart;

    public ChartView(Book book, ChartDoc chart) {
        this.book = book;
        this.chart = chart;
    }

    public ChartDoc getChart() {
        return chart;
    }

    /**
     * @return the number formats of the view's book
     */
    public FormatTable getFormatTable() {
        return book.getFormatTable();
    }

    /**
     * @return the text formats of the view's book
     */
    public TextFormatTable getTextFormatTable() {
        return book.getTextFormatTable();
    }
}
