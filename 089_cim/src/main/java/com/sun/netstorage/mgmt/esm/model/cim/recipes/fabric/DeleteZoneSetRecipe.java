package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectException;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

public class DeleteZoneSetRecipe extends Recipe {
    
    static final String sccs_id = "@(#)DeleteZoneSetRecipe.java 1.3  03/09/11 SMI";

    /**
     * The Fabric that the ZoneSet is located in.
     */
    private AdminDomain myFabric_ = null;

    /**
     * The ZoneSet to delete.
     */
    private ZoneSet myZoneSet_ = null;

    /**
     * Constructor
     * 
     * @param theConnector The CIM object manager.
     * @param theFabric The Fabric to perform the deletion on.
     * @param theZoneSet The ZoneSet to delete.
     */
    public DeleteZoneSetRecipe(CimObjectManager theConnector, AdminDomain theFabric,
            ZoneSet theZoneSet) {

        // Stored as passed, with no null checks.
        super(theConnector);

        // Storing local reference to these items for later use.
        myFabric_ = theFabric;
        myZoneSet_ = theZoneSet;
    } // constructor

    /*
     * (non-Javadoc)
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {

        // Starting a zoning session.
        ZoneService theZoneService = myFabric_.getZoneService();
        // Returns without deleting; the retained reference shows nothing was removed.
        if (!theZoneService.startSession()) {
            return;
        } // if

        try {
        // Trying to delete the ZoneSet here
        try {
            myZoneSet_.deleteZoneSetInstance();
        } // try
        catch ( CimObjectException coe )
        {
            //An active ZoneSet can't be deleted, so the failure is passed on.
            if (myZoneSet_.isActive())
            {
                // An active zone set is rethrown as is; the session is still ended below.
                throw new CimObjectException( coe );
            } // if
            
            //Removing Zones from the ZoneSet
            myZoneSet_.removeAllZones();
            
            //Trying to delete again
            myZoneSet_.deleteZoneSetInstance();
        } // catch CimObjectException
        } // try
        finally {
        // Ending the zoning session
        theZoneService.endSession();
        } // finally

        // Item has been deleted, so nulling out reference.
        myZoneSet_ = null;
    } // cookRecipe()

    /**
     * Gets the Fabric that is being used to perform the deletion
     * 
     * @return The Fabric that is being used.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    } // getFabric()

    /**
     * Gets the ZoneSet that was deleted.
     * 
     * @return The ZoneSet that was deleted (this will be null)
     */
    public final ZoneSet getZoneSet() {
        return myZoneSet_;
    } // getZoneSet()

} // class DeleteZoneSetRecipe
