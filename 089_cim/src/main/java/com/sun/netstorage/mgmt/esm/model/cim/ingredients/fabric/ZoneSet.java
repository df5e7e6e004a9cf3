package com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMObjectPath;

/**
 * Wrapper representing the CIM_ZoneSet 
 */
public class ZoneSet extends CimObject {

    static final String sccs_id = "@(#)ZoneSet.java 1.6  03/09/17 SMI";

    /**   
     * Identifies if the zone set is active
     * isActive
     */
    private CimValue isActive_ = null;

    /**   
     * Identifies the element name
     * elementName
     */
    private CimValue myElementName_ = null;

    /**   
     * The list of Zones contained in this zone set
     * myZones
     */
    private Zone[] myZones_ = null;

    /**   
     * CTOR to create a CIM_ZoneSet wrapper
     *
     * @param context the CIM context
     * @param path the object path of the CIM_ZoneSet instance
     */ 
    public ZoneSet(CimContext context, CIMObjectPath path) {

        super(context, path);

    }

    /**
     * Determine if this zoneSet is active, from the Active CIM property.
     * 
     * @return true if zone set is active ; false otherwise
     */
    public boolean isActive() {  
        
        // The Active property is fetched once and cached; if it comes back null the cache stays
        // empty, so the next call fetches again and false is returned meanwhile.
        if (isActive_ == null) {
        
            isActive_ =
                super.getPropertyValue("Active");
            
            if (isActive_ != null) { 
                
                return isActive_.booleanValue();
            
            } else {
            
                return false;
            
            }
        
        } else {
        
            return isActive_.booleanValue();
        
        }
    
    }
    /**   
     * Create a ZoneSet Instance
     * 
     * @param theParent the CIM Admindomain wrapper that owns this instance
     * @param theZoneSets an array of input object paths defining ZoneSet 
     * instances
     * @return ZoneSet[] an array of created ZoneSet instances
     */
    public static ZoneSet[] create(AdminDomain theParent,
                                       CIMObjectPath[] theZoneSets) {
    
        Object lResult = null;
        
        Contract.requires(theParent != null,
            "theParent != null FAILED");
            
        Contract.requires(theZoneSets != null,
            "theObjectPaths != null FAILED");
            
        // Create a list of ZoneSet elements
        List lZone =
            new ArrayList(theZoneSets.length);
            
        for (int i = 0; i < theZoneSets.length; i++) {
        
            // Null paths are skipped, so the result can be shorter than the input; for example,
            // three paths with one null give two ZoneSets.
            if (theZoneSets[i] != null) {
                
                lZone.add(new ZoneSet(theParent, theZoneSets[i]));
            
            }
        
        }
            
        ZoneSet[] lChoices =
        (ZoneSet[])lZone.toArray(new ZoneSet[lZone.size()]);
        
        Contract.ensures(lChoices != null,
            "theResult != null FAILED");
    
        return lChoices;
        
    }
    
    /**
     * Gets the ElementName property.
     * 
     * @return String the element name of this zone set, or an empty string
     */
    public String getElementName() {
    
        // Check if property has not been fetched
        if (myElementName_ == null) {
        
            // ElementName is cached after the first non-null fetch; a missing property yields an
            // empty string and is fetched again next time.
            myElementName_ = 
                super.getPropertyValue(
                    "ElementName"); 
                
            if (myElementName_ != null) {
                
                return myElementName_.getStringValue();
                
            } else {
            
                return new String();
            
            }
            
        } else {
        
            return myElementName_.getStringValue();
        
        }
        
    }

    /**
     * Get an array of Zone objects that are the Zones contained in this ZoneSet.        
     * 
     * @return Zone[] by the ZoneSet through a CIM_MemberOfCollection 
     * association.
     */
    public Zone[] getZones() {

        if (myZones_ == null) {
            
            // Zones are found through CIM_MemberOfCollection and cached; later membership changes
            // are not seen by this wrapper.
            myZones_ = Zone.create(
                this, 
                super.getAssociatedNames("CIM_MemberOfCollection",
                    "CIM_Zone"));

        }
        
        return myZones_;

    }
    
    /**
     * Create a ZoneSet instance.
     *
     * @param theParent the CIM admindomain wrapper that owns this instance of 
     * ZoneSet
     * @param theZoneSet the input CIMObjectPath of the CIM_ZoneSet instance
     * @return ZoneSet the created ZoneSet wrapper
     */
    public static ZoneSet create(
        AdminDomain theParent, 
        CIMObjectPath theZoneSet) {

        // Returns null when the single path given is null, since create drops null entries.
        ZoneSet[] result = create(theParent, new CIMObjectPath[]{theZoneSet});

            if (result.length > 0) {

                return result[0];

            } else {

                return null;

            }

    }
    
    /**
     * Delete a zone set instance 
     * 
     */
    public void deleteZoneSetInstance() {

        super.deleteInstance();

    }

    /**
     * Remove all the CIM_MemberOfCollection references of this ZoneSet.
     *
     */ 
    public void removeAllZones() {
    
        // Deletes the association instances only, not the zones they refer to.
        super.deleteInstances(
            super.getReferenceNames(
                "CIM_MemberOfCollection"));
    
    }
    
    /**
     * Removes a zone from the zoneset.
     *
     * @param theZone the input zone that is to be deleted
     */ 
    public void removeZone(Zone theZone) {
    
        Zone[] lZones = getZones();

        for (int i = 0; i < lZones.length; i++) {
        
            // Only the first matching zone is removed; a zone not in this set is ignored.
            if (lZones[i].equals(theZone)) {
            
                // remove the matching zone
                theZone.removeZone();
            
                break;
            
            }
        
        }
    
    }

} // class ZoneSet
