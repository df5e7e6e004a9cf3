package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * This is the recursive DeviceClass
 */

public class DeviceClass {
    private String alias;
    private String className;
    private Properties prop;
    private DeviceClass parent = null;
    private List children = null;

    private static final String sccs_id= "@(#)DeviceClass.java	1.19 11/05/03 SMI";

    public DeviceClass() {}

    public DeviceClass(String className) {
	setClassName(className);
    }

    /**
     * get the Alias of this class
     * @return Alias of this DeviceClass
     */
    public String getAlias() {
	return alias;
    }

    /**
     * get the Class name of this class
     * @return Class Name og this DeviceClass
     */
    public String getClassName() {
	return className;
    }

    /**
     * get the Properties of this Device
     */
    public Properties getProperties() {
	return prop;
    }

    /**
     * Add a property to this DeviceClass
     */
    public void setProperty(String key, String value) {
	// Null keys and null or empty values are ignored, so an empty string can never be stored and
	// the properties object stays null until the first real value arrives.
	if ((key == null) || (value == null) || (value.length() == 0))
	    return;

	if (prop == null) {
	    prop = new Properties();
	}
	prop.setProperty(key, value);
    }

    /**
     * Set a property to string, namely make sure the value is a string
     */
    public void setStringProperty(String key, String value) {
	// An empty or null value is stored as the literal text "null", so the key is always present.
	setStringProperty(key, value, "null");
    }
    public void setStringProperty(String key, String value, String d) {
	if ((value == null) || (value.length() == 0)) {
	    value = d;
	}
	setProperty(key, value);
    }

    // check, if the value is valid.
    public void setIntProperty(String key, String value) {
	// The value is only parsed to test it; the original text is stored, so " 5" becomes "0" but
	// "007" stays "007".
	if (value == null) {
	    value = "0";
	} else {
	    try {
		(Integer.valueOf(value)).intValue();
	    } catch (NumberFormatException ex) {
		value = "0";
	    }
	}
	setProperty(key, value);
    }

    // check, if the value is valid.
    public void setFloatProperty(String key, String value) {
	// Same rule as the int case; unparsable or null text is stored as "0.0".
	if (value == null) {
	    value = "0.0";
	} else {
	    try {
		(Float.valueOf(value)).floatValue();
	    } catch (NumberFormatException ex) {
		value = "0.0";
	    }
	}

	setProperty(key, value);
    }
    /**
     * get the value of a property in this DeviceClass
     */
    public String getProperty(String key) {
	if (prop == null)
	    return null;

	return prop.getProperty(key);
    }
    
    /**
     * get the Parent of this DeviceClass
     */
    public DeviceClass getParent() {
	return parent;
    }

    /**
     * Get a iterator of the Children of this DeviceClass
     * If this DeviceClass has no children, we return null
     */
    public Iterator getChildren() {
	if (children == null)
	    return null;

	return children.iterator();
    }

    /**
     * Get number of children of this DeviceClass
     */
    public int getNumChildren() {
	if (children == null)
	    return 0;

	return children.size();
    }

    /**
     * look for the first child of this instance or itself that
     * matches the three parameters
     */
    public DeviceClass findChild(String className, String key,
				 String value) {
	if ((className == null) ||
	    (key == null) ||
	    (value == null))
	    return null;

	// This node itself is tested first, so a match at the root wins over any child.
	if (className.equals(this.className) &&
	    value.equals(getProperty(key)))
	    return this;
	
	if (children == null)
	    return null;

	// Depth first in insertion order; the first matching subtree is returned.
	for (Iterator it = children.iterator(); it.hasNext() ; ) {
	    DeviceClass dc = (DeviceClass) it.next();
	    dc = dc.findChild(className, key, value);
	    if (dc != null)
		return dc;
	}
	
	return null;
    }

    public void replace(DeviceClass dc) {
	// Resolves the bean's object path to a creation class, key name and key value, then searches
	// the descendants for a matching node. Throws if dc is null or has no bean, so deleting a node
	// must go through the private overload.
	ReferenceForMSE ref= new ReferenceForMSE(dc.toBean().getCIMObjectPath());

	replace(dc, ref.getCreationClassName(), ref.getKeyName(), ref.getKeyValue());
    }

    /**
     * Depth first; only the first match is handled and the search stops. This node itself is never
     * compared, only its children, so the root cannot be replaced.
     */
    private void replace(DeviceClass dc, String creationClassName,
			 String key, String value) {
	/*
	 * Just do a simple depth first search to look for the
	 * Creation Class and key
	 */

	if (children == null)
	    return;

	for (Iterator it = children.iterator(); it.hasNext() ; ) {
	    DeviceClass curDc = (DeviceClass) it.next();
	    
	    if (creationClassName.equals(curDc.getClassName()) &&
		value.equals(curDc.getProperty(key))) {
		// The loop returns right after this remove, so the iterator is never advanced again and
		// the change to the list does not trigger a concurrent modification failure.
		children.remove(curDc);
		// I allow "null", because
		// The caller might just want to replace it with
		// null, namely to delete it
		if (dc != null) {
		    dc.setParent(this);
		    children.add(dc);
		}
		return;
	    }
	    if (curDc.findChild(creationClassName, key, value) != null) {
		curDc.replace(dc, creationClassName, key, value);
		return;
	    }
	}
    }

