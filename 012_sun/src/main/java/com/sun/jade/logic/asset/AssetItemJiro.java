/*
 * Holds an item name, a LocalizedMessage for its display name and a value. getLocalizedName uses
 * the message's default rendering when the locale is null, and the given locale otherwise; the
 * name and value are returned as stored.
 */
package com.sun.jade.logic.asset;

import com.sun.jade.util.locale.LocalizedMessage;

import java.util.Locale;

/**
 * An AssetItemJiro consists of a name, localized name, and an Object.
 */

public class AssetItemJiro
		implements AssetItem {


	String name;
	LocalizedMessage localizedName;
	Object value;

	public AssetItemJiro(String name, LocalizedMessage localizedName,
		Object value) {
		this.name = name;
		this.localizedName = localizedName;
		this.value = value;
	}

	public String getName() {
		return(name);
	}

	public String getLocalizedName(Locale locale) {
		if (locale == null) {
			return(localizedName.getLocalizedMessage());
		}
		else {
			return(localizedName.getLocalizedMessage(locale));
		}
	}

	public Object getValue() {
		return(value);
	}

}
