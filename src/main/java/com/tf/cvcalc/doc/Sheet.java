package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.chart.ChartDoc;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A sheet of a book: a worksheet of cells, or a chart sheet (type 2) that holds a chart.
 */
public class Sheet implements Serializable {
    private String name;
    private String description;
    private byte sheetType;
    private ChartDoc chart;
    private HashMap cells = new HashMap();

    public Sheet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return 0 for a worksheet, 2 for a chart sheet
     */
    public byte getSheetType() {
        return sheetType;
    }

    public void setSheetType(byte sheetType) {
        this.sheetType = sheetType;
    }

    public ChartDoc getChart() {
        return chart;
    }

    public void setChart(ChartDoc chart) {
        this.chart = chart;
    }

    /**
     * @return the value of the cell (a Double or a String), or null when it is empty; row and column count from 0
     */
    public Object getCellValue(int row, int column) {
        return cells.get(row + ":" + column);
    }

    public void setCellValue(int row, int column, Object value) {
        cells.put(row + ":" + column, value);
    }
}
