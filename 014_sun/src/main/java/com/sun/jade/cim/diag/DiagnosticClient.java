package com.sun.jade.cim.diag;

import com.sun.jade.cim.bean.CIM_DiagnosticTest;
import com.sun.jade.cim.bean.CIM_DiagnosticTestForMSE;
import com.sun.jade.cim.mse.Diagnosable;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.mse.ManagedNode;
import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * This class is a client side of the diagnostic services. An object of this
 * class provides access to diagnostic tests for a particular MSE. 
 * <br>This class can be instantiated as a client and 
 * used from any remote systems.
 */
public class DiagnosticClient implements Diagnosable, ManagedNode {
    /**
     * SCCS id
     */
    private static final String sccs_id = "@(#)DiagnosticClient.java\t1.50 12/11/03 SMI";
    /**
     * This protocol is used for every connection this class opens.
     */
    private static String PROTOCOL = "cim-rmi";
    /**
     * Namespace of the provider's CIM server.
     */
    private CIMNameSpace cns;
    /**
     * The MSE for this object.
     */
    private CIMObjectPath copMSE;
    /**
     * CIMInstance of the MSE.
     */
    private CIMInstance mseInst;
    /**
     * Reference for the MSE.
     */
    private ReferenceForMSE mse;
    /**
     * Name for connecting to the provider.
     */
    private String userName;
    /**
     * Password for connecting to the provider.
     */
    private String password;
    /**
     * Key of the MSE.
     */
    private ElementKey key;
    /**
     * If the object is instantiated with a list of tests this
     * list is used instead of querying the provider.
     */
    private Vector testCache;
    /**
     * The name of the system.
     */
    private String systemName;

    /** 
     * Construct an instance of this class.
     * @throws RemoteException.
     */
    public DiagnosticClient() throws RemoteException {
    }

    /**
     * Construct an instance of this class.
     * @param cns Namespace of the provider cim server.
     * @param userName Name used to log into the provider cim server.
     * @param password Password used to log into the provider cim server.
     * @param mse Object path of the MSE.
     * @throws RemoteException
     */
    public DiagnosticClient(CIMNameSpace cns, String userName, String password, CIMObjectPath mse)
            throws RemoteException {
        this.cns = cns;
        this.userName = userName;
        this.password = password;
        this.copMSE = mse;

        // The element key is the string form of the MSE object path.
        this.key = new ElementKey(copMSE.toString());
        this.mse = new ReferenceForMSE(mse);
    }

    /**
     * Construct an instance of this class. This method of instantiation
     * will use the list of tests provided instead of quering the provider.
     * @param systemName Host of the provider cim server.
     * @param userName Name used to log into the provider cim server.
     * @param password Password used to log into the provider cim server.
     * @param mse Reference for the MSE.
     * @param testCache List of tests.
     * @throws RemoteException
     */
    public DiagnosticClient(String systemName, String userName, String password, ReferenceForMSE mse, Vector testCache)
            throws RemoteException {
        // The namespace is built from the host name alone.
        this.cns = new CIMNameSpace(systemName);
        this.userName = userName;
        this.password = password;
        this.mse = mse;
        copMSE = mse.getCIMObjectPath();

        this.key = new ElementKey(copMSE.toString());
        this.systemName = systemName;
        addTestList(testCache);
    }

    /**
     * Get the class name of the MSE.
     */
    public String getClassName() throws RemoteException {
        return mse.getCreationClassName();
    }

    /**
     * Get the node name of the MSE. Reads the MSE intance from the provider and uses the
     * caption property of the MSE as the name. If the caption property is null the name
     * property is used, and failing that the method will return the key of the MSE.
     */
    public String getNodeName() throws RemoteException {
        CIMInstance inst = getInstance();
        // If the instance cannot be read, the key value stands in for the name.
        if (inst == null)
            return mse.getKeyValue();
        CIMProperty p;
        CIMValue v;
        // Caption takes priority over Name. A property whose value is null is skipped, and then
        // the next fallback is used.
        if ((p = inst.getProperty("Caption")) != null) {
            if ((v = p.getValue()) != null) {
                return (String) v.getValue();
            }
        }
        if ((p = inst.getProperty("Name")) != null) {
            if ((v = p.getValue()) != null) {
                return (String) v.getValue();
            }
        }
        return mse.getKeyValue();
    }

