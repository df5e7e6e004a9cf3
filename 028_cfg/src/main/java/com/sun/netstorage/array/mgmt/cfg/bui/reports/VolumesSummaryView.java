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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapMultipleInitiatorsImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.NewVolumeImpl;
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
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * A class to represent the VolumesSummaryView view
 */
public class VolumesSummaryView
    extends SEWizardContainerView {

    // Variables used to hold table model.

    private VolumesSummaryModel actionTableModel = null;

    private static final String CHILD_TILED_VIEW =
        "VolumesSummaryTiledView";

    // Wizard child view definition.
    private static final String CHILD_SNAPSHOT_WIZARD =
        "SnapshotWizard";


    /*
     * Wizard model static instance.
     */
    static private SEWizardModel wizardModel = null;

    //view bean CREATE volume name definitions.

    private static final String CHILD_NEWVOL_WIZARD =
        "NewVolumeWizard";
    private static final String CHILD_NEWVOL_FORWARD_CHILD =
        "NewVolumeForwardToViewbean";

    // keys used to map CCWizardWindowModel and CCWizardModel

    private String newVolWizardImplKey = null;

    private String newVolWizardModelKey = null;

    // keep one instance of the wizard model per page of SCUI
    // to keep track of selections through page

    private SEWizardModel newVolWizardModel = null;

    // default constants used in constructor

    private static final String DEFAULT_TABLE_NAME = "VolumesSummaryTable";

   //view bean INITIATOR volume mapping name definitions.

    private static final String CHILD_MAPINITIATORS_WIZARD = "LUNMappingWizard";

    private static final String CHILD_MAPINITIATORS_FORWARD_CHILD =
        "MapInitiatorsForwardToViewbean";

    // keys used to map CCWizardWindowModel and CCWizardModel

    private String mapInitiatorsWizardImplKey = null;

    private String mapInitiatorsWizardModelKey = null;

    // keep one instance of the wizard model per page of SCUI
    // to keep track of selections through page

    private SEWizardModel mapInitiatorsWizardModel = null;

    /**
     * Constructs a VolumesSummaryView object.
     */
    public VolumesSummaryView(View parent, String name) {
        this(parent, name, "/jsp/reports/VolumesSummaryTable.xml");
    }

    /**
     * Constructs a VolumesSummaryView object.
     * @param parent The parent view
     * @param name The name to register the object under
     * @param xmlFile String which contains an xml file
     * passed in to the model which is used in some of the methods
     * of that model
     */
    public VolumesSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    public VolumesSummaryView(View parent, String name, String tableName, String xmlFile) {
        super(parent, name, tableName, xmlFile);

        actionTableModel = new VolumesSummaryModel(xmlFile);
        registerChildren();
    }

    // ###############################################################
    // #
    // #  Overridden View methods                                    #
    // #                                                             #
    // ###############################################################

    /**
     * Called to register all children that this view will manage.
     */
    public void registerChildren() {
        registerChild(CHILD_TILED_VIEW, volumesSummaryTiledViewClass == null ? (volumesSummaryTiledViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryTiledView")) : volumesSummaryTiledViewClass);
        registerChild(CHILD_NEWVOL_FORWARD_CHILD,
             basicCommandFieldClass == null ? (basicCommandFieldClass = classForName("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);
        registerChild(CHILD_MAPINITIATORS_FORWARD_CHILD,
            basicCommandFieldClass == null ? (basicCommandFieldClass = classForName("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);

        super.registerChildren(actionTableModel);
    }

    /**
     * Called to create any children.
     * @param name Child to create
     * @return The child view object
     */
    public View createChild(String name) {
        if (name.equals(CHILD_NEWVOL_FORWARD_CHILD)) {

            BasicCommandField child = new BasicCommandField(this, name);

            return child;
        }
        if (name.equals(CHILD_MAPINITIATORS_FORWARD_CHILD)) {

            BasicCommandField child = new BasicCommandField(this, name);

            return child;
        }

        /* Create a new instance of CCWizardWindow to CHILD_NEWVOLUME_WIZARD
           */

        if (name.equals(CHILD_NEWVOL_WIZARD)) {

            // create a new instance of a wizard window model to launch
            // wizard mode

            CCWizardWindowModel wizardModel = getNewVolumeWizardWindowModel();
            CCWizardWindow child = new CCWizardWindow (this, wizardModel,
                name, "se6x20ui.wizards.volume.NewVolume.ButtonLabel");

            // Validate that the currently logged in user has admin privileges.
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui =
                (ActiveUserInfo)session.getAttribute("UserInfo");

            // If the user is not an admin, disable the wizard
            if ((aui != null) && (!aui.username.equals("storage"))) {
                child.setDisabled(true);
            }
            return child;

        }

        if (name.equals(CHILD_MAPINITIATORS_WIZARD)) {

            // create a new instance of a wizard window model to launch
            // wizard mode

            CCWizardWindowModel wizardModel =
                getMapInitiatorsWizardWindowModel();
            CCWizardWindow child = new CCWizardWindow (this, wizardModel,
                name, "se6x20ui.wizards.volume.MapMultipleInitiators.buttonLabel");

            // Validate that the currently logged in user has admin privileges
            // and the appropriate domain filter set.
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui =
                (ActiveUserInfo)session.getAttribute("UserInfo");

            // If the user is not an admin, disable the wizard
            if ((aui != null) && !(aui.username.equals("storage"))) {
                child.setDisabled(true);
            }

            String domainFilter = (String)session.getAttribute("FilterSession");

            if ((null == domainFilter) || "".equals(domainFilter)) {
                child.setDisabled(true);
            }

            return child;

        }

        if (name.equals(CHILD_TILED_VIEW))
        {
            VolumesSummaryTiledView child =
                new VolumesSummaryTiledView(this, getEnt1TableModel(), name);
            return child;
        }
        if (name.equals(childActionTable))
        {
            CCActionTable table = (CCActionTable)super.createChild(
                getEnt1TableModel(), name);
            table.setTiledView((ContainerView) getChild(getChildTiledViewName()));
            return table;
        }
        return super.createChild(getEnt1TableModel(), name);
    }

    /**
     * Called before the view is displayed.
     * @param event Event that caused it to display
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
        setWizardPageSessionAttributes();
    }

    // ###############################################################
    // #
    // #  Public view methods                                        #
    // #                                                             #
    // ###############################################################

    /**
     * Method to read in table data
     * @throws ConfigMgmtException
     */
    public void populateData()
        throws ConfigMgmtException, ItemNotFoundException {

        ContextFilter filter = new ContextFilter(0);
        populateData(filter);
    }

    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

        actionTableModel.initModelRows(filter);

    }

    /**
     * Method to handle selection of the delete button
     */
     public void handleButtonDeleteRequest(RequestInvocationEvent event) {

        Trace.methodBegin(this, "handleButtonDeleteRequest");
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        // Handle refresh.  These two lines forces the model to store the
        // state of any UI widgets within the Table into the underlying
        // datastore.
        CCActionTable child = (CCActionTable) getChild(
            childActionTable);

        try {
            child.restoreStateData();
            }
        catch (ModelControlException mex) {
            Trace.error(this,
                "handleButtonDeleteRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }
        String name, index;
        Collection key;
        Integer selRows[];

        SEActionOperands actionOperands = new SEActionOperands();

        if (actionOperands != null) {

            // Retrieve the names of the selected volumes from the model
            selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleButtonDeleteRequest",
            "selRows:" + selRows);
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i]);
                name = (String)actionTableModel.getValue("HiddenName");
                index = (String)actionTableModel.getValue("HiddenKey");
                key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }

            // determine action information from Operands
            int nOps = actionOperands.getSize();
            int actionType = 2;
            SEActionParameters actionParams =
                new SEActionParameters(actionType);

            // forward async indication to action for job handling
            if (actionParams != null) {
                int opThreshold =
                    UIUtil.getInitParamInt("VOLUME_DELETE_THRESHOLD");
                boolean requestAsync = (opThreshold < 0 ? false :
                    (nOps >= opThreshold));
                ConfigContext context =
                    (ConfigContext)getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context,
                    actionOperands, actionParams, requestAsync);

                if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this, "handleButtonDeleteRequest",
                        "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                }
                else {
                    Trace.verbose(this, "handleButtonDeleteRequest",
                        "Successful job initiation, starting action");
                    action.execute();
                    Trace.verbose(this, "handleButtonDeleteRequest",
                        "Back from action initiation");
                    if (requestAsync) {
                        String jobID = action.getJobID();

                        // in case job couldn't be initiated, use simple message

                        if (jobID == null) {
                            jobID =
                                UIUtil.getBUIString("se6920.action.jobunknown");
                        }
                        String jobInfo = UIUtil.getBUIString1Subst(
                            "se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
                    }
                    else {
                    // synchronous request
                        SETransaction trans = action.getTransaction();
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this, "handleDeleteButtonRequest",
                                        "Some deletes failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.volumeSummary.somevolumedeleted", err);
                                } else {
                                    Trace.error(this, "handleDeleteButtonRequest",
                                        "All deletes failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.volumeSummary.novolumedeleted", err);
                                }
                            } else {
                                Trace.verbose(this, "handleDeleteButtonRequest",
                                    "All requested volumes deleted!");
                                SEAlertComponent.info(vb,
                                    "se6920ui.reports.volumeSummary.action.volumedeleted", "");
                            }
                        } else {
                            Trace.verbose(this, "handleDeleteButtonRequest",
                                "No volumes to be deleted!");
                            SEAlertComponent.info(vb,
                                "se6920ui.reports.volumeSummary.action.novolumesselected",
                                "se6920ui.reports.volumeSummary.action.novolumesdeleted");
                        }
                    }
                }
            }
            else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            vb.forwardTo(getRequestContext());
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
        }
    }

    /**
     * Event handler for the newVolumeWizardButton displayField.
     * @param event RequestInvocationEvent passed in from iPlanet framework
     * @exception IOException Exception
     * @exception ServletException Exception
     */
    public void handleNewVolumeWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Method to handle the request back to the view bean
     * @param event RequestInvocationEvent passed in from iPlanet framework
     * @exception IOException Exception
     * @exception ServletException Exception Exception
     */
    public void handleNewVolumeForwardToViewbeanRequest(RequestInvocationEvent
        event)
        throws ServletException, IOException {

        // process transaction from the wizard
        processWizardTransaction(
            getWizardModelInstance("NewVolumeWizard_ModelName"));

        // forward to the parent view bean after processing the wizard
        // transaction
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Event handler for the mapInitiatorsWizardButton displayField.
     * @param event RequestInvocationEvent passed in from iPlanet framework
     * @exception IOException Exception
     * @exception ServletException Exception
     */
    public void handleLUNMappingWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // obtain selected volumes from the volume summary table
        // and transfer them to the wizard model

        LinkedList volumeKeys = getSelectedVolumeKeys();
        if (mapInitiatorsWizardModel == null) {
            mapInitiatorsWizardModel =
                getWizardModelInstance("MapMultipleInitiatorsWizard_ModelName");
        }
        mapInitiatorsWizardModel.setDefaultContextValue(
            "WIZARD_MULTIPLE_VOLUME_KEYS", volumeKeys);

        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Method to handle the request back to the view bean
     * @param event RequestInvocationEvent passed in from iPlanet framework
     * @exception IOException Exception
     * @exception ServletException Exception Exception
     */
    public void handleMapInitiatorsForwardToViewbeanRequest
         (RequestInvocationEvent event)
        throws ServletException, IOException {

        // process transaction from the wizard
        processWizardTransaction(
            getWizardModelInstance("MapMultipleInitiatorsWizard_ModelName"));

        // forward to the parent view bean after processing the wizard
        // transaction
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Method to handle selection of the snapshot button
     */
    public void handleButtonSnapshotRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        Trace.methodBegin(this, "handleButtonSnapshotRequest");
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        // Handle refresh.  These two lines forces the model to store the
        // state of any UI widgets within the Table into the underlying
        // datastore.
        CCActionTable child = (CCActionTable) getChild(
            childActionTable);

        try {
            child.restoreStateData();
            }
        catch (ModelControlException mex) {
            Trace.error(this,
                "handleButtonSnapshotRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }
        String name, index;
        Collection key;
        Integer selRows[];

        SEActionOperands actionOperands = new SEActionOperands();

        if (actionOperands != null) {
            // Retrieve the names of the selected volumes from the model
            selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleButtonSnapshotRequest",
                "selRows:" + selRows);
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i]);
                name = (String)actionTableModel.getValue("HiddenName");
                index = (String)actionTableModel.getValue("HiddenKey");
                key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }

            // determine action information from Operands
            int nOps = actionOperands.getSize();
            int actionType = 5;
            SEActionParameters actionParams =
                new SEActionParameters(actionType);

            // forward async indication to action for job handling
            if (actionParams != null) {
                int opThreshold =
                    UIUtil.getInitParamInt("VOLUME_SNAPSHOT_THRESHOLD");
                boolean requestAsync = (opThreshold < 0 ? false :
                    (nOps >= opThreshold));
                ConfigContext context =
                    (ConfigContext)getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context,
                    actionOperands, actionParams, requestAsync);

                 if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this, "handleButtonSnapshotRequest",
                        "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                }
                else {
                    Trace.verbose(this, "handleButtonSnapshotRequest",
                        "Successful job initiation, starting action");
                    action.execute();
                    Trace.verbose(this, "handleButtonSnapshotRequest",
                        "Back from action initiation");
                    if (requestAsync) {
                        String jobID = action.getJobID();

                        // in case job couldn't be initiated, use simple message
                        if (jobID == null) {
                            jobID =
                                UIUtil.getBUIString("se6920.action.jobunknown");
                        }
                        String jobInfo = UIUtil.getBUIString1Subst(
                            "se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
                    }
                    else {
                    // synchronous request
                        SETransaction trans = action.getTransaction();
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this, "handleButtonSnapshotRequest",
                                        "Some snaps failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.volumeSummary.somesnapshotcreate", err);
                                } else {
                                    Trace.error(this, "handleButtonSnapshotRequest",
                                        "All snapshots failed: " + err);
                                    SEAlertComponent.error(vb,
                                        "se6920ui.error.volumeSummary.nosnapshotcreate", err);
                                }
                            } else {
                                Trace.verbose(this, "handleButtonSnapshotRequest",
                                    "Snapshots successfully created.");
                                SEAlertComponent.info(vb,
                                    "se6920ui.reports.volumeSummary.action.snapshotsuccess", "");
                            }
                        } else {
                            Trace.verbose(this, "handleButtonSnapshotRequest",
                                "No volumes to snapshot");
                            SEAlertComponent.info(vb,
                                "se6920ui.reports.volumeSummary.action.novolumesselected",
                                "se6920ui.reports.volumeSummary.action.nosnapshotstaken");
                        }
                    }
                }
            }
            else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            vb.forwardTo(getRequestContext());
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
        }
    }


    /**
     * Create/modify a wizard window model for the NEW VOLUME wizard.
     * @return CCWizardWindowModel
     */
    private CCWizardWindowModel getNewVolumeWizardWindowModel() {

        if (newVolWizardModelKey == null) {
            newVolWizardModelKey = getWizardModelKey(
                "NewVolumeWizard_ModelName");
        }
        if (newVolWizardImplKey == null) {
            newVolWizardImplKey = getWizardImplKey(
                "NewVolumeWizard_ImplName");
        }

        String fwdViewBeanName = getQualifiedName() + "." +
            CHILD_NEWVOL_FORWARD_CHILD;

        return NewVolumeImpl.getWizardWindowModel(fwdViewBeanName,
            newVolWizardImplKey, newVolWizardModelKey);
    }

    /**
     * Create/modify a wizard window model for the MAP MULTIPLE INITIATORS
     * wizard.
     * @return CCWizardWindowModel
     */
    private CCWizardWindowModel getMapInitiatorsWizardWindowModel() {

        if (mapInitiatorsWizardModelKey == null) {
            mapInitiatorsWizardModelKey = getWizardModelKey(
                "MapMultipleInitiatorsWizard_ModelName");
        }
        if (mapInitiatorsWizardImplKey == null) {
            mapInitiatorsWizardImplKey = getWizardImplKey(
                "MapMultipleInitiatorsWizard_ImplName");
        }

        String fwdViewBeanName = getQualifiedName() + "." +
            CHILD_MAPINITIATORS_FORWARD_CHILD;

        return MapMultipleInitiatorsImpl.getWizardWindowModel(fwdViewBeanName,
            mapInitiatorsWizardImplKey, mapInitiatorsWizardModelKey);
    }

    /**
     * Put the wizard model and wizard impl keys into the page session
     * each time the page view beans are rebuilt.
     */
    private void setWizardPageSessionAttributes() {

        if (newVolWizardModelKey == null) {
            newVolWizardModelKey = getWizardModelKey(
                "NewVolumeWizard_ModelName");
        }
        if (newVolWizardImplKey == null) {
            newVolWizardImplKey = getWizardImplKey(
                "NewVolumeWizard_ImplName");
        }

        if (mapInitiatorsWizardModelKey == null) {
            mapInitiatorsWizardModelKey = getWizardModelKey(
                "MapMultipleInitiatorsWizard_ModelName");
        }
        if (mapInitiatorsWizardImplKey == null) {
            mapInitiatorsWizardImplKey = getWizardImplKey(
                "MapMultipleInitiatorsWizard_ImplName");
        }

       if (mapInitiatorsWizardModel == null) {
                mapInitiatorsWizardModel = getWizardModelInstance(
                    "MapMultipleInitiatorsWizard_ModelName");
            }

        ViewBean parent = getParentViewBean();

        parent.setPageSessionAttribute("NewVolumeWizard_ModelName",
            newVolWizardModelKey);
        parent.setPageSessionAttribute("NewVolumeWizard_ImplName",
            newVolWizardImplKey);



        parent.setPageSessionAttribute("MapMultipleInitiatorsWizard_ModelName",
            mapInitiatorsWizardModelKey);
        parent.setPageSessionAttribute("MapMultipleInitiatorsWizard_ImplName",
            mapInitiatorsWizardImplKey);

    }

    /**
     * Returns the keys of the volumes selected in the summary table.
     */
    private LinkedList getSelectedVolumeKeys() {
        LinkedList volumeKeys = new LinkedList();

        CCActionTable child = (CCActionTable) getChild (childActionTable);

        try {
            child.restoreStateData();
            }
        catch (ModelControlException mex) {
            Trace.error(this,"getSelectedVolumeKeys" +
                mex.getMessage(), mex);

            return volumeKeys;
        }

        VolumesSummaryModel model = (VolumesSummaryModel) child.getModel();

        // retrieve the names of the selected volumes from the model and
        // add to the selected volume list
        Integer[] selectedRows = model.getSelectedRows();

        Trace.verbose(this, "getSelectedVolumeKeys",
            "[" + selectedRows.length + "] rows were selected");
        if (selectedRows.length <= 0) {
            return volumeKeys;
        }

        String volumeKey;

        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i];
            model.setRowIndex(row);

            volumeKey = (String) model.getValue("HiddenKey");
            Trace.verbose(this, "getSelectedVolumeKeys",
                "selected VolumeKey is : " + volumeKey);

            volumeKeys.add(volumeKey);

            model.setRowSelected(true);

        }
        return volumeKeys;
    }

    /**
     * Method that retrieves instance of object that holds summary data.
     * @param scope Scope
     * @param filter SearchFilter
     * @return always null
     * @throws ConfigMgmtException An error getting the data
     */
    public List getSummaryData(Scope scope, SearchFilter filter)
        throws ConfigMgmtException {
        return null;
    }

    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }

    static Class volumesSummaryTiledViewClass;
    static Class basicCommandFieldClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
