package com.sun.netstorage.mgmt.common.datamodel;

import java.util.Properties;

/**
 * This interface is for any managed component in the common
 * general framework.
 */
public interface Asset
{
    /**
     * Type field.
     */
    public static final String FIELD_TYPE = "Type";

    /**
     * Vendor field
     */
    public static final String FIELD_VENDOR = "Vendor";

    /**
     * Model field
     */
    public static final String FIELD_MODEL = "Model";

    /**
     * Key field.
     */
    public static final String FIELD_KEY = "Key";

    /**
     * Name field (device host name or host IP address, storage array id)
     */
    public static final String FIELD_NAME = "Name";

    /**
     * User annotation.
     */
    public static final String FIELD_ANNOTATION = "Annotation";

    /**
     * vendor and model
     */
    public static final String FIELD_VENDOR_MODEL = "Vendor/Model";

    /**
     * Operating System field (host only)
     */
    public static final String FIELD_OS = "OS";

    // OBJECT FIELDS

    /**
     * Get this Asset's type.
     *
     * @return  String
     */
    public String getType();

    /**
     * Get this Asset's Vendor.
     *
     * @return  String
     */
    public String getVendor();

    /**
     * Get this Asset's Model.
     *
     * @return  String
     */
    public String getModel();

    /**
     * Get this Asset's Key.
     *
     * @return  String
     */
    public String getKey();

    /**
     * Get this Asset's Name.
     *
     * @return  String
     */
    public String getName();

    /**
     * Get this Asset's Annotation.
     *
     * @return  String
     */
    public String getAnnotation()
        throws PersistenceException;

    /**
     * Set this Asset's Annotation.
     *
     * @param  annotation  String
     */
    public void setAnnotation(String annotation)
        throws PersistenceException;

    /**
     * Get details for this Asset.
     *
     * @return  Properties
     */
    public Properties getDetails();

    /**
     * Tells whether the asset is stale.
     */
    public boolean isStale();

    /**
     * Deletes <code>asset</code> from datamodel
     *
     * @exception  PersistenceException
     */
    public void delete()
        throws PersistenceException;
}
