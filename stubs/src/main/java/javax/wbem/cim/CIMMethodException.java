/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMMethodException: a CIMException about a method; see CIMException.
 */
package javax.wbem.cim;

public class CIMMethodException extends CIMException {

    public CIMMethodException(String id) {
        super(id);
    }

    public CIMMethodException(String id, Object param) {
        super(id, param);
    }

    public CIMMethodException(String id, Object param1, Object param2) {
        super(id, param1, param2);
    }
}
