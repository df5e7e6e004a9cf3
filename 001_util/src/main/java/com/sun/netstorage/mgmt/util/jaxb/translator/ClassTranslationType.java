/*
 * Accessors for a class translation: a list of property translation rules, an association flag
 * string, and an output class.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface ClassTranslationType 
{


    java.util.List getPropertyTranslationRule();

    /**
     * The association flag is held as a String, not a boolean.
     */
    java.lang.String getIsAssocTranslation();
    void setIsAssocTranslation(java.lang.String value);

    OutputClassType getOutputClass();
    void setOutputClass(OutputClassType value);

}
