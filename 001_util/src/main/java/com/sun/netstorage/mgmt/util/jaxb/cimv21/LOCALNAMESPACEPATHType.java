/*
 * Declares content whose only member is a getter-only raw List of NAMESPACE entries.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface LOCALNAMESPACEPATHType
{
  public java.util.List getNAMESPACE();
}
