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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.CreateInitiatorImpl;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.MapMultipleVolumesImpl;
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

public class InitiatorsSummaryView extends SEWizardContainerView {

    private InitiatorsSummaryModel actionTableModel = null;

    // Child management
    private static final String CHILD_TILED_VIEW =
        "InitiatorsSummaryTiledView";

    // Wizard Related Constants
    /**
     * Child ID of the create initiator wizard
     */
    private static final String CHILD_NEWINITIATOR_WIZARD =
        "NewInitiatorWizard";

    /**
     * Child ID of the create initiator wizard forward command field
     */
    private static final String CHILD_NEWINITIATOR_FORWARD_CHILD =
        "NewInitiatorForwardToViewbean";

    // wizard-related class variables
    private String newInitiatorWizardImplKey  = null;
    private String newInitiatorWizardModelKey = null;
    private SEWizardModel newInitiatorWizardModel = null;


    //  Map Multiple Volumes to a host wizard related constants
    private static final String CHILD_MAPVOLUMES_WIZARD   = "LUNMappingWizard";
    private static final String CHILD_MAPVOLUMES_FORWARD_CHILD =
                                 "MapVolumesForwardToViewbean";

    //  wizard related class variables
    private   String mapVolumesWizardImplKey  = null;
    private   String mapVolumesWizardModelKey = null;
    private   SEWizardModel mapVolumesWizardModel = null; //multiple lun map

