package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ParentModel;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.Stopwatch;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

/**
 * BaseUpdater provides generic update methods for domain model objects.
 *
 */

public class BaseUpdater extends DataStoreHelper implements Updater
{
    static Class baseUpdaterClass =
        loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.BaseUpdater");

    /** Defines the log handler for this class */
    private static final Log log =
        Log.getLog(baseUpdaterClass);
    /**
     *  updateContext maintains a list of DomainModels that have been updated
     *  from a previous call to an update method of this class (almost like a
     *  recursive definition).
     */
    protected UpdateContext updateContext;

    /** Class for domain model object being updated */
    protected Class updateClass;

    /** Update class name.  This is derived from updateClass param */
    protected String updateType;

    public BaseUpdater(Class updateClass)
        throws RRMDatastoreException
    {
        super();
        this.updateContext = new UpdateContext();
        this.updateClass = updateClass;
        this.updateType = makeName(updateClass);
    }

    public BaseUpdater(Class updateClass, Updater parent)
        throws RRMDatastoreException
    {
        // A child updater shares the parent's persistence manager and UpdateContext, so objects
        // already merged by the parent are reused instead of being merged again.
        super(parent.getPersistenceManager());
        this.updateContext = parent.getUpdateContext();
        this.updateClass = updateClass;
        this.updateType = makeName(updateClass);
    }

    public BaseUpdater(Class updateClass, PersistenceManager pmanager)
        throws RRMDatastoreException
    {
        super(pmanager);
        this.updateContext = new UpdateContext();
        this.updateClass = updateClass;
        this.updateType = makeName(updateClass);
    }

    /**
     * Keeps only the simple class name for log text, e.g. "a.b.Alarm" gives "Alarm"; with no dot,
     * lastIndexOf returns -1 and the whole name is kept.
     */
    private String makeName(Class updateClass)
    {
        String updateType =  updateClass.getName();
        int offset = updateType.lastIndexOf(".");
        return updateType.substring(offset + 1);
    }

    /**
     *  Returns the UpdateContext used by this updater.
     */
    public UpdateContext getUpdateContext()
    {
        return updateContext;
    }

    /**
     * Converts a Collection into a HashMap.  The Collection must contain
     * DomainModel and return a HashMap containing the key -> DomainModel
     * mapping of each DomainModel in c
     *
     * @param c Collection of DomainModel
     */
    protected HashMap convert(Collection c)
    {
        HashMap result = new HashMap();
        Iterator dms = c.iterator();
        while(dms.hasNext())
        {
            DomainModel dm = (DomainModel) dms.next();
            result.put(dm.getKey(), dm);
        }
        return result;

    }

    /**
     * Update the child data of ParentModel, parent on Device, rrmDevice,
     * with child data, dModels.  Starts a transaction.
     *
     * ParentModel and DomainModel's will only be saved to the Datastore
     * on the commit.
     *
     * Returns an ArrayList of the updated ParentModel, parent.
     *
     * @param deviceIdentifier deviceIdentifier key of the Device for parent
     * @param dModels ArrayList of new children for parent.
     */
    public ArrayList update(String deviceIdentifier, ArrayList dModels)
        throws RRMException
    {
        ensureTransaction();
        return update(getDeviceByIdentifier(deviceIdentifier), dModels, true);
    }

    /**
     * Update the child data of ParentModel, parent on Device, rrmDevice,
     * with child data, dModels.  Starts a transaction.
     *
     * ParentModel and DomainModel's will only be saved to the Datastore
     * on the commit.
     *
     * If 'prune' is true, child models that no longer exist in dModels will be
     * removed from parent.
     *
     * Returns an ArrayList of the updated ParentModel, parent.
     *
     * @param rrmDevice the Device whose parent data to update.
     * @param dModels an ArrayList of DomainModels to merge into rrmDevice
     * @param prune true to remove child models that no longer exist.
     * @return ArrayList a list of merged DomainModels assocated with device.
     * @throws RRMDatastoreException
     */
    public ArrayList update
    (
        Device     rrmDevice,
        ArrayList dModels,
        boolean    prune
   )
        throws RRMException, RRMDatastoreException
    {
        return update
        (
            rrmDevice,
            rrmDevice,
            dModels,
            prune
        );
    }

