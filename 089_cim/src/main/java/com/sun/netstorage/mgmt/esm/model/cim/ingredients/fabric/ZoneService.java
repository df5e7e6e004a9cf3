package com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_ZoneService;

import javax.wbem.cim.CIMObjectPath;

/**
 * Wrapper representing the CIM_ZoneService
 + Implements Zone manipulation
 + Implements Zone Set manipulation
 */
public class ZoneService extends CimObject {

    static final String sccs_id = "@(#)ZoneService.java 1.7  03/09/17 SMI";

    /**
     * Constants defining CIM_ZoneService::ActivateZoneSet Activate parameter.
     */
    private static final boolean ACTIVATE = true;

    /**   
     * Constants defining CIM_ZoneService::ActivateZoneSet Activate parameter.
     */    
    private static final boolean DEACTIVATE = false;

    /**   
     * CTOR to create a CIM_ZoneService wrapper
     *
     * @param context the CIM context
     * @param path the object path of the CIM_ZoneService instance
     */ 
    public ZoneService(CimContext context, CIMObjectPath path) {

        super(context, path);

    }

    /**   
     * Activates an existing, inactive Zone Set.
     *
     * @param theZoneSet the input zone set to be activated
     */ 
    public final void activateZoneSet(ZoneSet theZoneSet) {

        Contract.requires(theZoneSet != null,
            "theZoneSet != null FAILED");

        // Activation and deactivation share one private call and differ only in the boolean passed
        // as the Activate argument.
        activate(theZoneSet,
            ACTIVATE);

    }
    
    /**   
     * Adds a group of Zones to a ZoneSet
     *
     * @param theZoneSet the input zoneset
     * @param theZones an array of input zones to be added to the zone set
     */ 
    public final void addZones(ZoneSet theZoneSet,
        Zone[] theZones) {

        Contract.requires(theZoneSet != null,
            "theZoneSet != null FAILED");

        Contract.requires(theZones != null,
            "theZones != null FAILED");

        // Zones are added one remote AddZone call at a time; a failure part way leaves the earlier
        // zones already added, and an empty array makes no call.
        for (int i = 0; i < theZones.length; i++) {

            addZone(theZoneSet, theZones[i]);
        
        }

    }

    /**   
     * Create a ZoneService instance.
     *
     * @param theParent the CIM admindomain wrapper that owns this instance of 
     * ZoneService
     * @param theZoneService the input CIMObjectPath of the CIM_ZoneService 
     * instance
     * @return the ZoneService instance
     */   
    public static ZoneService create(AdminDomain theParent,
        CIMObjectPath theZoneService) {  
                            
        Object result = null;
       
        Contract.requires(theParent != null,
            "theParent != null FAILED");
                    
        Contract.requires(theZoneService != null,
            "theZoneService != null FAILED");
            
        // The AdminDomain parent is passed as the CIM context of the new service.
        ZoneService lzService =
            new ZoneService(theParent, theZoneService);

        Contract.ensures(lzService != null,
            "theResult != null FAILED");
            
        return lzService;

    }
    
    /**   
     * De-activates an existing, Active Zone Set.
     *
     * @param theZoneSet the input zone set to be deactivated
     */
    public final void deactivateZoneSet(ZoneSet theZoneSet) {
        
        Contract.requires(theZoneSet != null,
            "theZoneSet != null FAILED");
    
        activate(theZoneSet,
            DEACTIVATE);

    }

    /**   
     * Activate a zone set on this instance of CIM_ZoneService
     *
     * @param theZoneSet the input zoneset
     * @param theActivate the input parameter for the call, set to true for
     * activate or false to de-activate
     */
    private void activate(ZoneSet theZoneSet,
        boolean theActivate) {

        int lResult;

        CimArgumentMap lInValues =
            CIM_ZoneService.ActivateZoneSet.Factory.createInputs();

        CimArgumentMap lOutValues =
            CIM_ZoneService.ActivateZoneSet.Factory.createOutputs();

        // set input parameters
        CimValue lZoneSet =
            lInValues.getValue("ZoneSet");

        // The ZoneSet wrapper itself is handed to setValue, not a path; the same ActivateZoneSet
        // call both activates and deactivates, depending on the Activate flag.
        lZoneSet.setValue(theZoneSet);

        CimValue lActivate =
            lInValues.getValue("Activate");

        lActivate.setValue(theActivate);

        // Only ActivateZoneSet returns a code that is checked here: any non-zero value goes to
        // handleReturnCode, which maps it through VALUE_MAP and VALUES; zero returns silently.
        lResult = super.intMethod(
            "ActivateZoneSet",
            lInValues,
            lOutValues);

        if (lResult != 0) {
         
            super.handleReturnCode(lResult,
            CIM_ZoneService.ActivateZoneSet.VALUE_MAP,
            CIM_ZoneService.ActivateZoneSet.VALUES);
        
        }

    }

