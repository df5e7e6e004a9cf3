/*
 * Looks up localized CLI text and man pages, trying a platform bundle named by a repository
 * property first and a built-in bundle second. getString falls back to the key itself and fills in
 * parameters only when a text was found. getManPage builds a dotted key from command and operand
 * and falls back to an empty string.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Represents a ResourceLocator.
 *
 */
public class ResourceLocator  {

	public static String getString(String key, String[] params,
		 Locale locale) {

		ResourceBundle rb = null;
		// Starts as the key, so a lookup that fails in both bundles returns the key unchanged.
		String localizedString = key;
		boolean localized = false;

		String platformBundlePath
			= (String)Repository.getRepository().
				getProperty("CLI-Resource-Bundle");
		if (platformBundlePath != null) {
			// Any failure here, whether the bundle or the key is missing, drops through to the
			// built-in bundle.
			try {
				rb = ResourceBundle.getBundle(
					platformBundlePath, locale);
				localizedString = rb.getString(key);
				localized = true;
			} catch (Exception e) {
				Trace.verbose(
				   ResourceLocator.class,
				   "getString",
				   "Key not found in platform specific bundle");
			}
		}

		if (!localized) {
			try {
				rb = ResourceBundle.getBundle(
					"com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
					locale);
				localizedString = rb.getString(key);
				localized = true;
			} catch (Exception e) {
				Trace.error(
				   ResourceLocator.class,
				   "getString",
				   "Localization of the resource:"  +
				   key +
				   " failed. Key was not found in the " +
				   "resource files.");
			}
		}
		if ( localized ) {
			// Parameters are applied with MessageFormat, so a text "Found {0} profiles" with
			// params ["3"] gives "Found 3 profiles"; a key that was never localized is returned
			// without formatting.
			if(params != null) {
				MessageFormat messageFormat
					= new MessageFormat(localizedString);
				localizedString = messageFormat.format(params);
			}
		}
		return localizedString;
	}

	public static String getString(String key, Locale locale) {
		return getString(key, null, locale);
	}

	public static String getManPage(String command,
		 String operand, Locale locale) {

		String localizedManPage = "";
		boolean localized = false;
		ResourceBundle rb = null;
		String key = "man.page";
		// For example, command "create" with operand "volume" gives man.page.create.volume; an
		// operand given without a command is ignored, leaving man.page.
		if (command != null) {
		    key = key + "." + command;
		    if (operand != null) {
			key = key + "." + operand;
		    }
		}

		String platformManPagePath =
			(String)Repository.getRepository().
				getProperty("CLI-Man-Page");

		if (platformManPagePath != null) {
			try {
				rb = ResourceBundle.getBundle(
					platformManPagePath, locale);
				localizedManPage = rb.getString(key);
				localized = true;
			} catch (Exception e) {
				Trace.verbose(
				   ResourceLocator.class,
				   "getManPage",
				   "Man page not found in platform specific bundle");
			}
		}

		// Unlike getString, a miss here yields an empty string and is logged as a warning rather
		// than an error.
		if (!localized) {
			try {
				rb = ResourceBundle.getBundle(
					"com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIManPage",
					locale);
				localizedManPage = rb.getString(key);
				localized = true;
			} catch (Exception e) {
				Trace.warn(
				   ResourceLocator.class,
				   "getManPage",
				   "Localization of the resource:"  +
				   key +
				   " failed. Key was not found in the " +
				   "resource files.");
			}
		}
		return localizedManPage;
	}

	public static String getManPage(String command, Locale locale) {
		return getManPage(command, null, locale);
	}

}
