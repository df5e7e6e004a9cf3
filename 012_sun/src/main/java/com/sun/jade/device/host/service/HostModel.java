/*
 * Shared constant naming the CIM class used for hosts.
 */
package com.sun.jade.device.host.service;

public interface HostModel {
  public static final String CIM_CLASS_NAME = "CIM_UnitaryComputerSystem";
  public static final String sccs_id="@(#)HostModel.java\t1.2 10/23/01 SMI";
}
