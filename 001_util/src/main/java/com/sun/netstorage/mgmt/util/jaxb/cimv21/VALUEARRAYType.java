/*
 * Exposes its VALUE entries as one raw List with no setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface VALUEARRAYType {

    java.util.List getVALUE();

}
