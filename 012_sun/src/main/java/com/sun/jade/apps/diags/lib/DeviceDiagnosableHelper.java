package com.sun.jade.apps.diags.lib;

import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * A Concrete class that implemnts the DiagnosableHelper interface which has been written 
 * to work with JADE Device Service ModelFactories.
 *
 */
public class DeviceDiagnosableHelper implements DiagnosableHelper {

  /**
      * CTOR.
      * Creates instance using the DeviceService ModelFactory provided.
      * @param mf  a DeviceService ModelFactory implementation
      */
    public DeviceDiagnosableHelper(AbstractMF mf) {
        // The model factory supplies the system class, name and service helpers; every later call
        // assumes it is not null.
        this.mf = mf;
    }

    // inherits javadoc comment:
    public String getHelperName() throws RemoteException {
        // The interface class name is returned rather than this class's name, so lookups by helper
        // name find this object under the interface.
        return DiagnosableHelper.class.getName();
    }

    // inherits javadoc comment:
    public MF getMF() {
        return mf;
    }

    // inherits javadoc comment:
    public String getSystemClassName() {
        return mf.getClassName();
    }

    // inherits javadoc comment:
    public String getSystemName() {
        return mf.getName();
    }

    // inherits javadoc comment:
    public DiagnosticTestInfo[] getDiagnosticTests(Locale locale)
        throws RemoteException, DiagnosticException {

        // tests starts out as an empty list, so this check only guards against the field being
        // cleared.
        if (tests == null) {
            return new DiagnosticTestInfo[0];
        }

        // Without a system name the object path cannot be built, so no tests are offered.
        if (getSystemName() == null) {
            return new DiagnosticTestInfo[0];
        }

        // look up the topology helper by its class name
        TopologyHelper ddh = (TopologyHelper)
            mf.getServiceHelper(TopologyHelper.class.getName());

        // Elements other than the system itself can only be found through the topology tree, so
        // without that helper only tests on the system itself are listed.

        List tmp = new ArrayList();

            // for each test template, does the tempate constructor refer
            // to this device?
            for (int i=0; i<tests.size(); i++) {
                // Templates are held in the order addDiagnosticTest was called, and results come
                // out in that order.
                TestTemplate tmpl = (TestTemplate)tests.get(i);

                TestableElement[] e = tmpl.getTestableElements();
                if (e == null) {
                    continue;
                }

                // for each testable element,
                // if creation class is us
    
        ReferenceForMSE mse =
                    new ReferenceForMSE(getSystemObjectPath());

                // The reference points at this system and is shared by every entry added for this
                // template.
                mse.setDeviceService(mf);
                    for (int u=0; u<e.length; u++) {
            // Elements with no creation class cannot be matched and are skipped.
            String testMse = e[u].getCreationClassName();
                        if (testMse == null) {
                            continue;
                        }

                        // An element naming this system's own class is tested on the system
                        // itself; any other class is looked up in the topology.
                        if (testMse.equals(getSystemClassName())) {
		    tmp.add(new DiagnosticTestInfo(tmpl, mse, locale));
                        } else if (ddh != null) {
                            // search for candiate mses.
                            findTestsAndAdd(ddh, testMse, tmpl, tmp, locale);
                        }
                    }
                }

        // Duplicates are kept: a template listing two matching elements produces two entries.
        DiagnosticTestInfo[] result = new DiagnosticTestInfo[tmp.size()];
        tmp.toArray(result);

        return result;
    }

    // inherits javadoc comment:
    public boolean validateTest(DiagnosticTestInfo test)
        throws RemoteException, DiagnosticException {

        if (test == null) {
            return false;
        }

        // Any parameter that fails its own check rejects the whole test.
        Vector uiSettings = test.getSettingsForTest().getTestParameters();

        for (int i=0; i<uiSettings.size(); i++) {
            TestParameter tp = (TestParameter)uiSettings.get(i);
            if (!tp.isValid()) {
                return false;
            }
        }

        return true;
    }

