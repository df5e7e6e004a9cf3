/*
 * Element form of InputClassType, adding nothing beyond its two parent interfaces.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface InputClass extends javax.xml.bind.Element, InputClassType
{


}
