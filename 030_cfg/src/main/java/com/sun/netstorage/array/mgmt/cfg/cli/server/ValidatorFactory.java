/*
 * Builds a map from target-type names to Validator instances, read from the validators section of
 * the configuration document, and hands them out by name. The first getInstance call creates the
 * factory; its constructor reads each validator element's validationTarget and validatorClass
 * text, trims both and instantiates the class by name. Later lookups only read the map, and an
 * unknown name raises a ConfigurationException.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.util.ClassLoaderUtils;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;

public class ValidatorFactory
{
	private static final String VALIDATOR_SECTION_TAG = "/cli/configuration/validators";
	private static volatile ValidatorFactory instance;
	private HashMap validatorMap = new HashMap();

	/**
	 * Double-checked locking on the Class object; the volatile field makes the fully built
	 * instance visible to other threads. If the constructor throws, instance stays null and the
	 * next call tries again.
	 */
	public static ValidatorFactory getInstance() throws Exception {
		if (instance == null) {
			Class c;
			if (validatorFactoryClass == null) {
				c = classForName("com.sun.netstorage.array.mgmt.cfg.cli.server.ValidatorFactory");
				validatorFactoryClass = c;
			}
			else {
				c = validatorFactoryClass;
			}
			synchronized (c) {
				if (instance == null) {
					instance = new ValidatorFactory();
				}
			}
		}
		return instance;
	}

	public Validator getValidatorForTargetType(String targetType) 
	throws ConfigurationException {
		Validator validator = (Validator) validatorMap.get(targetType);
		if (validator == null) {
			throw new ConfigurationException(targetType, "error.general.validatorNotFound");
		}
		return validator;
	}

	private ValidatorFactory() throws Exception {
		initialize();
	}

	private void initialize() throws Exception {
		// Configuration.getInstance must succeed first, since it loads the document this section
		// is read from.
		Element config = Configuration.getInstance().getSubconfiguration(VALIDATOR_SECTION_TAG);
		List validators = XMLUtils.listNamedChildElements(config, "validator");
		if (validators == null) {
			throw new ConfigurationException("error.general.initializationError");
		}

		for (int i=0; i < validators.size(); i++) {
			Element validationTarget = XMLUtils.findElement((Element) validators.get(i), "validationTarget");
			Element validatorClass = XMLUtils.findElement((Element) validators.get(i), "validatorClass");

			String target = XMLUtils.getElementValue(validationTarget);
			String validatorClassName = XMLUtils.getElementValue(validatorClass);

			// A validator missing either child stops the whole initialization, so no partly filled
			// factory is ever stored.
			if (validatorClassName == null || target == null) {
				throw new ConfigurationException("error.general.initializationError");
			}
			// Trimming lets the XML put spaces or newlines around the values.
			target = target.trim();
			validatorClassName = validatorClassName.trim();

			Validator validator = (Validator) ClassLoaderUtils.instantiateClass(validatorClassName);
			// A duplicate target replaces the earlier validator, so the last entry wins.
			validatorMap.put(target, validator);
		}
	}
    static Class validatorFactoryClass;
    
    /**
     * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError, so callers need not
     * catch it.
     */
    static Class classForName(String className) {
      try{
      	return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
      	throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
