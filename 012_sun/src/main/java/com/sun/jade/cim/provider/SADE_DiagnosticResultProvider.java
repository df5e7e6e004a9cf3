/*
 * Serves diagnostic result instances from the shared TestRepository and falls back to the CIMOM's
 * internal provider. getInstance takes the ExecutionID key from the path, tries the test run with
 * that ID, then searches the result lists of package results across all runs, and writes a match
 * into a new instance or else asks the internal provider. deleteInstance removes the path's
 * setting and then either the test run or the internal instance. initialize must run before these,
 * since it sets the handle, internal provider and data store; enumeration and query give null, and
 * set and create throw CIM_ERR_NOT_SUPPORTED.
 */
package com.sun.jade.cim.provider;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;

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
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.InstanceProvider;

/**
 * This is the SADE_DiagnosticResult provider.
 *
 */
public class SADE_DiagnosticResultProvider implements InstanceProvider {
    private ProviderCIMOMHandle cimomhandle;
    /**
     * Taken in initialize; used when no stored result matches or a path to delete has no
     * ExecutionID.
     */
    private InstanceProvider inProv;
    /**
     * Fetched only while null, so a repeat initialize keeps the same store.
     */
    private TestRepository dataStore;
    
    public SADE_DiagnosticResultProvider () {
    }
    
    /**
     * Initialize method
     *
     * @param cimomhandle   CIMOM Handle.
     */
    public void initialize(CIMOMHandle cimomhandle) throws CIMException {

	this.cimomhandle = (ProviderCIMOMHandle) cimomhandle;

	inProv = this.cimomhandle.getInternalProvider();
	if (dataStore == null)
	    dataStore = TestRepository.getInstance();
    }
    
    /**
     * Cleanup method
     */
    
    public void cleanup() throws CIMException {
    }
    
    /**
     * Returns null, so enumerateInstances below also returns null.
     */
    public Vector enumInstances(CIMObjectPath cimObjectPath,
				  boolean deep,
				  CIMClass desiredProperties,
				  boolean localOnly)
	throws CIMException {


	return null;
    }

    /**
     * Returns null, so enumerateInstanceNames below also returns null.
     */
    public Vector enumInstances(CIMObjectPath cimObjectPath,
				  boolean deep,
				  CIMClass desiredProperties)
	throws CIMException {


	return null;
    }

    /**
     * Get instance - looks up the result by ExecutionID, also inside
     * package results, and falls back to the internal provider.
     */

    public CIMInstance getInstance(CIMObjectPath cimObjectPath,
				   CIMClass desiredProperties,
				   boolean localOnly)
	throws CIMException
    {
	CIMInstance retInst = desiredProperties.newInstance();
	String execID = null;
	Enumeration ikeys = cimObjectPath.getKeys().elements();
	CIMProperty cp;
	CIMValue cv;
	DiagnosticResult rt = null;
	TestRun tr = null;

	System.out.println("getInstance path = " + cimObjectPath);

	// Each key named ExecutionID, in any case, replaces execID when its value is non-null, so with
	// duplicate keys the last non-null one wins.
	while (ikeys.hasMoreElements()) {
	    cp = (CIMProperty) ikeys.nextElement();
	    if (cp.getName().equalsIgnoreCase("ExecutionID")) {
		cv = cp.getValue();
		if (cv != null)
		    execID = (String) cv.getValue();
	    }
	}

	// A path without the key fails here and never reaches the internal provider.
	if (execID == null) {
	    System.out.println("SADE_DiagnosticResultProvider.getInstance" +
			   ":Instance has no ExecutionID");
	    throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
	}

	try {
	    tr = dataStore.getTestRun(execID);
	    // A missing run is raised as a CIMException so it takes the same search path as a failure
	    // inside getTestRun.
	    if (tr == null)
		throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
	    rt = tr.getResult();
	}

	catch (CIMException ee) {
	    // Only results whose getIsPackageValue is true are searched, one level deep: a run whose
	    // result list is [A, B] with B's ExecutionID equal to execID yields B, and the labelled
	    // break stops at that first match.
	    rt = null;
	    Collection c = dataStore.getTestRunCollection();
	    Iterator i = c.iterator();
	    search:
	    while (i.hasNext()) {

		tr = (TestRun) i.next();
		DiagnosticResult temp = tr.getResult();
		if (temp.getIsPackageValue()) {
		    Vector rlist = temp.getResultList();
		    if (rlist != null) {
			for (int k=0; k<rlist.size(); k++) {
			    temp = (DiagnosticResult) rlist.get(k);
			    if (temp.getExecutionID().equals(execID)) {
				rt = temp;
				break search;
			    }
			}
		    }
		}
	    }
	}


	// rt is also null when the direct lookup found a run whose getResult returned null, which
	// likewise sends the request to the internal provider.
	if (rt != null) {

	    rt.writeCIMInstance(retInst);
	    return retInst;
	}
	else {
	    System.out.println("Getting internal result:");
	    // The path goes to the internal provider unchanged, with desiredProperties as the class.
	    return inProv.getInstance(cimObjectPath,
				      false, false, false,
				      null,desiredProperties);
	}
    }
    
