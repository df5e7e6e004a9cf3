package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * This object is used to hold the annotation (name, contact,
 * location, description, username, password, etc) for an element
 * such as a storage area network device like
 * a switch (brocade, etc), storage array (sunfire, etc).
 * The object has an identity of the object we are annotating.
 *
 */
public final class AssetAnnotation implements Serializable
{

    /**
     * Version marker only; nothing in the class reads it.
     */
    private static final String SCCS_ID =
     "@(#)AssetAnnotation.java 1.6   03/05/14 SMI";

    /**
     * Constructor for the annotation.
     * @param myAssetId id associated with asset
     */
    public AssetAnnotation(Identity myAssetId)
    {
        // The identity is fixed once built; only the annotation fields below can change.
        this.myAssetId = myAssetId;
    }

    /**
     * holds identity
     */
    private final Identity myAssetId;

    // - - R E A D O N L Y P R O P E R T I E S - -

    /**
     * @return identity associated with this visible element.
     */
    public final Identity getAssetId()
    {
        return this.myAssetId;
    }

    // - - R E A D / W R I T E P R O P E R T I E S - -

    /**
     * Human readable description
     */
    private String myDescription = null;

    /**
     * returns a human readable description, this is specific
     * to this object, and will most likely be similar to the
     * DisplayDetails description
     * @return string describing element
     */
    public String getDescription()
    {
        return this.myDescription;
    }

    /**
     * Setter for human readable description
     * @param myDescription string descriing element
     */
    public void setDescription(String myDescription)
    {
        this.myDescription = myDescription;
    }

    /**
     * Human readable location
     */
    private String myLocation = null;

    /**
     * returns a human readable location
     * @return string describing location
     */
    public String getLocation()
    {
        return this.myLocation;
    }

    /**
     * Setter for human readable location
     * @param myLocation string descriing location
     */
    public void setLocation(String myLocation)
    {
        this.myLocation = myLocation;
    }

    /**
     * Human readable contact
     */
    private String myContact = null;

    /**
     * returns a human readable contact
     * @return string describing element
     */
    public String getContact()
    {
        return this.myContact;
    }

    /**
     * Setter for human readable contact info
     * @param myContact string descriing contact info
     */
    public void setContact(String myContact)
    {
        this.myContact = myContact;
    }

    /**
     * hold the SAP if possible
     */
    private SAP mySAP = null;

    /**
     * Return thr SAP for this asset
     * @return SAP back if it exists, else null
     */
    public SAP getSAP()
    {
        return this.mySAP;
    }

    /**
     * Set SAP for Asset
     * @param mySAP SAP for asset
     */
    public void setSAP(SAP mySAP)
    {
        // Holds the same reference passed in; changes made to that SAP object afterwards show up
        // here.
        this.mySAP = mySAP;
    }

    /**
     * user name for asset, (optional field)
     */
    private String myUserName = null;

    /**
     * get user name
     * @return string username
     */
    public String getUserName()
    {
        return this.myUserName;
    }

    /**
     * set user name
     * @param myUserName username for asset
     */
    public void setUserName(String myUserName)
    {
        this.myUserName = myUserName;
    }

    /**
     * password for asset (optional field)
     */
    private String myPassword = null;

    /**
     * get password
     * @return password
     */
    public String getPassword()
    {
        // Stored and returned as plain text, as given, with no check or encoding applied.
        return this.myPassword;
    }

    /**
     * set password
     * @param myPassword password for asset
     */
    public void setPassword(String myPassword)
    {
        this.myPassword = myPassword;
    }

    /**
     * management address of asset (optional field)
     */
    private String myMgmtAddress = null;

    public String getMgmtAddress()
    {
        return this.myMgmtAddress;
    }

    public void setMgmtAddress(String myMgmtAddress)
    {
        this.myMgmtAddress = myMgmtAddress;
    }

}
