package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesInterface;

import org.apache.soap.rpc.SOAPContext;

//------------------------------------------------------------
// Class Defintion
public abstract class VolumeProcessor extends CommandProcessorBase {

    protected ManageVolumesInterface _mvi = null;
    protected SearchFilter _filter = null;

    //------------------------------------------------------------
    // Constructor
    /** Every volume processor, upon creation, builds a
     * base manage volumes interface empty
     */
    public VolumeProcessor() {
        _mvi = null;
    }

    /** All the volume subcommands need a ManageVolumes
     * with various configurations of filtering, etc.
     * See the subclasses for how this is actually configured,
     * they also have access to an internal protected variable
     * to store needed search filter details.
     * @exception UnauthorizedException If the account used to
     * initialize the vmi lacks permission to do what it is
     * supposed to do.
     */
    protected void initializeManager(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException,
            SEItemNotFoundException {

        // Built from the scope and filter current at call time, so they must be set first; the
        // previous manager is replaced.
        _mvi =
            ManageVolumesFactory.getManager(
                super.getConfigContext(argContext),
                _scope,
                _filter
            );
    }

    //------------------------------------------------------------
    // Class Methdos
    /**  This will return the assigned manager.
     * Some sub commands may have some tweaking to perform on this
     * if their unique command line parsing has dictated some changes
     * on the 'mode' of the filter within the manager.
     * @return ManagerInterface
     */
    protected ManagerInterface getManager() {

        // Null until initializeManager has run, so subclasses must call that before using this.
        return _mvi;
    }
}
