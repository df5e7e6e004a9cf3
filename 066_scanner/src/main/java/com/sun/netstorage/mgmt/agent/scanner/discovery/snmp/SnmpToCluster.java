package com.sun.netstorage.mgmt.agent.scanner.discovery.snmp;

import com.sun.jdmk.snmp.SnmpOidTableSupport;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.util.IPv4Address;

import java.util.logging.Level;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpRequest;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Discovers Sun Clusters
 */
public class SnmpToCluster extends SnmpToInstance {

    /*
     * Sun Fire cluster OIDs
     */
    /**
     * OID for cluster name of a Sun Cluster
     */
    private final SnmpOid OidClusterName =
            new SnmpOid("1.3.6.1.4.1.42.2.80.1.1.1.1.2.1.0");

    /**
     * The MIB definitions used in this discovery
     */
    private static SnmpOidTableSupport mOidTableSupport = null;
    /**
     * OIDs and names for the mOidTableSupport
     */
    static SnmpOidRecord[] mVarList = {
            new SnmpOidRecord("sysObjectID", "1.3.6.1.2.1.1.2", "OI"),
            new SnmpOidRecord("ipAdEntAddr", "1.3.6.1.2.1.4.20.1.1", "IP"),
            new SnmpOidRecord("ipAdEntNetMask", "1.3.6.1.2.1.4.20.1.3", "IP"),
            new SnmpOidRecord("clcClusterName", "1.3.6.1.4.1.42.2.80.1.1.1.1.2.1", "S")
        };
    static {
        // The table is built once per class load and then shared by all instances through
        // getMibDefs.
        mOidTableSupport = new SnmpOidTableSupport("SnmpToCluster");
        mOidTableSupport.loadMib(mVarList);
    } // end of static initilizer

    /*
     * Instance data
     */
    /** Cluster name, for Sun Cluster, read from SunCluster MIB */
    private String mSunClusterName = null;
    /** ESM ID of cluster */
    private String mESMId = null;
    /** SysObjectId of server */
    private String mSysObjectID = null;
    /** State flag tracking if this is a Sun Cluster */
    private boolean isSunCluster = false;
    /** Single object model path of the created cluster CIM instance */
    private CIMObjectPath mSRMCluster_OP = null;
    /** IP address */
    private String mIPAddr = null;
    /** Subnet value computed by logical AND on IP Address and Subnet Mask */
    private String mSubnet = null;

    /** Classname of generic cluster CIM instance */
    protected static final String CLASS_SUNCLUSTER = "StorEdge_RM_SunCluster";

    /** Name of the attribute that contains the element name */
    protected static final String PROP_ELEMENTNAME = "ElementName";

    /**
     * Classname of the associations between the cluster and hosts
     */
    protected static final String CLASS_SRMPARTICIPATINGCS =
                        "StorEdge_RM_ParticipatingCS";

    /**
     * Properties to be returned
     */
    private static final String[] ClusterFilter = {
        "CreationClassName",
        "Name",
        "Dedicated",
        PROP_ELEMENTNAME
    };

    /**
     * Instantiates a new SnmpToCluster
     *
     * @param aESMOMUtil A useful utility for gettin various CIM-related items
     * @param aRequest    The SnmpRequest used to get here
     * @param aResult     The SnmpVarBindList containing values
     */
    public SnmpToCluster(ESMOMUtility aESMOMUtil, SnmpRequest aRequest,
            SnmpVarBindList aResult) {
        super(aESMOMUtil, aRequest, aResult);
    }

    /**
     * Instantiates SnmpToCluster
     */
    public SnmpToCluster() {
        /* empty */
    }

    /**
     * Returns the SnmpOidTableSupport for hint at OID lookups for debugging.
     *
     * @return SnmpOidTableSupport containing OIDs and names of important OIDs
     */
    public SnmpOidTableSupport getMibDefs() {
        return mOidTableSupport;
    }

