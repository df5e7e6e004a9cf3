/*
 * Provides the shared column-selection and chart-assembly logic for chart model beans, leaving the
 * data query, chart data, chart type and asset type to subclasses. Chartable columns are fetched
 * per asset type through getChartableColumnsFromDB, turned into Option lists, cached, and indexed
 * by value, with the current selection kept under a reserved key. getChartXMLObjectModel combines
 * a shared static Style with the subclass data and validates the result. The request-cycle
 * callbacks only move the phase field, which ComparisonChartModelBean consults to decide whether
 * to keep its cached asset type.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.Chart;
import com.sun.netstorage.mgmt.ui.framework.Data;
import com.sun.netstorage.mgmt.ui.framework.FontSize;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Style;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkRequestCycleListener;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import org.exolab.castor.xml.ValidationException;

/**
 * This class represents the base ModelBean class for historical/comparison
 * charting.
 */
public abstract class BaseChartModelBean extends ContextualModelBean
  implements ConfigSectionActionHandler, FrameworkRequestCycleListener, UIConstants {

    /**
     * Names the tracer after HistoricalChartModelBean, loading that class first. If that class is
     * missing, the NoClassDefFoundError fails initialization of this class and therefore of every
     * subclass.
     */
    protected static ESMTracer tracer =
      new ESMTracer((BaseChartModelBean.historicalChartModelBeanClass == null ? (BaseChartModelBean.historicalChartModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.beans.HistoricalChartModelBean")) : BaseChartModelBean.historicalChartModelBeanClass).getName());
    protected static Logger logger = LogUtil.getLogger();

    public static final String CHART_WINDOW_GEOMETRY = "'width=700, height=650, menubar=no, toolbar=no, scrollbars=yes, resizable=yes'";

    /** Creates a new instance of BaseChartModelBean */
    public BaseChartModelBean(FrameworkContext context) {
        super(context);
    }


    public void setComponentValue(String name, Object value)
      throws ModelBeanException {
        // A later value for the same name replaces the earlier one. updateSelection reads these
        // values back by name, for example chartColumn.
        componentValueMap.put(name, value);
    }



    public abstract FrameworkMessage executeAction();
    /**
     * Implementations return maps keyed by text and value. A null return, which
     * ComparisonChartModelBean gives on a DelphiException, makes createChartableColumnOptionList
     * throw, while an empty array yields an empty list.
     */
    public abstract Map[] getChartableColumnsFromDB(String assetType);



    private ArrayList createChartableColumnOptionList(String assetType)
      throws ModelBeanException {
        Map[] ccArray = getChartableColumnsFromDB(assetType);

        ArrayList ccOptionList = new ArrayList();

        if (ccArray == null) {
            FrameworkMessage fmEx = new FrameworkMessage();
            fmEx.setMessageType(0);
            fmEx.setSummary("no chartable columns found");
            fmEx.setDetail("make sure that the selected asset has chartable columns");
            throw new ModelBeanException(fmEx.toString());
        }

        String colName = null;
        String value = null;
        Map tmp;

        for (int i = 0; i < ccArray.length; i++) {
            tmp = ccArray[i];
            colName = (String) tmp.get("text");
            value = (String) tmp.get("value");

            // An entry with neither key is skipped. When only one key is present it fills the
            // other, so a map with value capacity and no text gives an option both labelled and
            // valued capacity.
            if ((colName == null) && (value == null)) {
                continue;
            }


            if (colName == null)
                colName = value;
            else if (value == null)
                value = colName;

            Option option = new Option();
            option.setLabel(colName);
            option.setValue(value);
            ccOptionList.add(option);
        }

        return ccOptionList;
    }


    protected void buildValueMap(ArrayList olist, Map vMap) {
        // Clearing first drops any earlier CURRENT_TAG entry along with stale values. When several
        // options share a value, only the last Option is kept.
        vMap.clear();
        for (Iterator it=olist.iterator(); it.hasNext(); ) {
            Option option = (Option) it.next();
            vMap.put(option.getValue(), option);
        }
    }

    protected String updateSelection(String selectionName, Map options) {
        // Deselects the previously recorded option, then selects and records the option that
        // matches the posted value. If the posted value is null or matches no option, the old
        // option stays under CURRENT_TAG, now deselected, and the raw posted value is still
        // returned.
        String newSelected = (String) componentValueMap.get(selectionName);

        Option oldOption = (Option) options.get(CURRENT_TAG);
        if (oldOption != null)
            oldOption.setSelected(false);

        Option option = (Option) options.get(newSelected);
        if (option != null) {
            option.setSelected(true);
            options.put(CURRENT_TAG, option);
        }

        return newSelected;
    }

    protected void updateColumnSelection(String assetType) {
        // Requires that getChartableColumns has already run for this asset type, because the index
        // map it builds is the one updateSelection searches.
        Map options = (Map) columnValueIndexes.get(assetType);
        this.selectedColumn = updateSelection(
          "chartColumn", options);
    }

    public ArrayList getChartableColumns() throws ModelBeanException {
        return getChartableColumns(getAssetType());
    }


    public ArrayList getChartableColumns(String assetType)
      throws ModelBeanException {
        ArrayList chartableCols = (ArrayList)chartableColumns.get(assetType);
        // An empty cached list is rebuilt on every call, which queries the database again.
        // Rebuilding also replaces the index map, so any earlier selection for that asset type is
        // lost.
        if ((chartableCols == null) || (chartableCols.size() == 0)) {
            chartableCols = createChartableColumnOptionList(assetType);
            chartableColumns.put(assetType, chartableCols);
            HashMap assetCCMap = new HashMap();
            buildValueMap(chartableCols, assetCCMap);
            columnValueIndexes.put(assetType, assetCCMap);
        }

        // Resolves the current column in priority order: the recorded selection, else the first
        // option, else NO_SELECTION. With options A and B and nothing recorded, selectedColumn
        // becomes A's value.
        Option previousSelected =
          (Option) ((Map) columnValueIndexes.get(assetType)).get(CURRENT_TAG);
        if (previousSelected != null)
            this.selectedColumn = previousSelected.getValue();
        else {
            if (chartableCols.size() > 0) {
                Option option = (Option) chartableCols.get(0);
                this.selectedColumn = option.getValue();
            } else
                this.selectedColumn = NO_SELECTION;
        }

        return chartableCols;
    }

    public void setChartableColumns(ArrayList cc) {
    }

    public String getSelectedChartableColumn() {
        return selectedColumn;
    }

    public void setSelectedChartableColumn(String selectedColumn) {
        this.selectedColumn = selectedColumn;
    }

    public Chart getChartXMLObjectModel() throws ModelBeanException {
        Chart chart = new Chart();
        chart.setName(englishText("esm.popup.chart.legend"));

        // The font name is written into the static Style shared by all instances each time a chart
        // is built.
        style.setFontName("Arial");
        chart.setStyle(style);
        Data data = createChartDataXML();
        chart.setData(data);
        chart.setChartType(getChartType());
        try {
            chart.validate();
        }catch (ValidationException ex) {
            throw new ModelBeanException(ex.getMessage());
        }
        return chart;
    }

    protected String englishText(String key) {
        // Always uses Locale.ENGLISH and one fixed bundle, so chart text does not follow the
        // user's locale.
        return FrameworkUtils.translate(key,
          "com.sun.netstorage.mgmt.ui.resources.Resources",
          Locale.ENGLISH);
    }

    public abstract Data createChartDataXML() throws ModelBeanException;
    protected abstract String getChartType();
    protected abstract String getAssetType();

    protected Map componentValueMap = new HashMap();
    protected Map chartableColumns = new HashMap();
    /**
     * For each asset type, maps each option value to its Option and also holds the current
     * selection under CURRENT_TAG. No option value may equal that tag.
     */
    protected Map columnValueIndexes = new HashMap();
    protected String selectedColumn = "";

    /**
     * Assigned null here before the static block below fills it in. The block must stay after this
     * line, because initializers run in textual order and this assignment would otherwise erase
     * the configured Style.
     */
    protected static Style style = null;
    protected static final String NO_DATA = "esm.popup.chart.no.data";
    private static final String CURRENT_TAG = "__selected_value__";
    protected static final String NO_SELECTION = "";

    // The current request processing/rendering phase of the page.
    protected int phase = PHASE_INACTIVE;

    //These states define when a run of a request processing/rendering
    //has finished throug beginXXXPageProcessing, endXXXPageProcessing.
    protected static final int PHASE_INACTIVE = 0;
    protected static final int PHASE_REQUEST = 1;
    protected static final int PHASE_PROCESSING = 2;
    protected static final int PHASE_RESPONSE = 3;
    /**
     * Shares the value 3 with PHASE_RESPONSE, so the two cannot be told apart. Both
     * beginOutgoingPageProcessing and endOutgoingPageProcessing set this value.
     */
    protected static final int PHASE_RENDERING = 3;

    static Class historicalChartModelBeanClass;

    static {
        style  = new Style();

        FontSize fontSize = new FontSize();
        fontSize.setAxisLabel(10);
        fontSize.setFooter(8);
        fontSize.setHeader(12);
        style.setFontSize(fontSize);

        style.setBgColor("gray");
        style.setFgColor("black");
        style.setFontStyle("plain");
    }

    public void beginIncomingPageProcessing(String pageName)
      throws ModelBeanException {
        // While phase is PHASE_REQUEST, ComparisonChartModelBean.getAssetType keeps its cached
        // asset type instead of reading the context again.
        phase = PHASE_REQUEST;
    }
    /**
     * Called at the beginning of outgoing page processing.
     * @param curPageName The page being rendered.
     * @throws ModelBeanException all.
    */
    public void beginOutgoingPageProcessing(
      String curPageName) throws ModelBeanException {
        phase = PHASE_RENDERING;
    }
    /**
     * Called at the end of incoming page processing
     * @param curPageName The page being processed.
     * @throws ModelBeanException all.
    */
    public void endIncomingPageProcessing(
      String curPageName) throws ModelBeanException {
        phase = PHASE_PROCESSING;
    }
    /**
     * Called at the end of outgoing page processing
     * @param curPageName The page being rendered.
     * @throws ModelBeanException all.
    */
    public void endOutgoingPageProcessing(
      String curPageName) throws ModelBeanException {
        phase = PHASE_RENDERING;
    }

    public void endRequestProcessing(
      String curPageName, String status) throws ModelBeanException {
        phase = PHASE_INACTIVE;
    }

    /**
     * <p>
     * Loads the specified class from the default classpath
     * loader.
     * </p>
     * 
     * @param className the name of the class to load.
     * @return the loaded class.
     */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