    /** 
     * Get the attributes of this diagnostic client. This will query
     * the provider for the MSE instance and  return the 
     * properties of that instance as a name=value String array.
     * @return String array containing the properties of the MSE instance.
     */
    public String[] getNodeAttributes() throws RemoteException {
        CIMInstance inst = getInstance();
        if (inst == null)
            return new String[0];
        // Entries look like "Name=disk0". Null properties and properties with null values are left
        // out, so the array may be shorter than the property list.
        Vector v = inst.getProperties();
        if (v == null || v.size() == 0)
            return new String[0];
        int sz = v.size();
        CIMProperty p;
        CIMValue val;
        ArrayList attrs = new ArrayList(sz);
        for (int i = 0; i < sz; i++) {
            p = (CIMProperty) v.get(i);
            if (p != null) {
                val = p.getValue();
                if (val != null) {
                    attrs.add(p.getName() + "=" + val.getValue());
                }
            }
        }
        String[] s = new String[attrs.size()];
        int attrSize = attrs.size();
        for (int i = 0; i < attrSize; i++) {
            s[i] = (String) attrs.get(i);
        }
        return s;
    }

    /**
     * Get the managment name. 
     * @return The name of the system.
     */
    public String getManagmentName() throws RemoteException {
        return systemName;
    }

    /**
     * Get the key value of the MSE.
     * @return key value of the MSE.
     */
    public String getKeyValue() throws RemoteException {
        return mse.getKeyValue();
    }

    /**
     * Get the key name of the MSE.
     * @return key name of the MSE.
     */
    public String getKeyName() throws RemoteException {
        return mse.getKeyName();
    }

    /**
     * Set a list of CIM_DiagnosticTestForMSE objects.
     * Tests will be obtained from this list instead of quering the provider.
     */
    public void addTestList(Vector testList) {
        testCache = testList;
    }