    /**
     * Returns the SnmpVarBindList containing the primary OIDs to be read
     * for this discovery object.<p>
     *
     * The main parameter for defining this list will be the OID containing
     * the Sun Cluster name.
     *
     * @return the list of primary OIDs
     *
     * @throws SnmpStatusException
     */
    public SnmpVarBindList getPrimaryOIDs() throws SnmpStatusException {
        mPrimaryOids = null;
        mPrimaryOids =
            new SnmpVarBindList("SnmpToCluster list");
        // The symbolic names resolve only through the table loaded in the static block.
        mPrimaryOids.addVarBind("clcClusterName.0");
        mPrimaryOids.addVarBind("sysObjectID.0");
        return mPrimaryOids;
    }

    /**
     * Return true if this result is a Sun Cluster system and
     * set mIsOfType flag to true.
     *
     * @return true <code>boolean</code> if it is a Sun Cluster system,
     * otherwise return false
     */
    public boolean isThisType() {
        int hasNameOID = -1;
        // Starts at 0, so the sysObjectID test passes only when one of the Sun Cluster
        // sysObjectID values matches.
        int hasSysObjectOID = 0;
        int index = -1;
        boolean clusterSysOID = false;
        SnmpVarBind clusterVB = null;

        if (mOidTableSupport == null) {
            traceStatement("*** ERROR: NO OID TABLE ***", Level.SEVERE);
            return false;
        }

        // indexOfOid is expected to find both OIDs because getPrimaryOIDs always requests them; a
        // reply missing one gives index -1 for getVarBindAt.
        index = mResult.indexOfOid(OidClusterName);
        clusterVB = mResult.getVarBindAt(index);
        if (clusterVB.hasVarBindException()) {
            hasNameOID = 0;
        } else {
            mSunClusterName = clusterVB.getStringValue().trim();
            hasNameOID = 1;
        }
        index = mResult.indexOfOid(super.OidSysObjectID);
        clusterVB = mResult.getVarBindAt(index);
        if (clusterVB.hasVarBindException()) {
            hasSysObjectOID = 0;
        } else {
            // Sun Cluster 3.0/3.1 returns a VB value of:
            // 1.3.6.1.4.1.42.2.1.1  ( OID OF SUN ENTERPRISES)
            String id = "1.3.6.1.4.1.42.2.1.1";
            // Sun Cluster may report this sysObjectId instead.
            String id2 = "1.3.6.1.4.1.42.2.12.3";
            index = -1;
            mSysObjectID = clusterVB.getStringValue().trim();
            // This is a substring match, so a longer OID that contains either prefix also matches.
            if (mSysObjectID.indexOf(id) != -1) {
                clusterSysOID = true;
                hasSysObjectOID = 1;
            } else if (mSysObjectID.indexOf(id2) != -1) {
                hasSysObjectOID = 1;
            } else {
                index = -1;
            }
        }

        // The result needs both a readable cluster name and a matching sysObjectID; mIsOfType and
        // isSunCluster are set together.
        if ((hasNameOID != 0) && (hasSysObjectOID != 0)) {
            traceStatement(mRequest.getPeer().ipAddressInUse() +
                    " ISOFTYPE: SUN CLUSTER",Level.FINE);
            mIsOfType = true;
            isSunCluster = true;
        } else {
            mIsOfType = false;
            isSunCluster = false;
        }
        return mIsOfType;
    }

