/*
 * Element carrying a single string value, read and written through getValue and setValue.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

public interface Sourcesql extends javax.xml.bind.Element {


    java.lang.String getValue();

    void setValue(java.lang.String value);

}
