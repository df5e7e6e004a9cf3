/*
 * Shows the storage profiles in an action table, with a tiled view attached to the table, a button
 * that opens the create-profile wizard, and a hidden command field that the wizard calls when it
 * finishes or is cancelled. The table, the tiled view and the delete handler all read the same
 * ProfilesSummaryModel. Deleting takes the key and name from each selected row, runs them as one
 * SEAction (synchronous or as a job, depending on a threshold), reports the result as an alert and
 * redisplays the parent page. The wizard model and implementation keys are created lazily and kept
 * in fields. Both the wizard window model and the page session attributes use the same pair,
 * unless setCreatePoolWizardModel has turned the session attributes off.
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
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile.CreateProfileImpl;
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
 * Storage Profiles summary view.
 * Populated using ProfilesSummaryModel.
 * @see ProfilesSummaryModel
 */
public class ProfilesSummaryView extends SEWizardContainerView {
    /**
     * Name of the tiled view child; createChild builds it on the shared table model and attaches
     * it to the action table.
     */
    private static final String CHILD_TILED_VIEW = "ProfilesSummaryTiledView";
    /**
     * Model shared by the action table, the tiled view and the delete handler; each constructor
     * assigns it before registerChildren runs, because registration passes it to the superclass.
     */
    protected ProfilesSummaryModel actionTableModel = null;

    /* "New Profile" Wizard button */

    /* the wizard launching button */
    private static final String CHILD_NEWPROFILE_WIZARD = "ButtonNew";

    /* wizard completion / cancel forwarding child */
    private static final String CHILD_NEWPROFILE_FORWARD_CHILD =
                            "NewProfileForwardToViewbean";

    /* the wizard model and implementation keys */
    private String newProfileWizardImplKey = null;
    /**
     * Both keys start null and are filled by whichever of getNewProfileWizardWindowModel or
     * setWizardPageSessionAttributes runs first. The values are then reused, so the wizard window
     * and the page session refer to the same wizard instance.
     */
    private String newProfileWizardModelKey = null;

    /* underlying wizard model object */
    private SEWizardModel newProfileWizardModel = null;

    /* if this page is for pool create wizard */
    private boolean onCreatePoolWizard = false;

    /**
     * Default table Constructor
     */
    public ProfilesSummaryView(View parent, String name) {
        super(parent, name);

        // CHILD_ACTION_TABLE is an inherited field; it must be set before registerChildren so that
        // the table is registered and created under this name.
        CHILD_ACTION_TABLE = "ProfilesSummaryTable";
        actionTableModel = new ProfilesSummaryModel();

        registerChildren();
    }

    /**
     * Res-xml based Constructor
     */
    public ProfilesSummaryView(View parent, String name, String tableName, String xmlFile) {
        super(parent, name);

        CHILD_ACTION_TABLE = tableName;
        // The table model is built from the given XML file instead of the default definition, and
        // the table is registered under the caller's name.
        actionTableModel = new ProfilesSummaryModel(xmlFile);

        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, ProfilesSummaryTiledView.class);

        /* for the 'New Profile' Wizard */
        registerChild(CHILD_NEWPROFILE_FORWARD_CHILD, BasicCommandField.class);

        // The superclass registers the action table and its own children against the shared model,
        // after this view's tiled view and forwarding field.
        super.registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        View child = null;

        // The forwarding field has no model; it only needs to exist so that the wizard's
        // completion request can reach handleNewProfileForwardToViewbeanRequest.
        if (name.equals(CHILD_NEWPROFILE_FORWARD_CHILD)) {
            return new BasicCommandField(this, name);
        } else if (name.equals(CHILD_NEWPROFILE_WIZARD)) {

            CCWizardWindowModel wizardModel =
                            getNewProfileWizardWindowModel();

            child = new CCWizardWindow(this,
                                          wizardModel,
                                          name,
                 "se6x20ui.wizards.profile.CreateProfile.buttonLabel"
                                        );

            // disable create profile wizard for user role
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui =
                 (ActiveUserInfo)session.getAttribute("UserInfo");
            // The button is disabled whenever user info is in the session and the user name is not
            // "storage". With no UserInfo attribute in the session, the button stays enabled.
            if (aui != null && !aui.username.equals("storage")) {
                ((CCWizardWindow)child).setDisabled(true);
            }
        } else if (name.equals(CHILD_TILED_VIEW)) {
            child =
                new ProfilesSummaryTiledView(this, actionTableModel, name);
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // getChild on the tiled view creates it through this method if needed, so the table
            // and the tiled view share the same model instance.
            child = super.createChild(actionTableModel, name);
            ((CCActionTable)child).setTiledView((ContainerView)getChild(
                CHILD_TILED_VIEW));
        } else {
            // Names not handled here, such as other table buttons, are created by the superclass
            // against the same table model.
            child = super.createChild(actionTableModel, name);
        }

