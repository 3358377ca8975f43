package com.tf.calc.view.chart.ctrl;

import com.tf.calc.ctrl.filter.xls.XlsExporter;
import com.tf.calc.ctrl.filter.xls.XlsStreamImporter;
import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.chart.ChartDefaults;
import com.tf.calc.view.chart.exception.ChartApplyException;
import com.tf.calc.view.chart.exception.ChartDataException;
import com.tf.calc.view.chart.exception.ChartRangeException;
import com.tf.calc.view.chart.exception.ChartSeriesException;
import com.tf.calc.view.chart.exception.ChartTypeException;
import com.tf.calc.view.chart.exception.InvalidChartTypeNameException;
import com.tf.calc.view.chart.ui.ChartUIResourceManager;
import com.tf.common.debug.Debug;
import com.tf.common.i18n.LocaleProvider;
import com.tf.common.manager.AppEnvironment;
import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.TextFormatTable;
import com.tf.cvcalc.ctrl.filter.xls.XlsFileImporter;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.AxisGroup;
import com.tf.cvcalc.doc.chart.ChartDataRange;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatItem;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartGroupEntry;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.ChartTextElement;
import com.tf.cvcalc.doc.chart.DataLabelGroup;
import com.tf.cvcalc.doc.chart.DataLabelInfo;
import com.tf.cvcalc.doc.chart.exception.ChartFormatException;
import com.tf.cvcalc.doc.chart.exception.ChartStructureException;
import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ReferenceType;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;
import com.tf.cvcalc.doc.chart.rec.TextFormatRecord;
import com.tf.cvcalc.doc.filter.DocumentFile;
import com.tf.cvcalc.view.chart.ChartFrame;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.cvcalc.view.chart.ctrl.ChartDataProvider;
import com.tf.io.XFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;

/**
 * This class loads in all chart types provided by the product, as well as all user-defined chart types stored on the
 * local machine, and exposes interfaces for using, saving, and deleting custom chart types.
 */
public class ChartTypeRegistry {
    private static Book defaultDoc = null;
    private static Book userDoc = null;
    private static Hashtable defaultTypes = new Hashtable();
    private static Hashtable userTypes = new Hashtable();
    /**
     * Computed once when the class is initialized, so a later change of the user data directory
     * does not move the file.
     */
    private static final String userTypesFilePath = buildUserTypesFilePath();
    private static boolean userTypesModified = false;

    /**
     * Open a localized version of the chart types file using a resource load. The locale-specific file is tried
     * first, then the default one.
     */
    private static InputStream openLocalizedResource() {
        Locale locale = LocaleProvider.getLocale();
        InputStream res = null;

        // first of all, try to find file with exactly locale-appended name
        if ((res = getResourceStream("_" + locale + ".XLS", locale)) != null) {
            return res;
        }
        if ((res = getResourceStream("_" + locale + ".xls", locale)) != null) {
            return res;
        }

        // fallback to the default file
        if ((res = getResourceStream(".XLS", locale)) != null) {
            return res;
        }
        if ((res = getResourceStream(".xls", locale)) != null) {
            return res;
        }

        // nothing found.
        return null;
    }

    /**
     * get the stream object of the specified resource in the package, prefixed with the product dependent resource
     * name.
     */
    private static InputStream getResourceStream(String baseName, Locale locale) {
        String prefix = "/com/tf/calc/view/chart/ui/resources/";
        String productPrefix = ChartDefaults.getProductPrefix();
        // For example, the prefix, the product prefix and "_en_US.XLS" are joined into one
        // absolute resource path.
        String fileName = prefix + productPrefix + baseName;
        return ChartTypeRegistry.class.getResourceAsStream(fileName);
    }

    private static String buildUserTypesFilePath() {
        return AppEnvironment.getInstance().getUserDataDirectory() + File.separator
                + ChartDefaults.getUserTypesFileName() + ".XLS";
    }

