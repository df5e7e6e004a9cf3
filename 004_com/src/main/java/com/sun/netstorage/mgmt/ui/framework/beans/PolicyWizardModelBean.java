package com.sun.netstorage.mgmt.ui.framework.beans;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_RepeatIntervalType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ThresholdType;
import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Layout;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Option;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Row;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.SimpleComponent;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * CCWizard ModelBean.
 */
public class PolicyWizardModelBean implements CCModelBeanInterface, PolicyConstants {
    // policy wizard config type
    private static final String POLICY_CONFIG_TYPE =
        "esm.wizard.policy.config.type";
    // policy wizard save as default checkbox
    private static final String POLICY_DEFAULT_COMPONENT =
        "setdefault.defaultCheckBox";
    // policy wizard policy description
    private static final String POLICY_DESC_COMPONENT =
        "namethepolicy.policyDescription";
    // policy wizard policy name
    private static final String POLICY_NAME_COMPONENT =
        "namethepolicy.policyName";
    // policy wizard policy asset type
    private static final String ASSET_TYPE_COMPONENT =
        "assettype.assetType";
    // policy wizard policy type
    private static final String POLICY_TYPE_COMPONENT =
        "policytype.policyType";
    // create new policy wizard page key
    private static final String NEW_POLICY_WIZARD =
        "esm.wizard.policy.create";
    // edit policy wizard page key
    private static final String EDIT_POLICY_WIZARD =
        "esm.wizard.policy.edit";
    // minor alarm
    private static final String MINOR_ALARM = "minor_alarm";
    // major alarm
    private static final String MAJOR_ALARM = "major_alarm";
    // critical alarm
    private static final String CRITICAL_ALARM = "critical_alarm";

    // wizard context
    private com.sun.netstorage.mgmt.ui.framework.wizard.model.
    CCWizardContext context = null;

    // request context
    private RequestContext requestContext = null;

    // wizard model
    private CCWizardModelInterface wizardModel = null;

    // selected action
    private String currentSelectedAction = null;

    // selected policy id
    private String selectedPolicyId = null;

    // viewbean
    private ViewBean vbean = null;

    // all UI interface pane flags
    private HashMap flags = new HashMap();

    // model bean is initialized
    private boolean initialized = false;

    // defaul capacity assets
    private static String[] caLabels = {"esm.common.assettype.dbserver",
                                            "esm.common.assettype.filesystem"};
    // default scan assets
    private static String[] saLabels =
        {"esm.common.assettype.array", "esm.common.assettype.host",
             "esm.common.assettype.switch"};

    /**
     * Set the associated wizard context.
     *
     * @param context a CCWizardContext object which this model option
     * is associated to.
     */
    public void setWizardContext(
        com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext
            context) {
        this.context = context;

        init();
    }

    /**
     * Initializes model bean fields.
     */
    private void init() {
        // The context and view bean are bound only on the first call. A later setWizardContext
        // replaces the context but keeps the earlier request context and view bean.
        if (initialized)
            return;
        // request context
        requestContext = context.getRequestContext();
        // wizard model
        wizardModel = context.getWizardModel();
        // viewbean
        String vbeanClassName = "com.sun.netstorage.mgmt.ui.framework."
                + "renderer.WizardRendererViewBean";
        Class vbeanClass;
        try {
            // If the renderer class is missing, vbean stays null, and every page-session access
            // later throws.
            vbeanClass = Class.forName(vbeanClassName);
            vbean = requestContext.getViewBeanManager().getViewBean(vbeanClass);
        } catch (ClassNotFoundException cnfe) {
            // ignore
        }

        initialized = true;
    }

    /**
     * Get the associated wizard context object.
     *
     * @return an CCWizardContext object which contains the request context
     * information from its associating CCWizard component.
     */
    public com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext
        getWizardContext() {
        return context;
    }

    /*
     * Returns the selected policy ID from the object
     * browser.
     */
    public String getPolicyId() {
        // Resolution order: the field cache, then the page-session attribute, then the first row
        // selected in the framework context. The result is written back to the page session, so
        // later requests in the same page session reuse it, even when it is null.
        String policyId = selectedPolicyId;
        if (policyId == null) {
            // Using session variable to store this id instead
            policyId = (String)vbean.getPageSessionAttribute(
                "esm.wizard.policy.selected.policy.id");
            if (policyId == null) {
                FrameworkContext esmc = (FrameworkContext)requestContext
                    .getRequest().getSession().getAttribute(
                    "esm.framework.ui.context");
                // When there is no selection, null is stored, and this lookup repeats on each
                // call.
                Vector selectedPolicy = esmc.getSelectedRowIdList();
                if ((selectedPolicy != null) && (selectedPolicy.size() > 0))
                    policyId = (String)selectedPolicy.get(0);
                vbean.setPageSessionAttribute(
                    "esm.wizard.policy.selected.policy.id", policyId);
            }
            selectedPolicyId = policyId;

        }

        return selectedPolicyId;
    }

    /**
     * Returns the selected action from the object
     * browser.
     */
    public String getSelectedAction() {
        String selectedAction = currentSelectedAction;

        if (selectedAction == null) {
            // Using session variable to store this id instead
            selectedAction = (String)vbean.getPageSessionAttribute(
                "esm.wizard.policy.selected.action.id");
            if (selectedAction == null) {
                FrameworkContext esmc = (FrameworkContext)requestContext
                    .getRequest().getSession().getAttribute(
                    "esm.framework.ui.context");
                // The action is cached the same way as the policy ID: first the field, then the
                // page session, then the framework context.
                selectedAction = esmc.getSelectedAction();
                vbean.setPageSessionAttribute(
                    "esm.wizard.policy.selected.action.id", selectedAction);
            }
            currentSelectedAction = selectedAction;

        }
        return currentSelectedAction;
    }

    /**
     * CCWizard element calls this to get the Option list
     *
     * @Return ArrayList of options
     */
    public ArrayList getTypeOfPolicy(String oid) {
        ArrayList options = new ArrayList();

        String[] policyLabels = {"esm.wizard.policy.capacity",
                                 "esm.wizard.policy.scan"};
        String[] policyValues = {"capacityPolicy", "scanPolicy"};

        for (int i = 0; i < policyLabels.length; i++) {
            Option optionObj = new Option();
            optionObj.setLabel(policyLabels[i]);
            optionObj.setValue(policyValues[i]);

            options.add(optionObj);
        }

        return options;
    }

    /**
     * CCWizard element calls this to get the Option list.
     *
     * @return ArrayList of options.
     */
    public ArrayList getTypeOfAsset(String oid) {
        ArrayList options = new ArrayList();

        // Check if the Key exist from previous page
        String key = "com.sun.netstorage.ui.wizards.policy.all_values";
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(key);
        String policyType = null;
        String assetTypeId = null;
        if (allValues != null) {
            policyType = (String)allValues.get(POLICY_TYPE_COMPONENT);
            assetTypeId = (String)allValues.get(ASSET_TYPE_COMPONENT);
        }

        // A null policy type throws inside getAssetList. That happens when no earlier page has
        // stored values.
        HashMap typeOfAsset = getAssetList(policyType);
        Iterator keys = typeOfAsset.keySet().iterator();
        while (keys.hasNext()) {
            Integer id = (Integer)keys.next();
            String[] value = (String[])typeOfAsset.get(id);
            String text = value[0];
            String ddv = value[1];
            // Only labels whose last dot is at index 20 are kept. A label such as
            // "esm.common.assettype.host" qualifies, because its last dot is at index 20.
            if (text.lastIndexOf(".") == 20) {
                Option optionObj = new Option();
                optionObj.setLabel(text);
                optionObj.setValue(ddv);

                options.add(optionObj);
            }
        }

        return options;
    }

    /**
     * Gets the Policy name from viewbean session or Delphi.
     */
    public String getPolicyName(String name) {
        String policyName = null;
        String key = "com.sun.netstorage.ui.wizards.policy.all_values";
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(key);
        String policyId = getPolicyId();
        if (allValues != null) {
            policyName = (String)allValues.get(POLICY_NAME_COMPONENT);
        }

        if ((policyName == null) && (policyId != null)) {
            Short policyType = getPolicyTypeByESMOP(policyId);
            if ((policyType != null) && (policyType.shortValue() == 0))
                policyName = getScanPolicyAttributes(policyId, "DisplayName");
            else if ((policyType != null) &&
                         (policyType.shortValue() == 2)) {
                policyName = getAnalysisPolicyAttributes(policyId,
                    "DisplayName");
            }
            // The fetched name is saved under "policyNameHolder", not the component key, so later
            // calls read the component key, find nothing, and query Delphi again.
            if (allValues == null)
                allValues = new HashMap();
            allValues.put("policyNameHolder", policyName);
            vbean.setPageSessionAttribute(key, allValues);
        }
        return policyName;
    }

