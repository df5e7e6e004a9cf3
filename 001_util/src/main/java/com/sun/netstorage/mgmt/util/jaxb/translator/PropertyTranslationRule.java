/*
 * Element form of PropertyTranslationRuleType, adding nothing beyond its two parent interfaces.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface PropertyTranslationRule extends javax.xml.bind.Element, PropertyTranslationRuleType
{


}
