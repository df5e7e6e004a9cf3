/*
 * Shows the firewall port list as an action table and lets the user open or close the selected
 * ports. The constructor builds one PortFilteringModel, sets userFlag from the read-write check
 * and registers children. When the table child is created, its selection mode follows userFlag and
 * its rows are loaded through initModelRows, while the Open and Close buttons are disabled for
 * view-only users. Both button handlers call setPortState, which reads the selected rows, changes
 * and saves the matching port entries, posts an alert and forwards back to the parent view bean.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallRuleInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * PortFilteringView
 *
 */
public  class PortFilteringView extends SEContainerView {


    /**
     * Created once in the constructor and shared by the table, the buttons and setPortState, so
     * the selected rows and the port list they index come from the same model.
     */
    private PortFilteringModel actionTableModel = null;

    // action table name
    private static final String DEFAULT_TABLE_NAME = "PortFilteringTable";


    /** child button name */
    public static final String BUTTON_OPEN = "ButtonOpen";

    /** child button name */
    public static final String BUTTON_CLOSE = "ButtonClose";


    // true while the user may only view the ports
    boolean userFlag = true;

    public PortFilteringView(View parent, String name) {
        super(parent, name, DEFAULT_TABLE_NAME,
              "/jsp/admin/PortFilteringPropertyTable.xml");

        // Create and configure the PortFilteringModel
        actionTableModel =
            new PortFilteringModel(
               "/jsp/admin/PortFilteringPropertyTable.xml");



        // userFlag starts true, meaning view-only, and drops to false only when UIUtil.isReadWrite
        // reports true for this class.
        if (UIUtil.isReadWrite(this.getClass()))
            userFlag = false;
        // Register the model
        registerChildren();
    }


    /**
     * Register Children
     */
    protected void registerChildren() {
        super.registerChildren(actionTableModel);
    }

    /**
     * Create Child
     */
    public View createChild(String name) {

        // If this is the CCActionTable, associate the model at creation time
        if (name.equals(childActionTable)) {

            // View-only users get no selection column; others may select several rows and change
            // them in one request.
            if (userFlag)
                actionTableModel.setSelectionType("none");
            else  {
                actionTableModel.setSelectionType("multiple");
            }

            // initModelRows clears the model before it looks up the firewall data, so on failure
            // the table is still created, but empty, with an error alert on the parent page.
            try {
                actionTableModel.initModelRows();
            }
            catch (ConfigMgmtException cex) {
                Trace.error(this, "createChild, portModel.initModelRows(...)",
                            "Failed: " + cex.getMessage());
                SEAlertComponent.error((SEViewBeanBase) getParentViewBean(),
                    "se6x20ui.error.retrievingdata", cex);

            }

            return new CCActionTable(this, actionTableModel, name);

        } else if (name.equals(BUTTON_OPEN) ||
                   name.equals(BUTTON_CLOSE)) {

            // The buttons come from the model, so they carry the labels set in its initHeaders.
            CCButton rv = (CCButton) actionTableModel.createChild(this, name);

            rv.setDisabled(userFlag);
            return rv;
        }

        // Every other child, such as the column fields, is left to the base class together with
        // the model.
        return super.createChild(actionTableModel, name);
    }


    /**
     * Dynamic data population.
     * Data table will react to data store and it's data provider object.
     */
    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");
        // Rebuilds all rows from fresh firewall data, dropping the previous rows and selection.
        actionTableModel.initModelRows();
    }



    /**
     * Handles the Open button: opens the selected ports and
     * redisplays the page.
     */
    public void handleButtonOpenRequest(RequestInvocationEvent invent) {
        Trace.methodBegin(this, "handleButtonOpenRequest");
        setPortState(true);

    }

    /**
     * Handles the Close button: closes the selected ports and
     * redisplays the page.
     */
    public void handleButtonCloseRequest(RequestInvocationEvent invent) {
        Trace.methodBegin(this, "handleButtonCloseRequest");
        setPortState(false);
    }

    /**
     * A true state opens the selected ports and a false state closes them; every exit path
     * forwards to the parent view bean so the page redisplays with its alert.
     */
    private void setPortState(boolean state) {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
            (ConfigContext) session.getAttribute("ConfigContext");

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        List portList = null;


        CCActionTable child = (CCActionTable) getChild(childActionTable);
        try {
            // Restores the submitted checkbox state into the model so that getSelectedRows
            // reflects what the user chose.
            child.restoreStateData();
            portList = ((PortFilteringModel) child.getModel()).getPortList();
        }
        catch (ModelControlException mce) {
            Trace.error(this, "setPortState", mce);

            SEAlertComponent.error(vb, "se6920ui.error.admin.portFiltering.portState", mce);
            vb.forwardTo(getRequestContext());
            return;
        }


        // Falls back to a fresh lookup when the model holds no list, for example when its rows
        // were never loaded in this instance.
        if (portList == null) {
            Trace.verbose(this, "setPortState", "WARNING: Port list not found from table! Instantiating....");
            FirewallAdminInterface firewallAdminInterface = FirewallAdminFactory.create(null);

            try {
                firewallAdminInterface.init(cfgctx, null);
                portList = firewallAdminInterface.getItemList();
            }
            catch (ConfigMgmtException cme) {
                Trace.error(this, "setPortState", cme);

                SEAlertComponent.error(vb, "se6920ui.error.admin.portFiltering.portState", cme);
                vb.forwardTo(getRequestContext());
                return;
            }
        }

        // Selected rows are row indices used directly as indices into portList, so rows must be in
        // list order as initModelRows appends them; selecting rows 0 and 2 saves entries 0 and 2.
        Integer[] selectedRows = actionTableModel.getSelectedRows();

        if (selectedRows.length == 0) {
            Trace.error(this, "setPortState", "No Ports Selected");

            SEAlertComponent.error(vb, "se6920ui.error.admin.portFiltering.portState", "se6x20ui.wizards.pool.CreatePoolSummaryPage.noneSelected");
            vb.forwardTo(getRequestContext());
            return;
        }

        Trace.verbose(this, "SetPortState", "[" + selectedRows.length + "] rows were selected");

        for (int i = 0; i < selectedRows.length; i++) {
            FirewallRuleInterface filter = (FirewallRuleInterface)portList.get(selectedRows[i].intValue());
            filter.setOpen(state);
            try {
                filter.save();
            }
            catch (ConfigMgmtException e) {
                // The first failed save stops the loop: entries already saved stay changed and
                // later ones are left untouched.
                Trace.error(this, "SetPortState", e);

                SEAlertComponent.error(vb, "se6920ui.error.admin.portFiltering.portState", e);
                vb.forwardTo(getRequestContext());
                return;
            }
        }
        // Reached only after every selected entry was saved.
        SEAlertComponent.info(vb, "se6920ui.admin.portFiltering.success.portSettings", "");

        vb.forwardTo(getRequestContext());
    }

    public void beginDisplay(DisplayEvent arg0)
        throws ModelControlException {
        super.beginDisplay(arg0);
    }

    /**
     * @inheritDoc
     */

    protected String getChildTiledViewName() {
          return null;
    }




    /**
     * @inheritDoc
     */
    public List getSummaryData(Scope arg0, SearchFilter arg1)
        throws ConfigMgmtException {
        // Rows are built by initModelRows instead; this scoped search returns null.
        return null;
    }

}
