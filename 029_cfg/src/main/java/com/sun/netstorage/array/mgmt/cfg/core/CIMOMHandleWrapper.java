/*
 * Declares the CIM operations the business layer calls through one handle: enumerating classes and
 * instances, reading, creating, changing and deleting instances and properties, invoking methods,
 * running queries and walking associations. The snapshot services, for example, store the handle
 * from ConfigContext.getClient() at init and use it for association walks and method calls.
 * Results come back as raw Enumerations whose elements the caller casts, for example to
 * CIMInstance. Only createInstance and the four-argument setInstance also declare CIMException, so
 * their callers must handle both exception types.
 */
package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * The CIM calls of the business layer, as a CIMClient offers them, each failure
 * turned into a ConfigMgmtException. CIMClientWrapper makes them over a CIM
 * client connection; ProviderToBOLConnection makes them inside a provider.
 */
public interface CIMOMHandleWrapper {

    /**
     * Declares no checked exception, so callers can call it in cleanup code without a try block.
     */
    public void close();

    public void deleteInstance(CIMObjectPath path) throws ConfigMgmtException;

    /**
     * Each longer overload adds one more flag to the same request; this document does not fix
     * which values the shorter forms pass.
     */
    public Enumeration enumerateClasses(CIMObjectPath path) throws ConfigMgmtException;

    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep) throws ConfigMgmtException;

    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep, boolean localOnly) throws ConfigMgmtException;

    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep, boolean localOnly, boolean includeQualifiers) throws ConfigMgmtException;

    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin) throws ConfigMgmtException;

    /**
     * Returns names only, not full class definitions, so callers cast the elements accordingly.
     */
    public Enumeration enumerateClassNames(CIMObjectPath path) throws ConfigMgmtException;

    public Enumeration enumerateClassNames(CIMObjectPath path, boolean deep) throws ConfigMgmtException;

    /**
     * Returns instance paths rather than instances; callers use this when they only need keys.
     */
    public Enumeration enumerateInstanceNames(CIMObjectPath path) throws ConfigMgmtException;

    public Enumeration enumerateInstances(CIMObjectPath path) throws ConfigMgmtException;

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep) throws ConfigMgmtException;

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly) throws ConfigMgmtException;

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly, boolean includeQualifiers) throws ConfigMgmtException;

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin) throws ConfigMgmtException;

    /**
     * The propertyList argument narrows which properties come back; null is passed elsewhere in
     * this code to ask for all of them.
     */
    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws ConfigMgmtException;

    public CIMClass getClass(CIMObjectPath name) throws ConfigMgmtException;

    public CIMClass getClass(CIMObjectPath name, boolean localOnly) throws ConfigMgmtException;

    public CIMClass getClass(CIMObjectPath name, boolean localOnly, boolean includeQualifiers) throws ConfigMgmtException;

    public CIMClass getClass(CIMObjectPath name, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin) throws ConfigMgmtException;

    public CIMClass getClass(CIMObjectPath name, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws ConfigMgmtException;

    public CIMInstance getInstance(CIMObjectPath name) throws ConfigMgmtException;

    public CIMInstance getInstance(CIMObjectPath name, boolean localOnly) throws ConfigMgmtException;

    public CIMInstance getInstance(CIMObjectPath name, boolean localOnly, boolean includeQualifiers) throws ConfigMgmtException;

    public CIMInstance getInstance(CIMObjectPath name, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin) throws ConfigMgmtException;

    public CIMInstance getInstance(CIMObjectPath name, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws ConfigMgmtException;

    /**
     * The caller allocates outArgs; the snapshot services pass a one-slot array and read only the
     * returned CIMValue.
     */
    public CIMValue invokeMethod(CIMObjectPath name, String methodName, CIMArgument[] inArgs, CIMArgument[] outArgs) throws ConfigMgmtException;

    /**
     * Unlike most methods here, this one can also throw a raw CIMException, which callers must
     * catch separately.
     */
    public CIMObjectPath createInstance(CIMObjectPath name, CIMInstance ci) throws ConfigMgmtException, CIMException;

    public void setInstance(CIMObjectPath name, CIMInstance ci) throws ConfigMgmtException;

    /**
     * Like createInstance, this overload lets a raw CIMException through beside
     * ConfigMgmtException.
     */
    public void setInstance(CIMObjectPath name, CIMInstance ci, boolean includeQualifiers, String[] propertyList) throws ConfigMgmtException, CIMException;

    public CIMValue getProperty(CIMObjectPath name, String propertyName) throws ConfigMgmtException;

    public void setProperty(CIMObjectPath name, String propertyName, CIMValue newValue) throws ConfigMgmtException;

    /**
     * Takes no value argument, unlike the three-argument form; what is written is up to the
     * implementation.
     */
    public void setProperty(CIMObjectPath name, String propertyName) throws ConfigMgmtException;

    /**
     * The query language is passed as a plain string next to the query.
     */
    public Enumeration execQuery(CIMObjectPath name, String query, String ql) throws ConfigMgmtException;

    public Enumeration associators(CIMObjectPath objectName) throws ConfigMgmtException;

    /**
     * The first four strings filter the associated objects by association class, result class and
     * the roles on each end.
     */
    public Enumeration associators(CIMObjectPath objectName, String assocClass, String resultClass, String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws ConfigMgmtException;

    public Enumeration associatorNames(CIMObjectPath objectName) throws ConfigMgmtException;

    public Enumeration associatorNames(CIMObjectPath objectName, String assocClass, String resultClass, String role, String resultRole) throws ConfigMgmtException;

    /**
     * The snapshot services call this with result class "SunStorEdge_DSPStorageSynchronized", role
     * "SyncedElement", qualifiers on, class origin off and a null property list.
     */
    public Enumeration references(CIMObjectPath objectName, String resultClass, String role, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws ConfigMgmtException;

    public Enumeration references(CIMObjectPath objectName) throws ConfigMgmtException;

    public Enumeration referenceNames(CIMObjectPath objectName, String resultClass, String role) throws ConfigMgmtException;

    public Enumeration referenceNames(CIMObjectPath objectName) throws ConfigMgmtException;
}
