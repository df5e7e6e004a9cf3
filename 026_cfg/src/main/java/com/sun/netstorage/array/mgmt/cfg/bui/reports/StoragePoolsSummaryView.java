package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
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
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * This class is the container view for the Storage Pool Summary table.
 */
public class StoragePoolsSummaryView extends SEWizardContainerView {

    //--------------------------------------------------------------------------
    // Instance variables
    //--------------------------------------------------------------------------

    // Model for the storage pool table
    protected StoragePoolsSummaryModel actionTableModel = null;

    private static final String CHILD_TILED_VIEW = "StoragePoolsSummaryTiledView";
    private static final String PROCESSING_WIZARD = "PROC_WZ";

    private static final String CHILD_NEWPOOL_WIZARD = "NewPoolWizard";

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    /**
     * Constructor for StoragePoolsSummaryView
     *
     * @param parent The parent object
     * @param name The name of the container
     */
    public StoragePoolsSummaryView(View parent, String name) {
        super(parent, name);
        CHILD_ACTION_TABLE = "StoragePoolsSummaryTable";
        actionTableModel = new StoragePoolsSummaryModel();
        registerChildren();
    }

    /**
     * Constructor for StoragePoolsSummaryView
     *
     * @param parent the parent
     * @param name the name
     * @param xmlFile the xml file
     */
    public StoragePoolsSummaryView(View parent, String name, String xmlFile) {
        super(parent, name);
        CHILD_ACTION_TABLE = "StoragePoolsSummaryTable";
        actionTableModel = new StoragePoolsSummaryModel(xmlFile);
        registerChildren();
    }

    /**
     * Constructor for StoragePoolsSummaryView
     *
     * @param parent the parent
     * @param name the name
     * @param tableName the table name
     * @param tableXMLFile the xml file
     */
    public StoragePoolsSummaryView(View parent, String name, String tableName,
                                   String tableXMLFile) {
        super(parent, name);
        CHILD_ACTION_TABLE = tableName;
        actionTableModel = new StoragePoolsSummaryModel(tableXMLFile);
        registerChildren();
    }