    /**
     * Get a list of the associated diagnostic tests for this MSE. This method
     * will query the provider for the CIM_DiagnosticTestForMSE instances.
     * If the class was instantiated with a list of CIM_DiagnosticTestForMSE objects
     * those objects will be used instead of querying the provider. 
     * After the CIM_DiagnosticTestForMSE objects are built the list of 
     * CIM_DiagnosticTest objects will be built and correlated with their settings.
     * Returns an empty array if anything fails.
     *
     * @return A list of diagnostic tests associated with the MSE.
     */
    public DiagnosticTestInfo[] getDiagnosticTests() throws RemoteException {
        // The client is closed in the catch block only if it was actually created.
        boolean connected = false;
        Vector dispList = new Vector();
        
        CIMClient cimClient = null;
        try {
            //=============================
            // Connect to the provider
            //=============================
            cimClient = createCIMClient();
            connected = true;
            //=============================
            // Get all the instances of CIM_DiagnosticTestForMSE 
            // for this object.
            //=============================
            CIMObjectPath mco = new CIMObjectPath("CIM_DiagnosticTestForMSE");
            Report.debug.log("Getting instances of CIM_DiagnosticTestForMSE for " + copMSE.toString());
            Enumeration dtfme = null;
            //=============================
            // Either use the Instance list or get them from
            // the provider.
            //=============================
            if (testCache != null) {
                // Elements of the cached list are cast to CIMInstance, so any other element type
                // raises ClassCastException here. The Dependent check below still filters the list
                // by MSE.
                dtfme = testCache.elements();
            } else {
                // This enumerates every association on the server. Only those whose Dependent
                // matches this MSE are kept.
                dtfme = cimClient.enumerateInstances(mco, true, false, false, false, null);
            }
            while (dtfme.hasMoreElements()) {
                //=========================
                // Extract the Antecedent property
                // This will be a reference to the diagnostic test.
                //=========================
                CIMInstance dtfm = (CIMInstance) dtfme.nextElement();
                CIM_DiagnosticTestForMSE dtfme_bean = new CIM_DiagnosticTestForMSE();
                dtfme_bean.readCIMInstance(dtfm);
                CIMObjectPath depn = null;
                CIMProperty p;
                CIMValue val;
                if ((p = dtfm.getProperty("Dependent")) != null) {
                    //=========================
                    // Get the MSE
                    //=========================
                    if ((val = p.getValue()) != null) {
                        depn = (CIMObjectPath) val.getValue();
                    }
                }
                if (depn != null && doMSEMatch(copMSE, depn)) {
                    //=========================
                    // Get the CIM_DiagnosticTest Instance
                    //=========================
                    CIMInstance ant_i = cimClient.getInstance(CIMReference.getRelativeObjectPath(dtfme_bean
                            .getAntecedent()), false, false, false, null);
                    CIM_DiagnosticTest dt_bean = new CIM_DiagnosticTest();
                    dt_bean.readCIMInstance(ant_i);

                    CIMClass settingClazz = null;
                    CIMInstance inst;
                    //=========================
                    // Use the test name to find the setting class.
                    //=========================
                    settingClazz = getSettingClassFromName(cimClient, dt_bean);
                    //=========================
                    // If no setting class was found by name
                    // then try the instance.
                    //=========================
                    if (settingClazz == null) {
                        settingClazz = getSettingClassFromInst(cimClient, dt_bean);
                    }

                    //=========================
                    // Create a setting and get rid of unsupported settings.
                    //=========================
                    DiagnosticSetting testSetting;
                    if (settingClazz != null) {
                        //=========================
                        // Clazz may be null if the test has
                        // no settings.
                        //=========================
                        Report.debug.log("Setting class = \n" + settingClazz);
                        Vector clazzProps = settingClazz.getProperties();
                        testSetting = new DiagnosticSetting(settingClazz.getName());
                        // A property that cannot be read as a parameter is logged and skipped, so
                        // the remaining parameters are still added.
                        for (int i = 0; i < clazzProps.size(); i++) {
                            TestParameter tp = new TestParameter();
                            Report.debug.log("Adding param " + i + " = \n" + clazzProps.get(i));
                            try {
                                tp.readCIMProperty((CIMProperty) clazzProps.get(i));
                            } catch (Exception e) {
                                Report.error.log("Error adding param" + e.toString());
                                continue;
                            }
                            testSetting.addParameter(tp);
                        }
                        // Reading a fresh instance of the class fills the setting with the class
                        // defaults. The creation class name is taken from that instance.
                        inst = settingClazz.newInstance();
                        testSetting.readCIMInstance(inst);
                        testSetting.setCreationClassName(inst.getClassName());

                        Report.debug.log(settingClazz);
                        Report.debug.log(settingClazz.newInstance());
                    } else {
                        //=========================
                        // The test has no settings. So we do not
                        // want to use the DiagnosticSetting class 
                        // instead a simple instance of the parent class.
                        //=========================
                        testSetting = new DiagnosticSetting();
                        // A test with no setting class gets the ID "CreationClassName:Name". For a
                        // test of class X_Test named Loop that is "X_Test:Loop", which is the same
                        // form runTest uses for the SettingID key.
                        testSetting.setSettingID(dt_bean.getCreationClassName() + ":" + dt_bean.getName());
                    }

                    // Both branches prune against the test's characteristics, so settings the test
                    // does not support are removed either way.
                    testSetting.pruneUnsupportedSettings(dt_bean.getCharacteristics());

                    //=========================
                    // Create new info and add to list 
                    //=========================
                    dispList.add(new DiagnosticTestInfo(dt_bean, mse.getCreationClassName(), testSetting));
                }
            }
            cimClient.close();
        } catch (CIMException e) {
            e.printStackTrace();
            if (connected) {
                try {
                    cimClient.close();
                } catch (CIMException ee) {
                }
            }
            // Any CIMException discards the tests found so far, and the caller gets an empty array
            // instead.
            return new DiagnosticTestInfo[0];
        }

        DiagnosticTestInfo[] rDisp = new DiagnosticTestInfo[dispList.size()];
        dispList.toArray(rDisp);
        dispList.toArray(rDisp);
        return rDisp;
    }

