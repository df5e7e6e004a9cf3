/*
 * Content of one class definition read from a metadata file: class, parent, table, view and
 * tablespace names, UI categories, string flags such as isView and isTable, and lists of
 * properties, methods, qualifiers and indexes. MDLoader reads the class name, parent name and
 * index list, and hands the whole object to DBHelper.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface CIMClassType {
    
    /**
     * MDLoader iterates this list without a null check and casts each item to IndexType.
     */
    java.util.List getIndex();
    
    java.util.List getProperty();
    
    java.lang.String getTableName();
    
    void setTableName(java.lang.String tableName);
    
    java.lang.String getIsView();
    
    void setIsView(java.lang.String isView);
    
    java.lang.String getIsBeanOnly();
    
    void setIsBeanOnly(java.lang.String isBeanOnly);
    
    java.lang.String getIsTable();
    
    void setIsTable(java.lang.String isTable);
    
    java.lang.String getUICategory();
    
    void setUICategory(java.lang.String uICategory);
    
    java.util.List getMethod();
    
    java.lang.String getDeleteMe();
    
    void setDeleteMe(java.lang.String deleteMe);
    
    java.lang.String getPkTablespaceName();
    
    void setPkTablespaceName(java.lang.String pkTablespaceName);
    
    java.lang.String getParentUICategory();
    
    void setParentUICategory(java.lang.String parentUICategory);
    
    /**
     * MDLoader treats null and the empty string alike, as meaning there is no parent to load
     * first.
     */
    java.lang.String getParentClassName();
    
    void setParentClassName(java.lang.String parentClassName);
    
    java.lang.String getTablespaceName();
    
    void setTablespaceName(java.lang.String tablespaceName);
    
    java.lang.String getViewName();
    
    void setViewName(java.lang.String viewName);
    
    java.lang.String getClassName();
    
    void setClassName(java.lang.String className);
    
    java.util.List getQualifier();
    
    java.lang.String getIsFactory();
    
    void setIsFactory(java.lang.String isFactory);
    
}
