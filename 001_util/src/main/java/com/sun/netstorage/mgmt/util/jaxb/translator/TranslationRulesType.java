/*
 * Top-level accessors: a translation type string and the list of input classes.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface TranslationRulesType 
{


    java.lang.String getTranslationType();
    void setTranslationType(java.lang.String value);

    java.util.List getInputClass();

}
