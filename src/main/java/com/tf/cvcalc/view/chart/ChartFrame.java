package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.view.chart.ctrl.ChartDataProvider;

/**
 * A view of a chart over the cells of its source sheet.
 */
public class ChartFrame extends ChartView {
    private Sheet sourceSheet;

    public ChartFrame(Book book, ChartDoc chart, Sheet sourceSheet) {
        super(book, chart);
        this.sourceSheet = sourceSheet;
    }

    /**
     * @return the sheet whose cells the chart's series link to
     */
    public Sheet getSourceSheet() {
        return sourceSheet;
    }

    /**
     * @return a provider that reads the chart's series from the source sheet
     */
    public ChartDataProvider getDataProvider() {
        return new ChartDataProvider(getChart(), sourceSheet);
    }
}
