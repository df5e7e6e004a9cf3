/*
 * Renders the performance report page: a report-type menu (current or hourly), a view menu (I/O or
 * megabytes) and a table of read and write figures, with a per-volume filter. The report type,
 * view mode, volume and asset ID are read from request parameters, fall back to page-session
 * attributes, and beginDisplay stores them back into the page session. getResult fetches the
 * performance data once per bean, and the fetched data drives both the filter options and the
 * table rows. The table model is built lazily, and its columns depend on the report type at the
 * time it is first built. Each of the three menu links redirects to this page with a query string
 * built from the current menu selections, which starts a new request with fresh state.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DateUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Debug;
import com.sun.netstorage.mgmt.fm.storade.ui.util.TableUtil;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * <p>This class is used to render the Performance Page.
 */
public class PerformanceViewBean extends UIMastHeadViewBeanBase {

    public static final String PAGE_NAME = "Performance";

    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/Performance.jsp";

    /**
     * This is the page title
     */
    static final String PAGE_TITLE = "page.title.performance1";

    /**
     * This the volume 'bookmark'
     */
    private static final String VOLUME_KEY = "volume.";

    /* Child components. */

    /* Static text label
     */
    static final String CHILD_REPORT_LABEL = "ReportLabel";

    /* ReportMenu
     */
    static final String CHILD_REPORT_MENU = "ReportMenu";

    /* ReportMenuHref
     */
    static final String CHILD_REPORT_MENU_HREF = "ReportMenuHref";

    /* Static text label
     */
    static final String CHILD_VIEW_LABEL = "ViewLabel";

    /* ViewMenu
     */
    static final String CHILD_VIEW_MENU = "ViewMenu";

    /* ViewMenuHref
     */
    static final String CHILD_VIEW_MENU_HREF = "ViewMenuHref";

    /* Actiontable
     */
    static final String CHILD_TABLE  = "PerformanceTable";

    /* Filter
     */
    static final String CHILD_FILTERMENU = "FilterMenu";

    /* FilterMenuHref
     */
    static final String CHILD_FILTERMENU_HREF = "FilterMenuHref";

    /**
     * Fixed report type field
     */
    private static final String REPORT_CURRENT =
        "asset.details.performance.option.current";
    private static final String REPORT_HOURLY =
        "asset.details.performance.option.average";

    static final String REPORT_TYPE_CURRENT = "C";
    static final String REPORT_TYPE_HOURLY  = "H";

    /**
     * Fixed view data field
     */
    private static final String IO_VIEW =
        "asset.details.performance.option.io";
    private static final String MB_VIEW =
        "asset.details.performance.option.meg";

    static final String VIEW_DATA_IO = "io";
    static final String VIEW_DATA_MEG = "meg";

    /**
     * Created on first use by getTableModel and shared by child registration, child creation and
     * beginDisplay.
     */
    private CCActionTableModel tableModel;

    /**
     * Cached performance data for this bean instance; getResult loads it on first access.
     */
    private PerformanceResultDocument.PerformanceResult result;

