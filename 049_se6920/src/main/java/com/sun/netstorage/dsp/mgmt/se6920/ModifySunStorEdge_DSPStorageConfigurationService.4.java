package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * Translates CIM volume create and modify arguments into the name=value pairs sent to the DSP,
 * resolving goals, pools and settings through RequestBroker along the way.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService
    extends ModifyModule {

    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool"; // volume to pool
    private static String HOSTEDPOOL_CLASS = "SunStorEdge_DSPHostedStoragePool";
    private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";
    private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String CONCRETE_COMP_CLASS = "SunStorEdge_DSPConcreteComponent";
    private static String ELEMENT_SETTING_CLASS ="SunStorEdge_DSPElementSettingData";
    private static String SETTING_CLASS = "SunStorEdge_StorageSettingWithHints";
    private static String DSP_SETTING_CLASS = "SunStorEdge_DSPStorageSettingWithHints";
    private static String SYNTH_ELEMENT_SETTING_CLASS ="SunStorEdge_DSPSyntheticElementSettingData";
    private static String META_BASED_ON_CLASS = "SunStorEdge_DSPMetaBasedOn";
    private static String SYNTHSETTING_CLASS = "SunStorEdge_DSPSyntheticSettingData";

    private static String ELEMENT_SETTING_VOLUME = "ManagedElement";
    private static String ELEMENT_SETTING_POOL = "ManagedElement";
    private static String ELEMENT_SETTING_SETTING = "SettingData";
    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";
    private static String ALLOC_POOL_VOLUME = "Dependent";
    private static String ALLOC_POOL_POOL = "Antecedent";
    private static String CONCRETE_COMP_GROUP ="GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";

    private static final Integer VOL_CR_RET_NO_ERR = new Integer(0);

    /**
     * Counts the volumes whose OperationalStatus list contains the VLV condition code. Volumes
     * with a null status value are skipped, and an empty enumeration returns 0.
     */
    private int calcVLVCount()
    	throws CIMException {
    	int vlvTotal = 0;

        CIMObjectPath volPath = new CIMObjectPath(VOLUME_CLASS);
        volPath.setNameSpace("\\root\\se6x20\\");

        CIMClass volClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).
                                    getClass(volPath, false, true, true, null);

        CIMInstance [] vols = RequestBroker.getInstance().enumerateInstances(volPath,
                false , true, true, null, volClass);
        CIMInstance curVol = null;
        if (vols != null) {
        	for (int j = 0; j < vols.length; j++) {
                CIMInstance vol = vols[j];
        		// This assumes every volume instance has an OperationalStatus property. If the
        		// property is missing, getProperty would fail before the null check.
        		CIMValue type = vol.getProperty("OperationalStatus").
        			getValue();
        		if (null != type && null != type.getValue()) {
        			Vector ops = (Vector)type.getValue();
        			if (ops.contains(Constants.VOLUME_CONDITION_VLV)) {
        			    vlvTotal++;
        			}
        		}
        	}
        }

        return vlvTotal;
    }

    /**
     * Builds the name-value pairs for a volume create request.
     */
    private void buildVolCreateParms(CIMArgument [] cimParms,
	    Vector nvPairs,
	    Vector diskStrings,
	    NewVolumeListener volListener)
    	throws CIMException {

        String METHOD = "buildVolCreateParms";

        Trace.methodBegin(this, METHOD);

        int i=0;
        String volName = new String();
        String volDesc = new String();
        String svsd = new String();
        String type = new String();
        String size = new String();
        String snap = new String();
        String chunk = new String();
        String consider = new String();
        String force = new String();
        String exclude = new String();
        Boolean stripeAll = new Boolean(false);

        int snapPolicy = 0;
        String [] policyString = {
            new String("allow"),
            new String("block")
        };


        UnsignedInt16 wrtieActObj = new UnsignedInt16(0);
        UnsignedInt16 snapCntObj = new UnsignedInt16(0);

        String cowConsider = new String();
        CIMObjectPath goalPath = null;
        CIMObjectPath poolPath = null;

        for (; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();

            if (parmName.equals("Description")) {
    	        volDesc
    	            = DspUtil.unquote(cimParms[i].getValue().toString());
            } else if (parmName.equals("ElementName")) {
                if (cimParms[i].getValue().getValue() != null) {
                    volName
                        = DspUtil.unquote(cimParms[i].getValue().toString());
		}
            } else if (parmName.equals("ElementType")) {
                // ElementType is expected to be 2.
                String tmpVolType = cimParms[i].getValue().toString();
                if (!tmpVolType.equals("2")) {
                    throw new CIMException("Invalid element name parm " +
                            tmpVolType);
    	        }
            } else if (parmName.equals("Job")) {
            } else if (parmName.equals("Goal")) {

                goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();

                // Skip a null goal.
                if (goalPath == null) {
                    continue;
    	        }

                CIMInstance goal = RequestBroker.getInstance().
                        findInstance(goalPath);

                UnsignedInt16 virtObj
                    = (UnsignedInt16)goal.getProperty(
                        "VirtualizationStrategy").getValue().
                        getValue();
                int virtType = virtObj.intValue();

                switch (virtType) {
                  case 0:
                      type = new String("concat");
                      break;
                  case 1:
                    type = new String("stripe");
                    break;
                  // VirtualizationStrategy values other than 0 and 1 are also treated as "stripe".
                  default: // 2
                    type = new String("stripe");
                }
                UnsignedInt16 snapObj
                    = (UnsignedInt16)goal.getProperty("SnapshotPoolPercent").
                        getValue().getValue();
                int snapPercent = snapObj.intValue();
                snap = new String((new Integer(snapPercent).toString()));

                UnsignedInt16 stripeObj
                    = (UnsignedInt16)goal.getProperty("StripeSize").
                        getValue().getValue();
                int stripeSize = stripeObj.intValue();
                switch (stripeSize) {
                  case 0:
                    chunk = new String("128KB");
                    break;
                  case 1:
                    chunk = new String("512KB");
                    break;
                  case 2:
                    chunk = new String("1MB");
                    break;
                  case 3:
                    chunk = new String("4MB");
                    break;
                  // Values 3 and 4 both map to 4MB.
                  case 4:
                    chunk = new String("4MB");
                    break;
                  case 5:
                      chunk = new String("8MB");
                      break;
                  case 6:
                    chunk = new String("16MB");
                    break;
                  // Stripe sizes outside 0–6 fall back to the same 4MB chunk as values 3 and 4.
                  default:
                    chunk = new String("4MB");
                }

                stripeAll = (Boolean)goal.getProperty(
                    "StripeAll").getValue().getValue();

                snapCntObj = (UnsignedInt16)goal.getProperty("SnapshotCount").
                        getValue().getValue();
                volListener.setSnapCnt(snapCntObj);
                wrtieActObj = (UnsignedInt16)goal.getProperty("WriteActivity").
                    getValue().getValue();
                volListener.setWriteAct(wrtieActObj);
                UnsignedInt16 snapPolObj = (UnsignedInt16)goal.getProperty(
                    "SnapshotPolicy").getValue().getValue();
                snapPolicy = snapPolObj.intValue();
                // The goal instance is deleted once its properties have been read, so each goal
                // object is used by one create request only.
                RequestBroker.getInstance().deleteInstance(goalPath);
            } else if (parmName.equals("Size")) {
                double dSize =
                        Double.parseDouble(cimParms[i].getValue().toString());
                // A Size of exactly 0 means "use the maximum available space" and is sent as the
                // literal "max". Any other value goes through convertSizeParmToString.
                if (dSize == (double)0)
                    size = new String("max");
                else
                    size = convertSizeParmToString(cimParms[i]);
            } else if (parmName.equals("InPool")) {
                poolPath = (CIMObjectPath) cimParms[i].getValue().getValue();

                CIMObjectPath assocPath = new CIMObjectPath(HOSTEDPOOL_CLASS);
                // The pool path is stamped with the provider namespace before the association
                // query, which resolves the hosting storage domain. The domain's ElementName
                // becomes SVSD.
                poolPath.setNameSpace("\\root\\se6x20\\");
                CIMInstance [] svsdInstance
                    = RequestBroker.getInstance().associators(
                        assocPath, poolPath,
                        DOMAIN_CLASS, CONCRETE_COMP_PART,
                        CONCRETE_COMP_GROUP, false, true, null);
                // This assumes the pool has at least one hosting domain. A null or empty result
                // fails here with a runtime exception.
                svsd = DspUtil.unquote(
                    svsdInstance[0].getProperty("ElementName").
                        getValue().toString());
            } else if (parmName.equals("TheElement")) {
                // do nothing on a volume
            } else if (parmName.equals("CowPool")) {
                CIMObjectPath cowPoolPath
                    = (CIMObjectPath) cimParms[i].getValue().getValue();
                if (cowPoolPath != null) {
                    RequestBroker.getInstance().findInstance(cowPoolPath);
                    cowConsider = getDisksInPool(cowPoolPath, diskStrings);
                }
            }
    	}
        // volName is never null here, because it starts as an empty string. The emptiness test
        // catches both a missing and a null ElementName.
        if (volName == null || volName.equals("")) {
            // With no name given, the current time in milliseconds is used as the name, for
            // example "1700000000000". The listener is told the new name so it can match the
            // creation notification.
            volName
                = Long.toString(Calendar.getInstance().getTimeInMillis());
            volListener.setVolumeName(volName);
        }

    	// If the goal path is null, use the settings class associated with
    	// the hosting pool.
    	if (goalPath == null) {

    	    CIMObjectPath settingAssocPath =
    	        new CIMObjectPath(ELEMENT_SETTING_CLASS);

    	    CIMObjectPath [] settings = RequestBroker.getInstance().
    	        associatorNames (settingAssocPath, poolPath,
    	                SETTING_CLASS, ELEMENT_SETTING_POOL,
    	                    ELEMENT_SETTING_SETTING);
    	    // Only settings[0] is used. A non-null but empty array would throw
    	    // ArrayIndexOutOfBoundsException.
    	    if (settings != null) {
    	        CIMInstance poolSetInst =
    	            RequestBroker.getInstance().findInstance(settings[0]);


    	        UnsignedInt16 virtObj =
    	            (UnsignedInt16)poolSetInst.getProperty("VirtualizationStrategy").
    	                    getValue().getValue();

    	        int virtType = virtObj.intValue();
    	        switch (virtType) {
    	          case 0:
    	              type = new String("concat");
    	              break;
    	          case 1:
    	            type = new String("stripe");
    	            break;
    	          default: // 2
    	            type = new String("stripe");
    	        }

    	        // Pool settings do not carry a snapshot percentage, so the snapshot reserve is
    	        // forced to 0 in this path.
    	        int snapPercent = 0;
    	        snap = new String((new Integer(snapPercent).toString()));
    	        UnsignedInt16 stripeObj
    	            = (UnsignedInt16)poolSetInst.getProperty("StripeSize").
    	                getValue().getValue();
    	        int stripeSize = stripeObj.intValue();
    	        switch (stripeSize) {
    	          case 0:
    	            chunk = new String("128KB");
    	            break;
    	          case 1:
    	            chunk = new String("512KB");
    	            break;
    	          case 2:
    	            chunk = new String("1MB");
    	            break;
    	          case 3:
    	            chunk = new String("4MB");
    	            break;
    	          // Values 3 and 4 both map to 4MB.
    	          case 4:
    	              chunk = new String("4MB");
    	              break;
    	          case 5:
    	              chunk = new String("8MB");
    	              break;
    	          case 6:
    	            chunk = new String("16MB");
    	            break;
    	          default:
    	            chunk = new String("4MB");
    	        }

    	        // Without a goal, striping across all disks, snapshot count, write activity and
    	        // snapshot policy all take their zero defaults. The listener receives the zero
    	        // values as well.
    	        stripeAll = new Boolean(false);
    	        snapCntObj = new UnsignedInt16(0);
    	        volListener.setSnapCnt(snapCntObj);
    	        wrtieActObj = new UnsignedInt16(0);
    	        volListener.setWriteAct(wrtieActObj);
    	        UnsignedInt16 snapPolObj = new UnsignedInt16(0);
    	        snapPolicy = snapPolObj.intValue();

    	    }
    	}

        // Rules: If stripeAll is true , stripe on all disks in pool.
        // else consider on all disks in the pool.
        if (stripeAll) {
            // getDisksInPool also appends the disk names to diskStrings, which is shared with the
            // CowPool lookup above. It therefore accumulates disks from both pools.
            force = getDisksInPool(poolPath, diskStrings);
        } else {
            consider = getDisksInPool(poolPath, diskStrings);
        }

	    // The order of these pairs is the order they appear in the request. Keys with empty values
	    // are still sent as "Key=".
	    nvPairs.add(new String("Name=" + volName));
	    nvPairs.add(new String("Desc=" + volDesc));
	    nvPairs.add(new String("SVSD=" + svsd));
	    nvPairs.add(new String("Type=" + type));
	    nvPairs.add(new String("Size=" + size));
	    nvPairs.add(new String("Snap=" + snap));
	    nvPairs.add(new String("Chunk=" + chunk));
	    nvPairs.add(new String("Con=" + consider));
	    nvPairs.add(new String("For=" + force));
	    nvPairs.add(new String("Exc=" + exclude));
        nvPairs.add(new String("webNext_Reprompt="));
        nvPairs.add(new String("COWCon=" + cowConsider));
        // policyString has only two entries, so a SnapshotPolicy of 0 gives "allow", 1 gives
        // "block", and any other value throws ArrayIndexOutOfBoundsException.
        nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));

    }


    /**
     * Parses the new volume create results.
     */

    private void parseVolCreateResults(InvokeRequest request,
            DspResults results,
            CIMArgument [] cimParms,
            NewVolumeListener newVolumeListener) {

        String METHOD = "parseVolCreateResults";

        Trace.methodBegin(this, METHOD);

        // On success, the caller blocks on this object's monitor until the listener reports the
        // new volume or five minutes pass. Only then does it return code 0.
        if (results.requestSucceeded()) {

            // Wait up to five minutes for the new volume notification.
            synchronized (this) {
                try {
                    // Checking isNotifyDone inside the synchronized block avoids waiting the full
                    // timeout when the notification has already arrived. This assumes the listener
                    // notifies on this same object.
                    if (!newVolumeListener.isNotifyDone()) {
                        wait(1000 * 60 * 5); // 5 min
                    }
                } catch (Exception e) {
                    Trace.info(this, METHOD, " Wait() threw exception");
                }

            }
            // CIMDataType 5 is used for the method's integer return value. The success path and
            // the failure path must use the same type.
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
                        new CIMDataType(5)));
        } else {

            // Got to unregister so as not to wait for a event.
            newVolumeListener.unregisterListener();

            request.setResults(
    	            new CIMValue(
        	            new Integer(
        	                DspUtil.mapDSPReturnCode(results.getReturnCode())),
            	        new CIMDataType(5)));
        	// The first two output arguments are overwritten with null Job and Size. This assumes
        	// cimParms has at least two slots.
        	cimParms[0] =
    	        new CIMArgument("Job", null);
            cimParms[1] =
	            new CIMArgument("Size", null);

        }

    }

    /**
     * Builds the name-value pairs for a volume modify request.
     */
    private void buildVolModifyParms(InvokeRequest request,
    	    CIMArgument [] cimParms, Vector nvPairs, boolean extendVol,
    	        	HashSet pools, Vector snapParams)
    	throws CIMException {

        String METHOD = "buildVolModifyParms";

        Trace.methodBegin(this, METHOD);

	    String volWwnName = new String();
	    String size = new String();
	    String consider = new String();
	    String force = new String();
	    String exclude = new String();

        int snapPolicy = 0;
        String [] policyString = {
            new String("allow"),
            new String("block")
        };

        UnsignedInt16 writeActObj = new UnsignedInt16(0);
        UnsignedInt16 snapCntObj = new UnsignedInt16(0);

        CIMObjectPath currentVolPath = new CIMObjectPath();
        String snap = new String();
        String cowConsider = new String();
        CIMObjectPath goalPath = null;

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();
            if (parmName.equals("Description")) {
            } else if (parmName.equals("ElementName")) {
            } else if (parmName.equals("ElementType")) {
                String tmpVolType = cimParms[i].getValue().toString();
                if (!tmpVolType.equals("2")) {
                    throw new CIMException("Invalid element name parm " +
                            tmpVolType);
            	}
            } else if (parmName.equals("Job")) {
            } else if (parmName.equals("Goal")) {

                goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                if (goalPath != null) {
                    CIMInstance goal = RequestBroker.getInstance().
                            findInstance(goalPath);
                    UnsignedInt16 snapObj
                        = (UnsignedInt16)goal.getProperty("SnapshotPoolPercent").
                            getValue().getValue();
                    int snapPercent = snapObj.intValue();
                    snap = new String((new Integer(snapPercent).toString()));

                    CIMProperty scntProp = goal.getProperty("SnapshotCount");
                    // SnapshotCount, WriteActivity and SnapshotPolicy are read only when the goal
                    // defines SnapshotCount. Otherwise they keep their zero defaults.
                    if (null != scntProp) {
                        CIMValue scntVal = goal.getProperty("SnapshotCount").
                                getValue();
                        if (scntVal != null) {
                            snapCntObj = (UnsignedInt16)scntVal.getValue();
                        }
                        CIMValue waVal = goal.getProperty("WriteActivity").
                            getValue();
                        if (waVal !=null) {
                            writeActObj = (UnsignedInt16)waVal.getValue();
                        }
                        UnsignedInt16 snapPolObj = (UnsignedInt16)goal.getProperty(
                                "SnapshotPolicy").getValue().getValue();
                        snapPolicy = snapPolObj.intValue();
                    }
                    // The goal instance is deleted once its properties have been read, so it is
                    // used by one modify request only.
                    RequestBroker.getInstance().deleteInstance(goalPath);
                }
    	    } else if (parmName.equals("Size")) {
                double dSize =
                    Double.parseDouble(cimParms[i].getValue().toString());
                // A Size of exactly 0 means "use the maximum available space" and is sent as
                // "max". When no Size argument is present, the pair is sent with an empty value.
                if (dSize == 0.0) {
                    size = new String("max");
                } else {
                    size = convertSizeParmToString(cimParms[i]);
                }

    	    } else if (parmName.equals("InPool")) {
    	    } else if (parmName.equals("TheElement")) {
                // The modify request is keyed by the volume's DeviceID, unquoted. Without a
                // TheElement argument, volWwnName stays empty and the path lookups below run on an
                // empty path.
                currentVolPath =
                    (CIMObjectPath) cimParms[i].getValue().getValue();
                CIMInstance volInstance =
                    RequestBroker.getInstance().findInstance(currentVolPath);
                volWwnName =
                    DspUtil.unquote((String)volInstance.getProperty("DeviceID").getValue().getValue());
    	    } else if (parmName.equals("CowPool")) {
                CIMObjectPath poolPath
                = (CIMObjectPath) cimParms[i].getValue().getValue();
                if (poolPath != null) {
                    RequestBroker.getInstance().findInstance(poolPath);
                    cowConsider = getDisksInPool(poolPath, new Vector());


                }
            }
        }

        // If the goal path is null, use the synthetic settings class associated
        // with the volume for snapcnt & write activity, and the volume's
        // settings for snapshot percent and policy.

        if (goalPath == null) {

            CIMObjectPath synthSettingAssocPath =
                new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);

            CIMObjectPath [] synthSettings = RequestBroker.getInstance().
                associatorNames (synthSettingAssocPath, currentVolPath,
                        SYNTHSETTING_CLASS, ELEMENT_SETTING_VOLUME,
                            ELEMENT_SETTING_SETTING);
            // Snapshot count and write activity come from the synthetic setting attached to the
            // volume. Only the first associated setting is used.
            if (synthSettings != null) {
                CIMInstance synthSetInst =
                    RequestBroker.getInstance().findInstance(synthSettings[0]);


                snapCntObj =
                    (UnsignedInt16)synthSetInst.getProperty("SnapshotCount").
                            getValue().getValue();

                writeActObj =
                    (UnsignedInt16)synthSetInst.getProperty("WriteActivity").
                        getValue().getValue();
            }


            CIMObjectPath settingAssocPath =
                new CIMObjectPath(ELEMENT_SETTING_CLASS);

            CIMObjectPath [] settings = RequestBroker.getInstance().
                associatorNames (settingAssocPath, currentVolPath,
                        DSP_SETTING_CLASS, ELEMENT_SETTING_VOLUME,
                            ELEMENT_SETTING_SETTING);
            // Snapshot percentage and policy come from the volume's DSP setting rather than the
            // synthetic one.
            if (settings != null) {
                CIMInstance volSetInst =
                    RequestBroker.getInstance().findInstance(settings[0]);


                UnsignedInt16 snapObj
                    = (UnsignedInt16)volSetInst.getProperty("SnapshotPoolPercent").
                        getValue().getValue();
                int snapPercent = snapObj.intValue();
                snap = new String((new Integer(snapPercent).toString()));

                UnsignedInt16 snapPolObj =
                    (UnsignedInt16)volSetInst.getProperty("SnapshotPolicy").
                        getValue().getValue();

                snapPolicy = snapPolObj.intValue();
            }
        }


        // When extending, collect the volume's pool and consider its disks.
        if (extendVol) {
            currentVolPath.setNameSpace("\\root\\se6x20\\");
            CIMObjectPath assocPath =
                new CIMObjectPath(ALLOCATED_POOL_CLASS);

            CIMInstance [] poolInstance
                = RequestBroker.getInstance().associators(
                    assocPath, currentVolPath,
                    POOL_CLASS, ALLOC_POOL_VOLUME,
                    ALLOC_POOL_POOL, false, true, null);
            if (poolInstance != null) {
                pools.add(poolInstance[0].getObjectPath());
                consider = getDisksInPool(poolInstance[0].getObjectPath(),
                		new Vector());
            }
        }
        // snapParams always receives three entries per call: the volume path, then the snapshot
        // count and write activity. Both are zero when there are no snapshots, so the caller can
        // read it in fixed triples.
        if (snapCntObj.intValue() != 0) {
            // there will be a cow pool; update the snapParms vector
            snapParams.add(currentVolPath);
            snapParams.add(snapCntObj);
            snapParams.add(writeActObj);
            // Without a cow pool argument, use the pool behind the
            // volume's snapshot extents.
            if (cowConsider.length() == 0) {
                currentVolPath.setNameSpace("\\root\\se6x20\\");

                CIMObjectPath metaBasedOnAssocPath =
                    new CIMObjectPath(META_BASED_ON_CLASS);

                CIMObjectPath [] cowExtents = RequestBroker.getInstance().
                    associatorNames(metaBasedOnAssocPath, currentVolPath,
                            EXTENT_CLASS, BASED_ON_VOLUME,
                                BASED_ON_EXTENT);
                // The snapshot pool is found by following the volume's MetaBasedOn extents. It
                // uses the pool that contains the first extent, via its concrete component.
                if (cowExtents != null) {
                    CIMObjectPath componentPath =
                        new CIMObjectPath(CONCRETE_COMP_CLASS);
                    CIMInstance [] poolInstance
                        = RequestBroker.getInstance().associators(
                            componentPath, cowExtents[0],
                            POOL_CLASS, CONCRETE_COMP_PART,
                            CONCRETE_COMP_GROUP, false, false, null);
                    if (poolInstance != null) {
                        cowConsider =
                            getDisksInPool(poolInstance[0].getObjectPath(), new Vector());
                    }
                }
            }
        } else {
            snapParams.add(currentVolPath);
            snapParams.add(new UnsignedInt16(0));
            snapParams.add(new UnsignedInt16(0));
        }

    	nvPairs.add(new String("samVolume_SetByWwn=" + volWwnName));
       	nvPairs.add(new String("Size=" + size));
        nvPairs.add(new String("Con=" + consider));
        nvPairs.add(new String("For=" + force));
        nvPairs.add(new String("Exc=" + exclude));
        nvPairs.add(new String("Snap=" + snap));
        nvPairs.add(new String("COWCon=" + cowConsider));
        // policyString has only two entries, so a SnapshotPolicy of 0 gives "allow", 1 gives
        // "block", and any other value throws ArrayIndexOutOfBoundsException.
        nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));
    }
}
