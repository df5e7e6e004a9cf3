package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationLinkEnt1Interface;

/**
 * Abstract class to handle common implementation of Replication link
 */

public abstract class ReplicationLinkEnt1 implements
    ReplicationLinkEnt1Interface {
  /**
   * Constants interface that defines the property ids of a replication link.
   */
  public interface Props {

    final int REMOTE_ADDRESS = 0;
    final int DESCRIPTION = 1;

  }

  /**
   * Key(name/IP address) of the remote system
   */
  protected String remoteAddress = null;

  /**
   * State of this link
   */
  protected int state = 1;

  /**
   * Description of the link
   */
  protected String description = null;

  /**
   * Gets the name or IP address of remote system.
   *
   * @return String name of the remote system
   */
  public String getRemoteAddress() {
    String METHOD = "getRemoteAddress";

    Trace.methodBegin(this, METHOD);
    // A missing address is reported as an empty string, so callers never get null.
    if (remoteAddress == null) {
      Trace.methodEnd(this, METHOD);
      return "";
    }
    Trace.methodEnd(this, METHOD);
    return remoteAddress;
  }

  /**
   * Gets the state of the link
   *
   * @return int state of the link
   */
  public int getState() {
    String METHOD = "getState";

    Trace.methodBegin(this, METHOD);

    Trace.methodEnd(this, METHOD);
    return state;
  }

  /**
   * Gets the description of the link
   *
   * @return String description of the link
   */
  public String getDescription() {
    String METHOD = "getDescription";

    Trace.methodBegin(this, METHOD);
    // A missing description is returned as an empty string, the same as for the remote address.
    if (description == null) {
      Trace.methodEnd(this, METHOD);
      return "";
    }
    Trace.methodEnd(this, METHOD);
    return description;
  }

}
