/*
 * Keeps one process-wide registry of diagnostic test templates, saved diagnostic settings and
 * running test runs, each in its own map keyed by test name, setting ID or execution ID. init must
 * run first with a CIMOM handle: it marks the repository as started and loads the configured test
 * classes, and only then does registering a test also create that test's setting class in the
 * CIMOM. Lookups turn a missing or null key into CIM_ERR_NOT_FOUND. storeFinishedTests moves each
 * run at 100 percent or more out of the run map and hands its result to the given provider as a
 * new instance. Every method that reads or changes the maps is synchronized on the single
 * instance.
 */
package com.sun.jade.cim.provider;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.InstanceProvider;

/**
 * This class holds all of the tests we can run.
 * It's a singleton class.
 *
 */
public class TestRepository {
    private static final String sccs_id = "@(#)TestRepository.java	1.16 05/08/03 SMI";
    /** the single test repository */
    private static TestRepository INSTANCE = new TestRepository();
    

    /**
     * Null until init; registerTest treats a non-null handle as the repository being started, and
     * createSettingClass uses it to query and create classes.
     */
    private CIMOMHandle cimom;
    /** The available tests */
    private TestTemplate [] tests;
    /** Available tests for registration */
    private Map testMap = new HashMap();
    /** Available test runs */
    private Map testRunMap = new HashMap();
    /**
     * Current diagnostic settings.
     */
    private Map settingMap = new HashMap();

    public static TestRepository getInstance() {
        return INSTANCE;
    }

    private TestRepository() {
        // do nothing
    }

    /**
     * Stores the template under its test name. When the repository is started and the template's
     * default setting for the default locale names a class other than the base
     * CIM_DiagnosticSetting, that subclass is created in the CIMOM. A failure there is only
     * printed, so the template stays registered. Templates registered before init get no setting
     * class from this call.
     */
    public synchronized void registerTest(TestTemplate test) {
        System.out.println("Registering test "+test.getTestName());
        testMap.put(test.getTestName(), test);
        // if we are started, then add the setting class
        if (cimom != null) {
            DiagnosticSetting setting = test.getDefaultSetting(Locale.getDefault());
            if (!setting.getCreationClassName().equals("CIM_DiagnosticSetting")) {
                try {
                    createSettingClass(setting);
                } catch (CIMException e) {
                    System.out.println("Error creating setting class "+e);
                }
            }
        }
        // clear available test cache
        tests = null;
    }

    /**
     * We need to register the settings class with the CIMOM
     * if its not the base class.
     */
    void createSettingClass(DiagnosticSetting setting) throws CIMException {
        CIMClass setClass = setting.getCIMClass();
        String creationClassName = setting.getCreationClassName();
        // The path names the setting's creation class in the \root\cimv2 namespace and is used
        // both to look the class up and to create it.
        CIMObjectPath path = new CIMObjectPath(creationClassName, 
                                               "\\root\\cimv2");
        System.out.println("createSettingClass="+setClass);
        CIMClass existingClass = null;
        try {
            // Any CIMException from the lookup, such as the class not existing yet, leaves
            // existingClass null, so the code goes on to create the class.
            existingClass = cimom.getClass(path, true, true, true, null);
        } catch (CIMException e) {
            // do nothing
        }
        // An existing class is left as is, so calling this again for the same setting class does
        // nothing.
        if (existingClass != null) return;
        cimom.createClass(path, setClass);
        
    }

