package com.sun.jade.cim.provider;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMMethodBean;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.MethodProvider;

/**
 * The PointProvider is all of the providers which contain a set of
 * subordinate objects.  PointProvider contains, manages and provider
 * access to that set of objects.  Objects are contained in a
 * 'Repository' shoppe. This exports point instances on point
 * instances.
 *
 */
public abstract class PointProvider implements InstanceProvider, MethodProvider {
    private ProviderCIMOMHandle cimom;
    private DynamicRepository repository;
    private String className;
    private String javaName;
    private boolean useStaticRepository;
    private boolean staticRepositoryLoaded;

    protected PointProvider(String className, String javaName,
			    boolean useStaticRepository) {
	this.javaName = javaName;
	this.className = className;
	this.useStaticRepository = useStaticRepository;
    }

    /**
     * Initialize the provider.
     *
     * @param h the handle to CIMOM
     * @exception CIMException is thrown when there is an error
     */
    public void initialize(CIMOMHandle h)
	throws CIMException {

	// The cast requires the handle to be a ProviderCIMOMHandle; any other handle throws
	// ClassCastException here.
	cimom	= (ProviderCIMOMHandle) h;
	RepositoryShoppe rs = RepositoryShoppe.getRepositoryShoppe();
	/* ----> Question: Should this be happening? <---- */
	repository = rs.getRepository(className);
	// Every provider for the same class name shares one repository, so only the first initialize
	// creates it; if creation fails the field stays null and later calls throw
	// NullPointerException.
	if (repository == null)
	    repository = rs.createRepository(className, javaName);
    }

    /**
     * Cleanup - delegates to the repository shoppe.
     *
     * @exception CIMException is thrown when there is an error
     */
    public void cleanup()
	throws CIMException {

	RepositoryShoppe.getRepositoryShoppe(). cleanup(className);
    }

    /**
     * Enumerate the instances of the class given by <B>path</B>.
     *
     * @param path the name of the class.
     * @param deep is ignored.
     * @return always null.
     * @exception CIMException is thrown when there is an error.
     */
    public Vector enumInstances(CIMObjectPath path, boolean deep,
				CIMClass cc)
	throws CIMException {

	// no enumeration is provided
	return null;
    }

    /**
     * Enumerate the instances of the class given by <B>path</B>.
     *
     * @param path the name of the class.
     * @param deep is ignored.
     * @return the enumeration.
     * @exception CIMException is thrown when there is an error.
     */
    public Vector enumInstances(CIMObjectPath path, boolean deep,
				CIMClass cc, boolean loc)
	throws CIMException {

	// The static load is lazy, done on first use rather than in initialize, and every entry point
	// below repeats this check.
	if (useStaticRepository)
	    loadStaticRepository();
	System.out.println("enumInstances path = " + path);
	Vector insts = new Vector();
	// One new instance per stored bean, in repository iteration order; an empty repository gives
	// an empty Vector, not null.
	for (Iterator i = repository.getIterator(); i.hasNext();) {
	    CIMInstance inst = cc.newInstance();
	    CIMBean ms = (CIMBean) i.next();
	    ms.writeCIMInstance(inst, loc);
	    insts.addElement(inst);
	}

	return insts;
    }

    /**
     * Get the instance corresponding to the path given by
     * <B>cp</B>.
     *
     * @param cp the path of the instance.
     * @param deep is ignored.
     * @return the instance.
     * @exception CIMException may be thrown if there is a problem.
     */

    public javax.wbem.cim.CIMInstance
	getInstance(javax.wbem.cim.CIMObjectPath cp, CIMClass cc, boolean deep)
	throws javax.wbem.cim.CIMException {

	if (useStaticRepository)
	    loadStaticRepository();
	System.out.println("getInstance path = " + cp);
	PointObject ms = repository.getPointObject(cp);
	// An unknown path is reported as CIM_ERR_NOT_FOUND rather than returning null.
	if (ms == null)
	    throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
	CIMInstance inst = cc.newInstance();
	ms.writeCIMInstance(inst);
	return inst;
    }

