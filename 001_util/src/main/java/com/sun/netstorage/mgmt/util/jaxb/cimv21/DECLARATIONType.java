/*
 * Declares content whose only member is one raw List that mixes the three DECLGROUP kinds.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface DECLARATIONType
{
  public java.util.List getDECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH();
}
