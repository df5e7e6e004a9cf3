/*
 * Runs a wizard that creates a host initiator in a chosen storage domain and can map selected
 * volumes to it. Each time a page is left, nextStep picks a handler by page id, and the handler
 * copies that page's input into the wizard model: the domain name, an OS type display key, or the
 * volume mappings. The volumes handler also fills the shared mapObjects list and the mapFailed
 * flag, which finishStep reads, so the volumes page must be left before finishing. finishStep
 * creates the initiator, looks it up again by name, and then runs an SEAction that maps it to the
 * collected volumes, either at once or as a background job. Each outcome is written to the
 * inherited transaction, and every return path gives true.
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Wizard implementation; the page arrays and the transaction it fills come from SEWizardImpl.
 */
public class CreateInitiatorImpl extends SEWizardImpl {

    // Wizard model descriptor
    public static final String MODELNAME = "CreateInitiatorWizard_ModelName";

    // Wizard implementation descriptor
    public static final String IMPLNAME = "CreateInitiatorWizard_ImplName";

    // summary messages
    private static String SUCCESS_SUMMARY =
        "se6x20ui.wizards.initiator.CreateInitiator.success";
    /**
     * Used for every failure before mapping starts: no name, incomplete mappings, no context,
     * manager init, create or lookup errors.
     */
    private static String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.initiator.CreateInitiator.failed";
    /**
     * Passed to setTransactionSummary both as the partial and as the failure key after a
     * synchronous mapping.
     */
    private static String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.initiator.CreateInitiator.partial";

    /**
     * InitiatorVolumeMapping objects built by processVolumesPage and used by finishStep as the
     * target side of the mapping action; created in initializeWizard, so it is not null after
     * construction.
     */
    private LinkedList mapObjects = null;
    /**
     * Set when reading the volumes page threw; finishStep then stops before creating the
     * initiator, so no initiator is left half mapped.
     */
    private boolean mapFailed = false;

    //***********************************************************************
    // Wizard page names
    //***********************************************************************
    static final String DOMAIN_PAGE = "1";
    /**
     * Page ids are compared with WizardEvent.getPageId() in nextStep.
     */
    static final String INFO_PAGE = "2";
    static final String VOLUMES_PAGE = "3";

    //***********************************************************************
    // Static methods
    //***********************************************************************

    // getWizardWindowModel
    // Returns a CCWizardWindowModel for the CreateInitiatorImpl Wizard.
    public static CCWizardWindowModel getWizardWindowModel(
            String fwdViewBeanName, String implName, String modelName) {

        // Delegates to the inherited overload with the wizard title key and this class's fully
        // qualified name.
        CCWizardWindowModel model = getWizardWindowModel(
                implName,
                "se6x20ui.wizards.initiator.CreateInitiator.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.CreateInitiatorImpl",
                fwdViewBeanName);

        // The caller's model name is stored under the MODELNAME key, the same key the constructor
        // hands to SEWizardImpl.
        model.setValue(MODELNAME, modelName);

        // prevent Wizard from passing all the data into session
        model.setValue("wizPassPageSession", "false");

        return model;
    }

    //***********************************************************************
    // Constructor and methods for an instance of CreateInitiatorImpl
    //***********************************************************************
    public static WizardInterface create(RequestContext requestContext) {
        // Each call builds a new instance, so mapObjects and mapFailed start fresh for every
        // wizard run.
        return new CreateInitiatorImpl(requestContext);
    }

    public CreateInitiatorImpl(RequestContext requestContext) {
        super(requestContext, MODELNAME);
        // Must run in the constructor so that the page data and mapObjects exist before any
        // nextStep or finishStep call.
        initializeWizard();
    }

    // Overwrite the next step method.
    /*
      Processes the data of the page being left.
    */
    public boolean nextStep(WizardEvent wizardEvent) {

        // The id is that of the page being left. An unknown id does nothing but still lets the
        // wizard advance, and the handlers' boolean results are ignored.
        if (wizardEvent.getPageId().equals(DOMAIN_PAGE)) {
            processDomainsPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(INFO_PAGE)) {
            processInfoPage(wizardEvent);
        } else if (wizardEvent.getPageId().equals(VOLUMES_PAGE)) {
            processVolumesPage(wizardEvent);
        }
        // always go to next step
        return true;
    }


