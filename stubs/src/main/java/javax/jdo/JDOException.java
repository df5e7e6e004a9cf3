/*
 * Replacement for the JDO 1.0 API class javax.jdo.JDOException: the root of the exceptions that
 * the object store of com.sun.forte4j.persistence throws.
 */
package javax.jdo;

public class JDOException extends RuntimeException {

    private final Object failedObject;

    public JDOException(String msg) {
        this(msg, null, null);
    }

    public JDOException(String msg, Throwable nested) {
        this(msg, nested, null);
    }

    public JDOException(String msg, Throwable nested, Object failedObject) {
        super(msg, nested);
        this.failedObject = failedObject;
    }

    /** The instance the failure concerns, or null. */
    public Object getFailedObject() {
        return failedObject;
    }
}
