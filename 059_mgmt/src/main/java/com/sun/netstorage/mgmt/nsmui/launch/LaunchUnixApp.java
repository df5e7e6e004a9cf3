/*
 * Contract for starting a locally installed Unix program on a given X display; LaunchImpl
 * implements it by checking the package and script before running it.
 */
package com.sun.netstorage.mgmt.nsmui.launch;

/**
 * Interface for specific LaunchUnixApp implementations to implement
 */
public interface LaunchUnixApp {

    public String getProductScript();

    public String getProductPackage();

    public boolean isPackageInstalled();

    public String getPackageInfo(String intersted);

    public int launchProgram(String displayValue, long time);
}