    /**
     * Only static members are used; no instances are created.
     */
    private ChartTypeRegistry() {
    }

    /**
     * @return the default chart types document, which is a singleton
     */
    private static Book getDefaultDoc() {
        ensureDefaultLoaded();
        return defaultDoc;
    }

    /**
     * @return the user-defined chart types document, which is a singleton
     */
    private static Book getUserDoc() {
        ensureUserLoaded();
        return userDoc;
    }

    /**
     * @return the default types hash table, which is a singleton
     */
    private static Hashtable getDefaultTypes() {
        ensureDefaultLoaded();
        return defaultTypes;
    }

    /**
     * @return the user-defined types hash table, which is a singleton
     */
    private static Hashtable getUserTypes() {
        ensureUserLoaded();
        return userTypes;
    }

    /**
     * Loads at most once until resetCaches runs. A failed load leaves an empty document that is
     * not null, so there is no retry until the caches are reset.
     */
    private static synchronized void ensureDefaultLoaded() {
        if (defaultDoc == null) {
            defaultDoc = new CalcBook();
            loadTypesFromStream(defaultDoc, openLocalizedResource(), defaultTypes);
        }
    }

    private static synchronized void ensureUserLoaded() {
        if (userDoc == null) {
            userDoc = new CalcBook();
            loadTypesFromFile(userDoc, userTypesFilePath, userTypes);
        }
    }

    /**
     * return the name of the chart type, specified by index
     */
    public static String getDefaultTypeNameAt(int index) {
        return getDefaultDoc().getSheet(index).getName();
    }

    /**
     * return the name of the chart type, specified by index
     */
    public static String getUserTypeNameAt(int index) {
        // Returns null when no sheet exists at the index. applyChart relies on this to fall back
        // to built-in type 0.
        if (getUserDoc().getSheet(index) == null) {
            return null;
        }
        return getUserDoc().getSheet(index).getName();
    }

    /**
     * return the index of a chart type, specified by name
     */
    public static int getDefaultTypeIndex(String name) {
        return getDefaultDoc().indexOfSheet(name);
    }

    /**
     * return the index of a chart type, specified by name
     */
    public static int getUserTypeIndex(String name) {
        return getUserDoc().indexOfSheet(name);
    }

    /**
     * returns the default chart type with the specified id, or null if it could not be found.
     */
    public static ChartDoc getDefaultChart(String id) {
        if (id == null) {
            return null;
        }
        CustomChartType ct = (CustomChartType) getDefaultTypes().get(id);
        if (ct != null) {
            return ct.getChart();
        }
        return null;
    }

    /**
     * returns the user-defined chart type (by name), or null if it could not be found.
     */
    public static ChartDoc getUserChart(String id) {
        if (id != null) {
            CustomChartType ct = (CustomChartType) getUserTypes().get(id);
            if (ct != null) {
                return ct.getChart();
            }
        }
        return null;
    }

    /**
     * apply a built-in chart type to the provided chart view
     */
    public static void applyDefaultChart(String chartTypeId, ChartView chartSheet)
            throws ChartFormatException, ChartStructureException {
        CustomChartType ct = (CustomChartType) getDefaultTypes().get(chartTypeId);
        if (ct != null) {
            ct.apply(chartSheet, true);
        }
    }

    /**
     * get the description for a default chart type
     */
    public static String getDefaultChartDescription(String defaultChartTypeId) {
        CustomChartType ct = (CustomChartType) getDefaultTypes().get(defaultChartTypeId);
        if (ct != null) {
            // An unknown id yields an empty description rather than null.
            return CustomChartType.descriptionOf(ct);
        } else {
            return "";
        }
    }

    /**
     * get the description for a user-defined chart type
     */
    public static String getUserChartDescription(String userName) {
        CustomChartType ct = (CustomChartType) getUserTypes().get(userName);
        if (ct != null) {
            return CustomChartType.descriptionOf(ct);
        } else {
            return "";
        }
    }

