package com.sun.netstorage.mgmt.container;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.mellenor.project.component.NoSuchComponentException;
import org.mellenor.project.container.Container;
import org.mellenor.project.container.Factory;
import org.mellenor.project.container.FactoryInstantiationException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The factories lookup. Maps factory name to factory instance.
 */
final class Factories {

    /**
     * Lets the container supply class loaders without Factories depending on ContainerImpl.
     */
    interface ClassLoaderProvider {
	ClassLoader createFactoryClassLoader(
	    String componentPackage, String componentVersion)
		throws Container.ContainerException, NoSuchComponentException;
    }

    /**
     * Uses an injected ClassLoaderProvider to load factories.
     *
     * @throws ParserConfigurationException thrown by SAX
     * @throws SAXException thrown by SAX
     * @throws IOException thrown if there's an IO error
     * @throws FactoryInstantiationException thrown if there's a problem instantitating the factories
     */
    Factories(
	File factoriesFile, ClassLoaderProvider classLoaderProvider)
	    throws
		ParserConfigurationException,
		SAXException,
		IOException,
		FactoryInstantiationException {

	// Parse the document
	List factoryInfos =
	    new ArrayList(10);
	// A new parser factory is made for each load; no state is shared between parses.
	SAXParserFactory spf = SAXParserFactory.newInstance();
	// Validation is turned on, so factories.xml is checked against its declared DTD; ParseHandler
	// reports validation errors by throwing.
	spf.setValidating(true);
	// May throw ParserConfigurationException, which the constructor passes on.
	SAXParser parser = spf.newSAXParser();
	// The parse finishes before any factory is created, so a malformed file creates no factories.
	parser.parse(
	    factoriesFile,
	    new ParseHandler(factoryInfos));

	// Get the container's component context class loader,
	// so that the client thread's context can be restored
	// when done.
	ClassLoader containerComponentContextClassLoader =
	    Thread.currentThread().getContextClassLoader();

	// The finally clause restores the original context loader even when a factory fails part way
	// through.
	try {

	    // Instantiate each Factory
	    for (Iterator it = factoryInfos.iterator(); it.hasNext();) {

		// Factories are built in document order; the first failure stops the loop and the rest are
		// not created.
		FactoryInfo factoryInfo = (FactoryInfo)it.next();

		// Any failure, including a missing class or a constructor that throws, becomes
		// FactoryInstantiationException carrying the factory name.
		try {
		    // Make the factory's component class loader the
		    // thread context class loader while instantiating it.
		    ClassLoader factoryCCL =
			classLoaderProvider.createFactoryClassLoader(
			    factoryInfo.componentPackage,
			    factoryInfo.componentVersion);

		    // Set before Class.forName so static initializers and the constructor see the
		    // factory's own loader as context.
		    Thread.currentThread().setContextClassLoader(factoryCCL);

		    // Instantiate the Factory instance
		    Constructor constructor = Class.forName(
			factoryInfo.clazz, true, factoryCCL).getConstructor(
			    propertiesClass != null ?
				propertiesClass :
				(propertiesClass = classForName("java.util.Properties")));

		    // Save the newly micro-managed factory
		    // in the container's map
		    factories.put(
			factoryInfo.name,
			(Factory)constructor.newInstance(
			    factoryInfo.properties));

		    } catch (Exception ex) {

		    // Problem instantiating a Factory in the list - note
		    // that the factoryInfo.name element contains the
		    // name of the Factory, not the root class file of the
		    // Factory.
		    throw new FactoryInstantiationException(
			factoryInfo.name, ex);
		}
	    }
	} finally {
	    // Restore the client's thread context
	    Thread.currentThread().setContextClassLoader(
		containerComponentContextClassLoader);
	}
    }

    /**
     * Look up a factory instance by name.
     */
    Factory getFactoryInstance(String factoryName) {
	// Lookups lock the map; the constructor fills it without that lock.
	synchronized (factories) {
	    // Returns null for an unknown name; a duplicate name in the file keeps only the last
	    // factory.
	    return (Factory)factories.get(factoryName);
	}
    }

