package com.tf.cvcalc.doc.chart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A chart: its title and legend, chart groups, series, axes, plot area and data range.
 */
public class ChartDoc implements Serializable, Cloneable {
    private ChartFormatItem title = new ChartFormatItem();
    private ChartFormatItem legend = new ChartFormatItem();
    private ArrayList chartGroups = new ArrayList();
    private ArrayList series = new ArrayList();
    private ArrayList formatItems = new ArrayList();
    private ArrayList axes = new ArrayList();
    private ArrayList axisGroups = new ArrayList();
    private PlotArea plotArea;
    private ChartDataRange dataRange;

    /**
     * @return a deep copy: nothing done to it changes this chart
     */
    public Object clone() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public ChartFormatItem getTitle() {
        return title;
    }

    public void setTitle(ChartFormatItem title) {
        this.title = title;
    }

    public ChartFormatItem getLegend() {
        return legend;
    }

    public void setLegend(ChartFormatItem legend) {
        this.legend = legend;
    }

    /**
     * @return the chart groups (ChartGroup)
     */
    public ArrayList getChartGroups() {
        return chartGroups;
    }

    public ChartGroup getChartGroup(int index) {
        return (ChartGroup) chartGroups.get(index);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public ChartSeries getSeries(int index) {
        return (ChartSeries) series.get(index);
    }

    public void addSeries(ChartSeries s) {
        series.add(s);
    }

    /**
     * @return the format items (ChartFormatItem) of the chart
     */
    public ArrayList getFormatItems() {
        return formatItems;
    }

    /**
     * @return the axes (ChartTextElement)
     */
    public ArrayList getAxes() {
        return axes;
    }

    /**
     * @return the axis groups (AxisGroup)
     */
    public ArrayList getAxisGroups() {
        return axisGroups;
    }

    /**
     * @return the plot area, or null when the chart has none
     */
    public PlotArea getPlotArea() {
        return plotArea;
    }

    public void setPlotArea(PlotArea plotArea) {
        this.plotArea = plotArea;
    }

    public ChartDataRange getDataRange() {
        return dataRange;
    }

    public void setDataRange(ChartDataRange dataRange) {
        this.dataRange = dataRange;
    }
}
