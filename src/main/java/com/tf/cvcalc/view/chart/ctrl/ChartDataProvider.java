package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartLink;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.rec.ReferenceType;

/**
 * Reads the data of a chart's series from the cells of a sheet, through the series' links. A link reads cells when
 * it is of the WORKSHEET kind and its formula is an A1 range of the sheet, such as B2:B5 or B1.
 */
public class ChartDataProvider {
    private ChartDoc chart;
    private Sheet sheet;

    public ChartDataProvider(ChartDoc chart, Sheet sheet) {
        this.chart = chart;
        this.sheet = sheet;
    }

    /**
     * @return the values of the series (a cell that is not a number gives null), or null when it links to no cells
     */
    public Double[] getValues(int series) {
        return toNumbers(readCells(sheet, chart.getSeries(series).getValueLink()), false);
    }

    /**
     * @param numbersOnly true: null unless every category is a number; false: a category that is not a number
     *            gives null
     * @return the categories of the series as numbers, or null when it links to no category cells
     */
    public Double[] getXValues(int series, boolean numbersOnly) {
        return toNumbers(readCells(sheet, chart.getSeries(series).getCategoryLink()), numbersOnly);
    }

    /**
     * @return the bubble sizes of the series, or null when it links to no cells
     */
    public Double[] getBubbleSizes(int series) {
        return toNumbers(readCells(sheet, chart.getSeries(series).getBubbleSizeLink()), false);
    }

    /**
     * @param numbered true: a series without category cells gets the labels 1, 2, ... of its category count
     * @return the category labels of the series as text, or null when there are none
     */
    public String[] getCategoryLabels(int series, boolean numbered) {
        ChartSeries s = chart.getSeries(series);
        Object[] cells = readCells(sheet, s.getCategoryLink());
        if (cells == null && numbered) {
            cells = new Object[s.getCategoryRange().getCount()];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = String.valueOf(i + 1);
            }
        }
        if (cells == null) {
            return null;
        }
        String[] labels = new String[cells.length];
        for (int i = 0; i < cells.length; i++) {
            labels[i] = (cells[i] == null) ? null : String.valueOf(cells[i]);
        }
        return labels;
    }

    /**
     * @param named true: a series without a name cell is named "Series n", n counting from 1
     * @return the name of the series, read from the first cell of its name link in the given sheet
     */
    public String getSeriesName(Sheet source, int series, boolean named) {
        Object[] cells = readCells(source, chart.getSeries(series).getNameLink());
        if (cells != null && cells[0] != null) {
            return String.valueOf(cells[0]);
        }
        return named ? "Series " + (series + 1) : null;
    }

    private static Double[] toNumbers(Object[] cells, boolean numbersOnly) {
        if (cells == null) {
            return null;
        }
        Double[] numbers = new Double[cells.length];
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] instanceof Number) {
                numbers[i] = Double.valueOf(((Number) cells[i]).doubleValue());
            } else if (numbersOnly) {
                return null;
            }
        }
        return numbers;
    }

    /**
     * @return the values of the cells of the link's range, row by row, or null when the link names no cells
     */
    private static Object[] readCells(Sheet source, ChartLink link) {
        if (link.getReferenceType() != ReferenceType.WORKSHEET || link.getFormula() == null) {
            return null;
        }
        String[] ends = link.getFormula().replace("$", "").toUpperCase().split(":");
        int[] first = parseCell(ends[0]);
        int[] last = parseCell(ends[ends.length - 1]);
        int columns = last[1] - first[1] + 1;
        Object[] cells = new Object[(last[0] - first[0] + 1) * columns];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = source.getCellValue(first[0] + i / columns, first[1] + i % columns);
        }
        return cells;
    }

    /**
     * @return the row and column, counting from 0, of an A1 cell reference
     */
    private static int[] parseCell(String ref) {
        int i = 0, column = 0;
        while (Character.isLetter(ref.charAt(i))) {
            column = column * 26 + ref.charAt(i++) - 'A' + 1;
        }
        return new int[] { Integer.parseInt(ref.substring(i)) - 1, column - 1 };
    }
}
