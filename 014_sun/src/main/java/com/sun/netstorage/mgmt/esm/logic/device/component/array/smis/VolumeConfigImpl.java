package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.jade.device.util.DeviceClass;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelperException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeConfig;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeResult;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.CreateVolumeRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.DeleteVolumeRecipe;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Creates and deletes volumes. After a synchronous change it re-instruments the array.
 */
public class VolumeConfigImpl extends AbstractConfigImpl
    implements VolumeConfig {

    private static final String SCCS_ID =
    "@(#)VolumeConfigImpl.java 1.10   04/04/13 SMI";

    /**
     * This constructor creates a new VolumeConfigImpl backed by the
     * given array helper.
     */
    public VolumeConfigImpl(ArrayHelperImpl anArrayHelper) {

        super(anArrayHelper);
    }

    /**
     * Forces a systems reinstrumentation and propogates the new
     * instrumentation data
     *
     */
    private void updateVolumeData()  {

        String callID = traceEntry("updateVolumeData()");

        try {

            // Pools are instrumented before volumes. Any exception is only traced as a warning, so
            // a failed refresh never fails the create or delete.
            super.getArrayHelper().instrumentPools();
            super.getArrayHelper().instrumentVolumes();
            updateVolumes();

        } catch (Exception ex) {

            traceWarning(callID, "failed to instrument pools " +
                "and volumes: " + ex);

        }
    }

    /**
     * @todo write method
     */
    private void updateVolumes() {

        // The list is always empty, so no report update is sent.
        ArrayList allDevs = new ArrayList();

        if (allDevs.size() > 0) {

            DeviceClass[] devices = (DeviceClass[])
                allDevs.toArray(new DeviceClass[allDevs.size()]);

            super.updateReport(devices);

        }

    }

    /**
     * @todo write method
     */
    private DeviceClass populateVolume(String volumeId) {

        // Always returns a fresh, empty "Volume" device and ignores volumeId.
        DeviceClass result = new DeviceClass("Volume");

        return result;
    }

    /**
     * Creates a volume on the storage system identified by theStorageSystemId.
     *
     * @param theStorageSystemId the identifier of the storage system
     *                           to create the volume on
     * @param theSetting the volume setting defining the qualities of the
     *                   requested volumes
     * @param theSize the size of the storage volume in bytes
     * @param thePoolId optional parameter indicating a particular pool to
     *                  use for the volume creation.  use null if you
     *                  want the array helper to check by another
     *                  criteria.
     *
     * @throws RemoteException when an I/O error occurs
     * @throws AgentException when unexpected generic error occurred
     * @throws ArrayHelperException when request fails in a non generic way
     *
     * @return the result of the operation, never null.  however a result
     *         may contain errors and thus throw an error when getResult()
     *         is invoked.
     *
     */
    public VolumeResult createVolume(String theStorageSystemId,
            StorageSetting theSetting, long theSize, String thePoolId)
                throws RemoteException, AgentException, ArrayHelperException {

        Contract.requires(theSetting != null, "theSetting != null");
        Contract.requires(theSize > 0, "theSize > 0");

        // theSetting is dereferenced here. A null setting passes this point only when
        // Contract.requires does not throw, and then fails with a NullPointerException.
        String callID = traceEntry("createVolume()", new Object[] {theSetting.
                toString(), String.valueOf(theSize), thePoolId});

        VolumeResult result = null;

        StorageSystem sys = getStorageSystem(theStorageSystemId);

        Contract.guarantees(sys != null, "StorageSystem != null");

        if (sys != null) {

            AllocatedPool pool = null;
            // A null pool id is passed through; it is documented as letting the helper pick a
            // pool.
            pool = findAllocatedPool(thePoolId);

            CreateVolumeRecipe cvr = new CreateVolumeRecipe(
                sys, theSetting, theSize, pool);

            ConfigJob job = cook(cvr);

            if (job != null) {

                VolumeTrackerImpl tracker = new VolumeTrackerImpl(
                    getIngredientSupplier(),
                    getStorageSystem(theStorageSystemId),
                    job);

                result = new VolumeResult(tracker);
            }
            else {

                // The volume's object path is cached before the bean is built, and the refresh
                // runs only after the result exists.
                Volume myVolume = cvr.getVolume();
                super.cacheObjectPath(myVolume);
                VolumeBean vb = BeanUtil.toBean(this, myVolume);

                result = new VolumeResult(vb);

                updateVolumeData();

            }
        }

        Contract.ensures(result != null, "result != null");

        traceReturn(callID, result);

        return (result);
    }

    /**
     * Deletes the storage volume identified by theVolumeId.
     *
     * @param theStorageSystemId the identifier of the storage system to
     *                           delete the volume from
     * @param theVolumeId the unique identifier for the volume
     * @param theForce true if the deletion should occur even if
     *                     potential risk is encountered.
     * @param thePersistence true if the deletion should survive a power
     *                           cycle or system restart.
     *
     * @throws RemoteException when an I/O error occurs
     * @throws AgentException when unexpected generic error occurred
     * @throws ArrayHelperException when request fails in a non generic way
     *
     * @return the result of the request, never null.  however a result
     *         may contain errors and thus throw an error when getResult()
     *         is invoked.
     */
    public VolumeResult deleteVolume(String theStorageSystemId,
            String theVolumeId, boolean theForce, boolean thePersistence)
                throws RemoteException, AgentException, ArrayHelperException {

        // Only the volume id is checked. theForce and thePersistence are traced but not passed to
        // the recipe.
        Contract.requires(theVolumeId != null, "theVolumeId != null");

        String callID = traceEntry("deleteVolume()", new Object[] {theVolumeId,
            String.valueOf(theForce), String.valueOf(thePersistence)});

        VolumeResult result = null;

        StorageSystem sys = getStorageSystem(theStorageSystemId);

        Contract.guarantees(sys != null, "StorageSystem != null");

        if (sys != null) {

            Volume volume = findVolume(theVolumeId);

            DeleteVolumeRecipe dvr = new DeleteVolumeRecipe(sys, volume);

            ConfigJob job = cook(dvr);

            if (job != null) {

                VolumeTrackerImpl tracker = new VolumeTrackerImpl(
                    getIngredientSupplier(),
                    getStorageSystem(theStorageSystemId),
                    job);

                result = new VolumeResult(tracker);

            }
            else {

                // The cast picks the VolumeBean constructor; a synchronous delete returns no
                // volume.
                result = new VolumeResult((VolumeBean)null);
                updateVolumeData();

            }
        }

        Contract.ensures(result != null, "result != null");

        traceReturn(callID, result);

        return (result);
    }
}
