/*
 * Holds one property translation rule: its output class, action, numeric conversion factor, delay
 * settings and ordered input and output property lists. setRuleValues fills the scalar settings
 * and rejects any action outside the six constants. setInputProperty and setOutputProperty append
 * entries in the order they are called. The delay value and object path start empty; the
 * translation engine writes them per input instance through the two delay setters.
 */
package com.sun.netstorage.mgmt.agent.scanner.transrulesengine;

import com.sun.netstorage.mgmt.agent.result.ATException;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;

import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class TRERule {

    String mOutputClassName = null;

    String mRuleAction = null;
    /**
     * Multiplier used only by ConvertNumericValue; it stays 1 when the rule gives none.
     */
    long  mValueConversion = 1;
    /**
     * When true, the engine does not apply the rule per input; it applies it after all inputs, to
     * the output instance found through mDelayOutputClassOP.
     */
    boolean mDelayRuleExecution = false;
    String mDelayClassName = null;
    CIMObjectPath mDelayOutputClassOP = null;
    CIMValue mDelayInputValue = null;

    Vector mInputProperty = new Vector();
    Vector mOutputProperty = new Vector();

    public static final String RULEACTION_COPYVALUE = "CopyValue";
    public static final String RULEACTION_CONCATVALUES = "ConcatValues";
    public static final String RULEACTION_INCROUTPUTVALUE = "IncrOutputValue";
    public static final String RULEACTION_ADDTOOUTPUTVALUE = "AddToOutputValue";
    public static final String RULEACTION_CONVERTNUMERICVALUE =
        "ConvertNumericValue";
    public static final String RULEACTION_GETCIMOBJECTPATH = "GetCIMObjectPath";
    /**
     * Lookup table for isValidRuleAction; setRuleValues rejects any action constant not listed
     * here.
     */
    static String[] mValidRuleActions = {RULEACTION_COPYVALUE,
        RULEACTION_CONCATVALUES, RULEACTION_INCROUTPUTVALUE,
        RULEACTION_ADDTOOUTPUTVALUE, RULEACTION_CONVERTNUMERICVALUE,
        RULEACTION_GETCIMOBJECTPATH};

    public TRERule() { }

    public void setRuleValues(String OutputClassName, String RuleAction,
        String ValueConversion, String DelayRuleExecution,
        String DelayOutputClassName, CIMObjectPath DelayOutputClassOP,
        CIMValue DelayInputValue) throws ATException {

        mOutputClassName = OutputClassName;

        if (isValidRuleAction(RuleAction)) {
            mRuleAction = RuleAction;
        }
        else {
            ATResultWithArgs.InvalidValue arg =
                new ATResultWithArgs.InvalidValue(
                    "TranslationRuleAction", RuleAction);
            throw new ATException(arg);
        }

        // Long.decode accepts decimal, 0x or # hex and leading-zero octal, so "1024" and "0x400"
        // both give 1024; unparsable text throws NumberFormatException rather than ATException.
        if (ValueConversion != null)
            mValueConversion = Long.decode(ValueConversion).longValue();

        // Only the spellings true, True and TRUE enable delay; any other text, or null, leaves it
        // false.
        if (DelayRuleExecution != null) {
            if ((DelayRuleExecution.equals("true"))||
                (DelayRuleExecution.equals("True"))||
                (DelayRuleExecution.equals("TRUE")))
                mDelayRuleExecution = true;
            else
                mDelayRuleExecution = false;
        }
        else
            mDelayRuleExecution = false;

        mDelayClassName = DelayOutputClassName;
        mDelayOutputClassOP = DelayOutputClassOP;
        mDelayInputValue = DelayInputValue;
    }

    private boolean isValidRuleAction(String ruleAction) {

        boolean isValid = false;

        for (int i=0; i<mValidRuleActions.length; i++) {
            // Comparison is exact and case-sensitive.
            if (ruleAction.equals(mValidRuleActions[i])) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    public void setInputProperty(String inputName, String isPropertyName) {
        TREInputProperty inputProperty = null;
        // Same three accepted spellings as the delay flag; anything else makes the input a
        // literal.
        if ((isPropertyName.equals("true"))||
                (isPropertyName.equals("TRUE"))||
                (isPropertyName.equals("True"))) {
            inputProperty = new TREInputProperty(inputName, true);
        } else {
            inputProperty = new TREInputProperty(inputName, false);
        }
        // Order is kept: single-input actions use the first entry, and ConcatValues uses all of
        // them in sequence.
        mInputProperty.add(inputProperty);
    }

    public void setOutputProperty(String propertyName) {
        TREOutputProperty outputProperty = new TREOutputProperty(propertyName);
        mOutputProperty.add(outputProperty);
    }

    public void setDelayInputValue(CIMValue delayInputValue) {
        mDelayInputValue = delayInputValue;
    }

    public void setDelayOutputClassOP(CIMObjectPath delayOutputClassOP) {
        mDelayOutputClassOP = delayOutputClassOP;
    }

    public long getValueConversion() { return mValueConversion; }
    public String getRuleAction() { return mRuleAction; }
    public TREInputProperty getInputProperty() {
        // First input only; Vector.get throws ArrayIndexOutOfBoundsException if the rule has no
        // inputs.
        return (TREInputProperty)mInputProperty.get(0);
    }
    public Vector getInputProperties() {
        // Returns the rule's own Vector, so changes by the caller alter the rule.
        return mInputProperty;
    }

    public Vector getOutputProperty() {
        return mOutputProperty;
    }
    public String getOutputClassName() { return mOutputClassName; }
    public String getDelayClassName() { return mDelayClassName; }
    public CIMObjectPath getDelayOutputClassOP() { return mDelayOutputClassOP; }
    public CIMValue getDelayInputValue() { return mDelayInputValue; }
    public boolean isDelayRuleExecution() { return mDelayRuleExecution; }

}
