/*
 * Describes a reference-array parameter through REFERENCECLASS, NAME and ARRAYSIZE strings with a
 * raw QUALIFIER list.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface PARAMETERREFARRAYType {

    java.lang.String getREFERENCECLASS();

    void setREFERENCECLASS(java.lang.String value);

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    /**
     * Getter only; no setter replaces this list.
     */
    java.util.List getQUALIFIER();

    java.lang.String getARRAYSIZE();

    void setARRAYSIZE(java.lang.String value);

}
