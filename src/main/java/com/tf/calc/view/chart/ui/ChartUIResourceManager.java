package com.tf.calc.view.chart.ui;

import com.tf.common.i18n.LocaleProvider;

import java.util.ResourceBundle;

/**
 * Gives the strings of the chart user interface, in the program's locale.
 */
public class ChartUIResourceManager {
    private ChartUIResourceManager() {
    }

    /**
     * @return the name under which the default chart type is listed
     */
    public static String getDefaultTypeName() {
        return ResourceBundle.getBundle("com.tf.calc.view.chart.ui.resources.ChartUI", LocaleProvider.getLocale())
                .getString("DefaultTypeName");
    }
}
