package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

public class ModifySunStorEdge_DSPStorageConfigurationService
    extends ModifyModule
{
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String DSP_SETTING_CLASS = "SunStorEdge_DSPStorageSettingWithHints";

    private static String REMOTE_SYNC_CLASS = "SunStorEdge_DSPRemoteStorageSynchronized";

    // MembersOfCollection association and ReplicationGroup class
    private static String MEMBER_OF_COLLECTION_CLASS = "SunStorEdge_DSPMemberOfCollection";
    private static String REPLICATION_GROUP_CLASS = "SunStorEdge_DSPReplicationGroup";

    private static String MEMBER = "Member";
    private static String COLLECTION = "Collection";

    private static String ELEMENT_SETTING_VOLUME = "ManagedElement";
    private static String ELEMENT_SETTING_SETTING = "SettingData";

    private static final Integer
      VOL_CR_RET_NO_ERR = new Integer(0);

    /** Builds request parameters for creating a snapshot. */
    private void buildSnapshotCreateParms(CIMArgument[] cimParms,
                                          Vector nvPairs,
                                          Vector snapParams,
                                          CIMObjectPath targetPoolPath,
                                          Vector diskStrings,
					  String compVolWwnName)
        throws CIMException {
        String METHOD = "buildSnapshotCreateParms";
	Trace.methodBegin(this, METHOD);

        String volWwnName = new String();
        String snapName = new String();
        String desc = new String();
        String size = new String();
        String consider = new String();
        int snapPolicy = 0;
        String[] policyString = {
            new String("allow"),
            new String("block")};

        UnsignedInt16 writeActObj = new UnsignedInt16(0);
        UnsignedInt16 snapCntObj = new UnsignedInt16(0);
        CIMObjectPath volPath = new CIMObjectPath();
        String postPolicy = new String("");

        for (int i=0; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();

            if (parmName.equals("Description")) {
                desc = DspUtil.unquote(cimParms[i].getValue().toString());
            }

            if (parmName.equals("ElementName")) {
                snapName = DspUtil.unquote(cimParms[i].getValue().toString());
            }

            if (parmName.equals("SourceElement")) {
                volPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                CIMInstance vol = RequestBroker.getInstance().findInstance(volPath);
                volWwnName = DspUtil.unquote((
                        (String)vol.getProperty("DeviceID").
                        getValue().getValue()));
            }

            if (parmName.equals("TargetSettingGoal")) {
                CIMObjectPath goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                CIMInstance goal = RequestBroker.getInstance().findInstance(goalPath);
                UnsignedInt16 snapObj =
                    (UnsignedInt16)goal.getProperty("SnapshotPoolPercent").getValue().getValue();
                int snapPercent = snapObj.intValue();

                // A percent of 0 sends an empty Size, so no pool size is requested. Any other
                // value is sent as its decimal text, e.g. 15 becomes "15".
                if ( snapPercent == 0 ) {
                    size = new String("");
                } else {
                    size = new String((new Integer(snapPercent)).toString());
                }

                snapCntObj = (UnsignedInt16)goal.getProperty("SnapshotCount").
                    getValue().getValue();
                writeActObj = (UnsignedInt16)goal.getProperty("WriteActivity").
                    getValue().getValue();

                UnsignedInt16 snapPolObj =
                    (UnsignedInt16)goal.getProperty("SnapshotPolicy").getValue().getValue();
                snapPolicy = snapPolObj.intValue();

                // The goal instance is deleted once its values are copied out, so each
                // TargetSettingGoal is used only once. A second request naming the same goal would
                // fail in findInstance.
                RequestBroker.getInstance().deleteInstance(goalPath);
            }

        if ( cimParms[i].getName().toString().equals("CopyType") ) {
                // Ignored
        }

        } // for parms

        consider = getDisksInPool( targetPoolPath, diskStrings );
        // snapPolicy comes straight from the goal's SnapshotPolicy; 0 selects "allow", 1 selects
        // "block", and any other value throws ArrayIndexOutOfBoundsException. With no
        // TargetSettingGoal argument it stays 0, so "allow".
        postPolicy = policyString[snapPolicy];

        // check if a non-default snap pool percent has already been set
        CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
        CIMObjectPath settings[] = RequestBroker.getInstance().associatorNames(
            settingAssocPath, volPath, DSP_SETTING_CLASS, ELEMENT_SETTING_VOLUME,
            ELEMENT_SETTING_SETTING);
        // An existing non-zero SnapshotPoolPercent on the source volume overrides the goal. Size
        // then takes the stored percent, and the disk list and post policy are blanked. For
        // example, a goal of 20 with a stored 35 sends Size=35. Only settings[0] is read, so an
        // empty array would throw here.
        if (settings != null) {
            CIMInstance volSetInst = RequestBroker.getInstance().
                findInstance( settings[0] );
            UnsignedInt16 snapObj = (UnsignedInt16)volSetInst.getProperty("SnapshotPoolPercent").
                getValue().getValue();
            int snapPercent = snapObj.intValue();
            if ( snapPercent != 0 ) {
                Trace.info( this, METHOD, " Snap pool size goal % ignored. Using existing pool percent " +
                snapPercent + "%."
                );
                size = (new Integer(snapPercent)).toString();
                consider = new String("");
                postPolicy = new String("");
            }
        }

	// The order volPath, count, write activity is positional; callers read snapParams back by
	// index.
	snapParams.add(volPath);
	snapParams.add(snapCntObj);
	snapParams.add(writeActObj);
    // A supplied compVolWwnName takes priority over the source volume's DeviceID for the volume
    // the request targets.
    if (compVolWwnName != null) {
        nvPairs.add(new String("samVolume_SetByWwn="+compVolWwnName));
    } else {
        nvPairs.add(new String("samVolume_SetByWwn="+volWwnName));
    }
	nvPairs.add(new String("Name="+snapName));
	nvPairs.add(new String("Desc="+desc));
	nvPairs.add(new String("Size="+size));

    }

    /** Parses the results from the snapshot creation command. */
    private void parseSnapshotCreateResults(InvokeRequest request,
                                            DspResults results,
                                            CIMObjectPath volPath,
                                            UnsignedInt16 snapCntObj,
                                            UnsignedInt16 writeActObj,
                                            NewSnapshotListener newSnapListener,
                                            Object lock) {
        String METHOD = "parseSnapshotCreateResults";
	Trace.methodBegin(this, METHOD);

        // On success, the call waits on lock for up to 300000 ms, which is five minutes, for the
        // new-snapshot notification, unless the listener already reports it is done. A timeout or
        // interrupt still falls through to report success.
        if (results.requestSucceeded()) {
            // Wait for the new snapshot notification, up to five minutes

            synchronized (lock) {
                try {
                    if (!newSnapListener.isNotifyDone()) {
                        // wait() is called on this object while synchronized on lock. It only
                        // holds the right monitor when the caller passes this as lock; otherwise
                        // IllegalMonitorStateException is thrown, caught, traced, and no wait
                        // happens.
                        wait(300000L);
                    }
                } catch (Exception e) {
                    Trace.info(this, METHOD, "wait() threw exception");
                }
            }
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
                                            new CIMDataType(5)));

            try {
                // Reserve settings are stored only when a snapshot count was given. A failure to
                // store them is only traced, and the success result set above stands.
                if (snapCntObj.intValue() != 0) {
                    persistSnapSettings(volPath, snapCntObj, writeActObj);
                }
            } catch (CIMException ce) {
                Trace.error(this, METHOD,
                    "Unable to persist snapshot reserve settings: "+ce);
            }
        } else {
            // The DSP return code is mapped to a CIM return value; data type 5 is the same type
            // used for the success value.
            request.setResults(
                new CIMValue(
                    new Integer(
                        DspUtil.mapDSPReturnCode(results.getReturnCode())),
                    new CIMDataType(5)));
         }
    }

    /** Builds request parameters for modifying synchronization. */
    private void buildModifySynchronizationParms(CIMArgument[] cimParms,
                                               StringBuffer requestPageNameBuff,
                                               StringBuffer wwnBuff,
                                               StringBuffer wwnBuffRemote,
                                               StringBuffer volNameBuff,
                                               StringBuffer logMsgBuff,
                                               Vector objPaths,
                                               Vector affectedElements,
                                               Vector nvPairs)
        throws CIMException, DSPException {
        String METHOD = "buildModifySynchronizationParms";
	Trace.methodBegin(this, METHOD);

        int operationType = -1;
        CIMInstance assoc = null;
        boolean remoteSync = false;

	String localWwnName = null;
        String localVolName = null;
        String remWwn = null;
        BigInteger volSize = BigInteger.ZERO;
        int setIndex = 0;
        CIMInstance repSetParams = null;
        String groupWwn = null;
        String groupName = null;
        CIMObjectPath logPath = null;
        CIMObjectPath queuePath = null;
        Boolean autoSync = null;

        /* Loop through the command Parms one time and retrieve the
         * information required for the sync
         */
        for (int i=0; i < cimParms.length; i++) {

            String parmName = cimParms[i].getName().toString();

            if ( parmName.equals("Operation") ) {
                operationType = Integer.parseInt(
                    cimParms[i].getValue().toString());
            }

            if ( parmName.equals("Synchronization") ) {
                CIMObjectPath assocPath =
                    (CIMObjectPath)cimParms[i].getValue().getValue();
		assoc = RequestBroker.getInstance().findInstance(assocPath);
                if (assocPath.getObjectName().equals(REMOTE_SYNC_CLASS)) {
                    remoteSync = true;
                }
                // The association path always goes in slot 0. If Synchronization appears twice,
                // the later one wins and the earlier path shifts to slot 1.
                objPaths.add(0,assocPath);
            }
        } // for parms

        // This check guards every use of assoc below, including the local PIT cases.
        if ( assoc == null) {
            Trace.error(this, METHOD, " No StorageSynchronized relation "+
            "specified for PIT or Remote Replica");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription(" No StorageSynchronized relation specified "+
                "for PIT or Remote Replica");
            throw tmpe;
        }

        /* The association is to a remote replica.  We need to collect
         * information about the local system as well as information about
         * the remote so that we can provide all of the right information
         * in case we have to create the remote replica.
         */
        if ( remoteSync ) {

            CIMObjectPath localVolPath =
                (CIMObjectPath)assoc.getProperty("SystemElement").getValue().getValue();
            objPaths.add(1,localVolPath);
            CIMInstance localVol = RequestBroker.getInstance().findInstance(localVolPath);
            localWwnName = DspUtil.unquote((
                (String)localVol.getProperty("DeviceID").getValue().getValue()));
            localVolName = DspUtil.unquote((
                (String)localVol.getProperty("ElementName").getValue().getValue()));
            volNameBuff.append( localVolName );

            UnsignedInt64 volNumBlocks = (UnsignedInt64)localVol.
                    getProperty("NumberOfBlocks").getValue().getValue();
            UnsignedInt64 volBlkSize = (UnsignedInt64)localVol.
                    getProperty("BlockSize").getValue().getValue();
            // The byte size is blocks times block size, computed in BigInteger so it cannot
            // overflow. For example, 2097152 blocks of 512 bytes gives 1073741824.
            volSize = volNumBlocks.bigIntValue().
                multiply(volBlkSize.bigIntValue());

            CIMObjectPath replSetPath = (CIMObjectPath)assoc.
                getProperty("SyncedElement").getValue().getValue();
            objPaths.add(2,replSetPath);

            CIMInstance repSet = RequestBroker.getInstance().findInstance(replSetPath);
            setIndex = ((UnsignedInt16)repSet.getProperty("SetIndex").
                getValue().getValue()).intValue();
            CIMValue groupVal = repSet.getProperty("GroupWWN").getValue();
            groupWwn = (String)groupVal.getValue();
            // A group name is looked up only when GroupWWN is set. Only the first associated group
            // is used, and a null Name leaves groupName null.
            if ( groupWwn != null ) {
                CIMInstance[] groupInstArray = RequestBroker.getInstance().associators(
                    new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS), replSetPath,
                    REPLICATION_GROUP_CLASS,
                    MEMBER, COLLECTION, false, true, null);
                CIMInstance groupInst = groupInstArray[0];
                CIMValue groupNameVal = groupInst.getProperty("Name").getValue();
                if ( groupNameVal != null ) {
                    groupName = (String)groupNameVal.getValue();
                }
            }
            repSetParams =
                ModifySunStorEdge_DSPReplicationParameters.getReplicationParameters(
                replSetPath, true);
            logPath = getReplSetLogPath( replSetPath );
            queuePath = getReplSetQueuePath( repSetParams.getObjectPath() );

            // Remote Replica names have index appended as well
            volNameBuff.append("/" + setIndex);
            remWwn = DspUtil.unquote((
                (String)repSet.getProperty("DeviceID").getValue().getValue()));

            // DSP utility uses the first wwn for remote sync as the local and
            // the second WWn as the remote
            wwnBuff.append( localWwnName );
            wwnBuffRemote.append( remWwn );

            // The first name/value parameter should always be the name of
            // the local volume
            nvPairs.add(new String("Name="+localVolName));

            // The second name/value parameter should always be the index
            // of the replication set
            nvPairs.add(new String("Index="+setIndex));
       }

        /* Based on the operation type, determine the remaining information
         * required for the sync.
         */
        switch (operationType) {

        case 2: // detach
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Detach" );
                requestPageNameBuff.append("RRDelete.htm");
                logMsgBuff.append("DSP_REPSET_DETACH");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

  case 10: // synchronize
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Sync" );
                requestPageNameBuff.append("RRAttchM.htm");
                logMsgBuff.append("DSP_REPSET_TOSYNC");

		// autoSync is never assigned in this method, so it is always passed as null. The last
		// argument is 3 for synchronous and 2 for asynchronous attach.
		buildAttachRemoteReplicaParms(localVolName, localWwnName,
		    volSize, remWwn, groupWwn, groupName, setIndex, repSetParams,
		    logPath, queuePath, nvPairs, autoSync, true, false,
		    false, 3);
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe =
		    new DSPException("CIM_ERR_FAILED",
					4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

        case 11: // asynchronize
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Async" );
                requestPageNameBuff.append("RRAttchM.htm");
                logMsgBuff.append("DSP_REPSET_TOASYNC");

		buildAttachRemoteReplicaParms(localVolName, localWwnName,
		    volSize, remWwn, groupWwn, groupName, setIndex, repSetParams,
		    logPath, queuePath, nvPairs, autoSync, true, false,
		    false, 2);
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

        case 32771: // full synchronize
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Full Sync" );
                requestPageNameBuff.append("RRResync.htm");
                nvPairs.add(new String("FullSync=true"));
                logMsgBuff.append("DSP_REPSET_SYNCFULL");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

         case 32768: // scoreboard
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Scoreboard" );
                requestPageNameBuff.append("RRScrbrd.htm");
                nvPairs.add(new String("FastStart=false"));
                logMsgBuff.append("DSP_REPSET_SCRBRD");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

        case 32770: // scoreboard fast start
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Scoreboard fast start" );
                requestPageNameBuff.append("RRScrbrd.htm");
                nvPairs.add(new String("FastStart=true"));
                logMsgBuff.append("DSP_REPSET_FASTSTART");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

        case 4: // resynchronize
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Resilver" );
                requestPageNameBuff.append("RRResync.htm");
                nvPairs.add(new String("FullSync=false"));
                logMsgBuff.append("DSP_REPSET_RESYNC");
            } else {
                Trace.info( this, METHOD, " PIT re-snap" );
                requestPageNameBuff.append("VVolSRst.htm");
                String snapWwnName = getSnapWwnFromSyncAssoc(assoc);
                wwnBuff.append(snapWwnName);
                nvPairs.add(new String("Wwn="+snapWwnName));
            }
                break;

     case 32769: // role reverse
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Role Reverse" );
                requestPageNameBuff.append("RRRevers.htm");
        logMsgBuff.append("DSP_REPSET_REVRS");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
        break;

     case 5: // restore from replica (PIT rollback)
            if ( remoteSync ) {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            } else {
                Trace.info( this, METHOD, " Restore from Replica - PIT rollback" );
                requestPageNameBuff.append("VPitRoll.htm");
                String snapVolName = getSnapVolNameFromSyncAssoc(assoc);
         	    String snapWwnName = getSnapWwnFromSyncAssoc(assoc);
		        wwnBuff.append( snapWwnName );
		        String parentWwnName = getParentWwnFromSyncAssoc(assoc);
		        wwnBuffRemote.append( parentWwnName );

        // Still need to add the volume to the list of affected elements
		        CIMObjectPath baseVolPath = (CIMObjectPath)assoc.getProperty("SystemElement").getValue().getValue();
       		    CIMInstance volInstance = RequestBroker.getInstance().findInstance( baseVolPath );
		        int objType = ((UnsignedInt16)volInstance.getProperty("ObjectType").getValue().getValue()).intValue();
		        // Rollback is refused when the base volume's ObjectType is 2, which is a mirror;
		        // the base volume is added to affected elements only in the other case.
		        if (objType == 2) {
		            Trace.error(this, METHOD, " Invalid operation type: "+
                            operationType + "on mirror volume.");
		            DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
					4109);
		            tmpe.setDescription( "Can not Restore from Replica to mirror");
		            throw tmpe;
                } else  {
                    affectedElements.add(baseVolPath);
                }

                CIMInstance hints = null;
                Trace.info(this, METHOD, " Getting StorageSettingHints for rollback priority");
                int priority = 0;
                // Any failure reading the hints, including an empty array or a missing property,
                // falls back to priority 0, which maps to "medium".
                try {
		            CIMObjectPath hintsPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                    // The namespace is set explicitly on this lookup only; the snapshot-settings
                    // lookup above uses none.
                    hintsPath.setNameSpace("\\root\\se6x20\\");
                    CIMInstance[] hintsInstance = RequestBroker.getInstance().associators(
						hintsPath, baseVolPath, DSP_SETTING_CLASS,
						ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING,
						false, true, null);

                    /* This code tests the hints to see if a rollback priority
                     * has been specified.  This information will be a property
                     * in the StorageSettingWithHints
                     */
                    if (hintsInstance == null || hintsInstance[0] == null) {
                        Trace.info(this, METHOD, " No StorageSettingHints - using default");
                    } else {
                        UnsignedInt16 priorityUint16 = (UnsignedInt16)hintsInstance[0].
			    getProperty("RollbackPriority").getValue().getValue();
			    priority = priorityUint16.intValue();
			    Trace.info(this, METHOD, " Priority = "+priority);
		            }
		    
		        } catch (Exception noSettings) {
                   Trace.info(this, METHOD, " No StorageSettingHints - using default");
		        }

                String priorityString = convertCimPriorityToString(priority);
		        nvPairs.add(new String("snapName="+snapVolName));
                nvPairs.add(new String("priority="+priorityString));
		        // abort=0 marks a normal rollback. buildPitRollbackAbortParms rewrites it to
		        // abort=1 to build the abort request.
		        nvPairs.add(new String("abort=0"));
	     	} // else not a remote replica
	    break;

     default:
            Trace.error(this, METHOD, " Invalid operation type: "+
                operationType);
            DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                4110);
            tmpe.setDescription(" Invalid operation type: "+operationType);
            throw tmpe;
        } // switch

    }

    /**
     * Maps 192 to "low" and 64 to "high"; every other value, including 0, maps to "medium".
     */
    private String convertCimPriorityToString(int priority) {

        /* 64 maps to high, 192 maps to low; any other value is medium. */

        String METHOD = "convertCimPriorityToString";

        String priorityString =  new String("medium");
        switch(priority) {
        case 192: // low;
            priorityString =  new String("low");
            break;
        case 64: // high
            priorityString =  new String("high");
        }

        Trace.info(this, METHOD, " Converted priority = "+priority+" to "+priorityString);

        return priorityString;
    }

    /** Copies the rollback parameters with the abort flag set to 1. */
    private Vector buildPitRollbackAbortParms(Vector rollbackVector) {
        Vector abortVector = new Vector();
        Iterator it = rollbackVector.iterator();
        while (it.hasNext()) {
            String parm = (String)it.next();
            if (parm.startsWith("abort")) {
                parm = new String("abort=1");
            }
            abortVector.add(parm);
        }
        return abortVector;
    }

}
