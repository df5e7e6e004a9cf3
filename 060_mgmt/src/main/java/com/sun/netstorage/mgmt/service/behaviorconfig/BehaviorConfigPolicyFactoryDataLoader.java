package com.sun.netstorage.mgmt.service.behaviorconfig;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_FileSystemCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MissingResourceAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ThresholdType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * Class responsible for loading factory data into SE and creating default 
 * BehaviorConfigs and PolicySets. This class loades scan, discover & analysis 
 * BC's.
 */
public class BehaviorConfigPolicyFactoryDataLoader {
    /**
     * Attribute holding the string "com.sun.netstorage.mgmt.service.behaviorconfig.BCDataLoder".
     * Value of this attribute is used for creating ESMTracer object.
     */
    protected static final String strTrace =
            "com.sun.netstorage.mgmt.service.behaviorconfig.BCDataLoder";
    /**
    * This tracer object is being used for writing debug and exception stack trace to the log.
    */
    protected static ESMTracer tracer = new ESMTracer(strTrace);

    /**
     * Cached class object of this class, used for tracing.
     */
    static Class dataLoaderClass;

    /**
     * Constructor.
     *
     * @param delphi
     */
    public BehaviorConfigPolicyFactoryDataLoader(Delphi delphi) {
        this.delphi = delphi;
    }

