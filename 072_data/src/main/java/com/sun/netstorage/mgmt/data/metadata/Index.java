/*
 * XML element form of IndexType, joining javax.xml.bind.Element with its accessors.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface Index extends javax.xml.bind.Element, IndexType {
}
