package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;

/**
 * Container for the current jobs table; it owns the table model and handles the cancel button for
 * the selected rows.
 */
public class JobsCurrentSummaryView extends SEContainerView {

    // --- Local declarations ---
    protected JobsCurrentSummaryModel actionTableModel = null;
    
    private static final String CHILD_TILED_VIEW = "JobsSummaryTiledView"; 

    private static final String DEFAULT_TABLE_NAME = "JobsSummaryTable";
    
    /** 
     * Default Constructor uses super parent with no visual to create module.
     *
     */
    public JobsCurrentSummaryView(View parent, String name) { 
    	
    	this(parent, name, JobsCurrentSummaryModel.DEFAULT_XML);
    }

    /**
     * Constructor uses super parent with visual to create module.
     *
     * @param xmlFile the xmlFile to load.
     */
    public JobsCurrentSummaryView(View parent, String name, String xmlFile) {

        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
     }

    /**
     * Constructor uses super parent with visual to create module but uses
     * new and improved infrastructure methods to load tablemodel.
     *
     * @param parent is the parent view
     * @param name is the name of this view.
     * @param tableName is the name of the <code>CCActionTable</code> child.
     * @param xmlFile is the xml file name to load from.
     */
    public JobsCurrentSummaryView(View parent, String name, String tableName,
    							  String xmlFile) {
    	super(parent, name, tableName, xmlFile);

        // A separate model is built from the same xml file and shared by the table and its
        // children, so registerChildren has to run after it exists.
        actionTableModel = new JobsCurrentSummaryModel(xmlFile);
        registerChildren();
    }

    /**
     * Override method that registers child views.
     */
    protected void registerChildren() {

    	/**
         * Nested module must create next call
         */
        registerChild("JobsSummaryTiledView", JobsSummaryTiledView.class);

        /**
         * Next call facilitates this structure.  But modules must make
         * whatever helper accessors available (example: CCActionTableModel)
         */
        super.registerChildren(actionTableModel);
    }

    /**
     * Override method facilitates the creation of a child given the 
     * child name.
     *
     * Child NB for table has is "default name" + Model.X
     */
    public View createChild(String name) {

        // The tiled view gets the model from getEnt1TableModel(), while the table uses
        // actionTableModel.
        if (name.equals(CHILD_TILED_VIEW)) {
        	/**
             * Create helper - and there will be only one so notice the
             * instantiation is correct with the child name.
             */
            JobsSummaryTiledView child = 
            	new JobsSummaryTiledView(this, getEnt1TableModel(), name);
    
            // We return the child we've just created. 
            return child;
    
        } else if (name.equals(childActionTable)) {

            /**
             * Child NB for table is "default name" + Model.X
             */
            CCActionTable table = (CCActionTable)
                super.createChild(actionTableModel, name);
            
            // associate the tiled view that was used to generate the row.
            table.setTiledView ((ContainerView)
            					getChild(getChildTiledViewName()));
            
            // The table is linked to the tiled view that renders its rows before it is returned,
            // so rows display through that view.
            return table;
        }
        // create the default child.
        return super.createChild(actionTableModel, name);
    }
     
    /**
     * Get data to populate our view.
     */
    public void populateData () 
        throws ConfigMgmtException {
        
        // Rows must be loaded before the sort is set; a ConfigMgmtException stops here and no sort
        // is applied.
        actionTableModel.initModelRows();
        
        // Set sort order column
        actionTableModel.setPrimarySortName ("idData");
        actionTableModel.setPrimarySortOrder ("descending");

    }

    /**
     * Method to handle the cancel request.
     */
    public void handleCancelButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

    	Trace.methodBegin (this, "handleCancelButtonRequest");

        SEViewBeanBase vb =
            (SEViewBeanBase) getParentViewBean();

        // The table's submitted state, including which rows are selected, is restored before the
        // selection is read.
        CCActionTable child = (CCActionTable)getChild(childActionTable);
        try {
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error (this, "handleCancelButtonRequest", mex);
                SEAlertComponent.error(vb,
                    "se6x20ui.error.retrievingdata", mex);
            // On a restore failure the page is shown again with the error and no job is cancelled.
            vb.forwardTo (getRequestContext());
            return;
        }

