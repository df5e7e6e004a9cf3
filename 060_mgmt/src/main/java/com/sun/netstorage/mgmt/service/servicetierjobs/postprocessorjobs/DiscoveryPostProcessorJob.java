package com.sun.netstorage.mgmt.service.servicetierjobs.postprocessorjobs;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Discovered;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveredFrom;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryData;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageArray;
import com.sun.netstorage.mgmt.service.servicetierjobs.SingletonJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

/**
 * This class analyzes the discovered arrays and performs so called "incidental
 * discovery"
 */
public class DiscoveryPostProcessorJob extends SingletonJob {
    /**
     * tagging job id
     */
    public static final String JOBID = "DiscoveryPostProcessorJob";

    /**
     * the ESM name for the Object Manager associated with this job
     */
    private String m_ESMomName = null;
    /**
     * the identity for the Object Manager associated with this job (currently
     * it's the same the ESMObjectManager's name property)
     */
    private String m_ESMIdentity = null;
    /**
     * the Id associated with the configured management scan
     */
    private String m_ConfiguredScanId = null;
    /**
     * the sequence number for this job
     */
    private Long m_SeqNumber = null;
    /**
     * the Job Id
     */
    private String m_JobId = null;
    /**
     * the directory where we place report files for partial failures
     */
    private String m_failedReportDir = null;
    /**
     * the name of the discovery report file
     */
    private String m_reportFileName = null;
    /**
     * the time that this Job was started
     */
    private Long m_startTime = null;
    /**
     * ESMTracer configuration.
     */
    private static String strTracer = "com.sun.netstorage.mgmt.service."
            + "servicetierjobs.postprocessorjob.DiscoveryPostProcessorJob";
    private static ESMTracer tracer = new ESMTracer(strTracer);

    private com.sun.netstorage.mgmt.data.databean.Delphi m_delphi = null;

    /**
     * @param jobID the job ID
     * @param jobName the job name
     * @param priority A priority parameter that the caller can use to assert a
     *            weak influence on the default scheduling
     * @param newJobService The monitored jobs service
     * @param params array of parameters which are jobIDs of subjobs.
     * @param username The user name by which this job is being submitted.
     * @param schedule Schedule string in cron format.
     * @param options Job options
     *
     * @throws ESMException if the job cannot be created
     */
    public DiscoveryPostProcessorJob(
        String jobID,
        String jobName,
        int priority,
        MiddleTierJobService newJobService,
        String[] params,
        String username,
        String schedule,
        Map options
    )
    throws ESMException {
        super(
            jobID,
            jobName,
            priority,
            newJobService,
            params,
            username,
            schedule,
            options);

        tracer.infoESM(getClass(),
            "Entering DiscoveryPostProcessorJob");
    }

