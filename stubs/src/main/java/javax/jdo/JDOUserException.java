/*
 * Replacement for the JDO 1.0 API class javax.jdo.JDOUserException: an error that the caller made (a wrong state, a duplicate key, a bad query).
 */
package javax.jdo;

public class JDOUserException extends JDOException {

    public JDOUserException(String msg) {
        super(msg);
    }

    public JDOUserException(String msg, Throwable nested) {
        super(msg, nested);
    }

    public JDOUserException(String msg, Throwable nested, Object failedObject) {
        super(msg, nested, failedObject);
    }
}
