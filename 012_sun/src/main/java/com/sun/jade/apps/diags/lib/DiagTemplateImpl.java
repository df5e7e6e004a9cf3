/*
 * Serves the diagnostic tests for one system by pairing test templates with the system itself and
 * with the path-component element references that a TestTemplateProvider supplies. Each
 * constructor stores the system class and name and builds a CIM object path keyed by Name. The
 * first constructor takes an outside provider; the other two wrap arrays or loaded class names in
 * an InternalTestProvider. runTest looks a template up by name, attaches the device service from
 * setDeviceService to a fresh element reference, and queues the executable with DiagnosticMonitor.
 * getTestResults and abortTest later reach that run by its execution ID.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * A Concrete class that implemnts the Diagnosable interface. 
 *
 */
public class DiagTemplateImpl implements Diagnosable {

  /**
   * This constructor builds systemObjectPath from the system class and name, as the others do.
   */
  public DiagTemplateImpl(String systemClassName,
			  String systemName,
			  TestTemplateProvider provider) {
    this.systemClassName = systemClassName;
    this.systemName = systemName;
    this.provider = provider;
    // The path has the single key Name holding the system name; getDiagnosticTests attaches it to
    // each test info that targets the system itself.
    systemObjectPath=new CIMObjectPath(systemClassName);
    systemObjectPath.addKey("Name", 
			    new CIMValue(systemName));
  }
  
  /**
   * Both arrays are copied into new lists, so later changes to the caller's arrays don't reach the
   * provider; a null array just leaves its list empty.
   */
  public DiagTemplateImpl(String systemClassName,
			  String systemName,
			  ReferenceForMSE[] MSEs,
			  TestTemplate[] templates) {
    this.systemClassName = systemClassName;
    this.systemName = systemName;
    
    ArrayList mses = new ArrayList();
    ArrayList tmps = new ArrayList();
    
    if (MSEs != null) {
      mses.ensureCapacity(MSEs.length);
      for (int i=0; i<MSEs.length; i++)
	mses.add(MSEs[i]);
    }
    
    if (templates != null) {
      tmps.ensureCapacity(templates.length);
      for (int i=0; i<templates.length; i++)
	tmps.add(templates[i]);
    }
    
    // The provider hands back these same lists, so getDiagnosticTests and runTest see exactly what
    // was copied here.
    provider = new InternalTestProvider(tmps, mses);
    
    systemObjectPath=new CIMObjectPath(systemClassName);
    systemObjectPath.addKey("Name", 
			    new CIMValue(systemName));
  }
  
  /**
   * Creates the tests by loading and instantiating the named template classes.
   * @param systemClassName the system class name
   * @param systemName the system name
   * @param MSEs An array of Path-component MSE's that this test exercises
   * @param tests class names of the test templates
   */
  public DiagTemplateImpl(String systemClassName,
			  String systemName,
			  ReferenceForMSE[] MSEs,
			  String[] tests) {
    this.systemClassName = systemClassName;
    this.systemName = systemName;
    
    ArrayList mses = new ArrayList();
    
    if (MSEs != null) {
      mses.ensureCapacity(MSEs.length);
      for (int i=0; i<MSEs.length; i++) {
	mses.add(MSEs[i]);
      }
    }

    // Unlike MSEs, tests must not be null, since its length is read here.
    List templates = new ArrayList(tests.length);
    for (int i=0; i<tests.length; i++) {

      Report.debug.log("DiagnosableImpl:test=" + tests[i]);

      Class testClass = null;
      // Loading goes through this class's own loader, so each entry must be a fully qualified
      // class name that this loader can see.
      try {
  	testClass = 
	  this.getClass().getClassLoader().loadClass(tests[i]);
      } catch (ClassNotFoundException e) {
	Report.warning.log(e.toString());

	// A name that can't be loaded is logged and skipped, so the provider may hold fewer templates
	// than names given.
	continue;
      }
      
      try {
	// Each class needs a no-argument constructor it can reach, and must implement TestTemplate,
	// because getDiagnosticTests and runTest cast these objects; access and instantiation failures
	// are logged and that name is dropped.
	Object tt = testClass.newInstance();
	templates.add(tt);
      } catch (IllegalAccessException e) {
	Report.warning.log(e.toString());
      } catch (InstantiationException e) {
	Report.warning.log(e.toString());
      }
    }

    provider = new InternalTestProvider(templates, mses);
    
    systemObjectPath=new CIMObjectPath(systemClassName);
    systemObjectPath.addKey("Name", 
			    new CIMValue(systemName));
  }

