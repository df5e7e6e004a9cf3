package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * VolumeBean
 *
 * @version $Revision: 1.3 $
 */
public class VolumeBean extends ElementWithSettingBean {
    /**
     * SCCS Information.
     */
    private static final String SCCS_ID = "@(#)VolumeBean.java 1.3   04/04/13 "
                                          + "SMI";

    /**
     * Creates a new VolumeBean with the given id, settings, properties.
     *
     * @param id Unique id for bean (usually DeviceID).
     * @param props PropertyMap associating namespaces and their id properties.
     * @param sett StorageSetting for bean.
     *
     * @pre id != null
     * @pre props != null
     * @pre sett != null
     */
    public VolumeBean(final String id,
                      final PropertyMap props,
                      final StorageSetting sett) {
        // The id, properties and the single setting are all handled by the superclass; this class
        // adds only the LUN flags and getters.
        super(id, props, sett);
    }

    /**
     * Flag to indicate LUN mapping is supported by this volume.
     *
     * default is true
     *
     * @label isLunMappingSupported
     * @return boolean
     */
    private boolean myLunMappingSupported = true;

    /**
     * Returns LUN mapping support.
     *
     * @label isLunMappingSupported
     * @return boolean
     */
    public final boolean isLunMappingSupported() {
        // True unless a subclass has called setLunMappingSupported(false).
        return myLunMappingSupported;
    }

    /**
     * Sets LUN mapping support.
     *
     * @param val LUN mapping flag
     * @label setLunMappingSupported
     */
    protected final void setLunMappingSupported(final boolean val) {
        myLunMappingSupported = val;
    }

    /**
     * Flag to indicate LUN masking is supported by this volume.
     *
     * default is true
     *
     * @label isLunMaskingSupported
     * @return boolean
     */
    private boolean myLunMaskingSupported = true;

    /**
     * Returns LUN masking support.
     *
     * @label isLunMaskingSupported
     * @return boolean
     */
    public final boolean isLunMaskingSupported() {
        // True unless a subclass has called setLunMaskingSupported(false).
        return myLunMaskingSupported;
    }

    /**
     * Sets LUN masking support.
     *
     * @param val LUN masking flag
     * @label setLunMaskingSupported
     */
    protected final void setLunMaskingSupported(final boolean val) {
        myLunMaskingSupported = val;
    }

    /**
     * Returns capacity of volume.
     *
     * @label getCapacity
     *
     * @return long
     */
    public final long getCapacity() {
        // Capacity in bytes is block size times block count; for example 512 times 2097152 blocks
        // gives 1073741824. The long product wraps silently if it exceeds Long.MAX_VALUE.
        return longProperty("BlockSize") * longProperty("NumberOfBlocks");
    }

    /**
     * Returns WWN volume.
     *
     * @label getWWN
     *
     * @return String
     */
    public final String getWWN() {
        // The WWN is read from the Name property, which is not the same as getName().
        return stringProperty("Name");
    }

    /**
     * Returns name of volume.
     *
     * @label getName
     *
     * @return String
     */
    public final String getName() {
        // The volume name comes from the DeviceID property.
        return stringProperty("DeviceID");
    }

}
