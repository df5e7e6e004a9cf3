package com.sun.jade.cim.provider;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestException;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.util.MSE_Status;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.ReferenceForMSEinCIMOM;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.MethodProvider;
import javax.wbem.provider.InstanceProvider;

/**
 * CIM provider for SADE_DiagnosticTest. Tests come from TestRepository and runs are queued on
 * TestQueue.master, so every method assumes initialize has already set dataStore.
 */
public class SADE_DiagnosticTestProvider implements InstanceProvider, MethodProvider
{
    private ProviderCIMOMHandle cimomhandle;
    private TestTemplate[]      testList;
    private TestRepository      dataStore;

    public final static String classNameCIM    = "SADE_DiagnosticTest";
    public final static String classNameResult = "SADE_DiagnosticResult";

    // Test Execution ID - uniqueState across all test executions
    static int testExecID = 0;

    private static final String sccs_id = "@(#)SADE_DiagnosticTestProvider.java\t1.25 05/08/03 SMI";

    /**
    * initialize is called by the CIMOM upon loading this module
    */
    public void initialize(CIMOMHandle handle) throws CIMException
    {
        this.cimomhandle = (ProviderCIMOMHandle)handle;

        // The repository is set up only once per provider instance. A second initialize call swaps
        // the handle but keeps the earlier dataStore and testList.
        if (dataStore == null) { 
            dataStore = TestRepository.getInstance();
            dataStore.init(handle);
        
            testList = dataStore.getAvailableTests();
        }
    }

    /**
    * cleanup is called by the CIMOM upon unloading this module
    */
    public void cleanup() throws CIMException { }

