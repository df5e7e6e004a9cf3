/*
 * Models a fabric admin domain and reaches its zone sets and zone service through CIM associations
 * from this object, caching each on first use. Zone lookups all pass through getZoneSets: getZones
 * merges the zones of every zone set into one array, and getZoneSet picks one zone set by element
 * name. A static factory wraps an array of object paths and skips null entries.
 */
package com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

public class AdminDomain extends AbstractSystem {

    static final String sccs_id =
            "@(#)AdminDomain.java 1.4  03/09/17 SMI";

    /**
     * Both caches start null, meaning not yet fetched. They are only assigned in their getters and
     * never reset, so later changes on the agent are not seen by this object.
     */
    private ZoneSet[] myZoneSets_ = null;
    private ZoneService myZoneService_ = null;

    public AdminDomain(CimContext theContext, CIMObjectPath theName) {
        super(theContext, theName);
    }

    public ZoneSet[] getZoneSets() {
        if (myZoneSets_ == null) {
            CIMObjectPath[] theZoneSets = super.getAssociatedNames(
                    "CIM_HostedCollection",
                    "CIM_ZoneSet");
            myZoneSets_ = ZoneSet.create(this, theZoneSets);
        } // fi
        return myZoneSets_;
    } // end getZoneSets


    public Zone[] getZones() {
        // A HashSet collapses a zone that appears in several zone sets into one entry, as judged
        // by Zone's equals and hashCode.
        Set zones = new HashSet();
        ZoneSet[] myZoneSets = getZoneSets();
        for (int zoneSetIndex = 0;
             zoneSetIndex < myZoneSets.length;
             zoneSetIndex++) {
            Zone[] zoneSetZones = myZoneSets[zoneSetIndex].getZones();
            for (int zoneIndex = 0; zoneIndex < zoneSetZones.length;
                 zoneIndex++) {
                zones.add(zoneSetZones[zoneIndex]);
            }
        }
        // The order of the result follows HashSet iteration, not the order of the zone sets.
        return (Zone[])zones.toArray(new Zone[zones.size()]);
    } // getZones


    public ZoneService getZoneService() {
        // As with the zone sets, the association query runs only while the cached service is still
        // null.
        if (myZoneService_ == null) {
            CIMObjectPath theZoneService = super.getAssociatedName(
                    "CIM_HostedService",
                    "CIM_ZoneService");
            myZoneService_ = ZoneService.create(this, theZoneService);
        }
        return myZoneService_;
    }


    public static AdminDomain[] create(CimObjectManager theParent,
                                       CIMObjectPath[] theObjectPaths) {

        AdminDomain[] theResult = null;
        Contract.requires(theParent != null, Contract.THE_PARENT);
        Contract.requires(theObjectPaths != null, Contract.THE_NAMES);

        // Null paths are dropped, so the result can be shorter than the input. For example, three
        // paths with one null give an array of two domains.
        List theTempResult = new ArrayList(theObjectPaths.length);
        for (int aPathIndex = 0; aPathIndex < theObjectPaths.length;
             aPathIndex++) {
            if (theObjectPaths[aPathIndex] != null) {
                theTempResult.add(new AdminDomain(
                        theParent, theObjectPaths[aPathIndex]));
            }
        }

        theResult = (AdminDomain[])theTempResult.toArray(
                new AdminDomain[theTempResult.size()]);

        Contract.ensures(theResult != null, Contract.THE_RESULT);

        return theResult;

    }

    /**
     * Linear search that returns the first zone set whose element name equals the argument, or
     * null when none match. A null argument never matches.
     */
    public ZoneSet getZoneSet(String theZoneSetName) {
        ZoneSet aResult = null;
        ZoneSet[] theEntries = this.getZoneSets();
        for (int aZoneSetIndex = 0; aZoneSetIndex < theEntries.length;
             aZoneSetIndex++) {
            if (theEntries[aZoneSetIndex].getElementName().equals(
                    theZoneSetName)) {
                aResult = theEntries[aZoneSetIndex];
                break;
            }
        }
        return aResult;
    }
}
