/*
 * Shows a table of the volume mappings of one initiator, opens a wizard for adding mappings, and
 * turns button presses on the selected rows into batched actions. The constructor builds the table
 * model from an XML layout and registers the children, and createChild builds them on demand: the
 * tiled view and the table share that one model. populateData loads the rows for a ContextFilter
 * and puts the initiator into the wizard model, and beginDisplay writes the wizard keys to the
 * page session. The set, unset and delete handlers each fetch the initiator again from the
 * page-session filter and restore the table selection. Each then builds one operand per selected
 * row, runs an SEAction, posts an alert and forwards back to the parent page.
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
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.MapVolumesImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * Keeps a single table model for the life of the view, so the rows loaded by populateData are the
 * same rows the button handlers later read their selection from.
 */
public class MappedVolumesOfInitiatorSummaryView
extends SEWizardContainerView {

    /**
     * Built once in the constructor and passed to the tiled view, the table and the base
     * registration; the handlers move its row index and read hidden column values from it.
     */
    protected MappedVolumesOfInitiatorSummaryModel actionTableModel = null;

    /**
     * Child names: createChild compares the requested name against these, and the forward child's
     * name is also joined to the qualified name to form the wizard's return target.
     */
    private static final String CHILD_TILED_VIEW =
        "MappedVolumesOfInitiatorSummaryTiledView";
    private static final String DEFAULT_TABLE_NAME =
        "MappedVolumesOfInitiatorSummaryTable";
    private static final String CHILD_NEWMAP_WIZARD = "NewMappingWizard";
    private static final String CHILD_NEWMAP_FORWARD_CHILD =
        "NewMappingForwardToViewbean";

    /**
     * Wizard keys filled lazily on first use by either setWizardPageSessionAttributes or
     * getMapWizardWindowModel, whichever runs first, then reused for the rest of this instance's
     * life.
     */
    private String mapVolumesWizardImplKey = null;
    private String mapVolumesWizardModelKey = null;
    /**
     * Fetched by name once in populateData and then kept, so later populateData calls write the
     * initiator into the same model object.
     */
    private SEWizardModel mapVolumesWizardModel = null;

    // Constructor declarations

    public MappedVolumesOfInitiatorSummaryView(View parent, String name) {
        // Uses the default report table layout and, through the next constructor, the default
        // table name.
        this(parent, name, "/jsp/reports/MappedVolumesOfInitiatorSummaryTable.xml");
    }

    public MappedVolumesOfInitiatorSummaryView(View parent, String name,
        String xmlFile) {
        // Supplies the default table name so callers can change the layout file without naming the
        // table.
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    public MappedVolumesOfInitiatorSummaryView(View parent, String name,
        String tableName, String xmlFile) {
        // The table name is assigned to the inherited CHILD_ACTION_TABLE before registration, so
        // createChild matches requests for the table under the name chosen by the caller.
        super(parent, name);
        CHILD_ACTION_TABLE = tableName;
        //create an action table model here
        actionTableModel =
            new MappedVolumesOfInitiatorSummaryModel(xmlFile);
        // Must follow the model's creation, because registerChildren hands actionTableModel to the
        // base class; if the order were swapped, the base would receive null.
        registerChildren();
    }


    // Child registration

    protected void registerChildren() {
        // Registers the tiled view and the forward command field here; the table's own children
        // are registered by the base class from the model.
        registerChild(CHILD_TILED_VIEW, MappedVolumesOfInitiatorSummaryTiledView.class);
        registerChild(CHILD_NEWMAP_FORWARD_CHILD, BasicCommandField.class);
        super.registerChildren(actionTableModel);
    }

    // Create method
    public View createChild(String name) {

        // check the name, if child found, create and return child
        if (name.equals(CHILD_NEWMAP_FORWARD_CHILD)) {
            // A plain command field whose qualified name is given to the wizard as its forward
            // target, so a submit on it reaches handleNewMappingForwardToViewbeanRequest.
            BasicCommandField child =
                new BasicCommandField(this, name);

            return child;
        } else if (name.equals(CHILD_NEWMAP_WIZARD)) {

            // The window model carries the forward target and the cached wizard keys; see
            // getMapWizardWindowModel.
            CCWizardWindowModel wizardModel = getMapWizardWindowModel();
            CCWizardWindow child =
                new CCWizardWindow(this, wizardModel, name, "se6x20ui.wizards.volume.MapInitiator.buttonLabel");

            //disable the wizard button for users other than "storage"
            HttpSession session = RequestManager.getSession();
            // The button is disabled only when a UserInfo object is in the session and its
            // username differs from "storage"; with no UserInfo the button stays enabled.
            ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
            if (aui != null && !aui.username.equals("storage")) {
                child.setDisabled(true);
            }


            return child;
        } else if (name.equals(CHILD_TILED_VIEW)) {
            // Shares actionTableModel with the table, so each tiled row renders from the rows
            // loaded in populateData.
            MappedVolumesOfInitiatorSummaryTiledView child =
                new MappedVolumesOfInitiatorSummaryTiledView(this, actionTableModel, name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // The base class builds the table from the model, and getChild then creates the tiled
            // view (through this method, if it does not exist yet) and attaches it so the rows
            // render through it.
            CCActionTable table = (CCActionTable) super.
                createChild(actionTableModel, name);
            table.setTiledView((ContainerView)getChild(CHILD_TILED_VIEW));
            return table;
        } else {
            // Any other name, such as the table's column children, is left to the base class with
            // the same model.
            return super.createChild(actionTableModel, name);
        }
    }

    /**
     * Store the wizard model and implementation keys in the page session
     * before display.
     */
     public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        // Runs on every display, so the keys go back into the page session on each round trip and
        // stay available to the next request.
        setWizardPageSessionAttributes();
    }

    /**
     * Must run before display. It loads the table rows for the filter, then resolves the initiator
     * from the filter's INITIATOR_KEY collection and hands it to the map-volumes wizard. If the
     * lookup throws, the exception leaves before the wizard model is touched, but the rows have
     * already been loaded.
     */
    public void populateData(ContextFilter filter) throws
        ConfigMgmtException {
        // set the model filter
        actionTableModel.initModelRows(filter);
        //filter to get current initiator-handle stored in the session.
        Collection key = (Collection) filter.getValue("INITIATOR_KEY");

        InitiatorInterface initiator = null;
        ManageInitiatorsInterface initiatorMgr =
            ManageInitiatorsFactory.getManager();
        ConfigContext context = UIUtil.getConfigContext();
        try {
            // A lookup failure is traced and passed on to the caller.
            initiatorMgr.init(context, null);
            initiator = initiatorMgr.getByKey(key);

        }catch (ConfigMgmtException cex) {
            Trace.error(this, "populateData", cex);
            throw cex;
        }

        //grab wizard model instance
        if(mapVolumesWizardModel == null)
            mapVolumesWizardModel = getWizardModelInstance("MapVolumesWizard_ModelName");

        // Seeding the initiator as a default context value means that a wizard opened from this
        // page starts scoped to the same initiator the table shows.
        mapVolumesWizardModel.setDefaultContextValue("WIZARD_INITIATOR_HANDLE", initiator);
    }

    /**
     * Sets the preferred path for every selected mapping. It resolves the initiator, restores the
     * posted selection and adds one operand per selected row. It then runs the action in-request
     * and turns the transaction outcome into an info or error alert. Every path ends by forwarding
     * to the parent page.
     */
    public void handleSetPreferredPathButtonRequest(RequestInvocationEvent event) throws
        ServletException, IOException {

        Trace.methodBegin(this, "handleSetPreferredPathButtonRequest");

        // The parent page receives each alert and performs the final forward.
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        InitiatorInterface initiator = null;
        try {
            // get the initiator from the page session filter
            ManageInitiatorsInterface imgr = ManageInitiatorsFactory.getManager();
            imgr.init(UIUtil.getConfigContext(),null);
            // The filter is read back from the page session because this runs on a new request,
            // after populateData's argument is gone.
            ContextFilter filter = (ContextFilter)vb.getPageSessionAttribute("ContextFilter");
            Collection ikey = (Collection)filter.getValue("INITIATOR_KEY");
            initiator = imgr.getByKey(ikey);

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleSetPreferredPathButtonRequest", cex);
            SEAlertComponent.error((SEViewBeanBase) getParentViewBean(),
                "se6x20ui.error.deleting", cex);
            // Forwarding and returning here means no action runs unless an initiator was resolved.
            vb.forwardTo(getRequestContext());
            return;
        }


        // retrieve the state information
        CCActionTable child = (CCActionTable) getChild(CHILD_ACTION_TABLE);
        try {
            // Restores the checkbox state submitted with the request; getSelectedRows below reads
            // the selection from the model afterwards.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this,
                "handleSetPreferredPathButtonRequest" + mex.getMessage(),
                mex);
            SEAlertComponent.error(vb,
                "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        //create action objects to set preferred path for the selected mappings
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            // Every operand in this batch shares the initiator as its action object; a localized
            // separator string is passed along with it.
            actionOperands.setActionObject(initiator,
                        UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
            //get selected rows
            Integer selRows[] = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleSetPreferredPathButtonRequest",
                "selRows:" + selRows);

            //for each row selected
            for (int i = 0; i < selRows.length; i++) {
                //grab the name
                actionTableModel.setRowIndex(selRows[ i ].intValue());
                // The hidden columns carry each mapping's display name and its key in string form;
                // KeyBuilder turns the string back into the collection key that the operand needs.
                String name = (String) actionTableModel.getValue("HiddenName");
                String index = (String) actionTableModel.getValue("HiddenKey");
                Collection key = KeyBuilder.createKeyFromString(index);
                //add to list op operands
                actionOperands.add(key, name);
            }

            actionOperands.getSize();

            //action type
            int actionType = 17;
            // create action parameters
            SEActionParameters actionParams =
                new SEActionParameters(actionType);
            if (actionParams != null) {
                // Fixed at false here, so the job-submission branches below are not taken and the
                // outcome is always read from the transaction.
                boolean requestAsync = false;

                // initiate the action
                ConfigContext context = (ConfigContext) getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context,
                    actionOperands, actionParams, requestAsync);


                // check if job submission was successful
                if (requestAsync && (!action.isAsync())) {

                    Trace.verbose(this, "handleSetPreferredPathButtonRequest", "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));

                } else{
                    Trace.verbose(this, "handleSetPreferredPathButtonRequest", "Successful job initiation, starting action");

                    // initiate the action, which executes itself
                    action.execute();

                    // check action results and prepare appropriate dialogs
                    Trace.verbose(this, "handleSetPreferredPathButtonRequest", "Back from action initiation");
                    // For a submitted job, only the job ID is reported; when none is returned, a
                    // localized placeholder is shown in its place.
                    if (requestAsync) {

                        // grab the confirmation number
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }

                        String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated",
                            jobID);


                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");

                    } else { // not requesting asynchronous job
                        // The synchronous result is read from the transaction. For example, with
                        // three operands of which one fails, both isAnyFailure and isAnySuccess
                        // hold, and the partial-failure alert lists the failed one.
                        SETransaction trans = action.getTransaction();

                        // if there has been any operations
                        if (trans.isAnyOperations()) {
                            // if failure occurred for at least one operation
                            if (trans.isAnyFailure()) {

                                // get error list
                                String err = trans.getDelimitedFailureList();

                                // test for some/none success
                                if (trans.isAnySuccess()) {

                                    Trace.error(this, "handleSetPreferredPathButtonRequest", "Update some preferred path failed: " + err);

                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedVolumesOfInitiatorSummary.somesetpreferredpathfailed", err);

                                } else {
                                    // Failures with no success at all get a separate message that
                                    // carries the same delimited list.
                                    Trace.error(this, "handleSetPreferredPathButtonRequest", "All update preferred path failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedVolumesOfInitiatorSummary.nosetpreferredpath", err);
                                }

                            } else { // successful completion

                                // Reached only when operations ran and none failed.
                                Trace.verbose(this, "handleSetPreferredPathButtonRequest", "All preferred path updates completed!");
                                SEAlertComponent.info(vb,
                                    "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.setpreferredpathsuccess", "");

                            }
                        } else { // no operations

                            // The transaction recorded no operations, as happens when no row was
                            // checked.
                            Trace.verbose(this, "handleSetPreferredPathButtonRequest", "No preferred path to be updated!");
                            SEAlertComponent.info(vb,
                                "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.noneselected",
                                "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.nonesetpreferredpath");

                        }
                    } // not asynchronous action
                }
            } // action parameters not available
            else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
        }// no operands available
        else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
        }
        // Reached on every path that did not return early, so the page redraws with whichever
        // alert was set above.
        vb.forwardTo(getRequestContext());
    }

    /**
     * Works like the set handler above, with action type 18 and unset-specific messages: it
     * resolves the initiator, restores the selection, adds one operand per selected row, runs
     * synchronously and reports the outcome, then forwards back.
     */
    public void handleUnsetPreferredPathButtonRequest(RequestInvocationEvent event) throws
        ServletException, IOException {

        Trace.methodBegin(this, "handleUnsetPreferredPathButtonRequest");

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        InitiatorInterface initiator = null;
        try {
            // get the initiator from the page session filter
            ManageInitiatorsInterface imgr = ManageInitiatorsFactory.getManager();
            imgr.init(UIUtil.getConfigContext(),null);
            // Read from the page session for the same reason as in the set handler: populateData's
            // filter is not kept across requests.
            ContextFilter filter = (ContextFilter)vb.getPageSessionAttribute("ContextFilter");
            Collection ikey = (Collection)filter.getValue("INITIATOR_KEY");
            initiator = imgr.getByKey(ikey);

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleUnsetPreferredPathButtonRequest", cex);
            SEAlertComponent.error((SEViewBeanBase) getParentViewBean(),
                "se6x20ui.error.deleting", cex);
            vb.forwardTo(getRequestContext());
            return;
        }


        // retrieve the state information
        CCActionTable child = (CCActionTable) getChild(CHILD_ACTION_TABLE);
        try {
            // Must precede getSelectedRows so the posted selection is in the model.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this,
                "handleUnsetPreferredPathButtonRequestv" + mex.getMessage(),
                mex);
            SEAlertComponent.error(vb,
                "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        //create action objects to unset preferred path for the selected mappings
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            actionOperands.setActionObject(initiator,
                        UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
            //get selected rows
            Integer selRows[] = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleUnsetPreferredPathButtonRequest",
                "selRows:" + selRows);

            //for each row selected
            for (int i = 0; i < selRows.length; i++) {
                //grab the name
                actionTableModel.setRowIndex(selRows[ i ].intValue());
                // Same hidden name and key columns as the other handlers; each selected row
                // becomes one operand.
                String name = (String) actionTableModel.getValue("HiddenName");
                String index = (String) actionTableModel.getValue("HiddenKey");
                Collection key = KeyBuilder.createKeyFromString(index);
                //add to list op operands
                actionOperands.add(key, name);
            }

            actionOperands.getSize();

            //action type
            int actionType = 18;
            // create action parameters
            SEActionParameters actionParams =
                new SEActionParameters(actionType);
            if (actionParams != null) {
                // Hard-coded false, so only the synchronous transaction branches below are
                // reached.
                boolean requestAsync = false;

                // initiate the action
                ConfigContext context = (ConfigContext) getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context,
                    actionOperands, actionParams, requestAsync);


                // check if job submission was successful
                if (requestAsync && (!action.isAsync())) {

                    Trace.verbose(this, "handleUnsetPreferredPathButtonRequest", "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));

                } else{
                    Trace.verbose(this, "handleUnsetPreferredPathButtonRequest", "Successful job initiation, starting action");

                    // initiate the action, which executes itself
                    action.execute();

                    // check action results and prepare appropriate dialogs
                    Trace.verbose(this, "handleUnsetPreferredPathButtonRequest", "Back from action initiation");
                    if (requestAsync) {

                        // grab the confirmation number
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }

                        String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated",
                            jobID);


                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");

                    } else { // not requesting asynchronous job
                        // The unset results fall into three cases: partial failure, total failure
                        // with the list of failed names, and full success. A separate case covers
                        // no operations.
                        SETransaction trans = action.getTransaction();

                        // if there has been any operations
                        if (trans.isAnyOperations()) {
                            // if failure occurred for at least one operation
                            if (trans.isAnyFailure()) {

                                // get error list
                                String err = trans.getDelimitedFailureList();

                                // test for some/none success
                                if (trans.isAnySuccess()) {

                                    Trace.error(this, "handleUnsetPreferredPathButtonRequest", "Unset some preferred path failed: " + err);

                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedVolumesOfInitiatorSummary.someunsetpreferredpathfailed", err);

                                } else {
                                    Trace.error(this, "handleUnsetPreferredPathButtonRequest", "All unset preferred path failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedVolumesOfInitiatorSummary.nounsetpreferredpath", err);
                                }

                            } else { // successful completion

                                Trace.verbose(this, "handleUnsetPreferredPathButtonRequest", "All unsetting of preferred path completed!");
                                SEAlertComponent.info(vb,
                                    "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.unsetpreferredpathsuccess", "");

                            }
                        } else { // no operations

                            // The transaction recorded no operations, as happens when no row was
                            // checked.
                            Trace.verbose(this, "handleUnsetPreferredPathButtonRequest", "No preferred path to be unset!");
                            SEAlertComponent.info(vb,
                                "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.noneselected",
                                "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.noneunsetpreferredpath");

                        }
                    } // not asynchronous action
                }
            } // action parameters not available
            else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
        }// no operands available
        else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
        }
        // Redraws the parent page with the alert that was chosen above.
        vb.forwardTo(getRequestContext());
    }

    /**
     * Handle the button request.
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event) throws
        ServletException, IOException {

        // Unmaps the selected volumes from the initiator. Unlike the other handlers, it may submit
        // the work as a background job when the batch is large enough.
        Trace.methodBegin(this, "handleDeleteButtonRequest");

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        InitiatorInterface initiator = null;
        try {
            // get the initiator from the page session filter
            ManageInitiatorsInterface imgr = ManageInitiatorsFactory.getManager();
            imgr.init(UIUtil.getConfigContext(),null);
            ContextFilter filter = (ContextFilter)vb.getPageSessionAttribute("ContextFilter");
            Collection ikey = (Collection)filter.getValue("INITIATOR_KEY");
            // A lookup failure posts an error alert and redisplays the page without running the
            // delete.
            initiator = imgr.getByKey(ikey);

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleDeleteButtonRequest", cex);
            SEAlertComponent.error((SEViewBeanBase) getParentViewBean(),
                "se6x20ui.error.deleting", cex);
            vb.forwardTo(getRequestContext());
            return;
        }


        // retrieve the state information
        CCActionTable child = (CCActionTable) getChild(CHILD_ACTION_TABLE);
        try {
            // Restores the posted selection so the loop below sees the checked rows.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this,
                "handleDeleteButtonRequest" + mex.getMessage(),
                mex);
            SEAlertComponent.error(vb,
                "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        //create action objects to remove the selected mappings
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            actionOperands.setActionObject(initiator,
                        UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
            //get selected rows
            Integer selRows[] = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleDeleteButtonRequest", "selRows:" + selRows);

            //for each row selected
            for (int i = 0; i < selRows.length; i++) {
                //grab the name
                actionTableModel.setRowIndex(selRows[ i ].intValue());
                String name = (String) actionTableModel.getValue("HiddenName");
                String index = (String) actionTableModel.getValue("HiddenKey");
                Collection key = KeyBuilder.createKeyFromString(index);
                //add to list op operands
                actionOperands.add(key, name);
            }

            //get the number of operands
            int nOps = actionOperands.getSize();

            //action type
            int actionType = 14;
            // create action parameters
            SEActionParameters actionParams =
                new SEActionParameters(actionType);
            if (actionParams != null) {
                // determine whether to make it asynchronous based on
                // threshold value

                int opThreshold = UIUtil.getInitParamInt("MAPPING_DELETE_THRESHOLD");
                boolean requestAsync = false;

                if (opThreshold < 0) {
                    requestAsync = false;
                } else {
                    requestAsync = (nOps >= opThreshold) ? true : false;
                }

                // initiate the action
                ConfigContext context = (ConfigContext) getSession().getAttribute("ConfigContext");
                // The async flag decided above is passed to the action, so the branches below
                // follow whichever mode it chose.
                SEAction action = new SEAction(context,
                    actionOperands, actionParams, requestAsync);


                // check if job submission was successful
                if (requestAsync && (!action.isAsync())) {

                    Trace.verbose(this, "handleDeleteButtonRequest", "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));

                } else {
                    Trace.verbose(this, "handleDeleteButtonRequest", "Successful job initiation, starting action");

                    // initiate the action, which executes itself
                    action.execute();

                    // check action results and prepare appropriate dialogs
                    Trace.verbose(this, "handleDeleteButtonRequest", "Back from action initiation");
                    // For a submitted job, the user gets the job ID (or a placeholder text) in
                    // place of per-mapping results, which are not available yet.
                    if (requestAsync) {

                        // grab the confirmation number
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }

                        String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated",
                            jobID);


                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");

                    } else { // not requesting asynchronous job
                        // In synchronous mode the transaction shows which unmaps succeeded. A mix
                        // gives the partial alert, all failures give the total-failure alert, and
                        // no failures give the success notice.
                        SETransaction trans = action.getTransaction();

                        // if there has been any operations
                        if (trans.isAnyOperations()) {
                            // if failure occurred for at least one operation
                            if (trans.isAnyFailure()) {

                                // get error list
                                String err = trans.getDelimitedFailureList();

                                // test for some/none success
                                if (trans.isAnySuccess()) {

                                    Trace.error(this, "handleDeleteButtonRequest", "Some ummaps failed: " + err);

                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedVolumesOfInitiatorSummary.somedeletefailed", err);

                                } else {
                                    Trace.error(this, "handleDeleteButtonRequest", "All unmaps failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.mappedVolumesOfInitiatorSummary.nodeletes", err);
                                }

                            } else { // successful completion

                                Trace.verbose(this, "handleDeleteButtonRequest", "All unmaps completed!");
                                SEAlertComponent.info(vb,
                                    "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.unmapsuccess", "");

                            }
                        } else { // no operations

                            // The transaction recorded no operations, as happens when no row was
                            // checked.
                            Trace.verbose(this, "handleDeleteButtonRequest", "No mappings to be deleted!");
                            SEAlertComponent.info(vb,
                                "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.noneselected",
                                "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.nonedeleted");

                        }
                    } // not asynchronous action
                }
            } // action parameters not available
            else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
        }// no remove operands available
        else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
        }
        // Redraws the parent page with the alert chosen above.
        vb.forwardTo(getRequestContext());
    }

    /**
     * Handle the wizard button request.
     */
    public void handleNewMappingWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // forward to the correct page for the navigation specified
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Handle the forward submit request.
     */
    public void handleNewMappingForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // commit wizard transaction in wizard model.
        processWizardTransaction(getWizardModelInstance("MapVolumesWizard_ModelName"));

        // forward to the correct page for the navigation specified
        getParentViewBean().forwardTo(getRequestContext());
    }

    //--------------------------------------------------------------------------
    // Local Utility Methods
    //--------------------------------------------------------------------------
    /**
     * Set wizard properties.
     */
    private void setWizardPageSessionAttributes() {
        // A key is fetched only while still null, so repeated displays reuse it.
        if (mapVolumesWizardModelKey == null) {
            mapVolumesWizardModelKey = getWizardModelKey("MapVolumesWizard_ModelName");
        }
        if (mapVolumesWizardImplKey == null) {
            mapVolumesWizardImplKey = getWizardImplKey("MapVolumesWizard_ImplName");
        }
        // Store the model and implementation keys in the page session.
        ViewBean parent = getParentViewBean();
        parent.setPageSessionAttribute("MapVolumesWizard_ModelName", mapVolumesWizardModelKey);
        parent.setPageSessionAttribute("MapVolumesWizard_ImplName",
                mapVolumesWizardImplKey);
    }

    /**
     * Get the wizard window model instance.
     */
    private CCWizardWindowModel getMapWizardWindowModel() {
        // Filled here too, because createChild can build the wizard window before beginDisplay has
        // run.
        if (mapVolumesWizardModelKey == null) {
            mapVolumesWizardModelKey = getWizardModelKey("MapVolumesWizard_ModelName");
        }
        if (mapVolumesWizardImplKey == null) {
            mapVolumesWizardImplKey = getWizardImplKey("MapVolumesWizard_ImplName");
        }
        // For example, a view qualified as "Page.Mapped" gives
        // "Page.Mapped.NewMappingForwardToViewbean", the command field registered in
        // registerChildren.
        String fwdViewBeanName =
                getQualifiedName() + "." + CHILD_NEWMAP_FORWARD_CHILD;
        return MapVolumesImpl.getWizardWindowModel(fwdViewBeanName,
                mapVolumesWizardImplKey, mapVolumesWizardModelKey);
    }

}
