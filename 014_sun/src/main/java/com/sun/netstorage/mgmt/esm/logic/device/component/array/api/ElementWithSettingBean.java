package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * <p> Convenient super class that captures a storage setting.  Subclasses
 * include volumes and allocated pools. </p>
 */
public abstract class ElementWithSettingBean extends ElementBean {

    private static final String SCCS_ID = "@(#)ElementWithSettingBean.java 1.4   04/04/13 SMI";

    /**
     * <p> Constructs the element with the specified properties.
     *
     * @param theObjectPath instance name of the Element.
     * @param theProperties the properties of the Element.
     * @param theSetting the setting of the Element.
     *
     * @pre theObjectPath != null
     * @pre theProperties != null
     * @pre theSetting != null
     */
    public ElementWithSettingBean(String theObjectPath,
                                  PropertyMap theProperties,
                                  StorageSetting theSetting) {
        // The superclass checks path and properties before the setting is checked here.
        super(theObjectPath, theProperties);

        Contract.requires(theSetting != null, "theSetting != null");

        mySetting = theSetting;

    }

    //========================================================================
    // Public Operations
    //========================================================================

    /**
     * <p> Capabilities of the element used to indicate what interesting
     * attributes the device will use to pool the disks.
     *
     * @return the current capabilities of which the this element is supported
     * @post return != null
     */
    public final StorageSetting getSetting() {
        // Cannot fail after a successful construction, since the field is final and checked in the
        // constructor.
        Contract.ensures(mySetting != null, "StorageSetting != null");
        return mySetting;
    }

    //========================================================================
    // Attributes
    //========================================================================

    /**
     * The setting of this element.
     *
     * @invar mySetting != null
     */
    private final StorageSetting mySetting;

}
