/*
 * Replacement for the javax.wbem.provider API: a small working stand-in, written from its callers.
 * CIMAssociatorProvider: serves the instances of association classes it is registered for.
 * assocName names the association class, objectName the instance the traversal starts from.
 */
package javax.wbem.provider;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;

public interface CIMAssociatorProvider {

    /** Called once by the object manager before the first request, with its handle. */
    void initialize(CIMOMHandle ch) throws CIMException;

    /** Called when the object manager shuts down. */
    void cleanup() throws CIMException;

    CIMInstance[] associators(CIMObjectPath assocName, CIMObjectPath objectName,
        String resultClass, String role, String resultRole, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList) throws CIMException;

    CIMObjectPath[] associatorNames(CIMObjectPath assocName, CIMObjectPath objectName,
        String resultClass, String role, String resultRole) throws CIMException;

    CIMInstance[] references(CIMObjectPath assocName, CIMObjectPath objectName, String role,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws CIMException;

    CIMObjectPath[] referenceNames(CIMObjectPath assocName, CIMObjectPath objectName,
        String role) throws CIMException;
}
