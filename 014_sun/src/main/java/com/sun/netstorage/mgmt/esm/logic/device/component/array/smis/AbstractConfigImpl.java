package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.jade.device.util.DeviceClass;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracer;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelperException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolNotFoundException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeNotFoundException;
import com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper;
import com.sun.netstorage.mgmt.esm.logic.device.component.smis.CimomOperationFailedException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PrimordialPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.ConfigRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.FindPoolRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.FindVolumeRecipe;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.wbem.cim.CIMObjectPath;

/**
 * The AbstractConfigImpl defines the common functionality that CIMOM-specific
 * implementations of the configuration components should support. It provides
 * many of the components with instsanceIDs, CIMObjectPaths to locate the array
 * components. It also performs error checking and conversion by returning
 * exceptions/declaring them on method signatures.
 */
public abstract class AbstractConfigImpl implements ComponentTracer {
    private static final String SCCS_ID =
        "@(#)AbstractConfigImpl.java 1.8   04/04/13 SMI";

    /**
     * The ArrayHelperImpl that invoked this configuration component.
     */
    private final ArrayHelperImpl myArrayHelper;

    /**
     * The ComponentTracer that handles logging and tracing for this component.
     */
    private final ComponentTracer myTracer;

    /**
     * The reporting service remote stub that can fetch instrumentation.
     */
    private InstrumentationHelper myInstrumentationHelper = null;

    /**
     * A map of volume keys.
     */
    private final HashMap myVolumeKeys = new HashMap();

    /**
     * Cached InstrumentationHelper class, loaded on first use.
     */
    static Class instrumentationHelperClass;

    /**
     * Creates a configuration component for the ArrayHelperImpl.
     *
     * @param helper the ArrayHelperImpl that invoked this
     * configuration component.
     */
    public AbstractConfigImpl(final ArrayHelperImpl helper) {
        // The helper serves both as owner and as tracer, so every trace method below forwards to
        // the same ArrayHelperImpl.
        myArrayHelper = helper;
        myTracer = helper;
    }

    /**
     * Returns the ArrayHelperImpl that invoked this configuration
     * component.
     *
     * @return the ArrayHelperImpl for this component.
     */
    protected final ArrayHelperImpl getArrayHelper() {
        return myArrayHelper;
    }

    /**
     * Returns the ComponentTracer that handles logging and tracing for this
     * component. The owning ArrayHelperImpl shall act as the
     * container's tracer on behalf of this component.
     *
     * @return an instance of the ComponentTracer interface.
     */
    protected final ComponentTracer getTracer() {
        return myTracer;
    }

    /**
     * Returns the InstrumentationHelper that can provide reporting services.
     * This method is protected to expose these services to subclasses.
     *
     * @return the InstrumentationHelper that can provide these services.
     *
     * @throws RemoteException if the MF could not be asked for its helper.
     */
    protected final InstrumentationHelper getInstrumentationHelper()
        throws RemoteException {
        // The Class object is looked up once and cached in a static field shared by all instances.
        if (myInstrumentationHelper == null) {
            Class c;
            // This check is not synchronized. Two threads may both load the class on first use,
            // but both store the same Class object.
            if (instrumentationHelperClass == null) {
                // classForName turns a ClassNotFoundException into a NoClassDefFoundError. That is
                // an Error, so callers that catch Exception will not intercept it.
                c = classForName("com.sun.netstorage.mgmt.esm.logic.device."
                    + "component.instrumentation.api.InstrumentationHelper");
                instrumentationHelperClass = c;
            }
            else {
                c = instrumentationHelperClass;
            }
            myInstrumentationHelper = (InstrumentationHelper)
                getIngredientSupplier().getMF().getServiceHelper(c.getName());
        }

        return myInstrumentationHelper;
    }

    /**
     * Returns the correct cluster-wide unique key for the volume. This
     * method will try to search for a match of the key first using thegiven
     * key, followed by searching for a correct match in a case insensitive
     * manner. If a correct key was found, it is returned. Otherwise, the given
     * key is returned.
     *
     * @param name A volume ID as either a volume alias, name, CIMObjectPath
     * string, or instance ID.
     *
     * @return The most likely key.
     */
    protected final String getVolumeKey(final String name) {
        // A null name is returned unchanged as null. An unknown name is also returned unchanged.
        String key = name;

        if (name != null) {
            // An exact match is tried first, then the lowercased name. Keys are stored exactly as
            // given, so the second lookup only hits keys that were saved in lowercase. For
            // example, with "vol1" stored, "VOL1" misses the exact lookup and hits on "vol1".
            String possibleKey = (String) myVolumeKeys.get(name);
            if (possibleKey == null) {
                possibleKey = (String) myVolumeKeys.get(name.toLowerCase());
            }

            if (possibleKey != null) {
                key = possibleKey;
            }
        }

        return key;
    }