    /**
     * Returns all CIMInstances created while discovering this resource.
     *
     * @return the created <code>CIMInstance vector</code>, or null if
     * this is not a Sun Cluster or its values could not be retrieved.
     */
    public java.util.Vector returnCIMInstances ()
            throws CIMInstanceFailureException {
        CIMObjectPath host_OP = null; // With which to associate this cluster

        // isThisType must run first; otherwise mIsOfType keeps its earlier value.
        if (!mIsOfType) {
            traceStatement ("Error: Not of type CLUSTER, or " +
                "isThisType() needs to be called first!", Level.WARNING);
            return null;
        }
        if (isSunCluster) {
            mIPAddr = mRequest.getPeer().ipAddressInUse();
            if ((mSunClusterName == null) || ("".compareTo(mSunClusterName)==0) ) {
                traceStatement ("Could not get Sun Cluster name for " +
                           mIPAddr,Level.WARNING);
                return null;
            }

            /*
            * Get the subnetwork for the IP address the response
            * came from, trying up to three times.
            */
            for (int trys = 0; trys < 3; trys++) {
                // At most three fetches are made, and the loop stops fetching once a non-empty
                // subnet has been stored.
                if ((mSubnet == null) || ("".compareTo(mSubnet)==0) ) {
                    fetchSunClusterValues();
                }
            }
            if ((mSubnet == null) || ("".compareTo(mSubnet)==0) ) {
                traceStatement ("Could not get IP subnet for " + mIPAddr,
                                Level.WARNING);
                return null;
            }

            mESMId = "TEMP~1~cluster~sun~sc~unknown~" + mSunClusterName + "~"
                + mSubnet;

            // With no CIMOM utility this is a console-only path that prints the findings and
            // returns no instances.
            if (mESMOMUtil == null) {
                println("\n*** Found Sun Cluster ***\n");
                println("\tIP address:   " + mRequest.getPeer().ipAddressInUse());
                println("\tCluster name: " + mSunClusterName);
                println("\tESM ID:       " + mESMId);
                returnSolarisMemberHostInstance();
                mTracer.exiting (this);
                return null;
            } // End if

            if ((mSubnet == null) || ("".compareTo(mSubnet)==0) ) {
                traceStatement ("Could not retrieve IP Subnet for Sun Cluster " +
                                mSunClusterName, Level.WARNING);
                return null;
            }

            // The flag is added to the shared list, so each call appends another entry.
            mDedicated.add (NOT_DEDICATED);

            // Create cluster instance
            traceStatement ("Creating CIM Cluster instance ... ",Level.FINE);
            createClusterInstance (mESMId, mSunClusterName);
            // Create discovery instance, and associations
            traceStatement ("Creating DiscoveryData instance ... ",Level.FINE);
            // The cluster instance must exist first, because the association uses mSRMCluster_OP
            // set by createClusterInstance.
            CIMObjectPath dd_OP = createDDInstance(mESMId, mDiscoveryMethod);
            traceStatement ("Creating association of DD to CS ... ",Level.FINE);
            associateXXtoCS (dd_OP, mSRMCluster_OP,
                "StorEdge_RM_Discovered");

            // Now let's handle the Sun Cluster member host
            host_OP = returnSolarisMemberHostInstance();
            // The participation association is created only when the member host was recognised.
            if (null != host_OP) {
                associateXXtoCS (mSRMCluster_OP, host_OP,
                    SnmpToCluster.CLASS_SRMPARTICIPATINGCS);
            } // End if

            traceStatement ("INSTANCES: " + mCIMInstances.toString(),Level.FINE);
            return mCIMInstances;
        } else {
            return null;
        } // End if
    } // End returnCIMInstances

    //********************************************************
    // Private methods
    //********************************************************

    /**
     * Retrieves the subnet mask from the system's MIB, converts it, and
     * computes a logical AND operation on the mask and the node's IP address
     * to get the node's subnetwork.
     */
    private void fetchSunClusterValues() {
        SnmpVarBindList tmpResult = null;
        SnmpVarBind tmpVB = null;
        SnmpVarBindList varList = null;
        SnmpVarBind netMaskVB = null;
        String netMask = null;
        String ipAddr   = mRequest.getPeer().ipAddressInUse();

        // Create SnmpVarBindList and fetch the netmask
        try {
            varList = new SnmpVarBindList ("SunCluster Values");
            // The netmask is read from the ipAddrTable row keyed by the address that replied.
            netMaskVB = new SnmpVarBind("ipAdEntNetMask." + ipAddr);
            varList.addVarBind(netMaskVB);
            tmpResult = fetchSnmpValues(varList);
        } catch (SnmpStatusException sse) {
            traceStatement("Could not create SnmpVarBind, " + sse.toString(),
                            Level.WARNING);
        } // End try/catch Snmp

        if (tmpResult == null) {
            traceStatement ("No SNMP values returned",Level.WARNING);
            return;
        } // End if
        for (int i=0; i<tmpResult.getVarBindCount(); i++) {
            tmpVB = tmpResult.getVarBindAt(i);

            if (tmpVB.hasVarBindException()) {
                traceStatement("Error retrieving OID " +
                    tmpVB.getOid().toString() + ", Exception: " +
                    tmpVB.status,Level.WARNING);
            } else {
             // Only the netmask varbind is used; any other returned varbinds are ignored.
             if ( tmpVB.getOid().equals(netMaskVB.getOid()) ) {
                 netMask = tmpVB.getStringValue().trim();
                 IPv4Address netMaskIPv4 = new IPv4Address(netMask);
                 IPv4Address ipAddrIPv4 = new IPv4Address(ipAddr);
                 int subnetInt = netMaskIPv4.intValue() & ipAddrIPv4.intValue();
                 IPv4Address subv4 = new IPv4Address(subnetInt);
                 mSubnet = subv4.toString();
             } // end if
           }// end if
        } // end for
    } // end fetchSunClusterValues

