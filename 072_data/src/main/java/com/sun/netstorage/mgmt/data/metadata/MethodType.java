/*
 * Describes one method of a class: its name, description, method type, and generated and local
 * flags, plus lists of parameters and qualifiers. Every scalar value, flags included, is held as a
 * string.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface MethodType {
    
    java.lang.String getMethodName();
    
    void setMethodName(java.lang.String methodName);
    
    java.lang.String getDescription();
    
    void setDescription(java.lang.String description);
    
    java.lang.String getMethodType();
    
    void setMethodType(java.lang.String methodType);
    
    java.lang.String getIsGenerated();
    
    void setIsGenerated(java.lang.String isGenerated);
    
    java.lang.String getIsLocal();
    
    void setIsLocal(java.lang.String isLocal);
    
    java.util.List getParameter();
    
    java.util.List getQualifier();
    
}
