/*
 * Keeps one process-wide registry of diagnostic test templates keyed by test name, diagnostic
 * settings keyed by setting ID, and test runs keyed by run ID, with most accessors synchronized on
 * the single instance. init stores the CIMOM handle and then loads every class named by
 * TestRegister.getRegister() through registerTests, so custom setting classes can be created in
 * the CIM namespace as tests register. Lookups by object path pull one key property out of the
 * path and delegate to the string lookups, which report a missing entry as CIM_ERR_NOT_FOUND.
 */
package com.sun.jade.cim.provider;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestTemplate;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMInstanceProvider;

public class TestRepository
{
    private static final String sccs_id = "@(#)TestRepository.java	1.17 12/11/03 SMI";
    private static TestRepository INSTANCE = new TestRepository();
    private CIMOMHandle cimom;
    /**
     * Cached array of testMap's values, rebuilt lazily by getAvailableTests and set back to null
     * on every registration.
     */
    private TestTemplate[] tests;
    private Map testMap = new HashMap();
    private Map testRunMap = new HashMap();  // keyed by the test run ID
    private Map settingMap = new HashMap(); // keyed by the setting ID

    public static TestRepository getInstance()
    {
        return INSTANCE;
    }

    private TestRepository()
    {
    }

    /**
     * Stores the template under its name, replacing any earlier one with that name. Only once init
     * has supplied a handle does it fetch the default setting for the default locale and, unless
     * that setting uses the base CIM_DiagnosticSetting class, create its class; a failure there is
     * printed and the test stays registered.
     */
    public synchronized void registerTest(TestTemplate t)
    {
        System.out.println("Registering test " + t.getTestName());
        this.testMap.put(t.getTestName(), t);
        if (this.cimom != null) {
            DiagnosticSetting setting = t.getDefaultSetting(Locale.getDefault());
            if (!setting.getCreationClassName().equals("CIM_DiagnosticSetting")) {
                try {
                    createSettingClass(setting);
                } catch (CIMException e) {
                    System.out.println("Error creating setting class " + e);
                }
            }
        }
        this.tests = null;
    }

    /**
     * Creates the class under \\root\\cimv2 only when a lookup of that path returns nothing; a
     * CIMException from the lookup counts as absence. Needs cimom, which registerTest checks
     * before calling.
     */
    void createSettingClass(DiagnosticSetting setting) throws CIMException {
        CIMClass cc = setting.getCIMClass();
        String name = setting.getCreationClassName();
        CIMObjectPath cop = new CIMObjectPath(name, "\\root\\cimv2");
        System.out.println("createSettingClass=" + cc);
        // check if class already exists
        CIMClass dupc = null;
        try {
            dupc = this.cimom.getClass(cop, true, true, true, null);
        } catch (CIMException ex) {
            // not found ok
        }
        if (dupc != null) {
            //already exists
            return;
        }
        this.cimom.createClass(cop, cc);
    }


