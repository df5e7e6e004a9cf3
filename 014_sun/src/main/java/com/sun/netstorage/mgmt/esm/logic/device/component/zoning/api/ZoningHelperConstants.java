/*
 * Defines a fixed set of string-valued constants on the shared Enum base: default switch login
 * credentials, two switch vendor names and three zone member types.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api;

import com.sun.netstorage.mgmt.service.nsm.util.Enum;

/**
 * Zoning Constants
 *
 */

public class ZoningHelperConstants extends Enum {

  /**
   * Default switch login name and password, kept as constants of this same type rather than as
   * plain strings.
   */
  public static final ZoningHelperConstants DEFAULT_SWITCH_USERNAME = new ZoningHelperConstants("admin");
  public static final ZoningHelperConstants DEFAULT_SWITCH_PASSWORD = new ZoningHelperConstants("password");

  public static final ZoningHelperConstants MCDATA = new ZoningHelperConstants("McData");
  public static final ZoningHelperConstants INRANGE = new ZoningHelperConstants("Inrange");

  public static final ZoningHelperConstants UNKNOWN_ZONE_TYPE = new ZoningHelperConstants("Unknown");
  public static final ZoningHelperConstants HARD_ZONE_TYPE = new ZoningHelperConstants("Hard");
  public static final ZoningHelperConstants SOFT_ZONE_TYPE = new ZoningHelperConstants("Soft");

  /**
   * Private, so the seven constants declared above are the only instances this class creates.
   */
  private ZoningHelperConstants(String value) {
    super(value);
  }

  private static final String sccs_id = "@(#)ZoningHelperConstants.java 1.1    03/10/11 SMI";
}
