/*
 * Replacement for the CIM object manager's provider handle: a small working stand-in, written
 * from its callers. ProviderClient: the handle the object manager of this process
 * (com.sun.wbem.cimom.CIMOMServer) gives its providers, and a standalone handle onto it (it
 * starts one in this process when there is none).
 */
package org.wbemservices.wbem.cimom;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.client.CIMClient;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.InstanceProvider;

import com.sun.wbem.cimom.CIMOMServer;

public class ProviderClient extends CIMClient implements ProviderCIMOMHandle {

    public ProviderClient() throws CIMException {
        super(inProcess());
    }

    /** The namespace of a handle onto this process's object manager, which it starts if need be. */
    private static CIMNameSpace inProcess() {
        CIMOMServer.getInstance();
        return new CIMNameSpace();
    }

    public CIMInstanceProvider getInternalCIMInstanceProvider() {
        return CIMOMServer.getInstance().getRepository();
    }

    public CIMAssociatorProvider getInternalCIMAssociatorProvider() {
        return CIMOMServer.getInstance().getRepository();
    }

    public InstanceProvider getInternalProvider() {
        return CIMOMServer.getInstance().getRepository();
    }

    /** The user of the client call being served (a provider's own calls keep it). */
    public String getCurrentUser() {
        return CIMOMServer.getInstance().getCurrentUser();
    }

    protected String callerName() {
        return null;
    }

    public String decryptData(String data) {
        return data;
    }

    /** Hands an indication to the object manager's listeners. */
    public void deliverEvent(String nameSpace, CIMInstance indication) {
        CIMOMServer.getInstance().deliverEvent(nameSpace, indication);
    }
}
