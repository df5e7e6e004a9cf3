/*
 * Holds a named parameter value whose payload may be a reference, a value array, a reference array
 * or a plain VALUE string, each with its own accessor pair.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface PARAMVALUEType {

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

    VALUEREFERENCEType getVALUEREFERENCE();

    void setVALUEREFERENCE(VALUEREFERENCEType value);

    VALUEARRAYType getVALUEARRAY();

    void setVALUEARRAY(VALUEARRAYType value);

    VALUEREFARRAYType getVALUEREFARRAY();

    void setVALUEREFARRAY(VALUEREFARRAYType value);

    java.lang.String getVALUE();

    void setVALUE(java.lang.String value);

}
