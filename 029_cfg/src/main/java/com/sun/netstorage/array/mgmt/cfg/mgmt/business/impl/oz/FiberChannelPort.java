/*
 * Implements FiberChannelPortInterface with no behaviour: each getter returns a fixed value and
 * each mutator and lifecycle method returns without doing anything. Object-typed getters return
 * null, numeric ones 0 and isReplicationEnabled false; getPortStyle alone returns -1. No state is
 * kept, so a value passed to a setter is never seen by a later getter.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Stub FC port; every accessor returns a default value and
 * every mutator does nothing.
 */
public class FiberChannelPort implements FiberChannelPortInterface {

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

	public String getUptime() {
		return null;
	}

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

	/**
	 * Returns null rather than an empty list, so callers must check for null before iterating.
	 */
	public ArrayList getAssociatedInitiators() throws ConfigMgmtException {
		return null;
	}

	/**
	 * A null key means the port cannot be looked up or compared by key.
	 */
	public Collection getKey() {
		return null;
	}

	/**
	 * The declared BadParameterException is never thrown here; any value is accepted and
	 * discarded.
	 */
	public void setIDConfigured(int fcID)
		throws BadParameterException {
	}

	public void setSpeedConfigured(int speed)
		throws BadParameterException {
	}

	public int getTopology() {
		return 0;
	}
	
	public void setTopology(int topology)
			throws IllegalArgumentException {
	}
	
	public void setPreferredSpeed(int speed)
		throws IllegalArgumentException {
	}
	
	public int getPreferredSpeed(){
		return 0;
	}
	
	public BigInteger getActualSpeed() {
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

	public boolean isReplicationEnabled() {
		return false;
	}

	/**
	 * init, save and reload do nothing and never throw, so calling them in any order has no
	 * effect.
	 */
	public void init(ConfigContext context) throws ConfigMgmtException {
	}


	public void save() throws ConfigMgmtException {
	}


	public void reload() throws ConfigMgmtException {
	}

	/**
	 * Returns -1 rather than the 0 the other integer getters use.
	 */
	public int getPortStyle() { return -1; }

	public void setReplicationEnabled(boolean value) {
	}
}
