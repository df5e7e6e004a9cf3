/*
 * Models a fabric zone. It reads the zone's element name, type and active flag as CIM properties,
 * lists its members through the setting-data association, and deletes the zone, its membership
 * links or single members on the agent. Property values and the member list are cached in fields
 * on first read. The member-removal methods reset the member cache so that the next getZoneMembers
 * call queries again. Two static factories build zones, either as an array under a ZoneSet or
 * singly under an AdminDomain.
 */
package com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMObjectPath;

public class Zone extends CimObject {

    static final String sccs_id =
            "@(#)Zone.java 1.7  03/09/17 SMI";

    /**
     * Raw cached values, where null means not yet read. Only myZoneMembers_ is ever reset.
     */
    private CimValue myElementName_ = null;
    private CimValue myZoneType_ = null;
    private ZoneMember[] myZoneMembers_ = null;
    private CimValue isActive_ = null;

    public Zone(CimContext theContext, CIMObjectPath theObjectPath) {
        super(theContext, theObjectPath);
    }

    /**
     * The parent zone set serves as the CimContext of each zone. Null paths are skipped, so [p1,
     * null, p2] gives two zones.
     */
    public static Zone[] create(ZoneSet theParent,
                                CIMObjectPath[] theObjectPaths) {

        Zone[] theResult = null;
        Contract.requires(theParent != null, Contract.THE_PARENT);
        Contract.requires(theObjectPaths != null, Contract.THE_NAMES);

        List theTempResult = new ArrayList(theObjectPaths.length);
        for (int aPathIndex = 0; aPathIndex < theObjectPaths.length;
             aPathIndex++) {
            if (theObjectPaths[aPathIndex] != null) {
                theTempResult.add(new Zone(theParent,
                        theObjectPaths[aPathIndex]));
            }
        }

        theResult = (Zone[])theTempResult.toArray(
                new Zone[theTempResult.size()]);

        Contract.ensures(theResult != null, Contract.THE_RESULT);

        return theResult;

    }

    public String getElementName() {
        if (myElementName_ == null) {
            myElementName_ = super.getPropertyValue("ElementName");
        }
        return myElementName_.getStringValue();
    }

    /**
     * The member list is fetched once and reused until a removal method sets it back to null.
     */
    public ZoneMember[] getZoneMembers() {
        if (myZoneMembers_ == null) {
            CIMObjectPath[] theZoneMembers = super.getAssociatedNames(
                    "CIM_ElementSettingData", "CIM_ZoneMembershipSettingData");
            myZoneMembers_ = ZoneMember.create(this, theZoneMembers);
        }
        return myZoneMembers_;
    }

    public static Zone create(AdminDomain theParent,
                              CIMObjectPath theObjectPath) {

        Zone theResult = null;
        Contract.requires(theParent != null, Contract.THE_PARENT);
        Contract.requires(theObjectPath != null, Contract.THE_NAME);

        theResult = new Zone(theParent, theObjectPath);

        Contract.ensures(theResult != null, Contract.THE_RESULT);

        return theResult;
    }

    /**
     * Deletes the zone's own instance. The cached fields are left as they were.
     */
    public void deleteZoneInstance() {
        super.deleteInstance();   // Zone Instance
    }

    /**
     * Deletes every CIM_ZoneMembershipSettingData reference instance tied to this zone. It then
     * clears the member cache so the next getZoneMembers call queries the agent again.
     */
    public void removeZoneMembers() {
        CIMObjectPath[] allZoneMemberSettingData =
                super.getReferenceNames("CIM_ZoneMembershipSettingData");
        super.deleteInstances(allZoneMemberSettingData);
        myZoneMembers_ = null;
    }

    /**
     * Nothing happens unless the argument equals one of the current members. On a match, the
     * delete runs on the argument itself, not on the array element, and the member cache is
     * cleared.
     */
    public void removeZoneMember(ZoneMember theZoneMember) {
        ZoneMember[] allZoneMembers = this.getZoneMembers();
        for (int aMemberIndex = 0; aMemberIndex < allZoneMembers.length;
             aMemberIndex++) {
            if (allZoneMembers[aMemberIndex].equals(theZoneMember)) {
                theZoneMember.removeZoneMember();
                myZoneMembers_ = null;
                break;
            }
        }
    }

    /**
     * Deletes the instance named by the CIM_MemberOfCollection reference rather than the zone's
     * own instance, which deleteZoneInstance removes.
     */
    public void removeZone() {
        CIMObjectPath zoneSettingData =
                super.getReferenceName("CIM_MemberOfCollection");
        super.deleteInstance(zoneSettingData);
    }

    /**
     * When the property comes back null, the method returns false and the cache stays null, so the
     * next call reads the property again.
     */
    public boolean isActive() {
        if (isActive_ == null) {
            isActive_ = super.getPropertyValue("Active");
            if (isActive_ != null) {
                return isActive_.booleanValue();
            } else {
                return false;
            }
        } else {
            return isActive_.booleanValue();
        }
    }

    public String getZoneType() {
        if (myZoneType_ == null) {
            myZoneType_ = super.getPropertyValue("ZoneType");
        }
        // Gives the numeric type as a decimal string, so a value of 2 becomes "2".
        return new Integer(myZoneType_.intValue()).toString();
    }

}
