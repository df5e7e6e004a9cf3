/*
 * Groups two separate tasks that deal with discovery behavior. The constructor loads notification
 * settings from the parameter map. execute, given a Delphi by its UIDbJob base, applies those
 * settings to the aggregate rule of every default discovery behavior config and commits once at
 * the end. loadFactoryData seeds factory state: it stores a daily master discovery schedule and
 * registers each listed scanner type, skipping any without a provider. Then, for every stored
 * discovery scanner, it builds a master-template configurer that holds copy elements for the
 * scanner's required classes plus a link to that schedule.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACIConfigurable;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.NoProviderException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6120Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DBDiscoveryScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HiCommandScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostHBA;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_IBFABSwitchScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MnfcScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PrchScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SnmpScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StealthHostScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class UpdateDiscoveryBehaviorConfigurationJob
        extends UIDbJob
        implements UIActionConstants
{
    /**
     * Gives the name of the master discovery schedule; the same name is reported when the schedule
     * cannot be stored.
     */
    public static final String DISCOVERY_SCHEDULE_NAME = "esm.policy.data.discovery.scan.name";

    Boolean defaultFlag;
    Boolean enablePolicyFlag;
    Boolean notifyEmailFlag;
    Boolean notifyPagerFlag;
    Boolean notifyScriptFlag;
    Boolean notifySnmpFlag;
    String assetType;
    String description;
    String displayName;
    String notifyEmailAddress;
    String notifyPagerAddress;
    String notifyScript;
    String notifySnmpHost;

    public UpdateDiscoveryBehaviorConfigurationJob(String jobId, String ownerToken,
                                                   int permissions,
                                                   MiddleTierJobService
                                                       middleTierJobService,
                                                   String [] message,
                                                   String clName,
                                                   String jobName,
                                                   Map parameterMap)
        throws ESMException
    {
        super(jobId, ownerToken, permissions, middleTierJobService,
              message, clName, jobName, parameterMap);

        // Map.get returns null for any absent key, so these fields may be null when they are
        // passed on to updateDiscoveryAggRule.
        notifyEmailFlag = (Boolean)parameterMap.get("notifyEmailFlag");
        notifyEmailAddress = (String)parameterMap.get("notifyEmailAddress");
        notifyPagerFlag = (Boolean)parameterMap.get("notifyPagerFlag");
        notifyPagerAddress = (String)parameterMap.get("notifyPagerAddress");
        notifySnmpFlag = (Boolean)parameterMap.get("notifySnmpFlag");
        notifyScriptFlag = (Boolean)parameterMap.get("notifyScriptFlag");
        notifyScript = (String)parameterMap.get("notifyScript");
    }

    /**
     * Looks up the behavior configs flagged as default and rewrites each one's first policy, which
     * must be an RM_DiscoveryAggSetRule. The rule keeps its rule name and the config's asset type,
     * and its notification settings are replaced; the transaction is committed only after every
     * config succeeds.
     */
    public ESMResult execute(Delphi   delphi)
        throws ESMException
    {
        RM_DiscoveryBehaviorConfig defaultDiscoveryBeh = new RM_DiscoveryBehaviorConfig(delphi);

        defaultDiscoveryBeh.setIsDefault(Boolean.TRUE);

        // A null result means no default config exists and is reported as ObjectNotFound; an empty
        // array just skips the loop and commits.
        DataBean[] disBeh = defaultDiscoveryBeh.getMultipleInstances();

        if (disBeh == null)
            throw new ServiceException.ObjectNotFound("discovery behavior config",
                                                      "default", null);

        // Configs are handled one after another with no per-config recovery: the first failure
        // throws, and this method commits nothing.
        for (int i = 0; i < disBeh.length; i++)
        {
            RM_DiscoveryBehaviorConfig currentDiscoveryBeh = (RM_DiscoveryBehaviorConfig)disBeh[i];

            String assetTypeStr = currentDiscoveryBeh.getAssetType();

            // A config with no asset type, or with one that RM_AssetType.getType does not
            // recognize, stops the whole update before the commit.
            if (assetTypeStr == null)
                throw new ServiceException.InvalidObject(
                    currentDiscoveryBeh.getName(), null);

            RM_AssetType assetType = RM_AssetType.getType(assetTypeStr);

            if (assetType == null)
                throw new ServiceException.UnsupportedType(assetTypeStr,
                                                           "asset type", null);

            PolicySet[] policySetsArray =
                currentDiscoveryBeh.getInstancesByRM_PolicyInBehaviorConfig(null);

            if (policySetsArray == null || policySetsArray.length < 1)
                throw new ServiceException.InvalidObject("policy", null);

            // Only the first associated policy set is used. Casting through Object lets the
            // PolicySet be treated as the discovery rule, and the cast throws ClassCastException
            // if the policy is of another kind.
            RM_DiscoveryAggSetRule aggSetRule = (RM_DiscoveryAggSetRule)(Object)policySetsArray[0];

            // Binds the bean to this job's Delphi and reloads it, so getPolicyRuleName returns the
            // stored rule name.
            aggSetRule.setDelphi(delphi);

            aggSetRule.getInstance();

            aggSetRule.updateDiscoveryAggRule(aggSetRule.getPolicyRuleName(),
                                              assetType, notifyEmailFlag,
                                              notifyEmailAddress, notifyPagerFlag,
                                              notifyPagerAddress, notifySnmpFlag,
                                              notifyScriptFlag, notifyScript);
        }

        delphi.commitTransaction();

        return ESMResult.SUCCESS;
    }

    /**
     * Used to load factory data for Service Administration
     *
     * @param delphi we need this to create instances of RM_* objects
     */
    public static void loadFactoryData(Delphi delphi)
        throws ESMException
    {
        RM_Schedule discoveryMasterSchedule = null;
        // Holds one true entry for each day of the week, so the schedule is active on all seven
        // days.
        Boolean[] weekMask =
        {
            new Boolean(true),
                new Boolean(true),
                new Boolean(true),
                new Boolean(true),
                new Boolean(true),
                new Boolean(true),
                new Boolean(true),
        };

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
        // Pinning the formatter to GMT makes the parsed start time independent of the server's
        // default time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        discoveryMasterSchedule = new RM_Schedule(delphi);
        try
        {
            Date date = dateFormat.parse("01/01/2003 00:06 GMT");

            //
            // The global discovery schedule.
            //
            discoveryMasterSchedule.setName(DISCOVERY_SCHEDULE_NAME);
            discoveryMasterSchedule.setStartDateTime(date);
            discoveryMasterSchedule.setDailyRepeatIntervalInMins(new Integer(1440)); // once a day
            discoveryMasterSchedule.setEnabled(Boolean.TRUE);
            discoveryMasterSchedule.setFactorySchedule(Boolean.TRUE);
            discoveryMasterSchedule.setDaysOfWeekMask(weekMask);
            discoveryMasterSchedule.updateInstance();
        }
        catch (Exception e)
        {
            // A failure here is traced and then thrown, so the schedule bean is never attached
            // to a configurer below unless it was stored.
            ServiceJob.tracer.severeESM(UpdateDiscoveryBehaviorConfigurationJob.class,
                                        e.getMessage());
            // ESMExceptions keep their type; any other failure, such as a ParseException from the
            // start time, becomes InvalidObject naming the schedule.
            if (e instanceof ESMException)
                throw (ESMException)e;
            throw new ServiceException.InvalidObject(DISCOVERY_SCHEDULE_NAME, null);
        }

        // Every registration below shares one ACIRegister. Each scanner type is registered in its
        // own try block, so a NoProviderException for one type is ignored and the remaining types
        // are still registered.
        ACIRegister register = new ACIRegister();

        RM_SnmpScanner snmpScanner = new RM_SnmpScanner(delphi);
        try
        {
            snmpScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_HiCommandScanner hicommandScanner = new RM_HiCommandScanner(delphi);
        try
        {
            hicommandScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_DBDiscoveryScanner dbDiscoveryScanner = new RM_DBDiscoveryScanner(delphi);
        try
        {
            dbDiscoveryScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_HostHBA hostHbaScanner = new RM_HostHBA(delphi);
        try
        {
            hostHbaScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_StealthHostScanner stealthHostScanner = new RM_StealthHostScanner(delphi);
        try
        {
            stealthHostScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_DatabaseScanner databaseScanner = new RM_DatabaseScanner(delphi);
        try
        {
            databaseScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_9900Scanner t9900Scanner = new RM_9900Scanner(delphi);
        try
        {
            t9900Scanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_PrchScanner prchScanner = new RM_PrchScanner(delphi);
        try
        {
            prchScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_MnfcScanner mnfcScanner = new RM_MnfcScanner(delphi);
        try
        {
            mnfcScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_6320Scanner t6320Scanner = new RM_6320Scanner(delphi);
        try
        {
            t6320Scanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_T3Scanner t3Scanner = new RM_T3Scanner(delphi);
        try
        {
            t3Scanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_6120Scanner t6120Scanner = new RM_6120Scanner(delphi);
        try
        {
            t6120Scanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_IBFABSwitchScanner ibfabSwScanner = new RM_IBFABSwitchScanner(delphi);
        try
        {
            ibfabSwScanner.register(register, null, null);
        }
        catch (NoProviderException npe)
        {
        }

        RM_DiscoveryScanner scanners = new RM_DiscoveryScanner(delphi);
        // Queries the stored discovery scanners; each one returned is cast to RM_Scanner and gets
        // its own master-template configurer.
        DataBean[] scannerArray = scanners.getMultipleInstances();

        for (int i = 0; i < scannerArray.length; i++)
        {
            RM_Scanner currentScanner = (RM_Scanner)scannerArray[i];

            RM_Configurer configuration = new RM_Configurer(delphi);

            // Associate the scanner with the configurer
            configuration.setScannerName(currentScanner.getName());
            // The scanner's name, version and creation class name tie the configurer to that
            // scanner; the master-template flag marks it as the factory template.
            configuration.setScannerVersion(currentScanner.getVersion());
            configuration.setScannerCreationClassName(currentScanner.getCreationClassName());
            configuration.setMasterTemplate(new Boolean(true));
            configuration.updateInstance();

            // Takes a snapshot of the configurer's elements before anything is added, so the
            // checks and removals below see only elements that already existed.
            RM_TemplateElement[] currentTemplates =
                configuration.getRM_TemplateElementCollection(null);

            //
            // Add everything that needs to be copied.
            //
            ACIConfigurable aciConfigurable = new ACIConfigurable();
            String[] requiredOMs =
                aciConfigurable.getScannerRequiredParameters(currentScanner);

            RM_TemplateElement templateElementCollection = null;

            // For each required class, an existing copy element (element type 1) whose member has
            // the same CIM class name, compared without regard to case, means nothing is added.
            // Otherwise a new instance of that class is stored and linked as a copy element.
            for (int j = 0; j < requiredOMs.length; j++)
            {
                boolean found = false;

                //
                // Search the configurer's existing elements for this required OM.
                //
                for (int k = 0; k < currentTemplates.length; k++)
                {
                    //
                    // A copy element of the required class is already there
                    //
                    if ((currentTemplates[k].getElementType().longValue() ==
                         1L) &&
                         requiredOMs[j].equalsIgnoreCase(((DataBean)currentTemplates[k].getMember()).getCIMClassName()))
                    {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    ManagedElement omToCopy = (ManagedElement) BaseDataBean.createDataBean(requiredOMs[j], delphi);
                    // setKeys runs before updateInstance so that the stored copy carries key
                    // values.
                    ManageTargetJob.setKeys(omToCopy, null); // copies must have keys
                    omToCopy.updateInstance();

                    templateElementCollection =
                        configuration.addInstanceByRM_TemplateElementCollection(omToCopy);

                    templateElementCollection.setCopyElement(new Boolean(true));
                    templateElementCollection.setElementType(new Long(1L));
                    templateElementCollection.updateInstance();
                }
            }


            // RemoveSchedules
            for (int j = 0; j < currentTemplates.length; j++)
            {
                // Elements of type 2 are schedule links. Deleting the old ones before adding the
                // master schedule means a rerun leaves only the master schedule link, not a
                // growing list of links.
                if (currentTemplates[j].getElementType().longValue() ==
                    2L)
                {
                    currentTemplates[j].deleteLogicalEntity();
                }
            }

            templateElementCollection =
                configuration.addInstanceByRM_TemplateElementCollection(discoveryMasterSchedule);
            // The schedule is linked rather than copied, so every configurer shares the single
            // master schedule instance stored above.
            templateElementCollection.setCopyElement(new Boolean(false));
            templateElementCollection.setElementType(new Long(2L));
            templateElementCollection.updateInstance();

        }
    }

    private static void setKeys(DataBean currentDataBean)
    {
    }
} // UpdateDiscoveryBehaviorConfigurationJob
