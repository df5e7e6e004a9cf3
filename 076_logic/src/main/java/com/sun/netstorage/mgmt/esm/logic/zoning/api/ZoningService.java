/*
 * Declares the remote operations on a fabric's zoning. Each call names the fabric by its Identity.
 * Reads return zone and zone-set summaries or details; writes create, extend, shrink, activate,
 * deactivate or delete them. Every method declares RemoteException for the RMI call,
 * ZoningException for a failed query or change, and IdentityException for the fabric identity.
 */
package com.sun.netstorage.mgmt.esm.logic.zoning.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The zoning of a fabric, named by the fabric's identity: its zones (named sets of port world
 * wide names) and its zone sets (named sets of zones, one of which may be active).
 */
public interface ZoningService extends Remote {
    /**
     * In ZoningServiceImpl the zones come back one per distinct name, in the switch table's row
     * order.
     */
    ZoneSummary[] getZones(Identity fabricId)
        throws RemoteException, ZoningException, IdentityException;

    ZoneDetails getZoneDetails(Identity fabricId, String zoneName)
        throws RemoteException, ZoningException, IdentityException;

    /**
     * ZoningServiceImpl rejects an existing zone name, or a null or empty WWN list, with
     * ZoningException.
     */
    void createZone(Identity fabricId, String zoneName, String[] portWWNs)
        throws RemoteException, ZoningException, IdentityException;

    /**
     * In ZoningServiceImpl, WWNs already in the zone are skipped, so repeating a call adds
     * nothing.
     */
    void addZoneMembers(Identity fabricId, String zoneName, String[] portWWNs)
        throws RemoteException, ZoningException, IdentityException;

    void removeZoneMembers(Identity fabricId, String zoneName, String[] portWWNs)
        throws RemoteException, ZoningException, IdentityException;

    void deleteZone(Identity fabricId, String zoneName)
        throws RemoteException, ZoningException, IdentityException;

    ZoneSetSummary[] getZoneSets(Identity fabricId)
        throws RemoteException, ZoningException, IdentityException;

    ZoneSetDetails getZoneSetDetails(Identity fabricId, String zoneSetName)
        throws RemoteException, ZoningException, IdentityException;

    void createZoneSet(Identity fabricId, String zoneSetName, String[] zoneNames)
        throws RemoteException, ZoningException, IdentityException;

    void addZoneSetMembers(Identity fabricId, String zoneSetName, String[] zoneNames)
        throws RemoteException, ZoningException, IdentityException;

    void removeZoneSetMembers(Identity fabricId, String zoneSetName, String[] zoneNames)
        throws RemoteException, ZoningException, IdentityException;

    /**
     * ZoningServiceImpl first checks that the zone set has rows, then names it as the active set.
     */
    void activateZoneSet(Identity fabricId, String zoneSetName)
        throws RemoteException, ZoningException, IdentityException;

    /**
     * In ZoningServiceImpl, naming a set that is not the active one leaves the switch unchanged
     * and raises no error.
     */
    void deactivateZoneSet(Identity fabricId, String zoneSetName)
        throws RemoteException, ZoningException, IdentityException;

    /**
     * ZoningServiceImpl deactivates the set first when it is active, then clears its rows.
     */
    void deleteZoneSet(Identity fabricId, String zoneSetName)
        throws RemoteException, ZoningException, IdentityException;
}
