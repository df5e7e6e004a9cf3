package com.sun.netstorage.mgmt.esm.logic.device.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class represents a pared android configuration file.
 * The format for this file is:
 * <br> <pre>
 * &lt;ManagementFacade type="Type Label"&gt;
 *    &lt;Identity&gt;
 *      &lt;Element class="javaclassname"&gt;
 *        &lt;ID type="type definition" value="value" /&gt;.
 *        &lt;ID type="type definition" value="value" /&gt;.
 *        &lt;ID type="type definition" value="value" /&gt;.
 *      &lt;/Element&gt;
 *    &lt;Identity&gt;
 *    &lt;class&gt;javaclassname&lt;/class&gt;
 *    &lt;properties&gt;
 *      &lt;keyvalue key="key" value="value" /&gt;
 *    &lt;/properties&gt;
 *    &lt;Component type="Type Label"&gt;
 *      &lt;class&gt;class name&lt;class&gt;
 *      &lt;properties&gt;
 *	  &lt;keyvalue key="key.name" value"value" /&gt;
 *	&lt;/properties&gt;
 *    &lt;/Component&gt;
 * &lt;/ManagementFacade&gt;
 * </pre>
 */
public class DeviceConfig {
    // CLASS_VARIABLES
    /**
     * SCCS ID
     */
    public static final String sccs_id =
	"@(#)DeviceConfig.java	1.7 05/16/03 SMI";

    /** Property from esm.properties for config directory. */
    private static final String PROPS_DIR = "storade.propsSaveDir";

    /**
     * Stays empty, never null, when the type's XML file is absent or parsing fails; the handler
     * fills its class name, type and properties.
     */
    private ConfigItem mfItem;
    private List components;
    private List probes;
    private List elements;
    private String type;

    /**
     * This creates a device configuration class for the specfied type
     * The configuration is read from the type's XML file and properties
     * file in the device directory below PROPS_DIR.
     */

    public DeviceConfig(String type) {
	// A parse failure is only logged, so the object may hold partly filled lists rather than
	// throw.
	this.type = type;
	try {
	    parseConfig();
	} catch (Exception ex) {
	    if (PackageUtil.logger.isLoggable(Level.WARNING)) {
		PackageUtil.logger.log(Level.WARNING, "Parse Error ",
				       ex);
	    }
	}
    }



    public ConfigItem getDevice() {
	return mfItem;
    }

    public Collection getComponents() {
	return components;
    }

    public Collection getProbes() {
	return probes;
    }

    public Collection getIds() {
	return elements;
    }

