/*
 * Holds a source field's key and name strings plus one linked target field, each readable and
 * replaceable through paired getters and setters.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

public interface SourcefieldType {


    java.lang.String getKey();

    void setKey(java.lang.String value);

    com.sun.netstorage.mgmt.data.dbminermap.TargetfieldType getTargetfield();

    void setTargetfield(com.sun.netstorage.mgmt.data.dbminermap.TargetfieldType value);

    java.lang.String getName();

    void setName(java.lang.String value);

}
