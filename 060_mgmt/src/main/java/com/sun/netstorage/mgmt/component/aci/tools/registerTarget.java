package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.agent.scanner.plugins.hosthba.ARPSHostHBAPlugIn;
import com.sun.netstorage.mgmt.agent.scanner.plugins.stealth.StealthPlugIn;
import com.sun.netstorage.mgmt.component.aci.ACIInvalidObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.service.result.ESMInvalidObjectException;
import com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.ManageTargetJob;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Command-line tool that registers one asset for management by running a ManageTargetJob, then
 * links the caller's asset id to the repository record as an alias.
 */
public class registerTarget implements UIActionConstants {

    // parameters handed to ManageTargetJob
    private HashMap argMap;

    // asset type and sub-type built from the command line arguments
    private String esmAssetType = null;
    private String esmAssetSubType = null;

    // this gets populated with the ESMID of the registered asset
    private String esmAssetID = null;

    // associate esm naming scheme with uiactionconstants asset types
    public static String TYPE_PREFIX = "esm.common.assettype.";

    /** Default ARPS port: */
    public static String DEFAULT_ARPS_PORT = "11141";

    /**
     *  Name of the ManageTargetJob
     */
    public static String MANAGE_TARGET_JOB = "ManageTargetJob";

    // tracing stuff
    private static String strTracer = "com.sun.netstorage.mgmt.component.aci.tools.registerTarget";
    private static ESMTracer tracer = new ESMTracer(strTracer);
    private static boolean failed = false;

    public registerTarget() {
    }

    /**
     * assetName, assetType and assetId are required; assetSubType is lowercased unguarded, so a
     * null sub-type throws before any registration. Errors are printed and traced, not rethrown,
     * and the database is always disconnected.
     */
    public void doIt(String assetName, String assetType, String assetSubType, String accessPath, String agentPort, String assetId) {
        Delphi            delphi          = new Delphi();
        DataBean          databean        = null;
        ACIRegister       aciRegister     = new ACIRegister();
        ManageTargetJob   targetJob       = null;
        
        try {
            try{
                delphi.connectToDatabase();

                // retrieve argument values

                if ((assetName != null) && (assetType != null) && (assetId != null)) {
                    // Example: type "Host" and sub-type "Solaris" give "esm.common.assettype.host"
                    // and "esm.common.assettype.host.solaris", matching the literals compared
                    // below.
                    esmAssetType = TYPE_PREFIX + assetType.toLowerCase();
                    esmAssetSubType = esmAssetType + "." + assetSubType.toLowerCase();
                    // populateMap must run before checkDBForAsset, which writes ids into argMap
                    // and reads esmAssetType and esmAssetSubType.
                    populateMap(assetName, esmAssetType, esmAssetSubType, accessPath, agentPort);
                }
                else {
                    tracer.infoESM(this, "Required parameter is missing -- failed to register the target");
                    System.out.println("Required parameter is missing -- failed to register the target");
                    throw new ESMInvalidObjectException("Missing required parameter.");
                }

                // check whether the repository already holds this asset

                databean = checkDBForAsset(delphi, assetName, assetId);

                // a cluster carries its IP and alias; the scan type depends on the asset type
                if (esmAssetType.equals("esm.common.assettype.cluster")) {
                    Vector vTempClusterInfo = new Vector();
                    HashMap hmClusterInfo = new HashMap();
                    
                    hmClusterInfo.put("clusterIP", accessPath);
                    hmClusterInfo.put("clusterAlias", assetName);
                    vTempClusterInfo.add(hmClusterInfo);
                    argMap.put("clusterInfo", vTempClusterInfo);
                	// The scan type passed on is a plug-in's package name, not a class name.
                	argMap.put("scanType", new ARPSHostHBAPlugIn().getClass().getPackage().getName());
                    
                // if host, check for OS type
                } else if (esmAssetType.equals("esm.common.assettype.host")) {
                    if (esmAssetSubType.equals("esm.common.assettype.host.solaris")) {
                        argMap.put("scanType", new ARPSHostHBAPlugIn().getClass().getPackage().getName());
                    } else {
                	    // Only the Solaris sub-type uses the host HBA plug-in; every other host
                	    // sub-type uses the stealth plug-in. Other asset types get no scanType.
                	    argMap.put("scanType", new StealthPlugIn().getClass().getPackage().getName());
                    }
                }

                // register target

                argMap.put("noSynchronization", new Boolean(true));
                
                RegTargetJobManager messageQ = new RegTargetJobManager();

                targetJob = new ManageTargetJob(
                        MANAGE_TARGET_JOB, 
                        null, 
                        1000000, 
                        messageQ,
                        null,
                        null,
                        ManageTargetJob.TASK_NAME,
                        argMap
                );
                
                // Severity 'I' or 'S' counts as success and 'F' as failure. Any other severity
                // falls through, and the asset is still looked up and the transaction committed.
                ESMResult result = targetJob.execute();
                
                if (result.getSeverity() == 'I' || result.getSeverity() == 'S') {
                    System.out.println("Managed target successfully.");
                }
                else if (result.getSeverity() == 'F') {
                     System.out.println("Failed to manage target.");
                     // Raised as ESMException so the handler below rolls back the transaction.
                     throw new ESMException("Failed to manage target.");
                }

                // we were not previously managed but now we are since we just registered
                if (databean == null) {
                    // A second lookup after the job finds the newly created record. It also sets
                    // esmAssetID, which the alias call uses.
                    DataBean db = checkDBForAsset(delphi, assetName, assetId);
                    if (db == null) {
                        System.out.println("ManageTargetJob -- manually reg. asset is NULL");
                    }
                    else {
                        // Records the id given on the command line as an alias of the repository's
                        // ESMID.
                        db.addAlias(esmAssetID, assetId);
                    }
                }

                delphi.commitTransaction();

            }
            catch (ESMException e) {
                failed = true;
                System.out.println(e.getMessage());
                e.printStackTrace();
                try {
                    delphi.rollbackTransaction();
                }
                catch (DelphiException e1) {
                    tracer.severeESM(this, e1.getMessage(), e1);
                }
            }
            catch (Exception e2) {
                // Non-ESM exceptions are logged without a rollback.
                failed = true;
                tracer.severeESM(this.getClass(), "Error registering target --" );
                System.out.println(e2.getMessage());
                e2.printStackTrace();
            }
            tracer.infoESM(this, "Completed target registration." );
        }
        finally {
            try {
                delphi.disconnectFromDatabase();
            }
            catch (DelphiException e) {
                tracer.severeESM(this, e.getMessage(), e);
            }
        }
    }

