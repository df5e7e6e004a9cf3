package com.sun.jade.services.asset;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * A Localization handler.
 *
 * @hidden		
 */
public final class Localization {
	
	
	private Localization() {
	}

	/**
	 * Get a String from a resource bundle.
	 * @param base the resource bundle name.
	 * @param key the key of the string to retrieve.
	 * @return String
	 */
	public static final String getString(String base, String key) {
		return getString(base, key, (Object[])null);
	}

	/**
	 * Get a String from a resource bundle.
	 * @param base the resource bundle name.
	 * @param key the key of the string to retrieve.
	 * @param arg0 an argument to plug into the string.
	 * @return String
	 */
	public static final String getString(String base, String key, Object arg0) {
		return getString(base, key, (arg0 != null ? new Object[]{ arg0 } : (Object[])null));
	}

	/**
	 * Get a String from a resource bundle.
	 * @param base the resource bundle name.
	 * @param key the key of the string to retrieve.
	 * @param args arguments to plug into the string.
	 * @return String
	 */
	public static final String getString(String base, String key, Object[] args) {
		// Any failure, such as a missing bundle, a missing key or a bad format pattern, returns
		// the key itself, so callers never get null or an exception from this method.
		try {
			// Get the bundle corresponding to the base name.
			ResourceBundle bundle = ResourceBundle.getBundle(base);

			// Get the string.
			String result = bundle.getString(key);

			// Apply the message format if necessary.
			if ((args != null) && (args.length != 0))
				result = MessageFormat.format(result, args);

			return result;
		} catch (ThreadDeath death) {
			// ThreadDeath is rethrown so that stopping a thread still works despite the catch-all
			// below.
			throw death;
		} catch (Throwable trouble) {
			return key;
		}
	}
}
