/*
 * Shows a summary table of storage volumes, wires in two wizards for creating volumes and mapping
 * initiators, and runs delete and snapshot actions on the selected rows. The constructor builds a
 * VolumesSummaryModel from an XML table description; createChild then builds the tiled view,
 * action table, wizard windows and hidden forward command fields around that one shared model. The
 * delete and snapshot handlers restore the table's selection state and turn each selected row into
 * an operand. They run an SEAction synchronously or as a background job, depending on a configured
 * threshold, and report the outcome through alerts before redisplaying the parent page. Wizard
 * model and implementation keys are resolved lazily and cached in instance fields, then copied
 * into page session attributes on every display.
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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumeImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapMultipleInitiatorsImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * Container view for the volume summary table; the single actionTableModel instance is shared by
 * the table, its tiled view and the row-reading handlers, so selections restored into it are what
 * the handlers act on.
 */
public class VolumesSummaryView extends SEWizardContainerView {
    /**
     * Created once in the constructor from the XML file; everything else reads rows and selections
     * from this instance.
     */
    private VolumesSummaryModel actionTableModel = null;

    // Constants to name children
    private static final String CHILD_TILED_VIEW = "VolumesSummaryTiledView";
    private static final String CHILD_SNAPSHOT_WIZARD = "SnapshotWizard";
    private static SEWizardModel wizardModel = null;
    private static final String CHILD_NEWVOL_WIZARD = "NewVolumeWizard";
    private static final String CHILD_NEWVOL_FORWARD_CHILD =
        "NewVolumeForwardToViewbean";
    /**
     * Keys for the create-volume wizard, resolved on first use by either
     * getNewVolumeWizardWindowModel or setWizardPageSessionAttributes and reused after that.
     */
    private String newVolWizardImplKey = null;
    private String newVolWizardModelKey = null;
    /**
     * The declared field for the create-volume wizard model.
     */
    private SEWizardModel newVolWizardModel = null;

    private static final String DEFAULT_TABLE_NAME = "VolumesSummaryTable";

    private static final String CHILD_MAPINITIATORS_WIZARD =
        "LUNMappingWizard";
    private static final String CHILD_MAPINITIATORS_FORWARD_CHILD =
        "MapInitiatorsForwardToViewbean";
    /**
     * Keys and model for the map-initiators wizard; the model is fetched lazily and receives the
     * selected volume keys before the wizard opens.
     */
    private String mapInitiatorsWizardImplKey = null;
    private String mapInitiatorsWizardModelKey = null;
    private SEWizardModel mapInitiatorsWizardModel = null;

    /** Creates a new instance of VolumesSummaryView */
    public VolumesSummaryView(View parent, String name) {
        // Uses the default report XML and, through the next constructor, the default table name.
        this(parent, name, "/jsp/reports/VolumesSummaryTable.xml");
    }

    public VolumesSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    /**
     * The model must be built before registerChildren runs, because the inherited registration
     * receives actionTableModel; the inherited table child name is set first so createChild
     * recognises the table under the caller's name.
     */
    public VolumesSummaryView(View parent, String name, String tableName, String xmlFile) {
        super(parent, name);
        CHILD_ACTION_TABLE = tableName;
        actionTableModel = new VolumesSummaryModel(xmlFile);
        registerChildren();
    }