    /**
     * apply a user-defined chart type to the provided chart view, specified by id
     */
    public static void applyUserChart(String id, ChartView chartSheet)
            throws ChartFormatException, ChartRangeException, ChartSeriesException, ChartStructureException,
            ChartDataException, ChartTypeException {
        CustomChartType ct = (CustomChartType) getUserTypes().get(id);
        if (ct != null) {
            ct.apply(chartSheet, false);
        } else { // unknown type: fall back to the configured default chart
            applyChart(chartSheet);
        }
    }

    /**
     * Applies the configured default chart type to the given chart view.
     * 
     * @param sheet the chart view the chart will be applied to.
     */
    public static void applyChart(ChartView sheet)
            throws ChartFormatException, ChartRangeException, ChartSeriesException, ChartStructureException,
            ChartDataException, ChartTypeException {
        ChartDoc chart = sheet.getChart();
        // Kind 0 applies a built-in type by index. Kind 1 applies the default-document sheet at
        // that index. Kind 2 applies the user-document sheet at that index, or built-in type 0
        // when no sheet exists there. Any other kind throws IllegalArgumentException.
        switch (ChartDefaults.getDefaultTypeKind()) {
        case 0:
            try {
                // A ChartApplyException is only printed in debug builds, so a failed apply leaves
                // the chart as it was and the caller is not told.
                ChartApplier.apply(chart, ChartDefaults.getDefaultTypeIndex(), -1, true, false);
            } catch (ChartApplyException e) {
                if (Debug.ENABLED) {
                    e.printStackTrace();
                }
            }
            break;
        case 1:
            String id = getDefaultTypeNameAt(ChartDefaults.getDefaultTypeIndex());
            applyDefaultChart(id, sheet);
            break;
        case 2:
            id = getUserTypeNameAt(ChartDefaults.getDefaultTypeIndex());
            if (id != null) {
                applyUserChart(id, sheet);
            } else {
                try {
                    ChartApplier.apply(chart, ChartApplier.COLUMN, -1, true, false);
                } catch (ChartApplyException e) {
                    if (Debug.ENABLED) {
                        e.printStackTrace();
                    }
                }
            }
            break;
        default:
            throw new IllegalArgumentException("Invalid chart default type");
        }
    }

    /**
     * return a list containing String identifiers for the default chart types used in the product
     */
    public static String[] getDefaultTypeNames() {
        // Returns null rather than an empty array when no default types were loaded. The order
        // follows Hashtable keys.
        return keysOf(getDefaultTypes());
    }

    /**
     * returns a list containing String identifiers for user-defined chart types installed in the ChartTypeRegistry,
     * with the default type name as the first element.
     */
    public static String[] getUserTypeNames() {
        String[] userTypeNames = keysOf(getUserTypes());
        int n = (userTypeNames == null) ? 0 : userTypeNames.length;
        String[] list = new String[n + 1];
        // Index 0 is always the default type name, so every position in this array is one past the
        // matching user entry. The remaining names follow Hashtable key order, not the sheet order
        // of the user document.
        list[0] = getDefaultTypeName(); // default type first
        if (n > 0)
            System.arraycopy(userTypeNames, 0, list, 1, userTypeNames.length);
        return list;
    }

    /**
     * Does nothing.
     */
    public static void ignoreChange(ChartDataProvider chartData, String name, String description) {
    }

