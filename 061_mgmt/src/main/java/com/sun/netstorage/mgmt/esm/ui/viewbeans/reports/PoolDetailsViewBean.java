package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.ComboBox;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the <code>PoolDetailsViewBean</code> class where it is used to
 * handle the presentation logic for the Pool Details page.
 */
public final class PoolDetailsViewBean extends UIMastHeadViewBeanBase {

    // Page name
    public static final String PAGE_NAME = "PoolDetails";
    public static final String DEFAULT_DISPLAY_URL =
    "/jsp/reports/PoolDetails.jsp";

// child view names
    public static final String CHILD_ALERT = "Alert";
    public static final String CHILD_STATIC_TEXT = "StaticText";
    public static final String CHILD_DETAILS_TEXT = "DetailsText";
    public static final String CHILD_SUBREPORTS_TEXT = "SubreportsText";
    public static final String CHILD_DETAILS_TABLE = "PoolDetailsTable";
    public static final String CHILD_REPORT_TABLE = "ReportTable";

    /**
     * name of the page action combo box
     */
    public static final String CHILD_PAGE_ACTION_COMBO = "PageActionCombo";



    // declare the models for the tables;
    private CCActionTableModel detailsModel = new CCActionTableModel(
    RequestManager.getRequestContext().getServletContext(),
    "/xml/table/PoolDetailsTable.xml");

    private CCActionTableModel reportModel = new CCActionTableModel(
    RequestManager.getRequestContext().getServletContext(),
    "/xml/table/PoolDetailsReportTable.xml");