    /**
    * constructor parameters for parent, name, and model xml filename
    * used when xml filename is known and the model is not yet instantiated
    *
    * @param parent the View object that is the parent of this child.
    * @param name the name of this View object.
    * @param xmlFile name of xml file to be parsed for the model
    */
    public InitiatorsSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, "InitiatorsSummaryTable", xmlFile);
    }

    public InitiatorsSummaryView(View parent, String name) {
        this(parent, name, "/jsp/reports/InitiatorsSummaryTable.xml");
    }

    /**
    * constructor parameters for parent, name, table name and model xml filename
    *
    * @param parent the View object that is the parent of this child.
    * @param name the name of this View object.
    * @param modelName the name of the table.
    * @param modelXmlFile the name of the xml file.
    */
    public InitiatorsSummaryView(View parent, String name, String modelName, String modelXmlFile) {
        super(parent, name, modelName, modelXmlFile);
        // The table model is built from the same XML file as the superclass and must exist before
        // registerChildren() runs.
        actionTableModel = new InitiatorsSummaryModel(modelXmlFile);
        registerChildren();
    }

    /**
     * this method registers the children of this view bean
     */
    protected void registerChildren() {
        // The Class objects are resolved once and cached in static fields; later registrations
        // reuse them.
        registerChild(CHILD_TILED_VIEW, initiatorsSummaryTiledViewClass == null
                        ?
                        (initiatorsSummaryTiledViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryTiledView")) : initiatorsSummaryTiledViewClass);
	registerChild(CHILD_NEWINITIATOR_FORWARD_CHILD,
                        basicCommandFieldClass == null
                         ?
                         (basicCommandFieldClass = classForName("com.iplanet.jato.view.BasicCommandField"))
                         : basicCommandFieldClass
                     );
        registerChild(CHILD_MAPVOLUMES_FORWARD_CHILD,
                        basicCommandFieldClass == null
                         ?
                         (basicCommandFieldClass = classForName("com.iplanet.jato.view.BasicCommandField"))
                         : basicCommandFieldClass
                     );
        // The table model is registered with the superclass last, after the tiled view and forward
        // command fields, so the table children are known to it.
        super.registerChildren(actionTableModel);
    }

    /**
     * This method creates the child on demand
     * @param name name of the child
     * @return the child
     */
    public View createChild(String name) {
        if (name.equals(CHILD_NEWINITIATOR_FORWARD_CHILD) ||
            name.equals(CHILD_MAPVOLUMES_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);
            return child;
        } else if (name.equals(CHILD_NEWINITIATOR_WIZARD)) {
            // retrieve the create initiator wizard CCWizardWindowModel
            CCWizardWindowModel wizardModel = getNewInitiatorWizardWindowModel();
            CCWizardWindow child =
                new CCWizardWindow(this, wizardModel, name,
                    "se6x20ui.wizards.initiator.CreateInitiator.buttonLabel");
            // disable wizard if the current user don't have the right permission
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
            // Only the user named "storage" may launch this wizard; any other logged-in user sees
            // it disabled. With no UserInfo in the session the wizard stays enabled.
            if (aui != null && !aui.username.equals(
                    "storage")) {
                child.setDisabled(true);
            }
            return child;
        } else if (name.equals(CHILD_MAPVOLUMES_WIZARD)) {
            // retrieve the Multiple LUN Mapping wizard CCWizardWindowModel
            CCWizardWindowModel wizardModel = getMapVolumesWizardWindowModel();
            CCWizardWindow      child = new CCWizardWindow(this,
                                                           wizardModel,
                                                           name,
                                                           "se6x20ui.wizards.initiator.MapMultipleVolumes.buttonLabel");
            // disable wizard if the current user don't have the right permission
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
            if (aui != null && !aui.username.equals(
                    "storage")) {
                child.setDisabled(true);
            }
            // disable multiple lun mapping when no domain filter is set
            String domainFilter = (String)session.getAttribute("FilterSession");
            // Mapping several volumes needs a domain filter in the session; null or empty disables
            // the wizard even for the "storage" user.
            if (null == domainFilter ||
                "".equals(domainFilter)) {
                child.setDisabled(true);
            }
            return child;
        } else if (name.equals(CHILD_TILED_VIEW)) {
            InitiatorsSummaryTiledView child = new InitiatorsSummaryTiledView(
                this, getEnt1TableModel(), name);
            return child;
        } else if (name.equals(childActionTable)) {
            CCActionTable table = (CCActionTable)super.createChild(getEnt1TableModel(), name);
            // The table renders its rows through the tiled view, so the tiled view child is looked
            // up and attached before the table is returned.
            table.setTiledView((ContainerView)getChild(getChildTiledViewName()));
            return table;
        } else {
            return super.createChild(getEnt1TableModel(), name);
        }
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        // stash viewbean session attributes for use in the wizard pages
        setWizardPageSessionAttributes();
    }

    /**
     * this method populates the table data
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public void populateData()
        throws ConfigMgmtException,
        ItemNotFoundException {
      // A ContextFilter built with 0 is used when the caller supplies no filter.
      ContextFilter filter = new ContextFilter(0);
	  populateData(filter);
    }

    public void populateData(ContextFilter filter)
	    throws ConfigMgmtException,
	    ItemNotFoundException {
		actionTableModel.initModelRows(filter);
	}


    /**
     * The event handler for the new Pool wizard. This handler forwards to
     * the parent view bean
     * @param event event
     * @throws ServletException e
     * @throws IOException i
     */
    public void handleNewPoolWizardRequest(RequestInvocationEvent event)
              throws ServletException, IOException {
        getParentViewBean()
            .forwardTo(getRequestContext());
    }

    /**
     * The event handler for the new Initiator wizard. This handler forwards to
     * the parent view bean
     * @param event event
     * @throws ServletException e
     * @throws IOException i
     */

    public void handleNewInitiatorWizardRequest(RequestInvocationEvent event)
              throws ServletException, IOException {
       getParentViewBean()
            .forwardTo(getRequestContext());
    }

    /**
     * Event handler for the Forward command field from the
     * Create Initiator wizard page.
     * @param event event
     * @throws ServletException e
     * @throws IOException i
     */
    public void handleNewInitiatorForwardToViewbeanRequest(
        RequestInvocationEvent event
    ) throws ServletException, IOException {

        // The finished Create Initiator wizard's transaction is processed before the parent page
        // is redisplayed, so the table shows the result.
        this.processWizardTransaction(
            getWizardModelInstance("CreateInitiatorWizard_ModelName"));
        getParentViewBean()
            .forwardTo(getRequestContext());
    }

    /**
     * The event handler for the mapvolumes wizard. It stores the selected
     * initiator keys in the wizard model and forwards to the parent view bean
     * @param event event
     * @throws ServletException e
     * @throws IOException i
     */
    public void handleLUNMappingWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // retrieve keys for the selected initiators
        LinkedList initiatorKeys = getSelectedInitiatorKeys();
        // retrieve the multiple lun mapping wizard model instance
        if (mapVolumesWizardModel == null) {
            // The model may not yet exist if this request arrives before beginDisplay() ran for
            // this instance.
            mapVolumesWizardModel =
                getWizardModelInstance(
                    "MapMultipleVolumesWizard_ModelName");
        }
        // stash the initiatorKeys for the wizard implementation class
        mapVolumesWizardModel.setDefaultContextValue(
            "WIZARD_MULTIPLE_INITIATOR_KEYS",
            initiatorKeys);
        // forward to the parent view bean
        getParentViewBean()
            .forwardTo(getRequestContext());
    }

    /**
     * Event handler for the Forward command field from the
     * Multiple LUN Mapping wizard page.
     * @param event event
     * @throws ServletException e
     * @throws IOException i
     */
    public void handleMapVolumesForwardToViewbeanRequest(
        RequestInvocationEvent event
    ) throws ServletException, IOException {

        // The finished Multiple LUN Mapping wizard's transaction is processed before the parent
        // page is redisplayed.
        this.processWizardTransaction(
            getWizardModelInstance(
                "MapMultipleVolumesWizard_ModelName"));
        getParentViewBean()
            .forwardTo(getRequestContext());
    }

    /**
      * action handler for the Delete button
      * responsible for collecting all selected initiator keys, and
      * running a synchronous or asynchronous delete action for them.
      *
      * @param event event
      */
    public void handleButtonDeleteRequest(RequestInvocationEvent event) {
        String mName = "handleButtonDeleteRequest";
        Trace.methodBegin(this, mName);

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        CCActionTable child = (CCActionTable) getChild(childActionTable);
        try {
            // Selection state must be restored from the request before getSelectedRows() reflects
            // what the user checked; on failure the page is redisplayed with an error and no
            // delete is attempted.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this,mName + mex.getMessage(),mex);
            SEAlertComponent.error(vb,"se6x20ui.error.retrievingdata",mex);
            vb.forwardTo(getRequestContext());
            return;
        }
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            // get selected rows
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this,mName,"selRows:" + selRows);
            String name = null;
            String index = null;
            Collection key = null;
            for (int i = 0; i < selRows.length; i++) {
                // The model row cursor is moved to each selected row in turn, so HiddenName and
                // HiddenKey read below belong to that row.
                actionTableModel.setRowIndex(selRows[i].intValue());
                name = (String)actionTableModel.getValue("HiddenName");
                index = (String)actionTableModel.getValue("HiddenKey");
                // HiddenKey holds the initiator key in string form; it is rebuilt into a key
                // collection and paired with the display name as the delete operand.
                key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
            int nOps = actionOperands.getSize();
            // Action type 8 selects the delete operation for SEActionParameters.
            int actionType = 8;
            SEActionParameters actionParams = new SEActionParameters(actionType);
            if (actionParams != null) {
                int opThreshold = UIUtil.getInitParamInt("INITIATOR_DELETE_THRESHOLD");
                // A negative INITIATOR_DELETE_THRESHOLD turns async off entirely; otherwise the
                // delete runs as a job once the selection reaches the threshold. With a threshold
                // of 5, four rows run synchronously and five start a job. A threshold of 0 makes
                // every delete, even an empty one, asynchronous.
                boolean requestAsync = ((opThreshold < 0) ? false : (nOps >= opThreshold));
                ConfigContext context = (ConfigContext)getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context, actionOperands, actionParams, requestAsync);
                // An async request that SEAction could not turn into a job is reported as not
                // initiated and execute() is never called, so nothing is deleted on this path.
                if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this,mName,"failed job initiation");
                    SEAlertComponent.error(vb,
                                           UIUtil.getBUIString("se6920.action.notinitiated"),
                                           UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                } else {
                    // Successful job initiation, go ahead and perform the action
                    Trace.verbose(this,mName,"Successful job initiation, starting action");
                    action.execute();
                    Trace.verbose(this,mName,"Back from action initiation");
                    // Only the job ID is known here; success or failure of the async deletes is
                    // not reported on this page.
                    if (requestAsync) { // asynchronous
                        String jobID = action.getJobID();
                        // A missing job ID still produces the "job initiated" message, with a
                        // placeholder string substituted for the ID.
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }
                        String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb,jobInfo, "se6920.job.note");
                    } else { // synchronous
                        SETransaction trans = action.getTransaction();
                        // With no rows selected the transaction holds no operations, which gives
                        // the "none selected" message instead of a success or failure alert.
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                // A mixed result and a total failure use different message keys,
                                // but both carry the same delimited list of failed initiators.
                                if (trans.isAnySuccess()) { // some failures
                                    Trace.error(this, "handleDeleteButtonRequest",
                                                "Some deletes failed: " + err);
                                    SEAlertComponent.error(vb, "se6920ui.error.initiatorsSummary.somedeletefailed", err);
                                } else { // all fail
                                    Trace.error(this, "handleDeleteButtonRequest",
                                                "All deletes failed: " + err);
                                    SEAlertComponent.error(vb, "se6920ui.error.initiatorsSummary.nodeletes", err);
                                }
                            } else { // all success
                                Trace.verbose(this, "handleDeleteButtonRequest", "All requested initiators deleted!");
                                SEAlertComponent.info(vb,"se6920ui.reports.initiatorsSummary.deletesuccess", "");
                            }
                        } else {
                            Trace.verbose(this, "handleDeleteButtonRequest", "No initiators to be deleted!");
                            SEAlertComponent.info(vb,"se6920ui.reports.initiatorsSummary.noneselected", "se6920ui.reports.initiatorsSummary.nonedeleted");
                        }
                    }
                }
            } else {
                SEAlertComponent.error(vb,"se6x20ui.error.systemerror", "");
            }
			// Every path through the delete handler ends by redisplaying the parent view bean so
			// the alert set above is shown.
			vb.forwardTo(getRequestContext());
			return;
        }
        SEAlertComponent.error(vb,"se6x20ui.error.systemerror", "");
        vb.forwardTo(getRequestContext());
    }

    /**
     * This method defines the create Initiator WizardWindowModel.
     *
     * @return CCWizardWindowModel the CCWizardWindowModel
     */
     private CCWizardWindowModel getNewInitiatorWizardWindowModel() {
        if (newInitiatorWizardModelKey == null) {
            newInitiatorWizardModelKey =
                getWizardModelKey("CreateInitiatorWizard_ModelName");
        }
        if (newInitiatorWizardImplKey == null) {
            newInitiatorWizardImplKey =
                getWizardImplKey("CreateInitiatorWizard_ImplName");
        }
        // fully qualified name of the forward target
        String fwdViewBeanName = getQualifiedName() + "." +
                                 CHILD_NEWINITIATOR_FORWARD_CHILD;
        return (CreateInitiatorImpl.getWizardWindowModel(
                    fwdViewBeanName,
                    newInitiatorWizardImplKey,
                    newInitiatorWizardModelKey));
    }


    /**
     * This method defines the Multiple LUN Mapping WizardWindowModel.
     *
     * @return CCWizardWindowModel the CCWizardWindowModel
     */
    private CCWizardWindowModel getMapVolumesWizardWindowModel() {

        if (mapVolumesWizardModelKey == null) {
            mapVolumesWizardModelKey =
                getWizardModelKey("MapMultipleVolumesWizard_ModelName");
        }
        if (mapVolumesWizardImplKey == null) {
            mapVolumesWizardImplKey =
                getWizardImplKey("MapMultipleVolumesWizard_ImplName");
        }
        // fully qualified name of the forward target
        String fwdViewBeanName = getQualifiedName() + "." +
                                 CHILD_MAPVOLUMES_FORWARD_CHILD;
        return (MapMultipleVolumesImpl.getWizardWindowModel(
                    fwdViewBeanName,
                    mapVolumesWizardImplKey,
                    mapVolumesWizardModelKey));
    }


    /**
     * Keys are fetched lazily and only once per view instance; the map-volumes wizard model is
     * also created here so the LUN mapping handler finds it already set.
     */
    private void setWizardPageSessionAttributes() {

        if (newInitiatorWizardModelKey == null) {
            newInitiatorWizardModelKey =
                getWizardModelKey("CreateInitiatorWizard_ModelName");
        }
        if (newInitiatorWizardImplKey == null) {
            newInitiatorWizardImplKey =
                getWizardImplKey("CreateInitiatorWizard_ImplName");
        }
        if (mapVolumesWizardModelKey == null) {
            mapVolumesWizardModelKey =
                getWizardModelKey("MapMultipleVolumesWizard_ModelName");
        }
        if (mapVolumesWizardImplKey == null) {
            mapVolumesWizardImplKey =
                getWizardImplKey("MapMultipleVolumesWizard_ImplName");
        }
        if (mapVolumesWizardModel == null) {
            mapVolumesWizardModel =
                getWizardModelInstance(
                    "MapMultipleVolumesWizard_ModelName");
        }

        // retrieve the parent view bean for setting of session attributes
        ViewBean parent = getParentViewBean();

        // set the wizard page session variables
        parent.setPageSessionAttribute("CreateInitiatorWizard_ModelName",
                                       newInitiatorWizardModelKey);
        parent.setPageSessionAttribute("CreateInitiatorWizard_ImplName",
                                       newInitiatorWizardImplKey);
        parent.setPageSessionAttribute("MapMultipleVolumesWizard_ModelName",
                                       mapVolumesWizardModelKey);
        parent.setPageSessionAttribute("MapMultipleVolumesWizard_ImplName",
                                       mapVolumesWizardImplKey);
    }


    /**
      * Acquires the seleted initiator keys for use by the
      * MapMultipleVolumes wizard
      *
      * @return the list of selected initiator keys
      */
    private LinkedList getSelectedInitiatorKeys() {
        LinkedList initiatorKeys = new LinkedList();
        CCActionTable child = (CCActionTable) getChild(childActionTable);
        try {
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this,
                        "getSelectedInitiatorKeys",
                        "Error: " + mex.getMessage());
            // A restore failure yields an empty key list rather than an exception, so the wizard
            // still opens with no initiators chosen.
            return initiatorKeys;
        }
        InitiatorsSummaryModel model =
            (InitiatorsSummaryModel)child.getModel();
        Integer[] selectedRows = model.getSelectedRows();
        Trace.verbose(this,
                      "getSelectedInitiatorKeys",
                      "["+ selectedRows.length +"] rows were selected");
        if (selectedRows.length <= 0) {
            return initiatorKeys;
        }
        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i];
            model.setRowIndex(row);
            String initKey =
                (String)model.getValue("HiddenKey");
            initiatorKeys.add(initKey);
            // Each row is unselected after its key is read, so the selection is not carried back
            // into the table when the page redisplays.
            model.setRowSelected(false);
        }
        return initiatorKeys;
    }

    /**
     * getSummaryData method
     * @param scope e
     * @param filter e
     * @return List
     * @throws ConfigMgmtException e
     */
    public List getSummaryData(Scope scope , SearchFilter filter)
            throws ConfigMgmtException {
        return null;
    }


    /**
     * this method returns the name of the Tile Child
     * @return the Tile Child's Name
     */
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }

    /**
     * @return the actual class
     * @param className name
     */
    static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
    // static variables
    static private Class initiatorsSummaryTiledViewClass;
    static private Class basicCommandFieldClass;

}