        // Process data
        SEActionOperands actionOperands = new SEActionOperands ();
        if (actionOperands != null) {

            // if it is not null then process data
            Integer [] selRows = actionTableModel.getSelectedRows();

            Trace.verbose (this, "handleCancelButtonRequest",
                                "selRows:" + selRows);

            for (int i = 0; i < selRows.length; i++) {
                // Each selected row is made current so getValue reads the hidden id of that row.
                actionTableModel.setRowIndex(selRows[i]);
                String id =
                     (String)actionTableModel.
                        getValue(JobsCurrentSummaryModel.CHILD_HIDDENID);
                actionOperands.add (id);
            }
            // now have valid actionOperands - create actionParams and do action
            int nOps = actionOperands.getSize();
        	// The action type number is passed straight to SEActionParameters.
        	int actionType = 15 ;
            SEActionParameters actionParams = new SEActionParameters(actionType);
            if (actionParams != null) {
                // find out whether to process synchronously or asynchronously
                int opThreshold = (UIUtil.
                          getInitParamInt ("JOB_CANCEL_THRESHOLD"));
                // A negative threshold always gives a synchronous run; otherwise the run is
                // asynchronous once the number of selected jobs reaches the threshold. For
                // example, with a threshold of 3, two selected jobs run synchronously and three
                // run asynchronously.
                boolean requestAsync = (opThreshold < 0) ? false :
                                         (nOps >= opThreshold);

                // get the context and save in case of async.
                ConfigContext context = (ConfigContext)
                        getSession().getAttribute("ConfigContext");

                SEAction action =
                        new SEAction (context, actionOperands, actionParams, requestAsync);

                // Asynchronous handling was asked for but not set up, so execute is skipped and
                // only an error is shown.
                if (requestAsync && !(action.isAsync())) {
                    // failed to get job started
                    Trace.verbose (this, "handleCancelButtonRequest",
                            "failed job initiation");
                    SEAlertComponent.error(vb,
                        UIUtil.getBUIString("se6920.action.notinitiated"),
                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                }
                else {
                    // might have the job started - if async get id
                    Trace.verbose (this, "handleCancelButtonRequest",
                                "Successful job initiation, starting action");
                    // start the action
                    action.execute();
                    Trace.verbose (this, "handleCancelButtonRequest",
                                "Back from action initiation");
                    if (requestAsync) {
                        String jobID = action.getJobID();
                        // An asynchronous run may give no job id; a placeholder text is shown in
                        // its place.
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }
                        String jobInfo =
                           UIUtil.getBUIString1Subst("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo,
                             "se6920.job.note");
                    }
                    else {
                        // synchronous request has already completed
                        SETransaction trans = action.getTransaction();
                        // check the results for success and failure
                        if (trans.isAnyOperations()) {
                            // operations attempted - check for failure and success
                            if (trans.isAnyFailure()) {
                                // failed some operations - see if any succeeded
                                String err = trans.getDelimitedFailureList();
                                // Some jobs cancelled and others not gives a partial error; none
                                // cancelled gives the all-failed error. Both list the failures.
                                if (trans.isAnySuccess()) {
                                    // some operations succeeded but some failed
                                    Trace.error (this, "handleCancelButtonRequest",
                                        "Some cancels failed: " + err);
                                    SEAlertComponent.error(vb,
                                            "se6920ui.jobs.current.summary.somejobscancelled", 
                                            err);
                                } else {
                                    // all the operations failed
                                    Trace.error (this, "handleCancelButtonRequest",
                                        "All cancels failed: " + err);
                                    SEAlertComponent.error(vb,
                                           "se6920ui.jobs.current.summary.nojobscancelled", err);
                                }
                            }
                            else {
                                // all operations succeeded 
                                Trace.verbose (this, "handleCancelButtonRequest",
                                    "All requested jobs cancelled!");
                                SEAlertComponent.info(vb, 
                                        "se6920ui.jobs.current.summary.success",
                                        "");
                            }
                        }
                        else {
                            // no operations attempted
                            Trace.verbose (this, "handleCancelButtonRequest",
                                        "No jobs to be cancelled!");
                            // A synchronous run with no operations, meaning no rows were selected,
                            // is reported as information, not an error.
                            SEAlertComponent.info(vb, "se6920ui.jobs.current.summary.nojobsselected",
                                "se6920ui.jobs.current.summary.nojobscancelled");
                        }
                    }
                }
            }
            else {
                    SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            /**
             * Return control to parent which directs to associated JSP.
             */
            vb.forwardTo (getRequestContext());
            // Returns early so the system error below runs only when the block above is skipped.
            return;
        }
    	SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
    	/**
    	 * Return control to parent which directs to associated JSP.
    	 */
    	vb.forwardTo (getRequestContext());
    	
    } // endhandleCancelButtonRequest()

	/**
	 * Always returns null; the table gets its rows from populateData.
	 */
	public List getSummaryData(Scope scope, SearchFilter filter) 
		throws ConfigMgmtException {
		
		return null;
	}
    
    protected String getChildTiledViewName() {
    	
    	return CHILD_TILED_VIEW;
    }
}
