/*
 * Runs a two-page wizard that maps the volume held in the wizard context to one or more
 * initiators. Leaving the initiators page goes through nextStep to processInitiatorsPage. That
 * method reads the selected table rows, builds one InitiatorVolumeMapping per row into the shared
 * mapObjects list, and writes an HTML summary into the wizard model's "InitiatorsField".
 * finishStep then sends the volume together with that list as one action, run either synchronously
 * or as a job depending on a configured threshold. finishStep relies on mapObjects having been
 * filled by leaving the initiators page first.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * This wizard class is responsible for mapping an initiator to a volume.
 */
public class MapInitiatorImpl extends SEWizardImpl
{

    /**
     * Serves both as the key under which getWizardWindowModel stores the model name and as the
     * model name the constructor hands to the base class.
     */
    public static final String MODELNAME = "MapWizard_ModelName";
    public static final String IMPLNAME = "MapWizard_ImplName";

    /**
     * Resource keys passed to setTransactionSummary after a synchronous run; FAILURE_SUMMARY is
     * also set directly when the volume is missing from the wizard context.
     */
    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.volume.MapInitiator.success";
    private static final String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.volume.MapInitiator.failed";
    private static final String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.volume.MapInitiator.partial";


    /**
     * Compared with the page id of the wizard event; leaving this page is the only step that does
     * any processing in nextStep.
     */
    private static final String INITIATORS_PAGE = "1";

    /**
     *      Initialize CCWizardWindow specification
     *
     *      @param fwdViewBeanName The name of the view bean class
     *      @param implName         The ID of this implementation
     *      @param modelName        The name of the model
     *      @return Wizard window model
     */
    public static CCWizardWindowModel getWizardWindowModel(
        String fwdViewBeanName,
        String implName,
        String modelName)
    {
        CCWizardWindowModel model =
            SEWizardImpl.getWizardWindowModel(
                implName,
                "se6x20ui.wizards.volume.MapInitiator.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorImpl",
                fwdViewBeanName);
        model.setValue(MapInitiatorImpl.MODELNAME, modelName);
        model.setValue("wizPassPageSession", "false");
        return model;
    }

    /**
     *	Factory method to create a new instance of the Wizard Impl
     *
     *	@param requestContext The request context
     *	@return A new instance of the Wizard Impl
     */
    public static WizardInterface create(RequestContext requestContext)
    {
        return new MapInitiatorImpl(requestContext);
    }


    /**
     *	Construct the wizard implementation.
     *
     *	@param requestContext The request context
     */
    public MapInitiatorImpl(RequestContext requestContext)
    {
        super(requestContext, MapInitiatorImpl.MODELNAME);
        // initializeWizard also creates mapObjects, which nextStep and finishStep both use, so it
        // has to run during construction.
        initializeWizard();
    }


    /**
     *	Called before displaying the new wizard page.
     *	Populate the next page's model data.
     *
     *	@param wizardEvent The wizard event
     *	@return If this event has been consumed
     */
    public boolean nextStep(WizardEvent wizardEvent)
    {
        // Only leaving the initiators page rebuilds the mapping list and the summary text; other
        // pages pass through, and navigation is blocked only when the initiators page cannot be
        // processed.
        if (wizardEvent.getPageId().equals(MapInitiatorImpl.INITIATORS_PAGE))
        {
            return this.processInitiatorsPage(wizardEvent);
        }
        return true;
    }// nextStep()


