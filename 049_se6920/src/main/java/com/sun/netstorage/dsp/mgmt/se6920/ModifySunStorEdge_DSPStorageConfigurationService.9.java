package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule
{

	private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";

	private static String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool";

	private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";

	private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";

	private static String CONCRETE_COMP_CLASS = "SunStorEdge_DSPConcreteComponent";

	private static String REPLICATION_QUEUE_CLASS = "SunStorEdge_DSPReplicationQueue";

	private static String ALLOC_POOL_VOLUME = "Dependent";

	private static String ALLOC_POOL_POOL = "Antecedent";

	private static String CONCRETE_COMP_GROUP = "GroupComponent";

	private static String CONCRETE_COMP_PART = "PartComponent";

	private boolean extendVolume = false;

	// States for not making separate dsp calls
	protected static boolean asyncQueueChanged = false;

	protected static boolean repParamsChanged = false;

	private DspResults buildReplicationSet(String volumeName, String volWwn,
			BigInteger volumeSize, String volRemoteName, String groupWwn,
			String groupName, int setIdx, CIMInstance params, int copyType,
			CIMObjectPath logPath, CIMObjectPath queuePath,
			CIMObjectPath localVolPath, CIMObjectPath jobPath,
			InvokeRequest request, CIMArgument[] outParams)
			throws CIMException, ArrayException, StorEdgeIOException
	{
		final String METHOD = "buildReplicationSet";
		Trace.methodBegin(this, METHOD);

		DspResults results = null;
		Vector tokens = new Vector();
		Boolean autoSych = new Boolean(false);

		buildAttachRemoteReplicaParms(volumeName, volWwn, volumeSize,
				volRemoteName, groupWwn, groupName, setIdx, params, logPath,
				queuePath, tokens, autoSych, false, false, false, 0);

		// Mode 2 is posted to the asynchronous attach page; every other mode is posted to the
		// synchronous one.
		String page = new String("RRAttchS.htm"); // synchronous is default
		if (copyType == 2)
		{
			page = new String("RRAttchA.htm");
		}

		Date d = new Date(System.currentTimeMillis());
		results = DevComm.getInstance().postWithDspResults(getSystem(), page,
				tokens);
		parseAttachRemoteResults(request, results, outParams, this);

		Trace.info(this, METHOD, "About to return from ATTACH REMOTE");

		String[] logArgs = new String[2];
		logArgs[0] = volumeName;
		logArgs[1] = getSystem().getHost();
		// Logging and pool refresh failures are swallowed so they cannot hide the attach result.
		try
		{
			if (results.requestSucceeded())
			{
				LogAPI.staticLog("DSP_ATTACH_REMOTE", logArgs, null);
				ModifySunStorEdge_DSPStoragePool.updateRRPools(getSystem(),
						logPath, queuePath);
			}
			else
			{
				LogAPI.staticLog("DSP_ATTACH_REMOTE_FAILED", logArgs, null);
			}
		}
		catch (Exception logEx)
		{
		} // this can be ignored at a minimum

		return results;
	}

	private DspResults modifyReplicationSet(String volumeName, String volWwn,
			BigInteger volumeSize, String volRemoteName, String groupWwn,
			String groupName, int setIdx, CIMInstance params, int copyType,
			CIMObjectPath logPath, CIMObjectPath queuePath,
			InvokeRequest request, CIMArgument[] outParams,
			boolean removingFromGroup, boolean addOrRemoveFromGrp)
			throws CIMException, ArrayException, StorEdgeIOException
	{
		final String METHOD = "modifyReplicationSet";
		Trace.methodBegin(this, METHOD);

		DspResults results = null;
		Vector tokens = new Vector();
		Boolean autoSych = Boolean.FALSE;

		String[] galWwn = new String[1];
		CIMObjectPath[] queueAssocPaths = new CIMObjectPath[1];

		CIMObjectPath galPath = new CIMObjectPath();

		boolean removingAsyncQ = false;
		removingAsyncQ = isRequestDeleteASyncQ(params, groupName, groupWwn,
				galPath, galWwn, queueAssocPaths);

		// Removing the async queue forces the post into mode 3 (synchronous), because the set can
		// no longer replicate asynchronously without a queue.
		if (removingAsyncQ)
		{
			Trace
					.info(this, METHOD,
							"Changing to delete queue and mode = SYNC");
			copyType = 3;
		}
		boolean toCreateGal = false;
		// A group queue (GAL) can only be created for a set in a group, and only when the queue is
		// not being removed.
		if (groupWwn != null && !removingAsyncQ)
		{

			toCreateGal = isRequestForCreateGal(params, groupName, groupWwn,
					queuePath);

			if (toCreateGal)
			{
				Vector vGal = new Vector();
				results = createGAL(volumeName, queuePath, params, groupName,
						groupWwn, outParams, vGal);

				if (!results.requestSucceeded())
				{
					Trace.error(this, METHOD, "Error creating GAL");
					request.setResults(new CIMValue(new Integer(DspUtil
							.mapDSPReturnCode(results.getReturnCode())),
							new CIMDataType(5)));
					return results;
				}

				String gWwn = (String) vGal.get(0);
				String gWwnStr = Convert.wwnToString(gWwn);

				// A newly created GAL may not be in the cache yet. The volume page is reloaded
				// once and then checked again; if it is still missing, the original queuePath is
				// kept.
				CIMInstance galInst = ModifySunStorEdge_DSPStorageVolume
						.getStorageVolume(gWwnStr, getDomain(request));
				if (galInst == null)
				{
					Trace.info(this, METHOD,
							"GAL CIM Instance not found, reloading from dsp...");
					String page = new String(DspPage.VOL_PAGE + "?"
							+ "samVolume_SetByWwn" + "=" + gWwn);
					RequestBroker.getInstance().reloadCachePage(getSystem(),
							page);
					Trace.info(this, METHOD,
							"Finding GAL CIM Instance(2nd try)...");
					galInst = ModifySunStorEdge_DSPStorageVolume
							.getStorageVolume(gWwnStr, getDomain(request));
					if (galInst == null)
					{
						Trace.error(this, METHOD,
								"Failed getting GAL CIM Instance 2nd time");
					}
				}
				if (galInst != null)
				{
					Trace.info(this, METHOD, "GAL CIM Instance found");
					queuePath = galInst.getObjectPath();
				}
			}
		}

		// The GAL is resized only when one already exists and the queue settings were changed. The
		// resize result is kept when no modify post follows.
		if (galWwn[0] != null && !removingAsyncQ && asyncQueueChanged)
		{
			CIMValue v_qSize = params.getProperty("QueueSize").getValue();
			UnsignedInt64 qSize = (UnsignedInt64) v_qSize.getValue();

			if (qSize != null)
			{
				Trace.info(this, METHOD, new StringBuffer().append(
						"Extending GAL to: ").append(qSize.longValue())
						.toString());
				results = extendGAL(request, galPath, galWwn[0], v_qSize);
			}
			else
			{
				Trace.info(this, METHOD, "QueueSize is null");
			}
		}

		// When nothing that needs a modify post has changed, no request is sent. A success result
		// is made up if no earlier step produced one.
		if (!repParamsChanged && !extendVolume && !toCreateGal
				&& !removingAsyncQ && !addOrRemoveFromGrp)
		{
			Trace.info(this, METHOD, "No need to send post for modify repset/repgrp");
			if (results == null)
			{
				Trace.error(this, METHOD, "Results are null, creating results");
				results = new DspResults("SUCCESS", 0, null,
						null);
			}
		}
		else
		{
			Trace.info(this, METHOD, new StringBuffer().append(
					"Is Param changes: ").append(repParamsChanged).toString());
			Trace
					.info(this, METHOD, new StringBuffer().append(
							"Is ExtendVolume: ").append(extendVolume)
							.toString());
			Trace
					.info(this, METHOD, new StringBuffer().append(
							"Is ToCreateGal: ").append(toCreateGal).toString());
			Trace.info(this, METHOD, new StringBuffer().append(
					"Is RemovingAsyncQ: ").append(removingAsyncQ).toString());
			Trace.info(this, METHOD, new StringBuffer().append(
					"Is AddOrRemovingFromGroup: ").append(addOrRemoveFromGrp)
					.toString());

			// When the set is added to or removed from a group, the async
			// queue is removed together with the group change.
			if (addOrRemoveFromGrp && !removingAsyncQ)
			{
				Trace
						.info(this, METHOD,
								new StringBuffer("Been added/removed ")
										.append("into/from grp. Removing async repset queue")
										.toString());
				buildAttachRemoteReplicaParms(volumeName, volWwn, volumeSize,
						volRemoteName, groupWwn, groupName, setIdx, params,
						logPath, queuePath, tokens, autoSych, true,
						removingFromGroup, true, copyType);
			}
			else
			{
				buildAttachRemoteReplicaParms(volumeName, volWwn, volumeSize,
						volRemoteName, groupWwn, groupName, setIdx, params,
						logPath, queuePath, tokens, autoSych, true,
						removingFromGroup, removingAsyncQ, copyType);
			}

			String page = new String("RRAttchM.htm");
			results = DevComm.getInstance().postWithDspResults(getSystem(),
					page, tokens);

			parseAttachRemoteResults(request, results, outParams, this);

			String[] logArgs = new String[2];
			logArgs[0] = volumeName;
			logArgs[1] = getSystem().getHost();
			if (results.requestSucceeded())
			{
				LogAPI.staticLog("DSP_ATTACH_REMOTE_MOD", logArgs, null);

				// The queue associations and the GAL are deleted only after the post succeeds, so
				// a failed post leaves them in place.
				if (removingAsyncQ)
				{
					// Delete the ReplicationQueue associations
					if (queueAssocPaths != null)
					{
						for (int i = 0; i < queueAssocPaths.length; i++)
						{
							RequestBroker.getInstance().deleteInstance(
									queueAssocPaths[i]);
							Trace.info(this, METHOD,
									"ReplicationQueue association deleted");
						}
					}

					if (galWwn[0] != null)
					{
						deleteGAL(galPath, galWwn[0]);
					}
				}

				if (extendVolume)
				{
					if (logPath != null)
					{
						Trace.info(this, METHOD,
								"ExtendVolume: Updating log pool");
						ModifySunStorEdge_DSPStoragePool.updatePool(
								getSystem(), logPath);
					}
					else
					{
						Trace.info(this, METHOD,
								"ExtendVolume: LogPath is null");
					}

					// These flags are cleared only on success. asyncQueueChanged is static, so it
					// is shared by every instance.
					extendVolume = false;  // reset flag
				}

				if (asyncQueueChanged)
				{
					if (queuePath != null)
					{
						Trace.info(this, METHOD,
								"AsyncQueueChanged: Updating async queue pool");
						ModifySunStorEdge_DSPStoragePool.updatePool(
								getSystem(), queuePath);
					}
					else
					{
						Trace.info(this, METHOD,
								"AsyncQueueChanged: QueuePath is null");
					}

					asyncQueueChanged = false;  // reset flag
				}
			}
			else
			{
				LogAPI.staticLog("DSP_ATTACH_REMOTE_MOD_FAILED", logArgs, null);
				request.setResults(new CIMValue(new Integer(DspUtil
						.mapDSPReturnCode(results.getReturnCode())),
						new CIMDataType(5)));
			}
		}

		Trace.methodEnd(this, METHOD);
		return results;
	}

	/**
	 * Formulate attach remote vol params
	 * 
	 * @param nvPairs
	 *            receives the name=value pairs to post
	 * @param overrideCopyType
	 *            mode to post instead of the requested one, or 0
	 * @throws CIMException
	 */
	private void buildAttachRemoteReplicaParms(String volumeName,
			String volWwn, BigInteger volumeSize, String volRemoteName,
			String groupWwn, String groupName, int setIdx, CIMInstance params,
			CIMObjectPath logPath, CIMObjectPath queuePath, Vector nvPairs,
			Boolean autoSync, boolean modifyingExistingReplSet,
			boolean removingFromGroup, boolean deletingAsyncQ,
			int overrideCopyType) throws CIMException
	{
		final String METHOD = "buildAttachRemoteReplicaParms";
		Trace.methodBegin(this, METHOD);

		// Values needed to build the set.
		String qvolName = new String();
		String peer = new String();
		int copyType = 0; // none
		// Primary = 1
		int role = 1;

		CIMObjectPath qPoolPath = null;
		CIMObjectPath qVolPath = null;
		Vector extents = new Vector();
		Vector qextents = new Vector();
		String qextentsStr = new String();

		// indexed by Role - 1
		String[] roleString = {
				new String("primary"),
				new String("secondary")
				};
		// indexed by Mode - 2
		String[] typeString = {
				new String("asynchronous"),
				new String("synchronous")
				};

		// indexed by QueueAction - 1
		String[] actionString = { new String("block"),
				new String("scoreboard") };
		Boolean bSnapBeforeResync = new Boolean(false);
		Boolean bSnapSecondary = new Boolean(false);
		Boolean bAutoSynchronize = new Boolean(false);

		String qSizeString = new String();
		String qBlockCnt = new String();
		int qTime = 0;
		int qWrites = 0;
		int qAction = 0;

		// peer instance id
		peer = (String) (params.getProperty("Peer")).getValue().getValue();

		// role
		UnsignedInt16 roleObj = (UnsignedInt16) (params.getProperty("Role"))
				.getValue().getValue();
		role = roleObj.intValue();

		// mode
		UnsignedInt16 modeObj = (UnsignedInt16) (params.getProperty("Mode"))
				.getValue().getValue();
		copyType = modeObj.intValue();
		// snapBefore
		bSnapBeforeResync = (Boolean) (params.getProperty("SnapBeforeResync"))
				.getValue().getValue();
		// snapSecond
		bSnapSecondary = (Boolean) (params.getProperty("SnapSecondary"))
				.getValue().getValue();

		// autosync
		bAutoSynchronize = (Boolean) (params.getProperty("AutoSynchronize"))
				.getValue().getValue();
		// This assigns only the local parameter, so the caller's Boolean is never changed.
		autoSync = bAutoSynchronize;

		// priority
		UnsignedInt16 priorityUint16 = (UnsignedInt16) (params
				.getProperty("ReplicationPriority")).getValue().getValue();
		int priority = priorityUint16.intValue();
		String priorityString = convertCimPriorityToString(priority);

		// async queue properties are in a separate assoc; check if this
		// association exists
		CIMObjectPath repQueue = null;
		CIMObjectPath[] repQueueAssocArray = RequestBroker.getInstance()
				.referenceNames(
						new CIMObjectPath(REPLICATION_QUEUE_CLASS), params
								.getObjectPath(), "Antecedent");
		if (repQueueAssocArray != null) {
			for (int i = 0; i < repQueueAssocArray.length; i++) {
				repQueue = repQueueAssocArray[i];
			}
		}
		// The queue fields are read only when a ReplicationQueue association exists or the
		// requested mode is 2 (asynchronous); otherwise QSize, QBlocks and the rest are posted
		// empty or zero.
		if (repQueue != null || copyType == 2)
		{
			// qsize: a non-zero size below 16777216 is raised to 16777216
			CIMValue qSizeValue = params.getProperty("QueueSize").getValue();
			double qSizeDouble = Double.parseDouble(qSizeValue.toString());
					
			// QueueSize is compared as a double parsed from its text form. Sizes above 16777216
			// are posted as given, a size of 0 is left empty, and any other size is raised to
			// 16777216; for example, a requested 1048576 is posted as 16777216.
			if(qSizeDouble > 16777216)
			{
				qSizeString = convertSizePropertyToString(
					params.getProperty("QueueSize").getValue());
			}
			else if (qSizeDouble != 0)
			{
				Double tmpDbl = new Double(16777216);
				CIMValue qSizeMin =
					new CIMValue(new UnsignedInt64("" + tmpDbl.intValue()),
						new CIMDataType(6));
					
				qSizeString = convertSizePropertyToString(qSizeMin);
			}
			// qblkcnt
			qBlockCnt = params.getProperty("QueueBlockCount").getValue()
					.toString();

			// qtime
			UnsignedInt32 qtimeObj = (UnsignedInt32) (params
					.getProperty("QueueTime")).getValue().getValue();
			qTime = qtimeObj.intValue();

			// qwrites
			UnsignedInt32 qblkcntObj = (UnsignedInt32) (params
					.getProperty("QueueWrites")).getValue().getValue();
			qWrites = qblkcntObj.intValue();

			// qaction
			UnsignedInt16 qactionObj = (UnsignedInt16) (params
					.getProperty("QueueAction")).getValue().getValue();
			qAction = qactionObj.intValue();
		}

		// Deleting the async queue always posts QSize=0, whatever size the request carried.
		if (deletingAsyncQ)
		{
			qSizeString = new String("0");
		}

		if (queuePath != null)
		{
			Trace.info(this, METHOD, new StringBuffer().append("QueuePath ObjectPath: ").append(queuePath.toString()).toString());
			if(queuePath.getObjectName().equals(VOLUME_CLASS))
			{
				// queue specified with volume
				qVolPath = queuePath;

				// qvolume
				CIMInstance qvolInstance = RequestBroker.getInstance().findInstance(qVolPath);
				qvolName = DspUtil.unquote((String)qvolInstance.getProperty("ElementName").getValue().getValue());

				// The namespace is switched because the pool association is looked up in the older
				// namespace; this changes the caller's queuePath object too.
				qVolPath.setNameSpace("\\root\\se6x20\\"); // extents are still in old namespace

				// Get the associated pool path
				CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
				CIMInstance[] poolInstance = RequestBroker.getInstance().associators(
					assocPath,
					qVolPath,
					POOL_CLASS,
					ALLOC_POOL_VOLUME,
					ALLOC_POOL_POOL,
					false,
					true,
					null);

				if (poolInstance != null)
				{
					// Only the first associated pool is used; when none is returned, the queue
					// disks are not looked up.
					qPoolPath = poolInstance[0].getObjectPath();
				}
			}
			else if(queuePath.getObjectName().equals(POOL_CLASS))
			{
				qPoolPath = queuePath;
			}
			else
			{
				// bad queue
				Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD, " Bad Queue param - not a pool or a volume. ");
				CIMException tmpe = new CIMException("CIM_ERR_FAILED");
				tmpe.setDescription("Queue must be a pool or a volume.");
				throw tmpe;
			}

			if(qPoolPath != null)
			{
				qextentsStr = getDisksInPool(qPoolPath, qextents);

				// A queue pool with no disks is rejected before anything is posted.
				if(qextentsStr.equals(""))
				{
					Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD, " Queue pool must have at least one vdisk. ");
					CIMException tmpe = new CIMException("CIM_ERR_FAILED");
					tmpe.setDescription("Queue pool must have at least one vdisk.");
					throw tmpe;
				}
			}
		}
		else
		{
			Trace.info(this, METHOD, "QueuePath is null");
		}

		// log
		// need to get the actual elementnames (material) of the
		// extents, not the instance id
		CIMObjectPath concreteComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
		// extents are still in old namespace
		logPath.setNameSpace("\\root\\se6x20\\");
		CIMInstance[] extentInsts = RequestBroker.getInstance().associators(
				concreteComp, logPath, EXTENT_CLASS, CONCRETE_COMP_GROUP,
				CONCRETE_COMP_PART, false, true, null);

		if (extentInsts != null)
		{
			for (int f = 0; f < extentInsts.length; f++)
			{
				CIMInstance disk = extentInsts[f];
				extents
						.add((String) disk.getProperty("ElementName")
								.getValue().getValue());

			}
		}
		String extentsStr = null;
		if (extents.size() > 0)
		{
			extentsStr = (String) extents.get(0);
		}
		// Builds a comma-separated list of log extent names, for example "d1,d2,d3". When there
		// are no extents, the list stays null and is posted as "Log=null".
		for (int g = 1; g < extents.size(); g++)
		{
			extentsStr = new StringBuffer().append(extentsStr).append(",")
					.append((String) extents.get(g)).toString();
		}

		// Peer and remote WWNs come in without colons and are posted with colons.
		peer = DspUtil.addColonsToWWN(peer); // previous functions do not have
												// colons
		volRemoteName = DspUtil.addColonsToWWN(volRemoteName);

		nvPairs.add(new String(new StringBuffer().append("Index=").append(
				setIdx).toString()));
		// A set that already exists is addressed by its WWN; a new one is addressed by its name.
		if (modifyingExistingReplSet)
		{
			nvPairs.add(new String(new StringBuffer().append(
					"samVolume_SetByWwn=").append(volWwn).toString()));
		}
		else
		{
			nvPairs.add(new String(new StringBuffer().append("VolumeName=")
					.append(volumeName).toString()));
		}
		nvPairs.add(new String(new StringBuffer().append("Priority=").append(
				priorityString).toString()));
		// Role must be 1 (primary) or 2 (secondary); any other value goes out of the array bounds.
		nvPairs.add(new String(new StringBuffer().append("Role=").append(
				roleString[role - 1]).toString()));

		// Mode is mapped as 2 for asynchronous and 3 for synchronous, so overrideCopyType or Mode
		// must be 2 or 3. A value of 0 means no override.
		if (overrideCopyType != 0)
		{
			nvPairs.add(new String(new StringBuffer().append("Mode=").append(
					typeString[overrideCopyType - 2]).toString()));
		}
		else
		{
			nvPairs.add(new String(new StringBuffer().append("Mode=").append(
					typeString[copyType - 2]).toString()));
		}

		nvPairs.add(new String(new StringBuffer().append("Log=").append(
				extentsStr).toString()));
		nvPairs.add(new String(new StringBuffer().append("BitmapSize=").append(
				DspUtil.computeBitmapSize(volumeSize).toString()).toString()));

		// If replset already exists - no peer
		if (!modifyingExistingReplSet)
		{
			nvPairs.add(new String(new StringBuffer().append("Peer=").append(
					peer).toString()));
			nvPairs.add(new String(new StringBuffer().append("RemoteWwn=")
					.append(volRemoteName).toString()));
		}

		// end of mandatory fields

		// For modify, need to make sure booleans are represented as
		// on/off
		if (modifyingExistingReplSet)
		{
			nvPairs.add(new String(new StringBuffer().append("AutoSnap=")
					.append(DspUtil.mapBooleanToOnOff(bAutoSynchronize))
					.toString()));
			nvPairs.add(new String(new StringBuffer().append("Snap2nd=").append(
					DspUtil.mapBooleanToOnOff(bSnapSecondary)).toString()));
			nvPairs.add(new String(new StringBuffer().append("SnapRSync=")
					.append(DspUtil.mapBooleanToOnOff(bSnapBeforeResync))
					.toString()));
		}
		else
		// for create, we can post true or false
		{
			nvPairs.add(new String(new StringBuffer().append("AutoSnap=")
					.append((bAutoSynchronize).toString()).toString()));
			nvPairs.add(new String(new StringBuffer().append("Snap2nd=").append(
					(bSnapSecondary).toString()).toString()));
			nvPairs.add(new String(new StringBuffer().append("SnapRSync=")
					.append((bSnapBeforeResync).toString()).toString()));
		}

		// On modify, a set in a group is referred to by group name, and "none" detaches it. On
		// create, it is referred to by group WWN. An empty value leaves the group unchanged or
		// unset.
		if (modifyingExistingReplSet)
		{
			// Adding to existing group
			if (groupWwn != null)
			{
				nvPairs.add(new String(new StringBuffer().append("Group=")
						.append(groupName).toString()));
			}
			else if (removingFromGroup)
			{
				nvPairs.add(new String("Group=none"));
			}
			else
			{
				nvPairs.add(new String("Group="));
			}
		}
		else
		// create
		{
			if (groupWwn != null)
			{
				nvPairs.add(new String(new StringBuffer().append("Group=")
						.append(groupWwn).toString())); // group exists
			}
			else
			{
				nvPairs.add(new String("Group="));
			}
		}

		// qvolume is only sent for grouped sets
		if (groupWwn != null)
		{
			nvPairs.add(new String(new StringBuffer().append("QVolume=")
					.append(qvolName).toString()));

			// Queue extents and size are not sent for grouped sets
			qextentsStr = "";
			qSizeString = "";
		}

		nvPairs
				.add(new String(new StringBuffer().append("QConsider=").append(
						qextentsStr).toString()));
		nvPairs.add(new String(new StringBuffer().append("QSize=").append(
				qSizeString).toString()));
		nvPairs.add(new String(new StringBuffer().append("QTime=").append(
				qTime).toString()));
		nvPairs.add(new String(new StringBuffer().append("QWrites=").append(
				qWrites).toString()));
		nvPairs.add(new String(new StringBuffer().append("QBlocks=").append(
				qBlockCnt).toString()));

		// qaction (empty when none specified)
		String tmpstr = "";
		// QueueAction 1 is posted as block and 2 as scoreboard; any other value posts an empty
		// QAction.
		if (qAction == 1 || qAction == 2)
		{
			tmpstr = actionString[qAction - 1];
		}
		nvPairs.add(new String(new StringBuffer().append("QAction=").append(
				tmpstr).toString()));

	}

}
