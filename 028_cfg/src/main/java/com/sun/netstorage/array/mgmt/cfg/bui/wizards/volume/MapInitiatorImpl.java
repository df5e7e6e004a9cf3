package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.InitiatorVolumeMapping;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * Wizard that maps one volume to the initiators selected on its table page; the initiators page
 * builds the mapping list and summary text, and the finish step runs one action over that list.
 */
public class MapInitiatorImpl extends SEWizardImpl {


    // The name of the model that drives the map initiator wizard.
    public static final String MODELNAME =        "MapWizard_ModelName";

    // The name of the implementation instance that is bundled with the wizard.
    public static final String IMPLNAME =         "MapWizard_ImplName";

    // Property values used by the wizard summary page for completion messages.
    private static final String SUCCESS_SUMMARY =
        "se6x20ui.wizards.volume.MapInitiator.success";
    private static final String FAILURE_SUMMARY =
        "se6x20ui.error.wizards.volume.MapInitiator.failed";
    private static final String PARTIAL_SUMMARY =
        "se6x20ui.error.wizards.volume.MapInitiator.partial";

    private static final String INITIATORS_PAGE =   "1";
    /**
     * Mapping objects built from the selected rows; rebuilt from empty every time the initiators
     * page is left, so going back and forward never keeps stale entries.
     */
    private LinkedList mapObjects = null;


    /**
     * Return the wizard window model.  This specifies the title and
     * implementation class for the wizard window.
    **/
    public static CCWizardWindowModel getWizardWindowModel(
        String fwdViewBeanName,
        String implName,
        String modelName
    ) {
        CCWizardWindowModel windowModel =  SEWizardImpl.getWizardWindowModel(
            implName,
            "se6x20ui.wizards.volume.MapInitiator.Title",
            "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                 + "MapInitiatorImpl",
            fwdViewBeanName
        );
        // Record the name of the model used by the wizard in the window model.
        windowModel.setValue(MODELNAME, modelName);
        // The JATO wizard window is told not to carry page session state between pages; selections
        // are kept in the wizard model instead.
        windowModel.setValue("wizPassPageSession", "false");
        return windowModel;
    }

    /**
     * Create an instance of the wizard.
    **/
    public static WizardInterface create(RequestContext requestContext) {
        return new MapInitiatorImpl(requestContext);
    }

    /**
     * Create a new instance of the wizard.
    **/
    public MapInitiatorImpl(RequestContext requestContext) {
        // The model name must reach the base class before initializeWizard, because that method
        // reads the volume handle out of the wizard model.
        super(requestContext, MODELNAME);
        initializeWizard();
    }


    /**
      * All processing for moving to the next page is carried out
      * here.  Returns false only when the initiators page cannot be processed.
     **/
    public boolean nextStep(WizardEvent wizardEvent) {

        // Only the initiators page needs processing; every other page moves on with no work and
        // navigation is blocked only when the initiators page cannot be processed.
        if (wizardEvent.getPageId().equals(INITIATORS_PAGE)) {
            return processInitiatorsPage(wizardEvent);
        } 
       return true;
    }

