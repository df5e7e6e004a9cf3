/*
 * Runs a multi-page web wizard that creates a storage initiator and can map chosen volumes to it.
 * Each time the user leaves a page, nextStep picks a processor by page id, and that processor
 * copies table selections or menu values into the shared wizard model. The volumes processor also
 * rebuilds mapObjects and sets mapFailed. On finish, finishStep reads the model, creates the
 * initiator through the initiators manager and fetches it back by name. It then runs the mappings
 * as one action, either synchronously or as a background job depending on a configured threshold.
 * Every outcome is recorded in the inherited transaction rather than returned.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
* Implementation of the wizard to create an Initiator.
*/
public class CreateInitiatorImpl extends SEWizardImpl {

    //--------------------------------------------------------------------------
    //                           Static Data Members
    //--------------------------------------------------------------------------
    // Define the model names
    public static final String MODELNAME = "CreateInitiatorWizard_ModelName";
    public static final String IMPLNAME = "CreateInitiatorWizard_ImplName";

    //--------------------------------------------------------------------------
    // The numbers "1","2","3" are the page ids of the wizard pages.
    //--------------------------------------------------------------------------

    /**
    * Creates the window model
    * @param fwdViewBeanName string containing the fully qualified name of the
    * forwarding view bean.
    * @param implName string containing the name of the implementation class
    * name of the wizard
    * @param modelName string containing the name of the model the implementation
    * class references
    * @return CCWizardWindowModel wizard model
    */
    public static CCWizardWindowModel getWizardWindowModel(
        final String fwdViewBeanName,
        final String implName,
        final String modelName) {

        // The wizard's fully qualified class name is passed here as a plain string, so moving or
        // renaming the class means updating this literal as well.
        CCWizardWindowModel model =
            SEWizardImpl.getWizardWindowModel(
                implName,
                "se6x20ui.wizards.initiator.CreateInitiator.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator."
                + "CreateInitiatorImpl",
                fwdViewBeanName);
        // The caller's model name is stored in the window model under the MODELNAME key, beside
        // the base settings made just above.
        model.setValue(MODELNAME, modelName);
        // disallow browser passing pages
        model.setValue("wizPassPageSession", "false");
        return model;
    }

    /**
    * Creates a new instance.
    * @param requestContext request context
    * @return WizardInterface instance of the wizard implementation.
    */
    public static WizardInterface create(final RequestContext requestContext) {
        // Each call builds a fresh instance, so its mapping list and failure flag start empty.
        return new CreateInitiatorImpl(requestContext);
    }

    //--------------------------------------------------------------------------
    //                           Member Variables
    //--------------------------------------------------------------------------
    private LinkedList mapObjects = null;
    /**
     * mapFailed is set when reading the volumes page throws. finishStep then refuses to create
     * anything, so a half-built mapObjects list is never applied.
     */
    private boolean mapFailed = false;
    /**
     * nextStep compares these ids with the id of the page being left. initializePages is given
     * four pages, but only these three ids have a processor; leaving any other page saves nothing.
     */
    static final String DOMAIN_PAGE = "1";
    static final String INFO_PAGE = "2";
    static final String VOLUMES_PAGE = "3";
    /**
     * finishStep appends "NoMap" to SUCCESS_SUMMARY when no volumes were chosen, so the bundle
     * needs a key with that suffix as well as the plain one.
     */
    private static String SUCCESS_SUMMARY =
        "se6x20ui.wizards.initiator.CreateInitiator.success";
    private static String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.initiator.CreateInitiator.failed";
    /**
     * After a synchronous mapping run, this key is passed twice to setTransactionSummary, next to
     * SUCCESS_SUMMARY.
     */
    private static String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.initiator.CreateInitiator.partial";

    /**
    * Constructor.
    * @param requestContext request context
    */
    public CreateInitiatorImpl(final RequestContext requestContext) {
        // initializeWizard supplies the page metadata and creates the empty mapping list. Without
        // it mapObjects would stay null, and finishStep would throw at its size check.
        super(requestContext, MODELNAME);
        initializeWizard();
    }

    /**
    * This method is called for every step.
    *
    * @param wizardEvent contains information about which page is calling this
    * method.
    * @return always true
    */
    public boolean nextStep(final WizardEvent wizardEvent) {

        // Process the values of the page just left
        if (wizardEvent.getPageId().equals(DOMAIN_PAGE)) {
            // Each processor runs when its page is left, so the model only holds derived values
            // for pages the user has stepped past.
            processDomainsPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(INFO_PAGE)) {
            processInfoPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(VOLUMES_PAGE)) {
            processVolumesPage(wizardEvent);
        }

        // Always returning true lets navigation continue. The processors log problems or set
        // mapFailed instead of blocking the step.
        return true;
    }