    /**
     * Get the setting class using the name of the test. 
     * Search for a class with <test name>Setting that is subclass
     * of CIM_DiagnosticSetting.
     * @param cimClient CIMClient used to communicate with the provider.
     * @param element diagnostic test.
     * @return Settings for the diagnostic test, or null if the class could
     * not be found.
     */
    private CIMClass getSettingClassFromName(CIMClient cimClient, CIM_DiagnosticTest element) throws CIMException {
        /*
         * Get a list of the diagnostic setting classes
         */
        Enumeration classNamesEnum = cimClient.enumerateClassNames(new CIMObjectPath("CIM_DiagnosticSetting"), true);
        // A test named Loop looks for the class LoopSetting. The comparison is exact and
        // case-sensitive, and the first class that matches is returned. Subclasses at any depth
        // below CIM_DiagnosticSetting are searched.
        String name = element.getName() + "Setting";
        CIMObjectPath clazzPath;
        while (classNamesEnum.hasMoreElements()) {
            clazzPath = (CIMObjectPath) classNamesEnum.nextElement();
            /*
             * Compare the generated class with the class name
             */
            if (name.equals(clazzPath.getObjectName())) {
                return cimClient.getClass(clazzPath, true, true, false, null);
            }
        }
        return null;
    }

    /**
     * Get the setting class from the instance of the setting. No lookup
     * is currently performed.
     * @param cimClient CIMClient used to communicate with the provider.
     * @param element diagnostic test.
     * @return Always null.
     */
    private CIMClass getSettingClassFromInst(CIMClient cimClient, CIM_DiagnosticTest element) throws CIMException {
        String id = element.getCreationClassName() + ":" + element.getName();
        CIMObjectPath opath = new CIMObjectPath("CIM_DiagnosticSetting");
        return null;
    }

    /**
     * Validate the parameters for the test. False is returned
     * if any one of the parameters are not valid. Walks through the list
     * of parameters and validates them using the TestParameter's valid function.
     * @param dti diagnostic test to run.
     * @return valid or invalid.
     */
    public boolean validateTest(DiagnosticTestInfo dti) throws RemoteException {
        // A test with no parameters is always valid.
        Vector prop = dti.getSettingsForTest().getTestParameters();
        for (int i = 0; i < prop.size(); i++) {
            if (!((TestParameter) prop.get(i)).isValid())
                return false;
        }
        return true;
    }

    /**
     * Run a diagnostic test. Query the provider to run the diagnostic test 
     * described in dti. Uses the DiagnosticSetting built into dti. Returns 
     * a DiagnosticResult without waiting for the test to finish.
     * @param dti diagnostic test to run.
     * @param drl Listener to handle caching for the DiagnosticResult.
     * @return A DiagnosticResult for the running test.
     */
    synchronized public DiagnosticResult runTest(DiagnosticTestInfo dti, DiagnosticResultListener drl)
            throws RemoteException {
        boolean connected = false;
        DiagnosticResult dr = new DiagnosticResult();
        CIMClient cimClient = null;
        CIMObjectPath result;
        CIMInstance resultInst;
        dr.setMse(mse);
        try {
            //=============================
            // Connect to the provider
            //=============================
            cimClient = createCIMClient();
            connected = true;

            /*
             * Get an obeject path for the test we want to run.
             */
            CIMObjectPath copTest = new CIMObjectPath(dti.getTestClassName(), copMSE.getNameSpace());
            copTest.addKey("Name", new CIMValue(dti.getTestName()));
            copTest.addKey("CreationClassName", new CIMValue(dti.getTestClassName()));

            /*
             * Get the setting class we want to use.
             */
            DiagnosticSetting setting = dti.getSettingsForTest();
            CIMObjectPath copTestSetting = new CIMObjectPath(setting.getCreationClassName(), copMSE.getNameSpace());
            // This ID must have the same "class:name" form as the fallback ID built in
            // getDiagnosticTests. That way both sides name the same setting instance.
            String settingId = dti.getTestClassName() + ":" + dti.getTestName();

            copTestSetting.addKey("SettingID", new CIMValue(settingId));
            // Keep the setting's ID in line with the object path key.
            setting.setSettingID(settingId);

            CIMInstance clazzInstance = cimClient.getClass(new CIMObjectPath(setting.getCreationClassName()), false,
                    false, false, null).newInstance();

            setting.writeCIMInstance(clazzInstance);
            // DEBUG
            Report.debug.log(clazzInstance);
            Report.debug.log(copTestSetting);
            // Try to overwrite an existing setting instance first, and create one only if that
            // fails. If creation also fails, the CIMException reaches the outer catch and the
            // result is marked FAILED.
            try {
                cimClient.setInstance(copTestSetting, clazzInstance);
            } catch (CIMException ce) {
                cimClient.createInstance(copTestSetting, clazzInstance);
            }

            Vector out = new Vector(2);
            Vector in = new Vector(1);


            out.add(new CIMValue(copMSE));
            out.add(new CIMValue(copTestSetting));

            Report.debug.log("runTest: invoke method:");
            Report.debug.log("   copTest= " + copTest);
            Report.debug.log("   name   = RunTest");
            Report.debug.log("   inParams = " + out);
            Report.debug.log("   outParams = " + in);

            CIMValue rc = cimClient.invokeMethod(copTest, "RunTest", out, in);

            if (in.size() != 1) {
                throw new CIMException("CIM_ERR_FAILED");
            }

            result = (CIMObjectPath) ((CIMValue) in.get(0)).getValue();
            resultInst = cimClient.getInstance(result, false, false, false, null);
            Report.debug.log("Result = " + result);
            if (resultInst != null) {
                dr.readCIMInstance(cimClient.getInstance(result, false, false, false, null));
            } else {
                dr.setTestState(TestState.FAILED);
            }

            cimClient.close();
        } catch (CIMException e) {
            System.err.println("DiagnosticClient.runTest FAILED");
            e.printStackTrace();
            dr.setTestState(TestState.FAILED);
            if (connected) {
                try {
                    cimClient.close();
                } catch (CIMException ee) {
                    ee.printStackTrace();
                }
            }
            // On failure the result is returned right away, already marked FAILED, and no monitor
            // thread is started.
            return dr;
        }

        /*
         * Start monitoring the test.
         */
        MonitorTest mt = new MonitorTest(dti, this, dr.getElementKey(), drl);
        new Thread(mt).start();
        return dr;
    }

