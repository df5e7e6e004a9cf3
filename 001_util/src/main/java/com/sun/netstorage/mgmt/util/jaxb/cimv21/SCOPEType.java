/*
 * Defines a scope through seven string properties (CLASS, ASSOCIATION, REFERENCE, PROPERTY,
 * METHOD, PARAMETER, INDICATION); each is text rather than boolean, so callers interpret the
 * values themselves.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface SCOPEType {

    java.lang.String getINDICATION();

    void setINDICATION(java.lang.String value);

    java.lang.String getREFERENCE();

    void setREFERENCE(java.lang.String value);

    java.lang.String getPARAMETER();

    void setPARAMETER(java.lang.String value);

    java.lang.String getCLASS();

    void setCLASS(java.lang.String value);

    java.lang.String getPROPERTY();

    void setPROPERTY(java.lang.String value);

    java.lang.String getMETHOD();

    void setMETHOD(java.lang.String value);

    java.lang.String getASSOCIATION();

    void setASSOCIATION(java.lang.String value);

}
