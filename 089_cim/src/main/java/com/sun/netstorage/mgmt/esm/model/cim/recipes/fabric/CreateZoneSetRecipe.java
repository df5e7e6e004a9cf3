package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

import javax.wbem.cim.CIMObjectPath;

public class CreateZoneSetRecipe extends Recipe {

    static final String sccs_id = "@(#)CreateZoneSetRecipe.java 1.3  03/09/17 SMI";

    /**
     * The Fabric that the ZoneSet is located in.
     */
    private AdminDomain myFabric_ = null;

    /**
     * The ZoneSetName for the new ZoneSet.
     */
    private String myZoneSetName_ = null;

    /**
     * The Zones for the new ZoneSet.
     */
    private Zone[] myZones_ = null;

    /**
     * The new ZoneSet.
     */
    private ZoneSet myZoneSet_ = null;

    /**
     * Constructor
     * 
     * @param theConnector The CIM object manager
     * @param theFabric The Fabric to perform the creation on
     * @param theZoneSetName The ZoneSetName for the new ZoneSet.
     * @param theZones The Zones for the new ZoneSet
     */
    public CreateZoneSetRecipe(CimObjectManager theConnector,
            AdminDomain theFabric, String theZoneSetName, Zone[] theZones) {
        // Stored as passed; a null fabric fails only on the first getZoneSet call.
        super(theConnector);

        // Storing local reference to these items for later use.
        myFabric_ = theFabric;
        myZoneSetName_ = theZoneSetName;
        myZones_ = theZones;
    } // constructor

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {

        // Trying to get ZoneSet, getZoneSet() will handle all the needed tasks.
        getZoneSet();
    } // cookRecipe()

    /**
     * Gets the newly created ZoneSet, if needed, this method will create the
     * ZoneSet. Returns null if the zoning session could not be started.
     */
    public final ZoneSet getZoneSet() {

        // if the ZoneSet is null, then we need to create the new ZoneSet.
        if (myZoneSet_ == null) {

            // Starting a zoning session
            ZoneService theZoneService = myFabric_
                    .getZoneService();
            // Returns null without caching, so a later call will try to create it again.
            if (!theZoneService.startSession()) {
                return null;
            } // if

            try {
            // Creating the new ZoneSet and putting it into a ZoneSet object.
            CIMObjectPath theOp = theZoneService.createZoneSet(myZoneSetName_);
            // A null result skips adding zones, but the session still ends, and the next call
            // creates again under the same name.
            myZoneSet_ = ZoneSet.create(myFabric_, theOp);

            // Adding the Zones to the ZoneSet.
            if (myZoneSet_ != null) {
                // An exception here still ends the session; the zone set is already cached, so
                // it is not recreated.
                theZoneService.addZones(myZoneSet_, myZones_);
            } // if
            } finally {
            // ending the zoning session, and everything should be complete.
            theZoneService.endSession();
            } // finally
        } // if

        // returning the new ZoneSet.
        return myZoneSet_;
    } // getZoneSet()

    /**
     * Gets the Fabric that is being used for the creation.
     * 
     * @return The Fabric that is being used.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    } // getFabric()

    /**
     * Gets the ZoneSetName being used for the new ZoneSet.
     * 
     * @return The ZoneSetName being used.
     */
    public final String getZoneSetName() {
        return myZoneSetName_;
    } // getZoneSetName()

    /**
     * Gets the Zones that were added to the new ZoneSet.
     * 
     * @return The Zones that were added to the new ZoneSet.
     */
    public final Zone[] getZones() {
        return myZones_;
    } // getZones()

} // class CreateZoneSetRecipe
