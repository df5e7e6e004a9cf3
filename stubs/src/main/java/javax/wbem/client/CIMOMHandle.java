/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * CIMOMHandle: the operations of a CIM object manager, as clients and providers call them.
 */
package javax.wbem.client;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;

public interface CIMOMHandle {

    void close() throws CIMException;

    void createNameSpace(CIMNameSpace ns) throws CIMException;

    void deleteNameSpace(CIMNameSpace ns) throws CIMException;

    Enumeration enumNameSpace(CIMObjectPath path, boolean deep) throws CIMException;

    void createClass(CIMObjectPath path, CIMClass cimClass) throws CIMException;

    void setClass(CIMObjectPath path, CIMClass cimClass) throws CIMException;

    void deleteClass(CIMObjectPath path) throws CIMException;

    CIMClass getClass(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList) throws CIMException;

    Enumeration enumerateClassNames(CIMObjectPath path, boolean deep) throws CIMException;

    Enumeration enumerateClasses(CIMObjectPath path, boolean deep, boolean localOnly,
        boolean includeQualifiers, boolean includeClassOrigin) throws CIMException;

    void createQualifierType(CIMObjectPath path, CIMQualifierType qt) throws CIMException;

    void setQualifierType(CIMObjectPath path, CIMQualifierType qt) throws CIMException;

    void deleteQualifierType(CIMObjectPath path) throws CIMException;

    CIMQualifierType getQualifierType(CIMObjectPath path) throws CIMException;

    Enumeration enumQualifierTypes(CIMObjectPath path) throws CIMException;

    CIMObjectPath createInstance(CIMObjectPath path, CIMInstance ci) throws CIMException;

    void setInstance(CIMObjectPath path, CIMInstance ci) throws CIMException;

    void setInstance(CIMObjectPath path, CIMInstance ci, boolean includeQualifiers,
        String[] propertyList) throws CIMException;

    void deleteInstance(CIMObjectPath path) throws CIMException;

    CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList) throws CIMException;

    Enumeration enumerateInstanceNames(CIMObjectPath path) throws CIMException;

    Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws CIMException;

    Enumeration execQuery(CIMObjectPath path, String query, String queryLanguage)
        throws CIMException;

    CIMValue getProperty(CIMObjectPath path, String name) throws CIMException;

    void setProperty(CIMObjectPath path, String name, CIMValue value) throws CIMException;

    CIMValue invokeMethod(CIMObjectPath path, String methodName, Vector inParams,
        Vector outParams) throws CIMException;

    CIMValue invokeMethod(CIMObjectPath path, String methodName, CIMArgument[] inArgs,
        CIMArgument[] outArgs) throws CIMException;

    Enumeration associatorNames(CIMObjectPath path) throws CIMException;

    Enumeration associatorNames(CIMObjectPath path, String assocClass, String resultClass,
        String role, String resultRole) throws CIMException;

    Enumeration associators(CIMObjectPath path) throws CIMException;

    Enumeration associators(CIMObjectPath path, String assocClass, String resultClass,
        String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws CIMException;

    Enumeration referenceNames(CIMObjectPath path) throws CIMException;

    Enumeration referenceNames(CIMObjectPath path, String resultClass, String role)
        throws CIMException;

    Enumeration references(CIMObjectPath path) throws CIMException;

    Enumeration references(CIMObjectPath path, String resultClass, String role,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws CIMException;

    void addCIMListener(CIMListener listener) throws CIMException;

    void removeCIMListener(CIMListener listener) throws CIMException;

    CIMInstance getIndicationHandler(CIMListener listener) throws CIMException;

    String encryptData(String cleartextData) throws CIMException;

    BatchResult performBatchOperations(BatchHandle bh) throws CIMException;
}
