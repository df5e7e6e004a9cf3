/*
 * A handle that points at another storage setting, built from a single string that serves both as
 * the parsed id and as the name. getInstance resolves the handle through StorageSettingFactory.
 * Every setting attribute on the handle itself throws UnsupportedOperationException, so callers
 * must resolve the handle before querying it.
 */
package com.sun.netstorage.mgmt.esm.common.array;

import java.util.Locale;
import java.util.Properties;

public final class StorageSettingRef
	extends AbstractStorageSetting
	implements StorageSetting {

	private static final String SCCS_ID = "@(#)StorageSettingRef.java 1.1   03/10/24 SMI";

	/**
	 * Implementation:
	 * @param theId -- where is this handle pointing
	 */
	public StorageSettingRef(String theId) {
		// Both getInstance lookups can succeed because the same string is parsed into the id and
		// also kept as the name.
		super(StorageSettingId.parse(theId),
			StorageSettingType.REFERENCE,
			theId,
			Localization.RES_REFERENCE_NAME);
	}

	/**
	 * Overridden:
	 */
	public final StorageSetting getInstance() {
		StorageSetting instance = StorageSettingFactory.get(getId());
		if (instance == null) {
			// When the id lookup finds nothing, this tries the name; the result is null when
			// neither lookup finds a setting.
			instance = StorageSettingFactory.get(getName());
		}
		return instance;
	}

	/**
	 * Overridden:
	 */
	public Properties getProperties(Locale theLocale) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Overridden:
	 */
	public boolean isNoSinglePointOfFailure() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Overridden:
	 */
	public int getDataRedundancy() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Overridden:
	 */
	public int getPackageRedundancy() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Overridden:
	 */
	public int getDeltaReservation() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Overridden:
	 */
	public boolean isCompatible(StorageSetting theSetting) {
		throw new UnsupportedOperationException();
	}

}
