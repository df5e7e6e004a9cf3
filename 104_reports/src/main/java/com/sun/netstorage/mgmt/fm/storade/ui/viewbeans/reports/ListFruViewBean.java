/*
 * Lists the field-replaceable units of one device in a sortable table. The constructor registers
 * the table, the model's children and a back button, then sets header keys and an ascending sort
 * on nameValue. beginDisplay reads deviceID, fruType and deviceType from getFileProp, and a
 * fruType2 request parameter may replace the FRU type. It then fetches the live FRU list through
 * one of two Getter calls and has AssetsDataHelper.populateFruList fill the table in the request
 * locale. The back button redirects to the ServiceFile report.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Debug;
import com.sun.netstorage.mgmt.fm.storade.ui.util.SystemUtil;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ListFruViewBean extends ServiceViewBeanBase {
    public static final String PAGE_NAME = "ListFru";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/ListFru.jsp";

    // Child Names
    public static final String CHILD_BACK_TO_ADVISOR = "BackToAdvisor";
    public static final String CHILD_TABLE = "Table";

    // Model for the ActionTable
    private CCActionTableModel tableModel = new CCActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/ListFruTable.xml");

    // Main Constructor
    public ListFruViewBean() {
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
     * Explicit children are matched first, then names the table model supports. Anything else
     * returns null.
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
        // Maps each column header child to its message key. The serial column reuses an
        // asset-details key.
        tableModel.setActionValue("nameCol", "table.header.name");
        tableModel.setActionValue("stateCol", "table.header.state");
        tableModel.setActionValue("statusCol", "table.header.status");
        tableModel.setActionValue("revisionCol", "table.header.revision");
        tableModel.setActionValue("serialCol", 
                                  "asset.details.table.fruSerialNumber");
        // Rows start ordered by the nameValue field, ascending.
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
        // Falls back to the JVM default locale when the request gives none.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // Declared final and assigned exactly once in whichever branch runs. It is read only when
        // deviceID is present.
        final AssetResultDocument.AssetResult liveFruList;
        Properties p = getFileProp();
        String assetID = p.getProperty("deviceID");
        p.getProperty("fruID");
        String fruType = p.getProperty("fruType");
        String deviceType = p.getProperty("deviceType");
        String sFruType = request.getParameter("fruType2");

        // When fruType2 is present its value wins. When it is absent the stored fruType is kept,
        // and that value may itself be null.
        if (sFruType != null) {
            fruType = sFruType;
        }
        setPageSessionAttribute("FileProp", p);
        Debug.println("ListFru Asset Details - assetID/key: " + assetID);

        // Without a deviceID nothing is fetched and the table is not populated, but the page still
        // displays.
        if (assetID != null) {
            // Only the system edition with device type pseq uses getLiveFruList2. Every other case
            // uses getLiveFruList, including a null deviceType, which the constant-first equals
            // handles.
            if (SystemUtil.isSystemEdition() && "pseq".equals(deviceType)) {
                liveFruList = Getter.getLiveFruList2(assetID, null);
            } else {
                liveFruList = Getter.getLiveFruList(assetID, null);
            }
            AssetsDataHelper.populateFruList(liveFruList, tableModel, 
                                             fruType, locale);
        }
        try {
            // Rendering follows population so the filled rows appear. Model errors are printed,
            // not rethrown.
            super.beginDisplay(event);
        } catch (ModelControlException e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked by JATO for the BackToAdvisor button. It rebuilds the ServiceFile URL from the file
     * properties and redirects, printing any failure.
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
