/*
 * Backs a report region that lists the snapshots of one storage volume in an action table and lets
 * the user delete or resnap the selected ones. Every constructor funnels into the three-argument
 * one, which builds a SnapshotsOfVolumeSummaryModel from an XML table definition and then
 * registers a tiled-view child and a table child, both bound to that single model. populateData
 * fills the model rows from a ContextFilter. Each button handler restores the table selection and
 * turns each selected row's hidden name and key into action operands. It then runs an SEAction
 * synchronously or as a background job depending on a configured threshold, posts an alert
 * describing the outcome and forwards back to the same page.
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * View class for snapshots_of_volume_summary region.
 *
 */

public class SnapshotsOfVolumeSummaryView
    extends SEContainerView
{
    /**
     * The one model shared by the tiled view, the action table and both button handlers; the
     * handlers read the selected rows and hidden values from it, so it is the same instance the
     * table was built with.
     */
    protected SnapshotsOfVolumeSummaryModel actionTableModel = null;
    /**
     * Registration name of the tiled-view child; createChild matches on it, and the table fetches
     * its tiled view through it.
     */
    private static final String CHILD_TILED_VIEW =
        "SnapshotsOfVolumeSummaryTiledView";
    /**
     * Table child name used when a caller supplies no table name of its own.
     */
    private static final String DEFAULT_TABLE_NAME
        = "SnapshotsOfVolumeSummaryTable";

    /**
     * Cached Class object for the tiled view, filled by registerChildren on first use and, being
     * static, reused by every later instance.
     */
    static Class snapshotsOfVolumeSummaryTiledViewClass;

    /**
     * @param parent a <code>View</code> value
     * @param name a <code>String</code> value
     */

    public SnapshotsOfVolumeSummaryView(View parent, String name) {
        // Delegates with the default table definition XML under /jsp/reports.
        this(parent, name,
             "/jsp/reports/SnapshotsOfVolumeSummaryTable.xml"
             );
    }

    public SnapshotsOfVolumeSummaryView(View parent, String name,
                                        String xmlFile
                                        ) {
        // Delegates with the default table name and the caller's XML definition.
        this(parent, name,
             DEFAULT_TABLE_NAME,
             xmlFile
             );
    }


    public SnapshotsOfVolumeSummaryView(View parent, String name,
                                        String tableName,
                                        String xmlFile
                                        ) {
        super(parent, name);
        // CHILD_ACTION_TABLE is inherited; it is set before registerChildren and before any
        // createChild call, because createChild compares requested names against it to decide
        // which child is the table.
        CHILD_ACTION_TABLE = tableName;
        // The model is created before registerChildren, which passes it to the superclass
        // registration; swapping these two lines would register children against a null model.
        actionTableModel = new SnapshotsOfVolumeSummaryModel(xmlFile);
        registerChildren();
    }

    protected void registerChildren() {
        // The conditional loads the class only while the static cache is still null and stores the
        // result, so later registrations skip Class.forName.
        registerChild(CHILD_TILED_VIEW,
                      (snapshotsOfVolumeSummaryTiledViewClass == null ?
                       (snapshotsOfVolumeSummaryTiledViewClass =
                        loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsOfVolumeSummaryTiledView")
                        )
                       : snapshotsOfVolumeSummaryTiledViewClass)
                      );
        // The superclass registers the remaining children, including the table under
        // CHILD_ACTION_TABLE, against the shared model.
        super.registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        // The tiled view is built with this view as parent and the shared model, so it iterates
        // the same rows that the table shows.
        if (name.equals(CHILD_TILED_VIEW)) {
            SnapshotsOfVolumeSummaryTiledView child =
                new SnapshotsOfVolumeSummaryTiledView
                (this, actionTableModel, name);
            return child;
        }
        if (name.equals(CHILD_ACTION_TABLE)) {
            CCActionTable table = (CCActionTable)
                super.createChild(actionTableModel, name);
            // Links the table to its tiled view; getChild builds the tiled view through the branch
            // above the first time it is requested.
            table.setTiledView((ContainerView)getChild(CHILD_TILED_VIEW));
            return table;
        }
        // Every other child name falls through to the superclass, again with the shared model.
        return super.createChild(actionTableModel, name);
    }

    public void populateData(ContextFilter filter)
        throws ConfigMgmtException
    {
        // Loads the rows that match the filter; a ConfigMgmtException from the model propagates to
        // the caller.
        actionTableModel.initModelRows(filter);
    }


    /**
     * <code>handleDeleteButtonRequest()</code> is called when
     * the native BUI Delete button has been pressed.
     * @param event a <code>RequestInvocationEvent</code> value
     * @exception ServletException if an error occurs
     * @exception IOException if an error occurs
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        // Posts exactly one alert and forwards to the current request context on each path; it
        // returns early with an error alert when the volume cannot be looked up or the table state
        // cannot be restored.
        Trace.methodBegin(this, "handleDeleteButtonRequest");
        SEViewBeanBase vb = (SEViewBeanBase)getParentViewBean();
        // Get ContextFilter from parent
        ContextFilter filter =
            (ContextFilter)vb.getPageSessionAttribute("ContextFilter");
        // VOLUME_KEY identifies the volume whose snapshots are listed; it is used here to fetch
        // the volume object, which later becomes the action object of the delete.
        Collection vkey =
            (Collection)filter.getValue("VOLUME_KEY");
        StorageVolumeInterface volume = null;
        try {
            ManageStorageVolumesInterface vmgr =
                ManageStorageVolumesFactory.getManager();
            // The manager is initialised with the UI config context before getByKey is called on
            // it.
            vmgr.init(UIUtil.getConfigContext(), null);
            // Get volume object for use later
            volume = vmgr.getByKey(vkey);
            Trace.verbose(this, "handleDeleteButtonRequest",
                          "Deleting snapshots of volume: " + volume.getName());
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "handleDeleteButtonRequest", cex);
            // On lookup failure the error alert is posted and the page is re-rendered without
            // reading the table selection.
            SEAlertComponent.error(vb, "se6x20ui.error.deleting",
                                   cex
                                   );
            vb.forwardTo(getRequestContext());
            return;
        } // End getting volume object

        // The table is looked up by the table name passed to the constructor, so restoring
        // selection state uses the registered table child.
        CCActionTable child = (CCActionTable)getChild(CHILD_ACTION_TABLE);
        try {
            // Restores the table's submitted state from the request before the model's selected
            // rows are read below.
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this,
                        "handleDeleteButtonRequest" + mex.getMessage(),
                        mex
                        );
            SEAlertComponent.error(vb,
                                   "se6x20ui.error.retrievingdata",
                                   mex
                                   );
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
            // Selected rows are model indexes; each one is made current with setRowIndex before
            // its hidden values are read.
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose(this, "handleDeleteButtonRequest",
                          "selRows:" + selRows
                          );
            for (int i = 0; i < selRows.length; i++) {
                actionTableModel.setRowIndex(selRows[i]);
                String name =
                    (String)actionTableModel.getValue("HiddenName");
                String index =
                    (String)actionTableModel.getValue("HiddenKey");
                // HiddenKey holds the row's key as a string; KeyBuilder converts it back into the
                // Collection form that the operands take, paired with the display name from
                // HiddenName.
                Collection key = KeyBuilder.createKeyFromString(index);
                actionOperands.add(key, name);
            }
            // The volume whose snapshots are deleted is the action object
            actionOperands.setActionObject(volume,
                                           UIUtil.getBUIString
                                           ("se6920.action.mapping.fromtoseperator")
                                           );
            // The operand count feeds the synchronous-or-job decision below.
            int nOps = actionOperands.getSize();
            // Action type code for this handler; the resnap handler passes 12 instead.
            int actionType = 11;
            SEActionParameters actionParams =
                new SEActionParameters(actionType);
            if (actionParams != null) {
              // Threshold read from an init parameter: negative keeps the action synchronous, zero
              // makes every request a job because nOps is never negative, and a positive value
              // starts a job once that many snapshots are selected. Example: with threshold 5,
              // deleting 3 snapshots runs synchronously, and deleting 5 or more starts a job.
              int opThreshold =
                  UIUtil.getInitParamInt("SNAPSHOT_DELETE_THRESHOLD");
              boolean requestAsync;
              if (opThreshold < 0) { // never go Async (0 means always async)
                requestAsync = false;
              } else {
                requestAsync = (nOps >= opThreshold);
              }
              // The action runs with the ConfigContext stored in the HTTP session, not the one
              // from UIUtil.getConfigContext used for the volume lookup above.
              ConfigContext context = (ConfigContext)
                  getSession().getAttribute("ConfigContext");
              SEAction action = new SEAction(context,
                                             actionOperands, actionParams,
                                             requestAsync);
              // When a job was requested but the SEAction is not async, the handler reports that
              // the job did not start and does not call execute.
              if (requestAsync && !action.isAsync()) {
                // We were expecting immediate job initiation!
                // What do we do? report failure...
                Trace.verbose(this, "handleDeleteButtonRequest",
                              "failed job initiation");
                SEAlertComponent.error(vb,
                  UIUtil.getBUIString("se6920.action.notinitiated"),
                  UIUtil.getBUIString("se6920.action.jobnotinitiated"));
              } else {
                Trace.verbose(this, "handleDeleteButtonRequest",
                              "Successful job initiation, starting action");
                // Do the action
                action.execute();
                Trace.verbose(this, "handleDeleteButtonRequest",
                              "Back from action initiation");
                // Now we have made it through the action request.
                // report the results!...
                if (requestAsync) {
                  // For a job, only its ID is reported; a null ID is replaced by a localized
                  // placeholder before being substituted into the message.
                  String jobID = action.getJobID();
                  if (jobID == null) {
                    jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                  }
                  String jobInfo = UIUtil.getBUIString1Subst(
                      "se6920.action.jobinitiated", jobID);
                  // Informational alert carrying the substituted job message and a note key.
                  SEAlertComponent.info(vb,
                    jobInfo,
                    "se6920.job.note");
                } else {
                  // We waited so what did we accomplish?
                  SETransaction trans = action.getTransaction();
                  // The synchronous result is classified from the transaction: no operations gives
                  // an informational "nothing selected" alert; failures with some successes give a
                  // partial-failure error, failures with no success give an all-failed error, each
                  // carrying the delimited failure list; otherwise a success notice is shown.
                  if (trans.isAnyOperations()) {
                    // There were snapshots selected.
                    if (trans.isAnyFailure()) {
                      String err =
                          trans.getDelimitedFailureList();
                      if (trans.isAnySuccess()) {
                        Trace.error(this, "handleDeleteButtonRequest",
                                    "Some snapshot deletes failed: " + err);
                        SEAlertComponent.error(vb,
                                               "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.somedeletefailed",
                                               err
                                               );
                      } else {
                        Trace.error(this, "handleDeleteButtonRequest",
                                    "All snapshot deletes failed: " + err );
                        SEAlertComponent.error(vb,
                                               "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.nodeletes",
                                               err
                                               );
                      }
                    } else {
                      Trace.verbose(this, "handleDeleteButtonRequest",
                                        "All requested snapshots deleted!");
                      // everything worked!
                      SEAlertComponent.info(vb,
                                            "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.snapshotdeleted",
                                            ""
                                            );
                    }
                  } else {
                    // No snapshots were selected for deletion
                    Trace.verbose(this, "handleDeleteButtonRequest",
                                  "No snapshots to be deleted!");
                    // Reached when the transaction recorded no operations, for example when no
                    // rows were checked.
                    SEAlertComponent.info(vb,
                                          "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsselected",
                                          "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsdeleted"
                                          );
                  }
                }
              }
            } else {
                // Oops, we couldn't get action parameters!
                SEAlertComponent.error(vb,
                                       "se6x20ui.error.systemerror", ""
                                       );
            }
            // Each path after the state restore ends here, re-rendering the page so the posted
            // alert is displayed.
            vb.forwardTo(getRequestContext());
            return;
        } else {
            // Oops, we couldn't get action operands!
            SEAlertComponent.error(vb,
                                   "se6x20ui.error.systemerror", ""
                                   );
            vb.forwardTo(getRequestContext());
            return;
        }
    }

    /**
     * <code>handleResnapButtonRequest()</code> is called when
     * the Resnap button has been pressed.
     * @param event a <code>RequestInvocationEvent</code> value
     * @exception ServletException if an error occurs
     * @exception IOException if an error occurs
     */
    public void handleResnapButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        // Follows the delete flow, except that it looks up no volume and sets no action object;
        // only the selected snapshots become operands.
        Trace.methodBegin(this, "handleResnapButtonRequest");
        SEViewBeanBase vb = (SEViewBeanBase)getParentViewBean();
        // Resolves the table by the name passed to the constructor and restores its state before
        // the selection is read.
        CCActionTable child = (CCActionTable)getChild(CHILD_ACTION_TABLE);
        try {
            child.restoreStateData();
        } catch (ModelControlException mex) {
            Trace.error(this,
                        "handleResnapButtonRequest" + mex.getMessage(),
                        mex
                        );
            SEAlertComponent.error(vb,
                                   "se6x20ui.error.retrievingdata",
                                   mex
                                   );
            vb.forwardTo(getRequestContext());
            return;
        }

        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
          // Same row walk as delete: each selected index is made current, then its HiddenName and
          // HiddenKey become one operand.
          Integer[] selRows = actionTableModel.getSelectedRows();
          Trace.verbose(this, "handleResnapButtonRequest",
                        "selRows:" + selRows
                       );
          for (int i = 0; i < selRows.length; i++) {
            actionTableModel.setRowIndex(selRows[i]);
            String name =
                (String)actionTableModel.getValue("HiddenName");
            String index =
                (String)actionTableModel.getValue("HiddenKey");
            Collection key = KeyBuilder.createKeyFromString(index);
            actionOperands.add(key, name);
          }
          int nOps = actionOperands.getSize();
          // Action type code for this handler; the delete handler passes 11.
          int actionType = 12;
          SEActionParameters actionParams =
              new SEActionParameters(actionType);
          if (actionParams != null) {
          // Uses a threshold parameter separate from delete's, with the same meaning: negative
          // never starts a job, zero always does, and otherwise a job starts when the selected
          // count reaches the threshold.
          int opThreshold =
              UIUtil.getInitParamInt("SNAPSHOT_RESNAP_THRESHOLD");
          boolean requestAsync;
          if (opThreshold < 0) { // never go Async (0 means always async)
            requestAsync = false;
          } else {
            requestAsync = (nOps >= opThreshold);
          }
          ConfigContext context = (ConfigContext)
              getSession().getAttribute("ConfigContext");
          // Built with the session's ConfigContext; when requestAsync is true, the isAsync check
          // below decides whether execute runs.
          SEAction action = new SEAction(context,
                                         actionOperands, actionParams,
                                         requestAsync);
          if (requestAsync && !action.isAsync()) {
            // We were expecting immediate job initiation!
            // What do we do? report failure...
            Trace.verbose(this, "handleResnapButtonRequest",
                          "failed job initiation");
            SEAlertComponent.error(vb,
              UIUtil.getBUIString("se6920.action.notinitiated"),
              UIUtil.getBUIString("se6920.action.jobnotinitiated"));
          } else {
            Trace.verbose(this, "handleResnapButtonRequest",
                          "Successful job initiation, starting action");
            // Do the action
            action.execute();
            Trace.verbose(this, "handleResnapButtonRequest",
                          "Back from action initiation");
            // Now we have made it through the action request.
            // report the results!...
            if (requestAsync) {
              // A null job ID is shown as the localized "unknown" text instead.
              String jobID = action.getJobID();
              if (jobID == null) {
                jobID = UIUtil.getBUIString("se6920.action.jobunknown");
              }
              String jobInfo = UIUtil.getBUIString1Subst(
                  "se6920.action.jobinitiated", jobID);
              SEAlertComponent.info(vb,
                jobInfo,
                "se6920.job.note");
            } else {
              // We waited so what did we accomplish?
              SETransaction trans = action.getTransaction();
              // Same classification as delete, with resnap-specific message keys for the
              // partial-failure, all-failed, success and nothing-selected cases.
              if (trans.isAnyOperations()) {
                // There were snapshots selected.
                if (trans.isAnyFailure()) {
                  String err =
                      trans.getDelimitedFailureList();
                  if (trans.isAnySuccess()) {
                    Trace.error(this,
                                "handleResnapButtonRequest",
                                "Some snapshot resnaps failed: " + err);
                    SEAlertComponent.error(vb,
                                           "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.someresnapfailed",
                                           err
                                           );
                  } else {
                    Trace.error(this, "handleResnapButtonRequest",
                                "All snapshot resnaps failed: " + err );
                    SEAlertComponent.error(vb,
                                           "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.noresnaps",
                                           err
                                           );
                  }
                } else {
                  Trace.verbose(this, "handleResnapButtonRequest",
                                    "All requested snapshots resnapped!");
                  // everything worked!
                  SEAlertComponent.info(vb,
                                        "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.snapshotresnapped",
                                        ""
                                        );
                }
              } else {
                // No snapshots were selected for resnap
                Trace.verbose(this, "handleResnapButtonRequest",
                              "No snapshots to be resnapped!");
                SEAlertComponent.info(vb,
                                      "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsselected",
                                      "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsresnapped"
                                      );
              }
            }
          }
        } else {
          // Oops, we couldn't get action parameters!
          SEAlertComponent.error(vb,
                                 "se6x20ui.error.systemerror", ""
                                 );
        }
          // Re-renders the page so that whichever alert was posted is displayed.
          vb.forwardTo(getRequestContext());
          return;
        } else {
          // Oops, we couldn't get action operands!
          SEAlertComponent.error(vb,
                                 "se6x20ui.error.systemerror", ""
                                 );
          vb.forwardTo(getRequestContext());
          return;
        }
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so callers
     * such as registerChildren need not handle a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The new error carries only the original exception's message, not the exception
            // itself as its cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