    /**
     * Set instance method
     *
     * @param cimObjectPath	Object path.
     * @param cimInstance	A CIM instance.
     */
    public void setInstance(CIMObjectPath cimObjectPath, CIMInstance cimInstance) throws CIMException {
	
	System.out.println("setInstance path = " + cimObjectPath);
	throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
   }
    
    /**
     * Create instance method
     *
     * @param cimObjectPath	Object path.
     * @param cimInstance	A CIM instance.
     */
    public CIMObjectPath createInstance(CIMObjectPath cimObjectPath, CIMInstance cimInstance) throws CIMException {
	
	System.out.println("createInstance path = " + cimObjectPath);
	throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }
    
    /**
     * Delete instance method
     *
     * @param cop	Object path.
     */
    
    public void deleteInstance(CIMObjectPath cop) throws CIMException {
	
	// Remove the setting, then the test run or the internal instance
	DiagnosticSetting ds;
	System.out.println("In deleteInstance, where cp=" + cop);
	// If getSetting throws, the exception propagates before any test run or internal instance is
	// deleted.
	ds = dataStore.getSetting(cop);
	dataStore.deleteSetting(ds);
	Enumeration ikeys = cop.getKeys().elements();
	CIMProperty cp;
	CIMValue cv;
	String execID = null;
	while (ikeys.hasMoreElements()) {
	    cp = (CIMProperty) ikeys.nextElement();
	    if (cp.getName().equalsIgnoreCase("ExecutionID")) {
		cv = cp.getValue();
		if (cv != null)
		    execID = (String) cv.getValue();
	    }
	}
	// Without an ExecutionID key only the internal instance is deleted; with one only the stored
	// test run is removed.
	if (execID == null)
	    inProv.deleteInstance(cop);
	else
	    dataStore.deleteTestRun(execID);
    }


    public Vector execQuery(CIMObjectPath objectPath, String s, int i,CIMClass cc) throws CIMException {
	return null;
    }

    // ----- the javax.wbem.provider forms, by the methods above -----

    public CIMInstance[] enumerateInstances(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
            CIMClass cc) throws CIMException {
        // deep is fixed to false; the four-argument enumInstances returns null for any input.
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
        // localOnly lands in a parameter that getInstance does not read.
        return getInstance(path, cc, localOnly);
    }

    public CIMInstance[] execQuery(CIMObjectPath path, String query, String queryLanguage,
            CIMClass cc) throws CIMException {
        // The query language string is dropped and 0 is passed; execQuery returns null, so this
        // does too.
        Vector v = execQuery(path, query, 0, cc);
        return v == null ? null : (CIMInstance[]) v.toArray(new CIMInstance[v.size()]);
    }
}
