package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Remote interface published in the RMI registry under "com.sun.jade.apps.topology", which clients
 * cast to after lookup.
 */
public interface TopologyService extends Remote {
    
    public static final String	SERVICE_NAME	= "Topology Service";
    
    public String getServiceName() throws RemoteException;
    
    public Graph getGraph() throws RemoteException;

    public NetworkGraph getNetworkGraph() throws RemoteException;

    public NetworkGraph getNetworkGraph(boolean overlay) throws RemoteException;
    
    /**
     * The edge-deletion methods return a boolean status.
     */
    public boolean deleteEdgesByUser(String[] edgelist, String user) throws RemoteException;
    public boolean undeleteEdgesByUser(String[] edgelist) throws RemoteException;
    public Vector getDeletedEdges() throws RemoteException;
    public boolean purgeDeletedEdgesByUser(String[] edgelist) throws RemoteException;

	/**
	 * Returns an EndPointUserObject that details the device endpoints in this graph.
	 * 
	 * @return EndPointUserObject[] - an array containing an EndPointUserObject for each endpoint, or null if none found
	 * @throws RemoteException
	 */
	public EndPointUserObject[] getEndPoints() throws RemoteException;
	
	/**
	 * Returns an EndPointUserObject for the managed element passed
	 * @param mf -- the managed element of interest
	 * @return EndPointUserObject - a user obj that describes the endpoints for the mf
	 */
	public EndPointUserObject[] getEndPointsForMF(MF mf) throws RemoteException;
	
	/**
	 * Returns the Fabrics in the current graph model
	 * @return FabricSummary[] Array of FabricSummary objs (or null if none are found)
	 */
	public FabricSummary[] getFabrics() throws RemoteException;
	
	/**
	 * Returns the devices that are in the specified fabric. Not all elements in the fabric
	 * in the graph model may be connected, so returns just the ones that are part of the graph model.
	 * @param fabricId - the Identity of the Fabric of interest
	 * @return Identity[] Array of device identities
	 */
	public Identity[] getDevicesInFabric(Identity fabricId, DeviceFlavor filter) throws RemoteException;
	/**
	 * Returns the devices that are in the specified fabric. Not all elements in the fabric
	 * in the graph model may be connected, so returns just the ones that are part of the graph model.
	 * @param fabricId - the Identity of the Fabric of interest
	 * @return Identity[] Array of device identities
	 */
	public Identity[] getDevicesInFabric(Identity fabricId) throws RemoteException;

	
	/**
	 * Callers in this package treat a null result as a fabric with no zones.
	 */
	public ZoneSummary[] getZones(Identity fabricId) throws RemoteException;
	
	public Identity[] getDevicesInZone(Identity zoneId, DeviceFlavor filter) throws RemoteException;
	/**
	 * Callers in this package null-check the device arrays returned here and from
	 * getDevicesInFabric.
	 */
	public Identity[] getDevicesInZone(Identity zoneId) throws RemoteException;
	
    public Identity[] getDevicesInSAN(DeviceFlavor filter) throws RemoteException;
    /**
     * The time of the last topology update, as a long.
     */
    public long getLastUpdateTime() throws RemoteException;

    public Identity[] getFrusInDevice(Identity device, String group) throws RemoteException;
}
