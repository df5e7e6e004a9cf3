/*
 * Default hooks for package-based launchers: isPackage is fixed to true, no script parameters are
 * passed, and the script path is the getBaseDir value with the localized getApplication entry
 * appended.
 */
package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;

public abstract class LaunchableX11AppImpl extends LaunchableX11App {

	public final boolean isPackage() {
		return true;
	}

	public String getBundle() {
		return "";
	}

	public  String getBaseDir() {
		return "";
	}

	public  String getApplication() {
		return "";
	}

	public String getProductScript() throws AssetException {
		String basedirKey = getBaseDir();
		String bdir = basedirKey;
		String executable = com.sun.jade.services.asset.Localization.
			getString(getBundle(), getApplication());
		String exec = bdir + executable;

		return exec;
	}

	public String[] getProductScriptParameters() {
		return new String[0];
	}
}
