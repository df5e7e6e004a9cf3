/*
 * Describes one database index: its name, table, tablespace, percent-free setting and uniqueness
 * flag, all as strings, plus its list of index columns. MDLoader passes each entry of a class's
 * index list to DBHelper.insertIndexMetadata.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface IndexType {
    
    java.lang.String getIndexName();
    
    void setIndexName(java.lang.String indexName);
    
    java.lang.String getTableName();
    
    void setTableName(java.lang.String tableName);
    
    java.lang.String getTablespaceName();
    
    void setTablespaceName(java.lang.String tablespaceName);
    
    java.lang.String getPercentFree();
    
    void setPercentFree(java.lang.String percentFree);
    
    java.util.List getIndexColumn();
    
    java.lang.String getIsUnique();
    
    void setIsUnique(java.lang.String isUnique);
    
}
