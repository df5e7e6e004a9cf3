/*
 * Holds an IMETHODRESPONSEType and a METHODRESPONSEType child, each with its own getter and
 * setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface SIMPLERSPType {

    IMETHODRESPONSEType getIMETHODRESPONSE();

    void setIMETHODRESPONSE(IMETHODRESPONSEType value);

    METHODRESPONSEType getMETHODRESPONSE();

    void setMETHODRESPONSE(METHODRESPONSEType value);

}
