/*
 * Lists storage pools in an action table, opens a pool-creation wizard and deletes the pools
 * selected in the table. The constructor builds a StoragePoolsSummaryModel before registering
 * children, and the framework then asks createChild for the wizard window, forward command field,
 * tiled view and action table the first time each is accessed. beginDisplay stores the wizard's
 * model and implementation keys in the parent view bean's page session, and the wizard window
 * model is given the qualified name of the NewPoolForwardToViewbean field, whose handler processes
 * the wizard transaction and redisplays the parent. The delete handler restores the submitted
 * table state, turns the selected rows into operands, runs one action either directly or as a job
 * depending on a threshold, and reports the outcome as an alert on the parent page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.CreatePoolImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Summary view of the storage pools, with the new pool wizard and pool deletion.
 */

public class StoragePoolsSummaryView extends SEWizardContainerView {

    /**
     * Built in the constructor. populateData and the delete handler read and write this instance
     * directly, while the tiled view and table are built from getEnt1TableModel().
     */
    private StoragePoolsSummaryModel actionTableModel = null;
    private static final String DEFAULT_TABLE_NAME =
                "StoragePoolsSummaryTable";
    private static final String CHILD_TILED_VIEW =
                "StoragePoolsSummaryTiledView";
    private static final String PROCESSING_WIZARD = "PROC_WZ";

    private static final String CHILD_NEWPOOL_WIZARD = "NewPoolWizard";
    /**
     * Public so other code can refer to it; the framework's handle<Name>Request convention ties it
     * to handleNewPoolForwardToViewbeanRequest, and it is also the last segment of the wizard's
     * forward name.
     */
    public static final String CHILD_NEWPOOL_FORWARD_CHILD =
                "NewPoolForwardToViewbean";

    /**
     * Filled lazily by both getNewPoolWizardWindowModel and setWizardPageSessionAttributes,
     * whichever runs first, then reused for the life of this view.
     */
    private String newPoolWizardImplKey = null;
    private String newPoolWizardModelKey = null;
    private SEWizardModel newPoolWizardModel = null;

    /**
     * Both stay null until setDefaultSelectedItem is called and are handed to the model on every
     * populateData call.
     */
    private String defaultKey = null;
    private String defaultValue = null;


    //--------------------------------------------------------------------------
    //   CONSTRUCTOR SECTION
    //--------------------------------------------------------------------------

    public StoragePoolsSummaryView(View parent, String name) {

        // Chains to the three-argument constructor with the default XML file, which in turn adds
        // DEFAULT_TABLE_NAME.
        this(parent, name, "/jsp/reports/StoragePoolsSummaryTable.xml");
    }

