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
		// Both parameters are ignored: the bundle name and the default locale are fixed, and each
		// construction replaces the shared static bundle.
		bundle = ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.cli.handlers.resources.Resources",
							Locale.getDefault());
	}
}