    /**
     * Load a class by name, turning a missing class into a
     * NoClassDefFoundError.
     */
    static Class classForName(String className) {
	try {
	    // Uses the caller's defining loader; it is applied here only to java.util.Properties.
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    // Should never happen since the class is loaded by
	    // the system class loader and so the same class loader
	    // will satisfy the request
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    /**
     * The factory lookup.
     */
    private final Map factories =
	new HashMap(5);

    /**
     * Lightweight class used by the SAX parser to organize factories.xml
     * property values.
     */
    private static final class FactoryInfo {
	/**
	 * Comes from the package attribute of the enclosing component element and may be null if
	 * absent.
	 */
	final String componentPackage;
	final String componentVersion;

	/**
	 * The fully qualified class name, loaded through the component's loader; it must have a public
	 * constructor taking Properties.
	 */
	private String clazz;
	private String name;
	/**
	 * Passed unchanged to the factory constructor; it is null if the factory had no properties
	 * element.
	 */
	private Properties properties;

	FactoryInfo(
	    String componentPackage, String componentVersion,
	    String clazz, String name,
	    Properties properties) {

	    // The factories.xml file uses a component CAR
	    // to identify the package and version
	    this.componentPackage = componentPackage;
	    this.componentVersion = componentVersion;

	    this.clazz = clazz;
	    this.name = name;
	    this.properties = properties;
	}
    }

    /**
     * Cache for class reflection.
     */
    private static Class propertiesClass;

    /**
     * DefaultHandler implementation, in this case
     * ContentHandler and ErrorHandler.
     *
     * Used to parse the factories.xml file.
     */
    private static final class ParseHandler extends DefaultHandler {

	/**
	 * List of FactoryInfo instances constructed during a
	 * self-validating parse.
	 */
	private List factoryInfos;

	/**
	 * Cache of the current element value during a self-validating parse.
	 */
	private String currentValue;

	/**
	 * FactoryInfo - component-package.
	 */
	private String componentPackage;

	/**
	 * FactoryInfo - component-version.
	 */
	private String componentVersion;

	/**
	 * FactoryInfo - class.
	 */
	private String clazz;

	/**
	 * FactoryInfo - name.
	 */
	private String name;

	/**
	 * FactoryInfo.
	 */
	private Properties properties;

	/**
	 * Name of the current element; not used.
	 */
	private String currentElementName;

	/**
	 * Propagated ClassInfo constructor argument.
	 */
	private ParseHandler(List factoryInfos) {
	    // The handler fills the caller's list in place.
	    this.factoryInfos = factoryInfos;
	}

	/**
	 * Implement DefaultHandler (part 1).
	 */
	public void startElement(
	    String namespaceURI,
	    String localName,
	    String qName,
	    Attributes attrs) {

	    currentValue = null;

	    // Package and version persist until the next component element, so factories without one
	    // inherit the previous values.
	    if ("component".equals(qName)) {
		componentPackage = attrs.getValue("package");
		componentVersion = attrs.getValue("version");
		return;
	    }

	    if ("properties".equals(qName)) {
		// A new Properties object for each properties element, so factories do not share values.
		properties = new Properties();
		return;
	    }

	    if ("keyvalue".equals(qName)) {
		// Throws a NullPointerException if a keyvalue element comes before any properties element,
		// or if either attribute is missing.
		properties.setProperty(
		    attrs.getValue("key"),
		    attrs.getValue("value"));
		return;
	    }
	}

	/**
	 * Implement DefaultHandler (part 2).
	 */
	public void endElement(String namespace, String localName, String qName)
	    throws SAXException {

	    try {
		// Uses the text collected since the element started.
		if ("name".equals(qName)) {
		    name = currentValue;
		    return;
		}

		if ("class".equals(qName)) {
		    clazz = currentValue;
		    return;
		}

		// Values of name, class and properties are cleared afterwards so they do not carry over to a
		// later factory that omits them.
		if ("factory".equals(qName)) {
		    factoryInfos.add(new FactoryInfo(
			componentPackage,
			componentVersion,
			clazz, name,
			properties));
		    clazz = null;
		    name = null;
		    properties = null;
		    return;
		}

	    } catch (Exception ex) {
		// Wraps failures so the parser reports them as a SAXException.
		throw new SAXException(ex);
	    }
	}

	/**
	 * Implement DefaultHandler (part 3).
	 */
	public void characters(char[] ch, int start, int length) {
	    // Text delivered in several chunks is appended to the value.
	    currentValue = currentValue == null ?
		new String(ch, start, length) :
		currentValue + new String(ch, start, length);
	}

	/**
	 * Implement ErrorHandler: validation errors stop the parse.
	 */
	public void error(SAXParseException ex) throws SAXException {
	    throw ex;
	}
    }
}
