package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ChartQuery;
import com.sun.netstorage.mgmt.ui.datahelper.ChartID;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelperImpl;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ChartLabelInfo;
import com.sun.netstorage.mgmt.ui.framework.Data;
import com.sun.netstorage.mgmt.ui.framework.PointLabelInfo;
import com.sun.netstorage.mgmt.ui.framework.SeriesInfo;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.YData;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class represents the ModelBean class for comparison charting.
 *
 */
public class ComparisonChartModelBean
  extends BaseChartModelBean {

    private boolean refresh = false;
    private String sessionID = null;
    private String pageName = null;
    private String[] esmops = null;
    private String assetType = null;

    /** Creates a new instance of ComparisonChartModelBean */
    public ComparisonChartModelBean(FrameworkContext context) {
        super(context);
    }

    /**
     * A query failure becomes null, which createChartableColumnOptionList reports as a
     * ModelBeanException.
     */
    public Map[] getChartableColumnsFromDB(String assetType) {
        try {
            new RM_ChartQuery();
            return RM_ChartQuery.getComparisonColumns(assetType);
        } catch (DelphiException ex) {
            return null;
        }
    }


   /**
    *
    *  Translates the String ID used for chartColumn to a localizable one.
    *  (Used for chart Header, therefore assetType is used to access the
    *  correct portion of the resouce bundle.)
    *
    **/
    private String xlateSelectedColumn(String selectedColumn, String assetType)
    {
        // Example: assetType "esm.common.assettype.switch" with column "x" gives
        // "ESM.Table.AssetType.Switch.x". Unlisted types use "Unknown". assetType must be non-null
        // or equals throws.
        String reportKeyBase = "ESM.Table.AssetType.";
        String assetTypeSuffix = null;
        String reportComparisonSuffix = null;

        if (assetType.equals("esm.common.assettype.array")) {
            assetTypeSuffix = "Array";
        } else if (assetType.equals("esm.common.assettype.cluster")){
            assetTypeSuffix = "Cluster";
        } else if (assetType.equals("esm.common.assettype.dbserver")) {
            assetTypeSuffix = "Database";
        } else if (assetType.equals("esm.common.assettype.disk")) {
            assetTypeSuffix = "Disk";
        } else if (assetType.equals("esm.common.assettype.filesystem")) {
            assetTypeSuffix = "FileSystem";
        } else if (assetType.equals("esm.common.assettype.host")) {
            assetTypeSuffix = "Host";
        }  else if (assetType.equals("esm.common.assettype.lun")) {
            assetTypeSuffix = "Lun";
        } else if (assetType.equals("esm.common.assettype.switch")) {
            assetTypeSuffix = "Switch";
        } else if (assetType.equals("esm.common.assettype.volume")) {
            assetTypeSuffix = "Volume";
        } else if (assetType.equals("esm.common.assettype.volumegroup")) {
            assetTypeSuffix = "VolumeGroup";
        } else {
            assetTypeSuffix = "Unknown";
        }

        reportComparisonSuffix = reportKeyBase + assetTypeSuffix;

        // reportComparisonSuffix is something like, "ESM.Table.AssetType.Switch"
        // decorating this string with the selectedColumn adds the last piece,
        // - the specific column info
        reportComparisonSuffix += "." + selectedColumn;


        return reportComparisonSuffix;
    }

    /**
    * @return the new first Data object contained in the modelbean.
    * update data object (either with message or data returned from dm)
    *
    */
    public Data createChartDataXML() throws ModelBeanException {
        // This method works in two passes. With refresh false, it captures the session, page,
        // assets and asset type, loads the columns and returns null. After executeAction sets
        // refresh, the next call builds the chart.
        Data data = new Data();

        FrameworkContext frameworkContext = getPresentationTierContext();
        if (!refresh) {
            // called during about to render cycle
            sessionID = frameworkContext.getSessionID();
            pageName = frameworkContext.getCurrentPageName();
            String esmops_NavAssId = (String) frameworkContext.get("esmNavAssetId");
            if (esmops_NavAssId != null && esmops_NavAssId.length() != 0) {
                esmops = new String[1];
                esmops[0] = esmops_NavAssId;
            } else {
                // Without a navigation asset id, every selected table row becomes one asset; zero
                // rows gives an empty array.
                Vector selectedRows = frameworkContext.getSelectedRowIdList();
                int select_length = selectedRows.size();
                esmops = new String[select_length];
                for (int i = 0; i < select_length; i++) {
                    esmops[i] = (String) selectedRows.elementAt(i);
                }
            }
            assetType = (String) frameworkContext.get("esmNavAssetType");

            // Loads the columns so selectedColumn has a default before the chart pass.
            getChartableColumns(assetType);

            return null;
        }

        // Cleared so that a later render without an action captures the context again.
        refresh = false;

        String titleString = englishText(assetType);
        String headerString = englishText(xlateSelectedColumn(selectedColumn,assetType));
        String footerString = NO_DATA;

        PointLabelInfo pointLabelInfo = new PointLabelInfo();
        ChartLabelInfo chartLabelInfo = null;
        SeriesInfo seriesInfo = null;
        List returnList = null;

        try {
            DataHelper dataHelper = DataHelperImpl.getDataHelper();
            ChartID chartID = new ChartID(sessionID, pageName, assetType, selectedColumn, esmops);

            // The ChartID is placed in the context so other code in the request can find this
            // chart's data session.
            getPresentationTierContext().put("CHART_ID", chartID);

            // applyFormatters(true) supports plugging in output formatters
            dataHelper.getSession(chartID).applyFormatters(true);
            returnList = dataHelper.getSession(chartID).getData();


        } catch (Exception ex) {
            // Basically, if we have not selected anything, or if
            // "No Data Available For Display", MAKE SURE THE SEVERE MSG
            // IS NOT ISSUED.
            if (!NO_SELECTION.equals(selectedColumn)) {
                // No severe trace is logged when no column is selected. In that case the footer
                // stays NO_DATA.
                tracer.severeESM(this,
                  "unable to chart. " +
                  "SessionId = " + sessionID +
                  "; pageName = " + pageName +
                  "; assetType = " + assetType +
                  "; selectedColumn = " + selectedColumn +
                  "; number of assets = " + esmops.length,
                  ex);
                footerString = "esm.popup.chart.exception " + ex.getMessage();
            }
        }

        // Empty or failed results still produce one unlabelled series with one blank YData. The
        // footer keeps NO_DATA or the exception text.
        if ((returnList == null) || (returnList.size() == 0)) {
            // Equivalent of 'No Data Available For Display'.
            // For now, use agreed upon default.
            // Borrowing that to mean empty data structure.
            if (returnList == null)
                returnList = new ArrayList();
            SeriesInfo defaultSeriesInfo  = new SeriesInfo();
            defaultSeriesInfo.setSeriesLabel("");
            // need at least one YDATA...
            defaultSeriesInfo.addYData(new YData());

            data.addSeriesInfo(defaultSeriesInfo);
        } else {
            // if there was data, don't pass on Exception text as footer
            footerString = "";
        }


        // Each result map becomes one series holding a single value. A missing label becomes
        // "seriesLabel - n", counting from 1.
        Iterator iterator = returnList.iterator();
        int series = 0;
        while (iterator.hasNext()) {
            series++;

            Map tempMap = (Map) iterator.next();
            seriesInfo = new SeriesInfo();

            // Note, series label
            String seriesLabel = (String) tempMap.get("SeriesLabel");
            if (seriesLabel == null) {
                seriesLabel = "seriesLabel - " + series;
            }
            seriesInfo.setSeriesLabel(seriesLabel);


            Object yDataValue = tempMap.get("YData");
            String yData;
            // A missing or unparseable YData charts as 0. For example, "12.5" gives 12.5 and "n/a"
            // gives 0.
            if (yDataValue == null)
                yData = "0";
            else
                yData = yDataValue.toString();

            double yVal = 0;

            try {
                yVal = Double.parseDouble(yData);
            } catch(NumberFormatException nfe) {
                yVal = 0;
            }

            // Create a YData of type YData.
            YData ydata = null;
            ydata = new YData();
            ydata.setContent(yVal);

            seriesInfo.addYData(ydata);


            data.addSeriesInfo(seriesInfo);
        }


        // One point label, the asset type title, is shared by all series.
        pointLabelInfo.addPointLabel(titleString);
        data.setPointLabelInfo(pointLabelInfo);

        chartLabelInfo = new ChartLabelInfo();
        chartLabelInfo.setHeader(headerString);
        chartLabelInfo.setFooter(englishText(footerString));
        chartLabelInfo.setXAxis(englishText("esm.popup.chart.assets"));
        chartLabelInfo.setYAxis("");

        data.setChartLabelInfo(chartLabelInfo);


        return data;
    }

    /**
     * refresh is set for every command, so the next createChartDataXML builds the chart, not just
     * the capture pass.
     */
    public FrameworkMessage executeAction() {
        // need to keep track of which action from a preference/label list
        String cmdName = getPresentationTierContext().getActionComponentName();

        FrameworkMessage fm = new FrameworkMessage();

        // refresh can mean either refresh the chart, or handle the click
        // of an action button.
        refresh = true;

        // WARNING - can use FrameworkUtils.preferLabelMatches, but need to
        // respect case and exact match.

        if ("chart".equals(cmdName)) {
            // Applies the submitted "chartColumn" value to the cached options of the current asset
            // type.
            updateColumnSelection(assetType);
        } else if (cmdName.equals("export")) {

        	Action action = new Action();
            Target target = new Target();
            target.setType(TargetTypeType.POPUP);
            target.setContent("esm.export.page");
            action.setTarget(target);
            action.setInContext(true);
            action.setWindowName("esm.popup.export.exportConfiguration");
            action.setWindowGeometry("'width=600, height=400,menubar=no,toolbar=no,resizable=yes,scrollbars=yes'");

            ActionAttribute actionAttribute =
              new ActionAttribute();
            actionAttribute.setAttributeName("EXPORT_ACTION");
            // EXPORT_CCHART distinguishes this chart export from the EXPORT_TABLE export in
            // Actions.EXPORT.
            actionAttribute.setAttributeValue("EXPORT_CCHART");

            ActionAttributeArray actionAttributeArray =
              new ActionAttributeArray();
            actionAttributeArray.addActionAttribute(actionAttribute);
            action.setActionAttributeArray(actionAttributeArray);

            fm.setAction(action);
        }


        return fm;
    }

    protected String getChartType() {
        return "BAR";
    }

    protected String getAssetType() {
        // Returns the cached type during request processing or after an action. Otherwise it
        // rereads esmNavAssetType from the context and caches it.
        if (((refresh) || (phase == PHASE_REQUEST)) && (assetType != null))
            return assetType;

        assetType = (String) getPresentationTierContext().get("esmNavAssetType");
        return assetType;
    }

}
