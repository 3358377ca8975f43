package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A series of a chart: the links to its values, categories, bubble sizes and name, and its name as text.
 */
public class ChartSeries implements Serializable {
    private CategoryRange categoryRange = new CategoryRange();
    private ChartLink valueLink = new ChartLink();
    private ChartLink categoryLink = new ChartLink();
    private ChartLink bubbleSizeLink = new ChartLink();
    private ChartLink nameLink = new ChartLink();
    private SeriesTextRecord seriesText;
    private ArrayList formatItems = new ArrayList();

    public CategoryRange getCategoryRange() {
        return categoryRange;
    }

    public ChartLink getValueLink() {
        return valueLink;
    }

    public ChartLink getCategoryLink() {
        return categoryLink;
    }

    public ChartLink getBubbleSizeLink() {
        return bubbleSizeLink;
    }

    public ChartLink getNameLink() {
        return nameLink;
    }

    public SeriesTextRecord getSeriesText() {
        return seriesText;
    }

    public void setSeriesText(SeriesTextRecord seriesText) {
        this.seriesText = seriesText;
    }

    /**
     * @return the format items (ChartFormatItem) of the series
     */
    public ArrayList getFormatItems() {
        return formatItems;
    }
}
