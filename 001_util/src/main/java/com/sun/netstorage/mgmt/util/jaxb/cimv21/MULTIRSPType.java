/*
 * Exposes a MULTIRSP element's content as one raw, untyped List, with no setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface MULTIRSPType {

    java.util.List getContent();
}
