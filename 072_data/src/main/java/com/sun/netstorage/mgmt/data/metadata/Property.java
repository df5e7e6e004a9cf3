/*
 * XML element form of PropertyType, joining javax.xml.bind.Element with its accessors.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface Property extends javax.xml.bind.Element, PropertyType {
}
