/*
 * Installer contract built on BaseService. It reports its domain, lists installed devices as MF
 * handles and installed services, installs, adds, updates and removes them, and registers
 * listeners for install events. Device and service changes report failure through
 * InstallerException.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.logic.mf.BaseService;
import com.sun.jade.logic.mf.MF;

import java.util.Properties;

public interface InstallerService extends BaseService {

    public static final String TAG = "Installer";

    public String getDomain();

    public void shutdown();

    public MF[] getInstalledSystems();

    public Object[] getInstalledServices();

    public MF installDevice(Properties props) throws InstallerException;

    public void addDevice(MF mf) throws InstallerException;

    public void updateDevice(MF mf) throws InstallerException;

    public void addService(Object obj) throws InstallerException ;

    public void removeDevice(MF mf) throws InstallerException;

    public void removeService(Object obj) throws InstallerException;

    public void addInstallListener(InstallListener il);

    public void removeInstallListener(InstallListener il)  throws IllegalArgumentException;

}