    /**
     *	Called when the user completes the wizard.
     *
     *	@param wizardEvent The wizard event
     *	@return If this event has been consumed
     */
    public boolean finishStep(WizardEvent wizardEvent)
    {
        // The volume being mapped is read from the wizard context, not from any page.
        StorageVolumeInterface volume =
            (StorageVolumeInterface)  wizardModel.
                getDefaultContextValue("WIZARD_VOLUME_HANDLE");
        // Without a volume there is nothing to map, so the transaction is marked failed, but the
        // event is still reported as consumed.
        if(volume == null) {
            Trace.error(this, "finishStep",
                    "The volume reference cannot be obtained.");
            transaction.setSummary(
                MapInitiatorImpl.FAILURE_SUMMARY);
            transaction.addFailedOperation();
            return true;
        }

        LinkedList volumesList = new LinkedList();
        if(volumesList != null) {

            // The action takes a list of volumes; here that list always holds just the one volume
            // from the wizard context.
            volumesList.add(volume);

            SEActionOperands actionOperands = new SEActionOperands();
            if(actionOperands != null) {
                // Pairs the volume list with the mappings built on the initiators page, joined by
                // a separator string from the resource bundle.
                actionOperands.add(volumesList, this.mapObjects,
                        UIUtil.getBUIString(
                                "se6920.action.mapping.fromtoseperator"));
                int nOps = actionOperands.getSize();
                int actionType = 3;
                SEActionParameters actionParams =
                    new SEActionParameters(actionType);
                if(actionParams != null) {
                    // A negative threshold turns asynchronous execution off; otherwise a job is
                    // requested once the operand count reaches it. For example, a threshold of 5
                    // with 5 operands requests a job, while a threshold of -1 never does.
                    int opThreshold =
                        UIUtil.getInitParamInt("VOLUME_MAP_THRESHOLD");
                    boolean requestAsync =
                        (opThreshold < 0) ? false : (nOps >= opThreshold);
                    ConfigContext context = UIUtil.getConfigContext();
                    SEAction action = new SEAction(context, actionOperands,
                            actionParams, requestAsync);
                    // Runs the action when synchronous execution was asked for, or when a job was
                    // asked for and the action became asynchronous. A job request that did not
                    // make the action asynchronous goes to the "not initiated" branch.
                    if(!requestAsync || action.isAsync()) {
                        Trace.verbose(this, "finishStep",
                                "Successful job initiation, starting action");
                        action.execute();
                        Trace.verbose(this, "finishStep",
                                        "Back from action initiation");
                        if(requestAsync) {
                            // When no job id is returned, a localized "unknown" text is shown in
                            // its place in the summary.
                            String jobID = action.getJobID();
                            if(jobID == null) {
                                jobID = UIUtil.
                                        getBUIString("se6920.action.jobunknown");
                            }
                            String jobInfo =
                                UIUtil.getBUIString1Subst(
                                "se6920.action.jobinitiated", jobID);
                            Trace.verbose(this, "finishStep",
                             "Successful job initiation, job is:"+jobID);
                            // Records one success so that the transaction reports a result even
                            // though the job has only been started.
                            transaction.addSuccessfulOperation("");
                            transaction.setSummary(jobInfo);
                            transaction.setSummaryIsJobRelated();
                        }
                        else {
                            // The action's own transaction replaces the wizard's and is stored
                            // back under WIZARD_TRANSACTION, so later readers of the model see the
                            // action's results. The summary is then chosen from the success,
                            // partial and failure keys.
                            transaction = action.getTransaction();
                             wizardModel.setDefaultContextValue("WIZARD_TRANSACTION",  transaction);
                             this.setTransactionSummary(
                                MapInitiatorImpl.SUCCESS_SUMMARY,
                                MapInitiatorImpl.PARTIAL_SUMMARY,
                                MapInitiatorImpl.FAILURE_SUMMARY);
                        }
                    }
                    else { // did not get a job id !
                        Trace.verbose(this, "finishStep",
                                "failed job initiation");
                     transaction.addFailedOperation();
                     transaction.setSummary(UIUtil.
                     getBUIString( "se6920.action.notinitiated"));
                    }
                }
                else {
                    transaction.addFailedOperation();
                    transaction.setSummary(UIUtil.getBUIString(
                            "se6x20ui.error.error"));
                }
            }
            else {
                transaction.addFailedOperation();
                transaction.setSummary(UIUtil.getBUIString(
                        "se6x20ui.error.error"));
            }
        }

        else {
            transaction.addFailedOperation();
            transaction.setSummary(UIUtil.getBUIString(
                "se6x20ui.error.error"));
        }

        // Every outcome is reported through the transaction, so finishing always returns true.
        return true;
    }

    // PRIVATE METHODS  -------------------------------------------------------

    /**
     *	Initialize the wizard data.
     *
     */
    private void initializeWizard()
    {
        this.wizardName = "MapInitiatorImpl";
        this.wizardTitle = "se6x20ui.wizards.volume.MapInitiator.Title";
        // The page classes, step texts, titles, help and instructions all come from
        // MapInitiatorWizardData's static tables.
        this.pageClass = MapInitiatorWizardData.pageClass;
        this.stepText = MapInitiatorWizardData.stepText;
        this.pageTitle = MapInitiatorWizardData.pageTitle;
        this.stepHelp = MapInitiatorWizardData.stepHelp;
        this.stepInstruction = MapInitiatorWizardData.stepInstruction;
        this.initializePages(2);
        mapObjects = new LinkedList();

    } // initializeWizard()

