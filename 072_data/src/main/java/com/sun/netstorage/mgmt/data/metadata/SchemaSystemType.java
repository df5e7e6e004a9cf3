/*
 * Holds one schema version, kept as a plain string.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface SchemaSystemType {
    
    java.lang.String getSchemaVersion();
    
    void setSchemaVersion(java.lang.String schemaVersion);
    
}
