package com.sun.netstorage.array.mgmt.cfg.cli.core;

//------------------------------------------------------------
// Class Definition
//
/**
 * <p>
 * Properties of a volume copy shown by the CLI.
 * </p>
 *
 */

public abstract class VolumeCopyProps extends BaseProps {

    public String _sourceVolume = null;
    public String _targetVolume = null;


    /**
     * Left at 0 until setPriority is called.
     */
    protected int _priority;

    public void setSourceVolumeName(String val) {
        this._sourceVolume = val;
    }

    public void setTargetVolumeName(String val) {
        this._targetVolume = val;
    }

    public void setPriority(int val) {
        this._priority = val;
    }

}
