package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.datahelper.ChartID;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.taglib.WizardConditionalLoadingTag;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 *  A model bean common to table export and chart export. Uses different actions based on
 *  if a table or chart was exported.
 *
 */
public class ESMExportModelBean extends ContextualModelBean implements Serializable, FrameworkActionHandler, ConfigSectionActionHandler {

    /**
     * Static but reassigned by every constructor, so all instances share whichever tracer was
     * created last.
     */
    private static ESMTracer tracer = null;
    private String selectedFormat = null;
    /**
     * Transient, so it is not rebuilt when the bean is deserialized and stays null after that.
     */
    private transient PropertyChangeSupport propertySupport;
    private static String EXPORT_BUTTON = "esm.popup.export.button";
    private static String CLOSE_BUTTON = "esm.button.close";
    private ArrayList radioList;
    private String radioSelection;
    /**
     * All three export kinds redirect to this servlet with their parameters in the query string.
     */
    private static String TARGET_CONTENT = "/frameworkweb/servlet/ESMExportServlet";
    /**
     * Filled by the framework with each popup component's value; executeAction scans it for the
     * chosen format.
     */
    private HashMap componentValueMap = new HashMap();
    private boolean chartExportSelected = false;

    /** This method stores the components and its values shown on the popup into a hashmap
     *
     */
    public void setComponentValue(String component, Object value) {
        componentValueMap.put(component, value);
    }

    /**
     * Construct an unconfigured Model Bean.
     *
     * @param context The FrameworkContext to use
     */
    public ESMExportModelBean(FrameworkContext context) {
        super(context);
        propertySupport = new PropertyChangeSupport(this);
        tracer = new ESMTracer(this.getClass().getName());
    }

    /**
     *  setter method for the radio button render
     */
    public void setRadio(String radio) {
        radioSelection  = radio;
    }

    /**
     *  getter method for the radio button render
     */
    public String getRadioSelection() {
        return radioSelection;
    }

     /**
     *  setter method for the radio button render
     */
    public void setRadioSelection(String radio) {
        radioSelection  = radio;
    }

    /**
     *  Generates the radio button list
     */
     public ArrayList getRadio() {
        // Defaults to the first option so exactly one radio button is preselected.
        if (radioSelection == null) {
            radioSelection = "esm.popup.export.radio.value1";
        }

        // Built once and cached; a later change to radioSelection does not move the selected mark.
        if (radioList == null) {
            radioList = new ArrayList();
            // Two options, numbered 1 and 2; value1 maps to XML and value2 to CSV in
            // executeAction.
            for (int i = 1; i < 3; i++) {
                Option radio = new Option();
                radio.setLabel("esm.popup.export.radio.label" + i);
                radio.setValue("esm.popup.export.radio.value" + i);
                // Make radio setSelected(true) for the
                // option selected by user
                if (radioSelection.equals("esm.popup.export.radio.value" + i)) {
                    radio.setSelected(true);
                }
                radioList.add(radio);
            }
        }
        return radioList;
    }

