package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Iterator;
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
 * Translates storage-configuration service requests into name=value pairs for the DSP layer, and
 * maps DSP results back to CIM return values.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";
    private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String HOSTED_SERVICE_CLASS = "SunStorEdge_DSPHostedService";
    private static String CONCRETE_COMP_CLASS = "SunStorEdge_DSPConcreteComponent";
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";
    private static String DSP_SETTING_CLASS = "SunStorEdge_DSPStorageSettingWithHints";
    private static String HOSTED_SERVICE_SERVICE = "Dependent";
    private static String HOSTED_SERVICE_SYSTEM = "Antecedent";
    private static String ELEMENT_SETTING_VOLUME = "ManagedElement";
    private static String ELEMENT_SETTING_SETTING = "SettingData";
    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";
    private static String CONCRETE_COMP_GROUP = "GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";


    private static final Integer VOL_CR_RET_NO_ERR = new Integer(0);

    private static final Integer VOL_PIT_ROLLBACK_JOB_STARTED = new
					Integer(4096);

    /**
     * Sets the CIM return value for a modify-synchronization request. A successful rollback
     * (VPitRoll.htm) or resync (RRResync.htm) returns 4096 with the job path in cimParms[0]. Any
     * other success returns 0, and a failure returns the mapped DSP return code. cimParms must
     * have at least one slot when the page is one of the two job pages.
     */
    private void parseModifySynchronizationResults(InvokeRequest request,
	    String page, DspResults results, CIMArgument[] cimParms,
	    CIMObjectPath jobPath) throws CIMException {

	final String METHOD = "parseModifySynchronizationResults";
	Trace.methodBegin(this, METHOD);


	// convert the dsp results to CIM results...
	if (results.requestSucceeded()) {
	    if (page.equals("VPitRoll.htm") ||
			page.equals("RRResync.htm")) {
	    	// The value is typed with CIMDataType 5, the same type used for every return value in
	    	// this method, so callers always see one type.
	    	request.setResults(new CIMValue(VOL_PIT_ROLLBACK_JOB_STARTED,
			new CIMDataType(5)));
		// This overwrites whatever argument the caller placed in slot 0.
		cimParms[0] = new CIMArgument("Job", new CIMValue(jobPath));
	    } else {
	    	request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
				new CIMDataType(5)));
	    }
	} else {
	    // A DSP error code is passed through DspUtil.mapDSPReturnCode rather than returned raw.
	    request.setResults(new CIMValue(
		new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())),
		new CIMDataType(5)));
	}
    }



    /**
     * Builds the nvPairs for a mirror create (newMirror true) or for adding components to the
     * existing mirror theMirror (newMirror false). Pools and volumes in SourceElement become up to
     * four components; a fifth source overflows the fixed arrays. The goal instance named by
     * TargetSettingGoal is read for layout settings and then deleted. Validation failures throw
     * DSPException with codes 4100-4113. The listener receives the source type, the volume name,
     * the snapshot count and the write activity.
     */
    private void buildCreateReplicaMultipleParms(CIMArgument[] cimParms,
	Vector nvPairs, InvokeRequest request, CIMObjectPath scsvcPath,
	NewMirrorListener mirListener, boolean newMirror,
	CIMObjectPath theMirror) throws DSPException, CIMException {

	final String METHOD = "buildCreateReplicaMultipleParms";
	Trace.methodBegin(this, METHOD);

	String volName = null;
	String volNameList = new String();
	String volDesc = null;
	String volType = new String();
	String volSnap = new String();
	String volSize = new String();
	String compSize = new String();
	String chunkSize = new String();
	int sizeIdx = 0;
	Vector extList = new Vector();
	String thename = new String();
	UnsignedInt16 compCount = new UnsignedInt16("0");
	UnsignedInt16 rsync = new UnsignedInt16(2);
	CIMObjectPath[] sourceVolume = {
	    new CIMObjectPath(), new CIMObjectPath(),
	    new CIMObjectPath(), new CIMObjectPath() };
	HashSet logPools = new HashSet();
	CIMObjectPath goalPath = new CIMObjectPath();
	CIMObjectPath[] sourcePool = { null, null, null, null };
	CIMObjectPath cowPool = new CIMObjectPath();
	int volidx = 0;
	int poolidx = 0;
	int logIdx = 0;
	int snapPolicy = 0;
	String[] policyString = {
		new String("allow"),
		new String("block")
	};
	// This value and snapCntObj are forwarded to mirListener rather than written to nvPairs.
	UnsignedInt16 wrtieActObj = new UnsignedInt16(0);
	UnsignedInt16 snapCntObj = new UnsignedInt16(0);
	String cowConsider = new String();
	UnsignedInt16 snapIdx = new UnsignedInt16("0");
	String[] conlist = {
	    new String(),
	    new String(),
	    new String(),
	    new String()
	};
	Vector diskStrings = new Vector();
	boolean isolate = true;
	String logConsider = new String();
	int compIdx = 0;
	int i = 0;
	int firstPool;
	int k = 0;
	int firstVol;
	CIMInstance volume;
	CIMInstance goal;
	CIMObjectPath snapCompPath = null;
	int y =0 ;
	String snapCompWwn = new String();
	// Default of 128 is used only if no goal is read; both branches below overwrite it from the
	// goal.
	int resilverPriority = 128;
	boolean vlvMode = false;

	// We have to process the parms and gather the objects;
	// we can't assume they are in a specific order...
	for (i=0; i<cimParms.length; i++) {

	    // Parameters may arrive in any order, so each one is matched by name.
	    String parmName = cimParms[i].getName().toString();

	    if (parmName.equals("ElementName")) {
		volName = DspUtil.unquote(cimParms[i].getValue().toString());
	    } else if (parmName.equals("Description")) {
		volDesc = DspUtil.unquote(cimParms[i].getValue().toString());
	    } else if (parmName.equals("SourceElement")) {
		Vector v = (Vector) cimParms[i].getValue().getValue();
		Iterator j = v.iterator();
		boolean needToSetListenerType = true;

		while (j.hasNext()) {
		    CIMObjectPath tmpPath = DspUtil.stringToCOP(
			SunStorEdge_DSPProvider.cimom, request.getObjectPath().
				getNameSpace(), j.next().toString());
		    // compIdx counts pools and volumes together, so a pool seen after two volumes lands in
		    // sourcePool[2]. Pool slots can therefore have gaps, which is why later loops scan all
		    // four slots for non-null entries.
		    if (tmpPath.getObjectName().equals(POOL_CLASS)) {
			sourcePool[compIdx] = tmpPath;
			compIdx++;
			poolidx++;
	    // only need to do this once
			if (needToSetListenerType) {
			    // The listener type follows the first recognized source only; later sources of the
			    // other class do not change it.
			    mirListener.setListenerType(POOL_CLASS);
			    needToSetListenerType = false;
			}
		    } else if (tmpPath.getObjectName().
				equals(VOLUME_CLASS)) {
			sourceVolume[volidx] = tmpPath;
			compIdx++;
			volidx++;
	    // only need to do this once
			if (needToSetListenerType) {
			    mirListener.setListenerType(VOLUME_CLASS);
			    needToSetListenerType = false;
			}
		    }
		}
	    } else if (parmName.equals("SourceElementCount")) {
		continue;
	    } else if (parmName.equals("TargetSettingGoal")) {
		goalPath = (CIMObjectPath) cimParms[i].getValue().getValue();
	    } else if (parmName.equals("CopyType")) {
		continue;
	    } else if (parmName.equals("Size")) {
		compSize = DspUtil.unquote(cimParms[i].getValue().toString());
		// The index is remembered so the original Size argument can be converted later, not just
		// its unquoted string.
		sizeIdx = i;
	    } else if (parmName.equals("LogPool")) {
		CIMValue logPoolVal = cimParms[i].getValue();
		if (logPoolVal != null && logPoolVal.getValue() != null) {
		    Vector v = (Vector) cimParms[i].getValue().getValue();
		    Iterator j = v.iterator();
		    while (j.hasNext()) {
			// A HashSet removes duplicate log pools, but logIdx still counts every entry,
			// duplicates included.
			logPools.add(DspUtil.stringToCOP(
				SunStorEdge_DSPProvider.cimom, request.
				    getObjectPath().getNameSpace(),
					j.next().toString()));
			logIdx++;
		    }
		}
	    } else if (parmName.equals("Count")) {
		compCount = (UnsignedInt16) cimParms[i].getValue().getValue();
	    } else if (parmName.equals("ResyncPriority")) {
		rsync = (UnsignedInt16) cimParms[i].getValue().getValue();
	    } else if (parmName.equals("CowPool")) {
		CIMObjectPath cowPoolPath = (CIMObjectPath)cimParms[i].
							getValue().getValue();
		if (cowPoolPath != null) {
		    CIMInstance impCowPool =
				RequestBroker.getInstance().findInstance(cowPoolPath);
		    // A fresh Vector is passed, so the COW pool's disks are kept only as the returned
		    // string and never join diskStrings.
		    cowConsider = getDisksInPool(cowPoolPath, new Vector());
		}
	    } else if (parmName.equals("SnapshotComponentIndex")) {
		snapIdx = (UnsignedInt16) cimParms[i].getValue().getValue();
	    } else if (parmName.equals("snapComponent")) {
		snapCompPath = (CIMObjectPath) cimParms[i].getValue().getValue();
	    }
	}

	// if there are supplied components there must be the right
	// num of components
	if ((volidx + poolidx) > compCount.intValue()) {
	    Trace.error(this, METHOD, " Component sources do not match count ");
            DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
						4113);
            tmpe.setDescription("Mirror component count error");
            throw tmpe;
	}


	// if there are supplied pools, their profiles must be compatible

	if (poolidx >= 2) {
	    // Pool profiles are checked only when two or more pools are supplied; a single pool has
	    // nothing to match against.
	    if (checkPoolProfiles(sourcePool, poolidx) == 1) {
		Trace.error(this, METHOD,
                                " One or more supplied pools not compatible ");
                DSPException tmpe = new DSPException("CIM_ERR_NOT_SUPPORTED",
                                                4101);
		tmpe.setDescription("Pool compatiblity error");
                throw tmpe;
	    }
	}


	// now figure out what params we need to use and
	// fill in the default values for the ones that are missing...
	for (firstPool = 0; firstPool < 4; firstPool++) {
	    if (sourcePool[firstPool] != null)
		break;
	}

	// When extending an existing mirror, the size is taken from that mirror: NumberOfBlocks times
	// BlockSize. For example, 2097152 blocks of 512 bytes gives 1073741824 bytes.
	if (newMirror == false) {
	    sourceVolume[0].setNameSpace("\\root\\se6x20\\");
	    CIMInstance mirVol = RequestBroker.getInstance(
			).findInstance(theMirror);
	    if (mirVol != null) {

		UnsignedInt64 volNumBlocks =
		    (UnsignedInt64) mirVol.getProperty(
			"NumberOfBlocks").getValue().getValue();
		UnsignedInt64 volBlkSize =
		    (UnsignedInt64) mirVol.getProperty(
			"BlockSize").getValue().getValue();

		BigInteger mirSize = volNumBlocks.bigIntValue().multiply(
		    volBlkSize.bigIntValue());
		double tmpDSize = Double.parseDouble(mirSize.toString());
		volSize = mirSize.toString();
	    }
	}

	if (volidx >= 1) {

	  // This loop runs at most once. break is used as an early exit when the first volume is
	  // missing, which skips reading the goal altogether.
	  while (true) {
	    sourceVolume[0].setNameSpace("\\root\\se6x20\\");
	    volume = RequestBroker.getInstance().findInstance(
		sourceVolume[0]);
	    if (volume == null) {
		Trace.error(this, METHOD, " failure, volume not found.");
		break;
	    }
// can not add volume that is snap, miror, or part of mirror
	    CIMObjectPath settingAssocPath =
		new CIMObjectPath(ELEMENT_SETTING_CLASS);

	    // For a new mirror, volume 0 becomes the mirror's base and is not re-checked; only the
	    // added volumes must be plain volumes (ObjectType 0) with no snapshot reserve.
	    k = 0;;
	    if (newMirror)
		k = 1;
	    for (; k < volidx; k++) {
		sourceVolume[k].setNameSpace("\\root\\se6x20\\");
		CIMInstance candidateVol =
		    RequestBroker.getInstance().
			findInstance(sourceVolume[k]);

		int objType =
		    ((UnsignedInt16) candidateVol.getProperty(
			"ObjectType").getValue().getValue()).
			intValue();
		if (objType != 0) {
		    Trace.error(this, METHOD,
			" Can not add a component that is " +
				"a snap, mirror, or mirror component ");
		    DSPException tmpe = new DSPException(
			"CIM_ERR_INVALID_PARAMETER", 4111);
		    tmpe.setDescription("Can not add a component that is " +
			"a snap, mirror, or mirror component or is part " +
			"of a replication");
		    throw tmpe;
		}
		CIMObjectPath settings[] = RequestBroker.getInstance().
			associatorNames(settingAssocPath,
				sourceVolume[k],
				DSP_SETTING_CLASS,
				ELEMENT_SETTING_VOLUME,
				ELEMENT_SETTING_SETTING);

		// Only the first setting associated with the volume is inspected.
		if (settings != null) {
		    CIMInstance volSetInst =
			RequestBroker.getInstance().
			    findInstance(settings[0]);

		    UnsignedInt16 snapObj = (UnsignedInt16) volSetInst.getProperty(
				"SnapshotPoolPercent").getValue().getValue();
		    int snapPercent = snapObj.intValue();
		    if (snapPercent != 0) {
			Trace.error(this, METHOD,
			    " Can not add a component that has snap reserve ");
			DSPException tmpe = new DSPException(
			    "CIM_ERR_INVALID_PARAMETER",
				4108);
			tmpe.setDescription(
			    "Can not add a component that has snap reserve");
			throw tmpe;
		    }
		}
	    }

	    CIMProperty cimName  = volume.getProperty("ElementName");
	    if ((newMirror) && (cimName != null)) {
		volName = (String) cimName.getValue().getValue();
		mirListener.setVolumeName(volName);
	    }

	    CIMProperty cimDesc  =
		volume.getProperty("Description");

	    if (cimDesc != null) {
		if (volDesc == null) {
		    volDesc = (String) cimDesc.getValue().getValue();
		}
	    }


	    goal = RequestBroker.getInstance().findInstance(goalPath);

	    UnsignedInt16 virtObj = (UnsignedInt16) goal.
		getProperty("VirtualizationStrategy").getValue().getValue();
	    int virtType = virtObj.intValue();

	    // Any strategy other than 0 (concat) is treated as stripe.
	    switch (virtType) {
		case 0:
		    volType = new String("concat");
		    break;
		case 1:
		    volType = new String("stripe");
		    break;
		default:
		    volType = new String("stripe");
	    }

	    UnsignedInt16 stripeObj = (UnsignedInt16) goal.
		getProperty("StripeSize").getValue().getValue();
	    int stripeSize = stripeObj.intValue();

	    // Codes 3 and 4 and any unknown code all map to 4MB.
	    switch (stripeSize) {
		case 0:
		    chunkSize = new String("128KB");
		    break;
		case 1:
		    chunkSize = new String("512KB");
		    break;
		case 2:
		    chunkSize = new String("1MB");
		    break;
		case 3:
		    chunkSize = new String("4MB");
		    break;
		case 4:
		    chunkSize = new String("4MB");
		    break;
		case 5:
		    chunkSize = new String("8MB");
		    break;
		case 6:
		    chunkSize = new String("16MB");
		    break;
		default:
		    chunkSize = new String("4MB");
	    }

	    UnsignedInt16 snapObj = (UnsignedInt16) goal.
		getProperty("SnapshotPoolPercent").getValue().getValue();

	    int snapPercent = snapObj.intValue();
	    // This value is overwritten with "0" below, so a mirror built from existing volumes never
	    // carries a snapshot reserve.
	    volSnap = new String(new Integer(snapPercent).toString());

	    snapCntObj = (UnsignedInt16) goal.
		getProperty("SnapshotCount").getValue().getValue();
	    mirListener.setSnapCnt(snapCntObj);

	    // set defaults for things not in create replica

	    wrtieActObj = (UnsignedInt16) goal.
		getProperty("WriteActivity").getValue().getValue();
	    mirListener.setWriteAct(wrtieActObj);

	    UnsignedInt16 snapPolObj = (UnsignedInt16) goal.
		getProperty("SnapshotPolicy").getValue().getValue();
	    snapPolicy = snapPolObj.intValue();

	    UnsignedInt16 resilverPriorityObj = (UnsignedInt16) goal.
		getProperty("ResyncPriority").getValue().getValue();

	    resilverPriority = resilverPriorityObj.intValue();
	    CIMProperty cimIsolate = goal.getProperty("MirrorIsolation");
	    if (cimIsolate != null) {
		isolate = ((Boolean) cimIsolate.getValue().getValue()).
		    booleanValue();
	    }

	    // delete the phony goal
	    RequestBroker.getInstance().deleteInstance(goalPath);


	    volSnap = new String("0");

	    // A new mirror takes the byte size of its first volume.
	    if (newMirror == true) {

		// the new mirror takes the size of the first volume
		UnsignedInt64 numBlocks =
		    (UnsignedInt64) volume.getProperty(
			"NumberOfBlocks").getValue().getValue();

		UnsignedInt64 blockSize =
			(UnsignedInt64) volume.getProperty(
			    "BlockSize").getValue().getValue();

		BigInteger totalSize = numBlocks.bigIntValue().multiply(
								blockSize.bigIntValue());
		double tmpDSize = Double.parseDouble(totalSize.toString());
		volSize = totalSize.toString();

	    }
	    break;
	  }
	} else {

	    goal = RequestBroker.getInstance().findInstance(goalPath);
	    UnsignedInt16 virtObj = (UnsignedInt16) goal.
		getProperty("VirtualizationStrategy").getValue().getValue();
	    int virtType = virtObj.intValue();

	    switch (virtType) {
		case 0:
		    volType = new String("concat");
		    break;
		case 1:
		    volType = new String("stripe");
		    break;
		default:
		    volType = new String("stripe");
	    }

	    UnsignedInt16 snapObj = (UnsignedInt16) goal.
		getProperty("SnapshotPoolPercent").getValue().getValue();
	    int snapPercent = snapObj.intValue();
	    volSnap = new String(new Integer(snapPercent).toString());


	    UnsignedInt16 stripeObj = (UnsignedInt16) goal.
		getProperty("StripeSize").getValue().getValue();
	    int stripeSize = stripeObj.intValue();
	    switch (stripeSize) {
		case 0:
		    chunkSize = new String("128KB");
		    break;
		case 1:
		    chunkSize = new String("512KB");
		    break;
		case 2:
		    chunkSize = new String("1MB");
		    break;
		case 3:
		    chunkSize = new String("4MB");
		    break;
		case 4:
		    chunkSize = new String("4MB");
		    break;
		case 5:
		    chunkSize = new String("8MB");
		    break;
		case 6:
		    chunkSize = new String("16MB");
		    break;
		default:
		    chunkSize = new String("4MB");
	    }

	    // set defaults for things not in create replica
	    snapCntObj = (UnsignedInt16) goal.
		getProperty("SnapshotCount").getValue().getValue();
	    mirListener.setSnapCnt(snapCntObj);

	    wrtieActObj = (UnsignedInt16) goal.
		getProperty("WriteActivity").getValue().getValue();
	    mirListener.setWriteAct(wrtieActObj);

	    UnsignedInt16 snapPolObj = (UnsignedInt16) goal.
		getProperty("SnapshotPolicy").getValue().getValue();
	    snapPolicy = snapPolObj.intValue();

	    UnsignedInt16 resilverPriorityObj = (UnsignedInt16) goal.
		getProperty("ResyncPriority").getValue().getValue();
	    resilverPriority = resilverPriorityObj.intValue();

	    CIMProperty cimIsolate = goal.getProperty("MirrorIsolation");
	    if (cimIsolate != null) {
		isolate = ((Boolean) cimIsolate.getValue().getValue()).
		    booleanValue();
	    }

	    // delete the phony goal
	    RequestBroker.getInstance().deleteInstance(goalPath);

	    // a zero size means use the maximum size
	    double dSize = Double.parseDouble(compSize);
	    // A requested size of 0 means "max". Any other value goes through the size converter using
	    // the original Size argument.
	    if (dSize == 0.0) {
		volSize = new String("max");
	    } else {
		volSize = convertSizeParmToString(cimParms[sizeIdx]);
	    }
	}



	// A name is required; for new mirrors built from volumes it was taken from the first volume
	// above.
	if (volName == null) {

	    Trace.error(this, METHOD,
			" No volume name supplied for new mirror. ");
            DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
                                                4100);
	    tmpe.setDescription("No volume name supplied for new mirror.");
            throw tmpe;
	}

	if (volDesc == null) {
	    volDesc = new String();
	}

	// searching for WWN value of the Snapshot Component

	if (snapCompPath != null) {
	    boolean foundsc = false;
	    String compName = null;
	    String cimName;

	    snapCompPath.setNameSpace("\\root\\se6x20\\");
	    CIMInstance snapCompInst =
			RequestBroker.getInstance().findInstance(snapCompPath);
	    if (snapCompInst != null) {

		// lets find the name of our component
	    compName = (String) snapCompInst.getProperty(
				"ElementName").getValue().getValue();


	    if (newMirror == false) {
		CIMObjectPath syncCompPath =
		    new CIMObjectPath("SunStorEdge_DSPSynchronizedComponent");

		theMirror.setNameSpace("\\root\\se6x20\\");
		CIMInstance[] syncComps =
		    RequestBroker.getInstance().associators(syncCompPath,
			theMirror, VOLUME_CLASS,
			HOSTED_SERVICE_SERVICE,
			HOSTED_SERVICE_SYSTEM, false, false, null);

		if (syncComps != null) {
		    for (int j = 0; j < syncComps.length; j++) {
			String mirCompName = (String)
			    (syncComps[j].getProperty("ElementName").
				getValue().getValue());
			if (mirCompName.equals(compName)) {
			    snapCompWwn = DspUtil.unquote((String)
				(syncComps[j].getProperty("DeviceID").
					getValue().getValue()));
			    foundsc = true;
			    break;
			}
		    }
		}
	    }

	    if (foundsc == false) {
		for (int g =0; g < volidx; g++) {
		    sourceVolume[g].setNameSpace("\\root\\se6x20\\");
		    volume = RequestBroker.getInstance().findInstance(
			sourceVolume[g]);

		    if (volume != null) {
			cimName = (String) volume.getProperty("ElementName").
				getValue().getValue();
			    if (cimName.equals(compName)) {
				snapCompWwn = DspUtil.unquote((String)
				(volume.getProperty("DeviceID").
					getValue().getValue()));
				foundsc = true;
				break;
			    }
		    }
		}
	    }
	}
	}

	 // gather the disk names we need for vol()
	Vector logDiskStrings = new Vector();
	// A new mirror needs log disks. They come from the explicit LogPool values or, failing that,
	// from the component pools plus the pools of source volumes that are not VLV. At least two
	// disks are required.
	if (newMirror == true) {
	    if (logPools.size() != 0) {
		Iterator iter = logPools.iterator();
		boolean first = true;
		while (iter.hasNext()) {
		    if (!first) {
			logConsider = logConsider + ",";
		    }
		    first = false;
		    logConsider = logConsider + getDisksInPool(
					(CIMObjectPath) iter.next(),
					logDiskStrings);
		}
	    }
	    else if (poolidx >= 1) {
		HashSet compPools = new HashSet();
		for (int j = 0; j < sourcePool.length; j++) {
		    if (sourcePool[j] != null) {
			compPools.add(sourcePool[j]);
		    }
		}

		for (k = 0; k < sourceVolume.length; k++) {
		    if (sourceVolume[k] != null) {
			CIMInstance vol = RequestBroker.getInstance().findInstance(
							sourceVolume[k]);
			CIMValue type = vol.getProperty(
					"OperationalStatus").
				getValue();

			if (type != null && type.getValue() != null) {
			    Vector ops = (Vector) type.getValue();
			    // VLV volumes are left out, so their pools do not contribute log disks.
			    if (!ops.contains(Constants.VOLUME_CONDITION_VLV)) {
				compPools.add(ModifySunStorEdge_DSPStorageVolume.
					getStoragePool(sourceVolume[k]));
			    }
			}
		    }
		}

		// add all the pools that the componenets belong to
		Iterator iter = compPools.iterator();
		boolean first = true;
		while (iter.hasNext()) {
		    if (!first) {
			logConsider = logConsider + ",";
		    }
		    first = false;
		    logConsider = logConsider + getDisksInPool(
					(CIMObjectPath) iter.next(),
					logDiskStrings);
		}
	    }

	    if (logDiskStrings.size() == 0) {
		Trace.error(this, METHOD,
			" Required mirror log pool not provided ");
                DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
					4102);
		tmpe.setDescription("Missing mirror log pool");
		throw tmpe;

	    }

	    // A single log disk is rejected with 4103; an empty set was already rejected with 4102.
	    if (logDiskStrings.size() < 2) {
		Trace.error(this, METHOD,
			" Log pool has too few disks ");
                DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
					4103);
		tmpe.setDescription("Log pool has too few disks");
		throw tmpe;
	    }

	    diskStrings.addAll(logDiskStrings);

	} else {
	    // For an existing mirror, log pools are rediscovered from the mirror's extents. This is
	    // done only when the first checked volume's first OtherIdentifyingInfo entry is "Legacy".
	    // The loop breaks after the first volume that has that property.
	    if (volidx >= 1) {
		firstVol = 0;
		k = firstVol;
		for (; k < volidx; k++) {
		    sourceVolume[k].setNameSpace("\\root\\se6x20\\");
		    CIMInstance candidateVol =
			RequestBroker.getInstance().
			    findInstance(sourceVolume[k]);

		    CIMProperty cimType  =
			candidateVol.getProperty("OtherIdentifyingInfo");
		    String addVolType = null;
		    if (cimType != null) {
			Vector types = (Vector) cimType.getValue().getValue();
			addVolType = (String)types.get(0);
			if (addVolType.equals("Legacy")) {
			    HashSet mirLogPools = new HashSet();
			    CIMObjectPath basedOnAssocPath =
				new CIMObjectPath(BASED_ON_CLASS);
			    CIMObjectPath[] logExtents =
				RequestBroker.getInstance().
				    associatorNames(basedOnAssocPath,
				    theMirror, EXTENT_CLASS,
				    BASED_ON_VOLUME,
				    BASED_ON_EXTENT);

			    if (logExtents != null) {
				for (int l = 0; l < logExtents.length; l++) {
				    CIMObjectPath componentPath =
					new CIMObjectPath(CONCRETE_COMP_CLASS);
				    CIMInstance poolInstance[] =
					RequestBroker.getInstance().associators(componentPath,
					logExtents[l], POOL_CLASS, CONCRETE_COMP_PART, CONCRETE_COMP_GROUP,
					false, false, null);
				    if (poolInstance != null)
					mirLogPools.add(poolInstance[0].getObjectPath());
				}

    	    			Iterator iter = mirLogPools.iterator();
	     	    		boolean first = true;
				while (iter.hasNext()) {
				if (!first) {
				    logConsider = logConsider + ",";
				}
				first = false;
				logConsider = logConsider + getDisksInPool(
					(CIMObjectPath) iter.next(), diskStrings);
				}
			    }
			}
			break;
		    }
		}
	    }
	}

