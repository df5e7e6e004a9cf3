package com.sun.netstorage.mgmt.ui.cli.handlers;

import java.util.Locale;
import java.util.ResourceBundle;

public class BaseHandler {
	
	public static ResourceBundle bundle = null;

	public BaseHandler() {
		this(
			"com.sun.netstorage.mgmt.ui.cli.handlers.resources.Resources",
			Locale.getDefault());
	}
	
	public BaseHandler(String baseName, Locale l) {
		// Loads the named bundle for the given locale, and each
		// construction replaces the shared static bundle.
		bundle = ResourceBundle.getBundle(baseName,
							l);
	}
}
