/*
 * Builds diagnostic association objects on demand from the TestRepository singleton instead of
 * storing them. initialize obtains that store once, initialises it with the CIMOM handle and
 * caches its list of test templates. Each enumeration and getInstance call reloads the list before
 * use. Both enumInstances overloads choose a private builder from the requested class name; the
 * boolean they pass decides whether the builder adds object paths or instances to the shared
 * vector. Most builders read test runs or templates, while the test-for-device builder also asks
 * the CIMOM for live device instance names. getInstance supports only one association class. The
 * last four public methods adapt the array-returning provider forms onto the Vector ones.
 */
package com.sun.jade.cim.provider;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ReferenceForMSE;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.InstanceProvider;

/*
 *      Provider for a list of SADE Diagnostic Associations.
 */
public class DiagnosticProvider implements InstanceProvider {
    private final static String sccs_id = "@(#)DiagnosticProvider.java\t1.24 05/08/03 SMI";
    private ProviderCIMOMHandle cimomhandle = null;
    /**
     * Read by enumDiagnosticTestInPackage and enumDiagnosticTestForMSE, which rely on the caller
     * having just refreshed it from dataStore.
     */
    private TestTemplate[] testList = null;
    /**
     * Null until the first initialize; the null check makes later initialize calls keep the same
     * store and test list, though they still replace cimomhandle.
     */
    private TestRepository dataStore = null;

    public void initialize(CIMOMHandle cimom) throws CIMException {
        cimomhandle = (ProviderCIMOMHandle) cimom;
        System.out.println(sccs_id);
        if (this.dataStore == null) {
            dataStore = TestRepository.getInstance();
            dataStore.init(cimom);
            testList = dataStore.getAvailableTests();
        }
    }

    public void cleanup() throws CIMException {
        System.out.println("DiagnosticProvider cleaned up.");
    }

