/*
 * XML element form of MethodType, joining javax.xml.bind.Element with its accessors.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface Method extends javax.xml.bind.Element, MethodType {
}
