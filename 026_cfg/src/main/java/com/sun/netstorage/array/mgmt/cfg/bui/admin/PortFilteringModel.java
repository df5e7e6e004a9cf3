package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.EntryInFilterList;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class PortFilteringModel extends CCActionTableModel {

    private static final String DEFAULT_TABLE_XML =
        "/jsp/admin/PortFilteringPropertyTable.xml";

    // Child action (button) names
    private static final String CHILD_ACTION_BUTTON_SAVE = "ButtonSave";
    private static final String CHILD_ACTION_BUTTON_RESET = "ButtonReset";
    private static final String CHILD_ACTION_BUTTON_OPEN = "ButtonOpen";
    private static final String CHILD_ACTION_BUTTON_CLOSE = "ButtonClose";

    // Column names
    private static final String CHILD_COLUMN_PORT = "ColPort";
    private static final String CHILD_COLUMN_DIRECTION = "ColDirection";
    private static final String CHILD_COLUMN_DESCRIPTION = "ColDescription";
    private static final String CHILD_COLUMN_STATE = "ColState";

    /**
     * Table Property Sheet model root.
     */
    public static final String CHILD_PROPERTYSHEET = "PropertySheet";

    /**
     * Firewall admin interface - used internally for table structure
     */
    private FirewallAdminInterface firewallAdminInterface = null;

    /**
     * List of firewall rule entries which makes up current list.
     * This list was made available to make life easier for the view
     * when it needs to get into the data without having direct access
     * to the model's table.
     */
    List portList = null;

    /**
     * Property Sheet table model default constructor.  Will attempt to load
     * default XML table definition file upon construction.
     * <p>
     * Performs the following operations:
     * <ul>
     * <li>Loads default Table Model from default Table Model XML
     * <li>Sets table headers
     * <li>Populates table with data - will trigger population of current data
     * </ul>
     * @exception ConfigMgmtException Unable to create table model, possibly
     *                                because the table model XML is not found.
     */
    public PortFilteringModel() throws ConfigMgmtException {
        // Call superclass to construct model with appropriate xml file
        super(RequestManager.getRequestContext().getServletContext(),
              DEFAULT_TABLE_XML);
        Trace.constructor(this);

        // Initialization of headers and population of data
        initHeaders();
        populateData();
    }


    /**
     * Initialize table headers.
     */
    private void initHeaders() {
        Trace.methodBegin(this, "initHeaders");

        setActionValue(CHILD_ACTION_BUTTON_OPEN,
               "se6920ui.admin.portFiltering.tableActionButtonOpen");
        setActionValue(CHILD_ACTION_BUTTON_CLOSE,
               "se6920ui.admin.portFiltering.tableActionButtonClose");
        setActionValue(CHILD_COLUMN_PORT,
               "se6920ui.admin.portFiltering.tableCol1");
        setActionValue(CHILD_COLUMN_DIRECTION,
               "se6920ui.admin.portFiltering.tableCol2");
        setActionValue(CHILD_COLUMN_DESCRIPTION,
               "se6920ui.admin.portFiltering.tableCol3");
        setActionValue(CHILD_COLUMN_STATE,
               "se6920ui.admin.portFiltering.tableCol4");

    }



    /**
     * Prepare dynamic table data.
     * Creates the firewall admin and reads the current port list from it.
     */
    public void populateData() throws ConfigMgmtException {

        Trace.methodBegin(this, "populateData");

        // Get info from the request context....
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
            (ConfigContext) session.getAttribute("ConfigContext");

        // Clear table data.
        clear();
        // Retrieve items and determine number of ports....
        firewallAdminInterface = FirewallAdminFactory.create(cfgctx);

        // Initialize it, and syncup the data.
        firewallAdminInterface.init(cfgctx, null);

        portList = firewallAdminInterface.getItemList();
        int numPorts = portList.size();
        Trace.verbose(this, "populateData", "Dynamic data population");
        // at this point we should have populated our list ...
        for (int i = 0; i < numPorts; i++) {
            appendRow();

            EntryInFilterList filter = (EntryInFilterList) portList.get(i);
            setValue("state",
                     ((filter.isOpen())?
                          "se6920ui.admin.portFiltering.tableActionButtonOpen":
                          "se6920ui.admin.portFiltering.tableActionButtonClose")
                     );
            setValue("description", 
                     "se6920ui.admin.portFiltering." + 
                     filter.getServiceName());
            setValue("direction",
                     "se6920ui.admin.portFiltering.portDirection." +
                     filter.getDirection());
            setValue("port",
                     Integer.toString(filter.getPort()));
            Trace.verbose(this, "populateData", 
                          "Is port:"+filter.getPort()+" read only? "+
                          filter.isReadOnly());
            setSelectionVisible(i, !(filter.isReadOnly()));
        }
    }

    public List getPortList() {
        return portList;
    }


}
