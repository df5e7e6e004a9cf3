/*
 * Element form of RuleType, adding nothing beyond its two parent interfaces.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface Rule extends javax.xml.bind.Element, RuleType
{


}
