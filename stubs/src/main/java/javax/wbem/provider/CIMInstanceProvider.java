/*
 * Replacement for the javax.wbem.provider API: a small working stand-in, written from its callers.
 * CIMInstanceProvider: serves the instances of the classes it is registered for.
 */
package javax.wbem.provider;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;

public interface CIMInstanceProvider {

    /** Called once by the object manager before the first request, with its handle. */
    void initialize(CIMOMHandle ch) throws CIMException;

    /** Called when the object manager shuts down. */
    void cleanup() throws CIMException;

    CIMInstance[] enumerateInstances(CIMObjectPath path, boolean localOnly,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList,
        CIMClass cimClass) throws CIMException;

    CIMObjectPath[] enumerateInstanceNames(CIMObjectPath path, CIMClass cimClass)
        throws CIMException;

    CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList, CIMClass cimClass)
        throws CIMException;

    CIMObjectPath createInstance(CIMObjectPath path, CIMInstance ci) throws CIMException;

    void setInstance(CIMObjectPath path, CIMInstance ci, boolean includeQualifiers,
        String[] propertyList) throws CIMException;

    void deleteInstance(CIMObjectPath path) throws CIMException;

    CIMInstance[] execQuery(CIMObjectPath path, String query, String queryLanguage,
        CIMClass cimClass) throws CIMException;
}
