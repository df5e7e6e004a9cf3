/*
 * Describes a scalar property: CLASSORIGIN, NAME, PROPAGATED, TYPE and VALUE are all strings, with
 * a raw QUALIFIER list beside them.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface PROPERTYType {

    java.lang.String getCLASSORIGIN();

    void setCLASSORIGIN(java.lang.String value);

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    java.lang.String getPROPAGATED();

    void setPROPAGATED(java.lang.String value);

    java.util.List getQUALIFIER();

    java.lang.String getTYPE();

    void setTYPE(java.lang.String value);

    /**
     * The value is kept as text whatever TYPE names.
     */
    java.lang.String getVALUE();

    void setVALUE(java.lang.String value);

}
