package com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs;

import com.sun.netstorage.mgmt.agent.scanner.plugins.hosthba.ARPSHostHBAPlugIn;
import com.sun.netstorage.mgmt.agent.scanner.plugins.stealth.StealthPlugIn;
import com.sun.netstorage.mgmt.component.aci.ACIInvalidObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.MalformedESMOPException;
import com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.result.ESMInvalidObjectException;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.ManageTargetJob;
import com.sun.netstorage.mgmt.service.util.ServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This job registers targets by submitting a ManageTargetJob.
 */

public class registerTarget
        extends Esm20ServiceJob
        implements UIActionConstants {
    // Asset properties exposed by this job
    String assetName = null;
    String assetType = null;
    String assetSubType = null;
    String accessPath = null;

    // Data Members
    private RM_UIAssetList type;
    private HashMap argMap;
    private String assetID = null;
    private String tmpAssetID = null;
    private boolean isAssetInDB = false;
    private boolean isAliasNeeded = false;

    // Constants
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerTarget";
    private static ESMTracer tracer = new ESMTracer(strTracer);

    private static final int SLEEP_INTERVAL = 5000;

    /**
     * Requires displayName, esmNavAssetType and esmid; the ID is upper-cased so later lookups
     * match the upper-cased TEMP~ IDs.
     */
    public registerTarget(String tsJobId, String tsname, int tspriority,
        MiddleTierJobService tsJobSvc, String[] tsroles, String tsuser,
        String session,
        Map inParams) throws ESMException {
        super(tsJobId, tsname, tspriority, tsJobSvc, tsroles, tsuser,
            session,
            inParams);

        Object value = null;

        // Ensure that the required args are present
        assetName = (String) inParams.get("displayName");
        assetType = (String) inParams.get("esmNavAssetType");
        assetSubType = (String) inParams.get("assetSubType");
        // accessPath is optional and only used as the cluster IP for cluster assets.
        accessPath = (String) inParams.get("accessPath"); // may be null

        String argr = (String) inParams.get("esmid");
        if (null != argr) {
            assetID = argr.toUpperCase();
        }

        if (null == assetName || null == assetType || null == assetID) {
            tracer.infoESM(this,
                "Required parameter is missing -- failed to register the " +
                "target");
            throw new ESMInvalidObjectException("Missing required parameter.");
        }

        // Set the entire list of args to pass to manage target job
	    argMap = new HashMap(inParams);

        ServiceJob.dumpFields(this);
        tracer.infoESM(this, "Attempting to register a target...");
    }


    /*
     * Validates the asset type, checks whether the asset is already in the
     * DB and submits a ManageTargetJob.  Afterwards an alias is added for
     * the asset if it was not in the DB before or was found under a TEMP~ ID.
     */
    protected ESMResult execute() throws ESMException {
        // Flow: validate input and asset type, look up any existing asset, submit ManageTargetJob,
        // then add an alias when required and commit.
        Delphi delphi = new Delphi();
        ESMResult retVal = null;

        try {
            // Allows for throwing an error from anywhere and still ending up
            // here to record it and report it to the system logs.
            try {
                delphi.connectToDatabase();

                // Check for asset type
                if (assetType == null) {
                    throw new InvalidValueException("Asset type required");
                }

                // Check for displayName
                if (assetName == null || assetName.length() == 0) {
                    throw new InvalidValueException(
                        "Non-null displayname required");
                }

                // Check for subtype
                if (assetSubType == null || assetSubType.length() == 0) {
                    // An empty sub-type is rejected here even though the constructor accepts it.
                    throw new InvalidValueException("Asset Sub-Type required");
                }

                if (assetID == null || assetID.length() == 0) {
                    throw new InvalidValueException("Asset ID required");
                }

                // Validate the asset type
                if (null == validateAssetType(delphi)) {
				    tracer.infoESM(this,
                        "ERROR: Invalid asset type.");
				    // Returns inside the outer try, so the finally still disconnects.
				    return ESMResult.FAILED;
			    }

                // Check if this asset is already in the DB.  As a side
                // effect this sets tmpAssetID and the asset ID arguments
                // for the manage target job.
                DataBean asset = checkDBForAsset(delphi);


                Vector intWrap = new Vector();
                HashMap hm = new HashMap();
                if (assetType.equals(
                    "esm.common.assettype.cluster")) {
                    // Cluster assets pass their IP and alias as a single map wrapped in a Vector
                    // under clusterInfo.
                    hm.put("clusterIP", accessPath);
                    hm.put("clusterAlias", assetName);
                    intWrap.add(hm);
			    	argMap.put("clusterInfo", intWrap);
                    // scanType is the package name of the plug-in class; an ARPSHostHBAPlugIn
                    // instance is created only to read it.
                    argMap.put("scanType",
			            (new ARPSHostHBAPlugIn()).getClass().
			            getPackage().getName());
                } else if (assetType.equals("esm.common.assettype.host")) {
				    // Special case for Solaris host
				    if (assetSubType.equals(
				        "esm.common.assettype.host.solaris")) {
				        argMap.put("scanType",
				            (new ARPSHostHBAPlugIn()).getClass().
				            getPackage().getName());
				    } else {
				        argMap.put("scanType",
				            (new StealthPlugIn()).getClass().
				            getPackage().getName());
			    	}
			    }

                // A missing job service ends the job with FAILED and no exception.
                MiddleTierJobService mtjs = (MiddleTierJobService)
                    ServiceFactory.getService("JobService");
                if (mtjs == null) {
                    tracer.infoESM(this,
                        "ERROR: Lookup of service name failed.");
                    return ESMResult.FAILED;
                }

			    // Run the job and note what the return ESM result was
			    retVal = mtjs.submit(EsmContextInfo.SYSTEM_CONTEXT,
				    ManageTargetJob.TASK_NAME, argMap);

                // check status of manage target
                if (retVal.getSeverity() == 'F') {
                    System.out.println("Failed to manage target.");
				    throw new ServiceException(
                        "Failed to manage target");
                }

                /*
                 * After auditing, the esm id of the asset may differ from
                 * the one passed to this job.  The asset is searched in the
                 * database and an alias is added between the ID found there
                 * and the ID passed to the job.
                 */

			    // Add an alias if the asset was not in the DB before or its
			    // entry has a TEMP~ ID.
			    if (isAssetInDB && !isAliasNeeded) {
			        // nothing to do
			    } else {
                    // Search again for this asset
				    if (!isAssetInDB) {
					    // A second lookup is done only if the asset was absent before;
					    // ManageTargetJob is expected to have created it.
					    asset = checkDBForAsset(delphi);
				    }

				    if (null == asset) {
					    System.out.println(
						    "ManageTargetJob -- asset not found in database.");
					    return ESMResult.FAILED;
				    }

				    // API call, and this can toss an exception if there is a
                    // problem.
				    asset.addAlias(tmpAssetID, assetID);
			    }
                delphi.commitTransaction();
            } catch (RemoteException re) {
                tracer.severeESM(getClass(),
                    "Error submitting ManageTargetJob --");
                throw new ESMException("RemoteException thrown.");
            } catch (ESMException ee) {
                // ESMExceptions are rolled back and then passed on to the caller.
                try {
                    delphi.rollbackTransaction();
                    System.out.println(ee.getMessage());
                    ee.printStackTrace();
                } catch (DelphiException dee) {
                    // ignored
                }
                throw ee;
            } catch (Exception e) {
                tracer.severeESM(this.getClass(),
                    "Error registering target --");
                    e.printStackTrace();
                throw new ESMException("Error registering target");
            }
            tracer.infoESM(this, "Completed target registration.");
            return retVal;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {
                tracer.severeESM(this, de.getMessage(), de);
            }
        }
    }


    /**
     * @param delphi  db session
     * @return the RM_UIAssetList object, or null if the asset type is not
     *         valid.
     */
    private DataBean validateAssetType(Delphi delphi) throws ESMException {

        // Now parse the AssetType globals
        this.type = new RM_UIAssetList(delphi);
        String assetsubtype = assetSubType.toLowerCase();
		String assettpe = assetType.toLowerCase();
        // The sub-type is preferred when it has the esm.common. prefix; with no prefix on the
        // type, no constant is set and lookup is expected to fail.
        if (true == assettpe.startsWith("esm.common.")) {
			if (true == assetsubtype.startsWith(
			    "esm.common.")) {
		        type.setUIActionConstant(assetsubtype);
		    } else {
		        type.setUIActionConstant(assettpe);
		    }
        }

        if (type.getInstance() == null) {
            tracer.warningESM(this, type.getUIActionConstant() +
                " is not a valid asset type.");
			System.out.println("Invalid asset type or sub-type");
            return null;
        }
        return (DataBean) this.type;
    }


    /**
     * Check if the asset is already in DB.
     * @return the asset found in the DB, otherwise null.
     * Ends up setting an instance variable boolean that indicates true if it
     * is in the DB, and another boolean that indicates an alias is needed.
     * It also sets the tmpAssetID string variable to the ESM ID of the
     * object found in the DB.
     */
    private DataBean checkDBForAsset(Delphi delphi) throws ESMException {
        ComputerSystem dataBean = null;

        // Setup a pass-through data bean object to allow for attaching to the
        // database, and do a search.
        ComputerSystem assetCreator = (ComputerSystem)
            BaseDataBean.createDataBean(type.getClassName(), delphi);
        /*
         * Look up the asset by its ESM ID, then by its TEMP~ ID and finally
         * by its network names.
         */
        if ((dataBean = findDBEntryWithESMId(assetCreator)) != null) {
            this.isAssetInDB = true;
        } else if ((dataBean = findDBEntryWithTempId(assetCreator)) != null) {
            this.isAssetInDB = true;
			this.isAliasNeeded = true;
        } else if ((dataBean = findDBEntryWithName(assetCreator)) != null) {
			// This asset is in the DB but without an alias
			this.isAssetInDB = true;
			// A match found by name still needs an alias when its stored ID is a TEMP~ ID.
			if (dataBean.getESMID().startsWith("TEMP~")) {
				this.isAliasNeeded = true;
			}
		}

        if (this.isAssetInDB) {
            this.tmpAssetID = dataBean.getESMID();
            // Pass the ID found in the DB on to the manage target job.
            Vector intWrap = new Vector();

            // The argument used depends on the asset type.
            if ( "esm.common.assettype.cluster".equals(assetType) ||
                (!"esm.common.assettype.array.9900".equals(assetSubType) &&
                "esm.common.assettype.array".equals(assetType)) ) {
                // Keys the caller already supplied are not overwritten.
                if (null == argMap.get("assetIds")) {
                    intWrap.add(tmpAssetID);
                    argMap.put("assetIds", intWrap);
                }
            }
            else if ("esm.common.assettype.host".equals(assetType)) {
                if (null == argMap.get("esmNavAssetId")) {
                    // Don't use an int wrapper
                    argMap.put("esmNavAssetId", tmpAssetID);
                }
            }
            else {
                throw new ACIInvalidObjectException("Invalid Object");
            }
        }
        return dataBean;
    }


    private ComputerSystem findDBEntryWithESMId(
        ComputerSystem assetCreator) throws ESMException {

        ComputerSystem dataBean = null;

        try {
            dataBean =
                (ComputerSystem)
                ComputerSystem.parseESMOP(this.assetID,
                    assetCreator.getDelphi());
        } catch (MalformedESMOPException mee) {
            dataBean = null;
        }

        return dataBean;
    }


    private ComputerSystem findDBEntryWithTempId(
        ComputerSystem assetCreator) throws ESMException {

        ComputerSystem dataBean = null;

        // see if there is a TEMP~ESMOP for prior auditing messes
        String _tempID = "TEMP~" +  this.type.getClassName() + "_" +
            this.assetName;
        _tempID = _tempID.toUpperCase();

        try {
            dataBean =
                (ComputerSystem)
                ComputerSystem.parseESMOP(_tempID, assetCreator.getDelphi());
        } catch (MalformedESMOPException mee) {
            dataBean = null;
        }

        return dataBean;
    }


    private ComputerSystem findDBEntryWithName(
        ComputerSystem assetCreator) throws ESMException {


		// Search by name
		String names[] = null;
		ComputerSystem dataBean = null;

		// Fix up the name (for comparison purposes)
		// Safely handle unknown host exception
		if (!assetType.equals("esm.common.assettype.cluster")) {
			ACIRegister reg = new ACIRegister();
			// Overwrites assetName with the fully qualified name, so later steps and the TEMP~
			// lookup use the changed value.
			this.assetName = reg.fullyQualify(this.assetName);


			try {
				names = this.getNetworkNames(this.assetName);
			} catch (UnknownHostException e) {
				names = new String[] { this.assetName };
			}
		} else {
			names = new String[1];
			names[0] = this.assetName;
		}

		// There may be several DB entries with this name; use the first
		// name that matches exactly one entry.
		int x;
		for (x = 0; names != null && x < names.length; x++) {
			assetCreator.setElementName(names[x]);
			DataBean beans[] = assetCreator.getMultipleInstances();
			// Zero matches or more than one are both skipped; only a unique match is used.
			if (1 == beans.length) {
				dataBean = (ComputerSystem) beans[0];
				break;
			}
		}

        return dataBean;
    }


	private String [] getNetworkNames(String name) throws UnknownHostException {
	    InetAddress addr = InetAddress.getByName(name);
	    Vector v = new Vector();
	    v.add(addr.getCanonicalHostName());
	    v.add(addr.getHostName());
	    v.add(addr.getHostAddress());
	    // Returns canonical name, host name and IP address in that order, so the lookup tries the
	    // canonical name first.
	    return ((String[])v.toArray(new String[3]));
	}
}
