package com.tf.cvcalc.doc.chart;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The chart's own copy of its data: values by slot (1 values, 2 categories, 3 bubble sizes), row and column.
 */
public class ChartDataRange implements Serializable {
    private byte orientation;
    private int firstRow;
    private int firstColumn;
    private int lastRow;
    private int lastColumn;
    private HashMap values = new HashMap();

    /**
     * A range that lays the categories down its rows and the series across its columns (orientation 1).
     */
    public ChartDataRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.orientation = 1;
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    /**
     * @return 1 when the categories go down the rows, 0 when they go across the columns
     */
    public byte getOrientation() {
        return orientation;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public void setValue(int slot, int row, int column, double value) {
        values.put(slot + ":" + row + ":" + column, Double.valueOf(value));
    }

    public void setValue(int slot, int row, int column, String value) {
        values.put(slot + ":" + row + ":" + column, value);
    }

    /**
     * @return the value kept at the slot, row and column (a Double or a String), or null
     */
    public Object getValue(int slot, int row, int column) {
        return values.get(slot + ":" + row + ":" + column);
    }
}
