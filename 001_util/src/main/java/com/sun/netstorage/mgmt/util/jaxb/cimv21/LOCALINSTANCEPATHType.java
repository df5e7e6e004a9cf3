/*
 * Declares a local instance path that pairs a LOCALNAMESPACEPATH slot with an INSTANCENAME slot.
 * Both slots are settable.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface LOCALINSTANCEPATHType
{
  public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH();
  public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType param0);
  public INSTANCENAMEType getINSTANCENAME();
  public void setINSTANCENAME(INSTANCENAMEType param0);
}
