/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * CIMTransportException: a CIMException for a failed connection to the object manager; see CIMException.
 */
package javax.wbem.client;

import javax.wbem.cim.CIMException;

public class CIMTransportException extends CIMException {

    public CIMTransportException(String id) {
        super(id);
    }

    public CIMTransportException(String id, Object param) {
        super(id, param);
    }

    public CIMTransportException(String id, Object param1, Object param2) {
        super(id, param1, param2);
    }
}
