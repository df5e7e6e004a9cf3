package com.sun.netstorage.mgmt.util.jaxb.translator;

import com.sun.xml.bind.DefaultJAXBContextImpl;
import com.sun.xml.bind.GrammarInfo;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;

/**
 * An object factory to facilitate creation of the translator content classes.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {
    /**
     * Default implementation mappings
     */
    private static HashMap defaultImplementations = new HashMap();

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRules interface
     */
    static Class translationRulesClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRules");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.TranslationRulesImpl implementation class
     */
    static Class translationRulesImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.TranslationRulesImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.InputPropertyType interface
     */
    static Class inputPropertyTypeClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputPropertyType");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyTypeImpl
     * implementation class
     */
    static Class inputPropertyTypeImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyTypeImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.PropertyTranslationRuleType
     * interface
     */
    static Class propertyTranslationRuleTypeClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.PropertyTranslationRuleType");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.PropertyTranslationRuleTypeImpl
     * implementation class
     */
    static Class propertyTranslationRuleTypeImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.PropertyTranslationRuleTypeImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslationType
     * interface
     */
    static Class classTranslationTypeClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslationType");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl
     * implementation class
     */
    static Class classTranslationTypeImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.OutputClassType
     * interface
     */
    static Class outputClassTypeClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.OutputClassType");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputClassTypeImpl
     * implementation class
     */
    static Class outputClassTypeImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputClassTypeImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslation
     * interface
     */
    static Class classTranslationClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.ClassTranslation");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationImpl
     * implementation class
     */
    static Class classTranslationImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.InputClassType
     * interface
     */
    static Class inputClassTypeClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputClassType");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputClassTypeImpl
     * implementation class
     */
    static Class inputClassTypeImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputClassTypeImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.PropertyTranslationRule
     * interface
     */
    static Class propertyTranslationRuleClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.PropertyTranslationRule");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.PropertyTranslationRuleImpl
     * implementation class
     */
    static Class propertyTranslationRuleImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.PropertyTranslationRuleImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.OutputClass
     * interface
     */
    static Class outputClassClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.OutputClass");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputClassImpl
     * implementation class
     */
    static Class outputClassImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputClassImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.OutputPropertyType
     * interface
     */
    static Class outputPropertyTypeClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.OutputPropertyType");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputPropertyTypeImpl
     * implementation class
     */
    static Class outputPropertyTypeImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputPropertyTypeImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.RuleType
     * interface
     */
    static Class ruleTypeClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.RuleType");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.RuleTypeImpl
     * implementation class
     */
    static Class ruleTypeImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.RuleTypeImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.InputClass
     * interface
     */
    static Class inputClassClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputClass");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputClassImpl
     * implementation class
     */
    static Class inputClassImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputClassImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.Rule
     * interface
     */
    static Class ruleClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.Rule");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.RuleImpl
     * implementation class
     */
    static Class ruleImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.RuleImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.OutputProperty
     * interface
     */
    static Class outputPropertyClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.OutputProperty");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputPropertyImpl
     * implementation class
     */
    static Class outputPropertyImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputPropertyImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.InputProperty
     * interface
     */
    static Class inputPropertyClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputProperty");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyImpl
     * implementation class
     */
    static Class inputPropertyImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyImpl");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRulesType
     * interface
     */
    static Class translationRulesTypeClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRulesType");

    /**
     * com.sun.netstorage.mgmt.util.jaxb.translator.impl.TranslationRulesTypeImpl
     * implementation class
     */
    static Class translationRulesTypeImplClass =
        loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.TranslationRulesTypeImpl");

    static {
        // Each entry maps a content interface to its generated implementation.
        // getDefaultImplementation answers from this map, so an interface left out here yields
        // null when an instance of it is requested.
        defaultImplementations.put(
            translationRulesClass,
            translationRulesImplClass);
        // The put calls must run after every static Class field has been initialized. Static
        // initializers run in textual order, so this block has to stay below all the loadClass
        // fields, or it would store null keys and values.
        defaultImplementations.put(
            inputPropertyTypeClass,
            inputPropertyTypeImplClass);
        defaultImplementations.put(
            propertyTranslationRuleTypeClass,
            propertyTranslationRuleTypeImplClass);
        defaultImplementations.put(
            classTranslationTypeClass,
            classTranslationTypeImplClass);
        defaultImplementations.put(
            outputClassTypeClass,
            outputClassTypeImplClass);
        defaultImplementations.put(
            classTranslationClass,
            classTranslationImplClass);
        defaultImplementations.put(
            inputClassTypeClass,
            inputClassTypeImplClass);
        defaultImplementations.put(
            propertyTranslationRuleClass,
            propertyTranslationRuleImplClass);
        defaultImplementations.put(
            outputClassClass,
            outputClassImplClass);
        defaultImplementations.put(
            outputPropertyTypeClass,
            outputPropertyTypeImplClass);
        defaultImplementations.put(
            ruleTypeClass,
            ruleTypeImplClass);
        defaultImplementations.put(
            inputClassClass,
            inputClassImplClass);
        defaultImplementations.put(
            ruleClass,
            ruleImplClass);
        defaultImplementations.put(
            outputPropertyClass,
            outputPropertyImplClass);
        defaultImplementations.put(
            inputPropertyClass,
            inputPropertyImplClass);
        defaultImplementations.put(
            translationRulesTypeClass,
            translationRulesTypeImplClass);
    }

    /**
     * Create a new object factory
     */
    public ObjectFactory() {
        // The grammar passed to the base context supplies both the interface-to-implementation map
        // and the root element lookup used when unmarshalling.
        super(new GrammarInfoImpl());
    }

    /**
     * These overrides only delegate to the base context. They add no behaviour and throw exactly
     * what the superclass throws.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name) throws PropertyException {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException {
        super.setProperty(name, value);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public TranslationRules createTranslationRules()
        throws JAXBException {
        // The cast is valid only while the map pairs this interface with an implementation that
        // implements it. A wrong pairing in the static block would show up here as a
        // ClassCastException.
        return (TranslationRules) newInstance(translationRulesClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public InputPropertyType createInputPropertyType()
        throws JAXBException {
        return (InputPropertyType) newInstance(inputPropertyTypeClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public PropertyTranslationRuleType createPropertyTranslationRuleType()
        throws JAXBException {
        return (PropertyTranslationRuleType) newInstance(propertyTranslationRuleTypeClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public ClassTranslationType createClassTranslationType()
        throws JAXBException {
        return (ClassTranslationType) newInstance(classTranslationTypeClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public OutputClassType createOutputClassType()
        throws JAXBException {
        return (OutputClassType) newInstance(outputClassTypeClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public ClassTranslation createClassTranslation()
        throws JAXBException {
        return (ClassTranslation) newInstance(classTranslationClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public InputClassType createInputClassType()
        throws JAXBException {
        return (InputClassType) newInstance(inputClassTypeClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public PropertyTranslationRule createPropertyTranslationRule()
        throws JAXBException {
        return (PropertyTranslationRule) newInstance(propertyTranslationRuleClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public OutputClass createOutputClass()
        throws JAXBException {
        return (OutputClass) newInstance(outputClassClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public OutputPropertyType createOutputPropertyType()
        throws JAXBException {
        return (OutputPropertyType) newInstance(outputPropertyTypeClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public RuleType createRuleType()
        throws JAXBException {
        return (RuleType) newInstance(ruleTypeClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public InputClass createInputClass()
        throws JAXBException {
        return (InputClass) newInstance(inputClassClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public Rule createRule()
        throws JAXBException {
        return (Rule) newInstance(ruleClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public OutputProperty createOutputProperty()
        throws JAXBException {
        return (OutputProperty) newInstance(outputPropertyClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public InputProperty createInputProperty()
        throws JAXBException {
        return (InputProperty) newInstance(inputPropertyClass);
    }

    /**
     * Create an instance of the specified class <p/>
     *
     * @return
     *          an instance
     *
     * @throws JAXBException
     *              If an error occurs during the creation of a new instance.
     *
     */
    public TranslationRulesType createTranslationRulesType()
        throws JAXBException {
        return (TranslationRulesType) newInstance(translationRulesTypeClass);
    }

    /**
     * A missing class is turned into NoClassDefFoundError. Because loadClass is called from static
     * field initializers, that error aborts initialization of the whole factory, and later uses of
     * the class fail as well.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName resolves the name through this class's own loader, and also
            // initializes the named class.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Only the message of the ClassNotFoundException is carried over; its stack trace is
            // not chained to the new error.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private static class GrammarInfoImpl extends GrammarInfo {
        /**
         * This returns null for any interface not registered in the static block, including
         * classes from other packages.
         */
        public Class getDefaultImplementation(Class javaInterface) {
            return (Class) defaultImplementations.get(
                javaInterface);
        }

        /**
         * The == tests rely on both uri and local arriving as interned strings, which the existing
         * comment notes. A caller passing a freshly built String with equal text gets null, so any
         * new branch must keep the same literal form for interning to match.
         */
        public Class getRootElement(String uri, String local) {
            // names are compared by reference, as interned strings
            if (("" == uri) && ("outputProperty" == local)) {
                // Each branch returns the cached class when the static field is set and only
                // otherwise reloads it by name. The fields are filled during static
                // initialization, so the reload runs only if a field has since been cleared; it
                // writes the result back into the shared static field.
                return (outputPropertyImplClass != null) ? outputPropertyImplClass :
                (outputPropertyImplClass = loadClass(
                        "com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputPropertyImpl"));
            } else if (("" == uri) && ("propertyTranslationRule" == local)) {
                return (propertyTranslationRuleImplClass != null) ? propertyTranslationRuleImplClass
                                                               : (propertyTranslationRuleImplClass =
                    loadClass(
                        "com.sun.netstorage.mgmt.util.jaxb.translator.impl.PropertyTranslationRuleImpl"));
            } else if (("" == uri) && ("inputProperty" == local)) {
                return (inputPropertyImplClass != null) ? inputPropertyImplClass : (inputPropertyImplClass = loadClass(
                        "com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputPropertyImpl"));
            } else if (("" == uri) && ("translationRules" == local)) {
                return (translationRulesImplClass != null) ? translationRulesImplClass
                                                         : (translationRulesImplClass =
                    loadClass(
                        "com.sun.netstorage.mgmt.util.jaxb.translator.impl.TranslationRulesImpl"));
            } else if (("" == uri) && ("outputClass" == local)) {
                return (outputClassImplClass != null) ? outputClassImplClass : (outputClassImplClass = loadClass(
                        "com.sun.netstorage.mgmt.util.jaxb.translator.impl.OutputClassImpl"));
            } else if (("" == uri) && ("inputClass" == local)) {
                return (inputClassImplClass != null) ? inputClassImplClass : (inputClassImplClass = loadClass(
                        "com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputClassImpl"));
            } else if (("" == uri) && ("classTranslation" == local)) {
                return (classTranslationImplClass != null) ? classTranslationImplClass
                                                        : (classTranslationImplClass =
                    loadClass(
                        "com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationImpl"));
            } else if (("" == uri) && ("rule" == local)) {
                return (ruleImplClass != null) ? ruleImplClass : (ruleImplClass = loadClass(
                        "com.sun.netstorage.mgmt.util.jaxb.translator.impl.RuleImpl"));
            } else {
                // A null here means the element is not a recognized root; the decision about what
                // to do with it is left to the caller.
                return null;
            }
        }

        /**
         * The array is read as consecutive (namespace URI, local name) pairs, so its length must
         * stay even. It lists the same eight pairs, in the same order, that getRootElement
         * accepts. Adding a root element means adding the pair here and a branch there.
         */
        public String[] getProbePoints() {
            // Every URI entry is the empty string, matching the "" tests in getRootElement; none
            // of the root elements carries a namespace.
            return new String[] {
                "", "outputProperty", "", "propertyTranslationRule", "", "inputProperty", "",
                "translationRules", "", "outputClass", "", "inputClass", "", "classTranslation", "",
                "rule"
            };
        }
    }
}
