package com.sun.netstorage.mgmt.container;

import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.mellenor.project.container.Container;
import org.mellenor.project.container.Factory;

/**
 * Provides maintenance of transient instance pickles.
 * In order to provide to checkpoint/restore on transient components,
 * the container maintains pickle files for each transient instance. These 
 * pickles contain the serialized form of the component object, but
 * additionally contain de/serialization information to enable the container
 * determination of how to use the file (e.g. which factory to use and to
 * which instance the pickle is mapped). TransientInstanceManager provides
 * utility functions for managing transient component pickles.
 */
final class TransientInstanceManager {

    /**
     * The container that owns the this TransientInstanceManager.
     */
    private final ContainerImpl container;

    /**
     * Create the instance.
     * @param container the container to which this instance is attached.
     */
    TransientInstanceManager(ContainerImpl container) {
        this.container = container;
    }

    /**
     * Prepares the transient instance store for container
     * initialization. All existing transient instance pickles
     * are removed. This gives all components a fresh/clean start.
     * WARNING: there's an explicit assumption here, about the name generation
     * logic currently employed by all factory implementations.
     * @param transientDir the directory where the container expects the
     *                     transient instance pickles to reside
     * @param instanceDir ignored
     */
    void initialize(File transientDir, File instanceDir) {
        // lets get all pickles with the appropriate extension
        File[] pickles = transientDir.listFiles(new FilenameFilter() {
            // Only the suffix is checked. A file named like "x.transient" still matches and is
            // deleted here, even though it would not parse into an id and a factory.
            public boolean accept(File dir, String name) {
                return name.endsWith(".transient");
            }
        });

        // iterate over the pickles, removing each
        for (int i = 0; i < pickles.length; i++) {
            // If transientDir is missing or unreadable, listFiles returns null and this loop
            // throws NullPointerException. That exception propagates out of initialize.
            if (Component.out.on()) {
                Component.out.trace(
                        new StringBuffer().append("Removing stale pickle ").
                        append(pickles[i]).toString()
                );
            }
            // remove the pickle
            pickles[i].delete();
            // lets do a dummy-parse of the pickle name; the result is unused
            new PickleParts(pickles[i].getName());
        }
    }

    /**
     * Bring restored transient component instances in sync with the population
     * record prior to container startup. During such resolution, components may
     * be created or destroyed.
     * @param population the site population file
     * @param instanceDir the directory where instance data is maintained
     * @param transientDir the directory where the container expects the
     *                     transient instance pickles to reside
     * @throws ContainerException when any resolution fails
     */
    void synchronize(File population, File instanceDir, File transientDir)
            throws Container.ContainerException {
        // The steps run in order: parse the population, destroy pickles whose id is no longer
        // listed, then create listed instances that have no pickle. Removal comes first so
        // creation only ever sees the surviving pickles.
        try {
            // First parse the population.
            List instancesList = Population.parse(population);
            // Synchronization is based on the population - extra instances
            // and missing instances take precendence over the
            // creation time of previous runs.
            int popSz = instancesList.size();
            // create a set to check membership based on ids
            Set popIdSet = new HashSet(popSz);
            // add all ids, which should make membership tests easier
            Iterator it = instancesList.iterator();
            // The loop is bounded by popSz, taken from the same list the iterator walks. Duplicate
            // ids collapse to one set entry.
            for (int i = 0; i < popSz; i++) {
                Object obj = it.next();
                popIdSet.add(((Population.InstanceInfo) obj).id);
            }

            // Next go thru the existing instances.
            // Remove invalid ones (no longer in popul.).
            // lets get all pickles with the appropriate extension
            String[] pickles = transientDir.list(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return (name.endsWith(".transient"));
                }
            });
            // Only names that parse into both an id and a factory are considered. Of those, only
            // ids absent from the population are destroyed. Pickles whose id is listed are kept as
            // they are.
            for (int i = 0; i < pickles.length; i++) {
                // lets pull apart the components of the pickle
                PickleParts pp = new PickleParts(pickles[i]);
                // make sure we've got enough info to improve
                // our confidence that this is a pickle file maintained
                // by the container
                if (pp.id != null && pp.factory != null && !popIdSet.contains(pp.id)) {
                    // Remove. Found in current run, but not in
                    // population file
                    Factory factory = container.getFactoryInstance(pp.factory);
                    // An unknown factory during removal is only logged and the pickle is left in
                    // place. During creation below, the same condition aborts synchronization.
                    if (factory == null) {
                        // This condition is probably due
                        // to an uninstalled pkg.
                        if (Component.err.on()) {
                            Component.err.trace(
                                    new StringBuffer().append(
                                    "Uknown factory type ").append(pp.factory).toString()
                            );
                        }
                    } else {
                        try {
                            if (Component.out.on()) {
                                Component.out.trace(
                                        new StringBuffer().append(
                                        "Removing instance ").append(pp.id).toString());
                            }
                            // A failure to destroy one instance is logged and does not stop the
                            // loop, so the remaining stale pickles are still processed.
                            factory.destroy(pp.id, new File(transientDir, pickles[i]));
                        } catch (Exception ex) {
                            if (Component.err.on()) {
                                Component.err.trace(
                                        new StringBuffer().append(
                                        "Exception removing instance ").
                                        append(pp.id).toString());
                                Component.err.trace(StackTrace.asString(ex));
                            }
                        }
                    }
                }
            }