    /**
     * Creates the view bean and sets the table column headings.
     */
    public PoolDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        initModel();
    }

    /**
     * Runs from the constructor, so both table models have their headings before any child table
     * is created from them.
     */
    private void initModel() {
// initialize model

        // set the headings
        String[] reportHeadings =
        new String[]{"Type (LUNs)", "Alarm (Icon,severity, (#)", "Quantity"};
        for (int i = 0; i < reportHeadings.length; i++) {
            // Heading keys are Col0, Col1 and Col2, one per entry in reportHeadings. Adding a
            // heading without a matching column in the table XML gives it nothing to label.
            reportModel.setActionValue("Col" + i, reportHeadings[i]);
        }


        // set the headings
        String[] detailsHeadings =
        new String[]{"Property", "Value"};
        for (int i = 0; i < detailsHeadings.length; i++) {
            // The details table uses the Details-Col prefix, so its headings stay apart from the
            // report table's Col keys.
            detailsModel.setActionValue("Details-Col" + i, detailsHeadings[i]);
        }
    }


    /**
     * This method is a  hook which subclasses can use to setup their child
     * views. Subclasses of View use a set of child views (typically one per
     * HTML tag), and those childviews can in turn have their own childviews
     * and so on recursively forming a single view hierarchy which is
     * responsible for rendering the HTML for a single request. All of the
     * children desired must be registered with their parents so that events
     * can be dispatched to them during the processing of the request. The
     * contract with the <code>registerChildren()</code> method is to call
     * the internal
     * <code>RegisterChild</code> on each of its immediate children (and not call
     * <code>RegisterChild</code> on its
     * grandchildren, since they are only known to the immediate children)
     */
    protected final void subRegisterChildren() {
        // Each child class is loaded once and kept in a static field; later registrations reuse
        // the cached Class object.
        registerChild(CHILD_ALERT, ccAlertInlineClass == null
        ? (ccAlertInlineClass = classForName(
        "com.sun.web.ui.view.alert.CCAlertInline"))
        : ccAlertInlineClass);
        registerChild(CHILD_PAGE_ACTION_COMBO,
        comboBoxClass == null
        ? (comboBoxClass = classForName("com.iplanet.jato.view.html.ComboBox"))
        : comboBoxClass);
        registerChild(CHILD_DETAILS_TABLE, ccActionTableClass == null
        ? (ccActionTableClass = classForName(
        "com.sun.web.ui.view.table.CCActionTable"))
        : ccActionTableClass);
        // The details model registers its own column children right after the details table, so
        // names it owns can be resolved by subCreateChild below.
        detailsModel.registerChildren(this);
        // Both tables share one cached class object; the null test only loads it again if the
        // first lookup has not run.
        registerChild(CHILD_REPORT_TABLE, ccActionTableClass == null
        ? (ccActionTableClass = classForName(
        "com.sun.web.ui.view.table.CCActionTable"))
        : ccActionTableClass);
        reportModel.registerChildren(this);
        registerChild(CHILD_STATIC_TEXT, staticTextFieldClass == null
        ? (staticTextFieldClass = classForName(
        "com.iplanet.jato.view.html.StaticTextField"))
        : staticTextFieldClass);
    }

    /**
     * This method is a hook which subclasses can use to create their child views. This method is called by <code>getChild()</code> as a
     * last resort if the requested view has not yet been instantiated.
     * Subclasses should override this method and construct views for all
     * of their children. The convention for when to call this method is
     * to test the name of the desired child against all possible children
     * names
     * (typically defined as static strings in the class), and if none match
     * then the table models are asked, and otherwise <code>null</code>
     * is returned.
     * The returned view must have it's parent set to this view (normally
     * done by creating the view and passing the parent as the first
     * constructor argument), but the name of the view does not have to be
     * set in this method (the caller
     * <code>GetChild</code> fills this in if necessary).
     * @param name the name of the view to construct
     * @return the child view constructed or null if not found
     * @see #getChild
     */
    protected final View subCreateChild(String name) {
        // With assertions off, a null name is instead caught by the NullPointerException handler
        // below and turned into an IllegalArgumentException.
        assert (name != null) : "name supplied to subCreateChild is null";
        try {
            if (name.equals(CHILD_ALERT)) {
// create view
                CCAlertInline child =
                new CCAlertInline(this, name, null);
                child.setValue("info");
                return child;
            }
            else if (name.equals(CHILD_STATIC_TEXT)) {
                StaticTextField child =
                new StaticTextField(this, name, "");
                return child;
            }
            else if (name.equals(CHILD_PAGE_ACTION_COMBO)) {
// create view
                ComboBox child =
                new ComboBox(this, name, null);
// create and add options /  initialize combo
                OptionList pageComboOptions = new OptionList();

                // The first option is a placeholder that the page shows before any action is
                // chosen. The values of the later options name the action that each one starts.
                Option option1 = new Option("-- Select Action --",
                "actions.placeholder");
                pageComboOptions.add(0, option1);

                Option option2 = new Option("Create LUN",
                "CreatePoolsWizard");
                pageComboOptions.add(1, option2);

                Option option3 = new Option("Delete", "Delete LUN");
                pageComboOptions.add(2, option3);

                child.setOptions(pageComboOptions);
                return child;
            }
            else if (name.equals(CHILD_REPORT_TABLE)) {
// create view
                CCActionTable child =
                new CCActionTable(this, reportModel, name);

                return child;
            }
            else if (name.equals(CHILD_DETAILS_TABLE)) {
// create view
                CCActionTable child =
                new CCActionTable(this, detailsModel, name);

                return child;
            }
            else if (name.equals(CHILD_STATIC_TEXT) ||
            name.equals(CHILD_SUBREPORTS_TEXT) ||
            name.equals(CHILD_DETAILS_TEXT)) {
// create view
                StaticTextField child =
                new StaticTextField(this, name, null);
                return child;
            }
            // Names that match no explicit child fall through to the two table models. The report
            // model is asked first, so it wins if both support a name.
            if (reportModel.isChildSupported(name)) {
                return reportModel.createChild(this, name);
            }
            else if (detailsModel.isChildSupported(name)) {
                return detailsModel.createChild(this, name);
            }
// next statement lets the framework know that is not successful
            return null;
        }
        catch (NullPointerException npe) {
            // The name check comes after the catch, so a null from any other cause is rethrown as
            // a NullPointerException with the original message attached.
            if (name == null) {
                throw new IllegalArgumentException(
                "WARNING: name supplied to subCreateChild is null");
                }
            else { // if not; other cause
                throw new NullPointerException(
                "WARNING: unexpected null in subCreateChild...possibly some problem creating a child view: " +
                npe);
            }
        }
    }

    /**
     * This method is called at the beginning of the display event, and is
     * the appropriate method for each view to perform
     * un-commonized/page-specific
     * population operations on its children. Any and all values that need
     * to be dynamically changed at the beginning of each page display
     * event
     * (and will not change later in the request) need to be set here.
     * @param event the display event
     */
    public final void beginDisplay(DisplayEvent event) {
// invoke super class operation
        super.beginDisplay(event);

        // The models are filled before the alert and the tables are rendered, so every display
        // rebuilds the table rows.
        populateModel();

// populate the inline alert
        CCAlertInline alert
        = (CCAlertInline)getChild(CHILD_ALERT);
        // The alert summary joins the UI context text and the action descriptor as the single
        // argument for the alertPreface message.
        alert.setSummary(PAGE_NAME + ".alertPreface",
        new String[] {
            getUIContextString() + "   " +
            ActionDescriptor.getInstance(getUIContextAction(),
            getUIContextSelectedRows()).toString()
        });
    }

    /**
     * Handles the request; this page does nothing here.
     */
    protected final
    void handleRequest() {
    }

    /**
     * Prints the action and the current UI context for debugging.
     * @param action the action to be performed, must not be <code>null</code>
     */
    protected final void beginUIDisplay(String action) {
// action must not be null
        assert (action != null) : "Action supplied to beginUIDisplay is null";
        System.out.println("      PoolDetailsView performs action '" + action +
        "'" + "\n          ...selected rows are " +
        StringUtil.toCsv(getUIContextSelectedRows()) +
        "\n          ...scope is " + getUIContextScope() +
        "\n          ...overall context is: \n" + getUIContextString());
        ActionDescriptor ad = ActionDescriptor.getInstance(action,
        getUIContextSelectedRows());
        System.out.println("       Action components: \n" +
        "          command: " + ad.getCommand() + '\n' +
        "          asset type: " + ad.getAssetType() + '\n' +
        "          asset ID: " + StringUtil.toCsv(ad.getAssetIdList()));

    }

    private void populateModel() {
// set values in model
        ArrayList list = new ArrayList();

        Object[] row01 = {
            new String("Type-01"),
            new String("ICON, Severity-1, 12367"),
            new String("Quantity 10") };
        list.add(row01);
        Object[] row02 = {
            new String("Type-02"),
            new String("ICON, Severity-3, 12367"),
            new String("Quantity 12") };
        list.add(row02);
        Object[] row03 = {
            new String("Type-01"),
            new String("ICON, Severity-5, 123243267"),
            new String("Quantity 33") };
        list.add(row03);
        Object[] row04 = {
            new String("Type-04"),
            new String("ICON, Severity-1, 57677"),
            new String("Quantity 10") };
        list.add(row04);

        Object[] row05 = {
            new String("Type-03"),
            new String("ICON, Severity-4, 13432367"),
            new String("Quantity 15") };
        list.add(row05);

        Object[] row06 = {
            new String("Type-02"),
            new String("ICON, Severity-2, 14332367"),
            new String("Quantity 1320") };
        list.add(row06);

        // The table model starts with one default row, so row 0 is filled in place and each later
        // record calls appendRow first. Appending for row 0 too would leave an empty first row.
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                                // for the first record, the default row is used
                reportModel.appendRow();
            }
            Object[] record = (Object[])list.get(i);
                                // populate model with content of this
                                // record
            for (int k = 0; k < record.length; k++) {
                // Each record fills columns Text0, Text1 and Text2 by position, so a record must
                // list its values in the same order as the headings set in initModel.
                reportModel.setValue("Text" + k, record[k]);
            }

        }


        // This reads the whole context action; only its last dot-separated token is used below.
        String selectedRow = getUIContextAction();

        // the pool name is the last dot-separated token of the action
        StringTokenizer st =
        new StringTokenizer(selectedRow, ".");
        String poolName ="";
        while (st.hasMoreTokens()) {
            poolName = st.nextToken();
        }

        ArrayList list1  = new ArrayList();

        Object[] rowD0 = {
            new String("Name"),
            poolName };
        list1.add(rowD0);
        Object[] rowD01 = {
            new String("Type"),
            new String("Type-01") };
        list1.add(rowD01);
        Object[] rowD02 = {
            new String("Operational Status"),
            new String("OS-01") };
        list1.add(rowD02);
        Object[] rowD03 = {
            new String("Pool Status"),
            new String("PS-01") };
        list1.add(rowD03);
        Object[] rowD04 = {
            new String("Available Capacity"),
            new String("500 GB") };
        list1.add(rowD04);
        Object[] rowD05 = {
            new String("Pool ID"),
            new String("1234798") };
        list1.add(rowD05);
        Object[] rowD06 = {
            new String("Service Level"),
            new String("level-01") };
        list1.add(rowD06);

        // The details table follows the same rule as the report table: the default row takes the
        // first property and each later one is appended, giving seven rows here.
        for (int i = 0; i < list1.size(); i++) {
            if (i != 0) {
                                // for the first record, the default row is used
                detailsModel.appendRow();
            }
            Object[] record = (Object[])list1.get(i);
                                // populate model with content of this
                                // record
            for (int k = 0; k < record.length; k++) {
                // Details columns are named Details-Text0 and Details-Text1, matching the
                // Details-Col headings, so a property row holds exactly a label and a value.
                detailsModel.setValue("Details-Text" + k, record[k]);
            }

        }

    }

    /**
     * Method for obtaining the named parameter from a given
     * <code>HttpServletRequest</code>.
     *
     * @param theReq The request object to extract parameter from
     * @param theParam The name of the parameter to extract
     * @return the value of the parameter; <code>null</code> if no such
     * parameter exists
     */
    private String getParameter(final HttpServletRequest theReq,
        final String theParam) {
        // Only the first value of a repeated parameter is used, and it is trimmed. A missing
        // parameter gives null.
        final String[] myValues = theReq.getParameterValues(theParam);
        String myValue = null;

// if there is a valid value
        if (myValues != null) {
            myValue = myValues[0];

// trim it just in case
            if (myValue != null) {
                myValue = myValue.trim();
            }
        }
        return myValue;
    }

    static Class ccAlertInlineClass;
    static Class comboBoxClass;
    static Class ccActionTableClass;
    static Class staticTextFieldClass;
    static Class poolDetailsViewBeanClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so the registration
     * code needs no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException  e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