    /**
     * Gets the Policy description from viewbean session or Delphi.
     */
    public String getPolicyDescription(String desc) {
        String description = null;
        String key = "com.sun.netstorage.ui.wizards.policy.all_values";
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(key);
        String policyId = getPolicyId();
        if (allValues != null) {
            description = (String)allValues.get(POLICY_DESC_COMPONENT);
        }

        if ((description == null) && (policyId != null)) {
            Short policyType = getPolicyTypeByESMOP(policyId);
            if ((policyType != null) && (policyType.shortValue() == 0))
                description = getScanPolicyAttributes(policyId, "Description");
            else if ((policyType != null) &&
                         (policyType.shortValue() == 2)) {
                description = getAnalysisPolicyAttributes(policyId,
                    "Description");
            }
            if (allValues == null)
                allValues = new HashMap();
            allValues.put("policyDescHolder", description);
            vbean.setPageSessionAttribute(key, allValues);
        }
        return description;
    }

    /**
     * CCWizard renderer calls this to set the flag (checked/unchecked) based
     * on the checkbox name for the policy analysis
     * threshold page on the Wizard.
     */
    public String getThresholdFlag(String elementName) {
        String flag = null;
        int mask = 0;
        String attributeName = "AlarmEnabled";
        String alarmName = null;
        String policyId = getPolicyId();

        if ("criticalCheckBox".equals(elementName)) {
            // These masks are alarm severities: 10 is minor, 20 is major and 30 is critical. An
            // unknown element leaves mask 0 and a null alarm name.
            mask = 30;
            alarmName = CRITICAL_ALARM;
        } else if ("majorCheckBox".equals(elementName)) {
            mask = 20;
            alarmName = MAJOR_ALARM;
        } else if ("minorCheckBox".equals(elementName)) {
            mask = 10;
            alarmName = MINOR_ALARM;
        }

        String pageName = wizardModel.getCurrentPage();
        if (policyId != null)
            if (pageName != null) {
                if (pageName.equals("threshold-db")) {
                    flag = getAnalysisThreshold(policyId, mask,
                        RM_AlarmType.DATABASEEXTERNALCAPACITY, attributeName);
                } else if (pageName.equals("threshold-df")) {
                    flag = getAnalysisThreshold(policyId, mask,
                        RM_AlarmType.DATABASEINTERNALCAPACITY, attributeName);
                } else if (pageName.equals("threshold-fs")) {
                    flag = getAnalysisThreshold(policyId, mask,
                        RM_AlarmType.FILESYSTEMCAPACITY, attributeName);
                }
            }

        if (flag != null) {
            // Stored AlarmEnabled values are "1" or "2". Any other non-null value passes through
            // unchanged.
            if (flag.equalsIgnoreCase("1"))
                flag = "checked";
            else if (flag.equalsIgnoreCase("2"))
                flag = "unchecked";
        } else {
            flag = "unchecked";
        }
        // The flag is recorded so that the value and type getters, which are called later for the
        // same alarm, can see whether it is checked.
        flags.put(alarmName, flag);
        return flag;
    }

    /**
     * CCWizard renderer calls this to get a string to display in the text
     * fields for the second case in available/consumed text fields issue.
     */
    public String getAvailableThresholdValue(String elementName) {
        String flag = null;
        String value = null;
        String action = null;
        String alarmName = null;
        String policyId = getPolicyId();
        int mask = 0;

        String attributeName = "ComparisonValue";

        if (elementName.startsWith("critical", 0)) {
            mask = 30;
            action = "critical";
            alarmName = CRITICAL_ALARM;
        } else if (elementName.startsWith("major", 0)) {
            mask = 20;
            action = "major";
            alarmName = MAJOR_ALARM;
        } else if (elementName.startsWith("minor", 0)) {
            mask = 10;
            action = "minor";
            alarmName = MINOR_ALARM;
        }

        if (flags != null) {
            flag = (String)flags.get(alarmName);
        }

        String pageName = wizardModel.getCurrentPage();
        // check type first
        String type = getThresholdType(action, pageName);
        // A value is read only when the alarm was shown as checked earlier in this render. This
        // relies on getThresholdFlag having stored the flag for this alarm name in flags.
        if (type.equals(RM_ThresholdType.AVAILABLESPACE.getShort().toString())
                && ("checked".equals(flag))) {
            if (policyId != null)
                if (pageName != null) {
                    if (pageName.equals("threshold-db")) {
                        value = getAnalysisThreshold(policyId, mask,
                            RM_AlarmType.DATABASEEXTERNALCAPACITY, attributeName);
                    } else if (pageName.equals("threshold-df")) {
                        value = getAnalysisThreshold(policyId, mask,
                            RM_AlarmType.DATABASEINTERNALCAPACITY,
                            attributeName);
                    } else if (pageName.equals("threshold-fs")) {
                        value = getAnalysisThreshold(policyId, mask,
                            RM_AlarmType.FILESYSTEMCAPACITY, attributeName);
                    }
                }
        }

        String returnValue = "";
        // No value was read when the flag is unchecked: the field is then left empty.
        if ("0".equals(type) && value != null)
            returnValue = ESMUIHelper.convertBytesToGigabytes(Long.parseLong(
                value));
        else
            returnValue = (value != null) ?
                ESMUIHelper.convertBytesToGigabytes(Long.parseLong(value)) :
                "";
        return returnValue;
    }

    /**
     * CCWizard renderer calls this to get a string to display in the text
     * fields for the second case in available/consumed text fields issue.
     */
    public String getConsumedThresholdValue(String elementName) {
        String flag = null;
        String value = null;
        String action = null;
        String alarmName = null;
        String policyId = getPolicyId();
        int mask = 0;

        String attributeName = "ComparisonValue";

        if (elementName.startsWith("critical", 0)) {
            mask = 30;
            action = "critical";
            alarmName = CRITICAL_ALARM;
        } else if (elementName.startsWith("major", 0)) {
            mask = 20;
            action = "major";
            alarmName = MAJOR_ALARM;
        } else if (elementName.startsWith("minor", 0)) {
            mask = 10;
            action = "minor";
            alarmName = MINOR_ALARM;
        }

        if (flags != null) {
            flag = (String)flags.get(alarmName);
        }
        String pageName = wizardModel.getCurrentPage();
        // check type first
        String type = getThresholdType(action, pageName);

        if (type.equals(
                RM_ThresholdType.PERCENTUSEDSPACE.getShort().toString()) &&
                ("checked".equals(flag)))
            if (policyId != null)
                if (pageName != null) {
                    if (pageName.equals("threshold-db")) {
                        value = getAnalysisThreshold(policyId, mask,
                            RM_AlarmType.DATABASEEXTERNALCAPACITY, attributeName);
                    } else if (pageName.equals("threshold-df")) {
                        value = getAnalysisThreshold(policyId, mask,
                            RM_AlarmType.DATABASEINTERNALCAPACITY,
                            attributeName);
                    } else if (pageName.equals("threshold-fs")) {
                        value = getAnalysisThreshold(policyId, mask,
                            RM_AlarmType.FILESYSTEMCAPACITY, attributeName);
                    }
                }
        return value;
    }

    /**
     * This function will get the threshold type for givent alarm type.
     * @param mask String with value "critical", "major" or "minor"
     * @param pageName Name of wizard page
     * @return String with values 0 for available and 1 for consumed
     */
    private String getThresholdType(String mask, String pageName) {
        // The result is null when there is no policy ID, no page, or an unknown page. Callers that
        // call equals on it then throw.
        String type = null;
        int alarmType = 0;
        String attributeName = "ThresholdType";
        String policyId = getPolicyId();
        if ("critical".equals(mask)) {
            alarmType = 30;
        } else if ("major".equals(mask)) {
            alarmType = 20;
        } else if ("minor".equals(mask)) {
            alarmType = 10;
        }
        if (policyId != null)
            if (pageName != null) {
                if (pageName.equals("threshold-db")) {
                    type = getAnalysisThreshold(policyId, alarmType,
                        RM_AlarmType.DATABASEEXTERNALCAPACITY, attributeName);
                } else if (pageName.equals("threshold-df")) {
                    type = getAnalysisThreshold(policyId, alarmType,
                        RM_AlarmType.DATABASEINTERNALCAPACITY, attributeName);
                } else if (pageName.equals("threshold-fs")) {
                    type = getAnalysisThreshold(policyId, alarmType,
                        RM_AlarmType.FILESYSTEMCAPACITY, attributeName);
                }
            }
        return type;
    }

