package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

public class AddZoneSetMembersRecipe extends Recipe {

    
    static final String sccs_id = "@(#)AddZoneSetMembersRecipe.java 1.3  03/09/17 SMI";

    /**
     * The Fabric that the ZoneSet is located in.
     */
    private AdminDomain myFabric_ = null;

    /**
     * The ZoneSet to add Zones to
     */
    private ZoneSet myZoneSet_ = null;

    /**
     * The Zones that are to be added to the ZoneSet.
     */
    private Zone[] myZones_ = null;

    /**
     * Constructor
     * 
     * @param theConnector The CIM object manager
     * @param theFabric The Fabric to perform the addition on
     * @param theZoneSet The ZoneSet to have the items added
     * @param theZones The Zones to add to the ZoneSet.
     */
    public AddZoneSetMembersRecipe(CimObjectManager theConnector,
            AdminDomain theFabric, ZoneSet theZoneSet, Zone[] theZones) {
        // Stored as given; a null fabric shows up only when cookRecipe runs.
        super(theConnector);

        // Storing local reference to these items for later use.
        myFabric_ = theFabric;
        myZoneSet_ = theZoneSet;
        myZones_ = theZones;
    } // constructor

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {

        // Starting a zoning session.
        ZoneService theZoneService = myFabric_.getZoneService();
        // Returns quietly when the session cannot start; myZoneSet_ staying non-null marks that
        // nothing was changed.
        if (!theZoneService.startSession()) {
            return;
        } // if

        // Adding the Zones to the ZoneSet.
        try {
            theZoneService.addZones(myZoneSet_, myZones_);
        } finally {
            // Ending the zoning session.
            theZoneService.endSession();
        }

        // zoneset has changed, so nulling out pointer.
        myZoneSet_ = null;
    } // cookRecipe()

    /**
     * gets the Fabric that is being used to perform the addition
     * 
     * @return The Fabric that is being used.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    } // getFabric()

    /**
     * Gets the ZoneSet that has had the items added to it.
     * 
     * @return The ZoneSet that has been changed.
     */
    public final ZoneSet getZoneSet() {
        return myZoneSet_;
    } // getZoneSet()

    /**
     * Gets the Zones that are being added to the ZoneSet.
     * 
     * @return The Zones that have been added.
     */
    public final Zone[] getZones() {
        return myZones_;
    } // getZones()

} // AddZoneSetMembersRecipe
