package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

public class DeactivateZoneSetRecipe extends Recipe {

    
    static final String sccs_id = "@(#)DeactivateZoneSetRecipe.java 1.3  03/09/17 SMI";

    /**
     * The Fabric that the ZoneSet is located in.
     */
    private AdminDomain myFabric_ = null;

    /**
     * The ZoneSet to deactivate.
     */
    private ZoneSet myZoneSet_ = null;

    /**
     * Constructor
     * 
     * @param theConnector The CIM object manager
     * @param theFabric The Fabric to perform the deactivation on
     * @param theZoneSet The ZoneSet to deactivate
     */
    public DeactivateZoneSetRecipe(CimObjectManager theConnector,
            AdminDomain theFabric, ZoneSet theZoneSet) {

        // Arguments are not checked; a null fabric surfaces in cookRecipe.
        super(theConnector);

        // Storing local reference to these items for later use.
        myFabric_ = theFabric;
        myZoneSet_ = theZoneSet;
    } // constructor

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {

        // Starting a zoning session
        ZoneService theZoneService = myFabric_.getZoneService();
        // When the session cannot start, nothing happens and myZoneSet_ stays set, which is how
        // callers can tell.
        if (!theZoneService.startSession()) {
            return;
        } // if

        // Deactivating the ZoneSet.
        try {
            theZoneService.deactivateZoneSet(myZoneSet_);
        } finally {
            // Ending the zoning session.
            theZoneService.endSession();
        }

        // Item has been deactivated, so nulling out reference.
        myZoneSet_ = null;
    } // cookRecipe()

    /**
     * Gets the Fabric that is being used to perform the deactivation
     * 
     * @return The Fabric that is being used.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    } // getFabric()

    /**
     * Gets the ZoneSet that was deactivated
     * 
     * @return The ZoneSet that was deactivated (this will be null)
     */
    public final ZoneSet getZoneSet() {
        return myZoneSet_;
    } // getZoneSet()

} // DeactivateZoneSetRecipe