    /**
     * CCWizard element calls this to get a list of the available threshold
     * options.
     * If the type of the threshold is "available", the option this method
     * returns will be defaulted to "available".
     * @return ArrayList of options.
     */
    public ArrayList getAvailableThresholdType(String action) {

        ArrayList options = new ArrayList();
        String flag = null;
        String alarmLevel = null;
        String alarmName = null;

        if (action.startsWith("critical", 0)) {
            alarmLevel = "critical";
            alarmName = CRITICAL_ALARM;
        } else if (action.startsWith("major", 0)) {
            alarmLevel = "major";
            alarmName = MAJOR_ALARM;
        } else if (action.startsWith("minor", 0)) {
            alarmLevel = "minor";
            alarmName = MINOR_ALARM;
        }
        if (flags != null) {
            flag = (String)flags.get(alarmName);
        }
        String type = null;
        String pageName = wizardModel.getCurrentPage();
        // The notification page shows threshold options too, so the type is looked up using the
        // page that led there.
        if (pageName.equals("notification")) {
            // need to get the previous page, for threshold type
            pageName = wizardModel.getSourcePage();
        }
        type = getThresholdType(alarmLevel, pageName);
        // If getThresholdType returned null, because there is no policy or page, this call throws.
        if (type.equals(RM_ThresholdType.AVAILABLESPACE.getShort().toString())) {
            if ("checked".equals(flag)) {
                // already selected
                Option optionObj = new Option();

                optionObj.setLabel("esm.wizard.policy.available");
                optionObj.setValue("available");
                optionObj.setSelected(true);

                options.add(optionObj);
            } else {
                Option optionObj = new Option();

                optionObj.setLabel("esm.wizard.policy.available");
                optionObj.setValue("available");
                // check for consumed
                ArrayList consumedArray = getConsumedThresholdType(action);
                Option consumedOpt = (Option)consumedArray.get(0);
                if (!consumedOpt.getSelected())
                    optionObj.setSelected(true);
                else
                    optionObj.setSelected(false);

                options.add(optionObj);
            }
        } else {
            Option optionObj = new Option();

            optionObj.setLabel("esm.wizard.policy.available");
            optionObj.setValue("available");
            optionObj.setSelected(false);

            options.add(optionObj);
        }

        return options;
    }

    /**
     * CCWizard element calls this to get a list of the consumed threshold
     * options.
     * If the type of the threshold is "consumed", the option this method
     * returns will be defaulted to "consumed".
     * @return ArrayList of options.
     */
    public ArrayList getConsumedThresholdType(String action) {

        ArrayList options = new ArrayList();
        String flag = null;
        String alarmLevel = null;
        String alarmName = null;
        if (action.startsWith("critical", 0)) {
            alarmLevel = "critical";
            alarmName = CRITICAL_ALARM;
        } else if (action.startsWith("major", 0)) {
            alarmLevel = "major";
            alarmName = MAJOR_ALARM;
        } else if (action.startsWith("minor", 0)) {
            alarmLevel = "minor";
            alarmName = MINOR_ALARM;
        }
        if (flags != null) {
            flag = (String)flags.get(alarmName);
        }
        String type = null;

        String pageName = wizardModel.getCurrentPage();
        if (pageName.equals("notification")) {
            // need to get the previous page, for threshold type
            pageName = wizardModel.getSourcePage();
        }
        type = getThresholdType(alarmLevel, pageName);

        if (type.equals(
                RM_ThresholdType.PERCENTUSEDSPACE.getShort().toString())) {
            if ("checked".equals(flag)) {
                // already selected
                // Option with value "consumed" and selected = true
                Option optionObj = new Option();

                optionObj.setLabel("esm.wizard.policy.consumed");
                optionObj.setValue("consumed");
                optionObj.setSelected(true);

                options.add(optionObj);
            } else {
                Option optionObj = new Option();

                optionObj.setLabel("esm.wizard.policy.consumed");
                optionObj.setValue("consumed");
                // check for available
                ArrayList availArray = getAvailableThresholdType(action);
                Option availOpt = (Option)availArray.get(0);
                if (!availOpt.getSelected())
                    optionObj.setSelected(true);
                else
                    optionObj.setSelected(false);

                options.add(optionObj);
            }
        } else {
            // the stored type is "available": "consumed" is not chosen
            Option optionObj = new Option();

            optionObj.setLabel("esm.wizard.policy.consumed");
            optionObj.setValue("consumed"); // Set value to consumed
            optionObj.setSelected(false);

            options.add(optionObj);
        }
        return options;
    }

    public void setDateTimeModel(CCDateTimeModelInterface model,
                                 String elementName) {

        // The model is always created new every time
        // Since setting data back to it would not work
    }

    /**
     * InterfaceCCWizard element calls this to get a model for the
     * CCDateTimeModel component.
     */
    public CCDateTimeModelInterface getDateTimeModel(String name) {
        CCDateTimeModelInterface model = new CCDateTimeModel();

        String[] repKeys = null;
        String defaultRepInt = null;
        String savedRepInt = null;

        // set repeat interval type values
        RM_RepeatIntervalType[] itv = getRepeatIntervals();
        if (itv != null) {
            String[] keys = new String[itv.length];
            for (int idx = 0; idx < itv.length; idx++) {
                int repetitionType;
                int value = 0;

                // A null daily interval means repetition type 3 with value 1. A daily interval
                // other than 1440 minutes, which is one day, is hourly: for example, 120 gives 2.
                // Exactly 1440 means weekly by weekday bitmask.
                if (itv[idx].getDailyRepInt() == null) {
                    repetitionType = 3;
                    value = 1;
                } else if (!new Integer("1440").equals(itv[
                        idx].getDailyRepInt())) {
                    repetitionType = 0;
                    value = itv[idx].getDailyRepInt().intValue() / 60;
                } else {
                    repetitionType = 4;
                    // The first character is moved to the end, and then the string is reversed
                    // before it is parsed as binary. For example, "1000001" becomes "0000011",
                    // then reverses to "1100000", which gives 96.
                    String rawString = itv[idx].getDaysOfWeekString();
                    // we need to rotate bit positions
                    String shiftString = rawString.substring(1, rawString.
                        length()) +
                        rawString.substring(0, 1);

                    StringBuffer sb = new StringBuffer(shiftString);
                    sb = sb.reverse();
                    value = Integer.parseInt(sb.toString(), 2); // radix 2
                }

                String interval = itv[idx].getValue();
                keys[idx] = interval;

                String displayValue = itv[idx].getName();
                if (displayValue.equals(
                        "esm.common.schedule.RepeatIntervalType.HOURS_1")) {
                    defaultRepInt = interval;
                }

                model.createRepeatInterval(interval, repetitionType, value,
                                           displayValue);
            }
            model.setRepeatIntervals(keys);

            // stored
            repKeys = keys;
        }

        // set start date time to midnight 12:00 AM
        Calendar date = Calendar.getInstance();
        // Seconds and milliseconds are left at their current values; only the hour and minute are
        // zeroed.
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);

        Date startTime = date.getTime();

        // re-select interval and time

        // setup start time
        Date startDateTime = null;
        Date stopTime = null;
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(
            "com.sun.netstorage.ui.wizards.policy.all_values");
        HashMap schedule = null;
        if (allValues != null) {
            schedule = (HashMap)allValues.get(SCHEDULE_INFO);
        }
        // Schedule values already entered on an earlier page take priority over the defaults and
        // stored values below.
        if (schedule != null) {
            // Get the values from the CCDateTimeModel
            startDateTime = (Date)schedule.get("startDateTime");
            stopTime = (Date)schedule.get("stopTime");
            savedRepInt = (String)schedule.get("repeatIntervalKey");
            // Set the values for the CCDateTimeModel
            model.setStartDateTime(startDateTime);
            model.setEndTime(stopTime);
            model.setSelectedRepeatIntervalName(savedRepInt);
        } else {
            // For the created Policy
            if (NEW_POLICY_WIZARD.equals(getSelectedAction())) {
                if (startTime != null) {
                    startDateTime = startTime;
                    model.setStartDateTime(startTime);
                }
                if (defaultRepInt != null) {
                    savedRepInt = defaultRepInt;
                    model.setSelectedRepeatIntervalName(savedRepInt);

                }
            } else if (EDIT_POLICY_WIZARD.equals(getSelectedAction())) {
                String pid = getPolicyId();
                if (pid != null) {
                    // Get the Properties of the Policy being edited
                    Short policyType = getPolicyTypeByESMOP(pid);
                    if ((policyType != null) && (policyType.shortValue() == 0)) {

                        // Get values from the schedule if available
                        HashMap scheduleValues = getEditDateTime(pid);
                        String schedRepInt = null;
                        if (scheduleValues != null) {
                            startDateTime = (Date)scheduleValues.get(
                                "StartDateTime");
                            stopTime = (Date)scheduleValues.get(
                                "EndTime");
                            schedRepInt = (String)scheduleValues.get(
                                "RepeatInt");

                        } else {
                            // For schedule created thru UI
                            if (startTime != null) {
                                startDateTime = startTime;
                            }
                            if (defaultRepInt != null) {
                                schedRepInt = defaultRepInt;
                            }
                        }
                        model.setStartDateTime(startDateTime);
                        if (stopTime != null)
                            model.setEndTime(stopTime);

                        // If getRepeatIntervals failed, repKeys is null and this loop throws.
                        for (int i = 0; i < repKeys.length; i++) {
                            String str = repKeys[i];
                            if (str.equals(schedRepInt))
                                model.setSelectedRepeatIntervalName(str);
                        }
                    } else if (!wizardModel.getCurrentPage().equals(
                                   "schedule")) {
                        // Get some dummy model
                        model = getDummyDateTimeModel(name);
                    }
                }
            }
        }

        // set mode
        model.setType(3);

