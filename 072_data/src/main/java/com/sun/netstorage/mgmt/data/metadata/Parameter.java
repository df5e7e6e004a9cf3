/*
 * XML element form of ParameterType, joining javax.xml.bind.Element with its accessors.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface Parameter extends javax.xml.bind.Element, ParameterType {
}
