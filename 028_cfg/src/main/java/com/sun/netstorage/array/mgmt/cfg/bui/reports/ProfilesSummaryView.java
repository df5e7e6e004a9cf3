/*
 * Shows a table of storage profiles, with a button that opens the create-profile wizard and a
 * handler that deletes the selected profiles. The constructor builds a ProfilesSummaryModel from
 * the same XML file as the view and registers it, and createChild builds the wizard window, the
 * tiled view and the action table around that model. The owning view bean calls populateData to
 * fill the rows, and beginDisplay stores the wizard keys in page session unless the view sits
 * inside the create pool wizard. The delete handler reads the selected rows, runs one SEAction
 * either synchronously or as a job depending on a threshold, posts an alert and forwards back to
 * the same page.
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
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class ProfilesSummaryView extends SEWizardContainerView
                         {

    /*------------------------------------------------------------------*
     * instance fields                                                  *
     *------------------------------------------------------------------*/

    private static final String CHILD_TILED_VIEW = "ProfilesSummaryTiledView";
    /**
     * Table model holding one row per profile; shared by registerChildren, populateData,
     * setCreatePoolWizardModel and the delete handler, so all of them act on the same rows and
     * selection.
     */
    private ProfilesSummaryModel actionTableModel;
    private static final String CHILD_NEWPROFILE_WIZARD = "ButtonNew";
    private static final String CHILD_NEWPROFILE_FORWARD_CHILD =
                                        "NewProfileForwardToViewbean";    
   
    /**
     * Wizard keys are computed lazily on first use by either getNewProfileWizardWindowModel or
     * setWizardPageSessionAttributes and then reused for the life of this view instance.
     */
    private String newProfileWizardImplKey = null;
    private String newProfileWizardModelKey = null;
    private SEWizardModel newProfileWizardModel = null;
    private static final String DEFAULT_TABLE_NAME = "ProfilesSummaryTable";
    // This flag is set when the create profile summary table is used within the create pool wizard
    private boolean onCreatePoolWizard = false;

    /**
     * Constructor.
     *
     * @param parent The parent view
     * @param name The name of this object
     */
    public ProfilesSummaryView (View parent, String name) {
        // Uses the default table layout XML, which is also handed to the row model.
        this(parent, name, "/jsp/reports/ProfilesSummaryTable.xml");
    }

    /**
     * Constructor.
     * 
     * @param parent The parent view.
     * @param name   The name of this view.
     * @param xmlFileName The xml file name for this view.
     *
     * Uses the default table name.
     */
    public ProfilesSummaryView(View parent, String name, String xmlFileName) {
        // Delegates with DEFAULT_TABLE_NAME as the table child name.
        this(parent, name, DEFAULT_TABLE_NAME, xmlFileName);
    }


    public ProfilesSummaryView(View parent, String name, String tableName, 
                                                String xmlFileName) {

        // The superclass must be constructed first; the model is then built before
        // registerChildren, because registerChildren passes it to super.registerChildren and would
        // pass null if the two lines were swapped.
        super(parent, name, tableName, xmlFileName);
        this.actionTableModel  = new ProfilesSummaryModel(xmlFileName);
        registerChildren();
    }


    /**
     * registers children's names.
     */
    protected void registerChildren () {
        registerChild(CHILD_TILED_VIEW, ProfilesSummaryTiledView.class);
        registerChild(CHILD_NEWPROFILE_FORWARD_CHILD,
                                BasicCommandField.class);        
        // The superclass registers the action table and column children from the model's layout.
        super.registerChildren(this.actionTableModel);
    }

    /**
     * Create children views.
     *
     * @param name The name of child view to be created.
     * @return The child.
     */
    public View createChild (String name) {
       // Hidden command field that the wizard targets when it finishes; its request is handled by
       // handleNewProfileForwardToViewbeanRequest.
       if (name.equals(CHILD_NEWPROFILE_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);

            return child;
            
        } else if (name.equals(CHILD_NEWPROFILE_WIZARD)) {

            // The window model points the wizard at this view's forward child and at the cached
            // wizard keys.
            CCWizardWindowModel wizardModel = 
                            getNewProfileWizardWindowModel();
            CCWizardWindow child =
                new CCWizardWindow (this, wizardModel, name, 
                        "se6x20ui.wizards.profile.CreateProfile.buttonLabel");
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui =
                (ActiveUserInfo) session.getAttribute("UserInfo");
            // The New button is disabled for a logged-in user whose username is anything other
            // than "storage"; when the session holds no UserInfo the button stays enabled.
            if ( (aui != null) && (!aui.username.equals("storage"))) {
                child.setDisabled (true);
            }
            return child;
            
        } else if (name.equals(CHILD_TILED_VIEW)) {
            ProfilesSummaryTiledView child =
                new ProfilesSummaryTiledView(this,
                    getEnt1TableModel(), name);

            return child;
            
        } else if (name.equals(childActionTable)) {
             CCActionTable table = 
                        (CCActionTable) super.createChild(getEnt1TableModel(),
                                                                name);
            table.setTiledView ((ContainerView)getChild (getChildTiledViewName()));
            return table;
        } else
            return super.createChild(getEnt1TableModel(), name);
    }
    
    /**
     * Called before the view is displayed.
     *
     * @param event The display event
     */
     public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        // Inside the create pool wizard the page-session wizard keys are not written, so
        // setCreatePoolWizardModel must run before display for this branch to be taken.
        if (!onCreatePoolWizard) {
            setWizardPageSessionAttributes();
        }


    }

    /**
     * Rebuilds the table rows from the model; called by the owning view bean during its
     * beginDisplay.
     */
    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");
        actionTableModel.initModelRows();
    }
    
    /**
     * Hands the pool wizard's model to the row model and flags this view as embedded, which
     * suppresses the page-session writes in beginDisplay.
     */
    public void setCreatePoolWizardModel(SEWizardModel wizardModel) {
        actionTableModel.setCreatePoolWizardModel(wizardModel);
        onCreatePoolWizard = true;
    }
    

    /**
     * Event handler for the Delete button
     *
     * @param event The RequestInvocationEvent object.
     */
    public void handleButtonDeleteRequest (RequestInvocationEvent event) {

        Trace.methodBegin(this, "handleButtonDeleteRequest");
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        CCActionTable child =
            (CCActionTable) getChild(childActionTable);
        try {
            // Pulls the submitted form state, including row selections, back into the table model;
            // without it getSelectedRows would not reflect the user's choices. On failure an error
            // alert is posted and the page is redisplayed without deleting anything.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this,
                "handleButtonDeleteRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata",
                mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {

            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleButtonDeleteRequest",
                          "selRows:" + selRows);
            
            // For each selected row the model cursor is moved to that row so getValue reads its
            // hidden name and hidden key; the key string is turned back into a key collection and
            // paired with the name as one operand.
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i].intValue());
               
                String name = (String) actionTableModel.getValue(
                                                  "HiddenName");
                
                String index = (String) actionTableModel.getValue(
                                                "HiddenKey");

                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }

            int nOps = actionOperands.getSize();
            
            int actionType = 1;
            
            SEActionParameters actionParams =
                                    new SEActionParameters(actionType);
            if (actionParams != null) {
                // Example: with a threshold of 5, selecting 5 profiles runs as a job and 4 runs
                // inline; a threshold of 0 always requests a job, even with nothing selected; a
                // negative threshold never does.
                int opThreshold =
                    UIUtil.getInitParamInt("PROFILE_DELETE_THRESHOLD");

                boolean requestAsync = false;
                // a negative opThreshold means never run asynchronously
                if (opThreshold < 0)
                    requestAsync = false;
                else
                    requestAsync = nOps >= opThreshold ? true: false;

                
                // The configuration context stored in the HTTP session is what the action runs
                // against.
                ConfigContext context = (ConfigContext)
                    getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context, actionOperands,
                                    actionParams, requestAsync);

                // A job was requested but the action did not come up as asynchronous, so an error
                // alert is shown and execute is never called.
                if (requestAsync && !action.isAsync()) {

                    // the job was not properly initiated
                    Trace.verbose(this, "handleButtonDeleteRequest",
                        "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));

                } else {
                    Trace.verbose(this, "handleButtonDeleteRequest",
                        "Successful job initiation, starting action");

                    // the action was successfully initialized
                    action.execute();

                    Trace.verbose(this, "handleButtonDeleteRequest",
                        "Back from action initiation");

                    // display messages appropriately
                    if (requestAsync) {
                        String jobID = action.getJobID();
                        if (jobID == null)
                            jobID =
                                UIUtil.getBUIString("se6920.action.jobunknown");

                        String jobInfo =
                            UIUtil.getBUIString1Subst("se6920.action.jobinitiated",
                            jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");

                    } else {

                        // the action was synchronous; display appropriate info
                        SETransaction trans = action.getTransaction();
                        // Synchronous outcomes: some failed and some succeeded, all failed, all
                        // succeeded, or no operations at all, each with its own alert; failures
                        // carry the delimited list of failed items.
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err =
                                    trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this,
                                        "handleButtonDeleteRequest",
                                        "Some storage profile deletions failed: " +
                                        err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.profilesSummary.somedeletefailed",
                                        err);
                                } else {
                                    Trace.error(this,
                                        "handleButtonDeleteRequest",
                                        "All storage profile deletions failed: " +
                                        err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.profilesSummary.nodeletes",
                                        err);
                                }
                            } else {
                                Trace.verbose(this,
                                    "handleDeleteButtonRequest",
                                    "All requested profiles deleted!");
                                SEAlertComponent.info(vb,
                                    "se6920ui.reports.profilesSummary.deletesuccess",
                                    "");
                            }
                        } else {
                            Trace.verbose(this,
                                "handleButtonDeleteRequest",
                                "No storage profiles to be deleted!");
                            SEAlertComponent.info(vb,
                                "se6920ui.reports.profilesSummary.noneselected",
                                "se6920ui.reports.profilesSummary.nonedeleted");
                        }
                    }
                }

            } else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }

            // Forwarding back to the same page lets the alert posted above be rendered with the
            // refreshed table.
            vb.forwardTo(getRequestContext());
            return;

        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
        }
        vb.forwardTo(getRequestContext());
    }

    /**
     * Only redisplays the page; the wizard itself is opened by the CCWizardWindow child.
     */
    public void handleButtonNewRequest (RequestInvocationEvent event)
                throws ServletException, IOException {
        getParentViewBean().forwardTo(getRequestContext());
        return;
    }
    
    public void handleNewProfileForwardToViewbeanRequest
                        (RequestInvocationEvent event)
                throws ServletException, IOException {
        // Runs once the wizard finishes: the wizard model is looked up by the page-session name
        // written in setWizardPageSessionAttributes and its transaction is processed before the
        // page is redisplayed.
        processWizardTransaction(getWizardModelInstance(
                        "CreateProfileWizard_ModelName"));
        getParentViewBean().forwardTo(getRequestContext());
        return;
    }
    
    /**
     * The forward name is this view's qualified name plus the forward child, so the wizard's
     * finish request reaches handleNewProfileForwardToViewbeanRequest on this view.
     */
    private CCWizardWindowModel getNewProfileWizardWindowModel() {
        
        if (newProfileWizardModelKey == null) {
            newProfileWizardModelKey =
                                getWizardModelKey(
                                "CreateProfileWizard_ModelName");
        }
        if (newProfileWizardImplKey == null) {
            newProfileWizardImplKey =
                                getWizardImplKey(
                                "CreateProfileWizard_ImplName");
        }
        String fwdViewBeanName = getQualifiedName() + "." +
                                            CHILD_NEWPROFILE_FORWARD_CHILD;

        return CreateProfileImpl.getWizardWindowModel(fwdViewBeanName,
                                            newProfileWizardImplKey,
                                            newProfileWizardModelKey);
    }    
    
    /**
     * Stores the cached wizard model and implementation keys in the parent page's session under
     * the same names later used to find the wizard model, so they survive across requests to this
     * page.
     */
    private void setWizardPageSessionAttributes() {
        
        if (newProfileWizardModelKey == null) {
            newProfileWizardModelKey =
                                getWizardModelKey(
                                "CreateProfileWizard_ModelName");
        }
        if (newProfileWizardImplKey == null) {
            newProfileWizardImplKey =
                                getWizardImplKey(
                                "CreateProfileWizard_ImplName");
        }
        ViewBean parent = getParentViewBean();
        
        parent.setPageSessionAttribute(
                "CreateProfileWizard_ModelName",
                newProfileWizardModelKey);
        parent.setPageSessionAttribute(
                "CreateProfileWizard_ImplName",
                newProfileWizardImplKey);        
    }
    /**
     * Not used by this view; always returns null.
     */
    public List getSummaryData(Scope scope, SearchFilter filter)
            throws ConfigMgmtException {
        return null;
    }

    /**
     * Returns tiled view name
     */
    protected String getChildTiledViewName () {
        // Used by createChild to attach the tiled view to the action table.
        return CHILD_TILED_VIEW;
    }
}
