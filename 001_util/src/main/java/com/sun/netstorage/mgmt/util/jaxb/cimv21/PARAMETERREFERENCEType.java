/*
 * Describes a reference parameter with REFERENCECLASS and NAME strings plus a raw, setter-less
 * QUALIFIER list.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface PARAMETERREFERENCEType {

    java.lang.String getREFERENCECLASS();

    void setREFERENCECLASS(java.lang.String value);

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    java.util.List getQUALIFIER();

}
