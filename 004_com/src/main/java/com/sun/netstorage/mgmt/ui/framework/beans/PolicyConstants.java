package com.sun.netstorage.mgmt.ui.framework.beans;

/**
 * Constants used for all the policy wizards.
 */
public interface PolicyConstants {

    /**
     * This key is used in the PresentationTierContext to identify the hashtable
     * where the information about the capacity information of the assets is
     * stored.
     */
    static final String CAPACITY_INFO = "esm.wizard.policy.capacityinfo.map";


    /**
     * This key is used in the PresentationTierContext to identify the hashtable
     * where the information about the schedule is stored, for the policy to be
     * created.
     */
    static final String SCHEDULE_INFO = "esm.wizard.policy.scan.schedule.map";


    /**
     * This key is used in the PresentationTierContext to identify the hashtable
     * where we store all the model bean values for all the pages in the policy
     * wizard.
     */
    static final String WIZARD_VALUES = "com.sun.netstorage.ui.wizards.policy.all_values";


    /**
     * Error code when the call to the JobService returns an error.
     */
    static final String JOBSERVICE_ERROR = "esm.wizard.jobservice.error";


    /**
     * Page IDs.
     */
    static final String ASSET_TYPE_PAGE = "assettype";
    static final String NOTIFICATION_PAGE = "notification";
    static final String POLICY_NAME_PAGE = "namethepolicy";
    static final String POLICY_TYPE_PAGE = "policytype";
    static final String SCHEDULE_PAGE = "schedule";
    static final String SET_DEFAULT_PAGE = "setdefault";
    static final String SUMMARY_PAGE = "summary";
    static final String THRESHOLD_DB_PAGE = "threshold-db";
    static final String THRESHOLD_DF_PAGE = "threshold-df";
    static final String THRESHOLD_FS_PAGE = "threshold-fs";

    /**
     * The name of the policyType property.
     */
    static final String POLICY_TYPE = "policyType";


    /**
     * The name of the repeatIntervalPresentation property.
     */
    static final String REPEAT_INTERVAL_PRESENTATION = "repeatIntervalPresentation";


    /**
     * The gigabyte value is used as a factor to convert GB to bytes (and vice
     * versa). Note that the value must have the l (el) added to the end so that
     * it is interpreted properly.
     */
    static final long GIGABYTE = 1073741824l;
    static final float MAX_GIGABYTES = 1000000000.0f;


    /**
     * This key is used to locate the policy type in
     * the <code>PresentationTierContext</code>.
     */
    static final String POLICY_TYPE_KEY = "policytype.policyType";


    /**
     * This key is used to locate the asset type in
     * the <code>PresentationTierContext</code>.
     */
    static final String ASSET_TYPE_KEY = "assettype.assetType";


    /**
     * Key into <code>PresentationTierContext</code> where the default thresholds
     * are to be stored for the create and edit wizards.
     */
    static final String DEFAULT_THRESHOLDS_MAP =
        "esm.wizard.policy.default.threshold.settings";

    /**
     * This key is used to locate the policy name in
     * the <code>PresentationTierContext</code>.
     */
    static final String POLICY_NAME_HOLDER = "policyNameHolder";


    /**
     * This key is used to locate the policy description in
     * the <code>PresentationTierContext</code>.
     */
    static final String POLICY_DESC_HOLDER = "policyDescHolder";


    /**
     * Maximum length of a policy description.
     */
    static final int DESCRIPTION_MAXSIZE = 100;

    /**
     * The PresentationTierContext key for the selected action.
     */
    static final String PTC_ACTION_KEY = "esm.framework.selected.action";


    /**
     * This action name tells this bean the user wants to ONLY create
     * a new policy.
     */
    static final String NEW_POLICY_ACTION = "esm.wizard.policy.create";


    /**
     * This action name tells this bean the user wants to edit
     * a policy.
     */
    static final String EDIT_POLICY_ACTION = "esm.wizard.policy.edit";

    /**
     * The PresentationTierContext key for the selected action ID.
     */
    static final String SELECTED_ACTION_ID =
                            "esm.wizard.policy.selected.action.id";

    /**
     * The PresentationTierContext key for the selected policy ID to edit.
     */
    static final String SELECTED_POLICY_ID =
                            "esm.wizard.policy.selected.policy.id";
}
