package com.sun.netstorage.mgmt.esm.model.cim.ingredients.server;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ManagedElement;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Wrapper representing a CIM_RegisteredProfile.
 */
public class RegisteredProfile extends ManagedElement {
    /**
     * sccs identifier for history reasons.
     * 
     * @@sccs=@(#)RegisteredProfile.java 1.2  03/12/04 SMI
     */
    private static final String SCCS_ID = 
        "@(#)RegisteredProfile.java 1.2  03/12/04 SMI"; 
    // CHECKSTYLE:OFF
    public static final String INTEROP_NAMESPACE_DEFAULT = "interop";
    // CHECKSTYLE:ON
    /**
     * Creates a new registered profile from the given object name.
     * 
     * @param theContext
     *            The context use to communicate with the CIM infrastructure.
     * @param theName
     *            The object name of the registered profile.
     * @return The newly created server profile instance.
     */
    public static RegisteredProfile create(CimContext theContext,
            CIMObjectPath theName) {

        Contract.requires(theContext != null, "theContext != null");
        Contract.requires(theName != null, "theName != null");

        return new RegisteredProfile(theContext, theName);
    }
    
    /**
     * Returns a registered profile of the given name and in the given 
     * interop namespace.
     * 
     * @param theContext
     *            The context use to communicate with the CIM infrastructure.
     * @param theInteropNamespace
     *            The name of the interop.  If null, "interop" is assumed.
     * @param theProfileName
     *            The profile name.
     * @return The newly created server profile instance.
     */
    public static RegisteredProfile create(CimContext theContext, 
            String theInteropNamespace, String theProfileName) {

        Contract.requires(theContext != null, "theContext != null");
        Contract.requires(theProfileName != null, "theProfileName != null");

        RegisteredProfile lProfile = null;
        CIMObjectPath lRegisteredProfileObjectPath = null;
        try {
            // A null namespace falls back to "interop"; the path is built locally with InstanceID
            // as its key and is not checked against the server.
            String lInteropNamespace = theInteropNamespace != null 
                ? theInteropNamespace : INTEROP_NAMESPACE_DEFAULT;
            lRegisteredProfileObjectPath = 
                new CIMObjectPath("CIM_RegisteredProfile",
                    "/" + lInteropNamespace);
            lRegisteredProfileObjectPath.addKey(
                    "InstanceID",
                    new CIMValue(theProfileName));
            lProfile = new RegisteredProfile(theContext, 
                    lRegisteredProfileObjectPath);
        } catch (RuntimeException re) {
            throw re;
        }
        
        return lProfile;
    }
    
    /**
     * Returns a registered profile of the given name and in the
     * default interop namespace ("interop").
     * 
     * @param theContext
     *            The context use to communicate with the CIM infrastructure.
     * @param theProfileName
     *            The profile name.
     * @return The newly created server profile instance.
     */
    public static RegisteredProfile create(CimContext theContext, 
            String theProfileName) {
        return create(theContext, INTEROP_NAMESPACE_DEFAULT, theProfileName);
    }
    
    /**
     * Queries the default "interop" namespace for the profile name.
     * 
     * @param theContext
     *            The context use to communicate with the CIM infrastructure.
     * @param theProfileName
     *            The profile name.
     * @return The newly created server profile instance.
     */
    public static RegisteredProfile query(CimContext theContext,
            String theProfileName) {
        RegisteredProfile lResult = null;
        
        lResult = query(theContext, INTEROP_NAMESPACE_DEFAULT, theProfileName);
        
        return lResult;
    }
    
    /**
     * Queries the given or default interop namespace for the profile name.
     * 
     * @param theContext
     *            The context use to communicate with the CIM infrastructure.
     * @param theInteropNamespace
     *            The name of the interop namespace.  If null defaults
     *            to "interop".
     * @param theProfileName
     *            The profile name.
     * @return The newly created server profile instance.
     */
    public static RegisteredProfile query(CimContext theContext,
            String theInteropNamespace,
            String theProfileName) {

        Contract.requires(theContext != null, "theContext != null");
        Contract.requires(theProfileName != null, "theProfileName != null");

        RegisteredProfile lProfile = null;
        try {
            // Query for the profile instance ID.
            String[] lQueries = new String[] {
                CimObject.createQueryEQ("InstanceID",
                        theProfileName)
            };

            // Execute the query.
            String lInteropNamespace = theInteropNamespace != null 
                ? theInteropNamespace : INTEROP_NAMESPACE_DEFAULT;
            CIMObjectPath lRegisteredProfileNS = new CIMObjectPath("",
                    "/" + lInteropNamespace);

            CimObjectManager lObjectManager = null;
                
            lObjectManager = new CimObjectManager(theContext,
                    lRegisteredProfileNS);

            // Searches the namespace for CIM_RegisteredProfile instances whose InstanceID equals
            // the profile name.
            CIMObjectPath[] lPaths = 
                lObjectManager.findNames(
                        "CIM_RegisteredProfile",
                        lInteropNamespace,
                        lQueries);
            
            // Returns null when no instance matches; if several match, only the first path is
            // used.
            if (lPaths != null && lPaths.length > 0) {
                lProfile = new RegisteredProfile(theContext,
                        lPaths[0]);
            }
        } catch (RuntimeException re) {
            throw re;
        }

        return lProfile;
    }

    /**
     * Creates a new registered profile.
     * 
     * @param theContext
     *            The context use to communicate with the CIM infrastructure.
     * @param theName
     *            The object name of the registered profile.
     */
    public RegisteredProfile(CimContext theContext, CIMObjectPath theName) {
        super(theContext, theName);
    }

    /**
     * Managed elements cache.
     */
    private ManagedElement[] myManagedElements = null;

    /**
     * Clears the managed element cache.
     */
    public final void clearManagedElements() {
        this.myManagedElements = null;
    }
    /**
     * Getter for managed elements of this registered profile.
     * 
     * @return The managed elements of this registered profile.
     */
    public final ManagedElement[] getManagedElements() {
        // Results are cached until clearManagedElements is called; a null name list leaves the
        // cache empty, so the lookup is repeated next time and null is returned.
        if (this.myManagedElements == null) {

            CIMObjectPath[] lManagedElementNames = this.getAssociatedNames(
                    "CIM_ElementConformsToProfile",
                    "CIM_System");

            if (lManagedElementNames != null) {
                this.myManagedElements =
                    ManagedElement.create(this, lManagedElementNames);
            }
        }

        return this.myManagedElements;
    }
    
    /**
     * Computer systems cache.
     */
    private ComputerSystem[] myComputerSystems = null;

    /**
     * Clears the computer system cache.
     */
    public final void clearComputerSystems() {
        this.myComputerSystems = null;
    }
    /**
     * Getter for computer systems of this registered profile.
     * 
     * @return The computer systems of this registered profile.
     */
    public final ComputerSystem[] getComputerSystems() {
        if (this.myComputerSystems == null) {

            // Uses the same CIM_ElementConformsToProfile to CIM_System lookup as
            // getManagedElements, but wraps the names as ComputerSystem objects through a new
            // object manager on this context.
            CIMObjectPath[] lManagedElementNames = this.getAssociatedNames(
                    "CIM_ElementConformsToProfile",
                    "CIM_System");

            // A null name list leaves the cache null, so null is returned and the lookup is
            // repeated on the next call.
            if (lManagedElementNames != null) {
                this.myComputerSystems =
                    ComputerSystem.create(
                            new CimObjectManager(this.getContext()),
                            lManagedElementNames);
            }
        }

        return this.myComputerSystems;
    }
}
