/*
 * Element form of TranslationRulesType, adding nothing beyond its two parent interfaces.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface TranslationRules extends javax.xml.bind.Element, TranslationRulesType
{


}