    /**
     * Saves a set of master keys for a given Volume name.
     *
     * @param sourcekeys The source set of possible keys.
     * @param masterkey The master key to save under.
     */
    private void setVolumeKeys(final String[] sourcekeys,
        final String masterkey) {
        // A null key array or null master key makes this a no-op. That happens when
        // cacheObjectPath could not produce a string.
        if (sourcekeys == null || masterkey == null) {
            return;
        }

        for (int i = 0; i < sourcekeys.length; i++) {
            String key = sourcekeys[i];

            // A later put for the same key replaces the earlier one, so each key always resolves
            // to the most recently cached master key. A null entry in sourcekeys is stored under
            // HashMap's null key.
            myVolumeKeys.put(key, masterkey);
        }
    }

    /**
     * Returns the ArrayIngredientSupplier that serves ingredients for this
     * configuration component.
     *
     * @return an instance of the ArrayIngredientSupplier
     */
    protected final ArrayIngredientSupplier getIngredientSupplier() {
        return myArrayHelper.getIngredientSupplier();
    }

    /**
     * Provides the &quot;cooking&quot; operation that runs the recipe
     * against the respective CIMOM.
     *
     * @param recipe the ConfigRecipe for cooking.
     *
     * @return a ConfigJob that represents the operation progress of this
     * recipe, or null.
     *
     * @throws CimomOperationFailedException if the recipe did not succeed.
     */
    protected final ConfigJob cook(final ConfigRecipe recipe)
        throws AgentException {
        ConfigJob configJob = null;

        // A null recipe is never run, and null is returned without error.
        if (recipe != null) {
            recipe.run();

            // Failure is checked before the job is read, so a failed recipe never yields a
            // ConfigJob. It always becomes a CimomOperationFailedException naming the storage
            // system.
            if (!recipe.wasSuccess()) {
                String system = getStorageSystemName();
                String failure = recipe.getFailure().toString();
                AgentException ex = new CimomOperationFailedException(
                    system, failure);
                throw ex;
            }

            // A successful recipe without a job returns null. Callers must treat null as
            // completed, with no job to track.
            if (recipe.hasConfigJob()) {
                configJob = recipe.getConfigJob();
            }
        }

        return configJob;
    }

    /**
     * Updates the InstrumentationHelper with the latest reporting through
     * the RMI reporting service.
     *
     * @param requests A set of device classes to report on.
     */
    protected final void updateReport(final DeviceClass[] requests) {
        String METHOD = traceEntry("updateReport()");

        // A null request set returns silently without contacting the reporting service.
        if (requests == null) {
            return;
        }

        try {
            String report = getInstrumentationHelper().updateReport(
                requests);
            getInstrumentationHelper().parseReport(report);
        }

        catch (RemoteException re) {
            // A RemoteException is traced but not rethrown, so callers cannot tell a failed update
            // from a successful one.
            traceThrow(METHOD, re);
        }
    }

    /**
     * Returns the CIMObjectPath given an object path string.
     *
     * @param string the object path string to find
     *
     * @return the object path found, null otherwise.
     */
    protected final CIMObjectPath findObjectPath(final String string) {
        CIMObjectPath path = null;

        // Every exception is swallowed. A null result therefore means either that nothing was
        // found or that the lookup itself failed.
        try {
            path =
                getIngredientSupplier().getCimomFacade().getObjectPath(string);
        }

        catch (AgentException ae) {
        }

        catch (Exception ex) {
        }

        return path;
    }

    /**
     * Caches an object path and returns a string that may be used as an
     * externally referenceable representation for the object path.
     *
     * @param path the object path to cache.
     *
     * @return String instance containing the ObjectPath string, or null.
     */
    protected final String cacheObjectPath(final CIMObjectPath path) {
        String string = null;

        // Every exception is swallowed. A null result means caching failed, and callers must
        // accept null.
        try {
            string =
                getIngredientSupplier().getCimomFacade().cacheObjectPath(path);
        }

        catch (AgentException ae) {
        }

        catch (Exception ex) {
        }

        return string;
    }