    /**
     * Saves the chart of the given frame as a user-defined chart type.
     * 
     * @param customChartId is the name of the saved chart.
     * @param description is the description of the type.
     * @param chartSheet is the frame which has the chart information
     * @throws InvalidChartTypeNameException if the name is the default type name
     */
    public static void saveUserChart(String customChartId, String description, ChartFrame chartSheet)
            throws InvalidChartTypeNameException {
        // The default chart type cannot be overwritten.
        if (isDefaultType(customChartId)) {
            throw new InvalidChartTypeNameException("Custom type name cannot be DefaultType");
        }

        // The stored type is a clone of the frame's chart. Every rewrite below is applied to the
        // clone.
        ChartDoc customChart = (ChartDoc) chartSheet.getChart().clone();
        FormatTable formats = chartSheet.getFormatTable();
        TextFormatTable textFormats = chartSheet.getTextFormatTable();

        // Order matters. The series are written into the clone first. The format indexes are then
        // remapped from the frame's tables to the user document's tables, and only after that is
        // the chart stored. Each remap must run exactly once per chart, because a second pass
        // would look up indexes that already refer to the target table.
        populateChartSeries(chartSheet, customChart); // Populates chart series details
        // according to its type.

        convertChartFormats(customChart, formats, getUserDoc().getFormatTable()); // Convert formats.
        convertChartTextFormats(customChart, textFormats, getUserDoc().getTextFormatTable());

        // A new name is appended as the last sheet. An existing name reuses its sheet, and both
        // the chart and the map entry are replaced. This check is case-sensitive, while the
        // default-name check above is not.
        if (!containsUserType(customChartId)) {
            int newIdx = getUserDoc().getSheetCount(); // Add new user-defined element at end of list.
            getUserDoc().insertSheet(newIdx, customChartId);
        }
        Sheet cs = getUserDoc().getSheet(getUserDoc().indexOfSheet(customChartId)); // Retrieve the stored chart sheet.
        // The loaders only turn sheets of type 2 into chart types, so without this mark the saved
        // type would not come back after a reload.
        cs.setSheetType((byte) 2); // Mark the sheet as a chart sheet.
        cs.setChart(customChart); // Store the chart in the chart sheet
        cs.setDescription(description); // The loaders read the description from the sheet.
        getUserTypes().put(customChartId, new CustomChartType(customChartId, description, customChart));

        // Marks the user document as changed so saveUserTypes writes it.
        setUserTypesModified(true);
    }

    /**
     * Removes user-defined type, specified by id, from usertype chart registry. For the default type, the default
     * chart settings are reset instead.
     */
    public static void removeUserChart(String id) {
        // Removing the default type resets the configured default to kind 0 and index 0, which
        // applyChart treats as built-in type 0.
        if (isDefaultType(id)) {
            ChartDefaults.setDefaultTypeKind((byte) 0);
            ChartDefaults.setDefaultTypeIndex((byte) 0);

        } else {
            // The id is expected to name an existing user type. The index found here is passed
            // straight to removeSheet.
            int pos = getUserDoc().indexOfSheet(id);
            getUserDoc().removeSheet(pos);
            getUserTypes().remove(id);
        }
        setUserTypesModified(true);
    }

    /**
     * Copies the series data of the frame into the data range of the chart.
     * 
     * @param frame
     * @param customChart
     */
    private static void populateChartSeries(ChartFrame frame, ChartDoc customChart) {
        int nseries = customChart.getSeriesCount();
        if (nseries == 0) {
            return;
        }

        // The category count comes from series 0 only. A missing data range is created from the
        // chart's size, so 5 categories and 3 series give ChartDataRange(0, 0, 4, 2).
        short nCat = customChart.getSeries(0).getCategoryRange().getCount();
        if (customChart.getDataRange() == null) {
            // Initialize chart ranges with default dimensions
            customChart.setDataRange(new ChartDataRange(0, 0, nCat - 1, nseries - 1));
        }
        ChartDataRange range = customChart.getDataRange();
        for (int idx = 0; idx < nseries; idx++) {
            ChartDataProvider chartInfo = frame.getDataProvider();
            ChartSeries series = customChart.getSeries(idx);
            Double[] values = chartInfo.getValues(idx);
            Double[] xvalues = chartInfo.getXValues(idx, true);
            Double[] bubbleSize = chartInfo.getBubbleSizes(idx);
            String[] labels = chartInfo.getCategoryLabels(idx, false);
            String title = chartInfo.getSeriesName(frame.getSourceSheet(), idx, true);

            // Slot 1 holds values, slot 2 holds categories and slot 3 holds bubble sizes. Numeric
            // x values take precedence over text labels in slot 2. A null array leaves its slot
            // untouched.
            writeNumericSeries(1, range, values, idx);
            if (xvalues != null) {
                writeNumericSeries(2, range, xvalues, idx);
            } else {
                writeTextSeries(2, range, labels, idx);
            }
            writeNumericSeries(3, range, bubbleSize, idx);

            // Each link is set to DEFAULT with no formula. The saved type then depends only on the
            // values written into the data range above, not on cells of the source sheet.
            series.getValueLink().setReferenceType(ReferenceType.DEFAULT);
            series.getValueLink().setFormula(null);

            series.getCategoryLink().setReferenceType(ReferenceType.DEFAULT);
            series.getCategoryLink().setFormula(null);

            series.getBubbleSizeLink().setReferenceType(ReferenceType.DEFAULT);
            series.getBubbleSizeLink().setFormula(null);

            series.getNameLink().setReferenceType(ReferenceType.DEFAULT);
            series.getNameLink().setFormula(null);

            // The series title is taken from the frame's data provider, not from the clone.
            series.setSeriesText(new SeriesTextRecord(title));

        }
    }