    // register children
    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, StoragePoolsSummaryTiledView.class);
        // register children for it's components
        super.registerChildren(actionTableModel);
    }

    /**
     * Populates the Storage Pool data with a default context filter
     *
     * @exception ConfigMgmtException Passed up from the model
     * @exception ItemNotFoundException Passed up from the model
     */
    public void populateData()
        throws ConfigMgmtException, ItemNotFoundException {
        ContextFilter filter = new ContextFilter(0);
        populateData(filter);
    }

    /**
     * Populates the Storage Pool data
     *
     * @param filter the context filter to use
     * @exception ConfigMgmtException Passed up from the model
     * @exception ItemNotFoundException Passed up from the model
     */
    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {
        actionTableModel.populateData(filter);
    }

    /**
     * This method is used to create children on the fly
     *
     * @param name  name of the child
     * @return  child view
     */
    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            StoragePoolsSummaryTiledView child = new
                                                StoragePoolsSummaryTiledView(
                                                    this, actionTableModel,
                                                    name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // do not replace actionTableModel - it is used by the table
            CCActionTable child = (CCActionTable)super.createChild(
                                                      actionTableModel, name);

            // register the tiled view
            child.setTiledView((ContainerView)getChild(CHILD_TILED_VIEW));
            return child;
        }
        return super.createChild(actionTableModel, name);
    }



    /**
     * Begins display of the view
     *
     * @param event the event
     * @see com.iplanet.jato.view.View#beginDisplay
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);

        RequestContext rq = RequestManager.getRequestContext();
        rq.getRequest();

    }


    //--------------------------------------------------------------------------
    // Handle methods.  These are event hooks.  They will get called when the
    // corresponding button is clicked
    //--------------------------------------------------------------------------

    //When the New Pool button is pressed, start the wizard helper thread
    //and forward to the pool creation progress page.
    public void handleNewPoolButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        HttpSession session = getSession();
        SEViewBeanBase vb = (SEViewBeanBase)getViewBean(StoragePoolCreateProgressViewBean.class);
        
	StoragePoolPreWizardThread thread = new StoragePoolPreWizardThread (session); 
	thread.setName("WizardHelper");
	thread.start();
	Trace.verbose(this, "handleNewPoolButtonRequest", "Wizard helper thread started.");
	
        //Be sure to clear any previous pools from the session
        session.setAttribute("PP", null);
        //Be sure to save the current context filter for later retrieval.
        ContextFilter filter = (ContextFilter)getParentViewBean().getPageSessionAttribute("ContextFilter");
        session.setAttribute("CF", filter);
        
        
	StoragePoolCreateProgressViewBean.wizardIsRunning = false;
	vb.forwardTo(getRequestContext());	
	        
    }                
    
    //When the Delete button is pressed, delete the storage pools
    //named in the actionTableModel.
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        Trace.methodBegin(this, "handleButtonDeleteRequest");

        SEViewBeanBase vb = (SEViewBeanBase)getParentViewBean();
        CCActionTable child = (CCActionTable)getChild(CHILD_ACTION_TABLE);

        try {
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "handleButtonDeleteRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
        
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleButtonDeleteRequest", "selRows:"+selRows);
            
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i]);
                String name = (String)actionTableModel.getValue("HiddenName");
                String index = (String)actionTableModel.getValue("Hiddenkey");
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
            int nOps = actionOperands.getSize();

            // pool delete action
            int actionType = 7;
            SEActionParameters actionParams = new SEActionParameters(actionType);
            if (actionParams != null) {
                boolean requestAsync = false;
                int opThreshold = UIUtil.getInitParamInt("POOL_DELETE_THRESHOLD");
                if (opThreshold < 0) {
                    requestAsync = false;
                } else {
                    if (nOps >= opThreshold) {
                        requestAsync = true;
                    } else {
                        requestAsync = false;
                    }
                }

                ConfigContext context = (ConfigContext)getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context, actionOperands, actionParams, requestAsync);
                if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this, "handleButtonDeleteRequest", "failed job initiation");

                    SEAlertComponent.error(vb, UIUtil.getBUIString("se6920.action.notinitiated"), UIUtil.getBUIString("se6920.action.jobnotinitiated") );

                } else {

                    Trace.verbose(this, "handleButtonDeleteRequest", "Successful job initiation, starting action" );

                    action.execute();

                    Trace.verbose(this, "handleButtonDeleteRequest", "Back from action initiation" );

                    if (requestAsync) {
                        // if child job is created, display alert

                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }

                        String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");

                    } else {

                        // properly show the result of the action to the user, no JOBs
                        SETransaction trans = action.getTransaction();
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this, "handleDeleteButtonRequest", "Some storage pool deletions failed: " + err );
                                    SEAlertComponent.error(vb, "se6920ui.error.storagepoolSummary.somedeletefailed", err);
                                } else {
                                    Trace.error(this, "handleDeleteButtonRequest", "All storage pool deletions failed: " + err );
                                    SEAlertComponent.error(vb, "se6920ui.error.storagepoolSummary.nodeletes", err);
                                }
                            } else {
                                // success
                                Trace.verbose(this, "handleDeleteButtonRequest", "All requested pools deleted!" );
                                SEAlertComponent.info(vb, "se6920ui.reports.storagePoolsSummary.deletesuccess", "");
                            }
                        } else {
                            Trace.verbose(this, "handleDeleteButtonRequest", "No storage pools to be deleted!" );
                            SEAlertComponent.info(vb, "se6920ui.reports.storagePoolsSummary.noneselected", "se6920ui.reports.storagePoolsSummary.nonedeleted");
                        }
                    }
                }
            } else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            vb.forwardTo(getRequestContext());
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
        }

    }


     /**
      * @see com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardContainerView#getContainerModel
      */
    protected Model getContainerModel(Class clz, String xmlFileName) {
        // Create a new model on each call
	Trace.verbose(this,"getContainerModel","Entered with xmlFile");
        return (new StoragePoolsSummaryModel(xmlFileName));

    }
    
}
