package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * Translates CIM storage-configuration requests on mirrored volumes into name=value pairs for the
 * DSP, and turns DSP results back into CIM return codes and output arguments.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool";
    private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String CONCRETE_COMP_CLASS = "SunStorEdge_DSPConcreteComponent";
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String DSP_SETTING_CLASS = "SunStorEdge_DSPStorageSettingWithHints";
    private static String SYNCCOMPONENT_CLASS = "SunStorEdge_DSPSynchronizedComponent";
    private static String STORAGE_SYNC_CLASS = "SunStorEdge_DSPStorageSynchronized";
    private static String SYNTH_ELEMENT_SETTING_CLASS = "SunStorEdge_DSPSyntheticElementSettingData";
    private static String META_BASED_ON_CLASS = "SunStorEdge_DSPMetaBasedOn";
    private static String SYNTHSETTING_CLASS = "SunStorEdge_DSPSyntheticSettingData";
    private static String ELEMENT_SETTING_VOLUME = "ManagedElement";
    private static String ELEMENT_SETTING_SETTING = "SettingData";
    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";
    private static String ALLOC_POOL_VOLUME = "Dependent";
    private static String ALLOC_POOL_POOL = "Antecedent";
    private static String STORAGE_SYNC_VOLUME = "SystemElement";
    private static String STORAGE_SYNC_SNAP = "SyncedElement";
    private static String CONCRETE_COMP_GROUP = "GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";
    /**
     * Return codes written into the CIM result as data type 5; 0 means the request completed and 1
     * means the operation is not supported.
     */
    private static final Integer VOL_CR_RET_NO_ERR = new Integer(0);
    private static final Integer VOL_CR_RET_NOT_SUPPORTED = new Integer(1);

    /**
     * Writes the outcome of a mirror modify into the request and fills cimParms[0..2] with Job,
     * Size and TheElement, so cimParms must hold at least three slots. On failure only the mapped
     * DSP return code is set and cimParms is left untouched.
     */
    private void parseVolModifyResults(InvokeRequest request, DspResults results,
		    CIMArgument[] cimParms, CIMObjectPath volPath, UnsignedInt16 snapCntObj,
                    UnsignedInt16 writeActObj) {
        String METHOD = "parseVolModifyResults";
        Trace.methodBegin(this, METHOD);
        if (results.requestSucceeded()) {
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR, new CIMDataType(5)));

        // persist the snapshot settings only if a snapshot count is set
            try {
                 // A snapshot count of zero means no snapshot reserve is configured, so nothing is
                 // persisted; a failure here is only traced and the request still reports success.
                 if (snapCntObj.intValue() != 0) {
                 persistSnapSettings(volPath, snapCntObj, writeActObj);
                 }
            } catch (CIMException ce) {
                 Trace.error(this, METHOD, "Unable to persist snapshot reserve settings: " + ce);
            }
	    // Size is re-read from the volume after the change so the caller gets the resulting
	    // capacity, not the requested one.
	    CIMInstance volInstance = RequestBroker.getInstance().findInstance(volPath);
	    UnsignedInt64 volNumBlocks = (UnsignedInt64) volInstance.getProperty("NumberOfBlocks").
			    				getValue().getValue();
	    UnsignedInt64 volBlkSize = (UnsignedInt64) volInstance.getProperty("BlockSize").
			    				getValue().getValue();
	    // Reported size in bytes is block count times block size, e.g. 2097152 blocks of 512 bytes
	    // give 1073741824.
	    BigInteger volSize = volNumBlocks.bigIntValue().multiply(volBlkSize.bigIntValue());
    // building the output parameters
        cimParms[0] = new CIMArgument("Job", null);
        cimParms[1] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(volSize),
                    new CIMDataType(6)));
        cimParms[2] = new CIMArgument("TheElement",
                    new CIMValue(volPath));
	} else {
            request.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
        }
    }

    /**
     * Reads the CIM arguments for a mirror modify or extend and appends the DSP name=value pairs
     * to nvPairs. Side outputs: componentWwn gets each component's WWN, pools gets each
     * component's pool path, and snapParams always gets exactly three entries (volume path,
     * snapshot count, write activity) for later persisting of snapshot settings.
     */
    private void buildMirrorModifyParms(InvokeRequest request, CIMArgument[] cimParms, Vector nvPairs, boolean extendVol, Vector componentWwn, HashSet pools, Vector snapParams) throws CIMException, DSPException {
        String METHOD = "buildMirrorModifyParms";
            Trace.methodBegin(this, METHOD);

        String volWwnName  = new String();
        String size        = new String();
        String pool        = new String();
        String force       = new String();
        String exclude     = new String();
        int snapPolicy = 0;
        // Indexed by the SnapshotPolicy value, so only 0 and 1 are accepted; any other value ends
        // in an ArrayIndexOutOfBoundsException when the COWPolicy pair is built.
        String[] policyString = {new String("allow"), new String("block")};
        UnsignedInt16 writeActObj  = new UnsignedInt16(0);
        UnsignedInt16 snapCntObj =  new UnsignedInt16(0);
        CIMObjectPath mirrorVolPath = new CIMObjectPath();
        String snap = new String();
        String cowConsider = new String();
        int    objType;
        // Room for four component connections (LmCon1..LmCon4); a fifth component with a pool
        // overflows this array.
        String conlist[] = {new String(), new String(), new String(), new String()};
        int conlistidx = 0;
        CIMObjectPath snapCompVol = null;
        CIMObjectPath goalPath = null;
        int compCount = 1;
        CIMObjectPath snapCompPath = null;
        String snapCompWwn = new String();

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();
            if (parmName.equals("Description") || parmName.equals("ElementName")) {
                continue;
            } else if (parmName.equals("ElementType")) {
                String tmpVolType =  cimParms[i].getValue().toString();
                // Only element type 2 can be modified; anything else is rejected before any pair
                // is built.
                if ( !tmpVolType.equals("2") ) {
                    Trace.error(this, METHOD, " Element type not supported: " + tmpVolType);
                    DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER", 4104);
                    tmpe.setDescription("Element type not supported: " + tmpVolType);
                    throw tmpe;
                }

            } else if (parmName.equals("Job")) {
                continue;
            } else if (parmName.equals("Goal")) {
                goalPath = (CIMObjectPath) cimParms[i].getValue().getValue();
        // Snapshot settings taken from the goal override the ones stored on the volume later on,
        // and the goal instance is deleted once read, so it cannot be reused.
        if (goalPath != null) {
            CIMInstance goal = RequestBroker.getInstance().findInstance(goalPath);
            UnsignedInt16 snapObj = (UnsignedInt16) goal.getProperty("SnapshotPoolPercent").getValue().getValue();
            int snapPercent = snapObj.intValue();
            snap =  new String (new Integer(snapPercent).toString());
            snapCntObj = (UnsignedInt16) goal.getProperty("SnapshotCount").getValue().getValue();
            writeActObj = (UnsignedInt16) goal.getProperty("WriteActivity").getValue().getValue();
            UnsignedInt16 snapPolObj = (UnsignedInt16) goal.getProperty("SnapshotPolicy").getValue().getValue();
            snapPolicy = snapPolObj.intValue();
            RequestBroker.getInstance().deleteInstance(goalPath);
        }
            } else if (parmName.equals("Size")) {
                    double dSize = Double.parseDouble(cimParms[i].getValue().toString());
                    // A size of zero asks the DSP for the largest size it can give.
                    if (dSize == 0) {
                        size = new String ("max");
                    } else {
                        size = convertSizeParmToString(cimParms[i]);
                    }
            } else if (parmName.equals("InPool")) {
                continue;
            } else if (parmName.equals("TheElement")) {
                mirrorVolPath = (CIMObjectPath) cimParms[i].getValue().getValue();
                        CIMInstance volInstance = RequestBroker.getInstance()
                            .findInstance(mirrorVolPath);
                    volWwnName = DspUtil.unquote((String) volInstance.getProperty("DeviceID").
                            getValue().getValue());
                    objType =  ((UnsignedInt16)volInstance.getProperty("ObjectType").getValue().getValue()).intValue();

            } else if (parmName.equals("CowPool")) {
                CIMObjectPath poolPath = (CIMObjectPath) cimParms[i].getValue().getValue();
        if (poolPath != null) {
            CIMInstance cowpool = RequestBroker.getInstance().findInstance(poolPath);
            // An explicitly given copy-on-write pool supplies the disks to consider; when none is
            // given, they are looked up from the snapshot component's pool further down.
            cowConsider = getDisksInPool(poolPath, new Vector());
        }
            } else if (parmName.equals("snapComponent")) {
                snapCompPath = (CIMObjectPath) cimParms[i].getValue().getValue();
            } else {
                continue;
            }
        }   //end for

        // Extending is refused for a mirror that already has snapshots or any Legacy component;
        // the result code is set before throwing so the caller still sees "not supported".
        if (extendVol) {
            //check whether the mirror has any snapshots
            CIMObjectPath syncPath = new CIMObjectPath(STORAGE_SYNC_CLASS);
            CIMInstance[] snapInstances = RequestBroker.getInstance().
                    associators(
                        syncPath,
                        mirrorVolPath,
                        VOLUME_CLASS,
                        STORAGE_SYNC_VOLUME,
                        STORAGE_SYNC_SNAP,
                        false, //includeQualifiers
                        true, //includeClassOrigin
                        null //propertyList for the result.
                    );
            if (snapInstances != null) {
              Trace.error(this, METHOD, " Extension of mirror with snapshots not supported");
              request.setResults(new CIMValue(VOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
              DSPException tmpe = new DSPException("CIM_ERR_NOT_SUPPORTED", 4105);
              tmpe.setDescription("Can not extend mirror with active snaps");
              throw tmpe;
            }

            //check for legacy components
            Vector compVolPaths = new Vector();
            CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
            // The mirror path is switched to the se6x20 namespace before following its
            // associations.
            mirrorVolPath.setNameSpace("\\root\\se6x20\\");
            CIMInstance[] syncComps = RequestBroker.getInstance().
                        references(
                                syncCompPath,
                                mirrorVolPath,
                                "Dependent",
                                true,    // includeQualifiers
                                true,    //includeClassOrigin
                                null    //propertyList
                                );
            if (syncComps != null) {
                 // The component count sent to the DSP is the number of synchronized components
                 // found; it stays 1 when none is found.
                 compCount = syncComps.length;
                 for (int j = 0 ; j < syncComps.length; j++) {
                     CIMObjectPath compVolPath = (CIMObjectPath)syncComps[j].getProperty(
                         "Antecedent").getValue().getValue();
                     compVolPaths.add(compVolPath);
                      //check if the component is snapcomponent
            CIMValue snapFlag = syncComps[j].getProperty("SnapshotComponent").getValue();
            // A component flagged as the snapshot component becomes the source for the stored
            // snapshot settings and copy-on-write disks below.
            if (snapFlag != null && ((Boolean)snapFlag.getValue()).booleanValue()) {
                snapCompVol = compVolPath;
                     }

                CIMInstance compVol = RequestBroker.getInstance().
                    findInstance(compVolPath);
                CIMProperty cimType = compVol.getProperty("OtherIdentifyingInfo");
                String volType = null;
                if (cimType != null) {
                    Vector types = (Vector)cimType.getValue().getValue();
                    // Only the first OtherIdentifyingInfo entry decides the component type.
                    volType = (String)types.get(0);
                    if (volType.equals("Legacy")) {
                          Trace.error(this, METHOD, " Extension of mirror with Legacy components not supported");
              request.setResults(new CIMValue(VOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
              DSPException tmpe = new DSPException("CIM_ERR_NOT_SUPPORTED", 4106);
              tmpe.setDescription("Can not extend mirror with Lagacy components");
              throw tmpe;
                    }
                }
                String compVolWwnName = DspUtil.unquote((String) compVol.getProperty
                            ("DeviceID").getValue().getValue());

                componentWwn.add(compVolWwnName);
                compVolPath.setNameSpace("\\root\\se6x20\\");
                CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                CIMInstance[] poolInstance = RequestBroker.getInstance().
                    associators(
                        assocPath,
                        compVolPath,
                        POOL_CLASS,
                        ALLOC_POOL_VOLUME,
                        ALLOC_POOL_POOL,
                        false, //includeQualifiers
                        true, //includeClassOrigin
                        null //propertyList for the result.
                    );
                // Only the first pool a component is allocated from is recorded; a component
                // without a pool gets no LmCon entry.
                if (poolInstance != null) {
                    pools.add(poolInstance[0].getObjectPath());
                    conlist[conlistidx] = compVolWwnName + "," + getDisksInPool(poolInstance[0].getObjectPath(), new Vector());
                    conlistidx++;
                }
                 }
            }
        } else if (snapCompPath != null) {
			String compName = null;
            snapCompPath.setNameSpace("\\root\\se6x20\\");
			CIMInstance snapCompInst = RequestBroker.getInstance().findInstance(snapCompPath);
			if (snapCompInst != null) {
				compName = (String)snapCompInst.getProperty("ElementName").getValue().getValue();
			     	CIMObjectPath syncCompPath = new CIMObjectPath("SunStorEdge_DSPSynchronizedComponent");
        		mirrorVolPath.setNameSpace("\\root\\se6x20\\");
        		CIMInstance[] syncComps = RequestBroker.getInstance().
                associators(
                    syncCompPath,
                    mirrorVolPath,
                    VOLUME_CLASS,
                    "Dependent",
                    "Antecedent",
                    false, //includeQualifiers
                    false, //includeClassOrigin
                    null //propertyList for the result.
                    );
       	 			if (syncComps != null) {
              			for (int j = 0 ; j < syncComps.length; j++) {
							String mirCompName = (String)syncComps[j].getProperty(
                            "ElementName").getValue().getValue();
							if (mirCompName.equals(compName)) {
								snapCompWwn = DspUtil.unquote((String) syncComps[j].getProperty
                            ("DeviceID").getValue().getValue());
								snapCompVol = syncComps[j].getObjectPath();
								break;
							}
             			 }
             		}
			}
		}

		// Stored snapshot settings are read only when no goal supplied them and a snapshot
		// component exists.
		if (goalPath == null && snapCompVol != null) {
			//get snap settings
			CIMObjectPath synthSettingAssocPath = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
    			CIMObjectPath[] synthSettings = RequestBroker.getInstance().
            		associatorNames(synthSettingAssocPath,
                    		mirrorVolPath,
                    		SYNTHSETTING_CLASS,
                    		ELEMENT_SETTING_VOLUME,
                    		ELEMENT_SETTING_SETTING
                  		);
    			if (synthSettings != null) {
        			CIMInstance synthSetInst = RequestBroker.getInstance().findInstance(synthSettings[0]);
        			snapCntObj = (UnsignedInt16) synthSetInst.getProperty("SnapshotCount").getValue().getValue();
        			writeActObj = (UnsignedInt16) synthSetInst.getProperty("WriteActivity").getValue().getValue();
        		}

            	CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
            	CIMObjectPath[] settings = RequestBroker.getInstance().
                		associatorNames(settingAssocPath,
                    		mirrorVolPath,
                    		DSP_SETTING_CLASS,
                    		ELEMENT_SETTING_VOLUME,
                    		ELEMENT_SETTING_SETTING
                    		);
            	if (settings != null) {
            		CIMInstance volSetInst = RequestBroker.getInstance().findInstance(settings[0]);
            		UnsignedInt16 snapObj = (UnsignedInt16) volSetInst.getProperty("SnapshotPoolPercent").getValue().getValue();
            		int snapPercent = snapObj.intValue();
            		snap =  new String (new Integer(snapPercent).toString());
            		UnsignedInt16 snapPolObj = (UnsignedInt16) volSetInst.getProperty("SnapshotPolicy").getValue().getValue();
            		snapPolicy = snapPolObj.intValue();
            	}
		}

        // Snapshot parameters are passed on only when there is both a count and a snapshot
        // component; otherwise zeros are queued so snapParams always holds three entries.
        if (snapCntObj.intValue() != 0 && snapCompVol != null) {
            snapParams.add(mirrorVolPath);
            snapParams.add(snapCntObj);
            snapParams.add(writeActObj);
            if (cowConsider.length() == 0) {
            snapCompVol.setNameSpace("\\root\\se6x20\\");
            CIMObjectPath metaBasedOnAssocPath = new CIMObjectPath(META_BASED_ON_CLASS);
            CIMObjectPath[] cowExtents = RequestBroker.getInstance().
                    associatorNames(metaBasedOnAssocPath,
                    snapCompVol,
                    EXTENT_CLASS,
                    BASED_ON_VOLUME, // Dependent
                    BASED_ON_EXTENT // Antecedent
                    );
           if (cowExtents != null) {
            // find the disks from the pool
                CIMObjectPath componentPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                CIMInstance[] poolInstance = RequestBroker.getInstance().
                        associators(
                        componentPath,    //objectName
                        cowExtents[0],
                        POOL_CLASS,
                        CONCRETE_COMP_PART,    // PartComponent
                        CONCRETE_COMP_GROUP,    //GroupComponent
                        false,    //includeQualifiers
                        false,    //includeClassOrigin
                        null    //propertyList for the result.
                        );
                if (poolInstance != null) {
                cowConsider = getDisksInPool(poolInstance[0].getObjectPath(), new Vector());
                }
           }
              }
        } else {
            snapParams.add(mirrorVolPath);
            snapParams.add(new UnsignedInt16(0));
            snapParams.add(new UnsignedInt16(0));
        }

		// When extending, the snapshot reserve percent is sent empty so the existing reserve is
		// left unchanged.
		if (extendVol)
        	snap = new String();

        // Every key is always sent, with an empty value when not set.
        nvPairs.add(new String("samVolume_SetByWwn=" + volWwnName));
        nvPairs.add(new String("Size=" + size));
        nvPairs.add(new String("LmCon1=" + conlist[0]));
        nvPairs.add(new String("LmCon2=" + conlist[1]));
        nvPairs.add(new String("LmCon3=" + conlist[2]));
        nvPairs.add(new String("LmCon4=" + conlist[3]));
        nvPairs.add(new String("For=" + force));
        nvPairs.add(new String("Exc=" + exclude));
        nvPairs.add(new String("Snap=" + snap));
        nvPairs.add(new String("COWCon=" + cowConsider));
        nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));

        nvPairs.add(new String("LmCompCount=" + compCount));
        nvPairs.add(new String("LmCompWwn=" + snapCompWwn));
    }

    /**
     * Appends the WWN of the volume to delete and returns the DSP page to call: snapshot volumes
     * use a different delete page from other volumes. With no TheElement argument the WWN is empty
     * and an empty page is returned.
     */
    private String buildVolDeleteParms(CIMArgument[] cimParms, Vector nvPairs) throws CIMException {
        String METHOD = "buildVolDeleteParms";
            Trace.methodBegin(this, METHOD);

        String volName = new String();
        String page = new String();

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();
            if (parmName.equals("TheElement")) {
                CIMObjectPath path = (CIMObjectPath) cimParms[i].getValue().getValue();
                CIMInstance instance = RequestBroker.getInstance().findInstance(path);
                volName = DspUtil.unquote((String) instance.getProperty("DeviceID").getValue().getValue());
                Vector otherInfo = (Vector) instance.getProperty("OtherIdentifyingInfo").getValue().getValue();
                String type = (String) otherInfo.get(0);
                if (type.equals("Snap")) {
                    page = new String("VVolSDel.htm");
                } else {
                    page = new String("VolDel.htm");
                }
            }
        }

        nvPairs.add(new String("samVolume_SetByWwn=" + volName));

        return page;
    }

    /**
     * Sets the CIM return code for a delete and always clears the Job output, since the delete is
     * reported as complete; cimParms must hold at least one slot.
     */
    private void parseVolDeleteResults(InvokeRequest request, DspResults results, CIMArgument[] cimParms) {
      String METHOD = "parseVolDeleteResults";
                Trace.methodBegin(this, METHOD);

      if (results.requestSucceeded()) {
                    request.setResults(new CIMValue(VOL_CR_RET_NO_ERR, new CIMDataType(5)));
            } else {
                request.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
            }

            // building the output parameters
            cimParms[0] = new CIMArgument("Job", null);

        }
}
