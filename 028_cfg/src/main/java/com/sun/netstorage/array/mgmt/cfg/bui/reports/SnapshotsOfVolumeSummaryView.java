/*
 * Shows the snapshots of one volume as an action table and runs delete or resnap on the rows the
 * user selects. The constructor creates a SnapshotsSummaryModel from the table XML and then
 * registers a tiled view and the model's children; createChild attaches that tiled view to the
 * action table. populateData fills the model from a ContextFilter. Both button handlers restore
 * the table state, turn each selected row's hidden name and key into an operand, run an SEAction
 * synchronously or as a job depending on a size threshold, post an alert and forward back to the
 * same page.
 */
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
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;

public class SnapshotsOfVolumeSummaryView extends SEContainerView {

    /**
     * Holds the table rows and the row selection that the button handlers read through setRowIndex
     * and getValue.
     */
    protected SnapshotsSummaryModel    actionTableModel = null;
    /**
     * One name serves registerChildren, createChild and getChildTiledViewName, so the table finds
     * the tiled view it was registered with.
     */
    private static final String        CHILD_TILED_VIEW = "SnapshotsSummaryTiledView";
    private static final String        DEFAULT_TABLE_NAME = "SnapshotsOfVolumeSummaryTable";
    public static final String         TABLE_XML = "/jsp/reports/SnapshotsOfVolumeSummaryTable.xml";

    /**
     *      Creates new SnapshotsOfVolumeSummaryView type with specified parent.
     *      @param parent The parent container view.
     *      @param name The name to be associated with this view.
     */
    public SnapshotsOfVolumeSummaryView(View parent, String name) {
        // Falls back to the default table XML and, through the next constructor, to the default
        // table name.
        this(parent, name, TABLE_XML);
    }

    public SnapshotsOfVolumeSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    public SnapshotsOfVolumeSummaryView(View parent, String name, String tableName, String xmlFile) {
        super(parent, name, tableName, xmlFile);
        // The model is built from the same XML passed to the superclass, and it has to exist
        // before registerChildren runs, because that call registers the model's children.
        actionTableModel = new SnapshotsSummaryModel(xmlFile);
        registerChildren();
    }

