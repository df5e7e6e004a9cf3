/*
 * Launcher for one product that supplies the bundle name and the resource keys the inherited
 * launch code looks up. main starts it on an X display named on the command line and prints the
 * resulting status code.
 */
package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;

public final class LaunchSanBoxManager extends LaunchPackageBasedImpl {

	public static final String PACKAGE = "san2_package";
	public static final String APPLICATION = "san2_application";
	public static final String BASEDIR = "san2_base_dir_key";
	private static final String BUNDLE = "com.sun.jade.services.asset.Localization";

	public String getBundle() {
		return BUNDLE;
	}

	public String getBaseDir() {
		return BASEDIR;
	}

	public String getApplication() {
		return APPLICATION;
	}

	public String getProductPackage() {
		return com.sun.jade.services.asset.Localization.getString(
				getBundle(),
				PACKAGE
			);
	}

	public String getName() {
		return "sanboxmanager";
	}

	public static void main(String args[]) throws AssetException {
		LaunchSanBoxManager qlm = new LaunchSanBoxManager();

		// The catch blocks absorb missing arguments: with none the display stays ":0.0", and with
		// one the display is taken while the debug flag keeps its inherited value.
		String DISPLAY = ":0.0";
		try {
			DISPLAY = args[0];
			if ("debug".equalsIgnoreCase(args[1])) {
				qlm.setDebug(true);
			}
		} catch (NullPointerException npe) {
		} catch (ArrayIndexOutOfBoundsException ae) {
		}

		int status = qlm.launchProgram(DISPLAY, 4L);
		System.out.println("----> return code = " + status);

	}
}