    // Overwrite the finish step method.
    /*
      Creates the initiator and maps the selected volumes to it.
    */
    public boolean finishStep(WizardEvent wizardEvent) {

        // Values come from the wizard model, where the page handlers and page fields put them. The
        // mapping part needs mapObjects, which is filled only when the volumes page was left.
        Trace.methodBegin(this, "finishStep");

        // get the data from the page views
        String domain = (String)wizardModel.getValue("DomainField");
        String wwn = (String)wizardModel.getValue("InitiatorWWNField");
        String name = (String)wizardModel.getValue("InitiatorNameField");
        String desc = (String)wizardModel.getValue("InitiatorDescField");
        // The OS type menu value must be a decimal string. Otherwise parseInt throws before any
        // transaction entry is written.
        int osType = Integer.parseInt(
            (String)wizardModel.getValue("InitiatorOSTypeMenu"));

        // sanity check
        if (name.length()<=0) {
            // An empty name stops the run before any manager is used; the failure is filed under
            // the name label key with the no-value message.
            Trace.error(this, "finishStep",  "Name is null");
            transaction.addFailedOperation(
                    "se6x20ui.wizards.initiator.CreateInitiator.Name",
                    "se6x20ui.error.novalue");
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        // Checked before creation, so a volumes page that failed to read never leads to an
        // initiator with only some of its mappings.
        if (mapFailed) {
            Trace.error(this, "finishStep", "Volume mappings are incomplete");
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }


        Trace.verbose(this, "finishStep",
                "Initiator create: name=" + name + ", WWN=" + wwn +
                ", desc=" + desc + ", osType=" + osType +
                ", domain=" + domain);

        // get the ConfigContext
        ConfigContext context = UIUtil.getConfigContext();
        // Without a context neither the initiator manager nor the mapping action can be used.
        if (context == null) {
            Trace.error(this, "finishStep", "Configcontext is empty");
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        // initialize ManageInitiatorsInterface
        ManageInitiatorsInterface mgr = ManageInitiatorsFactory.getManager();
        try {
            // init must succeed before create and getItemByName are called on this manager.
            mgr.init(context, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "finishStep", cme);
            transaction.addFailedOperation();
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }

        // create initiator
        try {
            // Array-side errors come back as a status, not as an exception. The return code forms
            // the message key, e.g. code 5 gives "error.cim.5".
            MethodCallStatus mcs =
                    mgr.create(name, wwn, desc, osType, domain);

            if (!UIUtil.isMCSSuccess(mcs)) {

                Trace.error(this, "finishStep",
                        "Error creating the initiator "+name);
                Trace.error(this, "finishStep", UIUtil.
                        getEnglishBUIString("error.cim."+mcs.getReturnCode()));

                transaction.addFailedOperation(name, "error.cim." +
                        mcs.getReturnCode());
                transaction.setSummary(FAILURE_SUMMARY);
                return true;
            }

            // Success is recorded as soon as the initiator exists, so the entry stays when a later
            // lookup or mapping step fails.
            Trace.verbose(this, "finishStep",
                "Initiator '" + name + "' created");

            // add the successful operation to the transaction
            transaction.addSuccessfulOperation(
                UIUtil.getBUIString1Subst(
                "se6x20ui.wizards.initiator.CreateInitiator.specificsuccess",
                name));

            // We want to map some luns, so let's get the initiator object
            InitiatorInterface initiator = mgr.getItemByName(name);
            // create returns only a status, so the new initiator object the mapping needs is
            // fetched again by its name.
            if (null == initiator) {
                Trace.error(this, "finishStep",
                        "Error retrieving the just created initiator " + name);
                transaction.addFailedOperation(name, "se6x20ui.error.systemerror");
                transaction.setSummary(
                    "se6x20ui.error.wizards.initiator.CreateInitiator.failed");

               return true;
            }


            // let's check what luns have to be mapped
            if (mapObjects.size() <= 0) {
                // no volumes were selected
                Trace.verbose(this, "finishStep", "No mapping requested");

                // No volumes were selected: the run ends with the no-mapping success summary, and
                // only the creation entry is recorded.
                transaction.setSummary(
                   "se6x20ui.wizards.initiator.CreateInitiator.successNoMap");

               return true;
            }

            // let's map the luns
            Trace.verbose(this, "finishStep", "Mapping initiator...");

            // List of targets: it'll contain only 1 initiator: ours
           LinkedList initiatorsList = new LinkedList();
            if (initiatorsList == null) {
                transaction.addFailedOperation();
                transaction.setSummary(
                    UIUtil.getBUIString(
                "se6920.action.initiatorcreated.mapsystemerror"));
                 return true;
            }
            // The source side of the mapping holds just the new initiator; mapObjects is the
            // target side.
            initiatorsList.add(initiator);


            // operands contains lists of objects to operate on
            // and a string separator
            SEActionOperands actionOperands =  new SEActionOperands();
            if (actionOperands != null) {

                // consider initiators first
                actionOperands.add(initiatorsList,
                                    mapObjects,
                                    UIUtil.getBUIString(
                                "se6920.action.mapping.fromtoseperator"));

                // nOps, the operand count after adding the pair, is what decides between
                // synchronous and background execution.
                int nOps = actionOperands.getSize();

                //Create and fill an Action parameters object.
                int actionType = 9;
                SEActionParameters actionParams =
                        new SEActionParameters(actionType);
                if (actionParams != null) {

                    // is the operation is expected to be done asynchronously?
                    boolean requestAsync = false;
                    // A negative threshold keeps the request synchronous. Otherwise, with a
                    // threshold of 10, 12 operands go to a background job and 3 run at once.
                    int opThreshold = UIUtil.getInitParamInt(
                                                        "INITIATOR_MAP_THRESHOLD");
                    if (opThreshold >= 0) {
                        requestAsync = (nOps >= opThreshold);
                    }

                    // instantiate the action
                    SEAction action =
                        new SEAction(
                            context,
                            actionOperands,
                            actionParams,
                            requestAsync);


                    // Did we decide to do an async request and
                    // did the job initiation fail?
                    if (requestAsync && !action.isAsync()) {
                        // A job was requested but could not be started, so nothing is executed;
                        // the initiator stays created without mappings.
                        Trace.verbose(this, "finishStep",
                                "failed job initiation");
                        transaction.addFailedOperation();
                        transaction.setSummary(
                            UIUtil.getBUIString(
                        "se6920.action.initiatorcreated.mapjobnotinitiated"));
                        return true;
                    }

                    // execute is reached only when no job was requested, or when the action did
                    // start as a job.
                    Trace.verbose(this, "finishStep",
                            "Successful job initiation, starting action");

                    // kick off the action
                    action.execute();

                    Trace.verbose(this, "finishStep",
                            "Back from action initiation");

                    // A background job returns at once with a summary naming the job. A
                    // synchronous run takes over the action's own transaction, publishes it as
                    // WIZARD_TRANSACTION for the results panel, and then sets the summary from the
                    // action's result.
                    if (requestAsync) {
                        // The job id can be null; a generic job-unknown text is shown instead.
                        String jobID = action.getJobID();
                        if (jobID == null) {
                            jobID = UIUtil.getBUIString(
                                    "se6920.action.jobunknown");
                        }

                        String jobInfo = UIUtil.getBUIString1Subst(
                                "se6920.action.initiatorcreated.mapjobinitiated",
                                 jobID);

                        Trace.verbose(this, "finishStep",
                   "Initiator created, successful job initiation for mapping, job is:" +
                   jobID);

                        // An empty success entry is added next to the creation entry, and the
                        // summary is marked as job related so it shows the job text.
                        transaction.addSuccessfulOperation("");
                        transaction.setSummary(jobInfo);
                        transaction.setSummaryIsJobRelated();

                        return true;
                    } else {
                        // if we are here, the op was done synchronously
                        // i.e. the MM returned results right awy
                        transaction = action.getTransaction();

                        // Get the treeview's transaction and pass it into
                        // the Results panel
                        wizardModel.setDefaultContextValue(
                                    "WIZARD_TRANSACTION", transaction);

                        // setup transaction summary based on action result
                        setTransactionSummary(
                            SUCCESS_SUMMARY, PARTIAL_SUMMARY, PARTIAL_SUMMARY);
                        return true;
                    }
                } else {
                    transaction.addFailedOperation();
                    transaction.setSummary(
                        UIUtil.getBUIString(
                "se6920.action.initiatorcreated.mapsystemerror"));

                    return true;
                }
            } else {
                transaction.addFailedOperation();
                transaction.setSummary(
                    UIUtil.getBUIString(
                "se6920.action.initiatorcreated.mapsystemerror"));

                return true;
            }

        } catch (ConfigMgmtException cme) {
            // Covers ConfigMgmtException thrown by create or getItemByName inside the try; the
            // exception itself is attached to the failed entry.
            Trace.error(this, "finishStep",
                "ConfigMgmt Exception creating the initiator "+name);
            Trace.error(this, cme);
            transaction.addFailedOperation(name, cme);
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        } catch (ItemNotFoundException infe) {
            // ItemNotFoundException from the manager calls in the try is handled just like a
            // configuration error.
            Trace.error(this, "finishStep",
                "ItemNotFound Exception creating the initiator "+name);
            Trace.error(this, infe);
            transaction.addFailedOperation(name, infe);
            transaction.setSummary(FAILURE_SUMMARY);
            return true;
        }
    }

    // Initialize the wizard
    private void initializeWizard() {
        Trace.methodBegin(this, "initializeWizard");

        // Inherited fields; the page classes and step texts come from CreateInitiatorWizardData.
        wizardName = "CreateInitiatorImpl";
        wizardTitle = "se6x20ui.wizards.initiator.CreateInitiator.Title";
        pageClass  = CreateInitiatorWizardData.pageClass;
        stepText   = CreateInitiatorWizardData.stepText;
        pageTitle  = CreateInitiatorWizardData.pageTitle;
        stepHelp   = CreateInitiatorWizardData.stepHelp;
        stepInstruction = CreateInitiatorWizardData.stepInstruction;
        initializePages(4);

        // Created once per wizard instance; each pass through the volumes page refills it.
        mapObjects = new LinkedList();
    }

    /**
     * Rebuilds the mapping list and the summary text from the volumes table each time the page is
     * left.
     */
    private boolean processVolumesPage(WizardEvent wizardEvent) {

        Trace.methodBegin(this, "processVolumesPage");
        // Clearing first means going back and leaving the page again replaces the earlier
        // selection instead of adding duplicates.
        mapObjects.clear();
        mapFailed = false;

        // populate wizard summary page with list of volumes to be mapped
        String mapValue = "";

        // The casts assume the event's view is the volumes page with a MapVolumesView child
        // holding MapVolumesTable.
        MapVolumesView containerView =
                (MapVolumesView)
                ((CreateInitiatorPage3View)wizardEvent.getView()).
                getChild("MapVolumesView");

        CCActionTable mapVolumesTable =
                (CCActionTable)containerView.getChild("MapVolumesTable");

        try {

            // Loads the submitted table state into the model; the selected rows and the row menu
            // values can be read only after this.
            mapVolumesTable.restoreStateData();
            MapVolumesModel mapVolumesModel =
                    (MapVolumesModel) mapVolumesTable.getModel();

            // initialize ManageStorageVolumesInterface
            ManageStorageVolumesInterface volumeMgr =
                ManageStorageVolumesFactory.getManager();
            ConfigContext context = UIUtil.getConfigContext();
            // The volume manager is initialized each time the page is left and is used only to
            // turn row keys into volume objects.
            volumeMgr.init(context, null);

            Integer[] selectedRows = mapVolumesModel.getSelectedRows();
            Trace.verbose(this, "processVolumesPage",
                    "[" + selectedRows.length + "] rows were selected");

            StorageVolumeInterface volume = null;
            String [] selectedLuns = new String[selectedRows.length];
            String [] selectedPerms = new String[selectedRows.length];

            String volKey;

            // loop over selected volumes
            for (int i=0; i<selectedRows.length; i++) {

                int row = selectedRows[i];
                // Moves the model to that row so the following getValue calls read that row's
                // fields.
                mapVolumesModel.setRowIndex(row);

                // retrieve volume from model
                volKey =
                    (String)mapVolumesModel.getValue("HiddenKey");
                // The hidden HiddenKey column holds the volume key as a string, which is turned
                // back into a key object for lookup.
                volume = volumeMgr.getByKey(
                        KeyBuilder.createKeyFromString(volKey));

                // get the selected lun
                String lun = (String)mapVolumesModel.getValue("LUNMenu");
                selectedLuns[i] = lun;

                // get the selected permission
                String permStr = (String)mapVolumesModel.getValue(
                        "PermissionMenu");
                selectedPerms[i] = permStr;
                // READ is always granted. WRITE is added only when the menu value is exactly
                // "ReadWrite"; any other value gives a read-only mapping.
                Set perm = new HashSet();
                perm.add(ConstantsEnt.LUNMappingPermissions.READ);

                String permDisplayStr = "se6x20ui.common.Mapping.ReadOnly";
                if (permStr.equals("ReadWrite")) {
                    permDisplayStr = "se6x20ui.common.Mapping.ReadWrite";
                    perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);

                }
                permDisplayStr = UIUtil.getBUIString(permDisplayStr);

                // create InitiatorVolumeMapping object
                InitiatorVolumeMapping mapping =
                    new InitiatorVolumeMapping(lun, perm, volume);

                // The LUN string is stored as selected, including "-1"; only the display text
                // below replaces it.
                mapObjects.add(mapping);

                // create display string for this initiator to volume mapping
                // ("-1" stands for the next available lun)
                if (lun.equals("-1")) {
                    // Only the summary shows the next-available text; the mapping object keeps
                    // "-1".
                    lun = UIUtil.getBUIString(
                        "se6x20ui.common.Mapping.nextavailable");
                }

                String mapStr =
                    UIUtil.getBUIString("se6x20ui.wizards.initiator.MapVolumesSummaryPage.VolumesText",
                        new String[]{volume.getName(), lun, permDisplayStr});

                // One localized line per volume, each ending in <BR>: two volumes give
                // "line1<BR>line2<BR>".
                mapValue = mapValue + mapStr + "<BR>";

            }

            // Parallel arrays: index i of the LUN and permission arrays belongs to
            // selectedRows[i].
            wizardModel.setValue("selectedRows", selectedRows);
            wizardModel.setValue("selectedLuns", selectedLuns);
            wizardModel.setValue("selectedPerms", selectedPerms);

        } catch (Exception ex) {
            // Any exception sets mapFailed. mapObjects may still hold mappings made before the
            // failure, but finishStep checks the flag first.
            Trace.error(this, "processVolumesPage", ex);
            mapFailed = true;
        }

        // With no rows, or with a failure before the first line, the field gets the none-selected
        // message key rather than rendered text.
        if (mapValue.equals("")) {
            mapValue = "se6x20ui.wizards.initiator.CreateInitiatorSummaryPage.NoneVolumesText";
        }

        Trace.verbose(this, "processVolumesPage",
            UIUtil.getEnglishBUIString(mapValue));

        wizardModel.setValue("MapVolumesField",mapValue);

        return true;
    }


    /**
     * The domain table allows a single selection. With no row selected, DomainField keeps whatever
     * value it had, and exceptions are only logged.
     */
    private boolean processDomainsPage(WizardEvent wizardEvent) {

        Trace.methodBegin(this, "processDomainsPage");

        SVSDSummaryView containerView =
                (SVSDSummaryView)
                ((CreateInitiatorPage1View)wizardEvent.getView()).
                getChild("SVSDSummaryView");

        CCActionTable domainsTable =
                (CCActionTable)containerView.getChild("SVSDSummaryTable");

        try {
            domainsTable.restoreStateData();
            SVSDSummaryModel domainsModel =
                    (SVSDSummaryModel) domainsTable.getModel();

            Integer[] selectedRows = domainsModel.getSelectedRows();
            Trace.verbose(this, "processDomainsPage",
                    "[" + selectedRows.length + "] rows were selected");

            String domainName = null;
            // only the first selection is used
            // (table is created with single selection)
            if (selectedRows.length > 0) {
                int row = selectedRows[0];
                domainsModel.setRowIndex(row);
                // The hidden HiddenName column carries the domain name that finishStep passes to
                // create.
                domainName =
                        (String)domainsModel.getValue("HiddenName");
                wizardModel.setValue("DomainField",domainName);

                Trace.verbose(this, "processDomainsPage",
                        "DOMAIN_SELECTION: " +
                        "name=" + domainName);

            }
        } catch (Exception ex) {
            Trace.error(this, "processDomainsPage", ex);
        }
        return true;
    }

    /**
     * Turns the OS type menu value into a display key, e.g. "3" gives "se6920.initiator.ostype.3".
     * finishStep parses the same menu value as an int.
     */
    private boolean processInfoPage(WizardEvent wizardEvent) {

        Trace.methodBegin(this, "processInfoPage");


        // populate the OSTypeField with the selected OS Type
        String osType = (String)wizardModel.getValue("InitiatorOSTypeMenu");
        wizardModel.setValue("InitiatorOSTypeField",
            "se6920.initiator.ostype."+osType);

        return true;
    }


}
