/*
 * Replacement for the JDO 1.0 API class javax.jdo.spi.JDOImplHelper: the registry where each
 * enhanced class leaves its field metadata and a prototype instance, so that the object store can
 * make instances and object ids of a class without reflection.
 */
package javax.jdo.spi;

import java.util.HashMap;
import java.util.Map;

import javax.jdo.JDOUserException;

public class JDOImplHelper {

    private static final JDOImplHelper INSTANCE = new JDOImplHelper();

    private static final Map registry = new HashMap();

    private JDOImplHelper() {
    }

    public static JDOImplHelper getInstance() {
        return INSTANCE;
    }

    /** Called from the static initializer of every enhanced class. */
    public static void registerClass(Class pcClass, String[] fieldNames, Class[] fieldTypes,
            byte[] fieldFlags, Class persistenceCapableSuperclass, PersistenceCapable pc) {
        if (pcClass == null) {
            throw new NullPointerException("pcClass");
        }
        synchronized (registry) {
            registry.put(pcClass, new Meta(fieldNames, fieldTypes, fieldFlags,
                    persistenceCapableSuperclass, pc));
        }
    }

    /**
     * Only a trusted state manager may attach to an instance: with a security manager in place
     * the caller needs the permission "setStateManager".
     */
    public static void checkAuthorizedStateManager(StateManager sm) {
        SecurityManager security = System.getSecurityManager();
        if (security != null) {
            security.checkPermission(new RuntimePermission("setStateManager"));
        }
    }

    public String[] getFieldNames(Class pcClass) {
        return meta(pcClass).fieldNames;
    }



    public Class getPersistenceCapableSuperclass(Class pcClass) {
        return meta(pcClass).superclass;
    }

    public PersistenceCapable newInstance(Class pcClass, StateManager sm) {
        return meta(pcClass).prototype.jdoNewInstance(sm);
    }

    public PersistenceCapable newInstance(Class pcClass, StateManager sm, Object oid) {
        return meta(pcClass).prototype.jdoNewInstance(sm, oid);
    }

    public Object newObjectIdInstance(Class pcClass, String str) {
        return meta(pcClass).prototype.jdoNewObjectIdInstance(str);
    }

    private static Meta meta(Class pcClass) {
        Meta meta;
        synchronized (registry) {
            meta = (Meta) registry.get(pcClass);
        }
        if (meta == null && pcClass != null) {
            try {
                // Loading the class runs its static initializer, which registers it.
                Class.forName(pcClass.getName(), true, pcClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                // reported below
            }
            synchronized (registry) {
                meta = (Meta) registry.get(pcClass);
            }
        }
        if (meta == null) {
            throw new JDOUserException("Class is not persistence-capable: " + pcClass);
        }
        return meta;
    }

    private static final class Meta {
        final String[] fieldNames;
        final Class[] fieldTypes;
        final byte[] fieldFlags;
        final Class superclass;
        final PersistenceCapable prototype;

        Meta(String[] fieldNames, Class[] fieldTypes, byte[] fieldFlags, Class superclass,
                PersistenceCapable prototype) {
            this.fieldNames = fieldNames;
            this.fieldTypes = fieldTypes;
            this.fieldFlags = fieldFlags;
            this.superclass = superclass;
            this.prototype = prototype;
        }
    }
}
