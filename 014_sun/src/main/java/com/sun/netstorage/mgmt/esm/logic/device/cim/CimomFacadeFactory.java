package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.jade.util.StoradeEnvironment;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomLocator;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProperties;
import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Maintains a registry of known CIMOM's, keyed by CIMOM key and service
 * address.  This is a Singleton that can be accessed via
 * {@link #getInstance()}.
 *
 * @see CimomFacade
 */
public class CimomFacadeFactory extends CimomComponent {
    // SCCS ID
    private static final String SCCS_ID =
        "@(#)CimomFacadeFactory.java 1.9  04/03/05 SMI";

    // Class Variables
    /** base directory name */
    public static final String HOME_DIR_BASE = "cimom";
    /** system property for home directory */
    public static final String HOME_DIR_PROPERTY =
        "CimomFacadeFactory.home";
    /** default home directory */
    public static final String HOME_DIR_DEFAULT =
        "/var/opt/SUNWstm/sssm/cimom";
    private static boolean ourDebug = false;
    private static CimomFacadeFactory ourInstance = null;
    private static String ourHomeDirName = null;

    ///////////////////////////////////////////////////////////////
    //
    // Static Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * Returns the singleton instance of this factory.
     *
     * @return the singleton instance
     */
    public static final synchronized CimomFacadeFactory getInstance() {
        // The check and the assignment are synchronized, so only one instance is ever created.
        if (ourInstance == null) {
            ourInstance = new CimomFacadeFactory();
        }

        // all done
        return ourInstance;
    }

    /**
     * triggers the one-time intialization of this factory
     */
    public static void init() {
        // Persisted CIMOMs are loaded first, so search() finds them by key and only creates
        // facades for names not yet registered.
        getInstance().load();
        getInstance().search();
    }

    /**
     * gets the name of the dir used to persist info about
     * CIMOM's that have been successfully probed
     *
     * @return home directory name
     */
    public static String getHomeDirName() {
        // Computed once and cached, so later changes to the environment or the system property are
        // not seen.
        if (ourHomeDirName == null) {
            StoradeEnvironment.init();
            ourHomeDirName =
                StoradeEnvironment.getOutputDirName();
            // The output directory takes precedence; the system property and then the fixed
            // default are used only when it is null.
            if (ourHomeDirName != null) {
                StringBuffer buffer = new StringBuffer(ourHomeDirName);
                    buffer.append(File.separator);
                    buffer.append(HOME_DIR_BASE);
                    // For example, an output directory of "/out" yields "/out" + separator +
                    // "cimom".
                    ourHomeDirName = buffer.toString();
            } else {
                ourHomeDirName = System.getProperty(
                    HOME_DIR_PROPERTY,
                    HOME_DIR_DEFAULT);
            }
        }

        // all done
        return ourHomeDirName;
    }

    /**
     * gets the home dir
     *
     * @return the home dir
     */
    public static File getHomeDir() {
        return new File(CimomFacadeFactory.getHomeDirName());
    }

    /**
     * Tests this factory by displaying the info of the registered
     * CIMOM's.
     *
     * @param    args    command line arguments
     *
     */
    public static void main(String[] args) {
        String pkg = CimomFacadeFactory.class.getPackage().getName();
        String traceSpec = "trace.*";
        // Debug and trace properties are set before getInstance(), because the constructor copies
        // the system properties.
        ourDebug = true;
        System.setProperty("component.trace", traceSpec);
        System.setProperty("component.traceLevel", "All");

        try {
            long start_time = System.currentTimeMillis();
            CimomFacadeFactory cff = CimomFacadeFactory.getInstance();
            // This measures only construction, because main() never calls init(), so load() and
            // search() are not run here.
            long init_time = System.currentTimeMillis() - start_time;

            CimomFacade[] cfs = cff.getCimomFacades();
            for (int i = 0; cfs != null && i < cfs.length; i++) {
                System.out.println(cfs[i]);
                System.out.println();
            }

            long total_time = System.currentTimeMillis() - start_time;
            System.out.println("CFF init(): " + init_time + "ms");
            System.out.println("total time: " + total_time + "ms");
        } catch (Exception e) {
            System.err.println("oops: " + e);
            e.printStackTrace();
        }

        System.exit(0);
    }

    ///////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    ///////////////////////////////////////////////////////////////

    /**
     * Creates a new CimomFacadeFactory TO BE USED FOR ONLY ONE THING: a
     * singleton instance.
     */
    private CimomFacadeFactory() {
        // The component is configured from the system properties as they are at construction time.
        super(System.getProperties());
    }

    ///////////////////////////////////////////////////////////////
    //
    // Private Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * @return a CimomLocator
     */
    private CimomLocator getCimomLocator() {
        CimomLocator cl = new CimomLocator();
        // Each call builds a new locator that shares this factory's tracer logger.
        cl.setLogger(getTracerLogger());
        return cl;
    }

    /**
     * maps the given CimomFacade using the given key
     *
     * @param key key for the given CimomFacade
     * @param cf CimomFacade to be maped
     */
    private void mapCF(String key, CimomFacade cf) {
        // Every access to the map locks the map itself, so callers may use the factory from
        // several threads.
        synchronized (myCimomFacades) {
            myCimomFacades.put(key, cf);
            traceInfo("mapCF()", key + " --> " + cf);
        }
    }

    /**
     * Adds the CimomFacade <code>cf</code> to the factories. If the cf
     * is disabled or ingored, then it is not mapped nor registered.
     *
     * @param cf CimomFacade to be mapped
     */
    private void mapCF(CimomFacade cf) {
        String entrytag = traceEntry("mapCF()", cf);

        // Null, disabled or ignored facades are dropped here without tracing why.
        if (isMappable(cf)) {
            // maybe another thread is creating the same thing
            synchronized (myCimomFacades) {
                // Each facade appears under up to two keys, so containsValue stops a second
                // mapping of the same facade; lookup is by equals and scans every value.
                if (!myCimomFacades.containsValue(cf)) {

                    // get the desired mapping keys
                    String keys[] = { null, null };
                    CimomProperties props = cf.getCimomProperties();
                    keys[0] = CimomLocator.getKey(props);
                    // The locator key and the service address both lead to the same facade; a null
                    // key is skipped.
                    keys[1] = props.getServiceAddress();

                    // map the key/value pairs
                    for (int i = 0; i < keys.length; i++) {
                        if (keys[i] != null) {
                            mapCF(keys[i], cf);
                        }
                    }
                } // not present
            } // synchro
        } // enabled

        traceReturn(entrytag);
        return;
    }

    /**
     * @param cf the CimomFacade to test
     * @return true if the cf should be mapped, false if not.
     */
    private boolean isMappable(CimomFacade cf) {
        boolean flag = true;

        // must be present, enabled and not ignored
        if (cf != null) {
            // A facade is mapped only when it is present, enabled and not ignored.
            if (cf.isDisabled() || cf.isIgnored()) {
                flag = false;
            }
        } else {
            flag = false;
        }

        return flag;
    }

    ///////////////////////////////////////////////////////////////
    //
    // Public Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * Lookup by properties is not implemented; always returns null.
     *
     * @param props
     * @return null
     */
    public CimomFacade getCimomFacade(CimomProperties props) {
        CimomFacade cf = null;

        return cf;
    }

    /**
     * Gets the CimomFacade with the given key.
     *
     * @param key
     * @return matching CimomFacade or null
     */
    public CimomFacade getCimomFacade(String key) {
        CimomFacade cf = null;

        synchronized (myCimomFacades) {
            cf = (CimomFacade) myCimomFacades.get(key);
        }

        return cf;
    }

    /**
     * Returns the distinct facades as a new array, which is empty rather than null when none are
     * registered.
     */
    public CimomFacade[] getCimomFacades() {
        CimomFacade[] cfs = null;

        synchronized (myCimomFacades) {
            Collection c = myCimomFacades.values();

            // uniqify facades
            Set s = new HashSet(c);
            cfs = (CimomFacade[]) s.toArray(new CimomFacade[s.size()]);
        }

        return cfs;
    }

    /**
     * removes the given CimomFacade
     *
     * @param key key of CimomFacade to be removed
     */
    public void removeCimomFacade(String key) {
        synchronized (myCimomFacades) {
            // Removes only this one key; the same facade may stay reachable under its other key.
            myCimomFacades.remove(key);
        }
    }

    /**
     * maps a CimomFacade loaded from the persisted info
     *
     * @param cf the loaded CimomFacade
     */
    private void oldCF(CimomFacade cf) {
        // mapCF() repeats this test, so the check here only skips the trace entry for unmappable
        // facades.
        if (isMappable(cf)) {
            mapCF(cf);
        }

        return;
    }

    /**
     * creates, stores and maps a CimomFacade for the given properties
     *
     * @param props
     */
    private void newCF(CimomProperties props) {
        if (props != null) {
            CimomFacade cf = new CimomFacade(props);
            // The facade is stored even if mapCF() then declines to map it because it is disabled
            // or ignored.
            cf.store();
            mapCF(cf);
        }
        return;
    }

    /**
     * stores and maps the given CimomFacade
     *
     * @param cf
     */
    private void newCF(CimomFacade cf) {
        if (cf != null) {
            cf.store();
            mapCF(cf);
        }
        return;
    }

    /**
     * loads all of the known cimoms from the home directory
     */
    public void load() {
        String entrytag = traceEntry("load()");
        final File f = getHomeDir();

        if (isTraceFinest()) {
            traceFinest(entrytag, "called from: " +
                StackTrace.asString(new Exception()));
        }

        // grab all of the subdirs - each one represents a CIMOM
        try {
            if (f.exists() && f.isDirectory()) {
                // Each subdirectory holds one persisted CIMOM; plain files in the home directory
                // are ignored.
                File[] dirs = f.listFiles(new SubdirFilter());
                for (int i = 0; dirs != null && i < dirs.length; i++) {
                    File dir = dirs[i];
                    CimomFacade cf = new CimomFacade();
                    // Directories that fail to load are skipped without any trace.
                    if (cf.load(dir)) {
                        oldCF(cf);
                    } // else invalid data: load failed
                }
            } else {
                traceWarning(entrytag,
                    "persistence directory not found: " + f);
            }
        } catch (RuntimeException e) {
            traceError(entrytag,
                "persistence directory access problem: " + f);
            traceThrow(entrytag, e);
        }
        return;
    }

    /**
     * looks for as yet undiscovered cimoms.  The information about
     * discovered cimoms is persisted.
     */
    public void search() {
        String entrytag = traceEntry("search()");
        try {
            CimomLocator cl = getCimomLocator();
            String[] names = cl.getCimomNames();
            for (int i = 0; names != null && i < names.length; i++) {
                // we always peek before poking
                String name = names[i];
                // Names already registered, whether loaded or found earlier, are not probed again,
                // so repeated searches only add new CIMOMs.
                CimomFacade cf = getCimomFacade(name);

                // new: doesn't exist in the registry
                if (cf == null) {
                    CimomProperties cp = cl.getCimomProperties(name);
                    traceInfo(entrytag, "new CIMOM: " + name +
                        "\nProperties:" + cp);
                    if (cp != null) {
                        newCF(cp);
                    } else {
                        traceWarning(entrytag, "no properties found");
                    }
                } else {  // old: already in the registry
                    traceInfo(entrytag, "old CIMOM: " + name);
                }
            } // for
        } catch (Exception e) {
            traceError(entrytag, "service lookup failure");
            traceThrow(entrytag, e);
        }

        traceReturn(entrytag);
        return;
    }

    /**
     * stores and maps the given CimomFacade.  If its key already
     * exists in the registry then nothing is done.
     *
     * @param cf the CimomFacade to be added
     */
    public void create(CimomFacade cf) {
        String entrytag = traceEntry("create()", cf);
        try {
            // get a handle and do the test
            String name = cf.getKey();
            CimomFacade cf1 = getCimomFacade(name);

            // new: doesn't exist in the registry
            if (cf1 == null) {
                traceInfo(entrytag, "new CIMOM: " + name);
                newCF(cf);
            } else {  // old: already in the registry
                traceInfo(entrytag, "old CIMOM: " + name);
            }
        } catch (Exception e) {
            traceError(entrytag, "service lookup failure");
            traceThrow(entrytag, e);
        }

        traceReturn(entrytag);
        return;
    }

    ///////////////////////////////////////////////////////////////
    //
    // Private Members
    //
    ///////////////////////////////////////////////////////////////

    /** keys are key's, values are the CimomFacades themselves */
    private final HashMap myCimomFacades = new HashMap();

    ///////////////////////////////////////////////////////////////
    //
    // Inner Classes
    //
    ///////////////////////////////////////////////////////////////

    private static class SubdirFilter implements FileFilter {
        public boolean accept(File f) {
            boolean flag = false;
            if (f != null) {
                if (f.isDirectory()) {
                    flag = true;
                }
            }
            return flag;
        }
    }
}
