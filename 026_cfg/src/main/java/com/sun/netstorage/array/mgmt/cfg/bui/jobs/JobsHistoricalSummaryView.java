/*
 * Backs the historical jobs table and removes the jobs a user selects. The constructors fix the
 * table's child name and build a JobsHistoricalSummaryModel from an XML file before any children
 * are registered. createChild then wires the action table to a tiled view, and both share that one
 * model. populateData reloads the model's rows. handleCancelButtonRequest restores the posted
 * selections, collects each selected row's hidden job id and runs an SEAction over those ids. The
 * action runs as a background job or in place, and its outcome is reported as an alert before the
 * page is shown again.
 */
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
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 *   This class contains the Actions Table for Historical Summary View.
 */

public class JobsHistoricalSummaryView extends SEContainerView {
 //--------------------------------------------------------------------------

    protected JobsHistoricalSummaryModel actionTableModel = null;

    /*=====================================================================
     * Constants
     *===================================================================*/
    private static final String CHILD_TILED_VIEW = "JobsHistoricalSummaryTiledView";
    private static final String DEFAULT_TABLE_NAME = "JobsHistoricalSummaryTable";

    //--------------------------------------------------------------------------
    public JobsHistoricalSummaryView(View parent, String name)
    {
        // Uses the default table name and the default table XML under /jsp/jobs.
        this(parent, name, "/jsp/jobs/JobsHistoricalSummaryTable.xml");
    }

