/*
 * Supplies the storage-system ingredients for an SMI-S array on top of the inherited ingredient
 * lookups. The system name is filled in lazily and cached, and it can be overridden. The
 * StorageSystem is built from the ComputerSystem when one exists; otherwise it is found through
 * the cimom by that name, and a missing system raises an exception.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.device.api.ManagementFacade;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.device.component.smis.CimomDeviceNotFoundException;
import com.sun.netstorage.mgmt.esm.logic.device.component.smis.IngredientSupplier;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

public final class ArrayIngredientSupplier extends IngredientSupplier {

    private static final String SCCS_ID = "@(#)ArrayIngredientSupplier.java 1.4   04/02/02 SMI";

    public ArrayIngredientSupplier(ManagementFacade smf) {
        super(smf);
    }

    public ArrayIngredientSupplier(MF mf) {
        super(mf);
    }

    // wrapper
    private String myStorageSystemName = null;
    /**
     * On first call the name is taken from the inherited display name and kept. A name given to
     * setStorageSystemName is returned instead, and the contract check requires the result to be
     * non-null.
     */
    public final String getStorageSystemName() {
        if (myStorageSystemName == null) {
            myStorageSystemName = super.getDisplayName();
        }
        Contract.ensures(myStorageSystemName != null, "result != null");
        return myStorageSystemName;
    }
    /**
     * Passing null here makes the next getStorageSystemName fall back to the display name again.
     */
    public final void setStorageSystemName(String name) {
        myStorageSystemName = name;
    }

    // wrapper
    private StorageSystem myStorageSystem = null;
    /**
     * The StorageSystem is rebuilt on every call rather than read back from the field. The
     * name-based lookup runs only when getComputerSystem returns null.
     */
    public final StorageSystem getStorageSystem() throws AgentException {
        // build the StorageSystem from the ComputerSystem when one is available,
        // otherwise look it up by name.
        ComputerSystem cs = getComputerSystem();
        if (cs != null) {
            myStorageSystem = StorageSystem.createSS(cs, cs.getObjectPath());
        } else {
            myStorageSystem = findStorageSystem();
        }
        return myStorageSystem;
    }


    private StorageSystem findStorageSystem() throws AgentException {
        return findStorageSystem(getStorageSystemName());
    }

    /**
     * use the storageSystemName to find the corresponding StorageSystem object
     * @param name the StorageSystem name to find
     * @throws com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException
     * @return the StorageSystem object
     */
    private StorageSystem findStorageSystem(String name) throws AgentException {
        StorageSystem storageSystem = null;

        storageSystem = getCimom().getStorageSystem(name);
        // A null from the cimom becomes CimomDeviceNotFoundException carrying the name, so this
        // path never returns null.
        if (storageSystem == null) {
            throw new CimomDeviceNotFoundException(name);
        }
        return storageSystem;
    }
}