    /**
    * All processing for finalizing the operation is performed
    * here.  The outcome is recorded in the transaction summary;
    * the method always returns true so the wizard closes.
    **/
    public boolean finishStep(WizardEvent wizardEvent)
    {
               
          HttpSession session = RequestManager.getSession();
          // The flag set while leaving the initiators page is cleared here so it does not outlive
          // this wizard run in the session.
          session.removeAttribute("showPI");

          // Get access to the appropriate volume.
          StorageVolumeInterface volumeInfo = (StorageVolumeInterface)
              wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
          // With no volume there is nothing to map, so a failed operation is recorded and true is
          // still returned so the wizard can close and show the summary.
          if (volumeInfo == null) {
              Trace.error(this, "finishStep",
                      "The volume reference cannot be obtained.");
              transaction.setSummary(FAILURE_SUMMARY);
              transaction.addFailedOperation();
              return true;
          }
          
          LinkedList volumesList = new LinkedList();
          // These null checks cannot fail after a constructor call; the else branches that report
          // a generic error never run.
          if (volumesList != null) {
              volumesList.add(volumeInfo); // We now have our volume.

              SEActionOperands actionOperands = new SEActionOperands();
              if (actionOperands != null) {
                  // Pair the volume with the mappings collected from the initiators page.
                  actionOperands.add(volumesList, mapObjects, UIUtil.getBUIString("se6920.action.mapping.fromtoseperator"));                        
                  // The operand count decides below whether the action runs synchronously or as a
                  // background job.
                  int numOps = actionOperands.getSize();
                  
                  // Action type code passed unchanged to SEActionParameters.
                  int actionFor = 3;
                  SEActionParameters actionParameters =
                          new SEActionParameters(actionFor);
                  if (actionParameters != null) {
                      // In the following code, a -ve threshold value
                      // means force syncronous operation.
                      // This is used for thressholding based on the
                      // number of rows selected in an action table...
                      // ... if it goes over the threshold, do it
                      // asyncronously with a progress bar.
                      boolean async = false;
                      int threshold = UIUtil.getInitParamInt(
                          "VOLUME_MAP_THRESHOLD");
                      if (threshold < 0) {
                          async = false; // Negative, force syncronous
                      } else {
                          // For example, with a threshold of 10, 9 mappings run at once and 10 or
                          // more become a job; a threshold of 0 makes every run a job.
                          async = (numOps >= threshold);
                      }
                      ConfigContext ctx = UIUtil.getConfigContext();
                      SEAction action = new SEAction(
                              ctx,
                              actionOperands,
                              actionParameters,
                              async);
                      // An async request the action could not turn into a job is reported as a
                      // failure, and execute is never called.
                      if ((async) && (!action.isAsync())) {
                          Trace.verbose(this, "finishStep",
                                "failed job initiation");
                          transaction.addFailedOperation();
                          transaction.setSummary(
                              UIUtil.getBUIString(
                                  "se6920.action.notinitiated"));
                      } else {
                          Trace.verbose(this, "finishStep",
                            "Successful job initiation, starting action");
                          action.execute();
                          Trace.verbose(this, "finishStep",
                            "Back from action initiation");
                          if (async) {
                              String jobID = action.getJobID();
                              // A missing job id is replaced with a localized placeholder so the
                              // job message still has text to substitute.
                              if (jobID == null) {
                                  jobID = UIUtil.getBUIString(
                                      "se6920.action.jobunknown");
                              }
                              String message =
                                  UIUtil.getBUIString1Subst(
                                      "se6920.action.jobinitiated", jobID);
                              Trace.verbose(this, "finishStep",
                                      "Successful job initiation, job is:"
                                          + jobID);
                              transaction.addSuccessfulOperation("");
                              transaction.setSummary(message);
                              transaction.setSummaryIsJobRelated();
                          } else {
                              // Get the results of the transaction.
                              transaction = action.getTransaction();
                              wizardModel.setDefaultContextValue(
                                  "WIZARD_TRANSACTION",
                                  transaction);
                              // Set summary message.
                              setTransactionSummary(
                                  SUCCESS_SUMMARY,
                                  PARTIAL_SUMMARY,
                                  FAILURE_SUMMARY
                              );
                          } // Set summary message.
                      } // Execute Action.
                  } else {
                      transaction.addFailedOperation();
                      transaction.setSummary(
                          UIUtil.getBUIString("se6x20ui.error.error"));
                  } // Create Action Parameters.
              } else {
                  transaction.addFailedOperation();
                  transaction.setSummary(
                      UIUtil.getBUIString("se6x20ui.error.error"));
              } // Create Action Operands.
          } else {
              transaction.addFailedOperation();
              transaction.setSummary(
                  UIUtil.getBUIString("se6x20ui.error.error"));
          } // Create Volumes List.

	return true;
     }