    /**
     * main routine for executing this Job
     *
     * @return this ESMResult object, telling status of execution
     * @throws ESMException if the post processing fails
     */
    @Override
    protected ESMResult execute()
    throws ESMException {

        tracer.entering(this);

        // Incidental discovery runs before this connection is opened and commits or rolls back on
        // its own Delphi instance, so the arrays it creates are already stored when hookerUpper
        // runs.
        Delphi delphi = new Delphi();

        try {
            tracer.fineESM(getClass(), "Performing discovery post "
                + "processing");

            DoIncidentalDiscovery();

            delphi.connectToDatabase();

            // hook up the siblings and/or children for this
            // RM instance
            delphi.hookerUpper();

            delphi.commitTransaction();

        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException ee) {
                tracer.severeESM(this, "rollback failed", ee);
            }
            throw e;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException ee) {
                tracer.severeESM(this, "disconnect failed", ee);
            }
        }

        tracer.fineESM(getClass(), "Discovery post processing complete");

        return ESMResult.SUCCESS;

    }

    /**
     * Analyze the discovered disks and determine what kind of arrays they are
     * attached to.
     *
     * @throws ESMException if there's an error in finding instances
     */
    protected void DoIncidentalDiscovery() throws ESMException {

        Delphi delphi = new Delphi();
        try {

            tracer.fineESM(getClass(), "Performing Incidental Discovery");

            delphi.connectToDatabase();

            // get discovered disk drives that should have array backed LUNs
            RM_DiskDrive targetDrive = new RM_DiskDrive(delphi);

            // use the target disk drives to determine which arrays are
            // likely
            // to explain them
            // the map returned from AnalyzeDrivesForArrays() is indexed
            // by device ID. For example:
            // key = 123123213123bddddddddddddddddddddd
            // value = "StorEdge 3510"
            // And will only contain those drives of interest
            HashMap driveToArrayMap = targetDrive.AnalyzeDrivesForArrays();

            ArrayList keys = new ArrayList(driveToArrayMap.keySet());
            ListIterator iter = keys.listIterator();
            while (iter.hasNext()) {

                // deviceID, for example 12321321312ABCDABCDABCDABCDABCDABCD
                String disk = (String) iter.next();
                // array type, e.g. "SESS01" or "T300"
                String arrayType = (String) driveToArrayMap.get(disk);
                String arrayModel = null;
                // doing this as safety if the target drive abstraction changes
                // but this map doesn't
                if (arrayType != null
                    && mMapArraysToID.containsKey(arrayType.trim())) {
                    arrayType = arrayType.trim();
                    // logic to get the discriminator from the disk drive
                    String arrayMember = parseDiskNameForArrayRef(targetDrive,
                        disk);
                    // if we can't parse, then we need to assume some kind of
                    // failure
                    if (arrayMember == null) {
                        // setLocationStatus to 2 means that we can't place the
                        // drive
                        targetDrive.setName(disk);
                        // Only the first row is used; this assumes the name set just above matches
                        // at least one drive, otherwise the index throws.
                        RM_DiskDrive theDrive =
                                (RM_DiskDrive) targetDrive
                                        .getMultipleInstances()[0];
                        // Location status 2 marks a drive that cannot be placed; any drive parsed
                        // without a reference is marked so and skipped.
                        theDrive.setLocationStatus(new Short((short) 2));
                        theDrive.updateInstance();
                        continue;
                    }
                    // T300: a leading "6" in the reference becomes "5"
                    if (arrayType.compareTo("T300") == 0) {
                        // Example: T300 reference "6abc..." becomes "5abc..."; the model is set to
                        // "T3" only when the rewrite happened, else the raw type is used as the
                        // model.
                        if (arrayMember.startsWith("6")) {
                            arrayMember =
                                    new StringBuffer().append("5").append(
                                        arrayMember.substring(1)).toString();
                            arrayModel = "T3";
                        }
                    } else if (arrayType.compareTo("SESS01") == 0) {
                        // SESS01: a leading "29" in the reference becomes "2A"
                        if (arrayMember.startsWith("29")) {
                            // Example: SESS01 reference "29ff..." becomes "2Aff..."; the model
                            // "69x0" is only set when the prefix matched.
                            arrayMember =
                                    new StringBuffer().append("2A").append(
                                        arrayMember.substring(2)).toString();
                            arrayModel = "69x0";
                        }
                    } else if (arrayType.compareTo("StorEdge 3510") == 0) {
                        arrayModel = "3510";
                    }

                    // The UID is the mapped prefix plus the reference, e.g.
                    // "1~storagearray~SUN~T300~wwn~" followed by "5abc...", so two drives on the
                    // same array give the same UID.
                    String arrayUID =
                            new StringBuffer().append(
                                (String) mMapArraysToID.get(arrayType)).append(
                                arrayMember).toString();
                    // Both maps must hold the same keys; a type present in mMapArraysToID but
                    // absent here would give a null class name.
                    String arrayName = (String) mMapArraysToClass.get(arrayType);

                    // this needs to be included in the management app logic
                    // i.e. array type implies managability
                    RM_StorageArray newArray =
                            (RM_StorageArray) BaseDataBean.createDataBean(
                                arrayName, delphi);
                    newArray.setName(arrayUID);
                    // An array with this UID already exists, so no duplicate is created and the
                    // drive is just marked as status 2.
                    if (newArray.instanceExists()) {
                        newArray = null;
                        targetDrive.setName(disk);
                        RM_DiskDrive theDrive =
                                (RM_DiskDrive) targetDrive
                                        .getMultipleInstances()[0];
                        theDrive.setLocationStatus(new Short((short) 2));
                        theDrive.updateInstance();
                        continue;
                    }
                    newArray.setElementName(arrayMember);
                    newArray.setCreationClassName(arrayName);
                    if (arrayModel != null) {
                        newArray.setArrayModel(arrayModel);
                    } else {
                        newArray.setArrayModel(arrayType);
                    }

                    newArray.setArrayVendor("Sun");
                    newArray.setUniqueIdentifier(arrayMember);
                    newArray.setUpdateTime(new Date());
                    // The array must be stored before the associations below refer to it.
                    newArray.updateInstance();

                    // create and tie a discovery data record
                    // get the DiscoveryData Databean
                    RM_DiscoveryData rmDiscoveryDataNew =
                            (RM_DiscoveryData) BaseDataBean.createDataBean(
                                "StorEdge_RM_DiscoveryData", delphi);
                    // The discovery data record is keyed by the same UID as the array, tying the
                    // two together.
                    rmDiscoveryDataNew.setESMId(arrayUID);

                    // set the DataSource
                    rmDiscoveryDataNew
                            .setDiscoveryMethod(new Short((short) 12));
                    rmDiscoveryDataNew.updateInstance();

                    // Make the foundational association
                    RM_Discovered rmDiscovered =
                            (RM_Discovered) BaseDataBean.createDataBean(
                                "StorEdge_RM_Discovered", delphi);
                    rmDiscovered.setAntecedent(newArray);
                    rmDiscovered.setDependent(rmDiscoveryDataNew);
                    rmDiscovered.updateInstance();

                    // make discovered from associations
                    // for now we will turn off these states
                    targetDrive.setName(disk);
                    RM_DiskDrive theDrive =
                            (RM_DiskDrive) targetDrive.getMultipleInstances()[0];
                    // Every host that sees this drive gets a DiscoveredFrom link to the new array;
                    // an empty result just creates no links.
                    com.sun.netstorage.mgmt.data.databean.cim.System[] hosts =
                            theDrive.getInstancesBySystemDevice(null);
                    for (int h = 0; h < hosts.length; h++) {
                        com.sun.netstorage.mgmt.data.databean.cim.System host = hosts[h];
                        RM_DiscoveredFrom ef =
                                (RM_DiscoveredFrom) BaseDataBean
                                        .createDataBean(
                                            "StorEdge_RM_DiscoveredFrom", delphi);
                        ef.setAntecedent(host);
                        ef.setDependent(newArray);
                        ef.updateInstance();
                    }
                    // Even a drive that led to a new array ends with location status 2.
                    theDrive.setLocationStatus(new Short((short) 2));
                    theDrive.updateInstance();
                } else {
                    // don't know what to do with it
                    // setLocationStatus to 2 means that we can't place the
                    // drive
                    targetDrive.setName(disk);
                    RM_DiskDrive theDrive =
                            (RM_DiskDrive) targetDrive.getMultipleInstances()[0];
                    theDrive.setLocationStatus(new Short((short) 2));
                    theDrive.updateInstance();
                }

            }
            // All arrays, records, links and drive updates of the loop commit together; any
            // ESMException rolls back the whole batch.
            delphi.commitTransaction();

        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException ee) {
                tracer.severeESM(this, "rollback failed", ee);
            }
            // The original exception is rethrown after rollback; a rollback failure is only logged
            // so it cannot hide the cause.
            throw e;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException ee) {
                tracer.severeESM(this, "disconnect failed", ee);
            }
        }

        tracer.infoESM(this, "Incidental Discovery complete");
    }

    /**
     * gets the array discriminator from the disk drive deviceID
     *
     * @param targetDrive RM_DiskDrive that contains the deviceID
     * @param deviceID for example: 'a1232131312abdABCDABCDABCDABCDABCD'
     *
     * @return String the discriminator
     * @throws DelphiException if there's an error accepting transaction
     */
    protected String parseDiskNameForArrayRef(RM_DiskDrive targetDrive,
                                              String deviceID)
            throws DelphiException {
        String arrayRef = null;

        // look for the string that identifies an array-based LUN
        String VPD83D3Key = "~VPD83D3~";

        // similarly, key on some other array based LUN string
        String esmEnclosureKey = "~ESM_ENCLOSUREID:";
        String esmLunKey = ":ESM_LUNID:";

        // all esmEnclosureID's, when they exist are alphaNum:
        String upperDeviceID = deviceID.toUpperCase();
        // Keys are matched on the upper-cased ID, so they must be written in upper case; the
        // returned reference is upper case as well.
        int esmEnclosureKeyIndex = upperDeviceID.indexOf(esmEnclosureKey);
        // enclosure ID exists
        if (esmEnclosureKeyIndex != -1) {
            tracer.fineESM(getClass(),
                "Found ESMENCLOSUREID in disk ID: " + deviceID);
            // The LUN key is searched only after the enclosure key, so the text between them is
            // the enclosure ID. If the LUN key is missing, null is returned without trying the
            // VPD83D3 form.
            int esmLunIDIndex =
                    upperDeviceID.indexOf(esmLunKey, esmEnclosureKeyIndex);
            // get the lun
            if (esmLunIDIndex != -1) {
                arrayRef =
                        upperDeviceID.substring(esmEnclosureKeyIndex
                                + esmEnclosureKey.length(), esmLunIDIndex);
            }
            return arrayRef;
        }

        // we didn't find the ESMenclosureID, look for the VPD83D3 key
        // device IDs look like this: '~VPD83D3~1f200019aaf00010'
        // and contain the array lun ID (16-hex lun ID)
        int VPD83D3Index = upperDeviceID.indexOf(VPD83D3Key);
        // VPD83D3 exists
        if (VPD83D3Index != -1) {
            tracer.fineESM(getClass(), "Found VPD83D3 in disk ID: " + deviceID);
            int start = VPD83D3Index + VPD83D3Key.length();
            // The check uses the original ID's length, which matches the upper-cased one for the
            // characters seen here. Fewer than 16 characters after the key give null.
            if (deviceID.length() - start >= 16) {
                // Example: '~VPD83D3~1f200019aaf00010' gives "1F200019AAF00010".
                arrayRef = upperDeviceID.substring(start, start + 16);
            }
            // just return the substring
            return arrayRef;
        }

        // this is another array type, be pessimistic for now
        tracer.fineESM(getClass(), "Found other in disk ID: " + deviceID);
        // this better not be another 3510 or T300 - those need to have one of
        // the above strings.
        String devAlias = null;
        // Aliases are checked in the case they are given, unlike the upper-cased device ID above.
        // The first alias holding either key is parsed recursively instead.
        for (Iterator iter = targetDrive.getAliases(deviceID).iterator(); iter.hasNext();) {
            devAlias = (String) iter.next();
            if (devAlias.indexOf(VPD83D3Key) != -1
                || devAlias.indexOf(esmEnclosureKey) != -1) {
                return parseDiskNameForArrayRef(targetDrive, devAlias);
            }

            // if we get here, it's something else, we don't handle these emc
            // disks yet
            arrayRef = null;
            // Aliases without a key are removed through the iterator, which changes the collection
            // returned by getAliases.
            iter.remove();
        }
        // this disk is some kind of array that we may not be interested in,
        // like an EMC disk
        return arrayRef;
    }

    /**
     * maps and array identifier to the UID convention the ESM attempts to
     * establish for unmanaged arrays
     */
    private static HashMap mMapArraysToID;
    static {
        // Keys are the array types returned by AnalyzeDrivesForArrays. The values are UID prefixes
        // that end with "wwn~" so the array reference can be appended.
        mMapArraysToID = new HashMap(4);
        mMapArraysToID.put("StorEdge 3510",
            "1~storagearray~SUN~StorEdge 3510~wwn~");
        mMapArraysToID.put("T300",
            "1~storagearray~SUN~T300~wwn~");
        mMapArraysToID.put("SESS01",
            "1~storagearray~SUN~SESS01~wwn~");
    }

    /**
     * maps an array identifier to the data bean class name used for the
     * array
     */
    private static HashMap mMapArraysToClass;
    static {
        // Each class name is passed to createDataBean, and the result is cast to RM_StorageArray.
        mMapArraysToClass = new HashMap(4);
        mMapArraysToClass.put("StorEdge 3510",
            "StorEdge_RM_3500Array");
        mMapArraysToClass.put("T300",
            "StorEdge_RM_T3Array");
        mMapArraysToClass.put("SESS01",
            "StorEdge_RM_6900Array");
    }

}