    /**
     * Caches the object path of an ingredient and returns a string that may
     * be used as an externally referenceable representation for the object
     * path.
     *
     * @param ingredient The ingredient to cache.
     *
     * @return String instance containing the ObjectPath string.
     */
    protected final String cacheObjectPath(final CimObject ingredient) {
        String string = null;

        // A null ingredient yields null and records no volume keys.
        if (ingredient == null) {
            return string;
        }

        string = cacheObjectPath(ingredient.getObjectPath());

        // If this is a volume, we need to save off it's old keys.
        if (ingredient instanceof Volume) {
            Volume vol = (Volume) ingredient;

            // The volume's name and its original object path string both map to the cached string.
            // A later getVolumeKey call with either form then resolves to the cached key. For
            // example, name "v1" and path "//host/ns:Vol.Id=1" both map to the string returned at
            // line 301.
            String[] oldkeys = new String[2];
            oldkeys[0] = vol.getName();
            oldkeys[1] = vol.getObjectPath().toString();

            // If caching returned null, setVolumeKeys does nothing, so no stale mapping is
            // written.
            setVolumeKeys(oldkeys, string);
        }

        return string;
    }

    /**
     * Runs a FindPoolRecipe on a given pool name.
     *
     * @param poolName Name of the pool.
     *
     * @return a valid, successful recipe, or null.
     *
     * @throws AgentException on error initializing the recipe.
     * @throws ArrayHelperException on error initializing the recipe.
     */
    private FindPoolRecipe runFindPoolRecipe(final String poolName)
        throws AgentException, ArrayHelperException {
        FindPoolRecipe recipe = null;

        // A failed recipe run yields null rather than an exception. The pool finders turn that
        // null into a PoolNotFoundException.
        if (poolName != null) {
            StorageSystem system = getStorageSystem();
            FindPoolRecipe tempRecipe =
                new FindPoolRecipe(system, poolName);

            tempRecipe.run();

            if (tempRecipe.wasSuccess()) {
                recipe = tempRecipe;
            }
        }

        return recipe;
    }

    /**
     * Returns a PrimordialPool of that exists in any Storage Pools on the
     * array. It matches based on instance ID.
     *
     * @param poolname An instanceID to identify the pool.
     *
     * @return a PrimordialPool object for the pool, or null if no pool name
     * was given.
     *
     * @throws AgentException on error, or if no pool is found
     * @throws ArrayHelperException on error
     */
    protected final PrimordialPool findPrimordialPool(
        final String poolname)
        throws AgentException, ArrayHelperException {
        PrimordialPool pool = null;

        if (poolname != null) {
            StorageSystem system = getStorageSystem();
            // A direct object path lookup is tried first. The FindPoolRecipe runs only when the
            // name does not resolve as a path.
            CIMObjectPath path = findObjectPath(poolname);

            if (path != null) {
                pool = new PrimordialPool(system, path);
            }
            else {
                FindPoolRecipe recipe = runFindPoolRecipe(poolname);

                if (recipe != null) {
                    pool = recipe.getPrimordialPool();
                }
            }

            // This check sits inside the null-name guard. A null pool name returns null; any other
            // unresolved name throws.
            if (pool == null) {
                String name = getStorageSystemName();
                throw new PoolNotFoundException(name, poolname);
            }
        }

        return pool;
    }

    /**
     * Returns an AllocatedPool of that exists in any Storage Pools on the
     * array. It matches based on instance ID.
     *
     * @param poolname An instanceID to identify the pool.
     *
     * @return an AllocatedPool object for the pool, or null if no pool name
     * was given.
     *
     * @throws AgentException on error, or if no pool is found
     * @throws ArrayHelperException on error
     */
    protected final AllocatedPool findAllocatedPool(
        final String poolname)
        throws AgentException, ArrayHelperException {
        AllocatedPool pool = null;

        if (poolname != null) {
            StorageSystem system = getStorageSystem();
            CIMObjectPath path = findObjectPath(poolname);

            if (path != null) {
                pool = new AllocatedPool(system, path);
            }
            else {
                FindPoolRecipe recipe = runFindPoolRecipe(poolname);

                if (recipe != null) {
                    pool = recipe.getAllocatedPool();
                }
            }

            if (pool == null) {
                String name = getStorageSystemName();
                throw new PoolNotFoundException(name, poolname);
            }
        }

        return pool;
    }

