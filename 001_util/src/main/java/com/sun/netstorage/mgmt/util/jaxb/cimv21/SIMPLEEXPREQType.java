/*
 * Wraps a single EXPMETHODCALLType child through one getter/setter pair.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface SIMPLEEXPREQType {

    EXPMETHODCALLType getEXPMETHODCALL();

    void setEXPMETHODCALL(EXPMETHODCALLType value);

}
