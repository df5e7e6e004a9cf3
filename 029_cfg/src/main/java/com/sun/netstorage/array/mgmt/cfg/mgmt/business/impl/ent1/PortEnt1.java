/*
 * Holds a port's attributes (name, link state, type, style, replication flag, hardware state,
 * speed, key properties) and exposes them through traced getters. init delegates to the abstract
 * initImpl, and fields keep their defaults of null, -1 or false until something assigns them.
 * getHardwareState and getSpeedOperational turn the stored string and BigInteger into numeric
 * codes instead of returning them raw.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PortEnt1Interface;

import java.math.BigInteger;
import java.util.Collection;

public abstract class PortEnt1 implements PortEnt1Interface {
	/**
	 * getPortName returns an empty string while this is null, so callers never receive null.
	 */
	protected String portName = null;
	/**
	 * -1 is the unset value for link state, type and style, and it is returned as is if nothing
	 * assigns them.
	 */
	protected int linkState = -1;
	protected int portType = -1;
	protected int portStyle = -1;
	protected boolean replicationEnabled = false;
	protected Collection keyProperties = null;

	/**
	 * Must be non-null before getHardwareState is called, since that method calls equals on it
	 * directly.
	 */
	protected String hwState = null;
	/**
	 * Must be non-null before getSpeedOperational is called, since that method calls equals on it
	 * directly.
	 */
	protected BigInteger speed = null;


  /**
   * If initImpl throws, the exception propagates and the matching Trace.methodEnd is skipped.
   */
  public void init(ConfigContext context) throws ConfigMgmtException {
    final String METHOD = "init";
    Trace.methodBegin(this, METHOD);
    initImpl(context);
    Trace.methodEnd(this, METHOD);
  }

  public String getPortName() {
    final String METHOD = "getPortName";
    Trace.methodBegin(this, METHOD);
    if (portName == null) {
      Trace.methodEnd(this, METHOD);
      return "";
    }
    Trace.methodEnd(this, METHOD);
    return portName;
  }

  public int getLinkState() {
    final String METHOD = "getLinkState";
    Trace.methodBegin(this, METHOD);

    Trace.methodEnd(this, METHOD);
    return linkState;
  }

  /**
   * Matching is exact and case-sensitive, for example "No Media" gives 5, while "active" matches
   * nothing and falls to the final branch, returning 2.
   */
  public int getHardwareState() {
    final String METHOD = "getHardwareState";
    Trace.methodBegin(this, METHOD);
    // maps the hardware state string to its numeric state; unmatched strings count as unknown (2)
    if (hwState.equals("Active")) {
        Trace.methodEnd(this, METHOD);
        return 0;
    } else if (hwState.equals("Link Down")) {
        Trace.methodEnd(this, METHOD);
        return 1;
    } else if (hwState.equals("Unknown")) {
        Trace.methodEnd(this, METHOD);
        return 2;
    } else if (hwState.equals("Failed")) {
        Trace.methodEnd(this, METHOD);
        return 3;
    } else if (hwState.equals("Loopback")) {
        Trace.methodEnd(this, METHOD);
        return 4;
    } else if (hwState.equals("No Media")) {
        Trace.methodEnd(this, METHOD);
        return 5;
    } else if (hwState.equals("Bypassed")) {
        Trace.methodEnd(this, METHOD);
        return 6;
    } else if (hwState.equals("TX Fault")) {
        Trace.methodEnd(this, METHOD);
        return 7;
    } else {
        Trace.methodEnd(this, METHOD);
        return 2;
    }
  }

  /**
   * BigInteger.equals compares values, so a speed equal to ONE_GIGABYTE gives 1 and one equal to
   * TWO_GIGABYTE gives 2; any other speed gives -1.
   */
  public int getSpeedOperational() {
    final String METHOD = "getSpeedOperational";
    Trace.methodBegin(this, METHOD);
    if (speed.equals(ConstantsEnt.FCPortProperties.ONE_GIGABYTE)) {
        Trace.methodEnd(this, METHOD);
        return 1;
    } else if (speed.equals(ConstantsEnt.FCPortProperties.TWO_GIGABYTE)) {
        Trace.methodEnd(this, METHOD);
        return 2;
    } else {
        Trace.methodEnd(this, METHOD);
        return -1;
    }
  }

  public int getPortType() {
    final String METHOD = "getPortType";
    Trace.methodBegin(this, METHOD);

    Trace.methodEnd(this, METHOD);
    return portType;
  }

  public boolean isReplicationEnabled() {
    final String METHOD = "isReplicationEnabled";
    Trace.methodBegin(this, METHOD);

    Trace.methodEnd(this, METHOD);
    return replicationEnabled;
  }

  public int getPortStyle() {
    final String METHOD = "getPortStyle";
    Trace.methodBegin(this, METHOD);

    Trace.methodEnd(this, METHOD);
    return portStyle;
  }

  /**
   * Abstract hooks, with initImpl reached through init; getAssociatedStatisticsImpl is not called
   * anywhere in this class.
   */
  protected abstract void initImpl(ConfigContext context) throws ConfigMgmtException;
  protected abstract void getAssociatedStatisticsImpl();

  /**
   * Returns the stored collection itself, which is null until assigned.
   */
  public Collection getKey() {
    final String METHOD = "getKey";
    Trace.methodBegin(this, METHOD);
    Trace.methodEnd(this, METHOD);

    return keyProperties;
  }
}
