/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. The console host keeps the registry of its
 * applications; here no application is registered and none can be (no descriptor reader is
 * in this program), so every registration is refused.
 */
package com.sun.management.services.registration;

import java.io.Reader;

public class MgmtAppRegistrationServiceImpl implements MgmtAppRegistrationService {

    public String[] getConsoleRegisteredApps() {
        return new String[0];
    }

    public String[] getAllRegisteredApps() {
        return new String[0];
    }

    public RegistrationInfo getRegistrationInfo(String appname) {
        return null;
    }

    public boolean isAppRegistered(String appname) {
        return false;
    }

    public String getRegisteredAppDir(String appName) throws IllegalArgumentException {
        throw new IllegalArgumentException("application not registered: " + appName);
    }

    public String getPluginName(String appName) throws IllegalArgumentException {
        throw new IllegalArgumentException("application not registered: " + appName);
    }

    public RegistrationInfo registerApp(String applicationDirectory) throws RegistrationException {
        throw new RegistrationException("the console's application registry is not available");
    }

    public RegistrationInfo registerApp(Reader applicationInputXML) throws RegistrationException {
        throw new RegistrationException("the console's application registry is not available");
    }

    public void unregisterApp(String appname) {
    }

    public String getAppURL(String appName) {
        return null;
    }
}
