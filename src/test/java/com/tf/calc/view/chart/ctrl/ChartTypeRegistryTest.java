/*
 * Tests the registry of chart types: the gallery of default types, the types a user saves from a
 * chart, applying either kind to a chart view, and writing user types to a file. Every test builds
 * its charts with frame(), so the sheet values and links asserted below come from that one layout.
 * reset() runs before each test and clears the shared state: the default kind and index in
 * ChartDefaults, the saved user types and the file on disk. The tests therefore don't depend on
 * the order they run in.
 */
package com.tf.calc.view.chart.ctrl;

import static org.junit.Assert.*;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.chart.ChartDefaults;
import com.tf.calc.view.chart.exception.InvalidChartTypeNameException;
import com.tf.cvcalc.base.format.FormatEntry;
import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartDataRange;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.DataLabelInfo;
import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ReferenceType;
import com.tf.cvcalc.view.chart.ChartFrame;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class ChartTypeRegistryTest {
    /**
     * Path of the user types file, under the directory named by the com.tf.userdata system
     * property. The last test checks that the file appears when a type is saved and is gone once
     * that type is removed and saved again.
     */
    private static final File USER_FILE = new File(System.getProperty("com.tf.userdata"), "UserChartTypes.XLS");

    @Before
    public void reset() {
        ChartDefaults.setDefaultTypeKind((byte) 0);
        ChartDefaults.setDefaultTypeIndex((byte) 0);
        String[] names = ChartTypeRegistry.getUserTypeNames();
        // Starts at 1 because name 0 is the "Default" entry, as
        // userTypesAreListedAfterTheDefaultType asserts. Removing that entry resets the defaults
        // rather than removing a type.
        for (int i = 1; i < names.length; i++) {
            ChartTypeRegistry.removeUserChart(names[i]);
        }
        // Writes the emptied list, so the file on disk matches the registry before the test body
        // runs.
        ChartTypeRegistry.saveUserTypes();
    }

    /** A chart of the type with two series over a sheet of data; its book has a format 0.00 on the title. */
    private static ChartFrame frame(byte type) throws Exception {
        // Sheet layout, row and column counting from 0: row 0 holds North in B and South in C.
        // Rows 1 to 3 hold Q1..Q3 in A, 1..3 in B, 4..6 in C and 10, 20, 30 in D.
        Book book = new CalcBook();
        book.insertSheet(0, "Data");
        Sheet sheet = book.getSheet(0);
        ChartDoc chart = new ChartDoc();
        ChartApplier.apply(chart, type, -1, true, false);
        for (int s = 0; s < 2; s++) {
            sheet.setCellValue(0, s + 1, s == 0 ? "North" : "South");
            ChartSeries series = new ChartSeries();
            String column = s == 0 ? "B" : "C";
            series.getValueLink().setReferenceType(ReferenceType.WORKSHEET);
            series.getValueLink().setFormula(column + "2:" + column + "4");
            series.getCategoryLink().setReferenceType(ReferenceType.WORKSHEET);
            // Series 0 takes its categories as text (Q1..Q3) and series 1 as numbers (10, 20, 30),
            // so both kinds of category cells occur.
            series.getCategoryLink().setFormula(s == 0 ? "A2:A4" : "D2:D4");
            series.getNameLink().setReferenceType(ReferenceType.WORKSHEET);
            series.getNameLink().setFormula(column + "1");
            // Three categories, one per data row 2 to 4.
            series.getCategoryRange().setCount((short) 3);
            chart.addSeries(series);
        }
        for (int r = 1; r <= 3; r++) {
            sheet.setCellValue(r, 0, "Q" + r);
            sheet.setCellValue(r, 1, Double.valueOf(r));
            sheet.setCellValue(r, 2, Double.valueOf(r + 3));
            sheet.setCellValue(r, 3, Double.valueOf(r * 10));
        }
        NumberFormatRecord format = new NumberFormatRecord();
        // The index is taken from this book's format table, so it means "0.00" only in that table.
        // code() must be given the matching table.
        format.setFormatIndex((short) book.getFormatTable().indexOf(new FormatEntry("0.00")));
        chart.getTitle().getTextElement().setNumberFormat(format);
        return new ChartFrame(book, chart, sheet);
    }

    /**
     * Reads the type of the first chart group, which each assertion on the applied type relies on.
     */
    private static byte typeOf(ChartFrame view) {
        return view.getChart().getChartGroup(0).getChartType();
    }

    /**
     * Resolves a record's format index against the given table. The same record can be checked in
     * the view's table or in the user document's table.
     */
    private static String code(FormatTable table, NumberFormatRecord record) {
        return ((FormatEntry) table.getEntry(record.getFormatIndex())).getCode();
    }

    @Test
    public void galleryListsTypesWithDescriptions() {
        String[] names = ChartTypeRegistry.getDefaultTypeNames();
        assertEquals(4, names.length);
        for (int i = 0; i < names.length; i++) {
            int index = ChartTypeRegistry.getDefaultTypeIndex(names[i]);
            assertEquals(names[i], ChartTypeRegistry.getDefaultTypeNameAt(index));
            assertNotNull(ChartTypeRegistry.getDefaultChart(names[i]));
            assertTrue(ChartTypeRegistry.getDefaultChartDescription(names[i]).length() > 0);
        }
        assertNull(ChartTypeRegistry.getDefaultChart(null));
        assertEquals("", ChartTypeRegistry.getDefaultChartDescription("None"));
    }

    @Test
    public void applyDefaultChartRemapsFormatsIntoTheView() throws Exception {
        ChartFrame view = frame(ChartApplier.COLUMN);
        // Touches the view's text format table before the pie is applied. The assertions below
        // then require the labels' formats to resolve, through the view's own tables, to 0% and
        // Arial 9.
        view.getTextFormatTable().indexOf(new TextFormat("Courier", 12));
        ChartTypeRegistry.applyDefaultChart("Pie", view);
        assertEquals(ChartApplier.PIE, typeOf(view));
        assertTrue(view.getChart().getAxes().isEmpty());
        // Axis 1 is the value axis, so these are the pie's value labels.
        DataLabelInfo info = view.getChart().getChartGroup(0).getDataLabelInfo((byte) 1);
        NumberFormatRecord labels = info.getTextElement().getNumberFormat();
        assertEquals(2, labels.getFormatIndex());
        assertEquals("0%", code(view.getFormatTable(), labels));
        assertEquals(1, info.getTextFormat().getFormatIndex());
        assertEquals(new TextFormat("Arial", 9), view.getTextFormatTable().getEntry(1));
        // Changing the chart type keeps the series linked to the same cells.
        assertEquals("B2:B4", view.getChart().getSeries(0).getValueLink().getFormula());
    }

    @Test
    public void saveUserChartStoresTheSheetData() throws Exception {
        ChartFrame frame = frame(ChartApplier.COLUMN);
        ChartTypeRegistry.saveUserChart("Sales", "Two series", frame);
        ChartDoc saved = ChartTypeRegistry.getUserChart("Sales");
        ChartDataRange data = saved.getDataRange();
        // Arguments read as kind, point and series. Kind 1 is values: point 0 of series 0 is B2 =
        // 1, and point 2 of series 1 is C4 = 6. Kind 2 is categories: Q1 from A2, and 30 from D4.
        assertEquals(Double.valueOf(1), data.getValue(1, 0, 0));
        assertEquals(Double.valueOf(6), data.getValue(1, 2, 1));
        assertEquals("Q1", data.getValue(2, 0, 0));
        assertEquals(Double.valueOf(30), data.getValue(2, 2, 1));
        assertNull(data.getValue(3, 0, 0));
        for (int s = 0; s < 2; s++) {
            ChartSeries series = saved.getSeries(s);
            // The saved chart no longer links to the sheet. Its links fall back to DEFAULT, and
            // the name read from C1 survives as series text.
            assertEquals(ReferenceType.DEFAULT, series.getValueLink().getReferenceType());
            assertNull(series.getCategoryLink().getFormula());
            assertNull(series.getNameLink().getFormula());
        }
        assertEquals("South", saved.getSeries(1).getSeriesText().getText());
        // The frame's own chart still links B2:B4, so saving leaves the source chart unchanged.
        assertEquals("B2:B4", frame.getChart().getSeries(0).getValueLink().getFormula());
        try {
            // "DEFAULT" is refused as a user type name, and nothing is stored under it.
            ChartTypeRegistry.saveUserChart("DEFAULT", "", frame);
            fail();
        } catch (InvalidChartTypeNameException e) {
            assertNull(ChartTypeRegistry.getUserChart("DEFAULT"));
        }
    }

    @Test
    public void userTypesAreListedAfterTheDefaultType() throws Exception {
        ChartTypeRegistry.saveUserChart("Sales", "Two series", frame(ChartApplier.COLUMN));
        String[] names = ChartTypeRegistry.getUserTypeNames();
        assertEquals(2, names.length);
        assertEquals("Default", names[0]);
        // A lowercase name still counts as the default type.
        assertTrue(ChartTypeRegistry.isDefaultType("default"));
        assertEquals("Sales", ChartTypeRegistry.getUserTypeNameAt(ChartTypeRegistry.getUserTypeIndex("Sales")));
        assertEquals("Two series", ChartTypeRegistry.getUserChartDescription("Sales"));
    }

    @Test
    public void applyUserChartFallsBackToTheDefault() throws Exception {
        ChartTypeRegistry.saveUserChart("Lines", "", frame(ChartApplier.LINE));
        ChartFrame view = frame(ChartApplier.COLUMN);
        ChartTypeRegistry.applyUserChart("Lines", view);
        assertEquals(ChartApplier.LINE, typeOf(view));
        ChartDefaults.setDefaultTypeIndex(ChartApplier.BAR);
        // An unknown name applies the default gallery type at ChartDefaults' index, here BAR.
        ChartTypeRegistry.applyUserChart("None", view);
        assertEquals(ChartApplier.BAR, typeOf(view));
    }

    @Test
    public void applyChartFollowsTheDefaultKind() throws Exception {
        ChartTypeRegistry.saveUserChart("Lines", "", frame(ChartApplier.LINE));
        ChartFrame view = frame(ChartApplier.BAR);
        // Kind 1 picks from the default gallery by index.
        ChartDefaults.setDefaultTypeKind((byte) 1);
        ChartDefaults.setDefaultTypeIndex((byte) ChartTypeRegistry.getDefaultTypeIndex("Pie"));
        ChartTypeRegistry.applyChart(view);
        assertEquals(ChartApplier.PIE, typeOf(view));
        // Kind 2 picks from the user types. Here index 0 gives LINE from the saved Lines type and
        // index 1 gives COLUMN.
        ChartDefaults.setDefaultTypeKind((byte) 2);
        ChartDefaults.setDefaultTypeIndex((byte) 0);
        ChartTypeRegistry.applyChart(view);
        assertEquals(ChartApplier.LINE, typeOf(view));
        ChartDefaults.setDefaultTypeIndex((byte) 1);
        ChartTypeRegistry.applyChart(view);
        assertEquals(ChartApplier.COLUMN, typeOf(view));
        // Kind 3 is rejected with IllegalArgumentException, and the view keeps its previous type.
        ChartDefaults.setDefaultTypeKind((byte) 3);
        try {
            ChartTypeRegistry.applyChart(view);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(ChartApplier.COLUMN, typeOf(view));
        }
    }

    @Test
    public void removeUserChartOfTheDefaultNameResetsTheDefaults() throws Exception {
        ChartTypeRegistry.saveUserChart("Sales", "", frame(ChartApplier.COLUMN));
        ChartDefaults.setDefaultTypeKind((byte) 2);
        ChartDefaults.setDefaultTypeIndex((byte) 3);
        // Removing "Default" sets the default kind and index back to 0 instead of removing an
        // entry.
        ChartTypeRegistry.removeUserChart("Default");
        assertEquals(0, ChartDefaults.getDefaultTypeKind());
        assertEquals(0, ChartDefaults.getDefaultTypeIndex());
        ChartTypeRegistry.removeUserChart("Sales");
        assertNull(ChartTypeRegistry.getUserChart("Sales"));
        // A removed type has no chart, and its index lookup gives -1.
        assertEquals(-1, ChartTypeRegistry.getUserTypeIndex("Sales"));
    }

    @Test
    public void saveUserTypesWritesReloadsAndDeletesTheFile() throws Exception {
        ChartTypeRegistry.saveUserChart("Sales", "Two series", frame(ChartApplier.COLUMN));
        ChartTypeRegistry.saveUserTypes();
        assertTrue(USER_FILE.exists());
        assertEquals("Two series", ChartTypeRegistry.getUserChartDescription("Sales"));
        ChartDoc saved = ChartTypeRegistry.getUserChart("Sales");
        // The saved title's format index resolves to "0.00" in the user document's table.
        assertEquals("0.00", code(ChartTypeRegistry.userDocument().getFormatTable(),
                saved.getTitle().getTextElement().getNumberFormat()));
        ChartTypeRegistry.removeUserChart("Sales");
        ChartTypeRegistry.saveUserTypes();
        // With no user types left, saving deletes the file.
        assertFalse(USER_FILE.exists());
    }
}