    /**
     * This function creates the default scan, discovery and analysis behavior
     * config instances and then calls another function to create policies.
     */
    public void loadFactoryData() {
        // create behavior condif and schedules here
        RM_AssetType[] assetTypes = new RM_AssetType[6];
        // Slots 0-3 are shared by the scan and discovery loops, and slot 4 (FILESYSTEM) is used by
        // analysis. Changing the order changes which asset type each default config gets.
        assetTypes[0] = RM_AssetType.HOST;
        assetTypes[1] = RM_AssetType.CLUSTER;
        assetTypes[2] = RM_AssetType.ARRAY;
        assetTypes[3] = RM_AssetType.SWITCH;
        assetTypes[4] = RM_AssetType.FILESYSTEM;

        // getString throws MissingResourceException for an absent key. That happens before the try
        // block, so a missing key escapes this method instead of being logged.
        ResourceBundle rb =
                ResourceBundle.getBundle(
                        "com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigResources");

        // Indices 0-4 hold scan texts, 5-9 discovery texts and 10-11 analysis texts. The loops
        // below and loadPolicyScheduleConfig address these slots by position, so the layout must
        // stay in step with them.
        String[] descriptions = new String[12];
        descriptions[0] = rb.getString("HostScanDescription");
        descriptions[1] = rb.getString("ClusterScanDescription");
        descriptions[2] = rb.getString("ArrayScanDescription");
        descriptions[3] = rb.getString("SwitchScanDescription");
        descriptions[4] = rb.getString("DBServerScanDescription");

        descriptions[5] = rb.getString("HostDiscoveryDescription");
        descriptions[6] = rb.getString("ClusterDiscoveryDescription");
        descriptions[7] = rb.getString("ArrayDiscoveryDescription");
        descriptions[8] = rb.getString("SwitchDiscoveryDescription");
        descriptions[9] = rb.getString("DBServerDiscoveryDescription");

        descriptions[10] = rb.getString("DBServerAnalysisDescription");
        descriptions[11] = rb.getString("FSAnalysisDescription");

        String[] displayNames = new String[12];
        displayNames[0] = rb.getString("HostScanDisplayName");
        displayNames[1] = rb.getString("ClusterScanDisplayName");
        displayNames[2] = rb.getString("ArrayScanDisplayName");
        displayNames[3] = rb.getString("SwitchScanDisplayName");
        displayNames[4] = rb.getString("DBServerScanDisplayName");

        displayNames[5] = rb.getString("HostDiscoveryDisplayName");
        displayNames[6] = rb.getString("ClusterDiscoveryDisplayName");
        displayNames[7] = rb.getString("ArrayDiscoveryDisplayName");
        displayNames[8] = rb.getString("SwitchDiscoveryDisplayName");
        displayNames[9] = rb.getString("DBServerDiscoveryDisplayName");

        displayNames[10] = rb.getString("DBServerAnalysisDisplayName");
        displayNames[11] = rb.getString("FSAnalysisDisplayName");

        // Filled with the names the beans report after creation. Policies and schedules are later
        // looked up by these names, not by the display names.
        String[] names = new String[12];
        int i = 0;

        try {
            // Scan BC
            RM_ScanBehaviorConfig rmScanBehaviorConfig =
                    new RM_ScanBehaviorConfig(delphi);
            // Caches this class's Class object on first use. classForName turns a
            // ClassNotFoundException into a NoClassDefFoundError, which the Throwable catch below
            // also logs.
            tracer.infoESM(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass, "\n################Create Scan behaviorConfig################\n");

            // Scan configs use indices 0-3, pairing displayNames[i] with assetTypes[i] (HOST,
            // CLUSTER, ARRAY, SWITCH).
            for (i = 0; i < 4; i++) {
                // instanceExists checks by name, so the name must be set before the check.
                rmScanBehaviorConfig.setName(displayNames[i]);
                // Either branch ends with a freshly created config, so repeated runs replace the
                // defaults instead of duplicating them.
                if (!rmScanBehaviorConfig.instanceExists()) {
                    /* If there is no existing behavior config then check for
                    first create*/
                    rmScanBehaviorConfig.createScanConfig(displayNames[i], descriptions[i],
                                                          assetTypes[i], RM_ConfigType.SCAN);
                    // Takes the name back from the bean rather than reusing the display name,
                    // because later steps address the config by this value.
                    names[i] = rmScanBehaviorConfig.getName();
                } else {
                    /* if there is an existing behavior config make it not default
                    * and delete it and create the default
                    */
                    rmScanBehaviorConfig.setIsDefault(new Boolean(false));
                    // call  the update to to make it not default
                    rmScanBehaviorConfig.updateInstance();
                    // call delete config
                    rmScanBehaviorConfig.deleteConfig(displayNames[i]);
                    // create the default
                    rmScanBehaviorConfig.createScanConfig(displayNames[i], descriptions[i],
                                                          assetTypes[i], RM_ConfigType.SCAN);
                    // The existing config is first marked non-default and persisted, then deleted
                    // and recreated. Either way a new default instance exists afterwards.
                    names[i] = rmScanBehaviorConfig.getName();
                }
                // finally set the default to true and update the instance.
                rmScanBehaviorConfig.setIsDefault(new Boolean(true));
                // done creating the Scan Default instance.
                rmScanBehaviorConfig.updateInstance();

            }

            // Discovery BC
            tracer.infoESM(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass, "\n################Create Discovery behaviorConfig################\n");
            // Discovery uses the same create-or-replace sequence as scan, applied to its own bean
            // type.
            RM_DiscoveryBehaviorConfig rmDiscoveryBehaviorConfig =
                    new RM_DiscoveryBehaviorConfig(delphi);

            // j walks assetTypes from 0 while i walks the discovery text slots from 5. For
            // example, i=5 pairs with j=0 (HOST) and i=8 pairs with j=3 (SWITCH).
            int j = 0;
            for (i = 5; i < 9; i++, j++) {
                rmDiscoveryBehaviorConfig.setName(displayNames[i]);
                if (!rmDiscoveryBehaviorConfig.instanceExists()) {
                    /* If there is no existing behavior config then check for
                    first create*/
                    rmDiscoveryBehaviorConfig.createDiscoveryConfig(displayNames[i],
                                                                    descriptions[i],
                                                                    assetTypes[j], RM_ConfigType.DISCOVERY);
                    names[i] = rmDiscoveryBehaviorConfig.getName();
                } else {
                    /* if there is an existing behavior config make it not default
                    * and delete it and create the default
                    */
                    rmDiscoveryBehaviorConfig.setIsDefault(new Boolean(false));
                    // call  the update to to make it not default
                    rmDiscoveryBehaviorConfig.updateInstance();
                    // call delete config
                    rmDiscoveryBehaviorConfig.deleteConfig(displayNames[i]);
                    // create the default
                    rmDiscoveryBehaviorConfig.createDiscoveryConfig(displayNames[i],
                                                                    descriptions[i],
                                                                    assetTypes[j], RM_ConfigType.DISCOVERY);
                    names[i] = rmDiscoveryBehaviorConfig.getName();
                }
                // finally set the default to true and update the instance.
                rmDiscoveryBehaviorConfig.setIsDefault(new Boolean(true));
                // done creating the Discovery Default instance.
                rmDiscoveryBehaviorConfig.updateInstance();
            }

            // Analysis BC
            // only one for the FS
            tracer.infoESM(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass, "\n################Create Analysis behaviorConfig################\n");
            RM_AnalysisBehaviorConfig rmAnalysisBehaviorConfig =
                    new RM_AnalysisBehaviorConfig(delphi);
            // Only the file-system analysis config is created. It takes text slot 11 and asset
            // slot 4 (FILESYSTEM).
            i = 11;
            rmAnalysisBehaviorConfig.setName(displayNames[i]);
            // Same create-or-replace sequence as for scan and discovery, done once for the single
            // analysis config.
            if (!rmAnalysisBehaviorConfig.instanceExists()) {
                /* If there is no existing behavior config then check for
                first create*/
                rmAnalysisBehaviorConfig.createAnalysisConfig(displayNames[i],
                                                              descriptions[i],
                                                              assetTypes[4], RM_ConfigType.ANALYSIS);
                names[i] = rmAnalysisBehaviorConfig.getName();
            } else {
                /* if there is an existing behavior config make it not default
                * and delete it and create the default
                */
                rmAnalysisBehaviorConfig.setIsDefault(new Boolean(false));
                // call  the update to to make it not default
                rmAnalysisBehaviorConfig.updateInstance();
                // call delete config
                rmAnalysisBehaviorConfig.deleteConfig(displayNames[i]);
                // create the default
                rmAnalysisBehaviorConfig.createAnalysisConfig(displayNames[i],
                                                              descriptions[i],
                                                              assetTypes[4], RM_ConfigType.ANALYSIS);
                names[i] = rmAnalysisBehaviorConfig.getName();
            }
            // finally set the default to true and update the instance.
            rmAnalysisBehaviorConfig.setIsDefault(new Boolean(true));
            // done creating the Analysis Default instance.
            rmAnalysisBehaviorConfig.updateInstance();

            // Call function to load policies and schedules, and
            // to load the BC's with the above policies and schedules
            loadPolicyScheduleConfig(descriptions, displayNames,
                                     assetTypes, names, delphi);
        } catch (Throwable t) {
            // When this runs, i still holds the index of the last config touched, so the logged
            // display name points to the failing step. A failure inside loadPolicyScheduleConfig
            // reports the analysis entry (index 11), because i was set to 11 just before that
            // call. All failures are logged and swallowed, so the caller never sees an exception.
            ServiceLogUtil.severe(new ExtendedBeanException.BCFactoryLoadFailed(displayNames[i], t));
        }
    }