            // Finally, add in any missing instances.
            for (ListIterator iter=instancesList.listIterator(); iter.hasNext();) {
                Object obj = iter.next();
                Population.InstanceInfo el = (Population.InstanceInfo)obj;
                // see if a transient pickle already exists; for that to 
                // be the case, file name must match the pattern
                File transFile = new File(
                    transientDir, el.id + "." + el.factory + ".transient");
                // The expected name is built in the same id.factory.transient form that
                // PickleParts parses. If the two formats diverge, every listed instance would be
                // recreated on each start.
                if (!transFile.exists()) {
                    Factory factory =
                            container.getFactoryInstance(el.factory);
                    if (factory == null) {
                        // This condition is probably due
                        // to an uninstalled pkg.
                        if (Component.err.on()) {
                            Component.err.trace(
                                    new StringBuffer().append(
                                    "Uknown factory type ").append(el.factory).
                                    toString()
                            );
                        }
                        // This throw passes through the outer catch and is wrapped again in a
                        // ContainerException. Any instances after this one in the population are
                        // not created.
                        throw new Container.ContainerException(
                                new StringBuffer().
                                append("Uknown factory type ").
                                append(el.factory).toString());
                    } else {
                        // a transient pickle doesn't exist, so lets recreate
                        try {
                            if (Component.out.on()) {
                                Component.out.trace(
                                  new StringBuffer().append(
                                      "Creating instance class=").append(el.clazz).append(
                                      " id=").append(el.id).toString());
                            }
                            // lets create the instance, specifying a pickle
                            // to be created in the transient store
                            factory.newInstance(
                                el.componentPackage, el.componentVersion,
                                el.clazz, el.id,
                                el.properties, new File(instanceDir, el.id),
                                transFile);
                        } catch (Exception ex) {
                            if (Component.err.on()) {
                                Component.err.trace(
                                  new StringBuffer().append(
                                      "Exception creating instance class=").append(
                                      el.clazz).append(" id=").append(el.id).
                                      toString());
                                Component.err.trace(StackTrace.asString(ex));
                            }
                            // The exception is rethrown after logging, so the first creation
                            // failure ends synchronization. Instances already created stay in
                            // place.
                            throw ex;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every failure is reported as a ContainerException. This includes parse errors, a
            // null listing when transientDir is not a readable directory, and factory exceptions.
            throw new Container.ContainerException(e);
        }
    }

    /**
     * Holds the id and factory parsed from a pickle file name. Either field is null when the name
     * could not be parsed.
     */
    static final class PickleParts {

        // The instance id
        String id;
        // The factory type
        String factory;

        /**
         * Construct this PickleParts by parsing the pickle filename argument.
         * If there is a parsing error, an exception will be thrown internally;
         * however, such exceptions will be handled internally.
         */
        PickleParts(String snapshotFileName) {
            // A name with fewer than two dots makes idOffset -1, so substring throws. The
            // exception is swallowed and id and factory both stay null, which callers treat as
            // "not a container pickle".
            try {
                // A pickle name has the form id.factory.transient. The last '.' precedes
                // "transient" and the one before it precedes the factory, so "abc.F.transient"
                // gives factoryOffset 5, idOffset 3, id "abc" and factory "F". Because the id
                // takes everything before idOffset, an id may itself contain dots.
                int factoryOffset = snapshotFileName.lastIndexOf('.');
                int idOffset =
                        snapshotFileName.lastIndexOf('.', factoryOffset - 1);
                id = snapshotFileName.substring(0, idOffset);
                factory = snapshotFileName.substring(idOffset + 1,
                        factoryOffset);
            } catch (Exception ex) {
            }
        }
    }
} // TransientInstanceManager