    /**   
     * Adds a Zone to a ZoneSet.
     *
     * @param theZoneSet the input zoneset
     * @param theZone the input zone to be added to the zone set
     */
    private void addZone(ZoneSet theZoneSet,
        Zone theZone) {

        CimArgumentMap lInValues =
            CIM_ZoneService.AddZone.Factory.createInputs();

        CimArgumentMap lOutValues =
            CIM_ZoneService.AddZone.Factory.createOutputs();

        CimValue lInElement =
            lInValues.getValue("ZoneSet");

        lInElement.setValue(theZoneSet);

        lInElement =
            lInValues.getValue("Zone");

        lInElement.setValue(theZone);

        super.invokeMethod(
            "AddZone",
            lInValues,
            lOutValues);
    
    }
    
    /**   
     * Create a new zone set returning its object path
     *
     * @param theZoneSetName the name to be used in creating the name key for this
     * instance
     * @return CIMOjbectPath the objectpath of the newly created instance
     */
    public final CIMObjectPath createZoneSet(String theZoneSetName) {
    
        Object result = null;
    
        Contract.requires(theZoneSetName != null,
            "theZoneSetName != null FAILED");
    
        CimArgumentMap lInValues =
            CIM_ZoneService.CreateZoneSet.Factory.createInputs();

        CimArgumentMap lOutValues =
            CIM_ZoneService.CreateZoneSet.Factory.createOutputs();
            
        CimValue lInElement =
            lInValues.getValue("ZoneSetName");

        lInElement.setValue(theZoneSetName);
            
        super.invokeMethod(
            "CreateZoneSet",
            lInValues,
            lOutValues);

        CimValue lOutElement =
            lOutValues.getValue("CIM_ZoneSet");

        // The new zone set's path is read from the CIM_ZoneSet output argument; the ensures check
        // rejects a null path.
        result = lOutElement.getObjectPathValue();

        Contract.ensures(result != null,
            "theResult != null FAILED");
            
        return (CIMObjectPath)result;

    }

    /**   
     * Create a new zone returning its CIMObjectPath
     *
     * @param theZoneName the name to be used in creating the name key for this
     * instance
     * @return CIMObjectPath object path of the newly created zone
     */
    public final CIMObjectPath createZone(String theZoneName) {
        
        Object lResult = null;
        
        Contract.requires(theZoneName != null,
            "theZoneName != null FAILED");
            
        CimArgumentMap lInValues =
            CIM_ZoneService.CreateZone.Factory.createInputs();

        CimArgumentMap lOutValues =
            CIM_ZoneService.CreateZone.Factory.createOutputs();
        
        CimValue lInElement =
            lInValues.getValue("ZoneName");

        lInElement.setValue(theZoneName);

        lInElement =
            lInValues.getValue("ZoneType");

        // the zone type is always set to 2
        lInElement.setValue(2);
        
        super.invokeMethod(
            "CreateZone",
            lInValues,
            lOutValues);
            
        CimValue lOutElement =
            lOutValues.getValue("CIM_Zone");

        // The new zone's path is read from the CIM_Zone output argument and must not be null.
        lResult = lOutElement.getObjectPathValue();

        Contract.ensures(lResult != null,
            "theResult != null FAILED");

        return (CIMObjectPath)lResult;

    }
    
    /**   
     * Adds zone members to a zone
     *
     * @param theZone the input zone
     * @param theZoneMembers an array of input zone members to be added to the member
     * of this zone 
     */
    public final void addZoneMembers(Zone theZone,
        ZoneMember[] theZoneMembers) {
    
        Contract.requires(theZone != null,
            "theZone != null FAILED");

        Contract.requires(theZoneMembers != null,
            "theZoneMembers != null FAILED");
            
        // Members are added one call at a time, so a failure part way leaves earlier members in
        // place; an empty array does nothing.
        for (int i = 0; i < theZoneMembers.length; i++) {
            
            addZoneMember(theZone, theZoneMembers[i]);
        
        }
        
    }