    // inherits javadoc comment:

    public synchronized DiagnosticResult runTest(DiagnosticTestInfo test,
					    DiagnosticResultListener listener)
        throws RemoteException {
    
        // this is the template, not the text elements.
        // hence the creation class/info wouldnt be right.
	
        TestTemplate templ = null;
        // Test names must be unique across templates: the first template whose name matches wins.
        for (int i=0; i<tests.size(); i++) {
            TestTemplate tmpl = (TestTemplate)tests.get(i);
		    // test is not checked for null here, so a null argument throws before any result is
		    // built.
		    if (tmpl.getTestName().equals(test.getTestClassName())) {
                templ = tmpl;
                break;
            }
        }
	    
        DiagnosticResult r = new DiagnosticResult();

	    
        r.setDiagnosticName(test.getTestName());
        r.setDiagnosticCreationClassName(test.getTestClassName());
        // The ID is "<test class>:<monitor exec id>", for example "LinkTest:7", and is what
        // getTestResults and abortTest later take.
        r.setExecutionID(test.getTestClassName() + ":" + DiagnosticMonitor.getExecID());
        // State 1 with "Queued" marks the result as waiting until the monitor picks the test up.
        r.setTestState(1);
        r.setOtherStateDescription("Queued");
        r.setTestStartTime(new CIMDateTime());
	    
        r.setSettings(test.getSettingsForTest());

	// set what actually is under test

	ReferenceForMSE mse = new ReferenceForMSE(test.getMSE());
        r.setDiagSystemName(mse.getSystemName());
        r.setDiagSystemCreationClassName(mse.getSystemClassName());
	r.setMse(mse);


        // Each early exit returns a clone, so the caller never holds the instance the monitor goes
        // on to update.
        r.setPercentComplete((short)0);

        // The result is still returned, marked FAILED, so the caller always gets an execution
        // record.
        if (templ == null) {
            r.setFinalResults(TestState.FAILED, "Unknown Test");
            return (DiagnosticResult)r.clone();
        }

	// we need to get a fresh mse and give it the hooks to get a device. 

	ReferenceForMSE element = new ReferenceForMSE(test.getMSE());
	if (element == null) {
	    r.setFinalResults(TestState.FAILED, "Undefined test element.");
	    return (DiagnosticResult)r.clone();
	}

	// This overwrites the class and name set above; when the element has no system name its key
	// value is used instead.
	r.setDiagSystemCreationClassName(element.getSystemClassName());

	// only set the system name if it exists, otherwise use the key value
	if (element.getSystemName() != null)
	    r.setDiagSystemName(element.getSystemName());
	else
	    r.setDiagSystemName(element.getKeyValue());

	    
	try {
	    // Any exception from building or queueing the executable turns into a FAILED result rather
	    // than escaping.
	    TestExecutable targetexec = templ.getTestExec(element, test.getSettingsForTest());
	    if (targetexec == null) {
		r.setFinalResults(TestState.FAILED, "Test failed to Execute");
		return (DiagnosticResult)r.clone();
	    }
	
	    int[] characteristics = templ.getTestCharacteristics();

	    // collect all requested characteristics
	    boolean runDeep = false;
            for (int i = 0; i < characteristics.length; i++) {
		// runDeep, testState and the exclusivity loop only read values; nothing later uses them.
		if (characteristics[i] == 2)
		    runDeep = true;
	    }

	    int testState = 1;

	    TestableElement[] es = templ.getTestableElements();
	    for (int i = 0; i < es.length; i++)
		if (es[i].getCreationClassName().equals(element.getCreationClassName()))
		    if (es[i].getIsExclusiveForDevice()) {
			// device exclusivity is not acted on
		    }
		
	    // Queueing is the last step so a result that failed earlier is never handed to the
	    // monitor.
	    DiagnosticMonitor.addTest(targetexec, r, listener);
	} catch (Exception e) {
     	    r.setFinalResults(TestState.FAILED, "Test failed to Execute");
	}
	
        return (DiagnosticResult)r.clone();
    }

