/*
 * XML element form of SchemaSystemType, joining javax.xml.bind.Element with its accessor.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface SchemaSystem extends javax.xml.bind.Element, SchemaSystemType {
}