    /**
     * Creates a cluster CIM instance for a Sun Cluster and sets mSRMCluster_OP
     * to an object path to the new instance.
     *
     * @param clusterID the ESM ID of the cluster to be created
     * @param clusterName the customer-set name of the cluster
     * @throws CIMInstanceFailureException
     */
    protected void createClusterInstance (String clusterID, String clusterName)
      throws CIMInstanceFailureException {
        traceStatement (clusterID+"/"+clusterName,Level.FINE);
        CIMInstance ciInstance = null;
        CIMValue cval = null;

        ciInstance = super.getInstanceOf(CLASS_SUNCLUSTER, ClusterFilter );

        // Set all other properties
        ciInstance.setProperty("CreationClassName",
            new CIMValue(CLASS_SUNCLUSTER));
        ciInstance.setProperty("Name",
            new CIMValue(clusterID));
        ciInstance.setProperty(PROP_ELEMENTNAME,
            new CIMValue(clusterName));

        traceStatement("Dedicated: " + mDedicated.toString(), Level.FINE);
        cval = null;
        try {
            // If the conversion fails, cval stays null and Dedicated is set to a null value.
            cval = new CIMValue(mDedicated);
        } catch (Exception e) {
            traceStatement ("CIMValue EXCEPTION: " +
                mRequest.getPeer().ipAddressInUse() + ": " + e.toString(),Level.WARNING);
            mTracer.exceptionESM (this, Level.WARNING,
                "CIMValue EXCEPTION: " +
                mRequest.getPeer().ipAddressInUse() + ": ",e);
        } // End try/catch
        ciInstance.setProperty("Dedicated", cval);

        traceStatement ("Created instance of "+CLASS_SUNCLUSTER+", ESM ID: "
            +clusterID,Level.FINE);

        // Record the ObjectPath of the cluster in a member variable,
        // since we need it elsewhere (e.g. for the associations)
        mSRMCluster_OP = mESMOMUtil.returnNormalizeNameSpace(
            ciInstance.getObjectPath());

        traceCreatedInstance (ciInstance);
        mCIMInstances.add(ciInstance);
    } // End createClusterInstance

    /**
     * Method returnSolarisMemberHostInstance obtains instances of the Solaris
     * hosts setting up a proper association.
     *
     * @return mHost_OP <code>object path</code> object path of the instance
     * to be returned. null is returned if the host is not recognised.
     * @throws CIMInstanceFailureException
     */
    protected CIMObjectPath returnSolarisMemberHostInstance()
            throws CIMInstanceFailureException {
        CIMObjectPath mHost_OP = null;

        java.util.Vector vctTmp = null;
        SnmpToHost snToHost = new SnmpToHost ();
        // The host discoverer reuses this request and its result instead of sending a new probe.
        snToHost.CimomInit(mESMOMUtil,mRequest,mResult);
        traceStatement (mRequest.getPeer().ipAddressInUse() + ", calling SnmpToHost.isThisType() ",Level.FINE);
        boolean isType = snToHost.isThisType();
        if (isType) {
            traceStatement ("Retrieving Sun Cluster member host data at "
                + mRequest.getPeer().ipAddressInUse(),Level.FINE);
            vctTmp = snToHost.returnCIMInstances();
            mHost_OP = snToHost.getHostObjectPath();
            if (null != vctTmp) {
                mCIMInstances.addAll(vctTmp);
            } else {
                if (null != mESMOMUtil) {
                    traceStatement (
                        "No Sun Cluster member instance returned when " +
                        "expected for " + mRequest.getPeer().ipAddressInUse(),
                        Level.WARNING);
                } // End if
            } // End if
        } // End if
        return mHost_OP;
    } // End returnSolarisMemberHostInstance
} // End SnmpToCluster class
