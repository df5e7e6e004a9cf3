/*
 * Runs a multi-page wizard that creates or edits a storage policy of one of two kinds, scan or
 * capacity: it decides the page order, validates each page and submits a save job at the end.
 * handleNextButton reads the current page's fields from the CCWizard and checks them through the
 * process*Page and validate* helpers. It merges the results into one HashMap kept as a
 * page-session attribute, which handlers read with getWizardValues and write back with
 * setWizardValues. The policy type, chosen on the first page or read from the datastore through
 * PolicyWizardModelBean when editing, picks the branch: scan policies pass asset type, name,
 * schedule and notification, while capacity policies pass name, one or two threshold pages and
 * notification. getFuturePages predicts the remaining pages from a fixed static list, and
 * handleFinishButton turns the collected map into job arguments with getScanInfo or
 * getCapacityInfo and submits them with callJob.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.iplanet.jato.util.TypeConverter;
import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCCheckBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * The wizard framework drives this class through the CCWizardNavInterface methods; constants such
 * as DESCRIPTION_MAXSIZE used below are reached unqualified through the implemented interfaces or
 * the superclass.
 */
public class PolicyWizardNavigationBean extends ESMUIHelper
                                        implements CCWizardNavInterface,
                                                   FrameworkConstants,
                                                   PolicyConstants,
                                                   UIActionConstants {

    // convenience class to manage return values
    class PageResult {
        /**
         * Holds the outcome of one page check: error message keys, the values to merge into the
         * wizard map, and a validity flag that starts true. Each of the three process*Page methods
         * sets all three before returning, so after isValid a caller can read errors or values
         * without a null check.
         */
        private ArrayList errors = null;
        private HashMap values = null;
        private boolean valid = true;

        void setErrors(ArrayList value) {
            this.errors = value;
        }

        ArrayList getErrors() {
            return this.errors;
        }

        void setValid(boolean value) {
            this.valid = value;
        }

        boolean isValid() {
            return valid;
        }

        void setValues(HashMap value) {
            this.values = value;
        }

        HashMap getValues() {
            return this.values;
        }
    }

    // Used to compare the currently selected policy type to the
    // last selected policy type
    // {scanPolicy | capacityPolicy}
    String LAST_POLICY_TYPE =
        "esm.wizard.policy.lastknowntype";

    /**
     * These four keys have two roles: they name the display fields read from the wizard (page
     * name, dot, field name) and they are the keys under which the chosen values are kept in the
     * wizard-values map.
     */
    String policyKey = "policytype.policyType";

    String assetKey = "assettype.assetType";

    String nameKey = "namethepolicy.policyName";

    String descriptionKey = "namethepolicy.policyDescription";

    /**
     * Overwritten from the wizard-values map on every getPolicyType call, so it only mirrors that
     * map; it holds 'scanPolicy', 'capacityPolicy' or null.
     */
    private String policyType = null;

    /**
     * Also re-read from the wizard-values map on every isDefaultPolicy call; a null there triggers
     * a datastore lookup.
     */
    private Boolean isDefaultPolicy = null;

    /**
     * Computed once from the model bean's selected action and then kept for the life of this bean;
     * unlike the two fields above it is never re-read.
     */
    private Boolean isNewPolicy = null;

    // All of the wizard pages. These are used to provide 'future page' info
    private static ArrayList allPages = new ArrayList(7);

    /**
     * <p>Constructor declaration</p>
     * @param context calling context
     * @throws ModelBeanException for falure
     */
    public PolicyWizardNavigationBean(FrameworkContext context)
        throws ModelBeanException {
        super(context);
    }


    // true when a new policy is being created
    private boolean isNewPolicy(CCWizardContext context) {
        // The first call decides and caches the answer, and later calls return it even if the
        // action changes. Only the action 'esm.wizard.policy.create' counts as new; any other
        // action, including null, gives false.
        if (isNewPolicy == null) {
            CCWizardModelInterface wizMI = context.getWizardModel();

            PolicyWizardModelBean mb = (PolicyWizardModelBean)
                wizMI.getModelBean(context.getRequestContext(),
                                   "policyWizardModelBean");
            mb.setWizardContext(context);
            String action = mb.getSelectedAction();
            if ("esm.wizard.policy.create".equals(action)) {
                this.isNewPolicy = new Boolean(true);
            } else {
                this.isNewPolicy = new Boolean(false);
            }
        }
        return this.isNewPolicy;
    }

    // when policy is existing lookup type in datastore
    private String getPolicyType(CCWizardContext context) {

        // The wizard-values map is the first source, so a type chosen on the first page or cached
        // by an earlier lookup is returned without touching the datastore. The CCWizard comes from
        // the presentation-tier context under 'esm.wizard.instance', the same lookup
        // isDefaultPolicy and both button handlers use.
        CCWizard wizard = (CCWizard)
            getPresentationTierContext().get("esm.wizard.instance");

        HashMap values = getWizardValues(wizard);

        if (null != values) {
            this.policyType = (String) values.get(policyKey);
        }

        // Only an edit with no stored type reaches the datastore; for a new policy whose first
        // page is not finished, the method returns null.
        if (null == this.policyType) {

            //  if caller is not create then look up the existing policy
            if (!isNewPolicy(context)) {

                CCWizardModelInterface wizMI = context.getWizardModel();

                PolicyWizardModelBean mb = (PolicyWizardModelBean)
                    wizMI.getModelBean(context.getRequestContext(),
                                       "policyWizardModelBean");

                mb.setWizardContext(context);

                // The datastore returns a numeric type code; with the mapping below, 0 becomes
                // 'scanPolicy' and 2 becomes 'capacityPolicy', while any other code or null leaves
                // the type null.
                Short result = mb.getPolicyTypeByESMOP(mb.getPolicyId());

                // 0 is a scan policy, 2 a capacity policy
                if (result != null &&
                    result.shortValue() == 0) {
                    this.policyType = "scanPolicy";
                } else if (result != null &&
                    result.shortValue() == 2) {
                    this.policyType = "capacityPolicy";
                }

                // Writes the looked-up type into the map and stores the map again, so the next
                // call is answered from it. A null type is stored too, and because a null entry
                // reads as missing, the datastore is asked again on the next call.
                values.put(policyKey, this.policyType);
                setWizardValues(wizard, values);
            }
        }

        return this.policyType;
    }

    // when policy is existing lookup setdefault in datastore
    private boolean isDefaultPolicy(CCWizardContext context) {
        // Uses the same two-level lookup as getPolicyType, cached in the wizard values under
        // 'esm.wizard.wizard.isdefault.key'. It queries the datastore whenever the map has no
        // entry, whether or not the policy is new; getFuturePagesInternal reaches it only for
        // edits because its isNewPolicy test short-circuits.
        CCWizard wizard = (CCWizard)
            getPresentationTierContext().get("esm.wizard.instance");

        HashMap wizvalues = getWizardValues(wizard);
        String key = "esm.wizard.wizard.isdefault.key";
        if (null != wizvalues) {
            this.isDefaultPolicy  = (Boolean) wizvalues.get(key);
        }

        if (null == this.isDefaultPolicy) {

            CCWizardModelInterface wizMI = context.getWizardModel();

            PolicyWizardModelBean wizModel = (PolicyWizardModelBean)
                wizMI.getModelBean(context.getRequestContext(),
                                   "policyWizardModelBean");

            String policyId = wizModel.getPolicyId();

            wizModel.setWizardContext(context);

            String result = null;
            String attr = "DefaultFlag";
            // The policy type picks which attribute store is queried; with neither type the result
            // stays null and the policy counts as not default.
            String policyType = getPolicyType(context);

            if ("scanPolicy".equals(policyType)) {
                result = wizModel.getScanPolicyAttributes(policyId, attr);
            } else if ("capacityPolicy".equals(policyType)) {
                result = wizModel.getAnalysisPolicyAttributes(policyId, attr);
            }

            // Only the exact lowercase string 'true' marks the policy as default; anything else,
            // including null, is stored as false, so later calls read the cached Boolean from the
            // map instead of the datastore.
            if ((result != null) && "true".equals(result)) {
                this.isDefaultPolicy = new Boolean(true);
            } else {
                this.isDefaultPolicy = new Boolean(false);
            }

            wizvalues.put(key, isDefaultPolicy);
            setWizardValues(wizard, wizvalues);
        }

        return this.isDefaultPolicy;
    }

    /**
     * Builds the list of pages after the current one from the static order in allPages, then
     * removes those that do not apply. Example: a scan policy on 'namethepolicy' gives index 2, so
     * schedule, threshold-fs, notification, setdefault and summary are copied and threshold-fs is
     * dropped, leaving four pages. When editing a policy that is already the default, setdefault
     * goes as well.
     */
    private String[] getFuturePagesInternal(CCWizardContext context)  {
        String policyType = getPolicyType(context);

        String currentPage = context.getWizardModel().getCurrentPage();

        ArrayList result = new ArrayList();

        // include all of the future pages
        int index = allPages.indexOf(currentPage);
        // "threshold-db" and "threshold-df" are not in allPages; they take the position of
        // "threshold-fs", and the db page is followed by the df page.
        if (index == -1 && currentPage != null && currentPage.startsWith("threshold-")) {
            // For 'threshold-db' the index becomes 4, so the result is threshold-df followed by
            // notification, setdefault and summary; for 'threshold-df' it is only the last three.
            // A page name found in neither place leaves index at -1, and listIterator(0) then
            // copies every page.
            index = allPages.indexOf("threshold-fs");
            if ("threshold-db".equals(currentPage)) {
                result.add("threshold-df");
            }
        }
        ListIterator iter = allPages.listIterator(index + 1);
        while (iter.hasNext()) {
            result.add((String) iter.next());
        }

        // remove the schedule(scan) or threshold(capacity)
        if ("scanPolicy".equals(policyType)) {
            result.remove("threshold-fs");
        } else if ("capacityPolicy".equals(policyType)) {
            result.remove("schedule");
        } else {
            // Thrown when getPolicyType gave null or an unknown value, that is, the type was
            // neither chosen nor found in the datastore.
            throw new IllegalArgumentException(
                "Undefined Policy Type, please close the policy wizard and start again");
        }

        // remove "default" page if we are editing a the policy and
        // it is already the default
        if (!isNewPolicy(context) && isDefaultPolicy(context)) {
            // Matches handleNextButton, which jumps from notification straight to summary when an
            // edited policy is already the default.
            result.remove("setdefault");
        }

        result.trimToSize();

        return (String [])
            result.toArray(new String[result.size()]);
    }

    /**
     * Returns array of future page names
     * @param context wizard context object
     * @return array of future page names
     */
    public String[] getFuturePages(CCWizardContext context) {

        // Returns null while the user is on 'policytype', because for a new policy no type is
        // stored yet and getFuturePagesInternal would throw on it.
        String [] result = null;

        if (!"policytype".equals(
            context.getWizardModel().getCurrentPage())) {
            result = getFuturePagesInternal(context);
        }

        return result;
    }

    /**
     * Invoked when cancel button is pressed
     * @param context wizard context object
     */
    public void handleCancelButton(CCWizardContext context) {
        // No need to be implemented for this class
    }

    /**
     * Invoked when finish button is pressed
     * @param context wizard context object
     */
    public void handleFinishButton(CCWizardContext context) {

        // Reads every value handleNextButton gathered in the page-session map and turns it into
        // job arguments; the stored policy type picks both the job name and the converter
        // (getCapacityInfo or getScanInfo).
        CCWizard wizard = (CCWizard)
            getPresentationTierContext().get("esm.wizard.instance");

        CCWizardModelInterface model = wizard.getModel();

        HashMap params = getWizardValues(wizard);
        HashMap wizardValues = null;

        String jobName = null;
        String errorMsgKey = "esm.wizard.policy.submit.job.error";

        FrameworkMessage fwMessage = null;
        ESMUIHelper uiHelper = null;

        PolicyWizardModelBean mb = (PolicyWizardModelBean)
            context.getWizardModel().getModelBean(context.getRequestContext(),
                                                  "policyWizardModelBean");
        mb.setWizardContext(context);

        if (params != null) {

            String policyType = (String) params.get(policyKey);

            if ("capacityPolicy".equals(policyType)) {
                jobName = "esm.cr.SaveAnalysisBehaviorConfigurationTask";
                wizardValues = getCapacityInfo(params);
            } else if ("scanPolicy".equals(policyType)) {
                jobName = "esm.cr.SaveScanBehaviorConfigurationTask";
                wizardValues = getScanInfo(params);
            } else {
                throw new IllegalArgumentException(
                    "Policy Type not defined. Cannot Submit job!");
            }

            // For an edit, the policy id that the 'namethepolicy' step put into the map is added
            // to the job arguments; that id is only present if the model bean returned a non-null
            // id at that step.
            String selectedAction = mb.getSelectedAction();
            // Add policy id to the job arguments when editing
            if ((selectedAction != null) &&
                selectedAction.equals("esm.wizard.policy.edit")) {
                wizardValues.put("policyId",
                                 (String) params.get("policyId"));
            }

            uiHelper = new ESMUIHelper();

            // callJob returns a FrameworkMessage describing the submission; a null reply is not
            // handled and ends in the exception below.
            fwMessage =
                callJob(getPresentationTierContext(), jobName, wizardValues);

            if (fwMessage != null) {
                String identifier = (String) fwMessage.getUserObject();

                // A non-zero message type sets command 10, unless the user object is the
                // job-service error identifier. A zero type, or that identifier, sets command 8
                // and gives the model a three-item error list: the submit-error key, then the
                // message summary and detail.
                if (0 != fwMessage.getMessageType() &&
                    !"esm.wizard.jobservice.error".equals(identifier)) {
                    model.setCurrentCommand(10);
                } else {
                    model.setCurrentCommand(8);

                    ArrayList errors = new ArrayList();
                    errors.add(errorMsgKey);
                    errors.add(fwMessage.getSummary());
                    errors.add(fwMessage.getDetail());

                    model.setErrorMessage(errors);
                }
            } else {
                throw new IllegalArgumentException(
                    "Job manager returned a 'null' ESMUIMesage! ");
            }
        } else {
            throw new IllegalArgumentException(
                "WizardValues is 'null'. Cannot submit job without job parameters!");
        }
    }

    /**
    * Invoked when next button is pressed
    *
    * @param context wizard context object
    * @return returns the name of the next page
    */
    public String handleNextButton(CCWizardContext context) {

        // Validates the page being left, stores its values in the wizard map and returns the name
        // of the next page. On any validation failure next stays null, the model gets command 8
        // and the error keys, and the user stays on the page; the map is written back at the end
        // in every case.
        String next = null;

        CCWizardModelInterface model = context.getWizardModel();

        String currentPage = model.getCurrentPage();

        CCWizard wizard = (CCWizard)
            getPresentationTierContext().get("esm.wizard.instance");

        HashMap wizardValues = getWizardValues(wizard);

        PolicyWizardModelBean mb = (PolicyWizardModelBean)
            context.getWizardModel().getModelBean(context.getRequestContext(),
                                                  "policyWizardModelBean");
        mb.setWizardContext(context);

        PageResult pageResult = null;

        // handle the current page
        if ("policytype".equals(currentPage)) {

            // wizard displays the  metadata for the field
            String policyType =
                wizard.getDisplayFieldStringValue(policyKey);

            // Only the two known types advance; an empty or unknown selection is an error.
            if ("scanPolicy".equals(policyType) ||
                "capacityPolicy".equals(policyType)) {

                // The last chosen type is read here and stored below.
                String lastPolicyType = (String) wizardValues.get(LAST_POLICY_TYPE);
                // The pages that depend on the type (notification, setdefault) are cleared when
                // the user switches type.
                if ((lastPolicyType != null) &&
                    !lastPolicyType.equals(policyType)) {
                    // Switching type after visiting later pages clears notification and
                    // setdefault, because their stored keys differ by type (see
                    // processNotificationPage). On the first visit there is no last type, so
                    // nothing is cleared.
                    ArrayList invalid = new ArrayList();
                    invalid.add("notification");
                    invalid.add("setdefault");
                    wizard.invalidatePageValues(invalid);
                }

                // The type is saved under two keys: LAST_POLICY_TYPE for the next comparison and
                // policyKey for every other reader.
                wizardValues.put(LAST_POLICY_TYPE, policyType);
                wizardValues.put(policyKey, policyType);
                if ("scanPolicy".equals(policyType)) {
                    next = "assettype";
                } else if ("capacityPolicy".equals(policyType)) {
                    // once the name page is complete, we know where to go next
                    // for scan policy, it is the scheduler page
                    // for capacity policy, it is the threshold page
                    wizardValues.put(assetKey,
                                     "esm.common.assettype.filesystem");

                    // Capacity policies skip the assettype page: the asset type is preset to
                    // filesystem in the map just above, and the name page follows directly.
                    next = "namethepolicy";
                }
            } else {
                model.setCurrentCommand(8);
                model.setErrorMessage(
                    "esm.wizard.policy.policytype.novalue");
            }
        } else if ("assettype".equals(currentPage)) {
            String assetTypeSelection = wizard.getDisplayFieldStringValue(assetKey);

            // An empty or missing selection blocks the step; otherwise the chosen asset type
            // replaces any preset value.
            if (assetTypeSelection == null || assetTypeSelection.equals("")) {
                model.setCurrentCommand(8);
                model.setErrorMessage("esm.wizard.policy.assettype.novalue");
            } else {
                wizardValues.put(assetKey, assetTypeSelection);
                next = "namethepolicy";
            }
        } else if ("namethepolicy".equals(currentPage)) {

            // assume no errors
            boolean isNameDescriptionValid = true;
            // Both checks below run before failing, so an empty name together with an over-long
            // description puts two keys in msgs and both messages are shown.
            ArrayList msgs = new ArrayList();

            // check to see that the name is not null or 0 length
            String name = wizard.getDisplayFieldStringValue(nameKey);
            if (name == null || name.length() <= 0) {
                isNameDescriptionValid = false;
                msgs.add("esm.wizard.policy.namethepolicy.error.name");
            }

            // make sure the description is at most 100 characters
            String description = wizard.getDisplayFieldStringValue(descriptionKey);
            if (description != null && description.length() > DESCRIPTION_MAXSIZE) {
                isNameDescriptionValid = false;
                msgs.add("esm.wizard.policy.namethepolicy.error.description");
            }

            // if name and description are valid, we continue
            if (isNameDescriptionValid) {

                // Both are read as resource-bundle keys below; either may be absent, in which case
                // the typed text is stored as entered.
                String nameKeyHidden = (String) wizardValues.get("policyNameHolder");
                String descriptionKeyHidden = (String) wizardValues.get("policyDescHolder");

                // Look up the localized name and description for the keys above.
                // If the entered text matches the localized text, the key is stored
                // instead of the text.
                ResourceBundle bundle = ResourceBundle.getBundle(
                    "com.sun.netstorage.mgmt.ui.resources.Resources",
                    getPresentationTierContext().getLocale());

                String nameValue = null;
                String descriptionValue = null;

                // It's OK if this fails, just continue
                if (bundle != null) {

                    // A missing key makes getString throw, and the value becomes an empty string.
                    // That never equals the name, which was checked above to be non-empty, so the
                    // typed text is kept.
                    try {
                        if (nameKeyHidden != null) {
                            nameValue =
                                bundle.getString(nameKeyHidden);
                        }
                    } catch (Exception e) {
                        nameValue = "";
                    }

                    try {
                        if (descriptionKeyHidden != null) {
                            descriptionValue =
                                bundle.getString(descriptionKeyHidden);
                        }
                    } catch (Exception e) {
                        descriptionValue = "";
                    }
                }

                // set description to '_' if it is empty
                if (description == null || description.equals("")) {
                    // Replacing an empty description with '_' before the comparison below also
                    // stops it from matching the empty string set when a lookup fails.
                    description = "_";
                }

                // Example: if the name field still shows the localized text of the holder key
                // unchanged, the key itself is stored instead of the text; any edit to the text
                // stores the literal text.
                if ((nameValue != null) && nameValue.equals(name)) {
                    wizardValues.put(nameKey, nameKeyHidden);
                } else {
                    wizardValues.put(nameKey, name);
                }

                if ((descriptionValue != null) && descriptionValue.equals(description)) {
                    wizardValues.put(descriptionKey, descriptionKeyHidden);
                } else {
                    wizardValues.put(descriptionKey, description);
                }

                String policyType = null;
                String assetType = null;

                // For create, type and asset type come from the earlier pages. For edit, they are
                // re-read from the datastore, overriding whatever the map held, and written into
                // the map together with the policy id that handleFinishButton later passes to the
                // job.
                String selectedAction = mb.getSelectedAction();
                if (selectedAction.equals("esm.wizard.policy.create")) {
                    // New action
                    policyType = (String) wizardValues.get(policyKey);
                    assetType = (String) wizardValues.get(assetKey);
                } else if (selectedAction.equals("esm.wizard.policy.edit")) {
                    // Edit action
                    String policyId = mb.getPolicyId();
                    if (policyId != null) {
                        mb.setWizardContext(context);
                        // Uses the same code mapping as getPolicyType, and the asset type is read
                        // from the attribute store that matches the type.
                        Short pResult = mb.getPolicyTypeByESMOP(policyId);

                        // 0 is a scan policy, 2 a capacity policy
                        if (pResult != null &&
                            pResult.shortValue() == 0) {
                            policyType = "scanPolicy";
                            assetType = mb.getScanPolicyAttributes(policyId,
                                                                   "AssetType");
                        } else if (pResult != null &&
                            pResult.shortValue() == 2) {
                            policyType = "capacityPolicy";
                            assetType = mb.getAnalysisPolicyAttributes(policyId,
                                                                       "AssetType");
                        }
                        wizardValues.put("policyId", policyId);
                        wizardValues.put(policyKey, policyType);
                        wizardValues.put(assetKey, assetType);
                    }
                }

                // For edit, the NEXT page is based on the policy type
                // from the model bean and NOT any wizard values
                if ("capacityPolicy".equals(policyType)) {
                    // check the last chosen asset type
                    // if it is db, go to db thresholds
                    // if it is a file system, go to fs thresholds
                    if ("esm.common.assettype.dbserver".equals(assetType)) {
                        next = "threshold-db";
                    } else if ("esm.common.assettype.filesystem".equals(assetType)) {
                        next = "threshold-fs";
                    } else {
                        // A capacity policy with any other asset type has no threshold page to go
                        // to, so the step fails with command 8.
                        model.setCurrentCommand(8);
                        model.setErrorMessage(msgs);
                    }
                } else if ("scanPolicy".equals(policyType)) {
                    next = "schedule";
                }
            } else {
                model.setCurrentCommand(8);
                model.setErrorMessage(msgs);
            }
        } else if ("threshold-db".equals(currentPage)) {
            // Threshold pages are validated by processThresholdPage and merged into one shared
            // capacity map. Each page uses its own key prefix, so the database and data thresholds
            // from the two consecutive pages sit side by side without collisions.
            pageResult = processThresholdPage(wizard, currentPage);

            if (pageResult.isValid()) {
                Map map1 = (Map) wizardValues.get("esm.wizard.policy.capacityinfo.map");
                // The map is created on the first threshold page; on a revisit, putAll overwrites
                // the earlier values under the same keys.
                if (map1 == null) {
                    map1 = new HashMap();
                }
                map1.putAll(pageResult.getValues());
                wizardValues.put("esm.wizard.policy.capacityinfo.map", map1);

                next = "threshold-df";
            } else {
                model.setCurrentCommand(8);
                model.setErrorMessage(pageResult.getErrors());
            }

        } else if ("threshold-df".equals(currentPage)) {
            // Second page of the database branch; its keys use the 'Data' prefix and it is the
            // last threshold step.
            pageResult = processThresholdPage(wizard, currentPage);

            if (pageResult.isValid()) {
                Map map1 = (Map) wizardValues.get("esm.wizard.policy.capacityinfo.map");
                if (map1 == null) {
                    map1 = new HashMap();
                }
                map1.putAll(pageResult.getValues());
                wizardValues.put("esm.wizard.policy.capacityinfo.map", map1);

                next = "notification";
            } else {
                model.setCurrentCommand(8);
                model.setErrorMessage(pageResult.getErrors());
            }

        } else if ("threshold-fs".equals(currentPage)) {
            // The only threshold page of the filesystem branch, keyed with the 'File' prefix.
            pageResult = processThresholdPage(wizard, currentPage);

            if (pageResult.isValid()) {
                Map map1 = (Map) wizardValues.get("esm.wizard.policy.capacityinfo.map");
                if (map1 == null) {
                    map1 = new HashMap();
                }
                map1.putAll(pageResult.getValues());
                wizardValues.put("esm.wizard.policy.capacityinfo.map", map1);

                next = "notification";
            } else {
                model.setCurrentCommand(8);
                model.setErrorMessage(pageResult.getErrors());
            }

        } else if ("schedule".equals(currentPage)) {
            // The schedule result replaces the stored schedule map as a whole instead of merging
            // into it, and getScanInfo passes it to the job under 'schedule'.
            pageResult = processSchedulePage(wizard);

            if (pageResult.isValid()) {
                HashMap map1 = pageResult.getValues();
                wizardValues.put("esm.wizard.policy.scan.schedule.map", map1);

                next = "notification";

            } else {
                model.setCurrentCommand(8);
                model.setErrorMessage(pageResult.getErrors());
            }

        } else if ("notification".equals(currentPage)) {
            // The type and asset type stored by earlier steps decide which key names
            // processNotificationPage writes.
            String policyType = (String) wizardValues.get(policyKey);
            String assetType = (String) wizardValues.get(assetKey);

            pageResult =
                processNotificationPage(wizard, policyType, assetType);

            if (pageResult.isValid()) {
                // Capacity notification keys join the capacity map, which getCapacityInfo converts
                // and sends as one argument. Scan keys go into the top-level map, where
                // getScanInfo reads them by name.
                if ("capacityPolicy".equals(policyType)) {
                    Map map1 = (Map) wizardValues.get("esm.wizard.policy.capacityinfo.map");
                    if (map1 == null) {
                        map1 = new HashMap();
                    }
                    map1.putAll(pageResult.getValues());
                    wizardValues.put("esm.wizard.policy.capacityinfo.map", map1);
                } else {
                    wizardValues.putAll(pageResult.getValues());
                }

                String selectedAction = mb.getSelectedAction();
                if ((selectedAction != null) &&
                    selectedAction.equals("esm.wizard.policy.edit")) {

                    // When editing a policy whose stored DefaultFlag equals 'true' in any letter
                    // case, the checkbox value is set to true so both argument builders send
                    // defaultFlag true, and the wizard jumps to summary; otherwise the user sees
                    // setdefault.
                    String result = null;
                    String policyId = mb.getPolicyId();
                    if (policyId != null) {
                        mb.setWizardContext(context);
                        if ("scanPolicy".equals(policyType)) {
                            result = mb.getScanPolicyAttributes(policyId,
                                                                "DefaultFlag");
                        } else {
                            result = mb.getAnalysisPolicyAttributes(policyId,
                                                                    "DefaultFlag");
                        }
                    }

                    if ((result != null) && result.equalsIgnoreCase("true")) {
                        // If policy being edited is default policy
                        // We can skip SetDefault wizard page
                        Boolean val = new Boolean(true);
                        wizardValues.put("setdefault.defaultCheckBox", val);

                        next = "summary";
                    } else {
                        next = "setdefault";
                    }
                } else {
                    next = "setdefault";
                }
            } else {
                model.setCurrentCommand(8);
                model.setErrorMessage(pageResult.getErrors());
            }

        } else if ("setdefault".equals(currentPage)) {
            // put the checked value into our hash map
            CCCheckBox cb = (CCCheckBox)wizard.getChild(currentPage + ".defaultCheckBox");
            // Stored under 'setdefault.defaultCheckBox', the key both job-argument builders read
            // as defaultFlag.
            Boolean checked = new Boolean(cb.isChecked());
            String checkboxName = currentPage + ".defaultCheckBox";

            // Store if this policy should be set as default in wizard values hash.
            wizardValues.put(checkboxName, checked);
            next = "summary";
        }

        // put the values back into the session attribute
        setWizardValues(wizard, wizardValues);

        // Null when validation failed or when the current page is none of those handled above.
        return next;
    }

    /**
     * Invoked when a paging list item is pressed
     * @param context wizard context object
     */
    public void handlePagingHref(CCWizardContext context) {
        // No need to be implemented for this class
    }

    /**
     * Invoked when previous button is pressed
     * @param context wizard context object
     */
    public void handlePreviousButton(CCWizardContext context) {
        // No need to be implemented for this class
    }

    /**
     * Builds the capacity job arguments: asset type, name and description under the job's names;
     * the whole capacity map (thresholds plus notification keys) converted by convertThresholds as
     * 'capacityPolicyInfo'; and the default flag, which is null if setdefault was never stored.
     */
    private HashMap getCapacityInfo(HashMap data) {
        HashMap values = new HashMap();
        String str = null;

        // Asset Type
        str = (String) data.get(assetKey);
        values.put("esmNavAssetType", str);

        // name
        str = (String) data.get(nameKey);
        values.put("name", str);

        // description
        str = (String) data.get(descriptionKey);
        values.put("description", str);

        // get our capacity information
        HashMap capInfo = (HashMap)
            data.get("esm.wizard.policy.capacityinfo.map");

        values.put("capacityPolicyInfo",
                   convertThresholds(capInfo));

        // add isDefault info
        values.put("defaultFlag",
                   (Boolean) data.get("setdefault.defaultCheckBox"));

        return values;
    }


    /**
     * @param data capacity information
     * @return data to be sent to jsr for Edit or Save
     */
    private HashMap convertThresholds(HashMap data) {
        // Copies every entry, then replaces each threshold value key listed in keyValueMappings
        // whose paired type entry is 'GB' with ESMUIHelper.convertGigabytesToBytes of its value.
        // Example: availableFileStorageCriticalValue with availableFileStorageCriticalType 'GB' is
        // converted, a percent threshold of type '%' keeps its Long, and notification keys pass
        // through unchanged.
        HashMap values = new HashMap();

        Set set = data.keySet();

        Iterator iter = set.iterator();
        String key = null;
        while (iter.hasNext()) {
            key = (String) iter.next();
            values.put(key, data.get(key));

            // convert the values for what we know is gigabytes
            if (keyValueMappings.containsKey(key)) {
                String keyToCheck = (String) keyValueMappings.get(key);
                String val = (String) data.get(keyToCheck);
                if ("GB".equals(val)) {
                    values.put(key, ESMUIHelper.convertGigabytesToBytes(
                        (String) data.get(key)));

                }
            }
        }

        return values;
    }

    /**
     * Gets the scan info.
     * @param data contains all the wizard information
     * @return Hashmap with args, with values to send to job
     */
    private HashMap getScanInfo(HashMap data) {
        // Builds the scan job arguments. Notification values are read from the top level of the
        // map because handleNextButton merges scan notification keys there, and 'schedule' is the
        // map built by processSchedulePage. A key that was never set, such as a pager address that
        // was never entered, is passed as null.
        HashMap values = new HashMap();

        String str = null;

        // Asset Type
        str = (String) data.get(assetKey);
        values.put("esmNavAssetType", str);

        // name
        str = (String) data.get(nameKey);
        values.put("name", str);

        // description
        str = (String) data.get(descriptionKey);
        values.put("description", str);

        // email
        values.put("notifyEmailFlag",
                   (Boolean) data.get("notifyEmailFlag"));

        // email address
        values.put("notifyEmailAddress",
                   (String) data.get("notifyEmailAddress"));

        // snmp
        values.put("notifySnmpFlag",
                   (Boolean) data.get("notifySnmpFlag"));

        // script
        values.put("notifyScriptFlag",
                   (Boolean) data.get("notifyScriptFlag"));

        values.put("notifyScript",
                   (String) data.get("notifyScript"));

        // pager
        values.put("notifyPagerFlag",
                   (Boolean) data.get("notifyPagerFlag"));

        // pager address
        values.put("notifyPagerAddress",
                   (String) data.get("notifyPagerAddress"));

        // add default flag
        values.put("defaultFlag",
                   (Boolean) data.get("setdefault.defaultCheckBox"));

        // add the schedule map
        values.put("schedule",
                   (HashMap) data.get("esm.wizard.policy.scan.schedule.map"));

        return values;
    }

    /**
     * Stores the map as a page-session attribute on the wizard's parent view bean under a fixed
     * name; within this class it is the only state carried from one wizard request to the next.
     */
    private void setWizardValues(CCWizard wizard, HashMap value) {
        wizard.getParentViewBean().setPageSessionAttribute(
            "com.sun.netstorage.ui.wizards.policy.all_values", value);
    }

    private HashMap getWizardValues(CCWizard wizard) {
        HashMap value = (HashMap) wizard.getParentViewBean().
            getPageSessionAttribute("com.sun.netstorage.ui.wizards.policy.all_values");
        // A missing attribute yields a fresh empty map, which is kept only once setWizardValues
        // stores it; callers therefore never receive null.
        if (null == value) {
            value = new HashMap();
        }
        return value;
    }

    /**
     *
     * @param wizard - wizard
     * @param policyType - policyType
     * @param assetType - assetType
     * @return PageResult
     */
    private PageResult processNotificationPage(CCWizard wizard,
                                               String policyType,
                                               String assetType) {

        // create a UIHelper
        ESMUIHelper uiHelper = new ESMUIHelper();

        // Validates the four notification channels and returns their settings under key names that
        // depend on the policy.
        PageResult result = new PageResult();

        HashMap map = new HashMap();
        ArrayList errors = new ArrayList();

        boolean atLeastOne = true;

        // Capacity keys put the asset between 'available' and 'StorageNotify', as in
        // availableFileStorageNotifyEmailFlag; scan keys are the bare notify* names that
        // getScanInfo reads.
        String assetPrefix = null;
        if ("capacityPolicy".equals(policyType)) {
            if ("esm.common.assettype.dbserver".equals(assetType)) {
                assetPrefix = "Db";
            } else if ("esm.common.assettype.filesystem".equals(assetType)) {
                assetPrefix = "File";
            }
        }

        String email1 = null;
        String email2 = null;
        String snmp1 = null;
        String pager1 = null;
        String pager2 = null;
        String script1 = null;
        String script2 = null;

        if ("capacityPolicy".equals(policyType)) {
            // prepare the notification strings for the asset type
            email1 = "available" + assetPrefix + "StorageNotifyEmailFlag";
            email2 = "available" + assetPrefix + "StorageNotifyEmailAddress";
            snmp1 = "available" + assetPrefix + "StorageNotifySnmpFlag";
            script1 = "available" + assetPrefix + "StorageNotifyScriptFlag";
            script2 = "available" + assetPrefix + "StorageNotifyScript";
            pager1 = "available" + assetPrefix + "StorageNotifyPagerFlag";
            pager2 = "available" + assetPrefix + "StorageNotifyPagerAddress";
        } else if ("scanPolicy".equals(policyType)) {
            email1 = "notifyEmailFlag";
            email2 = "notifyEmailAddress";
            snmp1 = "notifySnmpFlag";
            script1 = "notifyScriptFlag";
            script2 = "notifyScript";
            pager1 = "notifyPagerFlag";
            pager2 = "notifyPagerAddress";
        } else {
            // An unknown policy type marks the page invalid, and the channel checks below still
            // run.
            atLeastOne = false;
            errors.add(
                "esm.wizard.policy.notification.error.unknownpolicytype");
        }

        // validation logic
        // Email Checkbox
        boolean emailFlag = ((CCCheckBox) wizard.getChild(
            "notification.emailCheckBox")).isChecked();

        // Only checked channels are written, so an unchecked channel leaves its keys absent rather
        // than false. If the recipients check fails, the flag is already in the map but the page
        // is invalid, and the caller merges nothing.
        if (emailFlag) {
            // put the flag value in
            map.put(email1, new Boolean(emailFlag));
            // we validate the email content
            String emailContent = wizard.getDisplayFieldStringValue(
                "notification.emailTextField");

            if (uiHelper.validateEmailRecipients(emailContent)) {
                map.put(email2, emailContent);
                // database servers also get the data storage notification keys
                if ("esm.common.assettype.dbserver".equals(assetType)) {
                    // The copy uses the availableDataStorage prefix, the same one
                    // processThresholdPage uses for 'threshold-df'.
                    map.put("availableDataStorageNotifyEmailFlag",
                            new Boolean(emailFlag));
                    map.put("availableDataStorageNotifyEmailAddress",
                            emailContent);
                }
            } else {
                atLeastOne = false;
                errors.add("esm.wizard.policy.notification.error.email.invalid");
            }
        }

        // SNMP checkbox - just store the value
        boolean snmpFlag = ((CCCheckBox) wizard.getChild(
            "notification.snmpCheckBox")).isChecked();

        // SNMP has no text field, so checking it cannot cause an error.
        if (snmpFlag) {
            map.put(snmp1, new Boolean(snmpFlag));
            // database servers also get the data storage notification keys
            if ("esm.common.assettype.dbserver".equals(assetType)) {
                map.put("availableDataStorageNotifySnmpFlag",
                        new Boolean(snmpFlag));
            }
        }

        // script checkbox
        boolean scriptFlag = ((CCCheckBox) wizard.getChild(
            "notification.scriptCheckBox")).isChecked();

        if (scriptFlag) {
            map.put(script1, new Boolean(scriptFlag));

            // we validate the script location
            String scriptLocation = wizard.getDisplayFieldStringValue(
                "notification.scriptTextField");
            // The entry must be non-blank after trimming and contain no '/'; for example,
            // 'notify.sh' passes and '/opt/notify.sh' fails with the slash error. The untrimmed
            // text is what gets stored.
            if ((scriptLocation != null) && (scriptLocation.trim().length() > 0)) {

                // only a plain script name is allowed, no path
                if (scriptLocation.indexOf("/") != -1) {
                    atLeastOne = false;
                    errors.add(
                        "esm.wizard.policy.notification.error.script.slash");
                } else {
                    map.put(script2, scriptLocation);
                    // database servers also get the data storage notification keys
                    if ("esm.common.assettype.dbserver".equals(assetType)) {
                        map.put("availableDataStorageNotifyScriptFlag",
                                new Boolean(scriptFlag));
                        map.put("availableDataStorageNotifyScript",
                                scriptLocation);
                    }
                }
            } else {
                atLeastOne = false;
                errors.add(
                    "esm.wizard.policy.notification.error.script.novalue");
            }
        }

        // pager checkbox
        boolean pagerFlag = ((CCCheckBox) wizard.getChild(
            "notification.pagerCheckBox")).isChecked();

        if (pagerFlag) {
            // get the info for pager testfield
            map.put(pager1, new Boolean(pagerFlag));

            // we validate the pager content
            String pagerContent = wizard.getDisplayFieldStringValue(
                "notification.pagerTextField");

            // Pager addresses go through the same recipient check as email addresses.
            if (uiHelper.validateEmailRecipients(pagerContent)) {
                map.put(pager2, pagerContent);
                // database servers also get the data storage notification keys
                if ("esm.common.assettype.dbserver".equals(assetType)) {
                    map.put("availableDataStorageNotifyPagerFlag",
                            new Boolean(pagerFlag));
                    map.put("availableDataStorageNotifyPagerAddress",
                            pagerContent);
                }
            } else {
                atLeastOne = false;
                errors.add("esm.wizard.policy.notification.error.pager.invalid");
            }
        }

        result.setValues(map);
        // Every error branch above clears atLeastOne, so validity here equals an empty errors
        // list.
        result.setValid(atLeastOne);
        result.setErrors(errors);

        return result;
     }

    /**
     *
     * @param wizard CCWizard
     * @return PageResult
     */
    private PageResult processSchedulePage(CCWizard wizard) {

        // Reads the CCDateTime child 'schedule.scheduler' and returns the start time, an optional
        // stop time and the repeat interval. Each failure adds its own error key, and later checks
        // still run, so several keys can be reported together.
        PageResult result = new PageResult();
        HashMap map = new HashMap();
        ArrayList errors = new ArrayList();
        boolean atLeastOne = true;

        Date startTime = null;

        // process the values from the scheduler if the
        // date is valid
        CCDateTime dt = (CCDateTime) wizard.getChild(
            "schedule.scheduler");

        // If the component rejects its own input, or has no model, nothing else is read and a
        // single error is reported.
        if (dt.validateDataInput()) {
            CCDateTimeModelInterface dtmi = dt.getModel();

            if (dtmi != null) {
                startTime = dtmi.getStartDateTime();
                if (startTime != null) {
                    map.put("startDateTime", startTime);
                } else {
                    atLeastOne = false;
                    errors.add(
                        "esm.wizard.policy.scheduler.startdate");
                }

                Date stopTime = dtmi.getEndTime();
                if (stopTime != null) {
                    map.put("stopTime", stopTime);
                }

                // Do the start and stop times make sense?
                if ((stopTime != null) && (startTime != null) &&
                    (stopTime.before(startTime))) {
                    // Example: a start of 10:00 and a stop of 09:00 on the same day fail; equal
                    // times pass because before is strict.
                    atLeastOne = false;
                    errors.add(
                        "esm.wizard.policy.scheduler.startafterend");
                }

                // Both the interval key and its display text are stored, and the key is required.
                String repeatInterval =
                    dtmi.getSelectedRepeatIntervalName();
                if (repeatInterval != null) {
                    map.put("repeatIntervalKey",
                            repeatInterval);
                    map.put("repeatIntervalPresentation",
                            dtmi.getRepeatIntervalPresentation(
                                repeatInterval));
                } else {
                    atLeastOne = false;
                    errors.add(
                        "esm.wizard.policy.scheduler.repeatinterval");
                }
            } else {
                atLeastOne = false;
                errors.add("esm.wizard.policy.scheduler.model");
            }
        } else {
            atLeastOne = false;
            errors.add("esm.wizard.policy.scheduler.invalid");
        }

        result.setValues(map);
        result.setErrors(errors);
        result.setValid(atLeastOne);

        return result;
    }

    /**
     * Validates one threshold page with up to three levels: critical, major and minor. The page
     * name picks the key prefix, 'threshold-db' giving 'Db', 'threshold-df' 'Data' and
     * 'threshold-fs' 'File', so keys look like availableFileStorageCriticalValue. Each level's
     * flag is always stored; a checked level also stores its type ('GB' or '%') and a validated
     * value, and records which unit it used for the ordering checks at the end.
     */
    private PageResult processThresholdPage(CCWizard wizard,
                                            String page) {

        PageResult result = new PageResult();
        HashMap map = new HashMap();
        ArrayList errors = new ArrayList();

        String prefix = null;

        if (page.equals("threshold-db")) {
            prefix = "Db";
        } else if (page.equals("threshold-df")) {
            prefix = "Data";
        } else if (page.equals("threshold-fs")) {
            prefix = "File";
        } else {
            // An unknown page adds an error but continues, so the result is invalid while the
            // child lookups still use that page name.
            errors.add(
                "esm.wizard.policy.invalid.threshold.page");
        }

        // ******************************
        // validation for critical checkbox
        // ******************************
        boolean criticalFlag = false;

        boolean validateCriticalPercent = false;
        boolean validateCriticalGB = false;
        // criticalGBValue holds whichever number the level validated, GB or percent; the
        // validateCritical* flags say which, and both stay false when the level is unchecked, so
        // it is skipped in the comparisons.
        float criticalGBValue = 0;

        // get the checked value from html
        CCCheckBox cb = (CCCheckBox)wizard.
            getChild(page + ".criticalCheckBox");
        criticalFlag = cb.isChecked();
        Boolean checked = new Boolean(criticalFlag);

        // checkbox value gets put into the hash
        String chkBoxName = "available" + prefix + "StorageCriticalFlag";
        // The flag is stored even when false, so an unchecked level is recorded as false instead
        // of being left out, unlike the notification flags.
        map.put(chkBoxName, checked);

        // if the checkbox is checked, check the radio button value
        if (criticalFlag) {
            String criticalValueKey = "available" + prefix + "StorageCriticalValue";

            String criticalTypeKey = "available" + prefix + "StorageCriticalType";
            String criticalType = "";

            // grab the selected radio button's value
            String selection = wizard.getDisplayFieldStringValue(
                page + ".criticalRadioButton");

            // 'available' selects a free-space threshold in GB and 'consumed' a used-space
            // percentage; anything else, including no selection, is an error.
            if ("available".equals(selection)) {
                // available space in GB
                criticalType = "GB";

                String value = wizard.getDisplayFieldStringValue(
                    page + ".criticalGBValue");

                map.put(criticalTypeKey, criticalType);

                // validateGB stores the normalised string in the map and returns the amount, or
                // adds an error and returns 0.
                criticalGBValue = validateGB(map,
                                             criticalValueKey,
                                             value,
                                             "critical",
                                             errors);
                validateCriticalGB = true;

            } else if ("consumed".equals(selection)) {
                String value = wizard.getDisplayFieldStringValue(
                    page + ".criticalPercentValue");
                // consumed space in percent
                criticalType = "%";
                map.put(criticalTypeKey, criticalType);

                criticalGBValue = validatePercent(map,
                                                  criticalValueKey,
                                                  value,
                                                  "critical",
                                                  errors);
                validateCriticalPercent = true;
            } else {
                errors.add(
                    "esm.wizard.policy.threshold.error.critical.type");
            }
        }


        // ******************************
        // validation for major checkbox
        // ******************************
        boolean majorFlag = false;
        boolean validateMajorPercent = false;
        boolean validateMajorGB = false;
        float majorGBValue  = 0;

        // The major level repeats the critical pattern, reusing cb and checked.
        cb = (CCCheckBox)wizard.getChild(page + ".majorCheckBox");
        majorFlag = cb.isChecked();

        checked = new Boolean(majorFlag);
        chkBoxName = "available" + prefix + "StorageMajorFlag";
        map.put(chkBoxName, checked);

        // if the checkbox is checked, check the radio button value
        if (majorFlag) {
            String majorValueKey = "available" + prefix + "StorageMajorValue";

            String majorTypeKey = "available" + prefix + "StorageMajorType";
            String majorType = "";

            // grab the selected radio button's value
            String selection = wizard.getDisplayFieldStringValue(
                page + ".majorRadioButton");

            if ("available".equals(selection)) {
                // available space in GB
                majorType = "GB";
                validateMajorGB = true;

                String value = wizard.getDisplayFieldStringValue(
                    page + ".majorGBValue");

                map.put(majorTypeKey, majorType);

                majorGBValue = validateGB(map,
                                          majorValueKey,
                                          value,
                                          "major",
                                          errors);
            } else if ("consumed".equals(selection)) {
                // % value displayed

                String value = wizard.getDisplayFieldStringValue(
                    page + ".majorPercentValue");
                majorType = "%";
                validateMajorPercent = true;
                map.put(majorTypeKey, majorType);

                majorGBValue = validatePercent(map,
                                               majorValueKey,
                                               value,
                                               "major",
                                               errors);

            } else {
                errors.add(
                    "esm.wizard.policy.threshold.error.major.type");
            }
        }

        // ******************************
        // validation for minor checkbox
        // ******************************
        boolean minorFlag = false;

        // The minor level repeats the same checkbox and radio-button pattern.
        cb = (CCCheckBox)wizard.getChild(page + ".minorCheckBox");
        minorFlag = cb.isChecked();

        checked = new Boolean(minorFlag);
        chkBoxName = "available" + prefix + "StorageMinorFlag";
        map.put(chkBoxName, checked);

        boolean validateMinorPercent = false;
        boolean validateMinorGB = false;
        float minorGBValue = 0;

        // if the checkbox is checked, check the radio button value
        if (minorFlag) {
            String minorValueKey = "available" + prefix + "StorageMinorValue";

            String minorTypeKey = "available" + prefix + "StorageMinorType";
            String minorType = "";

            // grab the selected radio button's value
            String selection = wizard.getDisplayFieldStringValue(
                page + ".minorRadioButton");

            if ("available".equals(selection)) {
                // available space in GB
                minorType = "GB";
                validateMinorGB = true;

                String value = wizard.getDisplayFieldStringValue(
                    page + ".minorGBValue");

                map.put(minorTypeKey, minorType);
                minorGBValue = validateGB(map,
                                          minorValueKey,
                                          value,
                                          "minor",
                                          errors);
            } else if ("consumed".equals(selection)) {
                // % value displayed
                minorType = "%";
                validateMinorPercent = true;

                String value = wizard.getDisplayFieldStringValue(
                    page + ".minorPercentValue");

                map.put(minorTypeKey, minorType);

                minorGBValue = validatePercent(map,
                                               minorValueKey,
                                               value,
                                               "minor",
                                               errors);

            } else {
                errors.add(
                    "esm.wizard.policy.threshold.error.minor.type");
            }
        }

        // Ordering is checked only when every entered value was valid, and only between two levels
        // measured in the same unit. Free space in GB must not rise with severity (critical at
        // most major, major at most minor): critical 5 with major 10 passes, critical 20 with
        // major 10 fails. A used percentage must not fall: critical 90 with major 80 passes. A GB
        // level and a percent level are never compared.
        if (errors.isEmpty()) {
            if ((validateCriticalGB && validateMajorGB) &&
                (criticalGBValue > majorGBValue)) {
                errors.add(
                    "esm.wizard.policy.threshold.error.critical.smaller.major");
            }

            if (validateCriticalPercent && validateMajorPercent &&
                (criticalGBValue < majorGBValue)) {
                errors.add(
                    "esm.wizard.policy.threshold.error.critical.larger.major");
            }

            if (validateCriticalGB && validateMinorGB &&
                (criticalGBValue > minorGBValue)) {
                errors.add(
                    "esm.wizard.policy.threshold.error.critical.smaller.minor");
            }

            if (validateCriticalPercent && validateMinorPercent &&
                (criticalGBValue < minorGBValue)) {
                errors.add(
                    "esm.wizard.policy.threshold.error.critical.larger.minor");
            }

            if (validateMajorGB && validateMinorGB &&
                (majorGBValue > minorGBValue)) {
                errors.add(
                    "esm.wizard.policy.threshold.error.major.smaller.minor");
            }

            if (validateMajorPercent && validateMinorPercent &&
                (majorGBValue < minorGBValue)) {
                errors.add(
                    "esm.wizard.policy.threshold.error.major.larger.minor");
            }
        }

        // The page is valid exactly when the error list is empty.
        result.setValid(errors.isEmpty());
        result.setValues(map);
        result.setErrors(errors);

        return result;
    }

    /**
     * Parses a gigabyte amount. Blank input, a non-number, a value of zero or less, or one above
     * MAX_GB adds an error and returns 0; otherwise the normalised string is put under key and its
     * float is returned. The error key is built from type, so 'critical' gives
     * esm.wizard.policy.threshold.error.critical.value, while the over-max case has its own key.
     */
    private float validateGB(HashMap map,
                             String key,
                             String value,
                             String type,
                             ArrayList errors) {

        Float fPart = new Float(0);

        if ((value == null) || (value.trim().length() == 0)) {
            errors.add("esm.wizard.policy.threshold.error." +
                type + ".value");
            return 0;
        }

        value = value.trim();

        // Example: '12.34567' has its dot at index 2 and a length of 8, which exceeds 6, so it
        // becomes '12.345'; '12.3' is left as it is.
        int index = value.indexOf('.');

        // we allow decimals to the thousandths place
        // truncate the decimal if needed
        if (index != -1 && value.length() > index + 4) {
            value = value.substring(0,index + 4);
        }

        // normalise the value by converting to bytes and back
        String fromBytes = ESMUIHelper.convertBytesToGigabytes(
            ESMUIHelper.convertGigabytesToBytes(value));

        try {
            // The round-tripped string, not the typed text, is what gets parsed and stored;
            // convertThresholds later converts that stored string to bytes.
            fPart = (Float)
                TypeConverter.asType(Float.class, fromBytes);

            // try to be smart about validation
            if (fPart == null) {
                errors.add("esm.wizard.policy.threshold.error." +
                    type + ".value");
                return 0;
            } else if (fPart.floatValue() <= 0) {
                errors.add("esm.wizard.policy.threshold.error." +
                    type + ".value");
                return 0;
            } else if (fPart.floatValue() > MAX_GB) {
                // throw the error for max
                errors.add(
                    "esm.wizard.policy.threshold.error.maxGB");
                return 0;
            } else {
                // good to go
                map.put(key, fromBytes);
                return fPart.floatValue();
            }
        } catch (RuntimeException ne) {
            // A conversion failure thrown by TypeConverter as a RuntimeException is reported like
            // any other bad input.
            errors.add("esm.wizard.policy.threshold.error." +
                type + ".value");
            return 0;
        }
    }


    /**
     * <p>Method declaration</p>
     *
     * @param map a <code>HashMap</code> value
     * @param key a <code>String</code> value
     * @param value a <code>String</code> value
     * @param type a <code>String</code> value
     * @param errors an <code>ArrayList</code> value
     *
     * @return a <code>float</code> value
     */
    private float validatePercent(HashMap map,
                                  String key,
                                  String value,
                                  String type,
                                  ArrayList errors) {

        // Parses a whole-number percentage from 1 to 100. Example: '85' is stored as Long 85 and
        // returns 85; '0' or '150' is stored but adds the .percent.range error and returns 0. Text
        // the converter rejects with an exception also reports the range error, while a null
        // conversion reports the .value error.
        if ((value == null) || (value.trim().length() == 0)) {
            errors.add("esm.wizard.policy.threshold.error." +
                type + ".value");
             return 0;
        }

        value = value.trim();

        Long lPart = new Long(0);

        try {
            lPart = (Long)
                TypeConverter.asType(Long.class, value);

            if (lPart == null) {
                errors.add("esm.wizard.policy.threshold.error." +
                    type + ".value");
                return 0;
            } else  {
                // The number is stored before the range check, so an out-of-range value is in the
                // map even though the page is reported invalid.
                map.put(key, lPart);

                if (lPart.longValue() < 1 ||
                    lPart.longValue() > 100) {
                    errors.add("esm.wizard.policy.threshold.error." +
                        type + ".percent.range");
                    return 0;
                } else {
                    // The long is widened to float for the ordering comparisons in
                    // processThresholdPage.
                    return lPart.longValue();
                }
            }
        }
        catch(RuntimeException ne) {
            errors.add("esm.wizard.policy.threshold.error." +
                type + ".percent.range");
            return 0;
        }
    }

    // some values for validation
    private static final float MAX_GB = 1000000000;

    static {
        // Fixed page order used by getFuturePagesInternal. Only the filesystem threshold page is
        // listed, and the database pair takes its place when the future pages are computed. Static
        // initializers run in textual order, so allPages already exists when this block fills it.
        allPages.add("policytype");
        allPages.add("assettype");
        allPages.add("namethepolicy");
        allPages.add("schedule");
        allPages.add("threshold-fs");
        allPages.add("notification");
        allPages.add("setdefault");
        allPages.add("summary");
    }

    /**
     * Links each threshold value key to the key holding its unit, so convertThresholds can tell GB
     * amounts from percentages; the nine entries cover the Data, Db and File prefixes for all
     * three levels. It is declared above the block that fills it, because static initialisation
     * runs from top to bottom.
     */
    private static HashMap keyValueMappings = new HashMap();

    static {
        // maps threshold value keys to type keys
        keyValueMappings.put("availableDataStorageCriticalValue",
                             "availableDataStorageCriticalType");
        keyValueMappings.put("availableDataStorageMajorValue",
                             "availableDataStorageMajorType");
        keyValueMappings.put("availableDataStorageMinorValue",
                             "availableDataStorageMinorType");

        keyValueMappings.put("availableDbStorageCriticalValue",
                             "availableDbStorageCriticalType");
        keyValueMappings.put("availableDbStorageMajorValue",
                             "availableDbStorageMajorType");
        keyValueMappings.put("availableDbStorageMinorValue",
                             "availableDbStorageMinorType");

        keyValueMappings.put("availableFileStorageCriticalValue",
                             "availableFileStorageCriticalType");
        keyValueMappings.put("availableFileStorageMajorValue",
                             "availableFileStorageMajorType");
        keyValueMappings.put("availableFileStorageMinorValue",
                             "availableFileStorageMinorType");
    }

}