    /**   
     * Removes zone members from a zone
     *
     * @param theZone the input zone
     * @param theZoneMembers an array of input zone members to be deleted from the member
     * of this zone
     */
    public final void removeZoneMembers(Zone theZone,
        ZoneMember[] theZoneMembers) {
    
        Contract.requires(theZone != null,
            "theZone != null FAILED");

        Contract.requires(theZoneMembers != null,
            "theZoneMembers != null FAILED");
            
        for (int i = 0; i < theZoneMembers.length; i++) {
            
            // Removal is delegated to the Zone wrapper per member, not done through this service.
            theZone.removeZoneMember(theZoneMembers[i]);
        
        }
        
    }
    
    /**   
     * Removes zones from a zoneset
     *
     * @param theZoneSet the input zone set
     * @param theZones an array of input zones to be deleted from the members
     * of this zone set
     */
    public final void removeZoneSetMembers(ZoneSet theZoneSet,
        Zone[] theZones) {
    
        Contract.requires(theZoneSet != null,
            "theZoneSet != null FAILED");

        Contract.requires(theZones != null,
            "theZones != null FAILED");
            
        for (int i = 0; i < theZones.length; i++) {
            
            // Each zone is removed through the ZoneSet wrapper, which only acts on zones it finds
            // among its own members.
            theZoneSet.removeZone(theZones[i]);
        
        }
        
    }

    /**   
     * Adds a zone member to a zone
     *
     * @param theZone the zone that will get the member
     * @param theZoneMember the input zone member to be added to the zone
     */
    private void addZoneMember(Zone theZone,
        ZoneMember theZoneMember) {
        
        CimArgumentMap lInValues =
            CIM_ZoneService.AddZoneMembershipSettingData.Factory.createInputs();

        CimArgumentMap lOutValues =
            CIM_ZoneService.AddZoneMembershipSettingData.Factory.createOutputs();

        CimValue lInElement =
            lInValues.getValue("SystemSpecificCollection");
            
        lInElement.setValue(theZone);

        lInElement =
            lInValues.getValue("ZoneMembershipSettingData");

        lInElement.setValue(theZoneMember);

        // This builds its inputs from the AddZoneMembershipSettingData factory and fills
        // SystemSpecificCollection and ZoneMembershipSettingData.
        super.invokeMethod(
            "AddZoneMembershipSettingData",
            lInValues,
            lOutValues);

    }

    /**   
     * Start the zoning session if able
     *
     * @return boolean indicating if session was started or no session control
     * is needed
     */
    public final boolean startSession() {

        boolean result = false;
        
        // Session states used here: 4 means the service needs no session control, 3 is the state a
        // session can be started from, and 2 is the state of an open session.
        int startingState = getSessionState();

        // state 4: no session needed
        if (startingState == 4) {

            return true;

        } else if (startingState != 3) {

            // a session can only be started from state 3
            return false;
        
        }

        // request session state 2
        CimArgumentMap lInValues =
            CIM_ZoneService.SessionControl.Factory.createInputs();

        CimArgumentMap lOutValues =
            CIM_ZoneService.SessionControl.Factory.createOutputs();
    
        CimValue lInElement =
            lInValues.getValue("RequestedSessionState");

        // Asking for state 2 opens the session; the call returns before the state has changed,
        // hence the wait below.
        lInElement.setValue(2);

        super.invokeMethod(
            "SessionControl",
            lInValues,
            lOutValues);

        result = true;
    
        // wait for state to change
        while (getSessionState() != 2) {

            // just wait            

        }
        
        return result;

    }

    /**   
     * Returns the current session state
     * 
     * @return int the SessionState of the Zone Service
     */
    private int getSessionState() {

        // The true argument is passed on every call, so each poll in startSession asks for the
        // property again rather than using an earlier value.
        return super.getPropertyValue(
            "SessionState", true).intValue();
    
    }

    /**   
     * End the zoning session if able
     *
     * @return boolean indicating if session was ended or no session control
     * is needed
     */
    public final boolean endSession() {

        // A session can only be ended from state 2; state 4 needs no ending and counts as success.
        int startingState = getSessionState();

        // state 4: no session needed
        if (startingState == 4) {

            return true;

        } else if (startingState != 2) {

            // a session can only be ended from state 2
            return false;

        }

        // request session state 3
        CimArgumentMap lInValues =
            CIM_ZoneService.SessionControl.Factory.createInputs();

        CimArgumentMap lOutValues =
            CIM_ZoneService.SessionControl.Factory.createOutputs();
    
        CimValue lInElement =
            lInValues.getValue("RequestedSessionState");

        // Requests state 3, the idle state; unlike startSession, this does not wait for the state
        // to change before returning true.
        lInElement.setValue(3);

        super.invokeMethod(
            "SessionControl",
            lInValues,
            lOutValues);

        return true;

    }

}
