/*
 * Describes one source: a type string, a source SQL string and one source field map, each with a
 * getter and matching setter.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

public interface SourceinfoType {


    java.lang.String getType();

    void setType(java.lang.String value);

    com.sun.netstorage.mgmt.data.dbminermap.SourcefieldmapType getSourcefieldmap();

    void setSourcefieldmap(com.sun.netstorage.mgmt.data.dbminermap.SourcefieldmapType value);

    java.lang.String getSourcesql();

    void setSourcesql(java.lang.String value);

}