    /**
     * Take info passed in to this class, check database to see whether this asset
     * already exists and return a databean of the asset, if it exists. If it exists, also
     * set the esmAssetId.
     *
     * @param delphi Delphi connection
     * @param hostName the displayName of the host/array
     *
     * @return The databean of the asset, null if it doesn't exist (ie. it needs to be added)
     *
     * @throws ESMException if the asset type is invalid or the lookup fails
     */
    private DataBean checkDBForAsset(Delphi delphi,
                                     String hostName,
                                     String esmAssetID)
            throws ESMException {

        // Finds the repository record for an asset by trying, in order, the host's canonical name,
        // its plain host name and its address.
        RM_UIAssetList assetList = new RM_UIAssetList(delphi);

        // The sub-type takes precedence over the type. If neither starts with "esm.common.", no
        // constant is set on the list.
        if (true == esmAssetType.startsWith("esm.common.")) {
            if (true == esmAssetSubType.startsWith("esm.common.")) {
                assetList.setUIActionConstant(esmAssetSubType);
            }
            else {
                assetList.setUIActionConstant(esmAssetType);
            }
        }

        // An unknown type only warns here; the createDataBean call below still runs with whatever
        // class name the list returns.
        if(assetList.getInstance() == null) {
            tracer.warningESM(this, assetList.getUIActionConstant() +
                    " is not a valid asset type.");
            System.out.println("Invalid asset type or sub-type");
        }

        DataBean effectedDataBean = null;
        String[] names = null;
        ManagedSystemElement orgDB = (ManagedSystemElement)
                BaseDataBean.createDataBean(assetList.getClassName(), delphi);

        try {
            names = getNetworkNames(hostName);
        }
        catch (UnknownHostException e) {
            // don't do anything, just try again with what we have.
            // if it fails here, it fails everywhere else
            names = new String[1];
            names[0] = hostName;
        }

        // get only the proper asset
        ManagedSystemElement msa = null;
        msa = findDBEntry(names, orgDB);

        // asset already exists
        if (msa != null)  {
            // When the caller's id matches the stored ESMID ignoring case, the caller's spelling
            // is kept; otherwise the stored ESMID wins.
            if (esmAssetID.equalsIgnoreCase(msa.getESMID())) {
                this.esmAssetID = esmAssetID;
            }
            else {
                this.esmAssetID = msa.getESMID();
            }
            effectedDataBean = msa;

            Vector v = new Vector();
            if ("esm.common.assettype.cluster".equals(esmAssetType)) {
                if (argMap.get("assetIds") == null) {
                    // Existing ids are never overwritten; the first value put into argMap stays.
                    v.add(this.esmAssetID);
                    argMap.put("assetIds", v);
                }
            }
            // arrays other than the 9900 get the id list as well
            else if (!"esm.common.assettype.array.9900".equals(esmAssetSubType) &&
                    "esm.common.assettype.array".equals(esmAssetType) ) {
                if (argMap.get("assetIds") == null) {
                    v.add(this.esmAssetID);
                    argMap.put("assetIds", v);
                }
            }
            else if ("esm.common.assettype.host".equals(esmAssetType)) {
                if (argMap.get("esmNavAssetId") == null) {
                    argMap.put("esmNavAssetId", this.esmAssetID);
                }
            }
            else {
                // A found asset whose type is none of cluster, array or host aborts the whole
                // registration.
                throw new ACIInvalidObjectException("Invalid Object");
            }
        }
        return effectedDataBean;
    }

