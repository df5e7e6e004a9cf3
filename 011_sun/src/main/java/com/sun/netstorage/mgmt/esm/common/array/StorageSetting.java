package com.sun.netstorage.mgmt.esm.common.array;

import java.io.Serializable;
import java.util.Locale;
import java.util.Properties;

/**
 * A common interface for all forms of storage settings.
 * An implementation must satisfy the following:
 * <ul>
 *
 *  <li>Returned {@link com.sun.netstorage.mgmt.esm.common.array.StorageSettingId}
 *  must be consistent and stable over lifetime of this object.</li>
 *
 *  <li>{@link #hashCode} and {@link #equals equals} must be consistent
 *  with each other.</li>
 *
 * </ul>
 *
 * @see #getId
 * @see #getType
 * @see java.lang.Object#equals
 */
public interface StorageSetting extends Comparable, Serializable {

    /**
     * Version and formatting information.
     */
    String SCCS_ID = "@(#)StorageSetting.java 1.2   04/02/10 SMI";

    /**
     * Gets the storage setting id.
     *  The id must be stable over time.
     *
     * @return the id.
     * @see #getType
     */
    StorageSettingId getId();

    /**
     * Gets the storage setting type.
     *
     * @return the type.
     */
    StorageSettingType getType();

    /**
     * Gets the name.
     *
     * @return the name.
     */
    String getName();

    /**
     * Gets the description for the given locale.
     *
     * @param theLocale a valid Locale
     * @return the detailed description.
     */
    String getDescription(Locale theLocale);

    /**
     * Gets properties for the given locale.
     *
     * @param theLocale a valid Locale
     * @return the properties.
     */
    Properties getProperties(Locale theLocale);

    /**
     * Whether the setting is compatible with the other.
     *
     * @param theOther the other setting.
     * @return true if its compatible, false otherwise.
     */
    boolean isCompatible(StorageSetting theOther);

    /**
     * Whether the setting avoids single points of failure.
     *
     * @return true when single points of failure are avoided, false otherwise.
     */
    boolean isNoSinglePointOfFailure();

    /**
     * The current data redundancy for this setting.
     *
     * @return the data redundancy.
     * @see #getPackageRedundancy
     * @see #getDeltaReservation
     */
    int getDataRedundancy();

    /**
     * Gets the storage pack redundancy.
     *
     * @return the storage pack redundancy.
     */
    int getPackageRedundancy();

    /**
     * The current delta reservation for this setting.
     *
     * @return The suggested amount reserved for delta storage.
     */
    int getDeltaReservation();
}
