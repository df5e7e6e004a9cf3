/*
 * XML element form of ESMMetadataType; MDLoader casts each unmarshalled file to this type.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface ESMMetadata extends javax.xml.bind.Element, ESMMetadataType {
}
