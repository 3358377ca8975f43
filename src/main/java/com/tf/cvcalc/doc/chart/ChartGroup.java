package com.tf.cvcalc.doc.chart;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of a chart drawn in one chart type and subtype. Texts and data labels are kept per axis: 0 category,
 * 1 value, 2 series.
 */
public class ChartGroup implements Serializable {
    private byte chartType;
    private int subType;
    private ArrayList entries = new ArrayList();
    private ChartTextElement[] textElements = new ChartTextElement[3];
    private DataLabelInfo[] dataLabelInfos = new DataLabelInfo[3];

    public ChartGroup(byte chartType, int subType) {
        this.chartType = chartType;
        this.subType = subType;
    }

    public byte getChartType() {
        return chartType;
    }

    public int getSubType() {
        return subType;
    }

    public ArrayList getEntries() {
        return entries;
    }

    public ChartGroupEntry getEntry(int index) {
        return (ChartGroupEntry) entries.get(index);
    }

    /**
     * @return the text of the axis, or null where unset
     */
    public ChartTextElement getTextElement(byte axis) {
        return textElements[axis];
    }

    /**
     * @return the data labels of the axis, or null where unset
     */
    public DataLabelInfo getDataLabelInfo(byte axis) {
        return dataLabelInfos[axis];
    }

    public void setDataLabelInfo(byte axis, DataLabelInfo info) {
        dataLabelInfos[axis] = info;
    }
}
