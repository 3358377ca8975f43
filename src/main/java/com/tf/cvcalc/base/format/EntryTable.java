package com.tf.cvcalc.base.format;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A table of formats of a book; records of a chart refer to its entries by position.
 */
public class EntryTable implements Serializable {
    private ArrayList entries = new ArrayList();

    /**
     * @return the entry at the position
     */
    public Object getEntry(int index) {
        return entries.get(index);
    }

    /**
     * @return the position of an entry equal to the given one; the entry is appended when there is none.
     */
    public int indexOf(Object entry) {
        int index = entries.indexOf(entry);
        if (index < 0) {
            entries.add(entry);
            index = entries.size() - 1;
        }
        return index;
    }
}
