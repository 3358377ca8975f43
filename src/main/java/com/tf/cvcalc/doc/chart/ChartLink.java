package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.ReferenceType;

import java.io.Serializable;

/**
 * Where the values of a series come from: the chart's own data range (DEFAULT), or the cells of the source sheet
 * that the formula names (WORKSHEET), such as B2:B5.
 */
public class ChartLink implements Serializable {
    private byte referenceType = ReferenceType.DEFAULT;
    private String formula;

    public byte getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(byte referenceType) {
        this.referenceType = referenceType;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }
}