    // inherits javadoc comment:
    public synchronized DiagnosticResult getTestResults(ElementKey execID)
        throws RemoteException {

        if (execID == null) {
            throw new IllegalArgumentException();
        }

        // The monitor is asked by the key's string form; the result is cloned, so a null from the
        // monitor would throw here.
        DiagnosticResult r =
	    DiagnosticMonitor.getResult(execID.toString());

	return (DiagnosticResult)r.clone();
	    
    }

    // inherits javadoc comment:
    public synchronized boolean abortTest(ElementKey execID)
        throws RemoteException {

        if (execID == null) {
            throw new IllegalArgumentException();
        }

        // Only the execution ID is set on this result; it serves as the key telling the monitor
        // which run to stop.
        DiagnosticResult result = 
            new DiagnosticResult();
        result.setExecutionID(execID.toString());
        
        boolean ok = 
            DiagnosticMonitor.abortTest(result);
        
        return ok;
    }	

    /**
     * Adds an implementation of a DiagnosticTest for this device.
     * @param execGoo the test template to add.
     */
    public void addDiagnosticTest(TestTemplate execGoo) {
	// Adding the same template twice makes it show up twice in getDiagnosticTests.
	tests.add(execGoo);
    }
  


  /**
    * Walks the topology roots and their direct children looking for
    * elements whose creation class matches the given class name.
    * @param ddh is the device topology manager to get tree from 
    * @param testName is the creation class name to match on
    * @param templ is the template holding the diagnostics implementation
    * @param tmp is the list that matching test infos are added to
    * @param locale is the locale passed to the test infos
    */
    
    private void findTestsAndAdd(TopologyHelper ddh, String testName, 
                    TestTemplate templ, List tmp, Locale locale) {

	try {
	    Tree topologyTree = ddh.getTree();
	    if (topologyTree == null) 
		return;

	    Iterator treeEnumerator = topologyTree.getRoots();
	    if (treeEnumerator == null) 
		return;
		
	    // for all components in topology, add if applicable
	    while (treeEnumerator.hasNext()) {
		// Only roots and their direct children are searched; deeper nodes are never matched.
		TreeNode node = (TreeNode)treeEnumerator.next();
		if (node == null) 
		    continue;

		// Each node's user object must be a ReferenceForMSE or this cast throws
		// ClassCastException.
		ReferenceForMSE mse = (ReferenceForMSE)node.getUserObject();
		mse.setDeviceService(mf);

		if (testName.equals(mse.getCreationClassName()))
		    tmp.add(new DiagnosticTestInfo(templ, mse, locale));


		// see if any of its child elements match
		Iterator childre = node.getChildren();
		if (childre != null) {
		    while (childre.hasNext()) {
			// Unlike roots, child nodes are not checked for null before use.
			mse = (ReferenceForMSE)((TreeNode)childre.next()).getUserObject();
			mse.setDeviceService(mf);
			if (testName.equals(mse.getCreationClassName()))
			    tmp.add(new DiagnosticTestInfo(templ, mse, locale));
			}
		}
	    }
	} 
	catch (RemoteException re) {
	}

    }

  // returns the object path of the system.
    private CIMObjectPath getSystemObjectPath() {
      // The path has a single "Name" key holding the system name, e.g. class X with Name=Y.
      CIMObjectPath p = new CIMObjectPath(getSystemClassName());
      p.addKey("Name", new CIMValue(getSystemName()));
      return p;
  }

    private AbstractMF mf;

    // list of tests that we support.
    private List tests = new ArrayList();

    // RCS SCCS id
    private static final String sccs_id =
        "@(#)DeviceDiagnosableHelper.java\t1.17 05/08/03 SMI";
}
