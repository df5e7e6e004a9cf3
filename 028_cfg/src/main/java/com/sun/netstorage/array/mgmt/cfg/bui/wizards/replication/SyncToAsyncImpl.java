/*
 * Drives a three-page wizard that switches an existing replication set or group to asynchronous
 * mode. nextStep stores the queue settings from page "1" and the chosen storage pool from page "2"
 * in instance fields. It also copies them into the wizard model so the summary page can show them.
 * finishStep builds a Properties map from those fields and hands it to the replication manager's
 * modify call, aimed at the set or group found in the model's default context. Results are
 * recorded on the inherited transaction, and every return value is true.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Size;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.math.BigInteger;
import java.util.Properties;

public class SyncToAsyncImpl extends SEWizardImpl {

    // tell modelmgr who to instantiate for model
    public static final String MODELNAME = "SyncToAsyncWizard_ModelName";
    public static final String IMPLNAME = "SyncToAsyncWizard_ImplName";

    /**
     * Resource keys for the summary that finishStep or failFinish records on the transaction.
     */
    private static String SUCCESS_SUMMARY =
        "se6x20ui.wizards.replication.synctoasync.success";
    private static String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.replication.synctoasync.failed";

    /**
     * Page ids that nextStep compares with WizardEvent.getPageId(); any other id, such as the
     * summary page's, falls through with nothing processed.
     */
    static final String ASYNCQ_PROPS_PAGE = "1";
    static final String ASYNCQ_SELECT_PAGE = "2";

    /**
     * Byte count sent as QUEUESIZE. It stays zero unless the properties page supplies both a
     * number and a unit that parse, and zero is what finishStep treats as the default size.
     */
    private BigInteger m_q_size = BigInteger.ZERO;
    /**
     * Raw text from the properties page, converted only in finishStep; each stays null until that
     * page supplies a value for it.
     */
    private String m_q_blocksPending = null;
    private String m_q_writesWaiting = null;
    private String m_q_fullAction = null;
    private String m_q_domain = null;
    /**
     * Name and domain from the first selected row of the pool table; finishStep resolves the pool
     * from this pair.
     */
    private String m_q_pool = null;

    /**
     * Return a wizard model
     *
     * @param fwdViewBeanName  View bean name to forward to.
     *                         The form to be displayed after
     *                         successful wizard finish
     * @param implName         Wizard implementation name (IMPLNAME)
     * @param modelName        Wizard model interface named as seen by
     *                         the views (MODELNAME)
     */
    public static CCWizardWindowModel getWizardWindowModel(
        String fwdViewBeanName,
        String implName,
        String modelName) {

        // Delegates to the shared SEWizardImpl factory with this wizard's title key and fully
        // qualified class name, then records the view-facing model name under MODELNAME.
        CCWizardWindowModel wizardModel =  SEWizardImpl.getWizardWindowModel(
            implName,
            "se6x20ui.wizards.replication.SyncToAsync.Title",
            "com.sun.netstorage.array.mgmt.cfg.bui."
                +"wizards.replication.SyncToAsyncImpl", fwdViewBeanName);

        // Bind model name (name seen by the views).
        wizardModel.setValue(MODELNAME, modelName);

        return wizardModel;
    }


    /**
     * static creation method to avoid timing problems associated with
     * using inner classes in a wizard page.
     */
    public static WizardInterface
        create(RequestContext requestContext) {

        return new SyncToAsyncImpl(requestContext);
    }

    public SyncToAsyncImpl(RequestContext r) {

        super(r, MODELNAME);

        // Runs after super() because initializeWizard reads and writes the inherited wizardModel.
        initializeWizard();
    }

    public String getNextPageId(String currPageId) {

        Trace.methodBegin(this, "getNextPageId");
        // Maps the page id to an index and reads only column 0 of the inherited nextPages table,
        // so each page has exactly one successor here.
        int page = pageIdToPage(currPageId);
        String nextPageId = Integer.toString(nextPages[page][0]);
        return nextPageId;
    }

    public String[] getFutureSteps(String pageId) {
        // not yet implemented
        return new String[0];
    }

    public boolean nextStep(WizardEvent wizardEvent) {

        // Only the two data-entry pages need processing; their handlers copy form values into
        // fields before the wizard moves on.
        if (wizardEvent.getPageId().equals(ASYNCQ_PROPS_PAGE)) {
            processAsyncQueuePropsPage(wizardEvent);
        }

        else if (wizardEvent.getPageId().equals(ASYNCQ_SELECT_PAGE)) {
            processAsyncQueueSelectPage(wizardEvent);
        }

        // Errors inside the handlers are only traced, so moving to the next page is never blocked
        // from here.
        return true;
    }

    public boolean finishStep(WizardEvent wizardEvent) {

        Trace.methodBegin(this, "finishStep");

        // Both managers must be initialised with the same config context before the pool lookup
        // and the modify call below.
        ManageReplicationServicesEnt1Interface repMgr =
            (ManageReplicationServicesEnt1Interface) ManageDataServicesFactory.getReplicationServicesManager();
        ManageStoragePoolsInterface poolMgr = ManageStoragePoolsFactory.getManager();

        // An init failure is traced and reported as a failed operation; nothing below runs.
        try {
            ConfigContext context = UIUtil.getConfigContext();
            repMgr.init(context, null, null);
            poolMgr.init(context, null);
        } catch (ConfigMgmtException cex) {
            Trace.verbose(this, "finishStep",
                "Error getting factory services");
            return failFinish();
        }

        Properties props = new Properties();

        // set up the parameters based on user selection
        try {
            // asynchronous mode
            props.put("MODE",
                      new Integer(2));

            // The block count is parsed with new BigInteger, which throws NullPointerException on
            // a null string; the writes-waiting value uses new Integer, which throws
            // NumberFormatException on null. Both are caught below.
            Trace.verbose(this, "finishStep",
                "Settig QUEUEBLOCKCOUNT to:"+m_q_blocksPending);
            // Throws if the props page was never processed with a value (null) or the text is not
            // an integer; the catches below then report failure without modifying.
            props.put("QUEUEBLOCKCOUNT",
                      new BigInteger(this.m_q_blocksPending));

            Trace.verbose(this, "finishStep",
                "Settig QUEUETIME to:"+m_q_writesWaiting);
            props.put("QUEUETIME",
                      new Integer(this.m_q_writesWaiting));

            // A null m_q_fullAction throws NullPointerException, which is caught below. BLOCK maps
            // to 1 and SCORE to 2. Any other value leaves QUEUEACTION out of the map.
            if (m_q_fullAction.equals(CreateRepSetPage4View.QUEUE_FULL_BLOCK)) {
                Trace.verbose(this, "finishStep","Settig QUEUEACTION to: BLOCK");
                props.put("QUEUEACTION",
                          new Integer(1));
            }

            else if(m_q_fullAction.equals(CreateRepSetPage4View.QUEUE_FULL_SCORE)) {
                Trace.verbose(this, "finishStep","Settig QUEUEACTION to: SCOREBOARD");
                props.put("QUEUEACTION",
                          new Integer(2));
            }

            // The pool must resolve from the name and domain saved on the selection page. A null
            // result, a ConfigMgmtException or an ItemNotFoundException each end in failFinish
            // before any modify is attempted.
            StoragePoolInterface pool =
                poolMgr.getItemByName(this.m_q_pool, this.m_q_domain);

            if (pool != null) {
                Trace.verbose(this, "finishStep",
                    "Setting ASYNC_QUEUE to instance of pool named: "+m_q_pool);
                props.put("ASYNCQUEUE", pool);
            }

            else {
                Trace.error(this, "finishStep",
                    "Didn't get instance of pool named: "+m_q_pool);
                return failFinish();
            }
        } catch (NumberFormatException nfe) {
            Trace.error(this, "finishStep, Async Queue Properties", nfe);
            return failFinish();
        } catch (NullPointerException npe) {
            Trace.error(this, "finishStep, Async Queue Properties", npe);
            return failFinish();
        } catch (ConfigMgmtException cex) {
            Trace.error(this,"finishStep, Async Queue Storage Pool", cex);
            return failFinish();
        } catch (ItemNotFoundException infe) {
            Trace.error(this,"finishStep, Async Queue Storage Pool", infe);
            return failFinish();
        }

        RequestManager.getSession();

        // could be either
        ReplicationSetEnt1Interface repSet =
            (ReplicationSetEnt1Interface)wizardModel.getDefaultContextValue(
                "WIZARD_REPSET_HANDLE");

        // repSet takes precedence; the group handle is used only when no set handle is present.
        ReplicationGroupEnt1Interface repGrp =
             (ReplicationGroupEnt1Interface)wizardModel.getDefaultContextValue(
                "WIZARD_REPGRP_HANDLE");

        // Compare the requested size with the current size on the repSet/
        // repGrp. If they match, use the exact existing value for modify;
        // otherwise use the requested size.
        try {
            // These are the raw number and unit strings saved by processAsyncQueuePropsPage. If
            // they are null, neither equals check below can match, so m_q_size is sent as
            // computed.
            String reqestedQSizeValue = (String) wizardModel.getValue("QSizeNum");
            String reqestedQSizeUnitMx = (String) wizardModel.getValue("QSizeUnitMx");

            if (repSet != null) {
                BigInteger currentQSize = repSet.getAsyncQueueSize();
                // Suppose the set already has a non-zero queue, and its display value and unit
                // string equal the ones left in the form. Then the stored byte count itself is
                // sent, not the count recomputed from the displayed text, so an untouched size
                // goes back byte for byte.
                if (!currentQSize.equals(BigInteger.ZERO)) { // it's not the default
                    Size initialQSize = SizeConvert.bytesStringToDisplayValue(
                                currentQSize.toString());
                    String initialQSizeValue = initialQSize.getValue().toString();
                    String initialQSizeUnitMx = initialQSize.getUnitMultiplier().toString();
                    if (initialQSizeValue.equals(reqestedQSizeValue) &&
                        initialQSizeUnitMx.equals(reqestedQSizeUnitMx)) {
                        m_q_size = currentQSize;
                    }
                }
                props.put("QUEUESIZE", m_q_size);
                repMgr.modify(repSet, props);
            } else {
                // Same size check as for a set, applied to the group's current queue.
                BigInteger currentQSize = repGrp.getAsyncQueueSize();
                if (!currentQSize.equals(BigInteger.ZERO)) { // it's not the default
                    Size initialQSize = SizeConvert.bytesStringToDisplayValue(
                                currentQSize.toString());
                    String initialQSizeValue = initialQSize.getValue().toString();
                    String initialQSizeUnitMx = initialQSize.getUnitMultiplier().toString();
                    if (initialQSizeValue.equals(reqestedQSizeValue) &&
                        initialQSizeUnitMx.equals(reqestedQSizeUnitMx)) {
                        m_q_size = currentQSize;
                    }
                }
                props.put("QUEUESIZE",m_q_size);
                repMgr.modify(repGrp, props);
            }

            // Reached only when the queue properties were parsed and the pool was found above.
            transaction.setSummary(SUCCESS_SUMMARY);
            transaction.addSuccessfulOperation(SUCCESS_SUMMARY);
            Trace.verbose(this, "finishStep", SUCCESS_SUMMARY);
        } catch (ConfigMgmtException cex) {
            // A modify failure is recorded the same way failFinish records one, and the exception
            // is also traced.
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            Trace.error(this, "finishStep", "Error changing mode to async");
            Trace.error(this, "finishStep", cex);
        }

        return true;
    }

    /**
     * Records the failure summary and one failed operation. It returns true so finishStep can
     * return its result directly.
     */
    private boolean failFinish() {
        transaction.setSummary(FAILURE_SUMMARY);
        transaction.addFailedOperation();
        return true;
    }

    private void initializeWizard() {

        // Copies the per-page tables from SyncToAsyncWizardData into inherited fields, then calls
        // initializePages with the page count.
        wizardName = "SyncToAsyncImpl";

        wizardTitle = "se6x20ui.wizards.replication.SyncToAsync.Title";

        pageClass = SyncToAsyncWizardData.pageClass;

        stepText = SyncToAsyncWizardData.stepText;

        pageTitle = SyncToAsyncWizardData.pageTitle;

        stepHelp = SyncToAsyncWizardData.stepHelp;

        stepInstruction = SyncToAsyncWizardData.stepInstruction;

        initializePages(SyncToAsyncWizardData.totalPages);

        // keep the domain name in the wizard model
        String domainName = (String)wizardModel.getDefaultContextValue(
            "WIZARD_DOMAIN_NAME");

        wizardModel.setValue("DOMAIN_NAME", domainName);
    }

    private boolean processAsyncQueuePropsPage(WizardEvent wizardEvent) {

        Trace.methodBegin(this, "processRepPropertiesPage");

        String q_blocksPending = null;
        String q_writesWaiting = null;
        String q_fullAction = null;
        String q_sizeNum = null;
        String q_sizeUnitMx = null;

        // A value is null when its field is absent from the model. Only non-null values overwrite
        // the stored fields, so earlier entries survive a partial submit.
        q_blocksPending = (String)wizardModel.getValue("BlocksPendingField");
        q_writesWaiting = (String)wizardModel.getValue("WritesWaitingField");
        q_fullAction = (String)wizardModel.getValue("QueueFullValue");
        q_sizeNum = (String)wizardModel.getValue("AsyncQSizeField");
        q_sizeUnitMx = (String)wizardModel.getValue("AsyncQSizeMenu");

        // tmp values
        if (q_blocksPending != null) {
            this.m_q_blocksPending = q_blocksPending;
            wizardModel.setValue("QBlocksPending", this.m_q_blocksPending);
            // Summary text comes from a resource key with the block count substituted in.
            wizardModel.setValue(SyncToAsyncSummaryPageView.CHILD_QFULL_MORETHANBLOCKS_FIELD,
                UIUtil.getBUIString1Subst("se6x20ui.wizards.replication.CreateRepSetSummaryPage.QFullBlocksValue",
                    this.m_q_blocksPending));
        }
        if (q_writesWaiting != null) {
            this.m_q_writesWaiting = q_writesWaiting;
            wizardModel.setValue("QWritesWaiting", this.m_q_writesWaiting);
            wizardModel.setValue(SyncToAsyncSummaryPageView.CHILD_QFULL_MORETHANSECONDS_FIELD,
                UIUtil.getBUIString1Subst("se6x20ui.wizards.replication.CreateRepSetSummaryPage.QFullSecondsValue",
                    this.m_q_writesWaiting));
        }
        if (q_fullAction != null) {
            this.m_q_fullAction = q_fullAction;
            wizardModel.setValue("QFullAction", this.m_q_fullAction);
            // The policy field receives a resource key formed by appending the raw action value.
            wizardModel.setValue(SyncToAsyncSummaryPageView.CHILD_QFULL_POLICY_FIELD,
                "se6920ui.reports.repSets.asyncQfullAction."+this.m_q_fullAction);
        }
        // The size changes only when both number and unit are present. The raw strings are saved
        // before parsing, so they stay in the model even when parsing fails and m_q_size falls
        // back to zero.
        if ((q_sizeNum != null) && (q_sizeUnitMx != null)) {
            try {
                // keep the elements as selected by the user; for table paint
                wizardModel.setValue("QSizeNum", q_sizeNum);
                wizardModel.setValue("QSizeUnitMx", q_sizeUnitMx);
                // convert to BigInteger
                this.m_q_size = UIUtil.getUISizeEditValue(q_sizeNum, q_sizeUnitMx);
                // set in wizard model for summary screen
                wizardModel.setValue(SyncToAsyncSummaryPageView.CHILD_QSIZE_FIELD,
                    q_sizeNum+" "+UIUtil.getMultiplierSuffix(q_sizeUnitMx));
            } catch (NumberFormatException nfe) {
                Trace.error(this, "processAsyncQueuePropsPage",
                    "Error parsing async Q size, reverting to default");
                this.m_q_size = BigInteger.ZERO;
            }
        }

        return true;
    }

    private boolean processAsyncQueueSelectPage(WizardEvent wizardEvent) {

        // Requires the event's view to be a CreateRepSetPage5View with a StoragePoolsSummaryView
        // child. These casts run before the try block.
        StoragePoolsSummaryView pView = (StoragePoolsSummaryView)
            ((CreateRepSetPage5View)wizardEvent.getView()).getChild(
                "StoragePoolsSummaryView");

        CCActionTable listTable = (CCActionTable)pView.getChild("StoragePoolsSummaryTable");

        try {
            listTable.restoreStateData(); // rehydrates, not just readStateData()
            StoragePoolsSummaryModel tblModel =
                (StoragePoolsSummaryModel)listTable.getModel();

            // there should be only one selected row; only the first is used
            Integer[] selectedRows = tblModel.getSelectedRows();
            Trace.verbose(this, "processAsyncQueueSelectPage", "["+selectedRows.length+
                "] rows were selected");

            // With no selected row, m_q_pool and m_q_domain keep their previous values, which are
            // null if no row was ever chosen.
            int i = 0;
            if (i < selectedRows.length) {
                int row = selectedRows[i].intValue();

                // The row index must be set first so that both hidden columns are read from the
                // selected row.
                tblModel.setRowIndex(row);

                this.m_q_pool = (String) tblModel.getValue("HiddenName");
                this.m_q_domain = (String) tblModel.getValue("HiddenDomain");

                Trace.verbose(this, "processAsyncQueueSelectPage", "POOL_SELECTION: name=" +
                    m_q_pool + "; Domain=" + m_q_domain);

                // Populate the wizard summary
                wizardModel.setValue(SyncToAsyncSummaryPageView.CHILD_ASYNCQ_POOL_FIELD, this.m_q_pool);
            }

        } catch (Exception e) {
            // Any failure here is traced and swallowed, leaving the pool fields as they were.
            Trace.error(this, "processAsyncQueueSelectPage", e);
        }

        return true;
    }
}