  // inherits javadoc comment:
  public String getSystemClassName() {
    return systemClassName;
  }

  // inherits javadoc comment:
  public String getSystemName() {
    return systemName;
  }

  // inherits javadoc comment:
  public DiagnosticTestInfo[] getDiagnosticTests(Locale locale) {

    // The provider is asked on every call, so an outside provider can change the listed tests
    // between calls. A null template collection gives an empty array, while a null MSE collection
    // only drops the path-component matches.
    Collection tests = provider.getTemplates();
    Collection mses = provider.getMSEs();
    
    if (tests == null) {
      return new DiagnosticTestInfo[0];
    }
    
    List result = new ArrayList();

    Iterator it = null;
    for (Iterator i=tests.iterator(); i.hasNext(); ) {
      TestTemplate tmpl = (TestTemplate)i.next();
      
      // get list of testable elements.
      TestableElement[] elements = tmpl.getTestableElements();
      // Templates that report no testable elements add nothing.
      if (elements == null) {
	continue;
      }

      // See if any of the testable elements refer to this system
      for (int j=0; j<elements.length; j++) {
        // Entries are added per element, not per template. For example, one element of class X
        // with two MSEs of class X gives two entries, plus one more if the system class is also X.
        // Each element's creation class name must be non-null.
        if (elements[j].getCreationClassName().equals(systemClassName)) {
	  result.add(new DiagnosticTestInfo(tmpl, systemObjectPath));
	}
	  
	// are there path components that also use the this test as well
	if (mses != null) {
	  it = mses.iterator();
	  String tmp = elements[j].getCreationClassName();
	  while (it.hasNext()) {
	    ReferenceForMSE mse = (ReferenceForMSE)it.next();
	    if (tmp.equals(mse.getCreationClassName())) {
	      result.add(new DiagnosticTestInfo(tmpl, mse));
	    }
	  }
	}
      }
    }
    
    // convert result to an array, return it.
    DiagnosticTestInfo[] tests2 = new DiagnosticTestInfo[result.size()];
    result.toArray(tests2);
    return tests2;
  }
  
  // inherits javadoc comment:
  public boolean validateTest(DiagnosticTestInfo test) {
    // A null test counts as invalid rather than throwing.
    if (test == null) {
      return false;
    }

    // The test is valid only if every parameter in its setting reports isValid; an empty parameter
    // list counts as valid.
    List params = test.getSettingsForTest().getTestParameters();
    for (int i=0; i<params.size(); i++) {
      if (!((TestParameter)params.get(i)).isValid()) {
	return false;
      }
    }
    return true;
  }
  