    /**
    * invokeMethod is called by the CIMOM when its time to invoke a method
    * associated with this class.
    *
    * @param path is an CIMObjectPath representing the path to a CIM class
    * @param methodName is the method to call on the target class.
    * @param inArgs is Vector of CIMArguments to be passed ot the method
    * @param outArgs is Vector in which to store the out CIMArguments
    */
    public CIMValue invokeMethod(CIMObjectPath path, String methodName,
        Vector inArgs, Vector outArgs) throws CIMException {

        // The template is looked up before the class name is checked, so the lookup also runs for
        // paths that end in CIM_ERR_NOT_FOUND.
        TestTemplate template = dataStore.getTest(path);
        if (path.getObjectName().equalsIgnoreCase(classNameCIM)) {
            if ( methodName.equals("RunTest")) {
                if (template == null)
                    throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.toString());
                return runTest(path, template, inArgs, outArgs);
            } else if ( methodName.equals("ClearResults")) {
                return clearResults(template, inArgs, outArgs);
            } else if (methodName.equals("DiscontinueTest")) {
                return discontinueTest(template, inArgs, outArgs);
            } else if (methodName.equals("StartService")) {
                if (template == null)
                    throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, path.toString());

                // StartService builds the setting class from the template's default setting. When
                // the creation class name is already SADE_DiagnosticSetting, nothing is created.
                DiagnosticSetting s = template.getDefaultSetting(Locale.getDefault());
                if (!s.getCreationClassName().equals("SADE_DiagnosticSetting")) {
                    // allocate settings instances
                    try {
                        dataStore.createSettingClass(s);
                    }
                    catch(CIMException e) {
                        // A failure to create the setting class is only logged, and StartService
                        // still returns 0.
                        System.out.println("Error creating setting class "+e);
                    }
                }
                return new CIMValue(new UnsignedInt32(0));
            } else if (methodName.equals("StopService")) {
                return new CIMValue(new UnsignedInt32(0));
            }//if
        }

        // Any method name other than the five handled ones lands here. So does any class other
        // than SADE_DiagnosticTest.
        throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, methodName);
    }

    // ----- Instance Handling ----
    /**
    * This function is called to enumerate all instances of the classpath
    *
    * @param path A CIMObjectPath object that represents the location of the
    *        object we are going to be manipulating.
    * @param deep A boolean that indicates whether instances of subclasses
    *        should be returned.
    *
    */
    public Vector enumInstances(CIMObjectPath path, boolean deep,
                        CIMClass cc, boolean localOnly) throws CIMException {

        System.out.println("enumInstances path = "+ path);

        Vector v = new Vector();
        if(path.getObjectName().equalsIgnoreCase(classNameCIM)) {
            CIMObjectPath temp = null;

            // The test list is reread on every enumeration, so tests added to the repository after
            // initialize appear here.
            testList = dataStore.getAvailableTests();
            for(int i=0; i<testList.length; i++) {
                TestTemplate template = testList[i];
                System.out.println("Enumerate Test "+(template).getTestName());

                // Each instance is built from the caller's class and filled by writeCIMInstance. A
                // null template leaves it with only the class defaults.
                CIMInstance ci = cc.newInstance();
                writeCIMInstance(template,ci);
                v.addElement(ci);
            }
            return v;
        } else {
            return v; 
        }
    }

    /**
    * This function is called to enumerate all instances of the classpath
    *
    * @param path A CIMObjectPath object that represents the location of the
    *        object we are going to be manipulating.
    * @param deep A boolean that indicates whether instances of subclasses
    *        should be returned.
    *
    */
    public Vector enumInstances(CIMObjectPath path, boolean deep,
                        CIMClass cc) throws CIMException{

        System.out.println("enumInstances path = "+ path);

        Vector v = new Vector();
        CIMObjectPath temp;

        if(path.getObjectName().equalsIgnoreCase(classNameCIM)) {

            // to support enumKeys
            testList = dataStore.getAvailableTests();

            for(int i=0; i<testList.length; i++) {
                // This overload returns object paths with just the two keys, Name and
                // CreationClassName, and no other properties.
                temp = new CIMObjectPath(path.getObjectName(),path.getNameSpace());
                temp.addKey("Name",new CIMValue((testList[i]).getTestName()));
                temp.addKey("CreationClassName",new CIMValue(classNameCIM));
                v.addElement(temp);
            }
            return v;
        } else {
            return v; 
        }
    }

    /**
     ** This function is called to get an instance of the classpath
     **
     ** If the property is not part of the property list for this
     ** class, PontyCIM will filter it. (no need to do it here)
     **
     ** We are only handling key here....
     **
     ** @param path A CIMObjectPath object that represents the location of the
     **        object we are going to be manipulating.
     **
     */
     public CIMInstance getInstance(CIMObjectPath path, CIMClass cc,
                                                boolean localOnly) throws CIMException {
        System.out.println("getInstance path = "+ path);

        // If the repository finds no test for the path, writeCIMInstance returns early and the
        // caller gets an empty instance instead of an error.
        TestTemplate test = dataStore.getTest(path);

        CIMInstance ci = cc.newInstance();
        writeCIMInstance(test, ci);
        return ci;
    }

    /**
     ** This function is called for Setting of a Property value 
     **
     ** @param path A CIMObjectPath object that represents the location of the
     **        object we are going to be manipulating.
     **
     ** @param ci A CIMInstance object that contains all the properties
     **        that SHOULD be set.  This may not be a full list, so you
     **        may need to get the instance for a CIMObjectPath if you wish
     **        to get the full value.
     */
    public void setInstance( CIMObjectPath path, CIMInstance ci)
                                                       throws CIMException {
        System.out.println("setInstance path = "+ path);

        // The looked-up test is not used, and no property from ci is stored.
        TestTemplate test = dataStore.getTest(path);
    }

    public CIMObjectPath createInstance( CIMObjectPath cp, CIMInstance ip)
            throws CIMException {
        System.out.println("setInstance path = "+ cp);

        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     ** This function is called for deleting an instance; not supported.
     **
     ** @param cp A CIMObjectPath object that represents the location of the
     **        object we are going to be manipulating.
     **
     */
    public void deleteInstance( CIMObjectPath cp) throws CIMException {
        System.out.println("In deleteInstance, where cp="+cp);
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     ** We don't except any said query of this nature.
     **
     ** @param cp A CIMObjectPath object that represents the location of the
     **        object we are going to be manipulating.
     **
     */
    public Vector execQuery(CIMObjectPath cp, String query, int ql, CIMClass cc)
        throws CIMException {

        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    // ----------- SADE_DiagnosticTest method handling ------------

    // run test

    private CIMValue runTest(CIMObjectPath path, TestTemplate t,
                             Vector inArgs, Vector outArgs) throws CIMException {
        // IN  = instance of SDDC_DiagnosticTest
        //       instance of SDDC_DiagnosticSetting
        // OUT = instance of SDDC_DiagnosticResult

        int ret = 0; // The overall success of the call.

        // get the input args
        if (inArgs.size() != 2)
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);

        // Argument 0 must hold a reference to the device under test and argument 1 a reference to
        // the setting. A different value type fails the cast with a ClassCastException.
        CIMValue ti = (CIMValue)inArgs.elementAt(0);
        CIMValue si = (CIMValue)inArgs.elementAt(1);

        System.out.println("runTest input:");
        System.out.println(ti.toString());
        System.out.println(si.toString());

        ReferenceForMSE mse; 

        // get test object path (only keys)
        CIMObjectPath cop1 = (CIMObjectPath)ti.getValue();

        // The device reference is resolved through the CIMOM. A null class name or key value means
        // it could not be found.
        mse = new ReferenceForMSEinCIMOM(cop1, cimomhandle);

        if (mse.getCreationClassName() == null || mse.getKeyValue() == null) {
            System.out.println("Test ReferenceForMSE not found.");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }//if

        // get settings reference
        CIMObjectPath cop2 = (CIMObjectPath)si.getValue();
        DiagnosticSetting setting = dataStore.getSetting( cop2);

        // The test reference is always keyed by the template name under the SADE_DiagnosticTest
        // class, whatever class the caller named.
        ReferenceForMSE testRef = new ReferenceForMSE("SADE_DiagnosticTest",
                                                      "Name",
                                                      t.getTestName()); 

        TestRun run = new TestRun(mse,testRef);

        // run test
        DiagnosticResult result = run.getResult();
        // The execution ID must be set before the run is queued and stored, because the queue, the
        // repository and discontinueTest all match runs by this ID.
        setTestExecutionID(result,t.getTestName());
        run.setSettings(setting);

        try  {

            // The TestDriver interface creates the TestExecutable
            TestExecutable test_exe = t.getTestExec (mse, setting);

            // Queuing may start the test on another thread right away, so the result can already
            // be changing when the run is added to the repository below.
            TestQueue.master.addTest(test_exe,result);

        } catch (TestException ex) {
            // If the test cannot be built, the call returns 1, but the run is still stored and its
            // result path is still returned.
            ret = 1;
        } 

        // add test to database
        dataStore.addTestRun(run);


        System.out.println("Test started id = "+run.getResult().getExecutionID());

        // return result path
        CIMObjectPath resultPath = new CIMObjectPath(classNameResult);

        // These three keys make up the result path that the caller later passes to
        // DiscontinueTest. ExecutionID is the key read back there.
        resultPath.addKey("DiagnosticCreationClassName",  new CIMValue(result.getDiagnosticCreationClassName()));
        resultPath.addKey("DiagnosticName",       new CIMValue(result.getDiagnosticName()));
        resultPath.addKey("ExecutionID",    new CIMValue(result.getExecutionID()));

        outArgs.add(new CIMValue(resultPath));
        return new CIMValue(new UnsignedInt32(ret));
    }//runTest

    // clear results

    private CIMValue clearResults(TestTemplate t, Vector inArgs, Vector outArgs)
                                                    throws CIMException {
                                                        
        // The return value is always 2, whether or not any runs were removed.
        int ret = 2; 

        // get the input arg
        if (inArgs.size() != 1)
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);

        CIMValue ti = (CIMValue)inArgs.elementAt(0);

        System.out.println("clearResults input:");
        System.out.println(ti.toString());

        // get test object path (only keys)
        CIMObjectPath cop = (CIMObjectPath)ti.getValue();

        // Unlike runTest, this reference is built from the path alone, without a CIMOM lookup.
        ReferenceForMSE mse = new ReferenceForMSE(cop);
        if (mse.getCreationClassName() == null || mse.getKeyValue() == null) {
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }//if

        // Get all tests that may be in progress and add their execution id to outArgs
        Iterator iter = dataStore.getTestRunCollection().iterator();
        // In-progress runs are kept and their IDs returned in outArgs. All other runs for this
        // device are deleted from the repository.
        while (iter.hasNext()) {
            // element is TestRun
            TestRun run = (TestRun)iter.next();

            // check if mse matches
            if(mse.equals(run.getDeviceRef())) {
                DiagnosticResult result = run.getResult();

                if(result.getTestState().equals(TestState.IN_PROGRESS)) {
                    // report in progress tests back to caller
                    outArgs.add(new CIMValue(result.getExecutionID()));
                } else {
                    // remove non-in-progress tests
                    dataStore.deleteTestRun(run.getID()); 
                }
            }
        }

        return new CIMValue(new UnsignedInt32(ret));
    }//clearResults

    // interrupt test

    private CIMValue discontinueTest(TestTemplate t, Vector inArgs,
                            Vector outArgs) throws CIMException {
        // IN  = reference to SDDC_DiagnosticTest
        //       reference to SDDC_DiagnosticResult
        // OUT = (Boolean) wasTestAborted

        int ret = 0; 
        ReferenceForMSE mse = null;

        // get the input args
        if (inArgs.size() != 2)
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);

        CIMValue ti = (CIMValue)inArgs.elementAt(0);
        CIMValue si = (CIMValue)inArgs.elementAt(1);

        // Get test object path (only keys).
        CIMObjectPath cop1 = (CIMObjectPath)ti.getValue();

        // The test path is only checked for keys. The run itself is found by the execution ID in
        // the result reference.
        mse = new ReferenceForMSE(cop1);
        if (mse.getCreationClassName() == null || mse.getKeyValue() == null) {
            System.out.println("Failed to abort " + t.getTestName());
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }//if

        // get result reference
        CIMObjectPath cop2 = (CIMObjectPath)si.getValue();
        String executionID = null;

        Vector v = cop2.getKeys();
        Enumeration p = v.elements();
        CIMProperty prop;
        while(p.hasMoreElements()) {
            prop = (CIMProperty) p.nextElement();
            // The key name is matched without regard to case, and the last ExecutionID key wins.
            // With no such key, executionID stays null and the lookup below gets null.
            if (prop.getName().equalsIgnoreCase("ExecutionID")) {
                executionID = (String)prop.getValue().getValue();
            }
        }

        System.out.println("====discontinueTest====");
        System.out.println("Test   = " + cop1);
        System.out.println("Result = " + cop2);

        System.out.println("Aborting Test Run " + executionID);
        TestRun run1 = dataStore.getTestRun(executionID);

        if(run1 != null) {
            // This searches every device queue, not only the one for this test's device.
            Boolean ab = new Boolean(TestQueue.master.abortTest(run1.getResult()));
            outArgs.add(new CIMValue(ab));
            return new CIMValue(new UnsignedInt32(ret));
        } else {
            System.out.println("Couldn't find " + executionID);
            // The out value is set to TRUE even though the call then fails.
            outArgs.add(CIMValue.TRUE);
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
    }

    // -------------- Help functions ----------------

    private void writeCIMInstance(TestTemplate t,CIMInstance ci) {

        // A null template leaves the instance untouched.
        if ( t == null)
            return;

        // the setting class is created on start service
        // if no service is even started, no setting instances
        // will be available.

        // subclassed from CIM_LogicalElement via SDDC_SoftwareElement
        ci.setProperty("Name",new CIMValue((t).getTestName()));
        // Fixed values: the service is reported as automatic, started, not in use, and on the
        // local system.
        ci.setProperty("StartMode",new CIMValue("Automatic"));

        // subclassed from CIM_Service
        ci.setProperty("CreationClassName", new CIMValue(classNameCIM));
        ci.setProperty("SystemCreationClassName", new CIMValue("CIM_System"));
        ci.setProperty("SystemName", new CIMValue("localhost"));
        ci.setProperty("IsInUse", CIMValue.FALSE);
        ci.setProperty("Started", CIMValue.TRUE);

        // properties specific to SDDC_DiagnosticTest
        int[] characteristics = t.getTestCharacteristics();
        // Characteristics and ResourcesUsed are set only for non-empty arrays, as uint16 arrays;
        // type code 16 is passed to CIMDataType. Each int goes through UnsignedInt16 unchanged.
        if(characteristics != null && characteristics.length > 0) {
            Vector ul = new Vector();
            for(int i=0; i<characteristics.length; i++) {
                ul.add(new UnsignedInt16(characteristics[i]));
            }
            ci.setProperty("Characteristics", new CIMValue(ul,
                                 new CIMDataType(16)));
        }

        int[] resources = t.getTestResources();
        if(resources != null && resources.length > 0) {
            Vector ul = new Vector();
            for(int i=0; i<resources.length; i++) {
                ul.add(new UnsignedInt16(resources[i]));
            }
            ci.setProperty("ResourcesUsed",
            new CIMValue(ul, new CIMDataType(16)));
        }

        // subclassed from CIM_ManagedElement
        ci.setProperty("Caption", 
            new CIMValue(t.getTestCaption(Locale.getDefault()))); 
        ci.setProperty("Description",
            new CIMValue(t.getTestDescription(Locale.getDefault())));
        ci.setProperty("Status", new CIMValue(MSE_Status.OK.toString()));

    }//writeCIMInstance

    // ---------- (Note: Test Execution ID Stuff) ----------

    private synchronized void setTestExecutionID(DiagnosticResult result, String testName) {
        // set the execution ID for the result
        testExecID++;
        // IDs take the form "testName:counter", for example "memtest:7".
        result.setExecutionID(testName+":"+testExecID);
    }


    /**
     * This test passes a null handle. Since dataStore is still null here, it goes through
     * TestRepository.getInstance and init(null).
     */

    // ----- the javax.wbem.provider forms, by the methods above -----

    public CIMInstance[] enumerateInstances(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
            CIMClass cc) throws CIMException {
        Vector v = enumInstances(path, false, cc, localOnly);
        return v == null ? null : (CIMInstance[]) v.toArray(new CIMInstance[v.size()]);
    }

    public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath path, CIMClass cc)
            throws CIMException {
        Vector v = enumInstances(path, false, cc);
        return v == null ? null : (CIMObjectPath[]) v.toArray(new CIMObjectPath[v.size()]);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
            CIMClass cc) throws CIMException {
        return getInstance(path, cc, localOnly);
    }

    public CIMInstance[] execQuery(CIMObjectPath path, String query, String queryLanguage,
            CIMClass cc) throws CIMException {
        Vector v = execQuery(path, query, 0, cc);
        return v == null ? null : (CIMInstance[]) v.toArray(new CIMInstance[v.size()]);
    }

    public static class Test extends UnitTest {
        public void testInit() throws CIMException {
            SADE_DiagnosticTestProvider p = new SADE_DiagnosticTestProvider();

            p.initialize(null);
            p.cleanup();
        }//testInit
    }//Test

}
