package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ChartQuery;
import com.sun.netstorage.mgmt.ui.datahelper.ChartID;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelperImpl;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.ChartLabelInfo;
import com.sun.netstorage.mgmt.ui.framework.Data;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.PointLabelInfo;
import com.sun.netstorage.mgmt.ui.framework.SeriesInfo;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.YData;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This bean is the model for the chart popup window which displays
 * historical chart data.
 * The popup can display data for the currently selected asset or for the selected rows.
 */
public class HistoricalChartModelBean extends BaseChartModelBean implements ConfigSectionActionHandler {

    // Short class name of this bean
    private String model_id = "";

    /**
     * Resource key for the export button label; the export action itself is handled in
     * executeAction under the button name "export".
     */
    private static String EXPORT_BUTTON = "esm.popup.export.button";

    /**
     * Number of ms in one day.
     */
    private static final long MS_PER_DAY = 1000L * 60L * 60L * 24L;

    /**
     * Various durations, in milliseconds
     */
    private static final String DURATION_ONE_WEEK =
        new Long(MS_PER_DAY * 7).toString();
    private static final String DURATION_TWO_WEEKS =
        new Long(MS_PER_DAY * 14).toString();
    private static final String DURATION_ONE_MONTH =
        new Long(MS_PER_DAY * 30).toString();
    private static final String DURATION_TWO_MONTHS =
        new Long(MS_PER_DAY * 60).toString();
    private static final String DURATION_THREE_MONTHS =
        new Long(MS_PER_DAY * 90).toString();
    private static final String DURATION_SIX_MONTHS =
        new Long(MS_PER_DAY * 180).toString();
    private static final String DURATION_ONE_YEAR =
        new Long(MS_PER_DAY * 365).toString();
    /**
     * -1 means no lower bound. subtractDuration maps any negative duration to the epoch, new
     * Date(0).
     */
    private static final String DURATION_FOREVER =
        new Long(-1).toString();

    /**
     * Options for drop-downs
     */
    private static final ArrayList frequencyEntries = new ArrayList();
    /**
     * The entry lists and value maps are static and shared by all instances. They are filled once,
     * by the first constructor call that finds frequencyEntries empty.
     */
    private static final HashMap frequencyValueMap = new HashMap();
    private static final ArrayList durationEntries = new ArrayList();
    private static final HashMap durationValueMap = new HashMap();
    private static final ArrayList aggregationEntries = new ArrayList();
    private static final HashMap aggregationValueMap = new HashMap();

    /**
     * Date selected by the user in the popup window.
     * This is the end date for the chart.
     */
    private Date endDateValue;

    /**
     * Current user selections.
     * These are defaulted to the first option of the corresponding option list.
     * They are stored as Option.value.
     */
    private String frequencySelection = "";
    private String durationSelection = "";
    private String aggregationSelection = "";
    private String endDateString = "";

    /**
     * This flag is set when user presses Refresh Chart button.
     * It is reset after the chart data is generated.
     */
    private boolean refresh = false;

    /**
     * Asset type of the charted assets.
     */
    private String assetType = null;

    /**
     * Session ID taken from the PresentationTierContext on the first view.
     */
    private String sessionID = null;
    /**
     * Page name taken from the PresentationTierContext on the first view.
     */
    private String currentPageName = null;

    /**
     * esmops of the selected assets.
     */
    private String esmops[] = null;

    /**
     * Obtained once per bean instance. Chart sessions are looked up on it by ChartID.
     */
    DataHelper dh = DataHelperImpl.getDataHelper();