  // inherits javadoc comment:
  public synchronized DiagnosticResult runTest(DiagnosticTestInfo test,
					       DiagnosticResultListener listener)
    {
    // this is the template, not the text elements.
    // hence the creation class/info wouldnt be right.
	
    TestTemplate templ = null;
    // The first template whose getTestName equals the info's test class name is used, so a later
    // template with the same name is never run.
    Collection tests = provider.getTemplates();
    for (Iterator i=tests.iterator(); i.hasNext(); ) {
      TestTemplate tmpl = (TestTemplate)i.next();
      if (tmpl.getTestName().equals(test.getTestClassName())) {
	templ = tmpl;
	break;
      }
    }
    
    DiagnosticResult r = new DiagnosticResult();

    r.setDiagnosticName(test.getTestClassName());

    // set what actually is under test

    r.setMse(new ReferenceForMSE(test.getMSE()));
    // The ID is the test class name, a colon and the next ID from DiagnosticMonitor, e.g.
    // "TestTemplateUnitTest:" followed by that ID. getTestResults and abortTest find the run
    // through ElementKey.toString.
    r.setExecutionID(test.getTestClassName() + ":" +
		     DiagnosticMonitor.getExecID());
    r.setPercentComplete((short)0);

    // An unknown name returns FAILED at once without reaching DiagnosticMonitor, so nothing is
    // queued under this ID.
    if (templ == null) {
      r.setFinalResults(TestState.FAILED, "Unknown Test");
      return (DiagnosticResult)r.clone();
    }

    // A missing element gives FAILED instead of an executable with nothing to act on.
    if (test.getMSE() == null) {
      r.setFinalResults(TestState.FAILED, "Undefined test element.");
      return (DiagnosticResult)r.clone();
    }
    // A fresh reference is built, and it alone gets the device service hook that the executable
    // uses. The service stays null unless setDeviceService was called.
    ReferenceForMSE element = new ReferenceForMSE(test.getMSE());

    // hook back to the device service
    element.setDeviceService(service);
    
    try {
      // Anything thrown by the template or by queueing is caught below and becomes a FAILED
      // result, which is still returned as a clone.
      TestExecutable targetexec = templ.getTestExec(element, test.getSettingsForTest());
      if (targetexec == null) {
	r.setFinalResults(TestState.FAILED, "Test failed to Execute");
	return (DiagnosticResult)r.clone();
      }
	
	    
      int[] characteristics = templ.getTestCharacteristics();

      // collect all requested characteristics
      boolean runDeep = false;
      for (int i = 0; i < characteristics.length; i++) {
	if (characteristics[i] == 2) {
	  runDeep = true;
	}
      }

      int testState = 1;

      TestableElement[] es = templ.getTestableElements();
      for (int i = 0; i < es.length; i++) {
	if (es[i].getCreationClassName().equals
	    (element.getCreationClassName())) {
	  if (es[i].getIsExclusiveForDevice()) {
			// device exclusivity is not acted on
	  }
	}
      }
		
      // r goes to DiagnosticMonitor together with the executable and listener, while the caller
      // receives a clone of it; getTestResults fetches the monitor's result by execution ID.
      DiagnosticMonitor.addTest(targetexec, r, listener);
    } catch (Exception e) {
      r.setFinalResults(TestState.FAILED, "Test failed to Execute");
    }
    
    return (DiagnosticResult)r.clone();
  }
    
  // inherits javadoc comment:
  public synchronized DiagnosticResult getTestResults(ElementKey execID)
    {
    // A null key raises IllegalArgumentException, which the unit test below expects.
    if (execID == null) {
      throw new IllegalArgumentException();
    }
    
    DiagnosticResult r =
      DiagnosticMonitor.getResult(execID.toString());
    
    return (DiagnosticResult)r.clone();
    
  }
  
  // inherits javadoc comment:
  public synchronized boolean abortTest(ElementKey execID)
    {
    if (execID == null) {
      throw new IllegalArgumentException();
    }
    
    // Only the execution ID is filled in; DiagnosticMonitor.abortTest gets this result, and its
    // answer is returned unchanged.
    DiagnosticResult result = new DiagnosticResult();
    result.setExecutionID(execID.toString());
        
    boolean ok = DiagnosticMonitor.abortTest(result);
    
    return ok;
  }
  
  /**
   * Protected so that a subclass such as DiagTemplateHelper can supply the device service, which
   * runTest passes to each element reference it builds.
   */
  protected void setDeviceService(Object service) {
    this.service = service;
  }

  /**
   * A fixed provider for the array and class-name constructors. It returns the collections it was
   * given, so each call yields the same lists.
   */
  private class InternalTestProvider implements TestTemplateProvider {
    InternalTestProvider(Collection tests, Collection mses) {
      this.tests = tests;
      this.mses = mses;
    }
    
    public Collection getTemplates() {
      return tests;
    }
    
    public Collection getMSEs() {
      return mses;
    }
  
    private Collection tests;
    private Collection mses;
  }

  // instance data
  private TestTemplateProvider provider;
  private String systemClassName;
  private String systemName;
  private CIMObjectPath systemObjectPath;
  private Object service;
  
