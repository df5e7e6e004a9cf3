package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <BR>The localized resources of the CIM constants: the names of CIM properties and the
 * (non-localized) strings of their value maps. The message key is the constant itself, and its
 * text, when the bundle holds no entry for it, is the constant as the model spells it.
 */
public final class ConstantResources
{
    /** The bundle of the translated constants. */
    public static final String RESOURCE_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.esm.model.cim.constants.ConstantResources";

    private ConstantResources()
    {
    }

    /**
     * Answer the resource of a CIM constant.
     *
     * @param theConstant the property name or value string, as the CIM model spells it.
     * @return the resource keyed by the constant, with the constant as its fallback text.
     */
    public static Resource getResource( String theConstant )
    {
        return new Resource( RESOURCE_BUNDLE_NAME, theConstant, theConstant );
    }
}
