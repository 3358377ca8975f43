package com.tf.calc.view.chart.ctrl;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.view.chart.ChartView;

import java.util.ArrayList;

/**
 * A chart type of the gallery or of the user: a name, a description and the chart that shows the type.
 */
public class CustomChartType {
    private String name;
    private String description;
    private ChartDoc chart;

    public CustomChartType(String name, String description, ChartDoc chart) {
        this.name = name;
        this.description = description;
        this.chart = chart;
    }

    public ChartDoc getChart() {
        return chart;
    }

    /**
     * Gives the view's chart the chart groups, axes, axis groups, title, legend, plot area and format items of this
     * type, with its formats remapped into the view's book. The view's series and their data stay.
     * 
     * @param builtIn true for a type of the gallery, false for a user-defined type
     */
    public void apply(ChartView view, boolean builtIn) {
        ChartDoc type = (ChartDoc) chart.clone();
        Book source = builtIn ? ChartTypeRegistry.defaultDocument() : ChartTypeRegistry.userDocument();
        ChartTypeRegistry.convertFormats(type, source.getFormatTable(), view.getFormatTable());
        ChartTypeRegistry.convertTextFormats(type, source.getTextFormatTable(), view.getTextFormatTable());

        ChartDoc target = view.getChart();
        replace(target.getChartGroups(), type.getChartGroups());
        replace(target.getAxes(), type.getAxes());
        replace(target.getAxisGroups(), type.getAxisGroups());
        replace(target.getFormatItems(), type.getFormatItems());
        target.setTitle(type.getTitle());
        target.setLegend(type.getLegend());
        target.setPlotArea(type.getPlotArea());
    }

    private static void replace(ArrayList target, ArrayList source) {
        target.clear();
        target.addAll(source);
    }

    public static String nameOf(CustomChartType ct) {
        return ct.name;
    }

    public static String descriptionOf(CustomChartType ct) {
        return ct.description;
    }
}
