package com.sun.jade.apps.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * Provides a container for an identity, a display name and IP comparison string
 */
public final class FabricSummary implements Serializable {

    /**
     * Version tag kept in the class; nothing reads it.
     */
    private static final String sccs_id = "@(#)FabricSummary.java 1.4   03/08/08 SMI";

    /**
     * Identity for the fabric
     */
    private Identity identity;
    /**
     * Display name for the fabric
     */
    private String displayName;
    /**
     * IP name for a switch in the fabric
     */
    private String IPName;
    /**
     * Indicates whether the IPName has been set from the principal switch.
     */

    private boolean isPrincipleIPNameSet = false;

    /**
     * No-argument constructor leaves every field null and the principal flag false.
     */
    public FabricSummary () {
    }

    /**
     * Values are stored as given, with no null checks.
     */
    public FabricSummary (Identity iden, String name, String ipname) {
        identity = iden;
        displayName = name;
        IPName = ipname;
    }

    /** Getter for the Identity field
     * @return The fabric identity
     */
    public Identity getIdentity () {
        return identity;
    }

    /** Setter for the Identity field
     * @param iden The fabric identity object
     */
    public void setIdentity (Identity iden) {
        identity = iden;
    }

    /** Getter for the display name
     * @return the display name of the fabric
     */
    public String getDisplayName () {
        return displayName;
    }

    /** Setter for the display name
     * @param name the display name of the fabric
     */
    public void setDisplayName (String name) {
        displayName = name;
    }

    /** Getter for the IP address of a Fabric element
     * @return the String IP address of a Fabric element
     */
    public String getIPName () {
        return IPName;
    }

    /** Setter for the IP address of a Fabric element
     * @param ip the string IP address of a Fabric element
     */
    public void setIPName (String ip) {
        IPName = ip;
    }

    /**
     * Setter for the boolean indicating whether the IPName has been set from the principal switch
     * @param b the boolean value
     */
    public void setIsPrincipleIPNameSet (boolean b) {
        isPrincipleIPNameSet = b;
    }

    /**
     * Getter for the boolean indicating whether the IPName has been set from the principal switch
     * @return the boolean value
     */
    public boolean getIsPrincipleIPNameSet() {
        return isPrincipleIPNameSet;
    }


}
