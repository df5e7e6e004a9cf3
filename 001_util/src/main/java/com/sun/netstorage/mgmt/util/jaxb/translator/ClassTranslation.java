/*
 * Element form of the classTranslation content, adding nothing beyond its two parent interfaces.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface ClassTranslation extends javax.xml.bind.Element, ClassTranslationType
{


}
