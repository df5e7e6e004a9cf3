/*
 * Shows the initiators mapped to one storage volume in an action table and handles the table's
 * buttons: unset preferred path, set preferred path, delete mapping, and launching a new-mapping
 * wizard. populateData fills the shared table model from a ContextFilter, fetches the volume by
 * its VOLUME_KEY and stores it in the map wizard's default context, while beginDisplay publishes
 * the wizard's model and impl keys as page session attributes. Each button handler fetches the
 * volume again from the ContextFilter kept in page session and restores the table state. It then
 * gathers the hidden key and name of every selected row into SEActionOperands, runs an SEAction,
 * reports the outcome through SEAlertComponent and forwards back to the parent view bean. When the
 * wizard finishes, it comes back through a hidden command field whose handler processes the wizard
 * transaction.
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * Container view that must sit inside an SEViewBeanBase, because every handler casts
 * getParentViewBean() to that type for page session lookups, alerts and forwarding.
 */
public class MappedInitiatorsOfVolumeSummaryView extends SEWizardContainerView {
    
    /**
     * One model instance shared by the tiled view, the action table and all three button handlers;
     * the handlers read the user's selection from it after the table state is restored.
     */
    protected MappedInitiatorsOfVolumeSummaryModel actionTableModel = null;
    
    private static final String CHILD_TILED_VIEW = 
        "MappedInitiatorsOfVolumeTiledView";
    private static final String DEFAULT_TABLE_NAME = "MappedInitiatorsOfVolumeSummaryTable";
    /**
     * Name of the wizard launch button; createChild builds it as a CCWizardWindow whose model
     * comes from getMapWizardWindowModel.
     */
    private static final String CHILD_NEWMAP_WIZARD = "NewMappingWizard";
    /**
     * Hidden command field used as the wizard's return point; by JATO's naming convention its
     * requests go to handleNewMappingForwardToViewbeanRequest.
     */
    private static final String CHILD_NEWMAP_FORWARD_CHILD = "NewMappingForwardToViewbean";
    
    /**
     * Impl key for the map wizard; null until the first lookup in setWizardPageSessionAttributes
     * or getMapWizardWindowModel, then reused.
     */
    private String mapInitiatorsWizardImplKey = null;
    /**
     * Model key for the map wizard, cached with the same lazy rule as the impl key.
     */
    private String mapInitiatorsWizardModelKey = null;
    /**
     * Wizard model instance, looked up on the first populateData call and reused afterwards to
     * hold the volume handle.
     */
    private SEWizardModel mapInitiatorsWizardModel = null;
    
    /**
     * Constructor functions.
     *
     */
    public MappedInitiatorsOfVolumeSummaryView(View parent, String name, String tableName, String xmlFile) {
        // CHILD_ACTION_TABLE is set before registerChildren runs, because createChild matches
        // child names against it.
        super(parent, name);
        CHILD_ACTION_TABLE = tableName;
        // The model must exist before registerChildren, which passes it to the base class
        // registration.
        actionTableModel = new MappedInitiatorsOfVolumeSummaryModel();
        registerChildren();
    }
    
    /**
     * Uses the default table XML path and, through the next constructor, DEFAULT_TABLE_NAME as the
     * table child name.
     */
    public MappedInitiatorsOfVolumeSummaryView(View parent, String name) {
        this(parent, name, "/jsp/reports/MappedInitiatorsOfVolumeSummaryTable.xml");
    }
    