  // RCS SCCS id
  public static final String sccs_id =
    "@(#)DiagTemplateImpl.java\t1.17 05/08/03 SMI";

  // unit test
  public static class Test extends UnitTest {
    
    /**
     * A minimal template for the unit test, with one testable element of class "Class" and an
     * executable that only advances its progress.
     */
    private class TestTemplateUnitTest implements TestTemplate {
      // inherits javadoc comment:
      public String getTestName() { 
	return "TestTemplateUnitTest"; 
      }
      
      // inherits javadoc comment:
      public String getTestCaption(Locale loc) { 
	return "Unit Test Template" ;
      }
      public String getTestDescription(Locale loc) { 
	return "Desc"; 
      }
      public String[] getTestPackageNames() { 
	return new String[0];
      }
      public DiagnosticSetting getDefaultSetting(Locale loc) { 
	return new DiagnosticSetting();
      }
      public String[] getDependancies() { 
	return new String[0];
      }
      public int[] getSymptoms() { 
	return new int[0];
      }
      public int[] getTestCharacteristics() { 
	return new int[] { 
	  101,
 	  2 };  
      }
      public int[] getTestResources() { 
	return new int[0];
      }
      public TestableElement[] getTestableElements() { 
	TestableElement[] elems = new TestableElement[1];
	elems[0] = new TestableElement("Class", 10, true);
	return elems;
      }
      // provide the actual implementation
      public TestExecutable getTestExec(ReferenceForMSE mse, DiagnosticSetting s) { 
	return new TestExecUnitTest(mse, s);
      }
    }

    private class TestExecUnitTest implements TestExecutable {
      TestExecUnitTest(ReferenceForMSE mse, DiagnosticSetting s) {
	this.mse = mse;
	this.s = s;
      }
      // inherits javadoc comment:
      public DiagnosticSetting getDiagnosticSetting() { 
	return s; 
      }
      public ReferenceForMSE getMSE() { 
	return mse; 
      }		
      public ReferenceForMSE getExclusiveMSE() { 
	return mse; 
      }
      
      // inherits javadoc comment:
      public void runTest(DiagnosticResult r) { 

	Thread.currentThread();
	running = true;

	short pc = 1;
	r.setTestState(TestState.IN_PROGRESS);
	// The non-short-circuit & evaluates both sides. The loop ends when abortTest clears running or
	// when pc reaches 100, stepping once every 50 ms: 99 steps take about 4950 ms.
	while (running & pc < 100) {
	  r.setPercentComplete(pc++);
	  try {
	    Thread.sleep(50);
	  } catch(java.lang.InterruptedException thrown) {
	  }
	}

	// The run ends as STOPPED whether it was aborted or reached the end.
	r.setFinalResults(TestState.STOPPED);
      }
      
      // inherits javadoc comment:
      public boolean abortTest() { 
	running = false;
	return true; 
      }
      public boolean pauseTest() { 
	return false; 
      }
      public boolean continueTest() { 
	return false; 
      }

      /**
       * volatile, so a value cleared by abortTest on another thread is seen by the loop in
       * runTest.
       */
      volatile boolean running = false;
      ReferenceForMSE mse;
      DiagnosticSetting s;
    }

    // actual test cases methods    
    public void testDefault() throws Exception {
      // Built with no MSEs and no templates, so no tests are listed, and aborting an unknown key
      // is expected to return false.
      DiagTemplateImpl diag = 
	new DiagTemplateImpl("a", "b", null, new TestTemplate[0]);
      assertEquals(diag.getSystemClassName(), "a");
      assertEquals(diag.getSystemName(), "b");
      assertCondition(diag.
		      getDiagnosticTests(Locale.getDefault()).length == 0);
      assertCondition(!diag.validateTest(null));
      assertCondition(!diag.abortTest(new ElementKey()));
      
      // The test passes only if getTestResults rejects the null key; if it returns instead,
      // control reaches fail.
      try {
	assertNull(diag.getTestResults(null));
      } catch (IllegalArgumentException e) {
	// pass;
	return;
      }
      fail("IllegalArgumentException not thrown");
    }
  }    
}