   /**
     * Initialize the wizard.
    **/
    private void initializeWizard() {
        wizardName = "MapInitiatorImpl";
        pageClass = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.
            MapInitiatorWizardData.pageClass;
        stepText = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.
            MapInitiatorWizardData.stepText;
        pageTitle = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.
            MapInitiatorWizardData.pageTitle;
        stepHelp = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.
            MapInitiatorWizardData.stepHelp;
        stepInstruction = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.
            MapInitiatorWizardData.stepInstruction;
        // Two pages: the initiators table and the summary.
        initializePages(2);

        mapObjects = new LinkedList();

	// The volume handle must already be in the model and must be the Ent1 type; otherwise this
	// throws while the wizard is being built.
	StorageVolumeEnt1Interface volInfo = (StorageVolumeEnt1Interface)
                      wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
        String volName         = volInfo.getName();

        // Title choice follows the order of the checks: a mirror component comes before a
        // redundancy type of 1, which comes before a snapshot, and plain volume is the fallback.
        if (volInfo.isMirrorComponent()) {
          wizardTitle =
            UIUtil.getBUIString1Subst("se6x20ui.wizards.volume.MapInitiator.TitleComponent",volName);
        } else if (volInfo.getRedundancyType() == 1) {
          wizardTitle = 
            UIUtil.getBUIString1Subst("se6x20ui.wizards.volume.MapInitiator.TitleMirror",volName);
        } else if (volInfo.isSnapshot()) {
          wizardTitle = 
            UIUtil.getBUIString1Subst("se6x20ui.wizards.volume.MapInitiator.TitleSnapshot",volName);
        } else {
          wizardTitle = 
            UIUtil.getBUIString1Subst("se6x20ui.wizards.volume.MapInitiator.TitleVolume",volName);
        }

    }


