package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetailsAssembler;

/**
 * creator assembler for the AssetDetails object.
 *
 * @see ElementDetailsAssembler
 *
 */
public abstract class AssetDetailsAssembler extends ElementDetailsAssembler
{

    private static final String SCCS_ID =
        "@(#)AssetDetailsAssembler.java 1.1   03/04/07 SMI";

    /**
     * Sets asset annotation for the assambly.
     * @param holder The object to hold the AssetAnnotation object.
     * @param value The value to be set
     */
    public static void setAssetAnnotation(AssetDetails holder,
        AssetAnnotation value)
    {
        // A null holder is ignored, so callers need not check it first. This class exists because
        // the setters on AssetDetails are package-private.
        if (holder != null)
        {
            holder.setAssetAnnotation(value);
        }
    }

    /**
     * Sets sap for the assambly.
     * @param holder The object to hold the SAP object.
     * @param value The value to be set
     */
    public static void setSAP(AssetDetails holder,
        SAP value)
    {
        if (holder != null)
        {
            holder.setSAP(value);
        }
    }

    // No instances
    private AssetDetailsAssembler()
    {
    }

}
