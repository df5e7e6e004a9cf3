/*
 * XML element form of IndexColumnType, joining javax.xml.bind.Element with its accessors.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface IndexColumn extends javax.xml.bind.Element, IndexColumnType {
}
