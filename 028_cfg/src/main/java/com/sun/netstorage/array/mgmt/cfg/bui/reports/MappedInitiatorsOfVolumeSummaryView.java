/*
 * Shows the initiators mapped to one volume as a table, hosts the wizard for adding a mapping, and
 * unmaps the rows the user selects. populateData fills the row model from a ContextFilter and
 * stores the looked-up volume in the map wizard model as its default WIZARD_VOLUME_HANDLE.
 * beginDisplay puts the wizard model and implementation keys into page session. The wizard window
 * is built around a model that returns to a forwarding command field, whose handler commits the
 * wizard transaction. The delete handler reads the ContextFilter from page session, restores table
 * selection, and builds one operand per selected row. It then runs the unmap either directly or as
 * a job, and posts the outcome as an alert. Every handler that finishes forwards back to the same
 * page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
* Container to hold the table and pagination component for the
* Mapped Initiators of Volume Summary subreport. Container view to
* hold the tiled view which contains data for the main table.
*/
public class MappedInitiatorsOfVolumeSummaryView extends SEWizardContainerView {
    ////////////////////////////////////////////////////////////////////////////
    // Instance variables
    ////////////////////////////////////////////////////////////////////////////
    protected MappedInitiatorsOfVolumeSummaryModel actionTableModel = null;
    /**
     * Name of the tiled view child. createChild attaches it to the action table through
     * getChildTiledViewName.
     */
    private static final String CHILD_TILED_VIEW =
        "MappedInitiatorsOfVolumeTiledView";
    private static final String DEFAULT_TABLE_NAME =
        "MappedInitiatorsOfVolumeSummaryTable";
    /**
     * Not registered in registerChildren; createChild builds it when asked for this name.
     */
    private static final String CHILD_NEWMAP_WIZARD = "NewMappingWizard";
    /**
     * The wizard window model is given this child's qualified name as its return target. By the
     * JATO naming convention, a submit to it runs handleNewMappingForwardToViewbeanRequest.
     */
    private static final String CHILD_NEWMAP_FORWARD_CHILD =
        "NewMappingForwardToViewbean";
    /**
     * Wizard keys are computed lazily. Both setWizardPageSessionAttributes and
     * getMapWizardWindowModel fill them, so whichever runs first fixes their values for this
     * instance.
     */
    private String mapInitiatorsWizardImplKey = null;
    private String mapInitiatorsWizardModelKey = null;
    /**
     * Created on the first populateData call and reused after that. Each later call overwrites its
     * volume default.
     */
    private SEWizardModel mapInitiatorsWizardModel = null;

    /**
     * Create a MappedInitiatorsOfVolumeSummaryView object with the given
     * table name and XML file
     */
    public MappedInitiatorsOfVolumeSummaryView(
        View parent,
        String name,
        String tableName,
        String xmlFile) {
        super(parent, name, tableName, xmlFile);
        // Must be assigned before registerChildren runs, because registerChildren passes this
        // model on to register the children it defines.
        actionTableModel = new MappedInitiatorsOfVolumeSummaryModel();
        registerChildren();
    }

    /**
     * Create a MappedInitiatorsOfVolumeSummaryView object with default XML fn
     */
    public MappedInitiatorsOfVolumeSummaryView(View parent, String name) {
        // Chains through the three-argument constructor, which supplies DEFAULT_TABLE_NAME.
        this(parent, name, "/jsp/reports/MappedInitiatorsOfVolumeSummaryTable.xml");
    }

