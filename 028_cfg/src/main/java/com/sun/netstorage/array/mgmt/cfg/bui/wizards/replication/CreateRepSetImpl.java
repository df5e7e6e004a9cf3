/*
 * Drives a multi-page wizard that gathers the settings for a new replication set on the local
 * volume passed in through the wizard context, then asks the replication services manager to
 * create it. The framework calls nextStep after each page, and nextStep dispatches by page id to a
 * processor that copies form values into the m_ fields and writes display labels back into the
 * wizard model. getNextPageId reads those same fields to skip pages: the async queue pages in sync
 * mode, and the properties path once an existing group has been chosen. finishStep runs last. It
 * turns the fields into a property set, checks the required items and records success or failure
 * in the transaction.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Properties;

import javax.servlet.http.HttpSession;

public class CreateRepSetImpl extends SEWizardImpl {
    /**
     * Key under which getWizardWindowModel stores the caller's model name, and the model name
     * passed to the superclass constructor.
     */
    public static final String MODELNAME = "CreateRepSetWizard_ModelName";
    public static final String IMPLNAME = "CreateRepSetWizard_ImplName";
    /**
     * Resource key used for both the transaction summary and the successful-operation entry when
     * creation succeeds.
     */
    private static String SUCCESS_SUMMARY =
        "se6x20ui.wizards.replication.CreateRepSet.success";
    private static String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.replication.CreateRepSet.failed";
    /**
     * Literal text, not a resource key; finishStep appends the comma-separated list of missing
     * items to it.
     */
    private static String MISSING_SUMMARY =
        "Create Replication Set Failed, Missing: ";
    /**
     * Page ids are strings because the framework hands pageId in as a string; nextStep and
     * getNextPageId compare against these with equals.
     */
    static final String REMOTE_VOL_PAGE = "1";
    static final String REP_GRP_DECISION_PAGE = "2";
    static final String REP_PROPERTIES_PAGE = "3";
    static final String ASYNCQ_PROPS_PAGE = "4";
    static final String ASYNCQ_SELECT_PAGE = "5";
    static final String BITMAP_SELECT_PAGE = "6";

    /**
     * Taken from the wizard context in initializeWizard and never replaced; finishStep treats null
     * as a missing required item.
     */
    private StorageVolumeInterface m_LocalVolume = null;

    // wizard data
    private String     m_RepPeer = null;         // remote peer WWN

    // group decision: "1" = none, "2" = use existing, "3" = create new
    private String     m_RepGrpDecision = "1";
    private String     m_RepGrpNewName = null;   // name for a new rep. group
    private String     m_RepGrpNewDesc = null;   // description for new rep group
    /**
     * Set only when an existing group loads successfully; a non-null m_RepGrpUseName is what makes
     * getNextPageId jump past the properties pages.
     */
    private ReplicationGroupEnt1Interface m_RepGrpUse = null;
    private String     m_RepGrpUseName = null;

    /**
     * Role and mode hold the CreateRepSetPage3View constants, not numbers; finishStep maps them to
     * the numeric codes the manager expects.
     */
    private String     m_role = null;
    private String     m_mode = null;
    private String     m_priority = null;
    private boolean    m_snapBeforeSync = false;
    private boolean    m_snapWithPrimary = false;
    private boolean    m_autoSynchronize = false;

    /**
     * Stays zero unless the async queue props page yields a parsable size, and is passed as-is to
     * createReplicationParameters.
     */
    private BigInteger  m_q_size = BigInteger.ZERO;
    /**
     * Kept as strings so they can be redisplayed; finishStep parses them and marks them missing if
     * parsing fails.
     */
    private String     m_q_blocksPending = null;
    private String     m_q_writesWaiting = null;
    private String     m_q_fullAction = null;
    /**
     * Pool name and domain of the first selected row on the async queue select page, later
     * resolved to a pool object by getItemByName.
     */
    private String     m_q_domain = null;
    private String     m_q_pool = null;

    private String     m_RemoteVolume = null;   // remote volume WWN
    private String     m_bitmap_domain = null; // storage domain for bitmap vol
    private String     m_bitmap_pool = null;    // storage pool for bitmap vol

    /**
     * Builds the window model for this wizard.
     */
    public static CCWizardWindowModel getWizardWindowModel(
        String fwdViewBeanName, String implName, String modelName
    ) {
        // The superclass builds the common window model; the implementation class name is passed
        // as a string, so it must stay fully qualified and match this class if the class is moved
        // or renamed.
        CCWizardWindowModel model = SEWizardImpl.getWizardWindowModel(
            implName,
            "se6x20ui.wizards.replication.CreateRepSet.Title",
            // implementation class must be FULLY QUALIFIED
      "com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.CreateRepSetImpl",
            fwdViewBeanName
        );

        model.setValue (CreateRepSetImpl.MODELNAME, modelName);

        // Recorded as a string flag on the model for the wizard framework to read.
        model.setValue("wizPassPageSession", "false");
        return(model);
    }

    /**
     * Factory entry point matching the framework's create(RequestContext) signature; each call
     * builds a fresh instance with default field values.
     */
    public static WizardInterface create(RequestContext requestContext) {
        return new CreateRepSetImpl(requestContext);
    }

    public CreateRepSetImpl(RequestContext requestContext) {
        // The superclass must run first so that wizardModel exists before initializeWizard reads
        // the context volume from it.
        super(requestContext, CreateRepSetImpl.MODELNAME);

        // set up the pages and the wizard data
        initializeWizard();
    }

    /**
     * This method is responsible for specifying the next page in the wizard.
     * @param pageId The current page's ID
     * @return The next page's ID
     */
    public String getNextPageId(String pageId) {
        Trace.methodBegin(this,"getNextPageId");
        // Starts from the default successor in column 0 of the nextPages row for the current page,
        // then overrides it for the two branch points below.
        String nextPageId = null;
        int page = pageIdToPage(pageId);
        int nextPage;

        nextPageId = Integer.toString(nextPages[page][0]);

        // skip asyncQ pages if user selected Sync
        if (pageId.equals(REP_PROPERTIES_PAGE)) {
            // In sync mode, the row two past the current one is used instead, so neither async
            // queue page is shown; m_mode was set by processRepPropertiesPage on the same page,
            // since nextStep runs before navigation.
            if (m_mode.equals(CreateRepSetPage3View.MODE_SYNC)) {
                nextPage = page+2;  // SKIP async Q pages
                nextPageId = Integer.toString(nextPages[nextPage][0]);
            }
        } else if (pageId.equals(REP_GRP_DECISION_PAGE)) {
            // Only a successfully loaded existing group sets this name, so a failed lookup falls
            // back to the normal path and the user still sees the properties page.
            if (m_RepGrpUseName != null) {
                // rep set group has been selected
                nextPage = page+3;  // SKIP properties page
                // Uses the row three past the current one, because role, mode, priority and queue
                // settings were already copied from the chosen group.
                nextPageId = Integer.toString(nextPages[nextPage][0]);
            }
        }
        return nextPageId;
    }

    /**
     * Future steps are not tracked by this wizard.
     * @param currentPageId
     * @return Empty array.
     */
    public String[] getFutureSteps(String currentPageId) {
        return new String[0];
    }

    /**
     * This method is intended for intermediate processing between pages.
     * @param wizardEvent
     * @return Always true.
     */
    public boolean nextStep(WizardEvent wizardEvent) {
        // Only one branch runs per event, and each processor returns true, so navigation is never
        // blocked here; validation is deferred to finishStep.
        if (wizardEvent.getPageId().equals(REP_GRP_DECISION_PAGE)) {
            processRepGroupDecisionPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(REP_PROPERTIES_PAGE)) {
            processRepPropertiesPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(ASYNCQ_PROPS_PAGE)) {
            processAsyncQueuePropsPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(ASYNCQ_SELECT_PAGE)) {
            processAsyncQueueSelectPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(REMOTE_VOL_PAGE)) {
            processRemoteVolumePage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(BITMAP_SELECT_PAGE)) {
            processBitmapSelectPage(wizardEvent);
        }

        return true;
    }

    /**
     * <p>finishStep_
     *
     *    Creates the replication set from the collected wizard data and
     *    records the outcome in the transaction.
     * @param wizardEvent
     * @return boolean
     *        always true
     */
    public boolean finishStep(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "finishStep");

        // Every accepted setting goes into props under a fixed key, and the manager's create call
        // receives the whole set at once.
        Properties props = new Properties();
        boolean haveRequiredParams = true;
        // Each missing item appends "Name, ", so with no peer and no valid role this ends as
        // "Remote Peer WWN, Role, " including the trailing separator.
        String missingRequiredParams = "";

        ReplicationGroupInterface replicationGroup = null;
        ReplicationParametersEnt1Interface replicationParams = null;
        StoragePoolInterface pool = null;

        // The ConfigContext is read from the HTTP session here, whereas
        // processRepGroupDecisionPage obtains it through UIUtil.getConfigContext.
        HttpSession session = RequestManager.getSession();
        ConfigContext context =
            (ConfigContext)session.getAttribute("ConfigContext");

        ManageReplicationServicesEnt1Interface repMgr =
        (ManageReplicationServicesEnt1Interface)
        ManageDataServicesFactory.getReplicationServicesManager();

        ManageStoragePoolsInterface mgr =
            ManageStoragePoolsFactory.getManager();

        // An init failure is recorded as a failed operation and no lookup or create is attempted.
        try {
            // Both managers must be initialised before any lookup; a failure returns at once with
            // a failed operation and the generic failure summary.
            repMgr.init(context, null, null);
            mgr.init(context, null);
        } catch (ConfigMgmtException cex ) {
            Trace.verbose(
                this, "finishStep",
                "Error getting factory services"
            );
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation();
            return true;
        }

        // set minimum properties
        if (m_LocalVolume != null) {
            props.put("LOCALVOLUME",
            m_LocalVolume);
        } else {
            haveRequiredParams = false;
            missingRequiredParams += "Local Volume, ";
        }
        if (m_RepPeer != null) {
            props.put("REMOTEPEERWWN",
            m_RepPeer);
        } else {
            haveRequiredParams = false;
            missingRequiredParams += "Remote Peer WWN, ";
        }
        if (m_RemoteVolume != null) {
            // The property key is spelled exactly as shown, so any reader of props has to use this
            // same key.
            props.put("REMOVEVOLUMEWWN",
            m_RemoteVolume);
        } else {
            haveRequiredParams = false;
            missingRequiredParams += "Remote Volume WWN, ";
        }
        // The pool is looked up only when a bitmap pool row was selected. Lookup errors are logged
        // and not rethrown; in every failing case, including a null result, the containsKey check
        // below reports the bitmap pool as missing.
        if (m_bitmap_pool != null && m_bitmap_domain != null) {
            try {
                pool = mgr.getItemByName(m_bitmap_pool, m_bitmap_domain);
                if (pool != null) {
                    props.put(
                        "BITMAPPOOL",
                        pool
                    );
                }
                // Cleared so that the later async queue branch cannot mistake the bitmap pool for
                // its own lookup result.
                pool = null;
            } catch (ConfigMgmtException cex ) {
                Trace.error(this, "finishStep, bitmap storage pool", cex);
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "finishStep, bitmap storage pool", infe);
            }
        }
        if (!props.containsKey("BITMAPPOOL")) {
            haveRequiredParams = false;
            missingRequiredParams += "Bitmap Storage Pool, ";
        }
        // check for selected replication group
        if (m_RepGrpDecision.equals("2") ) {
            Trace.verbose(this, "finishStep",
                "Set for use existing Consistency Group, Name: " +
                m_RepGrpUseName);
            // If the group failed to load, processRepGroupDecisionPage already reset the decision
            // to "1", so this branch does not see a null group from that failure.
            props.put("REPLICATIONGROUP",
            m_RepGrpUse);
        } else if (m_RepGrpDecision.equals("3")) {
            Trace.verbose(this, "finishStep",
                          "Set for new Consistency Group, Name: " +
                          m_RepGrpNewName + ", description: " + m_RepGrpNewDesc);
            props.put("GROUPNAME",
            m_RepGrpNewName);
            props.put("GROUPDESCRIPTION",
            m_RepGrpNewDesc);
        }

        // supplement remaining with defaults
        int role = 0;  // invalid
        int syncMode = 0;  // invalid
        int priority = 128;  //  default
        BigInteger blockCount = new BigInteger("0");
        int timeCount = 0;
        int queueAction = 1;  // block
        // ROLE
        if (m_role != null) {
            if (m_role.equals(CreateRepSetPage3View.ROLE_PRIMARY)) {
                role = 1;
            } else if (m_role.equals(CreateRepSetPage3View.ROLE_SECONDARY)) {
                role = 2;
            }
        }
        // A role that is null or matches neither constant leaves role at 0 and marks Role as
        // missing.
        if (m_role == null || role == 0 ) {
            haveRequiredParams = false;
            missingRequiredParams += "Role, ";
        }
        // MODE
        if (m_mode != null) {
            if (m_mode.equals(CreateRepSetPage3View.MODE_ASYNC)) {
                syncMode = 2;
            } else if (m_mode.equals(CreateRepSetPage3View.MODE_SYNC)) {
                syncMode = 3;
            }
        } else {
            haveRequiredParams = false;
            missingRequiredParams += "Mode, ";
        }
        // PRIORITY
        if (m_priority != null) {
            // parse the integer
            try {
                // A non-numeric string such as "abc" keeps the default 128 and is only logged;
                // priority never blocks creation.
                priority = Integer.parseInt(m_priority);
            } catch (NumberFormatException nfe) {
                Trace.error(
                    this, "finishStep",
                    "Non-integer priority, using default: " + priority);
            }
        }
        // The queue settings are validated only for async mode; in sync mode blockCount, timeCount
        // and queueAction keep their defaults of 0, 0 and 1.
        if (m_mode != null && m_mode.equals(CreateRepSetPage3View.MODE_ASYNC)) {
            // All three text values must be present, otherwise the whole group is reported once as
            // Async Queue Properties.
            if (m_q_blocksPending != null &&
                m_q_writesWaiting != null &&
                m_q_fullAction    != null
                ) {
                try {
                    // blocksPending becomes a BigInteger and writesWaiting an int; for example
                    // "500" and "30" give blockCount 500 and timeCount 30, while "30s" throws and
                    // is reported as missing properties.
                    blockCount = new BigInteger(m_q_blocksPending);
                    timeCount = Integer.parseInt(m_q_writesWaiting);
                    // An action matching neither constant leaves queueAction at its default of 1.
                    if (m_q_fullAction.equals(CreateRepSetPage4View.QUEUE_FULL_BLOCK)) {
                        queueAction = 1;   // block writes
                    } else if (m_q_fullAction.equals(CreateRepSetPage4View.QUEUE_FULL_SCORE)) {
                        queueAction = 2;  // score system health
                    }
                    // With no queue pool selected, no ASYNCQUEUE entry is added and nothing is
                    // marked missing; only a selected pool that cannot be resolved counts against
                    // the request.
                    if (m_q_pool != null) {
                        pool = mgr.getItemByName(m_q_pool, m_q_domain);
                        if (pool != null) {
                            Trace.verbose(
                                this, "finishStep",
                                "Setting ASYNC_QUEUE to instance of pool named: " + m_q_pool
                            );
                            props.put(
                                "ASYNCQUEUE",
                                pool
                            );
                        } else {
                            Trace.error(
                                this, "finishStep",
                                "Didn't get instance of pool named: " + m_q_pool
                            );
                            haveRequiredParams = false;
                            missingRequiredParams += "Async Queue Pool, ";
                        }
                    }
                } catch (NumberFormatException nfe) {
                    Trace.error(this, "finishStep, Async Queue Properties", nfe);
                    haveRequiredParams = false;
                    missingRequiredParams += "Async Queue Properties, ";
                } catch (ConfigMgmtException cex ) {
                    Trace.error(this, "finishStep, Async Queue Storage Pool", cex);
                    haveRequiredParams = false;
                    missingRequiredParams += "Async Queue Pool, ";
                } catch (ItemNotFoundException infe) {
                    Trace.error(this, "finishStep, Async Queue Storage Pool", infe);
                    haveRequiredParams = false;
                    missingRequiredParams += "Async Queue Pool, ";
                }
            } else {
                haveRequiredParams = false;
                missingRequiredParams += "Async Queue Properties, ";
            }
        }
        // Parameters are built only when every check passed, so a partial request never reaches
        // the manager and the failure names each gap at once.
        if (haveRequiredParams) {
            replicationParams =
            repMgr.createReplicationParameters(
                role,                 // required
                syncMode,             // required
                m_autoSynchronize,
                m_snapBeforeSync,
                m_snapWithPrimary,
                priority,
                0,
                blockCount,
                timeCount,
                m_q_size,
                queueAction
            );
            // The parameters object goes into props alongside the volume, peer, pools and group
            // entries, and create consumes them together.
            props.put("REPLICATIONPARAMS",
            replicationParams);

            try {
                repMgr.create(props);

                transaction.setSummary(SUCCESS_SUMMARY);
                transaction.addSuccessfulOperation(SUCCESS_SUMMARY);
                Trace.verbose(this, "finishStep", SUCCESS_SUMMARY);
            } catch (ConfigMgmtException cex ) {
                transaction.setSummary(FAILURE_SUMMARY);
                // m_LocalVolume cannot be null here, because haveRequiredParams would otherwise be
                // false, so getName is safe to call for the failure entry.
                transaction.addFailedOperation(m_LocalVolume.getName(), cex );
                Trace.error(this, "finishStep", "Error Creating Replication Set");
                Trace.error(this, "finishStep", cex);
            }
        } else {
            // The summary is the literal prefix followed by the accumulated list, for example
            // "Create Replication Set Failed, Missing: Role, Mode, ".
            transaction.setSummary(MISSING_SUMMARY + missingRequiredParams);
            transaction.addFailedOperation();
            Trace.error(this, "finishStep", "Error Creating Replication Set due to missing fields: " + missingRequiredParams);
        }

        // Always returns true, so the wizard closes whatever the outcome, and the transaction
        // carries the result.
        return true;
    }

    /**
     * Initializes the wizard. Must be called by the constructor.
     */
    private void initializeWizard() {
        // Page classes, step texts, titles, help and instructions all come from the shared
        // CreateRepSetWizardData tables, so page order changes belong there.
        wizardName = "CreateRepSetImpl";
        wizardTitle = "se6x20ui.wizards.replication.CreateRepSet.Title";
        pageClass = CreateRepSetWizardData.pageClass;
        stepText = CreateRepSetWizardData.stepText;
        pageTitle = CreateRepSetWizardData.pageTitle;
        stepHelp = CreateRepSetWizardData.stepHelp;
        stepInstruction = CreateRepSetWizardData.stepInstruction;

        initializePages(7);

        m_LocalVolume =
        (StorageVolumeInterface)wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
        wizardModel.setValue("LocalVolumeField",m_LocalVolume.getName());
        wizardModel.setValue("DOMAIN_NAME",m_LocalVolume.getStorageDomainName());

        int snapPoolSize = m_LocalVolume.getSnapshotPoolSize();
        // A snapshot pool size of 0 is published as "false" and any other size as "true", for
        // pages to read from the model.
        wizardModel.setValue("volumeHasSnapPool", (snapPoolSize == 0) ? "false" : "true");
    }

    /**
     * Reads the remote peer WWN and remote volume WWN.
     * @param wizardEvent
     * @return always true
     */
    private boolean processRemoteVolumePage(WizardEvent wizardEvent) {
        // Both WWNs are trimmed and written back, so the page redisplays the trimmed text and
        // finishStep receives values without surrounding blanks.
        m_RepPeer = (String) wizardModel.getValue("RepPeerWWNField");
        m_RepPeer = m_RepPeer.trim();
        Trace.verbose(this, "processRemoteVolumePage",
                      "Replication Peer is: " + m_RepPeer);
        wizardModel.setValue("RepPeerWWNField", m_RepPeer);
        m_RemoteVolume = (String) wizardModel.getValue("RemoteVolumeWWNField");
        m_RemoteVolume = m_RemoteVolume.trim();
        Trace.verbose(this, "processRemoteVolumePage",
                      "Remote Volume is: " + m_RemoteVolume);
        wizardModel.setValue("RemoteVolumeWWNField", m_RemoteVolume);
        return true;
    }

    /**
     * <p>processRepGroupDecisionPage_
     *
     *    Populate REPLICATION_GROUP, GROUP_NAME and GROUP_DESCRIPTION fields
     *    for one of three decisions: "use group", "create new group", or none
     * @param wizardEvent
     * @return boolean
     *        always true
     */
    private boolean processRepGroupDecisionPage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processRepGroupDecisionPage");
        Trace.verbose(this, "processRepGroupDecisionPage",
                      "Enter w/group selected: " + m_RepGrpDecision);
        // The group selection is cleared on every pass, so going back and picking another option
        // cannot leave a stale group that would still trigger the page skip.
        m_RepGrpUse = null;
        m_RepGrpUseName = null;
        String RepGroupLabel = null;

        // Get selection from either NoRepGroup, CreateRepGroup, or SelectRepGroup
        int nSel = 0;
        // The three fields share one choice but arrive separately, so every non-empty value is
        // collected; an empty SelectRepGroup is ignored.
        String selItem[] = new String[3];
        String noGroup = (String) wizardModel.getValue("NoRepGroup");
        if (noGroup != null) {
            selItem[nSel++] = noGroup;
        }
        String selGroup = (String) wizardModel.getValue("SelectRepGroup");
        if (selGroup != null && ! selGroup.equals("")) {
            selItem[nSel++] = selGroup;
        }
        String newGroup = (String) wizardModel.getValue("CreateRepGroup");
        if (newGroup != null) {
            selItem[nSel++] = newGroup;
        }
        Trace.verbose(this, "processRepGroupDecisionPage",
                      "nSel: " + nSel);
        Trace.verbose(this, "processRepGroupDecisionPage",
                      "noGroup: " + noGroup + ",selGroup: " + selGroup  +
                      ", newGroup :" + newGroup);

        // Reset the wizard page values
        wizardModel.setValue("NoRepGroup", null);
        wizardModel.setValue("SelectRepGroup", null);
        wizardModel.setValue("CreateRepGroup", null);

        // Figure out which was selected
        if (nSel == 1) {
            // originally, only 1 selected,  take 1st in list
            m_RepGrpDecision = selItem[0];
        } else if (nSel == 2) {
            // originally, 2 selected, take whichever isn't previous
            if (m_RepGrpDecision.equals(selItem[0])) {
                m_RepGrpDecision = selItem[1];
            } else {
                m_RepGrpDecision = selItem[0];
            }
        } else {
            Trace.error(this, "processRepGroupDecisionPage",
                        "ERROR, Defaulting to no group");
            m_RepGrpDecision = "1";
        }

        Trace.verbose(this, "processRepGroupDecisionPage",
                      "Exit w/group selected: " + m_RepGrpDecision);
        wizardModel.setValue("RepGroupDecision", m_RepGrpDecision);

        if ("3".equals(m_RepGrpDecision)) {
            // CREATE NEW GROUP
            m_RepGrpNewName = (String) wizardModel.getValue("GroupNameField");
            m_RepGrpNewDesc = (String) wizardModel.getValue("GroupDescriptionField");
            RepGroupLabel = UIUtil.getBUIString1Subst(
                 "se6x20ui.wizards.replication.CreateRepSetSummaryPage.RepGroup.Create",
                 m_RepGrpNewName);
        } else if ("2".equals(m_RepGrpDecision)) {
            // SELECT EXISTING GROUP
            String strRepGrpKey = (String)
                wizardModel.getValue("SelGroupNameField");
            // The key string from the form is turned back into the key collection that
            // getReplicationGroupByKey expects.
            Collection repGrpKey =
                KeyBuilder.createKeyFromString(strRepGrpKey);
            try {
                // Get the new object
                ConfigContext context = UIUtil.getConfigContext();
                ManageReplicationServicesEnt1Interface repMgr =
                    (ManageReplicationServicesEnt1Interface)
                    ManageDataServicesFactory.getReplicationServicesManager();
                repMgr.init(context, null, null);
                m_RepGrpUse = repMgr.getReplicationGroupByKey(repGrpKey);
                m_RepGrpUseName = m_RepGrpUse.getName();
                RepGroupLabel = UIUtil.getBUIString1Subst(
                    "se6x20ui.wizards.replication.CreateRepSetSummaryPage.RepGroup.Select",
                    m_RepGrpUseName);

                // Copy values from this group to the current wizard fields
                ReplicationParametersEnt1Interface params =
                    m_RepGrpUse.getReplicationParameters();

                // pre-set the role value too, but label may not need to show it
                int role = params.getRole();
                // Role codes map back as 1 to primary and 2 to secondary, the inverse of
                // finishStep; any other code leaves m_role null, which finishStep reports as a
                // missing Role.
                if (role == 1) {
                    m_role = CreateRepSetPage3View.ROLE_PRIMARY;
                    wizardModel.setValue("RoleField", "se6x20ui.replication.role.Primary");
                } else if (role == 2) {
                    m_role = CreateRepSetPage3View.ROLE_SECONDARY;
                    wizardModel.setValue("RoleField", "se6x20ui.replication.role.Secondary");
                } else {
                    m_role = null;  // invalid value
                }

                int mode = params.getSyncMode();
                // Mode 2 is async and 3 is sync, again the inverse of finishStep; the session flag
                // is set only for those two codes.
                HttpSession session = RequestManager.getSession();
                if (mode == 2) {
                    m_mode = CreateRepSetPage3View.MODE_ASYNC;
                    wizardModel.setValue("ModeField", "se6x20ui.replication.mode.Asynchronous");
                    session.setAttribute("AsynchronousReplication", "true");
                } else if (mode == 3) {
                    m_mode = CreateRepSetPage3View.MODE_SYNC;
                    wizardModel.setValue("ModeField", "se6x20ui.replication.mode.Synchronous");
                    session.setAttribute("AsynchronousReplication", "false");
                } else {
                    m_mode = null; // invalid value
                }

                m_priority = Integer.toString(params.getPriority());
                // The label key is built by appending the priority number to a fixed prefix, so a
                // priority of 128 selects the key ending in ".128".
                wizardModel.setValue("PriorityField", "se6920ui.reports.repSets.priority." + m_priority);

                m_autoSynchronize = params.isAutoSync();
                if (m_autoSynchronize) {
                    wizardModel.setValue(
                        "AutoSyncField",
                        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Yes"
                    );
                } else {
                    wizardModel.setValue(
                        "AutoSyncField",
                        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.No"
                    );
                }

                m_snapBeforeSync = params.isSnapBeforeSync();
                if (m_snapBeforeSync) {
                    wizardModel.setValue(
                        "SnapBeforeSyncField",
                        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Yes"
                    );
                } else {
                    wizardModel.setValue(
                        "SnapBeforeSyncField",
                        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.No"
                    );
                }

                m_snapWithPrimary = params.isSnapWithPrimary();
                if (m_snapWithPrimary) {
                    wizardModel.setValue(
                        "SnapWithPrimaryField",
                        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Yes"
                    );
                } else {
                    wizardModel.setValue(
                        "SnapWithPrimaryField",
                        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.No"
                    );
                }


                BigInteger asyncQBlockCount = params.getAsyncQBlockCount();
                // Queue limits are turned back into strings so they pass through finishStep's
                // parsing exactly as user-entered values would.
                m_q_blocksPending = asyncQBlockCount.toString();
                int asyncQTimeCount = params.getAsyncQTimeCount();
                m_q_writesWaiting = Integer.toString(asyncQTimeCount);
                int asyncQAction = params.getAsyncQAction();
                // An action code other than 1 or 2 leaves m_q_fullAction at its previous value.
                if (asyncQAction == 1) {
                    m_q_fullAction = CreateRepSetPage4View.QUEUE_FULL_BLOCK;
                } else if (asyncQAction == 2) {
                    m_q_fullAction = CreateRepSetPage4View.QUEUE_FULL_SCORE;
                }
                // The group's queue pool is not copied, so finishStep adds no ASYNCQUEUE entry for
                // a set joining an existing group.
                m_q_pool = null;
                m_q_domain = null;
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "processRepGroupDecisionPage",
                            "Error getting selected replication group information" +
                            ", reverting to NONE");
                Trace.error(this, "processRepGroupDecisionPage", cex);
                m_RepGrpUse = null;
                m_RepGrpUseName = null;
                m_RepGrpDecision = "1";
                wizardModel.setValue("RepGroupDecision", m_RepGrpDecision);
                RepGroupLabel = UIUtil.getBUIString(
                    "se6x20ui.wizards.replication.CreateRepSetSummaryPage.RepGroup.None");
            }
        } else {
            // NO GROUP
            RepGroupLabel = UIUtil.getBUIString(
                "se6x20ui.wizards.replication.CreateRepSetSummaryPage.RepGroup.None");
        }

        // Exactly one label is chosen on every path, including the error fallback, so the summary
        // field always reflects the final decision.
        wizardModel.setValue("RepGroupField", RepGroupLabel);

        return true;
    }
    /**
     * <p>processRepPropertiesPage_
     *
     *    Reads role, mode, priority and synchronization options.
     * @param wizardEvent
     * @return boolean
     *        always true
     */
    private boolean processRepPropertiesPage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processRepPropertiesPage");

        String role = null;
        String mode = null;
        String priority = null;
        String snapBeforeSync = null;
        String snapWithPrimary = null;
        String autoSynchronize = null;

        HttpSession session = RequestManager.getSession();

        // Get values from the wizard view
        role              = (String) wizardModel.getValue("RoleValue");
        mode              = (String) wizardModel.getValue("ModeValue");
        priority          = (String) wizardModel.getValue("PriorityValue");
        snapBeforeSync    = (String) wizardModel.getValue("SnapBeforeSyncValue");
        snapWithPrimary   = (String) wizardModel.getValue("SnapWithPrimaryValue");
        autoSynchronize   = (String) wizardModel.getValue("AutoSyncValue");

        // Each value is applied only when present, so fields the page did not submit keep what was
        // set earlier, possibly copied from a group.
        if (role != null) {
            m_role = role;
            wizardModel.setValue("Role", m_role);
            if (role.equals(CreateRepSetPage3View.ROLE_PRIMARY)) {
                wizardModel.setValue("RoleField", "se6x20ui.replication.role.Primary");
            } else if (role.equals(CreateRepSetPage3View.ROLE_SECONDARY)) {
                wizardModel.setValue("RoleField", "se6x20ui.replication.role.Secondary");
            }
        }
        if (mode != null) {
            m_mode = mode;
            wizardModel.setValue("Mode", m_mode);
            // The session attribute records the chosen mode as "true" or "false"; a mode matching
            // neither constant still updates m_mode but leaves the label and the session flag
            // unchanged.
            if (mode.equals(CreateRepSetPage3View.MODE_ASYNC)) {
                wizardModel.setValue("ModeField", "se6x20ui.replication.mode.Asynchronous");
                session.setAttribute("AsynchronousReplication", "true");
            } else if (mode.equals(CreateRepSetPage3View.MODE_SYNC)) {
                wizardModel.setValue("ModeField", "se6x20ui.replication.mode.Synchronous");
                session.setAttribute("AsynchronousReplication", "false");
            }
        }
        if (priority != null) {
            m_priority = priority;
            wizardModel.setValue("Priority", m_priority);
            wizardModel.setValue("PriorityField",
                         "se6920ui.reports.repSets.priority." + priority);
        }
        if (snapBeforeSync != null) {
            // Only the exact string "true" turns an option on; any other submitted value turns it
            // off.
            m_snapBeforeSync = (snapBeforeSync.equals("true"));
            if (m_snapBeforeSync) {
                wizardModel.setValue(
                    "SnapBeforeSyncField",
                    "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Yes"
                );
            } else {
                wizardModel.setValue(
                    "SnapBeforeSyncField",
                    "se6x20ui.wizards.replication.CreateRepSetSummaryPage.No"
                );
            }
        }
        if (snapWithPrimary != null) {
            m_snapWithPrimary = (snapWithPrimary.equals("true"));
            if (m_snapWithPrimary) {
                wizardModel.setValue(
                    "SnapWithPrimaryField",
                    "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Yes"
                );
            } else {
                wizardModel.setValue(
                    "SnapWithPrimaryField",
                    "se6x20ui.wizards.replication.CreateRepSetSummaryPage.No"
                );
            }
        }
        if (autoSynchronize != null) {
            m_autoSynchronize = (autoSynchronize.equals("true"));
            if (m_autoSynchronize) {
                wizardModel.setValue(
                    "AutoSyncField",
                    "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Yes"
                );
            } else {
                wizardModel.setValue(
                    "AutoSyncField",
                    "se6x20ui.wizards.replication.CreateRepSetSummaryPage.No"
                );
            }
        }
        return true;
    }
    /**
     * <p>processAsyncQueuePropsPage_
     *
     *    Reads the async queue limits, full action and size.
     * @param wizardEvent
     * @return boolean
     *        always true
     */
    private boolean processAsyncQueuePropsPage(WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processRepPropertiesPage");
        String q_blocksPending = null;
        String q_writesWaiting = null;
        String q_fullAction    = null;
        String q_sizeNum = null;
        String q_sizeUnitMx = null;

        // Get values from the wizard view
        q_blocksPending = (String) wizardModel.getValue("BlocksPendingField");
        q_writesWaiting = (String) wizardModel.getValue("WritesWaitingField");
        q_fullAction    = (String) wizardModel.getValue("QueueFullValue");
        q_sizeNum       = (String) wizardModel.getValue("AsyncQSizeField");
        q_sizeUnitMx    = (String) wizardModel.getValue("AsyncQSizeMenu");

        // As on the properties page, a missing form value leaves the previous field untouched
        // rather than clearing it.
        if (q_blocksPending != null) {
            m_q_blocksPending = q_blocksPending;
            wizardModel.setValue("QBlocksPending", m_q_blocksPending);
            wizardModel.setValue(
                "QFullBlocksField",
                UIUtil.getBUIString1Subst(
                   "se6x20ui.wizards.replication.CreateRepSetSummaryPage.QFullBlocksValue",
                   m_q_blocksPending
                )
            );
        }
        if (q_writesWaiting != null) {
            m_q_writesWaiting = q_writesWaiting;
            wizardModel.setValue("QWritesWaiting", m_q_writesWaiting);
            wizardModel.setValue(
                "QFullSecondsField",
                UIUtil.getBUIString1Subst(
               "se6x20ui.wizards.replication.CreateRepSetSummaryPage.QFullSecondsValue",
                m_q_writesWaiting
                )
            );
        }
        if (q_fullAction != null) {
            m_q_fullAction = q_fullAction;
            wizardModel.setValue("QFullAction", m_q_fullAction);
            wizardModel.setValue(
                "QFullPolicy",
                "se6920ui.reports.repSets.asyncQfullAction." + m_q_fullAction
            );
        }
        // Size needs both the number and the unit menu; they are kept raw in the model for
        // redisplay, while m_q_size holds the value UIUtil computes from them.
        if (q_sizeNum != null && q_sizeUnitMx != null) {
            try {
                // retain UI values for next time
                wizardModel.setValue("QSizeNum", q_sizeNum);
                wizardModel.setValue("QSizeUnitMx", q_sizeUnitMx);

                // get the value for implementation
               m_q_size =
                UIUtil.getUISizeEditValue(q_sizeNum,q_sizeUnitMx);
               // set the UI header text
               wizardModel.setValue(
                   "SizeField",
                   q_sizeNum + " " +
                   UIUtil.getMultiplierSuffix(q_sizeUnitMx)
               );
            } catch (NumberFormatException nfe) {
                // A size that cannot be parsed resets m_q_size to zero and is not reported as
                // missing; the raw values set just before stay in the model.
                Trace.error(this, "processAsyncQueuePropsPage", "Error parsing async Q size"
                        + ", reverting to default");
                m_q_size = BigInteger.ZERO;
            }
        }
        return true;
    }

    /**
     * <p>processAsyncQueueSelectPage_
     *
     *    Takes the first selected storage pool as the async queue pool.
     * @param wizardEvent
     * @return boolean
     *        always true
     */
    private boolean processAsyncQueueSelectPage(WizardEvent wizardEvent) {
        StoragePoolsSummaryView view =
            (StoragePoolsSummaryView) ((CreateRepSetPage5View) wizardEvent.getView()).getChild(
                "StoragePoolsSummaryView"
            );
        CCActionTable poolsTable =
            (CCActionTable)view.getChild("StoragePoolsSummaryTable");
        try
        {
            // The table's posted state must be restored before the model can report which rows the
            // user selected.
            poolsTable.restoreStateData();
            StoragePoolsSummaryModel poolsModel = (StoragePoolsSummaryModel)poolsTable.getModel();
            Integer[] selectedRows = poolsModel.getSelectedRows();

            Trace.verbose(this,
                    "processAsyncQueueSelectPage", "[" +
                    selectedRows.length + "] rows were selected");

            // The loop breaks after its first pass, so only the first selected row is used; with
            // no selection, m_q_pool and m_q_domain keep any earlier values.
            if(selectedRows.length > 0){
                for(int i = 0; i < selectedRows.length; i++){
                    int row = selectedRows[i];
                    poolsModel.setRowIndex(row);
                    m_q_pool = (String)poolsModel.getValue("HiddenName");
                    m_q_domain = (String)poolsModel.getValue("HiddenDomain");
                    Trace.verbose(this,
                        "processAsyncQueueSelectPage",
                            "POOL_SELECTION: name=" + m_q_pool + "; Domain=" + m_q_domain);
                    wizardModel.setValue("AsyncQPoolField", m_q_pool);
                    break;
                }
            }
        } catch(Exception e){
            Trace.error(this, "processAsyncQueueSelectPage", e);
        }
        return true;
    }
    /**
     * <p>processBitmapSelectPage_
     *
     *    Takes the first selected storage pool as the bitmap pool.
     * @param wizardEvent
     * @return boolean
     *        always true
     */
    private boolean processBitmapSelectPage(WizardEvent wizardEvent) {
        // Same steps as the async queue select page, but it reads the page's pool table into the
        // bitmap pool fields.
        StoragePoolsSummaryView view =
            (StoragePoolsSummaryView) ((CreateRepSetPage8View) wizardEvent.getView()).getChild(
                "StoragePoolsSummaryView"
            );
        CCActionTable poolsTable =
            (CCActionTable)view.getChild("StoragePoolsSummaryTable");
        try
        {
            poolsTable.restoreStateData();
            StoragePoolsSummaryModel poolsModel = (StoragePoolsSummaryModel)poolsTable.getModel();
            Integer[] selectedRows = poolsModel.getSelectedRows();

            Trace.verbose(this,
                    "processBitmapSelectPage", "[" +
                    selectedRows.length + "] rows were selected");

            // Only the first selected row is used. Without a selection, a bitmap pool chosen on an
            // earlier visit is kept; if none was ever chosen, finishStep reports the bitmap pool
            // as missing.
            if(selectedRows.length > 0){
                for(int i = 0; i < selectedRows.length; i++){
                    int row = selectedRows[i];
                    poolsModel.setRowIndex(row);
                    m_bitmap_pool = (String)poolsModel.getValue("HiddenName");
                    m_bitmap_domain = (String)poolsModel.getValue("HiddenDomain");
                    Trace.verbose(this,
                        "Bitmap",
                            "POOL_SELECTION: name=" + m_bitmap_pool + "; Domain=" + m_bitmap_domain);
                    wizardModel.setValue("BitmapPoolField", m_bitmap_pool);
                    break;
                }
            }
        } catch(Exception e){
            Trace.error(this, "processAsyncQueueSelectPage", e);
        }
        return true;
    }
}
