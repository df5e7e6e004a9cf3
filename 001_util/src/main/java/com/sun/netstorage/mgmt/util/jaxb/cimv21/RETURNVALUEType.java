/*
 * Holds a method result as a reference, a value array, a reference array or a VALUE string; unlike
 * PARAMVALUEType it carries no NAME.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface RETURNVALUEType {

    VALUEREFERENCEType getVALUEREFERENCE();

    void setVALUEREFERENCE(VALUEREFERENCEType value);

    VALUEARRAYType getVALUEARRAY();

    void setVALUEARRAY(VALUEARRAYType value);

    VALUEREFARRAYType getVALUEREFARRAY();

    void setVALUEREFARRAY(VALUEREFARRAYType value);

    java.lang.String getVALUE();

    void setVALUE(java.lang.String value);

}
