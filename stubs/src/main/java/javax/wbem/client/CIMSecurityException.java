/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * CIMSecurityException: a CIMException for a refused login or access; see CIMException.
 */
package javax.wbem.client;

import javax.wbem.cim.CIMException;

public class CIMSecurityException extends CIMException {

    public CIMSecurityException(String id) {
        super(id);
    }

    public CIMSecurityException(String id, Object param) {
        super(id, param);
    }

    public CIMSecurityException(String id, Object param1, Object param2) {
        super(id, param1, param2);
    }
}
