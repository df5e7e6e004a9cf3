/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * ProviderCIMOMHandle: the handle a provider gets from the object manager; besides the
 * CIMOMHandle calls it reaches the object manager's own store of instances and associations.
 */
package javax.wbem.client;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.InstanceProvider;

public interface ProviderCIMOMHandle extends CIMOMHandle {

    CIMInstanceProvider getInternalCIMInstanceProvider();

    CIMAssociatorProvider getInternalCIMAssociatorProvider();

    InstanceProvider getInternalProvider() throws CIMException;

    /** Hands an indication to the object manager, which delivers it to its listeners. */
    void deliverEvent(String nameSpace, CIMInstance indication);

    /** The user name of the client whose call is being served. */
    String getCurrentUser() throws CIMException;

    /** The cleartext of data given by encryptData. */
    String decryptData(String data);
}
