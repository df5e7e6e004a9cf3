/*
 * Holds a METHODCALLType and an IMETHODCALLType child, each settable independently.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface SIMPLEREQType {

    METHODCALLType getMETHODCALL();

    void setMETHODCALL(METHODCALLType value);

    IMETHODCALLType getIMETHODCALL();

    void setIMETHODCALL(IMETHODCALLType value);

}