    public JobsHistoricalSummaryView(View parent, String name, String xmlFile)
    {
        // The default table name is used when no other table name is given; the cancel request
        // fetches the table by the registered name.
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    public JobsHistoricalSummaryView(View parent, String name, String tableName,
                                     String xmlFile)
    {
        super(parent, name);
        Trace.methodBegin(this, "JobsHistoricalSummaryView");
        // CHILD_ACTION_TABLE is set per instance and must be set before registerChildren and any
        // createChild call, because createChild compares requested names against it.
        CHILD_ACTION_TABLE = tableName;
        // The model must exist before registerChildren, which passes it to the superclass, and it
        // is shared by the tiled view and the table.
        actionTableModel = new JobsHistoricalSummaryModel(xmlFile);
        registerChildren();
    }

    //--------------------------------------------------------------------------
    protected void registerChildren() {
        // The tiled view is registered here and built in createChild with the shared model.
        this.registerChild(CHILD_TILED_VIEW, JobsHistoricalSummaryTiledView.class);
        super.registerChildren(actionTableModel);
        Trace.methodBegin(this, "registerChildren");
    }

    //--------------------------------------------------------------------------
    public View createChild(String name) {
        Trace.methodBegin(this, "createChild(" + name + ")");
        if (name.equals (CHILD_TILED_VIEW))
        {
            JobsHistoricalSummaryTiledView child =
                new JobsHistoricalSummaryTiledView (
                                               this,  actionTableModel, name);
            return child;
        }
        // The table is built by the superclass from the shared model, then given the tiled view to
        // render its rows; getChild creates that view on first use.
        if (name.equals(CHILD_ACTION_TABLE))
        {
            CCActionTable table =
                (CCActionTable) super.createChild(actionTableModel, name);
            table.setTiledView((ContainerView) getChild(CHILD_TILED_VIEW));
            return table;
        }
        // Any other name goes to the superclass with the same model.
        return super.createChild(actionTableModel, name);
    }

    //--------------------------------------------------------------------------
    /**
     * Populate with data.
     */
    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");

        // Refills the model's rows; the view bean calls this on each display, so the table
        // reflects the current job list.
        actionTableModel.initModelRows();
    }
    //--------------------------------------------------------------------------
    public void handleCancelButtonRequest (RequestInvocationEvent event)
                 throws ServletException, IOException {

        Trace.methodBegin(this, "handleCancelButtonRequest");

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        /*========================================================
         * Restore data in order to get selections
         *=======================================================*/
        CCActionTable child = (CCActionTable)getChild(CHILD_ACTION_TABLE);
        try {
            // Reloads the selections posted from the browser into the model; without this,
            // getSelectedRows would not see what the user checked. On failure an error alert is
            // shown, the page is redisplayed and nothing is removed.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "handleCancelButtonRequest", mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo (getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
			// get selected rows
			Integer [] selRows = ((JobsHistoricalSummaryModel) actionTableModel).getSelectedRows();
            Trace.verbose (this, "handleCancelButtonRequest",
                                "selRows:" + selRows.length );
			// Each selected index moves the model's row cursor, so getValue reads that row's
			// hidden job id. Selecting rows 0 and 3, for example, yields two operands.
			for (int i = 0; i < selRows.length; i++) {
				actionTableModel.setRowIndex(selRows[i]);
				// get job data
				String id = (String)actionTableModel.getValue("hiddenJobId");
				// add to operands
                actionOperands.add(id);
			}
			int nOps = actionOperands.getSize();

            // The action type is passed unchanged to SEActionParameters.
            int actionType = 16;
			// set up parameters
			SEActionParameters actionParams = new SEActionParameters(actionType);

			if (actionParams != null) {
                int opThreshold = UIUtil.getInitParamInt(
                                        "JOB_REMOVE_THRESHOLD");
			    // A negative threshold always runs the remove in place. Otherwise it runs as a
			    // background job once the operand count reaches the threshold: with a threshold of
			    // 10, 12 selected jobs go async and 9 run in place.
			    boolean requestAsync = (opThreshold < 0)?false:
			                                (nOps >= opThreshold);

			    // initiate the action
                ConfigContext context =
                            (ConfigContext)getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context, actionOperands,
								actionParams, requestAsync);

				// If async was requested but the action did not become a job, an error is shown
				// and execute is never called.
				if (requestAsync && !action.isAsync()) {
                    Trace.verbose(this, "handleCancelButtonRequest",
                                "failed job initiation");
	                SEAlertComponent.error(vb, 	UIUtil.getBUIString(
	                            "se6920.action.notinitiated"),
	                            UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                } else {
                    Trace.verbose(this, "handleCancelButtonRequest",
                                "Successful job initiation, starting action");
                    action.execute();
                    Trace.verbose(this, "handleCancelButtonRequest",
                                "Back from action initiation");

	                // process async operation
	                if (requestAsync) {
                        // get the job id
                        String jobID = action.getJobID();
                        // A missing job id is replaced by a localized "unknown" string, so the
                        // info alert still has text to substitute.
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }

                        String jobInfo = UIUtil.getBUIString1Subst(
                                "se6920.action.jobinitiated", jobID);
	                    SEAlertComponent.info(vb, jobInfo,
		                            "se6920.job.note");
                    } else {
                        // process the results
                        SETransaction trans = action.getTransaction();
                        // The transaction's results decide the alert. No operations means nothing
                        // was selected. Some failures with some successes, or failures only, each
                        // produce an error listing the failures. No failures produces a success
                        // alert.
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    // partial successes
                                    Trace.error(this, "handleCancelButtonRequest",
                                                "Some removes failed: " + err);
                                    SEAlertComponent.error(vb,
                                            "se6920ui.jobs.historical.summary.somejobsremoved",
                                            err);
                                } else {
                                    // nothing succeeded
                                    Trace.error(this, "handleCancelButtonRequest",
                                                "All removes failed: " + err);
                                    SEAlertComponent.error(vb,
                                            "se6920ui.jobs.historical.summary.nojobsremoved",
                                            err);
                                }
                            } else {
                                Trace.verbose(this, "handleCancelButtonRequest",
                                            "All requested jobs removed!");
                                SEAlertComponent.info(vb,
                                        "se6920ui.jobs.historical.summary.success",
                                        "");
                            }
                        } else {
                            Trace.verbose(this, "handleCancelButtonRequest",
                                            "No jobs to be removed!");
                            SEAlertComponent.info(vb,
                                    "se6920ui.jobs.historical.summary.nojobsselected",
                                    "se6920ui.jobs.historical.summary.nojobsremoved");
                        }
	                }
                }
            } else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            // Each path that gets past state restoration redisplays the same page, so any alert
            // set above is shown.
            vb.forwardTo (getRequestContext());
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo (getRequestContext());
        }
    }

}
