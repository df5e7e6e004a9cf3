package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.common.array.LunMappingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunMaskingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelperException;
import com.sun.netstorage.mgmt.esm.logic.device.component.smis.CimomOperationFailedException;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.AccessRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.AssignAccessRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.AttachDeviceRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.DetachDeviceRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.FindLunNumberInfoRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.ListMappingRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.ListMaskingRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.MappingModel;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.RemoveAccessRecipe;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * The AccessConfigImpl implements the array component by providing access
 * configuration implementations.
 */
public class AccessConfigImpl extends AbstractConfigImpl
    implements AccessConfig {
    private static final String SCCS_ID =
        "@(#)AccessConfigImpl.java 1.14   04/05/10 SMI";

    /**
     * Creates an instance of the AccessConfigImpl.
     *
     * @param helper the ArrayHelperImpl that invoked this configuration
     * component.
     */
    public AccessConfigImpl(final ArrayHelperImpl helper) {
        super(helper);
    }

    /**
     * Attemps to perform the given array config operation.  Will respond
     * with an exception if an error occured.
     *
     * @param recipe The array config recipe to run.
     *
     * @throws AgentException on error.
     */
    private void cook(final AccessRecipe recipe)
        throws AgentException {

        // Unlike the inherited cook, the recipe must be non-null and no ConfigJob is returned.
        // These operations are treated as complete once run succeeds.
        recipe.run();
        // A failed run always becomes a CimomOperationFailedException carrying the system name and
        // the recipe's failure text.
        if (!recipe.wasSuccess()) {
            final String systemName = getStorageSystemName();
            final String reason = recipe.getFailure().toString();
            AgentException ex =
                new CimomOperationFailedException(systemName, reason);
            throw ex;
        }
    }

    /**
     * Returns the Mappings for the current StorageSystem
     *
     * @param systemName the name of the StorageSystem.
     *
     * @return a set of LunMappingInfo instances describing the currently
     * assigned Luns.
     *
     * @throws RemoteException if a CIMException caused this exception
     * @throws AgentException if a illegal operation exception was caught.
     * @throws ArrayHelperException if an error occurs handling the recipe.
     */
    public LunMappingInfo[]getLunMapping(final String systemName)
        throws RemoteException, AgentException, ArrayHelperException {
        ArrayList list = new ArrayList();
        // A null systemName selects the component's default storage system.
        StorageSystem system = getStorageSystem(systemName);

        // When no system is resolved, an empty array is returned rather than null.
        if (system != null) {
            ListMappingRecipe recipe = new ListMappingRecipe(system);
            cook(recipe);
            // One LunMappingInfo is built per model, in the order the recipe returns them.
            MappingModel[] models = recipe.getLunMapping();

            for (int i = 0; i < models.length; i++) {
                final int deviceNumber = models[i].getDeviceNumber();
                final String volumeName = models[i].getVolume().getName();

                // Each mapping carries the names of every FC port the volume is exposed through.
                final String[] portNames =
                    FCPort.toNameStrings(models[i].getFCPorts());

                LunMappingInfo newMapping =
                    new LunMappingInfo(volumeName, deviceNumber, portNames);

                list.add(newMapping);
            }
        }

        return (LunMappingInfo[]) list.toArray(new LunMappingInfo[list
            .size()]);
    }

    /**
     * Maps a device number to a certain Volume.
     *
     * @param systemName the name of the StorageSystem for which the Volume is
     * being mapped.
     * @param volumeID A volume name, wwn, alias, or instance ID.
     * @param portIDs An array of FCPort instance IDs on which to map the
     * volume.
     * @param number an attempting device number forthe Volume.
     *
     * @throws RemoteException if a CIMException caused this exception
     * @throws AgentException if a illegal operation exception was caught.
     * @throws ArrayHelperException if an error occurs handling the recipe.
     */
    public void mapVolume(final String systemName, final String volumeID,
        final String[] portIDs, final int number)
        throws RemoteException, AgentException, ArrayHelperException {

        StorageSystem system = getStorageSystem(systemName);
        if (system != null) {
            // findVolume throws rather than returning null, so the recipe always receives a
            // located volume.
            Volume volume = super.findVolume(volumeID);
            AttachDeviceRecipe recipe =
                new AttachDeviceRecipe(system, volume, portIDs, number);

            // A duplicate or invalid device number is not checked here. Any rejection arrives as a
            // failed recipe and is thrown.
            cook(recipe);
        }
    }

    /**
     * Unmaps a device number to a certain Volume.
     *
     * @param systemName the name of the StorageSystem for which the Volume is
     * being unmapped.
     * @param volumeID A volume name, wwn, alias, or instance ID.
     * @param portIDs the ports from which to umount
     *
     * @throws RemoteException if a CIMException caused this exception
     * @throws AgentException if a illegal operation exception was caught.
     * @throws ArrayHelperException if an error occurs handling the recipe.
     */
    public void unmapVolume(final String systemName, final String volumeID,
        final String[] portIDs)
        throws RemoteException, AgentException, ArrayHelperException {

        StorageSystem system = getStorageSystem(systemName);
        if (system != null) {
            // findVolume throws rather than returning null, so the recipe always receives a
            // located volume.
            Volume volume = super.findVolume(volumeID);
            DetachDeviceRecipe recipe =
                new DetachDeviceRecipe(system, volume, portIDs);

            cook(recipe);
        }
    }

    /**
     * Returns possible device numbers for a port(s).
     *
     * @param systemName the name of the StorageSystem.
     * @param portIDs the ports to find info on.
     *
     * @return the LunNumberInfo for the given Fiberchannel port, or null.
     *
     * @throws RemoteException if a CIMException caused this exception
     * @throws AgentException if a illegal operation exception was caught.
     * @throws ArrayHelperException if an error occurs handling the recipe.
     */

    public LunNumberInfo getLunNumberInfo(final String systemName,
        final String[] portIDs)
        throws RemoteException, AgentException, ArrayHelperException {

        // This stays null when no storage system is resolved.
        LunNumberInfo info = null;

        StorageSystem system = getStorageSystem(systemName);
        if (system != null) {
            FindLunNumberInfoRecipe recipe =
                new FindLunNumberInfoRecipe(system, portIDs);

            cook(recipe);
            info = recipe.getLunNumberInfo();
        }

        return info;
    }

    /**
     * Returns the Masking for the current StorageSystem. Masking support is
     * at a volume-level.
     *
     * @param systemName ame of the StorageSystem.
     * @param volumeID A volume name, wwn, alias, or instance ID.
     *
     * @return the LunMaskingInfo instance that describes the access privs for
     * the Volume.
     *
     * @throws RemoteException if a CIMException caused this exception
     * @throws AgentException if a illegal operation exception was caught.
     * @throws ArrayHelperException if an error occurs handling the recipe.
     */

    public LunMaskingInfo getLunMasking(final String systemName,
        final String volumeID)
        throws RemoteException, AgentException, ArrayHelperException {
        LunMaskingInfo masking = null;

        StorageSystem system = getStorageSystem(systemName);

        if (system != null) {
            // An unknown volume ID throws VolumeNotFoundException before any masking query is
            // made.
            Volume volume = super.findVolume(volumeID);
            ListMaskingRecipe recipe =
                new ListMaskingRecipe(system, volume);

            cook(recipe);
            masking = recipe.getLunMasking();
        }

        return masking;
    }

    /**
     * Assigns Masking for the current StorageSystem.  This operation binds
     * the Masking permissions to the given masking ID.
     *
     * @param systemName The name of the StorageSystem.
     * @param volumeID A volume name, wwn, alias, or instance ID.
     * @param portIDs A set of FCPort IDs; not used by this implementation.
     * @param maskingID The masking ID to associate towards the perms.
     * @param permission The permissions of the masking (such as read/write.)
     *
     * @throws RemoteException if a CIMException caused this exception
     * @throws AgentException if a illegal operation exception was caught.
     * @throws ArrayHelperException if an error occurs handling the recipe.
     */
    public void maskVolume(final String systemName, final String volumeID,
        final String[] portIDs, final String maskingID,
        final StoragePermission permission)
        throws RemoteException, AgentException, ArrayHelperException {

        StorageSystem system = getStorageSystem(systemName);

        if (system != null) {

            // The permission must be non-null. portIDs is not passed on; masking applies to the
            // whole volume.
            Volume volume = super.findVolume(volumeID);
            // Read and write are passed as two separate flags taken from the permission.
            AssignAccessRecipe recipe = new AssignAccessRecipe(system,
                volume, maskingID, permission.hasRead(),
                permission.hasWrite());

            cook(recipe);
        }
    }

    /**
     * Unmasks Masking for the current StorageSystem.  This operation removes
     * the access of the given masking ID.
     *
     * @param systemName The name of the StorageSystem.
     * @param volumeID A volume name, wwn, alias, or instance ID.
     * @param portIDs A set of FCPort IDs; not used by this implementation.
     * @param maskingID The masking ID to associate towards the perms.
     *
     * @throws RemoteException if a CIMException caused this exception
     * @throws AgentException if a illegal operation exception was caught.
     * @throws ArrayHelperException if an error occurs handling the recipe.
     */
    public void unmaskVolume(final String systemName,
        final String volumeID, final String[] portIDs,
        final String maskingID)
        throws RemoteException, AgentException, ArrayHelperException {

        StorageSystem system = getStorageSystem(systemName);

        if (system != null) {

            // portIDs is ignored. Access is removed for the masking ID on the whole volume.
            Volume volume = super.findVolume(volumeID);
            RemoveAccessRecipe recipe =
                new RemoveAccessRecipe(system, volume, maskingID);

            cook(recipe);
        }
    }
}
