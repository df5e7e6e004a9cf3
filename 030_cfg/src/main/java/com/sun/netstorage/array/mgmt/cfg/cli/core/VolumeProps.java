package com.sun.netstorage.array.mgmt.cfg.cli.core;

import java.math.BigInteger;

//------------------------------------------------------------
// Class Definition
//
/**
 * <p>
 * Properties of a volume shown by the CLI.
 * </p>
 *
 */

public abstract class VolumeProps
    extends BaseProps {

    protected String _wwn = null;
    /**
     * Stays null until setSize is called.
     */
    protected BigInteger _size = null;
    /**
     * -1 marks a status not yet set.
     */
    protected int _status = -1;

    public void setSize(BigInteger size) {
        this._size = size;
    }
    public void setStatus(int status) {
        this._status = status;
    }

    public void setWwn(String wwn) {
        this._wwn = wwn;
    }

}