    /**
     * Creates new HistoricalChartModelBean
     * @param pfc the FrameworkContext
     */
    public HistoricalChartModelBean(FrameworkContext pfc) {
        super(pfc);

        // Setup the short class name
        model_id = this.getClass().getName();
        // Keeps only the simple class name. For example "a.b.HistoricalChartModelBean" becomes
        // "HistoricalChartModelBean".
        model_id = model_id.substring(model_id.lastIndexOf(".") + 1);

        // The check and fill are synchronized on frequencyEntries, so the shared lists are filled
        // only once.
        synchronized (frequencyEntries) {
        if (frequencyEntries.isEmpty()) { // the first HistoricalChartModelBean is being initialized

            // Setup options for lists

            frequencyEntries.add(createOption("esm.popup.chart.freq.hourly", "SCAN"));
            frequencyEntries.add(createOption("esm.popup.chart.freq.daily", "DAILY"));
            frequencyEntries.add(createOption("esm.popup.chart.freq.weekly", "WEEKLY"));
            frequencyEntries.add(createOption("esm.popup.chart.freq.monthly", "MONTHLY"));
            frequencyEntries.add(createOption("esm.popup.chart.freq.quarterly", "QUARTERLY"));
            frequencyEntries.add(createOption("esm.popup.chart.freq.annually", "YEARLY"));

            // buildValueMap is called only after each list is complete, so every option is in its
            // map.
            buildValueMap(frequencyEntries, frequencyValueMap);

            durationEntries.add(createOption("esm.popup.chart.dur.week", DURATION_ONE_WEEK));
            durationEntries.add(createOption("esm.popup.chart.dur.2weeks", DURATION_TWO_WEEKS));
            durationEntries.add(createOption("esm.popup.chart.dur.month", DURATION_ONE_MONTH));
            durationEntries.add(createOption("esm.popup.chart.dur.2months", DURATION_TWO_MONTHS));
            durationEntries.add(createOption("esm.popup.chart.dur.3months", DURATION_THREE_MONTHS));
            durationEntries.add(createOption("esm.popup.chart.dur.6months", DURATION_SIX_MONTHS));
            durationEntries.add(createOption("esm.popup.chart.dur.year", DURATION_ONE_YEAR));
            // Must stay last in the list: its value of -1 is the one duration that
            // subtractDuration treats as "all data".
            durationEntries.add(createOption("esm.popup.chart.dur.all", DURATION_FOREVER));

            buildValueMap(durationEntries, durationValueMap);

            // These values are prefixes. They are joined to the selected column name to form the
            // charted column, for example "AVG_" plus the column.
            aggregationEntries.add(createOption("esm.popup.chart.agg.average", "AVG_"));
            aggregationEntries.add(createOption("esm.popup.chart.agg.maximum", "MAX_"));
            aggregationEntries.add(createOption("esm.popup.chart.agg.minimum", "MIN_"));

            buildValueMap(aggregationEntries, aggregationValueMap);
        }
        }

        // reset selections to the default values
        frequencySelection = ((Option)frequencyEntries.get(0)).getValue();
        durationSelection = ((Option)durationEntries.get(0)).getValue();
        aggregationSelection = ((Option)aggregationEntries.get(0)).getValue();
    } // constructor


    private static Option createOption(String label, String value) {
        Option option = new Option();
        option.setLabel(label);
        option.setValue(value);
        return option;
    }




    /**
     * Returns the rowindexes, labels, and chartable flag of the 'chartable'
     * columns from the database. Chartable columns are represented by a
     * HashMap with three keys: rowindex, label, and chartable.
     * @return array of HashMaps containing the historical chartable columns
     */
    public Map[] getChartableColumnsFromDB(String assetType) {

        // Stays null if the query throws a DelphiException, because the exception is logged and not rethrown.
        // Callers must handle a null result.
        HashMap[] rows = null;
        try {
            RM_ChartQuery query = new RM_ChartQuery();

            // Get chartable column data from database
            rows = query.getHistoricalColumns(assetType);
           
        } catch (DelphiException ex) {
            tracer.severeESM(this, "Failed to get chartable columns. assetType = " + assetType, ex);
        }

        return rows;
    }


