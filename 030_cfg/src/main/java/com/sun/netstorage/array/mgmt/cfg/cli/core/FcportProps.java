package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 * FC Port Props class.  The class defines setters
 * for various FC Port properties.
 *
 */

public abstract class FcportProps extends BaseProps {

    /**
     * All FC port values use -1 to mean not yet set.
     */
    protected int _linkStatus = -1;
    protected int _maxSpeed = -1;
    protected int _speed = -1;
    protected int _topology = -1;

    /**
     * Set the FCP port topology
     * @param topology FCP port topology
     */
    public void setTopology(int topology) {
        this._topology = topology;
    }

    /**
     * Set the max speed permitted on FCP port
     * @param speed Maximum FCP port speed
     */
    public void setMaxSpeed(int speed) {
        this._maxSpeed = speed;
    }

    /**
     * Set current FCP port speed
     * @param speed FCP port speed
     */
    public void setSpeed(int speed) {
        this._speed = speed;
    }

    /**
     * Set FCP port operational status
     * @param status FCP port operational status
     */
    public void setLinkStatus(int status) {
        this._linkStatus = status;
    }
}
