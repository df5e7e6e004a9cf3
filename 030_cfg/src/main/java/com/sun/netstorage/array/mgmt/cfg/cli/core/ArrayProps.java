package com.sun.netstorage.array.mgmt.cfg.cli.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage Array Properties base class.  The class implements setters
 * for various storage array properties.
 *
 */
public abstract class ArrayProps extends BaseProps {

    // Instance Variables
    protected String _wwn = null;
    protected String _firmwareVersion = null;
    /**
     * -1 means the health has not been set.
     */
    protected int _health = -1;
    /**
     * Tray ids are appended in call order, and duplicates are kept.
     */
    protected List _trays = new ArrayList();

    // Setters

    /**
     * Set the health
     *
     * @param health array health
     */
    public void setHealth(int health) {
        this._health = health;
    }

    /**
     * Set the world wide name
     *
     * @param wwn world wide name
     */
    public void setWwn(String wwn) {
        this._wwn = wwn;
    }

    /**
     * Set firmware version
     *
     * @param firmwareVersion firmware version
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this._firmwareVersion = firmwareVersion;
    }

    /**
     * Add a tray.
     *
     * @param id tray id
     */
    public void addTray(String id) {
        this._trays.add(id);
    }
}
