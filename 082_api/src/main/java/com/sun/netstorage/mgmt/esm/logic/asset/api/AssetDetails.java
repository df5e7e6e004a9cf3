package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;

/**
 * This object is used to hold assets, such as a host (solaris, hpic, windows,
 * etc), a storage area network device like a switch (brocade, etc),
 * storage array (sunfire, etc) or a tracked FRU (disc, fabric, controller,
 * etc).
 *
 */
public class AssetDetails extends ElementDetails
{

    private static final String SCCS_ID =
     "@(#)AssetDetails.java 1.5   03/05/02 SMI";

    /**
     * Constructor for details with annotation and support application
     * properties.
     * @param identity identity associated with this asset.
     * @param myAssetAnnotation asset annoatation to use
     * @param mySAP support appliaction properties
     */
    public AssetDetails(Identity identity, AssetAnnotation myAssetAnnotation,
        SAP mySAP)
    {
        // Both fields may be null; no check is made here.
        super(identity);

        this.myAssetAnnotation = myAssetAnnotation;
        this.mySAP = mySAP;
    }

    /**
     * Constructor with no annoatation. Careful with usage. For Annotations
     * like AssetAnnotation, the details is the primary key
     * so we cant set the annoatation, without providing details, but
     * we want to keep details as tigfht as possible, so these APIs are
     * here so you can pick and chose
     * @param identity identity associated with this visible element.
     */
    public AssetDetails(Identity identity)
    {
        // Leaves annotation and SAP null; they can be set later only through the package-level
        // setters, and only while the details are mutable.
        super(identity);
    }

    /**
     * This constructor sets the type for the identity.
     * @param identity identity associated with this visible element.
     * @param type type associate dwith this identity
     */
    public AssetDetails(Identity identity, ElementType type)
    {
        super(identity, type);
    }

    /**
     * Asset Annotation
     */
    private AssetAnnotation myAssetAnnotation = null;

    /**
     * @return asset annotation object to edit (could be null)
     */
    public final AssetAnnotation getAssetAnnotation()
    {
        return this.myAssetAnnotation;
    }

    /**
     * set asset annotation
     * @param myAssetAnnotation the annotation
     */
    void setAssetAnnotation(AssetAnnotation myAssetAnnotation)
    {
        // Once the details are no longer mutable, this call is silently ignored and nothing is
        // thrown.
        if (super.isMutable())
        {
            this.myAssetAnnotation = myAssetAnnotation;
        }
    }

    /**
     * the sap class gives us user friendly info to
     * launch into support applications such as STC or UIC
     * for storage array and host
     */
    private SAP mySAP = null;

    /**
     * @return sap object to edit
     */
    public final SAP getSAP()
    {
        return this.mySAP;
    }

    /**
     * set sap
     * @param mySAP the sap
     */
    void setSAP(SAP mySAP)
    {
        // Same rule as the annotation: ignored once the details are immutable.
        if (super.isMutable())
        {
            this.mySAP = mySAP;
        }
    }

}
