/*
 * Declares an instance path that pairs a NAMESPACEPATH slot with an INSTANCENAME slot. Both slots
 * are settable.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface INSTANCEPATHType
{
  public INSTANCENAMEType getINSTANCENAME();
  public void setINSTANCENAME(INSTANCENAMEType param0);
  public NAMESPACEPATHType getNAMESPACEPATH();
  public void setNAMESPACEPATH(NAMESPACEPATHType param0);
}