    /**
     * Add a child to this DeviceClass
     */
    public DeviceClass newSubInstance() {
	DeviceClass dc = new DeviceClass();
	addChild(dc);
	return dc;
    }

    /**
     * Add a child to this DeviceClass
     */
    public DeviceClass newSubInstance(String className) {
	DeviceClass dc = new DeviceClass(className);
	addChild(dc);
	return dc;
    }

    /**
     * Set the alias of this DeviceClass
     */
    public void setAlias(String alias) {
	this.alias = alias;
    }


    /**
     * Called once per character chunk by the parser, which may split one text run into several
     * calls, so the pieces must be joined.
     */
    public void addAlias(String a) {
	// We have to concatinate.
	if (alias != null)
	    alias = alias + a;	    
	else
	    alias = a;
    }

    /**
     * set the class name of this Device Class
     */
    public void setClassName(String className) {
	this.className = className;
    }

    void setParent(DeviceClass parent) {
	this.parent = parent;
    }

    /**
     * adds a child to this instance
     */
    public void addChild(DeviceClass dc) {
	if (dc == null)
	    return;

	if (children == null) {
	    children = new ArrayList();
	}

	// Parent is set before the add; getParent is what the parser uses to climb back up on each
	// closing tag.
	dc.setParent(this);
	children.add(dc);
    }

    /**
     * @return the string representation of this Instance
     */
    public String toString() {
	return toString("");
    }

    public String toString(String indent) {
	StringBuffer buffer = new StringBuffer();

	buffer.append(indent + "Class Name: " + className + "\n");
	buffer.append(indent + "Alias     : " + alias + "\n");

	if (prop != null) {
	    // Copied into a TreeMap so keys print in sorted order and the output is stable across
	    // runs.
	    for (Iterator it = new TreeMap(prop).entrySet().iterator();
		 it.hasNext(); ) {
		Map.Entry me = (Map.Entry) it.next();

		buffer.append(indent + "\t" + me.getKey() + " = " +
			      me.getValue() + "\n");
	    }
	}

	Iterator it = getChildren();
	if (it != null) {
	    while (it.hasNext()) {
		buffer.append("\n");
		DeviceClass dc = (DeviceClass) it.next();
		buffer.append(dc.toString(indent+"\t"));
	    }
	}
	return buffer.toString();
    }

    public void toXML(OutputStream os) {
	toXML(os, "");
    }

    public void toXML(OutputStream os, String indent) {
	PrintWriter pw = new PrintWriter(os);
	toXML(pw, indent);
    }

    public void toXML(PrintWriter pw) {
	toXML(pw, null);
    }

    /**
     * A null indent writes everything on single lines with no leading indent; a non-null value
     * becomes the step added per nesting level, starting from an empty base.
     */
    public void toXML(PrintWriter pw, String indent) {
	if (indent == null) {
	    toXML(pw, null, "");
	} else {
	    String base = "";
	    String inc = indent;
	    toXML(pw, base, inc);
	}
    }

    public void toXML(PrintWriter pw, String indent, String inc ) {
	String origIndent = null;
	if (indent != null) {
	    origIndent = indent;
	    // From here indent is the child's indent, used for attributes and passed down; origIndent
	    // stays this element's own indent for the opening and closing tags.
	    indent += inc;
	    pw.write(origIndent);
	}

	pw.write("<");
	pw.flush();

	pw.write((className != null)?className:"null");

	if (prop != null) {
	    for (Iterator it = new TreeMap(prop).entrySet().iterator();
		 it.hasNext(); ) {
		Map.Entry me = (Map.Entry) it.next();
		Object key = me.getKey();
		Object value = me.getValue();

		pw.write("\n");
		if (indent != null) {
		    pw.write(indent);
		}

		pw.write(key.toString());
		pw.write("=\"");
		// Only values are escaped; keys and the class name are written as they are.
		pw.write(encodetoXML(value.toString()));
		pw.write("\"");
	    }
	}

	Iterator it = getChildren();
	if ((it != null) && it.hasNext()) {
	    pw.write(">\n");
	    while (it.hasNext()) {
		DeviceClass dc = (DeviceClass) it.next();
		dc.toXML(pw, indent, inc);
	    }
	    if (origIndent != null)
		pw.write(origIndent);

	    // With children, the alias is written after them, just before the closing tag, so it ends
	    // up as trailing text content.
	    if (alias != null) {
		pw.write(encodetoXML(alias));
	    }

	    pw.write("</");
	    pw.write((className != null)?className:"null");
	    pw.write(">\n");
	} else {
	    if (alias != null) {
		pw.write(">");
		pw.write(encodetoXML(alias));
		pw.write("</");
		pw.write((className != null)?className:"null");
		pw.write(">\n");
	    } else {
		// No children and no alias gives a self-closing tag.
		pw.write("/>\n");
	    }
	}

	pw.flush();

    }

