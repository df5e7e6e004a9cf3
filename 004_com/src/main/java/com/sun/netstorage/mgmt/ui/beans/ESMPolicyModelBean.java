package com.sun.netstorage.mgmt.ui.beans;

import com.iplanet.sso.SSOToken;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_RepeatIntervalType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ThresholdType;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This model bean provides the support for the display of Report Details
 * page. The user can select different policies, view policy details and
 * assign policies to assets.
 *
 */

public class ESMPolicyModelBean extends ContextualModelBean implements
                                                        Serializable,
                                                        PersistentModelBean,
                                                        ModelReferencePropertyProvider,
                                                        UIActionConstants,
                                                        FrameworkActionHandler {
    // modelbean methods ----------------------------------------------------

    /**
     * Constructor to create the one and only model bean.
     * @param presentationContext the context information including locale,
     * current pagelet reference, subbar tab, NavigationNode,
     *
     * @throws ModelBeanException
     */
    public ESMPolicyModelBean(FrameworkContext presentationContext) throws ModelBeanException {
        super(presentationContext);
        // The model id will be the name of the class, extracted, no package name
        model_id = this.getClass().getName();
        model_id = model_id.substring(model_id.lastIndexOf(".")+1, model_id.length());

        propertySupport =
          new PropertyChangeSupport(this);
        initializePolicyDetailsPopUpValues(presentationContext);
    }

     /**
      * Entrypoint for framework to tell us an action has been picked for
      * this model bean.  Current actions are:
      * esm.button.edit
      * esm.button.delete
      * okAction
      *
      * @return FrameworkMessage
      */
    public FrameworkMessage executeAction() {
        SSOToken ssoToken;

        // Tell us who we are
        String actionName = getPresentationTierContext().getActionName();
        // Create an empty message for this event
        FrameworkMessage msg = new FrameworkMessage();

        String componentName = getPresentationTierContext().getActionComponentName();

        // get the selected rows
        Vector selectedRows = getPresentationTierContext().getSelectedRowIdList();

        // If the user pushed edit, pop up the wizard, if they selected one and only one of course.
        if (actionName.equals("esm.button.edit")) {
            // Validate selection for this action
            if (selectedRows.size() != 1) {
                msg.setMessageType(0);
                msg.setSummary("esm.info.nothingSelected");
                msg.setDetail("esm.info.selectPolicyToEdit");
                return msg;
            }

            // Good to go, setup the action to point to wiz
            Action act = new Action();
            act.setName("editAPolicy");

            Target wizard = new Target();
            wizard.setType(TargetTypeType.WIZARD);
            wizard.setContent("esm.wizard.policy.edit");

            act.setTarget(wizard);
            msg.setAction(act);

            // return the message, nothing more to do
            return msg;
        }

        // Delete a policy.  ok, pick one first
        if (actionName.equals("esm.button.delete")) {
            // Validate selection for this action
            if (selectedRows.size() != 1) {
                msg.setMessageType(0);
                msg.setSummary("esm.info.nothingSelected");
                msg.setDetail("esm.info.selectPolicyToDelete");
                return msg;
            }

            // make sure we're not deleting a policy which is flagged as "default"
            String esmopToDelete = (String) selectedRows.firstElement();
            try {
                Boolean isDefault     = isDefaultPolicy(esmopToDelete);
                if (isDefault.equals(Boolean.TRUE)) {
                    msg.setMessageType(0);
                    msg.setSummary("esm.error.noDeleteDefaultPolicy");
                    msg.setDetail("esm.error.switchDefaultPolicy");
                    return msg;
                }
            } catch (ModelBeanException j) {
                msg.setMessageType(0);
                msg.setSummary("Error Determining If Policy is Default");
                msg.setDetail(j.toString());
                return msg;
            }

            // Good to go, setup the action to point to a confirm pop up
            Action act = new Action();
            act.setName("test2");

            Target confirmPopUp = new Target();
            confirmPopUp.setType(TargetTypeType.POPUP);
            confirmPopUp.setContent("esm.popup.policy.confirm");

            act.setWindowName("deletepolicywindow");
            act.setWindowGeometry("'width=500,height=450, resizable=yes'");

            act.setTarget(confirmPopUp);

            msg.setAction(act);

            // return message
            return msg;
        }

        // get a handle to the job service
        MiddleTierJobService jobService;
        ESMResult result;

        Locale loc;
        Map persistData;

        if (actionName.equals("okAction")) {
            // this is the action we will take with the confirm pop up ok button
            // gon delete it
            persistData = new HashMap();
            persistData.put("policyId",
                            selectedRows.firstElement());

             // Get the client id for the job service
             ssoToken = getPresentationTierContext().getSsoToken();
             ContextInfo clientData = null;
             try {
                 clientData = new EsmContextInfo(ssoToken);
             } catch (ESMException esme) {
                msg.setMessageType(0);
                msg.setSummary("esm.error.newEsmContextInfoFailure");
                msg.setDetail(esme.toString());
                return msg;
             }

            // now get the job service
            try {
                jobService = JobServiceFactory.getJobService();
            } catch (ESMException jsfe) {
                msg.setMessageType(0);
                msg.setSummary("esm.error.newJobServiceFailure");
                msg.setDetail(jsfe.toString());
                return msg;
            }

            // Call the job service, make the call
            try {
                result = jobService.submit(null,
                                           DELETE_POLICY,
                                           persistData);
            } catch (RemoteException j) {
                msg.setMessageType(0);
                msg.setSummary("esm.error.jobSubmitFailure");
                msg.setDetail(j.toString());
                return msg;
            } catch (ESMException jse) {
                msg.setMessageType(0);
                msg.setSummary("esm.error.jobSubmitFailure");
                msg.setDetail(jse.toString());
                return msg;
            }

            // now look at results, setup the message
            // get the locale
            loc = getPresentationTierContext().getLocale();

            char severity = result.getSeverity();
            if (severity == 'S') {
                msg.setMessageType(1);
                msg.setSummary("esm.info.success");
                msg.setDetail("esm.info.policyDeleted");
            } else if (severity == 'I') {
                msg.setMessageType(1);
                msg.setSummary("esm.info.informationalMessage");
                msg.setDetail(result.getLocalizedMessage(loc));
            } else if (severity == 'W') {
                msg.setMessageType(2);
                msg.setSummary("esm.warning.warning");
                msg.setDetail(result.getLocalizedMessage(loc));
            } else if (severity == 'F') {
                msg.setMessageType(0);
                msg.setSummary("esm.error.jobSubmitFailure");
                msg.setDetail(result.getLocalizedMessage(loc));
            } else {
                msg.setMessageType(0);
                msg.setSummary("esm.error.jobSubmitFailure");
                msg.setDetail(result.getLocalizedMessage(loc));
            }
        }

        // Close the window; on success reload the page behind it, on error stay on the page
        Action act = new Action();
        act.setName("CloseWindow");

        Target reload = new Target();
        if (msg.getMessageType() == 0) {
            reload.setType(TargetTypeType.PAGE);
        } else {
            reload.setType(TargetTypeType.CLOSEANDRELOAD);
        }

        act.setTarget(reload);
        msg.setAction(act);

        return msg;
    }

    // Determine if policy is default
    private Boolean isDefaultPolicy(final String esmop) throws ModelBeanException {
        HandleDelphi func = new HandleDelphi() {
                public Object run() throws Exception {
                    RM_BehaviorConfig template = new RM_BehaviorConfig(delphi);
                    RM_BehaviorConfig policy = (RM_BehaviorConfig) RM_BehaviorConfig.parseESMOP(esmop, delphi);
                    if (policy != null) {
                        policy.getInstance();
                        return policy.getIsDefault();
                    }
                    return Boolean.FALSE;
                }
            };

        return (Boolean)func.doIt();
    }

    // Private helper routines ----------------------------------------------

    // These are to read all of the policy values into this model bean

    private void initializePolicyDetailsPopUpValues(FrameworkContext presentationContext) throws ModelBeanException {
        final String popUpType = (String)getPresentationTierContext().get("actionName");
        if (popUpType != null) {
                final HashMap configSection =
                    (HashMap) presentationContext.getConfigSectionComponentMap().get("esm.page.reportdetail.policies");
                new HandleDelphiVoid() {
                        public void run() throws Exception {
                            if (popUpType.equals("scanPolicyButton")) {
                                // get the associated esmop value for the selected scan policy
                                if (configSection != null) {
                                    String selectedScanPolicy = (String)configSection.get("scanPolicyDropDown");
                                    getScanPolicyProperties(selectedScanPolicy, delphi);
                                }
                            }
                            else if (popUpType.equals("capacityPolicyButton") ||
                                     popUpType.equals("capacityPolicyButtonDBSvr")) {
                                if (configSection != null) {
                                    String selectedCapacityPolicy = (String)configSection.get("capacityPolicyDropDown");
                                    getCapacityPolicyProperties(selectedCapacityPolicy, delphi);
                                }
                            }
                        }
                    };
        }
    }

    private void getScanPolicyProperties(String esmop, Delphi delphi) throws ESMException {
        // look at the scan policy and set internal values mapping to it

        RM_ScanBehaviorConfig policy;
        HashMap behaviorConfigProps;
        RM_Schedule schedule;
        RM_RepeatIntervalType repeatIntervalType;

        RM_ScanBehaviorConfig template = new RM_ScanBehaviorConfig(delphi);
        policy = (RM_ScanBehaviorConfig) RM_ScanBehaviorConfig.parseESMOP(esmop, delphi);
        if (policy != null) {
            policy.getInstance();
            // get general properties
            policyName  = policy.getDisplayName();
            policyDesc  = policy.getDescription();
            policyType  = policy.getConfigTypeValue();
            isDefault   = (policy.getIsDefault()).booleanValue() ? "true" : "false";
            assetType   = policy.getAssetType();

            // get scan policy properties
            behaviorConfigProps = (HashMap)policy.getScanPolicyProperties();
            getGeneralPolicyProperties(behaviorConfigProps);
            if (behaviorConfigProps != null) {
                scheduleESMOP = (String)behaviorConfigProps.get("ScheduleESMOP");
                if ((!scheduleESMOP.equals("")) && (scheduleESMOP.length() > 0)) {
                    // create the schedule guy
                    schedule = new RM_Schedule(delphi);
                    schedule = (RM_Schedule)RM_Schedule.parseESMOP(scheduleESMOP, delphi);
                    if (schedule != null) {
                        schedule.getInstance();
                        //get locale
                        Locale loc = getPresentationTierContext().getLocale();
                        scheduleStartDate = schedule.getLocalizedStartDateAsString(loc); // formatted date
                        scheduleStartTime = schedule.getLocalizedStartTimeAsString(loc); // formatted time
                        scheduleStopTime = schedule.getLocalizedStopTimeAsString(loc); // formatted time
                        //get repeat interval
                        scheduleRepeatInterval = schedule.getUIRepeatInterval();
                        if ((!scheduleRepeatInterval.equals("")) && (scheduleRepeatInterval.length() > 0)) {
                            repeatIntervalType =
                                schedule.lookupUIRepeatInterval(scheduleRepeatInterval);
                            if (repeatIntervalType != null)
                                scheduleRepeatInterval = repeatIntervalType.getName();
                            else
                                scheduleRepeatInterval = "";
                        }
                    }
                }
            }
        }
    }

    private void getCapacityPolicyProperties(String esmop, Delphi delphi)
        throws ESMException {

        // look at the capacity policy and set internal values mapping to it
        RM_AnalysisBehaviorConfig policy;
        RM_AssetType assetTypeType;

        final RM_AnalysisBehaviorConfig template = new RM_AnalysisBehaviorConfig(delphi);
        policy = (RM_AnalysisBehaviorConfig) RM_AnalysisBehaviorConfig.parseESMOP(esmop, delphi);
        if (policy != null) {
            policy.getInstance();
            // get general properties
            policyName = policy.getDisplayName();
            policyDesc = policy.getDescription();
            policyType = policy.getConfigTypeValue();
            isDefault = (policy.getIsDefault()).booleanValue() ? "true" : "false";
            assetType = policy.getAssetType();

            // get capacity policy properties - call depends on asset type
            assetTypeType = RM_AssetType.getType(assetType);
            if (assetTypeType.equals(RM_AssetType.FILESYSTEM))
                getStorageThresholds(policy, RM_AlarmType.FILESYSTEMCAPACITY, alarmSeverityLabels);
            else {
                // it must be a database server
                // 2 different calls to the same routine to get 2 sets of properties
                getStorageThresholds(policy, RM_AlarmType.DATABASEEXTERNALCAPACITY, alarmSeverityLabels);
                getStorageThresholds(policy, RM_AlarmType.DATABASEINTERNALCAPACITY, alarmDBFilesSeverityLabels);
            }
        }
    }

    private void getGeneralPolicyProperties(HashMap props) throws ESMException {
        if(props != null) {
            Integer tempInteger;
            notificationEmailEnabled = "T".equalsIgnoreCase((String)props.get("EmailEnabled"))
                ? "true" : "false";
            notificationSNMPTrapEnabled = "T".equalsIgnoreCase((String)props.get("SNMPEnabled"))
                ? "true" : "false";
            notificationScriptEnabled = "T".equalsIgnoreCase((String)props.get("ScriptEnabled"))
                ? "true" : "false";
            notificationPagerEnabled = "T".equalsIgnoreCase((String)props.get("PagerEnabled"))
                ? "true" : "false";
            notificationEmail = (String)props.get("EmailRecipients");
            notificationPager = (String)props.get("PagerRecipients");
            tempInteger = (Integer)props.get("TrapNumber");
            notificationSNMPTrap = (tempInteger == null) ? "" : tempInteger.toString();
            notificationScript = (String)props.get("FileName");

            gotGeneralProperties = true;
        }
    }

    private void getStorageThresholds(final RM_AnalysisBehaviorConfig policy, 
                                      final RM_AlarmType alarmType,
                                      final HashMap thresholdLabelMap) throws ESMException {
        HashMap behaviorConfigProps = null;
        final int size = 3;
        RM_AlarmSeverity[] severityType = { RM_AlarmSeverity.CRITICAL,
                                                 RM_AlarmSeverity.MAJOR,
                                                 RM_AlarmSeverity.MINOR };
        RM_AlarmSeverity severity = null;

        // loop and get thresholds for each alarm severity
        for (int i = 0; i < size; i++) {
            severity = severityType[i];

            behaviorConfigProps =
                (HashMap)policy.getAnalysisAlarmProperties(severity.getShort().intValue(), alarmType);
            getStorageThresholdProperties(behaviorConfigProps, severity, thresholdLabelMap);

            // get general properties if we didnt already
            if (gotGeneralProperties == false)
                getGeneralPolicyProperties(behaviorConfigProps);
        }
    }

    private void getStorageThresholdProperties(HashMap props, RM_AlarmSeverity severity,
                                               HashMap thresholdLabelMap) throws ESMException {
        Integer thresholdTypeInteger;
        if(props != null) {

            // get values
            thresholdTypeInteger = (Integer)props.get("ThresholdType");
            capacityThresholdType = (thresholdTypeInteger == null) ? "" : thresholdTypeInteger.toString();
            capacityAlarmEnabled = "1".equalsIgnoreCase((String)props.get("AlarmEnabled"))
                                   ? "true" : "false";
            capacityOperator = (String)props.get("Operator");
            capacityComparisonValue = (String)props.get("ComparisonValue");

            // store value for output
            if (capacityAlarmEnabled.equals("true")) {
                capacityLabel =
                    constructCapacityLabel(capacityThresholdType, capacityOperator, capacityComparisonValue);
                thresholdLabelMap.put(severity.getName(), capacityLabel);
            }
            else
                thresholdLabelMap.put(severity.getName(), capacityAlarmEnabled);
        }
    }

    private String constructCapacityLabel(String value, String operator, String comparisonValue) {
        String capacityValueLabel = "";
        RM_ThresholdType percentType = RM_ThresholdType.getType(new Short(value));
        if (percentType != null) {
            if (percentType.equals(RM_ThresholdType.AVAILABLESPACE)) {
                BigDecimal bdcInput1 = new BigDecimal(comparisonValue);
                // bytes per gigabyte
                BigDecimal bdcInput2 = new BigDecimal(1.073741824E09);
                BigDecimal bdcIntegerPart = bdcInput1.divide(bdcInput2, 3, BigDecimal.ROUND_HALF_UP);
                BigInteger bigIntegerPart = bdcIntegerPart.toBigInteger();
                // check to see if we need to display fractional gigabyte amount
                String stringReduct;
                if (bdcIntegerPart.compareTo(new BigDecimal(bigIntegerPart.toString())) == 0)
                    stringReduct = bigIntegerPart.toString();
                else
                    stringReduct = bdcIntegerPart.toString();

                capacityValueLabel =
                    percentType.getName() + " < " + stringReduct + " GB";
            }
            else
                capacityValueLabel =
                    percentType.getName() + " > " + comparisonValue + "%";
        }
        return capacityValueLabel;
    }


    // Various accessors to this modelbean's internal values

    public String getPolicyType() {
        if (policyType == null)
            return "";
        else if (policyType.equalsIgnoreCase("Scan"))
            return "esm.popup.policydetail.policytype.scan";
        else
            return "esm.popup.policydetail.policytype.capacity";
    }

    public String getAssetType() {
        if (assetType == null)
            return "";
        else {
            Delphi delphi = null;

            try {
                // map the CIM asset type to its UI asset name
                delphi = new Delphi();
                RM_UIAssetList templateBean = new RM_UIAssetList(delphi);
                String uiAsset = templateBean.getUIAssetFromCIM(assetType);
                return uiAsset;
            } catch (DelphiException de) {
                de.printStackTrace();

                throw new RuntimeException(de);
            } catch (Exception e) {
                // unexpected exceptions...
                throw new RuntimeException(e);
            } finally {
                 // do this in the finally guard so we dont miss it
                try {
                    // ok, always disconnect

                    if (delphi != null)
                        delphi.disconnectFromDatabase();
                } catch (DelphiException e) {
                    // well, we tried.
                }
            }
        }
    }

    public String getPolicyName() {
        return (policyName == null) ? "" : policyName;
    }

    public String getPolicyDesc() {
        return (policyDesc == null) ? "" : policyDesc;
    }

    public String getScheduleStartDate() {
        return (scheduleStartDate == null) ? "" : scheduleStartDate;
    }

    public String getScheduleStartTime() {
        return (scheduleStartTime == null) ? "" : scheduleStartTime;
    }

    public String getScheduleStopTime() {
        return (scheduleStopTime == null)
            ? NOT_ENABLED_LABEL : scheduleStopTime;
    }

    public String getScheduleRepeatInterval() {
        return (scheduleRepeatInterval == null) ? "" : scheduleRepeatInterval;
    }

    public String getNotificationEmail() {
        if ((notificationEmailEnabled == null) || (notificationEmail == null))
            return NOT_ENABLED_LABEL;
        else if (notificationEmailEnabled.equals("true"))
            return notificationEmail;
        else return NOT_ENABLED_LABEL;
    }

    public String getNotificationSNMPTrap() {
        if ((notificationSNMPTrapEnabled == null))
            return NOT_ENABLED_LABEL;
        else if (notificationSNMPTrapEnabled.equals("true"))
            return ENABLED_LABEL;
        else return NOT_ENABLED_LABEL;
    }

    public String getNotificationScript() {
        if ((notificationScriptEnabled == null) || (notificationScript == null))
            return NOT_ENABLED_LABEL;
        else if (notificationScriptEnabled.equals("true"))
            return notificationScript;
        else return NOT_ENABLED_LABEL;
    }

    public String getNotificationPager() {
        if ((notificationPagerEnabled == null) || (notificationPager == null))
            return NOT_ENABLED_LABEL;
        else if (notificationPagerEnabled.equals("true"))
            return notificationPager;
        else return NOT_ENABLED_LABEL;
    }

    public String getIsDefault() {
        if ((isDefault == null) || (!isDefault.equals("true")))
            return "esm.common.false";
        else
            return "esm.common.true";
    }

    public String getThresholdCritical() {
        String tempLabel = (String)alarmSeverityLabels.get(RM_AlarmSeverity.CRITICAL.getName());
        if (tempLabel == null)
            return "error";
        else if (tempLabel.equals("false"))
            return NOT_ENABLED_LABEL;
        else
            return tempLabel;
    }

    public String getThresholdMajor() {
        String tempLabel = (String)alarmSeverityLabels.get(RM_AlarmSeverity.MAJOR.getName());
        if (tempLabel == null)
            return "error";
        else if (tempLabel.equals("false"))
            return NOT_ENABLED_LABEL;
        else
            return tempLabel;
    }

    public String getThresholdMinor() {
        String tempLabel = (String)alarmSeverityLabels.get(RM_AlarmSeverity.MINOR.getName());
        if (tempLabel == null)
            return "error";
        else if (tempLabel.equals("false"))
            return NOT_ENABLED_LABEL;
        else
            return tempLabel;
    }

    public String getThresholdDBFileCritical() {
        String tempLabel = (String)alarmDBFilesSeverityLabels.get(RM_AlarmSeverity.CRITICAL.getName());
        if (tempLabel == null)
            return "error";
        else if (tempLabel.equals("false"))
            return NOT_ENABLED_LABEL;
        else
            return tempLabel;
    }

    public String getThresholdDBFileMajor() {
        String tempLabel = (String)alarmDBFilesSeverityLabels.get(RM_AlarmSeverity.MAJOR.getName());
        if (tempLabel == null)
            return "error";
        else if (tempLabel.equals("false"))
            return NOT_ENABLED_LABEL;
        else
            return tempLabel;
    }

    public String getThresholdDBFileMinor() {
        String tempLabel = (String)alarmDBFilesSeverityLabels.get(RM_AlarmSeverity.MINOR.getName());
        if (tempLabel == null)
            return "error";
        else if (tempLabel.equals("false"))
            return NOT_ENABLED_LABEL;
        else
            return tempLabel;
    }

    public String getMessage(String ignore) {
        return "esm.message.confirmDelete";
    }

    // DDMs ----------------------------------------------------------------

    // Supplies the option lists for the policy drop downs
    public Object getProperty(String propertyName) {
        ArrayList retArray = null;
        if (SCAN_PROPERTY_NAME.equals(propertyName)) {
            retArray = this.getPolicyArrayList(true);
        }
        else if (CAPACITY_PROPERTY_NAME.equals(propertyName)) {
            retArray = this.getPolicyArrayList(false);
        }
        return retArray;

    }

    public ArrayList getPolicyArrayList(boolean scan) {
        // Get the asset type for which we are filtering.
        String assetTypeName =
            (String) getPresentationTierContext().get("esmNavAssetType");
        RM_AssetType assetType = null;
        if ("esm.common.assettype.host".equals(assetTypeName)) {
            assetType = RM_AssetType.HOST;
        } else if ("esm.common.assettype.array".equals(assetTypeName)) {
            assetType = RM_AssetType.ARRAY;
        } else if ("esm.common.assettype.switch".equals(assetTypeName)) {
            assetType = RM_AssetType.SWITCH;
        } else if ("esm.common.assettype.cluster".equals(assetTypeName)) {
            assetType = RM_AssetType.CLUSTER;
        } else if ("esm.common.assettype.dbserver".equals(assetTypeName)) {
            assetType = RM_AssetType.DBSERVER;
        } else if ("esm.common.assettype.filesystem".equals(assetTypeName)) {
            assetType = RM_AssetType.FILESYSTEM;
        }
        if (assetType == null) {
            // this is a problem, fail
            return null;
        }

        Delphi delphi = null;

        String policyCimClassName = null;
        DataBean policies[] = null;
        try {
            delphi = new Delphi();
            RM_BehaviorConfig templateBean;
            if (scan) {
                policyCimClassName = "StorEdge_RM_ScanBehaviorConfig";
                // Load all the ScanBehaviorConfigs that match.
                RM_ScanBehaviorConfig scanTemplate =
                    new RM_ScanBehaviorConfig(delphi);
                scanTemplate.setAssetType(assetType.toString());
                policies = scanTemplate.getMultipleInstances();
            } else {
                policyCimClassName = "StorEdge_RM_AnalysisBehaviorConfig";
                // Load all the AnalysisBehaviorConfigs that match.
                RM_AnalysisBehaviorConfig analysisTemplate = new RM_AnalysisBehaviorConfig(delphi);
                analysisTemplate.setAssetType(assetType.toString());
                policies = analysisTemplate.getMultipleInstances();
            }

            if (policies == null || policies.length == 0) {
                // No policies of this type of this asset type
                return null;
            }

            // now we have a list of all the policies for this asset type that
            // are the correct type (scan or capacity).
            // now load the included policies for the asset in context.
            String assetId = (String)
                getPresentationTierContext().get("esmNavAssetId");
            BaseDataBean assetBean = (BaseDataBean)
                BaseDataBean.parseESMOP (assetId, delphi);
            DataBean[] beans = assetBean.getInstancesBy
                ("StorEdge_RM_ElementBehaviorConfig", "Element", null, true, policyCimClassName);
            String selectedPolicy = null;
            if (1 == beans.length) {
                RM_BehaviorConfig include =
                    (RM_BehaviorConfig) beans[0];
                selectedPolicy = include.generateESMOP();
            } else {
                // we apparently have something wrong
                // we found no policies or more than one
                return null;
            }
            ArrayList optionList = new ArrayList();

            TreeMap optionMap = new TreeMap();
            HashMap valueMap = new HashMap();

            ResourceBundle resources =
                ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.resources.Resources",
                getPresentationTierContext().getLocale());
            // build a sorted list of alphabetized policy display names
            // and a matching of the localized display name to the ESMOP.

            String dispName = null;

            for (int j = 0; j < policies.length; j++) {
                templateBean =
                    (RM_BehaviorConfig) policies[j];
                String ESMOP = templateBean.generateESMOP();

                // get the display name in the user's locale
                // fall back to the raw display name if it has no localized entry
                if (resources != null) {
                    try {
                        dispName = resources.getString(templateBean.getDisplayName()); 
                    } catch (Exception ex) {
                        dispName = templateBean.getDisplayName();
                    }
                }

                // add display name to the tree to manage sorting 
                optionMap.put(dispName.toUpperCase(), dispName);
                valueMap.put (dispName, ESMOP);
            }

            // Now all the policy labels are created and sorted create the list of options
            // We'll be pulling all the display names out of the sorted tree, then
            // matching them to their associated ESMOPs in the hashmap
            Option selectedOption;
            String dropdownLabel = null;
            String dropdownValue = null;
            Iterator iterValues = optionMap.keySet().iterator();
            while (iterValues.hasNext()) {
                // get the next key, which equals the locale value, from the tree
                dropdownLabel = (String) optionMap.get((String) iterValues.next());
                // use that key to get the matching ESMOP out of the other map
                dropdownValue = (String) valueMap.get(dropdownLabel); 
                
                selectedOption = new Option();
                selectedOption.setLabel(dropdownLabel);
                selectedOption.setValue(dropdownValue);
                selectedOption.setSelected(selectedPolicy.equals(
                        dropdownValue));
                // add the selection
                optionList.add(selectedOption);
            }

            return optionList;
        } catch (DelphiException de) {
            de.printStackTrace();

            throw new RuntimeException(de);
        } catch (Exception e) {
            // unexpected exceptions...
            throw new RuntimeException(e);
        } finally {
            try {
                if (delphi != null)
                    delphi.disconnectFromDatabase();
            } catch (DelphiException e) {
                // well, we tried.
            }
        }
    }


    public void setProperty(String propertyName, Object newValue) {
        if (SCAN_PROPERTY_NAME.equals(propertyName)) {
            selectedScanPolicy  = newValue.toString();
        }
        else if (CAPACITY_PROPERTY_NAME.equals(propertyName)) {
            selectedCapacityPolicy  = newValue.toString();
        }
    }

    // Page layout ----------------------------------------------------------

    public Layout getAssetPolicyLayout() {
        int rowIndex = 0;
        boolean showScanPolicy = false;
        boolean showCapacityPolicy = false;

        // Get the asset type for which we are filtering.
        String assetTypeName =
            (String) getPresentationTierContext().get("esmNavAssetType");

        if ("esm.common.assettype.host".equals(assetTypeName)) {
            showScanPolicy = true;
            showCapacityPolicy = false;
        } else if ("esm.common.assettype.array".equals(assetTypeName)) {
            showScanPolicy = true;
            showCapacityPolicy = false;
        } else if ("esm.common.assettype.switch".equals(assetTypeName)) {
            showScanPolicy = true;
            showCapacityPolicy = false;
        } else if ("esm.common.assettype.cluster".equals(assetTypeName)) {
            showScanPolicy = true;
            showCapacityPolicy = false;
        } else if ("esm.common.assettype.dbserver".equals(assetTypeName)) {
            showScanPolicy = true;
            showCapacityPolicy = true;
        } else if ("esm.common.assettype.filesystem".equals(assetTypeName)) {
            showScanPolicy = false;
            showCapacityPolicy = true;
        } else {
            // The error
            showScanPolicy = false;
            showCapacityPolicy = false;
        }

        // return nothing if we got nothing
        if (showScanPolicy == false && showCapacityPolicy == false)
            return null;

        // we now need to figure out whether or not the asset has been assigned a policy
        // get a handle to our bean and look at the management state
        BaseDataBean templateBean;
        short managementState;
        Delphi delphi = null;

        try {
            delphi = new Delphi();
            String assetId = (String)
                getPresentationTierContext().get("esmNavAssetId");
            templateBean = (BaseDataBean)
                BaseDataBean.parseESMOP(assetId, delphi);
            templateBean.getInstance();
            managementState = ((Short) templateBean.getProperty("ManagementState")).shortValue();

        } catch (ClassCastException cce) {
            // its possible that if we enter here that we may mistakenly not show the drop down
            return null;
        } catch (DelphiException de) {
            // it's ok to return here, best thing to do when we run into an error
            return null;
        } catch (Exception e) {
            // unexpected exceptions
            return null;
        } finally {
            try {
                if (delphi != null)
                    delphi.disconnectFromDatabase();
            } catch (DelphiException e) {
                // well, we tried.
            }
        }
        boolean policyAlreadyAssigned = false;
        if ((managementState == 2)
            || (managementState == 3))
            policyAlreadyAssigned = true;

        if (policyAlreadyAssigned == false)
            return null;

        Layout layout = new Layout();

        if (showScanPolicy) {
            Row firstRow = new Row();

            Component firstColumn = new Component();
            firstColumn.setName("esm.page.reportdetail.scanPolicy_name");
            firstColumn.setType(ComponentType.STATICTEXTFIELD);
            firstColumn.setValue("esm.page.reportdetail.scanPolicy");
            firstRow.addComponent(firstColumn);

            Component secondColumn = new Component();
            secondColumn.setName("scanPolicyDropDown");
            secondColumn.setType(ComponentType.DROPDOWNMENU);
            secondColumn
                .setModelReference(model_id + "." + SCAN_PROPERTY_NAME);
            firstRow.addComponent(secondColumn);

            Component thirdColumn = new Component();
            thirdColumn.setName("scanPolicyButton_name");
            thirdColumn.setType(ComponentType.BUTTON);
            thirdColumn.setValue(VIEW_SCAN_PROPERTIES);

            // add attributes such as tooltip
            ComponentAttribute cell1TooltipAttr = new ComponentAttribute();

            cell1TooltipAttr.setName("title");
            cell1TooltipAttr.setValue("esm.button.viewPolicyProperties.tooltip");
            thirdColumn.addComponentAttribute(cell1TooltipAttr);

            // bring up a popup to show policy details
            final Target target = new Target();
            target.setType(TargetTypeType.POPUP);
            target.setContent("esm.popup.policydetail");

            // And the action to glue them has to have a target
            final Action action = new Action();
            action.setTarget(target);
            action.setInContext(true);
            action.setWindowName("auxWin");
            action.setWindowGeometry("'width=500,height=700,menubar=no,toolbar=no,resizable=yes,scrollbars=yes'");

            // We need a handler as well
            final Handler handler = new Handler();
            handler.setContent(model_id);
            action.setHandler(handler);

            // Set the actionType
            ActionAttribute actionAttr = new ActionAttribute();
            actionAttr.setAttributeName("actionName");
            actionAttr.setAttributeValue("scanPolicyButton");
            ActionAttributeArray actionAttrArray = new ActionAttributeArray();
            actionAttrArray.addActionAttribute(actionAttr);
            action.setActionAttributeArray(actionAttrArray);

            thirdColumn.setAction(action);
            firstRow.addComponent(thirdColumn);

            // ok add it to this row and add the row to the layout
            layout.addRow(rowIndex++, firstRow);
        }

        if (showCapacityPolicy) {
            Row firstRow = new Row();

            Component firstColumn = new Component();
            firstColumn.setName("esm.page.reportdetail.capacityPolicy_name");
            firstColumn.setType(ComponentType.STATICTEXTFIELD);
            firstColumn.setValue("esm.page.reportdetail.capacityPolicy");
            firstRow.addComponent(firstColumn);

            Component secondColumn = new Component();
            secondColumn.setName("capacityPolicyDropDown");
            secondColumn.setType(ComponentType.DROPDOWNMENU);
            secondColumn
                .setModelReference(model_id + "." + CAPACITY_PROPERTY_NAME);
            firstRow.addComponent(secondColumn);

            Component thirdColumn = new Component();
            thirdColumn.setName("capacityPolicyButton_name");
            thirdColumn.setType(ComponentType.BUTTON);
            thirdColumn.setValue(VIEW_CAPACITY_PROPERTIES);

            // bring up a popup to show policy details
            final Target target = new Target();
            target.setType(TargetTypeType.POPUP);
            target.setContent("esm.popup.policydetail");

            // And the action to glue them has to have a target
            final Action action = new Action();
            action.setTarget(target);
            action.setInContext(true);
            action.setWindowName("auxWin");
            action.setWindowGeometry("'width=500,height=700,menubar=no,toolbar=no,resizable=yes,scrollbars=yes'");
            // We need a handler as well
            final Handler handler = new Handler();
            handler.setContent(model_id);
            action.setHandler(handler);

            // Set the actionType
            ActionAttribute actionAttr = new ActionAttribute();
            actionAttr.setAttributeName("actionName");
            if ("esm.common.assettype.dbserver".equals(assetTypeName))
                actionAttr.setAttributeValue("capacityPolicyButtonDBSvr");
            else
                actionAttr.setAttributeValue("capacityPolicyButton");
            ActionAttributeArray actionAttrArray = new ActionAttributeArray();
            actionAttrArray.addActionAttribute(actionAttr);
            action.setActionAttributeArray(actionAttrArray);

            thirdColumn.setAction(action);
            firstRow.addComponent(thirdColumn);

            // ok add it to this row and add the row to the layout
            layout.addRow(rowIndex++, firstRow);
        }

        // ok, return it to the picker
        return layout;
    }

    // PersistentModelBean methods ------------------------------------------

    /**
     * Add a listener so that we can let the bean know we have done an update
     *
     * @param listener The thing to be notified when we have an update

     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(listener);
    }

    /**
     * Someone wants to be notified no more.  Remove the listener

     * @param listener The listener to remove
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(listener);
    }

    /**
     * Ok, someone picked a new policy, update the assoc.

     * @return FrameworkMessage
     *

     * @throws PersistenceException

     */
    public FrameworkMessage persistModel()
        throws PersistenceException {

        // get a handle to the job service
        Hashtable persistData = new Hashtable();
        ESMUIHelper esmHelper = new ESMUIHelper();

        persistData.put("esmNavAssetId",
                        (String) getPresentationTierContext().get("esmNavAssetId"));

        String policyIDs[] = new String[2];
        policyIDs[0] = selectedCapacityPolicy;
        policyIDs[1] = selectedScanPolicy;

        // and the policy ids
        persistData.put("policyId",
                        policyIDs);

        FrameworkMessage resultMessage =
            esmHelper.callJob(context,
                              SET_ASSOCIATED_POLICY,
                              persistData);

        if (resultMessage.getMessageType() != 1) {
            // there was an error
            throw new PersistenceException(resultMessage.getSummary());
        }

        return null;
    }

    // ActionableModelBean methods ------------------------------------------

    /**
     *
     * @return ActionSet
     *

     */
   public ActionSet pageActionSet() {
       ActionSet actionSet =
           new ActionSet();

       Action action =
           new Action();

       action.setComponentType(ActionComponentType.BUTTON);
       action.setName("esm.button.create");
       final Target target =
           new Target();
       target.setType(TargetTypeType.WIZARD);
       target.setContent("esm.wizard.createPolicy");
       action.setTarget(target);

       actionSet.addAction(action);

       return actionSet;
   }

    /**
     * The actions we wish to add to the table are returned here
     * @return The actionset we want for the preconfigured table
     *
     */
    public ActionSet tableActionSet() {
        ActionSet actionSet =
            new ActionSet();

        // Edit
        Action action =
            new Action();

        action.setComponentType(ActionComponentType.BUTTON);
        action.setName("esm.button.edit");
        final Target target =
            new Target();
        target.setType(TargetTypeType.WIZARD);
        target.setContent("esm.wizard.editPolicy");
        action.setTarget(target);

        actionSet.addAction(action);

        // Delete
        Action action1 =
            new Action();

        action1.setComponentType(ActionComponentType.BUTTON);
        action1.setName("esm.button.delete");
        // get the correct target
        final Target target1 = new Target();
        target1.setType(TargetTypeType.SERVICE);
        // route the action back to this model bean
        final Handler handler = new Handler();
        handler.setContent(model_id);
        action1.setHandler(handler);

        action1.setTarget(target1);
        actionSet.addAction(action1);

        return actionSet;

    }

    /**
     * For self-service popup confirm windows we get the confirm message from the popup page
     * the magic of context services
     *
     * @param action the confirm action
     * @return String
     *
     */
    public String getConfirmMessage(String action) {
        // Start with a magic confirmation line
        String confirmMsg =
            "";

        if ("delete".equals(action)) {
            // now get the selected rows
            Vector selectedRows = getPresentationTierContext().getSelectedRowDataList();
            // there can be only one
            if ((selectedRows != null) && (!selectedRows.isEmpty())) {
                String selectedRow = (String) selectedRows.get(0);
                confirmMsg = confirmMsg + DELETE_POLICY_MESSAGE + "<br>" + selectedRow;
            }
        }
        return confirmMsg;
    }

    /**
     * Successful pop up execution delegated here
     *
     * @param action the confirm action
     * @return FrameworkMessage
     *

     */
    public FrameworkMessage doConfirmAction(String action) {

        FrameworkMessage resultMessage =
            new FrameworkMessage();

        ESMUIHelper esmHelper =
            new ESMUIHelper();

        Vector saveSelectedRows = null;

        Hashtable persistData =
            new Hashtable();

        if ("delete".equals(action)) {
            saveSelectedRows = getPresentationTierContext().getSelectedRowIdList();
            if ((saveSelectedRows != null) && (!saveSelectedRows.isEmpty())) {
                String esmopToDelete = (String) saveSelectedRows.get(0);
                persistData.put("policyId", esmopToDelete);
                // call job service
                resultMessage =
                    esmHelper.callJob(context,
                                      DELETE_POLICY,
                                      persistData);
            }
            else {
                resultMessage.setMessageType(0);
                resultMessage.setSummary("esm.error.noPolicySelected");
            }
        }
        else {
            resultMessage.setMessageType(0);
            resultMessage.setSummary("esm.error.UnknownAction");
        }

        return resultMessage;
    }

    public void setCurrentComponentName(String name) {
    }

    /**
     * Layout of the delete confirmation pop up: warning, policy name and
     * the delete and cancel buttons.
     *
     * @return Layout
     */
    public Layout getDeletePopupPageLayout() {
        Layout layout = new Layout();

        Row warningRow = new Row();
        Component warningLine = new Component();
        warningLine.setType(ComponentType.STATICTEXTFIELD);
        warningLine.setName("deleteComfirmationLine1");
        warningLine.setValue(deleteWarning);
        warningRow.addComponent(warningLine);
        layout.addRow(0, warningRow);

        Row firstBlankRow = new Row();
        Component firstBlankLine = new Component();
        firstBlankLine.setType(ComponentType.STATICTEXTFIELD);
        firstBlankLine.setName("deleteComfirmationLine2");
        firstBlankLine.setValue("");
        firstBlankRow.addComponent(firstBlankLine);
        layout.addRow(1, firstBlankRow);

        // show the name of the policy to delete
        Vector selectedRows = getPresentationTierContext().getSelectedRowIdList();
        String policyDisplayName = "";
        try {
            policyDisplayName = getPolicyDisplayName((String) selectedRows.firstElement());
        } catch (ModelBeanException mbe) {
            // leave the name blank
        }
        Row nameRow = new Row();
        Component nameLine = new Component();
        nameLine.setType(ComponentType.STATICTEXTFIELD);
        nameLine.setName("deleteComfirmationLine3");
        nameLine.setValue(policyDisplayName);
        nameRow.addComponent(nameLine);
        layout.addRow(2, nameRow);

        Row secondBlankRow = new Row();
        Component secondBlankLine = new Component();
        secondBlankLine.setType(ComponentType.STATICTEXTFIELD);
        secondBlankLine.setName("deleteComfirmationLine4");
        secondBlankLine.setValue("");
        secondBlankRow.addComponent(secondBlankLine);
        layout.addRow(3, secondBlankRow);

        Row buttonRow = new Row();

        // ok button, handled by executeAction
        Target okTarget = new Target();
        okTarget.setType(TargetTypeType.SERVICE);
        okTarget.setContent("com.sun.netstorage.mgmt.ui.beans.ESMPolicyModelBean");
        Action okAction = new Action();
        okAction.setName("okAction");
        okAction.setTarget(okTarget);
        Handler okHandler = new Handler();
        okHandler.setContent(this.getClass().getName());
        okAction.setHandler(okHandler);
        Component okButton = new Component();
        okButton.setType(ComponentType.BUTTON);
        okButton.setName("okButton");
        okButton.setValue(deleteButton);
        okButton.setAction(okAction);
        buttonRow.addComponent(okButton);

        // cancel button just closes the pop up
        Target cancelTarget = new Target();
        cancelTarget.setType(TargetTypeType.CLOSE);
        cancelTarget.setContent("com.sun.netstorage.mgmt.ui.beans.ESMPolicyModelBean");
        Action cancelAction = new Action();
        cancelAction.setName("buttonCancel");
        cancelAction.setTarget(cancelTarget);
        Handler cancelHandler = new Handler();
        cancelHandler.setContent(this.getClass().getName());
        cancelAction.setHandler(cancelHandler);
        Component cancelComponent = new Component();
        cancelComponent.setType(ComponentType.BUTTON);
        cancelComponent.setName("buttonCancel");
        cancelComponent.setValue(cancelButton);
        cancelComponent.setAction(cancelAction);
        buttonRow.addComponent(cancelComponent);

        layout.addRow(4, buttonRow);

        return layout;
    }

    // Look up the display name of a policy
    public String getPolicyDisplayName(final String esmop) throws ModelBeanException {
        HandleDelphi func = new HandleDelphi() {
                public Object run() throws Exception {
                    RM_BehaviorConfig template = new RM_BehaviorConfig(delphi);
                    RM_BehaviorConfig policy = (RM_BehaviorConfig) RM_BehaviorConfig.parseESMOP(esmop, delphi);
                    if (policy != null) {
                        policy.getInstance();
                        return policy.getDisplayName();
                    }
                    return "";
                }
            };

        return (String)func.doIt();
    }

    // for the delete confirmation pop up
    private static final String deleteWarning = "esm.warning.delete.policy";
    private static final String deleteButton = "esm.button.delete";
    private static final String cancelButton = "esm.button.cancel";

    // property change pump
    private PropertyChangeSupport propertySupport;

    // private values --------------------------------------------------

    // for ddms
    private final static String SCAN_PROPERTY_NAME =
        "scanPolicy";
    private final static String CAPACITY_PROPERTY_NAME =
        "capacityPolicy";

    // for page layout
    private final static String SCAN_POLICY_LABEL =
        "esm.page.reportdetail.scanPolicy";
    private final static String CAPACITY_POLICY_LABEL =
        "esm.page.reportdetail.capacityPolicy";
    private final static String SCAN_POLICY_DROPDOWN =
        "scanPolicyDropDown";
    private final static String CAPACITY_POLICY_DROPDOWN =
        "capacityPolicyDropDown";
    private final static String VIEW_SCAN_PROPERTIES =
        "esm.button.viewScanPolicyProperties";
    private final static String VIEW_CAPACITY_PROPERTIES =
        "esm.button.viewCapacityPolicyProperties";
    private final static String CAPACITY_POLICY_BUTTON =
        "capacityPolicyButton";
    private final static String CAPACITY_POLICY_BUTTON_DBSERVER =
        "capacityPolicyButtonDBSvr";
    private final static String SCAN_POLICY_BUTTON =
        "scanPolicyButton";

    // For the CR
    private static final String SET_ASSOCIATED_POLICY =
        "esm.cr.BehaviorConfigurationAssetAssignmentTask";
    private static final String DELETE_POLICY =
        "esm.cr.DeleteBehaviorConfigurationTask";
    private static final String DELETE_POLICY_MESSAGE =
        "esm.message.deletePolicy";

    // localized labels
    private final static String NOT_ENABLED_LABEL =
        "esm.popup.policydetail.notification.notenabled";
    private final static String ENABLED_LABEL =
        "esm.popup.policydetail.notification.enabled";

    // for selected user input
    private String selectedScanPolicy = null;
    private String selectedCapacityPolicy = null;

    // For the handler
    private String model_id = "";

    // Members to hold the properties when the scan policy details popup is being requested
    private boolean gotGeneralProperties = false;
    private String policyType = "";
    private String assetType = "";
    private String policyName = "";
    private String policyDesc = "";

    private String scheduleESMOP = "";
    private String scheduleStartDate = "";
    private String scheduleStartTime = "";
    private String scheduleStopTime = "";
    private String scheduleRepeatInterval = "";

    private String notificationEmailEnabled = "false";
    private String notificationSNMPTrapEnabled = "false";
    private String notificationScriptEnabled = "false";
    private String notificationPagerEnabled = "false";
    private String notificationEmail = "";
    private String notificationSNMPTrap = "";
    private String notificationScript = "";
    private String notificationPager = "";

    // Members to hold the properties when the capacity policy details popup is being requested
    private String capacityThresholdType = "";
    private String capacityAlarmEnabled = "";
    private String capacityOperator = "";
    private String capacityComparisonValue = "";
    private String capacityLabel = "";

    // this value is used for all policy types
    private String isDefault = "";

    // a hash map to associate the various severity levels with the relevant thresholds
    private HashMap alarmSeverityLabels = new HashMap();
    private HashMap alarmDBFilesSeverityLabels = new HashMap();

    private Hashtable validationErrors = null;
    ContextInfo context = null;
}
