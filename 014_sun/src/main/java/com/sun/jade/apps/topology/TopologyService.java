package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * This interface defines a service that can be used to retrieve
 * topology information.
 */
public interface TopologyService extends Remote {

    static final public String SERVICE_NAME = "Topology Service";

    public String getServiceName() throws RemoteException;

    public Graph getGraph() throws RemoteException;

    public NetworkGraph getNetworkGraph() throws RemoteException ;

    /**
     * The flag chooses whether edges deleted by a user are included in the returned graph.
     */
    public NetworkGraph getNetworkGraph(boolean getDeletedEdges) throws RemoteException ;

    /**
     * Delete edges from model.
     * Each String in edgeIds should be a comma seperated
     * begin node name and end node name of the edge to be deleted.
     */
    public boolean deleteEdgesByUser(String[] edgeIds, String user) 
	throws RemoteException;

    /**
     * Undelete edges in model.
     * Each String in edgeIds should be a comma seperated
     * begin node name and end node name of the edge to be undeleted.
     */
    public boolean undeleteEdgesByUser(String[] edgeIds)
	throws RemoteException;

    public Vector getDeletedEdges() throws RemoteException;

    /**
     * Permanently remove deleted edges from model.
     * Each String in edgeIds should be a comma seperated
     * begin node name and end node name of the edges to be purged.
     */
    public boolean purgeDeletedEdgesByUser(String[] edgeIds)
	throws RemoteException;

    /**
     * Get endpoints of entire fabric.
     */
    public EndPointUserObject[] getEndPoints() throws RemoteException;

    /**
     * Get endpoints associated with MF.
     * 
     * @param mf
     */
    public EndPointUserObject[] getEndPointsForMF(MF mf) throws RemoteException;

    /**
     *
     * @return array of all known fabrics.
     * @throws RemoteException
     */
    public FabricSummary[] getFabrics() throws RemoteException;

    /**
     * This method returns the set of device Identities in the SAN.
     * Returns all the known devices in the SAN.
     * 
     */
    public Identity[] getDevicesInSAN() throws RemoteException;

    /**
     * This method returns the set of device Identities in the Fabric,
     * restricted to the given device flavor.
     */
    public Identity[] getDevicesInFabric(Identity fabric, DeviceFlavor type)
	throws RemoteException;


    /**
     * This method returns the set of device Identities in the Fabric.
     */
    public Identity[] getDevicesInFabric(Identity fabric)
	throws RemoteException;


    /**
     * Returns the zones of the given fabric.
     */
    public ZoneSummary[] getZones(Identity fabric)
	throws RemoteException;


    /**
     * Returns the device Identities in the zone of the given device flavor.
     */
    public Identity[] getDevicesInZone(Identity zone, DeviceFlavor type)
	throws RemoteException;


    /**
     * Returns the device Identities in the zone.
     */
    public Identity[] getDevicesInZone(Identity zone)
	throws RemoteException;


    /**
     * This method returns the set of device Identities in the SAN,
     * restricted to the given device flavor.
     * 
     */
    public Identity[] getDevicesInSAN(DeviceFlavor type) 
	throws RemoteException;


    /**
     * This method returns the timestamp of the last topology discovery
     * operation. The format is in msecs. (standard Java formatting).
     * @return long representing time
     */
    public long getLastUpdateTime() throws RemoteException;


    /**
     * Get FRUs of the given type in device.
     * @param device
     * @return array of identities
     * @throws RemoteException
     */
    public Identity[] getFrusInDevice(Identity device, String FRUType)
	throws RemoteException;


    /**
     * All paths between two devices
     * 
     * @return array of path objects
     */
    public Path[] getPaths(Identity start, Identity end)
	throws RemoteException;

}
