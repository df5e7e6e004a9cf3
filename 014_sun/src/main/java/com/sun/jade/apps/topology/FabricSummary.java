/*
 * Serializable value holder for one fabric: its identity, display name, WWN and IP name, plus a
 * flag that tells whether the IP name came from the principal switch.
 */
package com.sun.jade.apps.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * Container class for fabric summary information.
 */
public final class FabricSummary implements Serializable {
    private static final String sccs_id = "@(#)FabricSummary.java 1.5   03/10/17 SMI";

    private Identity identity;
    private String displayName;
    private String wwn;
    private String IPName;
    /**
     * Set by FabricUtility.checkForPrincipal. While it is true, FabricUtility.checkForSwitch
     * leaves identity, display name and IP name unchanged.
     */
    private boolean isPrincipleIPNameSet = false;

    /**
     * The no-argument constructor leaves every field null and the flag false.
     */
    public FabricSummary() {}

    public FabricSummary(Identity identity, String displayName, String IPName, String wwn)
    {
	this.identity    = identity;
	this.displayName = displayName;
	this.IPName = IPName;
	this.wwn = wwn;
    }

    public Identity getIdentity() { return identity;    }
    public void setIdentity(Identity identity ) { this.identity = identity; }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getIPName() { return IPName; }
    public void setIPName(String IPName) { this.IPName = IPName; }

    public void setIsPrincipleIPNameSet(boolean isSet){ isPrincipleIPNameSet = isSet;}
    public boolean getIsPrincipleIPNameSet(){ return isPrincipleIPNameSet;}

    public void setWWN(String wwn) { this.wwn = wwn; }
    public String getWWN() { return wwn; }
}
