/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. What the console knows of a registered
 * application: its name, directory and descriptor.
 */
package com.sun.management.services.registration;

public class RegistrationInfo {

    private final String appName;
    private final String appDir;
    private final ManagementApp app;

    public RegistrationInfo(String appName, String appDir, ManagementApp app) {
        this.appName = appName;
        this.appDir = appDir;
        this.app = app;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDir() {
        return appDir;
    }

    public ManagementApp getManagementApp() {
        return app;
    }
}
