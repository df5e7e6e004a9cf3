package com.sun.jade.apps.discovery;

import com.sun.jade.logic.mf.BaseService;
import com.sun.jade.logic.mf.MF;

import java.util.Properties;

///////////////////////////////////////////////////////////////////////////////
///
//
// Storade Installer Service
///
///////////////////////////////////////////////////////////////////////////////
public interface InstallerService extends BaseService {

    /**
     * Tag for this service kind, shared by the implementation and the client.
     */
    public static final String TAG = "Installer";

    ///////////////////////////////////////////////////////////////////////////////
    //
    // BaseService Methods
    // 
    ///////////////////////////////////////////////////////////////////////////////
    /** 
     * Returns the domain of the installer service.
     */
    public String getDomain();
    /** 
     * Shutsdown the server.
     */
    public void shutdown();


    ///////////////////////////////////////////////////////////////////////////////
    //
    // InstallerService Methods
    // 
    ///////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the systems installed currently in this domain.
     */
    public MF[] getInstalledSystems();

    /**
     * Returns the local services installed on this domain.
     */
    public Object[] getInstalledServices();

    /**
     * Installs a single system according to the system properties that
     * is passed in the Properties argument.
     */
    public MF installDevice(Properties prop) throws InstallerException;

    /**
     * Adds the device to the installer service.
     */
    public void addDevice(MF system) throws InstallerException;

    /**
     * Updates a device in the installer service.
     */
    public void updateDevice(MF system) throws InstallerException;

    /**
     * Adds a local service.
     */
    public void addService(Object service) throws InstallerException;

    /**
     * Removes the device from the installer service.
     */
    public void removeDevice(MF system) throws InstallerException;

    /**
     * Shutsdown the device.
     */
    public void shutdownDevice(MF system) throws InstallerException;

    /**
     * Removes a local service.
     */
    public void removeService(Object service) throws InstallerException;

    /**
     * Adds a listener to the installer service.
     */
    public void addInstallListener(InstallListener listener);

    /**
     * Removes a listener from the installer service.
     */
    public void removeInstallListener(InstallListener listener) throws IllegalArgumentException;
}
