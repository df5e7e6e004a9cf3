/*
 * Serializable holder for one zone's identity, name and type, with static helpers that convert
 * between summary arrays and name arrays. The type is a Name, and a plain type string is wrapped
 * as a LocalizableName looked up in the application resource bundle.
 */
package com.sun.jade.apps.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.LocalizableName;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;

import java.io.Serializable;

/**
 * <p>Summary of zone information.</p>
 */
public final class ZoneSummary implements Serializable {

    private static final String sccs_id = "@(#)ZoneSummary.java 1.4   03/11/05 SMI";
    private static final String L10N_BUNDLE
	= "com.sun.jade.ui.resources.ApplicationResources";

    /**
     * Leaves every field null until the setters fill them.
     */
    public ZoneSummary() {
    }


    public ZoneSummary(Identity identity, String name) {
	this.identity = identity;
	this.name = name;
    }


    public ZoneSummary(Identity identity, String name, Name zoneType) {
	this.identity = identity;
	this.name = name;
	this.zoneType = zoneType;
    }


    /**
     * Creates a summary whose type is localized from the application bundle.
     */
    public ZoneSummary(Identity identity, String name, String typeName) {
	// Delegates to the Name constructor so that all fields are set in one place.
	this(identity, name, new LocalizableName(typeName, L10N_BUNDLE));
    }


    public Identity getIdentity() {
        return this.identity;
    }

    public void setIdentity(Identity identity) {
	this.identity = identity;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
	this.name = name;
    }


    public Name getType() {
        return this.zoneType;
    }

    public void setType(Name zoneType) {
	this.zoneType = zoneType;
    }


    /**
     *
     * @param summaries ZoneSummary array
     * @return array of names
     */
    public static String[] getNames(ZoneSummary[] summaries) {
        // A null array gives null rather than an empty array; a null element inside it throws
        // NullPointerException.
        if (summaries == null)
            return null;
        String[] names = new String[summaries.length];
        for (int i = 0; i < summaries.length; i++) {
            names[i] = summaries[i].getName();
        }
        return names;
    }


    /**
     *
     * @param identities string array
     * @return array of ZoneSummary
     */
    public static ZoneSummary[] getSummaries(String[] identities) {
        // Each string becomes the name of a new summary whose identity and type are null; null
        // input returns null.
        if (identities == null)
            return null;
        ZoneSummary[] summaries = new ZoneSummary[identities.length];
        for (int i = 0; i < identities.length; i++) {
            summaries[i] = new ZoneSummary(null, identities[i]);
        }
        return summaries;
    }

    private Identity identity;
    private String name;
    private Name zoneType;
}
