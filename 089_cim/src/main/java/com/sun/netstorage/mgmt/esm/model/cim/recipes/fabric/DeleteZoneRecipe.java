package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectException;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

public class DeleteZoneRecipe extends Recipe {
    
    static final String sccs_id = "@(#)DeleteZoneRecipe.java 1.4  03/09/11 SMI";
    
    /**
     * The Fabric that the Zone is located in.
     */
    private AdminDomain myFabric_ = null;
    
    /**
     * The Zone to delete.
     */
    private Zone myZone_ = null;

    /**
     * Constructor
     * 
     * @param theConnector The CIM object manager.
     * @param theFabric The Fabric to perform the deletion on.
     * @param theZone The Zone to delete from the Fabric.
     */
    public DeleteZoneRecipe(CimObjectManager theConnector, AdminDomain theFabric,
            Zone theZone) {

        // Stored as given; a null zone throws only when cookRecipe runs.
        super(theConnector);
        
        //Storing local reference to these items for later use.
        myFabric_ = theFabric;
        myZone_ = theZone;
    }

    /*
     * (non-Javadoc)
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {
        
        //Starting a zoning session.
        ZoneService theZoneService = myFabric_.getZoneService();
        // An early return keeps myZone_ set, which marks the deletion as not done.
        if(!theZoneService.startSession()) {
            return;
        } // if

        //Trying to delete the Zone here
        try {
        try {
            myZone_.deleteZoneInstance();
        } // try
        catch ( CimObjectException coe )
        {
            //An active Zone can't be deleted, so the failure is passed on.
            if (myZone_.isActive())
            {
                // Wraps and rethrows, leaving myZone_ set.
                throw new CimObjectException( coe );
            } // if
            
            //Manually removing ZoneMembers
            myZone_.removeZoneMembers();

            //Deleting Zone
            myZone_.deleteZoneInstance();
        } // catch CimObjectException
        } // try
        finally {
        //Ending the zoning session
        theZoneService.endSession();
        } // finally
        
        //item has been deleted, so nulling out reference.
        myZone_ = null;
    } // cookRecipe()
    
    /**
     * Gets the Fabric that is being used to perform the deletion
     * 
     * @return The Fabric that is being used.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    }

    /**
     * Gets the Zone that was deleted.
     * 
     * @return The Zone that was deleted (this will be null)
     */
    public final Zone getZone() {
        return myZone_;
    }
} // class DeleteZoneRecipe
