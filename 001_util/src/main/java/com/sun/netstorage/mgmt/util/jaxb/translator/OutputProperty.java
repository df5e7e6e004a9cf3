/*
 * Element form of OutputPropertyType, adding nothing beyond its two parent interfaces.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface OutputProperty extends javax.xml.bind.Element, OutputPropertyType
{


}