    /**
     * Update the child data of parent with child data, dModels. Starts a
     * transaction.rrmDevice and parent must be part of the Datastore.
     *
     * DomainModel's will only be saved to the Datastore on the commit.
     *
     * If 'prune' is true, child models that no longer exist in dModels will be
     * removed from parent.
     *
     * Returns an ArrayList of the updated parent.
     *
     * @param device the Device whose parent data to update.
     * @param parent the parent whose child data to update.
     * @param dModels an ArrayList of DomainModels to merge into parent
     * @param prune  true to remove Domain Models that are no longer on parent.
     * @return ArrayList a list of merged DomainModels associated with device.
     * @throws RRMDatastoreException
     */

    protected ArrayList update
    (
        ParentModel device,
        ParentModel parent,
        ArrayList  dModels,
        boolean    prune
    )
        throws RRMException, RRMDatastoreException
    {
        // Started before validation so the logged time covers the whole merge, including purge.
        Stopwatch timer =
            new Stopwatch("Update " + updateType + " with compare");

        Validate.parameter
        (
            device,
            "rrm.device",
            this.getClass()
        );
        Validate.parameter
        (
            parent,
            "parent",
            this.getClass()
        );
        ensureTransaction();
        if (log.isDebugEnabled())
        {
            // Pluralizes the type for 0 or 1 as written: 2 gives "Alarms", while 0 gives "Alarm".
            int value = dModels.size();
            log.debug
            (
                "Update of " + value +
                " " + updateType + ((value > 1) ? "s" : "" ) +
                " from " + parent.logIdent() + " on " + device.logIdent() +
                " purge " + prune + " BEGIN update."
            );
        }
        ArrayList result = new ArrayList(dModels.size());
        // Existing children of updateClass, keyed by getKey; each one matched below is removed, so
        // whatever remains after the loop is the set of stale children.
        HashMap oldChildren = convert(parent.getList(updateClass));
        Iterator ms      = dModels.iterator();
        while (ms.hasNext())
        {
            DomainModel dModel = (DomainModel) ms.next();
            Validate.parameter
            (
                dModel,
                updateType,
                this.getClass()
            );
            // A null originalChild from remove means no existing child has this key, and the
            // four-argument update treats it as new.
            DomainModel updated =
                update
                (
                    device,
                    parent,
                    (DomainModel) oldChildren.remove
                      (dModel.getKey()),
                    dModel
                );
            result.add(updated);
        }
        // Runs even when prune is false, but purge then does nothing, so stale children stay.
        purge
        (
            device,
            parent,
            oldChildren,
            prune
        );
        log.debug(timer);
        return result;
    }

    /**
     * A failed removal is logged and skipped, so one bad child does not stop the rest from being
     * removed.
     */
    protected void purge(ParentModel device, ParentModel parent,
                         HashMap children, boolean purge)
    {
        if (purge)
        {
            Iterator vs = children.values().iterator();
            while(vs.hasNext())
            {
                DomainModel toRemove = (DomainModel) vs.next();
                if(log.isInfoEnabled())
                {
                    log.info
                    (
                        "Removing " + toRemove.logIdent() +
                        " on "  + parent.logIdent()
                    );
                }
                if (!removeFromParent(device, parent, toRemove))
                {
                    log.error
                    (
                        "Failed to remove " + toRemove.logIdent() +
                        " from " + parent.logIdent() +
                        " on " + device.logIdent()
                    );
                }
            }
        }
    }

    protected boolean removeFromParent(ParentModel device,
                                       ParentModel parent, DomainModel toRemove)
    {
        return parent.remove(toRemove);
    }

