/*
 * Loads the raw bytes of a resource by searching the JVM's class path in order, through jar files
 * and directories, and keeps the most recent results in a small in-memory cache. One shared
 * instance, created lazily by getInstance, splits java.class.path on the path separator once and
 * logs through the logger named intrinsic.server.logger. getClassData first scans the cache, then
 * walks the class path until a jar entry or file matches. It reads that match fully, stores it at
 * the front of the cache and returns it, or returns null when nothing matches.
 */
package com.sun.netstorage.mgmt.ui.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class ClassDataLoader {

    private static Vector exclude = new Vector();

    static {
        String excludedJars[] = {
            "controller-dl.jar",
            "controller-impl.jar",
            "event-dl.jar",
            "event-impl.jar",
            "igniter.jar",
            "jaas.jar",
            "jardex.jar",
            "jargon.jar",
            "ji.jar",
            "jini-core.jar",
            "jini-ext.jar",
            "jiro-tools.jar",
            "jiro.cer",
            "jiro.jar",
            "jiroc.jar",
            "jisecure.jar",
            "jmxmgr.jar",
            "log-dl.jar",
            "log-impl.jar",
            "mahalo-dl.jar",
            "mahalo.jar",
            "monitor.jar",
            "printlog.jar",
            "proxygen.jar",
            "reggie-dl.jar",
            "reggie.jar",
            "scheduling-dl.jar",
            "scheduling-impl.jar",
            "security-dl.jar",
            "security-impl.jar",
            "security-util.jar",
            "serviceActivator.jar",
            "station-dl.jar",
            "station-impl.jar",
            "sun-util.jar",
            "viewex.jar",
            "viewlog.jar"};
        for (int index = 0; index < excludedJars.length; index++) {
            exclude.add(excludedJars[index]);
        }
    }

    /**
     * Holds one cached result, keyed by the exact name passed to getClassData.
     */
    static class ClassDataPair {
        public String name = null;
        public byte[] data = null;
        public ClassDataPair(String n, byte[] d) {
            name = n;
            data = d;
        }
    }

    private static ClassDataLoader instance = null;

    private ArrayList classData = new ArrayList();
    /**
     * Upper bound on cached entries: once 25 are held, each new load evicts one before it is
     * added.
     */
    private int cacheSize = 25;

    private ArrayList classpath = new ArrayList();

    private Logger logger=null;

    protected ClassDataLoader() {
        String cp = System.getProperty("java.class.path");
        String sep = System.getProperty("path.separator");
        StringTokenizer st = new StringTokenizer(cp, sep);
        while (st.hasMoreTokens()) {
            classpath.add(st.nextToken());
        }
        // The logger is fetched from the LogManager rather than created, so it is null unless a
        // logger with this name was registered first. doMessage needs it to be present.
        logger=LogManager.getLogManager().getLogger("intrinsic.server.logger");
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and scan the class path
     * once.
     */
    public static synchronized ClassDataLoader getInstance() {
        if (instance == null) instance = new ClassDataLoader();
        return instance;
    }

    public synchronized byte[] getClassData(String cName)
      throws IOException {
            Iterator pairs = classData.iterator();
            while (pairs.hasNext()) {
                ClassDataPair pair = (ClassDataPair)pairs.next();
                // Linear scan with the newest entry at index 0. A hit returns the cached array
                // itself.
                if (cName.equals(pair.name)) {
                    doMessage("Servicing " + pair.name + " from cache");
                    return pair.data;
                }
            }
            byte[] data = null;
            InputStream dataIn = null;
            int size = 0;
            JarFile jFile = null;
            boolean foundFile = false;
            Iterator cp = classpath.iterator();         
            // The loop stops at the first class path entry that yields a stream, so earlier
            // entries win when a name exists in several places.
            while (cp.hasNext() && dataIn == null) {
                String cpi = (String)cp.next();
                String comp = cpi.substring(cpi.lastIndexOf('/')+1, cpi.length());
                if (cpi.endsWith(".jar")) {
                    try {
                        jFile = new JarFile(cpi);
                        // cName must begin with one separator character. For "/com/x/Y.class" the
                        // jar entry looked up is "com/x/Y.class", while a directory entry
                        // "/opt/classes" is joined into "/opt/classes/com/x/Y.class".
                        JarEntry je = jFile.getJarEntry(cName.substring(1));
                        if (je != null) {
                            size = (int)je.getSize();
                            dataIn = jFile.getInputStream(je);
                            foundFile = true;
                        }
                    } catch (IOException ie) {
                    } finally {
                        // A jar that failed to open or lacked the entry is closed here. A matching
                        // jar stays open so its entry stream can be read below.
                        if (!foundFile && jFile != null) {
                            jFile.close();
                            jFile = null;
                        }
                    }
                } else {
                    File cFile = new File(cpi + cName);
                    if (cFile.exists()) {
                        size = (int)cFile.length();
                        dataIn = new BufferedInputStream(new FileInputStream(cFile));
                        foundFile = true;
                    }
                }
                if (foundFile) {
                    try {
                        // Reads exactly size bytes, taken from the jar entry's size or the file's
                        // length.
                        data = readClassBytes(dataIn, size);     
                        // Drop the oldest cache entry when the cache is full
                        if (classData.size()>=cacheSize) {
                            classData.remove(classData.size()-1);
                        }
                        // Inserting at index 0 keeps the list ordered newest first, which the
                        // eviction above relies on.
                        classData.add(0, new ClassDataPair(cName, data));
                    } finally {
                        dataIn.close();
                        if (jFile != null) jFile.close();
                    }
                    doMessage("Found class " + cName);
                }
            }
            if (!foundFile) {
                doMessage("Class " + cName + " not found");
            }
            // Null when no class path entry holds the name.
            return data;    
    }

    private byte[] readClassBytes(InputStream dataIn, int size) throws IOException {
        byte[] data = new byte[size];
        DataInputStream dataInStr = new DataInputStream(dataIn);
        dataInStr.readFully(data);
        return data;
    }
            		
    public String toString() {
        return "Class Data Loader ("+classData.size()+")";
    }

    private void doMessage(String message) {
        logger.log(Level.INFO,message);
    }
}
