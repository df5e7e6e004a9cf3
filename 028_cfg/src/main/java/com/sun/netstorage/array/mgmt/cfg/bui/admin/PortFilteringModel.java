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

/**
 * PortFilteringModel
 */
public  final class PortFilteringModel extends CCActionTableModel {



    // This value defines the default XML file that can be used by the model
    // in order to define the UI components initially and associate primary
    // model component.
    public static final String DEFAULT_XML =
        "/jsp/admin/PortFilteringPropertyTable.xml";

    // Table Colum and Button Child Names
    private static final String CHILD_ACTION_BUTTON_SAVE =
        "ButtonSave";

    private static final String CHILD_ACTION_BUTTON_RESET =
        "ButtonReset";

    private static final String CHILD_ACTION_BUTTON_OPEN =
        PortFilteringView.BUTTON_OPEN;

    private static final String CHILD_ACTION_BUTTON_CLOSE =
        PortFilteringView.BUTTON_CLOSE;

    private static final String CHILD_COLUMN_PORT =
        "ColPort";

    private static final String CHILD_COLUMN_DIRECTION =
        "ColDirection";

    private static final String CHILD_COLUMN_DESCRIPTION =
        "ColDescription";

    private static final String CHILD_COLUMN_STATE =
        "ColState";



    /** child name */
    public static final String CHILD_PROPERTYSHEET =
        "PropertySheet";



    private FirewallAdminInterface firewallAdminInterface = null;
    List portList = null;

    /**
     * Constructor function with default XML file
     */
    public  PortFilteringModel(String xmlFile) {
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);

        // Any parameters like table title, required ...
        // that can be modified programmatically should be initalized here.
        // (Otherwise can simply be configured in the xml file).

        initHeaders();
    }




    /**
     * <p> Dynamic data population </p>
     * This method is a good place to add code for data row addition.
     * This can be called from the Client.
     *
     */
    public void initModelRows()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "initModelRows");


        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
            (ConfigContext) session.getAttribute("ConfigContext");
        // These two statements cleared out existing data and data store
        // and start with a fresh new data sources.
        clear();
        clearModelData();

        //  Lookup the Firewall Factory
        firewallAdminInterface =   FirewallAdminFactory.create(cfgctx);
        firewallAdminInterface.init(cfgctx, null);


        portList = firewallAdminInterface.getItemList();
        int numPorts = portList.size();


        Trace.verbose(this, "initModelRows", "Dynamic data population");

        // populate table
        for (int i = 0; i < numPorts; i++) {
            appendRow();
            setRowSelected(false);

            EntryInFilterList filter =
                (EntryInFilterList) portList.get(i);



            // Setting a State/Action based upon the port value
            setValue("state",
                     (filter.isOpen())
                     ? "se6920ui.admin.portFiltering.tableActionButtonOpen"
                     : "se6920ui.admin.portFiltering.tableActionButtonClose");

            // Set the description
            setValue("description",
                     "se6920ui.admin.portFiltering." +
                     filter.getServiceName());


            // Set the redable form of the direction
            setValue("direction",
                     "se6920ui.admin.portFiltering.portDirection." +
                     filter.getDirection());


            // set the port cloumn
            setValue("port",
                     Integer.toString(filter.getPort()));



            Trace.verbose(this, "initModelRows", "Is port:" + filter.getPort() +
                          " read only? " + filter.isReadOnly());
            setSelectionVisible(i, !(filter.isReadOnly()));
        }  // for each restricted port
    }


    public List getPortList() {
        return portList;
    }

    /*
     * initHeaders is used to set the appropriate table header values
     */
    private void initHeaders() {

        Trace.methodBegin(this, "initHeaders");


        // Text on the Action Buttons (if applicable)
        setActionValue(CHILD_ACTION_BUTTON_OPEN,
                       "se6920ui.admin.portFiltering.tableActionButtonOpen");
        setActionValue(CHILD_ACTION_BUTTON_CLOSE,
                       "se6920ui.admin.portFiltering.tableActionButtonClose");

        // Column Headings
        setActionValue(CHILD_COLUMN_PORT,
                       "se6920ui.admin.portFiltering.tableCol1");
        setActionValue(CHILD_COLUMN_DIRECTION,
                       "se6920ui.admin.portFiltering.tableCol2");
        setActionValue(CHILD_COLUMN_DESCRIPTION,
                       "se6920ui.admin.portFiltering.tableCol3");
        setActionValue(CHILD_COLUMN_STATE,
                       "se6920ui.admin.portFiltering.tableCol4");


    }
}