    /**
     * Get a DiagnosticResult associated with the given ExecutionID.
     * Return a new DiagnosticResult with the test state set to 
     * TestState.FAILED if any exceptions occur while getting the 
     * test result.
     * @param key ExecutionID for the test's result
     * @return DiagnosticResult for test with given ID.
     */
    synchronized public DiagnosticResult getTestResults(ElementKey key) throws RemoteException {
        // The flag ensures close is attempted in the catch block only if the client was created.
        boolean close = false;
        DiagnosticResult testResult = new DiagnosticResult();
        //=========================
        // Connect to the provider
        //=========================
        CIMClient cimClient = null;
        try {
            cimClient = createCIMClient();
            close = true;

            CIMObjectPath copResult = new CIMObjectPath("NWS_DiagnosticResult", copMSE.getNameSpace());
            // The ExecutionID key is the string form of the given ElementKey.
            copResult.addKey("ExecutionID", new CIMValue(key.toString()));
            Report.debug.log("Getting result " + copResult);

            CIMInstance ri = cimClient.getInstance(copResult, false, false, false, null);
            if (ri != null) {
                testResult.readCIMInstance(ri);
                Report.debug.log("Result = " + testResult);
            } else {
                Report.debug.log("NO RESULT FOUND");
                testResult.setTestState(TestState.FAILED);
            }

            // A package result gets its sub-results appended. A result already marked FAILED
            // because none was found is not a package unless its flag says so.
            if (testResult.getIsPackageValue()) {
                getPackageResults(cimClient, testResult);
            }
            cimClient.close();
        } catch (CIMException e) {
            e.printStackTrace();
            testResult.setTestState(TestState.FAILED);
            if (close) {
                try {
                    cimClient.close();
                } catch (CIMException ee) {
                }
            }
        }
        return testResult;
    }

