/*
 * Supplies the ESM admin page's right pane with button sets and layouts, chosen from navigation
 * keys the framework puts into the context. The dispatchers getSummaryTableActionSet,
 * getDetailPageActionSet and getDetailPageLayout read esmNavAssetType and hand off to per-type
 * builders. Alarm details go to a fresh ESMAlarmModelBean, while the job builder loads the job
 * named by esmNavAssetId to decide whether a cancel button applies. Each builder creates new
 * Action and Target objects on every call, so callers get independent sets. Bean class names used
 * as service targets are resolved once through $class$ and cached in static fields shared by all
 * instances.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

/**
 * This class defines the actions and layouts of the ESM admin page
 * (summary and detail right side pane).
 *
 */
public class ESMAdminPageActionsModelBean extends ContextualModelBean
    implements UIActionConstants {

    /**
     * The same context is given to the superclass and kept here so every builder can read
     * esmNavAssetType and esmNavAssetId. Each key must be present, since every lookup calls
     * toString on the result.
     */
    FrameworkContext context = null;
    /**
     * Constructor.
     * @param context : context as passed by the framework.
     */
    public ESMAdminPageActionsModelBean(FrameworkContext context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the detail page ActionSet for the alarm in the context.
     */
    public ActionSet getAlarmDetailPageActionSet()  {
        // esmNavAssetId identifies the alarm; the string is passed unchanged to ESMAlarmModelBean,
        // which builds the actual buttons.
        String objectName =
            this.context.get("esmNavAssetId").toString();
        ESMAlarmModelBean bean = new ESMAlarmModelBean();
        return bean.getDetailPageActionSet(objectName);
    }

    public Layout getAlarmDetailPageLayout() {
        // No context key is read here, because the layout call on the new bean takes no alarm
        // identifier.
        ESMAlarmModelBean bean = new ESMAlarmModelBean();
        return bean.getDetailPageLayout();
    }

        /**
         * Cached Class of ESMCustomAttributeModelBean, filled on first use by the edit, delete and
         * populate targets; being static, it is shared across instances.
         */
        private static Class customAttributeModelBeanClass = null;

    /**
     * Returns the actionset for custom attributes.
     * @return actionset.
     */
    public ActionSet getCustomAttributesSummaryTableActionSet( ) {

        ActionSet actionSet = new ActionSet();
        Action action = null;
        Action a = null;
        Action d = null;
        Action p= null;
        Target target = null;

        // New
        action = new Action();
        // New opens the custom attribute creation wizard; unlike the other three buttons, its
        // target is a wizard key rather than a bean class.
        action.setComponentType(ActionComponentType.BUTTON);
        action.setName("esm.button.new");
        target = new Target();
        target.setType(TargetTypeType.WIZARD);
        target.setContent("esm.create.custom.attribute.wizard");
        action.setTarget(target);
        actionSet.addAction(action);

        // Edit
        a = new Action();
        a.setComponentType(ActionComponentType.BUTTON);
        a.setName("esm.button.edit");
        target = new Target();
        target.setType(TargetTypeType.SERVICE);
        // The conditional resolves the class through $class$ only while the static cache is null,
        // then reuses it; getName yields the fully qualified name that serves as the service
        // target.
        target.setContent((customAttributeModelBeanClass == null ? (customAttributeModelBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMCustomAttributeModelBean")) : customAttributeModelBeanClass).getName());
        a.setTarget(target);
        actionSet.addAction(a);

        // Delete
        d = new Action();
        d.setComponentType(ActionComponentType.BUTTON);
        d.setName("esm.button.delete");
        target = new Target();
        target.setType(TargetTypeType.SERVICE);
        target.setContent((customAttributeModelBeanClass == null ? (customAttributeModelBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMCustomAttributeModelBean")) : customAttributeModelBeanClass).getName());
        d.setTarget(target);
        actionSet.addAction(d);

        //Populate
        p= new Action();
        p.setComponentType(ActionComponentType.BUTTON);
        p.setName("esm.button.populate");
        target = new Target();
        target.setType(TargetTypeType.SERVICE);
        target.setContent((customAttributeModelBeanClass == null ? (customAttributeModelBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMCustomAttributeModelBean")) : customAttributeModelBeanClass).getName());
        p.setTarget(target);
        actionSet.addAction(p);

        // The set holds four buttons in order: new, edit, delete, populate. None of them sets a
        // minimum or maximum number of selected rows, unlike the policy table.
        return actionSet;
    }
    /**
     * Cache for the ESMCustomViewDetailsModelBean class, filled lazily in the same way as
     * customAttributeModelBeanClass.
     */
    private static Class customViewDetailsModelBeanClass = null;

    /**
     * Builds new, edit and delete buttons that all route to ESMCustomViewDetailsModelBean as a
     * service; there is no wizard here, so the New button also targets that bean. Each button gets
     * its own Target object even though the contents are equal.
     */
    public ActionSet getCustomViewSummaryTableActionSet( ) {

        ActionSet actionSet = new ActionSet();
        Action action = null;
        Action md = null;
        Action cd = null;
        Target target;


        target = new Target();
        target.setType(TargetTypeType.SERVICE);
        target.setContent((customViewDetailsModelBeanClass == null ? (customViewDetailsModelBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMCustomViewDetailsModelBean")) : customViewDetailsModelBeanClass).getName());


        // New
        action = new Action();
        action.setComponentType(ActionComponentType.BUTTON);
        action.setName("esm.button.new");
        action.setTarget(target);
        actionSet.addAction(action);

        // Edit
        Target cdTarget = new Target();
        cdTarget.setType(TargetTypeType.SERVICE);
        cdTarget.setContent((customViewDetailsModelBeanClass == null ? (customViewDetailsModelBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMCustomViewDetailsModelBean")) : customViewDetailsModelBeanClass).getName());


        md = new Action();
        md.setComponentType(ActionComponentType.BUTTON);
        md.setName("esm.button.edit");
        md.setTarget(cdTarget);
        actionSet.addAction(md);

        // Delete
        cd = new Action();
        cd.setComponentType(ActionComponentType.BUTTON);
        cd.setName("esm.button.delete");
        Target cTarget = new Target();
        cTarget.setType(TargetTypeType.SERVICE);
        cTarget.setContent((customViewDetailsModelBeanClass == null ? (customViewDetailsModelBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMCustomViewDetailsModelBean")) : customViewDetailsModelBeanClass).getName());

        cd.setTarget(cTarget);
        actionSet.addAction(cd);

        return actionSet;
    }
    /**
     * Returns null for any esmNavAssetType other than the two alarm report types and the jobs
     * asset type; for example, esm.common.reporttype.policy yields null here.
     */
    public ActionSet getDetailPageActionSet( ) throws ModelBeanException {

        String reportType =
            context.get("esmNavAssetType").toString();
        ActionSet actionSet = null;

        if (reportType.equals("esm.common.reporttype.missingalarm")
            || reportType.equals("esm.common.reporttype.thresholdalarm")) {
            // Alarm
            actionSet =  getAlarmDetailPageActionSet();
        } else if (reportType.equals("esm.common.assettype.jobs")) {
            // Jobs
            actionSet = getJobDetailPageActionSet();
        }

        return actionSet;
    }



    /**
     * This method gets called by the framework to get the layout
     * definition for the right pane.
     * @return layout : A set of structures defining the layout of the right pane.
     */
    public Layout getDetailPageLayout() {

        Layout layout = null;

        // Get the report type that the framework put into the context.
        String reportType =
            context.get("esmNavAssetType").toString();

        // Only the two alarm report types have a detail layout. Jobs get an action set in
        // getDetailPageActionSet but no layout, so null is returned for them.
        if (reportType.equals("esm.common.reporttype.missingalarm")
            || reportType.equals("esm.common.reporttype.thresholdalarm")) {
            // Alarm
            layout =  getAlarmDetailPageLayout();
        }

        return layout;
    }

    public ActionSet getJobDetailPageActionSet() throws ModelBeanException {

        // The work runs inside HandleDelphi.run, which supplies the delphi handle. doIt returns
        // run's Object result, which is cast back to ActionSet, and ModelBeanException is declared
        // for this call.
        return (ActionSet) new HandleDelphi() {
            public Object run() throws Exception {

                // actSet stays null when the job is complete, so a finished job shows no buttons.
                ActionSet actSet = null;

                //get the jobID
                RM_Job job =
                	(RM_Job) BaseDataBean.parseESMOP(ESMAdminPageActionsModelBean.this.context.get("esmNavAssetId").
                                toString(), delphi);


                // get the job-status
                job.getInstance();
                // The status is read after getInstance on the RM_Job parsed from esmNavAssetId.
                // The check below matches by suffix, so any status string ending in I_JOB_COMPLETE
                // counts as complete.
                String jobStatus = job.getJobStatus();

                if (!jobStatus.endsWith("I_JOB_COMPLETE")) {

                    actSet = new ActionSet();
                    Action cancelAction = new Action();
                    cancelAction.setComponentType(ActionComponentType.BUTTON);
                    cancelAction.setName("esm.button.cancel");
                    // Besides the service target, the cancel button carries a handler naming
                    // ESMCancelJobsHandlerBean, which is resolved and cached through
                    // cancelJobsHandlerBeanClass.
                    Handler handler = new Handler();
                    handler.setContent(
                        (cancelJobsHandlerBeanClass == null ? (cancelJobsHandlerBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMCancelJobsHandlerBean")) : cancelJobsHandlerBeanClass).getName());
                    cancelAction.setHandler(handler);
                    Target target = new Target();
                    target.setType(TargetTypeType.SERVICE);
                    target.setContent("esm.job.cancel");
                    cancelAction.setTarget(target);
                    actSet.addAction(cancelAction);
                }

                return actSet;
            }
        }.doIt();
    }

    /**
     * Lazily filled cache for the ESMCancelJobsHandlerBean class.
     */
    private static Class cancelJobsHandlerBeanClass = null;

    /**
     * Returns the action set for the policy summary table.
     * @return actionset.
     */
    public ActionSet getPolicySummaryTableActionSet() {

        ActionSet actionSet = new ActionSet();
        Action action = null;
        Target target = null;

        // New
        action = new Action();
        action.setComponentType(ActionComponentType.BUTTON);
        action.setName("esm.button.new");
        action.setTooltip("esm.wizard.policy.create.tooltip");
        // New needs no selected rows (minimum 0, maximum -1), Edit needs exactly one (1 and 1),
        // and Delete needs at least one (minimum 1, maximum -1).
        action.setMinSelectedRows(0);
        action.setMaxSelectedRows(-1);
        target = new Target();
        target.setType(TargetTypeType.WIZARD);
        target.setContent("esm.wizard.policy.create");
        action.setTarget(target);
        actionSet.addAction(action);

        // Edit
        action = new Action();
        action.setComponentType(ActionComponentType.BUTTON);
        action.setName("esm.button.edit");
        action.setTooltip("esm.wizard.policy.edit.tooltip");
        action.setMinSelectedRows(1);
        action.setMaxSelectedRows(1);
        target = new Target();
        target.setType(TargetTypeType.SERVICE);
        // Edit and delete both route to ESMPolicyModelBean; only New goes to the policy creation
        // wizard.
        target.setContent((policyModelBeanClass == null ? (policyModelBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMPolicyModelBean")) : policyModelBeanClass).getName());
        action.setTarget(target);
        actionSet.addAction(action);

        // Delete

        action = new Action();
        action.setComponentType(ActionComponentType.BUTTON);
        action.setName("esm.button.delete");
        action.setTooltip("esm.wizard.policy.delete.tooltip");
        action.setMinSelectedRows(1);
        action.setMaxSelectedRows(-1);
        target = new Target();
        target.setType(TargetTypeType.SERVICE);
        target.setContent((policyModelBeanClass == null ? (policyModelBeanClass = $class$("com.sun.netstorage.mgmt.ui.beans.ESMPolicyModelBean")) : policyModelBeanClass).getName());
        action.setTarget(target);
        actionSet.addAction(action);


        return actionSet;
    }


    /**
     * Lazily filled cache for the ESMPolicyModelBean class, shared by the edit and delete targets.
     */
    private static Class policyModelBeanClass = null;

    /**
     * Retrieves the summary table action set based on apropriate object type.
     * @return actionset.
     */
    public ActionSet getSummaryTableActionSet() {

        // Get the report type
        String reportType =
            this.context.get("esmNavAssetType").toString();
        ActionSet actionSet = null;

        // Report types other than policy, custom views and custom attributes leave the result
        // null, for example jobs or the alarm types.
        if (reportType.equals("esm.common.reporttype.policy")) {
            actionSet = getPolicySummaryTableActionSet();
        } else if (reportType.equals("esm.common.reporttype.customviews")) {
            actionSet = getCustomViewSummaryTableActionSet();
        } else if (reportType.equals("esm.common.reporttype.customattributes")) {
            actionSet = getCustomAttributesSummaryTableActionSet();
        }

        return actionSet;
    }

        /**
         * Loads a class by its fully qualified name. A ClassNotFoundException is rethrown as
         * NoClassDefFoundError with the same message, so a missing bean class fails as an Error
         * rather than as a checked exception.
         */
        static Class $class$(String className) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
}