    /**
    * This method is called when the "finish" button is clicked.
    * Creates the initiator and maps the requested volumes to it.
    *
    * @param wizardEvent contains information about which page is calling this
    * method.
    * @return always true; the outcome is recorded in the transaction
    */
    public boolean finishStep(final WizardEvent wizardEvent) {
        Trace.methodBegin(this, "finishStep");

        //Get  values entered by the user
        String domain = (String)wizardModel.getValue("DomainField");
        // processDomainsPage writes DomainField only when a row was selected, so domain can be
        // null here; it is passed to create unchanged.
        String wwn = (String) wizardModel.getValue("InitiatorWWNField");
        String name = (String) wizardModel.getValue("InitiatorNameField");
        String desc = (String) wizardModel.getValue("InitiatorDescField");
        // The OS type menu value must be a decimal integer string, or parseInt throws
        // NumberFormatException. The catch blocks below do not list that exception.
        int osType =
            Integer.parseInt(
                (String)wizardModel.getValue("InitiatorOSTypeMenu"));
        // Check validity
        if (name.length() <= 0) {
            // The length check assumes name is non-null. An empty name stops before any manager
            // call and records the field's label key with the no-value message key.
            Trace.error(this, "finishStep", "Name is null");
            transaction.addFailedOperation(
                    "se6x20ui.wizards.initiator.CreateInitiator.Name",
                    "se6x20ui.error.novalue");
            transaction.setSummary(this.FAILURE_SUMMARY);
            return true;
        }

        // Checked before creation so that no initiator is created when the volume mappings the
        // user asked for could not be built.
        if (mapFailed) {
            Trace.error(this, "finishStep", "Volume mappings are incomplete");
            transaction.addFailedOperation();
            transaction.setSummary(this.FAILURE_SUMMARY);
            return true;
        }

        Trace.verbose(this, "finishStep",
                "Initiator create: name=" + name + ", WWN=" + wwn
                + ", desc=" + desc + ", osType=" + osType
                + ", domain=" + domain);

        ConfigContext context = UIUtil.getConfigContext();
        // Without a configuration context no manager can be initialised, so the wizard fails
        // before touching the array.
        if (context == null) {
            Trace.error(this, "finishStep", "Configcontext is empty");
            transaction.addFailedOperation();
            transaction.setSummary(this.FAILURE_SUMMARY);
            return true;
        }

        ManageInitiatorsInterface mgr =
            ManageInitiatorsFactory.getManager();

        try {
            // The manager must be initialised with the context before create or getItemByName are
            // called on it.
            mgr.init(context, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep", cme);
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        try {
            // create the initiator
            MethodCallStatus mcs = mgr.create(name, wwn, desc, osType, domain);
            // create reports failure through its status rather than an exception. The return code
            // becomes a message key: for example, code 5 gives "error.cim.5". It is logged in
            // English and recorded against the initiator name.
            if (!UIUtil.isMCSSuccess(mcs)) {
                Trace.error(this,
                            "finishStep",
                            "Error creating the initiator "+ name);
                Trace.error(
                    this,
                    "finishStep",
                    UIUtil.getEnglishBUIString("error.cim."
                        + mcs.getReturnCode()));
                transaction.addFailedOperation(
                        name,
                        "error.cim." + mcs.getReturnCode());
                transaction.setSummary(this.FAILURE_SUMMARY);
                return true;
            }

            Trace.verbose(this, "finishStep",
                    "Initiator '"+name+"' created");
            // The creation success is recorded before lookup and mapping. A later failure
            // therefore sits in the same transaction as this entry, while the initiator already
            // exists.
            transaction.addSuccessfulOperation(
                    UIUtil.getBUIString1Subst(
                    "se6x20ui.wizards.initiator.CreateInitiator"
                    + ".specificsuccess", name));

            // retrieve the created initiator
            InitiatorInterface initiator = mgr.getItemByName(name);
            // create returns only a status, so the new initiator is looked up by name because the
            // mapping action needs the object itself.
            if (null == initiator) {
                Trace.error(this, "finishStep",
                    "Error retrieving the just created initiator " + name);
                transaction.addFailedOperation(name,
                    "se6x20ui.error.systemerror");
                transaction.setSummary(FAILURE_SUMMARY);
                return true;
            }

            // First check the number of maps requested
            if (mapObjects.size() <= 0) {
                // With an empty list, the initiator is created without mappings and the summary
                // key gets the "NoMap" suffix.
                Trace.verbose(this, "finishStep", "No mapping requested");
                transaction.setSummary(
                    SUCCESS_SUMMARY + "NoMap");
                return true;
            }

            // -----------------------------------------------------------
            // Only come here if mapping was requested
            // -----------------------------------------------------------
            Trace.verbose(this, "finishStep",
                "Mapping initiator...");

            LinkedList initiatorsList = new LinkedList();
            if (initiatorsList == null) {
                transaction.addFailedOperation();
                transaction.setSummary(UIUtil.getBUIString(
                    "se6920.action.initiatorcreated.mapsystemerror"));
                return true;
            }

            // A one-element initiator list is paired with the whole mapping list below, so the
            // single new initiator is the source of every mapping.
            initiatorsList.add(initiator);
            SEActionOperands actionOperands =
                new SEActionOperands();
            if (actionOperands == null) {
                transaction.addFailedOperation();
                transaction.setSummary(UIUtil.getBUIString(
                    "se6920.action.initiatorcreated.mapsystemerror"));
                return true;
            }

            // The operands join the initiator list and the mapping list, with a localised
            // separator for display. nOps, taken from getSize, is the count compared with the
            // threshold.
            actionOperands.add(
                initiatorsList,
                mapObjects,
                UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));
            int nOps = actionOperands.getSize();
            int actionType = 9;
            SEActionParameters actionParams = new SEActionParameters(actionType);
            if (actionParams == null) {
                transaction.addFailedOperation();
                transaction.setSummary(UIUtil.getBUIString(
                    "se6920.action.initiatorcreated.mapsystemerror"));
                return true;
            }

            // Example: with a threshold of 10, 12 operations run as a job and 5 run synchronously.
            // A threshold of 0 makes every run a job, and any negative value, such as -1, keeps
            // every run synchronous.
            int opThreshold =
                UIUtil.getInitParamInt("INITIATOR_MAP_THRESHOLD");

            // -1 means no limit (don't make it async)
            boolean requestAsync = (opThreshold < 0)? false : nOps >= opThreshold;

            SEAction action = new SEAction(
                context, actionOperands, actionParams, requestAsync);

            // Check whether job creation successful (async mode)
            if (requestAsync && !action.isAsync()) {
                // A job was asked for but the action did not become asynchronous, so nothing is
                // executed. The initiator created above remains, without its mappings.
                Trace.verbose(this, "finishStep", "failed job initiation");
                transaction.addFailedOperation();
                transaction.setSummary(UIUtil.getBUIString(
                    "se6920.action.initiatorcreated.mapjobnotinitiated"));
                return true;
            }

            Trace.verbose(this, "finishStep",
                "Successful job initiation, starting action");
            // In asynchronous mode this starts the background job; otherwise the mappings run now
            // and their results collect in the action's transaction.
            action.execute();

            Trace.verbose(this, "finishStep",
                "Back from action initiation");

            if (requestAsync) {
                // A missing job id is replaced with localised "unknown" text, so the summary
                // substitution still yields readable text.
                String jobID = action.getJobID();
                if (jobID == null) {
                    jobID = UIUtil.getBUIString("se6920.action.jobunknown");
                }

                String jobInfo = UIUtil.getBUIString1Subst(
                    "se6920.action.initiatorcreated.mapjobinitiated", jobID);

                Trace.verbose(this, "finishStep", "Initiator"
                    + " created, successful job initiation for mapping, "
                    + "job is:" + jobID);

                transaction.addSuccessfulOperation("");
                transaction.setSummary(jobInfo);
                // The job-information text becomes the summary, and the flag marks it as job
                // related.
                transaction.setSummaryIsJobRelated();
                return true;
            } // if (requestAsync)

            // -----------------------------------------------------------
            // Non-async mode
            // -----------------------------------------------------------
            transaction = action.getTransaction();

            // Set transaction in the default context
            wizardModel.setDefaultContextValue(
                "WIZARD_TRANSACTION", transaction);
            // Just above, the wizard's transaction was replaced by the action's and stored under
            // WIZARD_TRANSACTION in the default context. The summary is then set from that
            // transaction, given SUCCESS_SUMMARY and PARTIAL_SUMMARY.
            setTransactionSummary(
                SUCCESS_SUMMARY, PARTIAL_SUMMARY, PARTIAL_SUMMARY);
            return true;

        } catch (ConfigMgmtException cme) {
            // Creation, lookup and mapping share one try block, so any of these exceptions may
            // arrive after the initiator already exists. The summary still reads as a failure.
            Trace.error(this, "finishStep",
                "ConfigMgmt Exception creating the initiator "+ name);
            Trace.error(this, cme);
            transaction.addFailedOperation(name, cme);
            transaction.setSummary(this.FAILURE_SUMMARY);
            return true;
        } catch (BadParameterException bpe) {
            Trace.error(this, "finishStep",
                "BadParameter Exception creating the initiator "+ name);
            Trace.error(this, bpe);
            transaction.addFailedOperation(name, bpe);
            transaction.setSummary(this.FAILURE_SUMMARY);
            return true;
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "finishStep",
                "ItemNotFound Exception creating the initiator "+ name);
            Trace.error(this, infe);
            transaction.addFailedOperation(name, infe);
            transaction.setSummary(this.FAILURE_SUMMARY);
            return true;
        }
    }