        return child;
    }

     /**
     * Called prior to child and page display
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");

        // When this view is inside the create-pool wizard, the create-profile wizard keys are not
        // published to the page session.
        if (!onCreatePoolWizard) {
            setWizardPageSessionAttributes();
        }
    }

    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");

        // Rebuilds the table rows from the model's data source; the page bean calls this at each
        // display, and a ConfigMgmtException is passed up to it.
        actionTableModel.initModelRows();
    }

    public void setCreatePoolWizardModel(SEWizardModel wizardModel) {
        // Must be called before beginDisplay to have an effect, since the flag is checked there.
        actionTableModel.setCreatePoolWizardModel(wizardModel);
        onCreatePoolWizard = true;
    }

    /**
     * Called on clicking 'Delete...' button
     * @param RequestInvocationEvent
     * @exception IOException, ServletException
     */
    public void handleButtonDeleteRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        Trace.methodBegin(this, "handleButtonDeleteRequest");
        SEViewBeanBase vb = (SEViewBeanBase)getParentViewBean();

        // restore, save values for actioned columns
        CCActionTable child = (CCActionTable)getChild(CHILD_ACTION_TABLE);
        try {
            // Loads the submitted table state, including the row selection, back into the model,
            // so that getSelectedRows reflects what the user checked. If this fails, an error
            // alert is shown and the page is redisplayed without deleting anything.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "handleButtonDeleteRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();

        if (actionOperands != null) {
            // get SE profile ID, hidden name for selected rows
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this,
                         "handleButtonDeleteRequest",
                         "selRows:" + selRows);
            // For each selected row, the model's row index is set first, because getValue reads
            // the hidden columns of the current row.
            for (int i=0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i].intValue());

                String name = (String)actionTableModel.getValue("HiddenName");
                String index = (String)actionTableModel.getValue("HiddenKey");
                // The HiddenKey column holds the profile key as a string, which KeyBuilder turns
                // back into the key collection that the action expects.
                Collection key = KeyBuilder.createKeyFromString(index);

                actionOperands.add(key, name);
            }

            int nOps = actionOperands.getSize();
            // Action type 1 tells SEActionParameters that the operation is a delete.
            int actionType = 1; // delete
            SEActionParameters actionParams =
                new SEActionParameters(actionType);

            if (actionParams != null) {
                // determine job threshold
                int opThreshold =
                    UIUtil.getInitParamInt("PROFILE_DELETE_THRESHOLD");

                // use this to determine whether to use async from this point
                boolean requestAsync = (opThreshold < 0) ? false : nOps >= opThreshold;

                // get the config context
                ConfigContext context =
                    (ConfigContext)getSession().getAttribute("ConfigContext");

                // execute profile deletions
                SEAction action = new SEAction(context,
                                               actionOperands,
                                               actionParams,
                                               requestAsync);
                // A negative PROFILE_DELETE_THRESHOLD turns off job mode; otherwise job mode is
                // requested once the operand count reaches the threshold. For example, with a
                // threshold of 5, deleting 3 profiles runs synchronously and deleting 5 runs as a
                // job. If a job was requested but the action did not set itself up as one, nothing
                // is executed and a not-initiated error is shown.
                if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this,
                                 "handleButtonDeleteRequest",
                                 "failed job initiation");
                    SEAlertComponent.error(vb,
                                         UIUtil.getBUIString("se6920.action.notinitiated"),
                                         UIUtil.getBUIString("se6920.action.jobnotinitiated")
                                         );
                } else {
                    Trace.verbose(this,
                                 "handleButtonDeleteRequest",
                                 "Successful job initiation, starting action");
                    // In synchronous mode this performs the deletions; in job mode it starts the
                    // job, whose ID is read below.
                    action.execute();
                    Trace.verbose(this,
                                 "handleButtonDeleteRequest",
                                 "Back from action initiation");

                    // For a job, only the job ID is reported; if no ID comes back, a localized
                    // "unknown" string is used in the message.
                    if (requestAsync) {
                        // adjust the message to point to the generated job id
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }
                        String jobInfo =
                          UIUtil.getBUIString1Subst("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb,
                                         jobInfo,
                                         "se6920.job.note");
                    } else {
                        // For a synchronous run, the transaction result decides the alert: no
                        // operations gives a none-selected info; failures with some successes give
                        // a partial-failure error; failures with no successes give an all-failed
                        // error; no failures give a success info.
                        SETransaction trans = action.getTransaction();
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this,"handleButtonDeleteRequest",
                                         "Some storage profile deletions failed: " +
                                         err);
                                    SEAlertComponent.error(vb,
                                      "se6920ui.error.profilesSummary.somedeletefailed",
                                      err);
                                } else {
                                    Trace.error(this,"handleButtonDeleteRequest",
                                         "All storage profile deletions failed: " +
                                         err);
                                    SEAlertComponent.error(vb,
                                         "se6920ui.error.profilesSummary.nodeletes",
                                         err);
                                }
                            } else {
                                Trace.verbose(this,"handleDeleteButtonRequest",
                                         "All requested profiles deleted!");
                                SEAlertComponent.info(vb,
                                         "se6920ui.reports.profilesSummary.deletesuccess",
                                         "");
                            }
                        } else {
                            Trace.verbose(this,"handleButtonDeleteRequest",
                                         "No storage profiles to be deleted!");
                            SEAlertComponent.info(vb,
                                         "se6920ui.reports.profilesSummary.noneselected",
                                         "se6920ui.reports.profilesSummary.nonedeleted");
                        }
                    }
                }
            } else {
                SEAlertComponent.error(vb,
                                       "se6x20ui.error.systemerror",
                                       "");
            }

            // The parent page is redisplayed after every outcome of the delete, so the alerts
            // appear and the table is repopulated.
            vb.forwardTo(getRequestContext());

        } else {
            SEAlertComponent.error(vb,
                              "se6x20ui.error.systemerror",
                              "");
            vb.forwardTo(getRequestContext());
        }
    }

    /**
     * Called on clicking button named 'New Profile...' button
     * @param RequestInvocationEvent
     * @exception IOException, ServletException
     */
    public void handleButtonNewRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // This handler does nothing except redisplay the parent page.
        getParentViewBean().forwardTo(getRequestContext());
    }

   /**
     * Forwarding child for wizard completion / cancellation.
     */
    public void handleNewProfileForwardToViewbeanRequest(
                                                RequestInvocationEvent event)
        throws ServletException, IOException {

        // launch wizard model execution, if applicable
        processWizardTransaction(
            getWizardModelInstance("CreateProfileWizard_ModelName"));

        // forward to the parent
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Allocate new storage profile wizard
     */
    private CCWizardWindowModel getNewProfileWizardWindowModel() {

        /*
         * If the keys have already been generated, simply use them to
         * allocate the WindowModel, ensuring that
         * all wizard pages use the same underlying model.
         * Otherwise, generate the keys.
         */
        if (newProfileWizardModelKey == null) {
            // The key is generated at most once per view instance and then reused.
            newProfileWizardModelKey =
                        getWizardModelKey("CreateProfileWizard_ModelName");
        }
        if (newProfileWizardImplKey == null) {
            newProfileWizardImplKey =
                        getWizardImplKey("CreateProfileWizard_ImplName");
        }

        // assume any forwarding child is a peer of the wizard launcher.
        String fwdViewBeanName =
                          getQualifiedName() + "."  + CHILD_NEWPROFILE_FORWARD_CHILD;

        // The forwarding child's qualified name is passed so that completing or cancelling the
        // wizard submits to handleNewProfileForwardToViewbeanRequest, which runs the wizard
        // transaction and redisplays the page.
        return CreateProfileImpl.getWizardWindowModel(
                                                fwdViewBeanName,
                                                newProfileWizardImplKey,
                                                newProfileWizardModelKey);
    }

    /**
     * Set page-visible attributes for use by wizard fragments.
     */
    private void setWizardPageSessionAttributes() {

        /*
         * If the keys have not yet been generated, do so here.
         */
        if (newProfileWizardModelKey == null) {
            // The same lazy generation as in getNewProfileWizardWindowModel; whichever runs first
            // fixes the keys for both.
            newProfileWizardModelKey =
                        getWizardModelKey("CreateProfileWizard_ModelName");
        }
        if (newProfileWizardImplKey == null) {
            newProfileWizardImplKey =
                        getWizardImplKey("CreateProfileWizard_ImplName");
        }

        // determine the visible parent of this implementation,
        // i.e. the parent BUI page of the wizard launcher
        ViewBean parent = getParentViewBean();

        // set the page session attributes for keys reference by wizard
        parent.setPageSessionAttribute("CreateProfileWizard_ModelName",
                                       newProfileWizardModelKey);
        // The keys are stored under the same attribute names that getWizardModelInstance looks up
        // when the wizard forwards back.
        parent.setPageSessionAttribute("CreateProfileWizard_ImplName",
                                       newProfileWizardImplKey);
    }
}
