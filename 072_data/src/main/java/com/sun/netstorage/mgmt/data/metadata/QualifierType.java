/*
 * One name, type and value triple, all held as strings, used in the qualifier lists of classes,
 * properties and methods.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface QualifierType {
    
    java.lang.String getType();
    
    void setType(java.lang.String type);
    
    java.lang.String getValue();
    
    void setValue(java.lang.String value);
    
    java.lang.String getName();
    
    void setName(java.lang.String name);
    
}
