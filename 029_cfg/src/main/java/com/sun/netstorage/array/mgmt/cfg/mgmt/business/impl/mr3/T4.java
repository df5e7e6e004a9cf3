/*
 * Represents one storage array reached through a CIM client, caching its cluster instance, its
 * cluster setting instance and lists of its trays and raid groups, and writing changes back
 * through CIMObjectWrapper. The object must be wired up by setConfigContext or init,
 * setCIMInstance and setClusterMapElementList before its CIM-backed methods are used. Most setting
 * getters load the associated SystemSetting instance lazily, once, and only while healthStatus is
 * 2. Setters change only local fields; save then pushes the spares manager, the setting instance
 * and the cluster instance to the CIMOM in that order. reload clears the caches and refetches the
 * cluster instance, and cloneFrom copies settings from another array, saves, reloads, then clones
 * tray by tray and schedules the resulting jobs.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.RemoteServiceAccessPoint;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.FeatureNotSupportedException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapUint8ToInt;
import com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.InvocationHelper;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobLink;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.QueuedPoolData;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.m1m2.ManageT4sM1M2;
import com.sun.netstorage.array.mgmt.cfg.util.ArrayFeatures;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * This class implements the Array interface
 * 
 */
public class T4 implements T4Interface, 
                           Constants.Exceptions, 
                           Constants.ClusterSettingPropertyValues,
                           Constants.OperationalStatusValues {

    /**
     * Session context stored by init and handed to every manager, worker and helper this object
     * creates: tray and raid group managers, the spares manager, the fiber channel port, queued
     * pool data and the job scheduler.
     */
    private ConfigContext context;
    /**
     * CIM client taken from the context in init, which refuses a null client, so every CIM read
     * and write in this class relies on init having succeeded first.
     */
    private CIMOMHandleWrapper cimClient;

    /**
     * Cached tray list, null until getTrays fills it from the tray manager; reload sets it back to
     * null so the next call fetches it again.
     */
    private ArrayList trays;
    /**
     * Cached raid group list, filled by findRaidGroups on the first getRaidGroups call and cleared
     * by reload.
     */
    private ArrayList raidGroups;

    /**
     * Host name resolved lazily from clusterName by getName and cleared by reload.
     */
    private String name;
    /**
     * IP address of the array. It is the SystemName in the controller query, the input to host
     * name resolution, the key for the connectivity lookup and the value isDuplicateCandidate
     * compares to reject the same array.
     */
    private String clusterName;
    private String clusterSerialNum;
    private String description;
    /**
     * Health value returned by getHealthStatus and used as a gate: the cluster setting is only
     * fetched and loaded while it holds 2. getHealthStatus may overwrite a stored 1 with 101, 102
     * or 103.
     */
    private int    healthStatus;

    // Cluster Setting
    private int readaheadMode = -1;
    /**
     * These cluster setting fields use -1 or null to mean not loaded, and each getter calls
     * loadClusterSettingProperties only while its field still holds that marker.
     */
    private int blockSize = -1;
    private int diskReconRate= -1;
    private String cacheMode = null;
    private String failoverMode = null;
    private String ondg = null;

    // CIM Instance for Cluster
    private CIMInstance t4CimInstance;
    /**
     * Object path of the cluster instance, taken in setCIMInstance and reused for every get, set
     * and association call; reload keeps it while replacing the instance itself.
     */
    private CIMObjectPath t4CimObjPath;
    
    // CIM Instance for ClusterSetting
    private CIMInstance clusterSettingCim;

    // loadT4Property related member variables
    private int connectivityStatus = 2;
    /**
     * Set once getConnectivity has asked the manager, or had no manager to ask. reload clears the
     * flag but leaves connectivityStatus, which starts at 2, untouched.
     */
    private boolean connectivityStatusLoaded = false;
    /**
     * Field-to-property mappings for the cluster instance, supplied from outside through
     * setClusterMapElementList and passed to CIMObjectWrapper by both reloadCluster and save.
     */
    private Collection mapClusterElementList;
    /**
     * Mappings for the cluster setting instance, built by generateT4ClusterSettingMapElements the
     * first time a load or a save needs them, and cleared by reload.
     */
    private Collection mapClusterSettingElementList;
    /**
     * True after the first populate from the cluster setting. It stops
     * loadClusterSettingProperties from reading the setting again until reload clears it.
     */
    private boolean isClusterSettingLoaded = false;
    private FiberChannelPort fiberChannelPort;
    /**
     * Created on first use by getQueuedPoolData and dropped by reload.
     */
    private QueuedPoolData m_queuedPoolData;
    /**
     * Spares manager created on first use by the hot spare methods. save calls its save before
     * writing either CIM instance, and reload drops it.
     */
    private ManageArraySpares manageArraySpares = null;
    
    /**
     * Properties requested when walking from the cluster to its SystemSetting in
     * getCIMClusterSetting. Every CIM name mapped in generateT4ClusterSettingMapElements appears
     * in this list, so the populated instance carries them all.
     */
    private static final String clusterSettingProplist[] = {
        "SystemName",
        "SystemCreationClassName",
        "CreationClassName",
        "SettingID",
        "SegmentSize",
        "ReadAheadMode",
        "ReconRate",
        "CacheMode",
        "FailoverMode",
        "DiskScrubber",
        "ONDGMode"
    };

    /**
     * Cached result of getArrayConfigurationType; -1 until computed, and reset to -1 by reload.
     */
    private int arrayConfigurationType = -1;

    /**
     * Disk scrubber setting as text. isDiskScrubbing treats "on" in any letter case as enabled,
     * and setDiskScrubbing writes only "on" or "off".
     */
    private String diskScrubber;

    // Firmware version variables.
    private String firmwareVersion;
    /**
     * Firmware numbers parsed by setFirmwareVersion and passed to ArrayFeatures on every
     * isFeatureSupported call; they stay 0 until a version is parsed, and reload does not reset
     * them.
     */
    private int major;
    private int minor;
    private int patch;
    
    // This is value of the max disk available in the
    // entire array if the redundancy can be redone
    // using the moved disk.
    private int maxDisksAvailWithRedun = 0;
    
    // This is value of the max disk available if the
    // redundancy cannot be redone elsewhere.
    private int maxDisksAvailNoRedun = 0;

    // Everything has storage, unless we lose a tray.
    private boolean hasConfiguredStorage = true;

    // Until proven otherwise.
    private int enabledState = 0;

    // Default values.
    private int numControllerTrays = 0;
    /**
     * Tray counts set from outside; getArrayConfigurationType turns the pair into a configuration
     * type, and reload puts both back to 0.
     */
    private int numExpansionTrays = 0;

    /**
     * Maximum number of volumes supported by array.
     */
    int maxVolumes = -1;

    public String getOndgMode() {
        return ondg;
    }

    /**
     * Only the value "befit" is checked, against feature 5 of this array's firmware; any other
     * value, null included, is stored without a check. As with the other setters, nothing reaches
     * the array until save.
     */
    public void setOndgMode(String argOndg) throws FeatureNotSupportedException {
        if (
                (argOndg != null)
                &&
                ("befit".equals(argOndg))
           ){
            if (isFeatureSupported(5)) {
                // ok, this is valid.
            } else {
                final String emsg = "Cannot set ondg mode to befit in array firmware version "
                             + getFirmwareVersion();
                Trace.verbose(this, "setOndgMode", emsg);
                throw new FeatureNotSupportedException("FEATURE_NOT_SUPPORTED", emsg);
            }
        }

        ondg = argOndg;
    }

    /**
     * constructor for T4
     */
    public T4() {
        Trace.constructor(this);
    }

   /**
    * Sets the ConfigContext for the session
    * @param ctx the ConfigContext of this session
    * @throws ConfigMgmtException throws an Exception if cannot set the ConfigContext
    */
    public void setConfigContext(ConfigContext ctx) throws ConfigMgmtException {
        Trace.methodBegin(this, "setConfigContext");       
        // Delegates to init, which stores the context and takes its CIM client.
        init(ctx);
    }

    /**
     * @param context current context
     * @exception throws Configuration Management Exception
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        // The context is stored before the client check, so a failed init still leaves it set on
        // this object.
        this.context = context;
        cimClient = context.getClient();
        if (cimClient == null) {
            Trace.verbose(this, "init", "Config context returned a NULL CIMOMHandleWrapper in T4 object!!!");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Null CIMOMHandleWrapper error.");
        }
    }

    /**
     * Provides the ConfigContext for this array
     * @return ConfigContext ConfigContext setup for this array
     */
    public ConfigContext getConfigContext() {
        return context;
    }

    /**
     * Power up the array
     *        
     * @throws ConfigMgmtException exception
     */
    public void powerUp() throws ConfigMgmtException {
        Trace.methodBegin(this, "powerUp");
        // The level is passed unchanged to power, which writes it as OperationalStatus.
        power(8);
    }

    /**
     * shuts down an array
     *        
     * @throws ConfigMgmtException exception
     */
    public void shutdown() throws ConfigMgmtException {
        Trace.methodBegin(this, "shutdown");
        // Same path as powerUp with a different level written into OperationalStatus.
        power(15);
    }

    /**
     * power on/off an array
     *
     * @throws ConfigMgmtException exception
     */
    public void power( int powerLevel ) throws ConfigMgmtException {
        // Puts powerLevel as a one-element uint16 array into OperationalStatus of the cached
        // instance, then calls setInstance naming only that property in the property list.
        Trace.methodBegin(this, "power called with powerLevel " + powerLevel );
        try {
            Vector values = new Vector(1);
            values.addElement(new javax.wbem.cim.UnsignedInt16(powerLevel));

            // getInstance returns the cached cluster instance itself, so the new status stays on
            // it after the call.
            getInstance().setProperty("OperationalStatus", new CIMValue(values, new CIMDataType(16)));
            String[] proplist = new String [1];
            proplist[0] = "OperationalStatus";
            Trace.verbose(this, "power", "T4: " + name + " being powered to level " + powerLevel ); 
            // Requires setCIMInstance to have run, since both the object path and the instance
            // come from it.
            cimClient.setInstance( t4CimObjPath, this.getInstance(), false,  proplist);
            Trace.verbose(this, "power",  "T4:  set instance" + this.getInstance() );
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "power", "Failed: " + cme.getMessage());
            throw cme;
        } catch (CIMException ce) {
            Trace.verbose(this, "shutdown", "Set Property Failed.");
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED","Set Property Failed.", ce);
        }

    }

    /**
     * Reboot the array
     * 
     * @throws ConfigMgmtException exception
     */
    public void reboot() throws ConfigMgmtException {

        Trace.methodBegin(this, "reboot");

        try{
            // Writing OperationalStatus 1 with the description "Rebooting" is the whole reboot
            // request. getHealthStatus later maps that description to 101 when the stored
            // healthStatus is 1.
            updateClusterStatus(1, "Rebooting");
            
            Trace.verbose(this, "reboot", "Array: " + name + " is about to be reset!");
        }catch (IllegalArgumentException iae){
            // An IllegalArgumentException from the status update is wrapped so callers see only
            // ConfigMgmtException.
            Trace.verbose(this, "reboot", iae);

            // the error is logged and rethrown
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED","Exception while rebooting the array.",
                                    iae);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "reboot", "Failed: " + cme.getMessage());
            throw cme;
        } 

    }

    /**
     * Reset the labels on the array
     * 
     * @throws ConfigMgmtException exception
     */
    public void resetLabels( boolean waitUntilFinished )
        throws ConfigMgmtException {

        Trace.methodBegin(this, "resetLabels");

        try {
            //boot -w
            String oldGateway = null;
            // The gateway is read before the status update, and only when feature 6 is unsupported
            // and the repository's configuration integer is below 3; in every other case the
            // worker receives null as the old gateway.
            if ((!isFeatureSupported(6)) && (Repository.getRepository().getConfigInteger() < 3)) {
                // Store the old gateway for the account cleanup.
                oldGateway = getCurrentGateway();
                Trace.verbose(this, "resetLabels", "Have old gateway: " + oldGateway);
            }

            // Status 1 with "Resetting Labels" requests the reset; getHealthStatus maps that
            // description to 102.
            updateClusterStatus(1, "Resetting Labels");
            Trace.verbose(this, "resetLabels", "On the array: " + name + " we will run 'boot -w'!");

            // Without feature 6 the account cleanup runs in a HandleResetLabelsWorker thread; the
            // method always starts it but joins it only when waitUntilFinished is true, otherwise
            // it returns while the worker still runs.
            if (!isFeatureSupported(6)) {
                // clean up the account in a worker thread:
                HandleResetLabelsWorker w = new HandleResetLabelsWorker(context, getClusterName(), getName(), oldGateway);
                w.start();

                if (waitUntilFinished) {
                    try {
                        Trace.verbose(this, "resetLabels", "Waiting until account is cleaned up after reboot.");
                        w.join();
                        Trace.verbose(this, "resetLabels", "Account cleanup is finished.");
                    } catch (InterruptedException ie) {
                        // An interruption is only traced; the method then checks the worker's
                        // exception as though the join had completed.
                        Trace.verbose(this, "resetLabels", "Got interrupted waiting for account cleanup.");
                    }

                    if (w.getRuntimeException() != null) {
                        Trace.verbose(this, "resetLabels", "Encountered exception while fixing account.");
                        // The worker's exception is rethrown inside this try, so an
                        // IllegalArgumentException from it is wrapped by the catch below while
                        // other runtime exceptions pass through unchanged.
                        throw w.getRuntimeException();
                    }
                }
            }

        } catch (IllegalArgumentException iae){
            Trace.verbose(this, "resetLabels", iae);

            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED",
                                          "Exception when resetting the labels on the array.",
                                          iae);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "resetLabels", "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    /**
     * refresh provider cache
     * 
     * @throws ConfigMgmtException exception
     */
    public void refreshProviderCache() throws ConfigMgmtException {

        Trace.methodBegin(this, "refreshProviderCache");

        // Change the cluster status
        updateClusterStatus(1, "Refresh");

        Trace.verbose(this, "refreshProviderCache", "We will refresh cache for the array: " + name);

        // reload clears every cached field and replaces the cluster instance with a fresh fetch,
        // so the "Refresh" status written above is not kept locally.
        reload();
    }

    /**
     * update clusterstatus 
     * 
     * @param value OperationalStatus value to set
     * @param status OperationalStatusDescriptions value to set
     * @throws ConfigMgmtException exception
     */
     private void updateClusterStatus(int value, String status) 
            throws ConfigMgmtException {

        // Unlike power, this sends the whole cached instance with no property list, after setting
        // both status properties on it.
        Trace.methodBegin(this, "updateClusterStatus");

        Vector statusValues = new Vector(1);
        statusValues.addElement(new javax.wbem.cim.UnsignedInt16(value));

        Vector otherStatusValues = new Vector(1);
        otherStatusValues.addElement(status);

        try{
            // Both properties are changed on the cached instance before the write, so they stay on
            // it even if setInstance then fails.
            t4CimInstance.setProperty("OperationalStatus", new CIMValue(statusValues));
            t4CimInstance.setProperty("StatusDescriptions", new CIMValue(otherStatusValues));
        }catch (CIMException ce) {
            Trace.verbose(this, "updateClusterStatus", "Set Property Failed.");
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED","Set Property Failed.", ce);
        }

        // Setting the instance
        cimClient.setInstance(t4CimObjPath, t4CimInstance);
    }

    /**
     * reloads the array into its initial state
     *
     */
    public synchronized void reload() throws ConfigMgmtException {

        Trace.methodBegin(this, "reload");

        // Every lazily loaded value returns to its marker (-1, 0, null, false or true) so the
        // matching getter loads it again. t4CimObjPath, mapClusterElementList, the firmware
        // numbers, connectivityStatus, context and cimClient are kept.
        Trace.verbose(this, "reload", "Resetting instance variables to initial state!!");

        trays = null;
        raidGroups = null;
        name = null;
        clusterName = null;
        clusterSerialNum = null;
        description = null;
        // With healthStatus at 0, loadClusterSettingProperties and getCIMClusterSetting do nothing
        // until something sets it back to 2.
        healthStatus = 0;
        readaheadMode  = -1;
        blockSize   = -1;
        diskReconRate= -1;
        cacheMode  = null;
        failoverMode  = null;
        clusterSettingCim = null;
        mapClusterSettingElementList = null;
        isClusterSettingLoaded = false;
        arrayConfigurationType = -1;
        diskScrubber = null;
        manageArraySpares = null;
        m_queuedPoolData = null;
        maxVolumes = -1;
        connectivityStatusLoaded = false;
        ondg = null;
        enabledState = 0;
        numControllerTrays = 0;
        numExpansionTrays = 0;
        maxDisksAvailWithRedun = 0;
        maxDisksAvailNoRedun = 0; 
        hasConfiguredStorage = true;

        // reloadCluster runs before fiberChannelPort is cleared, so if it throws, the old port
        // object is kept along with the old cluster instance.
        reloadCluster();

        fiberChannelPort = null;
    }

    /**
     * Method to clone this array with the information from the passed in source 
     * array.
     * @param sourceT4            Source array
     * @returns MethodCallStatus  status
     * @throws ConfigMgmtException exception
     */
    public MethodCallStatus cloneFrom(T4Interface sourceT4)
                                  throws ConfigMgmtException {
        Trace.methodBegin(this, "cloneFrom");

        // Populate this array with the info from the source array.
        if (sourceT4 == null) {
            Trace.verbose(this, "cloneFrom", "Source T4 is null!!!");
            throw new ConfigMgmtException( "ARRAY_DUPLICATE_FROM_SOURCE_ERROR","NULL PARAMETER.");
        }

        Trace.verbose(this, "cloneFrom", "Will attempt duplicate array IP: " 
                + sourceT4.getClusterName() + " onto array at IP: " + clusterName);

        // isDuplicateCandidate checks a different cluster name, health 2, matching feature 3 and 4
        // support, and equal tray count, types and disk compatibility position by position. The
        // tray loop below relies on that equal count when it pairs trays by index.
        if (!isDuplicateCandidate(sourceT4)) {
            Trace.error(this, "cloneFrom", "Source and Target T4s are not compatible!");
            throw new ConfigMgmtException( "ARRAY_DUPLICATE_FROM_SOURCE_ERROR",
                "Duplicate array received incompatible source and destination arrays.");
        }

        // Populate this object with needed values, then call save to save properties.
        String sourceT4Name = copyAndSaveT4Properties(sourceT4);

        // we are now ready to make everything else reflect updated data
        // Load properties into T4 Object and call individual component cloneFrom methods
        reload();

        // Loop through each Tray in this T4 and call its cloneFrom() to clone them
        // for their childs to clone -- cascades offs cloning disks, raidGroups, virtualDisks, etc.
        Trace.verbose(this, "cloneFrom", "Looping through each Tray in this T4 and calling its cloneFrom() to clone them!!");

        // Starts as an empty status, which is what gets returned when there are no trays.
        MethodCallStatus returnStatus = new MethodCallStatus();

        List destTrays;
        List srcTrays;
        
        // Completion tasks gathered from every tray; they become prerequisites of the final
        // CloneT4JobCompletion.
        ArrayList completeTasks = new ArrayList();

        try {
            // prepare for caching Tray data via manager
            srcTrays = (ArrayList) sourceT4.getTrays(); // src trays, no caching done
            // Both lists are read after reload, so the target's trays are fetched fresh. Tray i of
            // the source is paired with tray i of this array.
            destTrays = getTrays(); // target trays, get cached data

            // loop through each source tray and call the appropriate cloneFrom method
            boolean isErrorReturnCode = false;
            // Each tray's cloneFrom adds the jobs it starts to this shared list, which is
            // scheduled once, after every tray has been processed.
            ArrayList jobLinks = new ArrayList();
            for (int i = 0; i < destTrays.size(); i++) {

                Trace.verbose(this, "cloneFrom", "Cloning Tray number " + i + " in T4!!");
                // The returned status is the first failing tray's, or the last tray's if
                // none failed.
                MethodCallStatus trayStatus = ((Tray) destTrays.get(i)).cloneFrom((Tray) srcTrays.get(i), jobLinks, sourceT4Name);
                completeTasks.addAll(trayStatus.getCompletionTasks());

                int returnCode = trayStatus.getReturnCode();
                // Example: tray return codes 0, 4, 9 yield the second tray's status; codes 0, 0
                // yield the last tray's status.
                if (!isErrorReturnCode) {
                    returnStatus = trayStatus;
                }
                isErrorReturnCode = isErrorReturnCode || (returnCode != 0);
                Trace.verbose(this, "cloneFrom", "Return code from Tray's cloneFrom(): " + returnCode);
            }

            // now that we have collected, let's schedule those tasks
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "cloneFrom", "Calling InvocationHelper scheduleTasks() with: " + jobLinks.size() + " job Links");
                for (int i = 0; i < jobLinks.size(); i++) {
                    JobLink jl = (JobLink)jobLinks.get(i);
                    Trace.verbose(this, "cloneFrom", "have JobLink has embedded Job: " + jl.getObjectPath());
                }
            }
            
            // completion task runs after all jobs are done
            CloneT4JobCompletion cloneT4JobCompletion = 
                new CloneT4JobCompletion(sourceT4.getName(), getName());
            
            // The completion object carries both array names and waits on all collected completion
            // tasks; InvocationHelper.scheduleTasks receives it together with every job link.
            cloneT4JobCompletion.addPrerequisiteTasks(completeTasks);
            InvocationHelper.scheduleTasks(context, jobLinks, cloneT4JobCompletion);
            
            return returnStatus;
        } catch (ConfigMgmtException ce) {
            // Any ConfigMgmtException from tray cloning or scheduling is reported under the single
            // duplicate error code.
            Trace.verbose(this, "cloneFrom", "Error occurred while creating RaidGroups in Trays");
            throw new ConfigMgmtException("ARRAY_DUPLICATE_FROM_SOURCE_ERROR",
                                          "An error occurred while duplicating array.");
        }
    }

    /**
     * Copies the description and cluster setting values from the source into this object's fields,
     * keeps this array's own name and address, saves, and returns the source name for the tray
     * clones. Scrubbing is copied only with feature 1 and the spare pool is set to 0 only with
     * feature 3, both judged by this array's firmware.
     */
    private String copyAndSaveT4Properties(T4Interface sourceT4)
            throws ConfigMgmtException {
        Trace.verbose(this, "copyAndSaveT4Properties", "In Target T4: Setting T4 properties from Source T4!!");
        // The target array keeps its own name
        description = sourceT4.getDescription();
        // For a T4 source these getters may trigger a lazy load on the source, and they return the
        // -1 or null marker when that load was skipped, for example because the source's
        // healthStatus is not 2.
        blockSize = sourceT4.getBlockSize();
        readaheadMode = sourceT4.getReadaheadMode();
        failoverMode = sourceT4.getFailoverMode();
        cacheMode = sourceT4.getCacheMode();
        diskReconRate = sourceT4.getDiskReconRate();
        String sourceT4Name = sourceT4.getName();
        
        if (isFeatureSupported(1)) {
            setDiskScrubbing(sourceT4.isDiskScrubbing());
        }
        
        if (isFeatureSupported(3)) {
            // set the target's pool size to 0
            setAhsPoolSize(0);
        }
        
        // save runs before cloneFrom calls reload, so the copied values are written to the array
        // before the caches are cleared.
        save();
        
        return sourceT4Name;
    }

    /**
     * persists the DB data to the array's nonvolatile memory.
     * 
     */
    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        Trace.verbose(this, "save", "T4 properties are now being saved....");

       // if our cluster setting has not been loaded, let's get it loaded
        if (clusterSettingCim == null) {
            // Fetched here so a save made before any getter still has a setting instance to write
            // into; with healthStatus other than 2 getCIMClusterSetting returns without fetching.
            getCIMClusterSetting();
        }
        
        // if our cluster setting mapping list is not yet loaded -- load them
        if(mapClusterSettingElementList == null) {
            // Generate T4 ClusterSetting mappings so cimObjectWrapper to build 
            // ClusterSetting CIM.
            generateT4ClusterSettingMapElements();
        }

        // For debugging ...
        if (Trace.isTraceEnabled(this)) {
            traceT4Props();
        }

        // Save the array spares, if there were any to be saved.
        if (manageArraySpares != null) {
            // Spares are saved first: a non-zero return code throws before either CIM instance is
            // written. After that the setting instance is saved, then the cluster instance.
            MethodCallStatus mcs = manageArraySpares.save();
            if (mcs.getReturnCode() != 0) {
                final ConfigMgmtException cme = new ConfigMgmtException(
                    "arrayhotsparepool.save.error",
                    "Original error was:" + mcs.getReturnCode()
                    );
                throw cme;
            }
        }

        // Save the ClusterSetting
        CIMObjectWrapper.save(this, mapClusterSettingElementList, clusterSettingCim, cimClient);

        // Save the Cluster
        CIMObjectWrapper.save(this, mapClusterElementList, t4CimInstance, cimClient);

        Trace.verbose(this, "save", "Saving T4 properties is done!!");
    }

    /**
     * Gets the name of the array
     * 
     * @return name name of the array
     */
    public synchronized String getName() {
        Trace.methodBegin(this, "getName");
        // The name is resolved once from clusterName through IPUtil and recorded in the repository
        // against that address; later calls return the cached value until reload clears it.
        if (name == null) {
            Trace.verbose(this, "getName", "Trying to resolve IP address....");
            name = IPUtil.lookUpHostName(clusterName);

            // store the resolved name for the IP address in the repository
            Repository.getRepository().storeIPAddress(name, clusterName);
        }
        return name;
    }

    /**
     * Gets the cluster name of the array (IP)
     * 
     * @return name name of the array
     */
    public String getClusterName() {
        Trace.methodBegin(this, "getName");
        return clusterName;
    }

    /**
     * Gets the cluster serial number of the array
     * 
     * @return name name of the array
     */
    public String getClusterSerialNum() {
        Trace.methodBegin(this, "getClusterSerialNum");
        return clusterSerialNum;
    }

    /**
     * Gets the description of the array
     * 
     * @return name name of the Array
     */
    public String getDescription() {
        Trace.methodBegin(this, "getDescription");
        return description;
    }

    /**
     * Gets the health status of the array
     * health status value 1 means OTHER, need to check Status 
     * Description string for more details
     * 
     * @return name name of the array
     * @throw ConfigMgmtException
     */
    public synchronized int getHealthStatus() throws ConfigMgmtException {

        Trace.methodBegin(this, "getHealthStatus");

        Trace.verbose(this, "getHealthStatus", "T4 Health Status = " + healthStatus);
        // Only a stored 1 is refined: the first StatusDescriptions entry selects 101, 102 or 103
        // and overwrites healthStatus, so later calls return that value without reading the
        // instance again. Any other description leaves 1. None of these values is 2, so the
        // cluster setting stays unloaded afterwards.
        if (healthStatus == 1) {
            Trace.verbose(this, "getHealthStatus", "OperationalStatus value is Other");
            CIMValue otherStatusValue = 
                t4CimInstance.getProperty("StatusDescriptions").getValue();
            if (otherStatusValue != null && otherStatusValue.getValue() != null) {
                // The value is read as a Vector and its first element used. "Rebooting" and
                // "Resetting Labels" are the descriptions written by reboot and resetLabels
                // through updateClusterStatus.
                String otherStatus = (String) (((Vector) otherStatusValue.getValue()).get(0));
                Trace.verbose(this, "getHealthStatus", "OtherStatusDescription value is: " + otherStatus);
                if ("Rebooting".equals(otherStatus)) {
                    healthStatus = 101;
                } else if ("Resetting Labels".equals(otherStatus)) {
                    healthStatus = 102;
                } else if ("Invalid Configuration".equals(otherStatus)) {
                    healthStatus = 103;
                }
            }
        }
        return healthStatus;
    }

    /**
     * gets the disk recon rate
     * 
     * @return name disk recon rate
     * @throw ConfigMgmtException
     */
    public synchronized int getDiskReconRate()
        throws ConfigMgmtException, TooManyCIMInstanceException,
        ZeroCIMInstanceReturnedException {

        Trace.methodBegin(this, "getDiskReconRate");

        // -1 means not loaded. If the load is skipped because healthStatus is not 2 or because it
        // already ran, -1 is returned unchanged.
        if (diskReconRate == -1) {
            Trace.verbose(this, "getDiskReconRate", "Calling loadClusterSettingProperties() to check if settings are loaded: if not, load them!");        	
		    loadClusterSettingProperties();
        }
        
        return diskReconRate;
    }

    /**
     * gets the failover mode
     * 
     * @return name failover mode
     * @throw ConfigMgmtException
     */
    public synchronized String getFailoverMode()
        throws ConfigMgmtException, TooManyCIMInstanceException,
        ZeroCIMInstanceReturnedException {

        Trace.methodBegin(this, "getFailOverMode");
        
        // null is the not-loaded marker here; any stored value, including one set locally through
        // setFailoverMode, prevents the load.
        if (failoverMode == null) {
            Trace.verbose(this, "getFailoverMode", "Calling loadClusterSettingProperties() to check if settings are loaded: if not, load them!");      
            loadClusterSettingProperties();
        }
        
        return failoverMode;
    }

    /**
     * gets the Block Size
     * 
     * @return name blocksize
     * @throw ConfigMgmtException
     */
    public synchronized int getBlockSize() throws ConfigMgmtException,
            TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {

        Trace.methodBegin(this, "getBlockSize");
        
        // When loaded, loadClusterSettingProperties checks this value against 4096, 8192, 16384,
        // 32768 and 65536.
        if (blockSize == -1) {
            Trace.verbose(this, "getBlockSize", "Calling loadClusterSettingProperties() to check if settings are loaded: if not, load them!");        
            loadClusterSettingProperties();
        }
        
        return blockSize;
    }

    /**
     * gets the Read ahead Mode
     * 
     * @return name read ahead mode
     * @throw ConfigMgmtException
     */
    public synchronized int getReadaheadMode() throws ConfigMgmtException,
            TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {

        Trace.methodBegin(this, "getReadaheadMode");
        
        // The value arrives through MapUint8ToInt, and the load rejects negative values.
        if (readaheadMode == -1) {
            Trace.verbose(this, "getReadaheadMode", "Calling loadClusterSettingProperties() to check if settings are loaded: if not, load them!");        	
            loadClusterSettingProperties();
        }
        
        return readaheadMode;
    }

    /**
     * gets the Cache Mode
     * 
     * @return name Cache Mode
     * @throw ConfigMgmtException
     */
    public synchronized String getCacheMode() throws ConfigMgmtException,
            TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {

        Trace.methodBegin(this, "getCacheMode");

        // The load rejects anything other than auto, writeBehind, writeThrough and disabled.
        if (cacheMode == null) {
            Trace.verbose(this, "getCacheMode", "Calling loadClusterSettingProperties() to check if settings are loaded: if not, load them!");            
            loadClusterSettingProperties();
        }
        
        return cacheMode;
    }

    /**
     * gets the connectivity status of the array.
     * 
     * @return name connectivity status
     */
    public synchronized int getConnectivity() {

        if (connectivityStatusLoaded == false) {
            
            try {
                // then let's get this information via the Factory
                ManageT4sInterface t4Manager = ManageT4sFactory.getManager();
                // Only a ManageT4sM1M2 manager is asked. With any other manager the current
                // connectivityStatus, 2 by default or the value from setConnectivity, is returned
                // and still marked loaded.
                if (t4Manager instanceof ManageT4sM1M2) {
                    t4Manager.init(context, null);
                    connectivityStatus = ((ManageT4sM1M2)t4Manager).getConnectivityStatus(context, getClusterName());
                }
    
                connectivityStatusLoaded = true;
            } catch (ConfigMgmtException cme) {
                Trace.error(this, cme);
            }
        }

        return connectivityStatus;
    }

    /**
     * get tray scope as a List
     * 
     * @return trays trays as a List
     * @throw ConfigMgmtException
     */
    public synchronized List getTrays() throws ConfigMgmtException {

        Trace.methodBegin(this, "getTrays");
        
        // if we have not backed up Trays scope, we need to get the data from CIMOM
        if (trays == null) {
            
            Trace.verbose(this, "getTrays", "trays list is not cached!  Need to get data from CIMOM via TrayFactory and TrayManager!");
            
            trays = new ArrayList();

            // let's get Trays from CIMOM with Manager Interface via Factory
            Trace.verbose(this, "getTrays", "Getting Tray Manager via Factory to get Trays!!");
            // The manager is scoped to this array and initialised before its item list is read,
            // and that list becomes the cache.
            ManageTraysInterface manageTrays = ManageTraysFactory.getManager();
            manageTrays.setScope(this);
            manageTrays.init(context, null);
            // The cast requires the manager to return an ArrayList, since the cache is cloned on
            // every call.
            trays = (ArrayList) manageTrays.getItemList();
        }
        // we can now access the cached Trays!
        
        // tracing
        if(Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "getTrays", "done getting trays in T4: "
                    + "number of trays in this T4: " + trays.size());
    
            for (int i = 0; i < trays.size(); i++) {
                Trace.verbose(this, "getTrays", "tray " + i + ": id = " + ((Tray) trays.get(i)).getId());
                Trace.verbose(this, "getTrays", "tray " + i + ": trayType = " + ((Tray) trays.get(i)).getTrayType());
                Trace.verbose(this, "getTrays", "********************");
            }
        }
        
        // A shallow copy: callers can reorder or remove entries without touching the cache, but
        // the Tray objects themselves are shared with it.
        return (List) trays.clone();
    }

    /**
     * get RaidGroup scope as a List
     * 
     * @return RaidGroups tray scope as an array list
     * @throw ConfigMgmtException
     */
    public synchronized List getRaidGroups() throws ConfigMgmtException {
        
        Trace.methodBegin(this, "getRaidGroups");
        
        if (raidGroups == null) {
            Trace.verbose(this,"getRaidGroups", "RaidGroup list is not loaded yet....calling findRaidGroups() to load it");
            // findRaidGroups replaces raidGroups with the raid group manager's list for this
            // array.
            findRaidGroups();
        }
        
        if(Trace.isTraceEnabled(this)) {
            Trace.verbose(this,"getRaidGroups", 
                    "Done getting raid groups in T4: " +
                    "number of raid groups in this T4: "
                    + raidGroups.size());
    
            for (int i = 0; i < raidGroups.size(); i++) {
                Trace.verbose(this,"getRaidGroups", 
                        "raid group " + i + ": name = " + 
                        ((RaidGroup) raidGroups.get(i)).getName());
                Trace.verbose(this, "getRaidGroups", 
                        "tray " + i + ": instance id = "
                        + ((RaidGroup) raidGroups.get(i)).getInstanceId());
                Trace.verbose(this, "getRaidGroups", "********************");
            }
        }
        
        // Shallow copy, as in getTrays; the RaidGroup objects are shared with the cache.
        return (List) raidGroups.clone();
    }

    /**
     * get the underlying CIM instance of Array
     * 
     * @return CIMInstance underlying CIM instance
     */
    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");
        return t4CimInstance;
    }

    /**
     * Get the max number of volumes for the array.
     * 
     * @return maximum number of volumes
     * @throw ConfigMgmtException
     */
    public synchronized int getMaxNumberOfVolumes()
            throws ConfigMgmtException {

        Trace.methodBegin(this, "getMaxNumberOfVolumes");

        try {
            // Read once from MaxNumberControlled of the port SCSI controller and kept until reload
            // sets -1 again.
            if (maxVolumes == -1) {
                final CIMInstance portController = getPortSCSIController(cimClient, clusterName);
        
                final javax.wbem.cim.UnsignedInt32 uMaxVolumes = (javax.wbem.cim.UnsignedInt32) portController
                    .getProperty("MaxNumberControlled").getValue()
                    .getValue();

                // A missing property or value shows up as a NullPointerException in the chain
                // above, which the catch turns into a ConfigMgmtException.
                maxVolumes = uMaxVolumes.intValue();
                Trace.verbose(this, "getMaxNumberOfVolumes",
                         "The MaxNumberOfVolumes for " + getName() + " Cluster is: " + maxVolumes);
            }

        } catch (NullPointerException npe) {
            Trace.verbose(this, "getMaxNumberOfVolumes",
                          "NullPointerException - Null returned when " +
                          "trying to get the maximum number of volumes.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "Problems getting the maximum " +
                                          "number of volumes.", npe);
        }

        return maxVolumes;
    }

    /**
     * static method to get the SCSI port controller information for this array
     * 
     * @param client cim handle wrapper
     * @param ipAddr ip address of the array
     * @return CIMInstance
     * @throw ConfigMgmtException
     */
    public static CIMInstance getPortSCSIController(CIMOMHandleWrapper client, String ipAddr)
            throws ConfigMgmtException {

        Trace.methodBegin( T4.class, "getPortSCSIController");

        // Builds a query such as Select * from SunStorEdge_6120PortSCSIController where SystemName
        // = 'x' for an ipAddr of x; ipAddr is inserted between the quotes as given.
        final StringBuffer sb = new StringBuffer();
        sb.append("Select * from ");
        sb.append("SunStorEdge_6120PortSCSIController");
        sb.append(" where ");
        sb.append("SystemName");
        sb.append(" = '");
        sb.append(ipAddr);
        sb.append("'");

        CIMInstance ci = null;
        try {
            final Enumeration conEnum = CIMObjectWrapper.execQuery(client, sb.toString());

            // A null or empty result throws; when several controllers match, the first one
            // returned is used.
            if ((conEnum != null) && (conEnum.hasMoreElements())) {

                ci = (CIMInstance) conEnum.nextElement();
            } else {
                throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
                                              "Zero CIM Instances Returned for ");
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(T4.class, "getPortSCSIController", "Failed: " + cme.getMessage());
            throw cme;
        }

        return ci;
    }

    /**
     * @see T4Interface#getAhsPoolSize()
     */
    public synchronized int getAhsPoolSize()
        throws ConfigMgmtException, FeatureNotSupportedException {

        final String methodName = "getAhsPoolSize";
        Trace.methodBegin(this, methodName);

        if (!isFeatureSupported(3)) {
            String emsg = "Array hot spares are not supported in array firmware version "
                         + getFirmwareVersion();
            Trace.verbose(this, methodName, emsg);
            throw new FeatureNotSupportedException("FEATURE_NOT_SUPPORTED", emsg);
        }

        // One spares manager is created and then shared by the three hot spare methods and by
        // save.
        if (manageArraySpares == null) {
            // Getting the ArraySpares Manager for this instance
            manageArraySpares = new ManageArraySpares();
            manageArraySpares.init(context, this);
        }

        return manageArraySpares.getAhsPoolSize();
    }

    /**
     * @see T4Interface#getMaxAhsPoolSizeAllowed()
     */
    public synchronized int getMaxAhsPoolSizeAllowed()
        throws ConfigMgmtException, FeatureNotSupportedException {

        final String methodName = "getMaxAhsPoolSizeAllowed";
        Trace.methodBegin(this, methodName);

        if (!isFeatureSupported(3)) {
            String emsg = "Array hot spares are not supported in array firmware version "
                         + getFirmwareVersion();
            Trace.verbose(this, methodName, emsg);
            throw new FeatureNotSupportedException("FEATURE_NOT_SUPPORTED", emsg);
        }

        if (manageArraySpares == null) {
            // Getting the ArraySpares Manager for this instance
            manageArraySpares = new ManageArraySpares();
            manageArraySpares.init(context, this);
        }

        return manageArraySpares.getMaxAhsPoolSizeAllowed();
    }

    /**
     * @see T4Interface#isDiskScrubbing()
     */
    public boolean isDiskScrubbing()
            throws ConfigMgmtException, FeatureNotSupportedException {
        
        Trace.methodBegin(this, "isDiskScrubbing");

        if (!isFeatureSupported(1)) {
            String emsg = "Disk scrubbing is not supported for array firmware version "
                           + getFirmwareVersion();
            Trace.verbose(this, "isDiskScrubbing", emsg);
            throw new FeatureNotSupportedException( "FEATURE_NOT_SUPPORTED", emsg);
        }

        // getDiskScrubber may trigger the cluster setting load; a null result, from a skipped
        // load, yields false because equalsIgnoreCase(null) returns false.
        if ("on".equalsIgnoreCase(getDiskScrubber())) {
           return true;
        } else {
           return false;
        }
    }

    /**
     * @see T4Interface#getDiskScrubber()
     */
    public String getDiskScrubber() throws ConfigMgmtException {

        Trace.methodBegin(this, "getDiskScrubbing");
        // Unlike the other setting getters this one is not synchronized. Without feature 1 the
        // mapping has no DiskScrubber entry, so the value stays null after the load.
        if (diskScrubber == null) {
            Trace.verbose(this, "getDiskScrubber", "Loading SystemSetting properties.");
            loadClusterSettingProperties();
        }
        return diskScrubber;
    }

    /**
     * @see T4Interface#getArrayConfigurationType()
     */
    public synchronized int getArrayConfigurationType() throws ConfigMgmtException
    {
        final String methodName = "getArrayConfigurationType";
        Trace.methodBegin(this, methodName);

        // Get the configuration type only if we don't have one already calculated.
        if (arrayConfigurationType == -1) {
            
            // The number of trays is the number of controller trays plus
            // the number of expansion trays.
            int numberOfTrays = numExpansionTrays + numControllerTrays;
            Trace.verbose(this, methodName,
                          "have numberOfTrays: " + numberOfTrays +
                          " and numExpansionTrays: " + numExpansionTrays +
                          " and numControllerTrays: " + numControllerTrays);

            // Example: 2 controller trays and 4 expansion trays make 6 in all, giving type 12; 1
            // controller and 1 expansion make 2, giving type 2. The pairs 1x1, 1x2, 1x3, 2x2, 2x4
            // and 2x6 give 1, 2, 3, 4, 8 and 12; any other pair, including the 0x0 left by reload,
            // throws and nothing is cached.
            if (
                (numControllerTrays == 1)
                &&
                (numberOfTrays == 1)
               ) {
                // Controller only.
                arrayConfigurationType = 1;
            } else if (
                       (numControllerTrays == 1)
                       &&
                       (numberOfTrays == 2)
                      ) {
                arrayConfigurationType = 2;
            } else if (
                       (numControllerTrays == 1)
                       &&
                       (numberOfTrays == 3)
                      ) {
                arrayConfigurationType = 3;
            } else if (
                       (numControllerTrays == 2)
                       &&
                       (numberOfTrays == 2)
                      ) {
                arrayConfigurationType = 4;
            } else if (
                       (numControllerTrays == 2)
                       &&
                       (numberOfTrays == 4)
                      ) {
                arrayConfigurationType = 8;
            } else if (
                       (numControllerTrays == 2)
                       &&
                       (numberOfTrays == 6)
                      ) {
                arrayConfigurationType = 12;
            } else {
                ConfigMgmtException cme = new ConfigMgmtException("UNSUPPORTED_CONFIGURATION_ERROR",
                                                                  "Configuration " + numControllerTrays + "X"
                                                                  + numberOfTrays + " is not supported.");
                Trace.error(this, cme);
                throw cme;
            }
        }

        return arrayConfigurationType;
    }

    /**
     * @see T4Interface#getFirmwareVersion()
     */
    public String getFirmwareVersion() {
        // Holds "-" when setFirmwareVersion got null, otherwise the dotted major.minor.patch
        // string it built; null before the first call.
        return firmwareVersion;
    }

    /**
     * @see T4Interface#isFeatureSupported(int feature)
     */
    public boolean isFeatureSupported(int feature) {

        Trace.methodBegin(this, "isFeatureSupported");
        // Every feature check depends on the numbers parsed by setFirmwareVersion, so before that
        // call all three are 0.
        return ArrayFeatures.isFeatureSupported(feature, major,  minor, patch);
    }

    /************************************************
     * UI calls (read values as above)
     * these should update the local copy, 
     * but we are not going to commit here at all!
     ************************************************/
    public void setDescription(String description) {
        Trace.methodBegin(this, "setDescription");
        // Setters from here on only change local fields; nothing reaches the array until save, and
        // reload resets them to their not-loaded markers.
        this.description = description;
    }

    public void setBlockSize(int blockSize) {
        Trace.methodBegin(this, "setBlockSize");
        // No range check here; block size is only checked when loaded from the array, not when
        // saved.
        this.blockSize = blockSize;
    }

    public void setDiskReconRate(int diskReconRate) {
        Trace.methodBegin(this, "setDiskReconRate");
        this.diskReconRate = diskReconRate;
    }

    /**
     * @throws ConfigMgmtException if the argument is bad.
     */
    public void setReadaheadMode(int readaheadMode) throws ConfigMgmtException {
        Trace.methodBegin(this, "setReadaheadMode");

        // 0 is kept, negatives throw, and any positive value is stored as 2, so both 1 and 7
        // become 2. The second test only ever sees negatives, because 0 is handled by the first.
        if (readaheadMode == 0) {
            this.readaheadMode = readaheadMode;
        } else if (readaheadMode <= 0) {
            final String emsg = "Invalid readaheadMode value passed: " + readaheadMode;
            Trace.verbose(this, "setReadaheadMode", emsg);
            throw new ConfigMgmtException("NO_SUCH_READAHEAD_MODE", emsg);
        } else {
            this.readaheadMode = 2;
        }
    }

    public void setFailoverMode(String failoverMode) {
        Trace.methodBegin(this, "setFailoverMode");
        this.failoverMode = failoverMode;
    }

    public void setCacheMode(String cacheMode) {
        Trace.methodBegin(this, "setCacheMode");
        this.cacheMode = cacheMode;
    }

    public void setConnectivity(int status) {
        // Stored without marking connectivity as loaded, so a later getConnectivity may still ask
        // the manager and replace it.
        this.connectivityStatus = status;
    }

    /************************************************
    * methods to set private properties
    *************************************************/
    public void setClusterName(String clusterName) {
        Trace.methodBegin(this, "setClusterName");
        // Changing the address does not clear the host name already cached by getName.
        this.clusterName = clusterName;
    }

    public void setClusterSerialNum(String clusterSerialNum) {
        Trace.methodBegin(this, "setClusterSerialNum");
        this.clusterSerialNum = clusterSerialNum;
    }
    
    public void setHealthStatus(int healthStatus) {
        Trace.methodBegin(this, "setHealthStatus");
        // A value other than 2 stops cluster setting loads; a value of 1 lets getHealthStatus
        // refine it from StatusDescriptions.
        this.healthStatus = healthStatus;
    }

    public void setCIMInstance(CIMInstance t4CimInstance) {
        Trace.methodBegin(this, "setCIMInstance");
        this.t4CimInstance = t4CimInstance;
        // The cached path is used by power, updateClusterStatus, reloadCluster,
        // getCIMClusterSetting, getCurrentGateway and the fiber channel port; a null instance
        // throws NullPointerException here.
        t4CimObjPath = t4CimInstance.getObjectPath();
    }
    
    public void setClusterMapElementList(Collection mapClusterElementList) {
        Trace.methodBegin(this, "setClusterMapElementList");
        // Must be set before reload or save, which hand it to CIMObjectWrapper for populating and
        // saving the cluster instance.
        this.mapClusterElementList = mapClusterElementList;
    }

    /**
     * load the cluster properties (cluster/'getting information' scenario)
     */
    private synchronized void reloadCluster () throws ConfigMgmtException {

        Trace.methodBegin(this, "reloadCluster");
        
        try {
            CIMInstance newT4CimInstance;

            // simply getting a new t4CimInstance
            Trace.verbose(this, "reloadCluster", "Getting a new Cluster CIMInstance!!");
            // The fresh instance is fetched with the fixed CLUSTER_PROP_LIST and populated into
            // this object before it replaces t4CimInstance, so a failure leaves the old instance
            // in place.
            newT4CimInstance = cimClient.getInstance(t4CimObjPath, false, true, false, Constants.ClusterProperties.CLUSTER_PROP_LIST);

            // populate 'this' object with the new props
            CIMObjectWrapper.populate(this, mapClusterElementList, newT4CimInstance);

            // ...load the replacing t4Cim. with the new props
            t4CimInstance = newT4CimInstance;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "reloadCluster", "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    private void findRaidGroups() throws ConfigMgmtException {
        Trace.methodBegin(this, "findRaidGroups");
        
        // Going to get data from CIMOM, instances and objects, via Manager.
        raidGroups = new ArrayList();

        // let's get RaidGroups from CIMOM with Manager Interface via Factory
        Trace.verbose(this, "findRaidGroups", "Getting RaidGroup Manager via Factory to get RaidGroups!!");
        // Same pattern as getTrays: scope the manager to this array, initialise it, then take its
        // item list, cast to ArrayList so getRaidGroups can clone it.
        ManageRaidGroupsInterface manageRaidGroups = ManageRaidGroupsFactory.getManager();
        manageRaidGroups.setScope(this);
        manageRaidGroups.init(context, null);
        raidGroups = (ArrayList) manageRaidGroups.getItemList();

        if(Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "findRaidGroups", "done getting RaidGroups on T4; "
                        + "number of RaidGroup on T4: " + raidGroups.size());

            for (int j = 0; j < raidGroups.size(); j++) {
                RaidGroup raidGroup = ((RaidGroup) raidGroups.get(j));
                Trace.verbose(this, "findRaidGroups", "RaidGroup " + j + ": \n" + "name: "
                                    + raidGroup.getName() + "\n" + "totalCapacity: "
                                    + raidGroup.getTotalCapacity() + "\nstatus: "
                                    + raidGroup.getStatus() + "\nstate: "
                                    + raidGroup.getState());
                }
        }
    }

    /**
     *    Generates T4 ClusterSetting mappings so that cimObjectWrapper can populate 
     *    the ClusterSetting with this (T4) object
     */
    private void generateT4ClusterSettingMapElements() {
        Trace.methodBegin(this, "generateT4ClusterSettingMapElements");
        
        // creation of ClusterSetting map for the sake of populating/saving ClusterSetting object.
        mapClusterSettingElementList = new ArrayList();
        
        // adding what props we intend to load for CIM ClusterSetting...
        Trace.verbose(this, "generateT4ClusterSettingMapElements", "adding CIM ClusterSetting and T4 prop names mapping to MapElement list!");
        // Each entry pairs a field or accessor name of this object with a property of the setting
        // instance; ReadAheadMode alone goes through MapUint8ToInt.
        mapClusterSettingElementList.add(new MapElement("blockSize", "SegmentSize", false, false));
        mapClusterSettingElementList.add( new MapUint8ToInt("readaheadMode", "ReadAheadMode", false, false));
        mapClusterSettingElementList.add(new MapElement("diskReconRate", "ReconRate", false, false));
        mapClusterSettingElementList.add(new MapElement("cacheMode", "CacheMode", false, false));
        mapClusterSettingElementList.add(new MapElement("failoverMode", "FailoverMode", false, false));
        // The name ondgMode matches the getOndgMode and setOndgMode pair, not the field ondg.
        mapClusterSettingElementList.add(new MapElement("ondgMode", "ONDGMode", false, false));
        // DiskScrubber is mapped only with feature 1, so on other firmware neither a load nor a
        // save touches it. The list is built once, so the feature test uses the firmware numbers
        // present at that time until reload clears the list.
        if (isFeatureSupported(1)) {
            mapClusterSettingElementList.add(new MapElement("diskScrubber", "DiskScrubber", false, false));
        }
    }

    
    /**
     * method to populate all of the ClusterSetting property var. from the ClusterSetting CIM.
     */
    private void loadClusterSettingProperties()
        throws ConfigMgmtException, TooManyCIMInstanceException,
        ZeroCIMInstanceReturnedException {

        Trace.methodBegin(this, "loadClusterSettingProperties");

        // if ClusterSetting data is not loaded and the cluster is healthy, explore and load 'em.
        // Only then is the CIM ClusterSetting object accessed.
        if(!isClusterSettingLoaded && (this.healthStatus == 2)) {
            Trace.verbose(this, "loadClusterSettingProperties", "ClusterSetting has not been loaded yet...load it now!!");
            
            // make sure mapClusterSettingElementList is not null...
            if (mapClusterSettingElementList == null) {
                Trace.verbose(this, "loadClusterSettingProperties", "MapElement list for ClusterSetting is null....get it now!");
                generateT4ClusterSettingMapElements();
            }
            
            // make sure that clusterSettingCim is not null, if so get it
            if (clusterSettingCim == null ) {
                // A TooManyCIMInstanceException or ZeroCIMInstanceReturnedException from here
                // propagates before the loaded flag is set, so the next getter tries again.
                this.getCIMClusterSetting();
            }
            
            // now we can feed the T4 (this) object with the necessary ClusterSetting property values
            Trace.verbose(this, "loadClusterSettingProperties", "calling populate method to load up the " +
                    "T4 (this) object from SystemSetting");
            CIMObjectWrapper.populate(this, mapClusterSettingElementList, clusterSettingCim);

            if (Trace.isTraceEnabled(this)) {
                traceT4Props();
            }

            // setting the ClusterSetting load flag so we don't do this twice
            isClusterSettingLoaded = true;
            // The loaded flag is set before the range checks below, so a value that fails a check
            // is not checked again on later calls until reload.
            Trace.verbose(this, "loadClusterSettingProperties", "done loading ClusterSetting properties into T4");

            // Validate. Throw error if something is wrong.
            if (isBlockSizeOutOfRange()) {
               Trace.verbose(this, "loadT4Property", "Segment size from CIM is Out Of Range: " + blockSize);
               throw new ConfigMgmtException(
                     "CIM_VALUE_OUT_OF_RANGE", "Segment size returned from CIM is out of range.");
            }
            
            // Validate. Throw error if something is wrong.
         	if (readaheadMode < 0) {
            	Trace.verbose(this, "loadT4Property", "Readahead mode from CIM is Out Of Range: " + readaheadMode);
            	throw new ConfigMgmtException(
                    	"CIM_VALUE_OUT_OF_RANGE", "Readahead Mode returned from CIM is out of range.");
         	}

            // Validate. Throw error if something is wrong.
            if (isDiskReconRateOutOfRange()) {
               Trace.verbose(this, "loadT4Property", "Disk Recon Rate from CIM is Out Of Range: " + diskReconRate);
               throw new ConfigMgmtException(
                     "CIM_VALUE_OUT_OF_RANGE", "Disk Recon Rate returned from CIM is out of range.");
            }

            // Validate. Throw error if something is wrong.
            if (isCacheModeOutOfRange()) {
               Trace.verbose(this, "loadT4Property", "Cache Mode from CIM is Out Of Range: " + cacheMode);
               throw new ConfigMgmtException(
                     "CIM_VALUE_OUT_OF_RANGE", "Cache Mode returned from CIM is out of range.");
            }
            
            // Validate. Throw error if something is wrong.
            if (isFailoverModeOutOfRange()) {
               Trace.verbose(this, "loadT4Property", "Failover Mode from CIM is Out Of Range: " + failoverMode);
               throw new ConfigMgmtException(
                     "CIM_VALUE_OUT_OF_RANGE", "Failover mode returned from CIM is out of range.");
            }

        }
    }
    
    /**
     * Builds one multi-line trace message from the current fields without loading anything; save
     * and loadClusterSettingProperties call it only when tracing is enabled.
     */
    private void traceT4Props() {
        // convert T4 properties to readable format
        StringBuffer buf = new StringBuffer("Properties for array");
        buf.append(name);
        buf.append("\n\tBlock size:").append(blockSize);
        buf.append("\n\tRead ahead mode:").append(readaheadMode);
        buf.append("\n\tDisk recon rate:").append(diskReconRate);
        buf.append("\n\tcache mode:").append(cacheMode);
        buf.append("\n\tfailover Mode:").append(failoverMode);
        buf.append("\n\tondg Mode:").append(ondg);
        buf.append("\n\thasConfiguredStorage:").append(hasConfiguredStorage);
        buf.append("\n\tmaxDisksAvailNoRedun ").append(maxDisksAvailNoRedun);
        buf.append("\n\tmaxDisksAvailWithRedun ").append(maxDisksAvailWithRedun);
        buf.append("\n\tnumControllerTrays").append(numControllerTrays);
        buf.append("\n\tnumExpansionTrays").append(numExpansionTrays);
        if (isFeatureSupported(1)) {
            buf.append("\n\tdisk scrubbing:").append(diskScrubber);
        }
        if (isFeatureSupported(3)) {
            try {
                // getAhsPoolSize is called only when the spares manager already exists, so tracing
                // never creates one; its exceptions are swallowed so tracing cannot fail the
                // caller.
                if (manageArraySpares != null) {
                    buf.append("\n\tarray spares:").append(getAhsPoolSize());
                } else {
                    buf.append("\n\tarray spares: not yet loaded");
                } 
            } catch (FeatureNotSupportedException fnse) {
                // do nothing.
            } catch (ConfigMgmtException cme) {
                // do nothing.
            }
        }
        
        Trace.verbose(this,"traceT4Props", buf.toString());
    }
    
    /**
     * Example: 8192 is accepted and returns false, 12288 returns true, and the -1 marker also
     * counts as out of range.
     */
    private boolean isBlockSizeOutOfRange() {
        return
        (blockSize != 4096)
        &&
        (blockSize != 8192)
        &&
        (blockSize != 16384)
        &&
        (blockSize != 32768)
        &&
        (blockSize != 65536);
    }
    
    /**
     * Example: 8 returns false and 4 returns true; only 1, 8 and 16 are accepted.
     */
    private boolean isDiskReconRateOutOfRange() {
        return
        (diskReconRate != 1)
        &&
        (diskReconRate != 8)
        &&
        (diskReconRate != 16);
    }
    /**
     * Matches are exact and case-sensitive, so "Auto" would count as out of range.
     */
    private boolean isCacheModeOutOfRange() {
        return
        (!(cacheMode).equals("auto"))
        &&
        (!(cacheMode).equals("writeBehind"))
        &&
        (!(cacheMode).equals("writeThrough"))
        &&
        (!(cacheMode).equals("disabled"));
    }
    /**
     * Case-sensitive like the cache check; only mpxio, readWrite, none and std are accepted.
     */
    private boolean isFailoverModeOutOfRange() {
        return
          (!failoverMode.equals("mpxio"))
          &&
          (!failoverMode.equals("readWrite"))
          &&
          (!failoverMode.equals("none"))
          &&
          (!failoverMode.equals("std"));
    }
    /**
     *  method to retrieve SystemSetting CIMInstance
     */
    private void getCIMClusterSetting() throws ConfigMgmtException,
            TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {
       
        final String METHOD = "getCIMClusterSetting";

        Trace.methodBegin(this, METHOD);
        
        // if the cluster is not healthy, then don't explore properties
        if (this.healthStatus != 2) {
            // With healthStatus other than 2 this returns quietly, leaving clusterSettingCim as it
            // was.
            Trace.verbose(this, METHOD, "Cluster not OK, so not exploring properties.");
            return;
        }
        
        try {
            // j counts the instances read: the first is kept, and meeting a second stores that
            // second one in clusterSettingCim and then throws TooManyCIMInstanceException.
            int j = 1;
            Trace.verbose(this, METHOD, "going to walk the association to SystemSetting");
            
            // going to do cim association stuff
            Enumeration enumClusterSetting = cimClient.associators(t4CimObjPath, "SunStorEdge_6120SettingForSystem", "SunStorEdge_6120SystemSetting", "Antecedent",  "Dependent", true, true, clusterSettingProplist);

            // retrieve CIM out of enumeration based on Setting/System
            // association 
            while (enumClusterSetting.hasMoreElements()) {
                if (j > 1) {
                    clusterSettingCim = (CIMInstance)enumClusterSetting.nextElement();
                    Trace.verbose(this, METHOD, "Extra SystemSetting: " + clusterSettingCim + "\n with object path: " + clusterSettingCim.getObjectPath());
                    
                    Trace.verbose(this, METHOD, "More than 1 instance of SystemSetting object returned from walking from Chassis to SystemSetting!");
                    throw new TooManyCIMInstanceException(
                                        "TOOMANY_CIM_INSTANCE_RETURNED",
                                        "More than 1 instance of SystemSetting object returned from the " +
                                         "association chain: Cluster to SystemSetting.");
                }
                clusterSettingCim = (CIMInstance) enumClusterSetting.nextElement();
                if(Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, METHOD, "SystemSetting with object path:" + clusterSettingCim.getObjectPath());
                }
                j++;
           }

            // no SystemSetting found
            if (clusterSettingCim == null) {
                // Both callers only call this while clusterSettingCim is null, so null here means
                // the association returned no instance.
                Trace.verbose(this, METHOD, "Zero instance of SystemSetting object exists from walking from Cluster to SystemSetting!");
                throw new ZeroCIMInstanceReturnedException(
                      "ZERO_CIM_INSTANCE_RETURNED",
                      "No SystemSetting object found for this Cluster.");
            }
            
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme.getMessage());
            throw cme;
        }
    }
    
    /**
     * get Fiber Channel Port Controllers for the array
     *        
     */        
    public synchronized FiberChannelPortInterface getFiberChannelPort()
            throws ConfigMgmtException {
        // Created and initialised on the first call with this array's object path and address,
        // then reused until reload clears it.
        if ( null == fiberChannelPort ) {
            fiberChannelPort = 
                new FiberChannelPort(context, t4CimObjPath, clusterName);
            fiberChannelPort.init(context);
        }
        return fiberChannelPort;
    }

    /**
     * Reads the gateway through a RemoteServiceAccessPoint built on the cluster object path;
     * resetLabels calls this before it requests the reset.
     */
    private String getCurrentGateway() throws ConfigMgmtException {

        RemoteServiceAccessPoint ap =
            new RemoteServiceAccessPoint(context,t4CimObjPath);

        return ap.getGateway();
    }

    /**
     * @see T4Interface#setAhsPoolSize(int)
     */
    public void setAhsPoolSize(int ahsPoolSize)
        throws FeatureNotSupportedException, ConfigMgmtException {

        final String methodName = "setAhsPoolSize";
        Trace.methodBegin(this, methodName);

        if (!isFeatureSupported(3)) {
            String emsg = "Array hot spares are not supported in array firmware version "
                + getFirmwareVersion();
            Trace.verbose(this, methodName, emsg);
            throw new FeatureNotSupportedException("FEATURE_NOT_SUPPORTED", emsg);
        }

        if (manageArraySpares == null) {

            // Getting the ArraySpares Manager for this instance
            manageArraySpares = new ManageArraySpares();
            manageArraySpares.init(context, this);
        }

        // save calls manageArraySpares.save whenever the manager exists, and reload drops the
        // manager.
        manageArraySpares.setAhsPoolSize(ahsPoolSize);
    }

    /**
     * @see T4Interface#setDiskScrubbing(boolean)
     */
    public void setDiskScrubbing(boolean diskScrubbing)
        throws FeatureNotSupportedException
    {
        Trace.methodBegin( this, "setDiskScrubbing");

        if (!isFeatureSupported(1)) {
            String emsg = "Disk scrubbing is not supported for array firmware version "
                         + getFirmwareVersion();
            Trace.verbose(this, "setDiskScrubbing", emsg);
            throw new FeatureNotSupportedException( "FEATURE_NOT_SUPPORTED", emsg);
        }
        // Only the local field changes; save writes it back when DiskScrubber is in the setting
        // mapping.
        diskScrubber = (diskScrubbing ? "on" : "off" );
        Trace.verbose(this, "setDiskScrubbing", "diskScrubber set to: " + diskScrubber);
    }

    /**
     * @see T4Interface#setDiskScrubber(String)
     */
    public void setDiskScrubber(String diskScrubber)
    {
        // Unlike setDiskScrubbing, this stores any value, null included, without a feature check.
        this.diskScrubber = diskScrubber;
    }


    /**
     * @see T4Interface#setFirmwareVersion(String)
     */
    public void setFirmwareVersion(String firmwareVersion)
        throws ConfigMgmtException
    {
        final String methodName = "setFirmwareVersion";
        Trace.methodBegin( this, methodName);
        final int MAJOR_LENGTH = 2;
        final int MINOR_LENGTH = 2;
        final int REVISION_LENGTH = 2;

        // Example: "061201" parses as major 6, minor 12 and patch 1 and is stored as "6.12.1", so
        // leading zeros disappear. The first six characters are read two at a time.
        if (firmwareVersion == null) {
            this.firmwareVersion = "-";
            Trace.verbose(this, methodName, "Firmware version not set yet.");
        } else {
            try {
               major = Integer.parseInt(firmwareVersion.substring( 0, MAJOR_LENGTH));
               minor = Integer.parseInt(
                   firmwareVersion.substring(
                       MAJOR_LENGTH,
                       MAJOR_LENGTH + MINOR_LENGTH));
               patch = Integer.parseInt(
                   firmwareVersion.substring(
                       MAJOR_LENGTH + MINOR_LENGTH,
                       MAJOR_LENGTH + MINOR_LENGTH + REVISION_LENGTH));

               if ( Trace.isTraceEnabled(this) ) {
                   Trace.verbose(this, methodName, "M " + major);
                   Trace.verbose(this, methodName, "m " + minor);
                   Trace.verbose(this, methodName, "r " + patch);
               }
            } catch (Exception ex) {
                // A parse failure is traced but not thrown; the dotted string is then built from
                // whatever major, minor and patch hold, which may include values from an earlier
                // call.
                final ConfigMgmtException cme = new ConfigMgmtException(
                    "error.applicationError",
                    "Could not parse firmware version for firmware version: "
                    + firmwareVersion,
                    ex
                    );
                Trace.error(this, cme);
            }
    
            this.firmwareVersion =
                major
                + "."
                + minor
                + "."
                + patch;
        }
    }

    /**
     * @see T4Interface#getQueuedPoolData()
     */
    public synchronized QueuedPoolData getQueuedPoolData()
        throws ConfigMgmtException
    {
        // Created once with this array as its owner and dropped by reload.
        if (m_queuedPoolData == null) {
            m_queuedPoolData = new QueuedPoolData(context, this); 
        }

        return m_queuedPoolData;
    }

    /**
     * @see T4Interface#isDuplicateCandidate
     */
    public boolean isDuplicateCandidate(T4Interface cand)
        throws ConfigMgmtException {
        final String METHOD = "isDuplicateCandidate";
        Trace.methodBegin(this, METHOD);
        List destTrays;
        List srcTrays;

        // This array's trays are read first, even when the candidate is then rejected on name or
        // health. The checks run in order and the first failing one returns false.
        List t = getTrays();
        srcTrays = t;
        if (cand.getClusterName().equals(this.getClusterName())) {
            Trace.verbose(this, METHOD, "Same array is not a candidate: " + cand.getName());
            return false;
        }

        if (cand.getHealthStatus() != 2) {
            Trace.verbose(this, METHOD, "Skipping unhealthy array: " + cand.getName());
            return false;
        }

        // Each array judges features 3 and 4 from its own firmware numbers, and the two must agree
        // on both.
        if ((this.isFeatureSupported(3) != 
                                    cand.isFeatureSupported(3))
             || this.isFeatureSupported(4) != 
                                    cand.isFeatureSupported(4)) {
            Trace.verbose(this, METHOD, "Skipping array with different firmware version: " + cand.getName());
            return false;
        }

        t = cand.getTrays();
        destTrays = t;
        if (destTrays.size() != srcTrays.size()) {
            Trace.verbose(this, METHOD, "Different number of trays: " + cand.getName());
            return false;
        }

        for (int j = 0; j < srcTrays.size(); j++) {
            final TrayInterface sTray = (TrayInterface) srcTrays.get(j);
            final TrayInterface dTray = (TrayInterface) destTrays.get(j);
            // Trays are compared position by position, so the same set of trays in another order
            // fails.
            if (sTray.getTrayType() != dTray.getTrayType()) {
                Trace.verbose(this, METHOD, "Different types of trays: " + cand.getName());
                return false;
            }
            if (!sTray.areDisksCompatible( dTray)) {
                Trace.verbose(this, METHOD, "Incompatible disks: " + cand.getName());
                return false;
            }
        }

        return true;
    }

    /**
     * @see T4Interface#getMaxDisksAvailWithRedun
     */
     public int getMaxDisksAvailWithRedun() {
         return maxDisksAvailWithRedun;
     }

     public void setMaxDisksAvailWithRedun(int x) {
         maxDisksAvailWithRedun = x;
     }

    /**
     * @see T4Interface#getMaxDisksAvailNoRedun
     */
     public int getMaxDisksAvailNoRedun() {
         return maxDisksAvailNoRedun;
     }

     public void setMaxDisksAvailNoRedun(int x) {
         maxDisksAvailNoRedun = x;
     }

    /**
     * @see T4Interface#hasConfiguredStorage
     */
     public boolean hasConfiguredStorage() {
         return hasConfiguredStorage;
     }

    /**
     * @see T4Interface#setEnabledState
     */
     public void setEnabledState(int newState) {
         enabledState = newState;
         // Example: 2 marks the array as having configured storage, while 0 or 3 clears it.
         // hasConfiguredStorage starts true and reads true until a state other than 2 arrives.
         if (newState == 2) {
             hasConfiguredStorage = true;
         } else {
             hasConfiguredStorage = false;
         }
     }

    /**
     * @see T4Interface#getEnabledState
     */
     public int getEnabledState() {
         return enabledState;
     }

     public void setNumControllerTrays(int newVal) {
         Trace.verbose(this, "setNumControllerTrays",
            "called with val: " + newVal);
         // Changing the count does not clear a cached arrayConfigurationType; only reload does.
         numControllerTrays = newVal;
     }
     public int getNumControllerTrays() {
         return numControllerTrays;
     }
     public void setNumExpansionTrays(int newVal) {
         Trace.verbose(this, "setNumExpansionTrays",
            "called with val: " + newVal);
         numExpansionTrays = newVal;
     }
     public int getNumExpansionTrays() {
         return numExpansionTrays;
     }
} // end of class
