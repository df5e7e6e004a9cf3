/*
 * Builds the action menus shown on asset report pages and carries out the actions a user picks
 * from them. The detail-page and summary-page builders read the asset type and id from the
 * presentation-tier context and return an ActionSet. For the detail page, the set depends on
 * whether the asset is managed, whether its scan schedule is on, and which Link and Launch URLs
 * exist. executeAction dispatches on the chosen action name: it validates selections, starts scan
 * enable or disable jobs, and checks managed state and cluster membership before opening the
 * manage wizard. The isManaged helper stores its scan lookup in the shared confScans field, which
 * the detail-page builder reads right after calling it.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.HostingCS;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParticipatingCS;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.ActionTriggerType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.ui.util.ActionBuilder;
import com.sun.netstorage.mgmt.ui.util.ServiceAction;
import com.sun.netstorage.mgmt.ui.util.ServletAction;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This class is used as the ModelBean for the page and similar asset pages.
 */
public class ESMReportPageActionsModelBean
    extends ContextualModelBean
    implements
    FrameworkActionHandler,
    UIActionConstants,
    UIConstants {
    //
    // INSTANCE MEMBERS:
    //
    private HashMap[] views;
    private DataHelper dh;

    /**
     * Kept beside the superclass copy; executeAction reads the selected rows, assetSubType and
     * action name from it, while asset type and id come from getPresentationTierContext().
     */
    FrameworkContext context;
    /**
     * Set by every isManaged call to the target's StorEdge_RM_ConfiguredScan associations, so it
     * only holds the scans of the most recently checked id; executeAction's loop overwrites it
     * once per selected row.
     */
    DataBean[] confScans;

    private static ESMTracer tracer =
        new ESMTracer(ESMReportPageActionsModelBean.class.getName());
    private static Logger logger =
        Logger.getLogger(ESMReportPageActionsModelBean.class.getName());

    /**
     * Hands the context to the superclass and also keeps it in the local field that executeAction
     * and the Link and Launch lookup use.
     */
    public ESMReportPageActionsModelBean(FrameworkContext context) {
        super(context);
        this.context = context;
    }

    /**
     * Assembles the drop-down for one asset's detail page, which fires on change and resets on
     * each display. Managed assets of the five scannable types get Scan Now, a scan toggle and
     * Unmanage; unmanaged ones get the manage wizard. Link and Launch entries follow, then Export
     * and, for managed non-switch assets, the history chart button. Database failures while
     * reading managed state are rethrown as warning-severity ModelBeanExceptions.
     */
    public ActionSet getDetailPageTopLevelActionSet()
        throws ModelBeanException {
        ActionSet outBox = new ActionSet();
        outBox.setLabelForNoneSelected("esm.page.reportdetail.selectAction");
        outBox.setTrigger(ActionTriggerType.ONCHANGE);
        outBox.setResetOnDisplay(true);

        Vector actionsAdded = new Vector();
        Boolean sTaskEnabled = new Boolean(false); // we must initialize to
                                                    // 'false'

        boolean isManaged = false; // by default, we want to be unmanaged
        // Stays null unless the asset is managed; it is only added to the list inside the managed
        // branch, so a null is never added.
        ServiceAction sTask = null;

        String type = (String) getPresentationTierContext().
            get("esmNavAssetType");
        String id = (String) getPresentationTierContext().
            get("esmNavAssetId");

        // An empty id is treated like a missing one, so pages without an asset show an empty menu
        // rather than reaching the database lookup.
        if (type == null || id == null || id.length() == 0) {
            return outBox;
        } // return empty actionset in case of browser reload, or of a page of no asset

        try {
            // isManaged(id) also stores the target's configured scans in confScans, and the cast
            // of confScans[0] below depends on that. It can hold true while confScans is empty,
            // because the ManagementState check in isManaged overrides the scan count. In that
            // case the read is skipped and constructed stays empty.
            isManaged = this.isManaged(id);
            if (isManaged) {
                RM_ConstructedBy[] constructed = new RM_ConstructedBy[0];
                if (confScans.length > 0) {
                    try {
                        constructed = ((RM_ConfiguredScan) confScans[0]).getRM_ConstructedBy(null);
                    } finally {
                        // the read connects isManaged's Delphi again: it ends and gives back the connection
                        confScans[0].getDelphi().disconnectFromDatabase();
                    }
                }
                // NPE protection
                if (constructed.length > 0) {
                    // getScheduleEnabled returns a Boolean that may be null; the null check below
                    // then falls through to ENABLE_SCAN, the same result as when no
                    // RM_ConstructedBy row exists and the initial false is kept.
                    sTaskEnabled = constructed[0].getScheduleEnabled();
                }
                // The menu offers the opposite of the current schedule state: a schedule that is
                // on yields DISABLE_SCAN, and off, null or absent yields ENABLE_SCAN.
                if (sTaskEnabled != null && sTaskEnabled.booleanValue()) {
                    sTask = Actions.DISABLE_SCAN;
                } else {
                    sTask = Actions.ENABLE_SCAN;
                }
            } else {
                tracer.warningESM(this,
                                  "esm.error.configured.scans.are.empty");
            }
        } catch (DelphiException d) {
            tracer.warningESM(this,
                              "esm.error.database.configured.scans.error");
            ModelBeanException e =
                new ModelBeanException("esm.error.database.configured.scans.error");
            e.setSeverity(ModelBeanException.Severity.WARNING);
            e.initCause(d);
            throw e;
        }

        // Only these five asset types get scan and manage entries; for any other type only Link
        // and Launch entries, Export and the history button can appear.
        if (type.equals("esm.common.assettype.array")
            || type.equals("esm.common.assettype.cluster")
            || type.equals("esm.common.assettype.host")
            || type.equals("esm.common.assettype.dbserver") ||
            type.equals("esm.common.assettype.switch")) {
            if (isManaged) {
                actionsAdded.add(Actions.SCAN_NOW);
                actionsAdded.add(sTask);
                actionsAdded.add(Actions.UNMANAGE);
            } else {
                actionsAdded.add(Actions.MANAGE_WIZARD);
            }
        }

        // Failures here are swallowed on purpose so that a broken Link and Launch lookup still
        // leaves the scan, manage and export actions in the menu.
        try {
            ESMLnlModelBean lnlMB = new ESMLnlModelBean(this.context);
            Hashtable hs = lnlMB.getConstructedUrls();

            if (hs != null && !hs.isEmpty()) {
                for (Iterator iter = hs.entrySet().iterator();
                     iter.hasNext(); ) {
                    Map.Entry mapEntry = (Map.Entry) iter.next();
                    // Each table entry becomes one pop-up link, using the key as its label and the
                    // value as the URL, and opening in a resizable 850 by 820 window with menu and
                    // tool bars.
                    ServletAction linkOut =
                        new ServletAction((String) mapEntry.getKey(),
                                          (String) mapEntry.getValue(),
                                          "esm.action.lnl.tooltip",
                      "'width=850,height=820,menubar=yes,toolbar=yes," +
                  "resizable=yes,scrollbars=yes'");
                    actionsAdded.add(linkOut);
                }
            }
        } catch (Exception e) {
            // do nothing - continue
            tracer.warningESM(this,
                              "Could not determine Link and Launch links");
        }

        // Export is added at index 0 first. The collected actions are then inserted at positions 0
        // to n-1, which pushes Export and the history button after them. A managed host with one
        // link ends up as Scan Now, scan toggle, Unmanage, link, Export, history chart.
        outBox.addAction(Actions.EXPORT.getAction());
        if (isManaged && !type.equals("esm.common.assettype.switch")) {
            outBox.addAction(Actions.HISTORY_CHART_BUTTON.getAction());
        }

        // now add all collected actions in front of the others
        for (int i = 0; i < actionsAdded.size(); i++) {
            ActionBuilder builder = (ActionBuilder) actionsAdded.get(i);
            // The insert index follows the collection order, so Vector order becomes menu order.
            outBox.addAction(i, builder.getAction());
        }

        return outBox;
    }

    /**
     * Summary pages only ever offer Export at the top level, whatever the asset type.
     */
    public ActionSet getSummaryPageTopLevelActionSet() {
        ActionSet outBox = new ActionSet();

        outBox.addAction(Actions.EXPORT.getAction());

        return outBox;
    }

    /**
     * Picks one fixed bundle of row actions for the summary table by asset type. Switches match
     * the array, cluster, host and dbserver bundle minus the history chart. Disks and LUNs get
     * only alias and comparison chart. Volume groups, file systems and volumes add the history
     * chart to those. Any other type gets an empty set.
     */
    public ActionSet getSummaryPageActionTableActionSet() {


        ActionSet outBox = new com.sun.netstorage.mgmt.ui.framework.
                                    ActionSet();

        ActionBuilder[] actions = null;
        ActionBuilder[] crossArrayActions = new ActionBuilder[] {
            Actions.CREATE_ALIAS, Actions.COMPARISON_CHART_REDIRECT};
        ActionBuilder[] arrayClusterAndHostActions = new ActionBuilder[] {
            Actions.CREATE_ALIAS, Actions.MANAGE, Actions.SCAN_NOW,
            Actions.UNMANAGE, Actions.COMPARISON_CHART_REDIRECT,
            Actions.HISTORY_CHART_REDIRECT};
        ActionBuilder[] switchActions = new ActionBuilder[] {
            Actions.CREATE_ALIAS, Actions.MANAGE, Actions.SCAN_NOW,
            Actions.UNMANAGE, Actions.COMPARISON_CHART_REDIRECT};
        ActionBuilder[] trafficActions = new ActionBuilder[] {
            Actions.CREATE_ALIAS, Actions.COMPARISON_CHART_REDIRECT,
            Actions.HISTORY_CHART_REDIRECT};
        String assetType = (String) getPresentationTierContext().
            get("esmNavAssetType");

        if (assetType == null) {
            return outBox;
        } // return empty actionset in case of browser reload

        // Creating arrays containing action bundles than add as necessary,
        // because there isn't a filter in the framework for the summary
        // page action table.

         if ("esm.common.assettype.array".equals(assetType) ||
             "esm.common.assettype.cluster".equals(assetType) ||
             "esm.common.assettype.host".equals(assetType) ||
             "esm.common.assettype.dbserver".equals(assetType)) {
             actions = arrayClusterAndHostActions;
         } else if ("esm.common.assettype.switch".equals(assetType)) {
             actions = switchActions;
         } else if ("esm.common.assettype.disk".equals(assetType) ||
                     "esm.common.assettype.lun".equals(assetType)) {
             actions = crossArrayActions;
         } else if ("esm.common.assettype.volumegroup".equals(assetType) ||
                      "esm.common.assettype.filesystem".equals(assetType) ||
                      "esm.common.assettype.volume".equals(assetType)) {
             actions = trafficActions;
         } else {
             // An unrecognised asset type gets no table actions at all rather than a default
             // bundle.
             return outBox;
         }

         for (int i = 0; i < actions.length; i++) {
             outBox.addAction(i, actions[i].getAction());
         }

        return outBox;
    }

    /**
     * Handles the chosen action in a fixed order: chart redirects, then scan enable and disable,
     * then checks on the selected rows for every other action name. Each rejection returns a
     * message with a summary key and message type 0 instead of throwing. Only database errors
     * become warning-severity ModelBeanExceptions.
     */
    public FrameworkMessage executeAction() throws ModelBeanException {
        FrameworkContext frameworkContext = getPresentationTierContext();
        FrameworkMessage msg = new FrameworkMessage();
        Vector vec = context.getSelectedRowIdList();
        String assetSubType = (String) context.get("assetSubType");
        boolean isManaged = false;
        String assetType = (String) getPresentationTierContext().
            get("esmNavAssetType");
        String id = (String) getPresentationTierContext().
            get("esmNavAssetId");

        if (Actions.COMPARISON_CHART_REDIRECT.label.equals(context.
            getActionName())) {
            if (vec == null || vec.size() == 0) {
                msg.setSummary("esm.error.nothing.to.chart");
                msg.setDetail("esm.error.select.to.chart");
                msg.setMessageType(0);
                return msg;
            }

            // Up to 25 rows can be charted together; 26 or more is refused before the chart action
            // is set.
            if (vec.size() > 25) {
                msg.setSummary("esm.error.morethanenough.to.chart");
                msg.setDetail("esm.error.select.atmost.twentyfive.to.chart");
                msg.setMessageType(0);
                return msg;
            }

            // let's get this bad boy out of here.
            msg.setAction(Actions.COMPARISON_CHART.getAction());
            return msg;
        }

        if (Actions.HISTORY_CHART_REDIRECT.label.equals(context.
            getActionName())) {
            // The history chart needs at least one selected row, but unlike the comparison chart
            // it has no upper limit.
            if (vec == null || vec.size() == 0) {
                msg.setSummary("esm.error.nothing.to.chart");
                msg.setDetail("esm.error.select.to.chart");
                msg.setMessageType(0);
                return msg;
            }

            // let's get this bad boy out of here.
            msg.setAction(Actions.HISTORY_CHART.getAction());
            return msg;
        }

        // Enable and disable both run the same job with the asset id. Only the Boolean under the
        // key "boolean" differs: true here, false in the branch below.
        if (Actions.ENABLE_SCAN.label.equals(context.getActionName())) {
            Hashtable parms = new Hashtable();
            parms.put("esmNavAssetId", id);
            parms.put("boolean", new Boolean(true));
            ESMUIHelper helper = new ESMUIHelper();
            msg = helper.callJob(frameworkContext,
                              "esm.ui.ACIEnableScanTask",
                              parms);

            // reload this page w/o query string
            Action a = new Action();
            Target t = new Target();
            t.setType(TargetTypeType.PAGE);
            t.setContent("esm.page.reportdetail");
            a.setTarget(t);
            msg.setAction(a);
            // The job's summary text is moved into the detail, and the summary is replaced by a
            // label key that names which job ran.
            msg.setDetail(msg.getSummary());
            msg.setSummary("esm.jobs.type.enableScan");
            return msg;
        }

        if (Actions.DISABLE_SCAN.label.equals(context.getActionName())) {
            Hashtable parms = new Hashtable();
            parms.put("esmNavAssetId", id);
            parms.put("boolean", new Boolean(false));
            ESMUIHelper helper = new ESMUIHelper();

            msg = helper.callJob(frameworkContext,
                              "esm.ui.ACIEnableScanTask",
                              parms);

            // reload this page w/o query string
            Action a = new Action();
            Target t = new Target();
            t.setType(TargetTypeType.PAGE);
            t.setContent("esm.page.reportdetail");
            a.setTarget(t);
            msg.setAction(a);
            msg.setDetail(msg.getSummary());
            msg.setSummary("esm.jobs.type.disableScan");
            return msg;
        }

        // Reached for every action name not handled above. A non-empty selection is required, and
        // every check below can end the call early with an error message.
        if (vec != null && vec.size() != 0) {
            // A subtype passed in the context is used as is; it is only derived from the selected
            // rows when absent.
            if (assetSubType == null) {
                try {
                    ESMCheckTypeModelBean modelBean = new ESMCheckTypeModelBean();
                    assetSubType = modelBean.performCheck(vec);
                    tracer.infoESM(this,
                                   "Checking subtype: " + assetSubType);
                } catch (DelphiException d) {
                    tracer.warningESM(this,
                                      "esm.error.checking.subtype.in.database");
                    ModelBeanException e =
                        new ModelBeanException("esm.error.checking.subtype.in.database");
                    e.setSeverity(ModelBeanException.Severity.WARNING);
                    e.initCause(d);
                    throw e;
                }
            }

            // now check to see if these elements are already managed
            for (int i = 0; i < vec.size(); i++) {
                String ESMOP = (String) vec.get(i);
                isManaged = isManaged(ESMOP);
                if (isManaged) {
                    msg.setSummary("esm.error.check.manage.state");
                    msg.setMessageType(0);
                    return msg;
                }
            }

            // Hosts that belong to a cluster are refused. clusterMemberCheck returns the string
            // "TRUE" for that case, and its "errorFlag" result cannot occur here because the
            // selection is known to be non-empty.
            if (assetType.equals("esm.common.assettype.host")) {
                try {
                    String clusterMember;
                    clusterMember = clusterMemberCheck(vec);
                    if (clusterMember.equals("TRUE")) {
                        msg.setSummary("esm.error.check.manage.clustermember");
                        msg.setMessageType(0);
                        return msg;
                    }
                } catch (DelphiException d) {
                    tracer.warningESM(this, d.getMessage());
                    ModelBeanException e = new ModelBeanException(d.getMessage());
                    e.setSeverity(ModelBeanException.Severity.WARNING);
                    e.initCause(d);
                    throw e;
                }
            }

            tracer.infoESM(this, "Action Name: " + context.getActionName());
            // we will disable the manage action if the actionSubtype is errorFlag
            // and the asset type is array
            if (Actions.MANAGE.label.equals(context.getActionName())) {
                if ("esm.common.assettype.array".equals(assetType) &&
                    "errorFlag".equals(assetSubType)) {
                    msg.setSummary("esm.error.check.subtype");
                    msg.setMessageType(0);
                    return msg;
                } else if ("esm.common.assettype.switch".equals(assetType) &&
                    (vec.size() > 1)) {
                    msg.setSummary("esm.error.check.num.selected.switch");
                    msg.setMessageType(0);
                    return msg;
                }
                msg.setAction(Actions.MANAGE_WIZARD.getAction());
            }
        } else {
            msg.setSummary("esm.error.must.select.asset");
            msg.setMessageType(0);
            return msg;
        }

        tracer.warningESM(this, "MESSAGE: " + msg.toString());
        return msg;
    }

    /**
     * Opens a fresh Delphi for one ESMOP, stores its configured-scan associations in confScans and
     * derives the result in two steps. A scan count above zero gives true, but once the instance
     * loads, ManagementState decides alone. With value 1 and two scans the result is false; with
     * value 2 and no scans it is true. The connection is closed in finally, and close errors are
     * ignored.
     */
    private boolean isManaged(String esmop) throws ModelBeanException {
        boolean isManaged = false;
        Delphi d = new Delphi(true);
        try {
            DataBean db = BaseDataBean.parseESMOP(esmop, d);

            confScans = db.getAssociations(
                "StorEdge_RM_ConfiguredScan",
                "Target", null, true, false);

            if (confScans.length > 0) {
                isManaged = true;
            } else {
                isManaged = false;
            }

            Object test = db.getInstance();
            // NPE PROTECTION
            if (null != test) {
                // When the instance loaded, this comparison fully replaces the scan-count result
                // computed above.
                if (((Short) db.getProperty("ManagementState")).shortValue() !=
                    1) {
                    isManaged = true;
                } else {
                    isManaged = false;
                }
            }

           } catch (DelphiException d2) {
               tracer.warningESM(this,
                                 "esm.error.checking.manage.state.database");
               ModelBeanException e = new ModelBeanException
                   ("esm.error.checking.manage.state.database");
               e.initCause(d2);
               e.setSeverity(ModelBeanException.Severity.WARNING);
               throw e;
           } finally {
               try {
                   d.disconnectFromDatabase();
               } catch (DelphiException d3) {}
           }
        return isManaged;
    }

    /**
     * This method will determine if a host is part of a Cluster.
     *
     * @param esmops <code>a vector</code> - vector of esmops to check
     *
     * @return <code>String</code> - return TRUE if part of a cluster and FALSE
     *         if it is not, or errorFlag if no esmops were passed in.
     *
     * @throws DelphiException in case of database access failure.
     */
    private String clusterMemberCheck(Vector esmops) throws DelphiException {
        if (esmops.size() < 1) {
            tracer.infoESM(this, "No ESMOPs passed in to check.");
            return ("errorFlag");
        }

        Delphi delphi = new Delphi();
        DataBean dataBean = null;
        boolean cluster = false;

        try {
            delphi.connectToDatabase();

            // check for a cluster
            for (int i = 0; i < esmops.size(); i++) {
                String id = (String) esmops.get(i);
                // see what we have
                dataBean = BaseDataBean.parseESMOP(id, delphi);
                // The instance is loaded before the association queries below use this bean as
                // their antecedent or dependent.
                dataBean.getInstance();
                if (dataBean instanceof ManagedElement) {
                    RM_ParticipatingCS participating = new RM_ParticipatingCS(delphi);
                    participating.setAntecedent((ManagedElement) dataBean);
                    DataBean elements[] = participating.getMultipleInstances();

                    // A match on either association is enough; the loop breaks at once without
                    // checking the remaining ESMOPs.
                    if (elements.length > 0) {
                        cluster = true;
                        break;
                    }
                }

                if (dataBean instanceof ManagedElement) {
                    // see if we're in a cluster
                    HostingCS host = new HostingCS(delphi);
                    host.setDependent((ManagedElement) dataBean);
                    DataBean entries[] = host.getMultipleInstances();

                    if (entries.length > 0) {
                        cluster = true;
                        break;
                    }
                }
            }

            if (cluster) {
                tracer.infoESM(this, "Returning TRUE.");
                return "TRUE";
            } else {
                tracer.infoESM(this, "Returning FALSE.");
                return "FALSE";
            }
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException d) {}
        }
    }
}
