/*
 * Wraps a single EXPMETHODRESPONSEType child through one getter/setter pair.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface SIMPLEEXPRSPType {

    EXPMETHODRESPONSEType getEXPMETHODRESPONSE();

    void setEXPMETHODRESPONSE(EXPMETHODRESPONSEType value);

}
