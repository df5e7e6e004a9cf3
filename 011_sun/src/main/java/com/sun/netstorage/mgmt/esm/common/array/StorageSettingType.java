/*
 * Defines a fixed set of storage setting qualifiers. Each is named by a localizable resource and
 * registered in a static map keyed by its lower-cased literal name. getInstance looks a qualifier
 * up without regard to case and returns null for a null or unknown name. Equality, hashing and
 * toString all use the literal name, so two instances with the same name count as equal.
 */
package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Localizable;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

/**
 * Qualifiers for a storage element
 *
 */
public class StorageSettingType
    implements Serializable, Localizable, Localization {

    /**
     * This registry must be declared before the constants below. Their static initializers call
     * internInstance, and static fields are initialized in textual order, so a later declaration
     * would still be null when they run.
     */
    private static final HashMap ourInstances = new HashMap(23);
    private static final String SCCS_ID = "@(#)StorageSettingType.java 1.2   04/02/10 SMI";
    static final long serialVersionUID = 5342546807271345991L;

    public static StorageSettingType getInstance(String name) {
        StorageSettingType result = null;
        if (name != null) {
            // Lower-casing here matches internInstance, so "REFERENCE" and "reference" return the
            // same constant.
            String key = name.toLowerCase();
            result = (StorageSettingType) ourInstances.get(key);
        }
        return result;
    }

    private static void internInstance(StorageSettingType setting) {
        String key = setting.getName().toLowerCase();
        // A later qualifier whose lower-cased name matches an earlier one would replace that entry
        // in the registry.
        ourInstances.put(key, setting);
    }

    public static final String GENERIC_NAME = "Generic";

    public static final StorageSettingType GENERIC =
	    new StorageSettingType(RES_GENERIC_NAME);

    public static final String SETTING_NAME = "Setting";

    public static final StorageSettingType SETTING =
	    new StorageSettingType(RES_SETTING_NAME);

    public static final String PROFILE_NAME = "Profile";

    public static final StorageSettingType PROFILE =
	    new StorageSettingType(RES_PROFILE_NAME);

    public static final String REFERENCE_NAME = "Reference";

    public static final StorageSettingType REFERENCE =
	    new StorageSettingType(RES_REFERENCE_NAME);

    /**
     * Implementation:
     *
     * @param name human-readable name of setting
     */
    private StorageSettingType(Resource name) {
	myName = name;
	// Each instance registers itself during construction. The constructor is private, so the
	// registry holds only the constants created in this class.
	internInstance(this);
    }
    private final Resource myName;


    /**
     * Overridden:
     */
    public final String getName() {
	return myName.getLiteralText();
    }

    /**
     * Overridden:
     */
    public final String getLocalizedText() {
	return getLocalizedText(Locale.getDefault());
    }

    /**
     * Overridden:
     */
    public final String getLocalizedText(Locale theLocale) {
	String text = null;
	if (theLocale == null) {
	    // A null locale falls back to the JVM default locale instead of failing.
	    theLocale = Locale.getDefault();
	}
	text = myName.getLocalizedText(theLocale);
	if (text == null) {
	    // When the resource has no text for the locale, the literal name is used, so this never
	    // returns null unless the literal text is null.
	    text = myName.getLiteralText();
	}
	return text;
    }


    /**
     * Implementation:
     *
     * @param args -- Object to be tested for equivalence.
     * @return true if <param>args</param> are equivalent.
     */
    public boolean equals(Object args) {
	boolean result = false;
	if (args instanceof StorageSettingType) {
	    StorageSettingType that;

	    that = (StorageSettingType) args;
	    if (this.getName().equals(that.getName())) {
		result = true;
	    }
	}
	return result;
    }

    /**
     * Implementation:
     */
    public int hashCode() {
	// Hashes the same name that equals compares, which keeps the two consistent.
	return this.getName().hashCode();
    }

    /**
     * Overridden:
     */
    public final String toString() {
	return this.getName();
    }

}
