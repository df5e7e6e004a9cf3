package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UIResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This modelbean represents the esm alarm summary.
 *
 * @see ContextualModelBean
 */
public class ESMAlarmModelBean
        extends ContextualModelBean
        implements ConfigSectionActionHandler,
        FrameworkActionHandler, ModelReferencePropertyProvider,
        UIActionConstants, UIConstants {
    /**
     * Class constructor.
     */
    public ESMAlarmModelBean() {
        m_model_id = this.getClass().getName();
        // The model id is the simple class name, for example "ESMAlarmModelBean". Components refer
        // to their model values through it as "ESMAlarmModelBean.alarmNotes".
        m_model_id = m_model_id.substring(m_model_id.lastIndexOf(".") + 1,
                m_model_id.length());
    }

    /**
     * Class constructor with FrameworkContext object.
     *
     * @param context FrameworkContext object.
     */
    public ESMAlarmModelBean(FrameworkContext context) {
        super(context);
        m_model_id = this.getClass().getName();
        m_model_id = m_model_id.substring(m_model_id.lastIndexOf(".") + 1,
                m_model_id.length());
    }

    /**
     * Gets the toolbar ActionSet for the request.
     *
     * @return ActionSet   toolbar ActionSet for the request
     */
    public ActionSet getSummaryTableActionSet() {
        ActionSet actionSet = new ActionSet();
        Target target =  new Target();
        target.setType(TargetTypeType.SERVICE);
        target.setContent(ACKNOWLEDGEACTION);

        Action action = new Action();
        action.setComponentType(ActionComponentType.BUTTON);
        action.setTarget(target);

        Handler handler =  new Handler();
        handler.setContent(this.getClass().getName());
        action.setHandler(handler);

        action.setName("esm.button.acknowledge");
        // Each toolbar button requires at least one selected row. A maximum of -1 is passed for
        // the upper limit.
        action.setMinSelectedRows(1);
        action.setMaxSelectedRows(-1);

        actionSet.addAction(action);

        Target delTarget =  new Target();
        delTarget.setType(TargetTypeType.SERVICE);
        delTarget.setContent(DELETEACTION);

        Action delAction = new Action();
        delAction.setComponentType(ActionComponentType.BUTTON);
        delAction.setTarget(delTarget);

        Handler delHandler =  new Handler();
        delHandler.setContent(this.getClass().getName());
        delAction.setHandler(delHandler);

        delAction.setName("esm.button.delete");
        delAction.setMinSelectedRows(1);
        delAction.setMaxSelectedRows(-1);

        actionSet.addAction(delAction);

        Target closeTarget =  new Target();
        closeTarget.setType(TargetTypeType.SERVICE);
        closeTarget.setContent(CLOSEACTION);

        Action closeAction = new Action();
        closeAction.setComponentType(ActionComponentType.BUTTON);
        closeAction.setTarget(closeTarget);

        Handler closeHandler =  new Handler();
        closeHandler.setContent(this.getClass().getName());
        closeAction.setHandler(closeHandler);

        closeAction.setName("esm.button.close");
        closeAction.setMinSelectedRows(1);
        closeAction.setMaxSelectedRows(-1);

        actionSet.addAction(closeAction);

        return actionSet;
    }

    /**
     * Builds the actions offered on the detail page, depending on the state
     * of the alarm.
     *
     * @param uid id of the alarm
     * @return the ActionSet for the detail page
     */
    public ActionSet getDetailPageActionSet(String uid) {
        ActionSet actionSet = new ActionSet();

        // An id that cannot be loaded yields an empty action set.
        RM_Alarm rm_alarm = getAlarmInstance(uid);
        if (rm_alarm == null) {
            return actionSet;
        }
        Action ackAction = null;
        Action deleteAction = null;
        Action closeAction = null;
        // State 0 offers acknowledge, and state 2 offers delete. Close is offered for any
        // user-closable alarm whose state is not 2.
        if (rm_alarm.getState().shortValue() == 0) {
            Target target =  new Target();
            target.setType(TargetTypeType.SERVICE);
            target.setContent(ACKNOWLEDGEACTION);
            ackAction = new Action();
            ackAction.setComponentType(ActionComponentType.BUTTON);
            ackAction.setTarget(target);

            Handler handler =  new Handler();
            handler.setContent(this.getClass().getName());
            ackAction.setHandler(handler);
            ackAction.setName("esm.common.alarm.action.acknowledge");
            actionSet.addAction(ackAction);
        }

        if (rm_alarm.getState().shortValue() == 2) {
            Target delTarget =  new Target();
            delTarget.setType(TargetTypeType.SERVICE);
            delTarget.setContent(DELETEACTION);
            deleteAction = new Action();
            deleteAction.setComponentType(ActionComponentType.BUTTON);
            deleteAction.setTarget(delTarget);
            Handler delHandler =  new Handler();
            delHandler.setContent(this.getClass().getName());
            deleteAction.setHandler(delHandler);
            deleteAction.setName("esm.common.alarm.action.delete");
            actionSet.addAction(deleteAction);
        }

        // Close is never offered together with delete, because delete requires state 2 and close
        // excludes it.
        if (rm_alarm.getIsUserClosable() && rm_alarm.getState().shortValue()
            != 2) {
            Target closeTarget =  new Target();
            closeTarget.setType(TargetTypeType.SERVICE);
            closeTarget.setContent(CLOSEACTION);
            closeAction = new Action();
            closeAction.setComponentType(ActionComponentType.BUTTON);
            closeAction.setTarget(closeTarget);
            Handler closeHandler =  new Handler();
            closeHandler.setContent(this.getClass().getName());
            closeAction.setHandler(closeHandler);
            closeAction.setName("esm.common.alarm.action.close");
            actionSet.addAction(closeAction);
        }
        return actionSet;
    }

    /**
     * Builds the detail page layout with the notes text area and the save
     * and reset buttons.
     *
     * @return A layout.
     */
    public Layout getDetailPageLayout() {
        Layout layout = new Layout();

        Row row = new Row();
        Component saveNotes = new Component();
        saveNotes.setType(ComponentType.TEXTAREA);
        saveNotes.setName(SAVENOTESNAME);
        // The text area binds to this bean through the "<model id>.alarmNotes" reference. That
        // reference is served by getProperty and setProperty.
        saveNotes.setModelReference(m_model_id + "." + SAVENOTESNAME);
        ComponentAttribute cols = new ComponentAttribute();;
        cols.setName("cols");
        cols.setValue("60");
        saveNotes.addComponentAttribute(cols);
        saveNotes.setColspan(2);
        ComponentAttribute rows = new ComponentAttribute();;
        rows.setName("rows");
        rows.setValue("10");
        saveNotes.addComponentAttribute(rows);

        row.addComponent(saveNotes);
        layout.addRow(0, row);

        Row row1 = new Row();
        Component buttonComponent = new Component();
        Target target =  new Target();
        target.setType(TargetTypeType.SERVICE);;
        target.setContent(SAVENOTESACTION);

        Action action = new Action();;
        action.setName("SaveNotes");
        action.setTarget(target);

        Handler handler =  new Handler();
        handler.setContent(this.getClass().getName());
        action.setHandler(handler);
        buttonComponent = new Component();
        buttonComponent.setType(ComponentType.BUTTON);
        buttonComponent.setName("esm.button.save");
        buttonComponent.setValue("esm.button.save");
        buttonComponent.setAction(action);
        row1.addComponent(buttonComponent);

        Target target1 =  new Target();
        target1.setType(TargetTypeType.SERVICE);
        target1.setContent(RESETNOTESACTION);

        Action action1 = new Action();
        action1.setName("ResetNotes");
        action1.setTarget(target1);

        Handler handler1 =  new Handler();
        handler1.setContent(this.getClass().getName());
        action1.setHandler(handler1);
        buttonComponent = new Component();
        buttonComponent.setType(ComponentType.BUTTON);
        buttonComponent.setName("esm.button.reset");
        buttonComponent.setValue("esm.button.reset");
        buttonComponent.setAction(action1);
        row1.addComponent(buttonComponent);

        layout.addRow(1, row1);
        return layout;
    }

    /**
     * Retrieves a instance of a RM_Alarm object.
     *
     * @param id of Alarm
     * @return RM_Alarm object if successful, null if not.
     */
    private RM_Alarm getAlarmInstance(String id) {
        Delphi delphi = new Delphi();
        RM_Alarm alarm = null;
        try {
            delphi.connectToDatabase();
            // The instance is loaded only when parseESMOP recognised the id. On a DelphiException
            // the method returns null or a partly loaded alarm.
            alarm = (RM_Alarm) RM_Alarm.parseESMOP(id, delphi);
            if (alarm != null) {
                alarm.getInstance();
            }
            delphi.disconnectFromDatabase();
        } catch (DelphiException de) {
            de.printStackTrace();
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return alarm;

    }

    /**
     * This method submits a job to aknowledge a list of alarms and report back
     * to the caller.
     *
     * @param alarmHash A hashtable representing the alarms to be ackNowledged.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult aknowledgeAlarm(ContextInfo context,
                                     Hashtable alarmHash) {
        // An action already chosen by executeAction takes precedence. This default applies only
        // when the method is called directly with no action set.
        if (null == m_selectedAction || m_selectedAction.length() <= 0) {
            m_selectedAction = ACKNOWLEDGEACTION;
        }
        return executeJob(context, alarmHash);
    }

    /**
     * This method submits a job to aknowledge a list of alarms and report back
     * to the caller.
     *
     * @param alarmHash A hashtable representing the alarms to be ackNowledged.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult aknowledgeAlarm(Hashtable alarmHash) {
        System.out.println("Warning: 'aknowledgeAlarm(Hashtable argument)' "
                + "has been depreciated.\nPlease use 'aknowledgeAlarm("
                + "ContextInfo context, Hashtable argument)'");
        return aknowledgeAlarm(null, alarmHash);
    }

    /**
     * This method submits a job to delete a list of alarms and report back to
     * the caller.
     *
     * @param  alarmHash A hashtable representing the alarms to be deleted.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult deleteAlarm(ContextInfo context,
                                 Hashtable alarmHash) {
        // An action already chosen by executeAction takes precedence. This default applies only
        // when the method is called directly with no action set.
        if (null == m_selectedAction || m_selectedAction.length() <= 0) {
            m_selectedAction = DELETEACTION;
        }
        // Alarms whose state is not 2 are removed from alarmHash before the job is submitted. The
        // rejected ones stay in invalidAlarms for executeAction to report.
        alarmHash = validateAlarms(alarmHash);
        if (invalidAlarms != null && invalidAlarms.size() > 0) {
            System.out.println("The following Alarms must be Closed before "
                    + "they can be Deleted:");
            for (int i = 0; i < invalidAlarms.size(); i++) {
                System.out.println((String) invalidAlarms.get(i));
            }

        }
        return executeJob(context, alarmHash);
    }

    /**
     * This method submits a job to delete a list of alarms and report back to
     * the caller.
     *
     * @param  alarmHash A hashtable representing the alarms to be deleted.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult deleteAlarm(Hashtable alarmHash) {
        System.out.println("Warning: 'deleteAlarm(Hashtable argument)' has "
                + "been depreciated.\nPlease use 'deleteAlarm(ContextInfo "
                + "context, Hashtable argument)'");
        return deleteAlarm(null, alarmHash);
    }

    /**
     * This method will close a list of alarms and report back to the caller.
     *
     * @param  alarmHash A hashtable representing the alarms to be closed.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult closeAlarm(ContextInfo context,
                                Hashtable alarmHash) {
        // An action already chosen by executeAction takes precedence. This default applies only
        // when the method is called directly with no action set.
        if (null == m_selectedAction || m_selectedAction.length() <= 0) {
            m_selectedAction = CLOSEACTION;
        }
        // Alarms that are not user-closable are removed from alarmHash before the job is
        // submitted. The rejected ones stay in invalidAlarms for executeAction to report.
        alarmHash = validateAlarms(alarmHash);
        if (invalidAlarms != null && invalidAlarms.size() > 0) {
            System.out.println("The following Alarms are not User Closable:");
            for (int i = 0; i < invalidAlarms.size(); i++) {
                System.out.println((String) invalidAlarms.get(i));
            }

        }
        return executeJob(context, alarmHash);
    }

    /**
     * This method will close a list of alarms and report back to the caller.
     *
     * @param  alarmHash A hashtable representing the alarms to be closed.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult closeAlarm(Hashtable alarmHash) {
        System.out.println("Warning: 'closeAlarm(Hashtable argument)' has "
                + "been depreciated.\nPlease use 'closeAlarm(ContextInfo "
                + "context, Hashtable argument)'");
        return closeAlarm(null, alarmHash);
    }

    /**
     * This method will check each alarm in the hash to see if it is
     * deletable and/or userCloseable.
     *
     * @param  alarmHash A hashtable representing the alarms to check.
     * @return Hashtable Containing the alarms left over after the 
     * check.
     */
    private Hashtable validateAlarms(Hashtable alarmHash) {
        // The "alarmId" entry must be a Vector of String ids, and it is pruned in place. The
        // caller's Vector and hashtable are therefore changed as well as returned.
        Vector alarms = (Vector) alarmHash.get("alarmId");
        String message = "";
        RM_Alarm alarm = null;
        for (int i = 0; i < alarms.size(); i++) {
            alarm = getAlarmInstance((String) alarms.get(i));
            if (alarm != null) {
                 // An alarm is rejected for a close only when it is not user-closable, and for a
                 // delete only when its state is not 2. Every other action rejects nothing, and
                 // alarms that cannot be loaded (null) are kept.
                 if ( ( m_selectedAction.equalsIgnoreCase(CLOSEACTION) &&
                     (!alarm.getIsUserClosable())) ||
                     ( m_selectedAction.equalsIgnoreCase(DELETEACTION) &&
                     alarm.getState().shortValue()
                     != 2)) {
                    // invalidAlarms accumulates across calls and is reset only at the end of
                    // executeAction. Direct callers of deleteAlarm or closeAlarm will therefore
                    // see rejects left over from earlier calls.
                    if (invalidAlarms == null) {
                        invalidAlarms = new Vector();
                    }
                    invalidAlarms.add("--> " + alarm.getType() + " - "
                            + alarm.getAssetName());
                    // Removing the current element shifts the rest down by one, so the index is
                    // stepped back to examine the element that moved into this slot. Without the
                    // decrement, every alarm that directly follows a rejected one would be
                    // skipped.
                    alarms.removeElementAt(i);
                    i--;
                }
            }
        }
        alarmHash.put("alarmId", alarms);
        return alarmHash;
    }

    /**
     * This method submits a job to save notes to an alarm.
     *
     * @param alarmHash A hashtable representing the alarm to change the notes
     *                    on.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult saveAlarmNotes(ContextInfo context,
                                    Hashtable alarmHash) {
        // An action already chosen by executeAction takes precedence. This default applies only
        // when the method is called directly with no action set.
        if (null == m_selectedAction || m_selectedAction.length() <= 0) {
            m_selectedAction = SAVENOTESACTION;
        }
        return executeJob(context, alarmHash);
    }

    /**
     * This method submits a job to save notes to an alarm.
     *
     * @param alarmHash A hashtable representing the alarm to change the notes
     *                    on.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult saveAlarmNotes(Hashtable alarmHash) {
        System.out.println("Warning: 'saveAlarmNotes(Hashtable argument)' "
                + "has been depreciated.\nPlease use 'saveAlarmNotes("
                + "ContextInfo context, Hashtable argument)'");
        return saveAlarmNotes(null, alarmHash);
    }

    /**
     * Retrieves the alarm summary data as a <code>List</code>.
     *
     * @return The alarm summary.
     * @throws DelphiException if there is a problem
     * @throws InvalidUIDException if there is a problem with the uid
     */
    public List listAlarm() throws DelphiException, InvalidUIDException {
        UID uid = null;
        uid = new UID("", "", "", 2, "AlarmSummary");
        List alarmList = null;
        alarmList = DataHelper.getDataHelper().getSession(uid).getData();
        return alarmList;
    }

    /**
     * This method submits a job with appropriate parameters to perform the
     * requested alarm operation and report back to the caller.
     *
     * @param alarmHash A hashtable representing the list of alarms.
     * @return ESMResult If all work for this method is successfully complete,
     *         ESMResult.SUCCESS is returned. Otherwise, an
     *         appropriate ESMResult is returned.
     */
    public ESMResult executeJob(ContextInfo context,
                                Hashtable alarmHash) {
        ESMResult result = null;
        // The message is cleared first so that a failure left over from an earlier submit is not
        // reported for this one. On any exception the result stays null and executeAction checks
        // m_exceptionMessage instead.
        m_exceptionMessage = null;
        try {
            // The job service is looked up only once and then reused for later submits.
            if (null == m_jobService) {
                m_jobService = JobServiceFactory.getJobService();
            }
            // The job type submitted is whatever m_selectedAction holds, so the caller must set it
            // before calling this method.
            result = m_jobService.submit(context, m_selectedAction, alarmHash);
        } catch (Exception e) {
            m_exceptionMessage = e.getMessage();
        }
        return result;
    }

    /**
     * Executes the requested action and returns the status back to the caller.
     *
     * @return FrameworkMessage A framework message describing the outcome of
     *         the requested action.
     */
    public FrameworkMessage executeAction() {
        Action navAction = new Action();
        Target target =  new Target();
        FrameworkMessage message = new FrameworkMessage();
        FrameworkContext frameworkContext = getPresentationTierContext();
        String modelBeanShortName = frameworkContext.getCurrentPageName();
        // The selected action is taken from the page on every request. This overrides any default
        // set by an earlier direct call.
        m_selectedAction = frameworkContext.getSelectedAction();

        try {
            m_jobService = JobServiceFactory.getJobService();
        } catch (Exception e) {
            // do nothing
        }

        // A null service, including one caused by a swallowed lookup exception, stops the request
        // before any alarm ids are gathered.
        if (m_jobService == null) {

            message.setMessageType(0);
            message.setSummary("esm.error.JobserviceNotFound");
            message.setDetail("esm.error.UnabletosubmitJob");
            return message;
        }

        Hashtable hashtable = new Hashtable();
        String assetId = null;
        java.util.Vector alarmIdVector = new java.util.Vector();
        // On the summary page the ids come from the selected rows. On the detail page the single
        // id is the navigated asset. On any other page the Vector stays empty.
        if (modelBeanShortName.equals("esm.page.alarmsummary")) {
            //get the ids of the selected rows.
            alarmIdVector = frameworkContext.getSelectedRowIdList();
            if (null == alarmIdVector || alarmIdVector.size() <= 0) {
                message.setMessageType(0);
                message.setSummary("esm.error.alarms.noAlarmSelected");
                message.setDetail("esm.error.alarms.selectOne");
                return message;
            }
        } else if (modelBeanShortName.equals("esm.page.otherdetail")) {
            //always for one selected alarm.
            assetId = (String) frameworkContext.get("esmNavAssetId");
            alarmIdVector.addElement(assetId);
        }
        hashtable.put("alarmId", alarmIdVector);
        ESMResult result = null;
        EsmContextInfo ci = null;
        try {
             ci = new EsmContextInfo(getPresentationTierContext()
                     .getSsoToken());
        } catch (ESMException esme) {
            message.setMessageType(0);
            message.setSummary("esm.error.alarms.SSOToken");
            message.setDetail("esm.error.alarms.UnableToSubmitJobRequest");
            return message;
        }

        if (ci != null) {
            hashtable.put("userId",
                          ci.getUserName());
        }

        if (m_selectedAction.equalsIgnoreCase(ACKNOWLEDGEACTION)) {
            result = aknowledgeAlarm(ci, hashtable);
        } else if (m_selectedAction.equalsIgnoreCase(DELETEACTION)) {
            result = deleteAlarm(ci, hashtable);
        } else if (m_selectedAction.equalsIgnoreCase(CLOSEACTION)) {
            result = closeAlarm(ci, hashtable);
        } else if (m_selectedAction.equalsIgnoreCase(SAVENOTESACTION)) {
            // Notes are saved only from the detail page, where assetId is set. There, "alarmId" is
            // replaced by a single String instead of a Vector.
            if (m_saveNotes != null && assetId != null) {
                hashtable.put("alarmNotes", m_saveNotes);
                hashtable.put("alarmId", assetId);
                result = saveAlarmNotes(ci, hashtable);
            }
        } else if (m_selectedAction.equalsIgnoreCase(RESETNOTESACTION)) {
            RM_Alarm rm_alarm = null;
            rm_alarm = getAlarmInstance(assetId);
            if (rm_alarm != null) {
                rm_alarm.getNotes();
                result = ESMResult.SUCCESS;
            } else {
                result = ESMResult.FAILED;
            }
        }

        // m_exceptionMessage is checked before result is used, because a failed submit leaves
        // result null.
        if (m_exceptionMessage != null) {
            message.setMessageType(0);
            message.setSummary("esm.error.JobserviceInteraction");
            message.setDetail("esm.error.UnabletosubmitJob");
            return message;
        }

        // Severity 'F' maps to message type 0, 'W' to 2, and anything else to 1. If no branch
        // above assigned a result, it is treated as failed.
        if (result == null) {
            result = ESMResult.FAILED;
        }
        char severity = result.getSeverity();
        if (severity == 'F') {
            message.setMessageType(0);
        } else if (severity == 'W') {
            message.setMessageType(2);
        } else {
            message.setMessageType(1);
        }
        if (m_selectedAction.equalsIgnoreCase(ACKNOWLEDGEACTION)) {
            message.setSummary("esm.jobs.type.alarm.acknowledge");
        } else if (m_selectedAction.equalsIgnoreCase(DELETEACTION)) {
            message.setSummary("esm.jobs.type.alarm.delete");
        } else if (m_selectedAction.equalsIgnoreCase(CLOSEACTION)) {
            message.setSummary("esm.jobs.type.alarm.close");
        } else {
            message.setSummary("esm.jobs.type.alarm.generic");
        }
        message.setDetail((new UIResult(result.getStatusString()))
                .getLocalizedMessage());

        // Return a warning if any alarms cannot be deleted or closed
        if ( invalidAlarms != null && invalidAlarms.size() > 0) {
            message.setMessageType(2);
            String detailMessage = "";
            String key = "";
            if (m_selectedAction.equalsIgnoreCase(CLOSEACTION)) {
                key = "esm.jobs.type.alarm.close.warning";
            } else {
                key = "esm.jobs.type.alarm.delete.warning";
            }
            detailMessage = LocalizeIfPossible(key, key) + " <br />";
            for (int i = 0; i < invalidAlarms.size(); i++) {
                detailMessage += "   " + (String) invalidAlarms.get(i)
                        + " <br />";

            }
            String resultMsg = (new UIResult(result.getStatusString()))
                    .getLocalizedMessage();
            resultMsg = LocalizeIfPossible(resultMsg, resultMsg);
            message.setDetail(resultMsg + " <br />" + detailMessage);
        }

        // A delete with no rejects returns to the summary page, and the detail-page asset keys are
        // dropped because that alarm is gone. Any other action on the detail page reloads that
        // same page.
        if (m_selectedAction.equalsIgnoreCase(DELETEACTION)
                && (invalidAlarms == null
                || invalidAlarms.size() <= 0)) {
            target.setType(TargetTypeType.PAGE);
            target.setContent("esm.page.alarmsummary");
            frameworkContext.put("esmNavAssetType",
                                 "esm.common.reporttype.alarms");
            if (modelBeanShortName.equals("esm.page.otherdetail")) {
                frameworkContext.remove("esmNavAssetId");
                frameworkContext.remove("esmNavAssetName");
            }
            navAction.setTarget(target);
            message.setAction(navAction);
        } else if (modelBeanShortName.equals("esm.page.otherdetail")) {
           target.setType(TargetTypeType.PAGE);
           target.setContent("esm.page.otherdetail");
           navAction.setTarget(target);
           message.setAction(navAction);
        }
        // The rejects are cleared here so that they are not reported on the next request handled
        // by this bean.
        invalidAlarms = null;
        return message;
    }

    /**
     * Sets the component value; keeps the alarm notes entered on the page.
     *
     * @param name  Name of the component.
     * @param value Value of the component.
     */
    public void setComponentValue(String name, Object value) {
        if (name.equals(SAVENOTESNAME)) {
          m_saveNotes = (String) value;
        }
    }

    /**
     * Not used by this model bean.
     *
     * @param name Name of the component.
     */
    public void setCurrentComponentName(String name) {
    }

    /**
     * Not used by this model bean.
     *
     * @param name Name of the component.
     */
    public void setComponentName(String name) {
    }

    /**
     * Gets a value associated with a component name defined in a
     * <code>Layout</code> of a <code>PageLayout</code> that is serialized on
     * the page.
     *
     * @param name  Name of the component.
     * @return The alarm notes, or null if not available.
     */
    public Object getProperty(String name) {
        String notes = null;
        if (name.equals(SAVENOTESNAME)) {
          RM_Alarm rm_alarm = null;
          rm_alarm = getAlarmInstance((String) getPresentationTierContext()
              .get("esmNavAssetId"));
          if (rm_alarm != null) {
            notes = rm_alarm.getNotes();
            if (notes == null) {
              notes = "";
            }
          }
        }
        return notes;
    }

    /**
     * Sets a value associated with a component name defined in a
     * <code>Layout</code> of a <code>PageLayout</code>; submits a job to save
     * the alarm notes.
     *
     * @param name Name of the component.
     * @param value Value to set to the component.
     */
    public void setProperty(String name, Object value) {
        if (name.equals(SAVENOTESNAME)) {
          Hashtable alarm = null;
          alarm = new Hashtable();
          RM_Alarm rm_alarm = null;
          String assetId = (String) getPresentationTierContext().get(
              "esmNavAssetId");
          // Without an asset id or a user context nothing is submitted, and the notes edit is
          // dropped silently.
          if (assetId == null) {
            return;
          }
          EsmContextInfo eci = null;
          try {
            eci = new EsmContextInfo(getPresentationTierContext().getSsoToken());
          } catch (ESMException esme) {
          }
          if (eci == null) {
            return;
          }
          alarm.put("userId", eci.getUserName());
          alarm.put("alarmNotes", value.toString());
          alarm.put("alarmId", assetId);
          m_selectedAction = SAVENOTESACTION;
          saveAlarmNotes(eci, alarm);
        }
    }

    /**
     * Looks up a key in the resource bundle, falling back to the default value
     * if the lookup fails.
     *
     * @param key Resource key.
     * @param defaultValue Value used when the key cannot be resolved.
     * @return The localized text, or null if no resource bundle is available.
     */
    private String LocalizeIfPossible(String key, String defaultValue) {
        ResourceBundle rb = getResourceBundle();
        String rv = null;
        // With no bundle this returns null, not defaultValue. The fallback applies only when the
        // bundle exists but the lookup throws.
        if (rb != null) {
            try {
                rv = rb.getString(key);
            } catch (Exception e) {
                rv = defaultValue;
            }
        }
        return rv;
    }

    /**
     * Lazily loads the resource bundle for the current locale.
     *
     * @return The resource bundle.
     */
    private ResourceBundle getResourceBundle() {
        // The bundle is cached on the first call, so later locale changes in the context are not
        // picked up.
        if (resourceBundle == null) {
            resourceBundle = ResourceBundle.getBundle(
                getResourceBundleBaseName(), getLocale());
        }
        return resourceBundle;
    }

    /**
     * Returns the base name of the resource bundle.
     *
     * @return The resource bundle base name.
     */
    public String getResourceBundleBaseName() {
        return "com.sun.netstorage.mgmt.ui.resources.Resources";
    }

    /**
     * Lazily gets the locale of the presentation tier context.
     *
     * @return The locale.
     */
    private Locale getLocale() {
        // The locale is cached on the first call from the presentation-tier context.
        if (locale == null) {
            locale = getPresentationTierContext().getLocale();
        }
        return locale;
    }

    private static String MODELBEAN = "com.sun.netstorage.mgmt.ui.beans." +
        "ESMAlarmModelBean";

    /** The  id of the modelbean. */
    private String m_model_id;

    private static String ACKNOWLEDGEACTION = "esm.ui.AcknowledgeAlarmTask";

    private static String DELETEACTION = "esm.ui.DeleteAlarmTask";

    private static String CLOSEACTION = "esm.ui.CloseAlarmTask";

    private static String RESETNOTESACTION = "resetnotes";

    private static String SAVENOTESACTION = "esm.ui.SaveAlarmNotesTask";

    /** Component name of the alarm notes. */
    private static String SAVENOTESNAME = "alarmNotes";

    /** jobManager service. */
    private MiddleTierJobService m_jobService = null;

    /** Exception message from submitting a job. */
    private String m_exceptionMessage = null;

    /** Selected action. */
    private String m_selectedAction = null;

    /** Alarm Notes. */
    private String m_saveNotes = null;

    /** Alarms that are not deletable or not closable. */
    private Vector invalidAlarms = null;

    /** Locale of current session. */
    private Locale locale = null;

    /** Resource bundle of current session. */
    private ResourceBundle resourceBundle = null;
}