    /**
     * Retrieves historical chart data for a specific column and asset type
     * and converts it to Data structure as defined in CAS.
     */
    public Data createChartDataXML() throws ModelBeanException {
        Data presentationTierData = null;
        
        // get a reference to the PresentationTierContext
        FrameworkContext pfc = getPresentationTierContext();

        // If Refresh Chart button was just pressed, we need to gather data from GUI controls now.
        if (refresh == false) { // this is the first view
            sessionID = pfc.getSessionID();
            assetType = (String)pfc.get("esmNavAssetType");
            currentPageName = pfc.getCurrentPageName();
            
            String esmop = (String)pfc.get("esmNavAssetId");
            // With no single asset id in the context, the ids of the selected table rows are
            // charted instead. An empty selection gives an empty esmops array.
            if (esmop == null || esmop.length() == 0) {
                // need to get multiple ESMOPs for the selected hardware assets

                Vector rowids = pfc.getSelectedRowIdList();
                
                int rows = rowids.size();
                esmops = new String[rows];

                for (int i = 0; i < rows; i++) {
                    esmops[i] = rowids.elementAt(i).toString();
                }
            } else {
                esmops = new String[1];
                esmops[0] = esmop;
            }
            
            // column will be initialized to empty string
            getChartableColumns(assetType);

            // return null -- don't generate chart data on initial view
            return null; 
        } else { // the page is being refreshed
            // Cleared before any work, so a failure below still leaves the next view treated as a
            // first view unless the user acts again.
            refresh = false;
            // The end date is the one the user set, or the current time if none was set.
            if (endDateValue == null) {
                endDateValue = new Date();
            }
            Date startDate = subtractDuration(endDateValue, durationSelection);
            getChartableColumns(assetType);

            String footerLabel = "esm.popup.chart.no.data";

            List data = null;
            try {
                // Get chart data

                ChartID id = new ChartID(sessionID, currentPageName, assetType,
                        aggregationSelection + selectedColumn, esmops, frequencySelection, startDate, new Date(endDateValue.getTime() + MS_PER_DAY));

                pfc.put("CHART_ID", id);
               
                // request formatted data
                dh.getSession(id).applyFormatters(true);

                data = dh.getSession(id).getData();

            } catch (Exception ex) {
                // An empty selectedColumn means nothing has been chosen yet. That failure is
                // expected and leaves the "no data" footer without logging.
                if (!"".equals(selectedColumn)) {
                    tracer.severeESM(this, "Failed to create historical chart. SessionID = " +sessionID +
                                         "; pageName = "+currentPageName +
                                         "; assetType = "+assetType +
                                         "; column = "+aggregationSelection +selectedColumn+
                                         "; # assets = " +esmops.length +
                                         "; frequency = "+frequencySelection +
                                         "; start date = "+ startDate +
                                         "; end date = "+endDateValue, ex);

                    footerLabel = englishText("esm.popup.chart.exception") + " " + ex.getMessage();
                }
            }

            // A failed or empty query still builds a chart, with placeholders, instead of
            // returning null.
            if (data == null) {
                data = new ArrayList();
            }
            
            // get display name of the column
            Option selectedColumnOption = (Option)((Map)columnValueIndexes.get(assetType)).get(selectedColumn);
            String headerLabel = "";
            if (selectedColumnOption != null) {
                headerLabel = selectedColumnOption.getLabel();
            }
          
            // group the values by timestamp:
            // use map date -> row with series label -> value
            Map dateRows = new TreeMap(); // key - time, value - Map with key - series label, value - y value
            Map dateLabels = new HashMap(); // key - time, value - point label string
            Set seriesLabels = new HashSet(); // all series labels
            
            for (Iterator iter = data.iterator(); iter.hasNext();) {
                Object mapObj = iter.next();
                Map row = (Map)mapObj;
                
                // we need only rows with type=Data
                if (!row.get("_RowType").toString().equals("Data"))
                    continue;
                
              
                // each row represents one series with one value
                String seriesLabel = (String)row.get("SeriesLabel");
                Object yDataObject = row.get("YData");
                Object pointLabel = row.get("PointLabel");
                Object xDataObject = row.get("XData");
                
                if (yDataObject != null && pointLabel != null && seriesLabel != null && xDataObject != null && xDataObject instanceof Date) {
                    
                    // adjust date:
                    // chop minutes, seconds and millis

                    Date date = nearestHour((Date)xDataObject);
                    Map dateRow = (Map)dateRows.get(date);
                    if (dateRow == null) {
                        dateRow = new HashMap();
                        dateRows.put(date, dateRow);
                    }
                    dateLabels.put(date, pointLabel);
                    
                    dateRow.put(seriesLabel, yDataObject);
                    seriesLabels.add(seriesLabel);
                    // Cleared as soon as any usable data row is seen, so the "no data" footer
                    // shows only when nothing was charted.
                    footerLabel = "";
                }
            }
            
            PointLabelInfo plData = new PointLabelInfo();
            TreeMap seriesMap = new TreeMap(); // key - series label, value - SeriesInfo
            
            // The chart needs at least one point label, so an empty one is added when there are no
            // dates.
            if (!dateRows.entrySet().iterator().hasNext()) {
                plData.addPointLabel("");
            }
            
            for (Iterator iter = dateRows.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry)iter.next(); // entry's key is Date, value - Map<series label, y value>
                
                plData.addPointLabel(dateLabels.get((Date)entry.getKey()).toString());
                
                Map yDatasMap = (Map)entry.getValue(); // key is series label, value is y value
                
                // Every series gets one y value per date. This keeps all series the same length as
                // the point label list.
                for (Iterator iterator = seriesLabels.iterator(); iterator.hasNext();) {
                    Object seriesLabelObject = iterator.next();
                    // get or create the series
                    SeriesInfo siData = (SeriesInfo)seriesMap.get(seriesLabelObject);
                    if (siData == null) {
                        siData = new SeriesInfo();
                        siData.setSeriesLabel(seriesLabelObject.toString());
                        
                        seriesMap.put(seriesLabelObject, siData);
                    }
                    
                    // create ydata object
                    YData ydata = new YData();
                    Object yDataObject = yDatasMap.get(seriesLabelObject);
                    
                    // a missing value is charted as -1
                    if (yDataObject == null) {
                        // For example, a series with no value at 10:00 gets -1 at that point.
                        yDataObject = -1;
                    }
                    
                    // The value is parsed from its string form, so a non-numeric y value throws
                    // NumberFormatException out of this method.
                    ydata.setContent(Double.parseDouble(yDataObject.toString()));
              
                    siData.addYData(ydata);
                    
                }
            }
            

            presentationTierData = new Data();

            ChartLabelInfo chartLabelData = new ChartLabelInfo();
            // set the chart metrics label
            chartLabelData.setHeader(englishText(headerLabel));
                
            chartLabelData.setFooter(englishText(footerLabel));
            // set the x- and y-axis labels
            chartLabelData.setXAxis(englishText(assetType));
            chartLabelData.setYAxis("");
                

            presentationTierData.setChartLabelInfo(chartLabelData);
            // add in the point labels
            presentationTierData.setPointLabelInfo(plData);

            // seriesMap is a TreeMap, so series are added in series-label order.
            for (Iterator siIter = seriesMap.entrySet().iterator(); siIter.hasNext();) {
                // every entry represents a series with yDatas
                Map.Entry siEntry = (Map.Entry)siIter.next();
                
                SeriesInfo siData = (SeriesInfo)siEntry.getValue();
                // add the SeriesInfo object to the CAS Data object
                presentationTierData.addSeriesInfo(siData);
            }
            // create at least one placeholder yData and series
            if (!seriesMap.entrySet().iterator().hasNext()) {
                SeriesInfo siData = new SeriesInfo();
                siData.setSeriesLabel("");
                YData ydata = new YData();
                
                siData.addYData(ydata);
                presentationTierData.addSeriesInfo(siData);
            }
        }    

