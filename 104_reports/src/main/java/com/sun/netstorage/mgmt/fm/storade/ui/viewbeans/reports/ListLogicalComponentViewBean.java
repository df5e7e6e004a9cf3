/*
 * Lists one kind of logical component of a device, such as volumes, in a sortable table. The
 * constructor registers the table, the model's children and a back button, then sets nine header
 * keys and an ascending sort on nameValue. beginDisplay takes deviceID from getFileProp and the
 * component kind from the logicalType request parameter. It fetches the device's live list through
 * Getter.getLiveFruList, and AssetsDataHelper.populateLogicalComponentList fills the table for
 * that kind in the request locale. The back button redirects to the ServiceFile report.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Debug;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ListLogicalComponentViewBean extends ServiceViewBeanBase {
    public static final String PAGE_NAME = "ListLogicalComponent";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/ListLogicalComponent.jsp";

    // Child Names
    public static final String CHILD_BACK_TO_ADVISOR = "BackToAdvisor";
    public static final String CHILD_TABLE = "Table";

    // Model for the ActionTable
    private CCActionTableModel tableModel = new CCActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/ListLogicalComponentTable.xml");

    // Main Constructor
    public ListLogicalComponentViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        registerChildren();
        initModel();
    }

    protected void registerChildren() {
        registerChild(CHILD_TABLE, CCActionTable.class);
        tableModel.registerChildren(this);
        registerChild(CHILD_BACK_TO_ADVISOR, CCButton.class);
    }

    /**
     * Named children are matched first, then any name the table model supports. Unknown names give
     * null.
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_TABLE)) {
            CCActionTable child = new CCActionTable(this, tableModel, name);

            return child;
        } else if (name.equals(CHILD_BACK_TO_ADVISOR)) {
            CCButton child = new CCButton(this, name, null);

            return child;
        } else if (tableModel.isChildSupported(name)) {
            return tableModel.createChild(this, name);
        } else {
            return null;
        }
    }

    // Initialize the Model for the ActionTable
    private void initModel() {
        // Assigns a message key to each of the nine column header children, including the volume
        // manager and action columns.
        tableModel.setActionValue("nameCol", "table.header.name");
        tableModel.setActionValue("stateCol", "table.header.state");
        tableModel.setActionValue("statusCol", "table.header.status");
        tableModel.setActionValue("typeCol", "table.header.type");
        tableModel.setActionValue("idCol", "table.header.volume.id");
        tableModel.setActionValue("preferMgrCol", "table.header.volume.preferMgr");
        tableModel.setActionValue("currentMgrCol", "table.header.volume.currentMgr");
        tableModel.setActionValue("onPreferMgrCol", "table.header.volume.onPreferMgr");
        tableModel.setActionValue("actionCol", "table.header.volume.action");
        // Initial row order is by nameValue, ascending.
        tableModel.setPrimarySortName("nameValue");
        tableModel.setPrimarySortOrder("ascending");
    }

    /**
     * Field beginDisplay event handler
     */
    public void beginDisplay(DisplayEvent event) {
        HttpServletRequest request = RequestManager.getRequestContext().
                                                            getRequest();
        Locale locale = request.getLocale();
        // Uses the JVM default locale if the request provides none.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // Holds the same live list the FRU page fetches on its non-pseq path. It is assigned only
        // when deviceID is present.
        final AssetResultDocument.AssetResult liveFruList;
        Properties p = getFileProp();
        String assetID = p.getProperty("deviceID");
        p.getProperty("fruID");
        p.getProperty("fruType");

        // The component kind comes only from the request, not from the file properties, and is
        // null when the parameter is absent.
        String logicalType = request.getParameter("logicalType");
        setPageSessionAttribute("FileProp", p);
        Debug.println("ListLogicalComponent Asset Details - assetID/key: " + assetID);

        // With no deviceID the fetch and the table fill are skipped, yet the page still displays.
        if (assetID != null) {
            liveFruList = Getter.getLiveFruList(assetID, null);
            AssetsDataHelper.populateLogicalComponentList(liveFruList, tableModel, 
                                             logicalType, locale);
        }
        try {
            // Base display runs after the table is filled. A ModelControlException is printed and
            // not rethrown.
            super.beginDisplay(event);
        } catch (ModelControlException e) {
            e.printStackTrace();
        }
    }

    /**
     * JATO calls this for the BackToAdvisor button. It builds the ServiceFile URL from the file
     * properties and redirects, printing any redirect failure.
     */
    public void handleBackToAdvisorRequest(RequestInvocationEvent event)
                                                            throws IOException {
        Properties p = getFileProp();
        String url = buildURL("/reports/ServiceFile", p);


        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
