package schema.system.s074CC20570EC53F9FAFD64CD1D95D31D;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * Holds the single compiled XMLBeans schema type system for this package, built once when the
 * class initializes.
 */
public final class TypeSystemHolder {
    public static final SchemaTypeSystem typeSystem;
    static Class class$schema$system$s074CC20570EC53F9FAFD64CD1D95D31D$TypeSystemHolder;
    static Class class$java$lang$Class;

    private TypeSystemHolder() {
    }

    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // The Class object is cached in a static field so later lookups skip Class.forName.
            Class clsLoadClass = (class$schema$system$s074CC20570EC53F9FAFD64CD1D95D31D$TypeSystemHolder == null) ? loadClass("schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder")
                    : class$schema$system$s074CC20570EC53F9FAFD64CD1D95D31D$TypeSystemHolder;
            class$schema$system$s074CC20570EC53F9FAFD64CD1D95D31D$TypeSystemHolder = clsLoadClass;

            // The implementation class is found through this holder's own class loader, not the
            // caller's, so it comes from the same jar set as the generated schema classes.
            SchemaTypeSystem tmpTypeSystem = (SchemaTypeSystem) Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, clsLoadClass.getClassLoader())
                    .getConstructor(new Class[]{
                        class$java$lang$Class == null
                        ? (class$java$lang$Class = loadClass("java.lang.Class"))
                        : class$java$lang$Class}).newInstance(
                    class$schema$system$s074CC20570EC53F9FAFD64CD1D95D31D$TypeSystemHolder == null
                    ? (class$schema$system$s074CC20570EC53F9FAFD64CD1D95D31D$TypeSystemHolder = loadClass("schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder"))
                    : class$schema$system$s074CC20570EC53F9FAFD64CD1D95D31D$TypeSystemHolder);

            return tmpTypeSystem;
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", localClassNotFoundException);
        } catch (Exception localException) {
            throw new RuntimeException(new StringBuffer().append("Could not instantiate SchemaTypeSystemImpl (").append(localException.toString()).append("): is the version of xbean.jar correct?").toString(), localException);
        }
    }

    // Resolves a class by name, turning a missing class into NoClassDefFoundError.
    static Class loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
        }
    }

    static {
        // The type system must be fully built before resolve() runs, so the field is assigned
        // first and resolved afterwards.
        SchemaTypeSystem tmpTypeSystem = loadTypeSystem();
        typeSystem = tmpTypeSystem;
        typeSystem.resolve();
    }
}