    /**
     * Insert the values into the data range in its direction
     * 
     * @param slot of the values: 1 values, 2 categories, 3 bubble sizes.
     * @param range is the data range where values have to be inserted.
     * @param arrData is an array of data.
     * @param seriesIndex is the series position in the other direction.
     */
    private static void writeNumericSeries(int slot, ChartDataRange range, Double[] arrData, int seriesIndex) {
        if (arrData == null) {
            return;
        }
        int dataLength = arrData.length;
        boolean horiz = range.getOrientation() == 1;
        int offset = horiz ? range.getFirstRow() : range.getFirstColumn();
        // Starts one before the first row or column because the loop pre-increments. With a first
        // row of 2 and three values, rows 2, 3 and 4 are written.
        offset--;
        for (int idx = 0; idx < dataLength; idx++) {
            if (horiz) {
                // Null elements are stored as 0. In writeTextSeries, null labels are passed
                // through unchanged.
                range.setValue(slot, ++offset, seriesIndex, (arrData[idx] == null) ? 0 : arrData[idx].doubleValue());
            } else {
                range.setValue(slot, seriesIndex, ++offset, (arrData[idx] == null) ? 0 : arrData[idx].doubleValue());
            }
        }
    }

    /**
     * Insert the values into the data range in its direction
     * 
     * @param slot of the values: 1 values, 2 categories, 3 bubble sizes.
     * @param range is the data range where values have to be inserted.
     * @param arrData is an array of data.
     * @param seriesIndex is the series position in the other direction.
     */
    private static void writeTextSeries(int slot, ChartDataRange range, String[] arrData, int seriesIndex) {
        if (arrData == null) {
            return;
        }
        int dataLength = arrData.length;
        boolean horiz = range.getOrientation() == 1;
        int offset = horiz ? range.getFirstRow() : range.getFirstColumn();
        offset--;
        for (int idx = 0; idx < dataLength; idx++) {
            if (horiz) {
                range.setValue(slot, ++offset, seriesIndex, arrData[idx]);
            } else {
                range.setValue(slot, seriesIndex, ++offset, arrData[idx]);
            }
        }
    }

    /**
     * @return true if the type specified by id is, in fact, the default type.
     */
    public static boolean isDefaultType(String id) {
        // The comparison ignores case, and a null id gives false.
        return getDefaultTypeName().equalsIgnoreCase(id);
    }

    private static String getDefaultTypeName() {
        return ChartUIResourceManager.getDefaultTypeName();

    }

