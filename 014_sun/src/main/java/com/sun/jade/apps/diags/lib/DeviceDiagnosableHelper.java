/*
 * Keeps a list of test templates for one device, given as the AbstractMF at construction, and
 * works out which tests apply to the device or to nodes in its topology tree. It checks test
 * parameters and starts tests through DiagnosticMonitor. getDiagnosticTests matches each
 * template's testable element class names against the system's class name, or against the class
 * names of topology roots and their direct children. runTest finds the template by name, builds a
 * DiagnosticResult, passes the executable to DiagnosticMonitor and returns a clone. getTestResults
 * and abortTest later find that run by its execution ID string.
 */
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
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class DeviceDiagnosableHelper implements com.sun.jade.apps.diags.lib.DiagnosableHelper {

    public DeviceDiagnosableHelper(AbstractMF p) {
        mf = p;
    }

    public String getHelperName() 
	throws RemoteException {
         // Returns the fully qualified name of the DiagnosableHelper interface, not of this class.
         return "com.sun.jade.apps.diags.lib.DiagnosableHelper";
    }

    public MF getMF() {
	return mf;
    }

    public String getSystemClassName() {
        return mf.getClassName();
    }

    public String getSystemName() {
        return mf.getName();
    }

    /**
     * Returns an empty array, never null, when no templates exist or the device has no name.
     * Without a topology helper only tests on the system itself are listed.
     */
    public synchronized DiagnosticTestInfo[] getDiagnosticTests(Locale loc)
        throws RemoteException, DiagnosticException {

        if (tests == null)
            return new DiagnosticTestInfo[0];
        // Without a system name no "Name" key can be built for the system object path, so no test
        // is offered.
        if (getSystemName() == null)
            return new DiagnosticTestInfo[0];

        // The topology helper may be missing, and then th stays null; in that case only templates
        // whose elements name the system class are listed.
        TopologyHelper th = (TopologyHelper)mf.getServiceHelper(
                "com.sun.jade.apps.topology.lib.TopologyHelper");

        ArrayList lst = new ArrayList(); 
        for (int i = 0; i < tests.size(); i++) {
            TestTemplate t = (TestTemplate)tests.get(i);
            TestableElement testElems[] = t.getTestableElements();
            if (testElems == null)
                continue;


            //get the system mse, and make it 'ours'.

            ReferenceForMSE mse = new ReferenceForMSE (getSystemObjectPath());
            mse.setDeviceService(mf);
            
            // One template can produce several entries. If its elements name classes "A" and "B",
            // the system class is "A", and the tree holds two "B" nodes, the template yields three
            // DiagnosticTestInfo objects.
            for(int y = 0; y < testElems.length; y++) {
                String cls_name = testElems[y].getCreationClassName();
                if (cls_name == null)
                    continue;
                if (cls_name.equals(getSystemClassName())) {
                    lst.add(new DiagnosticTestInfo(t, mse, loc));
                } else if (th != null) {
                    findTestsAndAdd(th, cls_name, t, lst, loc);
                }
            }
        }
        // The array is sized exactly to the list, so toArray fills it with no trailing nulls.
        DiagnosticTestInfo ret[] = new DiagnosticTestInfo[lst.size()];
        lst.toArray(ret);
        return ret;

    } // end getDiagnosticTests


    public synchronized boolean validateTest(DiagnosticTestInfo testInfo) 
        throws RemoteException, DiagnosticException {
        if (testInfo == null) 
            return false;

        // A test with an empty parameter vector passes validation and returns true.
        Vector v = testInfo.getSettingsForTest().getTestParameters();
        for(int i = 0; i < v.size(); i++) {
            TestParameter test = (TestParameter)v.get(i);
            if (!test.isValid())
                return false;
        }
        return true;

    } // end validateTest
    

    public synchronized DiagnosticResult runTest(DiagnosticTestInfo x, 
                                        DiagnosticResultListener dr) 
        throws RemoteException {

        TestTemplate t = null;

        // The template's test name is compared with the info's test class name, and the first
        // match in insertion order wins.
        for (int i = 0; i < tests.size(); i++) {
            TestTemplate check = (TestTemplate)tests.get(i);
            if (!check.getTestName().equals(x.getTestClassName()))
                continue;
            t = check;
            break;
        }


        //setup the test result.
        DiagnosticResult res = new DiagnosticResult();
        res.setDiagnosticName(x.getTestName());
        res.setDiagnosticCreationClassName(x.getTestClassName());
        // The execution ID is the class name, a colon and the monitor's ID, e.g. "DiskTest:7".
        // getTestResults and abortTest look the run up by the string form of an ElementKey,
        // compared against this value.
        res.setExecutionID(x.getTestClassName() + ":" + 
			   DiagnosticMonitor.getExecID());
        res.setTestState(4);
        res.setTestStartTime(new CIMDateTime());
        res.setSettings(x.getSettingsForTest());
        // The result gets its own ReferenceForMSE built from the info's MSE, separate from the dev
        // reference created below.
        ReferenceForMSE mse = new ReferenceForMSE(x.getMSE());
        res.setDiagSystemName(mse.getSystemName());
        res.setDiagSystemCreationClassName(mse.getSystemClassName());
        res.setMse(mse);
        res.setPercentComplete((short)0);

        // An unknown test name still returns a full result, marked FAILED, instead of throwing.
        if (t == null) {
            res.setFinalResults(TestState.FAILED, "Unknown Test");
            return (DiagnosticResult)res.clone();
        } 

        ReferenceForMSE dev = new ReferenceForMSE(x.getMSE());

        if (dev == null) {
            res.setFinalResults(TestState.FAILED, 
                                "Undefined test element.");
            return (DiagnosticResult)res.clone();
        } 

		// The device's CLASS_NAME property and the MF's "name" property override the reference's
		// system fields. If either lookup throws, a warning is logged, and whatever was set before
		// the failure stays in place.
		String name = null, className = null;
		try {
            className =
			    DevInfo.getDeviceProperties(mf).getProperty("CLASS_NAME");
			dev.setSystemClassName(className);
            name = mf.getProperties().getProperty("name");
			dev.setSystemName(name);
        } catch (Exception e) {
            Report.warning.log("Unable to determine device name and class " +
                        "name when" + 
                        "setting up diagnostic for " +
                        dev.getKeyValue());
        }
        res.setDiagSystemCreationClassName(dev.getSystemClassName());
        // When no system name is known, the reference's key value is reported as the system name.
        if (dev.getSystemName() != null)
            res.setDiagSystemName(dev.getSystemName());
        else
            res.setDiagSystemName(dev.getKeyValue());

        try {

            // The template builds the executable for this element with the caller's settings; a
            // null executable counts as a failure to execute.
            TestExecutable exe = t.getTestExec(dev, x.getSettingsForTest());
            if (exe == null) {
                res.setFinalResults(TestState.FAILED, "Test failed to Execute");
                return (DiagnosticResult)res.clone();
            }
                
            int characteristics[] = t.getTestCharacteristics();
            boolean sys_level_test = false, dev_level_test = true;

            // characteristic 2 marks a system level test
            for (int i = 0; i < characteristics.length; i++) {
                if (characteristics[i] == 2) {
                    sys_level_test = true;
                }
            }

            boolean exclusive = true;
            TestableElement elems[] = t.getTestableElements();
            for (int i = 0; i < elems.length; i++) {
                if (!elems[i].getCreationClassName().equals(
                                        dev.getCreationClassName()))
                    continue;
                exclusive = elems[i].getIsExclusiveForDevice();
            }

            // The monitor takes over the executable, the shared result and the listener. Any
            // exception thrown up to this point, from the template or the monitor, marks the
            // result FAILED.
            DiagnosticMonitor.addTest(exe, res, dr);

        } catch (Exception e) {
            res.setFinalResults(TestState.FAILED, "Test failed to Execute");
        }

        // The caller gets a clone of the result as it stands right after the test is handed to the
        // monitor.
        return (DiagnosticResult)res.clone();


    } //end runTest



    /**
     * A null key is rejected; otherwise the monitor's result stored under the key's string is
     * cloned and returned.
     */
    public synchronized DiagnosticResult getTestResults(ElementKey id)
                                        throws RemoteException {
        if (id == null) {
            throw new IllegalArgumentException();
        }
        return (DiagnosticResult)DiagnosticMonitor.getResult(id.toString()).clone();
    }


    public synchronized boolean abortTest(ElementKey x)
                                        throws RemoteException {
        if (x == null)
            throw new IllegalArgumentException();

        int index = 0;
        DiagnosticResult result = new DiagnosticResult();
        // A blank result that carries only the execution ID is enough for the monitor to find the
        // run to stop.
        result.setExecutionID(x.toString());
        
        boolean ret = DiagnosticMonitor.abortTest(result);
        return ret;
    }


    /**
     * No duplicate check is made, so a template added twice is listed twice by getDiagnosticTests.
     */
    public synchronized void addDiagnosticTest(TestTemplate t) {
        tests.add(t);
    }

    //////////////////////////////////////////////////////////////////////////
    //  Private Ops                                                         //
    //////////////////////////////////////////////////////////////////////////

    private void findTestsAndAdd(TopologyHelper th, String className, 
				 TestTemplate t, List list, Locale loc) {
        // Only the tree roots and their direct children are searched; deeper nodes are never
        // matched. A null tree, root or iterator ends the search quietly. A RemoteException is
        // swallowed, so any matches already added stay in the list.
        try {

	    Tree tp = th.getTree();
	    if (tp == null)
		return;

            Iterator root_iterator = tp.getRoots();
	    if (root_iterator == null)
		return;

            while(root_iterator.hasNext()) {
                TreeNode root = (TreeNode)root_iterator.next();
		if (root == null)
		    continue;
                ReferenceForMSE rmse = (ReferenceForMSE)root.getUserObject();
                // The node's own user object is bound to this MF before the class comparison, so
                // the tree's reference is changed whether or not it matches.
                rmse.setDeviceService(mf);
                if (className.equals(rmse.getCreationClassName())) 
                    list.add(new DiagnosticTestInfo(t, rmse, loc));
                Iterator children_iterator = root.getChildren();
		if (children_iterator == null) 
		    continue;
                while(children_iterator.hasNext()) {
                    rmse = (ReferenceForMSE)
			((TreeNode)children_iterator.next()).getUserObject();
                    rmse.setDeviceService(mf);
                    if (className.equals(rmse.getCreationClassName())) 
                        list.add(new DiagnosticTestInfo(t, rmse, loc));
                } // end children
            } // end top
        } catch (RemoteException re) {
	}
    }

    /**
     * Replaces the list rather than clearing it, and unlike the public operations it is not
     * synchronized.
     */
    protected void purgeTests() {
        tests = new ArrayList();
    }



    private CIMObjectPath getSystemObjectPath() {
        // The path has the system's class name and a single "Name" key holding the system name.
        CIMObjectPath p = new CIMObjectPath(getSystemClassName());
        p.addKey("Name", new CIMValue(getSystemName()));
        return p;
    }

    //////////////////////////////////////////////////////////////////////////
    //  Instance Data                                                       //
    //////////////////////////////////////////////////////////////////////////

    private AbstractMF mf;
    /**
     * Templates in insertion order; runTest and getDiagnosticTests scan this list under the
     * helper's lock.
     */
    private List tests = new ArrayList();


    private final static String sccs_id =
        "@(#)DeviceDiagnosableHelper.java\t1.20 02/19/04 SMI";
}
