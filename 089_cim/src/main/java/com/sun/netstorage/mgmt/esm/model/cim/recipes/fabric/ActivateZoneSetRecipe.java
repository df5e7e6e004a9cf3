package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

public class ActivateZoneSetRecipe extends Recipe {
    
    static final String sccs_id = "@(#)ActivateZoneSetRecipe.java 1.3  03/09/17 SMI";

    /**
     * The Fabric that the ZoneSet is located in.
     */
    private AdminDomain myFabric_ = null;

    /**
     * The ZoneSet to activate.
     */
    private ZoneSet myZoneSet_ = null;

    /**
     * Constructor
     * 
     * @param theConnector The CIM object manager
     * @param theFabric The Fabric to perform the activation on.
     * @param theZoneSet The ZoneSet to activate.
     */
    public ActivateZoneSetRecipe(CimObjectManager theConnector, AdminDomain theFabric, ZoneSet theZoneSet) {
        super(theConnector);
        
        //Actually storing the pointers.
        myFabric_ = theFabric;
        // Neither argument is checked here; a null fabric fails only when cookRecipe calls
        // getZoneService.
        myZoneSet_ = theZoneSet;
    }

    /*
     * (non-Javadoc)
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {
        
        //Starting a zoning session.
        ZoneService theZoneService = myFabric_.getZoneService();
        // If no session can be opened, nothing is done and the zone set reference stays set, so
        // callers can see that activation did not happen.
        if(!theZoneService.startSession()) {
            return;
        }

        //Activating the ZoneSet
        try {
            theZoneService.activateZoneSet(myZoneSet_);
        } finally {
            //Ending the zoning session
            theZoneService.endSession();
        }
        
        //Item has been activated, so nulling out pointer.
        myZoneSet_ = null;
    } // cookRecipe()

    /**
     * gets the Fabric that is being used to perform the activation
     * 
     * @return The Fabric that is being used.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    } // getFabric()
    
    /**
     * Gets the ZoneSet to activate.
     * 
     * @return The ZoneSet (null once it has been activated)
     */
    public final ZoneSet getZoneSet() {
        return myZoneSet_;
    } // getZoneSet()

} // ActivateZoneSetRecipe
