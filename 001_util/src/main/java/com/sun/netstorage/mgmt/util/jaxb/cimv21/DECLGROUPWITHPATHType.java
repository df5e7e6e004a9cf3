/*
 * Declares content whose only member is one raw List of mixed path-carrying object entries.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface DECLGROUPWITHPATHType
{
  public java.util.List getVALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH();
}