        return model;
    }

    /*
     * CCWizardRenderer calls this to get a flag value whether Notification
     * is set or not and enable/disable the propert text field
     * based on the flag for each notifications radio button on the
     * Policy Analysis Wizard.
     *
     */
    public String getNotificationFlag(String elementName) {
        String flag = null;
        String attributeName = null;
        int mask = 10;
        String alarmName = null;

        if (elementName.equals("emailCheckBox")) {
            attributeName = "EmailEnabled";
            alarmName = "notifyEmailFlag";
        } else if (elementName.equals("snmpCheckBox")) {
            attributeName = "SNMPEnabled";
            alarmName = "notifySnmpFlag";
        } else if (elementName.equals("scriptCheckBox")) {
            attributeName = "ScriptEnabled";
            alarmName = "notifyScriptFlag";
        } else if (elementName.equals("pagerCheckBox")) {
            attributeName = "PagerEnabled";
            alarmName = "notifyPagerFlag";
        }

        String policyId = getPolicyId();
        if (policyId != null) {
            Short policyType = getPolicyTypeByESMOP(policyId);
            if ((policyType != null) && (policyType.shortValue() == 0)) {
                flag = getScanPolicyAttributes(policyId, attributeName);
            } else if ((policyType != null) &&
                           (policyType.shortValue() == 2)) {
                String assetType = getAnalysisPolicyAttributes(policyId,
                    "AssetType");
                if (assetType.equals("esm.common.assettype.dbserver")) {
                    flag = getAnalysisThreshold(policyId, mask,
                        RM_AlarmType.DATABASEEXTERNALCAPACITY, attributeName);
                } else if (assetType.equals("esm.common.assettype.filesystem")) {
                    flag = getAnalysisThreshold(policyId, mask,
                        RM_AlarmType.FILESYSTEMCAPACITY, attributeName);
                }
            }
        }
        if (flag != null) {
            // Scan and analysis notification flags are stored as "T" or "F". Any other non-null
            // value is returned unchanged.
            if (flag.equalsIgnoreCase("T"))
                flag = "checked";
            else if (flag.equalsIgnoreCase("F"))
                flag = "unchecked";
        } else {
            flag = "unchecked";
        }
        // The flag is stored so that getNotificationValue, which is rendered later, can blank the
        // text field of an unchecked notification.
        flags.put(alarmName, flag);

        return flag;
    }

    /*
     *
     * CCWizardRenderer calls this to get the values to be displayed in the
     * property text fields corresponding to each notification checkboxes
     * from Policy Analysis Wizard.
     */
    public String getNotificationValue(String elementName) {

        String flag = null;
        String flagValue = null;
        String attributeName = null;
        int mask = 10;
        String alarmName = null;
        String policyId = getPolicyId();

        if (elementName.equals("emailTextField")) {
            attributeName = "EmailRecipients";
            alarmName = "notifyEmailFlag";
        } else if (elementName.equals("snmpTextField")) {
            attributeName = "TrapNumber";
            alarmName = "notifySnmpFlag";
        } else if (elementName.equals("scriptTextField")) {
            attributeName = "FileName";
            alarmName = "notifyScriptFlag";
        } else if (elementName.equals("pagerTextField")) {
            attributeName = "PagerRecipients";
            alarmName = "notifyPagerFlag";
        }
        if (flags != null) {
            flag = (String)flags.get(alarmName);
        }

        if ((flag != null) && ("checked".equals(flag)))
        {
            if (policyId != null) {
            Short policyType = getPolicyTypeByESMOP(policyId);
            if ((policyType != null) && (policyType.shortValue() == 0)) {
                flagValue = getScanPolicyAttributes(policyId, attributeName);
            } else if ((policyType != null) &&
                           (policyType.shortValue() == 2)) {
                String assetType = getAnalysisPolicyAttributes(policyId,
                    "AssetType");
                if (assetType.equals("esm.common.assettype.dbserver")) {
                    flagValue = getAnalysisThreshold(policyId, mask,
                        RM_AlarmType.DATABASEEXTERNALCAPACITY, attributeName);
                } else if (assetType.equals("esm.common.assettype.filesystem")) {
                    flagValue = getAnalysisThreshold(policyId, mask,
                        RM_AlarmType.FILESYSTEMCAPACITY, attributeName);
                }
            }
        }
        } else {
            // Return ""
            if (attributeName.equals("EmailRecipients"))
                flagValue = "";
            else if (attributeName.equals("TrapNumber"))
                flagValue = "";
            else if (attributeName.equals("FileName"))
                flagValue = "";
            else if (attributeName.equals("PagerRecipients"))
                flagValue = "";
        }
        return flagValue;
    }

    /*
     * CCWizardRenderer calls this to get a flag to show whether the policy
     * being edited is a default policy or not from the Policy Capacity or
     * Scan Wizard.
     *
     */
    public String getDefaultFlag(String str) {
        String flag = null;
        String policyId = getPolicyId();
        if (policyId != null) {
            Short policyType = getPolicyTypeByESMOP(policyId);
            if ((policyType != null) && (policyType.shortValue() == 0)) {
                flag = getScanPolicyAttributes(policyId, "DefaultFlag");
            } else if ((policyType != null) &&
                           (policyType.shortValue() == 2)) {
                flag = getAnalysisPolicyAttributes(policyId, "DefaultFlag");
            }
        }
        if (flag != null) {
            if (flag.equalsIgnoreCase("true"))
                flag = "checked";
            else if (flag.equalsIgnoreCase("false"))
                flag = "unchecked";
        }
        return flag;
    }

    /**
     * Gets the message key for the name the policy page, built from the
     * asset type and the policy type.
     */
    public String getNameDesc() {
        String policyType = null;
        String assetType = null;
        String key = null;
        String base = "esm.wizard.policy.namethepolicy";
        key = base;

        if (NEW_POLICY_WIZARD.equals(getSelectedAction())) {
            HashMap allValues = (HashMap)vbean.getPageSessionAttribute(
                "com.sun.netstorage.ui.wizards.policy.all_values");
            if (allValues != null) {
                policyType = (String)allValues.get(POLICY_TYPE_COMPONENT);
                assetType = (String)allValues.get(ASSET_TYPE_COMPONENT);
                if ((assetType != null) && (policyType != null)) {

                    // Get the asset type from key and append to the base
                    String assetTypeStr = assetType.substring(assetType.
                        lastIndexOf("."));
                    StringBuffer sb = new StringBuffer();
                    sb.append(base);
                    sb.append(assetTypeStr);
                    sb.append(".");
                    sb.append(policyType);

                    key = sb.toString();
                }

            }
        } else if (EDIT_POLICY_WIZARD.equals(getSelectedAction())) {
            String pid = getPolicyId();
            if (pid != null) {
                Short policyTypeObj = getPolicyTypeByESMOP(pid);
                if ((policyTypeObj != null) && (policyTypeObj.shortValue() == 0)) {
                    policyType = "scanPolicy";
                    assetType = getScanPolicyAttributes(pid, "AssetType");
                } else if ((policyTypeObj != null) &&
                               (policyTypeObj.shortValue() == 2)) {
                    policyType = "capacityPolicy";
                    assetType = getAnalysisPolicyAttributes(pid, "AssetType");
                }
                if ((policyType != null) && (assetType != null)) {

                    // Get the asset type from key and append to the base
                    String assetTypeStr = assetType.substring(assetType.
                        lastIndexOf("."));
                    StringBuffer sb = new StringBuffer();
                    sb.append(base);
                    sb.append(assetTypeStr);
                    sb.append(".");
                    sb.append(policyType);

                    key = sb.toString();
                }
            }
        }

        return key;
    }

    /**
     * Gets the string for notification in the wizard pages
     */
    public String getNotificationString() {
        String policyType = null;
        String key = null;
        String base = "esm.wizard.policy.notification.";

        if (NEW_POLICY_WIZARD.equals(getSelectedAction())) {
            HashMap allValues = (HashMap)vbean.getPageSessionAttribute(
                "com.sun.netstorage.ui.wizards.policy.all_values");
            if (allValues != null) {
                policyType = (String)allValues.get(POLICY_TYPE_COMPONENT);

                if (policyType != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(base);
                    sb.append(policyType);

                    key = sb.toString();
                }
            }
        } else if (EDIT_POLICY_WIZARD.equals(getSelectedAction())) {
            String pid = getPolicyId();
            if (pid != null) {
                Short policyTypeObj = getPolicyTypeByESMOP(pid);
                if ((policyTypeObj != null) && (policyTypeObj.shortValue() == 0)) {
                    policyType = "scanPolicy";
                } else if ((policyTypeObj != null) &&
                               (policyTypeObj.shortValue() == 2)) {
                    policyType = "capacityPolicy";
                }
                if (policyType != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(base);
                    sb.append(policyType);

                    key = sb.toString();
                }
            }
        }

        return key;
    }

    /**
     * Gets the Default Question based on the Selected Action.
     */
    public String getDefaultQuestion(String name) {
        String key = null;
        String policyType = null;
        String assetType = null;
        String base = "esm.wizard.policy.setdefault.";

        if (NEW_POLICY_WIZARD.equals(getSelectedAction())) {
            HashMap allValues = (HashMap)vbean.getPageSessionAttribute(
                "com.sun.netstorage.ui.wizards.policy.all_values");
            if (allValues != null) {
                policyType = (String)allValues.get(POLICY_TYPE_COMPONENT);
                assetType = (String)allValues.get(ASSET_TYPE_COMPONENT);
                if ((assetType != null) && (policyType != null)) {
                    // Get the asset type from key and append to the base
                    String assetTypeStr = assetType.substring(assetType.
                        lastIndexOf("."));
                    StringBuffer sb = new StringBuffer();
                    sb.append(base);
                    sb.append(policyType);
                    // Here the asset part comes after the policy type, the reverse of the order
                    // getNameDesc uses.
                    sb.append(assetTypeStr);

                    key = sb.toString();
                }
            }
        } else if (EDIT_POLICY_WIZARD.equals(getSelectedAction())) {
            String pid = getPolicyId();
            if (pid != null) {
                Short policyType1 = getPolicyTypeByESMOP(pid);
                if ((policyType1 != null) && (policyType1.shortValue() == 0)) {
                    policyType = "scanPolicy";
                    assetType = getScanPolicyAttributes(pid, "AssetType");
                } else if ((policyType1 != null) &&
                               (policyType1.shortValue() == 2)) {
                    policyType = "capacityPolicy";
                    assetType = getAnalysisPolicyAttributes(pid, "AssetType");
                }
                if ((policyType != null) && (assetType != null)) {
                    // Get the asset type from key and append to the base
                    String assetTypeStr = assetType.substring(assetType.
                        lastIndexOf("."));
                    StringBuffer sb = new StringBuffer();
                    sb.append(base);
                    sb.append(policyType);
                    sb.append(assetTypeStr);

                    key = sb.toString();
                }
            }

        }
        return key;
    }

    /**
     * Returns the layout model for policy type, asset type, name the policy for
     * the under construction wizard page.
     *
     * @return layout a Layout object.
     */
    public Layout getSummaryLayout() {
        Layout layout = new Layout();

        // set model type and label name
        String[] componentName = {
            POLICY_TYPE_COMPONENT, ASSET_TYPE_COMPONENT, POLICY_NAME_COMPONENT,
            POLICY_DESC_COMPONENT
        };
        int idx = 0; // index of rows

        if (NEW_POLICY_WIZARD.equals(getSelectedAction())) {
            idx = 0;
        } else if (EDIT_POLICY_WIZARD.equals(getSelectedAction())) {
            // The edit wizard starts at index 2, which skips the policy-type and asset-type rows.
            // Rows keep their array index, so an edit summary has no rows 0 and 1.
            idx = 2;
        }

        // Policy type and asset types are only for create wizard
        for (int i = idx; i < componentName.length; i++) {
            Row row = constructTwoColumnRow(componentName[i]);
            if (row != null)
                layout.addRow(i, row);
        }

        return layout;
    }

    /**
     * Optional method to arrange the row. Default index, 1st row = 0,
     * 2nd row = 1, ....
     *
     * @param componentName String containing the component name that needs
     * to be added to the row.
     *
     * @return Row a row arranged in necessary order.
     */
    private Row constructTwoColumnRow(String componentName) {
        // When there are no page-session values, an empty Row is returned, not null, so the
        // caller's null check always passes.
        Row row = new Row();

        // value
        String value = null;

        // For the summary read the value from the hashmap
        String key = "com.sun.netstorage.ui.wizards.policy.all_values";

        // Check if all values exist from previous page
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(key);
        if (allValues != null) {
            value = (String)allValues.get(componentName);

            String textFieldName = null;
            String codeStr = null;
            String valString = null;
            if (componentName.equals(POLICY_TYPE_COMPONENT)) {
                textFieldName = "policyTypeLabel";
                codeStr = "esm.wizard.policy.policytype.typelabel";
                valString = "policyType";
            } else if (componentName.equals(ASSET_TYPE_COMPONENT)) {
                textFieldName = "assetTypeLabel";
                codeStr = "esm.wizard.policy.assettype.typelabel";
                valString = "assetType";
            } else if (componentName.equals(POLICY_NAME_COMPONENT)) {
                textFieldName = "policyNameLabel";
                codeStr = "esm.wizard.policy.namethepolicy.namelabel";
                valString = "policyName";
            } else if (componentName.equals(POLICY_DESC_COMPONENT)) {
                textFieldName = "policyDescLabel";
                codeStr = "esm.wizard.policy.namethepolicy.descriptionlabel";
                valString = "policyDesc";
            } else if (componentName.equals(POLICY_DEFAULT_COMPONENT)) {
                textFieldName = "policyDefaultLabel";
                codeStr = "esm.wizard.policy.setdefault.saveas";
                valString = "policyDefault";
            }

            // set model label
            SimpleComponent component = new SimpleComponent();
            component.setAlign("left");
            component.setColspan("2");
            component.setRowspan("1");

            component.setName(textFieldName);
            component.setValue(codeStr);
            component.setType(SimpleComponentType.STATICTEXTFIELD);

            // set value
            SimpleComponent value1 = new SimpleComponent();
            value1.setAlign("left");
            value1.setColspan("2");
            value1.setRowspan("1");

            value1.setName(valString);
            value1.setValue(value);
            value1.setType(SimpleComponentType.STATICTEXTFIELD);

            row.addSimpleComponent(component);
            row.addSimpleComponent(value1);

        }

        return row;
    }

    /**
     * Gets rows of data for the summary, such as schdeule info etc.
     *
     * @return a HashMap holding rows of data, for each key (1st key = 0).
     */
    private HashMap getRowsOfData() {
        HashMap rowSet = new HashMap();
        HashMap dateTime = null;
        String key = "com.sun.netstorage.ui.wizards.policy.all_values";
        // Check if all values exist from previous page
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(key);
        String policyType = null;
        if (allValues != null) {
            policyType = (String)allValues.get(POLICY_TYPE_COMPONENT);
        }
        // getPolicyId is called only for its side effect of caching the ID, and policyType stays
        // null. The equals call below then throws when there is no page-session policy type.
        if (policyType == null) { // edit wizard policy
            getPolicyId();
        }

        // start date time model for repeatable configurations
        if (policyType.equals("scanPolicy")) {
            dateTime = getDateTimeRows();
            if (dateTime != null)
                rowSet.putAll(dateTime);
        }

        return rowSet;
    }

    /**
     * Gets time interval rows for the summary table.
     *
     * @return all date time values in 3 rows.
     */
    private HashMap getDateTimeRows() {
        HashMap rows = new HashMap();

        String key = "com.sun.netstorage.ui.wizards.policy.all_values";
        // Check if all values exist from previous page
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(key);
        HashMap schedule = null;
        if (allValues != null) {
            schedule = (HashMap)allValues.get("SCHEDULE_INFO");
        }
        if (schedule != null) {
            String[] fields = {
                "startDateTime", "stopTime", "repeatIntervalKey"
            };

            String[] msgKeys = {
                "esm.wizard.policy.summary.startdatetime",
                "esm.wizard.policy.summary.endtime",
                "esm.wizard.policy.summary.repeatinterval",
            };

            // add 3 rows of data: start date time, end time and repeating interval
            for (int i = 0; i < fields.length; i++) {
                Row r = new Row();

                SimpleComponent label = new SimpleComponent();
                label.setAlign("right");
                label.setColspan("2");
                label.setRowspan("1");
                label.setName("dateTime" + i);
                label.setType(SimpleComponentType.STATICTEXTFIELD);

                SimpleComponent field = new SimpleComponent();
                field.setAlign("left");
                field.setColspan("2");
                field.setRowspan("1");
                field.setName("dateTimeValue" + i);
                field.setType(SimpleComponentType.STATICTEXTFIELD);

                // The last field is the repeat interval, a String key. The first two fields are
                // Dates shown with toString. A row is added only when its field is present.
                if (i == fields.length - 1) {
                    String interval = (String)schedule.get(fields[i]);
                    if (interval != null) {
                        label.setValue(msgKeys[i]);
                        field.setValue(interval);

                        r.setSimpleComponent(0, label);
                        r.setSimpleComponent(1, field);

                        rows.put("repeatInt", r);
                    }
                } else { // date time fields
                    Date date = (Date)schedule.get(fields[i]);
                    if (date != null) {
                        label.setValue(msgKeys[i]);
                        field.setValue(date.toString());

                        r.setSimpleComponent(0, label);
                        r.setSimpleComponent(1, field);

                        rows.put("date" + i, r);
                    }
                }
            }

            // if no schedule info available, then add a label
        } else {
            Row row = new Row();

            SimpleComponent label = new SimpleComponent();
            label.setAlign("left");
            label.setColspan("4"); // span the area of two columns
            label.setRowspan("1");
            label.setName("scanschedule");
            label.setValue("esm.wizard.policy.schedule.instruction");
            label.setType(SimpleComponentType.STATICTEXTFIELD);

            row.setSimpleComponent(0, label);
            rows.put("scheduleLabel", row);
        }

        return rows;
    }

    private HashMap getAssetList(String type) {
        HashMap list = new HashMap();
        RM_UIAssetList ats = null;
        try {
            Delphi delphi = new Delphi(true);
            delphi.connectToDatabase();

            // initialize dataBean
            ats = new RM_UIAssetList(delphi);

            // A null type throws here. An unknown type returns an empty map.
            if (type.equals("scanPolicy")) {
                list = ats.getScanAssets();
            } else if (type.equals("capacityPolicy")) {
                list = ats.getAnalysisAssets();
            }
            delphi.disconnectFromDatabase();
        } catch (DelphiException e) {
            e.printStackTrace();
        }
        return list;
    }

    private RM_RepeatIntervalType[] getRepeatIntervals() {
        RM_RepeatIntervalType[] itvTypes = null;
        // call delphi to get info
        try {
            Delphi delphi = new Delphi(true);
            delphi.connectToDatabase();

            // initialize dataBean
            RM_Schedule sdl = new RM_Schedule(delphi);
            itvTypes = sdl.getUIRepeatIntervals();

            delphi.disconnectFromDatabase();
        } catch (DelphiException e) {
            e.printStackTrace();
        }
        return itvTypes;
    }

    /**
     * This method will be called by renderer to get the policy type.
     * @param policyId The ESMOP for the Policy object
     * @return type of the policy Scan(0) or Analysis(2)
     */
    public Short getPolicyTypeByESMOP(String policyId) {
        // This returns the config type: 0 for scan and 2 for analysis. It returns null if the
        // Delphi lookup fails.
        Short policyType = null;

        try {
            Delphi delphi = new Delphi(true);
            delphi.connectToDatabase();

            // switch class
            RM_BehaviorConfig policy = (RM_BehaviorConfig)BaseDataBean.
                parseESMOP(policyId, delphi);
            policy.getInstance();
            policyType = policy.getConfigType();
            delphi.disconnectFromDatabase();
        } catch (DelphiException e) {
            e.printStackTrace();
        }
        return policyType;
    }

    /**
     * This is for all scan polcies. Retrieves some common attributes.
     * @param policyId The ESMOP for the Policy object
     * @param attributeName AssetType, DefaultFlag or a key of the scan
     * policy properties
     * @return retValue retrieved with that attribute from the Delphi for
     * that policy
     */
    public String getScanPolicyAttributes(String policyId,
                                          String attributeName) {
        String retValue = null;

        try {
            Delphi delphi = new Delphi(true);
            delphi.connectToDatabase();

            // switch class
            RM_ScanBehaviorConfig policy = (RM_ScanBehaviorConfig)BaseDataBean.
                parseESMOP(policyId, delphi);
            policy.getInstance();
            if (attributeName.equals("AssetType")) {
                // Get the AssetType - return ESMOP to gui
                RM_UIAssetList assetList = new RM_UIAssetList(delphi);
                String assetType = policy.getAssetType();
                assetList.setParentAssetName(null);
                assetList.setTopLevelClassName(assetType);
                DataBean[] dArr = assetList.getMultipleInstances();
                if ((dArr != null) && (dArr.length > 0))
                    retValue = ((RM_UIAssetList)dArr[0]).getUIActionConstant();
            } else if (attributeName.equals("DefaultFlag")) {
                retValue = policy.getIsDefault().toString();
            } else {
                HashMap policyInfo = (HashMap)policy.getScanPolicyProperties();
                if (policyInfo != null) {
                    // TrapNumber is stored as Integer, so a missing entry throws a
                    // NullPointerException, which the ESMException handler does not catch.
                    if (attributeName.equals("TrapNumber"))
                        retValue = ((Integer)policyInfo.get(attributeName)).
                            toString();
                    else
                        retValue = (String)policyInfo.get(attributeName);
                }
            }
            delphi.disconnectFromDatabase();
        } catch (ESMException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * This is for all Analysis polcies. Retrieves some common attributes.
     * @param policyId The ESMOP for the Policy object
     * @param attributeName which are common in Capacity Policy attributes
     * DisplayName,AssetType,DefaultFlag,Description.
     * @return retValue retrieved with that attribute from the Delphi for
     * that policy
     */
    public String getAnalysisPolicyAttributes(String policyId,
                                              String attributeName) {
        String retValue = null;

        try {
            Delphi delphi = new Delphi(true);
            delphi.connectToDatabase();

            // switch class
            RM_AnalysisBehaviorConfig policy = (RM_AnalysisBehaviorConfig)
                                               BaseDataBean.parseESMOP(policyId,
                delphi);
            policy.getInstance();
            if (attributeName.equals("AssetType")) {
                // Get the AssetType - return ESMOP to gui
                String assetType = policy.getAssetType();
                RM_UIAssetList assetList = new RM_UIAssetList(delphi);
                assetList.setParentAssetName(null);
                assetList.setTopLevelClassName(assetType);
                DataBean[] dArr = assetList.getMultipleInstances();
                if ((dArr != null) && (dArr.length > 0))
                    retValue = ((RM_UIAssetList)dArr[0]).getUIActionConstant();
            } else if (attributeName.equals("DefaultFlag")) {
                retValue = policy.getIsDefault().toString();
            } else if (attributeName.equals("DisplayName")) {
                retValue = policy.getDisplayName();
            } else if (attributeName.equals("Description")) {
                retValue = policy.getDescription();
            }
            delphi.disconnectFromDatabase();
        } catch (DelphiException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /*
     * Retrieves the particular attribute for the alarm type
     * @param policyId The ESMOP for the Policy object
     * @param mask type of the Alarm
     * @param type AnalysisAlarmProperty type
     * @param attributeName which are common in Capacity Policy attributes
     * like ComparisonValue,ThresholdType, AlarmEnabled etc.
     */
    private String getAnalysisThreshold(String policyId, int mask,
                                        RM_AlarmType type,
                                        String attributeName) {
        String retValue = null;

        try {
            Delphi delphi = new Delphi(true);
            delphi.connectToDatabase();

            // switch class
            RM_AnalysisBehaviorConfig analysis = (RM_AnalysisBehaviorConfig)
                                                 BaseDataBean.parseESMOP(
                                                     policyId, delphi);
            analysis.getInstance();
            HashMap pro = (HashMap)analysis.getAnalysisAlarmProperties(mask,
                type);
            if (pro != null) {
                // These two attributes are stored as Integer and converted to text. All other
                // attributes are read as String.
                if (attributeName.equals("TrapNumber") ||
                        attributeName.equals("ThresholdType")) {
                    retValue = ((Integer)pro.get(attributeName)).toString();
                } else {
                    retValue = (String)pro.get(attributeName);
                }
            }
            delphi.disconnectFromDatabase();
        } catch (ESMException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /*
     * Retrieves DateTime info for the Schedule for the Policy being edited
     */
    private HashMap getEditDateTime(String policyId) {
        // On a DelphiException this returns an empty map, not null, so the caller's null check
        // never takes its fallback branch.
        HashMap timeValues = new HashMap();
        String schedRepInt = null;
        Date schedStart = null;
        Date schedStop = null;

        try {
            Delphi delphi = new Delphi(true);
            delphi.connectToDatabase();

            // Get the scheduleName from the Policy
            RM_ScanBehaviorConfig behaviour = (RM_ScanBehaviorConfig)
                                              BaseDataBean.parseESMOP(policyId,
                delphi);
            String schedName = behaviour.getName();

            // Get the details
            RM_Schedule schedule = new RM_Schedule(delphi);
            schedule.setName(schedName);
            schedule.getInstance();
            Date gmtDate = schedule.getStartDateTime();
            // The stored start time is in GMT and is converted back for display. The stop time is
            // converted only when it is present.
            schedStart = schedule.convertDateFromGMT(gmtDate);
            schedStop = schedule.getStopTime();
            if (schedStop != null)
                schedStop = schedule.convertDateFromGMT(schedStop);
            schedRepInt = schedule.getUIRepeatInterval();

            timeValues.put("StartDateTime", schedStart);
            timeValues.put("EndTime", schedStop);
            timeValues.put("RepeatInt", schedRepInt);

            delphi.disconnectFromDatabase();
        } catch (DelphiException e) {
            e.printStackTrace();
        }
        return timeValues;
    }

    /**
     * Retrieves an attribute from the request.
     *
     * @param key of the attribute.
     * @return value Object of the attribute
     */
    private Object getRequestAttribute(String key) {
        Object value = null;

        if (requestContext != null) {
            value = requestContext.getRequest().getAttribute(key);
        }

        return value;
    }

    /**
     * Sets an attribute in the request.
     *
     * @param key of the attribute.
     * @param value Object to be set to
     */
    private void setRequestAttribute(String key, Object value) {

        if (requestContext != null) {
            requestContext.getRequest().setAttribute(key, value);
        }
    }

    private HashMap getCapacityAssetTypes() {
        HashMap capacityAssetTypes = new HashMap();
        // Each label maps to itself, because the value array is a clone of the label array.
        String cavalues[] = caLabels.clone();

        for (int i = 0; i < cavalues.length; i++) {
            capacityAssetTypes.put(caLabels[i], cavalues[i]);
        }
        return capacityAssetTypes;
    }

    private HashMap getScanAssetTypes() {
        HashMap scanAssetTypes = new HashMap();
        String savalues[] = saLabels.clone();

        for (int i = 0; i < savalues.length; i++) {
            scanAssetTypes.put(saLabels[i], savalues[i]);
        }
        return scanAssetTypes;
    }

    private HashMap getAllAssetTypes() {
        HashMap allAssetTypes = getCapacityAssetTypes();
        // If a key appears in both lists, the scan entry overwrites the capacity entry. Scan
        // policies get the capacity types plus the scan types.
        allAssetTypes.putAll(getScanAssetTypes());
        return allAssetTypes;
    }

    /**
     * This method will create some dummy assets.
     * @param name The name of the element this function is for.
     * @return selectionOptions of AssetTypes
     */
    public ArrayList getDummyAssetTypes(String name) {
        ArrayList selectionOptions = new ArrayList();
        Option dEmptyOption = new Option();
        dEmptyOption.setLabel("esm.wizard.policy.selectassettype");
        dEmptyOption.setValue("");
        dEmptyOption.setSelected(true);

        String key = null;
        HashMap allValues = null;
        key = "com.sun.netstorage.ui.wizards.policy.all_values";

        // Get values from the hashmap
        allValues = (HashMap)vbean.getPageSessionAttribute(key);
        String policyType = null;
        if (allValues != null) {
            policyType = (String)allValues.get(POLICY_TYPE_COMPONENT);
        }
        String assetTypeKey = null;
        String assetTypeVal = null;

        if (policyType != null) {
            // Capacity asset types
            if (policyType.equals("capacityPolicy")) {
                HashMap map = getCapacityAssetTypes();
                assetTypeKey = null;
                assetTypeVal = null;
                Option optionObj = null;
                for (Iterator iterator = map.keySet().iterator();
                         iterator.hasNext(); ) {
                    assetTypeKey = (String)iterator.next();
                    assetTypeVal = (String)map.get(assetTypeKey);

                    optionObj = new Option();
                    optionObj.setLabel(assetTypeKey);
                    optionObj.setValue(assetTypeVal);

                    selectionOptions.add(optionObj);
                }
            } else if (policyType.equals("scanPolicy")) {
                HashMap map = getAllAssetTypes();
                assetTypeKey = null;
                assetTypeVal = null;
                Option optionObj = null;
                for (Iterator iterator = map.keySet().iterator();
                         iterator.hasNext(); ) {
                    assetTypeKey = (String)iterator.next();
                    assetTypeVal = (String)map.get(assetTypeKey);
                    optionObj = new Option();
                    optionObj.setLabel(assetTypeKey);
                    optionObj.setValue(assetTypeVal);
                    selectionOptions.add(optionObj);
                }
            }
        }
        return selectionOptions;
    }

    /**
     * This method will create some dummy DateTime models.
     * @param name the element name this function is for
     * @return model of dateTime
     */
    public CCDateTimeModelInterface getDummyDateTimeModel(String name) {
        // The start time is 35 days after now, for example now plus 35 * 86,400,000 ms, and the
        // end time is one hour after that start.
        CCDateTimeModelInterface model = new CCDateTimeModel();

        // Get the current date
        Date today = new Date();
        long oneDay = 24 * 3600 * 1000;
        long oneHr = 3600 * 1000;

        // Add 35 days to today's date
        Date startDateTime = new Date(today.getTime() + (oneDay * 35));
        model.setStartDateTime(startDateTime);

        // Add 1 hour to the same date
        Date endTime = new Date(startDateTime.getTime() + oneHr);
        model.setEndTime(endTime);

        model.setSelectedRepeatIntervalName("monthly");
        return model;
    }

    /**
     * This method will create a dummy summary from the page session values.
     * @return dummySummaryMap containing the Summary Details
     */
    public HashMap getDummySummary() {

        String key = "com.sun.netstorage.ui.wizards.policy.all_values";
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(key);
        HashMap dummySummaryMap = new HashMap();
        if (allValues != null) {
            String policyValue = null;

            for (Iterator iterator = allValues.keySet().iterator();
                     iterator.hasNext(); ) {
                key = (String)iterator.next();
                // toString is called on each value, so a null value in the page-session map
                // throws. Each value is wrapped in a one-element array.
                policyValue = allValues.get(key).toString();
                dummySummaryMap.put(key, new String[] {policyValue});
            }
        }
        return dummySummaryMap;
    }

    /**
     * Gets the default threshold flag for the file system threshold page.
     * @param alarmName name of the alarm element
     * @return "checked" or "unchecked"
     */
    public String getDefaultFSThresholdFlag(String alarmName) {
        String key = "threshold-fs";
        String returnValue = getDefaultThresholdFlag(key, alarmName);
        return returnValue;
    }

    /**
     * Gets the default available threshold option for the file system
     * threshold page.
     * @param alarmName name of the alarm element
     * @return ArrayList of options
     */
    public ArrayList getDefaultAvailableFSThresholdType(String alarmName) {
        String key = "threshold-fs";
        ArrayList returnValue = getDefaultThresholdType(key, alarmName,
            0);
        return returnValue;
    }

    /**
     * Gets the default consumed threshold option for the file system
     * threshold page.
     * @param alarmName name of the alarm element
     * @return ArrayList of options
     */
    public ArrayList getDefaultConsumedFSThresholdType(String alarmName) {
        String key = "threshold-fs";
        ArrayList returnValue = getDefaultThresholdType(key, alarmName,
            1);
        return returnValue;
    }

    /**
     * Gets the default threshold value for the file system threshold page.
     * @param alarmName name of the alarm element
     * @return threshold value
     */
    public String getDefaultFSThresholdValue(String alarmName) {
        String key = "threshold-fs";
        String returnValue = getDefaultThresholdValue(key, alarmName);
        return returnValue;
    }

    /**
     * Gets the default threshold flag for the db threshold page.
     * @param alarmName name of the alarm element
     * @return "checked" or "unchecked"
     */
    public String getDefaultDBThresholdFlag(String alarmName) {
        String key = "threshold-db";
        String returnValue = getDefaultThresholdFlag(key, alarmName);
        return returnValue;
    }

    /**
     * Gets the default available threshold option for the db threshold page.
     * @param alarmName name of the alarm element
     * @return ArrayList of options
     */
    public ArrayList getDefaultAvailableDBThresholdType(String alarmName) {
        String key = "threshold-db";
        ArrayList returnValue = getDefaultThresholdType(key, alarmName,
            0);
        return returnValue;
    }

    /**
     * Gets the default consumed threshold option for the db threshold page.
     * @param alarmName name of the alarm element
     * @return ArrayList of options
     */
    public ArrayList getDefaultConsumedDBThresholdType(String alarmName) {
        String key = "threshold-db";
        ArrayList returnValue = getDefaultThresholdType(key, alarmName,
            1);
        return returnValue;
    }

    /**
     * Gets the default threshold value for the db threshold page.
     * @param alarmName name of the alarm element
     * @return threshold value
     */
    public String getDefaultDBThresholdValue(String alarmName) {
        String key = "threshold-db";
        String returnValue = getDefaultThresholdValue(key, alarmName);
        return returnValue;
    }

    /**
     * Gets the default threshold flag for the df threshold page.
     * @param alarmName name of the alarm element
     * @return "checked" or "unchecked"
     */
    public String getDefaultDFThresholdFlag(String alarmName) {
        String key = "threshold-df";
        String returnValue = getDefaultThresholdFlag(key, alarmName);
        return returnValue;
    }

    /**
     * Gets the default available threshold option for the df threshold page.
     * @param alarmName name of the alarm element
     * @return ArrayList of options
     */
    public ArrayList getDefaultAvailableDFThresholdType(String alarmName) {
        String key = "threshold-df";
        ArrayList returnValue = getDefaultThresholdType(key, alarmName,
            0);
        return returnValue;
    }


    /**
     * Gets the default consumed threshold option for the df threshold page.
     * @param alarmName name of the alarm element
     * @return ArrayList of options
     */
    public ArrayList getDefaultConsumedDFThresholdType(String alarmName) {
        String key = "threshold-df";
        ArrayList returnValue = getDefaultThresholdType(key, alarmName,
            1);
        return returnValue;
    }


    /**
     * Gets the default threshold value for the df threshold page.
     * @param alarmName name of the alarm element
     * @return threshold value
     */
    public String getDefaultDFThresholdValue(String alarmName) {
        String key = "threshold-df";
        String returnValue = getDefaultThresholdValue(key, alarmName);
        return returnValue;
    }


    /**
     * Gets the default threshold flag of the alarm on the given page.
     * @param pageName name of the threshold page
     * @param alarmName name of the alarm element
     * @return "checked" or "unchecked"
     */
    private String getDefaultThresholdFlag(String pageName, String alarmName) {
        // The returned flag is already "checked" or "unchecked", because ThresholdAlarm.setFlag
        // normalizes it.
        String flag = null;
        Integer alarmSeverity;
        alarmSeverity = getAlarmLevel(alarmName);
        HashMap thresholdValues = getDefaultThresholds(pageName);
        ThresholdAlarm temp = (ThresholdAlarm)thresholdValues.get(alarmSeverity);
        flag = temp.getFlag();
        return flag;
    }

    /**
     * Gets the default threshold type option of the alarm on the given page.
     * @param pageName name of the threshold page
     * @param alarmName name of the alarm element
     * @param thresholdType 0 for available, 1 for consumed
     * @return ArrayList of options
     */
    private ArrayList getDefaultThresholdType(String pageName, String alarmName,
                                      int thresholdType) {
        String label = "";
        String value = "";

        if (thresholdType == 0) {
            label = "esm.wizard.policy.available";
            value = "available";
        } else if (thresholdType == 1) {
            label = "esm.wizard.policy.consumed";
            value = "consumed";
        }

        ArrayList options = new ArrayList();
        Option optionObj = new Option();
        optionObj.setLabel(label);
        optionObj.setValue(value);

        Integer alarmSeverity = getAlarmLevel(alarmName);
        HashMap thresholdValues = getDefaultThresholds(pageName);
        ThresholdAlarm temp =
            (ThresholdAlarm)thresholdValues.get(alarmSeverity);
        // Type -1 means the alarm is unknown or disabled, and in that case "consumed" is
        // preselected and "available" is not.
        if (temp.getType() == thresholdType)
            optionObj.setSelected(true);
        else if ((temp.getType() == -1) &&
                 (thresholdType == 1))
            optionObj.setSelected(true);
        else if ((temp.getType() == -1) &&
                 (thresholdType == 0))
            optionObj.setSelected(false);
        else
            optionObj.setSelected(false);

        options.add(optionObj);

        return options;
    }


    /**
     * Gets the default threshold value of the alarm on the given page.
     * @param pageName name of the threshold page
     * @param alarmName name of the alarm element
     * @return threshold value
     */
    private String getDefaultThresholdValue(String pageName, String alarmName) {
        String returnValue = "";
        Integer alarmSeverity;
        alarmSeverity = getAlarmLevel(alarmName);
        HashMap thresholdValues = getDefaultThresholds(pageName);
        ThresholdAlarm temp =
            (ThresholdAlarm)thresholdValues.get(alarmSeverity);

        // The value is shown only when the element name matches the stored type: a name containing
        // "GB" needs available (0), and one containing "Percent" needs consumed (1). Any other
        // combination gives an empty string.
        if ((alarmName.indexOf("GB") != -1) && (temp.getType() == 0)) {
            temp.getValue();
            returnValue = temp.getValue();
        } else if ((alarmName.indexOf("Percent") != -1) &&
                   (temp.getType() == 1)) {
            temp.getValue();
            returnValue = temp.getValue();
        }
        return returnValue;
    }

    /**
     * Matching is by substring and checks critical first, then major, then minor. A name that
     * contains none of these gives null, and the threshold-map lookup then returns null.
     */
    private Integer getAlarmLevel(String alarmName) {
        Integer alarmSeverity = null;
        if (alarmName.indexOf("critical") != -1)
            alarmSeverity = new Integer(30);

        else if (alarmName.indexOf("major") != -1)
            alarmSeverity = new Integer(20);

        else if (alarmName.indexOf("minor") != -1)
            alarmSeverity = new Integer(10);
        return alarmSeverity;
    }

    /**
     * The cache lives in a request attribute whose key is the page name appended to a fixed
     * prefix, so each page's defaults are fetched at most once per request. The attribute is
     * written back even when the value was already cached.
     */
    private HashMap getDefaultThresholds(String pageName) {
        HttpServletRequest req = requestContext.getRequest();

        String key = "esm.wizard.policy.default.threshold.settings" + pageName;
        HashMap thresholdValues = (HashMap)req.getAttribute(key);

        if (thresholdValues == null) {
            thresholdValues = retrieveDefaultThresholds(pageName);
        }
        req.setAttribute(key, thresholdValues);
        return thresholdValues;
    }

    /**
     * This funtion makes a call to Delphi to retrieve the default threshold
     * values. The data is cached in a HashMap. This method should be called
     * only once to get the values from Delphi every time the user vists a
     * threshold page.
     */
    private HashMap retrieveDefaultThresholds(String pageName) {

        Delphi delphi = null;
        RM_AssetType assetType = getAssetType();
        RM_AlarmType alarmType = getAlarmType(pageName);
        HashMap thresholdValues = new HashMap();

        try {
            delphi = new Delphi(true);
            delphi.connectToDatabase();

            RM_AnalysisBehaviorConfig behaviorConfig =
                new RM_AnalysisBehaviorConfig(delphi);
            behaviorConfig.setAssetType(assetType.toString());
            behaviorConfig.setIsDefault(new Boolean(true));

            // If there are no default policies, policies[0] throws an unchecked exception, which
            // the ESMException handler does not catch.
            DataBean[] policies = behaviorConfig.getMultipleInstances();

            RM_AnalysisBehaviorConfig policy =
                (RM_AnalysisBehaviorConfig)policies[0];
            Map properties = null;
            ThresholdAlarm alarm = null;
            int[] alarmTypes = {
                10,
                20,
                30
            };

            for (int i = 0; i < alarmTypes.length; i++) {
                properties =
                    policy.getAnalysisAlarmProperties(alarmTypes[i],
                        alarmType);
                // A missing properties map or AlarmEnabled entry throws here. setFlag trims its
                // argument and so needs a non-null value.
                String flag = (String)properties.get(
                    "AlarmEnabled");
                Integer type = (Integer)properties.get(
                    "ThresholdType");
                String value = (String)properties.get(
                    "ComparisonValue");
                alarm = new ThresholdAlarm();
                alarm.setFlag(flag);
                alarm.setType(type);
                alarm.setValue(value);

                thresholdValues.put(new Integer(alarmTypes[i]), alarm);
            }
            // The finally block disconnects again after this call, so disconnectFromDatabase runs
            // twice on the success path.
            delphi.disconnectFromDatabase();
        } catch (ESMException e) {
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException e) {
            }
        }
        return thresholdValues;
    }

    private RM_AssetType getAssetType() {
        String key = "com.sun.netstorage.ui.wizards.policy.all_values";
        HashMap allValues = (HashMap)vbean.getPageSessionAttribute(key);
        String val = (String)allValues.get(ASSET_TYPE_COMPONENT);
        RM_AssetType type = null;
        if ("esm.common.assettype.filesystem".equals(val)) {
            type = RM_AssetType.FILESYSTEM;
        } else if ("esm.common.assettype.dbserver".equals(val)) {
            type = RM_AssetType.DBSERVER;
        }
        return type;
    }

    /**
     * The database pages map to the opposite alarm types from the ones getThresholdFlag and the
     * other per-policy lookups use ("threshold-db" maps to internal here and to external there).
     * Keep that in mind before making the two agree.
     */
    private RM_AlarmType getAlarmType(String pageName) {
        RM_AlarmType type = null;
        if ("threshold-db".equals(pageName)) {
            type = RM_AlarmType.DATABASEINTERNALCAPACITY;
        } else if ("threshold-df".equals(pageName)) {
            type = RM_AlarmType.DATABASEEXTERNALCAPACITY;
        } else if ("threshold-fs".equals(pageName)) {
            type = RM_AlarmType.FILESYSTEMCAPACITY;
        }
        return type;
    }

    /**
     * Default settings for one alarm level on a threshold page, already turned into what the UI
     * shows: a checked or unchecked flag, a radio type of -1, 0 or 1, and display text.
     */
    class ThresholdAlarm {
        private String alarmFlag;
        private int type;
        private String radioButtonValue;
        private String value;

        void setFlag(String alarmFlag) {
            // Any flag other than "1" (after trimming) becomes "unchecked", so the enabled setting
            // has to be recorded first; setType and setValue read alarmFlag and blank themselves
            // out when it is "unchecked".
            if ("1".equals(alarmFlag.trim()))
                this.alarmFlag = "checked";
            else
                this.alarmFlag = "unchecked";
        }

        String getFlag() {
            return alarmFlag;
        }

        /**
         * Call this after setFlag. A disabled alarm always gets type -1 here, whatever type the
         * stored policy holds, and getDefaultThresholdType then preselects "consumed" for it.
         */
        void setType(Integer type) {
            if ("unchecked".equals(alarmFlag)) {
                this.type = -1;
                radioButtonValue = "unknown";
                return;
            }

            if (type != null)
                this.type = type.intValue();
            else
                this.type = -1;

            if (this.type == -1)
                radioButtonValue = "unknown";
            else if (this.type == 0)
                radioButtonValue = "available";
            else if (this.type == 1)
                radioButtonValue = "consumed";
        }

        int getType() {
            return type;
        }

        String getRadioButtonValue() {
            return radioButtonValue;
        }

        /**
         * Call this after setFlag and setType, because the byte conversion depends on type. Type 0
         * values are converted from bytes to gigabytes; any other type keeps the number as it is,
         * for example "80" stays "80". A value that does not parse as a long leaves an empty
         * string.
         */
        void setValue(String value) {
            if ("unchecked".equals(alarmFlag)) {
                this.value = "";
                return;
            }

            String retValue = "";
            try {
                long val = Long.parseLong(value);
                if (type == 0)
                    retValue = ESMUIHelper.convertBytesToGigabytes(val);
                else
                    retValue = retValue + val;
            } catch (NumberFormatException ex) {
            }

            this.value = retValue;
        }

        String getValue() {
            return value;
        }

        String getString() {
            String retVal = "";
            retVal = retVal + "alarmFlag -> " + alarmFlag;
            retVal = retVal + "; type -> " + type;
            retVal = retVal + "; radioButtonValue -> " + radioButtonValue;
            retVal = retVal + "; value -> " + value;
            return retVal;
        }
    }
}