    /**
    * Initialize the wizard.
    */
    private void initializeWizard() {
        // Runs once from the constructor and fills the inherited fields that the base wizard uses
        // to describe its pages.
        Trace.methodBegin(this, "initializeWizard");
        this.wizardName = "CreateInitiatorImpl";
        this.wizardTitle = "se6x20ui.wizards.initiator.CreateInitiator.Title";
        // The page classes, step texts, titles, help and instructions all come from
        // CreateInitiatorWizardData.
        this.pageClass = CreateInitiatorWizardData.pageClass;
        this.stepText = CreateInitiatorWizardData.stepText;
        this.pageTitle = CreateInitiatorWizardData.pageTitle;
        this.stepHelp = CreateInitiatorWizardData.stepHelp;
        this.stepInstruction = CreateInitiatorWizardData.stepInstruction;
        this.initializePages(4);

        // The list starts empty rather than null, so finishStep's size check works even if the
        // volumes page was never processed.
        this.mapObjects =
            new LinkedList();
    }

    /**
    * Process the volumes page.
    * @param wizardEvent wizard event
    * @return boolean successful
    */
    private boolean processVolumesPage(final WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processVolumesPage");
        // Clearing the list and flag on every visit means going back and revisiting the page
        // rebuilds the mappings from the current selections instead of appending duplicates.
        mapObjects.clear();
        mapFailed = false;
        String mapValue = "";
        // These casts run before the try, so a view of another type escapes this method instead of
        // setting mapFailed.
        MapVolumesView containerView = (MapVolumesView)
            ((CreateInitiatorPage3View)wizardEvent.getView()).
            getChild("MapVolumesView");
        CCActionTable mapVolumesTable = (CCActionTable)containerView.getChild(
            "MapVolumesTable");

        try {
            // Restoring the table's submitted state makes getSelectedRows and the row values
            // reflect what the user posted.
            mapVolumesTable.restoreStateData();
            MapVolumesModel mapVolumesModel =
                (MapVolumesModel)mapVolumesTable.getModel();

            ManageStorageVolumesInterface volumeMgr =
                ManageStorageVolumesFactory.getManager();
            ConfigContext context = UIUtil.getConfigContext();
            volumeMgr.init(context, null);

            Integer[] selectedRows = mapVolumesModel.getSelectedRows();
            Trace.verbose(this, "processVolumesPage",
                "[" + selectedRows.length + "] rows were selected");

            // Process the selected volumes
            StorageVolumeInterface volume = null;
            // Each selected row yields one mapping. Its volume is found by the key in the hidden
            // column, and its LUN and permission come from that row's menus.
            for (int i = 0; i < selectedRows.length; i++) {
                int row = selectedRows[i];
                mapVolumesModel.setRowIndex(row);
                String volKey =
                    (String)mapVolumesModel.getValue("HiddenKey");
                volume =
                    volumeMgr.getByKey(KeyBuilder.createKeyFromString(volKey));

                String lun = (String)
                    mapVolumesModel.getValue("LUNMenu");
                String permStr = (String)
                    mapVolumesModel.getValue("PermissionMenu");
                // Read permission is always granted, and Write is added only for the exact value
                // "ReadWrite". A null permission value throws here and ends in mapFailed.
                Set perm = new HashSet();
                perm.add(ConstantsEnt.LUNMappingPermissions.READ);
                String permDisplayStr =
                    "se6x20ui.common.Mapping.ReadOnly";
                if (permStr.equals("ReadWrite")) {
                    permDisplayStr =
                        "se6x20ui.common.Mapping.ReadWrite";
                    perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);
                }
                // The permission key is localised here because it is only used for the summary
                // text, not for the mapping.
                permDisplayStr = UIUtil.getBUIString(permDisplayStr);

                String preferredPath = (String)
                    mapVolumesModel.getValue("PreferredPath");
                boolean preferredPathArg = false; // use default
                // Only the exact string "true" selects the preferred path. Null or anything else
                // keeps false, though the summary shows the raw value.
                if ((null != preferredPath) && ("true".equals(preferredPath))) {
                    preferredPathArg = true;
                }

                InitiatorVolumeMappingInterface map =
                    new InitiatorVolumeMapping(lun, perm, preferredPathArg, volume);
                // The mapping is added before its summary line is built. If anything after this
                // throws, mapFailed stops finishStep from using the partly filled list.
                mapObjects.add(map);

                String mapStr = UIUtil.getBUIString(
                        "se6x20ui.wizards.initiator.MapVolumesSummaryPage.VolumesText",
                        new String[] {
                            volume.getName(),
                            lun,
                            permDisplayStr,
                            preferredPath});
                // Each mapping adds one localised line ending in a <BR> break to the text shown
                // later.
                mapValue += mapStr + "<BR>";

            }
        } catch (Exception ex) {
            Trace.error(this, "processVolumesPage", ex);
            // Any failure, including a volume key that does not resolve, marks the whole selection
            // as unusable rather than skipping the row.
            mapFailed = true;
        }