    public FrameworkMessage executeAction() {
        tracer.entering(this);
        FrameworkMessage usersMessage = new FrameworkMessage();

        //This code selects the export format
        for (Iterator i = componentValueMap.keySet().iterator(); i.hasNext(); ) {
            String keys = (String)i.next();
            // Every stored value must be non-null, since toString is called on each one.
            String value = componentValueMap.get(keys).toString();
            // check if selected radiobutton is XML
            if (value.equals("esm.popup.export.radio.value1")) {
                // If no component holds a format value, selectedFormat keeps its earlier value,
                // null on first use, and "null" is sent to the servlet.
                selectedFormat = "XML";
            }
            // check if selected radiobutton is CSV
            if (value.equals("esm.popup.export.radio.value2")) {
                selectedFormat = "CSV";
            }
        }

        //This code determines if the source of call to this bean is from export table data or export chart data
        String exportType = (String)getPresentationTierContext().get("EXPORT_ACTION");

        // make sure we clicked on the export and not close button
        if (getPresentationTierContext().getActionComponentName().equals(EXPORT_BUTTON)) {

              // export action is attached with a table export
                if (exportType.equals("EXPORT_TABLE")) {
                    // The table export needs the UID stored by the table under "customViewId";
                    // only its fields go into the request.
                    UID uid = (UID)getPresentationTierContext().get("customViewId");
                    tracer.infoESM(this, "uid is " + uid);
                    String session = uid.getSession();
                    String pageName = uid.getUIPageName();
                    String reportName = uid.getReportName();
                    // The numeric report type is sent as text, e.g. 2 becomes "reportType=2".
                    String reportType = String.valueOf(uid.getReportType());

                    //create the target servlet action with all parameters
                    StringBuffer requestAsString = new StringBuffer();
                    requestAsString.append(TARGET_CONTENT);
                    requestAsString.append("?");
                    requestAsString.append("actionName=");
                    requestAsString.append(exportType);
                    requestAsString.append("&");
                    requestAsString.append("selectedFormat=");
                    requestAsString.append(selectedFormat);
                    requestAsString.append("&");
                    requestAsString.append("session=");
                    requestAsString.append(session);
                    requestAsString.append("&");
                    requestAsString.append("uiPageName=");
                    requestAsString.append(WizardConditionalLoadingTag.encodeParam(pageName));
                    requestAsString.append("&");
                    requestAsString.append("reportName=");
                    requestAsString.append(WizardConditionalLoadingTag.encodeParam(reportName));
                    requestAsString.append("&");
                    requestAsString.append("reportType=");
                    requestAsString.append(reportType);
                    // Page and report names are URL encoded so that "&" or "=" in them does not
                    // change the parameters the servlet sees.
                    String requestString = requestAsString.toString();

                    // create the action
                    Action exportTableCSV = new Action();
                    // create the redirect target to the export servlet
                    Target exportTableTarget = new Target();
                    exportTableTarget.setType(TargetTypeType.REDIRECT);
                    // use the servlet request as the target content
                    exportTableTarget.setContent(requestString);
                    // set the target to the action object
                    exportTableCSV.setTarget(exportTableTarget);
                    // set the action to the message object
                    usersMessage.setAction(exportTableCSV);
                    requestAsString = null;
                }
                if (exportType.equals("EXPORT_HCHART")) {
                    // Chart exports read the ChartID stored under "CHART_ID" instead of building
                    // one here.
                    ChartID chartid = (ChartID)getPresentationTierContext().get("CHART_ID");
                    tracer.infoESM(this, "********************the chartid id "+chartid);
                    String session = chartid.getSession();
                     tracer.infoESM(this, "***********the session is "+session);
                    String pageName = chartid.getUIPageName();

                    // assetType
                    String assetType = chartid.getAssetType();
                    // chartColumn
                    String chartColumn = chartid.getChartColumn();
                    //assetList
                    String[] assetlist = chartid.getAssetList();
                    // consolidation type
                    String consolidationType = chartid.getConsolidationType();
                    // date range
                    // start date
                    Date startdate = chartid.getStartDate();
                    // end date
                    Date enddate = chartid.getEndDate();
                    tracer.infoESM(this, "************the consolidation type in export is "+consolidationType);
                    // extract the long value of dates
                    long startDateLong = startdate.getTime();
                    long endDateLong = enddate.getTime();
                    // convert the long values to string to pass to servlet
                    String sdate = String.valueOf(startDateLong);
                    String edate = String.valueOf(endDateLong);

                    //create the target servlet action with all parameters
                    StringBuffer requestAsString = new StringBuffer();
                    requestAsString.append(TARGET_CONTENT);
                    requestAsString.append("?");
                    requestAsString.append("actionName=");
                    requestAsString.append(exportType);
                    requestAsString.append("&");
                    requestAsString.append("selectedFormat=");
                    requestAsString.append(selectedFormat);
                    requestAsString.append("&");
                    requestAsString.append("session=");
                    requestAsString.append(session);
                    requestAsString.append("&");
                    requestAsString.append("uiPageName=");
                    requestAsString.append(WizardConditionalLoadingTag.encodeParam(pageName));
                    requestAsString.append("&");
                    requestAsString.append("assetType=");
                    requestAsString.append(assetType);
                    requestAsString.append("&");
                    requestAsString.append("chartColumn=");
                    requestAsString.append(chartColumn);
                    requestAsString.append("&");
                    requestAsString.append("startDate=");
                    requestAsString.append(sdate);
                    requestAsString.append("&");
                    requestAsString.append("endDate=");
                    requestAsString.append(edate);
                    requestAsString.append("&");
                    requestAsString.append("consolidationType=");
                    requestAsString.append(consolidationType);
                    requestAsString.append("&");

                    // attach the asset list to requestString
                    for (int k = 0; k < assetlist.length; k++) {
                        requestAsString.append("assetList=");
                        requestAsString.append(WizardConditionalLoadingTag.encodeParam(assetlist[k]));
                        requestAsString.append("&");
                    }
                    String requestString = requestAsString.toString();

                    // create the action
                    Action exportTableCSV = new Action();
                    // create the redirect target to the export servlet
                    Target exportTableTarget = new Target();
                    exportTableTarget.setType(TargetTypeType.REDIRECT);
                    // use the servlet request as the target content
                    exportTableTarget.setContent(requestString);
                    // set the target to the action object
                    exportTableCSV.setTarget(exportTableTarget);
                    // set the action to the message object
                    usersMessage.setAction(exportTableCSV);
                    requestAsString = null;
                }

                // for consolidated chart export
                if (exportType.equals("EXPORT_CCHART")) {
                    ChartID chartid = (ChartID)getPresentationTierContext().get("CHART_ID");
                    tracer.infoESM(this, "********************the chartid id "+chartid);
                    String session = chartid.getSession();
                    tracer.infoESM(this, "***********the session is "+session);
                    String pageName = chartid.getUIPageName();
                    // assetType
                    String assetType = chartid.getAssetType();
                     // chartColumn
                    String chartColumn = chartid.getChartColumn();
                    //assetList
                    String[] assetlist = chartid.getAssetList();

                     //create the target servlet action with all parameters
                    StringBuffer requestAsString = new StringBuffer();
                    requestAsString.append(TARGET_CONTENT);
                    requestAsString.append("?");
                    requestAsString.append("actionName=");
                    requestAsString.append(exportType);
                    requestAsString.append("&");
                    requestAsString.append("selectedFormat=");
                    requestAsString.append(selectedFormat);
                    requestAsString.append("&");
                    requestAsString.append("session=");
                    requestAsString.append(session);
                    requestAsString.append("&");
                    requestAsString.append("uiPageName=");
                    requestAsString.append(WizardConditionalLoadingTag.encodeParam(pageName));
                    requestAsString.append("&");
                    requestAsString.append("assetType=");
                    requestAsString.append(assetType);
                    requestAsString.append("&");
                    requestAsString.append("chartColumn=");
                    requestAsString.append(chartColumn);
                    requestAsString.append("&");
                    // attach the asset list to requestString
                    for (int k = 0; k < assetlist.length; k++) {
                        requestAsString.append("assetList=");
                        requestAsString.append(WizardConditionalLoadingTag.encodeParam(assetlist[k]));
                        requestAsString.append("&");
                    }
                    String requestString = requestAsString.toString();
                    // create the action
                    Action exportTableCSV = new Action();
                    // create the redirect target to the export servlet
                    Target exportTableTarget = new Target();
                    exportTableTarget.setType(TargetTypeType.REDIRECT);
                    // use the servlet request as the target content
                    exportTableTarget.setContent(requestString);
                    // set the target to the action object
                    exportTableCSV.setTarget(exportTableTarget);
                    // set the action to the message object
                    usersMessage.setAction(exportTableCSV);
                    requestAsString = null;
                 }
            }
        //always set this
        tracer.exiting(this);
        return usersMessage;
    }

   /**
     *  gets the value types set to the ESMChartID object
    */
    private ChartID getChartID() {
        // session
        String session = getPresentationTierContext().getSessionID();
        // UI pageName
        String uiPageName = getPresentationTierContext().getCurrentPageName();
        //charcolumn
        String chartColumn = (String)getPresentationTierContext().get("ESM_CHART_CHARTCOLUMNVALUE");
        //consolidation type
        String chartFrequency = (String)getPresentationTierContext().get("ESM_CHART_CHARTFREQUENCYVALUE");
        // start date
        Date startdate = (Date)getPresentationTierContext().get("ESM_CHART_STARTDATEVALUE");
        // end date
        Date enddate = (Date)getPresentationTierContext().get("ESM_CHART_ENDDATEVALUE");
        // asset type
        String assetType = (String)getPresentationTierContext().get("esmNavAssetType");
        // asset list
        String[] assetList = new String[getPresentationTierContext().getSelectedRowIdList().size()];
        // The asset list array is sized by the selected row count but its entries are never
        // filled, so every element is null.
        ChartID chartId = new ChartID(session, uiPageName, assetType, chartColumn, assetList, chartFrequency, startdate, enddate);

        return chartId;
    }


}
