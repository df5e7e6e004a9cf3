/*
 * Groups one rule with lists of input and output properties; the lists have getters only.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface PropertyTranslationRuleType 
{


    RuleType getRule();
    void setRule(RuleType value);

    java.util.List getInputProperty();

    java.util.List getOutputProperty();

}
