/*
 * XML element form of CIMClassType, joining javax.xml.bind.Element with its accessors.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface CIMClass extends javax.xml.bind.Element, CIMClassType {
}
