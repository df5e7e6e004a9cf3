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
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserData;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PortFilteringView extends SEContainerView {

    protected PortFilteringModel actionTableModel = null;
    // button identifiers
    public static final String BUTTON_OPEN = "ButtonOpen";
    public static final String BUTTON_CLOSE = "ButtonClose";
    boolean userFlag = true;       // true unless the user has the admin role;
                                   // disables the port actions

    /**
     * Table view constructor that provides for the creation of the table
     * view object and the model associated with it.
     * Also attempts to register the primary child view with
     * the model object associated with this view.<p>
     * <i>The contract between this view and its parent ensures
     * that the underlying model is available for instantiation of other
     * views (at this point).</i>
     * <p>
     * @param parent Parent view object
     * @param name Non-null, unique local, name of this view. Cannot be null
     *             or of zero length.
     */
    public PortFilteringView(View parent, String name) {
        super(parent, name);
        Trace.constructor(this);

        /* set the child action table name from SEContainerView */
        CHILD_ACTION_TABLE = "PortFilteringTable";

        // Create the model for this view
        try {
            actionTableModel = new PortFilteringModel();
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui =
                (ActiveUserInfo) session.getAttribute("UserInfo");
            if (aui != null) {
                if (aui.role.equals(UserData.ADMIN_USER)) {
                    userFlag = false;
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, cme);
            // Nothing else we can do here!
        }

        registerChildren();
    }

    /**
     * Register children views with model. Relies on static method in
     * CCActionTable.
     */
    protected void registerChildren() {
        super.registerChildren(actionTableModel);
    }


    public View createChild(String name) {

        // Create the view object
        View view =  super.createChild(actionTableModel, name);

        // if the table is being created, so also set the selection type, else
        // if both the buttons are created set the disable flag.
        if (name.equals(CHILD_ACTION_TABLE)) {
            if (userFlag) {
                actionTableModel.setSelectionType("none");
            } else {
                actionTableModel.setSelectionType("multiple");
            }
        } else if (name.equals(BUTTON_OPEN) || name.equals(BUTTON_CLOSE)) {
            ((CCButton) view).setDisabled(userFlag);
        }
        return view;
    }


    /**
     * Handle the request to open the selected ports.
     *
     * @param event <code>RequestInvocationEvent</code>
     */
    public void handleButtonOpenRequest(RequestInvocationEvent event) {
        Trace.methodBegin(this, "handleButtonOpenRequest");
        setPortState(true);
    }

    /**
     * Handle the request to close the selected ports.
     *
     * @param event <code>RequestInvocationEvent</code>
     */
    public void handleButtonCloseRequest(RequestInvocationEvent event) {
        Trace.methodBegin(this, "handleButtonCloseRequest");
        setPortState(false);
    }

    private void setPortState(boolean state) {

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
            (ConfigContext) session.getAttribute("ConfigContext");
        
        List portList = null;
        CCActionTable child = (CCActionTable) getChild("PortFilteringTable");
        try {
            child.restoreStateData();
            portList = ((PortFilteringModel)child.getModel()).getPortList();
        } catch (ModelControlException mce) {
            Trace.error(this, "setPortState", mce);
            SEViewBeanBase vb =
                (SEViewBeanBase)getViewBean(PortFilteringViewBean.class);
            SEAlertComponent.
                error(vb, "se6920ui.error.admin.portFiltering.portState", mce);
        }
        
        if (portList == null) {
            Trace.verbose(this, "setPortState", 
                          "WARNING: Port list not found from table! "+
                          "Instantiating....");
            FirewallAdminInterface firewallAdminInterface = 
                FirewallAdminFactory.create(null);
            try {
                firewallAdminInterface.init(cfgctx, null);
                portList = firewallAdminInterface.getItemList();
            } catch (ConfigMgmtException cme) {
                SEViewBeanBase vb =
                    (SEViewBeanBase)getViewBean(PortFilteringViewBean.class);
                SEAlertComponent.
                    error(vb, "se6920ui.error.admin.portFiltering.portState", 
                          cme);
                Trace.error(this, "setPortState", cme);
                return;
            }
        }
        Integer[] selectedRows = this.actionTableModel.getSelectedRows();
        Trace.verbose(this, "SetPortState", "["+selectedRows.length+
                      "] rows were selected");
        for (int i = 0; i < selectedRows.length; i++) {
            FirewallRuleInterface filter =
                (FirewallRuleInterface)portList.get(selectedRows[i]);
            filter.setOpen(state);
            try {
                filter.save();
            } catch (ConfigMgmtException e) {
                Trace.error(this, "SetPortState", e);
                SEViewBeanBase vb =
                    (SEViewBeanBase)getViewBean(PortFilteringViewBean.class);
                SEAlertComponent.error
                    (vb, "se6920ui.error.admin.portFiltering.portState",
                     e);
            }
            // unselect the row
            this.actionTableModel.setRowIndex(selectedRows[i]);
            this.actionTableModel.setRowSelected(false);
        }

        try { 
            SEViewBeanBase vb =
                (SEViewBeanBase)getViewBean(PortFilteringViewBean.class);
            if(!SEAlertComponent.isErrorRequest(vb)) {
                this.actionTableModel.populateData();
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, cme);
            Trace.verbose(this, "SetPortState", "*FAILED: populateData()");
            SEViewBeanBase vb =
                (SEViewBeanBase)getViewBean(PortFilteringViewBean.class);
            SEAlertComponent.
                error(vb, "se6920ui.error.admin.portFiltering.portState", cme);
        }

        SEViewBeanBase vb =
            (SEViewBeanBase)getViewBean(PortFilteringViewBean.class);
        SEAlertComponent.info(vb, 
                              "se6920ui.admin.portFiltering.success.portSettings", 
                              "");
        getParentViewBean().forwardTo(getRequestContext());
    }


    /**
     * Pre-display processing of this view.
     * @param event Display event object
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        super.beginDisplay(event);
    }


}
