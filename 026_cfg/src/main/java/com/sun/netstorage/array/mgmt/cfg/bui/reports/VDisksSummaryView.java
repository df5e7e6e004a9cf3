package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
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
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * <p>Title: VDisksSummaryView.java</p>
 * <p/>
 * This class represents a view to the summary data  for
 * the virtual disks.
 */
public class VDisksSummaryView extends SEContainerView {

    /**
     * actionTableModel    Model of data behind this view
     */
    private VDisksSummaryModel actionTableModel;

    /**
     * Name of the tiled view child
     */
    private static final String CHILD_TILED_VIEW = "VDisksSummaryTiledView";

    /**
     * Default name of the action table
     */
    private static final String DEFAULT_TABLE_NAME = "VDisksSummaryTable";

    /**
     * class representing the tiled view
     */
    static Class vDisksSummaryTiledViewClass;

    //--------------------------------------------------------------------------
    /**
     * VDisksSummaryView.
     * Constructor.  Uses default table name and model definition file
     * location.
     *
     * @param parent View parent of this view
     * @param name   Name that this view will be known by to the parent
     */
    public VDisksSummaryView(View parent, String name) {

        this(parent, name, "/jsp/reports/VDisksSummaryTable.xml");
    }

    //--------------------------------------------------------------------------
    /**
     * VDisksSummaryView.
     * Constructor.  Uses default table name with non-standard model
     * definition file location.
     *
     * @param parent  View parent of this view
     * @param name    Name that this view will be known by to the parent
     * @param xmlFile Location of model definition file
     */
    public VDisksSummaryView(View parent, String name, String xmlFile) {

        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    //--------------------------------------------------------------------------
    /**
     * VDisksSummaryView.
     * Constructor.  Uses non-standard table name and model definition
     * file location.
     *
     * @param parent    View parent of this view
     * @param name      Name that this view will be known by to the parent
     * @param tableName Name that the table within this view will be known by
     * @param xmlFile   Location of model definition file
     */
    public VDisksSummaryView(View parent, String name, String tableName, String xmlFile) {

        super(parent, name);
        // The table child name is set before registerChildren runs, since registration and
        // createChild both look it up by this name.
        CHILD_ACTION_TABLE = tableName;
        actionTableModel = new VDisksSummaryModel(xmlFile);

        // Children are registered only after the model exists, because registration passes
        // actionTableModel to the superclass.
        registerChildren();
    }

    /**
     * registerChildren method inherited from Jato.
     * Registers the children of this view.
     */
    protected void registerChildren() {

        // The tiled view class is resolved once by name and cached in a static field for later
        // instances.
        registerChild(CHILD_TILED_VIEW,
                (vDisksSummaryTiledViewClass == null)
                ? (vDisksSummaryTiledViewClass =
                classForName(
                        "com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryTiledView"))
                : vDisksSummaryTiledViewClass);
        // The tiled view is registered before the table, as creating the table fetches the tiled
        // view child.
        super.registerChildren(actionTableModel);
    }

    /**
     * createChild method inherited from Jato.
     * Creates a child of this view on demand
     */
    public View createChild(String name) {

        if (name.equals(CHILD_TILED_VIEW)) {
            VDisksSummaryTiledView child = new VDisksSummaryTiledView(this,
                    actionTableModel, name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // The table is wired to the tiled view so its rows render from the same model
            // instance.
            CCActionTable table =
                    (CCActionTable) super.createChild(actionTableModel, name);
            table.setTiledView((ContainerView) getChild(CHILD_TILED_VIEW));
            return table;
        } else {
            return super.createChild(actionTableModel, name);
        }
    }

    public void populateData() throws ConfigMgmtException, ItemNotFoundException {
        // A filter built with 0 is used when no caller-supplied filter is given.
        ContextFilter filter = new ContextFilter(0);
        populateData(filter);
    }

    public void populateData(ContextFilter filter) throws ConfigMgmtException, ItemNotFoundException {
        // Loads the model rows for the given filter; exceptions from the model pass through to the
        // caller.
        actionTableModel.initModelRows(filter);
    }

    //--------------------------------------------------------------------------
    /**
     * caught the Delete button
     *
     * @param event RequestInvocationEvent event
     * @exception ServletException
     * @exception IOException
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {

        Trace.methodBegin(this, "handleButtonDeleteRequest");

        // get the parent view bean
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        CCActionTable child = (CCActionTable) getChild(CHILD_ACTION_TABLE);
        try {
            // Selection state must be restored from the request before getSelectedRows is read, or
            // the model would not reflect the rows the user checked.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            // On failure the handler reports the error and redisplays the page without attempting
            // any delete.
            Trace.error(this, "handleButtonDeleteRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }
        // create an action context and initialize it
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            // get selected rows here and update action operands
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleButtonDeleteRequest", "selRows:" + selRows);
            for (int i = 0; i < selRows.length; i++) {
                // Each selected row is made current before reading its hidden columns, so the name
                // and key always come from the same row.
                actionTableModel.setRowIndex(selRows[i]);
                String name = (String) actionTableModel.
                        getValue("HiddenName");
                String index = (String) actionTableModel.
                        getValue("HiddenKey");
                // The hidden key column holds the string form of the disk key; KeyBuilder turns it
                // back into the key collection the action needs.
                Collection key = KeyBuilder.createKeyFromString(index);
                // add the operation to the collection
                actionOperands.add(key, name);
            }
            // Determine whether to make an async request (if threshold met)
            int nOps = actionOperands.getSize();
            // The action type code 6 is passed as is to SEActionParameters; its meaning is defined
            // there, not here.
            int actionType = 6;
            SEActionParameters actionParams = new SEActionParameters(actionType);
            if (actionParams != null) {
                int opThreshold = UIUtil.getInitParamInt("VIRTUAL_DISK_DELETE_THRESHOLD");
                // A negative threshold disables async mode entirely; otherwise the delete runs as
                // a background job once the number of selected disks reaches the threshold, e.g.
                // with a threshold of 5, deleting 5 or more disks is async and 4 is synchronous.
                final boolean requestAsync =
                        (opThreshold < 0) ? false : (nOps >= opThreshold);
                // Get the configuration context from the session
                ConfigContext context = (ConfigContext) getSession().
                        getAttribute("ConfigContext");

                // Create the basic SEAction object
                SEAction action = new SEAction(context, actionOperands,
                        actionParams, requestAsync);
                // Asking for async does not guarantee it: if SEAction could not start a job it
                // reports not async, and the delete is not executed at all in that case.
                if (requestAsync && !action.isAsync()) {
                    // job failed to initialize.
                    Trace.verbose(this, "handleButtonDeleteRequest",
                            "failed job initiation");
                    SEAlertComponent.error(vb,
                            UIUtil.getBUIString("se6920.action.notinitiated"),
                            UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                } else {
                    // job initiated OK - execute action
                    Trace.verbose(this, "handleButtonDeleteRequest",
                            "Successful job initiation, starting action");
                    action.execute();
                    Trace.verbose(this, "handleButtonDeleteRequest",
                            "Back from action initiation");
                    // retrieve job ID
                    if (requestAsync) {
                        // An async action may not return a job ID; a localized placeholder is
                        // shown instead so the message substitution never gets null.
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString(
                                    "se6920.action.jobunknown");
                        }
                        // initiated standard OK message
                        String jobInfo = UIUtil.getBUIString1Subst(
                                "se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo,
                                "se6920.job.note");

                    } else {
                        // Get the SETransaction object for further analysis
                        SETransaction trans = action.getTransaction();
                        // With no operations in the transaction, nothing was selected, so the user
                        // gets an informational notice rather than an error.
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                // get a delimited list of the failure objects
                                String err = trans.getDelimitedFailureList();
                                // either mixture or all failed.
                                if (trans.isAnySuccess()) {
                                    Trace.error(this,
                                            "handleDeleteButtonRequest",
                                            "Some virtual disk deletions failed: " + err);
                                    // some failed, some succeeded
                                    SEAlertComponent.error(vb,
                                            "se6920ui.error.vdisks.summary.somedeletefailed",
                                            err);
                                } else {
                                    Trace.error(this,
                                            "handleDeleteButtonRequest",
                                            "All virtual disk deletions failed: " + err);
                                    // entire set failed
                                    SEAlertComponent.error(vb,
                                            "se6920ui.error.vdisks.summary.nodeletes",
                                            err);
                                }
                            } else {
                                Trace.verbose(this, "handleDeleteButtonRequest",
                                        "All requested vdisks deleted!");
                                SEAlertComponent.info(vb,
                                        "se6920ui.reports.vdisks.summary.deletesuccess", "");
                            }
                        } else {
                            Trace.verbose(this, "handleDeleteButtonRequest",
                                    "No vdisks to be deleted!");
                            SEAlertComponent.info(vb,
                                    "se6920ui.reports.vdisks.summary.noneselected",
                                    "se6920ui.reports.vdisks.summary.nonedeleted");
                        }
                    }  // end else not async
                }  // end else action not initialized
            } else {
                SEAlertComponent.error(vb,
                        "se6x20ui.error.systemerror", "");
            }

            // Every path through the action branch ends by redisplaying the parent page so any
            // alert posted above is shown.
            vb.forwardTo(getRequestContext());
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
        } // end else
    } // end handleDeleteButtonRequest

    static Class classForName(String className) {
        try {
            // A missing class is turned into NoClassDefFoundError, an Error, so registration fails
            // without a checked exception.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
