/*
 * Element form of InputPropertyType, adding nothing beyond its two parent interfaces.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface InputProperty extends javax.xml.bind.Element, InputPropertyType
{


}