    public Vector enumInstances(CIMObjectPath cop, boolean deep,
        CIMClass cc, boolean localOnly) throws CIMException {
        Vector vi = new Vector();
        System.out.println("enumInstances path = " + cop);
        testList = dataStore.getAvailableTests();
        // Class names are compared ignoring case, so "sade_diagnosticresultformse" picks the same
        // builder. Any name that matches no branch, including the two in the last empty branch,
        // returns an empty vector.
        if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticResultForMSE")) {
            enumDiagnosticResultForMSE(cop, cc, vi, false);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticResultForTest")) {
            enumDiagnosticResultForTest(cop, cc, vi, false);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticTestForMSE")) {
            enumDiagnosticTestForMSE(cop, cc, vi, false);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticTestInPackage")) {
            enumDiagnosticTestInPackage(cop, cc, vi, false);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticResultInPackage")) {
            enumDiagnosticResultInPackage(cop, cc, vi, false);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticTestSoftware")
                || cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticSettingForTest")) {
        }
        return vi;
    }

    /**
     * Same dispatch as the overload above, but it passes true so builders add object paths;
     * classes with no branch give an empty vector.
     */
    public Vector enumInstances(CIMObjectPath cop, boolean deep,
        CIMClass cc) throws CIMException {
        Vector vi = new Vector();
        System.out.println("enumInstances path = " + cop);
        testList = dataStore.getAvailableTests();
        if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticResultForMSE")) {
            enumDiagnosticResultForMSE(cop, cc, vi, true);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticResultForTest")) {
            enumDiagnosticResultForTest(cop, cc, vi, true);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticTestForMSE")) {
            enumDiagnosticTestForMSE(cop, cc, vi, true);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticResultInPackage")) {
            enumDiagnosticResultInPackage(cop, cc, vi, true);
        } else if (cop.getObjectName().equalsIgnoreCase("SADE_DiagnosticTestInPackage")) {
            enumDiagnosticTestInPackage(cop, cc, vi, true);
        }
        return vi;
    }

    public CIMInstance getInstance(CIMObjectPath cop, CIMClass cc,
        boolean localOnly) throws CIMException {
        System.out.println("getInstance path = " + cop);
        testList = dataStore.getAvailableTests();

        // Every key of the requested path is copied into the new instance first, so a result
        // always carries its keys even when no test data is found.
        CIMInstance ci = cc.newInstance();
        Enumeration e = cop.getKeys().elements();
        while (e.hasMoreElements()) {
            CIMProperty prop = (CIMProperty) e.nextElement();
            ci.setProperty(prop.getName(), prop.getValue());
        }
        // The branch tests the class argument's name, not the object name in the path.
        if (cc.getName().equalsIgnoreCase("SADE_DiagnosticTestForMSE")) {
            // Walks the keys of the requested path again to find the test and the target device.
            TestTemplate tt = null;
            CIMObjectPath targetpath = null;
            e = cop.getKeys().elements();
            while (e.hasMoreElements()) {
                CIMProperty prop = (CIMProperty) e.nextElement();
                // The Antecedent key holds the test's path, which the store resolves to its
                // template. The Dependent key holds the device path whose class picks the testable
                // element.
                if (prop.getName().equalsIgnoreCase("Antecedent")) {
                    CIMValue cv = prop.getValue();
                    CIMObjectPath testpath = (CIMObjectPath) cv.getValue();
                    tt = dataStore.getTest(testpath);
                }
                if (prop.getName().equalsIgnoreCase("Dependent")) {
                    targetpath = (CIMObjectPath) prop.getValue().getValue();
                }
            }
            // When either key is missing or the store has no such test, the instance is returned
            // with only its copied keys.
            if (tt != null && targetpath != null) {
                TestableElement te[] = tt.getTestableElements();
                e = targetpath.getKeys().elements();
                // Stays null if the device path has no CreationClassName key;
                // equalsIgnoreCase(null) is then false, so no extra properties are set.
                String devcn = null;
                while (e.hasMoreElements()) {
                    CIMProperty cp = (CIMProperty) e.nextElement();
                    if (cp.getName().equalsIgnoreCase("CreationClassName")) {
                        CIMValue cv = cp.getValue();
                        if (cv != null) {
                            devcn = (String) cv.getValue();
                        }
                    }
                }
                // Each element whose creation class matches writes both properties, so with
                // several matches the last one's values remain.
                for (int i = 0; i < te.length; i++) {
                    if (te[i].getCreationClassName().equalsIgnoreCase(devcn)) {
                        UnsignedInt32 uv = new UnsignedInt32(te[i].getEstimatedTimeOfPerforming());
                        ci.setProperty("EstimatedTimeOfPerforming", new CIMValue(uv));
                        Boolean bv = new Boolean(te[i].getIsExclusiveForDevice());
                        ci.setProperty("IsExclusiveForMSE", new CIMValue(bv));
                    }
                }
            }
        } else {
            // Any class other than SADE_DiagnosticTestForMSE is refused, even though its keys were
            // already copied.
            throw new CIMException("CIM_ERR_NOT_SUPPORTED");
        }
        return ci;
    }

    public void setInstance(CIMObjectPath cop, CIMInstance ci) throws CIMException {
        System.out.println("setInstance path = " + cop);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public CIMObjectPath createInstance(CIMObjectPath cop, CIMInstance ci) throws CIMException {
        System.out.println("createInstance path = " + cop);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public void deleteInstance(CIMObjectPath cop) throws CIMException {
        System.out.println("In deleteInstance, where cp=" + cop);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    public Vector execQuery(CIMObjectPath cop, String query,
        int qlObjectPath, CIMClass cc) throws CIMException {
        // Queries are always refused, which also makes the String-language execQuery below always
        // throw.
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    // Return path or constructed objects
    // for DiagnosticResult For MSE when
    // returnPaths == true, return paths,
    // else return instances
    private void enumDiagnosticResultForMSE(CIMObjectPath cop, CIMClass cc, Vector vi, boolean returnPaths)
            throws CIMException {
        // One association is produced per recorded test run.
        Collection ts = dataStore.getTestRunCollection();
        Iterator it = ts.iterator();
        while (it.hasNext()) {
            TestRun tr = (TestRun) it.next();
            DiagnosticResult dr = tr.getResult();

            // Both referenced paths use the referenced classes' own names and the namespace from
            // the request.
            CIMObjectPath crp = new CIMObjectPath("SADE_DiagnosticResult", cop.getNameSpace());
            // The result side is identified by ExecutionID alone.
            crp.addKey("ExecutionID", new CIMValue(dr.getExecutionID()));

            ReferenceForMSE ref = tr.getDeviceRef();
            // The device path is named after the device's creation class and keyed by
            // CreationClassName plus the one key name and value that the run's reference supplies.
            CIMObjectPath srp = new CIMObjectPath(ref.getCreationClassName(), cop.getNameSpace());
            srp.addKey("CreationClassName", new CIMValue(ref.getCreationClassName()));
            srp.addKey(ref.getKeyName(), new CIMValue(ref.getKeyValue()));
            if (returnPaths) {
                CIMObjectPath result = new CIMObjectPath(cop.getObjectName(), cop.getNameSpace());
                result.addKey("Result", new CIMValue(crp));
                result.addKey("SystemElement", new CIMValue(srp));
                vi.addElement(result);
            } else {
                CIMInstance result = cc.newInstance();
                result.setProperty("Result", new CIMValue(crp));
                result.setProperty("SystemElement", new CIMValue(srp));
                vi.addElement(result);
            }
        }
    }

    // Return path or constructed objects
    // for DiagnosticResult For Test when
    // returnPaths == true, return paths,
    // else return instances
    private void enumDiagnosticResultForTest(CIMObjectPath cop, CIMClass cc, Vector vi, boolean returnPaths)
            throws CIMException {
        Collection ts = dataStore.getTestRunCollection();
        Iterator it = ts.iterator();
        while (it.hasNext()) {
            TestRun tr = (TestRun) it.next();
            DiagnosticResult dr = tr.getResult();

            // Unlike the MSE builder, these two referenced paths are built without a namespace.
            CIMObjectPath crp = new CIMObjectPath("SADE_DiagnosticResult");
            crp.addKey("ExecutionID", new CIMValue(dr.getExecutionID()));

            CIMObjectPath srp = new CIMObjectPath("SADE_DiagnosticTest");
            ReferenceForMSE ref = tr.getTestRef();
            srp.addKey(ref.getKeyName(), new CIMValue(ref.getKeyValue()));
            srp.addKey("CreationClassName", new CIMValue(ref.getCreationClassName()));
            if (returnPaths) {
                CIMObjectPath result = new CIMObjectPath(cop.getObjectName(), cop.getNameSpace());
                result.addKey("DiagnosticResult", new CIMValue(crp));
                result.addKey("DiagnosticTest", new CIMValue(srp));
                System.out.println("enumRefDiagnosticResultForTest:" + crp + "" + srp);
                vi.addElement(result);
            } else {
                CIMInstance result = cc.newInstance();
                result.setProperty("DiagnosticResult", new CIMValue(crp));
                result.setProperty("DiagnosticTest", new CIMValue(srp));
                vi.addElement(result);
                System.out.println("enumDiagnosticResultForTest:" + result);
            }
        } // while
        System.out.println("enumDiagnosticResultForTest.end");
    }

    // Return path or constructed objects
    // for DiagnosticTestInPackage
    private void enumDiagnosticTestInPackage(CIMObjectPath cop, CIMClass cc, Vector vi, boolean returnPaths)
            throws CIMException {
        String[] tps;
        Collection ts = dataStore.getTestRunCollection();
        Iterator it = ts.iterator();
        // One association is produced for each template and package-name pair. GroupComponent is
        // the template's own test, and PartComponent is a test whose Name is the package name. A
        // template with package names "A" and "B" gives two entries sharing one GroupComponent;
        // one with none gives nothing.
        for (int a = 0; a < testList.length; a++) {
            TestTemplate tt = testList[a];
            tps = tt.getTestPackageNames();
            CIMObjectPath cp = new CIMObjectPath("SADE_DiagnosticTest");
            cp.addKey("CreationClassName", new CIMValue("SADE_DiagnosticTest"));
            cp.addKey("Name", new CIMValue(tt.getTestName()));
            cp.setNameSpace(cop.getNameSpace());

            for (int i = 0; i < tps.length; i++) {
                CIMObjectPath srp = new CIMObjectPath("SADE_DiagnosticTest");
                srp.addKey("CreationClassName", new CIMValue("SADE_DiagnosticTest"));
                srp.addKey("Name", new CIMValue(tps[i]));
                srp.setNameSpace(cop.getNameSpace());

                if (returnPaths) {
                    CIMObjectPath result = new CIMObjectPath(cop.getObjectName(), cop.getNameSpace());
                    result.addKey("PartComponent", new CIMValue(srp));
                    result.addKey("GroupComponent", new CIMValue(cp));
                    vi.addElement(result);
                } else {
                    CIMInstance result = cc.newInstance();
                    result.setProperty("GroupComponent", new CIMValue(cp));
                    result.setProperty("PartComponent", new CIMValue(srp));
                    vi.addElement(result);
                }
            } // for i
        } // for a
    }

    // Return path or constructed objects
    // for DiagnosticResultInPackage
    private void enumDiagnosticResultInPackage(CIMObjectPath cop, CIMClass cc, Vector vi, boolean returnPaths)
            throws CIMException {
        Collection ts = dataStore.getTestRunCollection();
        Iterator it = ts.iterator();
        while (it.hasNext()) {
            TestRun tr = (TestRun) it.next();
            DiagnosticResult dr = tr.getResult();
            // Only package results take part; each child in their result list becomes one
            // association pointing back to the package.
            if (!dr.getIsPackageValue()) {
                continue;
            }

            Vector v = dr.getResultList();
            // A package result with no child list is skipped; later test runs are still examined.
            if (v == null) {
                continue;
            }
            for (int i = 0; i < v.size(); i++) {
                DiagnosticResult pdr = (DiagnosticResult) v.get(i);
                // The child side is keyed by diagnostic class, diagnostic name and execution id,
                // taken from the child result.
                CIMObjectPath cp = new CIMObjectPath("SADE_DiagnosticResult");
                cp.addKey("DiagnosticCreationClassName",
                        new CIMValue(pdr.getDiagnosticCreationClassName()));
                cp.addKey("DiagnosticName",
                        new CIMValue(pdr.getDiagnosticName()));
                cp.addKey("ExecutionID", new CIMValue(pdr.getExecutionID()));

                // The package side carries the same three keys, read from the parent result.
                CIMObjectPath srp = new CIMObjectPath("SADE_DiagnosticResult");
                srp.addKey("DiagnosticCreationClassName",
                        new CIMValue(dr.getDiagnosticCreationClassName()));
                srp.addKey("DiagnosticName",
                        new CIMValue(dr.getDiagnosticName()));
                srp.addKey("ExecutionID", new CIMValue(dr.getExecutionID()));
                if (returnPaths) {
                    CIMObjectPath result = new CIMObjectPath(cop.getObjectName(), cop.getNameSpace());
                    result.addKey("Result", new CIMValue(cp));
                    result.addKey("PackageResult", new CIMValue(srp));
                    vi.addElement(result);
                } else {
                    CIMInstance result = cc.newInstance();
                    result.setProperty("PackageResult", new CIMValue(srp));
                    result.setProperty("Result", new CIMValue(cp));
                    vi.addElement(result);
                }
            } // for i
        } // while
    }

    //
    // Return path or constructed objects
    // for DiagnosticTestForMSE when
    // returnPaths == true, return paths,
    // else return instances
    private void enumDiagnosticTestForMSE(CIMObjectPath cop, CIMClass cc, Vector vi, boolean returnPaths)
            throws CIMException {
        CIMInstance handle = null;
        System.out.println("Finding associations for " + testList.length + " tests.");

        // Walks templates, then each template's testable elements, then every live instance of
        // that element's device class. Example: two templates, the first with one element whose
        // class has 3 instances and the second whose enumeration fails, give 3 associations.
        for (int i = 0; i < testList.length; i++) {
            TestTemplate tt = testList[i];
            TestableElement[] list = tt.getTestableElements();
            System.out.println("Test " + i + " " + tt.getTestName());

            for (int j = 0; j < list.length; j++) {
                String deviceName = list[j].getCreationClassName();
                // A path with only class and namespace and no keys, so the CIMOM lists every
                // instance name of that device class.
                CIMObjectPath copWild = new CIMObjectPath(deviceName, cop.getNameSpace());
                System.out.println("\tDevice=" + deviceName);
                Enumeration E = null;
                try {
                    E = cimomhandle.enumerateInstanceNames(copWild);
                } catch (CIMException cex) {
                    // An enumeration failure for one device class skips only that element; the
                    // remaining elements and templates are still processed.
                    continue;
                }
                while (E.hasMoreElements()) {
                    CIMObjectPath cip = (CIMObjectPath) E.nextElement();
                    System.out.println("\t\tInstance=" + cip);
                    // construct proper object path
                    CIMObjectPath crp = new CIMObjectPath("SADE_DiagnosticTest");
                    crp.addKey("CreationClassName", new CIMValue("SADE_DiagnosticTest"));
                    crp.addKey("Name", new CIMValue(tt.getTestName()));
                    crp.setNameSpace(cop.getNameSpace());
                    if (returnPaths) {
                        CIMObjectPath result = new CIMObjectPath(cop.getObjectName(), cop.getNameSpace());
                        result.addKey("Antecedent", new CIMValue(crp));
                        result.addKey("Dependent", new CIMValue(cip));
                        vi.addElement(result);
                    } else {
                        // Only the instance form also copies the element's estimated time, as an
                        // unsigned 32-bit value, and its exclusivity flag.
                        CIMInstance result = cc.newInstance();
                        result.setProperty("Antecedent", new CIMValue(crp));
                        result.setProperty("Dependent", new CIMValue(cip));
                        // also add properties from testable element
                        UnsignedInt32 u32 = new UnsignedInt32(list[j].getEstimatedTimeOfPerforming());
                        result.setProperty("EstimatedTimeOfPerforming", new CIMValue(u32));
                        Boolean b = new Boolean(list[j].getIsExclusiveForDevice());
                        result.setProperty("IsExclusiveForMSE", new CIMValue(b));
                        vi.addElement(result);
                    }
                }
            }
        }
    } // enumDiagnosticTestForMSE

    // ----- the javax.wbem.provider forms, by the methods above -----

    public CIMInstance[] enumerateInstances(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
            CIMClass cc) throws CIMException {
        // Always passes deep as false; the qualifier, class-origin and property-list arguments are
        // not forwarded.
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
        // Only the path, class and localOnly flag are forwarded; the remaining arguments are
        // ignored.
        return getInstance(path, cc, localOnly);
    }

    public CIMInstance[] execQuery(CIMObjectPath path, String query, String queryLanguage,
            CIMClass cc) throws CIMException {
        // The query language string is replaced by 0, and the callee always throws, so this form
        // never returns normally.
        Vector v = execQuery(path, query, 0, cc);
        return v == null ? null : (CIMInstance[]) v.toArray(new CIMInstance[v.size()]);
    }
}