    /**
     * Each name is instantiated through its no-argument constructor; a class that fails to load,
     * instantiate or cast is printed and skipped, and the remaining names are still processed.
     */
    public synchronized void registerTests(String[] testClassNames)
    {
        for (int i = 0; i < testClassNames.length; i++)
            try
            {
                registerTest((TestTemplate)Class.forName(testClassNames[i]).newInstance());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
    }

    /**
     * Callers share the cached array until the next registration; with no tests it is empty, not
     * null.
     */
    synchronized TestTemplate[] getAvailableTests()
    {
        if (this.tests == null) {
            if (this.testMap.size() > 0)
                this.tests = ((TestTemplate[])(TestTemplate[])this.testMap.values().toArray(new TestTemplate[0]));
            else
                this.tests = new TestTemplate[0];
        }
        return this.tests;
    }

    synchronized TestTemplate getTest(String name) throws CIMException
    {
        if (name == null) {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        TestTemplate result = (TestTemplate)this.testMap.get(name);
        if (result == null) {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        return result;
    }


    /**
     * Takes the value of a key named Name, ignoring case; null values are skipped and the last
     * match wins. With no usable key the name stays null and getTest(String) throws
     * CIM_ERR_NOT_FOUND.
     */
    synchronized TestTemplate getTest(CIMObjectPath cop)
            throws CIMException
    {
        String name = null;
        Vector keys = cop.getKeys();
        CIMProperty key = null;
        for (Enumeration e = keys.elements(); e.hasMoreElements(); ) {
            key = (CIMProperty)e.nextElement();
            if (key.getName().equalsIgnoreCase("Name")) {
                CIMValue cv = key.getValue();
                if (cv == null) {
                    continue;
                }
                name = (String)cv.getValue();
            }
        }
        TestTemplate ts = getTest(name);
        return ts;
    }

    /**
     * Throws CIM_ERR_ALREADY_EXISTS when settingMap already contains getKey(); otherwise stores
     * the setting under getSettingID().
     */
    synchronized void addSetting(DiagnosticSetting setting) throws CIMException
    {
        if (this.settingMap.containsKey(setting.getKey()))
            throw new CIMException("CIM_ERR_ALREADY_EXISTS");
        this.settingMap.put(setting.getSettingID(), setting);
    }

    synchronized void deleteSetting(DiagnosticSetting setting) throws CIMException {
        Object deleted = this.settingMap.remove(setting.getSettingID());
        if (deleted == null)
            throw new CIMException("CIM_ERR_NOT_FOUND");
    }

    synchronized DiagnosticSetting getSetting(String key) throws CIMException
    {
        if (key == null)
            throw new CIMException("CIM_ERR_NOT_FOUND");
        DiagnosticSetting result = (DiagnosticSetting)this.settingMap.get(key);
        if (result == null)
            throw new CIMException("CIM_ERR_NOT_FOUND");
        return result;
    }

    synchronized DiagnosticSetting getSetting(CIMObjectPath cop)
            throws CIMException
    {
        String SettingID = null;
        Enumeration instPaths = null;
        Vector keys = cop.getKeys();
        CIMProperty key = null;
        for (Enumeration e = keys.elements(); e.hasMoreElements(); ) {
            key = (CIMProperty)e.nextElement();
            String keyName = key.getName();
            if (keyName.equalsIgnoreCase("SettingID")) {
                CIMValue v = key.getValue();
                if (v != null) {
                    SettingID = (String)v.getValue();
                } else
                    continue;
            }
        }
        DiagnosticSetting ret = getSetting(SettingID);
        return ret;
    }

    /**
     * Returns the map's live values view, so later changes show through and iteration happens
     * outside this lock.
     */
    synchronized Collection getSettingCollection()
    {
        return this.settingMap.values();
    }

    synchronized void addTestRun(TestRun testRun) {
        this.testRunMap.put(testRun.getID(), testRun);
    }

    synchronized void deleteTestRun(String ID) throws CIMException {
        Object deleted = this.testRunMap.remove(ID);
        if (deleted == null)
            throw new CIMException("CIM_ERR_NOT_FOUND");
    }

    synchronized void storeFinishedTests(CIMInstanceProvider provider,CIMClass cc) throws CIMException {
        if (cc == null)
            return;
        // Iterates over a copy because deleteTestRun removes from testRunMap inside the loop;
        // iterating the map's own view would throw ConcurrentModificationException.
        Collection diagresults = new Vector(testRunMap.values());
        Iterator items;
        for (items = diagresults.iterator(); items.hasNext();) {
            TestRun testRun = (TestRun) items.next();
            DiagnosticResult evt = testRun.getResult();
            // Unfinished runs stay in the map for a later call.
            if (evt.getPercentCompleteValue() < 100)
                continue;
            CIMObjectPath path = new CIMObjectPath();
            CIMInstance result = cc.newInstance();
            evt.writeCIMInstance(result);
            // The run must be keyed by its result's execution ID; otherwise deleteTestRun throws
            // CIM_ERR_NOT_FOUND and the loop ends before this instance is created.
            deleteTestRun(evt.getExecutionID());
            provider.createInstance(path, result);
        }
    }



    synchronized TestRun getTestRun(String ID) throws CIMException {
        if (ID == null) {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        TestRun result = (TestRun)this.testRunMap.get(ID);
        if (result == null) {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        return result;
    }

    synchronized Collection getTestRunCollection()
    {
        return this.testRunMap.values();
    }

    /**
     * Only the first non-null handle is kept; later calls do nothing. A null handle leaves the
     * field null, so a later call registers the tests again.
     */
    void init(CIMOMHandle cimom) {
        if (this.cimom == null) {
            this.cimom = cimom;
            registerTests(TestRegister.getRegister());
        }
    }
}
