package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

public class FindActiveZoneSetRecipe extends Recipe {
    
    static final String sccs_id = "@(#)FindActiveZoneSetRecipe.java 1.2  03/08/21 SMI";
    
    /**
     * The Fabric to search for the active ZoneSet.
     */
    private AdminDomain myFabric_ = null;
    
    /**
     * This will only have a value after getActiveZoneSet() has found an
     * active ZoneSet.
     */
    private ZoneSet activeZoneSet_ = null;
    
    /**
     * Constructor that takes the AdminDomain to find the active ZoneSet for.
     * 
     * @param theConnector The CIM object manager
     * @param theFabric The Fabric to get the active ZoneSet for
     */
    public FindActiveZoneSetRecipe( CimObjectManager theConnector, AdminDomain theFabric ) {
        
        //Setting up super class
        super( theConnector );
        
        //Storing the Fabric for later use in getting the ZoneSet.
        myFabric_ = theFabric;
    } // constructor
    
    /*
     * (non-Javadoc)
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {
        
        //Invoking the getActiveZoneSet method to get the ZoneSet that the 
        //Fabric has activated.
        getActiveZoneSet();
    } // cookRecipe()
    
    /**
     * returns the ZoneSet that is currently active in myFabric_
     * 
     * @return the ZoneSet that is currently active.
     */
    public final ZoneSet getActiveZoneSet() {
        
        //Actually doing the work of finding the active ZoneSet.
        if ( activeZoneSet_ == null ) {
            
            //Gets a list of all the ZoneSet's in the Fabric.
            ZoneSet[] theZoneSets = myFabric_.getZoneSets();
            
            //Going thru the list and finding out which one is active.
            for ( int i = 0; i < theZoneSets.length; i++ ) {
                
                //If the ZoneSet is active, then point out to it.
                if ( theZoneSets[i].isActive() ) {
                    activeZoneSet_ = theZoneSets[i];
                    // Takes the first active zone set and stops searching.
                    break;  //only a single activeZoneSet can exist
                } // if(theZoneSets[i].isActive) {...}
            
            } // for(int i = 0; i < theZoneSets.length; i++) {}
        } // if (activeZoneSet_ == null) {}
        
        //returning the active ZoneSet to the user.
        return activeZoneSet_;
    } // getActiveZoneSet()
    
    /**
     * Returns the Fabric that the active ZoneSet is in.
     * 
     * @return The Fabric that the active ZoneSet is located in.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    } // getFabric()
    
} // FindActiveZoneSetRecipe
