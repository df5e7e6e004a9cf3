/*
 * Static helpers that fill an ElementDetails with property maps and component arrays keyed by
 * flavor, reaching its package-private setters for callers outside the package. Each
 * flavor-specific helper forwards to one of two generic setters, which skip a null details object;
 * the details' own checks then reject a null flavor, a null value, or an object already made
 * immutable.
 */
package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * Responsible for building <code>ElementDetails</code> instances.
 */
public abstract class ElementDetailsAssembler {

    /** <code>@(#)ElementDetailsAssembler.java	1.3 03/05/06 SMI</code> */
    private static final String SCCS_ID =
            "@(#)ElementDetailsAssembler.java 1.3   03/05/06 SMI";


    public static final void setProperties(
            ElementDetails					theDetails,
            String							theFlavor,
            PropertyMap						theProperties)
    {
        // A null details is ignored silently rather than failing; the flavor and the map are still
        // validated by ElementDetails.setProperties.
        if (theDetails != null)
            theDetails.setProperties(theFlavor, theProperties);
    }

    public static final void setAssetProperties(
            ElementDetails					theDetails,
            PropertyMap						theProperties)
    {
        // This replaces any asset map set earlier, since the details hold one map per flavor key.
        setProperties(theDetails, ElementDetails.ASSET_PROPERTIES,
                theProperties);
    }

    public static final void setHealthProperties(
            ElementDetails					theDetails,
            PropertyMap						theProperties)
    {
        setProperties(theDetails, ElementDetails.HEALTH_PROPERTIES,
                theProperties);
    }

    public static final void setControlProperties(
            ElementDetails					theDetails,
            PropertyMap						theProperties)
    {
        setProperties(theDetails, ElementDetails.CONTROL_PROPERTIES,
                theProperties);
    }

    public static final void setComponents(
            ElementDetails					theDetails,
            String							theFlavor,
            ElementSummary[]				theComponents)
    {
        // A null details is skipped here as well; an empty array is stored, but hasComponents then
        // reports false for that flavor.
        if (theDetails != null)
            theDetails.setComponents(theFlavor, theComponents);
    }

    public static final void setAlarmComponents(
            ElementDetails					theDetails,
            ElementSummary[]				theComponents)
    {
        // The array itself is stored, not a copy, so later changes to it show through
        // getAlarmComponents.
        setComponents(theDetails, ElementDetails.ALARM_SUMMARIES, theComponents);
    }

    public static final void setEventComponents(
            ElementDetails					theDetails,
            ElementSummary[]				theComponents)
    {
        setComponents(theDetails, ElementDetails.EVENT_SUMMARIES, theComponents);
    }

    public static final void setPhysicalComponents(
            ElementDetails					theDetails,
            ElementSummary[]				theComponents)
    {
        setComponents(theDetails, ElementDetails.PHYSICAL_SUMMARIES, theComponents);
    }

    public static final void setLogicalComponents(
            ElementDetails					theDetails,
            ElementSummary[]				theComponents)
    {
        setComponents(theDetails, ElementDetails.LOGICAL_SUMMARIES, theComponents);
    }

    /**
     * Prevent construction of this class.
     */
    protected ElementDetailsAssembler() {
    }
}
