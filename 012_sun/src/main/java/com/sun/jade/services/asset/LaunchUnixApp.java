package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;

/**
 * Contract for launching an external application on an X display. Names and delays identify each
 * application, and the int codes are the possible results of launchProgram.
 */
public interface LaunchUnixApp {

	public static final String SAN_SURFER = "sansurfer";
	public static final int SAN_SURFER_DELAY = 2;
	public static final String SAN_BOX_MGR = "sanboxmanager";
	public static final int SAN_BOX_MGR_DELAY = 2;
	public static final String EFCM = "efcm";
	public static final int EFCM_DELAY = 2;
	/**
	 * Zero means success and every failure code is negative, so callers can test for a result
	 * below zero.
	 */
	public static final int APP_LAUNCHED = 0;
	public static final int PACKAGE_NOT_INSTALLED = -1;
	public static final int EXECUTABLE_NOT_FOUND = -2;
	public static final int PROBLEM_WITH_XHOST = -3;
	public static final int PROBLEM_LAUNCHING_APP = -4;
	public static final int APP_UNKNOWN = -5;
	public static final int DISPLAY_VALUE_IS_NULL = -6;

	/**
	 * Gets the name of the Launch Application.
	 *
	 * @return The name of the Launch Application.  Returns <code>null</code>
	 *	if the Application name cannot be obtained.
	 */
	public String getName();

	/**
	 * Gets the Script to execute in order to launch the application.
	 *
	 * @return The script to execute in order to launch the application.
	 *	Returns <code>null</code> if the script name cannot be obtained.
	 */
	public String getProductScript();

	/**
	 * Gets the package corresponding to the application.
	 *
	 * @return The package of the application.  Returns <code>null</code>
	 *	if the package information cannot be obtained.
	 */
	public String getProductPackage();

	/**
	 * Determines if the package corresponding to this launch
	 * implementation is installed or not.
	 *
	 * @return <code>true</code> or <code>false</code>
	 */
	public boolean isPackageInstalled();

	/**
	 * Gets the data corresponding to the requested key from the data
	 * file installed by the package.
	 *
	 * @param key  Key whose corresponding data is needed.
	 *
	 * @return value Data corresponding to key
	 */
	public String getPackageInfo(String key);

	/**
	 * Launches the application.
	 *
	 * @return one of the status codes defined in this interface
	 */
	public int launchProgram(String display, long time_to_respond)
		throws com.sun.netstorage.mgmt.esm
		.logic.asset.api.AssetException;
}
