/*
 * Describes a qualifier instance: NAME, TYPE, PROPAGATED and the OVERRIDABLE, TOSUBCLASS,
 * TRANSLATABLE and TOINSTANCE flags are strings, with a VALUE string and a VALUEARRAYType child;
 * unlike QUALIFIERDECLARATIONType it has no SCOPE, ISARRAY or ARRAYSIZE.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface QUALIFIERType {

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    java.lang.String getPROPAGATED();

    void setPROPAGATED(java.lang.String value);

    java.lang.String getTYPE();

    void setTYPE(java.lang.String value);

    VALUEARRAYType getVALUEARRAY();

    void setVALUEARRAY(VALUEARRAYType value);

    java.lang.String getTOSUBCLASS();

    void setTOSUBCLASS(java.lang.String value);

    java.lang.String getOVERRIDABLE();

    void setOVERRIDABLE(java.lang.String value);

    java.lang.String getVALUE();

    void setVALUE(java.lang.String value);

    java.lang.String getTRANSLATABLE();

    void setTRANSLATABLE(java.lang.String value);

    java.lang.String getTOINSTANCE();

    void setTOINSTANCE(java.lang.String value);

}
