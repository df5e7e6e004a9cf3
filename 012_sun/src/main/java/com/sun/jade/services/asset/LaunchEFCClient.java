package com.sun.jade.services.asset;

import java.util.Locale;

/**
 * Launches the EFC client.
 *
 */
public final class LaunchEFCClient extends LaunchImpl {
    /**
     * ResourceBundle key for application title.
     */
    public static final String MC_TITLE="efcm_title";
    
    /**
     * Not referenced within this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.launch.Localization";

    private final String application;
    private final String ipAddress;

    
    public LaunchEFCClient(String application, String ipAddress) {
        this.application = application;
        this.ipAddress = ipAddress;
    }


    /**
     * Always reports the package as installed, so launchProgram skips the pkginfo check and checks
     * only that the script file exists.
     */
    public boolean isPackageInstalled() {
        return true;
    }
    
    public String getProductScript() {
    	return this.application;
    }
    
    public String [] getProductScriptParameters() {
    	String params[] = new String[2];
    	// The flag has no surrounding spaces because each array element is passed to exec as a
    	// separate argument.
    	params[0] = "-p";
    	params[1] = this.ipAddress;
    	return params;
    }
    
    public String getProductPackage() {
		return "";    		
    }
    
    public String getProductVersion(Object args[], Locale l) {
		return "";    		
    }
    
    public String getPackageInfo(String token) {
		return "";    		
    }    

    public String getName() {
    	return "efcm";
    }

}
