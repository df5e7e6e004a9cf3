package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Localizable;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class defines a standard definition of a storage permission to
 * facilitate consistent storage permission handling.
 *  This class provides a standard definition of what a storage permission
 *   can be and standardized names to represent those permissions.
 *  This class defines the following permissions:
 *  <ul>
 *   <li>{@link #NONE NONE}</li>
 *   <li>{@link #READ READ}</li>
 *   <li>{@link #WRITE WRITE}</li>
 *   <li>{@link #ALL ALL}</li>
 *  </ul>
 * All StoragePermission constants are initialized with their
 *  corresponding string name, {@link #NONE_NAME for example}.
 * To translate a permission name into a StoragePermission object
 *  {@link #parsePermission parsePermission} method is recommended.
 *  {@link #getLocalizedTitle getLocalizedTitle methods} are provided to
 *  retrieve the localized title for a particular locale.
 */
public final class StoragePermission
        implements Serializable,
                   Localizable {

    // - - First, define public constants, enumerations, and such. - - - - -

    /**
     * Version and formatting information.
     */
    private static final String
            SCCS_ID = "@(#)StoragePermission.java 1.5   04/02/10 SMI";

    /** The serial version UID required for Serializable. */
    static final long serialVersionUID = -253786655883664284L;

    /**
     * Default String title for storage permission.
     */
    public static final String STORAGE_PERMISSION_TITLE = "Storage Permission";

    /**
     * Default String for {@link #ALL ALL} storage permission.
     */
    public static final String ALL_NAME = "rw";

    /**
     * Default String for {@link #READ READ} storage permission.
     */
    public static final String READ_NAME = "r-";

    /**
     * Default String for {@link #WRITE WRITE} storage permission.
     */
    public static final String WRITE_NAME = "-w";

    /**
     * Default String for {@link #NONE NONE} storage permission.
     */
    public static final String NONE_NAME = "--";

    /**
     * Default display String for {@link #ALL ALL} storage permission.
     */
    public static final String ALL_DISPLAY_NAME = "Read/Write";

    /**
     * Default display String for {@link #READ READ} storage permission.
     */
    public static final String READ_DISPLAY_NAME = "Read Only";

    /**
     * Default display String for {@link #WRITE WRITE} storage permission.
     */
    public static final String WRITE_DISPLAY_NAME = "Write Only";

    /**
     * Default display String for {@link #NONE NONE} storage permission.
     */
    public static final String NONE_DISPLAY_NAME = "None";


    /**
     * The {@link #ALL READ and WRITE} object for storage permission.
     */
    public static final StoragePermission ALL = new StoragePermission(true,
                                                                      true,
                                                                      ALL_NAME);

    /**
     * The {@link #READ READ} object for storage permission.
     */
    public static final StoragePermission READ = new StoragePermission(true,
                                                                       false,
                                                                       READ_NAME);

    /**
     * The {@link #WRITE WRITE} object for storage permission.
     */
    public static final StoragePermission WRITE = new StoragePermission(false,
                                                                        true,
                                                                        WRITE_NAME);

    /**
     * The {@link #NONE NONE} object for storage permission.
     */
    public static final StoragePermission NONE = new StoragePermission(false,
                                                                       false,
                                                                       NONE_NAME);


    /**
     * Gets the StoragePermission for the given string.
     *  The lookup ignores case.
     *  In case of an unknown name, null is returned.
     *
     * @param theName the permission name.
     * @return the permission, or null.
     */
    private static synchronized StoragePermission getPermission(String theName) {

        // Lowercasing makes lookup case-insensitive, because every key in the table is lowercase.
        // A null name stays null and finds no entry, since null is never mapped.
        String key = theName != null ? theName.toLowerCase() : null;

        // The table is filled on the first lookup rather than in a static initializer.
        // ourPermissions is declared after the permission constants.
        if (ourPermissions.size() == 0) {

            initPermissions();
        }
        // Unknown names return null here; parsePermission then applies its non-null postcondition.
        return (StoragePermission)ourPermissions.get(key);
    }

    private static void mapPermission(String theName, StoragePermission theXlation) {

        ourPermissions.put(theName, theXlation);
    }

    private static void initPermissions() {
        // NOTE: using lowercase string constants.
        mapPermission(ALL_NAME, ALL);
        // The short names double as keys because they are already lowercase.
        mapPermission(READ_NAME, READ);
        mapPermission(WRITE_NAME, WRITE);
        mapPermission(NONE_NAME, NONE);

        // Display names are lowercased to match the lowercased lookup key, so "Read Only" or "READ
        // ONLY" both resolve to READ.
        mapPermission(ALL_DISPLAY_NAME.toLowerCase(), ALL);
        mapPermission(READ_DISPLAY_NAME.toLowerCase(), READ);
        mapPermission(WRITE_DISPLAY_NAME.toLowerCase(), WRITE);
        mapPermission(NONE_DISPLAY_NAME.toLowerCase(), NONE);

        // Extra aliases. The order within a pair does not matter for read,write and rd,wr, since
        // both orders are mapped to ALL.
        mapPermission("all", ALL);
        mapPermission("full", ALL);
        mapPermission("read,write", ALL);
        mapPermission("write,read", ALL);
        mapPermission("rd,wr", ALL);
        mapPermission("wr,rd", ALL);
        mapPermission("read", READ);
        mapPermission("rd", READ);
        mapPermission("write", WRITE);
        mapPermission("wr", WRITE);
        mapPermission("deny", NONE);
        // The empty string is accepted and means NONE.
        mapPermission("", NONE);
    }

    // - - Second, define resources. - - - - - - - - - - - - - - - - - - - - -

    private static final HashMap ourResources = new HashMap(23);

    /**
     * Gets a resource from a permission name.
     * @param theName the name of the permission.
     * @return the resource.
     */
    private static synchronized Resource getResource(String theName) {

        // Unlike getPermission, the key is not lowercased. Callers pass myName, which is always
        // one of the four short names.
        String key = theName;

        // Filled on first use, in the same way as the permission table.
        if (ourResources.size() == 0) {

            initResources();
        }

        return (Resource)ourResources.get(key);
    }

    private static void mapResource(String theName, Resource theRes) {

        ourResources.put(theName, theRes);
    }

    /**
     * Keyed by the short names, which are exactly the values that constants hold in myName.
     */
    private static void initResources() {

        // NOTE: using the names (above, lowercase) to build the key.
        mapResource(ALL_NAME, Localization.RES_ALL_DISPLAY_NAME);
        mapResource(READ_NAME, Localization.RES_READ_DISPLAY_NAME);
        mapResource(WRITE_NAME, Localization.RES_WRITE_DISPLAY_NAME);
        mapResource(NONE_NAME, Localization.RES_NONE_DISPLAY_NAME);
    }

    /**
     * Gets the storage permission title.
     *
     * @return the localized text.
     */
    public static String getLocalizedTitle() {

        return Localization.RES_STORAGE_PERMISSION_TITLE.getLocalizedText();
    }

    /**
     * Gets the storage permission title.
     *
     * @return the localized text.
     */
    public static String getLocalizedTitle(Locale theLocale) {

        return Localization.RES_STORAGE_PERMISSION_TITLE
                .getLocalizedText(theLocale);
    }

    /**
     * Creates a storage permission based on its string name.
     *  The string name is assumed to be in the right format for one of the
     *  standard permissions.
     *
     * @param theName  The requested permission.
     * @pre theName != null
     * @post result != null
     */
    public static StoragePermission parsePermission(String theName) {

        // A null name is rejected up front. Any non-null name that has no table entry yields null,
        // which the postcondition below then checks.
        Contract.requires(theName != null, "thePermissionName != null");

        StoragePermission result = getPermission(theName);

        Contract.ensures(result != null, "result != null");

        return result;
    }

    /**
     * A synonym for {@link StoragePermission#parsePermission parsePermission}.
     *
     * @param theName a permission name.
     * @return the corresponding permission from the name specified.
     */
    public static StoragePermission valueOf(String theName) {

        // Same behavior and same preconditions as parsePermission.
        return parsePermission(theName);
    }

    // - - Next, implement the state and basic behavior. - - - - - - - - - -

    /**
     * Creates a storage permission with {@link #myRead read} and/or
     * {@link #myWrite write} access and {@link #myName name}.
     *
     * @param theRead whether the kind of permission has read access.
     * @param theWrite whether the kind of permission has write acces.
     * @param theDisplayName the name of the permission used by <code>toString</code>.
     */
    private StoragePermission(boolean theRead, boolean theWrite, String theDisplayName) {

        myRead = theRead;
        myWrite = theWrite;
        // The name given here is the short name, such as "rw". It is returned by getName and
        // toString, and is also the key for the display resource.
        myName = theDisplayName;
    }

    /**
     * Whether the permission has read access.
     *
     * @return true if the permission has read access, false otherwise.
     */
    public final boolean hasRead() {

        return myRead;
    }

    /**
     * Whether the permission has write access.
     *
     * @return true if the permission has write access, false otherwise.
     */
    public final boolean hasWrite() {

        return myWrite;
    }

    /**
     * Gets the name of the permission.
     *
     * @return the name, for example {@link #ALL_NAME}.
     */
    public final String getName() {

        return myName;
    }

    // - - Some particular, and simple, cases on storage permissions - - -

    /**
     * Whether the permission has full read/write access.
     *
     * @return true if the permission has read and write access, false otherwise.
     */
    public final boolean hasAll() {

        // True only for ALL among the four constants.
        return myRead && myWrite;
    }

    /**
     * Whether the permission has no read/write access.
     *
     * @return true if the permission has neither read nor write access, false otherwise.
     */
    public final boolean hasNone() {

        // True only for NONE among the four constants.
        return !myRead && !myWrite;
    }

    // - - Presentation methods etc. - - - - - - - - - - - - - - - - - - - -

    private Resource getResource() {

        // Looks up the localized display resource by this permission's short name.
        return getResource(myName);
    }

    /**
     * Gets the localized text for this permission.
     *
     * @return the permission.
     */
    public final String getLocalizedText() {

        return getLocalizedText(Locale.getDefault());
    }

    /**
     * Gets the localized text for this permission.
     *
     * @param theLocale a valid Locale
     * @return the permission.
     */
    public final String getLocalizedText(Locale theLocale) {

        String result = null;

        // Null when myName has no resource entry. In that case the code below falls back to the
        // raw name.
        Resource res = getResource();

        if (res != null) {

            // Try by locale first.
            result = res.getLocalizedText(theLocale);

            // Ok, try with simple default.
            if (result == null) {

                // The locale-specific text was null, so try the resource's default text.
                result = res.getLocalizedText();
            }

            // Ok, just get the literal.
            if (result == null) {

                // If neither localized text is found, use the resource's literal text.
                result = res.getLiteralText();
            }
        } else {

            // No resource, just default to name.
            result = myName;
        }

        return result;
    }

    /**
     * Shared by all callers and filled lazily by initPermissions on the first lookup.
     */
    private static final HashMap ourPermissions = new HashMap();

    private final boolean myRead;
    private final boolean myWrite;
    private final String myName;

    /**
     * Whether an object equals this one.
     *
     * @param theOther an object.
     * @return true only if the other is the same permission as this.
     */
    public boolean equals(Object theOther) {

        boolean result = false;

        if (theOther instanceof StoragePermission) {

            StoragePermission other = (StoragePermission) theOther;

            // Equality depends only on the read and write flags, not on the name.
            result = (myRead == other.myRead) && (myWrite == other.myWrite);
        }

        return result;
    }

    /**
     * The hash code of this permission.
     *
     * @return the hash code.
     */
    public int hashCode() {

        // Consistent with equals, because each of the four read/write combinations is created with
        // exactly one name.
        return myName.hashCode();
    }


    /**
     * Gets the storage permission's string value.
     *  The string value is simply the name, see {@link #getName()}.
     *
     * @return the name of the permission.
     */
    public String toString() {

        // Returns the short code, such as "rw", not the localized display text; use
        // getLocalizedText for that.
        return getName();
    }

}
