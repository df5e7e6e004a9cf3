/*
 * Replacement for the JDO 1.0 API class javax.jdo.JDOObjectNotFoundException: no instance with the given object id is in the store.
 */
package javax.jdo;

public class JDOObjectNotFoundException extends JDODataStoreException {

    public JDOObjectNotFoundException(String msg) {
        super(msg);
    }

    public JDOObjectNotFoundException(String msg, Throwable nested) {
        super(msg, nested);
    }

    public JDOObjectNotFoundException(String msg, Throwable nested, Object failedObject) {
        super(msg, nested, failedObject);
    }
}