        return presentationTierData;
    } // createChartDataXML()


  


    /**
     * Gets the list of options for frequency drop-down
     * @return ArrayList
     */
    public ArrayList getFrequencyEntries() {
        return frequencyEntries;
    }


    /**
     * Gets the list of options for duration drop-down
     * @return ArrayList
     */
    public ArrayList getChartDurationEntries() {
        return durationEntries;
    }


    /**
     * Gets the list of options for aggregation drop-down
     * @return ArrayList
     */
    public ArrayList getAggregationEntries() {
        return aggregationEntries;
    }


    /**
     * Returns last user selected end date, as a string
     * in the medium date format of the default locale.
     */
    public String getEndDateField() {
        // Throws NullPointerException if endDateValue has not been set yet, for example before any
        // refresh or set call.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(endDateValue);
    }
    
    
    /**
     * Setup the end date value
     */
    public boolean setEndDateField(String pEndDateField) {
        
        // A null input falls back to the current time and is treated as success.
        if (pEndDateField == null) {
            endDateValue = new Date();
            return true;
        }
        
        // Try the long, medium and short date styles
        int[] df = {DateFormat.LONG, DateFormat.MEDIUM, DateFormat.SHORT};
        
        // Styles are tried from longest to shortest, and the first one that parses wins. Lenient
        // parsing accepts out-of-range fields by rolling them over.
        for (int i = 0; i < df.length; i++) {
            DateFormat getDate = DateFormat.getDateInstance(df[i]);
            getDate.setLenient(true);
            
            try {
                endDateValue = getDate.parse(pEndDateField);
                return true;

            } catch (ParseException ex) {
                continue;
            }
        }
        
        // Failure leaves the current time as the end date. The false result lets the caller report
        // a bad date.
        endDateValue = new Date();
        return false;
    }
    
    /**
     * Gets the end date value
     * @return the end date value
     */
    public CCDateTimeModelInterface getChartEndDateTimeModel() throws ModelBeanException{
        CCDateTimeModel dateTimeModel = null;
        dateTimeModel = new CCDateTimeModel();
        dateTimeModel.setStartDateTime(endDateValue);
        dateTimeModel.setType(2);
        return dateTimeModel;
    }
    
    /**
     * Sets the end date value
     * @param dateTimeModel CCDateTimeModelInterface object
     */
    public void setChartEndDateTimeModel(CCDateTimeModelInterface dateTimeModel) throws ModelBeanException{
        endDateValue = dateTimeModel.getStartDateTime();
    }


    /**
     * Subtract the specified duration from the specified date to return the start date
     * @param endDate a Date
     * @param duration a Long number of milliseconds represented as a string
     */
    private Date subtractDuration(Date endDate, String duration) {
        long durationNumber;
        try {
            durationNumber = new Long(duration);
            // Any negative duration, such as DURATION_FOREVER, starts at the epoch so all data is
            // covered.
            if (durationNumber < 0) {
                return new Date(0);
            }
        }
        catch (NumberFormatException e) {
            // A value that is not a number falls back to two weeks: 1,209,600,000 ms.
            durationNumber = 1000L * 60L * 60L * 24L * 7L * 2L;
        }
        Date startDate = new Date(endDate.getTime() - durationNumber);
        return startDate;
    }

    /**
     * Handles pressing the Refresh chart, End Date or Export buttons
     * @return a FrameworkMessage, possibly with an action to perform.
     */
    public FrameworkMessage executeAction() {
        FrameworkMessage fm = new FrameworkMessage();
        String buttonName =
            getPresentationTierContext().getActionComponentName();

        Action pfA = new Action();
        ActionSet pfAS = new ActionSet();
        Target target = new Target();

        // Set for every button, so the next createChartDataXML call builds chart data rather than
        // doing a first-view setup.
        refresh = true; // set flag calls for data to be updated
        if (buttonName.equals("chart")) { // select action - set result string directly
            frequencySelection = updateSelection("frequency", frequencyValueMap);
            // Use updateColumnSelection for just a select action - not
            // updateSelection!
            updateColumnSelection(assetType);
            durationSelection = updateSelection("chartDuration", durationValueMap);
            aggregationSelection = updateSelection("aggregation", aggregationValueMap);
            // Hourly scan data is not aggregated, so no prefix is put before the column name.
            if ("SCAN".equals(frequencySelection)) {
                aggregationSelection = "";
            }
            // A null field value resets the end date to now and does not produce an error message.
            if (!setEndDateField((String)componentValueMap.get("endDateField"))) {
                // Bad date entered!
                fm = new FrameworkMessage("esm.popup.chart.bad.end", "", 0);
            }
        } else if (buttonName.equals("endDate")) { // button action - put into pfA
            pfA.setName("end date popup");
            target.setType(TargetTypeType.POPUP);
            target.setContent("esm.popup.chart.historical.end.date");
            pfA.setInContext(true);
            pfA.setWindowName("esm.popup.chart.historical.end.date");
            pfA.setWindowGeometry("'width=600, height=400, menubar=no, toolbar=no, scrollbars=no, resizable=no'");

            pfA.setTarget(target);
            fm.setAction(pfA);

        }  else if (buttonName.equals("export")) {
            Action a = new Action();
            a.setComponentType(ActionComponentType.BUTTON);
            target.setType(com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType.POPUP);
            target.setContent("esm.export.page");
            a.setTarget(target);
            a.setInContext(true);
            a.setWindowName("esm.popup.export.exportConfiguration");
            a.setWindowGeometry("\'width=600, height=400,menubar=no,toolbar=no,resizable=yes,scrollbars=yes\'");

            ActionAttribute actionAttribute = new ActionAttribute();
            actionAttribute.setAttributeName("EXPORT_ACTION");
            actionAttribute.setAttributeValue("EXPORT_HCHART");

            ActionAttributeArray actionAttributeArray = new ActionAttributeArray();
            actionAttributeArray.addActionAttribute(actionAttribute);
            a.setActionAttributeArray(actionAttributeArray);

            pfAS.addAction(a);
            fm.setAction(a);

        }
        return fm;
    } // executeAction()


    /**
     * Returns the type of chart
     * @return String value described above
     */
    protected String getChartType() {
        return "PLOT";
    }

    protected String getAssetType() {
        // The cached type is used only during a refresh or in phase 1. Otherwise it is read again
        // from the context and cached.
        if (assetType != null && (refresh || phase == 1)) {
            return assetType;
        }

        // get the asset type from the context
        FrameworkContext pfc = getPresentationTierContext();
        assetType = (String)pfc.get("esmNavAssetType");
        return assetType;
    }
    
    /**
     * Replaces time values below the hour from a date.
     */
    private Date nearestHour(Date date) {
        // Uses the default time zone. In zones with a non-hour offset, the top of the local hour
        // is not the top of the UTC hour.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
    
} // class HistoricalChartModelBean