    /**
     * Update the data on DomainModel, originalChild using newChild.  Retuns a
     * new or updated DomainModel.
     *
     * The attributes of DomainModel should be updated from the attributes on
     * newChild.  Child models should be added using the helper method
     * "add".  Child models should be updated using the helper
     * update method.
     *
     * @param originalChild the original domain model.  Can be null for add.
     * @param newChild the new domain model with new data for originalChild.
     * @return DomainModel resulting object after merging newChild.
     * @throws RRMDatastoreException
     */
    public DomainModel update
    (
        ParentModel parentDevice,
        ParentModel originalParent,
        DomainModel originalChild,
        DomainModel newChild
    )
        throws RRMException, RRMDatastoreException
    {
        Validate.parameter
        (
            newChild,
            updateType,
            this.getClass()
        );
        // If this model was already merged in the current UpdateContext, that result is returned
        // as-is and all merge work is skipped.
        DomainModel finalParent =
            updateContext.getUpdated
            (
                this,
                newChild
            );
        if (null == finalParent)
        {
            if (log.isDebugEnabled())
            {
                log.debug
                (
                    "New " + newChild.logIdent() +
                    " old " +  ((originalChild!=null) ? originalChild.logIdent() : null)  +
                    " on "  + originalParent.logIdent() +
                    " BEGIN update."
                );
            }
            Validate.parameter
            (
                parentDevice,
                "rrm.device",
                this.getClass()
            );
            // The child must belong to the same device as its intended parent, or validation fails
            // before anything is changed.
            Validate.equal
            (
                originalParent.getDeviceKey(),
                newChild.getDeviceKey(),
                "rrm.device",
                this.getClass()
            );
            DomainModel newDM = newChild;
            // A child is treated as new when there is no original, or when the caller passed the
            // new object itself as the original.
            boolean isNew =
                (null == originalChild) ||
                (originalChild == newDM);
            if (isNew) {
                // Looks the key up in the Datastore in case the object exists but is not yet
                // attached to this parent; a match is then merged rather than recreated.
                originalChild =
                    (DomainModel) getInstanceFromApplicationIdentity
                    (
                            newChild.getClass(),
                            newChild.getKey()
                    );
                if(originalChild != null)
                {
                    if (log.isInfoEnabled())
                    {
                        log.info
                        (
                            "Found " + newChild.logIdent() +
                            " not in " + originalParent.logIdent() +
                            " in db for update."
                        );
                    }
                }
                // Stays true even when the lookup finds an object, so add() still attaches it to
                // this parent.
                isNew = true;
            }

            if (null != originalChild)
            {
                Validate.equal
                (
                    originalChild,
                    newChild,
                    updateType,
                    this.getClass()
                );
                finalParent = originalChild;
                // Skips writing fields when nothing differs, but children are still merged
                // afterwards.
                if(!originalChild.identical(newChild))
                {
                    finalParent = originalChild.update(newChild);
                    if (log.isDebugEnabled())
                    {
                        log.debug
                        (
                            "Updating "+ newChild.logIdent() +
                            " on "    + originalParent.logIdent()
                        );
                    }
                }
                else
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug(newChild.logIdent() + " on "  + originalParent.logIdent() +
                                  " was identical.  No update required.");
                    }
                }
                // Passes originalChild, not the merged result, as the target for child merging.
                updateChildren
                (
                    parentDevice,
                    originalParent,
                    originalChild,
                    newChild
                );
            }
            else
            {
                finalParent =
                    addNewChildren
                    (
                        parentDevice,
                        originalParent,
                        newChild
                    );
                if (log.isDebugEnabled())
                {
                    log.debug(
                      "About to make " + finalParent.logIdent() +
                      " on " + originalParent.logIdent() + " persistent.");
                }
                // Only objects not found anywhere are made persistent; they are written when the
                // transaction commits.
                getPersistenceManager().makePersistent(finalParent);
            }
            add(parentDevice, originalParent, finalParent, isNew);
            // Recorded after linking so that later calls with the same model in this context
            // return this instance.
            updateContext.add(finalParent);
            if (log.isDebugEnabled())
            {
                log.debug
                (
                    newChild.logIdent()      + " on "  + originalParent.logIdent() +
                    " END update."
                );
            }
        }
        return finalParent;
    }

    /**
     * Default does nothing; subclasses whose models have children must override it, otherwise a
     * warning is logged.
     */
    protected void updateChildren
    (
        ParentModel device,
        ParentModel parent,
        DomainModel originalChild,
        DomainModel newChild
    )
        throws RRMException, RRMDatastoreException
    {
        if(newChild instanceof ParentModel)
        {
            log.warn("NO IMPLEMENTATION OF updateChildren HAS BEEN PROVIDED for " +
                     newChild.getClass().getName() + " in " + this.getClass().getName());
        }
        return;
    }

    /**
     * Default returns the child unchanged, with a warning if it has children that are not handled.
     */
    protected DomainModel addNewChildren
    (
        ParentModel device,
        ParentModel parent,
        DomainModel child
    )
        throws RRMException, RRMDatastoreException
    {
        if(child instanceof ParentModel)
        {
            log.warn("NO IMPLEMENTATION OF addNewChildren HAS BEEN PROVIDED for " +
                     child.getClass().getName() + " in " + this.getClass().getName());
        }
        return child;
    }

    /**
     *  Adds child to parent.
     *  Adds, in Datastore, child to parent.
     *  Also adds, in Datastore, child to device, if appropriate.
     *
     *  Assumes child is not on parent or device if isNew is true.
     *
     *  @param device The top most level of the Datastore object model
     *  @param parent The intermediate parent of child
     *  @param child The child model for parent
     *  @param isNew Does child exist on parent or device
     */
    protected void add(ParentModel device, ParentModel parent,
                       DomainModel child , boolean isNew)
    {
        // Existing children are already linked, so only new ones are attached.
        if(isNew)
        {
            // With the default hooks the child is added to the device only, never to the parent;
            // subclasses override these hooks to change that.
            if(canAddToDevice(device, parent))
            {
                if (log.isDebugEnabled())
                {
                    log.debug
                    (
                        "About to add new " + child.logIdent() +
                        " in "  + parent.logIdent()+
                        " to "  + device.logIdent() +
                        " contains "  + device.contains(child)
                     );
                    debugInfo(device, child);
                }

                boolean value =
                    device.add
                    (
                        child
                    );
                if (log.isDebugEnabled())
                {
                    log.debug
                    (
                        "Adding a new " + child.logIdent() + " on " +
                        parent.logIdent() + " added " + value
                    );
                }
            }
            if(canAddToParent(device, parent))
            {
                if (log.isDebugEnabled())
                {
                    log.debug
                    (
                        "About to add new " + child.logIdent() + " to "  + parent.logIdent() +
                        " on " + device.logIdent() +
                        " contains "  + parent.contains(child)
                    );
                    debugInfo(parent, child);
                }

                boolean value =
                    parent.add
                    (
                        child
                    );
                if (log.isDebugEnabled())
                {
                    log.debug
                    (
                        "Adding a new " + child.logIdent() + " to " +
                        parent.logIdent() +  " added " + value
                    );
                }
            }
        }
    }

    protected void debugInfo(ParentModel parent, DomainModel child)
    {

    }

    /**
     * Merging child objects vs adding can be done with this method.
     *
     * child objects would be removed by id from parent and then added.
     *
     * This avoids problems of corrupting previously saved info in Datastore
     * for children that use the same column to hold the parent table id.
     */
    protected void replace(ParentModel device, ParentModel parent,
                           Collection dModels)
    {
        Iterator ds = dModels.iterator();
        while(ds.hasNext())
        {
            DomainModel child = (DomainModel) ds.next();
            // Removing before adding forces the child to be re-linked, so that a shared parent-id
            // column is rewritten.
            boolean contains = parent.contains(child);
            boolean removed = false;
            if(contains)
            {
                removed = parent.remove(child);
            }
            boolean added = parent.add(child);
            if (log.isDebugEnabled())
            {
                log.debug
                (
                    "Replacing " + child.logIdent() + " contains " + contains +
                    " removed " + removed + " added " + added
                    + " on "+ parent.logIdent() + " on "  + device.logIdent()
                );

            }
        }
    }

    protected boolean canAddToParent(ParentModel device,
                                     ParentModel parent)
    {
        return false;
    }

    protected boolean canAddToDevice(ParentModel device,
                                     ParentModel parent)
    {
        return true;
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