    /**
     * Place relevent info into a map to pass to ManageTargetJob
     *
     * @param displayName host/agent name as shown to the user
     * @param assetType esm asset type of the asset in question
     * @param accessPath path used to reach the asset
     * @param agentPort port number of the arps server
     */
    private void populateMap(String displayName, String assetType,
                             String esmAssetSubType, String accessPath,
                             String agentPort) {
        // Replaces any previous map, so each doIt call starts with fresh job arguments.
        argMap = new HashMap();

        argMap.put("displayName", displayName);
        // The display name doubles as the host name that ManageTargetJob is given.
        argMap.put("hostName", displayName);
        argMap.put("assetSubType", esmAssetSubType);
        argMap.put("esmNavAssetType", assetType);
        argMap.put("accessPath", accessPath);
	    argMap.put("agentPort", agentPort);
    }

    /**
     * <p>Get a series of names associated with the ip address given.</p>
     * <p>Specifically, get the fully qualified domain name, then the
     * non-fully qualified name, then the IP address itself.</p>
     *
     * @param IP  ip to get the names for
     *
     * @return array of names for that ip, in descending order of fully
     *  qualified name to just ip
     *
     * @throws UnknownHostException
     */
    private String[] getNetworkNames(String IP)
            throws UnknownHostException {
        InetAddress inetAddr = InetAddress.getByName(IP);
        Vector v = new Vector();
        v.add(inetAddr.getCanonicalHostName());
        v.add(inetAddr.getHostName());
        v.add(inetAddr.getHostAddress());
        String[] names = (String[]) v.toArray(new String[3]);

        return names;
    }

    /**
     * Check to see if this asset already exists in the DB
     *
     * @param names network names for this asset
     * @throws ESMException if getMultipleInstances fails to work properly
     */
    private ManagedSystemElement findDBEntry(String[] names,
            ManagedSystemElement dbInstance) throws ESMException {
        // assume we won't find it
        ManagedSystemElement msa = null;

        // Only an exact single match is accepted. Zero or several matches for a name move on to
        // the next name, and if every name fails, null is returned.
        for (int i = 0; i < names.length; i++) {
            // Reuses one bean as the query template; its element name is overwritten on each pass.
            dbInstance.setElementName(names[i]);
            DataBean[] list = dbInstance.getMultipleInstances();
            if (1 == list.length) {
                msa = (ManagedSystemElement)list[0];
                break;
            }
        }

        return msa;
    }

    public static void usage() {
        System.out.println("Usage:");
        System.out.print("registerTarget [-n assetName] [-t assetType]");
        System.out.println(" [-s assetSubType] -a <accessPath> -p <agentPort>");
    }

/**
   * MAIN
   *   arguments are given as flags, see usage()
   *
   */
    public static void main(String args[]) {
        try {
            registerTarget   registerTarget = new registerTarget();
            String           agentName = null;
            String           assetType = null;
            String           assetSubType = null;
            String           accessPath = null;
            String           agentPort = null;
            String           assetId = null;


            // Process arguments

            for (int i = 0;i < args.length; i++) {
                // The flag checks are independent ifs, so a value is compared against later flags
                // too. A value that equals a flag, such as "-t", is consumed as that flag.
                if ("-n".equals(args[i])) {
                    i++;
                    if (i >= args.length) {
                        usage();
                        return;
                    }
                    agentName = args[i];
                }
                if ("-t".equals(args[i])) {
                    i++;
                    if (i >= args.length) {
                        usage();
                        return;
                    }
                    assetType = args[i];
                }
                if ("-s".equals(args[i])) {
                    i++;
                    if (i >= args.length) {
                        usage();
                        return;
                    }
                    assetSubType = args[i];
                }
                if ("-a".equals(args[i])) {
                    i++;
                    if (i >= args.length) {
                        usage();
                        return;
                    }
                    accessPath = args[i];
                }
                if ("-p".equals(args[i])) {
                    i++;
                    if (i >= args.length) {
                        usage();
                        return;
                    }
                    agentPort = args[i];
                }
                if ("-i".equals(args[i])) {
                    i++;
                    if (i >= args.length) {
                        usage();
                        return;
                    }
                    assetId = args[i];
                }
            }

            // If no access path is given, the asset name is used to reach the asset.
            if (accessPath == null) {
                accessPath = agentName;
            }
            if (agentPort == null) {
                agentPort = DEFAULT_ARPS_PORT;
            }

            // Although usage() shows -n, -t and -s in brackets, they are required here, and -i is
            // required as well.
            if ((agentName == null) || (assetType == null) || (assetSubType == null) || (assetId == null)) {
                usage();
                return;
            }

            // The asset id is upper-cased before the lookup and the alias write.
            assetId = assetId.toUpperCase();
            registerTarget.doIt(agentName, assetType, assetSubType, accessPath, agentPort, assetId);
        } catch (Exception e) {
            System.out.println("Exception thrown: " + e.getLocalizedMessage() );
        }
        // Exits with status 1 if registration failed, otherwise 0.
        System.exit(failed ? 1 : 0);
    }
}
