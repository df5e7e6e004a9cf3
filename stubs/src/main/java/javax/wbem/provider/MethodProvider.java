/*
 * Replacement for the javax.wbem.provider API: a small working stand-in, written from its callers.
 * MethodProvider: the older method provider form, with Vector arguments.
 */
package javax.wbem.provider;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

public interface MethodProvider {

    /** Called once by the object manager before the first request, with its handle. */
    void initialize(CIMOMHandle ch) throws CIMException;

    /** Called when the object manager shuts down. */
    void cleanup() throws CIMException;

    CIMValue invokeMethod(CIMObjectPath path, String methodName, Vector inParams,
        Vector outParams) throws CIMException;
}
