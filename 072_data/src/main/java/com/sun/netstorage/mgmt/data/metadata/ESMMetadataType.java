/*
 * Content of one metadata file: a single class definition plus a list of schema-system entries.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface ESMMetadataType {
    
    CIMClassType getCIMClass();
    
    void setCIMClass(CIMClassType cIMClass);
    
    java.util.List getSchemaSystem();
    
}
