/*
 * Declares a qualifier: the ISARRAY, OVERRIDABLE, TOSUBCLASS, TRANSLATABLE and TOINSTANCE flags
 * are plain strings, alongside NAME, TYPE and ARRAYSIZE, plus a VALUE string and a VALUEARRAYType
 * child, each with its own accessors.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface QUALIFIERDECLARATIONType {

    java.lang.String getISARRAY();

    void setISARRAY(java.lang.String value);

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    java.lang.String getARRAYSIZE();

    void setARRAYSIZE(java.lang.String value);

    java.lang.String getTYPE();

    void setTYPE(java.lang.String value);

    VALUEARRAYType getVALUEARRAY();

    void setVALUEARRAY(VALUEARRAYType value);

    /**
     * Scope is a nested object rather than a string.
     */
    SCOPEType getSCOPE();

    void setSCOPE(SCOPEType value);

    java.lang.String getOVERRIDABLE();

    void setOVERRIDABLE(java.lang.String value);

    java.lang.String getTOSUBCLASS();

    void setTOSUBCLASS(java.lang.String value);

    java.lang.String getVALUE();

    void setVALUE(java.lang.String value);

    java.lang.String getTRANSLATABLE();

    void setTRANSLATABLE(java.lang.String value);

    java.lang.String getTOINSTANCE();

    void setTOINSTANCE(java.lang.String value);

}
