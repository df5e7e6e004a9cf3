/*
 * Exposes its VALUEREFERENCE entries as one raw List; no setter is declared.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface VALUEREFARRAYType {

    java.util.List getVALUEREFERENCE();

}