    /**
     * Reads the selected table rows into mapping objects, saves rows, LUNs and permissions so the
     * page can restore them on return, and builds the summary HTML. Any exception is logged, the
     * mappings are dropped and the method returns false.
     */
    private boolean processInitiatorsPage(WizardEvent wizardEvent) {

        mapObjects.clear();
        String initValue = "";
        MapInitiatorPage1View page = (MapInitiatorPage1View)wizardEvent.getView();
        MapInitiatorsView containerView = (MapInitiatorsView)page.getChild(
            MapInitiatorPage1View.CHILD_CONTAINER_VIEW);
        CCActionTable actionTable = (CCActionTable)containerView.getChild(
            MapInitiatorPage1View.CHILD_ACTION_TABLE);
        try {
            // State posted from the table must be restored before the model reports the selected
            // rows.
            actionTable.restoreStateData();
            MapInitiatorsModel actionModel =
                (MapInitiatorsModel) actionTable.getModel();
            // Obtain the selected rows ...
            Integer[] selectedRows = actionModel.getSelectedRows();
            Trace.verbose(this, "processInitiatorsPage",
                    "[" + selectedRows.length + "] rows were selected");
            // Ok here we have selectedRows for initiators,
            // New Mapping object requires initiator and permissions object.
            // initiator is of instance InitiatorInterface
            ManageInitiatorsInterface manager =
                ManageInitiatorsFactory.getManager();
            InitiatorInterface initiator = null;
            // Initialize the manager with the current config context.
            ConfigContext ctx = UIUtil.getConfigContext();

            try {
                // A failed init is only logged; the loop still calls getByKey on this manager.
                manager.init(ctx,null);
            } catch(ConfigMgmtException cfgex) {
                Trace.error(this, "processInitiatorsPage", cfgex);
            }

            String valueMap[] = new String[selectedRows.length];
            String permValueMap[] = new String[selectedRows.length];

            // Walk through all selected rows.
            for (int i = 0; i < selectedRows.length; i++) {
                int row = selectedRows[i];
                actionModel.setRowIndex(row);
                String key = (String)actionModel.getValue(
                    "Hiddenkey");
                initiator =
                    manager.getByKey(KeyBuilder.createKeyFromString(key));
                // A key that resolves to no initiator makes getName throw; the outer catch drops
                // every mapping and the page is not left.
                Trace.verbose(this, "processInitiatorsPage",
                  "Processing selected Initiator: " + initiator.getName());

                String lun = (String)actionModel.getValue(
                    "LUN");
                Trace.verbose(this, "processInitiatorsPage",
                  "Selected lun is : " + lun);

                valueMap[i] = lun;
                String permVal = (String)actionModel.getValue(
                    "Permission");
                permValueMap[i] = permVal;
                Trace.verbose(this, "processInitiatorsPage",
                  "Selected Permission is : " + permVal);
                // Read permission is always granted; write is added for read-write mappings.
                Set permValues = new HashSet();
                // Every mapping gets READ; only the exact value "ReadWrite" adds WRITE, so any
                // other value, including different case, becomes read-only.
                permValues.add(ConstantsEnt.LUNMappingPermissions.READ);
                String permDisplayStr = "se6x20ui.common.Mapping.ReadOnly";
                if (permVal.equals("ReadWrite")) {
                    permDisplayStr = "se6x20ui.common.Mapping.ReadWrite";
                    permValues.add(ConstantsEnt.LUNMappingPermissions.WRITE);
                }

                // The mapping keeps the raw LUN string; the escaping and "-1" substitution below
                // affect only the displayed text.
                InitiatorVolumeMapping mapObject = new InitiatorVolumeMapping(lun,
                                                                              permValues,
                                                                              initiator);
                permDisplayStr = UIUtil.getBUIString(permDisplayStr);
                lun = escapeHtml(lun);
                // "-1" is shown as the localized next-available text; the value given to the
                // mapping object stays unchanged.
                if (lun.equals("-1")) {
                  lun = UIUtil.getBUIString("se6x20ui.common.Mapping.nextavailable");
                }
                mapObjects.add(mapObject);
                // Initiator name and LUN are escaped because the summary field turns escaping off
                // and shows this string as HTML.
                String wizSummaryStr =  UIUtil.getBUIString("se6x20ui.wizards.volume.MapInitiator.SummaryPage.InitiatorsText",
                                                     new String[] {escapeHtml(initiator.getName()),  lun, permDisplayStr });

                initValue = initValue + wizSummaryStr + "<BR>";

            }
            // Save the initiator list added into wizardModel...
            wizardModel.setValue("selectedRows", selectedRows);
            // Save the selected luns and permissions in the model.
            wizardModel.setValue("selectedLuns", valueMap);
            wizardModel.setValue("selectedPerms", permValueMap);

            HttpSession session = RequestManager.getSession();
            // The session flag is "true" only when exactly one initiator was selected.
            if (selectedRows.length == 1) {
              session.setAttribute("showPI", "true");
            } else {
              session.setAttribute("showPI", "false");
            }

        } catch(Exception ex) {
            Trace.error(this, "processInitiatorsPage", ex);
            mapObjects.clear();
            return false;
        }
        // Fall back to the no-initiators text when nothing was selected.
        if (initValue.equals("")) {
          // Here initValue holds a resource key rather than display text, unlike the built-up HTML
          // case.
          initValue =  "se6x20ui.wizards.volume.MapInitiator.SummaryPage.NoneInitiatorsText";
        }
        Trace.verbose(this, "processInitiatorsPage", UIUtil.getEnglishBUIString(initValue));

        
        // Store the text shown on the summary page.
        wizardModel.setValue("InitiatorsField", initValue);
        
        return true;  
    }

    /**
     * Escapes the five HTML-special characters for the unescaped summary field; for example, a<b
     * becomes a&lt;b. Returns null for null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }
}
