/*
 * Gathers the localizable texts of the array data as interface constants: each Resource pairs this
 * bundle's name with a lookup key and a default text kept by the class that shows it
 * (GenericStorageSetting, StorageCapacity, StoragePermission, StorageSettingType or
 * StorageSettingId). As interface fields they are implicitly public, static and final, and each is
 * built once, when the interface is first initialized. Every key equals its constant's own name
 * without the RES_ prefix; for example, RES_B_NAME uses the key B_NAME.
 */
package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <BR>Contains the localized resources of the array data. Each key is the name of the constant
 * that holds its default text.
 */
public interface Localization {

    /**
     * The bundle name is this interface's own fully qualified name, and every Resource below
     * passes this same value, so all keys here must be entries of that one bundle.
     */
    static final String RESOURCE_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.esm.common.array.Localization";

    // The titles of the displayable array data.
    static final Resource RES_DISPLAYABLE_SETTING_TITLE =
        new Resource(RESOURCE_BUNDLE_NAME, "DISPLAYABLE_SETTING_TITLE", GenericStorageSetting.DISPLAYABLE_SETTING_TITLE);
    /**
     * The titles take their defaults from three different classes; the key, not the class, ties a
     * title to its bundle entry.
     */
    static final Resource RES_DISPLAYABLE_CAPACITY_TITLE =
        new Resource(RESOURCE_BUNDLE_NAME, "DISPLAYABLE_CAPACITY_TITLE", StorageCapacity.DISPLAYABLE_CAPACITY_TITLE);
    static final Resource RES_STORAGE_PERMISSION_TITLE =
        new Resource(RESOURCE_BUNDLE_NAME, "STORAGE_PERMISSION_TITLE", StoragePermission.STORAGE_PERMISSION_TITLE);

    // The display names of the storage permissions.
    static final Resource RES_ALL_DISPLAY_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "ALL_DISPLAY_NAME", StoragePermission.ALL_NAME);
    /**
     * Here the key, READ_DISPLAY_NAME, differs from the name of its default constant,
     * StoragePermission.READ_NAME, as it does for all four permissions; the bundle uses the key,
     * so renaming the Java constant alone leaves the translations untouched.
     */
    static final Resource RES_READ_DISPLAY_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "READ_DISPLAY_NAME", StoragePermission.READ_NAME);
    static final Resource RES_WRITE_DISPLAY_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "WRITE_DISPLAY_NAME", StoragePermission.WRITE_NAME);
    static final Resource RES_NONE_DISPLAY_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "NONE_DISPLAY_NAME", StoragePermission.NONE_NAME);

    // The names of the storage setting types.
    static final Resource RES_GENERIC_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "GENERIC_NAME", StorageSettingType.GENERIC_NAME);
    /**
     * For the setting types the key and the default constant share a name; for example,
     * SETTING_NAME goes with StorageSettingType.SETTING_NAME.
     */
    static final Resource RES_SETTING_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "SETTING_NAME", StorageSettingType.SETTING_NAME);
    static final Resource RES_PROFILE_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "PROFILE_NAME", StorageSettingType.PROFILE_NAME);
    static final Resource RES_REFERENCE_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "REFERENCE_NAME", StorageSettingType.REFERENCE_NAME);

    // The names and descriptions of the generic storage setting's data.
    static final Resource RES_NSPOF_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "NSPOF_NAME", GenericStorageSetting.NSPOF_NAME);
    /**
     * The generic setting data come as NAME and DESCRIPTION pairs whose defaults are
     * GenericStorageSetting constants of the same names, as with NSPOF_NAME and NSPOF_DESCRIPTION.
     */
    static final Resource RES_NSPOF_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "NSPOF_DESCRIPTION", GenericStorageSetting.NSPOF_DESCRIPTION);
    static final Resource RES_DATA_REDUNDANCY_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "DATA_REDUNDANCY_NAME", GenericStorageSetting.DATA_REDUNDANCY_NAME);
    static final Resource RES_DATA_REDUNDANCY_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "DATA_REDUNDANCY_DESCRIPTION", GenericStorageSetting.DATA_REDUNDANCY_DESCRIPTION);
    static final Resource RES_PACKAGE_REDUNDANCY_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "PACKAGE_REDUNDANCY_NAME", GenericStorageSetting.PACKAGE_REDUNDANCY_NAME);
    static final Resource RES_PACKAGE_REDUNDANCY_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "PACKAGE_REDUNDANCY_DESCRIPTION", GenericStorageSetting.PACKAGE_REDUNDANCY_DESCRIPTION);
    static final Resource RES_DELTA_RESERVATION_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "DELTA_RESERVATION_NAME", GenericStorageSetting.DELTA_RESERVATION_NAME);
    static final Resource RES_DELTA_RESERVATION_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "DELTA_RESERVATION_DESCRIPTION", GenericStorageSetting.DELTA_RESERVATION_DESCRIPTION);
    /**
     * The RAID levels get a description only, with no name resource; RAID1S and RAID5S have keys
     * of their own, separate from those of RAID1 and RAID5.
     */
    static final Resource RES_RAID0_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "RAID0_DESCRIPTION", GenericStorageSetting.RAID0_DESCRIPTION);
    static final Resource RES_RAID1_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "RAID1_DESCRIPTION", GenericStorageSetting.RAID1_DESCRIPTION);
    static final Resource RES_RAID1S_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "RAID1S_DESCRIPTION", GenericStorageSetting.RAID1S_DESCRIPTION);
    static final Resource RES_RAID5_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "RAID5_DESCRIPTION", GenericStorageSetting.RAID5_DESCRIPTION);
    static final Resource RES_RAID5S_DESCRIPTION =
        new Resource(RESOURCE_BUNDLE_NAME, "RAID5S_DESCRIPTION", GenericStorageSetting.RAID5S_DESCRIPTION);

    // The names of the capacity units.
    static final Resource RES_B_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "B_NAME", StorageCapacity.UnitMagnitude.B_NAME);
    /**
     * The unit defaults come from the nested class StorageCapacity.UnitMagnitude, not from
     * StorageCapacity, which supplies only the capacity title among these constants.
     */
    static final Resource RES_KB_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "KB_NAME", StorageCapacity.UnitMagnitude.KB_NAME);
    static final Resource RES_MB_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "MB_NAME", StorageCapacity.UnitMagnitude.MB_NAME);
    static final Resource RES_GB_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "GB_NAME", StorageCapacity.UnitMagnitude.GB_NAME);
    static final Resource RES_TB_NAME =
        new Resource(RESOURCE_BUNDLE_NAME, "TB_NAME", StorageCapacity.UnitMagnitude.TB_NAME);

    // The vendor and model that a storage setting id matches when it names none.
    static final Resource RES_VENDOR_DEFAULT =
        new Resource(RESOURCE_BUNDLE_NAME, "VENDOR_DEFAULT", StorageSettingId.VENDOR_DEFAULT);
    static final Resource RES_MODEL_DEFAULT =
        new Resource(RESOURCE_BUNDLE_NAME, "MODEL_DEFAULT", StorageSettingId.MODEL_DEFAULT);
}
