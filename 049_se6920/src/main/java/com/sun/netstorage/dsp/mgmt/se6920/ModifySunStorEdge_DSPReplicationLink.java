/*
 * Removes replication links from the array and keeps the CIM cache in step with the device. For a
 * DeleteRequest, handleRequest starts at the cached link and follows setting-data associations to
 * its Ethernet port, the port's replication settings and every link on that port. It posts those
 * settings, together with the links that remain, to the device page; only after a successful post
 * does it delete the association and the link from the cache. The static createLink and
 * handleModify work on the cache alone. Those static methods share the lazily loaded
 * replicationLinkClass, which loadClass fills and Trace uses as the source of their messages.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Modify provider for SunStorEdge_DSPReplicationLink instances.
 */
public class ModifySunStorEdge_DSPReplicationLink 
    extends ModifyModule {

    /**
     * handleRequest compares this with String.equals, so the match is case-sensitive; a request
     * for any other class name makes it return false at once.
     */
    private static final String CLASSNAME = "SunStorEdge_DSPReplicationLink";
    /**
     * Device page that the delete path posts to; the keys below name the fields of the form sent
     * with it, each added as a "key=value" string.
     */
    private static final String EP_ENABLE_PAGE = "epEnable.htm";
    private static final String REAL_PORT = "realPort";
    private static final String LOCAL_ADDR = "localIpAddr";
    private static final String NET_MASK = "ipMask";
    private static final String DEFAULT_GATE = "defaultGateway";
    /**
     * The linkInfo value packs the links that stay on the port as remoteAddress$description
     * entries joined by '#'.
     */
    private static final String LINK_INFO = "linkInfo";

    //These are the classes this provider will handle.
    private String classes[] = {};


    //Lazily loaded Class object for this class.
    static Class replicationLinkClass;


    /**
     * Shutdown method for this module.
     * There is nothing for this module to
     * shut down, so this just returns.
     */
    public void shutdown() {
    }


    /**
     * Determines if this module is responsible for handling
     * the request (ModifyRequest). If so, it takes ownership
     * and handles the request itself and returns true.  If it
     * is not responsible for handling the request, it
     * returns false.
     * @param request - ModifyRequest implementation
     * 				(ie: CreateRequest, DeleteRequest,
     * 					 InvokeRequest, etc...)
     * @return true if we handled the request, false otherwise
     */
    public boolean handleRequest(ModifyRequest request)
    throws
    CIMException,
    ArrayException,
    StorEdgeIOException
    {
        final String METHOD = "handleRequest";
        DspResults results = null;

        String classname = (request).getCIMClassName();

        if (!classname.equals(CLASSNAME)) {
            return false;
        }

        // Holds the "name=value" strings posted to the device; only the delete branch fills it.
        Vector nvPairs = new Vector();

        // Only DeleteRequest is acted on here; Set and Create requests make handleRequest return
        // false, and so does an InvokeRequest, whose branch is empty.
        if (request instanceof SetRequest) {
            //Modify requests are not handled here.
            return false;
        }
        else if (request instanceof CreateRequest) {
            //Create requests are not handled here.
            return false;
        }
        else if (request instanceof DeleteRequest) {
            Trace.info(this, METHOD, " Delete Request");
            String deviceID = null;
            String localAddress = null;
            String networkMask = null;
            String defaultGateway = null;
            String remoteAddress = null;
            String linkInfo = null;

            Vector nvPairs2 = new Vector();
            //Get the remote ip addr 
            CIMObjectPath linkPath = (request).getObjectPath();
            // The cached link is needed for its RemoteAddress, which later tells apart the link
            // being deleted from the other links on the same port.
            CIMInstance linkInstance =
                RequestBroker.getInstance().findInstance(linkPath);
            if (linkInstance == null) {
                Trace.error(this, METHOD, " Unable to get ReplicationLink instance. ");
                CIMException tmpe =
                    new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                tmpe.setDescription("Internal error: Could not find ReplicationLink Instance.");
                throw tmpe;
            }
            CIMValue remoteAddr =
                linkInstance.getProperty("RemoteAddress").getValue();
            if (remoteAddr != null) {
                remoteAddress = (String)remoteAddr.getValue();
                //Get the EthernetPort 
                CIMObjectPath settingData =
                    new CIMObjectPath("SunStorEdge_DSPElementSettingData");
                settingData.setNameSpace("\\root\\se6x20\\");
                // Walks SunStorEdge_DSPElementSettingData from the link, with the link in the
                // SettingData role, to the Ethernet port in the ManagedElement role; only the
                // first port returned is used.
                CIMInstance[] eportInstances =
                    RequestBroker.getInstance().associators(
                    settingData,
                    linkPath,
                    "SunStorEdge_DSPEthernetPort",
                    "SettingData",
                    "ManagedElement",
                    false, true, null);
                if (eportInstances != null) {
                    //Get the ReplicationPort and realPort
                    CIMObjectPath eportPath =
                        eportInstances[0].getObjectPath();
                    CIMInstance eportInst =
                        RequestBroker.getInstance().findInstance(eportPath);
                    if (eportInst == null) {
                        Trace.error(this, METHOD, " Unable to get EthernetPort instance. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                        tmpe.setDescription("Internal error: Could not find EthernetPort Instance.");
                        throw tmpe;
                    }
                    // The port's DeviceID is posted as the realPort value, naming the physical
                    // port whose settings are rewritten.
                    CIMValue deviceIDVal = 
                        eportInst.getProperty("DeviceID").getValue();
                    if (deviceIDVal == null) {
                        Trace.error(this, METHOD, " Unable to get deviceID attribute. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                        tmpe.setDescription("Internal error: Could not obtain deviceID attribute.");
                        throw tmpe;
                    }
                    deviceID = (String)deviceIDVal.getValue();
                    // Same association with the roles reversed: the Ethernet port is the
                    // ManagedElement and its SunStorEdge_DSPReplicationPort is the SettingData,
                    // which carries the port's address settings.
                    CIMInstance[] repPortInstances =
                        RequestBroker.getInstance().associators(
                        settingData,
                        eportPath,
                        "SunStorEdge_DSPReplicationPort",
                        "ManagedElement",
                        "SettingData",
                        false, true, null);
                    if (repPortInstances != null) {
                        // LocalAddress, NetworkMask and DefaultGateway must all be present; if any
                        // is null the delete stops with CIM_ERR_FAILED before anything is posted
                        // or removed.
                        CIMValue localAddr = 
                            repPortInstances[0].getProperty("LocalAddress").getValue();   
                        if (localAddr == null) {
                            Trace.error(this, METHOD, " Unable to get local address attribute. ");
                            CIMException tmpe =
                                new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                            tmpe.setDescription("Internal error: Could not obtain local address attribute.");
                            throw tmpe;
                        }
                        localAddress = (String)localAddr.getValue();           
                        CIMValue netMask =
                            repPortInstances[0].getProperty("NetworkMask").getValue();   
                        if (netMask == null) {
                            Trace.error(this, METHOD, " Unable to get network mask attribute. ");
                            CIMException tmpe =
                                new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                            tmpe.setDescription("Internal error: Could not obtain network mask attribute.");
                            throw tmpe;
                        }   
                        networkMask = (String)netMask.getValue();   
                        CIMValue defaultGate =
                            repPortInstances[0].getProperty("DefaultGateway").getValue(); 
                        if (defaultGate == null) {
                            Trace.error(this, METHOD, " Unable to get default gateway attribute.");
                            CIMException tmpe =
                                new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                            tmpe.setDescription("Internal error: Could not obtain default gateway attribute.");
                            throw tmpe;
                        }   
                        defaultGateway = (String)defaultGate.getValue();   

                        //Get the ReplicationLinks
                        CIMInstance[] linkInstances = 
                            RequestBroker.getInstance().associators(
                            settingData,
                            eportPath,
                            "SunStorEdge_DSPReplicationLink",
                            "ManagedElement",
                            "SettingData",
                            false, true, null);
                        // This list holds every link on the port, including the one being deleted;
                        // the loop below filters that one out.
                        if (linkInstances != null) {
                            for (int k = 0; k < linkInstances.length; ++k) {
                                CIMInstance linkInst = linkInstances[k];
                                remoteAddr = linkInst.getProperty("RemoteAddress").getValue();
                                if (remoteAddr == null) {
                                    Trace.error(this, METHOD, " Unable to get remote address attribute.");
                                    CIMException tmpe =
                                        new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                                    tmpe.setDescription("Internal error: Could not obtain remote address attribute.");
                                    throw tmpe;
                                }
                                CIMValue description =
                                    linkInst.getProperty("Description").getValue();
                                if (description == null) {
                                    Trace.error(this, METHOD, " Unable to get description attribute. ");
                                    CIMException tmpe =
                                        new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                                    tmpe.setDescription("Internal error: Could not obtain description attribute.");
                                    throw tmpe;
                                }
                                String curRemoteAddress = (String)remoteAddr.getValue();
                                // Links are matched on remote address alone, ignoring case, so
                                // every link on the port that shares the deleted link's address is
                                // also left out of linkInfo.
                                if (!curRemoteAddress.equalsIgnoreCase(remoteAddress)) {
                                    // The first entry starts from an empty string; each later
                                    // entry is preceded by '#', so no separator is put in front of
                                    // the first entry or after the last.
                                    if (linkInfo == null) {
                                        linkInfo = new String();
                                    } else {
                                        linkInfo += "#";
                                    }
                                    linkInfo += curRemoteAddress+"$"+
                                        (String)description.getValue();
                                }
                            } //for
                            // When no other link remains, linkInfo is set to an empty string so
                            // the form still carries a linkInfo field, posted as "linkInfo=".
                            if (linkInfo == null) {
                                linkInfo = new String();
                            } 
                            // The port's current addresses are posted back unchanged along with
                            // the reduced link list, so only the set of links on the port differs
                            // from before.
                            nvPairs.add(REAL_PORT+"="+deviceID);
                            nvPairs.add(LOCAL_ADDR+"="+localAddress);
                            nvPairs.add(NET_MASK+"="+networkMask);
                            nvPairs.add(DEFAULT_GATE+"="+defaultGateway);
                            nvPairs.add(LINK_INFO+"="+linkInfo);
                            //Post the port settings with the remaining
                            //replication links on this port.
                            String page = new String(EP_ENABLE_PAGE);
                            // The whole post goes through DevComm, with getSystem() as its target;
                            // its DspResults decide below whether the cache is changed.
                            results = DevComm.getInstance().postWithDspResults(
                                getSystem(),
                                page,
                                nvPairs);
                        } //if
                        // The cache is changed only after the device reports success; if the post
                        // fails, both the link and its association stay cached and the exception
                        // below is thrown.
                        if (results.requestSucceeded()) {
                            //delete ReplicationLink instance
                            //get handle to the
                            //SunStorEdge_DSPElementSettingData ref for the 
                            //replication link.
                            CIMObjectPath settingPath =
                                new CIMObjectPath("SunStorEdge_DSPElementSettingData");
                            settingPath.setNameSpace("\\root\\se6x20\\");
                            // Finds the ElementSettingData association objects that refer to the
                            // link in the SettingData role. The first one is deleted before the
                            // link itself, so the cache is not left with an association that
                            // points at a removed instance.
                            CIMObjectPath[] settingAssocs =
                                RequestBroker.getInstance().referenceNames(
                                settingPath,
                                linkPath,
                                "SettingData");
                            //Delete the SunStorEdge_DSPElementSettingData
                            //association.
                            if (settingAssocs != null) {
                                RequestBroker.getInstance().deleteInstance(settingAssocs[0]);
                            }
                            //Delete the ReplicationLink instance
                            RequestBroker.getInstance().deleteInstance(linkPath);
                            // Success is the only path on which a delete request returns true.
                            return true;
                        } //if requestSucceded
                        // Reached when the post does not report success; nothing has been removed
                        // from the cache at this point.
                        Trace.error(this, METHOD, " No EthernetPort instance found. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                        tmpe.setDescription("Internal error: Could not obtain EthernetPort instance.");
                        throw tmpe;
                    } else {
                        // No SunStorEdge_DSPReplicationPort is associated with the Ethernet port,
                        // so there are no address settings to post.
                        Trace.error(this, METHOD, " Unable to get ReplicationPort instance. ");
                        CIMException tmpe =
                            new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                        tmpe.setDescription("Internal error: Could not obtain ReplicationPort instance.");
                        throw tmpe;
                    }
                } else {
                    // No Ethernet port is associated with the link, so the delete is refused.
                    Trace.error(this, METHOD, " Unable to get EthernetPort instance. ");
                    CIMException tmpe =
                        new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain EthernetPort instance.");
                    throw tmpe;
                }
            } else {
                // A link without a RemoteAddress cannot be told apart from the port's other links,
                // so the delete is refused before any association is followed.
                Trace.error(this, METHOD, " Unable to get remote address attribute. ");
                CIMException tmpe =
                    new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                tmpe.setDescription("Internal error: Could not obtain remote address attribute.");
                throw tmpe;
            }
        } else if (request instanceof InvokeRequest) {
        }

        //Unhandled request.
        return false;
    } //handleRequest


    /**
     * Constructor for ModifySunStorEdge_DSPReplicationLink
     */
    public ModifySunStorEdge_DSPReplicationLink(ArrayObject system) {
        // The ArrayObject is handed to ModifyModule; the delete path reads it back through
        // getSystem() as the target of the device post.
        super(system);
    }

    /**
     * Create Replication Link Instance
     */
    public static void createLink(CreateRequest request)
    throws
    CIMException {
	    final String METHOD = "createLink";
	    // A static method has no 'this' to give Trace, so the Class object is loaded on first use
	    // and kept in the static field for later calls.
	    final Class me = replicationLinkClass == null 
	            ? (replicationLinkClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationLink"))
	            : replicationLinkClass;
	    Trace.methodBegin(me, METHOD);

        // A null request is logged and rejected with CIM_ERR_FAILED before any cache access.
        if (request == null) {
            Trace.error(me, METHOD, " Null request argument. ");
            throw new CIMException("CIM_ERR_FAILED");
        }

        //The new client instance
        CIMInstance theInstance = request.getNewInstance();

        //Get Instance's path
        CIMObjectPath thePath = theInstance.getObjectPath();

        //Pull reqNameSpace off request and add it to thePath
        thePath.setNameSpace(request.getObjectPath().getNameSpace());

        // The client's new instance is stored in the synthetic cache under its own path, which
        // first gets the request's namespace; that path is returned as the create result. Nothing
        // is posted to the device.
        RequestBroker.getInstance().addSyntheticCacheInstance(
            thePath,
            theInstance);
        request.setResults(thePath);
    }


    /**
     * Modify ReplicationLink Instance
     */
    public static boolean handleModify(ModifyRequest request)
    throws CIMException {
        final String METHOD = "handleModify";
        final Class me = replicationLinkClass == null 
                ? (replicationLinkClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPReplicationLink"))
                : replicationLinkClass;
        Trace.methodBegin(me, METHOD);
        // The cast requires a SetRequest; any other ModifyRequest type throws ClassCastException
        // here.
        SetRequest srequest = (SetRequest)request;

        //The modified instance sent by the client.
        CIMInstance newLink = srequest.getInstance();


        //Get the visible instance (of the cache).
        // CIMInstance must be updated for changes to be permanent
        CIMInstance link =
            RequestBroker.getInstance().findInstance(srequest.getObjectPath());
        // Changes go into the cached instance found by the request path; the client's instance
        // only supplies values, so a path missing from the cache fails with CIM_ERR_FAILED.
        if (link == null) {
            Trace.error(me, METHOD, " Unable to get ReplicationLink Instance. ");
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getInstance.");
            throw tmpe;
        }

        //Modify the RemoteAddress and Description fields.
        link.setProperty("RemoteAddress",
                            newLink.getProperty("RemoteAddress").getValue());
        // Only RemoteAddress and Description are copied, and only in the cache; any other property
        // in the client's instance is ignored and no device post is made.
        link.setProperty("Description",
                            newLink.getProperty("Description").getValue());

        // Returns true whenever it gets this far; every failure above is thrown instead.
        return true;
    }

    /**
     * Convenience method to load a given class by name,
     * used to lazily initialize the static Class object.
     * @param className The name of the class to be loaded.
     * @return The Class object associated with the named type.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so
            // callers such as createLink and handleModify need not declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