    /**
     * Set the  instance corresponding to the path given by
     * <B>cp</B>.
     *
     * @param cp the path of the instance.
     * @param inst is ignored.
     * @exception <B>CIMException</B> is always thrown because this
     * object is read only.
     */
    public void setInstance(CIMObjectPath cp, CIMInstance inst)
	throws CIMException {
	System.out.println("setInstance path = " + cp);
	throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * Create a new instance corresponding to <B>cp</B>.
     *
     * @param cp the path of the instance.
     * @param inst the instance to create.
     * @return the instance created.
     * @exception CIMException may be thrown if there is a problem.
     */
    public CIMObjectPath createInstance(CIMObjectPath cp, CIMInstance inst)
	throws CIMException {
	System.out.println("createInstance path = " + cp);

	// The load comes before the store write so a new instance is not added twice to the repository
	// when the load later runs.
	if (useStaticRepository) {
	    loadStaticRepository();
	    // With the static repository on, the instance is written to the CIMOM's own store as well,
	    // so it is found again on the next load.
	    cimom.getInternalProvider().createInstance(cp, inst);
	}
	repository.createInstance(inst);
	return cp;
    }

    /**
     * Delete the  instance corresponding to the path given by
     * <B>cp</B>.
     *
     * @param cp the path of the instance.
     * @exception CIMException may be thrown if there is a problem.
     */

    public void deleteInstance(CIMObjectPath cp) throws CIMException {
	System.out.println("In deleteInstance, where cp=" + cp);

	if (useStaticRepository) {
	    loadStaticRepository();
	    // Removed from the CIMOM store first; if that throws, the in-memory repository keeps the
	    // instance.
	    cimom.getInternalProvider().deleteInstance(cp);
	}
	repository.deleteInstance(cp);
    }

    /**
     * Perform an exec query operation.
     *
     * @param objectPath the path of the class.
     * @param query the query to perform.
     * @param qt  the query type.
     * @return always null.
     * @exception CIMException is thrown when there is an error.
     */

    public Vector execQuery(CIMObjectPath objectPath, String query, int qt,
			    CIMClass cc)
     	throws CIMException {

	// Only the lazy load happens; no query is run.
	if (useStaticRepository)
	    loadStaticRepository();
	return null;
    }

    /**
     * Invoke a method on an instance or a class.
     *
     * @param cimObjectPath The object path to the class or instance
     * on which to perform the method.
     * @param methodName The name of the method to invoke.
     * @param inputArgs The input arguments for the method.
     * @param outputArgs The output arguments for the method.
     * @return The return value of the method.
     * @exception CIMException When an error occurs.
     */
    public javax.wbem.cim.CIMValue invokeMethod(javax.wbem.cim.CIMObjectPath cimObjectPath,
						String methodName,
						java.util.Vector inputArgs,
						java.util.Vector outputArgs)
	throws javax.wbem.cim.CIMException {
	
	if (useStaticRepository)
	    loadStaticRepository();
        // dispatch to a method
	PointObject po = repository.getPointObject(cimObjectPath);
	// A missing object and a missing method give the same error code, both carrying the method
	// name.
	if (po == null)
	    throw new CIMException(CIMException.
		CIM_ERR_NOT_FOUND, methodName);
	CIMMethodBean mb = po.getMethod(cimObjectPath, methodName);
	    
	if (mb == null)
	    throw new CIMException(CIMException.
		CIM_ERR_NOT_FOUND, methodName);
	return mb.runService(inputArgs, outputArgs);
    }

    /**
     * If the static repository has not been loaded, loads the
     * repository.
     */
    private void loadStaticRepository() throws CIMException {
	// The flag is set before loading so a call made during the load does not start a second one.
	if (staticRepositoryLoaded)
	    return;
	staticRepositoryLoaded = true;
	// Go through the static repository
	try {
	    CIMObjectPath target = new CIMObjectPath(className);
	    Enumeration enu = cimom.enumerateInstances(target, false,
						       false, false, 
						       false, null);
	    while (enu.hasMoreElements()) {
		CIMInstance ci = (CIMInstance) enu.nextElement();
		// Instances already in memory are not checked, so whether duplicates appear depends on the
		// repository's createInstance.
		repository.createInstance(ci);
	    }
	} catch (CIMException ee) {
	    // On failure the flag is cleared so the next call retries the whole load.
	    staticRepositoryLoaded = false;
	    throw ee;
	}
    }
}
