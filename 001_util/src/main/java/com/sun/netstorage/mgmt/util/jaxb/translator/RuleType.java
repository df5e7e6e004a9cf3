/*
 * Settings of one translation rule, all kept as strings: the action, a value conversion, the next
 * association, a unique association traversal ID, and two delay options covering rule execution
 * and the output class name.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface RuleType 
{


    java.lang.String getDelayOutputClassName();
    void setDelayOutputClassName(java.lang.String value);

    java.lang.String getUniqueAssocTraversalID();
    void setUniqueAssocTraversalID(java.lang.String value);

    java.lang.String getDelayRuleExecution();
    void setDelayRuleExecution(java.lang.String value);

    java.lang.String getRuleAction();
    void setRuleAction(java.lang.String value);

    java.lang.String getValueConversion();
    void setValueConversion(java.lang.String value);

    java.lang.String getNextAssoc();
    void setNextAssoc(java.lang.String value);

}
