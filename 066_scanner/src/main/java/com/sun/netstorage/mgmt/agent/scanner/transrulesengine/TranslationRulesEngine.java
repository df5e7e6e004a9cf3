/*
 * Singleton that turns an array of input CIM instances into output instances according to XML
 * translation rules. The first time a translation type is seen, doTranslation unmarshals the rules
 * with JAXB and walkAndLoadRules stores one TRERule per property translation rule, keyed by type
 * and input class. translateCIMInstances then applies each input class's rules in order:
 * getPropertyValue computes a value and applyRule writes it. Output object paths are recorded by
 * class name for later rules, and delayed rules run last. getInstance must supply the ESMOMUtility
 * first, since instance and path creation go through it.
 */
package com.sun.netstorage.mgmt.agent.scanner.transrulesengine;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATException;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslation;
import com.sun.netstorage.mgmt.util.jaxb.translator.InputClass;
import com.sun.netstorage.mgmt.util.jaxb.translator.InputProperty;
import com.sun.netstorage.mgmt.util.jaxb.translator.OutputClass;
import com.sun.netstorage.mgmt.util.jaxb.translator.OutputProperty;
import com.sun.netstorage.mgmt.util.jaxb.translator.PropertyTranslationRule;
import com.sun.netstorage.mgmt.util.jaxb.translator.RuleType;
import com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRules;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class TranslationRulesEngine {

    /**
     * Created at class load; its constructor sets the static rules cache, so every caller shares
     * one set of loaded rules.
     */
    private static final TranslationRulesEngine INSTANCE =
        new TranslationRulesEngine();

    /**
     * Set only by the first getInstance call; utilities passed in later calls are ignored.
     */
    static ESMOMUtility mESMOMUtil = null;
    static TRETranslationRules mTRETranslationRules = null;
    /**
     * Guards the one-time assignment of mESMOMUtil.
     */
    static boolean blnInitialized = false;

    private TranslationRulesEngine() {
        mTRETranslationRules = new TRETranslationRules();
    }

    /**
     * The first call's utility must be non-null, because getCIMInstanceOf and addCIMObjectPath
     * dereference it during every translation.
     */
    public static synchronized TranslationRulesEngine getInstance(
        ESMOMUtility ESMOMUtil) {
        if (!blnInitialized) {
            mESMOMUtil = ESMOMUtil;
            blnInitialized = true;
        }
        return INSTANCE;
    }

    /**
     * Both doTranslation overloads are synchronized on the singleton, so rule loading and
     * translation through them never run concurrently.
     */
    public synchronized CIMInstance[] doTranslation(
        String translationType, URL rulesFile,
        CIMInstance[] translationInput) throws ATException {

        CIMInstance[] translationOutput = null;

        try {
            TranslationRules rules = null;

            // A type is loaded at most once; once it is cached, rulesFile is not read again, even
            // if a different URL is passed. An unrecognised type reports not loaded, so the file
            // is parsed and the first loadRule call throws ATException.
            if (!mTRETranslationRules.isTranslationTypeLoaded(translationType))
            {
                JAXBContext jc =
                JAXBContext.newInstance(
                    "com.sun.netstorage.mgmt.util.jaxb.translator");

                Unmarshaller unmarshaller = jc.createUnmarshaller();
                // Unmarshals the whole rules document from the URL into the JAXB bean tree rooted
                // at TranslationRules.
                rules = (TranslationRules)unmarshaller.unmarshal(rulesFile);

                // Rules are stored one at a time, so if a later rule has an invalid action, the
                // type already counts as loaded with the rules stored before it.
                walkAndLoadRules(translationType, rules);
            }

            // Runs on every call, whether or not the rules were just loaded.
            translationOutput = translateCIMInstances(
                translationType, translationInput);
        }
        catch (JAXBException je) {
            // JAXB parse or binding failures are reported as XML_PARSING_FAILURE, with the cause
            // attached.
            throw new ATException(ATResult.XML_PARSING_FAILURE, je);
        }

        return translationOutput;

    }

    public synchronized CIMInstance[] doTranslation(
        String translationType, String rulesFileName,
        CIMInstance[] translationInput) throws ATException  {

        CIMInstance[] translationOutput = null;
        FileInputStream fileIS = null;

        try {
            // The file is opened before the cache check, so a missing file raises the InvalidValue
            // error below even when the type's rules are already loaded.
            fileIS = new FileInputStream(rulesFileName);
            TranslationRules rules = null;

            if (!mTRETranslationRules.isTranslationTypeLoaded(translationType))
            {
                JAXBContext jc =
                    JAXBContext.newInstance(
                        "com.sun.netstorage.mgmt.util.jaxb.translator");

                Unmarshaller unmarshaller = jc.createUnmarshaller();
                rules = (TranslationRules)unmarshaller.unmarshal(fileIS);

                walkAndLoadRules(translationType, rules);
            }

            translationOutput = translateCIMInstances(
                translationType, translationInput);
        }
        catch (JAXBException je) {
            throw new ATException(ATResult.XML_PARSING_FAILURE, je);
        }
        catch (FileNotFoundException fnfe) {
            ATResultWithArgs.InvalidValue arg =
                new ATResultWithArgs.InvalidValue(
                    "TranslationRuleFileName", rulesFileName);
            throw new ATException(arg, fnfe);
        }
        finally {
            // Runs on success and on every exception, so the stream opened above is closed
            // whenever it exists.
            if (fileIS != null) {
                try {
                    fileIS.close();
                }
                catch (IOException ioe) {
                    // nothing more can be done if closing fails
                }
            }
        }

        return translationOutput;
    }

    /**
     * Walks the bean tree from input class to class translation to property translation rule,
     * making one TRERule per property translation rule. Each rule takes its output class from the
     * enclosing class translation and is stored under the input class name in file order.
     * translateCIMInstances relies on that order when it groups writes by output class.
     */
    private void walkAndLoadRules(String translationType, TranslationRules rules)
        throws ATException {

        List inputClassList = null;
        Iterator inputClassIt = null;
        InputClass inputClass = null;

        List classTranslationList = null;
        Iterator classTranslationIt = null;
        ClassTranslation classTranslation = null;

        OutputClass outputClass = null;

        List propertyTranslationRuleList = null;
        Iterator propertyTranslationRuleIt = null;
        PropertyTranslationRule propertyTranslationRule = null;

        List inputPropertyList = null;
        Iterator inputPropertyIt = null;
        InputProperty inputProperty = null;

        RuleType ruleType = null;

        List outputPropertyList = null;
        Iterator outputPropertyIt = null;
        OutputProperty outputProperty = null;

        TRERule rule = null;

        // Walk the rules file data
        inputClassList = rules.getInputClass();
        inputClassIt = inputClassList.iterator();

        while (inputClassIt.hasNext()) {
            inputClass = (InputClass)(inputClassIt.next());
            classTranslationList = inputClass.getClassTranslation();
            classTranslationIt = classTranslationList.iterator();

            while (classTranslationIt.hasNext()) {
                classTranslation = (ClassTranslation)classTranslationIt.next();

                // Determine the outputClass in the classTranslation
                outputClass =
                    (OutputClass)classTranslation.getOutputClass();

                // Hold the propertyTranslationRuleLists at this level
                propertyTranslationRuleList =
                    classTranslation.getPropertyTranslationRule();
                propertyTranslationRuleIt =
                propertyTranslationRuleList.iterator();

                // Loop through all the PropertyTranslationRules within
                // the ClassTranslation
                while (propertyTranslationRuleIt.hasNext()) {

                    // Create a TRERule to hold the info about the current
                    // Property Translation Rule
                    rule = new TRERule();

                    // Get the PropertyTranslationRule bean and walk it for its
                    // contents
                    propertyTranslationRule =
                        (PropertyTranslationRule)
                            propertyTranslationRuleIt.next();

                    // We now have access to inputProperty
                    // and outputProperty to put into the TRERule
                    // Deal with the inputProperty now
                    inputPropertyList = propertyTranslationRule.
                        getInputProperty();
                    inputPropertyIt = inputPropertyList.iterator();

                    // Inputs are added in document order; the isPropertyName text decides whether
                    // the name is read from the input instance or used literally.
                    while (inputPropertyIt.hasNext()) {
                        inputProperty = (InputProperty)inputPropertyIt.next();
                        rule.setInputProperty(inputProperty.getInputName(),
                            inputProperty.getIsPropertyName());
                    }

                    // Now deal with the outputProperty
                    outputPropertyList = propertyTranslationRule.
                        getOutputProperty();
                    outputPropertyIt = outputPropertyList.iterator();

                    // Every listed output property later receives the same computed value in
                    // applyRule.
                    while (outputPropertyIt.hasNext()) {
                        outputProperty = (OutputProperty)outputPropertyIt.next();
                        rule.setOutputProperty(outputProperty.getPropertyName());
                    }

                    // retrieve the Rule element (the base part of the rule)
                    // and retrieve the outputClass one or more rules work to
                    // build
                    ruleType = propertyTranslationRule.getRule();

                    // Called after the property lists are filled; it throws ATException for an
                    // unknown action, so such a rule is never stored. The delay path and value are
                    // passed as null because they are set per input instance during translation.
                    rule.setRuleValues(outputClass.getClassName(),
                        ruleType.getRuleAction(),
                        ruleType.getValueConversion(),
                        ruleType.getDelayRuleExecution(),
                        ruleType.getDelayOutputClassName(), null, null);

                    // Appends to the rules already held for this type and input class.
                    mTRETranslationRules.loadRule(translationType,
                        inputClass.getClassName(), rule);
                }
            }
        }
    }

    private CIMInstance[] translateCIMInstances(String translationType,
        CIMInstance[] translationInput) throws ATException {

        // Maps each output class name to the normalized object path of the most recently recorded
        // output instance of that class. It is shared across all inputs and serves
        // GetCIMObjectPath rules and delayed rules; a later instance of the same class replaces
        // the earlier entry.
        HashMap outputHashMap = new HashMap();
        Vector classRules = null;
        // Output instances built from the current input instance; reset for each input that has
        // rules.
        Vector outputInstances = new Vector();
        // All output instances in the order they were built; this becomes the returned array.
        Vector outputVector = new Vector();
        CIMInstance currentOutputInstance = null;
        CIMValue inputPropertyValue = null;
        String outputClassName = null;

        // These three Vectors are parallel: entry n of each describes the same deferred rule
        // application.
        Vector delayRules = new Vector();
        Vector delayInputValues = new Vector();
        Vector delayOutputCOPs = new Vector();
        CIMObjectPath delayOutputInstanceCOP = null;

        //------------------------------------------------
        // We do *not* support 1->n or n->1 at the originating
        // class level -- we do support it at the instance
        // level, for a given instance where we need to split
        // out information from the input instance
        boolean instanceLoaded = false;
        // Index in outputInstances of the instance the current rule writes to; -1 means none has
        // been chosen yet.
        int outputInstanceIndex = -1;
        //------------------------------------------------

        for (int i=0; i<translationInput.length; i++) {

            // Extract the relevant information from the input
            // CIMInstance one by one, by setting the appropriate
            // values from translation input
            classRules = mTRETranslationRules.getClassRules(
                translationType, translationInput[i].getClassName());

            //skip input instances whose class has no rules defined
            if ((classRules != null)&&(classRules.size()>0)) {
                // Each input starts with no current output instance, so its rules build their own
                // output instances instead of writing into a previous input's.
                instanceLoaded = false;
                outputInstanceIndex = -1;
                outputInstances = new Vector();

                for (int j=0; j<classRules.size(); j++) {
                    int previousOutputInstanceIndex = outputInstanceIndex;

                    outputClassName = ((TRERule)classRules.get(j)).
                        getOutputClassName();

                    if (((TRERule)classRules.get(j)).isDelayRuleExecution() ==
                        false) {

                        // Find the appropriate CIM Class to add to for
                        // the outputInstance -- this is relative
                        // to the originating class (e.g. Drive), hence
                        // we can add to the inputClass processing for
                        // that specific class for different output
                        // instances than the same processing done for a
                        // different inputClass
                        if (outputInstanceIndex != -1) {
                            // On a switch of output class, the current instance's path is recorded
                            // first, then this input's outputs are searched for an instance of the
                            // new class. For rules targeting classes A, B, A in turn: A is created
                            // at index 0; B is created at index 1 after A's path is recorded; the
                            // third rule records B's path and returns to index 0. So each input
                            // gets at most one instance per output class.
                            if (!((CIMInstance)outputInstances.get(
                                outputInstanceIndex)).getClassName().equals(
                                    outputClassName))
                            {
                                HashMap tempMap = addCIMObjectPath(
                                    (CIMInstance)outputInstances.get(
                                        outputInstanceIndex), outputHashMap);
                                outputHashMap = tempMap;


                                outputInstanceIndex = -1;
                                for (int k=0; k<outputInstances.size(); k++) {
                                    if (((CIMInstance)outputInstances.get(k)).
                                        getClassName().equals(outputClassName))
                                    {
                                        outputInstanceIndex = k;
                                        break;
                                    }
                                }
                            }
                        }

                        // This input has no instance of this class yet, so a fresh one is created
                        // through the ESMOMUtility with no key values and becomes current.
                        if (outputInstanceIndex == -1) {
                            CIMInstance newOutputInstance = getCIMInstanceOf(
                                outputClassName, null);

                            currentOutputInstance = newOutputInstance;
                            outputInstances.add(currentOutputInstance);
                            instanceLoaded = true;
                            outputInstanceIndex = outputInstances.size()-1;
                        }

                        //getPropertyValue will retrieve a numeric or string
                        //depending upon the type of rule
                        inputPropertyValue = getPropertyValue(
                            translationInput[i], (TRERule)classRules.get(j),
                                outputHashMap);

                        // A null inner value stops the whole translation; for example, a
                        // GetCIMObjectPath rule naming a class with no recorded path yields a
                        // CIMValue holding null.
                        if (null == inputPropertyValue.getValue()) {
                            ATResultWithArgs.InvalidValue arg =
                                new ATResultWithArgs.InvalidValue(
                                    "Translation Engine input property value",
                                    "null");
                            throw new ATException(arg);
                        }

                        currentOutputInstance = (CIMInstance)outputInstances.
                            get(outputInstanceIndex);

                        currentOutputInstance = applyRule(
                            (TRERule)classRules.get(j), inputPropertyValue,
                                currentOutputInstance);

                        // applyRule modifies and returns the instance, which is stored back at the
                        // same index.
                        outputInstances.set(
                            outputInstanceIndex, currentOutputInstance);
                    }
                    else {
                        // The value must be computed now, while this input instance is at hand;
                        // only its application is deferred.
                        inputPropertyValue =
                        getPropertyValue(translationInput[i],
                            (TRERule)classRules.get(j), outputHashMap);

                        if (null == inputPropertyValue.getValue()) {
                            ATResultWithArgs.InvalidValue arg =
                                new ATResultWithArgs.InvalidValue(
                                    "Translation Engine input property value",
                                        "null");
                            throw new ATException(arg);
                        }

                        ((TRERule)classRules.get(j)).setDelayInputValue(
                            inputPropertyValue);
                        // The target path is looked up now, so it refers to the instance of the
                        // delay class whose path was recorded most recently before this rule runs.
                        delayOutputInstanceCOP = (CIMObjectPath)outputHashMap.
                            get(
                                ((TRERule)classRules.get(j)).
                                getDelayClassName());
                        ((TRERule)classRules.get(j)).setDelayOutputClassOP(
                            delayOutputInstanceCOP);

                        // The same TRERule object is added again for each input, so its stored
                        // value and path are overwritten; each input's value and path are kept
                        // alongside it.
                        delayRules.add(classRules.get(j));
                        delayInputValues.add(inputPropertyValue);
                        delayOutputCOPs.add(delayOutputInstanceCOP);
                    }

                    // After the last rule of an input, the current instance's path is recorded,
                    // since no class switch will record it; instances left earlier were recorded
                    // when the rules switched away from them.
                    if (j == classRules.size()-1 && outputInstanceIndex != -1) {
                        HashMap tempMap = addCIMObjectPath(
                            (CIMInstance)outputInstances.get(outputInstanceIndex),
                            outputHashMap);
                        outputHashMap = tempMap;
                    }
                }

                // This input's outputs are appended in creation order.
                for (int k=0; k<outputInstances.size(); k++) {
                    outputVector.add((CIMInstance)outputInstances.get(k));
                }
            }
        }

        // Delayed rules run in the order they were collected, after every input has been
        // processed. Each one looks up its captured path among all outputs.
        for (int i=0; i<delayRules.size(); i++) {
            boolean doubled = false;
            int outputVectIndex = 0;
            CIMInstance delayInstance = new CIMInstance();

            for (int j=0; j<outputVector.size(); j++) {
                // Matching is by equality of object paths against each output's path; with no
                // match, the translation fails with InstanceMissing naming the delay class.
                if (((CIMObjectPath)delayOutputCOPs.get(i)).
                    equals(((CIMInstance)outputVector.get(j)).getObjectPath())) {

                    doubled = true;
                    outputVectIndex = j;
                    delayInstance = (CIMInstance)outputVector.get(j);
                    break;
                }
            }

            if (true != doubled) {
                ATResultWithArgs.InstanceMissing arg =
                    new ATResultWithArgs.InstanceMissing(
                        ((TRERule)delayRules.get(i)).getDelayClassName());
                throw new ATException(arg);
            }
            else {
                // applyRule reads only the rule's action, output properties and conversion factor,
                // not its overwritten delay fields, so passing the saved value keeps each entry
                // correct.
                delayInstance = applyRule((TRERule)delayRules.get(i),
                    (CIMValue)delayInputValues.get(i),
                        delayInstance);
                // Removing then inserting at the same index keeps the output order unchanged.
                outputVector.remove(outputVectIndex);
                outputVector.add(outputVectIndex, delayInstance);
            }
        }

        // An empty input, or inputs whose classes have no rules, yields an empty array.
        return (CIMInstance[])outputVector.toArray(new CIMInstance[0]);

    }

    // When a rule executes, go ahead and add the output CIMObjectPath
    // as we have *all* of the output information at that point
    private HashMap addCIMObjectPath(CIMInstance outputInstance,
        HashMap outputHashMap) {

        // The path is normalized through the ESMOMUtility and stored under the class name, so a
        // later instance of the same class replaces it. The map passed in is modified and
        // returned, so callers' reassignment keeps the same object.
        CIMObjectPath objectPath = mESMOMUtil.returnNormalizeNameSpace(
            outputInstance.getObjectPath());

        outputHashMap.put(outputInstance.getClassName(), objectPath);

        return outputHashMap;
    }

    private CIMValue getPropertyValue(CIMInstance currentInputInstance,
        TRERule rule, HashMap outputHashMap) throws ATException {

        String currentPropertyName = null;
        CIMValue currentCIMValue = null;
        CIMProperty currentCIMProperty = null;
        TREInputProperty inputProperty = null;
        String ruleAction = null;
        StringBuffer buffer = null;

        ruleAction = rule.getRuleAction();

        // These three actions use only the first input.
        if ((ruleAction.equals(TRERule.RULEACTION_COPYVALUE)||
            (ruleAction.equals(TRERule.RULEACTION_ADDTOOUTPUTVALUE))||
            (ruleAction.equals(TRERule.RULEACTION_CONVERTNUMERICVALUE)))) {

            inputProperty = rule.getInputProperty();

            // A property-name input copies the raw value of that property from the input instance
            // into a new CIMValue.
            if (inputProperty.isPropertyName()) {
                currentPropertyName = inputProperty.getPropertyName();
                currentCIMProperty = currentInputInstance.getProperty(
                    currentPropertyName);
                currentCIMValue = new CIMValue(
                    currentCIMProperty.getValue().getValue());
            }
            else {
                // A literal input becomes a string for CopyValue; for the two numeric actions it
                // is decoded as an Integer, so "0x10" gives 16.
                if (rule.getRuleAction().equals(
                    TRERule.RULEACTION_COPYVALUE)) {
                    currentCIMValue = new CIMValue(
                        inputProperty.getPropertyName());
                }
                else {
                    Integer integerValue = Integer.decode(
                        inputProperty.getPropertyName());
                    currentCIMValue = new CIMValue(integerValue);
                }
            }
        }
        else {
            // ConcatValues uses every input in order: property values are cast to String and
            // literals are appended as written. With inputs Name, the literal "-" and Id holding
            // "disk" and "7", the result is "disk-7". A rule with no inputs gives an empty string.
            if (ruleAction.equals(TRERule.RULEACTION_CONCATVALUES)) {
                Vector inputPropertyVector = rule.getInputProperties();
                buffer  = new StringBuffer("");

                for (int k=0; k<inputPropertyVector.size(); k++) {
                    inputProperty = (TREInputProperty)inputPropertyVector.
                        get(k);

                    if (inputProperty.isPropertyName()) {
                        currentPropertyName = inputProperty.getPropertyName();
                        currentCIMProperty =
                            currentInputInstance.getProperty(
                            currentPropertyName);
                        buffer.append(
                            (String)currentCIMProperty.getValue().getValue());
                    }
                    else
                        buffer.append(inputProperty.getPropertyName());
                }

                return new CIMValue(buffer.toString());
            }
            else if (ruleAction.equals(TRERule.RULEACTION_INCROUTPUTVALUE)) {
                // IncrOutputValue ignores inputs and always supplies 1, which applyRule adds to
                // the output's existing value.
                Integer integerValue = new Integer(1);
                currentCIMValue = new CIMValue(integerValue);
            }
            else if (ruleAction.equals(TRERule.RULEACTION_GETCIMOBJECTPATH)) {
                // The first input names an output class; the value is that class's recorded object
                // path, or a CIMValue holding null when none is recorded yet.
                inputProperty = rule.getInputProperty();
                String className = inputProperty.getPropertyName();

                currentCIMValue = new CIMValue(outputHashMap.get(className));
            }
            else {
                // Reached only for an action not handled above; every action accepted by
                // setRuleValues is handled.
                ATResultWithArgs.InvalidValue arg =
                    new ATResultWithArgs.InvalidValue(
                        "Translation Engine getPropertyValue() RuleAction",
                        rule.getRuleAction());
                throw new ATException(arg);
            }
        }

        return currentCIMValue;

    }

    /**
     * Writes the computed value into each of the rule's output properties on the given instance,
     * and returns that same instance.
     */
    private CIMInstance applyRule(TRERule rule,
        CIMValue currentTranslatedCIMValue, CIMInstance currentOutputInstance)
        throws ATException {

        Vector outputPropertyVector = rule.getOutputProperty();
        String currentOPPropertyName = null;
        String ruleAction = null;

        for (int k=0; k<outputPropertyVector.size(); k++) {
            currentOPPropertyName = ((TREOutputProperty)
                outputPropertyVector.get(k)).getPropertyName();
            ruleAction = rule.getRuleAction();

            // Non-numeric actions overwrite the property with the value as is.
            if (ruleAction.equals(TRERule.RULEACTION_COPYVALUE)||
                ruleAction.equals(TRERule.RULEACTION_CONCATVALUES)||
                ruleAction.equals(TRERule.RULEACTION_GETCIMOBJECTPATH))
            {
                currentOutputInstance.setProperty(currentOPPropertyName,
                    currentTranslatedCIMValue);
            }
            else if ((ruleAction.equals(TRERule.RULEACTION_INCROUTPUTVALUE))||
                    (ruleAction.equals(TRERule.RULEACTION_ADDTOOUTPUTVALUE)||
                    (ruleAction.equals(TRERule.RULEACTION_CONVERTNUMERICVALUE))))
            {

                // Numeric actions need the output property's declared type, which is read from the
                // instance.
                CIMProperty outputProperty =
                    currentOutputInstance.getProperty(currentOPPropertyName);

                long outputPropertyLongValue = 0;
                long translatedCIMValueOutput = 0;

                // The input value is widened to long; only SINT32, UINT16, UINT32 and UINT64 are
                // accepted.
                switch(currentTranslatedCIMValue.getType().getType()) {
                    case CIMDataType.SINT32:
                        translatedCIMValueOutput =
                            ((Integer)
                                currentTranslatedCIMValue.getValue()).
                                    longValue();
                        break;
                    case CIMDataType.UINT16:
                        translatedCIMValueOutput =
                            ((UnsignedInt16)
                                currentTranslatedCIMValue.getValue()).
                                    longValue();
                        break;
                    case CIMDataType.UINT32:
                        translatedCIMValueOutput =
                            ((UnsignedInt32)
                                currentTranslatedCIMValue.getValue()).
                                    longValue();
                        break;
                    case CIMDataType.UINT64:
                        translatedCIMValueOutput =
                            ((UnsignedInt64)
                                currentTranslatedCIMValue.getValue()).
                                    longValue();
                        break;
                    default:
                        ATResultWithArgs.InvalidValue arg =
                            new ATResultWithArgs.InvalidValue(
                                "Translation Engine applyRule()" +
                                    " unhandled input CIMDataType",
                                    currentTranslatedCIMValue.getType().
                                        toString());
                        throw new ATException(arg);
                }

                // An output with no value yet counts as 0, so IncrOutputValue on an empty counter
                // gives 1.
                if (null != outputProperty.getValue()) {
                    switch(outputProperty.getType().getType()) {
                        case CIMDataType.UINT16:
                            outputPropertyLongValue =
                                ((UnsignedInt16)outputProperty.getValue().
                                    getValue()).longValue();
                            break;
                        case CIMDataType.UINT32:
                            outputPropertyLongValue =
                                ((UnsignedInt32)outputProperty.getValue().
                                    getValue()).longValue();
                            break;
                        case CIMDataType.UINT64:
                            outputPropertyLongValue =
                                ((UnsignedInt64)outputProperty.getValue().
                                    getValue()).longValue();
                            break;
                        default:
                            ATResultWithArgs.InvalidValue arg =
                                new ATResultWithArgs.InvalidValue(
                                    "Translation Engine applyRule()" +
                                        " unhandled input CIMDataType",
                                        outputProperty.getType().toString());
                            throw new ATException(arg);
                    }
                }

                long newOutputValue;
                // ConvertNumericValue ignores the existing output and scales the input; for
                // example, 4 with conversion 1024 gives 4096. The other two actions add to the
                // existing value; for example, 3 plus 1 gives 4.
                if (ruleAction.equals(
                    TRERule.RULEACTION_CONVERTNUMERICVALUE)) {
                    newOutputValue =
                        translatedCIMValueOutput * rule.getValueConversion();
                }
                else {
                    newOutputValue = outputPropertyLongValue +
                        translatedCIMValueOutput;
                }

                // The result is narrowed to the output's own type: UINT16 keeps the low 16 bits,
                // so 65535 plus 1 becomes 0, and UINT32 keeps the low 32 bits.
                switch(outputProperty.getType().getType()) {
                    case CIMDataType.UINT16:
                        UnsignedInt16 temp16 = new UnsignedInt16(
                            (int)(newOutputValue & 0xFFFF));
                        currentOutputInstance.setProperty(
                            currentOPPropertyName,
                            new CIMValue(temp16,
                                outputProperty.getType()));
                        break;
                    case CIMDataType.UINT32:
                        UnsignedInt32 temp32 = new UnsignedInt32(
                            newOutputValue & 0xFFFFFFFFL);
                        currentOutputInstance.setProperty(
                            currentOPPropertyName,
                            new CIMValue(temp32,
                                outputProperty.getType()));
                        break;
                    case CIMDataType.UINT64:
                        CIMDataType currentOutputPropertyDataType =
                            outputProperty.getType();
                        BigInteger temp = null;
                        // UINT64 is built from the signed long through BigInteger, without
                        // masking.
                        temp = BigInteger.valueOf(newOutputValue);
                        UnsignedInt64 temp64 = new UnsignedInt64(temp);
                        currentOutputInstance.setProperty(
                            currentOPPropertyName,
                                new CIMValue(temp64,
                                    currentOutputPropertyDataType));
                        break;
                    default:
                        ATResultWithArgs.InvalidValue arg =
                            new ATResultWithArgs.InvalidValue(
                                "Translation Engine applyRule()" +
                                    " unhandled output CIMDataType",
                                    outputProperty.getType().toString());
                        throw new ATException(arg);
                }
            }
            else {
                // Handles any action outside both groups by throwing.
                ATResultWithArgs.InvalidValue arg =
                    new ATResultWithArgs.InvalidValue(
                        "Translation Engine applyRule() RuleAction",
                            rule.getRuleAction());
                throw new ATException(arg);
            }
        }

        return currentOutputInstance;

    }

    // Temporary placeholder ... the logic required has not been put in place
    private Object doDataTypeCheck(Object value, CIMProperty outputProperty) {

        return value;
    }

    private CIMInstance getCIMInstanceOf(String className, String[] segmentKeys)
        throws CIMInstanceFailureException {

        CIMInstance instance = null;
        // Builds the class's object path and then an instance from it through the ESMOMUtility;
        // the only caller passes null segmentKeys.
        CIMObjectPath objectPath = mESMOMUtil.generateObjectPath(className,
            null);
        instance = mESMOMUtil.makeCIMInstance(objectPath, false, true, true,
            segmentKeys);
        return instance;
    }
}
