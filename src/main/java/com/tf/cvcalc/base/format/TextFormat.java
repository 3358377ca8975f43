package com.tf.cvcalc.base.format;

import java.io.Serializable;

/**
 * A text format of chart text: font name and size. Formats are equal by value.
 */
public class TextFormat implements Serializable {
    private String fontName;
    private int fontSize;

    public TextFormat(String fontName, int fontSize) {
        this.fontName = fontName;
        this.fontSize = fontSize;
    }

    public boolean equals(Object o) {
        return o instanceof TextFormat && fontName.equals(((TextFormat) o).fontName)
                && fontSize == ((TextFormat) o).fontSize;
    }

    public int hashCode() {
        return fontName.hashCode() * 31 + fontSize;
    }
}
