/*
 * One column of an index: its column name and its position, indexSeq, both held as strings.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface IndexColumnType {
    
    java.lang.String getColumnName();
    
    void setColumnName(java.lang.String columnName);
    
    java.lang.String getIndexSeq();
    
    void setIndexSeq(java.lang.String indexSeq);
    
}