    /**
     * This function creates default policy instances and schedules and
     * updates the behavior configs with them.
     *
     * @param descriptions Behavior Config descriptions
     * @param displayNames Behavior Config display names
     * @param assetTypes Behavior Config asset types
     * @param names Behavior Config names
     * @param delphi Interface to behavior and policy beans.
     */
    public void loadPolicyScheduleConfig(String[] descriptions,
                                         String[] displayNames,
                                         RM_AssetType[] assetTypes, String[] names,
                                         Delphi delphi) throws ESMException,
            ParseException, DelphiException {
        // This method expects names to have been filled by loadFactoryData at indices 0-3, 5-8 and
        // 11. It reads only those slots.
        tracer.entering(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass);

        //Create Policy and schedules for Scan
        tracer.fineESM(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass, "***************Create Scan behaviorConfig***************");
        // One rule bean and one config bean are reused for all four scan configs. Each create and
        // update call is given the per-config name.
        RM_MissingResourceAggSetRule rmMissingResource =
                new RM_MissingResourceAggSetRule(delphi);
        RM_ScanBehaviorConfig rmScanBehaviorConfig =
                new RM_ScanBehaviorConfig(delphi);
        tracer.fineESM(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass, "***************Create Scan policy, Schedule and udpate Scan BehaviorCOnfig ***************");
        // Must cover the same index range as the scan loop in loadFactoryData, so that names[i]
        // refers to a config that was just created.
        for (int i = 0; i < 4; i++) {
            // The missing-resource rule is named after the scan config. All optional flags are
            // off, and the remaining arguments are null.
            rmMissingResource.createMissingResourceAggRule(names[i],
                                                           assetTypes[i],
                                                           Boolean.FALSE,
                                                           null,
                                                           Boolean.FALSE,
                                                           null,
                                                           Boolean.FALSE,
                                                           Boolean.FALSE,
                                                           null);

            // Each scan config gets its own schedule, named after the config.
            RM_Schedule rmSchedule = createSchedule(names[i], delphi);

            // Attaches the schedule and missing-resource rule and keeps the config as the default.
            // The scan-rule argument is null, so only the aggregate rule forms the policy set.
            rmScanBehaviorConfig.updateScanConfig(names[i],
                                                  displayNames[i],
                                                  descriptions[i],
                                                  rmSchedule,
                                                  rmMissingResource,
                                                  null,
                                                  Boolean.TRUE);
        }

        // Create Policy for Discovery (no schedule)
        RM_DiscoveryAggSetRule rmDiscovery = new RM_DiscoveryAggSetRule(delphi);
        // Discovery configs get an aggregate rule but no schedule; the schedule argument below is
        // null.
        RM_DiscoveryBehaviorConfig rmDiscoveryBehavior =
                new RM_DiscoveryBehaviorConfig(delphi);
        tracer.fineESM(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass, "***************Create Discovery Policies, Schedule and udpate Discovery BehaviorCOnfig ***************");
        // Mirrors the discovery loop in loadFactoryData: i reads slots 5-8 and j reads asset slots
        // 0-3.
        for (int i = 5, j = 0; i < 9; i++, j++) {
            rmDiscovery.createDiscoveryAggRule(names[i],
                                               assetTypes[j],
                                               Boolean.FALSE,
                                               null,
                                               Boolean.FALSE,
                                               null,
                                               Boolean.FALSE,
                                               Boolean.FALSE,
                                               null);
            rmDiscoveryBehavior.updateDiscoveryConfig(names[i],
                                                      displayNames[i],
                                                      descriptions[i],
                                                      null, rmDiscovery, null,
                                                      Boolean.TRUE);
        }

        // Create Policy for Analysis
        tracer.fineESM(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass, "***************Create Analysis Policies, Schedule and udpate Analysis BehaviorConfig ***************");
        // Slot 11 is the file-system analysis config created in loadFactoryData.
        int index = 11;
        RM_FileSystemCapacityAggSetRule fsCapacityAggSet =
                new RM_FileSystemCapacityAggSetRule(delphi);
        // Three thresholds, all on percent of used space: 90 (critical), 80 (major) and 70
        // (minor). Each is enabled.
        fsCapacityAggSet.createCapacityAggRule(names[index],
                                               thresholdValue,
                                               thresholdType,
                                               thresholdEnabled,
                                               Boolean.FALSE,
                                               null,
                                               Boolean.FALSE,
                                               null,
                                               Boolean.FALSE,
                                               Boolean.FALSE,
                                               null);
        // updateAnalysisConfig takes an array of capacity rules. Here it holds just the one
        // file-system rule.
        RM_CapacityAggSetRule[] capacityAggSetRules = new
                RM_CapacityAggSetRule[1];
        capacityAggSetRules[0] = fsCapacityAggSet;
        RM_AnalysisBehaviorConfig rmAnalysisBC =
                new RM_AnalysisBehaviorConfig(delphi);
        rmAnalysisBC.updateAnalysisConfig(names[index], displayNames[index],
                                          descriptions[index],
                                          capacityAggSetRules, Boolean.TRUE);

        tracer.exiting(dataLoaderClass == null ? dataLoaderClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader") : dataLoaderClass);
    }

    /**
     * Create and initialize schedule object.
     *
     * @param name of the schedule to be created
     * @param delphi interface to bean objects
     *
     * @return RM_Schedule object
     */
    private static RM_Schedule createSchedule(String name, Delphi delphi)
            throws
            ParseException, DelphiException {
        // Each call persists a new schedule instance under the given name.
        RM_Schedule newSchedule = new RM_Schedule(delphi);

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm z");
        dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
        // The parse input names GMT and the formatter is set to GMT, so the resulting instant does
        // not depend on the host's default time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        // ParseException can only come from this fixed string, and the method declares it to its
        // callers.
        Date defaultTime = dateFormat.parse("01/01/2003 00:00 GMT");

        Boolean[] weeklyDaysOfWeek;
        // Seven entries, all true, so the schedule applies on every day of the week.
        weeklyDaysOfWeek = new Boolean[7];
        Boolean yes = new Boolean(true);
        weeklyDaysOfWeek[0] = yes;
        weeklyDaysOfWeek[1] = yes;
        weeklyDaysOfWeek[2] = yes;
        weeklyDaysOfWeek[3] = yes;
        weeklyDaysOfWeek[4] = yes;
        weeklyDaysOfWeek[5] = yes;
        weeklyDaysOfWeek[6] = yes;

        newSchedule.setName(name);
        newSchedule.setStartDateTime(defaultTime);
        // A repeat interval of 60 minutes means the scan runs hourly, 24 times a day.
        newSchedule.setDailyRepeatIntervalInMins(scanInterval);
        newSchedule.setDaysOfWeekMask(weeklyDaysOfWeek);
        newSchedule.setEnabled(new Boolean(true));
        // The schedule is persisted before being returned, so callers receive an instance that
        // already exists.
        newSchedule.updateInstance();

        return newSchedule;
    }

    /**
     * Converts the checked ClassNotFoundException into an Error, so the tracing expressions that
     * call this need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Instance of Delphi interface.
     */
    protected Delphi delphi;
    /**
     * Critical value of Capacity Aggregate rule.
     */
    private static final Long critical = new Long(90);

    /**
     * Major value of Capacity Aggregate rule.
     */
    private static final Long major = new Long(80);

    /**
     * Minor value of Capacity Aggregate rule.
     */
    private static final Long minor = new Long(70);

    /**
     * Threshold values of capacity aggregate rule.
     */
    private static final Long[] thresholdValue =
            new Long[] {critical, major, minor};

    /**
     * Threshold type of capacity aggregate rule.
     */
    private static final RM_ThresholdType[] thresholdType =
            new RM_ThresholdType[] {RM_ThresholdType.PERCENTUSEDSPACE,
                                    RM_ThresholdType.PERCENTUSEDSPACE,
                                    RM_ThresholdType.PERCENTUSEDSPACE};

    /**
     * Daily repeat interval in minutes of the default scan schedules.
     */
    private static final Integer scanInterval = new Integer(60);

    /**
     * Threshold enabled flags of capacity aggregate rule.
     */
    private static final Boolean[] thresholdEnabled =
            new Boolean[] {new Boolean(true), new Boolean(true),
                           new Boolean(true)};

}