    /**
    * Create a MappedInitiatorsOfVolumeSummaryView object with the default
    * table name and the given XML file
    */
    public MappedInitiatorsOfVolumeSummaryView(
        View parent,
        String name,
        String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    protected void registerChildren() {
        /** register children */
        registerChild(CHILD_TILED_VIEW, MappedInitiatorsOfVolumeSummaryTiledView.class);
        registerChild(CHILD_NEWMAP_FORWARD_CHILD, com.iplanet.jato.view.BasicCommandField.class);
        // Also registers the child names defined by the row model, so createChild is asked for
        // them too.
        registerChildren(actionTableModel);
    }

    /**
     * Children the code does not match by name fall through to the superclass, built against
     * getEnt1TableModel().
     */
    public View createChild(String name) {
        if (name.equals(CHILD_NEWMAP_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);
            return child;
        } else if (name.equals(CHILD_NEWMAP_WIZARD)) {
            CCWizardWindowModel wizardModel = getMapWizardWindowModel();
            // The window is built from the model in getMapWizardWindowModel, so the wizard returns
            // to the forwarding command child.
            CCWizardWindow child = new CCWizardWindow(this, wizardModel, name, "se6x20ui.wizards.volume.MapInitiator.buttonLabel");
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo)
                session.getAttribute("UserInfo");
            // With no UserInfo in the session, the wizard button stays enabled. With user info
            // present, only the username "storage" keeps it enabled; any other user gets a
            // disabled button.
            if (aui != null) {
                 if ( aui.username.equals("storage")) {
                     // TODO: admin check
                 } else {
                      // user not allowed to create a new config
                     child.setDisabled( true );
                 }
            }
            return child;
        } else if (name.equals(CHILD_TILED_VIEW)) {
            MappedInitiatorsOfVolumeSummaryTiledView child =
                new MappedInitiatorsOfVolumeSummaryTiledView(
                    this,
                    getEnt1TableModel(),
                    name);
            return child;
        } else if (name.equals(childActionTable)) {
            CCActionTable table =
                (CCActionTable) super.createChild(
                    getEnt1TableModel(),
                    name);
            table.setTiledView(
                (ContainerView) getChild(getChildTiledViewName()));
            return table;
        }
        return super.createChild(getEnt1TableModel(), name);
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // Superclass display runs first. The wizard keys are then written to page session on every
        // render, so the wizard and the forwarding handler can find them on the next request.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        setWizardPageSessionAttributes();
    }

    /**
    * Builds the table model with values from the Context Filter. The CCActionTableModel
    * provided by the super class has functions to query the appropriate data
    */
    public void populateData(ContextFilter filter) throws ConfigMgmtException {
        // Rows are rebuilt before the volume lookup. If the lookup throws, the table is already
        // filled, and the exception is logged and rethrown to the caller.
        actionTableModel.initModelRows(filter);

        // Stash the volume info for use by the wizard
        Collection key =(Collection)filter.getValue("VOLUME_KEY");
        ManageStorageVolumesInterface volumeMgr =
            ManageStorageVolumesFactory.getManager() ;
        ConfigContext context = UIUtil.getConfigContext();
        StorageVolumeInterface volume = null;
        try {
            volumeMgr.init(context, null);
            volume = volumeMgr.getByKey(key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this,"populateData", cex);
            throw cex;
        }
        // Lazy creation means the first populateData call creates the wizard model. Later calls
        // only replace WIZARD_VOLUME_HANDLE.
        if (mapInitiatorsWizardModel == null) {
            mapInitiatorsWizardModel =
                getWizardModelInstance("MapWizard_ModelName");
        }
        mapInitiatorsWizardModel.setDefaultContextValue(
            "WIZARD_VOLUME_HANDLE",
            volume);
    }

