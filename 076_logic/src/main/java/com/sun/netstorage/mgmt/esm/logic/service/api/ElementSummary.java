package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * An object containing summary information about an element.
 */
public class ElementSummary
        extends		ElementTransferObject
{

    // @(#)ElementSummary.java	1.7 03/06/19 SMI
    private static final String SCCS_ID = "@(#)ElementSummary.java 1.7   03/06/19 SMI";


    /**
     * Creates a new, mutable <code>ElementSummary</code> instance
     * representing the element with the specified
     * <code>anElementIdentity</code>.
     *
     * @param	anElementIdentity	the identity of an element.
     * @param	anElementType		the type of an element.
     * @param	theProperties		the properties ultimately destined
     *	for inclusion in an <code>Alarm</code> or <code>ESMEvent</code>
     *	instance.
     * @pre anElementIdentity != null
     */
    public ElementSummary(
            Identity						anElementIdentity,
            ElementType						anElementType,
            Property[]						theProperties)
    {
        super(anElementIdentity, anElementType);

        // A null array leaves the property map empty; otherwise the entries are added through
        // PropertyMap.putAll.
        if (theProperties != null)
            myProperties.putAll(theProperties);
    }

    public ElementSummary(
            Identity						anElementIdentity,
            ElementType						anElementType)
    {
        // Starts with an empty property map.
        this(anElementIdentity, anElementType, null);
    }

    /**
     * Answers a <code>Property</code> which describes this
     * <code>ElementSummary</code>.
     *
     * @return a <code>Property</code> which describes this
     *	<code>ElementSummary</code>.
     */
    public Property
    getPrincipalProperty()
    {
        // Null until setPrincipalProperty is called.
        return principalProperty;
    }

    /**
     * Sets the specified <code>Property</code> as the one which describes this
     * <code>ElementSummary</code>.
     *
     * @param theProperty	the property describing this summary.
     */
    public void
    setPrincipalProperty(
            Property							theProperty
    )
    {
        // Not checked against mutability, so this can still change after immutable().
        this.principalProperty = theProperty;
    }

    private final PropertyMap		myProperties = new PropertyMap();
    private Property				principalProperty;

    /**
     * Answers the <code>PropertyMap</code> which is to be used as the property
     * set of an <code>Alarm</code> or <code>ESMEvent</code>.
     *
     * @return	the <code>PropertyMap</code> which is to be used as the property
     *	set of an <code>Alarm</code> or <code>ESMEvent</code>.
     */
    public final PropertyMap getProperties() {
        // Returns the live map, so callers can add to it even after immutable().
        return myProperties;
    }

}
