/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMException: a CIM error. Its message is its ID (one of the CIM_ERR_* names, or any text a
 * caller gives); the parameters say what it concerns. Unchecked, because the parts' callers
 * disagree on which calls throw it (some catch it around CIMInstance.setProperty, others don't).
 */
package javax.wbem.cim;

public class CIMException extends RuntimeException {

    public static final String CIM_ERR_FAILED = "CIM_ERR_FAILED";
    public static final String CIM_ERR_ACCESS_DENIED = "CIM_ERR_ACCESS_DENIED";
    public static final String CIM_ERR_INVALID_NAMESPACE = "CIM_ERR_INVALID_NAMESPACE";
    public static final String CIM_ERR_INVALID_PARAMETER = "CIM_ERR_INVALID_PARAMETER";
    public static final String CIM_ERR_INVALID_CLASS = "CIM_ERR_INVALID_CLASS";
    public static final String CIM_ERR_NOT_FOUND = "CIM_ERR_NOT_FOUND";
    public static final String CIM_ERR_NOT_SUPPORTED = "CIM_ERR_NOT_SUPPORTED";
    public static final String CIM_ERR_CLASS_HAS_CHILDREN = "CIM_ERR_CLASS_HAS_CHILDREN";
    public static final String CIM_ERR_CLASS_HAS_INSTANCES = "CIM_ERR_CLASS_HAS_INSTANCES";
    public static final String CIM_ERR_INVALID_SUPERCLASS = "CIM_ERR_INVALID_SUPERCLASS";
    public static final String CIM_ERR_ALREADY_EXISTS = "CIM_ERR_ALREADY_EXISTS";
    public static final String CIM_ERR_NO_SUCH_PROPERTY = "CIM_ERR_NO_SUCH_PROPERTY";
    public static final String CIM_ERR_TYPE_MISMATCH = "CIM_ERR_TYPE_MISMATCH";
    public static final String CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED =
        "CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED";
    public static final String CIM_ERR_INVALID_QUERY = "CIM_ERR_INVALID_QUERY";
    public static final String CIM_ERR_METHOD_NOT_AVAILABLE = "CIM_ERR_METHOD_NOT_AVAILABLE";
    public static final String CIM_ERR_METHOD_NOT_FOUND = "CIM_ERR_METHOD_NOT_FOUND";

    private Object[] params = new Object[0];
    private String description;

    public CIMException() {
        super(CIM_ERR_FAILED);
    }

    public CIMException(String id) {
        super(id);
    }

    public CIMException(String id, Object param) {
        this(id, new Object[] {param});
    }

    public CIMException(String id, Object param1, Object param2) {
        this(id, new Object[] {param1, param2});
    }

    public CIMException(String id, Object param1, Object param2, Object param3) {
        this(id, new Object[] {param1, param2, param3});
    }

    public CIMException(String id, Object[] params) {
        super(id);
        this.params = params == null ? new Object[0] : params;
        for (int i = 0; i < this.params.length; i++) {
            if (this.params[i] instanceof Throwable && getCause() == null) {
                initCause((Throwable) this.params[i]);
            }
        }
    }

    public String getID() {
        return getMessage();
    }

    public Object[] getParams() {
        return params;
    }

    public void setParams(Object[] params) {
        this.params = params == null ? new Object[0] : params;
    }

    /** The description set by a caller, else the parameters joined by ", ". */
    public String getDescription() {
        if (description != null) {
            return description;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < params.length; i++) {
            sb.append(i > 0 ? ", " : "").append(params[i]);
        }
        return sb.toString();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** ID: description */
    public String toString() {
        String d = getDescription();
        return getClass().getName() + ": " + getMessage() + (d.length() == 0 ? "" : ": " + d);
    }
}