    /**
     *	Process the user selections on the initiators page.
     *
     *	@param wizardEvent The wizard event
     *	@return If this event has been consumed
     */
    private boolean processInitiatorsPage(WizardEvent wizardEvent) {

        // Cleared on every pass, so going back to this page and forward again does not pile up
        // duplicate mappings.
        this.mapObjects.clear();

        // Collects one summary line per selected row and stays empty when no row is selected.
        String initValue = "";

        // Reaches the table through the page view and its container view. CHILD_ACTION_TABLE is
        // the name MapInitiatorPage1View gives the table inside that container.
        MapInitiatorsView containerView = (MapInitiatorsView)
              ((MapInitiatorPage1View)wizardEvent.getView()).
                  getChild(MapInitiatorPage1View.CHILD_CONTAINER_VIEW);
        CCActionTable initTable = (CCActionTable)
              containerView.
                  getChild(MapInitiatorPage1View.CHILD_ACTION_TABLE);
      // Any failure, including an initiator key that no longer resolves, stops the loop. Mappings
      // added before the failure are discarded and the page is not left.
      try {

        // Loads the submitted selection and field values into the model before any of them are
        // read.
        initTable.restoreStateData();
        MapInitiatorsModel initModel = (MapInitiatorsModel)initTable.getModel();
        Integer[] selectedRows = initModel.getSelectedRows();
        Trace.verbose(this, "processInitiatorsPage", "["+selectedRows.length
                        +"] rows were selected");

        ManageInitiatorsInterface initMgr = ManageInitiatorsFactory.getManager();

        InitiatorInterface initiator = null;
        ConfigContext context = UIUtil.getConfigContext();
        try {
            // A failed manager init is only logged; the loop below still looks up initiators
            // through this manager.
            initMgr.init(context, null);
        }
        catch (ConfigMgmtException cex) {
            Trace.error(this, "processInitiatorsPage", cex);
        }
        for (int i = 0; i < selectedRows.length; i++) {
           int row = selectedRows[i].intValue();
           // Moves the model's cursor, so each getValue call below reads this row.
           initModel.setRowIndex(row);
           String initKey = (String)initModel.getValue(
                                    MapInitiatorsModel.CHILD_HIDDEN_KEY);
           // The hidden column holds the key that MapInitiatorsModel.populateData wrote with
           // KeyBuilder.createStringFromKey; it is turned back into a key here.
           initiator = initMgr.getByKey(KeyBuilder.createKeyFromString(initKey));
           Trace.verbose(this, "processInitiatorsPage",
                           "Processing selected Initiator: " +
                           initiator.getName());

           String lun = (String)initModel.
                                    getValue(MapInitiatorsModel.CHILD_LUN);
           Trace.verbose(this, "processInitiatorsPage",
                  "Selected lun is : " + lun);
           String permVal =
               (String)initModel.getValue(MapInitiatorsModel.CHILD_PERMISSION);
           Trace.verbose(this, "processInitiatorsPage",
                  "Selected Permission is : " + permVal);


           // READ is always granted, and WRITE is added only for the exact value "ReadWrite"; any
           // other value gives a read-only mapping.
           Set perm = new HashSet();
           perm.add(ConstantsEnt.LUNMappingPermissions.READ);
           String permDisplayStr = "se6x20ui.common.Mapping.ReadOnly";
           if (permVal.equals("ReadWrite")) {
               permDisplayStr = "se6x20ui.common.Mapping.ReadWrite";
               perm.add(ConstantsEnt.LUNMappingPermissions.WRITE);
           }

           String preferredPath = (String)initModel.
                          getValue(MapInitiatorsModel.CHILD_PREFERREDPATH);
           boolean preferredPathArg = false;
           // Only the exact string "true" turns the preferred path on; null or any other value
           // leaves it off.
           if ((null != preferredPath) && "true".equals(preferredPath)) {
               preferredPathArg = true;
           }

           InitiatorVolumeMappingInterface map =
               new InitiatorVolumeMapping(
                   lun, perm, preferredPathArg, initiator);

           // Converts the resource key chosen above into display text for the summary line.
           permDisplayStr = UIUtil.getBUIString(permDisplayStr);
           this.mapObjects.add(map);
           // Each value is HTML-escaped because the summary page shows this field unescaped so
           // that the <BR> separators render.
           String mapStr = UIUtil.getBUIString(
               "se6x20ui.wizards.volume.MapInitiator.SummaryPage.InitiatorsText",
                new String[]
                { escapeHtml(initiator.getName()), escapeHtml(lun),
                  escapeHtml(permDisplayStr), escapeHtml(preferredPath) } );

            // Lines are joined with <BR> markup, and the summary page displays them as HTML.
            initValue += mapStr + "<BR>";
        } //for
      }catch(Exception ex) {
            Trace.error(this, "processInitiatorsPage", ex);
            // Drops any mappings added before the failure; returning false keeps the user on this
            // page.
            this.mapObjects.clear();
            return false;
        }

        if(initValue.equals("")) {
            // When no rows are selected, the field receives this resource key instead of built
            // text.
            initValue =
    "se6x20ui.wizards.volume.MapInitiator.SummaryPage.NoneInitiatorsText";
        }
        Trace.verbose(this, "processInitiatorsPage",
                UIUtil.getEnglishBUIString( initValue ));
        // "InitiatorsField" is the name of the static text child on the summary page, which
        // displays this value.
        wizardModel.setValue("InitiatorsField", initValue);
        return true;
    }


    /**
     * Replaces the five characters & < > " ' with their HTML entities and passes null through
     * unchanged. For example, "a<b" becomes "a&lt;b".
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Holds the InitiatorVolumeMappingInterface objects built by processInitiatorsPage; finishStep
     * passes them as the targets of the action.
     */
    private LinkedList mapObjects = null;
}
