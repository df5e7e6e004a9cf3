/*
 * Describes an array-valued property: CLASSORIGIN, PROPAGATED, NAME, TYPE and ARRAYSIZE are
 * strings, with a raw QUALIFIER list and a VALUEARRAYType child.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface PROPERTYARRAYType {

    java.lang.String getCLASSORIGIN();

    void setCLASSORIGIN(java.lang.String value);

    java.lang.String getPROPAGATED();

    void setPROPAGATED(java.lang.String value);

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    java.util.List getQUALIFIER();

    java.lang.String getTYPE();

    void setTYPE(java.lang.String value);

    /**
     * Like PROPAGATED, this is held as a String rather than a number.
     */
    java.lang.String getARRAYSIZE();

    void setARRAYSIZE(java.lang.String value);

    VALUEARRAYType getVALUEARRAY();

    void setVALUEARRAY(VALUEARRAYType value);

}
