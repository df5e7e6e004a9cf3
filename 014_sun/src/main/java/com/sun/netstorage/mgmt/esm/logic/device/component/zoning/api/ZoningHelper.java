package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api;

import com.sun.jade.logic.mf.ServiceHelper;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface to the zoning service for one fabric. Every call can fail three ways:
 * RemoteException for transport, ZoningServerNotRunningException when the zoning server cannot be
 * reached, and ZoningHelperException for any other failure reported by the logic or native layer.
 */
public interface ZoningHelper extends ServiceHelper, Remote {
    /**
     * Version marker string. Being an interface field it is implicitly public, static and final,
     * so it is visible to every implementor.
     */
    String sccs_id = "@(#)ZoningHelper.java 1.7    03/12/09 SMI";

    /**
     * Zoning Helper API
     */
    
    /**
     * Creates a zone set on the switch.
     * @param zns name of the zone set to be created.
     * @param zoneMembers - Array of zone names
     * @throws RemoteException Any remote exception.
     * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
     * @throws ZoningServerNotRunningException Zoning server is not running or
     * communication with Zoning server failed for this fabric
     **/
    public void createZoneSet(String zns, String[] zoneMembers)
     	throws RemoteException, ZoningHelperException, 
               ZoningServerNotRunningException;
    
    /**
    * Adds the given zones to an existing zone set for this fabric.
    * @param zoneSetName zone set name
    * @param zoneSetMembers array of zone names
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void addZoneSetMembers(String zoneSetName, String[] zoneSetMembers)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;

    /**
    * Removes the given zones from an existing zone set for this fabric.
    * @param zoneSetName zone set name
    * @param zoneSetMembers array of zone names
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void removeZoneSetMembers(String zoneSetName, 
                                     String[] zoneSetMembers)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;
    
    /**
    * Activates a zone set for this fabric.  Note that if another zone set
    * is active it will be deactivatd by this call.
    * @param zns Active zone name.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void activateZoneSet(String zns) throws RemoteException,
        ZoningHelperException, ZoningServerNotRunningException;

    /**
    * Deactivates a zone set for this fabric.
    * @param zns Active zone name.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void deactivateZoneSet(String zns) throws RemoteException,
        ZoningHelperException, ZoningServerNotRunningException;

    /**
    * Deactivates current zone set for this fabric.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void deactivateZoneSet() 
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;

    /**
    * Deletes a zone set for this fabric.
    * @param zns Zone set name.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void deleteZoneSet(String zns) 
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;
    
    /**
    * Return the names of all zone sets for this fabric, either active or 
    * inactive.
    * @return the names of the zone sets.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public String[] getZoneSets() throws RemoteException, ZoningHelperException,
                                         ZoningServerNotRunningException;
    
    /**
    * Finds out whether a zone set is active.
    * @param zns zone set name.  
    * @return true if the zone set is active. false if not.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public boolean isZoneSetActive(String zns) 
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;
    
    
    /**
    * Gets the member zones for a zone set.
    * @param zns zone set name
    * @return array of zone names
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public String[] getZoneSetMembers(String zns)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;
    //
    // Zones
    //
    /**
    * Creates a member zone
    * @param zoneName zone to be created.
    * @param zoneMembers should be an array of WWNs
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void createZone(String zoneName, String[] zoneMembers)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;
    
    /**
    * Adds the members to the zone
    * @param zoneName zone to add members to
    * @param zoneMembers array of zone member names.  These should be WWNs.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void addZoneMembers(String zoneName, String[] zoneMembers)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;

    /**
    * Removes the members from the zone
    * @param zoneName zone to add members to
    * @param zoneMembers array of zone member names.  These should be WWNs.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void removeZoneMembers(String zoneName, String[] zoneMembers)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;

    /**
    * Deletes a member zone for this fabric.
    * @param zone zone name to delete
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public void deleteZone(String zone)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;
        
    /**
    * Return the names of all zones for this fabric, either active or 
    * inactive.
    * @return the names of the zones.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public String[] getZones()
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;
    
    /**
    * Get the zone member type corresponding to members of the specified zone.
    * @param zone zone name
    * @return one of ZoneType
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public String getZoneType(String zone)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;

    /**
    * Finds out whether a zone is active.
    * @param zone zone name
    * @return true if the zone is active. false if not.
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public boolean isZoneActive(String zone)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;

    /**
    * Gets the member zones for a zone.
    * @param zone zone name
    * @return array of zone member names
    * @throws RemoteException Any remote exception.
    * @throws ZoningHelperException Any errors occur in the logic or JNI layer.
    * @throws ZoningServerNotRunningException Zoning server is not running or
    * communication with Zoning server failed for this fabric
    **/
    public String[] getZoneMembers(String zone)
        throws RemoteException, ZoningHelperException,
               ZoningServerNotRunningException;
}
