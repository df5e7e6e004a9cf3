/*
 * Joins TargettableType with javax.xml.bind.Element, adding no members of its own.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

public interface Targettable extends javax.xml.bind.Element, com.sun.netstorage.mgmt.data.dbminermap.TargettableType {


}
