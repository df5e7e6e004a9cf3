/*
 * Element form of OutputClassType, adding nothing beyond its two parent interfaces.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface OutputClass extends javax.xml.bind.Element, OutputClassType
{


}
