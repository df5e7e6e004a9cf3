package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * UnallocatedPoolBean
 *
 * @version $Revision: 1.4 $
 */
public class UnallocatedPoolBean extends ElementBean {
    /**
     * SCCS Information.
     */
    private static final String SCCS_ID = "@(#)UnallocatedPoolBean.java 1.4   "
                                          + "04/04/13 SMI";

    /**
     * Supported settings for this bean.
     *
     * @invariant mySettings != null
     * @invariant mySettings.length > 0
     * @label mySettings
     */
    private final StorageSetting[] mySettings;

    /**
     * Creates a new UnallocatedPoolBean with the given id, properties and
     * settings supported.
     *
     * @param id Unique id for bean (usually DeviceID)
     * @param props PropertyMap associating namespaces and their id properties.
     * @param setts Supported StorageSetting objects.
     *
     * @pre id != null
     * @pre props != null
     * @pre setts != null
     * @pre setts.length > 0
     */
    public UnallocatedPoolBean(final String id,
                               final PropertyMap props,
                               final StorageSetting[] setts) {
        super(id, props);

        // Rejects a null or empty settings array before it is stored, which keeps the invariants
        // on mySettings true.
        Contract.requires(setts != null, "theSettings != null");
        Contract.requires(setts.length > 0, "theSettings.length > 0");

        // The caller's array is stored without a copy, so later changes to that array show through
        // getSettings().
        mySettings = setts;
    }

    /**
     * Array of StorageSettings supported by this UnallocatedPoolBean.
     *
     * @results returns array of StorageSettings that may be used to create
     * an ResourcePool.  This value will not be null or empty.
     *
     * @return StorageSetting[] supported storage settings
     * @label getSettings
     */
    public final StorageSetting[] getSettings() {
        // The constructor rejects null, so this check holds for any instance built through it.
        Contract.ensures(mySettings != null, "StorageSetting[] != null");

        // Returns the internal array itself, so a caller that writes to it changes this bean's
        // settings.
        return mySettings;
    }

    /**
     * Flag to indicate if a resource pool can be created from this pool.
     *
     * default is true
     *
     * @label isPoolCreationSupported
     * @return boolean
     */
    private boolean myPoolCreationSupported = true;

    /**
     * Returns if a ResourcePool can be created from this pool.
     *
     * @label isPoolCreationSupported
     * @return boolean
     */
    public final boolean isPoolCreationSupported() {
        // True unless a subclass has called setPoolCreationSupported(false).
        return myPoolCreationSupported;
    }

    /**
     * Sets if a ResourcePool can be created from this pool.
     *
     * @param val pool creation supported value to set
     * @label setPoolCreationSupported
     */
    protected final void setPoolCreationSupported(final boolean val) {
        myPoolCreationSupported = val;
    }

    /**
     * Flag to indicate if a resource pool can be deleted.
     *
     * default is true
     *
     * @label isPoolDeletionSupported
     * @return boolean
     */
    private boolean myPoolDeletionSupported = true;

    /**
     * Returns if a ResourcePool can be deleted.
     *
     * @label isPoolDeletionSupported
     * @return boolean
     */
    public final boolean isPoolDeletionSupported() {
        return myPoolDeletionSupported;
    }

    /**
     * Sets if a ResourcePool can be deleted.
     *
     * @param val pool deletion supported value to set
     * @label setPoolDeletionSupported
     */
    protected final void setPoolDeletionSupported(final boolean val) {
        myPoolDeletionSupported = val;
    }

    /**
     * Flag to indicate if a resource pool can be modified for pool members.
     *
     * default is true
     *
     * @label isPoolModificationSupported
     * @return boolean
     */
    private boolean myPoolModificationSupported = true;

    /**
     * Returns if a ResourcePool can be modified.
     *
     * @label isPoolModificationSupported
     * @return boolean
     */
    public final boolean isPoolModificationSupported() {
        return myPoolModificationSupported;
    }

    /**
     * Sets if a ResourcePool can be modified.
     *
     * @param val pool modification supported value to set
     * @label setPoolModificationSupported
     */
    protected final void setPoolModificationSupported(final boolean val) {
        myPoolModificationSupported = val;
    }

    /**
     * Returns the remaining capacity, in bytes, of the resource.
     *
     * @label getRemainingCapacity
     *
     * @return long
     */
    public final long getRemainingCapacity() {
        // Reads the RemainingManagedSpace property through longProperty; this getter does no
        // conversion or range check.
        return longProperty("RemainingManagedSpace");
    }


        /**
     * Returns the total capacity, in bytes, of the pool.
     *
     * @label getTotalCapacity
     *
     * @return long
     */
    public final long getTotalCapacity() {
        // Reads the TotalManagedSpace property through longProperty and returns it as is.
        return longProperty("TotalManagedSpace");
    }

    /**
     * Returns name of pool.
     *
     * @label getName
     *
     * @return String
     */
    public final String getName() {
        // The pool name comes from the InstanceID property, not from the bean id passed to the
        // constructor.
        return stringProperty("InstanceID");
    }
}
