package com.sun.netstorage.mgmt.agent.scanner.transrulesengine;

import com.sun.netstorage.mgmt.agent.result.ATException;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;

import java.util.HashMap;
import java.util.Vector;

/**
 * TRETranslationRules holds the CIMInstance translation
 * rules used by the TranslationRulesEngine to return the correct and
 * accurate CIM Instance output. The root HashMap in mTranslationRules
 * holds all of the translation rules loaded, hierarchically arranged by
 * the translationType, then the input CIMInstance className, resulting in
 * a Vector of TRERule (TranslationRulesEngine Rules) that can be processed.
 * There are three layers of HashMap, HashMap, and Vector, resulting
 * in the search: translationType (First HashMap), inputClassName (Second
 * HashMap), Rules array (There could be one or more rules that relate to an
 * output CIMInstance that gets built from the input CIMInstance by the
 * translation engine)
 */

public class TRETranslationRules {

    /**
     * translationType -> (inputClassName -> Vector of TRERule), with rules kept in load order.
     */
    HashMap mTranslationRules;

    public static final String TRANSLATION_TYPE_T3 = "T3";
    /**
     * Only "T3" is accepted; any other type is rejected by loadRule and reported as not loaded.
     */
    String[] mValidTranslationTypes = { TRANSLATION_TYPE_T3 };

    public TRETranslationRules() {
        mTranslationRules = new HashMap();
    }

    /**
     * An invalid type gives false instead of throwing, which leads the engine on to parse the
     * rules file and then fail in loadRule.
     */
    public boolean isTranslationTypeLoaded(String translationType)
        throws ATException {

        boolean loaded = false;

        if (isValidTranslationType(translationType)) {
            loaded = mTranslationRules.containsKey(translationType);
        }

        return loaded;
    }

    /**
     * Appends the rule after any earlier rules for the same input class, so rule order follows the
     * rules file.
     */
    public void loadRule(String translationType, String inputClassName,
        TRERule rule) throws ATException {

        Vector rules = null;
        HashMap translationTypeRules = null;

        if (isValidTranslationType(translationType)) {
            translationTypeRules = (HashMap)mTranslationRules.get(
                translationType);
            if (translationTypeRules == null) {
                translationTypeRules = new HashMap();
            }

            if (true == translationTypeRules.containsKey(inputClassName)) {
                rules = (Vector)translationTypeRules.get(inputClassName);

                rules.add(rule);
            }
            else {
                rules = new Vector(2);
                rules.add(rule);
            }

            translationTypeRules.put(inputClassName, rules);

            mTranslationRules.put(translationType, translationTypeRules);
        }
        else {
            ATResultWithArgs.InvalidValue arg =
                new ATResultWithArgs.InvalidValue("TranslationType",
                translationType);
            throw new ATException(arg);
        }
    }

    private boolean isValidTranslationType(String translationType) {

        boolean isValid = false;

        for (int i=0; i<mValidTranslationTypes.length; i++) {
            if (translationType.equals(mValidTranslationTypes[i])) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    /**
     * Returns null when the input class has no rules; throws NullPointerException if the type was
     * never loaded.
     */
    public Vector getClassRules(String translationType,
        String inputClassName) {

        HashMap translationTypeRules = (HashMap)mTranslationRules.get(
            translationType);

        Vector classRules = (Vector)translationTypeRules.get(inputClassName);

        return classRules;
    }

}
