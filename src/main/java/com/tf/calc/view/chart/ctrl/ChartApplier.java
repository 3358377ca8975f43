package com.tf.calc.view.chart.ctrl;

import com.tf.calc.view.chart.exception.ChartApplyException;
import com.tf.cvcalc.doc.chart.AxisGroup;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartTextElement;
import com.tf.cvcalc.doc.chart.DataLabelInfo;

/**
 * Applies the built-in chart types, given by number, to a chart.
 */
public class ChartApplier {
    public static final byte COLUMN = 0;
    public static final byte BAR = 1;
    public static final byte LINE = 2;
    public static final byte PIE = 3;
    public static final byte AREA = 4;
    public static final byte SCATTER = 5;

    private ChartApplier() {
    }

    /**
     * Gives the chart a chart group of the built-in type.
     * 
     * @param type one of COLUMN to SCATTER
     * @param subType the subtype; -1 is the type's first, 0
     * @param replaceGroups true: the chart's groups, axes and axis groups are replaced by the new group and the
     *            axes of its type (a pie has none); false: the group is added beside the others
     * @param dataLabels true: the group shows data labels on its values
     * @throws ChartApplyException when the type is unknown
     */
    public static void apply(ChartDoc chart, byte type, int subType, boolean replaceGroups, boolean dataLabels)
            throws ChartApplyException {
        if (type < COLUMN || type > SCATTER) {
            throw new ChartApplyException("Unknown chart type " + type);
        }
        ChartGroup group = new ChartGroup(type, subType < 0 ? 0 : subType);
        if (dataLabels) {
            group.setDataLabelInfo((byte) 1, new DataLabelInfo());
        }
        if (replaceGroups) {
            chart.getChartGroups().clear();
            chart.getAxes().clear();
            chart.getAxisGroups().clear();
            if (type != PIE) {
                chart.getAxes().add(new ChartTextElement()); // category axis
                chart.getAxes().add(new ChartTextElement()); // value axis
                chart.getAxisGroups().add(new AxisGroup());
            }
        }
        chart.getChartGroups().add(group);
    }
}
