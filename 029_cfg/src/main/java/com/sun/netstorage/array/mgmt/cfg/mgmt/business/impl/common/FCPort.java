/*
 * Holds the values of one Fibre Channel host port (link status, maximum and current speed, speed
 * control and topology) as five plain ints behind getters and setters.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FCPortInterface;

/**
 * Plain holder for one Fibre Channel host port: its link status, speeds, speed control and
 * topology as the array reports them.
 */
public class FCPort extends CoreManagedObject implements FCPortInterface {

    /**
     * The setters store values as given with no range checks, and each field stays zero until it
     * is set.
     */
    private int linkStatus;
    private int maxSpeed;
    private int speed;
    private int speedControl;
    private int topology;

    public int getLinkStatus() { return linkStatus; }

    public int getMaxSpeed() { return maxSpeed; }

    public int getSpeed() { return speed; }

    public int getSpeedControl() { return speedControl; }

    public int getTopology() { return topology; }

    public void setLinkStatus(int linkStatus) { this.linkStatus = linkStatus; }

    public void setMaxSpeed(int maxSpeed) { this.maxSpeed = maxSpeed; }

    public void setSpeed(int speed) { this.speed = speed; }

    public void setSpeedControl(int speedControl) { this.speedControl = speedControl; }

    public void setTopology(int topology) { this.topology = topology; }
}
