/*
 * Keeps string and byte-array preferences in one Properties table. The table is loaded from a file
 * once, at construction, and written back whole after every put or remove. Byte arrays are stored
 * as Base64 text, so both kinds share one key space and one file. Every public method is
 * synchronized on the instance, so no call sees the table while another call is changing or
 * storing it.
 */
package com.sun.netstorage.mgmt.esm.logic.preference.impl;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceException;
import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceService;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * The preference service that the web UI's user preferences (061 UserPreferences) read and
 * write: values by key, kept in the root folder's persistence/preferences.properties (byte
 * values in Base64); started by the installer of bin/container and bound under its api package.
 */
public class PreferenceServiceImpl implements PreferenceService {

    /**
     * Resolved against the ESM_VAR system property, or against the working directory when that
     * property is unset; the path stays fixed for the life of the instance.
     */
    private final File file = new File(System.getProperty("ESM_VAR", "."),
        "persistence/preferences.properties");
    private final Properties values = new Properties();

    /**
     * A failure while loading, exporting or binding is logged, not thrown, so the object is still
     * built: it may start empty or be unreachable over RMI.
     */
    public PreferenceServiceImpl(Properties properties) throws RemoteException {
        try {
            // A missing file means an empty store; the file is first created by a put or remove.
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                try {
                    values.load(in);
                } finally {
                    in.close();
                }
            }
            // Bound under the name of PreferenceService's package, replacing any earlier binding
            // of that name.
            RMIRegistryFacility.Singleton.get().rebind(
                PreferenceService.class.getPackage().getName(), Exporter.exportObject(this));
        } catch (Exception exception) {
            Report.error.log(exception, "Failure exporting preference service.");
        }
    }

    public synchronized String get(String key) {
        return values.getProperty(key);
    }

    public synchronized byte[] getByteArray(String key) {
        String value = values.getProperty(key);
        // Values stored by the string put are decoded as well; text that is not valid Base64 makes
        // the decoder throw IllegalArgumentException.
        return value == null ? null : Base64.getDecoder().decode(value);
    }

    public synchronized String[] getKeys(String prefix) {
        List keys = new ArrayList();
        for (Iterator i = values.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            // A null prefix returns every key, and so does an empty prefix, since every string
            // starts with "". The order follows the hash table, not the order of insertion.
            if (prefix == null || key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return (String[]) keys.toArray(new String[keys.size()]);
    }

    /**
     * The change is made in memory before store runs. If writing fails, the PreferenceException is
     * thrown, yet the new value stays readable from this instance.
     */
    public synchronized void put(String key, String value) throws PreferenceException {
        values.setProperty(key, value);
        store();
    }

    public synchronized void put(String key, byte[] value) throws PreferenceException {
        values.setProperty(key, Base64.getEncoder().encodeToString(value));
        store();
    }

    public synchronized void remove(String key) throws PreferenceException {
        values.remove(key);
        store();
    }

    private void store() throws PreferenceException {
        try {
            // Creates the persistence folder on the first write; each store rewrites the whole
            // table and replaces the file.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                values.store(out, "preferences");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new PreferenceException(e);
        }
    }
}
