package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.TextFormatTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A document of sheets, with the format tables that its sheets and charts refer to.
 */
public abstract class Book implements Serializable {
    private ArrayList sheets = new ArrayList();
    private FormatTable formatTable = new FormatTable();
    private TextFormatTable textFormatTable = new TextFormatTable();

    /**
     * @return the sheet at the index, or null where no sheet is
     */
    public Sheet getSheet(int index) {
        if (index < 0 || index >= sheets.size()) {
            return null;
        }
        return (Sheet) sheets.get(index);
    }

    /**
     * @return the index of the sheet of this name, or -1 when none
     */
    public int indexOfSheet(String name) {
        for (int i = 0; i < sheets.size(); i++) {
            if (getSheet(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public int getSheetCount() {
        return sheets.size();
    }

    /**
     * Inserts a new, empty sheet of the name at the index.
     */
    public void insertSheet(int index, String name) {
        sheets.add(index, new Sheet(name));
    }

    public void removeSheet(int index) {
        sheets.remove(index);
    }

    /**
     * Removes all sheets and formats.
     */
    public void clear() {
        sheets.clear();
        formatTable = new FormatTable();
        textFormatTable = new TextFormatTable();
    }

    public FormatTable getFormatTable() {
        return formatTable;
    }

    public void setFormatTable(FormatTable formatTable) {
        this.formatTable = formatTable;
    }

    public TextFormatTable getTextFormatTable() {
        return textFormatTable;
    }

    public void setTextFormatTable(TextFormatTable textFormatTable) {
        this.textFormatTable = textFormatTable;
    }
}
