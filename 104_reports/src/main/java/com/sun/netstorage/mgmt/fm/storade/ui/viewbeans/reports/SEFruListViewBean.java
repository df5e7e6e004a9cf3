/*
 * Shows a page where the user picks a storage device from a dropdown and sees its FRU data. On
 * display it loads all assets and offers only the dsp, csm200 and 6020 devices as choices. If an
 * assetID request parameter is present, dsp and 6020 devices get a text report in the Info field,
 * while csm200 devices get a live list in the table. Two flags, set during beginDisplay, tell the
 * JSP which of these sections to render. OK reloads this page with the chosen device as assetID,
 * Reset reloads it with no choice, and Cancel goes to the service file page.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.SelectableGroup;
import com.sun.netstorage.mgmt.fm.storade.schema.Device;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DeviceUtil;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * The view bean to show the FRU list of a selected device
 *
 **/
public class SEFruListViewBean extends ServiceViewBeanBase {
    /** The name of this page */
    public static final String PAGE_NAME = "SEFruList";

    /** The default url */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/SEFruList.jsp";

    /** The children */
    public static final String CHILD_PAGETITLE = "PageTitle";

    public static final String CHILD_PROPERTYSHEET = "SEFruListPropertySheet";

    public static final String CHILD_ALERT = "Alert";

    public static final String CHILD_BACK_TO_ADVISOR = "BackToAdvisor";

    public static final String CHILD_BACK_TO_ADVISOR_TEXT =
        "BackToAdvisorText";

    public static final String CHILD_TABLE = "Table";

    public static final String CHILD_INFO = "Info";

    /** for the property of the page */
    private boolean showFruListContent = false;

    /**
     * Both flags start false and are read by the section callbacks below. They are set only by
     * beginDisplay, so with no assetID, or an unmatched type, neither section is shown.
     */
    private boolean showOriginalContent = false;