    public StoragePoolsSummaryView(View parent, String name,
                                      String xmlFile) {

        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    public StoragePoolsSummaryView(View parent, String name,
                                      String tableName, String xmlFile) {

        super(parent, name, tableName, xmlFile);

        // Must be created before registerChildren runs, because registerChildren passes this field
        // to the superclass; swapping the two steps would register against a null model.
        actionTableModel = new StoragePoolsSummaryModel(xmlFile);

        // Register the child views
        registerChildren();
    }


    //--------------------------------------------------------------------------
    //   VIEW CHILDREN REGISTRATION SECTION
    //--------------------------------------------------------------------------

    /**
     *     Register child views
     */
    protected void registerChildren() {

        // Registering the name and class lets the framework create each child on demand through
        // createChild.
        registerChild(CHILD_NEWPOOL_FORWARD_CHILD, BasicCommandField.class);
        registerChild(CHILD_TILED_VIEW, StoragePoolsSummaryTiledView.class);

        // Register the children of the table model
        super.registerChildren(actionTableModel);
    }


    //--------------------------------------------------------------------------
    //   DATA POPULATION SECTION
    //--------------------------------------------------------------------------

    /*
       Public way to specify which summary item should be the
       selected one.
    */
    public void setDefaultSelectedItem(String key, String value) {
        this.defaultKey = key;
        this.defaultValue = value;
    }

    /**
     *    Loading and filtering table data here.
     */
    public void populateData()
                throws ConfigMgmtException, ItemNotFoundException {

        // Builds a filter from 0 and delegates, so both overloads load data the same way.
        ContextFilter filter = new ContextFilter(0);
        populateData(filter);
    }

    /**
     * Hands the stored default selection to the model before asking it to load and filter, so the
     * selection is in place when the model populates.
     */
    public void populateData(ContextFilter filter)
                throws ConfigMgmtException, ItemNotFoundException {

        // Now populate and filter table data
        actionTableModel.setDefaultSelectedItem(defaultKey, defaultValue);
        actionTableModel.populateData(filter);
    }


    //--------------------------------------------------------------------------
    //   VIEW CREATION AND MANIPULATION SECTION
    //--------------------------------------------------------------------------

    /**
     *  Create the child views.  This method is called by the RequestManager
     *  the first time a child is accessed.
     */
    public View createChild(String name) {
        // Each known child name gets its own construction branch; any other name falls through to
        // the superclass with the table model.
        if (name.equals(CHILD_NEWPOOL_WIZARD)) {
            CCWizardWindowModel wizardModel = getNewPoolWizardWindowModel();
            CCWizardWindow child = new CCWizardWindow(this, wizardModel, name,
                    "se6920ui.reports.storagePoolsSummary.NewPool");
            // disable the wizard for every user except "storage"
            RequestContext rq = getRequestContext();
            HttpServletRequest httprq = rq.getRequest();
            HttpSession session = httprq.getSession();
            boolean storageUser = false;
            // Reads the logged-in user from the session's "UserInfo" attribute. If it is absent
            // the wizard stays enabled; if present with a username other than "storage", the
            // window is disabled, so user "guest" sees a disabled button while "storage" can
            // launch it.
            ActiveUserInfo aui =
                (ActiveUserInfo)session.getAttribute("UserInfo");
            if (aui != null) {
                if (!aui.username.equals("storage")) {
                    child.setDisabled(true);
                }
            }
            return child;
        } else if (name.equals(CHILD_NEWPOOL_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);
            return child;
        } else if (name.equals(CHILD_TILED_VIEW)) {
            // The tiled view is given the table model cast to StoragePoolsSummaryModel, so the
            // model returned by getEnt1TableModel must be of that type.
            StoragePoolsSummaryTiledView child =
                        new StoragePoolsSummaryTiledView(
                        this, (StoragePoolsSummaryModel)
                        getEnt1TableModel(), name);
            return child;
        } else if (name.equals(childActionTable)) {
            // After the superclass builds the table, the tiled view is attached; getChild creates
            // the tiled view through createChild if it does not yet exist.
            CCActionTable table = (CCActionTable)
                        super.createChild(getEnt1TableModel(), name);
            table.setTiledView((ContainerView)
                               getChild(getChildTiledViewName()));
            return table;
        }
        return super.createChild(getEnt1TableModel(), name);
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        // Runs on every display so the parent view bean's page session always holds the current
        // wizard keys.
        setWizardPageSessionAttributes();
    }

    /**
     * Simply redisplays the parent view bean, which repopulates the summary.
     */
    public void handleNewPoolWizardRequest(RequestInvocationEvent event)
                                           throws ServletException, IOException {
        // return to the parent to populate the summary
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Reached through the forward command field after the wizard completes. The wizard transaction
     * is processed first, and only then is RELOAD_DATA removed and the parent redisplayed, so the
     * table is rebuilt after the new pool is created.
     */
    public void handleNewPoolForwardToViewbeanRequest(
                            RequestInvocationEvent event)
                            throws ServletException, IOException {
        // process the wizard transaction and then
        // forward back to the viewBean

        processWizardTransaction(getWizardModelInstance(
                "CreatePoolWizard_ModelName"));
        // remove object so that status is refreshed in table display
        HttpSession session = getSession();
        session.removeAttribute("RELOAD_DATA");
        getParentViewBean().forwardTo(getRequestContext());
    }

    public void handleDeleteButtonRequest(RequestInvocationEvent event)
                                          throws ServletException, IOException {
        Trace.methodBegin(this, "handleButtonDeleteRequest");
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        CCActionTable child = (CCActionTable) getChild(childActionTable);
        try {
            // Loads the submitted selection into the table model so getSelectedRows reflects the
            // user's check boxes; if that fails an alert is raised and the page is redisplayed
            // without deleting anything.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "handleButtonDeleteRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        //
        // Build the operands from the selected storage pools
        //
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            // For each selected row the model is positioned on that row and the hidden name and
            // key string are read; the key string is parsed by KeyBuilder into a collection.
            // Selecting rows 0 and 2 yields two operands.
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleButtonDeleteRequest", "selRows:" + selRows);
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i]);
                String name = (String)actionTableModel.getValue("HiddenName");
                String index = (String)actionTableModel.getValue("Hiddenkey");
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
            return;
        }

        // Determine whether action should be done asynchronously or not
        // based on the number of operands.
        //
        // A negative threshold will result in all actions being done synchronously
        // A threshold of zero will result in all actions being done asynchronously
        // Otherwise if the number of operands reaches the threshold then
        // the action will be done asynchronously.
        int nOps = actionOperands.getSize();
        int actionType = 7;
        // The action parameters are built from the fixed action type set just above.
        SEActionParameters actionParams = new SEActionParameters(actionType);
        if (actionParams != null) {
            int opThreshold =
                        UIUtil.getInitParamInt("POOL_DELETE_THRESHOLD");
            // For example, a threshold of -1 keeps every delete synchronous; with a threshold of
            // 5, deleting 3 pools runs synchronously and deleting 5 runs as a job.
            boolean requestAsync = (opThreshold < 0) ? false :
                        (nOps >= opThreshold);
            // The action runs against the ConfigContext kept in the HTTP session.
            ConfigContext context = (ConfigContext)getSession().getAttribute(
                        "ConfigContext");
            SEAction action = new SEAction(context, actionOperands,
                        actionParams, requestAsync);
            // When a job was requested but the action did not become asynchronous, only an error
            // alert is shown and execute is never called.
            if (requestAsync && !action.isAsync()) {
                Trace.verbose(this, "handleButtonDeleteRequest", "failed job initiation");
                SEAlertComponent.error(vb,
                            UIUtil.getBUIString("se6920.action.notinitiated"),
                            UIUtil.getBUIString("se6920.action.jobnotinitiated"));
            } else {
                Trace.verbose(this, "handleButtonDeleteRequest",
                            "Successful job initiation, starting action");
                action.execute();
                Trace.verbose(this, "handleButtonDeleteRequest",
                            "Back from action initiation");
                // For a job the result is not known yet, so the alert reports the job ID, or a
                // localized placeholder when no ID came back.
                if (requestAsync) {
                    String jobID = action.getJobID();
                    if (jobID == null) {
                        jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                    }
                    String jobInfo = UIUtil.getBUIString1Subst(
                                "se6920.action.jobinitiated", jobID);
                    SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
                } else {
                    // Synchronous results are read from the transaction: no operations means
                    // nothing was selected; failures with some successes give a partial-failure
                    // alert listing the failures; failures with no successes give the all-failed
                    // alert; no failures give the success alert.
                    SETransaction trans = action.getTransaction();
                    if (trans.isAnyOperations()) {
                        if (trans.isAnyFailure()) {
                            String err =
                                        trans.getDelimitedFailureList();
                            if (trans.isAnySuccess()) {
                                Trace.error(this,
                                            "handleDeleteButtonRequest",
                                            "Some storage pool deletions failed: " +
                                            err);
                                SEAlertComponent.error(vb,
                                            "se6920ui.error.storagepoolSummary.somedeletefailed", err);
                            } else {
                                Trace.error(this,
                                            "handleDeleteButtonRequest",
                                            "All storage pool deletions failed: " +
                                            err);
                                SEAlertComponent.error(vb,
                                            "se6920ui.error.storagepoolSummary.nodeletes", err);
                            }
                        } else {
                            Trace.verbose(this,
                                        "handleDeleteButtonRequest",
                                        "All requested pools deleted!");
                            SEAlertComponent.info(vb,
                                        "se6920ui.reports.storagePoolsSummary.deletesuccess", "");
                        }
                    } else {
                        Trace.verbose(this,
                                    "handleDeleteButtonRequest",
                                    "No storage pools to be deleted!");
                        SEAlertComponent.info(vb,
                                    "se6920ui.reports.storagePoolsSummary.noneselected",
                                    "se6920ui.reports.storagePoolsSummary.nonedeleted");
                    }
                }
            }
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
        }
        // Every path that reaches here redisplays the parent view bean, which is where the alerts
        // raised above are shown.
        vb.forwardTo(getRequestContext());
        return;
    }

