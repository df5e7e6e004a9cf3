/*
 * Exposes only a getter for a raw List of source-info entries.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

public interface MappinginfoType {


    java.util.List getSourceinfo();

}