    public String toXML() {
	StringWriter sw = new StringWriter();
	// No indent here, so the whole tree is written without line breaks between attributes.
	toXML(new PrintWriter(sw));
	return sw.toString();
    }
    
    public String toXML(String indent) {
	StringWriter sw = new StringWriter();
	toXML(new PrintWriter(sw), indent);
	return sw.toString();
    }

    public String encodetoXML(String string) {
	int len = string.length();

	StringBuffer buffer = new StringBuffer(len);

	for (int i = 0; i < len; i++) {
	    char c = string.charAt(i);

	    switch (c) {
	    case '<':
		buffer.append("&lt;");
		break;
	    case '>':
		buffer.append("&gt;");
		break;
	    case '&':
		buffer.append("&amp;");
		break;
	    case '"':
		buffer.append("&quot;");
		break;
	    case '\'':
		buffer.append("&apos;");
		break;
	    default:
		buffer.append(c);
	    }
	}

	return buffer.toString();
    }

    /**
     * Returns a CIMBean
     * returns null if there is no CIM bean, or no class with the right
     * creation class names
     */
    public CIMBean toBean() {
	// Looks up bean classes in the default bean package with the "CIM" prefix.
	return toBean("com.sun.jade.cim.bean", "CIM");
    }

    public CIMBean toBean(String bnpkg, String prefix) {
	CIMBeanBase bean = null;
	String creationClassName = null;
	
	Class cls = null;

	if (prop != null) {
	    creationClassName = prop.getProperty("CreationClassName");
	    if (creationClassName != null) {
		try {
		    cls = Class.forName(bnpkg+"."+creationClassName);
		} catch (ClassNotFoundException ex) {
		    cls = null;
		}
	    }
	}

	// Second try: the bare class name in the given package; the creation class name stored on the
	// bean becomes prefix_className. For example, prefix "CIM" and class "Disk" give "CIM_Disk".
	if (cls == null) {
	    try {
		creationClassName = prefix + "_" + className;
		cls = Class.forName(bnpkg+"."+className);
	    } catch (ClassNotFoundException ex) {
		cls = null;
	    }
	}

	// Last try always uses the fixed default package with a "CIM_" prefix, whatever bnpkg and
	// prefix were passed.
	if (cls == null) {
	    try {
		creationClassName = "CIM_" + className;
		cls = Class.forName("com.sun.jade.cim.bean.CIM_"+className);
	    } catch (ClassNotFoundException ex) {
		cls = null;
	    }
	}

	if (cls == null)
	    return null;
	
	try {
	    bean = (CIMBeanBase) cls.newInstance();
	    try {
		// if NULL return, then we will set the creationclassname
		if (null == prop.getProperty("CreationClassName")) {
		    prop.setProperty("CreationClassName",
				     creationClassName);
		}
		bean.fromProperties(prop);
	    } catch (NullPointerException ex) {
		// Since prop can be null,
	    }

	} catch (InstantiationException ex) {
	    // On instantiation failure the log is written and null is still returned, since bean was
	    // never assigned.
	    Report.error.log(ex, "Couldn't load" + creationClassName);
	} catch (IllegalAccessException ex) {
            Report.error.log(ex, "Couldn't load" + creationClassName);
	}
	
	return bean;
    }

    /**
     * Unit test of this class
     */
    public static class Test extends UnitTest {
	public void test() throws Exception {
	    DeviceClass dc = new DeviceClass("dca");
	    dc.setProperty("dcap1","a1");
	    dc.setProperty("null", null);
	    
	    assertEquals(dc.getClassName(), "dca");
 	    assertEquals("a1", dc.getProperty("dcap1"));
	    assertEquals(null, dc.getProperty("null"));


	    dc.newSubInstance("dcb").setProperty("dcbp1","b1");

	    DeviceClass dcc = new DeviceClass();
	    dcc.setClassName("dcc");
	    dc.addChild(dcc);
	    dcc.setAlias("alias");

	    assertEquals(dcc.getAlias(), "alias");
	    assertEquals(dcc.getClassName(), "dcc");


	    // Output is discarded; this only checks that serialising does not throw.
	    dc.toXML("");
	}
    }
}
