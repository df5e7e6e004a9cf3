/*
 * Shows historical jobs in an action table and removes the jobs a user selects. The constructors
 * build a JobsHistoricalSummaryModel from the table XML and then register the children against it.
 * createChild binds a tiled view to the table, and populateData loads the rows and sorts them.
 * handleCancelButtonRequest restores the submitted table state and collects the hidden job id of
 * each selected row. It then runs one removal action, synchronously or as a background job
 * depending on a configured threshold, reports the outcome as an alert and forwards back to the
 * parent page bean.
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
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;

public class JobsHistoricalSummaryView extends SEContainerView {

    //////////////////////////////////////////////////
    // protected vars
    //////////////////////////////////////////////////
    protected JobsHistoricalSummaryModel actionTableModel = null;

    //////////////////////////////////////////////////
    // private vars
    //////////////////////////////////////////////////
    //Tiled View:
    private static final String CHILD_TILED_VIEW =
        "JobsHistoricalSummaryTiledView";

    /**
     * Default table name, used by the two shorter constructors when no table name is given.
     */
    private static final String DEFAULT_TABLE_NAME =
        "JobsHistoricalSummaryTable";


    /**
     * Constructor:
     *
     * creates the table model and registers the children (views)
     * of this view.
     */
    public JobsHistoricalSummaryView (View parent, String name) {

        // Uses the default table XML, so a page that needs only the standard table layout can pass
        // just parent and name.
        this(parent, name, "/jsp/jobs/JobsHistoricalSummaryTable.xml");
    }

    public JobsHistoricalSummaryView (View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);

    }

    public JobsHistoricalSummaryView (View parent,
                            String name,
                            String tableName,
                            String xmlFile) {
        // The base is built first, and the model is assigned before registerChildren runs, because
        // registerChildren hands actionTableModel to the base; calling it earlier would register
        // the table against a null model.
        super(parent, name, tableName, xmlFile);

        //create the model
        actionTableModel =
            new JobsHistoricalSummaryModel(xmlFile);

        // register the child components
        registerChildren();
    }

    /**
     * Registers the tiled view under CHILD_TILED_VIEW, resolving its Class once and caching it in
     * a static field shared by all instances, then lets the base register the table children for
     * the model.
     */
    protected void registerChildren() {
        //Container Views
        registerChild(CHILD_TILED_VIEW,
                      jobsHistoricalSummaryTiledViewClass == null ?
                        (jobsHistoricalSummaryTiledViewClass =
                            classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsHistoricalSummaryTiledView")) :
                              jobsHistoricalSummaryTiledViewClass);

        // Must stay after the tiled view registration and after actionTableModel is set, since the
        // base uses this model for the table children it registers.
        super.registerChildren(actionTableModel);
    }


    /**
     * Creates the child Views (and transitively their models) included
     * in this View when needed. No database accesses here.
     */
    public View createChild(String name) {

        // Child creation is dispatched by name; any name other than the tiled view or the action
        // table is passed to the base with the same model.
        if (name.equals(CHILD_TILED_VIEW)) {

            // The tiled view shares the table model returned by getEnt1TableModel, so rows loaded
            // later by populateData become visible to it without copying.
            JobsHistoricalSummaryTiledView child =
                new JobsHistoricalSummaryTiledView(this, getEnt1TableModel(), name);
            //NOTE: no data set now

            return child;

        } else if (name.equals(childActionTable)) {
            // Building the action table also fetches the tiled view through getChildTiledViewName,
            // so a subclass that overrides that hook gets its own tiled view wired into the table.
            CCActionTable table =
                (CCActionTable)super.createChild(getEnt1TableModel(), name);
            table.setTiledView(
                (ContainerView)getChild(getChildTiledViewName()));
            return table;

        } else {
            // Unrecognised names still get a child, built by the base against the table model
            // rather than rejected here.
            return super.createChild(getEnt1TableModel(), name);
        }

    }


    // loads the table rows, sorted by id in descending order
    public void populateData() throws ConfigMgmtException {

        // Loads the rows first and then sets the primary sort on the column named idData in
        // descending order, so for ids 3, 7 and 5 the table lists 7, 5, 3.
        Trace.methodBegin(this, "populateData");

        actionTableModel.initModelRows();

        actionTableModel.setPrimarySortName("idData");
        actionTableModel.setPrimarySortOrder("descending");

    }


    ///////////////////////////////////////////////
    // Handlers
    ///////////////////////////////////////////////
   public void handleCancelButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        Trace.methodBegin(this, "handleCancelButtonRequest");

        // The parent page bean receives every alert raised by this handler and is forwarded to on
        // each exit path.
        SEViewBeanBase vb = (SEViewBeanBase)getParentViewBean();


        // Restoring the table state brings back the row selection submitted with the request;
        // without it getSelectedRows would not reflect what the user ticked.
        CCActionTable child = (CCActionTable)getChild(childActionTable);
        try {
            child.restoreStateData();
        } catch(ModelControlException mex) {
            // If the state cannot be restored, a retrieval error alert is shown and the page is
            // redisplayed without running any action.
            Trace.error(this, "handleCancelButtonRequest", mex);
            SEAlertComponent.error(vb,
                                   "se6x20ui.error.retrievingdata",
                                   mex);

            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands == null) {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
            return;
        }

        //iterate selRows and add the job ids to the action
        Integer[] selRows = actionTableModel.getSelectedRows();
        // selRows holds the indexes of the selected rows; an empty selection leads to an action
        // with no operands.
        Trace.verbose(this, "handleCancelButtonRequest","selRows:"+selRows.length);

        // Each selected index moves the model cursor with setRowIndex before hiddenJobId is read,
        // so every id comes from its own row; ids are added in selection order.
        for (int i = 0; i < selRows.length; i++) {
            actionTableModel.setRowIndex(selRows[i]);
            String id = (String)actionTableModel.getValue("hiddenJobId");
            actionOperands.add(id);
        }
        // The operand count drives the choice between synchronous and asynchronous execution
        // below.
        int nOps = actionOperands.getSize();
        // action type for removing historical jobs
        int actionType = 16;

        SEActionParameters actionParams = new SEActionParameters(actionType);
        if (actionParams == null) {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
            return;
        }

        //determine if async will be used based on number of jobs in action
        int opThreshold = UIUtil.getInitParamInt("JOB_REMOVE_THRESHOLD");
        // A negative threshold disables asynchronous mode; otherwise the action runs as a job when
        // the count reaches it. With a threshold of 10, 12 selected jobs run asynchronously and 3
        // run synchronously; a threshold of 0 sends any selection asynchronously.
        boolean requestAsync = (opThreshold < 0) ? false : (nOps >= opThreshold);

        // The ConfigContext is read from the HTTP session and passed to the action for its calls.
        ConfigContext context =
            (ConfigContext)getSession().getAttribute("ConfigContext");
        // The action is told whether asynchronous mode is wanted; isAsync then reports whether a
        // background job was actually set up.
        SEAction action =
            new SEAction(context,
                         actionOperands, actionParams, requestAsync) ;

        // An asynchronous request that did not start a job produces an error alert, and execute is
        // not called.
        if (requestAsync && !action.isAsync()) {
            //failed job initiation
            Trace.verbose(this, "handleCancelButtonRequest", "failed job initiation");
            SEAlertComponent.error(vb,
                                   UIUtil.getBUIString("se6920.action.notinitiated"),
                                   UIUtil.getBUIString("se6920.action.jobnotinitiated"));
        } else {
            //going to execute it, synchronously or asynchronously
            Trace.verbose(this, "handleCancelButtonRequest",
                         "Successful job initiation, starting action");
            // Runs the removal synchronously or starts the background job, according to how the
            // action was set up.
            action.execute();
            Trace.verbose(this, "handleCancelButtonRequest",
                    "Back from action initiation");
            if (requestAsync) {
                // In asynchronous mode only the job id can be reported; a null id is replaced by a
                // localized placeholder before it is put into the info message.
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
                //report results, create error alert if needed
                SETransaction trans = action.getTransaction();
                // Synchronous results are read from the transaction: partial failure and total
                // failure both show error alerts with the delimited failure list, full success
                // shows an info alert, and a transaction with no operations reports that nothing
                // was selected.
                if (trans.isAnyOperations()) {
                    if (trans.isAnyFailure()) {
                        String err = trans.getDelimitedFailureList();
                        if (trans.isAnySuccess()) {
                            Trace.error(this, "handleCancelButtonRequest",
                                "Some removes failed: "+err);
                            SEAlertComponent.error(vb,
                                "se6920ui.jobs.historical.summary.somejobsremoved", err);
                        } else {
                            Trace.error(this, "handleCancelButtonRequest",
                                "All removes failed: "+err);
                            SEAlertComponent.error(vb,
                                "se6920ui.jobs.historical.summary.nojobsremoved", err);
                        }
                    } else {
                        Trace.verbose(this, "handleCancelButtonRequest",
                            "All requested jobs removed!");
                        SEAlertComponent.info(vb,
                            "se6920ui.jobs.historical.summary.success", "");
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
        // Every path that reaches the end redisplays the parent page so that the alert set above
        // is shown.
        vb.forwardTo(getRequestContext());

    }

    //overide this
    public List getSummaryData(Scope scope, SearchFilter searchFilter)
        throws ConfigMgmtException {

            // Returns null in this class.
            return null;
    }

    /**
     * Hook read by createChild to find the tiled view that is attached to the action table.
     */
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so the lazy class lookups in
     * registerChildren need no checked exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Starts as null and is filled on the first registerChildren call; later instances reuse the
     * cached Class.
     */
    static Class jobsHistoricalSummaryTiledViewClass;

}
