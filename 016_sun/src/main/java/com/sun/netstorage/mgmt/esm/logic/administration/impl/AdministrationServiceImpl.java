/*
 * Keeps the site's contact details in a properties file and exports itself over RMI as soon as it
 * is built, bound under the api package's name. Reads and writes are synchronized on the instance,
 * so setContactInformation's read, merge and write sequence is not interleaved with another call
 * on the same object. The NetConnect getter returns a new default settings object, and the setter
 * always throws.
 */
package com.sun.netstorage.mgmt.esm.logic.administration.impl;

import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectNotInstalledException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectSettings;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * The site's contact information, kept in ContactInformation.properties of the configuration
 * folder (esm.config). No NetConnect agent is installed beside the services: its settings are
 * read as inactive and cannot be set. Bound under its api package.
 */
public class AdministrationServiceImpl implements AdministrationService {

    /**
     * The path is resolved once, when the object is created. Changing esm.config afterwards has no
     * effect on this instance.
     */
    private final File contactFile =
        new File(System.getProperty("esm.config", "."), "ContactInformation.properties");

    public AdministrationServiceImpl(Properties props) throws RemoteException {
        try {
            // rebind replaces any earlier binding under the same name. A failure to export or bind
            // is rethrown as RemoteException with the original cause.
            RMIRegistryFacility.Singleton.get().rebind(
                AdministrationService.class.getPackage().getName(), Exporter.exportObject(this));
        } catch (Exception e) {
            throw new RemoteException("cannot bind the administration service", e);
        }
    }

    public synchronized ContactInformation getContactInformation() throws AdministrationException {
        Properties p = new Properties();
        // A missing file is not an error: every field then comes back null.
        if (contactFile.exists()) {
            try {
                FileInputStream in = new FileInputStream(contactFile);
                try {
                    p.load(in);
                } finally {
                    // The stream is closed even when load throws, and the IOException still
                    // becomes an AdministrationException.
                    in.close();
                }
            } catch (IOException e) {
                throw new AdministrationException(e);
            }
        }
        ContactInformation ci = new ContactInformation();
        // A key absent from the file leaves its field null.
        ci.setCustomer(p.getProperty("customer"));
        ci.setContract(p.getProperty("contract"));
        ci.setContact(p.getProperty("contact"));
        ci.setPhone(p.getProperty("phone"));
        ci.setEmail(p.getProperty("email"));
        ci.setAdminEmail(p.getProperty("adminEmail"));
        ci.setSiteName(p.getProperty("siteName"));
        ci.setSiteAddress(p.getProperty("siteAddress"));
        ci.setCity(p.getProperty("city"));
        ci.setState(p.getProperty("state"));
        ci.setZip(p.getProperty("zip"));
        ci.setCountry(p.getProperty("country"));
        return ci;
    }

    /** Stores the values that are set; a value left null keeps the stored one. */
    public synchronized void setContactInformation(ContactInformation ci)
        throws AdministrationException {
        // The stored values are read first so that fields left null can be merged. Example: stored
        // phone "1", and the call gives phone null and email "x". The file then holds phone "1"
        // and email "x".
        ContactInformation old = getContactInformation();
        // The file is rebuilt from a fresh Properties object, so only these twelve keys are kept;
        // any other key in the file is dropped.
        Properties p = new Properties();
        put(p, "customer", ci.getCustomer(), old.getCustomer());
        put(p, "contract", ci.getContract(), old.getContract());
        put(p, "contact", ci.getContact(), old.getContact());
        put(p, "phone", ci.getPhone(), old.getPhone());
        put(p, "email", ci.getEmail(), old.getEmail());
        put(p, "adminEmail", ci.getAdminEmail(), old.getAdminEmail());
        put(p, "siteName", ci.getSiteName(), old.getSiteName());
        put(p, "siteAddress", ci.getSiteAddress(), old.getSiteAddress());
        put(p, "city", ci.getCity(), old.getCity());
        put(p, "state", ci.getState(), old.getState());
        put(p, "zip", ci.getZip(), old.getZip());
        put(p, "country", ci.getCountry(), old.getCountry());
        try {
            // Opening the stream truncates the file before the new contents are stored.
            FileOutputStream out = new FileOutputStream(contactFile);
            try {
                p.store(out, "site contact information");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new AdministrationException(e);
        }
    }

    private static void put(Properties p, String key, String value, String old) {
        // The new value wins, otherwise the old one is kept. When both are null the key is left
        // out, since Properties cannot hold a null value.
        if (value != null) {
            p.setProperty(key, value);
        } else if (old != null) {
            p.setProperty(key, old);
        }
    }

    public NetConnectSettings getNetConnectSettings() {
        return new NetConnectSettings();
    }

    public void setNetConnectSettings(NetConnectSettings ncs)
        throws NetConnectNotInstalledException {
        // Always throws, with an IllegalStateException as the cause.
        throw new NetConnectNotInstalledException(
            new IllegalStateException("no NetConnect agent is installed"));
    }
}
