package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * An object containing detailed information about an element.
 */
public class ElementDetails
        extends		ElementTransferObject {

    /** <code>@(#)ElementDetails.java	1.6 03/07/24 SMI</code> */
    private static final String SCCS_ID =
            "@(#)ElementDetails.java 1.6   03/07/24 SMI";


    /**
     * Creates a new, mutable <code>ElementDetails</code> instance
     * representing the element with the specified
     * <code>anElementIdentity</code>.
     *
     * @param	anElementIdentity	the identity of an element.
     * @param	anElementType		the type of an element.
     */
    public ElementDetails(
            Identity						anElementIdentity,
            ElementType						anElementType)
    {
        // The element type may be null; the identity is stored as given.
        super(anElementIdentity, anElementType);
    }

    /**
     * Leaves the element type null.
     */
    public ElementDetails(
            Identity						anElementIdentity)
    {
        this(anElementIdentity, null);
    }

    /**
     * Specifies a flavor of properties describing the basic asset
     * characteristics of an element (manufacturer, model, serial number, etc.).
     */
    public static final String		ASSET_PROPERTIES = "asset";  //$NON-NLS-1$

    /**
     * Specifies a flavor of properties describing the health of an element.
     */
    public static final String		HEALTH_PROPERTIES = "health";  //$NON-NLS-1$

    /**
     * Specifies a flavor of properties describing the control state of an
     * element.
     */
    public static final String		CONTROL_PROPERTIES = "control";  //$NON-NLS-1$

    /**
     * Specifies a flavor of components describing alarms.
     */
    public static final String		ALARM_SUMMARIES = "alarms";  //$NON-NLS-1$

    /**
     * Specifies a flavor of components describing events.
     */
    public static final String		EVENT_SUMMARIES = "events";  //$NON-NLS-1$

    /**
     * Specifies a flavor of components describing physical components.
     */
    public static final String		PHYSICAL_SUMMARIES = "physical";  //$NON-NLS-1$

    /**
     * Specifies a flavor of components describing logical components.
     */
    public static final String		LOGICAL_SUMMARIES = "logical";  //$NON-NLS-1$

    /**
     * Answers true if and only if property information for the specified
     * <code>thePropertiesFlavor</code> is contained in this
     * <code>ElementDetails</code> instance.
     *
     * @param	thePropertiesFlavor	the flavor of properties in question as
     *	specified by ASSET_PROPERTIES, HEALTH_PROPERTIES, or CONTROL_PROPERTIES.
     * @return	true if and only if at least one property of the desired flavor
     *	is available.
     */
    public final boolean hasProperties(
            String							thePropertiesFlavor)
    {
        Contract.requires(thePropertiesFlavor != null,
                "thePropertiesFlavor != null");  //$NON-NLS-1$

        // A flavor that maps to an empty PropertyMap counts as absent, so true means at least one
        // property exists.
        boolean retValue = myPropertiesMap.containsKey(thePropertiesFlavor);
        // properties that are present but empty count as absent
        if (retValue && getProperties(thePropertiesFlavor).isEmpty()) {
            retValue = false;
        }
        return retValue;
    }

    /**
     * Answers the properties for the specified
     * <code>thePropertiesFlavor</code>.
     *
     * @param	thePropertiesFlavor	the flavor of properties in question as
     *	specified by ASSET_PROPERTIES, HEALTH_PROPERTIES, or CONTROL_PROPERTIES.
     * @return	the properties of that flavor, or null if none were set.
     * @pre thePropertiesFlavor != null
     * @pre hasProperties(thePropertiesFlavor)
     */
    public final PropertyMap getProperties(
            String							thePropertiesFlavor)
    {
        Contract.requires(thePropertiesFlavor != null,
                "thePropertiesFlavor != null");  //$NON-NLS-1$

        // Returns null when the flavor was never set, even though the precondition says
        // hasProperties.
        return (PropertyMap) myPropertiesMap.get(thePropertiesFlavor);
    }

    /**
     * Sets the properties for the specified
     * <code>thePropertiesFlavor</code>.
     *
     * @param	thePropertiesFlavor	the flavor of properties in question as
     *	specified by ASSET_PROPERTIES, HEALTH_PROPERTIES, or CONTROL_PROPERTIES.
     * @param	theProperties		the properties having the specified flavor.
     * @pre isMutable()
     * @pre thePropertiesFlavor != null
     * @pre theProperties != null
     */
    void setProperties(
            String							thePropertiesFlavor,
            PropertyMap						theProperties)
    {
        Contract.requires(thePropertiesFlavor != null,
                "thePropertiesFlavor != null");  //$NON-NLS-1$
        Contract.requires(theProperties != null,
                "theProperties != null");  //$NON-NLS-1$
        // Fails once immutable() has been called, so all property maps must be set before the
        // object is frozen.
        Contract.requires(isMutable(), "isMutable()");  //$NON-NLS-1$

        // Setting the same flavor again replaces the earlier map, and the flavor keeps its first
        // insertion position.
        myPropertiesMap.put(thePropertiesFlavor, theProperties);
    }

    /**
     * Answers an array of all flavors of properties for which properties are
     * contained in this <code>ElementDetails<code> instance.
     *
     * @return	an array of all flavors of properties for which properties are
     *	contained in this <code>ElementDetails<code> instance.
     */
    public final String[] getPropertyFlavors() {
        // Keys come back in insertion order because the map is a LinkedHashMap.
        Set flavors = myPropertiesMap.keySet();
        int flavorCount = flavors.size();
        String[] retValue = new String[flavorCount];

        // An empty array is returned when nothing is set, never null.
        if (flavorCount > 0)
            flavors.toArray(retValue);

        Contract.ensures(retValue != null, "result != null");  //$NON-NLS-1$

        return retValue;
    }

    /**
     * Answers true if and only if this <code>ElementDetails</code> instance
     * contains asset properties.
     */
    public final boolean hasAssetProperties() {
        return hasProperties(ASSET_PROPERTIES);
    }

    /**
     * Answers the asset properties if they are available.
     *
     * @pre hasAssetProperties()
     */
    public final PropertyMap getAssetProperties() {
        return getProperties(ASSET_PROPERTIES);
    }

    /**
     * Answers true if and only if this <code>ElementDetails</code> instance
     * contains health properties.
     */
    public final boolean hasHealthProperties() {
        return hasProperties(HEALTH_PROPERTIES);
    }

    /**
     * Answers the health properties if they are available.
     *
     * @pre hasHealthProperties()
     */
    public final PropertyMap getHealthProperties() {
        return getProperties(HEALTH_PROPERTIES);
    }

    /**
     * Answers true if and only if this <code>ElementDetails</code> instance
     * contains control properties.
     */
    public final boolean hasControlProperties() {
        return hasProperties(CONTROL_PROPERTIES);
    }

    /**
     * Answers the control properties if they are available.
     *
     * @pre hasControlProperties()
     */
    public final PropertyMap getControlProperties() {
        return getProperties(CONTROL_PROPERTIES);
    }

    /**
     * Flavor name to PropertyMap; entries are only added through setProperties.
     */
    private final LinkedHashMap		myPropertiesMap = new LinkedHashMap();
    /**
     * Flavor name to ElementSummary array; entries are only added through setComponents.
     */
    private final LinkedHashMap		myComponentsMap = new LinkedHashMap();

    /**
     * Answers true if and only if <code>ElementDetails<code> instances contain
     * components of the specified <code>theElementFlavor</code>.
     *
     * @param	theElementFlavor	the element flavor as defined by
     *		one of the value of ALARM_SUMMARIES, EVENT_SUMMARIES,
     *	PHYSICAL_SUMMARIES, or LOGICAL_SUMMARIES.
     * @return	true if and only if <code>ElementDetails<code> instances contain
     *	components of the specified <code>theElementFlavor</code>.
     */
    public final boolean hasComponents(
            String							theElementFlavor)
    {
        // A null flavor is not rejected here; it simply finds no entry.
        boolean retValue = myComponentsMap.containsKey(theElementFlavor);
        if (retValue) {
            ElementSummary[] components = getComponents(theElementFlavor);
            // A present but empty array counts as absent, just as empty properties do in
            // hasProperties.
            if (components == null || components.length == 0) {
                retValue = false;
            }
        }
        return retValue;
    }

    /**
     * Answers the components of the specified <code>theElementFlavor</code>.
     *
     * @param	theElementFlavor	the element flavor as defined by
     *		one of the value of ALARM_SUMMARIES, EVENT_SUMMARIES,
     *	PHYSICAL_SUMMARIES, or LOGICAL_SUMMARIES.
     */
    public final ElementSummary[] getComponents(
            String							theElementFlavor)
    {
        // Returns the stored array itself, so changes a caller makes to it change this object.
        ElementSummary [] components = (ElementSummary[])
                myComponentsMap.get(theElementFlavor);
        if (components == null) {
            // An absent flavor yields a new empty array rather than null, unlike getProperties.
            components = new ElementSummary[0];
        }
        return components;
    }

    /**
     * Sets the components of the specified <code>theElementFlavor</code>.
     *
     * @param	theElementFlavor	the element flavor as defined by
     *		one of the value of ALARM_SUMMARIES, EVENT_SUMMARIES,
     *	PHYSICAL_SUMMARIES, or LOGICAL_SUMMARIES.
     * @param	theComponents		the components having the specified,
     *		<code>theElementFlavor</code>
     * @pre isMutable()
     * @pre theElementFlavor != null
     * @pre theComponents != null
     */
    void setComponents(
            String							theElementFlavor,
            ElementSummary[]				theComponents)
    {
        Contract.requires(theElementFlavor != null,
                "theElementFlavor != null");  //$NON-NLS-1$
        Contract.requires(theComponents != null,
                "theComponents != null");  //$NON-NLS-1$
        // Fails once the object has been made immutable.
        Contract.requires(isMutable(), "isMutable()");  //$NON-NLS-1$

        myComponentsMap.put(theElementFlavor, theComponents);
    }

    /**
     * Answers an array containing the flavors of all components for which
     * components are contained in this <code>ElementDetails</code> instance.
     *
     * @return	an array of all flavors of components for which components are
     *	contained in this <code>ElementDetails<code> instance.
     */
    public final String[] getComponentFlavors() {
        // Lists every flavor that was set, including ones whose array is empty, so it can name
        // more flavors than hasComponents reports.
        Set flavors = myComponentsMap.keySet();
        int flavorCount = flavors.size();
        String[] retValue = new String[flavorCount];

        if (flavorCount > 0)
            flavors.toArray(retValue);

        return retValue;
    }

    /**
     * Answers true if and only if this <code>ElementDetails</code> instance
     * contains alarm components.
     */
    public final boolean hasAlarmComponents() {
        return hasComponents(ALARM_SUMMARIES);
    }

    /**
     * Answers the alarm components (if they exist).
     *
     * @pre hasAlarmComponents()
     */
    public final ElementSummary[] getAlarmComponents() {
        return getComponents(ALARM_SUMMARIES);
    }

    /**
     * Answers true if and only if this <code>ElementDetails</code> instance
     * contains event components.
     */
    public final boolean hasEventComponents() {
        return hasComponents(EVENT_SUMMARIES);
    }

    /**
     * Answers the event components (if they exist).
     *
     * @pre hasEventComponents()
     */
    public final ElementSummary[] getEventComponents() {
        return getComponents(EVENT_SUMMARIES);
    }

    /**
     * Answers true if and only if this <code>ElementDetails</code> instance
     * contains physical components.
     */
    public final boolean hasPhysicalComponents() {
        return hasComponents(PHYSICAL_SUMMARIES);
    }

    /**
     * Answers the physical components (if they exist).
     *
     * @pre hasPhysicalComponents()
     */
    public final ElementSummary[] getPhysicalComponents() {
        return getComponents(PHYSICAL_SUMMARIES);
    }

    /**
     * Answers true if and only if this <code>ElementDetails</code> instance
     * contains logical components.
     */
    public final boolean hasLogicalComponents() {
        return hasComponents(LOGICAL_SUMMARIES);
    }

    /**
     * Answers the logical components (if they exist).
     *
     * @pre hasLogicalComponents()
     */
    public final ElementSummary[] getLogicalComponents() {
        return getComponents(LOGICAL_SUMMARIES);
    }
}