    /**
     * Creates a new PerformanceViewBean object.
     */
    public PerformanceViewBean() {
        // Registers the page under its name and its JSP.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * register components
     */
    protected void subRegisterChildren() {
        // Static text
        registerChild(CHILD_REPORT_LABEL, CCStaticTextField.class);
        registerChild(CHILD_REPORT_MENU, CCDropDownMenu.class);
        registerChild(CHILD_REPORT_MENU_HREF, CCHref.class);
        registerChild(CHILD_VIEW_LABEL, CCStaticTextField.class);
        registerChild(CHILD_VIEW_MENU, CCDropDownMenu.class);
        registerChild(CHILD_VIEW_MENU_HREF, CCHref.class);
        // The table child is a CCActionTable, but subCreateChild builds it from the lazily created
        // table model.
        registerChild(CHILD_TABLE, CCActionTable.class);
        registerChild(CHILD_FILTERMENU_HREF, HREF.class);

        // add child components to ActionTable
        getTableModel().registerChildren(this);
    }

    /**
     * create children
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_REPORT_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);

            return child;
        } else if (name.equals(CHILD_REPORT_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            CCOption [] opts = new CCOption[2];
            opts[0] = new CCOption(REPORT_CURRENT, REPORT_CURRENT);
            opts[1] = new CCOption(REPORT_HOURLY, REPORT_HOURLY);
            OptionList viewOptions = new OptionList(opts);
            //Reset options to Child
            child.setOptions(viewOptions);

            // Preselects the option matching the current report type; any value other than "C"
            // selects the hourly option.
            if (REPORT_TYPE_CURRENT.equals(getReportType())) {
                child.setValue(REPORT_CURRENT);
            } else {
                child.setValue(REPORT_HOURLY);
            }
            return child;
        } else if (name.equals(CHILD_REPORT_MENU_HREF)) {
            CCHref child = new CCHref(this, name, null);

            return child;
        } else if (name.equals(CHILD_VIEW_LABEL)) {

            CCLabel child = new CCLabel(this, name, null);

            return child;
        } else if (name.equals(CHILD_VIEW_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            CCOption [] opts = new CCOption[2];
            opts[0] = new CCOption(IO_VIEW, IO_VIEW);
            opts[1] = new CCOption(MB_VIEW, MB_VIEW);
            OptionList viewOptions = new OptionList(opts);
            //Reset options to Child
            child.setOptions(viewOptions);

            // Any view mode other than "io" preselects the megabytes option.
            if (VIEW_DATA_IO.equals(getViewDataMode())) {
                child.setValue(IO_VIEW);
            } else {
                child.setValue(MB_VIEW);
            }
            return child;
        } else if (name.equals(CHILD_VIEW_MENU_HREF)) {
            CCHref child = new CCHref(this, name, null);

            return child;
        } else if (name.equals(CHILD_TABLE)) {
            CCActionTable child = new CCActionTable(this, getTableModel(), name);

            return child;
        } else if (name.equals(CHILD_FILTERMENU_HREF)) {
            HREF child = new HREF(this, name, null);

            return child;
        } else if (getTableModel().isChildSupported(name)) {
            // Children named by the table model are created by the model, and only FilterMenu gets
            // further setup here.
            View v = getTableModel().createChild(this, name);

            // populate filter
            if (name.equals("FilterMenu")) {
                OptionList options = new OptionList();
                CCDropDownMenu filter = (CCDropDownMenu) v;
                // Calling getResult here may trigger the data fetch during child creation, before
                // beginDisplay runs.
                String[] volumes =
                    PerformanceDataHelper.getVolumes(getResult());

                if (volumes != null) {
                    for (int i = 0; i < volumes.length; i++) {
                        // The option label is the plain volume name and the value carries the
                        // prefix. For example, "vol1" is stored as "volume.vol1", which lets the
                        // redirect recognise a real volume selection.
                        options.add(volumes[i], VOLUME_KEY + volumes[i]);
                        if ((getVolume() != null) &&
                            (getVolume().equals(VOLUME_KEY + volumes[i]))) {
                            // Preselects the volume that was chosen on the previous request.
                            filter.setValue(getVolume());
                        }
                    }
                }
                filter.setOptions(options);
            }
            return v;
        }

        return null;
    }

    /**
     * Builds the table definition string from TableUtil pieces. The date column appears only for
     * the hourly report ("H"), because current data has no hour rows.
     */
    private CCActionTableModel getTableModel() {
        if (tableModel == null) {
            StringBuffer buf = new StringBuffer();

            buf.append(TableUtil.addTableHeader());
            buf.append(TableUtil.addFilter());

            if (REPORT_TYPE_HOURLY.equals(getReportType())) {
                buf.append(TableUtil.addDate1Column("dateCol", PerformanceDataHelper.DATE));
            }
            buf.append(TableUtil.addLeftTextColumn("unitCol", PerformanceDataHelper.UNIT));
            buf.append(TableUtil.addFloatColumn("readCol", PerformanceDataHelper.READ));
            buf.append(TableUtil.addFloatColumn("writeCol", PerformanceDataHelper.WRITE));
            buf.append(TableUtil.addTableFooter());

            tableModel = new CCActionTableModel(buf.toString());
            tableModel.setActionValue("dateCol", "table.header.time");
            tableModel.setActionValue("unitCol",
                                      "asset.details.table.title.performance.unit");
            tableModel.setActionValue("readCol",
                                      "asset.details.table.title.performance.read");
            tableModel.setActionValue("writeCol",
                                      "asset.details.table.title.performance.write");
            // Rows sort by unit name first and then by date, both ascending, so each volume's
            // hours are grouped together in time order.
            tableModel.setSecondarySortName(PerformanceDataHelper.DATE);
            tableModel.setSecondarySortOrder("ascending");
            tableModel.setPrimarySortName(PerformanceDataHelper.UNIT);
            tableModel.setPrimarySortOrder("ascending");
        }

        return tableModel;
    }

    private String getReportType() {
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        // A request parameter takes precedence over the page-session value. If neither is present,
        // the current report ("C") is the default.
        String reportType = request.getParameter("report_type");

        if (reportType == null) {
            reportType = (String) getPageSessionAttribute("report_type");
        }

        if (reportType == null) {
            reportType = REPORT_TYPE_CURRENT; // default
        }

        return reportType;
    }

    private String getViewDataMode() {
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        // The request parameter wins over the page session; without either, the I/O view is the
        // default.
        String viewData = request.getParameter("view_data");

        if (viewData == null) {
            viewData = (String) getPageSessionAttribute("view_data");
        }

        if (viewData == null) {
            viewData = VIEW_DATA_IO; // default view
        }

        return viewData;
    }

    /**
     * Holds the prefixed filter value, such as "volume.vol1"; it is cached for the life of the
     * bean once it is read.
     */
    private String volume = null;

    private String getVolume() {
        if (volume == null) {
            HttpServletRequest request =
                RequestManager.getRequestContext().getRequest();

            volume =
                request.getParameter("volume");

            if (volume == null) {
                // Falls back to the page session, where beginDisplay stored the value; it stays
                // null if neither source has one, which means no volume filter.
                volume = (String) getPageSessionAttribute("volume");
            }
        }
        return volume;
    }

    // remove the volume 'bookmark'
    private String getVolumeName() {
        String volumeName = getVolume();

        if (volumeName != null) {
            // Strips the prefix. For example, "volume.vol1" minus the 7 characters of "volume."
            // gives "vol1", the unit name the helper filters on.
            volumeName = volumeName.substring(VOLUME_KEY.length());
        }
        return volumeName;
    }

    private PerformanceResultDocument.PerformanceResult getResult() {
        if (result == null) {
            HttpServletRequest request =
                RequestManager.getRequestContext().getRequest();
            String assetID = request.getParameter("assetID");

            if (assetID == null) {
                assetID = (String) getPageSessionAttribute("assetID");
            }
            // The asset ID is resolved the same way as the other settings, and the fetch also
            // takes the current report type and view mode, so the data matches the selected menus.
            result =
                Getter.getPerformanceResult(assetID, getReportType(),
                                            getViewDataMode());
        }
        return result;
    }

    /**
     * This method sets the date format mask for the performance table
     */
    public boolean beginChildDisplay(ChildDisplayEvent event) {
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        // Falls back to the JVM default locale when the request has none.
        Locale locale = request.getLocale();

        if (locale == null) {
            locale = Locale.getDefault();
        }
        String childName = event.getChildName();

        // Only the date column's text field gets a format mask, the medium date mask for the
        // request locale.
        if (PerformanceDataHelper.DATE.equals(childName)) { // Date
            CCStaticTextField textField =
                (CCStaticTextField)getChild(childName);
            String formatMask = DateUtil.getMediumFormatMask(locale);

            textField.setFormatMask(formatMask);
        }
        return true;
    }

    /*
     * This method populates the performance table.
     */
    public void beginDisplay(DisplayEvent event) {
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        Locale locale = request.getLocale();

        if (locale == null) {
            locale = Locale.getDefault();
        }
        String assetID = request.getParameter("assetID");

        if (assetID == null) {
            assetID = (String) getPageSessionAttribute("assetID");
        }
        // Stores each resolved setting back into the page session. The menu handlers read the
        // asset ID only from the session, and the next request falls back to these values when a
        // parameter is absent.
        setPageSessionAttribute("assetID", assetID);
        Debug.println("Performance - assetID/key: " + assetID);

        String viewData = getViewDataMode();

        setPageSessionAttribute("view_data", viewData);
        String reportType = getReportType();

        setPageSessionAttribute("report_type", reportType);
        String volume = getVolume();

        setPageSessionAttribute("volume", volume);
        String name = null;

        // populate table for volume if there's asset (key)
        if ((assetID != null) && (getResult() != null)) {
            name = PerformanceDataHelper.getName(getResult());
            // Passes the unprefixed volume name; a null name lets every unit through.
            PerformanceDataHelper.populatePerformanceTable(getResult(),
                                                           getVolumeName(), getTableModel(), locale);
        }

        if (name != null) {
            // The title resource takes the device name as its single argument.
            setPageTitle(PAGE_TITLE, new String[] { name });
        }
        // Called last so the base class renders with the populated table and the final title.
        super.beginDisplay(event);
    }

    // redirect URL
    public void handleFilterMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // All three menu links share one redirect, so changing any menu resubmits every selection.
        handleViewMenuHrefRequest(event);
    }

