/*
 * Collects the UI-action JUnit test classes into one suite named "UI Tests", and main runs it with
 * the text runner. On the first suite() call, each test class is loaded by name and kept in a
 * static field, so later calls reuse the cached Class. The suites run in the order they are added.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AllTests {

    /**
     * Run all the test suites for the ui action package
     * 
     * @return TestSuite object 
     */
    public static TestSuite suite() {
        // The name is shown by the runner, and the order of the addTestSuite calls below is the
        // run order.
        TestSuite suite = new TestSuite("UI Tests");

        // Test for AC Discovery Config.
        suite.addTestSuite(
                (acIDiscoveryConfigTestCaseClass == null)
                        ? (acIDiscoveryConfigTestCaseClass = loadClass("com.sun.netstorage.mgmt.service" +
                                        ".servicetierjobs.uiaction" +
                                        ".jtest.ACIDiscoveryConfigTestCase"))
                        : acIDiscoveryConfigTestCaseClass);

        // test the management of the alarms
        suite.addTestSuite(
                (alarmTestCaseClass == null)
                        ? (alarmTestCaseClass = loadClass("com.sun.netstorage.mgmt.service" +
                                        ".servicetierjobs.uiaction.jtest" +
                                        ".AlarmTestCase"))
                        : alarmTestCaseClass);

        // Uses the same load-once-and-cache pattern as the other entries, here for the behavior
        // configuration tests.
        suite.addTestSuite(
            (behaviorConfigTestCaseClass == null)
                    ? (behaviorConfigTestCaseClass = 
                        loadClass("com.sun.netstorage.mgmt." + 
                        "service.servicetierjobs.uiaction" +
                        ".jtest.BehaviorConfigTestCase")
                    )
                    : behaviorConfigTestCaseClass
       );
        
        // test the creation of the alias for the current tester
        suite.addTestSuite(
            (createAliasJobTestCaseClass == null)
                    ? (createAliasJobTestCaseClass = loadClass("com.sun.netstorage.mgmt.service" +
                                    ".servicetierjobs.uiaction.jtest" +
                                    ".CreateAliasJobTestCase"))
                    : createAliasJobTestCaseClass);
        
        // test the UI calls regarding Custom Attributes
        suite.addTestSuite(
            (customAttributeTestCaseClass == null)
                    ? (customAttributeTestCaseClass = loadClass("com.sun.netstorage.mgmt.service" +
                                    ".servicetierjobs.uiaction" +
                                    ".jtest.CustomAttributeTestCase"))
                    : customAttributeTestCaseClass);
        
        // test for saving the Custom Views
        suite.addTestSuite(
            (customViewTestCaseClass == null)
                    ? (customViewTestCaseClass = loadClass("com.sun.netstorage.mgmt.service" +
                                    ".servicetierjobs.uiaction" +
                                    ".jtest.CustomViewTestCase"))
                    : customViewTestCaseClass);
        
        // test for the discoverNow()
        suite.addTestSuite(
            (discoverNowTestCaseClass == null)
                    ? (discoverNowTestCaseClass = loadClass("com.sun.netstorage.mgmt.service" +
                                    ".servicetierjobs.uiaction" +
                                    ".jtest.DiscoverNowTestCase"))
                    : discoverNowTestCaseClass);
        
        // test the groups
        suite.addTestSuite(
            (groupTestCaseClass == null)
                    ? (groupTestCaseClass = loadClass("com.sun.netstorage.mgmt.service" +
                                    ".servicetierjobs.uiaction.jtest" +
                                    ".GroupTestCase"))
                    : groupTestCaseClass);

        // Holds eight test classes, each added once per call.
        return suite;
    }

    public static void main(String[] args) {
        // Runs the assembled suite in the console and prints the results there.
        TestRunner.run(suite());
    }
    
    /**
     * Cache of loaded test classes; each stays null until suite() first loads it.
     */
    static Class acIDiscoveryConfigTestCaseClass;
    static Class alarmTestCaseClass;
    static Class createAliasJobTestCaseClass;
    static Class customAttributeTestCaseClass;
    static Class customViewTestCaseClass;
    static Class discoverNowTestCaseClass;
    static Class groupTestCaseClass;
    static Class behaviorConfigTestCaseClass;
    
    /**
     * Resolves a test class by its fully qualified name. A missing class becomes
     * NoClassDefFoundError, which is an Error, so suite() fails outright instead of quietly
     * leaving out that test class.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
