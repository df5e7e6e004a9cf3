package com.sun.netstorage.mgmt.data.metadata;

/**
 * Element form of QualifierType, which classes, properties and methods carry in lists.
 */
public interface Qualifier extends javax.xml.bind.Element, QualifierType {
}
