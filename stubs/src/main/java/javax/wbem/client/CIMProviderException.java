/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * CIMProviderException: a CIMException for an error raised in a provider; see CIMException.
 */
package javax.wbem.client;

import javax.wbem.cim.CIMException;

public class CIMProviderException extends CIMException {

    public CIMProviderException(String id) {
        super(id);
    }

    public CIMProviderException(String id, Object param) {
        super(id, param);
    }

    public CIMProviderException(String id, Object param1, Object param2) {
        super(id, param1, param2);
    }
}
