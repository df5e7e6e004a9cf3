/*
 * Replacement for the JDO 1.0 API class javax.jdo.JDOHelper: the entry point that makes a
 * persistence manager factory from properties, and asks an instance for its state.
 */
package javax.jdo;

import java.lang.reflect.Method;
import java.util.Properties;

import javax.jdo.spi.PersistenceCapable;

public class JDOHelper {

    /** The factory class made when the properties name none: the object store of this build. */
    private static final String DEFAULT_FACTORY_CLASS =
        "com.sun.forte4j.persistence.PersistenceManagerFactoryImpl";

    public static PersistenceManager getPersistenceManager(Object pc) {
        return (pc instanceof PersistenceCapable)
            ? ((PersistenceCapable) pc).jdoGetPersistenceManager() : null;
    }

    public static boolean isDeleted(Object pc) {
        return (pc instanceof PersistenceCapable) && ((PersistenceCapable) pc).jdoIsDeleted();
    }

    /**
     * Calls the static getPersistenceManagerFactory(Properties) of the class named by the
     * property javax.jdo.PersistenceManagerFactoryClass.
     */
    public static PersistenceManagerFactory getPersistenceManagerFactory(Properties props) {
        String name = props.getProperty("javax.jdo.PersistenceManagerFactoryClass",
            DEFAULT_FACTORY_CLASS);
        try {
            Class cls = Class.forName(name.trim());
            Method get = cls.getMethod("getPersistenceManagerFactory",
                new Class[] {Properties.class});
            return (PersistenceManagerFactory) get.invoke(null, new Object[] {props});
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof JDOException) {
                throw (JDOException) t;
            }
            throw new JDOUserException("Cannot make a PersistenceManagerFactory of " + name, t);
        } catch (Exception e) {
            throw new JDOUserException("Cannot make a PersistenceManagerFactory of " + name, e);
        }
    }
}
