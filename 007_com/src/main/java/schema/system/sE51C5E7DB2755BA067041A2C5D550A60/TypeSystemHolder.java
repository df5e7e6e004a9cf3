/*
 * Holds the compiled schema type system for this package. At class initialization it reflectively
 * loads SchemaTypeSystemImpl with this holder's class loader, constructs it with the holder class,
 * and resolves it. Any failure surfaces as a RuntimeException during initialization.
 */
package schema.system.sE51C5E7DB2755BA067041A2C5D550A60;

public final class TypeSystemHolder {
    /**
     * The field initializer runs before the static block, so resolve() sees an already loaded type
     * system.
     */
    public static final org.apache.xmlbeans.SchemaTypeSystem typeSystem =
        loadTypeSystem();

    static {
        typeSystem.resolve();
    }

    /**
     * A private constructor prevents instances; only the static field is used.
     */
    private TypeSystemHolder() {
    }

    private static final org.apache.xmlbeans.SchemaTypeSystem loadTypeSystem() {
        try {
            // Loads and initializes SchemaTypeSystemImpl through the class loader that loaded this
            // holder, then invokes its constructor that takes a Class, passing the holder class.
            return (org.apache.xmlbeans.SchemaTypeSystem)Class.forName(
                    "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true,
                    (typeSystemHolderClass == null
                        ? (typeSystemHolderClass = classForName(
                            "schema.system.sE51C5E7DB2755BA067041A2C5D550A60.TypeSystemHolder"))
                        : typeSystemHolderClass)
                        .getClassLoader()).getConstructor(classClass == null
                        ? (classClass = classForName("java.lang.Class"))
                        : classClass)
                                    .newInstance(typeSystemHolderClass == null
                    ? (typeSystemHolderClass = classForName(
                        "schema.system.sE51C5E7DB2755BA067041A2C5D550A60.TypeSystemHolder"))
                    : typeSystemHolderClass);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",
                e);
        } catch (Exception e) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" +
                e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    /**
     * Caches for Class lookups, filled on first use so the ternaries above skip repeated lookups.
     */
    static Class typeSystemHolderClass;
    static Class classClass;
    static Class classForName(java.lang.String s) {
        try {
            try {
                return Class.forName(s);
            } catch (ClassNotFoundException e) {
                // Wraps the checked exception in an unchecked error that keeps the original as its
                // cause.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(
        Throwable t) throws T {
        // Because of erasure the cast is unchecked, so the throwable propagates without a throws
        // clause, and the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T)t;
    }
}
