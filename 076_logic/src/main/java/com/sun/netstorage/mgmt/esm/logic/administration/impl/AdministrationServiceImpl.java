package com.sun.netstorage.mgmt.esm.logic.administration.impl;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectNotInstalledException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectSettings;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * The administration service that the web UI's site and notification pages ask: the site's
 * contact information, kept in the root folder's persistence/contact.ser, and the remote support
 * (NetConnect) settings, which are inactive: no NetConnect is installed here, so setting them is
 * refused. Started by the installer of bin/container and bound under its api package.
 */
public class AdministrationServiceImpl implements AdministrationService {

    private final File file = new File(System.getProperty("ESM_VAR", "."), "persistence/contact.ser");

    public AdministrationServiceImpl(Properties properties) throws RemoteException {
        try {
            RMIRegistryFacility.Singleton.get().rebind(
                AdministrationService.class.getPackage().getName(), Exporter.exportObject(this));
        } catch (Exception exception) {
            Report.error.log(exception, "Failure exporting administration service.");
        }
    }

    public synchronized ContactInformation getContactInformation() throws AdministrationException {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return (ContactInformation) in.readObject();
            } finally {
                in.close();
            }
        } catch (FileNotFoundException none) {
            return new ContactInformation();
        } catch (Exception e) {
            throw new AdministrationException(e);
        }
    }

    public synchronized void setContactInformation(ContactInformation ci) throws AdministrationException {
        try {
            file.getParentFile().mkdirs();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(ci);
            out.close();
        } catch (IOException e) {
            throw new AdministrationException(e);
        }
    }

    public NetConnectSettings getNetConnectSettings() {
        NetConnectSettings settings = new NetConnectSettings();
        settings.setIsActive("N");
        return settings;
    }

    public void setNetConnectSettings(NetConnectSettings ncs) throws NetConnectNotInstalledException {
        throw new NetConnectNotInstalledException(new IllegalStateException("NetConnect is not installed"));
    }
}
