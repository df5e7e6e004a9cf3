package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ESMJobFilterModelBean provides the presentation tier logic for the
 * ESM Jobs Filter popup displayed to the user trying to refine his job
 * data table views.
 */
public class ESMJobFilterModelBean
  extends ContextualModelBean
  implements ConfigSectionActionHandler, UIActionConstants {

    /**
     * The dropdown menu whose values are populated with the names of the
     * known job types.
     */
    ArrayList jobNameDropdown = null;

    /**
     * The dropdown available as a filter for either Historical or Current
     * jobs.  For Historical jobs the dropdown reflects the various
     * Completion Status values.  For Current jobs the dropdown contains the
     * Run Status values.
     */
    ArrayList jobStatusDropdown = null;

    /**
     * The dropdown for a destination specific filter.  Contains the tiers
     * on which a job may execute.
     */
    ArrayList jobDestinationDropdown = null;

    /**
     * Maintains mappings to "Between", "Before", "After" and "None" radio buttons in the dialog,
     * each as its own single-option list.
     */
    List startTimeRadioGroups = null;

    /**
     * Cached, complete map which contains information for each type of filter (including
     * the dates the client entered).  The Map is assumed to contain the following
     * keys:
     * "fromDateTime" => java.util.Date which represents start of a date-range to filter
     * "toDateTime" => java.util.Date which represents end of a date-range to filter
     * "beforeDateTime" => java.util.Date which represents data's date component to filter
     * "afterDateTime" => java.util.Date which represents data's date component to filter
     *
     * "jobNameDropdown" => String which represents the job name the user selected
     * "jobStatusDropdown" => String which represents the job status the user selected
     * "jobDestinationDropdown" => String which represents the job's destination the user selected
     * "scanTargetTextfield" => String which represents scan target the user typed (exact match, no wildcards)
     * "startTimeRadioGroupSelection" => String which represents component name of the radio button selected by user.
     */
    Map jobFilterMap = null;

    /**
     * Container of date time format specification for Oracle, so people know.
     */
    public static  String ORACLE_SQL_DATE_FORMAT = "mm/dd/yyyy hh24:mi";

    /**
     * Used to format the dates passed to Oracle's TO_DATE, matching ORACLE_SQL_DATE_FORMAT.
     */
    public static  String SIMPLE_DATE_FORMAT = "MM/dd/yyyy HH:mm";

    /**
     * The lowest ordinal at which a filter created by this bean is stored.
     */
    public static final int FIRST_FILTER_ORDINAL_VALUE = 500;

    /**
     * The key into the context where either CURRENT_JOBS or HISTORICAL_JOBS is expected to be.
     */
    public static final String WHICH_JOBS_TABLE_TO_FILTER_CTX_KEY = "esm.popup.jobs.filter.jobsToFilter";

    /**
     * The key into the context naming which date-time field is being edited.
     */
    public static final String WHICH_DATETIME_FIELD_CTX_KEY =  "esm.popup.jobs.filter.whichDateTime";

    /**
     * The key of the "from" Date time, used directly in Map lookup or to formulate lookup string
     */
    public static final String FROM_DATETIME_KEY = "fromDateTime";

    /**
     * The key of the "to" Date time, used directly in Map lookup or to formulate lookup string
     */
    public static final String TO_DATETIME_KEY = "toDateTime";

    /**
     * The key of the "before" Date time, used directly in Map lookup or to formulate lookup string
     */
    public static final String BEFORE_DATETIME_KEY = "beforeDateTime";

    /**
     * The key of the "after" Date time, used directly in Map lookup or to formulate lookup string
     */
    public static final String AFTER_DATETIME_KEY = "afterDateTime";

    /**
     * The expected value into context for the current (real-time) jobs table filter
     */
    public static final String CURRENT_JOBS = "esm.popup.jobs.filter.currentJobsFilter";

    /**
     * The expected value into context for the historical (non real-time) jobs table filter
     */
    public static final String HISTORICAL_JOBS = "esm.popup.jobs.filter.historicalJobsFilter";

    /**
     * The label of the Run Status dropdown menu for CURRENT_JOBS
     */
    public static final String CURRENT_JOBS_RUN_STATUS_LABEL = "ESM.Table.AssetType.Job.RunStatus";

    /**
     * The label of the Completion Status dropdown menu for HISTORICAL_JOBS
     */
    public static final String HISTORICAL_JOBS_RUN_STATUS_LABEL  = "ESM.Table.AssetType.JobHistory.CompletionStatus";

    /**
     * The key in the job filter map holding the selected value of the job
     * name that a user wants to see.
     */
    public static final String JOB_NAME_DROPDOWN_SELECTION_KEY =
        "jobNameDropdown";

    /**
     * The key in the job filter map holding the selected value of either the
     * run status or the completion status depending if CURRENT_JOBS or
     * HISTORICAL_JOBS was set in the context.
     */
    public static final String JOB_STATUS_DROPDOWN_SELECTION_KEY =
        "jobStatusDropdown";

    /**
     * The key in the job filter map holding the selected value of the
     * destination where a job will be executed.
     */
    public static final String JOB_DESTINATION_DROPDOWN_SELECTION_KEY =
        "jobDestinationDropdown";

    /**
     * The key in the job filter map holding the text input by the user to
     * filter data to a scan job's target.
     */
    public static final String SCAN_TARGET_KEY =
        "scanTargetTextfield";

    /**
     * The key in the job filter map holding the component name of the
     * selected start time radio button.
     */
    public static final String START_TIME_RADIO_GROUP_SELECTION_KEY =
        "startTimeRadioGroupSelection";

    /**
     * The key in the job filter map used as a temporary cache of the
     * submitted radio button values during setComponentValue.
     */
    public static final String START_TIME_RADIO_GROUP_TEMP_ARRAY_KEY =
        "startTimeRadioGroupTempArrayKey";

   /**
     * The name of this configSection.
     */
    public static final String CONFIG_SECTION_NAME =
        "esm.popup.filter.configSection";

    /** The names of the dropdown and text field components **/
    public static final String JOB_NAME_COMPONENT_NAME = "jobNameDropdown";
    public static final String JOB_STATUS_COMPONENT_NAME = "jobStatusDropdown";
    public static final String JOB_DESTINATION_COMPONENT_NAME = "jobDestinationDropdown";
    public static final String SCAN_TARGET_COMPONENT_NAME = SCAN_TARGET_KEY;

    /**
     * like: .shared.result.I_ACI_SYNCHRONIZE_JOB_NAME, [.shared.result.I_SCAN_NOW_JOB_NAME], etc.
     */
    public static final String SHARED_RESULT_PREFIX = ".shared.result.";

    /** Jobs table column names. **/
    public static final String JOBS_TABLE_NAME_COLUMN = "NAME";
    public static final String JOBS_TABLE_TARGET_COLUMN = "SCANTARGET";
    public static final String JOBS_TABLE_RUN_STATUS_COLUMN = "JOBSTATUS";
    public static final String JOBS_TABLE_COMPLETION_STATUS_COLUMN = "COMPLETIONSTATUS";
    public static final String JOBS_TABLE_JOB_DESTINATION_COLUMN = "JOBDESTINATIONTYPE";
    public static final String JOBS_TABLE_START_TIME_COLUMN = "STARTTIME";

    /** The HTML names for radio buttons (nee component names) in the dialog **/
    public static final String START_TIME_RADIO_GROUP_COMPONENT_NAMES[] = new String [] {
        "startTimeRadioGroupBetween",
        "startTimeRadioGroupBefore",
        "startTimeRadioGroupAfter",
        "startTimeRadioGroupNone"};

    /** The labels to localize and display as the text of the radio buttons in the dialog **/
    public static final String START_TIME_RADIO_GROUP_COMPONENT_LABELS[] = new String [] {
        "esm.popup.jobs.filter.fromLabel",
        "esm.popup.jobs.filter.beforeLabel",
        "esm.popup.jobs.filter.afterLabel",
        "esm.popup.jobs.filter.noneLabel"};

    /**
     * Job Names that any user interacts with.
     */
    public static final String JOB_NAME_UI_KEYS[][] = new String[][] {
        {"esm.popup.jobs.filter.noneLabel", ""},
        {"esm.jobs.data.acisynchronizejob", SHARED_RESULT_PREFIX + "I_ACI_SYNCHRONIZE_JOB_NAME"},
        {"esm.jobs.data.scannowjob", SHARED_RESULT_PREFIX + "I_SCAN_NOW_JOB_NAME"},
        {"esm.jobs.data.scriptjob", SHARED_RESULT_PREFIX + "I_SCRIPT_JOB_NAME"},
        {"esm.jobs.data.scriptmaintenancejob", SHARED_RESULT_PREFIX + "I_SCRIPT_MAINTENANCE_JOB_NAME"},
        {"esm.jobs.data.reportprocessorjob", SHARED_RESULT_PREFIX + "I_REPORT_PROCESSOR_JOB_NAME"},
        {"esm.jobs.data.discovernowjob", SHARED_RESULT_PREFIX + "I_DISCOVER_NOW_JOB_NAME"},
    };

    /**
     * Job Destination locations that any user interacts with.
     */
    public static final String JOB_DESTINATION_UI_KEYS[][] = new String[][] {
        {"esm.popup.jobs.filter.noneLabel", ""},
        {"esm.jobs.data.destination.service", SHARED_RESULT_PREFIX + "I_JOB_DESTINATION_SERVICE_TIER"},
        {"esm.jobs.data.destination.esmom", SHARED_RESULT_PREFIX + "I_JOB_DESTINATION_ESMOM_TIER"},
    };

    /**
     * Job Completion Statuses that any user interacts with.
     */
    public static final String COMPLETION_STATUS_UI_KEYS[][] = new String[][] {
       {"esm.popup.jobs.filter.noneLabel", ""},
       {"esm.jobs.data.status.failed", SHARED_RESULT_PREFIX + "F_JOB_FAILED"},
       {"esm.jobs.data.status.rejected", SHARED_RESULT_PREFIX + "F_JOB_REJECTED"},
       {"esm.jobs.data.status.success", SHARED_RESULT_PREFIX + "S_JOB_SUCCESS"},
       {"esm.jobs.data.status.warnings", SHARED_RESULT_PREFIX + "W_JOB_WARNING"},
       {"esm.jobs.data.status.canceled", SHARED_RESULT_PREFIX + "F_JOB_CANCELED"},
       {"esm.jobs.data.status.terminated", SHARED_RESULT_PREFIX + "F_JOB_TERMINATED"},
    };

    /**
     * Job Run Statuses that any user interacts with.
     */
    public static final String RUN_STATUS_UI_KEYS[][] = new String[][] {
        {"esm.popup.jobs.filter.noneLabel", ""},
        {"esm.jobs.data.status.initializing", SHARED_RESULT_PREFIX + "I_JOB_INITALIZING"},
        {"esm.jobs.data.status.queued", SHARED_RESULT_PREFIX + "I_JOB_QUEUED"},
        {"esm.jobs.data.status.blocked", SHARED_RESULT_PREFIX + "I_JOB_BLOCKED"},
        {"esm.jobs.data.status.suspended", SHARED_RESULT_PREFIX + "I_JOB_SUSPENDED"},
        {"esm.jobs.data.status.canceling", SHARED_RESULT_PREFIX + "I_JOB_CANCELING"},
        {"esm.jobs.data.status.complete", SHARED_RESULT_PREFIX + "I_JOB_COMPLETE"},
        {"esm.jobs.data.status.running", SHARED_RESULT_PREFIX + "I_JOB_RUNNING"},
    };

    /**
     * Constructor
     * @param context FrameworkContext
     */
    public ESMJobFilterModelBean(FrameworkContext context) {
        super(context);
    }

    /**
     * Gets a From date-time as a String for jsf to use, instead of java.util.Date.
     * @return the formatted From date, or "N/A" if none is set
     */
    public String getFromDateTimeString() { // map the Date into a String of Date
        java.util.Date date = (java.util.Date) getJobFilterMap().get(  FROM_DATETIME_KEY );
        if (  date == null  ) return "N/A";
        // DateFormat.getInstance() gives the default locale's short date and time style, which is
        // for display only and differs from the SQL format.
        return java.text.DateFormat.getInstance().format( date );
    }

    /**
     * Gets a to date-time as a String for jsf to use, instead of java.util.Date.
     * @return the formatted To date, or "N/A" if none is set
     */
    public String getToDateTimeString() {
        java.util.Date date = (java.util.Date) getJobFilterMap().get(  TO_DATETIME_KEY );
        if (  date == null  ) return "N/A";
        return java.text.DateFormat.getInstance().format( date );
    }

    /**
     * Gets a before date-time as a String for jsf to use, instead of java.util.Date.
     * @return the formatted Before date, or "N/A" if none is set
     */
    public String getBeforeDateTimeString() {
        java.util.Date date = (java.util.Date) getJobFilterMap().get(  BEFORE_DATETIME_KEY );
        if (  date == null  ) return "N/A";
        return java.text.DateFormat.getInstance().format( date );
    }

    /**
     * Gets a after date-time as a String for jsf to use, instead of java.util.Date.
     * @return the formatted After date, or "N/A" if none is set
     */
    public String getAfterDateTimeString() {
        java.util.Date date = (java.util.Date) getJobFilterMap().get(  AFTER_DATETIME_KEY );
        if (  date == null  ) return "N/A";
        return java.text.DateFormat.getInstance().format( date );
    }

    /**
     * Perform lazy initialization of the job filter map, stored in the context
     * under the key of the jobs table being filtered.
     */
    Map getJobFilterMap() {
        Map result = jobFilterMap;
        if (result == null) {
            // The context must hold CURRENT_JOBS or HISTORICAL_JOBS under this key before the map
            // is first used; a missing entry throws NullPointerException here. That value also
            // becomes the context key for the map, so current and historical jobs keep separate
            // filter state.
            String jobsToFilterHave = getPresentationTierContext().get( WHICH_JOBS_TABLE_TO_FILTER_CTX_KEY ).toString();
            result = (Map) getPresentationTierContext().get(  jobsToFilterHave );
            if (  result == null ) {
                result = new HashMap();
                getPresentationTierContext().put(  jobsToFilterHave, result );
            }
            // The map is cached in this bean and also kept in the context, so selections carried
            // in the context outlive this bean instance.
            jobFilterMap = result;
        }
        return result;
    }

    /**
     * Establish the radio button mappings, selecting the previously chosen radio button
     * ("None" by default).
     */
    List getStartTimeRadioGroups() {
        if (startTimeRadioGroups == null) {
            startTimeRadioGroups = new ArrayList();

            // Initialize the four radio buttons, each as a single-option ArrayList
            for (int j=0; j < START_TIME_RADIO_GROUP_COMPONENT_NAMES.length; j++) {
                ArrayList k = new ArrayList();
                Option nextComponent  = new Option();
                nextComponent.setLabel( START_TIME_RADIO_GROUP_COMPONENT_LABELS[j] );
                nextComponent.setValue( START_TIME_RADIO_GROUP_COMPONENT_NAMES[j] );
                k.add( nextComponent );
                startTimeRadioGroups.add( k );
            }

            // Remember what the previous selection value was
            String previousSelectionValue = (String) getJobFilterMap().get( START_TIME_RADIO_GROUP_SELECTION_KEY );
            // Initialize the map with the "None" selection as the default
            if (previousSelectionValue == null) {
                // With no earlier choice, the last radio component, "None", becomes the default,
                // and it is written back so executeAction always finds a selection after the
                // radios have been rendered.
                previousSelectionValue = START_TIME_RADIO_GROUP_COMPONENT_NAMES[START_TIME_RADIO_GROUP_COMPONENT_NAMES.length - 1];
                getJobFilterMap().put ( START_TIME_RADIO_GROUP_SELECTION_KEY, previousSelectionValue );
            }

            // Assign the selected true for [the] radio button [that] the user previously selected.
            for ( Iterator it = startTimeRadioGroups.iterator(); it.hasNext(); ) {
                // Each group list holds exactly one Option, built in the loop above.
                Option nextComponent  = (Option) ((List) it.next()).get(0);
                // The selected flag is only ever set here, never cleared, and only while the
                // groups are first being built; a later change in the map is not reflected in this
                // bean's cached groups.
                if (  nextComponent.getValue().equals(  previousSelectionValue )  ) {
                    nextComponent.setSelected( true );
                }
            }
        }
        return startTimeRadioGroups;
    }

    /**
     * Returns an array list of radio button objects that represent  the from date.
     * @return arrayList
     */
    public ArrayList getStartTimeRadioGroupBetween() {
        // Indexes 0 to 3 follow the order of START_TIME_RADIO_GROUP_COMPONENT_NAMES: Between,
        // Before, After, None.
        return (ArrayList) getStartTimeRadioGroups().get(0);
    }

    /**
     * Returns an array list of radio button objects that represent  the before date
     * @return arrayList
     */
    public ArrayList getStartTimeRadioGroupBefore() {
        return (ArrayList) getStartTimeRadioGroups().get(1);
    }

    /**
     * Returns an array list of radio button objects that represent  the after date
     * @return arrayList
     */
    public ArrayList getStartTimeRadioGroupAfter() {
        return (ArrayList) getStartTimeRadioGroups().get(2);
    }

    /**
     * Returns an array list of radio button objects that represent  neither dates (only one can be selected at once)
     * @return arrayList
     */
    public ArrayList getStartTimeRadioGroupNone() {
        return (ArrayList) getStartTimeRadioGroups().get(3);
    }

    /**
     * Returns the job name options, with the client's previous selection marked.
     * @return a select list of job name options.
     */
    public ArrayList getJobNameDropdown() {
        if (jobNameDropdown == null) {
            jobNameDropdown = new ArrayList();
                // The first entry of each UI key table has an empty value; executeAction reads an
                // empty selection as "no filter on this field".
                for (int i=0; i<JOB_NAME_UI_KEYS.length; i++) {
                    Option jobNameOption = new Option();
                    jobNameOption.setLabel(JOB_NAME_UI_KEYS[i][0]);
                    jobNameOption.setValue(JOB_NAME_UI_KEYS[i][1]);
                    jobNameDropdown.add(jobNameOption);
                }
        }
        String selectedSelectKey = (String)getJobFilterMap().get(JOB_NAME_DROPDOWN_SELECTION_KEY);

        // Identify the Options which the client previously selected
        for (Iterator acrossOptions = jobNameDropdown.iterator(); acrossOptions.hasNext();) {
            Option optionNext = (Option) acrossOptions.next();
            // The option value is never null, so a null selection (nothing chosen yet) leaves
            // every option unselected. Every flag is reset on each call, so only the current
            // selection is marked.
            if (optionNext.getValue().equals(selectedSelectKey)) {
                optionNext.setSelected(true);
            } else {
                optionNext.setSelected(false);
            }
        }

        return jobNameDropdown;
    }

    /**
     * Accessor for the JSF to get the appropriate label to use based on if the filter is Current or Historical Jobs.
     * If Job History was requested, Completion Status is the label, if Current jobs was requested, then Run Status is the label.
     */
    public String getJobStatusLabel() {
        if ( getPresentationTierContext().get( WHICH_JOBS_TABLE_TO_FILTER_CTX_KEY ).toString().equals( CURRENT_JOBS ) ) {
            return CURRENT_JOBS_RUN_STATUS_LABEL;
        } else {
            return HISTORICAL_JOBS_RUN_STATUS_LABEL;
        }
    }

    /**
     * Returns the run status or completion status options, with the client's previous selection marked.
     * @return a select list of job status options.
     */
    public ArrayList getJobStatusDropdown() {
        String jobsToFilterHave = getPresentationTierContext().get( WHICH_JOBS_TABLE_TO_FILTER_CTX_KEY ).toString();
        String appropriateCode [][] = COMPLETION_STATUS_UI_KEYS;
        // The table is picked on every call, but the list is only built the first time, so this
        // bean keeps the status set of whichever table it first served.
        if ( jobsToFilterHave.equals(  CURRENT_JOBS ) ) { appropriateCode = RUN_STATUS_UI_KEYS; }

        // Load the dropdown from the matching status keys at first.
        if (jobStatusDropdown == null) {
            jobStatusDropdown = new ArrayList();
            // Status values are the SHARED_RESULT_PREFIX keys; executeAction stores the same value
            // in its filter comparator.
            for (int i=0; i<appropriateCode.length; i++) {
                Option eachStatus = new Option();
                eachStatus.setLabel(appropriateCode[i][0]);
                eachStatus.setValue(appropriateCode[i][1]);
                jobStatusDropdown.add(eachStatus);
            }
        }

        // Get the client's previous selection from the job filter map if possible
        String selectedSelectKey = (String)getJobFilterMap().get(JOB_STATUS_DROPDOWN_SELECTION_KEY);

        // Identify the Option which the client previously selected
        for (Iterator acrossOptions = jobStatusDropdown.iterator(); acrossOptions.hasNext();) {
            Option optionNext = (Option) acrossOptions.next();
            if (optionNext.getValue().equals(selectedSelectKey)) {
                optionNext.setSelected(true);
            } else {
                optionNext.setSelected(false);
            }
        }

        return jobStatusDropdown;
    }

    /**
     * Returns the job destination options, with the client's previous selection marked.
     * @return a select list of job destination options.
     */
    public ArrayList getJobDestinationDropdown() {

        // Load the dropdown from the destination keys at first.
        if (jobDestinationDropdown == null) {
            jobDestinationDropdown = new ArrayList();
            for (int i=0; i<JOB_DESTINATION_UI_KEYS.length; i++) {
                Option eachStatus = new Option();
                eachStatus.setLabel(JOB_DESTINATION_UI_KEYS[i][0]);
                eachStatus.setValue(JOB_DESTINATION_UI_KEYS[i][1]);
                jobDestinationDropdown.add(eachStatus);
            }
        }

        String selectedSelectKey = (String)getJobFilterMap().get(JOB_DESTINATION_DROPDOWN_SELECTION_KEY);

        // Identify the Options which the client previously selected
        for (Iterator acrossOptions = jobDestinationDropdown.iterator(); acrossOptions.hasNext();) {
            Option optionNext = (Option) acrossOptions.next();
            if (optionNext.getValue().equals(selectedSelectKey)) { optionNext.setSelected(true); }
            else optionNext.setSelected(false);
        }

        return jobDestinationDropdown;
    }

    public String getScanTargetTextfield() {
        // Handle the text specified by the user before they hit Submit.
        String userSetValue = (String)getJobFilterMap().get(SCAN_TARGET_KEY);
        if (userSetValue == null) {
            // An empty string, not null, is returned so the text field shows blank before the
            // first submit.
            userSetValue = "";
        }
        return userSetValue;
    }

    /**
     * Called so that the form components (controls) specified
     * by client may be passed to this ModelBean.  The submitted values
     * are stored in the job filter map.
     *
     */
    public void setComponentValue(String componentName, Object value) throws ModelBeanException {
        // Each value is stored as its toString(), so a null value throws NullPointerException. Any
        // name that is neither a known field nor a radio component is ignored.
        if ( componentName.equals( JOB_NAME_COMPONENT_NAME ) ) {
            String stringJobNameSelected = value.toString();
            getJobFilterMap().put(  JOB_NAME_DROPDOWN_SELECTION_KEY, stringJobNameSelected   );
        } else if  ( componentName.equals( JOB_STATUS_COMPONENT_NAME ) ) {
            String stringJobStatusSelected = value.toString();
            getJobFilterMap().put(  JOB_STATUS_DROPDOWN_SELECTION_KEY, stringJobStatusSelected   );
        } else if  ( componentName.equals( JOB_DESTINATION_COMPONENT_NAME ) ) {
            String stringJobDestinationSelected = value.toString();
            getJobFilterMap().put(  JOB_DESTINATION_DROPDOWN_SELECTION_KEY, stringJobDestinationSelected   );
        } else if  ( componentName.equals( SCAN_TARGET_COMPONENT_NAME ) ) {
            String scanTarget = value.toString();
            getJobFilterMap().put(  SCAN_TARGET_KEY, scanTarget  );

        } else {
            // Collect the submitted values of the four radio components; once all of them
            // have arrived, pick the selected one.
            for (int i=0; i<START_TIME_RADIO_GROUP_COMPONENT_NAMES.length; i++) {
                if (START_TIME_RADIO_GROUP_COMPONENT_NAMES[i].equals( componentName )) {
                    List startTimeRadioGroupTempArray = (List) getJobFilterMap().get( START_TIME_RADIO_GROUP_TEMP_ARRAY_KEY );
                    if ( startTimeRadioGroupTempArray == null) {
                        // Initialize the array to the expected size
                        startTimeRadioGroupTempArray = new ArrayList( START_TIME_RADIO_GROUP_COMPONENT_NAMES.length );
                        getJobFilterMap().put( START_TIME_RADIO_GROUP_TEMP_ARRAY_KEY, startTimeRadioGroupTempArray );
                    }
                    startTimeRadioGroupTempArray.add( value );
                    // The choice is only resolved once as many values have arrived as there are
                    // radio components (four). If fewer arrive in one submit, the partial list
                    // stays in the job filter map and the next submit's values are appended to it.
                    if (  startTimeRadioGroupTempArray.size() == START_TIME_RADIO_GROUP_COMPONENT_NAMES.length  ) {
                        // All radio values are in; the selection is the last non-null value
                        // that differs from the previous selection, else the previous selection stays.
                        getJobFilterMap().remove( START_TIME_RADIO_GROUP_TEMP_ARRAY_KEY );
                        Iterator it = startTimeRadioGroupTempArray.iterator();
                        String previousChosenRadioName = (String) getJobFilterMap().get( START_TIME_RADIO_GROUP_SELECTION_KEY );
                        String lastChosenRadioName = previousChosenRadioName;
                        // Walks every collected value in arrival order, so among several non-null
                        // values that differ from the previous selection, the last one wins. If
                        // every value is null or equals the previous selection, the previous
                        // selection is kept. Example: previous "startTimeRadioGroupNone" and
                        // values {null, "startTimeRadioGroupBefore", null,
                        // "startTimeRadioGroupNone"} give "startTimeRadioGroupBefore".
                        while (it.hasNext()) {
                            String temp =  (String) it.next() ;
                            if (  temp != null  ) {    // could be that the exact same radio was previously set
                                if (  !temp.equals( previousChosenRadioName )  ) {
                                    lastChosenRadioName = temp;
                                }
                            }
                        }
                        // Keep the identified selection in the map
                        getJobFilterMap().put( START_TIME_RADIO_GROUP_SELECTION_KEY,lastChosenRadioName   );
                    }
                }
            }
        }
    }

    /**
     * Execute the action associated with the form.
     * @return FrameworkMessage
     */
    public FrameworkMessage executeAction()
        throws ModelBeanException {

        // These selections are read back from the map without null checks; each field must have
        // been submitted at least once, or the equals("") calls below throw NullPointerException.
        String getJobNameDropdownSelection = (String) getJobFilterMap().get( JOB_NAME_DROPDOWN_SELECTION_KEY );
        String getJobStatusDropdownSelection = (String) getJobFilterMap().get( JOB_STATUS_DROPDOWN_SELECTION_KEY );
        String getJobDestinationDropdownSelection =(String)  getJobFilterMap().get( JOB_DESTINATION_DROPDOWN_SELECTION_KEY );
        String getScanTargetTextfieldSelection =(String)  getJobFilterMap().get( SCAN_TARGET_KEY );

        // Must be non-null here; getStartTimeRadioGroups or a radio submit puts a value in the
        // map.
        String startTimeRadioGroupSelection = (String) getJobFilterMap().get( START_TIME_RADIO_GROUP_SELECTION_KEY );
        Date after, before; after = before  = null;
        boolean wantFilter = true; // stays true if no date related problem
        // Between needs both dates, and "from" must not be later than "to"; equal dates are
        // accepted. None matches no branch, so no date filter is added.
        if (  startTimeRadioGroupSelection.equals( START_TIME_RADIO_GROUP_COMPONENT_NAMES[0] ) // aka "Between"
           ) {
            after  = (Date) getJobFilterMap().get( FROM_DATETIME_KEY );
            before = (Date) getJobFilterMap().get( TO_DATETIME_KEY );
            if (  after == null || before == null || after.after( before)  ) wantFilter  = false;
        } else if (  startTimeRadioGroupSelection.equals( START_TIME_RADIO_GROUP_COMPONENT_NAMES[1] ) // aka "Before"
           ) {
            before = (Date) getJobFilterMap().get( BEFORE_DATETIME_KEY );
            if (  before == null  ) wantFilter  = false;
        } else if (  startTimeRadioGroupSelection.equals( START_TIME_RADIO_GROUP_COMPONENT_NAMES[2] ) // aka "After"
           ) {
            after  = (Date) getJobFilterMap().get( AFTER_DATETIME_KEY );
            if (  after == null  ) wantFilter  = false;
        }
        // Any missing or reversed date stops the action before the view criteria are changed, so
        // the earlier filters stay as they were.
        if (  wantFilter == false ) {
            FrameworkMessage errorMessage = new FrameworkMessage();
            // Type 0 is passed as a plain number; the error is returned to the dialog rather than
            // thrown.
            errorMessage.setMessageType( 0 );
            errorMessage.setSummary( "esm.popup.jobs.filter.error.missingDates" );
            return errorMessage;
        }
        // 1) Get the query criteria of the current view
        DataHelper dataHelper = DataHelper.getDataHelper();
        // The context must hold the UID of the view being filtered under "customViewId".
        UID viewId = (UID) getPresentationTierContext().get( "customViewId" );
        RM_Criteria rmesCriteriaOfView = null;
        try { rmesCriteriaOfView = dataHelper.getQueryCriteria(viewId); }
        catch (InvalidUIDException e) {
            ModelBeanException mb
                = new ModelBeanException("esm.error.datahelper.InvalidUID");
            mb.setSeverity(ModelBeanException.Severity.WARNING);
            throw mb;
        } catch (DelphiException e) {
            ModelBeanException mb
                = new ModelBeanException("esm.error.database");
            mb.setSeverity(ModelBeanException.Severity.WARNING);
            throw mb;
        }

        // 2) Remove filters previously created by this bean, in reverse order
        RM_Filter[] allFilters = rmesCriteriaOfView.getFilters();
        // Walks from the end because removing index i shifts every later filter down by one; a
        // forward walk would skip the filter after each removal. Any filter whose ordinal is
        // FIRST_FILTER_ORDINAL_VALUE or higher is treated as one this bean added earlier, so
        // filters from other sources must stay below that ordinal or they are removed too.
        for ( int i = allFilters.length-1; i >= 0; i-- ) { // goes i max to i 0
            if (  allFilters[i].getOrdinal().intValue() >= FIRST_FILTER_ORDINAL_VALUE  ) rmesCriteriaOfView.removeFilter(  i  );
        }

        // 3) Assemble filters in same order as component names of this bean
        int stayingOrdinal = FIRST_FILTER_ORDINAL_VALUE;

        try {
            // FILTER FOR JOB NAME
            if (!getJobNameDropdownSelection.equals("")) {
                RM_Filter aFilter = new RM_Filter( null );
                aFilter.setFilterType( new Integer(0) );
                aFilter.setFQAttributeName( JOBS_TABLE_NAME_COLUMN );
                aFilter.setOperator( "=" );
                // The selection is the first comparator value; the second element is passed as an
                // empty string.
                aFilter.setComparator( new String[] {  getJobNameDropdownSelection, ""  } );
                // All filters are joined with AND, so the view shows only rows that match every
                // chosen field.
                aFilter.setConjunction( "AND" );
                aFilter.setOrdinal( new Integer( stayingOrdinal++ ) );
                rmesCriteriaOfView.addFilter ( aFilter );
            }
            // FILTER FOR JOB STATUS
            if (!getJobStatusDropdownSelection.equals("")) {
                // The column follows the same context value that chose the dropdown's status list,
                // RUN_STATUS for current jobs and COMPLETION_STATUS otherwise.
                String jobsToFilterHave = getPresentationTierContext().get( WHICH_JOBS_TABLE_TO_FILTER_CTX_KEY ).toString();
                String databaseColumnWantedHasJobStatus = null;
                if ( jobsToFilterHave.equals(  CURRENT_JOBS ) ) {
                    databaseColumnWantedHasJobStatus = JOBS_TABLE_RUN_STATUS_COLUMN;
                } else {
                    databaseColumnWantedHasJobStatus = JOBS_TABLE_COMPLETION_STATUS_COLUMN;
                }
                // Construct a FILTER FOR JOB RUN_STATUS or COMPLETION_STATUS
                RM_Filter aFilter = new RM_Filter( null );
                aFilter.setFilterType( new Integer(0) );
                aFilter.setFQAttributeName( databaseColumnWantedHasJobStatus );
                aFilter.setOperator( "=" );
                aFilter.setComparator( new String[] {  getJobStatusDropdownSelection, ""  } );
                aFilter.setConjunction( "AND" );
                aFilter.setOrdinal( new Integer( stayingOrdinal++ ) );
                rmesCriteriaOfView.addFilter ( aFilter );
            }
            // FILTER FOR JOB DESTINATION
            if (!getJobDestinationDropdownSelection.equals("")) {
                // Construct a FILTER FOR THE DESTINATION OF THE JOB
                RM_Filter aFilter5 = new RM_Filter( null );
                aFilter5.setFilterType( new Integer(0) );
                aFilter5.setFQAttributeName( JOBS_TABLE_JOB_DESTINATION_COLUMN );
                aFilter5.setOperator( "=" );
                aFilter5.setComparator( new String[] {  getJobDestinationDropdownSelection, ""  } );
                aFilter5.setConjunction( "AND" );
                aFilter5.setOrdinal( new Integer( stayingOrdinal++ ) );
                rmesCriteriaOfView.addFilter ( aFilter5 );
            }
            // FILTER FOR THE TARGET OF THE SCAN JOB ***
            if (!getScanTargetTextfieldSelection.equals("")) {
                RM_Filter aFilter6 = new RM_Filter( null );
                aFilter6.setFilterType( new Integer(0) );
                aFilter6.setFQAttributeName( JOBS_TABLE_TARGET_COLUMN );
                aFilter6.setOperator( "=" );
                aFilter6.setComparator( new String[] {  getScanTargetTextfieldSelection, ""  } );
                aFilter6.setConjunction( "AND" );
                aFilter6.setOrdinal( new Integer( stayingOrdinal++ ) );
                rmesCriteriaOfView.addFilter ( aFilter6 );
            }
            // FILTERS FOR THE TIME WHEN JOB STARTED
            if ( before != null ) {
                // Jobs started before the given date
                RM_Filter aFilterBefore = new RM_Filter( null );
                aFilterBefore.setFilterType( new Integer(0) );
                aFilterBefore.setFQAttributeName( JOBS_TABLE_START_TIME_COLUMN );
                String formattedDate = formatDate( before );
                // The date is put straight into the SQL text inside single quotes and read back
                // with TO_DATE. SIMPLE_DATE_FORMAT and ORACLE_SQL_DATE_FORMAT must describe the
                // same layout, e.g. 03/07/2005 14:05 with "mm/dd/yyyy hh24:mi".
                aFilterBefore.setCalculationSQL( "TO_DATE('"+ formattedDate +"', '"+ ORACLE_SQL_DATE_FORMAT +"')" );
                aFilterBefore.setOperator("<");
                aFilterBefore.setConjunction( "AND" );
                aFilterBefore.setOrdinal( new Integer( stayingOrdinal++ ) );
                rmesCriteriaOfView.addFilter ( aFilterBefore );
            }
            if ( after != null ) {
                // Jobs started after the given date
                RM_Filter aFilterAfter = new RM_Filter( null );
                aFilterAfter.setFilterType( new Integer(0) );
                aFilterAfter.setFQAttributeName( JOBS_TABLE_START_TIME_COLUMN );
                String formattedDate = formatDate( after );
                aFilterAfter.setCalculationSQL( "TO_DATE('"+ formattedDate+"', '"+ ORACLE_SQL_DATE_FORMAT +"')" );
                aFilterAfter.setOperator(">");
                aFilterAfter.setConjunction( "AND" );
                aFilterAfter.setOrdinal( new Integer( stayingOrdinal++ ) );
                rmesCriteriaOfView.addFilter ( aFilterAfter );
            }
        } catch (DelphiException ex) {
            ModelBeanException mb
                = new ModelBeanException("esm.error.database");
            mb.setSeverity(ModelBeanException.Severity.SEVERE);
            mb.initCause(ex);
            throw mb;
        }

        FrameworkMessage returnFrameworkMessage = new FrameworkMessage();
        Action goAction = new Action();
        Target closeDialogAndReload = new Target();
        // On success the dialog closes and the parent reloads, so it runs again with the filters
        // just stored.
        closeDialogAndReload.setType( TargetTypeType.CLOSEANDRELOAD );
        closeDialogAndReload.setContent( "" );
        goAction.setTarget( closeDialogAndReload );
        returnFrameworkMessage.setAction( goAction );
        return returnFrameworkMessage;
    }

    /**
     * Formats a date with SIMPLE_DATE_FORMAT for use in an Oracle TO_DATE expression.
     */
    static String formatDate(Date dateToFormat) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // formats minutes only, so seconds and milliseconds are dropped, in the JVM's default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat(  SIMPLE_DATE_FORMAT  );
        return formatter.format(dateToFormat);
    }
}
