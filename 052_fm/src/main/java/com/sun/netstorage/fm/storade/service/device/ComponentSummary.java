package com.sun.netstorage.fm.storade.service.device;

/**
 * A component summary is associated with all components found in a Storade
 * fabric.  A component summary is expected to be created once per component
 * when a device is discovered and will be reused as needed.
 *
 */

public interface ComponentSummary {

    public String getProperty(String key);

    /**
     * Get the category of the component to which this summary is attached.
     * This may be an arbitrary string but likely will be something that allow
     * the component to be grouped in some way.
     */
    public String getType();

    /**
     * Get an Id associated with this device. The Id should be unique
     * for this device.
     */
    public String getId();

    /**
     * Get the name associated with the device. This should be a user friendly
     * name appropriate for display.
     */
    public String getName();

    /**
     * Get the component status as identified by Storade status persistence.
     */
    public String getStatus();

    /**
     * Get the operational state of the component as identified
     * by component properties.
     */
    public String getState();

    /**
     * Get the component model name. Return null if not currently known.
     */
    public String getModel();

    /**
     * Get the component revision. Return null if not currently known.
     */
    public String getRevision();

    /**
     * Get the component serial number.  Return null if not currently known.
     */
    public String getSerialNumber();

    /**
     * Get the vendor name associated with this component.
     */
    public String getVendor();

    /**
     * Get the display name for the key property for this component
     * include the primary key name.
     * @return the localized name of the key or null if not available.
     */
    public String getKeyLabel();

    /**
     * Get the global unique id for this device.
     * @return the document-type Name-Value pair that represents the key.
     * The key is represented in the format <name>=<value>
     */
    public String getKeyValue();
}