    /** Constructor, sets view bean name and URL */
    public SEFruListViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        // This can use the three models because field initializers run before the constructor
        // body, even though the fields are declared at the end of the class.
        registerChildren();
        initModel();
    }

    /**
     * Init children
     */
    protected void registerChildren() {
        /*
        * To save time for developers, register child viewbeans'
        * children here also.
        */
        registerChild(CHILD_INFO, CCStaticTextField.class);
        registerChild(CHILD_PROPERTYSHEET, CCPropertySheet.class);
        // The model adds its own child names, so createChild is later asked for them and sends
        // them to propertySheetModel.
        propertySheetModel.registerChildren (this);
        registerChild(CHILD_PAGETITLE, CCPageTitle.class);
        pageTitleModel.registerChildren(this);
        registerChild(CHILD_ALERT, CCAlertInline.class);
        registerChild(CHILD_TABLE, CCActionTable.class);
        tableModel.registerChildren(this);
    }

    /**
     * Search child Method
     *
     * @return the View object for a child
     */
    protected View createChild(String name) {
         if (name.equals(CHILD_INFO)) {
            CCStaticTextField child =
                new CCStaticTextField(this, name, null);
            return child;
        } else if (name.equals(CHILD_TABLE)) {
            // Create the actionTableChild, this time passing in the table model
            // and the name of the child

            CCActionTable child = new CCActionTable(this, tableModel, name);

            return child;
        } else if (name.equals(CHILD_PROPERTYSHEET)) {
                CCPropertySheet child =
                    new CCPropertySheet(this, propertySheetModel, name);
                return child;
        } else if (name.equals(CHILD_PAGETITLE)) {
        /*
         * Create the pagetitle child, using the PageTitle model that has
         * already been created
         */
        CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
        return child;
        } else if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else if (tableModel.isChildSupported(name)) {

            return tableModel.createChild(this, name);

        } else if (propertySheetModel.isChildSupported (name)) {
            // The device dropdown gets its options only when the child is created. So arrays must
            // already be filled by setArrays, which beginDisplay does before it first sets
            // arrayValue.
            if ("arrayValue".equals (name)) {
                SelectableGroup list = (SelectableGroup)
                    propertySheetModel.createChild(this, name);
                list.setOptions(arrays);
                return list;
            } else {
                View v = propertySheetModel.createChild (this, name);
                return v;
            }
        } else if (pageTitleModel.isChildSupported (name)) {
            View view = pageTitleModel.createChild(this, name);
            /*
             * Disable button if user does not has that privilege.
             */
             if (!"PageButtonCancel".equals (name)) {
                disableButtonIfNotPrivilege (view);
            }
            return view;
        } else {
            return null;
        }
    }

    /**
     * Initialize Model
     */
    private void initModel() {
        // These values are resource keys, not literal labels. The Cancel button therefore reads as
        // a back action.
        pageTitleModel.setValue ("PageButtonCancel",
                    "button.backToAdvisor");
        pageTitleModel.setValue ("PageButtonSave",
                    "button.ok");
        pageTitleModel.setValue ("PageButtonReset",
                    "button.reset");

        tableModel.setActionValue(
            "nameCol",
            "table.header.name");
        tableModel.setActionValue(
            "typeCol",
            "table.header.type");
        tableModel.setActionValue(
            "stateCol",
            "table.header.state");
        tableModel.setActionValue(
            "statusCol",
            "table.header.status");
        tableModel.setActionValue(
            "revisionCol",
            "table.header.revision");
        tableModel.setActionValue(
            "serialCol",
            "table.header.serial");
            //set sort field and order
        tableModel.setPrimarySortName(
            "nameValue");
        tableModel.setPrimarySortOrder(
            "ascending");

    }

    /**
     * Sets values of a page
     */
    public void beginDisplay(DisplayEvent event) {
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        Locale locale = request.getLocale();

        // Falls back to the JVM default locale so that populateFruList always gets a non-null
        // locale.
        if (locale == null) {
            locale = Locale.getDefault();
        }

        Properties p = getFileProp();
        // get all devices and keep the dsp, csm200 and 6020 ones as choices
        AssetsResultDocument.AssetsResult aresult = Getter.getSimpleAssets();
        Device[] devices = aresult.getDEVICES().getDEVICEArray();
        // With no qualifying device the dropdown is empty, so OK is disabled rather than
        // submitting nothing.
        boolean hasDevice = setArrays(devices);
        if (!hasDevice) {
            CCButton b = (CCButton) getChild ("PageButtonSave");
            b.setDisabled (true);
        }

        String assetID = request.getParameter("assetID");
        // The assetID is the option value picked in the dropdown and sent back by the OK handler.
        // Its device type decides which content section is filled.
        if (assetID != null) {
            String type = DeviceUtil.getDeviceType(assetID);

            if ("dsp".equals(type)) {
                //get data and set it in Info
                String info = Getter.getSEVerifyInfo("dsp", assetID, "");
                //set Info
                setDisplayFieldValue(CHILD_INFO, info);
                showOriginalContent = true;

            } else if ("6020".equals(type)) {
                //get data and set it in Info
                String info = Getter.getSEVerifyInfo("fruStat", assetID, "");
                //set Info
                setDisplayFieldValue(CHILD_INFO, info);
                showOriginalContent = true;

            } else if ("csm200".equals(type)) {
                // show FruList content
                showFruListContent = true;
                //set value
                setDisplayFieldValue("arrayValue", assetID);
                // get fru list for csm200
                AssetResultDocument.AssetResult result =
                    Getter.getLiveFruList(assetID, null);
                // The table model is filled directly here. The table child created later renders
                // these rows, sorted as set in initModel.
                AssetsDataHelper.populateFruList(result, tableModel, null,
                                               locale);
            }
        }

        // Stores the file properties in the page session under FileProp, where they stay with the
        // page for the button handlers.
        setPageSessionAttribute("FileProp", p);

        try {
            // A model error is only printed, so the request goes on instead of failing.
            super.beginDisplay(event);
        } catch (ModelControlException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * the start of FruList section
     */
    public boolean beginFruListSectionDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        // The JSP asks this before rendering the FRU list section. It is true only when the
        // requested device is a csm200.
        return showFruListContent;
    }

    /**
     * the start of OriginalContent section
     */
    public boolean beginOriginalSectionDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        // Gates the Info text section, which is true for dsp and 6020 devices.
        return showOriginalContent;
    }

    /**
    * OK
    */
    public void handlePageButtonSaveRequest(RequestInvocationEvent event)
        throws IOException {
        // This is the submitted dropdown value, of the form type:key. When it is null, no redirect
        // is sent.
        String array = (String)
            getDisplayFieldValue ("arrayValue");
        if (array != null) {
            Properties p = getFileProp();

            String url = buildURL("/reports/SEFruList", p);

            //append fru list query string
            url = new StringBuffer().append(url)
                .append("&assetID=")
                .append(URLEncoder.encode(array, "UTF-8"))
                .toString();

            try {
                // A redirect failure is only printed, and the handler returns normally.
                event.getRequestContext().getResponse().sendRedirect(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
    * Cancel (back to the service file page)
    */
    public void handlePageButtonCancelRequest(RequestInvocationEvent event)
        throws IOException {
        Properties p = getFileProp();

        // Goes back to the service file report, carrying the same file properties.
        String url = buildURL("/reports/ServiceFile", p);

        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
    * Reset
    */
    public void handlePageButtonResetRequest(RequestInvocationEvent event)
        throws IOException {
        Properties p = getFileProp();

        // Same target as OK but without assetID, so the reloaded page shows only the dropdown with
        // both sections hidden.
        String url = buildURL("/reports/SEFruList", p);

        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** helper methods */
    private void displayAlert(String category, String summary,
        String[] summaryArg, String detail, String[] detailArg) {

        ((CCAlertInline) getChild(CHILD_ALERT)).setValue(category);

        // Sets the alert category first. Summary and detail are each skipped when null, and each
        // uses the argument form only when an argument array is given.
        if (summary != null) {
            if (summaryArg != null) {
                ((CCAlertInline) getChild(CHILD_ALERT)).setSummary(summary,
                    summaryArg);
            } else {
                ((CCAlertInline) getChild(CHILD_ALERT)).setSummary(summary);
            }
        }

        if (detail != null) {
            if (detailArg != null) {
                ((CCAlertInline) getChild(CHILD_ALERT)).setDetail(detail,
                    detailArg);
            } else {
                ((CCAlertInline) getChild(CHILD_ALERT)).setDetail(detail);
            }
        }
    }

    /**
     * Rebuilds arrays from the device list and returns true only if at least one option was added.
     */
    private boolean setArrays(Device[] devices) {
        ArrayList fDevices = new ArrayList();

        for (int i = 0; i < devices.length; i++) {
            // Each device starts with empty values. A device with no type entry matches none of
            // the three types and is skipped.
            String type = "";
            String name = "";
            String key = "";

            Value values[] = devices[i].getVALUEArray();

            for (int j = 0; j < values.length; j++) {
                String s = values[j].getID();
                String v = values[j].getStringValue();

                // When a device repeats an ID, the last entry wins.
                if ("type".equals(s)) {
                    type = v;
                } else if ("key".equals(s)) {
                    key = v;
                } else if ("name".equals(s)) {
                    name = v;
                }
            }

            // Only these three types are offered. For example, a device with type 6020, key K1 and
            // name arr1 becomes an option labelled arr1 with the value 6020:K1.
            if ("dsp".equals(type) ||
                "csm200".equals(type) ||
                "6020".equals(type)) {
                Option op = new CCOption(name, type + ":" + key);
                fDevices.add(op);
            }
        }

        CCOption[] options = new CCOption[fDevices.size()];
        fDevices.toArray(options);
        // The whole option list is replaced rather than added to, so repeated calls do not
        // duplicate entries.
        arrays = new OptionList(options);

        if (arrays.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Each model is built from an XML layout when the bean is created. This needs an active
     * request context to reach the servlet context.
     */
    private CCPropertySheetModel propertySheetModel =
        new CCPropertySheetModel(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/propertysheet/SEFruListPropertySheet.xml");

    private CCPageTitleModel pageTitleModel =
        new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/pagetitle/SEFruListPageTitle.xml");

    private CCActionTableModel tableModel =
        new CCActionTableModel(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/table/SEFruListTable.xml");

    /**
     * Stays empty until setArrays replaces it during beginDisplay.
     */
    private OptionList arrays = new OptionList();

}
