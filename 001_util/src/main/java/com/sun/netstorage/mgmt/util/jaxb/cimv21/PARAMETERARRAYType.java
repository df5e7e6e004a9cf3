/*
 * Describes an array parameter through NAME, TYPE and ARRAYSIZE strings plus a raw QUALIFIER list.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface PARAMETERARRAYType {

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    java.util.List getQUALIFIER();

    java.lang.String getTYPE();

    void setTYPE(java.lang.String value);

    /**
     * The size stays text, so callers parse it themselves.
     */
    java.lang.String getARRAYSIZE();

    void setARRAYSIZE(java.lang.String value);

}
