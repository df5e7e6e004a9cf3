package com.sun.netstorage.array.mgmt.sp.licensing;

import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;

import java.util.Vector;

/**
 * This class handles storage of license keys.
 */
public class KeyStore {
	/**
	 * Vector interface of a list of Key objects.
	 */
	private static Vector keys = new Vector();
	/**
	 * The key used for storing the licenses collectively in the persistent store.
	 */
	private final static String LICENSES_KEY = "licenses";
	
	static {
		StorEdge_PersistentStorage store = 
					StorEdge_PersistentStorage.getInstance();
		String licenses = store.getPersistentString(LICENSES_KEY);
		if (licenses != null) {
			String[] lic = licenses.split(",");
			for(int i = 0; i < lic.length; i++) {
				Key k = KeyGenerator.makeKeyFromLicense(lic[i]);
				if (k != null) {
					keys.add(k);
				}
			}
		}
	}

	/**
	 * Saves the current set of Key objects to the persistent store.
	 */
    private static void save() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(((Key)(keys.elementAt(i))).toString());
        }
		StorEdge_PersistentStorage store = 
					StorEdge_PersistentStorage.getInstance();
		store.setPersistentString(LICENSES_KEY, sb.toString(), true);
    }

	/**
	 * Adds a Key object to the in memory database.  It does nothing 
	 * (and returns false) if the license key is invalid or already exists 
	 * in the in-memory database with a non-zero licenseId.
	 * @param license the license key to add
	 * @return true if the license was added, false otherwise.
	 */
	public static boolean add(String license) {
		Key k = KeyGenerator.makeKeyFromLicense(license);
		if (k == null) {
			return false;
		}
		for (int i = 0; i < keys.size(); i++) {
			Key e = (Key) keys.elementAt(i);
			if (e.getLicenseKey().equals(license) &&
			    e.getLicenseId() != 0) {
					return false;
				}
		}
		keys.add(k);
		save();
		return true;
	}
	/**
	 * This method removes the Key object with the licenseKey matching the 
	 * string passed in as <code>license</code>.
	 * @param license the license string to remove
	 * @return true if license was found and removed (false otherwise)
	 */
	public static boolean remove(String license) {
		Key k = KeyGenerator.makeKeyFromLicense(license);
		if (k == null) {
			return false;
		}
		for (int i = 0; i < keys.size(); i++) {
			Key e = (Key) keys.elementAt(i);
			if (e.getLicenseKey().equals(license)) {
				keys.remove(i);
				save();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns a set of license keys for this array system.
	 * @return array of Key objects initialized from the persistent store
	 */
	public static Key[] getKeys() {
		Key[] ks = new Key[keys.size()];
		keys.copyInto(ks);
		return ks;
	}
    /**
     * Return the amount of capacity licensed for a given feature name.
     * @param featureName the feature to get the amount for
     * @return the amount capacity licensed for this key
     */
    public static long getAmountLicensed(String featureName) {
		long total = 0;
		Key[] k = KeyStore.getKeys();
		boolean unlimited = false;
		for (int i = 0; i < k.length; i++) {
			if (k[i].getFeatureName().equals(featureName)) {
				if (k[i].getAmount() == Long.MAX_VALUE) {
					total = Long.MAX_VALUE;
					unlimited = true;
				} else {
					if (!unlimited) {
						total += k[i].getAmount();
					}
				}
			}
		} 
		return total;
    }
}
