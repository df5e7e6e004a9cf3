package com.sun.jade.apps.diags.exec;

import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.util.log.Report;

import java.util.HashMap;

public class DiagnosticTestRegistry {
    /**
     * The tag is the package name of this class, resolved through a cached Class lookup.
     */
    private static String TAG =
            ((DiagnosticTestRegistry.diagnosticTestRegistryClass == null) ?
             (diagnosticTestRegistryClass =
              classForName(
                    "com.sun.jade.apps.diags.exec.DiagnosticTestRegistry")) :
            DiagnosticTestRegistry.diagnosticTestRegistryClass).getPackage().
            getName();

    /**
     * Created eagerly when the class loads, so every caller shares a single registry.
     */
    private static DiagnosticTestRegistry registry =
            new DiagnosticTestRegistry();
    /**
     * Maps a service name to its DiagnosticTestInfo array. The map is a plain unsynchronized
     * HashMap.
     */
    private HashMap testList = new HashMap();

    // Singleton. Make this class a singleton to access the repository
    private DiagnosticTestRegistry() {
    }

    /**
     * Get an instance of the repository of diagnostic tests
     *
     * @return an instance of the diagnostic test repository
     */
    public static DiagnosticTestRegistry getInstance() {
        return registry;
    }

    /**
     * Register an array of diagnostic tests for a given service name
     *
     * @param service_name The name under which tests are being registered
     * @param tests An array of DiagnosticTestInfo objects which are
     *  to be registered.
     */
    public void registerTests(String service_name,
                              DiagnosticTestInfo[] tests) {
        // Add the tests only if nothing is registered under this name yet.
        if (testList.get(service_name) == null) {
            // The first registration for a name wins. Later calls for the same name are only
            // logged and do not replace the existing entry.
            Report.debug.log(TAG, "Adding a tests to the registry map.");
            testList.put(service_name, tests);
        } else {
            Report.debug.log(TAG, "Tests for " + service_name + " already registered.");
        }
    }

    /**
     * Get a diagnostic test by name
     *
     * @param testName The name of the test as presented to the user
     *
     * @return always null.
     */
    public DiagnosticTestInfo getTestByName(String testName) {
        // Performs no lookup.
        return null;
    }

    /**
     * Returns the list of diagnostic tests.
     *
     * @return HashMap containing all the diagnostic tests. The Key is the
     * service name they were registered under.
     */
    public HashMap getTestList() {
        // Returns the live map itself, so changes made by callers change the registry.
        return testList;
    }
    static Class diagnosticTestRegistryClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError with the same message.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
