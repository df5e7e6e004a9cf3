package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneMember;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

import javax.wbem.cim.CIMObjectPath;

public class CreateZoneRecipe extends Recipe {

    
    static final String sccs_id = "@(#)CreateZoneRecipe.java 1.4  03/09/17 SMI";

    /**
     * The Fabric that the Zone is located in.
     */
    private AdminDomain myFabric_ = null;

    /**
     * The ZoneName for the new Zone.
     */
    private String myZoneName_ = null;

    /**
     * The ZoneMembers for the new Zone.
     */
    private ZoneMember[] myZoneMembers_ = null;

    /**
     * The new Zone.
     */
    private Zone myZone_ = null;

    /**
     * Constructor
     * 
     * @param theConnector The CIM object manager
     * @param theFabric The Fabric to perform the creation on
     * @param theZoneName The ZoneName for the new Zone.
     * @param theZoneMembers The ZoneMembers for the new Zone
     */
    public CreateZoneRecipe(CimObjectManager theConnector,
            AdminDomain theFabric, String theZoneName,
            ZoneMember[] theZoneMembers) {

        // The name and members are stored without checks; they are used only when the zone is
        // first created.
        super(theConnector);

        // Storing local reference to these items for later use.
        myFabric_ = theFabric;
        myZoneName_ = theZoneName;
        myZoneMembers_ = theZoneMembers;
    } // constructor

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected final void cookRecipe() {

        // Trying to get Zone, getZone() will handle all the needed tasks.
        getZone();
    } // cookRecipe()

    /**
     * Gets the newly created Zone, if needed, this method will create the Zone.
     * Returns null if the zoning session could not be started.
     */
    public final Zone getZone() {

        // if the Zone is null, then we need to create the new Zone.
        if (myZone_ == null) {

            // Starting a zoning session
            ZoneService theZoneService = myFabric_
                    .getZoneService();
            // Returns null without caching, so a later call tries creation again.
            if (!theZoneService.startSession()) {
                return null;
            } // if

            try {
            // Creating the new Zone and putting it into a Zone object.
            CIMObjectPath theOp = theZoneService.createZone(myZoneName_);
            // If create returns null, no members are added, the session still ends, and the next
            // call tries again, which creates another zone with the same name.
            myZone_ = Zone.create(myFabric_, theOp);

            // Adding the ZoneMembers to the Zone
            if (myZone_ != null) {
                // An exception here still ends the session; the zone is already cached, so it
                // is not created a second time.
                theZoneService.addZoneMembers(myZone_, myZoneMembers_);
            } // if
            } finally {
            // ending the zoning session, and everything should be complete.
            theZoneService.endSession();
            } // finally
        } // if

        // returning the new Zone
        return myZone_;
    } // getZone()

    /**
     * Gets the Fabric that is being used for the creation.
     * 
     * @return The Fabric that is being used.
     */
    public final AdminDomain getFabric() {
        return myFabric_;
    } // getFabric()

    /**
     * Gets the ZoneName being used for the new Zone.
     * 
     * @return The ZoneName being used.
     */
    public final String getZoneName() {
        return myZoneName_;
    } // getZoneName()

    /**
     * Gets the ZoneMembers that were added to the new Zone.
     * 
     * @return The ZoneMembers that were added to the new Zone.
     */
    public final ZoneMember[] getZoneMembers() {
        return myZoneMembers_;
    } // getZoneMembers()
} // class CreateZoneRecipe
