/*
 * Builds a small two-region sales sheet and a column chart over it, then calls the chart-type
 * registry's jobs one after another on that chart. The order matters: Pie is applied before the
 * chart is saved as the user type Regions, Regions exists before it is applied and written, and
 * the removal is saved last so the file reflects it. All applies go through the one ChartFrame and
 * change the same ChartDoc, so typeOf(chart) shows the effect of each.
 */
import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.chart.ChartDefaults;
import com.tf.calc.view.chart.ctrl.ChartApplier;
import com.tf.calc.view.chart.ctrl.ChartTypeRegistry;
import com.tf.calc.view.chart.exception.InvalidChartTypeNameException;
import com.tf.cvcalc.base.format.FormatEntry;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.rec.ReferenceType;
import com.tf.cvcalc.view.chart.ChartFrame;

import java.io.File;
import java.util.Arrays;

/**
 * Runs each job of the chart-type registry once on a sheet of sales, printing what it returns. Run after the build:
 * java -cp target/classes example/ChartTypesExample.java
 */
public class ChartTypesExample {
    public static void main(String[] args) throws Exception {
        // Set before any registry call, so the user data directory resolves to
        // target/example-userdata rather than .tfcalc under user.home.
        System.setProperty("com.tf.userdata", "target/example-userdata");

        // A sheet with quarters in column A and the sales of two regions in columns B and C.
        CalcBook book = new CalcBook();
        book.insertSheet(0, "Sales");
        Sheet sheet = book.getSheet(0);
        // Row and column count from 0, so (0, 1) is cell B1, the name cell of the first series.
        sheet.setCellValue(0, 1, "North");
        sheet.setCellValue(0, 2, "South");
        for (int row = 1; row <= 4; row++) {
            sheet.setCellValue(row, 0, "Q" + row);
            // Rows 1 to 4 give North 110, 120, 130, 140 and South 105, 120, 135, 150.
            sheet.setCellValue(row, 1, Double.valueOf(100 + 10 * row));
            sheet.setCellValue(row, 2, Double.valueOf(90 + 15 * row));
        }
        ChartDoc chart = new ChartDoc();
        // Subtype -1 becomes 0; replacing groups leaves one column group, two axes and one axis
        // group, without data labels.
        ChartApplier.apply(chart, ChartApplier.COLUMN, -1, true, false);
        for (String column : new String[] { "B", "C" }) {
            ChartSeries series = new ChartSeries();
            series.getValueLink().setReferenceType(ReferenceType.WORKSHEET);
            // Sheet rows 1 to 4 are spreadsheet rows 2 to 5, so column B gives B2:B5 and column C
            // gives C2:C5.
            series.getValueLink().setFormula(column + "2:" + column + "5");
            series.getCategoryLink().setReferenceType(ReferenceType.WORKSHEET);
            series.getCategoryLink().setFormula("A2:A5");
            series.getNameLink().setReferenceType(ReferenceType.WORKSHEET);
            series.getNameLink().setFormula(column + "1");
            // Four categories, matching the four cells of A2:A5.
            series.getCategoryRange().setCount((short) 4);
            chart.addSeries(series);
        }
        ChartFrame frame = new ChartFrame(book, chart, sheet);

        String[] names = ChartTypeRegistry.getDefaultTypeNames();
        System.out.println("Built-in types: " + Arrays.toString(names) + "; at 0: "
                + ChartTypeRegistry.getDefaultTypeNameAt(0) + "; index of Pie: "
                + ChartTypeRegistry.getDefaultTypeIndex("Pie"));
        System.out.println("Pie: " + ChartTypeRegistry.getDefaultChart("Pie").getChartGroups().size()
                + " chart group, \"" + ChartTypeRegistry.getDefaultChartDescription("Pie") + "\"");

        ChartTypeRegistry.applyDefaultChart("Pie", frame);
        // Label slot 1 of the first group; the Pie of the gallery was built with the number format
        // 0% there, and the index is resolved in the frame's format table.
        short label = chart.getChartGroup(0).getDataLabelInfo((byte) 1).getTextElement().getNumberFormat()
                .getFormatIndex();
        System.out.println("Applied Pie: chart type " + typeOf(chart) + ", series kept: " + chart.getSeriesCount()
                + ", label format " + ((FormatEntry) frame.getFormatTable().getEntry(label)).getCode());

        try {
            // The exception is caught so the run goes on to the save under a valid name below.
            ChartTypeRegistry.saveUserChart("default", "a mistake", frame);
        } catch (InvalidChartTypeNameException e) {
            System.out.println("Saving as \"default\" is refused: " + e.getMessage());
        }
        ChartTypeRegistry.saveUserChart("Regions", "Sales of two regions as a pie", frame);
        ChartDoc saved = ChartTypeRegistry.getUserChart("Regions");
        // Slot 2 holds categories and slot 1 values, so this prints the first category and first
        // value of the saved chart's own data; series 1 is the one built from column C.
        System.out.println("Saved Regions: " + saved.getDataRange().getValue(2, 0, 0) + " "
                + saved.getDataRange().getValue(1, 0, 0) + ", series " + saved.getSeries(1).getSeriesText().getText());

        System.out.println("User types: " + Arrays.toString(ChartTypeRegistry.getUserTypeNames()) + "; at 0: "
                + ChartTypeRegistry.getUserTypeNameAt(0) + "; \"" + ChartTypeRegistry.getUserChartDescription("Regions")
                + "\"; is Default the default type: " + ChartTypeRegistry.isDefaultType("Default"));

        // Switching to a line chart first makes the next line's result visible through the chart
        // type.
        ChartApplier.apply(chart, ChartApplier.LINE, -1, true, false);
        ChartTypeRegistry.applyUserChart("Regions", frame);
        System.out.println("Applied Regions to a line chart: chart type " + typeOf(chart));

        // Kind 1 means a gallery type, and the index is Bar's position among the built-in names;
        // the byte cast holds while that position stays below 128.
        ChartDefaults.setDefaultTypeKind((byte) 1);
        ChartDefaults.setDefaultTypeIndex((byte) ChartTypeRegistry.getDefaultTypeIndex("Bar"));
        ChartTypeRegistry.applyChart(frame);
        System.out.println("Applied the default type (gallery Bar): chart type " + typeOf(chart));

        // The user types file, UserChartTypes.XLS, in the directory set at the start.
        File file = new File("target/example-userdata", ChartDefaults.getUserTypesFileName() + ".XLS");
        ChartTypeRegistry.saveUserTypes();
        System.out.println("Saved user types: file written " + file.exists() + ", reloaded description \""
                + ChartTypeRegistry.getUserChartDescription("Regions") + "\"");

        ChartTypeRegistry.removeUserChart("Regions");
        ChartTypeRegistry.saveUserTypes();
        System.out.println("Removed Regions: user types " + Arrays.toString(ChartTypeRegistry.getUserTypeNames())
                + ", file left " + file.exists());
    }

    /**
     * Type of the first chart group, numbered as in ChartApplier: 0 column, 1 bar, 2 line, 3 pie;
     * fails when the chart has no group.
     */
    private static byte typeOf(ChartDoc chart) {
        return chart.getChartGroup(0).getChartType();
    }
}
