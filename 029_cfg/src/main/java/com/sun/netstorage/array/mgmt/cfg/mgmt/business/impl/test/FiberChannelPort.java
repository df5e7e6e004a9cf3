package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Represents a Fiber Channel Port.
 */

public class FiberChannelPort
    implements FiberChannelPortInterface,
               Constants.FiberChannelProperties {

    private int preferredSpeed;
    private int topology;
    /**
     * Starts at ONE_GIGABYTE and has no setter, so the actual speed never changes.
     */
    private BigInteger actualSpeed = ONE_GIGABYTE;

    public int getPreferredSpeed() {
        return preferredSpeed;
    }

    public void setPreferredSpeed(int speed)
        throws IllegalArgumentException {
        // No range check is made, although the signature declares IllegalArgumentException.
        this.preferredSpeed = speed;
    }

    public int getTopology() {
     return this.topology;
    }

    public void setTopology(int topolgy)
     throws IllegalArgumentException {
      // Any value is stored unchecked.
      this.topology = topolgy;
    }

    /**
     * @return BigInteger represents actualSpeed.
     */
    public BigInteger getActualSpeed() {
        return actualSpeed;
    }

    /**
     * Initializes a <code>FiberChannelPort</code> object.
     * <p>
     * @param context ConfigContext object
     * @throws ConfigMgmtException if an underlying error prevents the
     * operation from completing successfully.
     */
    public void init(ConfigContext context)
        throws ConfigMgmtException {
    }

    /**
     * Saves any changes made to the <code>FiberChannelPort</code> to
     * the underlying storage system.
     * <p>
     * @throws ConfigMgmtException When an underlying error prevents
     * the operation from completing successfully.
     * @see #reload
     */
    public void save()
        throws ConfigMgmtException {
    }

    /**
     * Forces a reload of the state of the Fiber Channel Port.
     * <p>
     * @throws ConfigMgmtException  if an underlying error prevents the
     * operation from completing successfully.
     * @see #save
     */
    public void reload()
        throws ConfigMgmtException {
    }


    public String getPortName() {
        return null;
    }

    public int getLinkState() {
        return 0;
    }

    public int getHardwareState() {
        return 0;
    }

    public String getPortID() {
        return null;
    }

    public String getPortWWN() {
        return null;
    }

    public String getNodeWWN() {
        return null;
    }

    public int getPortType() {
        return 0;
    }

    public java.lang.String getUptime() {
        return null;
    }

    /**
     * Returns the FC ID currently configured on this port.
     * @return int
     */
    public int getIDConfigured() {
        return 0;

    }

    public int getIDOperational() {
        return 0;
    }



    public int getSpeedConfigured() {
        return 0;
    }

    public int getSpeedOperational() {
        return 0;
    }

    public Set getClassesCapable() {
        return null;
    }

    public Set getClassesOperational() {
        return null;
    }

    public Set getProtocolsCapable() {
        return null;
    }

    public Set getProtocolsOperational() {
        return null;
    }

    public String getModuleType() {
        return null;
    }

    public String getFcUnitType() {
        return null;
    }

    public BigInteger getErrorCount() {
        return null;
    }

    public BigInteger getWriteCommands() {
        return null;
    }

    public BigInteger getReadCommands() {
        return null;
    }

    public BigInteger getBytesWritten() {
        return null;
    }


    public BigInteger getBytesRead() {
        return null;
    }

    public BigInteger getLoopResetEvents() {
        return null;
    }

    public BigInteger getLoopDownEvents() {
        return null;
    }

    public BigInteger getLinkSyncLossCount() {
        return null;
    }

    public BigInteger getLinkFailureCount() {
        return null;
    }

    public BigInteger getLinkDownCount() {
        return null;
    }

    public BigInteger getPrimSeqProtoErrorCount() {
        return null;
    }

    public BigInteger getCRCErrors() {
        return null;
    }

    public BigInteger getInvalidTransWords() {
        return null;
    }



    /**
     * Returns null rather than an empty list, so callers must check for null.
     */
    public ArrayList getAssociatedInitiators()
    throws ConfigMgmtException {
        return null;
    }

    public java.util.Collection getKey() {
        return null;
    }


    /**
     * Sets the FC ID that is configured on the port.
     * @param fcID int
     * @throws BadParameterException When an invalid value is attempted to be
     * configured.
     */

    public void setIDConfigured(int fcID)
    throws BadParameterException {

    }


    /**
     * Sets the speed that is configured on the port.
     * @param speed int
     * @throws BadParameterException When an invalid value is attempted to be
     * configured.
     */
    public void setSpeedConfigured(int speed)
        throws BadParameterException {
    }

    public boolean isReplicationEnabled() {
        return false;
    }

    public int getPortStyle() {
        // Always reports port style 1 whatever the settings.
        return 1;
    }

    /**
     * Ignored; isReplicationEnabled keeps returning false.
     */
    public void setReplicationEnabled(boolean enabled) {
    }

}
