/*
 * Describes a plain parameter: NAME and TYPE strings beside a raw QUALIFIER list that has no
 * setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface PARAMETERType {

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    java.util.List getQUALIFIER();

    java.lang.String getTYPE();

    void setTYPE(java.lang.String value);

}
