package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ParentModel;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.TransactionSupport;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.ArrayList;

/**
 * This interface defines the method signatures for
 * database updater classes.
 *
 * <p/>All operations on updaters should be performed on
 * objects that are in memory.
 */
public interface Updater extends TransactionSupport {

    /**
     * Persist updates of DomainModels
     *
     * @param oldDevice the old Device to be updated
     * @param newModelList The new models to be returned
     * @param listedElementsOnly boolean to indicate to
     * purge devices not found in the new list
     * @throws RRMException for RRM specific errors
     * @throws RRMDatastoreException for all other errors
     */
    public ArrayList update(Device oldDevice,
                            ArrayList newModelList,
                            boolean listedElementsOnly)
    throws RRMException, RRMDatastoreException;

    /**
     * Persist updates of a DomainModel
     *
     * @param device The Device to be used in the context
     * @param topParent The top parent to used in the context
     * @param oldSubDevice the old sub device
     * @param newModel The new model to be returned
     * @throws RRMException for RRM specific errors
     * @throws RRMDatastoreException for all other errors
     */
    public DomainModel update(ParentModel device,
                              ParentModel topParent,
                              DomainModel oldSubDevice,
                              DomainModel newModel)
    throws RRMException, RRMDatastoreException;

    /**
     * Returns the update cache.
     * Can be used to hold items
     * that exist in this context
     * so that items don't get updated
     * more than once.
     * @return UpdateContext
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     */
    public UpdateContext getUpdateContext() throws RRMDatastoreException;

    /**
     * Return the matching Device that matches the key.
     * This may be a specialized device like a switch or a site.
     * If not found return null.
     * @param key String
     * @return Device
     * @throws RRMDatastoreException
     */
    public Device getDeviceByIdentifier(String key)
    throws RRMDatastoreException;

    /**
     * Returns the object with matching application
     * identity that exists in current context (cache).
     * @param deviceInstance The object that has the
     * application id set in.
     * @return Object
     */
    public Object getInstanceFromApplicationIdentity(Object deviceInstance)
    throws RRMDatastoreException;
}
