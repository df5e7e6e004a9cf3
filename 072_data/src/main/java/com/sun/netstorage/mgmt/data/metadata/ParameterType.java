/*
 * Describes one method parameter: its name, type, direction, description and array flag. Each is
 * held as a string rather than as a typed value.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface ParameterType {
    
    java.lang.String getDirection();
    
    void setDirection(java.lang.String direction);
    
    java.lang.String getDescription();
    
    void setDescription(java.lang.String description);
    
    java.lang.String getParameterName();
    
    void setParameterName(java.lang.String parameterName);
    
    java.lang.String getParameterType();
    
    void setParameterType(java.lang.String parameterType);
    
    java.lang.String getIsArray();
    
    void setIsArray(java.lang.String isArray);
    
}