    public String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append("Management Facade:\n");
	// Relies on parseConfig having run; the constructor always calls it, so mfItem is non-null
	// here.
	mfItem.list(sb);
	sb.append("Components:\n");
	for (Iterator it = components.iterator();it.hasNext();) {
	    ConfigItem ci = (ConfigItem) it.next();
	    // Null entries are skipped so a partial list still prints.
	    if (ci != null) {
	      ci.list(sb);
	    }
	}
	sb.append("Probes:\n");
	for (Iterator it = probes.iterator();it.hasNext();) {
	    ConfigItem ci = (ConfigItem) it.next();
	    if (ci != null) {
	      ci.list(sb);
	    }
	}
	return sb.toString();
    }

    private void parseConfig() throws IOException,
			      SAXException,
			      ParserConfigurationException {
	// Fresh containers on every call, so calling parseConfig again (as main does) replaces earlier
	// results instead of appending to them.
	mfItem = new ConfigItem();
	components = new LinkedList();
	probes = new LinkedList();
	elements = new LinkedList();
        
        String configName = getConfigFileName(this.type);
	// A missing XML file is not an error; the result then holds only what the properties file
	// supplies.
	if (new File(configName).exists()) {
	    java.io.InputStream is = new java.io.FileInputStream(configName);
	    try {
	    org.xml.sax.XMLReader parser = null;

	    SAXParserFactory fact = SAXParserFactory.newInstance();
	    // External entities are turned off so the parser never reads other files or URLs named
	    // inside the config.
	    fact.setValidating(false);
	    // do not resolve external entities
	    fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    SAXParser sax = fact.newSAXParser();
	    parser = sax.getXMLReader();

	    parser.setContentHandler(new ConfigHandler());
	    parser.setErrorHandler(new DebugErrorHandler());
	    // The stream is opened here and closed once parsing ends.
	    parser.parse(new InputSource(is));
	    } finally {
		is.close();
	    }
	}

	    // We have parsed the default settings now look at
	    // overrides

	    Properties props = new Properties();
	    // The properties file beside the XML overrides values from the XML. Example: XML key a=1
	    // and file a=2 gives a=2, while XML key b=3 absent from the file is kept.
	    File propFile = new File(getPropertyFileName(this.type));
	    if (propFile.exists()) {
		FileInputStream in = new FileInputStream(propFile);
		try {
		    props.load(in);
		} finally {
		    in.close();
		}
		// now override
		Properties merged = new Properties();
		mergeProperties(merged, mfItem.getProps());
		mergeProperties(merged, props);
		// The merged set replaces the facade's properties object.
		mfItem.setProps(merged);
	    }
    }

    // add the props in source to target
    private static void mergeProperties(Properties target, Properties source) {
	// make it sorted
	if (source == null) return;
	// Copying into a TreeMap makes the copy run in key order; this fails on non-String keys or
	// values.
	TreeMap tmp = new TreeMap(source);
	for (Iterator it = tmp.entrySet().iterator();it.hasNext();) {
	    Map.Entry ent = (Map.Entry) it.next();
	    target.setProperty((String)ent.getKey(),
			       (String)ent.getValue());
	}
    }

    /**
     * Get the directory for the device definition
     * @return The directory
     */
    static String getDeviceDirName() {
        // If the system property is unset, the path begins with the literal text "null".
        String configDirName = System.getProperty(PROPS_DIR);

        return (configDirName + File.separator + "device");
    }

    /**
     * Get the configuration file name for the type
     * @param type The type
     * @return The config file name
     */
    static String getConfigFileName(String type) {
        return (getDeviceDirName() + File.separator + type + ".xml");
    }

    /**
     * Get the default properties file name for the type
     * @param type The type
     * @return The properties file name
     */
    static String getPropertyFileName(String type) {
        return (getDeviceDirName() + File.separator 
            + type + ".properties");
    }

    //===========================================================

    private class ConfigHandler implements ContentHandler {
      public static final String CLASS = "class";
      public static final String COMPONENT = "Component";
      public static final String TYPE = "type";
      public static final String PROBE = "Probe";
      public static final String PROPERTIES = "properties";
      public static final String KEYVALUE = "keyvalue";
      public static final String KEY = "key";
      public static final String VALUE = "value";
      public static final String MF = "ManagementFacade";
      public static final String IDENTITY = "Identity";
      public static final String ELEMENT = "Element";
      public static final String ID = "ID";

      String currentElement;
      ConfigItem item;
      IdElement idElem;

      ConfigHandler() {
	  // Starts on the facade item, so class and properties elements before any Component or Probe
	  // belong to the facade itself.
	  item = mfItem;
      }

      public void characters(char[] values, int start, int length)
	    throws org.xml.sax.SAXException {
	  if (CLASS.equals(currentElement)) {
	      // SAX may deliver the text of one element in several chunks; each chunk overwrites the
	      // class name, so only the last chunk is kept.
	      String name = new String(values, start, length);
	      // allow for space before and/or after class
	      name = name.trim();
	      item.setClassName(name);
	      }
      }


      public void endDocument()
	    throws org.xml.sax.SAXException {
      }

      public void endElement(java.lang.String namespaceURI,
			     java.lang.String localName,
			     java.lang.String qName)
	    throws org.xml.sax.SAXException {
	  // Cleared on every end tag, so text after a nested element closes is not taken as the class
	  // name.
	  currentElement = null;
      }

      public void endPrefixMapping(java.lang.String prefix) {
      }

      public void ignorableWhitespace(char[] values, int start, int length) {
      }

      public void processingInstruction(java.lang.String target,
					java.lang.String data) {
      }

      public void setDocumentLocator(org.xml.sax.Locator locator) {
      }

      public void skippedEntity(java.lang.String name) {
      }

      public void startDocument()
	    throws org.xml.sax.SAXException {
      }

      public void startElement(java.lang.String namespaceURI,
			       java.lang.String localName,
			       java.lang.String qName,
			       org.xml.sax.Attributes atts)
	    throws org.xml.sax.SAXException {
	  currentElement = qName;
	  if (COMPONENT.equals(qName)) {
	      // Later class and properties elements attach to this component until another Component
	      // or Probe starts; the item does not revert to the facade on the closing tag.
	      item = new ConfigItem();
	      item.setType(atts.getValue(TYPE));
	      components.add(item);
	  } else if (PROBE.equals(qName)) {
	      item = new ConfigItem();
	      item.setType(atts.getValue(TYPE));
	      item.setAttribute("load", atts.getValue("load"));
	      probes.add(item);
	  } else if (PROPERTIES.equals(qName)) {
	      // Opening a properties element discards any properties the current item already had.
	      item.setProps(new Properties());
	  } else if (KEYVALUE.equals(qName)) {
	      // Assumes a properties element came first for the current item; otherwise getProps may
	      // be null.
	      item.getProps().setProperty(atts.getValue(KEY),
					  atts.getValue(VALUE));
	  } else if (MF.equals(qName)) {
	      item.setType(atts.getValue(TYPE));
	  } else if (ELEMENT.equals(qName)) {
	      idElem = new IdElement(atts.getValue(CLASS));
	      elements.add(idElem);
	  } else if (ID.equals(qName)) {
	      // Assumes an enclosing Element was seen first; an ID before any Element finds idElem
	      // null.
	      idElem.addID(atts.getValue(TYPE), atts.getValue(VALUE));
	  }
      }

      public void startPrefixMapping(java.lang.String prefix,
				     java.lang.String uri) {
      }
    }; // end of ConfigHandler



    /**
     * <code>DebugErrorHandler</code> is an error handler used by default.
     *
     */

    private class DebugErrorHandler implements ErrorHandler {

    public void error (SAXParseException exception) {
	// Errors are only logged and parsing is not stopped; fatal errors still end the parse
	// afterwards.
	if (PackageUtil.logger.isLoggable(Level.WARNING)) {
	    PackageUtil.logger.log(Level.WARNING,
				   "Parse Error" + locate(exception),
				   exception);
	}
    }

    public void warning (SAXParseException exception) {
	if (PackageUtil.logger.isLoggable(Level.WARNING)) {
	    PackageUtil.logger.log(Level.WARNING,
				   "Parse warning " + locate(exception),
				   exception);
	}
    }

    public void fatalError (SAXParseException exception) {
	if (PackageUtil.logger.isLoggable(Level.WARNING)) {
	    PackageUtil.logger.log(Level.WARNING,
				   "Parse fatal Error " + locate(exception),
				   exception);
	}
    }


    private String locate(SAXParseException ex) {
	return "(Line " +
	    ex.getLineNumber() +
	    " Char " +
	    ex.getColumnNumber() +
	    ")";
    }

    } // end of DebugErrorHandler

    public static String[] getDeviceTypes() {
	ArrayList list = new ArrayList();
	String dir = getDeviceDirName();
	File dirFile = new File(dir);
	// list returns null when the directory is missing or unreadable, which gives an empty array.
	String[] files = dirFile.list();
	if (files != null) {
	    for (int i = 0;i<files.length;i++) {
		// Any name containing ".xml" past its first character counts. Example: "disk.xml" gives
		// "disk"; ".xml" alone is skipped because ind is 0.
		int ind = files[i].indexOf(".xml");
		if (ind > 0) {
		    list.add(files[i].substring(0, ind));
		}
	    }
	}
	String[] result = new String[list.size()];
	list.toArray(result);
	return result;
    }

    public static void main(String[] argv) {
	try {
	    System.setProperty("storade.propsSaveDir", argv[0]);
	    DeviceConfig ds = new DeviceConfig(argv[1]);
	    System.out.println(argv[0]);
	    // Parses a second time after the constructor; the fields are reset, so the output reflects
	    // one parse.
	    ds.parseConfig();
	    System.out.println(ds.toString());
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }
}