    /**
     * The Class objects for the tiled view and command field are looked up once and cached in
     * static fields; both forward children share the same cached command-field class.
     */
    public void registerChildren() {
        registerChild(CHILD_TILED_VIEW, tiledViewClass == null ? (tiledViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryTiledView")) : tiledViewClass);
        registerChild(CHILD_NEWVOL_FORWARD_CHILD, commandFieldClass == null ? (commandFieldClass = classForName("com.iplanet.jato.view.BasicCommandField")) : commandFieldClass);
        registerChild(CHILD_MAPINITIATORS_FORWARD_CHILD, commandFieldClass == null ? (commandFieldClass = classForName("com.iplanet.jato.view.BasicCommandField")) : commandFieldClass);
        // Remaining children, including the action table, are registered by the superclass against
        // the shared model.
        super.registerChildren(actionTableModel);
    }

    /**
     * Builds each named child; the order of checks matters only in that the table branch must ask
     * for the tiled view, which creates it through this same method if it does not yet exist.
     */
    public View createChild(String name) {
        // Both forward children are plain command fields; their qualified names are handed to the
        // wizard window models, so a wizard finishing posts back to the matching
        // handle...ForwardToViewbeanRequest method.
        if (name.equals(CHILD_NEWVOL_FORWARD_CHILD) ||
            name.equals(CHILD_MAPINITIATORS_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);
            return child;
        } else if (name.equals(CHILD_NEWVOL_WIZARD)) {
            CCWizardWindowModel wizardModel = getNewVolumeWizardWindowModel();
            CCWizardWindow child = new
                CCWizardWindow(this, wizardModel, name,
                               "se6x20ui.wizards.volume.CreateVolume.ButtonLabel");
            // The wizard button is disabled when a user record is in the session and its username
            // is anything other than "storage"; with no user record in the session it stays
            // enabled.
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo)
                session.getAttribute("UserInfo");
            if (aui != null &&
                !aui.username.equals("storage")) {
                child.setDisabled(true);
            }
            return child;
        } else if (name.equals(CHILD_MAPINITIATORS_WIZARD)) {
            CCWizardWindowModel wizardModel =
                getMapInitiatorsWizardWindowModel();
            CCWizardWindow child = new
                CCWizardWindow(this, wizardModel, name,
                               "se6x20ui.wizards.volume.MapMultipleInitiators.buttonLabel");
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo)
                session.getAttribute("UserInfo");
            if (aui != null &&
                !aui.username.equals("storage")) {
                child.setDisabled(true);
            }
            // The map-initiators wizard is also disabled when the session has no filter value or
            // an empty one, so it needs both the right user and a non-empty filter to be active.
            String domainFilter = (String)
                session.getAttribute("FilterSession");
            if (null == domainFilter ||
                "".equals(domainFilter)) {
                child.setDisabled(true);
            }
            return child;
        }  else if (name.equals(CHILD_TILED_VIEW)) {
            VolumesSummaryTiledView child = new
                VolumesSummaryTiledView(this, actionTableModel, name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // The table is created by the superclass against the shared model and then bound to
            // the tiled view, which supplies its per-row rendering.
            CCActionTable table = (CCActionTable)
                super.createChild(actionTableModel, name);
            table.setTiledView(((ContainerView)getChild(CHILD_TILED_VIEW)));
            return table;
        } else {
            return super.createChild(actionTableModel, name);
        }
    }

    /**
     * After the inherited display work, refreshes the wizard keys held in page session so they are
     * present on every rendered page.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
        setWizardPageSessionAttributes();
    }

    /**
     * Fills the table using a ContextFilter built with 0; callers that need a narrower filter use
     * the overload below.
     */
    public void populateData() throws ConfigMgmtException, ItemNotFoundException {
        ContextFilter filter = new ContextFilter(0);

        populateData(filter);
    }

    /**
     * Rows are rebuilt in the shared model, replacing what the table will show on the next
     * display.
     */
    public void populateData(ContextFilter filter) throws ConfigMgmtException, ItemNotFoundException {
        actionTableModel.initModelRows(filter);
    }

    /**
     * Deletes the selected volumes: selections are restored from the request, each row becomes an
     * operand, and an SEAction runs either now or as a job, followed by an alert and a redisplay.
     */
    public void handleButtonDeleteRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        Trace.methodBegin(this, "handleButtonDeleteRequest");

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        CCActionTable child = (CCActionTable) getChild(CHILD_ACTION_TABLE);

        // Restoring state copies the submitted checkbox selections into the model; without it
        // getSelectedRows would not reflect the user's choice.
        try {
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "handleButtonDeleteRequest" +
                mex.getMessage(), mex);

            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();

        if (actionOperands != null) {
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleButtonDeleteRequest",
                "selRows:" + selRows);

            // For each selected row, the hidden name and hidden key columns are read; the key
            // string is parsed by KeyBuilder into the collection form that SEActionOperands
            // expects.
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i].intValue());

                String name = (String)
                    actionTableModel.getValue("HiddenName");
                String index = (String)
                    actionTableModel.getValue("HiddenKey");
                Collection key =
                    KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }

            int nOps = actionOperands.getSize();
            // The action type handed to SEActionParameters for this handler is 2.
            int actionType = 2;
            SEActionParameters actionParams = new SEActionParameters(actionType);

            if (actionParams != null) {
                // A negative threshold forces a synchronous run; otherwise the run is asynchronous
                // when the operand count reaches it. With threshold 5, four rows run now and five
                // run as a job; with threshold 0 every request, even an empty one, is
                // asynchronous.
                int opThreshold = UIUtil.getInitParamInt("VOLUME_DELETE_THRESHOLD");
                // boolean is used to tell async, because threshold == 0 means async
                boolean requestAsync = opThreshold < 0 ? false : (nOps >= opThreshold);
                // The action runs against the ConfigContext kept in the HTTP session.
                ConfigContext context = (ConfigContext)
                    getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context, actionOperands,
                    actionParams, requestAsync);

                // When a job was requested but the action did not come up asynchronous, the user
                // gets a not-initiated error and execute is never called.
                if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this, "handleButtonDeleteRequest", "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                } else {
                    Trace.verbose(this, "handleButtonDeleteRequest", "Successful job initiation, starting action");
                    action.execute();
                    Trace.verbose(this, "handleButtonDeleteRequest", "Back from action initiation");
                    // For a job, only the job ID is reported, or a localised fallback text when no
                    // ID came back, since results are not known yet.
                    if (requestAsync) {
                        String jobID = action.getJobID();
                        if (jobID == null)
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        String jobInfo = UIUtil.getBUIString1Subst
                            ("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
                    } else {
                        // For a synchronous run the transaction is inspected: no operations means
                        // nothing was selected; failures with some successes give a
                        // partial-failure error listing the failed items; failures with no success
                        // give a total-failure error; otherwise a success notice.
                        SETransaction trans = action.getTransaction();

                        // test if any operations were performed
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this, "handleDeleteButtonRequest",
                                        "Some deletes failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.volumeSummary.somevolumecreate",
                                        err);
                                } else {
                                    Trace.error(this, "handleDeleteButtonRequest",
                                        "All deletes failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.volumeSummary.novolumecreate",
                                        err);
                                }
                            } else {
                                Trace.verbose(this, "handleDeleteButtonRequest", "All requested volumes deleted!");
                                SEAlertComponent.info(vb,
                                    "se6920ui.reports.volumeSummary.action.volumedeleted", "");
                            }
                        } else {
                            Trace.verbose(this, "handleDeleteButtonRequest", "No volumes to be deleted!");
                            SEAlertComponent.info(vb,
                                "se6920ui.reports.volumeSummary.action.novolumesselected",
                                "se6920ui.reports.volumeSummary.action.novolumesdeleted");
                        }
                    }
                }
            } else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }

            // Every path after the selections are restored ends by redisplaying the parent page,
            // so alerts set above are shown on it.
            vb.forwardTo(getRequestContext());
            return;
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
            return;
        }
    }

    /**
     * Opening the wizard only needs the page redisplayed; the wizard window itself is driven by
     * its window model.
     */
    public void handleNewVolumeWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Reached through the hidden forward field when the create-volume wizard finishes; the
     * wizard's model instance is processed before the page is redisplayed so the table can show
     * the result.
     */
    public void handleNewVolumeForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        processWizardTransaction
            (getWizardModelInstance("CreateVolumeWizard_ModelName"));
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Selected volume keys are stored on the map-initiators wizard model as a default context
     * value before the page redisplays, so the wizard starts with those volumes.
     */
    public void handleLUNMappingWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        LinkedList volumeKeys = getSelectedVolumeKeys();

        // pre-populate the MapInitiatorsWizard
        if (mapInitiatorsWizardModel == null)
            mapInitiatorsWizardModel = getWizardModelInstance
                ("MapMultipleInitiatorsWizard_ModelName");
        // Keys are the raw hidden-key strings, not the parsed collections used by the delete and
        // snapshot handlers; an empty list is stored when nothing is selected or state could not
        // be restored.
        mapInitiatorsWizardModel.setDefaultContextValue("WIZARD_MULTIPLE_VOLUME_KEYS",
                                                        volumeKeys);
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Counterpart of the create-volume forward handler for the map-initiators wizard.
     */
    public void handleMapInitiatorsForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        processWizardTransaction
            (getWizardModelInstance("MapMultipleInitiatorsWizard_ModelName"));
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Same flow as the delete handler, with a different action type and snapshot threshold
     * parameter and snapshot-specific messages.
     */
    public void handleButtonSnapshotRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        Trace.methodBegin(this, "handleButtonSnapshotRequest");

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        CCActionTable child = (CCActionTable) getChild(CHILD_ACTION_TABLE);

        try {
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "handleButtonSnapshotRequest" +
                mex.getMessage(), mex);

            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();

        if (actionOperands != null) {
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleButtonSnapshotRequest",
                "selRows:" + selRows);

            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i].intValue());

                String name = (String)
                    actionTableModel.getValue("HiddenName");
                String index = (String)
                    actionTableModel.getValue("HiddenKey");
                Collection key =
                    KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }

            int nOps = actionOperands.getSize();
            // The action type handed to SEActionParameters for this handler is 5.
            int actionType = 5;
            SEActionParameters actionParams = new SEActionParameters(actionType);

            if (actionParams != null) {
                // Same rule as for deletes: negative means always synchronous, otherwise
                // asynchronous once the number of selected volumes reaches the threshold.
                int opThreshold = UIUtil.getInitParamInt("VOLUME_SNAPSHOT_THRESHOLD");
                // boolean is used to tell async, because threshold == 0 means async
                boolean requestAsync = opThreshold < 0 ? false : (nOps >= opThreshold);

                ConfigContext context = (ConfigContext)
                    getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context, actionOperands,
                    actionParams, requestAsync);

                // A job was requested but not started, so nothing is executed and an error alert
                // is shown.
                if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this, "handleButtonSnapshotRequest", "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                } else {
                    Trace.verbose(this, "handleButtonSnapshotRequest", "Successful job initiation, starting action");
                    action.execute();
                    Trace.verbose(this, "handleButtonSnapshotRequest", "Back from action initiation");
                    if (requestAsync) {
                        String jobID = action.getJobID();
                        if (jobID == null)
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        String jobInfo = UIUtil.getBUIString1Subst
                            ("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
                    } else {
                        // Outcome reporting follows the same four cases as deletes: nothing
                        // selected, partial failure, total failure, or all snapshots created.
                        SETransaction trans = action.getTransaction();

                        // test if any operations were performed
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this, "handleButtonSnapshotRequest",
                                        "Some snaps failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.volumeSummary.somesnapshotcreate",
                                        err);
                                } else {
                                    Trace.error(this, "handleButtonSnapshotRequest",
                                        "All snapshots failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.volumeSummary.nosnapshotcreate",
                                        err);
                                }
                            } else {
                                Trace.verbose(this, "handleButtonSnapshotRequest", "Snapshots successfully created.");
                                SEAlertComponent.info(vb,
                                    "se6920ui.reports.volumeSummary.action.snapshotsuccess", "");
                            }
                        } else {
                            Trace.verbose(this, "handleButtonSnapshotRequest", "No volumes to snapshot");
                            SEAlertComponent.info(vb,
                                "se6920ui.reports.volumeSummary.action.novolumesselected",
                                "se6920ui.reports.volumeSummary.action.nosnapshotstaken");
                        }
                    }
                }
            } else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }

            vb.forwardTo(getRequestContext());
            return;
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
            return;
        }
    }

    /**
     * Builds the create-volume wizard window model, resolving and caching both keys first. The
     * finish target is this view's qualified name plus the forward child name; for a qualified
     * name "Page.Volumes" the target is "Page.Volumes.NewVolumeForwardToViewbean".
     */
    private CCWizardWindowModel getNewVolumeWizardWindowModel() {
        if (newVolWizardModelKey == null)
            newVolWizardModelKey =
                getWizardModelKey("CreateVolumeWizard_ModelName");
        if (newVolWizardImplKey == null)
            newVolWizardImplKey =
                getWizardImplKey("CreateVolumeWizard_ImplName");
        String fwdViewBeanName = getQualifiedName() + "." +
            CHILD_NEWVOL_FORWARD_CHILD;
        return CreateVolumeImpl.getWizardWindowModel(fwdViewBeanName,
                                                     newVolWizardImplKey,
                                                     newVolWizardModelKey);
    }

    /**
     * Same construction for the map-initiators wizard, with its own cached keys and forward child.
     */
    private CCWizardWindowModel getMapInitiatorsWizardWindowModel() {
        if (mapInitiatorsWizardModelKey == null)
            mapInitiatorsWizardModelKey =
                getWizardModelKey("MapMultipleInitiatorsWizard_ModelName");
        if (mapInitiatorsWizardImplKey == null)
            mapInitiatorsWizardImplKey =
                getWizardImplKey("MapMultipleInitiatorsWizard_ImplName");
        String fwdViewBeanName = getQualifiedName() + "." +
            CHILD_MAPINITIATORS_FORWARD_CHILD;
        return
            MapMultipleInitiatorsImpl.getWizardWindowModel(fwdViewBeanName,
                                                       mapInitiatorsWizardImplKey,
                                                       mapInitiatorsWizardModelKey);
    }

    /**
     * Ensures all four wizard keys and the map-initiators model exist, then writes the keys into
     * the parent view bean's page session under the same names used to look them up, so they
     * travel with the rendered page.
     */
    private void setWizardPageSessionAttributes() {
        if (newVolWizardModelKey == null)
            newVolWizardModelKey =
                getWizardModelKey("CreateVolumeWizard_ModelName");
        if (newVolWizardImplKey == null)
            newVolWizardImplKey =
                getWizardImplKey("CreateVolumeWizard_ImplName");
        if (mapInitiatorsWizardModelKey == null)
            mapInitiatorsWizardModelKey =
                getWizardModelKey("MapMultipleInitiatorsWizard_ModelName");
        if (mapInitiatorsWizardImplKey == null)
            mapInitiatorsWizardImplKey =
                getWizardImplKey("MapMultipleInitiatorsWizard_ImplName");
        if (mapInitiatorsWizardModel == null)
            mapInitiatorsWizardModel = getWizardModelInstance
                ("MapMultipleInitiatorsWizard_ModelName");
        ViewBean parent = getParentViewBean();
        parent.setPageSessionAttribute
            ("CreateVolumeWizard_ModelName", newVolWizardModelKey);
        parent.setPageSessionAttribute
            ("CreateVolumeWizard_ImplName", newVolWizardImplKey);
        parent.setPageSessionAttribute
            ("MapMultipleInitiatorsWizard_ModelName", mapInitiatorsWizardModelKey);
        parent.setPageSessionAttribute
            ("MapMultipleInitiatorsWizard_ImplName", mapInitiatorsWizardImplKey);
    }

    /**
     * Returns the hidden-key string of each selected row, in selection order, reading from the
     * table's own model after restoring its submitted state.
     */
    private LinkedList getSelectedVolumeKeys () {
        LinkedList volumeKeys = new LinkedList();
        // Need to first get the current selections.
        CCActionTable child = (CCActionTable)
            getChild(CHILD_ACTION_TABLE);
        try {
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "getSelectedVolumeKeys" +
                mex.getMessage(), mex);
            // A restore failure is only traced; the caller receives an empty list rather than an
            // exception.
            return volumeKeys;
        }
        VolumesSummaryModel model = (VolumesSummaryModel)
            child.getModel();
        Integer[] selectedRows = model.getSelectedRows();
        Trace.verbose(this, "getSelectedVolumeKeys",
            "[" + selectedRows.length + "] rows were selected");
        if (selectedRows.length <= 0)
            return volumeKeys;
        String volumeKey;
        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i].intValue();
            model.setRowIndex(row);
            volumeKey = (String) model.getValue("HiddenKey");
            Trace.verbose(this, "getSelectedVolumeKeys",
                "selected VolumeKey is : "+volumeKey);
            volumeKeys.add(volumeKey);
            //Make sure the row remains selected after this method returns.
            model.setRowSelected(true);
        }
        return volumeKeys;
    }

    /***************************************************************************
     * Utility methods
     **************************************************************************/

    static Class tiledViewClass;
    /**
     * Class objects cached by registerChildren; shared by every instance of this view.
     */
    static Class commandFieldClass;

    /**
     * Loads a class by name, turning a missing class into NoClassDefFoundError so callers need not
     * handle a checked exception.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
