/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMPropertyException: a CIMException about a property; see CIMException.
 */
package javax.wbem.cim;

public class CIMPropertyException extends CIMException {

    public CIMPropertyException(String id) {
        super(id);
    }

    public CIMPropertyException(String id, Object param) {
        super(id, param);
    }

    public CIMPropertyException(String id, Object param1, Object param2) {
        super(id, param1, param2);
    }
}