    /**
     * Two paths match only when their class names are equal. After that, either the Name keys or
     * the DeviceId keys must hold equal values. Key names are compared without regard to case, but
     * values are compared exactly. If a key name appears more than once in the MSE path, the last
     * value seen is the one used.
     */
    private boolean doMSEMatch(CIMObjectPath mse, CIMObjectPath depn) {
        if (!mse.getObjectName().equals(depn.getObjectName()))
            return false;
        //=========================
        // The MSE name should be correct
        //=========================
        Vector mseKeys = mse.getKeys();
        Vector depnKeys = depn.getKeys();
        String mseKey = null;
        String depnKey = null;
        CIMProperty p;
        CIMValue v;
        // mseKey holds the MSE's Name value and depnKey holds the MSE's DeviceId value. Both come
        // from the MSE path, not from depn.
        for (int i = 0; i < mseKeys.size(); i++) {
            p = (CIMProperty) mseKeys.get(i);
            if (p.getName().equalsIgnoreCase("Name")) {
                if ((v = p.getValue()) != null) {
                    mseKey = (String) v.getValue();
                }
            }
            if (p.getName().equalsIgnoreCase("DeviceId")) {
                if ((v = p.getValue()) != null) {
                    depnKey = (String) v.getValue();
                }
            }
        }
        // Matching either key is enough. A key that is missing or null on the MSE side never
        // matches.
        for (int i = 0; i < depnKeys.size(); i++) {
            p = (CIMProperty) depnKeys.get(i);
            if (p.getName().equalsIgnoreCase("Name")) {
                if ((v = p.getValue()) != null && mseKey != null && mseKey.equals((String) v.getValue()))
                    return true;
            }
            if (p.getName().equalsIgnoreCase("DeviceId")) {
                if ((v = p.getValue()) != null && depnKey != null && depnKey.equals((String) v.getValue()))
                    return true;
            }
        }
        return false;
    }

