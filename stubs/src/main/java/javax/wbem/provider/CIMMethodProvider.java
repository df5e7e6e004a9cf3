/*
 * Replacement for the javax.wbem.provider API: a small working stand-in, written from its callers.
 * CIMMethodProvider: serves the extrinsic methods of the classes it is registered for.
 */
package javax.wbem.provider;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

public interface CIMMethodProvider {

    /** Called once by the object manager before the first request, with its handle. */
    void initialize(CIMOMHandle ch) throws CIMException;

    /** Called when the object manager shuts down. */
    void cleanup() throws CIMException;

    CIMValue invokeMethod(CIMObjectPath path, String methodName, CIMArgument[] inArgs,
        CIMArgument[] outArgs) throws CIMException;
}