    /**
     *      Registers all necessary children.
     */
    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, SnapshotsSummaryTiledView.class);
        registerChildren(actionTableModel);
    }

    /**
     *      Creates all necessary children.
     *      @param name The name of the child to be created.
     *      @return View The created child view.
     */
    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            // The tiled view is built over getEnt1TableModel(), the same model the superclass uses
            // for the table and the other children.
            SnapshotsSummaryTiledView child = new SnapshotsSummaryTiledView(this, getEnt1TableModel(), name);
            return child;
        } else if (name.equals(childActionTable)) {
            CCActionTable table = (CCActionTable) super.createChild(getEnt1TableModel(), name);
            // getChild creates or fetches the tiled view registered under CHILD_TILED_VIEW, and
            // the table is bound to it so rows render through that view.
            table.setTiledView((ContainerView) getChild(getChildTiledViewName()));
            return table;
        } else {
            return super.createChild(getEnt1TableModel(), name);
        }
    }

    /**
     * Loads the model rows for whatever the filter describes; configuration and lookup failures
     * propagate to the caller rather than being alerted here.
     */
    public void populateData(ContextFilter filter) throws ConfigMgmtException, ItemNotFoundException {
        actionTableModel.initModelRows(filter);
    }

    public void handleDeleteButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleDeleteButtonRequest");

        // The parent view bean carries the page session, is the target of every alert, and is
        // forwarded to at the end of each path.
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        // obtain the volume for which the user requested a subreport for the snapshots of the volume
        ContextFilter filter = (ContextFilter) vb.getPageSessionAttribute("ContextFilter");
        // The volume key comes from the ContextFilter kept in the page session, so this handler
        // depends on the page having stored that filter with a VOLUME_KEY entry.
        Collection vkey = (Collection) filter.getValue("VOLUME_KEY");
        StorageVolumeInterface volume = null;

        // obtain the volume handle
        try {
            ManageStorageVolumesInterface vmgr = ManageStorageVolumesFactory.getManager();
            // The manager must be initialised with the configuration context before getByKey can
            // look up the volume.
            vmgr.init(UIUtil.getConfigContext(), null);
            volume = vmgr.getByKey(vkey);
            Trace.verbose(this, "handleDeleteButtonRequest", "Deleting snapshots of volume: " + volume.getName());
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleDeleteButtonRequest", cex);
            SEAlertComponent.error(vb, "se6x20ui.error.deleting", cex);
            // On lookup failure the page is redisplayed with the error and no snapshot is touched.
            vb.forwardTo(getRequestContext());
            return;
        }

        // Get a reference to the child action table
        CCActionTable child = (CCActionTable) getChild(childActionTable);

        try {
            // The table state has to be restored from the submitted request before the selected
            // rows can be read; on failure the handler alerts and stops.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "handleDeleteButtonRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            // Each selected index moves the model's cursor, so the hidden name and key read next
            // belong to that row; the key string is turned back into a key collection before being
            // added with its name.
            Integer selRows[] = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleDeleteButtonRequest", "selRows:" + selRows);
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i].intValue());
                String name = (String) actionTableModel.getValue("HiddenName");
                String index = (String) actionTableModel.getValue("HiddenKey");
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
            // The volume is attached as the action object together with a separator string from
            // the resource bundle; the resnap handler does not do this.
            actionOperands.setActionObject(volume, UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));

            int nOps = actionOperands.getSize();
            int actionType = 11;
            SEActionParameters actionParams = new SEActionParameters(actionType);
            if (actionParams != null) {
                // determine if we should do the async job
                int opThreshold = UIUtil.getInitParamInt("SNAPSHOT_DELETE_THRESHOLD");
                // A negative threshold turns off async work entirely; otherwise the operand count
                // decides. With a threshold of 5, three selected snapshots run synchronously and
                // five run as a job; with a threshold of 0 every request, even an empty one, asks
                // for a job.
                boolean requestAsync = opThreshold < 0 ? false : nOps >= opThreshold;

                // Execute the action
                ConfigContext context = (ConfigContext)getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context, actionOperands, actionParams, requestAsync);
                // When a job was requested but the action did not come up as async, an error is
                // shown and execute is never called.
                if ((requestAsync) && (!action.isAsync())) {
                    Trace.verbose(this, "handleDeleteButtonRequest", "failed job initiation");
                    SEAlertComponent.error(vb, UIUtil.getBUIString("se6920.action.notinitiated"),
                            UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                } else {
                    Trace.verbose(this, "handleDeleteButtonRequest", "Successful job initiation, starting action");
                    action.execute();

                    Trace.verbose(this, "handleDeleteButtonRequest", "Back from action initiation");
                    // For a job only the job ID is reported, falling back to a bundle string when
                    // the action returns no ID; results are not inspected here.
                    if (requestAsync) {
                        // get the job ID for the action
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }
                        String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
                    } else {
                        // For a synchronous run the transaction decides the alert: no operations
                        // gives a nothing-selected notice; failures with some successes give a
                        // partial-failure error; failures with no success give a none-deleted
                        // error; and no failures give a success notice. The failure list is shown
                        // in both error cases.
                        SETransaction trans = action.getTransaction();
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this, "handleDeleteButtonRequest", "Some snapshot deletes failed: " + err);
                                    SEAlertComponent.error(vb, "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.somedeletefailed", err);
                                } else {
                                    Trace.error(this, "handleDeleteButtonRequest", "All snapshot deletes failed: " + err);
                                    SEAlertComponent.error(vb, "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.nodeletes", err);
                                }
                            } else {
                                Trace.verbose(this, "handleDeleteButtonRequest", "All requested snapshots deleted!");
                                SEAlertComponent.info(vb,  "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.snapshotdeleted", "");
                            }
                        } else {
                            Trace.verbose(this, "handleDeleteButtonRequest", "No snapshots to be deleted!");
                            SEAlertComponent.info(vb,  "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsselected", "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsdeleted");
                        }
                    }
                }
            } else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            // Every path that gets this far ends by forwarding to the current request context, so
            // the same page redisplays with whatever alert was posted.
            vb.forwardTo(getRequestContext());
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
        }
    }

    /**
     * Follows the delete handler's flow, without the volume lookup and without attaching an action
     * object, and with its own threshold parameter and messages.
     */
    public void handleResnapButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {
        Trace.methodBegin(this, "handleResnapButtonRequest");

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

        // Get a reference to the child action table
        CCActionTable child = (CCActionTable) getChild(childActionTable);

        try {
            // As with delete, the selection cannot be read until the table state is restored from
            // the request.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this, "handleResnapButtonRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            // Selected rows are turned into operands the same way as for delete: the cursor is
            // moved per row, and the hidden name and the rebuilt key are added.
            Integer selRows[] = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleResnapButtonRequest", "selRows:" + selRows);
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i].intValue());
                String name = (String) actionTableModel.getValue("HiddenName");
                String index = (String) actionTableModel.getValue("HiddenKey");
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }

            int nOps = actionOperands.getSize();
            int actionType = 12;
            SEActionParameters actionParams = new SEActionParameters(actionType);
            if (actionParams != null) {
                // determine if we should do the async job
                int opThreshold = UIUtil.getInitParamInt("SNAPSHOT_RESNAP_THRESHOLD");
                // Uses SNAPSHOT_RESNAP_THRESHOLD, so resnap and delete can switch to jobs at
                // different sizes; a negative value keeps resnap synchronous.
                boolean requestAsync = opThreshold < 0 ? false : nOps >= opThreshold;

                // Execute the action
                ConfigContext context = (ConfigContext)getSession().getAttribute("ConfigContext");
                SEAction action = new SEAction(context, actionOperands, actionParams, requestAsync);
                // A requested job that failed to start is reported as an error and the action is
                // not executed.
                if ((requestAsync) && (!action.isAsync())) {
                    Trace.verbose(this, "handleResnapButtonRequest", "failed job initiation");
                    SEAlertComponent.error(vb, UIUtil.getBUIString("se6920.action.notinitiated"),
                            UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                } else {
                    Trace.verbose(this, "handleResnapButtonRequest", "Successful job initiation, starting action");
                    action.execute();

                    Trace.verbose(this, "handleResnapButtonRequest", "Back from action initiation");
                    if (requestAsync) {
                        // get the job ID for the action
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                        }
                        String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
                    } else {
                        // The synchronous outcome maps to the same four alert cases as delete:
                        // nothing selected, partial failure, total failure and full success.
                        SETransaction trans = action.getTransaction();
                        if (trans.isAnyOperations()) {
                            if (trans.isAnyFailure()) {
                                String err = trans.getDelimitedFailureList();
                                if (trans.isAnySuccess()) {
                                    Trace.error(this, "handleResnapButtonRequest", "Some snapshot resnaps failed: " + err);
                                    SEAlertComponent.error(vb, "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.someresnapfailed", err);
                                } else {
                                    Trace.error(this, "handleResnapButtonRequest", "All snapshot resnaps failed: " + err);
                                    SEAlertComponent.error(vb, "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.noresnaps", err);
                                }
                            } else {
                                Trace.verbose(this, "handleResnapButtonRequest", "All requested snapshots resnapped!");
                                SEAlertComponent.info(vb, "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.snapshotresnapped", "");
                            }
                        } else {
                            Trace.verbose(this, "handleResnapButtonRequest", "No snapshots to be resnapped!");
                            SEAlertComponent.info(vb,  "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsselected", "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsresnapped");
                        }
                    }
                }
            } else {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            }
            // Redisplays the page with the posted alert, whatever the outcome.
            vb.forwardTo(getRequestContext());
        } else {
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
            vb.forwardTo(getRequestContext());
        }
    }


    /**
     *      Overrides the getSummaryData method to return null.
     *      @param scope A reference to the current Scope object.
     *      @param filter A reference to the current SearchFilter object.
     *      @throws ConfigMgmtException when a CfgMgt error occurs.
     *      @see Scope
     *      @see ConfigMgmtException
     */
    public List getSummaryData(Scope scope, SearchFilter filter) throws ConfigMgmtException {
        // This view supplies no summary list; its rows come from the model filled by populateData.
        return null;
    }

    /**
     *      Return the name of the ChildTiledView to be used for this ContainerView as
     *      registered with the super class
     *      @return String The name of the ChildTiledView as registered with
     *              the super class.
     */
    protected String getChildTiledViewName() {
        // Returns the name registered in registerChildren, which createChild uses to look up the
        // tiled view for the action table.
        return CHILD_TILED_VIEW;
    }
}
