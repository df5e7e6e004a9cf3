package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;

import java.util.Locale;

public final class LaunchSanSurfer extends LaunchImpl
{

    public static final String CATEGORY_KEY = "san_category_key";
    public static final String MC_TITLE = "san_title";
    public static final String PACKAGE = "san_package";
    public static final String APPLICATION = "san_application";
    public static final String BASEDIR = "san_base_dir_key";
    private static final String BUNDLE = "com.sun.jade.services.asset.Localization";

    // Get the actual base directory of SAN Surfer from the package install
    // base or, failing that, from the package info. If neither can be used,
    // fall back to the default directory. A base directory of "/" is only
    // kept if the application exists under it.
    public String getProductScript()
    {
	String baseDir = getInstallBase(getProductPackage());

	// An install base of "none" or one that is not on disk counts as unknown, so the package info
	// lookup below gets a chance.
	if( baseDir != null && (baseDir.equals("none") || !doesFileExist(baseDir)) )
	{
	    baseDir = null; // reset
	}
        
	if(baseDir == null) // try other methods
	{
	    baseDir = getPackageInfo(Localization.getString(BUNDLE,BASEDIR));
	} 

	// A missing or blank value from the package info falls back to /usr/opt.
	if(baseDir == null || baseDir.trim().length() == 0)
	{
	    baseDir = "/usr/opt";
	}

	// A base of "/" is kept only if the application path exists under it; otherwise /usr/opt is
	// used.
	if(baseDir.equals("/") && !doesFileExist(baseDir+
						 Localization.getString(BUNDLE,APPLICATION)))
	{
	    baseDir = "/usr/opt";
	}

	// The base directory and the bundle's application string are joined with no separator between
	// them.
	return baseDir + Localization.getString(BUNDLE,APPLICATION);
    }

    public String getProductPackage() { return Localization.getString(BUNDLE,PACKAGE); }

    public String getProductVersion(Object[] packages, Locale locale)
    {
        // A fixed string is returned whatever packages or locale are given.
        return "3.3.3.";
    }

	/**
	 * Gets the name of the Launch Application.
	 *
	 * @return The name of the Launch Application.
	 */
	public String getName() {
		return LaunchUnixApp.SAN_SURFER;
	}

	public static void main(String[] args)
		throws com.sun.netstorage.mgmt.esm
		.logic.asset.api.AssetException {
		LaunchSanSurfer surfer = new LaunchSanSurfer();
		// Manual test entry: launches on a fixed X display with a response time of 2 and prints
		// the status code.
		System.out.println("----> return code = "+surfer.launchProgram("launch-host.example:0.0",2));
	}

}