        // When no rows were processed, the field holds a resource key instead of already-localised
        // text, so readers of MapVolumesField see both forms.
        if (mapValue.equals("")) {
            mapValue = "se6x20ui.wizards.initiator."
                + "CreateInitiatorSummaryPage.NoneVolumesText";
        }
        Trace.verbose(this, "processVolumesPage",
            UIUtil.getEnglishBUIString(mapValue));
        // The summary text is stored in the model whether or not processing failed.
        wizardModel.setValue("MapVolumesField", mapValue);

        return true;
    }


    /**
    * Process the domains page.
    * @param wizardEvent wizard event
    * @return boolean successful
    */
    private boolean processDomainsPage(final WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processDomainsPage");

        // As on the volumes page, these casts run outside the try, so a different view type is not
        // caught here.
        SVSDSummaryView containerView = (SVSDSummaryView)
            ((CreateInitiatorPage1View)wizardEvent.getView()).
            getChild("SVSDSummaryView");
        CCActionTable domainsTable = (CCActionTable)containerView.getChild(
            "SVSDSummaryTable");

        try {
            // Loads the posted selections into the table model before they are read.
            domainsTable.restoreStateData();
            SVSDSummaryModel domainsModel =
                (SVSDSummaryModel)domainsTable.getModel();

            Integer[] selectedRows = domainsModel.getSelectedRows();
            Trace.verbose(this, "processDomainsPage",
                "[" + selectedRows.length + "] rows were selected");

            // Process only the first selected domain
            int i = 0;
            // Only the first selected row is used. With no selection, DomainField keeps whatever
            // value it already had.
            if (i < selectedRows.length) {
                int row = selectedRows[i];
                domainsModel.setRowIndex(row);
                String domainName =
                    (String)domainsModel.getValue("HiddenName");

                // HiddenName holds the domain name that finishStep passes to create.
                wizardModel.setValue("DomainField", domainName);
                Trace.verbose(this, "processDomainsPage",
                    "DOMAIN_SELECTION: name=" + domainName);
            }
        } catch (Exception ex) {
            // Errors are only logged. Navigation continues and DomainField may stay unset.
            Trace.error(this, "processDomainsPage", ex);
        }

        return true;
    }

    /**
    * Process the Info page.
    * @param wizardEvent wizard event
    * @return boolean successful
    */
    private boolean processInfoPage(final WizardEvent wizardEvent) {
        Trace.methodBegin(this, "processInfoPage");

        // Transform the OS type into a string
        String osType = (String)wizardModel.getValue("InitiatorOSTypeMenu");
        // The menu value becomes a display key: for example, "3" gives
        // "se6920.initiator.ostype.3". The raw value stays in InitiatorOSTypeMenu for finishStep
        // to parse.
        wizardModel.setValue("InitiatorOSTypeField",
                "se6920.initiator.ostype." + osType);
        return true;
    }
}