    // redirect URL
    public void handleReportMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        handleViewMenuHrefRequest(event);
    }

    // redirect URL
    public void handleViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        RequestContext requestContext = event.getRequestContext();
        String assetID = (String) getPageSessionAttribute("assetID");
        // A missing menu value becomes an empty string, which the checks below treat as "not the
        // first option".
        String volume = ((getDisplayFieldValue("FilterMenu") != null) ?
                         (String) getDisplayFieldValue("FilterMenu") : "");
        String viewValue = ((getDisplayFieldValue("ViewMenu") != null) ?
                            (String) getDisplayFieldValue("ViewMenu") : "");
        String reportValue = ((getDisplayFieldValue("ReportMenu") != null) ?
                              (String) getDisplayFieldValue("ReportMenu") : "");

        String view = null;

        // Only the exact I/O option text maps to "io"; anything else, including an empty value,
        // maps to "meg".
        if (IO_VIEW.equals(viewValue)) {
            view = "view_data=" + VIEW_DATA_IO;
        } else {
            view = "view_data=" + VIEW_DATA_MEG;
        }
        String report = null;

        // Likewise, only the current-report option maps to "C", and everything else maps to "H".
        if (REPORT_CURRENT.equals(reportValue)) {
            report = "report_type=" + REPORT_TYPE_CURRENT;
        } else {
            report = "report_type=" + REPORT_TYPE_HOURLY;
        }
        // The target looks like
        // "/<app>/reports/Performance?assetID=...&view_data=io&report_type=C&volume=volume.vol1".
        String url = "/" + Connection.getAppName() + "/reports/" + PAGE_NAME;

        url += "?" + "assetID=" + urlencode(assetID);
        url += "&" + view;
        url += "&" + report;
        // The volume parameter is added only for a prefixed option value, so no volume parameter
        // is sent when nothing is selected.
        if ((volume != null) && (volume.startsWith(VOLUME_KEY))) {
            url += "&" + "volume=" + urlencode(volume);
        }

        // Redirecting makes the browser issue a fresh request, which builds a new bean with empty
        // caches.
        requestContext.getResponse().sendRedirect(url);
    }
}
