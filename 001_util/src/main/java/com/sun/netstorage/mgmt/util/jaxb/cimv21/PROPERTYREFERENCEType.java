/*
 * Describes a reference property with CLASSORIGIN, REFERENCECLASS, PROPAGATED and NAME strings, a
 * VALUEREFERENCEType child and a raw QUALIFIER list.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface PROPERTYREFERENCEType {

    java.lang.String getCLASSORIGIN();

    void setCLASSORIGIN(java.lang.String value);

    java.lang.String getREFERENCECLASS();

    void setREFERENCECLASS(java.lang.String value);

    java.lang.String getPROPAGATED();

    void setPROPAGATED(java.lang.String value);

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    VALUEREFERENCEType getVALUEREFERENCE();

    void setVALUEREFERENCE(VALUEREFERENCEType value);

    /**
     * This is the only list member here, and unlike every other member it has no setter.
     */
    java.util.List getQUALIFIER();

}