    /**
     * Returns a new model on each call, separate from the actionTableModel field built in the
     * constructor.
     */
    protected Model getContainerModel(Class clz, String xmlFile) {
        Trace.verbose(this, "getContainerModel", "Entered with xmlFile");
        return new StoragePoolsSummaryModel(xmlFile);
    }


    //--------------------------------------------------------------------------
    //   GET AND SET METHODS SECTION
    //--------------------------------------------------------------------------

    public List getSummaryData(Scope scope, SearchFilter filter)
                throws ConfigMgmtException {
        return null;
    }

    /**
     * Used by createChild to find the tiled view that the action table is attached to.
     */
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }


    //--------------------------------------------------------------------------
    //   VIEW HELPER METHODS SECTION
    //--------------------------------------------------------------------------

    private CCWizardWindowModel getNewPoolWizardWindowModel() {

        // Keys are resolved only once and cached in the fields shared with
        // setWizardPageSessionAttributes.
        if (newPoolWizardModelKey == null)
            newPoolWizardModelKey = getWizardModelKey(
                        "CreatePoolWizard_ModelName");
        if (newPoolWizardImplKey == null)
            newPoolWizardImplKey = getWizardImplKey("CreatePoolWizard_ImplName");

        // The forward target is this view's qualified name plus the forward child, so a view
        // qualified as "Page.Summary" yields "Page.Summary.NewPoolForwardToViewbean".
        String fwdViewBeanName = getQualifiedName() + "." +
                    CHILD_NEWPOOL_FORWARD_CHILD;

        return CreatePoolImpl.getWizardWindowModel(fwdViewBeanName,
                    newPoolWizardImplKey, newPoolWizardModelKey);
    }

    private void setWizardPageSessionAttributes() {

        if (newPoolWizardModelKey == null)
            newPoolWizardModelKey = getWizardModelKey(
                        "CreatePoolWizard_ModelName");
        if (newPoolWizardImplKey == null)
            newPoolWizardImplKey = getWizardImplKey("CreatePoolWizard_ImplName");

        ViewBean parent = getParentViewBean();
        // Both keys are stored under the same names used to look them up, so later requests from
        // this page can find the wizard model and implementation.
        parent.setPageSessionAttribute("CreatePoolWizard_ModelName",
                    newPoolWizardModelKey);
        parent.setPageSessionAttribute("CreatePoolWizard_ImplName",
                    newPoolWizardImplKey);
    }
}