// get the domain that hosts the service
	CIMObjectPath assocPath =
		new CIMObjectPath(HOSTED_SERVICE_CLASS);

	// The hosting domain name is needed only for the SVSD pair below; the first associated
	// instance is assumed to exist.
	CIMInstance[] svsdInstance = RequestBroker.getInstance().
	    associators(assocPath, scsvcPath, DOMAIN_CLASS,
	    HOSTED_SERVICE_SERVICE, HOSTED_SERVICE_SYSTEM,
	    false, true, null);
	String svsd =
	    DspUtil.unquote(svsdInstance[0].getProperty("ElementName").
	    getValue().toString());

	int numPoolsAdded = 0;
	// When extending a mirror, the new pool components fill the last slots of conlist after the
	// existing components. For example, with Count=3 and two pools, they go into slots 1 and 2,
	// leaving slot 0 for the existing mirror.
	for (y=0; y<4; y++) {
	    if (sourcePool[y] != null) {
		if (newMirror == false) {
		    numPoolsAdded++;
		    conlist[
			compCount.intValue() - (poolidx - (numPoolsAdded - 1))]=
			getDisksInPool(sourcePool[y], diskStrings);
		} else {
		    conlist[y] = getDisksInPool(sourcePool[y], diskStrings);
		}
	    }
	}

	volNameList = volName;
	// For a new mirror, volume 0's name is already volName, so listing starts at 1 to avoid
	// repeating it.
	firstVol = 1;
	if (newMirror == false) {
	    firstVol = 0;
	}

	for (int g = firstVol; g < volidx; g++) {
	    sourceVolume[g].setNameSpace("\\root\\se6x20\\");
	    volume = RequestBroker.getInstance().findInstance(
		sourceVolume[g]);
	    if (volume != null) {
            	CIMProperty cimName = volume.getProperty("ElementName");
            	if (cimName != null) {
            	    volNameList = volNameList + "," +
                                        (String) cimName.getValue().getValue();
                }
            }
        }

	String isolateStr = new String("optional");
	if (isolate) {
	    isolateStr = "required";
	}

	String resilverStr = convertCimPriorityToString(resilverPriority);

        nvPairs.add(new String("Name=" + volNameList));
        nvPairs.add(new String("Desc=" + volDesc));
	// SVSD is sent only for a new mirror built purely from pools; volume-based mirrors inherit
	// their domain.
	if (newMirror == true && volidx == 0) {
            nvPairs.add(new String("SVSD=" + svsd));
	}
        nvPairs.add(new String("Type=mirror"));
        nvPairs.add(new String("Size=" + volSize));
        nvPairs.add(new String("Snap=" + volSnap));
        nvPairs.add(new String("Chunk=" + chunkSize));
        nvPairs.add(new String("Con="));
        nvPairs.add(new String("LmCon1=" + conlist[0]));
        nvPairs.add(new String("LmCon2=" + conlist[1]));
        nvPairs.add(new String("LmCon3=" + conlist[2]));
        nvPairs.add(new String("LmCon4=" + conlist[3]));
        nvPairs.add(new String("For="));
	nvPairs.add(new String("Exc="));
	nvPairs.add(new String("LmLog=" + logConsider));
	nvPairs.add(new String("LmCompCount=" + compCount.toString()));
	nvPairs.add(new String("LmCompType=" + volType));
	nvPairs.add(new String("COWCon=" + cowConsider));
	// snapPolicy indexes a two-entry table: 0 is allow and 1 is block. Any other value from the
	// goal overruns the array.
	nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));
	nvPairs.add(new String("LmCompIdx=" + snapIdx));
	nvPairs.add(new String("LmIsolate=" + isolateStr));
	nvPairs.add(new String("LmCompWwn=" + snapCompWwn));
	nvPairs.add(new String("LmPriority=" + resilverStr));
	nvPairs.add(new String("LmCreate=" + newMirror));
    }

}