    /**
     * Chains to the full constructor with DEFAULT_TABLE_NAME as the table name.
     */
    public MappedInitiatorsOfVolumeSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }
    
    
    /**
     * Registers the tiled view and the forward command field here; the base class registers the
     * rest against the shared table model.
     */
    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, MappedInitiatorsOfVolumeSummaryTiledView.class);
        registerChild(CHILD_NEWMAP_FORWARD_CHILD, BasicCommandField.class);
        super.registerChildren(actionTableModel);
    }
    
    /**
     * Builds children by name; any name not matched here goes to the base class together with the
     * shared table model.
     */
    public View createChild(String name) {
        if (name.equals(CHILD_NEWMAP_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);
            return child;
        } else if (name.equals(CHILD_NEWMAP_WIZARD)) {
            // The window model carries the wizard keys and the forward target, so the keys are
            // resolved before the button is built.
            CCWizardWindowModel wizardModel = getMapWizardWindowModel();
            CCWizardWindow child =
                new CCWizardWindow( this,
                                    wizardModel,
                                    name,
                		            "se6x20ui.wizards.volume.MapInitiator.buttonLabel");
            
            // in the case where the current user is a read-only user,
            // disable the button
            HttpSession session  = RequestManager.getSession();
            // If the session has no UserInfo attribute the button stays enabled; otherwise any
            // user whose username is not exactly "storage" gets a disabled button.
            ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
            if (aui != null) {
                if (!aui.username.equals("storage")) {
                    child.setDisabled(true);
                }
            }
            return child;
        } else if (name.equals(CHILD_TILED_VIEW)) {
            MappedInitiatorsOfVolumeSummaryTiledView child =
            new MappedInitiatorsOfVolumeSummaryTiledView(this, actionTableModel, name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // The base class builds the table from the shared model; the cast expects that result
            // to be a CCActionTable.
            CCActionTable table = (CCActionTable) (super.createChild(actionTableModel, name));
            // getChild returns the tiled view child, creating it through createChild on first use,
            // and the table renders its rows through it.
            table.setTiledView((ContainerView) getChild(CHILD_TILED_VIEW));
            return table;
        }
        // Fallback for every other child name, such as the wizard window when the name differs
        // from the branches above.
        return super.createChild(actionTableModel, name);
    }
    
    /**
     * This method sets page session attributes such as the *Impl and
     * *Model keys which will be used later by the map wizard.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The base class display runs first; the wizard keys are then pushed into page session on
        // every display so each rendered page carries them.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        
        // Get the keys for the wizard objects and set page session attributes
        setWizardPageSessionAttributes();
    }
    
    /**
     * This method populates data from the ContextFilter into the view
     * model.
     *
     * @param filter - ContextFilter
     * @throws ConfigMgmtException
     */
    public void populateData(ContextFilter filter) throws ConfigMgmtException {
        
        // First, populate the model
        actionTableModel.initModelRows(filter);
        
        // get the volume key out of the filter
        Collection key =
            (Collection) filter.getValue("VOLUME_KEY");
        
        // get the volume object from the manager
        ManageStorageVolumesInterface volumeMgr =
            ManageStorageVolumesFactory.getManager();
        // The key is a Collection taken from the filter under VOLUME_KEY, the same form the button
        // handlers read back from the page session ContextFilter.
        ConfigContext context = UIUtil.getConfigContext();
        StorageVolumeInterface volume = null;
        
        try {
            // init must run before getByKey; a failure in either is traced and rethrown, so the
            // wizard context keeps whatever volume it held before.
            volumeMgr.init(context, null);
            volume = volumeMgr.getByKey(key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "populateData", cex);
            throw cex;
        }
        
        //
        // The volume handle is set in the default context of the
        // wizard so that it can be used in the wizard flow.
        //
        if (mapInitiatorsWizardModel == null) {
            // Looked up under the same name that setWizardPageSessionAttributes and
            // handleNewMappingForwardToViewbeanRequest use, then cached in the field.
            mapInitiatorsWizardModel = getWizardModelInstance("MapWizard_ModelName");
        }
        // Each call overwrites the wizard's volume handle with the volume fetched just above,
        // passed as returned by getByKey.
        mapInitiatorsWizardModel.setDefaultContextValue(
            "WIZARD_VOLUME_HANDLE",
            volume);
    }
    
    /**
     * This function handle the case where the user wants to "deselect"
     * preferred path   
     * 
     * @param event RequestInvocationEvent
     * @exception ServletException, IOException
     */
    public void handleUnsetPreferredPathButtonRequest(RequestInvocationEvent event)
                    throws ServletException, IOException {
    	Trace.methodBegin(this, "handleClearPreferedPathButtonRequest");
    	// The parent bean serves three roles in this handler: page session reads, alert display
    	// and the final forward.
    	SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
    	
    	// Retrieve the storage volume object for ourself
    	StorageVolumeInterface volume = null;
    	// The volume is not kept in a field; each click rebuilds the manager and fetches the
    	// volume again from the ContextFilter saved in page session.
    	try {
    		ManageStorageVolumesInterface vmgr =
                ManageStorageVolumesFactory.getManager();
            vmgr.init(UIUtil.getConfigContext(), null);
            ContextFilter filter = 
                (ContextFilter) vb.getPageSessionAttribute("ContextFilter");
            Collection key = (Collection)
                filter.getValue("VOLUME_KEY");
            volume = vmgr.getByKey(key);
    	} catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSetPreferredPathButtonRequest", cex);
            // On a lookup failure the user gets an alert, the page is shown again and no action
            // runs.
            SEAlertComponent.error((SEViewBeanBase) getParentViewBean(),
                                   "se6x20ui.error.deleting", cex);
            vb.forwardTo(getRequestContext());
            return;
        } 

        // Restore the table state so that the selected rows can be
        // retrieved from the model.
        CCActionTable child =
            (CCActionTable) getChild(CHILD_ACTION_TABLE);
        try {
            // Without this restore, getSelectedRows below would not carry the rows checked in the
            // submitted form.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, new StringBuffer().
                append("handleClearPreferredPathButtonRequest").
                append(mex.getMessage()).toString(),
                mex);
            // A restore failure stops the handler before any operands are built, so nothing is
            // submitted.
            SEAlertComponent.error(vb,"se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }
        
        // Setup to create the SEActionOperands for SEAction
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
        
           // The volume becomes the action object, paired with a localized separator string.
           actionOperands.setActionObject(
                    volume,
                    UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
            
            // Use the model to get the selected rows. Then loop through the 
            // appropriate rows in the model to get the names and keys.
            Integer[] selRows = actionTableModel.getSelectedRows();
            // Logs the selection before the operands are built from it.
            Trace.verbose(this, "handleUnsetPreferredPathButtonRequest",
                                new StringBuffer().append("selRows:").
                                append(selRows).toString());
            // Each selected row gives its display name and a string key from the hidden columns;
            // with no rows selected the loop adds nothing.
            for (int i=0; i < selRows.length; i++) {
                // setRowIndex moves the model's cursor, so the two getValue calls that follow read
                // that row's values.
                actionTableModel.setRowIndex(selRows[i]);
                String name = (String)
                    actionTableModel.getValue("HiddenName");
                String index = (String)
                    actionTableModel.getValue("HiddenKey");
                // KeyBuilder turns the stored string back into the Collection key form that the
                // operands hold.
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
            actionOperands.getSize();
            // Action type code handed to SEActionParameters; the unset, set and delete handlers
            // use 18, 17 and 14 here, and they also differ in their alert keys and in delete's
            // async threshold.
            int actionType = 18;
                
            // Create the SEActionParameters for this action
            SEActionParameters actionParams = new SEActionParameters(actionType);

            if (actionParams != null) {
            
                // Set up the type of action to execute.
                boolean requestAsync = false;

                // Get the ConfigContext from the session for this execution
                ConfigContext context =
                    (ConfigContext) getSession().getAttribute(
                                                    "ConfigContext");

                // Construct and execute the SEAction job.
                SEAction action = 
                    new SEAction(context, actionOperands, actionParams, requestAsync);
                // requestAsync is false here, so this test fails and the else branch runs: the
                // action executes at once and its transaction is read.
                if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this, "handleUnsetPreferredPathButtonRequest",
                            "failed job initiation");
                    SEAlertComponent.error(vb, 
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                } else {
                    Trace.verbose(this, "handleUnsetPreferredPathButtonRequest",
                            "Successful job initiation, starting action");
                    // With requestAsync false, execute runs the action now, so getTransaction
                    // below holds the results of this request.
                    action.execute();
                    Trace.verbose(this, "handleUnsetPreferredPathButtonRequest",
                            "Back from action initiation");
            
                    // Display appropriate message to the user based on
                    // results of the action.  If action is async, then we
                    // report the job ID to allow users to track it.
                    if (requestAsync) {
                        // A null job ID is replaced by a localized placeholder before it goes into
                        // the message.
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString(
                                "se6920.action.jobunknown");
                        }
                        String jobInfo = UIUtil.getBUIString1Subst(
                            "se6920.action.jobinitiated",
                            jobID);
                        SEAlertComponent.info(vb, jobInfo,
                            "se6920.job.note");
                    } else {
                        // The transaction sorts the result into four cases: nothing to do, all
                        // succeeded, some failed, or all failed.
                        SETransaction trans = action.getTransaction();
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                // The delimited failure list becomes the detail text of whichever
                                // error alert follows.
                                String err = trans.getDelimitedFailureList();
                                // Mixed results get the partial-failure alert; when no operation
                                // succeeded, the total-failure alert is shown instead.
                                if (trans.isAnySuccess()) {
                                    Trace.error(this,
                                                "handleUnsetPreferredPathButtonRequest",
                                                new StringBuffer().
                          append("Unset some preferred path failed: ").
                          append(err).toString());
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedInitiatorsOfVolumeSummary.someunsetpreferredpathfailed",
                                        err);
                                } else {
                                    Trace.error(this,
                                                "handleUnsetPreferredPathButtonRequest",
                                                new StringBuffer().
                          append("All unset preferred path failed: ").
                          append(err).toString());                                 
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedInitiatorsOfVolumeSummary.nounsetpreferredpath",
                                        err);
                                }
                            } else {
                                Trace.verbose(this,
                                           "handleUnsetPreferredPathButtonRequest",
                                           "All unsetting of preferred path completed!");                           
                                // An empty detail string goes with the success alert.
                                SEAlertComponent.info(vb, "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.unsetpreferredpathsuccess","");
                            }
                        } else {                        
                            Trace.verbose(this,
                              "handleUnsetPreferredPathButtonRequest",
                              "No preferred path to be unset!");
                            // This info alert covers a transaction that reports no operations at
                            // all.
                            SEAlertComponent.info(vb, 
                                "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.noneselected", 
                                "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.noneunsetpreferredpath");
                            }
                    }
                }
            } else {
                // Alert for a parameters object that came back null; the page is still forwarded
                // below.
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            // After the action runs, control always ends here, so the same page is shown again
            // with the alert that was set.
            vb.forwardTo(getRequestContext());            
        } else {
            // Alert and forward for an operands object that came back null.
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
        }
    }
    
    /**
     * This function handle the case where the user wants to choose 
     * preferred path   
     * 
     * @param event RequestInvocationEvent
     * @exception ServletException, IOException
     */
    public void handleSetPreferredPathButtonRequest(RequestInvocationEvent event)
                    throws ServletException, IOException {
        Trace.methodBegin(this, "handleSetPreferredPathButtonRequest");
        // The same parent bean is cast once more in the catch block below for the alert.
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        
        // Retrieve the storage volume object for ourself
        StorageVolumeInterface volume = null;
        try {
            ManageStorageVolumesInterface vmgr =
                ManageStorageVolumesFactory.getManager();
            // The manager is set up per request with the configuration context from UIUtil before
            // the volume is looked up by its key.
            vmgr.init(UIUtil.getConfigContext(), null);
            ContextFilter filter = 
                (ContextFilter) vb.getPageSessionAttribute("ContextFilter");
            Collection key = (Collection)
                filter.getValue("VOLUME_KEY");
            // The key comes from the ContextFilter in page session; the handler does not use the
            // one that populateData received.
            volume = vmgr.getByKey(key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSetPreferredPathButtonRequest", cex);
            // A lookup failure ends the request here with an alert and a forward, before the table
            // state is touched.
            SEAlertComponent.error((SEViewBeanBase) getParentViewBean(),
                                   "se6x20ui.error.deleting", cex);
            vb.forwardTo(getRequestContext());
            return;
        }
        
        // Restore the table state so that the selected rows can be
        // retrieved from the model.
        CCActionTable child =
            (CCActionTable) getChild(CHILD_ACTION_TABLE);
        try {
            // Loads the submitted checkbox state into actionTableModel; the row indices below
            // depend on it.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, new StringBuffer().
                append("handleSetPreferredPathButtonRequest").
                append(mex.getMessage()).toString(),
                mex);
            // The alert carries the exception itself as its detail.
            SEAlertComponent.error(vb,"se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }
        
        // Setup to create the SEActionOperands for SEAction
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
        
            // The volume is attached to the operands as the object being acted on, with the
            // localized separator string.
            actionOperands.setActionObject(
                volume,
                UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
            
            // Use the model to get the selected rows. Then loop through the 
            // appropriate rows in the model to get the names and keys.
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleSetPreferredPathButtonRequest",
                    new StringBuffer().append("selRows:").
                    append(selRows).toString());
            // Gathers one operand per selected row, in the order getSelectedRows returns them.
            for (int i=0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i]);
                String name = (String)
                    actionTableModel.getValue("HiddenName");
                String index = (String)
                    actionTableModel.getValue("HiddenKey");
                // The HiddenKey column holds a string form of the mapping key, which KeyBuilder
                // turns back into a Collection.
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
            actionOperands.getSize();
            // Action type code given to SEActionParameters for this button.
            int actionType = 17;
	
        // Create the SEActionParameters for this action
        SEActionParameters actionParams = new SEActionParameters(actionType);
        
        if (actionParams != null) {
        	
        	// Set up the type of action to execute.
            boolean requestAsync = false;
        
            // Get the ConfigContext from the session for this execution
            ConfigContext context =
                (ConfigContext) getSession().getAttribute(
                                                "ConfigContext");
        
            // Construct and execute the SEAction job.
            SEAction action = 
                new SEAction(context, actionOperands, actionParams, requestAsync);
            // As requestAsync is false, this branch is skipped and the action always executes
            // synchronously.
            if (requestAsync && !action.isAsync()) {
                Trace.verbose(this, "handleSetPreferredPathButtonRequest",
                        "failed job initiation");
                SEAlertComponent.error(vb, 
                    UIUtil.getBUIString("se6920.action.notinitiated"),
                    UIUtil.getBUIString("se6920.action.jobnotinitiated"));
            } else {
                Trace.verbose(this, "handleSetPreferredPathButtonRequest",
                        "Successful job initiation, starting action");
                // Runs the action in this request; the transaction read below reflects its
                // outcome.
                action.execute();
                Trace.verbose(this, "handleSetPreferredPathButtonRequest",
                        "Back from action initiation");
        
                // Display appropriate message to the user based on
                // results of the action.  If action is async, then we
                // report the job ID to allow users to track it.
                if (requestAsync) {
                    // Only reached in async mode, where the job ID stands in for a result summary.
                    String jobID = action.getJobID();
                    if (jobID == null) {
                        jobID = UIUtil.getBUIString(
                            "se6920.action.jobunknown");
                    }
                    String jobInfo = UIUtil.getBUIString1Subst(
                        "se6920.action.jobinitiated",
                        jobID);
                    SEAlertComponent.info(vb, jobInfo,
                        "se6920.job.note");
                } else {
                    // Synchronous results are summarized from the transaction: no operations, full
                    // success, partial failure or total failure.
                    SETransaction trans = action.getTransaction();
                    if (trans.isAnyOperations()) {
                        // On failure, partial and total are told apart by whether any operation
                        // succeeded, and the failure list is passed as the alert detail.
                        if (trans.isAnyFailure()) {
                            String err = trans.getDelimitedFailureList();
                            if (trans.isAnySuccess()) {
                                Trace.error(this,
                                            "handleSetPreferredPathButtonRequest",
                                            new StringBuffer().
                                  append("Update some preferred path failed: ").
                                  append(err).toString());
                                SEAlertComponent.error(vb,
                                    "se6920ui.error.mappedInitiatorsOfVolumeSummary.somesetpreferredpathfailed",
                                    err);
                            } else {
                                Trace.error(this,
                                            "handleSetPreferredPathButtonRequest",
                                            new StringBuffer().
                                  append("All update preferred path failed: ").
                                  append(err).toString());                                  
                                SEAlertComponent.error(vb,
                                    "se6920ui.error.mappedInitiatorsOfVolumeSummary.nosetpreferredpath",
                                    err);
                            }
                        } else {
                            Trace.verbose(this,
                                       "handleSetPreferredPathButtonRequest",
                                       "All preferred path updates completed!");
                            // Success info alert with an empty detail.
                            SEAlertComponent.info(vb, "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.setpreferredpathsuccess","");
                        }
                    } else {
                        Trace.verbose(this,
                          "handleSetPreferredPathButtonRequest",
                          "No preferred path to be updated!");
                        // Shown when the transaction reports no operations, with the info key and
                        // a detail key.
                        SEAlertComponent.info(vb, 
                            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.noneselected", 
                            "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.nonesetpreferredpath");
                    }
                }
            }
        } else {
            // Alert for a parameters object that came back null; control still falls through to
            // the forward below.
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
        }
        // Both the normal path and a null parameters object end in this forward, which shows the
        // page again with its alert.
        vb.forwardTo(getRequestContext());            
        } else {
        	// Alert and forward for an operands object that came back null.
        	SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
        	vb.forwardTo(getRequestContext());
        }
    }
    
    /**
     * This function handles the case where the user wants to delete a set of
     * mappings on a volume.
     *
     * @param event RequestInvocationEvent
     * @exception ServletException, IOException
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
                    throws ServletException, IOException {
        Trace.methodBegin(this, "handleDeleteButtonRequest");
        // The parent bean is used for the page session filter, the alerts and the forward.
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        
        // Retrieve the storage volume object for ourself
        StorageVolumeInterface volume = null;
        try {
            ManageStorageVolumesInterface vmgr =
                ManageStorageVolumesFactory.getManager();
            // The volume is fetched again for this request from the ContextFilter in page session.
            vmgr.init(UIUtil.getConfigContext(), null);
            ContextFilter filter = 
                (ContextFilter) vb.getPageSessionAttribute("ContextFilter");
            Collection key = (Collection)
                filter.getValue("VOLUME_KEY");
            volume = vmgr.getByKey(key);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleDeleteButtonRequest", cex);
            // The alert shows the exception; no unmap is attempted.
            SEAlertComponent.error((SEViewBeanBase) getParentViewBean(),
                                   "se6x20ui.error.deleting", cex);
            vb.forwardTo(getRequestContext());
            return;
        }
    
        // Restore the table state so that the selected rows can be
        // retrieved from the model.
        CCActionTable child =
            (CCActionTable) getChild(CHILD_ACTION_TABLE);
        try {
            // Loads the submitted table selection into the model so the selected rows are correct.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, 
                        new StringBuffer().
                          append("handleDeleteButtonRequest").
                          append(mex.getMessage()).toString(), mex);
            // The exception goes into the alert as its detail before the page is shown again.
            SEAlertComponent.error(vb,"se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }
    
        // Setup to create the SEActionOperands for SEAction
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
    
            // The volume is the target of the unmaps, set together with the localized separator.
            actionOperands.setActionObject(
                            volume,
                            UIUtil.getBUIString(
                                "se6920.action.mapping.fromtoseperator"));
    
            // Use the model to get the selected rows. Then loop through the 
            // appropriate rows in the model to get the names and keys.
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleDeleteButtonRequest",
                                new StringBuffer().append("selRows:").
                                               append(selRows).toString());
            // One operand per selected mapping, keyed by the parsed HiddenKey and named by
            // HiddenName.
            for (int i=0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i]);
                String name = (String)
                    actionTableModel.getValue("HiddenName");
                String index = (String)
                    actionTableModel.getValue("HiddenKey");
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
            // The operand count is kept here because it decides below whether the delete runs as
            // an async job.
            int nOps = actionOperands.getSize();
            // Action type code given to SEActionParameters for deleting mappings.
            int actionType = 14;
    
            // Create the SEActionParameters for this action
            SEActionParameters actionParams = new SEActionParameters(actionType);
        
            if (actionParams != null) {
    
                // Set up the type of action to execute.  Check if we are
                // above the threshold for executing async jobs and set it up
                // accordingly.
                boolean requestAsync = false;
                // Threshold read from an init parameter named MAPPING_DELETE_THRESHOLD.
                int opAsync = UIUtil.getInitParamInt(
                                      "MAPPING_DELETE_THRESHOLD");
                // A negative threshold turns async off; otherwise async is asked for once the
                // operand count reaches it. For example, threshold 10 with 12 rows gives true and
                // with 9 rows gives false, and threshold 0 makes every delete async, even with no
                // rows selected.
                requestAsync = (opAsync < 0) ?  false : (nOps >= opAsync);
    
                // Get the ConfigContext from the session for this execution
                ConfigContext context =
                    (ConfigContext) getSession().getAttribute(
                                                     "ConfigContext");
    
                // Construct and execute the SEAction job.
                SEAction action = 
                new SEAction(context, actionOperands, actionParams, requestAsync);
                // If async was asked for but SEAction did not start a job, nothing executes and
                // the user gets the not-initiated alert.
                if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this, "handleDeleteButtonRequest",
                                  "failed job initiation");
                    SEAlertComponent.error(vb, 
                            UIUtil.getBUIString("se6920.action.notinitiated"),
                            UIUtil.getBUIString(
                                                "se6920.action.jobnotinitiated"));
                } else {
                    Trace.verbose(this, "handleDeleteButtonRequest",
                                  "Successful job initiation, starting action");
                    // In async mode this starts the job; in sync mode it performs the unmaps
                    // before the transaction is read.
                    action.execute();
                    Trace.verbose(this, "handleDeleteButtonRequest",
                                  "Back from action initiation");
    
                    // Display appropriate message to the user based on
                    // results of the action.  If action is async, then we
                    // report the job ID to allow users to track it.
                    if (requestAsync) {
                        // Async results are not known yet, so the user is given the job ID, or a
                        // localized placeholder if it is null, to track it.
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString(
                                                "se6920.action.jobunknown");
                        }
                        String jobInfo = UIUtil.getBUIString1Subst(
                                                "se6920.action.jobinitiated",
                                                jobID);
                        SEAlertComponent.info(vb, jobInfo,
                                              "se6920.job.note");
                    } else {
                        // Synchronous outcome: no operations, all unmapped, some failed, or all
                        // failed, each with its own alert key.
                        SETransaction trans = action.getTransaction();
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                // A mixed result shows the partial-failure alert with the
                                // delimited failure list; with no successes the all-failed alert
                                // is shown.
                                if (trans.isAnySuccess()) {
                                    Trace.error(this,
                                                "handleDeleteButtonRequest",
                                                new StringBuffer().
                                  append("Some ummaps failed: ").
                                  append(err).toString());
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedInitiatorsOfVolumeSummary.somedeletefailed",
                                        err);
                                } else {
                                    Trace.error(this,
                                                "handleDeleteButtonRequest",
                                                new StringBuffer().
                                  append("All unmaps failed: ").
                                  append(err).toString());    
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedInitiatorsOfVolumeSummary.nodeletes",
                                        err);
                                }
                            } else {
                                Trace.verbose(this,
                                              "handleDeleteButtonRequest",
                                              "All unmaps completed!");
                                // Success info alert with an empty detail.
                                SEAlertComponent.info(vb, 
                                        "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.unmapsuccess", "");
                            }
                        } else {
                            Trace.verbose(this,
                                          "handleDeleteButtonRequest",
                                          "No mappings to be deleted!");
                            // Shown when the transaction reports no operations.
                            SEAlertComponent.info(vb, 
                                   "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.noneselected", 
                                   "se6920ui.reports.volume.subreports.mappedInitiatorsOfVolumeSummary.nonedeleted");
                        }
                    }
                }
            } else {
                // Alert for a parameters object that came back null; the forward below still runs.
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            // Every outcome past the early returns ends in this forward, which shows the page
            // again with its alert.
            vb.forwardTo(getRequestContext());
        } else {
            // Alert and forward for an operands object that came back null.
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
        }
    }
    
    
    /**
     * This function handles the case where the user wants to create
     * a new mapping for this volume.
     *
     * @param event - RequestInvocationEvent
     * @exception ServletException, IOException
     */
    public void handleNewMappingWizardRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        // Wizard results are processed in handleNewMappingForwardToViewbeanRequest
        getParentViewBean().forwardTo(getRequestContext());        
    }

    /**
     * This function handles the transition from the wizard back to the
     * view bean by processing the wizard transaction.
     */
    public void handleNewMappingForwardToViewbeanRequest(
        RequestInvocationEvent event) 
    throws ServletException, IOException {
        
        // The wizard model is looked up under the same MapWizard_ModelName that populateData uses
        // to store the volume handle, and its transaction is processed before the page is shown
        // again.
        processWizardTransaction(
            getWizardModelInstance("MapWizard_ModelName"));
        
        // The forward comes after processing, so the page shown again reflects the wizard's
        // result.
        getParentViewBean().forwardTo(getRequestContext());        
    }

 
    /**
     * This method sets the *Impl and *Model keys as page session
     * attributes.
     */
    private void setWizardPageSessionAttributes() {
        // Get the keys for the wizard objects and place these keys into
        // PageSessionAttributes which can be used later
        // by ourself or by descendent (like the wizard)
        if (mapInitiatorsWizardModelKey == null) {
            // Keys are looked up once and cached in the fields; later calls skip the lookup.
            mapInitiatorsWizardModelKey = getWizardModelKey(
                "MapWizard_ModelName");
        }
        if (mapInitiatorsWizardImplKey == null) {
            mapInitiatorsWizardImplKey = getWizardImplKey(
                "MapWizard_ImplName");
        }
        // The page session attributes are written on every call, even when the keys were already
        // cached, so each displayed page carries them.
        ViewBean parent = getParentViewBean();
        // Stored under the same names that were passed to the key lookups.
        parent.setPageSessionAttribute("MapWizard_ModelName",
                                       mapInitiatorsWizardModelKey);
        parent.setPageSessionAttribute("MapWizard_ImplName",
                                       mapInitiatorsWizardImplKey);
    }
    
    
    /**
     * This method returns a wizard window model for the map wizard.
     * It will first look up the keys for Impl and Model if not yet known.
     */
    private CCWizardWindowModel getMapWizardWindowModel() {
        // Get the keys for the wizard objects
        if (mapInitiatorsWizardModelKey == null) {
            // Same lazy lookup as setWizardPageSessionAttributes, so the keys are ready even if
            // this runs first.
            mapInitiatorsWizardModelKey = getWizardModelKey(
                "MapWizard_ModelName");
        }
        if (mapInitiatorsWizardImplKey == null) {
            mapInitiatorsWizardImplKey = getWizardImplKey(
                "MapWizard_ImplName");
        }

        // Qualified name of the hidden forward field. For example, a view qualified as
        // Parent.Summary gives Parent.Summary.NewMappingForwardToViewbean, whose handler processes
        // the wizard transaction.
        String fwdViewBeanName = new StringBuffer().
            append(getQualifiedName()).append(".").
            append(CHILD_NEWMAP_FORWARD_CHILD).toString();
        // The forward field name and both wizard keys are passed to MapInitiatorImpl, which builds
        // the window model used by the launch button.
        return MapInitiatorImpl.getWizardWindowModel(fwdViewBeanName,
                                                     mapInitiatorsWizardImplKey,
                                                     mapInitiatorsWizardModelKey);
    }
    
}
