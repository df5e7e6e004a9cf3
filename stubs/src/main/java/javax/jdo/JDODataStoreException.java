/*
 * Replacement for the JDO 1.0 API class javax.jdo.JDODataStoreException: a failure of the data store itself (reading or writing the store file).
 */
package javax.jdo;

public class JDODataStoreException extends JDOException {

    public JDODataStoreException(String msg) {
        super(msg);
    }

    public JDODataStoreException(String msg, Throwable nested) {
        super(msg, nested);
    }

    public JDODataStoreException(String msg, Throwable nested, Object failedObject) {
        super(msg, nested, failedObject);
    }
}