    /**
     * Loads each named class by reflection, builds it with its no-argument constructor and
     * registers it. A class that cannot be loaded, built or cast to TestTemplate is printed and
     * skipped, and the rest of the list is still processed.
     */
    public synchronized void registerTests(String [] testList) {
        for (int i=0; i<testList.length; i++) {
            TestTemplate template;
            try {
                Class c = Class.forName(testList[i]);
                Object o = c.newInstance();
                template = (TestTemplate)o;
                registerTest(template);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }

    /** Access a list of the available tests */
    synchronized TestTemplate [] getAvailableTests() {
        // Callers share the same cached array until the next registration clears it; with no tests
        // an empty array is returned rather than null.
        if (tests == null) {
            if (testMap.size() > 0) {
                tests = (TestTemplate[])testMap.values().toArray(new TestTemplate[0]);
            } else {
                tests = new TestTemplate[0];
            }
        }
        return tests;
    }
        
    synchronized TestTemplate getTest(String testName)
        throws CIMException {
        // A null name, as passed on when no Name key was found, is reported the same way as an
        // unknown name.
        if (testName == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        TestTemplate test = (TestTemplate)testMap.get(testName);
        if (test == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        return test;
    }

    synchronized TestTemplate getTest(CIMObjectPath cop) 
        throws CIMException {
        String testName = null;
        Object value = null;
        // Scans the path's key properties for one named Name, ignoring case. Keys with a null
        // value are skipped, and if several match, the last one wins: keys {Name=null,
        // NAME="memtest"} give "memtest".
        Enumeration enumer = cop.getKeys().elements();
        while (enumer.hasMoreElements()) {
            CIMProperty prop = (CIMProperty)enumer.nextElement();
            if (prop.getName().equalsIgnoreCase("Name")) {
                CIMValue cimValue = prop.getValue();
                if (cimValue == null) continue;
                testName = (String)cimValue.getValue();
            }
        }
        return getTest(testName);
    }

    synchronized void addSetting(DiagnosticSetting setting) throws CIMException {
        // Throws CIM_ERR_ALREADY_EXISTS and leaves the map unchanged when setting.getKey() is
        // already a key in the map.
        if (settingMap.containsKey(setting.getKey())) {
            throw new CIMException(CIMException.CIM_ERR_ALREADY_EXISTS);
        }
        settingMap.put(setting.getSettingID(), setting);
    }
        
    
    synchronized void deleteSetting(DiagnosticSetting setting) 
        throws CIMException {
        // Removal is by setting ID; a setting that was never stored raises CIM_ERR_NOT_FOUND.
        Object value = settingMap.remove(setting.getSettingID());
        if (value == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
    }

    synchronized DiagnosticSetting getSetting(String settingID) 
        throws CIMException {
        if (settingID == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        DiagnosticSetting setting = (DiagnosticSetting)settingMap.get(settingID);
        if (setting == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        return setting;
    }

    synchronized DiagnosticSetting getSetting(CIMObjectPath cop) 
        throws CIMException {
        String settingID = null;
        Object value = null;
        // Same key scan as getTest(CIMObjectPath) but for SettingID; no match leaves settingID
        // null, which ends in CIM_ERR_NOT_FOUND.
        Enumeration enumer = cop.getKeys().elements();
        while (enumer.hasMoreElements()) {
            CIMProperty prop = (CIMProperty)enumer.nextElement();
            if (prop.getName().equalsIgnoreCase("SettingID")) {
                CIMValue cimValue = prop.getValue();
                if (cimValue == null) continue;
                settingID = (String)cimValue.getValue();
            }
        }
        return getSetting(settingID);
    }

    synchronized Collection getSettingCollection() {
        // Returns the HashMap's live values view, so later adds and deletes show through it.
        return settingMap.values();
    }

    synchronized void addTestRun(TestRun testRun) {
        // A run whose ID is already present replaces the earlier one.
        testRunMap.put(testRun.getID(), testRun);
    }

    synchronized void deleteTestRun(String id) 
        throws CIMException {
        Object value = testRunMap.remove(id);
        if (value == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
    }

    /**
     * Remove any complete results from the test maps
     */
    synchronized void storeFinishedTests(InstanceProvider provider, CIMClass result)
        throws CIMException {
        // nothing to do
        if (result == null) {
            return;
        }
        // iterate over a copy, finished runs are removed from the map below
        for (Iterator i=new ArrayList(testRunMap.values()).iterator(); i.hasNext();) {
            TestRun run = (TestRun)i.next();
            DiagnosticResult dr = run.getResult();
            int percentDone = dr.getPercentCompleteValue();
            // A run counts as finished at 100 percent or more; with runs at 40 and 100 percent,
            // only the first stays in the map.
            if (percentDone >= 100) {
                // The provider receives an empty object path and a fresh instance of the given
                // result class, filled from the DiagnosticResult.
                CIMObjectPath cop = new CIMObjectPath();
                CIMInstance drInst = result.newInstance();
                dr.writeCIMInstance(drInst);
                // delete from active tests and store completed test
                deleteTestRun(dr.getExecutionID());
                provider.createInstance(cop, drInst);
            }
        }
    }

    synchronized TestRun getTestRun(String id) throws CIMException {
        if (id == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        TestRun run = (TestRun)testRunMap.get(id);
        if (run == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }
        return run;
    }

    synchronized Collection getTestRunCollection() {
        // Live view of the run map, like getSettingCollection.
        return testRunMap.values();
    }

    /**
     * Sets the CIMOM handle once and registers the known tests.
     */
    void init(CIMOMHandle cimom) {
        // Only the first call takes effect; later calls, even with another handle, keep the first
        // handle and do not register the tests again.
        if (this.cimom != null) {
            return;
        }
        // The handle is set before registerTests so that each test registered here sees the
        // repository as started and gets its setting class created.
        this.cimom = cimom;
        registerTests(TestRegister.getRegister());
    }

}