    /**
     * Checks whether the custom chart type is already stored.
     * 
     * @param chartTypeID
     * @return true if a user-defined type with this name exists
     */
    private static boolean containsUserType(String chartTypeID) {
        String[] chartTypesList = keysOf(getUserTypes());
        int lengChartTypeList = (chartTypesList == null) ? 0 : chartTypesList.length;
        for (int idx = 0; idx < lengChartTypeList; idx++) {
            // Matches names exactly, including case.
            if (chartTypesList[idx].equals(chartTypeID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * returns a String[] of the keys used in the provided Hashtable. Returns null if the Set is empty.
     */
    private static String[] keysOf(Hashtable ht) {
        // Returns null for an empty table, so every caller has to handle null. The key order is
        // whatever the Hashtable yields.
        Set keys = ht.keySet();
        Object[] objs = keys.toArray();
        int count = keys.size();
        if (count == 0) {
            return null;
        }
        String[] arr = new String[count];
        for (int i = 0; i < count; i++) {
            arr[i] = (String) objs[i];
        }
        return arr;
    }

    /**
     * Load Chart type information from XLS stream. Exception will not be rethrown here because an empty document is
     * the outcome of a failed load.
     */
    private static void loadTypesFromStream(Book doc, InputStream is, Hashtable table) {
        try {
            XlsStreamImporter filter = new XlsStreamImporter(doc);
            filter.setInputStream(is);
            filter.load();
            int i, size = doc.getSheetCount();
            for (i = 0; i < size; ++i) {
                Sheet csheet = doc.getSheet(i);
                if (csheet.getSheetType() == 2) {
                    ChartDoc chart = csheet.getChart();
                    CustomChartType type = new CustomChartType(csheet.getName(), csheet.getDescription(), chart);
                    // Keyed by the type's name. Sheets of other types are skipped, so sheet
                    // indexes and map contents need not line up.
                    table.put(CustomChartType.nameOf(type), type);
                }
            }
        } catch (IOException ex) {
            if (Debug.ENABLED) {
                ex.printStackTrace();
            }
            // Only an IOException is handled. The document is emptied so callers see no types
            // rather than a partial load.
            doc.clear();
        }
    }

    /**
     * Load Chart type information from XLS file. Exception will not be rethrown here because an empty document is
     * the outcome of a failed load.
     */
    private static void loadTypesFromFile(Book doc, String filePath, Hashtable table) {
        try {
            XlsFileImporter filter = new XlsFileImporter(doc);
            filter.setSource(new DocumentFile(doc, new XFile(filePath)));
            filter.load();
            int i, size = doc.getSheetCount();
            for (i = 0; i < size; ++i) {
                Sheet csheet = doc.getSheet(i);
                if (csheet.getSheetType() == 2) {
                    ChartDoc chart = csheet.getChart();
                    CustomChartType type = new CustomChartType(csheet.getName(), csheet.getDescription(), chart);
                    table.put(CustomChartType.nameOf(type), type);
                }
            }
        } catch (IOException ex) {
            // Unlike the stream loader, a failure here prints nothing, even in debug builds.
            doc.clear();
        }
    }

    /**
     * Writes the user-defined types to their file if they were modified, or deletes the file if there are none, and
     * then drops the cached documents.
     *
     * @throws IllegalStateException if the file cannot be written; the types then stay in memory, still modified
     */
    public static void saveUserTypes() {
        // An empty user document deletes the file whatever the modified flag says. Otherwise the
        // file is written only when something changed. Unless the write fails, the caches are
        // dropped in both cases, so the next access reloads from the file and the resource.
        if (getUserDoc().getSheetCount() == 0) {
            deleteUserTypesFile();
        } else {
            if (isUserTypesModified()) {
                writeUserTypesFile();
            }
            setUserTypesModified(false);
        }
        resetCaches();
    }

    private static void deleteUserTypesFile() {
        // The boolean result of delete is ignored.
        new File(userTypesFilePath).delete();
    }

    /**
     * writes the user-defined types to their file, in xls format
     */
    private static void writeUserTypesFile() {

        if (Debug.ENABLED) {
            System.err.println(":::: user defined type save...");
        }

        writeTypesToFile(getUserDoc(), userTypesFilePath);
    }

    private static void writeTypesToFile(Book doc, String filePath) {
        // A failure is rethrown, so saveUserTypes keeps the modified flag and the cached types.
        try {
            XlsExporter filter = new XlsExporter(false);
            filter.setTarget(new DocumentFile(doc, new XFile(filePath)));
            filter.save();
        } catch (Exception ex) {
            if (Debug.ENABLED) {
                ex.printStackTrace();
            }
            throw new IllegalStateException("Cannot write chart types to " + filePath, ex);
        }
    }

    /**
     * Converts the number formats used by the chart from one format table to another.
     */
    private static void convertChartFormats(ChartDoc chart, FormatTable sourceStyle, FormatTable targetStyle) {

        // Title and legend are used without a null check, so the chart must have both.
        convertFormatItem(chart.getTitle().getTextElement(), sourceStyle, targetStyle);
        convertFormatItem(chart.getLegend().getTextElement(), sourceStyle, targetStyle);

        int i, j;
        int size = chart.getChartGroups().size();
        for (i = 0; i < size; ++i) {
            ChartGroup group = chart.getChartGroup(i);

            int size2 = group.getEntries().size();
            for (j = 0; j < size2; ++j) {
                ChartGroupEntry entry = group.getEntry(j);
                DataLabelGroup label = entry.getDataLabels();
                if (label != null) {
                    convertFormatItem(label.getTextElement(), sourceStyle, targetStyle);
                }

                if (entry.getLabelText() != null) {
                    convertFormatItem(entry.getLabelText().getTextElement(), sourceStyle, targetStyle);
                }

            }

            convertSeriesFormats(group, sourceStyle, targetStyle);
        }

        int seriesCount = chart.getSeriesCount();
        for (i = 0; i < seriesCount; ++i) {
            ChartSeries series = chart.getSeries(i);
            convertFormatList(series.getFormatItems(), sourceStyle, targetStyle);
        }

        if (chart.getFormatItems() != null) {
            convertFormatList(chart.getFormatItems(), sourceStyle, targetStyle);
        }

        convertAxisFormats(chart.getAxes(), chart.getAxisGroups(), sourceStyle, targetStyle);

        // plot area frame
        if (chart.getPlotArea() != null) {
            // When a plot area exists, its frame is expected to exist as well.
            convertFormatItem(chart.getPlotArea().getFrame().getNumberFormat(), sourceStyle, targetStyle);
        }
    }

    private static void convertSeriesFormats(ChartGroup group, FormatTable sourceStyle, FormatTable targetStyle) {
        ChartTextElement fmt = group.getTextElement((byte) 0);
        if (fmt != null) {
            convertFormatItem(fmt, sourceStyle, targetStyle);
        }

        fmt = group.getTextElement((byte) 2);
        if (fmt != null) {
            convertFormatItem(fmt, sourceStyle, targetStyle);
        }

        fmt = group.getTextElement((byte) 1);
        if (fmt != null) {
            convertFormatItem(fmt, sourceStyle, targetStyle);
        }

        DataLabelInfo info = group.getDataLabelInfo((byte) 0);
        if (info != null && info.getTextElement() != null) {
            convertFormatItem(info.getTextElement(), sourceStyle, targetStyle);
        }

        info = group.getDataLabelInfo((byte) 2);
        if (info != null && info.getTextElement() != null) {
            convertFormatItem(info.getTextElement(), sourceStyle, targetStyle);
        }

        info = group.getDataLabelInfo((byte) 1);
        if (info != null && info.getTextElement() != null) {
            convertFormatItem(info.getTextElement(), sourceStyle, targetStyle);
        }
    }

    private static void convertFormatList(ArrayList list, FormatTable sourceStyle, FormatTable targetStyle) {
        int i, size = list.size();
        for (i = 0; i < size; ++i) {
            convertFormatItem(((ChartFormatItem) list.get(i)).getTextElement(), sourceStyle, targetStyle);
        }
    }

    private static void convertAxisFormats(ArrayList axes, ArrayList axesGrps, FormatTable sourceStyle,
            FormatTable targetStyle) {
        int i, size = axes.size();
        for (i = 0; i < size; ++i) {
            convertFormatItem((ChartTextElement) axes.get(i), sourceStyle, targetStyle);
        }

        size = axesGrps.size();
        for (i = 0; i < size; ++i) {
            convertFormatItem(((AxisGroup) axesGrps.get(i)).getTextElement(), sourceStyle, targetStyle);
        }
    }

    private static void convertFormatItem(ChartTextElement fmt, FormatTable sourceStyle, FormatTable targetStyle) {
        // fmt must not be null. Callers that can meet a missing element check before calling.
        NumberFormatRecord item = fmt.getNumberFormat();
        if (item != null) {
            convertFormatRecord(item, sourceStyle, targetStyle);
        }
    }

    private static void convertFormatRecord(NumberFormatRecord item, FormatTable sourceStyle,
            FormatTable targetStyle) {
        // Finds the entry at the record's current index in the source table and stores that
        // entry's position in the target table. For example, an entry at index 7 in the frame's
        // table that sits at index 3 in the user document's table leaves the record holding 3. The
        // result is narrowed to short.
        item.setFormatIndex((short) targetStyle.indexOf(sourceStyle.getEntry(item.getFormatIndex())));
    }

    private static void convertChartTextFormats(ChartDoc chart, TextFormatTable sourceStyle,
            TextFormatTable targetStyle) {
        int i, size = chart.getChartGroups().size();
        for (i = 0; i < size; ++i) {
            ChartGroup group = chart.getChartGroup(i);

            // DataLabels information
            DataLabelInfo info = group.getDataLabelInfo((byte) 0);
            if (info != null) {
                if (info.getTextFormat() != null) {
                    convertTextRecord(info.getTextFormat(), sourceStyle, targetStyle);
                }
            }

            info = group.getDataLabelInfo((byte) 2);
            if (info != null) {
                if (info.getTextFormat() != null) {
                    convertTextRecord(info.getTextFormat(), sourceStyle, targetStyle);
                }
            }

            info = group.getDataLabelInfo((byte) 1);
            if (info != null) {
                if (info.getTextFormat() != null) {
                    convertTextRecord(info.getTextFormat(), sourceStyle, targetStyle);
                }
            }
        }
    }

    private static void convertTextRecord(TextFormatRecord textRecord, TextFormatTable sourceStyle,
            TextFormatTable targetStyle) {
        textRecord.setFormatIndex(targetStyle.indexOf(sourceStyle.getEntry(textRecord.getFormatIndex())));
    }

    /**
     * The tables are cleared in place and the documents set to null, so the next getter call
     * reloads both.
     */
    private static void resetCaches() {
        defaultDoc = null;
        userDoc = null;
        defaultTypes.clear();
        userTypes.clear();
    }

    private static boolean isUserTypesModified() {
        return userTypesModified;
    }

    private static void setUserTypesModified(boolean userTypesModified) {
        ChartTypeRegistry.userTypesModified = userTypesModified;
    }

    /**
     * Package-level access to the same cached document, loading it on first use.
     */
    static Book defaultDocument() {
        return getDefaultDoc();
    }

    static Book userDocument() {
        return getUserDoc();
    }

    /**
     * Package-level entry to the same number-format remapping used when saving a type.
     */
    static void convertFormats(ChartDoc chart, FormatTable sourceStyle, FormatTable targetStyle) {
        convertChartFormats(chart, sourceStyle, targetStyle);
    }

    static void convertTextFormats(ChartDoc chart, TextFormatTable sourceStyle, TextFormatTable targetStyle) {
        convertChartTextFormats(chart, sourceStyle, targetStyle);
    }
}
