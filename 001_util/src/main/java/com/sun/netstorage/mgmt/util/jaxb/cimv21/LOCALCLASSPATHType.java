/*
 * Declares a local class path that pairs a LOCALNAMESPACEPATH slot with a CLASSNAME slot. Both
 * slots are settable.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface LOCALCLASSPATHType
{
  public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH();
  public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType param0);
  public CLASSNAMEType getCLASSNAME();
  public void setCLASSNAME(CLASSNAMEType param0);
}
