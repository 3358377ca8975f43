package com.tf.calc.view.chart;

/**
 * The chart settings of the program: file names, and the chart type that a new chart gets.
 */
public class ChartDefaults {
    private static byte defaultTypeKind = 0;
    private static byte defaultTypeIndex = 0;

    private ChartDefaults() {
    }

    /**
     * @return the first part of the name of the gallery resource of built-in chart types
     */
    public static String getProductPrefix() {
        return "ChartGallery";
    }

    /**
     * @return the name, without extension, of the user-defined types file in the user data directory
     */
    public static String getUserTypesFileName() {
        return "UserChartTypes";
    }

    /**
     * @return how the default type is given: 0 a built-in chart type, 1 a gallery type, 2 a user-defined type
     */
    public static byte getDefaultTypeKind() {
        return defaultTypeKind;
    }

    public static void setDefaultTypeKind(byte kind) {
        defaultTypeKind = kind;
    }

    /**
     * @return the index of the default type among those of its kind
     */
    public static byte getDefaultTypeIndex() {
        return defaultTypeIndex;
    }

    public static void setDefaultTypeIndex(byte index) {
        defaultTypeIndex = index;
    }
}
