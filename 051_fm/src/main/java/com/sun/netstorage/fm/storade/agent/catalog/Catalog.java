/*
 * Resolves device type names to the catalog directories that hold their model documents. Types
 * come from two sources: each entry under the device directory, keyed by its own name, and each
 * .conf properties file under /etc/storade, whose BASE_DIR property gives the directory. typeDirs
 * builds the whole map, deviceTypes returns its keys, and getCatalogDir looks up one type; Model
 * uses getCatalogDir and getCommonDir to find model.xml and its include files.
 */
package com.sun.netstorage.fm.storade.agent.catalog;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class Catalog {
    public static final String CAT_DIR = "/opt/SUNWstade/System/Catalog/";
    public static final String DEV_DIR = "/opt/SUNWstade/System/Catalog/device";
    public static final String STORADE_DIR = "/etc/storade";
    /* This provides a source code level reference for the revision level of
     * the last person to checkin the file.
     */
    static public final String _SOURCE_REVISION = "$Revision: 1.2 $";

    public interface Docs {
        public static final String MODEL = "model.xml";
        public static final String IMPLEMENTATION = "implementation.xml";
    }

    public static String[] deviceTypes() {
        
        // The key set of typeDirs, so it also holds types defined only by .conf files; order
        // follows the HashMap.
        Set types = typeDirs().keySet();
        String[] sv = new String[types.size()];
        return (String[]) types.toArray(sv);
        
    }

    /**
     * Device directory entries are added first and .conf entries second, so a .conf file whose
     * type matches a device entry replaces that entry's path. Progress is printed to standard
     * output.
     */
    public static Map typeDirs() {
        Map types = new HashMap();
        File device = new File(DEV_DIR);
        if (device.exists()) {
            File[] devs = device.listFiles();
            for (int i=0; i < devs.length; i++) {
                types.put(devs[i].getName(), 
                          devs[i].getAbsolutePath());
            }
        }
        // Insert Agent definitions.
        File sa = new File(STORADE_DIR);
        if (sa.exists()) {
            System.out.println("Searching " + sa);
            File[] devs = sa.listFiles();
            System.out.println("Found " + devs.length);
            for (int i=0; i < devs.length; i++) {
                String fname = devs[i].getName();
                System.out.println("Looking in " + fname);
                if (devs[i].exists() && fname.endsWith(".conf")) {
                    try {
                        String type = devs[i].getName();
                        // Strips the five characters of ".conf": "array.conf" gives the type
                        // "array".
                        type = type.substring(0, type.length()-5);
                        Properties p = new Properties();
                        FileInputStream in = new FileInputStream(devs[i]);
                        try {
                            p.load(in);
                        } finally {
                            in.close();
                        }
                        // The value is null when the file has no BASE_DIR; a file that cannot be
                        // read or loaded is skipped without adding a key.
                        types.put(type, 
                                  p.getProperty("BASE_DIR"));
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return types;
    }

    /**
     * Checks the device directory first and reads <type>.conf only if there is none, so here a
     * device directory wins over a .conf file of the same type. Returns null when neither exists
     * or reading fails.
     */
    public static String getCatalogDir(String type) {
        try {
            File dev = new File(DEV_DIR+"/"+type);
            if (dev.exists()) {
                return dev.getAbsolutePath();
            }
            dev = new File(STORADE_DIR, type+".conf");
            if (!dev.exists()) {
                return null;
            }
            Properties p = new Properties();
            FileInputStream in = new FileInputStream(dev);
            try {
                p.load(in);
            } finally {
                in.close();
            }
            return p.getProperty("BASE_DIR");
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The type argument is ignored; every type shares the one common directory under the catalog
     * root.
     */
    public static String getCommonDir(String type) {
        return CAT_DIR+"common/";
    }
}
