/*
 * Serializable holder of a zone's identity, name and localizable type. Static helpers convert
 * between summary arrays and name arrays.
 */
package com.sun.jade.apps.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.LocalizableName;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;

import java.io.Serializable;

/**
 * Provides a simple Tuple for Zone matching.
 *  
 */
public final class ZoneSummary implements Serializable {

    private static final String sccs_id = "@(#)ZoneSummary.java 1.3   03/10/09 SMI";

    private static final String L10N_BUNDLE = "com.sun.jade.ui.resources.ApplicationResources";

    private Identity identity;

    private String name;

    private Name zoneType;

    public ZoneSummary() {
	}

    public ZoneSummary(Identity id, String name) {
		this.identity = id;
		this.name = name;
    }

    public ZoneSummary(Identity id, String name, Name type) {
		this.identity = id;
		this.name = name;
		this.zoneType = type;
    }

    /**
     * A plain type string becomes a LocalizableName looked up in the application resources bundle.
     */
    public ZoneSummary(Identity id, String name, String type) {
		this(id, name, new LocalizableName(type, L10N_BUNDLE));
    }

    public Identity getIdentity() {
		return identity;
    }

    public void setIdentity(Identity id) {
		this.identity = id;
    }

    public String getName() {
		return name;
    }

    public void setName(String name) {
		this.name = name;
    }

    public Name getType() {
		return zoneType;
    }

    public void setType(Name type) {
		this.zoneType = type;
    }

    /**
     * Returns the names in the same order as the input. A null array gives null, while a null
     * element throws NullPointerException.
     */
    public static String[] getNames(ZoneSummary[] zones) {

		if ( zones == null) {
			return null;
		}
	
		String[] names = new String[zones.length];
	
		for (int i = 0; i < zones.length; i++) {
			names[i] = zones[i].getName();
		}
		return names;
	
	    }
	    
	/**
	 * Each built summary has only a name; identity and type stay null, so getZoneNameFromId cannot
	 * be used on them until an identity is set.
	 */
	public static ZoneSummary[] getSummaries(String[] names) {
	
		if ( names == null) {
			return null;
		}
	
		ZoneSummary[] zones = new ZoneSummary[names.length];
	
		for (int i = 0; i < names.length; i++) {
			zones[i] = new ZoneSummary(null, names[i]);
		}
		return zones;
	
	    }    
}