    /**
     * Returns a Volume with a certain name on the array. It matches based on
     * instance ID.
     *
     * @param volumeName An instanceID to identify the volume.
     *
     * @return a Volume object for the volume.
     *
     * @throws AgentException on error
     * @throws ArrayHelperException on error
     */
    protected final Volume findVolume(final String volumeName)
        throws AgentException, ArrayHelperException {
        Volume volume = null;

        if (volumeName != null) {
            StorageSystem system = getStorageSystem();
            // The name is first translated through the volume key map, so an old name or path of a
            // cached volume still resolves. The recipe fallback below uses the raw name.
            CIMObjectPath path =
                findObjectPath(getVolumeKey(volumeName));

            if (path != null) {
                volume = new Volume(system, path);
            }
            else {
                // Try the recipe
                FindVolumeRecipe recipe =
                    new FindVolumeRecipe(system, volumeName);

                recipe.run();

                if (recipe.wasSuccess()) {
                    volume = recipe.getVolume();
                }
            }
        }

        // This check sits outside the null guard. A null volume name throws
        // VolumeNotFoundException, unlike the pool finders, which return null.
        if (volume == null) {
            String name = getStorageSystemName();
            throw new VolumeNotFoundException(name, volumeName);
        }

        return volume;
    }

    /**
     * Returns the System ID that this component is associated with.
     *
     * @return the String instance containing the StorageSystem ID.
     *
     * @throws AgentException if a CIMException was encountered looking for the
     * ID of the underlying storage system.
     */
    public final String getStorageSystemName() throws AgentException {
        return getIngredientSupplier().getStorageSystemName();
    }

    /**
     * Returns the StorageSystem that this component is associated with.
     *
     * @return the StorageSystem instance for this component.
     *
     * @throws AgentException if a CIMException was encountered looking for the
     * underlying storage system.
     */
    public final StorageSystem getStorageSystem() throws AgentException {
        return getIngredientSupplier().getStorageSystem();
    }

    /**
     * Returns the StorageSystem that this component is associated with.
     *
     * @param name A name to identify the storage system.
     *
     * @return the StorageSystem instance for this component.
     *
     * @throws AgentException if a CIMException was encountered looking for the
     * underlying storage system.
     */
    public final StorageSystem getStorageSystem(final String name)
        throws AgentException {
        // The default system is always fetched, even when a name is given, so supplier errors
        // surface here either way.
        StorageSystem sys = getStorageSystem();

        if (name != null) {
            // If the name does not resolve, path is null and is still passed to createSS.
            CIMObjectPath path = findObjectPath(name);

            sys = StorageSystem.createSS(getIngredientSupplier().getCimom(),
                path);
        }

        return sys;
    }

    /**
     * Returns the Identity of the ingredient supplier for this
     * configuration component.
     *
     * @return the Identity instance for this component.
     */
    protected final Identity getDisplayIdentity() {
        return getIngredientSupplier().getIdentity();
    }

    /**
     * Returns the display name of the component that extends this code. It
     * seeks to provide a user-friendly handle in traces and error messages.
     *
     * @return the String instance containing the display name for this
     * component.
     */
    protected final String getDisplayName() {
        return getIngredientSupplier().getDisplayName();
    }

    /**
     * Reports that an unexpected error condition was encountered by producing
     * an exception, with a trace of the original exception as an initCause.
     *
     * @param methodName the name of the method that is reporting the failure.
     * @param reason A user-friendly explanation for the error.
     * @param exception A Throwable instance that initiated this error.
     *
     * @throws AgentException always, to return the failure.
     */
    protected final void reportOperationFailure(final String methodName,
        final String reason, final Throwable exception)
        throws AgentException {
        // The exception argument must be non-null. A null message is appended as the text "null".
        // For example, reason "Bind failed" and message "timeout" give "Bind failed (timeout)".
        StringBuffer sb = new StringBuffer();

        sb.append(reason);
        sb.append(" (");
        sb.append(exception.getMessage());
        sb.append(")");

        AgentException ex =
            new CimomOperationFailedException(getDisplayName(), sb.toString());
        // The original exception is attached as the cause, so its stack trace travels with the
        // returned failure.
        ex.initCause(exception);

        // Only the reason is traced. The exception's message appears in the thrown exception's
        // text.
        traceError(methodName, reason);
        // This method never returns normally.
        throw ex;
    }

    /**
     * This is a convenience method that defines the entry to a method in the
     * tracer, together with data to log.
     *
     * @param method the name of the method entered.
     * @param data the Object containing formatting data (or data to log.)
     *
     * @return a String representing the method-tracking token.
     */
    public final String traceEntry(final String method, final Object data) {
        return myTracer.traceEntry(method, data);
    }

    /**
     * This is a convenience method that defines the entry to a method in the
     * tracer. No data is formatted for this form.
     *
     * @param method the name of the method entered.
     *
     * @return a String representing the method-tracking token.
     */
    public final String traceEntry(final String method) {
        return myTracer.traceEntry(method);
    }

    /**
     * This is a convenience method that defines the entry to a method in the
     * tracer, together with an array of data to log.
     *
     * @param method the name of the method entered.
     * @param data The actual array to print.
     *
     * @return a String representing the method-tracking token.
     */
    public final String traceEntry(final String method, final Object[] data) {
        return myTracer.traceEntry(method, data);
    }

