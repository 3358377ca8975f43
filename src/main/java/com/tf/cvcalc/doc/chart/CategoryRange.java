package com.tf.cvcalc.doc.chart;

import java.io.Serializable;

/**
 * The categories of a series.
 */
public class CategoryRange implements Serializable {
    private short count;

    /**
     * @return the number of categories
     */
    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }
}
