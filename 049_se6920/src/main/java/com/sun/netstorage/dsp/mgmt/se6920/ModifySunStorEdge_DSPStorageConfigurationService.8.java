package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 *   This class is invoked to perform configuration operations
 *   on the SunStorEdge_DSPStorageConfigurationService elements in
 *   the SunStorEdge_DSP product.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {

	/**
	 * Fixed data characteristics
	 */
	private static String RESPONSE_PAGE = "response.xml";
	private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";
	private static String HOSTED_SERVICE_CLASS = "SunStorEdge_DSPHostedService";
	private static String HOSTED_SERVICE_SERVICE = "Dependent";
	private static String HOSTED_SERVICE_SYSTEM = "Antecedent";

	/**
	 * Return value for a request that completed synchronously. Callers see 0 as success.
	 */
	private static final Integer LM_RET_SUCCESS = new Integer(0);
	/**
	 * Return value telling the caller a job was started and the outcome arrives later through the
	 * Job output argument. 0x1000 is 4096.
	 */
	private static final Integer LM_RET_JOBSTART = new Integer(0x1000);


	/**
	 * Method to parse results from a "CreateReplicaMultiple" call.
	 *
	 * If the request succeeded, we wait for the listener to notify that the mirror
	 * pairs have been created in the cache.
	 *
	 * If the request failed, the listener is unregistered, the return code is set and,
	 * for the overlap/log count error codes, an ErrorReport with its sub-reports is
	 * created in the cache.
	 *
	 * @param request <code>InvokeRequest</code> containing the original invocation request
	 * @param results <code>DspResults</code> containing the results returned by DSP
	 * @param outParms Incoming <code>CIMArgument</code> array to be used for results gathering
	 * @param newMirrorListener Completed <code>NewMirrorListener</code> for asynch processing
	 * @param lock Lock used to signify completion of request processing by that listener
	 * @exception CIMException Thrown if errors are encountered during allocation/modification
	 */
	private void parseCreateReplicaMultipleResults(InvokeRequest request,
		DspResults results, CIMArgument[] outParms, NewMirrorListener newMirrorListener,
		Object lock) throws CIMException {

		String METHOD = "parseCreateReplicaMultipleResults";
		Trace.methodBegin(this, METHOD);

		Trace.info(this, METHOD, " CreateReplicaMultiple request returns results: " +
			results);

		if (results.requestSucceeded()) {
			Trace.info(this, METHOD, " DSP request succeeded.  Waiting for listener to notify");

			/*
			 * Wait until we have been notified that the mirror pairs have been created
			 * in the CIMOM cache.  The notifier will execute all the cache changes - we just wait.
			 *
			 * Wait a maximum of 5 minutes, then return success.
			 */
			synchronized(lock) {
				try {
					if (!newMirrorListener.isNotifyDone()) {
						// The wait is skipped when the listener already finished, so a
						// notification that arrived before this point cannot leave the thread
						// waiting. Without that check the thread would sit the full 300000 ms (5
						// minutes) for a notify that already happened. Once the timeout passes,
						// success is still reported, even if the pairs never reached the cache.
						wait(300000L);
					}
				} catch (Exception e) {
					Trace.info(this, METHOD, " Wait() threw exception");
				}
			}

			// signed 32-bit return code
			request.setResults(new CIMValue(LM_RET_SUCCESS, new CIMDataType(5)));
		} else {
			Trace.error(this, METHOD, " DSP request returned an error!  Unregistering listener");

			// Since we don't need that listener now
			newMirrorListener.unregisterListener();

			Trace.error(this, METHOD, " Listener unregisterd.  Preparing return code/error report");

			// Set the return code, as usual
			int retCode = DspUtil.mapDSPReturnCode(results.getReturnCode());
			// Type 5 is the signed 32-bit type, as the earlier comment for the success path notes.
			// The same type is used for all return codes here.
			request.setResults(new CIMValue(new Integer(retCode), new CIMDataType(5)));

			/*
			 * These return codes carry extra data in 'ResultData' which is reported
			 * through an ErrorReport in the cache
			 */
			if (retCode == 33679 || retCode == 33680 || retCode == 33681) {
				/*
				 * ErrorReport
				 */
				CIMObjectPath tmp = new CIMObjectPath("SunStorEdge_DSPErrorReport");
				tmp.setNameSpace("\\root\\se6x20\\");

				CIMClass errorReportClass =
					((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmp, false,
					true, true, null);

				/*
				 * Make sure we found it
				 */
				if (errorReportClass == null) {
					Trace.error(this, METHOD, " Unable to get ErrorReport Class. ");
					CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
					tmpe.setDescription("Internal error: Failed getClass.");

					throw tmpe;
				}

				CIMInstance errorReport = errorReportClass.newInstance();

				// Use the current time as the instance id
				errorReport.setProperty("InstanceID",
					new CIMValue(new Date().getTime() + ""));

				// The ErrorReport is added to the cache before any sub-report, so the
				// MemberOfReport associations below always point at an instance that already
				// exists.
				RequestBroker.getInstance().addSyntheticCacheInstance(errorReport);

				// Index 3 of outParms is where the ErrorReport reference is returned. The caller
				// must supply an array of at least four elements, or this throws
				// ArrayIndexOutOfBoundsException.
				outParms[3] = new CIMArgument("ErrorReport", new CIMValue(errorReport.getObjectPath()));

				/*
				 * ErrorSubReport
				 */
				tmp = new CIMObjectPath("SunStorEdge_DSPErrorSubReport");
				tmp.setNameSpace("\\root\\se6x20\\");

				CIMClass errorSubReportClass =
					((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmp, false,
					true, true, null);

				/*
				 * Make sure we found it
				 */
				if (errorSubReportClass == null) {
					Trace.error(this, METHOD, " Unable to get ErrorSubReport Class. ");
					CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
					tmpe.setDescription("Internal error: Failed getClass.");

					throw tmpe;
				}

				/*
				 * MemberOfReport
				 */
				tmp = new CIMObjectPath("SunStorEdge_DSPMemberOfReport");
				tmp.setNameSpace("\\root\\se6x20\\");

				CIMClass memberOfReportClass =
					((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmp, false,
					true, true, null);

				/*
				 * Make sure we found it
				 */
				if (memberOfReportClass == null) {
					Trace.error(this, METHOD, " Unable to get MemberOfReport Class. ");
					CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
					tmpe.setDescription("Internal error: Failed getClass.");

					throw tmpe;
				}

				if (retCode == 33679) {
					/*
					 * ResultData contains the WWN of the overlapping volume
					 */
					String volumeWWN = results.getResultData();
					String volumeName = "";

					CIMInstance volume = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(volumeWWN, getDomain(request));

					/*
					 * Make sure we got an instance back, if not - throw a CIMException.
					 */
					if (volume == null) {
						Trace.error(this, METHOD, " Unable to get StorageVolume instance. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Failed to get instance.");

						throw tmpe;
					}

					/*
					 * Get the name
					 */
					CIMValue nameVal = volume.getProperty("ElementName").getValue();

					/*
					 * Make sure we got it
					 */
					if (nameVal == null) {
						Trace.error(this, METHOD, " Unable to get 'ElementName' property. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Failed to get 'ElementName'.");

						throw tmpe;
					}

					/*
					 * Grab the name out of the CIMValue
					 */
					volumeName = (String)nameVal.getValue();

					/*
					 * Create the sub-report and add it
					 */
					CIMInstance errorSubReport = errorSubReportClass.newInstance();
					errorSubReport.setProperty("InstanceID",
						new CIMValue(new Date().getTime() + ""));

					// This is the 'overlapping volume' error
					errorSubReport.setProperty("Reason", new CIMValue(Constants.ERROR_REASON_OVERLAP));

					// Add the name we found above
					errorSubReport.setProperty("VolumeName", new CIMValue(volumeName));

					// Add it into cache
					RequestBroker.getInstance().addSyntheticCacheInstance(errorSubReport);

					/*
					 * Now, the MemberOfReport association, which we will also add to cache
					 */
					CIMInstance memberOfReport = memberOfReportClass.newInstance();
					memberOfReport.setProperty("InstanceID",
						new CIMValue(new Date().getTime() + ""));
					memberOfReport.setProperty("Report",
						new CIMValue(errorReport.getObjectPath()));
					memberOfReport.setProperty("SubReport",
						new CIMValue(errorSubReport.getObjectPath()));

					RequestBroker.getInstance().addSyntheticCacheInstance(memberOfReport);
				} else if (retCode == 33680) {
					/*
					 * ResultData contains three lines, each of the following format (all
					 * components separated by a space):
					 *
					 * <int describing reason> <int describing the size> <string describing vdisk WWN>
					 */
					String resultData = results.getResultData();

					/*
					 * Split out the pieces
					 */
					String[] params = resultData.split("\n");

					/*
					 * Make sure we got something back
					 */
					if (params == null || params.length != 3) {
						Trace.error(this, METHOD, " Unable to parse ResultData. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Parsing failed.");

						throw tmpe;
					}

					/*
					 * Parse that and add it
					 */
					for (int i = 0; i < 3; i++) {
						String[] values = params[i].split(" ");

						String vdiskWWN = "";
						String poolName = "";
						Integer reason = new Integer(0);
						Integer size = new Integer(0);

						// Each line must hold exactly three space-separated fields. A double space
						// yields an empty field and fails this check.
						if (values == null || values.length != 3) {
							Trace.error(this, METHOD, " Unable to parse ResultData. ");
							CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
							tmpe.setDescription("Internal error: Parsing failed.");

							throw tmpe;
						}

						// A non-numeric reason or size throws NumberFormatException. That is
						// unchecked, so it escapes as a runtime error and not as a CIMException.
						reason = new Integer(values[0]);
						size = new Integer(values[1]);
						vdiskWWN = values[2];

						/*
						 * Strip any carriage returns from the WWN
						 */
						vdiskWWN = vdiskWWN.replaceAll("\r", "");

						/*
						 * Get the assoc pool
						 */
						CIMInstance pool = ModifySunStorEdge_DSPStorageExtent.
							getAssocStoragePool(vdiskWWN);

						/*
						 * Make sure we got an instance back, if not - throw a CIMException.
						 */
						if (pool == null) {
							Trace.error(this, METHOD, " Unable to get StoragePool instance. ");
							CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
							tmpe.setDescription("Internal error: Failed to get instance.");

							throw tmpe;
						}

						/*
						 * Get the name
						 */
						CIMValue nameVal = pool.getProperty("ElementName").getValue();

						/*
						 * Make sure we got it
						 */
						if (nameVal == null) {
							Trace.error(this, METHOD, " Unable to get 'ElementName' property. ");
							CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
							tmpe.setDescription("Internal error: Failed to get 'ElementName'.");

							throw tmpe;
						}

						/*
						 * Grab the name out of the CIMValue
						 */
						poolName = (String)nameVal.getValue();

						/*
						 * Instantiate the sub-report
						 */
						CIMInstance errorSubReport = errorSubReportClass.newInstance();
						errorSubReport.setProperty("InstanceID",
							new CIMValue(new Date().getTime() + ""));
						// The reason and size values are narrowed into UnsignedInt16 properties.
						errorSubReport.setProperty("Reason",
							new CIMValue(new UnsignedInt16(reason.intValue())));
						errorSubReport.setProperty("Size",
							new CIMValue(new UnsignedInt16(size.intValue())));
						errorSubReport.setProperty("TargetPoolName", new CIMValue(poolName));

						/*
						 * Add the instance in
						 */
						RequestBroker.getInstance().addSyntheticCacheInstance(errorSubReport);

						/*
						 * Now, the MemberOfReport association, which we will also add to cache
						 */
						CIMInstance memberOfReport = memberOfReportClass.newInstance();
						memberOfReport.setProperty("InstanceID",
							new CIMValue(new Date().getTime() + ""));
						memberOfReport.setProperty("Report",
							new CIMValue(errorReport.getObjectPath()));
						memberOfReport.setProperty("SubReport",
							new CIMValue(errorSubReport.getObjectPath()));

						/*
						 * Add it in
						 */
						RequestBroker.getInstance().addSyntheticCacheInstance(memberOfReport);
					}
				} else if (retCode == 33681) {
					/*
					 * ResultData contains one line:
					 *
					 * <int describing log count> <string describing log disk WWN>
					 */
					String resultData = results.getResultData();

					Integer logCount = new Integer(0);
					String poolName = "";
					String logDiskWWN = "";

					// The single line is expected as "<count> <wwn>". Unlike the 33680 branch, a
					// trailing "\r" is not stripped here.
					String[] params = resultData.split(" ");

					/*
					 * Make sure we got something back
					 */
					if (params == null || params.length != 2) {
						Trace.error(this, METHOD, " Unable to parse ResultData. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Parsing failed.");

						throw tmpe;
					}

					/*
					 * Log count
					 */
					logCount = new Integer(params[0]);

					/*
					 * WWN of log disk
					 */
					logDiskWWN = params[1];

					/*
					 * Get the assoc pool
					 */
					CIMInstance pool = ModifySunStorEdge_DSPStorageExtent.
						getAssocStoragePool(logDiskWWN);

					/*
					 * Make sure we got an instance back, if not - throw a CIMException.
					 */
					if (pool == null) {
						Trace.error(this, METHOD, " Unable to get StoragePool instance. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Failed to get instance.");

						throw tmpe;
					}

					/*
					 * Get the name
					 */
					CIMValue nameVal = pool.getProperty("ElementName").getValue();

					/*
					 * Make sure we got it
					 */
					if (nameVal == null) {
						Trace.error(this, METHOD, " Unable to get 'ElementName' property. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Failed to get 'ElementName'.");

						throw tmpe;
					}

					/*
					 * Grab the name out of the CIMValue
					 */
					poolName = (String)nameVal.getValue();

					/*
					 * Instantiate the sub-report
					 */
					CIMInstance errorSubReport = errorSubReportClass.newInstance();
					errorSubReport.setProperty("InstanceID",
						new CIMValue(new Date().getTime() + ""));
					errorSubReport.setProperty("Reason",
						new CIMValue(Constants.ERROR_REASON_LOG_COUNT));
					errorSubReport.setProperty("TargetPoolName", new CIMValue(poolName));
					errorSubReport.setProperty("LogCount",
						new CIMValue(new UnsignedInt16(logCount.intValue())));

					/*
					 * Add the instance in
					 */
					RequestBroker.getInstance().addSyntheticCacheInstance(errorSubReport);

					/*
					 * Now, the MemberOfReport association, which we will also add to cache
					 */
					CIMInstance memberOfReport = memberOfReportClass.newInstance();
					memberOfReport.setProperty("InstanceID",
						new CIMValue(new Date().getTime() + ""));
					memberOfReport.setProperty("Report",
						new CIMValue(errorReport.getObjectPath()));
					memberOfReport.setProperty("SubReport",
						new CIMValue(errorSubReport.getObjectPath()));

					/*
					 * Add it in
					 */
					RequestBroker.getInstance().addSyntheticCacheInstance(memberOfReport);
				}
			}
		}

		return;
	}


	/**
	 * Method to parse results from a "ModifySyncComponent" call.  The specifics of
	 * how this is handled are dependent upon the type of modification being made.
	 *
	 * @param request <code>InvokeRequest</code> containing the original invocation request
	 * @param operation <code>int</code> identifying the operation to be performed
	 * @param jobPath <code>CIMObjectPath</code> for the job associated with the DSP operation
	 * @param results <code>DspResults</code> containing the results returned by DSP
	 * @param cimParms Incoming <code>CIMArgument</code> array to be used for results gathering
	 */
	private void parseModSyncCompResults(InvokeRequest request, int operation,
		CIMObjectPath jobPath, DspResults results, CIMArgument[] cimParms) {
		String METHOD = "parseModSyncCompResults";
		Trace.methodBegin(this, METHOD);

		/*
		 * Set the return code
		 */
		if (results.requestSucceeded()) {
			// The return code is set here first. Operations 4 and 5 can overwrite it below with
			// the job-start code.
			request.setResults(new CIMValue(LM_RET_SUCCESS, new CIMDataType(5)));
		} else {
			request.setResults(new CIMValue(new Integer(
				DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
		}

		/*
		 * Mode-specific handling of the return data is done below
		 */
		switch (operation) {
			// For operations 4 and 5, success means the work continues as a job. The caller
			// receives 0x1000 and the job path in cimParms[0].
			case 4:
			case 5:
				if (results.requestSucceeded()) {
					request.setResults(new CIMValue(LM_RET_JOBSTART, new CIMDataType(5)));

					cimParms[0] = new CIMArgument("Job", new CIMValue(jobPath));
				}
				break;
			default:
				break;
		}

		return;
	}


	/**
	 * Method to create the parameter representation for creating a legacy volume
	 * from raw disk space.
	 *
	 * @param cimParms Array of input CIMArguments from which to obtain the required
	 * 	parameters for this method invocation
	 * @param nvPairs Vector to be used for modification data aggregation
	 * @param diskStrings Vector for aggregating raw disks to be used in volume creation
	 * @param scsvcPath CIMObjectPath for StorageConfigurationService object
	 * @param volListener NewVolumeListener object representing state data which must become
	 * 	volatile upon completion of this operation
	 * @exception CIMException
	 */
	private void buildVLVolCreateParms(CIMArgument[] cimParms, Vector nvPairs,
		Vector diskStrings, CIMObjectPath scsvcPath, NewVolumeListener volListener)
		throws CIMException {
		String METHOD = "buildVLVolCreateParms";
		Trace.methodBegin(this, METHOD);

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
		// This stays at 0, meaning "allow", when no Goal argument is supplied.
		int snapPolicy = 0;

		// The index is the Goal's SnapshotPolicy: 0 maps to "allow" and 1 to "block". Any other
		// value throws ArrayIndexOutOfBoundsException at the COWPolicy step.
		String policyString[] = {new String("allow"), new String("block")};

		UnsignedInt16 wrtieActObj = new UnsignedInt16(0);
		UnsignedInt16 snapCntObj = new UnsignedInt16(0);

		String cowConsider = new String();

		for (int i = 0; i < cimParms.length; i++) {
			String parmName = cimParms[i].getName().toString();

			if (parmName.equals("Description")) {
				volDesc = DspUtil.unquote(cimParms[i].getValue().toString());
			} else if (parmName.equals("ElementName")) {
				volName = DspUtil.unquote(cimParms[i].getValue().toString());
			} else if (parmName.equals("Job")) {
				// ignore for now
			} else if (parmName.equals("Goal")) {
				// get goal to get volume type
				CIMObjectPath goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();
				// The Goal instance is read and then deleted from the broker. A second call with
				// the same Goal path will not find it.
				CIMInstance goal = RequestBroker.getInstance().findInstance(goalPath);

				// find out type of volume (need it to be Legacy)
				UnsignedInt16 virtObj = (UnsignedInt16) goal.getProperty("VirtualizationStrategy").getValue().getValue();

				int virtType = virtObj.intValue();

				// Only VirtualizationStrategy 2 is accepted for this legacy-volume path. Any other
				// value is rejected as an invalid parameter.
				if (virtType != 2) {
					Trace.error(this, METHOD, " Create Legacy Volume with wrong VirtualizationStrategy. ");
					CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
					tmpe.setDescription("Bad Parameter - Goal.VirtualizationStrategy " + virtType);

					throw tmpe;
				}

				// hard code type to legacy
				type = new String("legacy");

				// get snap percent for snappool creation
				UnsignedInt16 snapObj = (UnsignedInt16) goal.getProperty("SnapshotPoolPercent").getValue().getValue();

				int snapPercent = snapObj.intValue();

				// The snapshot percentage is passed as a decimal string. For example, 20 gives
				// "Snap=20".
				snap = new String(new Integer(snapPercent).toString());

				chunk = new String("4MB");

				// get snapcount and activity setting for setting the COWParms
				snapCntObj = (UnsignedInt16) goal.getProperty("SnapshotCount").getValue().getValue();
				volListener.setSnapCnt(snapCntObj);

				wrtieActObj = (UnsignedInt16) goal.getProperty("WriteActivity").getValue().getValue();
				volListener.setWriteAct(wrtieActObj);

				UnsignedInt16 snapPolObj = (UnsignedInt16) goal.getProperty("SnapshotPolicy").getValue().getValue();

				snapPolicy = snapPolObj.intValue();

				// discard the instance
				RequestBroker.getInstance().deleteInstance(goalPath);
			} else if (parmName.equals("InExtent")) {
				// get extent
				CIMObjectPath extPath = (CIMObjectPath)cimParms[i].getValue().getValue();
				CIMInstance extInstance = RequestBroker.getInstance().findInstance(extPath);

				// set default to first disk on list
				consider = (String)extInstance.getProperty("ElementName").getValue().getValue();

				// get wwn of disk out of extent, with colons added
				diskStrings.add(DspUtil.addColonsToWWN(DspUtil.unquote(extInstance.getProperty("DeviceID").getValue().toString())));
			} else if (parmName.equals("CowPool")) {
				// get storage pool
				CIMObjectPath poolPath = (CIMObjectPath)cimParms[i].getValue().getValue();

				if (poolPath != null) {
					CIMInstance pool = RequestBroker.getInstance().findInstance(poolPath);

					// COW pool disks are appended to the same diskStrings vector as the InExtent
					// disks, so their order depends on the order of the arguments.
					cowConsider = getDisksInPool(poolPath, diskStrings);
				}
			}
		}

		// default description to name
		if (volDesc.length() == 0) {
			volDesc = volName;
		}

		// default type to legacy
		if (type.length() == 0) {
			type = new String("legacy");
		}

		// get SP from storage config service
		// first do the association to get all the domains (SPs)
		CIMObjectPath assocPath = new CIMObjectPath(HOSTED_SERVICE_CLASS);

		// Only the first associated domain is used. If there are no domains, the [0] access
		// throws.
		CIMInstance[] svsdInstance = RequestBroker.getInstance().associators(
			assocPath, scsvcPath,
			DOMAIN_CLASS, HOSTED_SERVICE_SERVICE, HOSTED_SERVICE_SYSTEM,
			false, true, null);

		svsd = DspUtil.unquote(svsdInstance[0].getProperty("ElementName").getValue().toString());

		// The order and key names of these pairs make up the request sent to the device. Fields
		// left unset go out with empty values, for example "For=".
		nvPairs.add(new String("Name=" + volName));
		nvPairs.add(new String("Desc=" + volDesc));
		nvPairs.add(new String("SVSD=" + svsd));
		nvPairs.add(new String("Type=" + type));
		nvPairs.add(new String("Con=" + consider));
		nvPairs.add(new String("For=" + force));
		nvPairs.add(new String("Exc=" + exclude));
		nvPairs.add(new String("Snap=" + snap));
		nvPairs.add(new String("COWCon=" + cowConsider));
		nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));

		return;
	}


	/**
	 * Method to invoke the processes required to actually create a consistency
	 * group on the array.
	 *
	 * @param name Required name of the consistency group
	 * @param description Optional description of the consistency group
	 * @param vgrpWwn Vector receiving the WWN of the created group on success
	 * @exception CIMException
	 */
	private DspResults buildReplicationConsistencyGroup(String name,
		String description, String nameSpace, CIMObjectPath queuePath,
		Vector vgrpWwn)
		throws CIMException, ArrayException, StorEdgeIOException {

		Vector nvPairs = new Vector();
		String page = new String("CGCreate.htm");
		String domain = new String();
		String METHOD = "buildReplicationConsistencyGroup";
		Trace.methodBegin(this, METHOD);

		/*
		 * Name is passed in, cannot be repaired at this point.  If
		 * the name is missing, just choke out
		 */
		if (name == null) {
			Trace.error(this, METHOD, " No name passed in - BAD!");

			CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			tmpe.setDescription("Missing parameter - params");

			throw tmpe;
		}

		/*
		 * Construct the allocation request
		 */

		/*
		 * Description does not have to be set
		 */
		if (description == null) {
			description = new String();
		}

		/*
		 * Add the name
		 */
		nvPairs.add(new String("Group=" + name));

		/*
		 * Add the description
		 */
		nvPairs.add(new String("Desc=" + description));

		/*
		 * Send the request and get the response object
		 */
		DspResults results = DevComm.getInstance().postWithDspResults(getSystem(),
			page, nvPairs);

		/*
		 * If we succeed, get the WWN out the response and pop it into our return vector
		 */
		if (results.requestSucceeded()) {
			// On success, ResultData is taken to be the new group's WWN and handed back through
			// vgrpWwn. On failure the vector is left unchanged.
			vgrpWwn.add(results.getResultData());
		}

		Trace.methodEnd(this, METHOD);

		return results;
	}


	/**
	 * Method to modify a consistency group either by changing the name or description
	 *
	 * @param currentName Required input specifying current name of the consistency group
	 * @param newName Required input specifying name of the consistency group
	 * @param newDescription Optional description of the consistency group
	 * @exception CIMException Thrown if errors are encountered during allocation/modification
	 * @exception ArrayException
	 * @exception StorEdgeIOException
	 */
	private DspResults modifyReplicationConsistencyGroup(String currentName,
		String newName, String newDescription)
		throws CIMException, ArrayException, StorEdgeIOException {

		Vector nvPairs = new Vector();
		String page = new String(RESPONSE_PAGE);
		DspResults results = null;
		String METHOD = "modifyReplicationConsistencyGroup";
		Trace.methodBegin(this, METHOD);

		/*
		 * Name of CG to modify is passed in, cannot be repaired at this point.  If
		 * the name is missing, just choke out
		 */
		if (currentName == null) {
			Trace.error(this, METHOD, " No current name passed in - BAD!");

			CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			tmpe.setDescription("Missing parameter - currentName");

			throw tmpe;
		}

		/*
		 * Name of new CG is passed in
		 */
		if (newName == null) {
			Trace.error(this, METHOD, " No newName passed in - BAD!");

			CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			tmpe.setDescription("Missing parameter - newName");

			throw tmpe;
		}

		/*
		 * Description does not have to be set
		 */
		if (newDescription == null) {
			newDescription = new String();
		}

		/*
		 * Add the current name
		 */
		nvPairs.add(new String("samCG_SetCurrentByName=" + currentName));

		/*
		 * Add the new name
		 */
		nvPairs.add(new String("samCG_GroupName=" + newName));

		/*
		 * Add the new description
		 */
		nvPairs.add(new String("samCG_GroupDescription=" + newDescription));

		/*
		 * Send the post data to DSP.
		 */
		results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);

		// Failures are not handled here. The caller must check the returned results.
		if (results.requestSucceeded()) {
			Trace.info(this, METHOD, " CG modify succeeded");
		}

		return results;
	}
}