    /**
     * Unmaps the selected initiators from the volume in these steps: look up the volume, restore
     * table state, gather operands, choose sync or job mode, execute, and alert.
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
       throws ServletException, IOException {
        Trace.methodBegin(this, "handleDeleteButtonRequest");
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        StorageVolumeInterface volume = null;

        // Retrieve current context filter
        try {
            // Get a volume mgr
            ManageStorageVolumesInterface vmgr =
                ManageStorageVolumesFactory.getManager();
            // Any ConfigMgmtException while getting the manager, filter or volume leads to an
            // error alert and a redisplay. Nothing is unmapped in that case.
            vmgr.init(UIUtil.getConfigContext(), null);

            // Get the context filter
            ContextFilter filter = (ContextFilter)vb.getPageSessionAttribute(
                "ContextFilter");

            // Get this volume. We will need it for the action.
            Collection key =(Collection)filter.getValue("VOLUME_KEY");
            volume = vmgr.getByKey(key);

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleDeleteButtonRequest", cex);
            SEAlertComponent.error(
                (SEViewBeanBase) getParentViewBean(),
                "se6x20ui.error.deleting",
                cex);
            vb.forwardTo(getRequestContext());
            return;
        }

        // Restore the state info in the table.
        CCActionTable child = (CCActionTable) getChild(childActionTable);
        try {
            // Table state is restored before selections are read below. If the restore fails, an
            // alert is posted and the handler returns without acting.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(
                this,
                "handleDeleteButtonRequest" + mex.getMessage(),
                mex);
            SEAlertComponent.error(
                vb,
                "se6x20ui.error.retrievingdata",
                mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        // Build operand object and accumulate the operands
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            // Set both source, target of this action
            actionOperands.setActionObject(
                volume,
                UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));

            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleDeleteButtonRequest", "selRows:" + selRows);
            // Each selected row contributes its decoded key and display name. For example,
            // selecting rows 0 and 3 gives two operands, and nOps becomes 2.
            for (int i = 0; i < selRows.length; i++) {
                String name = null;
                String index = null;

                actionTableModel.setRowIndex(selRows[i]);
                name = (String)actionTableModel.getValue("HiddenName");
                index = (String)actionTableModel.getValue("HiddenKey");

                // Recover the key from Encoded index
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
        } else {
            SEAlertComponent.error(
                vb,
                "se6x20ui.error.systemerror",
                "");
            vb.forwardTo(getRequestContext());
            return;
        }

        // Got operands, let's go for the params
        int nOps = actionOperands.getSize();
        // The action type code is passed unchanged to SEActionParameters.
        int actionType = 14;
        SEActionParameters actionParams =
            new SEActionParameters(actionType);
        if (actionParams != null) {
            // Setup for job if necessary
            int opThreshold =
                UIUtil.getInitParamInt("MAPPING_DELETE_THRESHOLD");
            // A negative MAPPING_DELETE_THRESHOLD forces synchronous mode. Otherwise the request
            // goes async when nOps is at least the threshold. With a threshold of 10, 12 operands
            // run as a job and 3 run directly.
            boolean requestAsync = (opThreshold < 0)? false: !(nOps < opThreshold);
            // The action uses the ConfigContext stored in the HTTP session, not the one from
            // UIUtil.getConfigContext used for the volume lookup above.
            ConfigContext context =
                (ConfigContext) getSession().getAttribute(
                    "ConfigContext");
            SEAction action =
                new SEAction(context,
                    actionOperands,
                    actionParams,
                    requestAsync);

            // If we are requested to run async, we
            // need to check to see if the job logging
            // was disabled.
            if (requestAsync && !action.isAsync()) {
                // send up an error
                Trace.verbose(this,
                    "handleDeleteButtonRequest",
                    "failed job initiation");
                SEAlertComponent.error(
                    vb,
                    UIUtil.getBUIString("se6920.action.notinitiated"),
                    UIUtil.getBUIString("se6920.action.jobnotinitiated"));
            } else {
                // execute the SEAction
                Trace.verbose(this,
                    "handleDeleteButtonRequest",
                    "Successful job initiation, starting action");
                action.execute();
                Trace.verbose(this,
                    "handleDeleteButtonRequest",
                    "Back from action initiation");
                // In job mode only a submission notice is shown. A null job ID is replaced by the
                // localized "unknown" text before being put into the message.
                if (requestAsync) {
                    // Send notice of job submission out
                    String jobID = action.getJobID();
                    if (jobID == null) {
                        jobID =
                            UIUtil.getBUIString("se6920.action.jobunknown");
                    }
                    String jobInfo = UIUtil.getBUIString1Subst(
                        "se6920.action.jobinitiated",
                        jobID);
                    SEAlertComponent.info(
                        vb,
                        jobInfo,
                        "se6920.job.note");
                } else {
                    // Not using job, oh well...
                    SETransaction trans = action.getTransaction();
                    if (trans.isAnyOperations()) {
                        if (trans.isAnyFailure()) {
                            // Check type of failure (partial/all)
                            // Send up notification
                            String err = trans.getDelimitedFailureList();
                            if (trans.isAnySuccess()) {
                                Trace.error(
                                    this,
                                    "handleDeleteButtonRequest",
                                    "Some ummaps failed: " + err);
                                SEAlertComponent.error(
                                    vb,
                                    "se6920ui.error.mappedInitiatorsOfVolumeSummary.somedeletefailed",
                                    err);
                            } else {
                                Trace.error(
                                    this,
                                    "handleDeleteButtonRequest",
                                    "All unmaps failed: " + err);
                                SEAlertComponent.error(
                                    vb,
                                    "se6920ui.error.mappedInitiatorsOfVolumeSummary.nodeletes",
                                    err);
                            }

                        } else {
                            // All unmaps succeeded
                            Trace.verbose(this,
                                "handleDeleteButtonRequest",
                                "All unmaps completed!");
                            SEAlertComponent.info(
                                vb,
                                "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.unmapsuccess",
                                "");
                        }
                    } else {
                        // No rows were selected
                        Trace.verbose(this,
                            "handleDeleteButtonRequest",
                            "No mappings to be deleted!");
                        SEAlertComponent.info(vb,
                            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.noneselected",
                            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.nonedeleted");
                    }
                }
            }
        } else {
            SEAlertComponent.error(vb,
                "se6x20ui.error.systemerror",
                "");
        }
        // All paths reaching here, including the error alerts above, redisplay the page with the
        // alert set.
        vb.forwardTo(getRequestContext());
    }

    public void handleNewMappingWizardRequest(RequestInvocationEvent event)
       throws ServletException, IOException {
        // Just getting the page again
        getParentViewBean().forwardTo(this.getRequestContext());
    }

    public void handleNewMappingForwardToViewbeanRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException {
        // Kick the model to push the data into the ConfigContext
        processWizardTransaction(
            getWizardModelInstance("MapWizard_ModelName"));

        // Just getting the page again
        getParentViewBean().forwardTo(this.getRequestContext());
    }

    /**
     * Stores the wizard model and implementation keys under the same page session names used to
     * compute them.
     */
    private void setWizardPageSessionAttributes() {
        if (mapInitiatorsWizardModelKey == null) {
            mapInitiatorsWizardModelKey =
                getWizardModelKey("MapWizard_ModelName");
        }
        if (mapInitiatorsWizardImplKey == null) {
            mapInitiatorsWizardImplKey =
                getWizardImplKey("MapWizard_ImplName");
        }

        ViewBean parent = getParentViewBean();
        parent.setPageSessionAttribute(
            "MapWizard_ModelName",
            mapInitiatorsWizardModelKey );
        parent.setPageSessionAttribute(
            "MapWizard_ImplName",
            mapInitiatorsWizardImplKey );
    }

    private CCWizardWindowModel getMapWizardWindowModel() {
        if (mapInitiatorsWizardModelKey == null) {
            mapInitiatorsWizardModelKey =
                getWizardModelKey("MapWizard_ModelName");
        }
        if (mapInitiatorsWizardImplKey == null) {
            mapInitiatorsWizardImplKey =
                getWizardImplKey("MapWizard_ImplName");
        }
        // Qualified name of the forwarding command child the wizard returns to
        String fwdViewBeanName = getQualifiedName() +
            "." + CHILD_NEWMAP_FORWARD_CHILD;
        return MapInitiatorImpl.getWizardWindowModel(
            fwdViewBeanName,
            mapInitiatorsWizardImplKey,
            mapInitiatorsWizardModelKey);
    }

////////////////////////////////////////////////////////////////////////////
// Implement abstract methods from parent class
////////////////////////////////////////////////////////////////////////////
    public List getSummaryData(Scope scope, SearchFilter filter)
        throws ConfigMgmtException {
        // Rows for this view come from populateData through actionTableModel. This implementation
        // returns null.
        return null;
    }

    protected String getChildTiledViewName() {
        // createChild uses this name to find the tiled view it hands to the action table.
        return CHILD_TILED_VIEW;
    }
}
