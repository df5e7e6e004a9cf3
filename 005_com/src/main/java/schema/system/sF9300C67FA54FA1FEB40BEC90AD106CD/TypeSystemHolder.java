/*
 * Loads this schema's compiled type system once, when the class is first initialized. It builds
 * the type system reflectively from a runtime implementation class, passing this holder class to
 * that class's constructor. It then resolves the type system in a static block. Class objects used
 * along the way are cached in static fields.
 */
package schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD;

import org.apache.xmlbeans.SchemaTypeSystem;

public final class TypeSystemHolder
{
    /**
     * Static initializers run in source order, so this assignment completes before the resolve
     * call below uses the field.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    
    private TypeSystemHolder() {}
    
    private static final SchemaTypeSystem loadTypeSystem()
    {
        try
        {
            // The implementation is loaded through this holder's class loader, so the same loader
            // that found the holder also resolves the type-system classes.
            return (SchemaTypeSystem) Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (typeSystemHolderClass == null ? (typeSystemHolderClass = classForName("schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder")) : typeSystemHolderClass).getClassLoader()).getConstructor((classClass == null ? (classClass = classForName("java.lang.Class")) : classClass)).newInstance((typeSystemHolderClass == null ? (typeSystemHolderClass = classForName("schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder")) : typeSystemHolderClass));
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }
    
    static
    {
        // Runs after typeSystem is set, so resolve never sees a null field.
        typeSystem.resolve();
    }
    
    /**
     * These fields stay null until the first lookup and are then reused.
     */
    static Class typeSystemHolderClass;
    static Class classClass;
    
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // this should never happen
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
