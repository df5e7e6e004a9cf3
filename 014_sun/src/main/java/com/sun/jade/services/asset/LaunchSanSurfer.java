/*
 * Launcher for one product that returns its own resource keys and the shared bundle name for the
 * inherited launch code. main runs it against a display given on the command line and prints the
 * status code it gets back.
 */
package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;

public final class LaunchSanSurfer extends LaunchPackageBasedImpl {

	public static final String PACKAGE = "san_package";
	public static final String APPLICATION = "san_application";
	public static final String BASEDIR = "san_base_dir_key";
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
		return "sansurfer";
	}

	public static void main(String args[]) throws AssetException {
		LaunchSanSurfer qlm = new LaunchSanSurfer();

		// With no arguments ":0.0" is used, and with one argument the missing second element is
		// caught, so debug is not changed.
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
