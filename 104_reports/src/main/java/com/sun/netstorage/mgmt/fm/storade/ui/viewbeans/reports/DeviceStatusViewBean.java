/*
 * Shows one device's details as a property/value table on a JATO page. The constructor registers
 * the table, the table model's own children and a back button, then sets the header keys.
 * createChild builds each child when JATO asks for it by name. beginDisplay reads deviceID from
 * getFileProp, fetches the device record through Getter, and has AssetDetailsDataHelper fill
 * tableModel in the request locale before the base class renders. The back button sends the
 * browser to the ServiceFile report with the same file properties.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class DeviceStatusViewBean extends ServiceViewBeanBase {
    public static final String PAGE_NAME = "DeviceStatus";
    public static final String DEFAULT_DISPLAY_URL = 
                                               "/jsp/reports/DeviceStatus.jsp";

    // Child Names
    public static final String CHILD_BACK_TO_ADVISOR = "BackToAdvisor";
    public static final String CHILD_TABLE = "Table";

    // Model for the ActionTable
    private CCActionTableModel tableModel = new CCActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/PropertyTable.xml");

    // Main Constructor
    public DeviceStatusViewBean() {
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
     * Checks the two named children first, then any name the table model claims, such as its
     * header children. Any other name yields null.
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
        // Each call gives the model child of that name a message key for its header text.
        tableModel.setActionValue("property", "table.header.property");
        tableModel.setActionValue("value", "table.header.value");
        // The third header gets a single space instead of a key, so it shows blank.
        tableModel.setActionValue("empty", " ");
    }

    /**
     * Field beginDisplay event handler
     */
    public void beginDisplay(DisplayEvent event) {
        HttpServletRequest request = RequestManager.getRequestContext().
                                                            getRequest();
        Locale locale = request.getLocale();
        // Falls back to the JVM default locale when the request supplies none.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        AssetResultDocument.AssetResult assetRet = null;
        Properties p = getFileProp();
        // The file properties are stored in page session under FileProp before the table is
        // filled.
        setPageSessionAttribute("FileProp", p);

        String assetID = p.getProperty("deviceID");

        try {
            // If this lookup throws, the trace is printed and assetRet stays null, and that null
            // is still passed to the helper below.
            assetRet = Getter.getInventoryDevice(assetID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AssetDetailsDataHelper.populateDeviceStatusTable(assetRet, tableModel, 
                                                         assetID, locale);
        try {
            // The base display runs only after the model is filled, so the rows just added are
            // rendered. A ModelControlException is printed, not rethrown.
            super.beginDisplay(event);
        } catch (ModelControlException e) {
            e.printStackTrace();
        }
    }

    /**
     * JATO calls this when the BackToAdvisor button is pressed. It rebuilds the ServiceFile URL
     * from the current file properties and redirects there, printing rather than throwing any
     * redirect failure.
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
