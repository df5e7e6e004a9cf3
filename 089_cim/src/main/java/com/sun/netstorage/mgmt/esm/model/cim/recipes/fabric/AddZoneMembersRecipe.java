package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneMember;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

public class AddZoneMembersRecipe extends Recipe {

   
    static final String sccs_id = "@(#)AddZoneMembersRecipe.java 1.4  03/09/17 SMI";

    /**
     * The Fabric that the Zone is located in.
     */
    private AdminDomain myFabric_ = null;

    /**
     * The Zone to add ZoneMember's to.
     */
    private Zone myZone_ = null;

    /**
     * The ZoneMember's to add to the Zone.
     */
    private ZoneMember[] myZoneMembers_ = null;

    /**
     * Constructor
     * 
     * @param theConnector The CIM object manager
     * @param theFabric The Fabric to perform the add on
     * @param theZone The Zone to add the members to
     * @param theZoneMembers The ZoneMember's to add to the Zone
     */
    public AddZoneMembersRecipe(CimObjectManager theConnector,
            AdminDomain theFabric, Zone theZone, ZoneMember[] theZoneMembers) {
        // Arguments are stored without checks or copies, so changes the caller makes to the member
        // array later will show here.
        super(theConnector);

        // Storing local reference to these items for later use.
        myFabric_ = theFabric;
        myZone_ = theZone;
        myZoneMembers_ = theZoneMembers;
    } // constructor

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {

        // Starting a zoning session.
        ZoneService theZoneService = myFabric_.getZoneService();
        // A failed session start returns early and leaves myZone_ set, which tells callers that
        // nothing was changed.
        if (!theZoneService.startSession()) {
            return;
        } // if

        // Adding the ZoneMember's to the Zone
        try {
            theZoneService.addZoneMembers(myZone_, myZoneMembers_);
        } finally {
            // End zoning session.
            theZoneService.endSession();
        }

        // Zone's members have changed, so nulling out pointer.
        myZone_ = null;
    } // cookRecipe()

    /**
     * Gets the Fabric that is being used to perform the addition.
     * 
     * @return The Fabric that is being used.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    } // getFabric()

    /**
     * Gets the Zone that is having the items added to it.
     * 
     * @return The Zone that the items are being added to.
     */
    public final Zone getZone() {
        return myZone_;
    } // getZone()

    /**
     * Gets the ZoneMember's that are being added to the Zone.
     * 
     * @return The ZoneMember's that are being added to the Zone.
     */
    public final ZoneMember[] getZoneMembers() {
        return myZoneMembers_;
    } // getZoneMembers()

} // class AddZoneMembersRecipe
