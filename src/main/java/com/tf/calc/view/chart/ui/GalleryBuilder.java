/*
 * Builds a book with one chart sheet for each built-in type and writes it to ChartGallery.XLS in
 * the folder given as the first argument. Each sheet is named after the type, carries its
 * description and holds a chart made by ChartApplier. Only the pie gets data labels, whose number
 * and text formats are stored as positions in the book's own format tables.
 */
package com.tf.calc.view.chart.ui;

import com.tf.calc.ctrl.filter.xls.XlsExporter;
import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.chart.ChartDefaults;
import com.tf.calc.view.chart.ctrl.ChartApplier;
import com.tf.cvcalc.base.format.FormatEntry;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.DataLabelInfo;
import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;
import com.tf.cvcalc.doc.chart.rec.TextFormatRecord;
import com.tf.cvcalc.doc.filter.DocumentFile;
import com.tf.io.XFile;

import java.io.File;

/**
 * Builds the gallery of built-in chart types, run by the build: writes the gallery resource into the folder given
 * as the only argument.
 */
public class GalleryBuilder {
    /**
     * Each row is a name and a description; the name becomes the sheet name. Row i pairs with
     * KINDS[i], so both arrays must have the same length.
     */
    private static final String[][] TYPES = {
            { "Column", "Vertical columns compare values across categories." },
            { "Bar", "Horizontal bars compare values across categories." },
            { "Line", "Lines show trends over time or categories." },
            { "Pie", "A pie shows each category's share of the whole, labelled in percent." } };

    private static final byte[] KINDS = { ChartApplier.COLUMN, ChartApplier.BAR, ChartApplier.LINE,
            ChartApplier.PIE };

    public static void main(String[] args) throws Exception {
        Book book = new CalcBook();
        for (int i = 0; i < TYPES.length; i++) {
            ChartDoc chart = new ChartDoc();
            boolean pie = KINDS[i] == ChartApplier.PIE;
            // Groups are replaced, and data labels are asked for only for the pie, so label slot 1
            // exists only in that case.
            ChartApplier.apply(chart, KINDS[i], -1, true, pie);
            if (pie) {
                DataLabelInfo labels = chart.getChartGroup(0).getDataLabelInfo((byte) 1);
                NumberFormatRecord percent = new NumberFormatRecord();
                // indexOf appends the entry when it is missing; a new table holds General at 0, so
                // 0% gets position 1.
                percent.setFormatIndex((short) book.getFormatTable().indexOf(new FormatEntry("0%")));
                labels.getTextElement().setNumberFormat(percent);
                TextFormatRecord font = new TextFormatRecord();
                // The text format table starts empty, so Arial 9 is stored at position 0.
                font.setFormatIndex(book.getTextFormatTable().indexOf(new TextFormat("Arial", 9)));
                labels.setTextFormat(font);
            }
            book.insertSheet(i, TYPES[i][0]);
            Sheet sheet = book.getSheet(i);
            // Type 2 marks a chart sheet.
            sheet.setSheetType((byte) 2);
            sheet.setDescription(TYPES[i][1]);
            sheet.setChart(chart);
        }
        // Creates the output folder when missing; without an argument this throws
        // ArrayIndexOutOfBoundsException.
        new File(args[0]).mkdirs();
        XlsExporter exporter = new XlsExporter(false);
        exporter.setTarget(new DocumentFile(book,
                new XFile(args[0] + File.separator + ChartDefaults.getProductPrefix() + ".XLS")));
        exporter.save();
    }
}