    /**
     * This is a convenience method that defines the exit of a method in the
     * tracer. No data is formatted, nor any data is optional for this
     * form.
     *
     * @param method the name of the method that is exiting
     */
    public final void traceReturn(final String method) {
        myTracer.traceReturn(method);
    }

    /**
     * This is a convenience method that defines the exit of a method in the
     * tracer. This signature allows for the return object (a formatting
     * object) to be logged.
     *
     * @param method the name of the method that is exiting
     * @param rval the Object containing formatting data (or data to log.)
     */
    public final void traceReturn(final String method, final Object rval) {
        myTracer.traceReturn(method, rval);
    }

    /**
     * This is a convenience method that defines the exit of a method that
     * throws an exception back to the caller.
     *
     * @param method the name of the method that is exiting
     * @param t the Throwable containing throw data (or data to log.)
     */
    public final void traceThrow(final String method, final Throwable t) {
        myTracer.traceThrow(method, t);
    }

    /**
     * This method sets an error operation log in the monitor facility for the
     * component.
     *
     * @param method the name of the method that is exiting
     * @param message The error message
     */
    public final void traceError(final String method, final String message) {
        myTracer.traceError(method, message);
    }

    /**
     * This method sets a warning log in the monitor facility for the
     * component.
     *
     * @param method the name of the method that is exiting
     * @param message The error message
     */
    public final void traceWarning(final String method, final String message) {
        myTracer.traceWarning(method, message);
    }

    /**
     * This method sets a informative log in the monitor facility for the
     * component.
     *
     * @param method the name of the method that is exiting
     * @param message The error message
     */
    public final void traceInfo(final String method, final String message) {
        myTracer.traceInfo(method, message);
    }

    /**
     * This method sets a configuration log in the monitor facility for
     * the component.
     *
     * @param method the name of the method that is exiting
     * @param message The error message
     */
    public final void traceConfig(final String method, final String message) {
        myTracer.traceConfig(method, message);
    }

    /**
     * This method sets a fine trace in the monitor facility for the
     * component.
     *
     * @param method the name of the method that is exiting
     * @param message The error message.
     */
    public final void traceFine(final String method, final String message) {
        myTracer.traceFine(method, message);
    }

    /**
     * This method sets a finer trace in the monitor facility for the
     * component.
     *
     * @param method the name of the method that is exiting
     * @param message The error message.
     */
    public final void traceFiner(final String method, final String message) {
        myTracer.traceFiner(method, message);
    }

    /**
     * This method sets a finest trace in the monitor facility for the
     * component.
     *
     * @param method the name of the method that is exiting
     * @param message The error message.
     */
    public final void traceFinest(final String method, final String message) {
        myTracer.traceFinest(method, message);
    }

    /**
     * This method is used to find out if error tracing is turned on for the
     * component.
     *
     * @return true if error tracing is on
     */
    public final boolean isTraceError() {
        return myTracer.isTraceError();
    }

    /**
     * This method is used to find out if warning tracing is turned on for the
     * component.
     *
     * @return true if warning tracing is on
     */
    public final boolean isTraceWarning() {
        return myTracer.isTraceWarning();
    }

    /**
     * This method is used to find out if info tracing is turned on for the
     * component.
     *
     * @return true if info tracing is on
     */
    public final boolean isTraceInfo() {
        return myTracer.isTraceInfo();
    }

    /**
     * This method is used to find out if config tracing is turned on for the
     * component.
     *
     * @return true if config tracing is on
     */
    public final boolean isTraceConfig() {
        return myTracer.isTraceConfig();
    }

    /**
     * This method is used to find out if fine tracing is turned on for the
     * component.
     *
     * @return true if fine tracing is on
     */
    public final boolean isTraceFine() {
        return myTracer.isTraceFine();
    }

    /**
     * This method is used to find out if finer tracing is turned on for the
     * component.
     *
     * @return true if finer tracing is on
     */
    public final boolean isTraceFiner() {
        return myTracer.isTraceFiner();
    }

    /**
     * This method is used to find out if finest tracing is turned on for the
     * component.
     *
     * @return true if finest tracing is on
     */
    public final boolean isTraceFinest() {
        return myTracer.isTraceFinest();
    }

    /**
     * This method returns the class that corresponds to the given name.
     *
     * @param name The name of the class to load.
     *
     * @return The instance of the loaded class.
     */
    static Class classForName(final String name) {
        try {
            // The checked ClassNotFoundException is converted into an unchecked Error, so callers
            // need no throws clause.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
