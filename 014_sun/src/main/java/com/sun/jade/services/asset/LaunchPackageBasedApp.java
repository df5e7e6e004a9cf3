package com.sun.jade.services.asset;

/**
 * An X11 support application that is installed as a package: it names its package,
 * from which LaunchPackageBasedImpl finds where the application is installed.
 */
public abstract class LaunchPackageBasedApp extends LaunchableX11App {

    /**
     * The name of the application's package.
     */
    public abstract String getProductPackage();
}
