package com.tf.cvcalc.base.format;

import java.io.Serializable;

/**
 * A number format, given by its code such as 0.0%. Entries are equal by code.
 */
public class FormatEntry implements Serializable {
    private String code;

    public FormatEntry(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean equals(Object o) {
        return o instanceof FormatEntry && code.equals(((FormatEntry) o).code);
    }

    public int hashCode() {
        return code.hashCode();
    }
}