    private void getPackageResults(CIMClient cimClient, DiagnosticResult result) throws CIMException {
        // Get all the instances of CIM_DiagnosticResultInPackage.
        CIMObjectPath mco = new CIMObjectPath("CIM_DiagnosticResultInPackage");
        // All CIM_DiagnosticResultInPackage associations are fetched and then filtered here by
        // ExecutionID.
        Enumeration enum_elem = cimClient.enumerateInstances(mco, true, true, false, false, null);
        Report.debug.log("DiagnosticClient.getPackageResults");
        while (enum_elem.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enum_elem.nextElement();
            CIMProperty p;
            CIMValue val;
            if ((p = inst.getProperty("PackageResult")) != null) {
                if ((val = p.getValue()) != null) {
                    CIMObjectPath path = (CIMObjectPath) val.getValue();
                    if (resultMatchesPath(result, path)) {
                        if ((p = inst.getProperty("Result")) != null) {
                            if ((val = p.getValue()) != null) {
                                path = (CIMObjectPath) val.getValue();
                                Report.debug.log("DiagnosticClient.getPackageResults path = "
                                        + path);
                                CIMInstance rInst = cimClient.getInstance(path, false, false, false, null);
                                if (rInst != null) {
                                    DiagnosticResult sub = new DiagnosticResult();
                                    sub.readCIMInstance(rInst);
                                    result.add(sub);
                                    Report.debug.log("add sub result = " + rInst);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null arguments never match. The key name ExecutionID is compared without regard to case, and
     * its value is compared exactly.
     */
    private boolean resultMatchesPath(DiagnosticResult result, CIMObjectPath path) {
        if (result == null)
            return false;
        if (path == null)
            return false;
        Enumeration props = path.getKeys().elements();
        CIMProperty p;
        CIMValue v;
        while (props.hasMoreElements()) {
            p = (CIMProperty) props.nextElement();
            if (p.getName().equalsIgnoreCase("ExecutionID")) {
                v = p.getValue();
                if (v != null && ((String) v.getValue()).equals(result.getExecutionID())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Abort a running diagnostic test.
     * @param key ExecutionID for the test's result
     * @return True if the test is successfully aborted.
     */
    synchronized public boolean abortTest(ElementKey key) throws RemoteException {
        CIMClient cimClient = null;
        boolean rv = false;

        try {
            cimClient = createCIMClient();
            CIMObjectPath copAssoc = new CIMObjectPath("NWS_DiagnosticResultForTest", copMSE.getNameSpace());
            CIMObjectPath copTest = null;
            CIMObjectPath copResult = null;

            Enumeration assoc = cimClient.enumerateInstances(copAssoc, true, false, false, false, null);
            CIMInstance ai;
            // The first association whose result ExecutionID equals the key decides which test is
            // aborted.
            while (assoc.hasMoreElements()) {
                ai = (CIMInstance) assoc.nextElement();
                Report.debug.log("NWS_DiagnosticResultForTest :" + ai);
                copResult = (CIMObjectPath) ai.getProperty("DiagnosticResult").getValue().getValue();
                Enumeration eKeys = copResult.getKeys().elements();
                while (eKeys.hasMoreElements()) {
                    CIMProperty p = (CIMProperty) eKeys.nextElement();
                    Report.debug.log("Result Key :" + p);
                    if (p.getName().equalsIgnoreCase("ExecutionID")) {
                        if (((String) p.getValue().getValue()).equals(key.toString())) {
                            copTest = (CIMObjectPath) ai.getProperty("DiagnosticTest").getValue().getValue();
                        }
                    }
                }
                if (copTest != null) {
                    break;
                }
            }

            // When no test is found, a CIMException is thrown and caught below, so the method
            // returns false.
            if (copTest == null) {
                Report.debug.log("No test for id = " + key);
                throw new CIMException("CIM_ERR_FAILED");
            }

            Report.debug.log("abortTest:" + copTest + "\n" + copMSE + "\n" + copResult);

            Vector out = new Vector();
            Vector in = new Vector();


            out.add(new CIMValue(copMSE));
            out.add(new CIMValue(copResult));

            Report.debug.log("abortTest: invoke method:");
            Report.debug.log("   copTest= " + copTest);
            Report.debug.log("   name   = DiscontinueTest");
            Report.debug.log("   inParams = " + out);
            Report.debug.log("   outParams = " + in);

            CIMValue rc = cimClient.invokeMethod(copTest, "DiscontinueTest", out, in);

            // The return codes map as 0 success, 1 error, 2 not supported and 3 out of resources.
            // Only 0 can produce a value. Every other code throws, is caught below, and yields
            // false.
            switch (((UnsignedInt32) rc.getValue()).intValue()) {
            case 0: // success
                if (in.size() != 1) {
                    Report.debug.log("No value returned from abort method.");
                    throw new CIMException("CIM_ERR_FAILED");
                }
                return ((Boolean) ((CIMValue) in.get(0)).getValue()).booleanValue();
            case 1: // error
                Report.debug.log("ERROR aborting test.");
                throw new CIMException("CIM_ERR_FAILED");
            case 2: // not supported
                Report.debug.log("Abort Test not implemented for this test.");
                throw new CIMException("CIM_ERR_FAILED");
            case 3: // out of resources
                Report.debug.log("Abort failed: out of resources.");
                throw new CIMException("CIM_ERR_FAILED");
            default: // unknown return code
                Report.debug.log("Abort : Unknown return code.");
                throw new CIMException("CIM_ERR_FAILED");
            }
        } catch (CIMException e) {
            e.printStackTrace();
        } finally {
            if (cimClient != null) {
                try {
                    cimClient.close();
                } catch (CIMException ee) {
                }
            }
        }
        // Reached only after a CIMException, so the result here is always false.
        return rv;
    }

    /**
     * Get the MSE.
     * @return MSE
     */
    public ReferenceForMSE getMse() {
        return mse;
    }

    /**
     * Create a CIM client to connect to the provider.
     * @return CIMClient
     */
    private CIMClient createCIMClient() throws CIMException {
        UserPrincipal principal = new UserPrincipal(userName);
        PasswordCredential credential = new PasswordCredential(password);
        // A new client is built for every call, and no connection is kept between calls.
        CIMClient cimClient = new CIMClient(cns, principal, credential, PROTOCOL);
        return cimClient;
    }

    /**
     * Get the instance of the MSE managed by this object.
     * @return CIMInstance 
     */
    private CIMInstance getInstance() {
        // The first MSE instance fetched successfully is cached for the life of this object. A
        // failure is not cached, so the next call tries again, and this call returns null.
        if (mseInst != null)
            return mseInst;
        CIMClient cimClient = null;
        try {
            cimClient = createCIMClient();
            mseInst = cimClient.getInstance(copMSE, false, false, false, null);
            cimClient.close();
        } catch (CIMException e) {
            if (cimClient != null) {
                try {
                    cimClient.close();
                } catch (CIMException ee) {
                }
            }
            return null;
        }
        return mseInst;
    }

    /**
     * Printout usage.
     */
    public static void usage() {
        System.out.println("Usage: DiagnosticClient [options] [param=value...]");
        System.out.println("\t-c <host>      CIMOM host name");
        System.out.println("\t-u <user>      CIMOM user name");
        System.out.println("\t-p <passowd>   CIMOM password");
        System.out.println("\t-r <test name> Run the given test.");
        System.out.println("\t-m <mse class> Class name of the mse.");
        System.out.println("\t-k <mse key>   Keys to define mse.");
        System.out.println("\t-a <key>       Abort test");
    }

    public static void main(String args[]) {
        String host = "localhost";
        String user = "guest";
        String password = "";
        String mseName = null;
        String keyList = null;
        String runName = null;
        String abortID = null;
        // The client lists tests unless -r or -a is given.
        boolean doList = true;

        if (args.length < 1) {
            usage();
            System.exit(-1);
        }
        int i = 0;
        // Parsing stops at the first argument that does not start with "-" or at a lone "-". From
        // there i marks the first param=value argument. A flag given last with no value raises
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < args.length; i++) {
            // Option flag as given, before its value is consumed.
            String arg = args[i];
            if (!arg.startsWith("-")) {
                break;
            }
            if (arg.equals("-")) {
                break;
            }
            if (arg.equals("-c")) {
                i++;
                host = args[i];
            }
            if (arg.equals("-u")) {
                i++;
                user = args[i];
            }
            if (arg.equals("-p")) {
                i++;
                password = args[i];
            }
            if (arg.equals("-r")) {
                doList = false;
                i++;
                runName = args[i];
            }
            if (arg.equals("-a")) {
                doList = false;
                i++;
                abortID = args[i];
            }
            if (arg.equals("-k")) {
                i++;
                keyList = args[i];
            }
            if (arg.equals("-m")) {
                i++;
                mseName = args[i];
            }
        }

        try {
            ReferenceForMSE conPath = new ReferenceForMSE(mseName, keyList);
            System.out.println("mse " + conPath.toString());
            // A null test cache makes the client query the provider for its tests.
            DiagnosticClient client = new DiagnosticClient(host, user, password, conPath, null);
            System.out.println("client " + client.toString());
            if (abortID != null) {
                System.out.println("Aborting " + abortID);
                client.abortTest(new ElementKey(abortID));
            }
            if (runName != null) {
                System.out.println("Running test " + runName);
                DiagnosticResult dr = null;
                DiagnosticTestInfo disp[] = client.getDiagnosticTests();
                // Every test whose name equals runName is run, and each one gets the same
                // overrides.
                for (int tn = 0; tn < disp.length; tn++) {
                    if (disp[tn].getTestName().equals(runName)) {
                        DiagnosticSetting set = disp[tn].getSettingsForTest();
                        /*
                         * Now override any parameters if they exist
                         */
                        for (int pn = i; pn < args.length; pn++) {
                            // An override without "=" gives a cut of -1, so substring throws. The
                            // exception is caught and printed below.
                            int cut = args[pn].indexOf("=");
                            String name = args[pn].substring(0, cut);

                            Object pvalue = set.setTestParameter(name, args[pn].substring(cut + 1));
                            // A null return means the setting has no parameter by that name.
                            if (pvalue == null) {
                                System.out.println(name + " NOT SET");
                            } else {
                                System.out.println(name + " Set To " + pvalue);
                            }
                        }
                        System.out.println("------\nSettings\n------\n" + set);
                        dr = client.runTest(disp[tn], new UnitTestListener());
                        System.out.println(dr);
                    }
                }
                if (dr == null) {
                    System.out.println("Test not found.");
                }
            }
            if (doList) {
                System.out.println("client " + client.toString());
                System.out.println("Getting tests...");
                DiagnosticTestInfo disp[] = client.getDiagnosticTests();
                System.out.println("Found " + disp.length + " tests");

                for (int tn = 0; tn < disp.length; tn++) {
                    System.out.println("==========================");
                    System.out.println(disp[tn]);
                }
                Report.debug.log("==========================");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
