/*
 * Holds a resource bundle name, a property key, a default text and optional MessageFormat
 * arguments, and either resolves them to a message for a locale or flattens them into one string
 * that can be passed around and rebuilt. toString writes the escaped default text, a
 * backslash-zero marker, "L10N:resource:property:" and one typed record per argument. The String
 * constructor decodes that text, splits it at the marker and colons, and hands each record to
 * DeserializeObject. getString looks the property up in the bundle, falls back to the default
 * text, and formats any arguments; equals compares the flattened forms.
 */
package com.sun.jade.util.locale;

import com.sun.jade.util.unittest.UnitTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;


public class LocalizedString implements LocalizedMessage, Serializable {

    private static final String sccs_id="@(#)LocalizedString.java	1.16 07/12/03 SMI";

    /**
     * These transient fields are only used for the warning in getValueFromResource; after Java
     * deserialization their initializers do not run, so they are null there.
     */
    private final transient String CLASS_NAME = getClass().getName();

    private final transient String PKG_NAME = getClass().getPackage().getName();

    private final transient String RES_NAME =
	"com/sun/jade/util/locale/Localization";

    private final transient String COMP_NAME = "LocalizedString";

    private final transient Logger logger =
       Logger.getLogger(PKG_NAME);

    /**
     * Marker written after the "\0" separator; parsing does not check it, it only skips to the
     * colon that ends it.
     */
    private static String tag = "L10N:";

    private String resource;
    private String property;
    private String defaultValue;
    private Object[] args;

    public String getResource(){
	return resource;
    }

    public String getProperty(){
	return property;
    }

    public Object[] getArgs(){
	return args;
    }

    public LocalizedString (String resource, String property,
	String defaultString) {

	this.resource = resource;
	this.property = property;

	// A null default falls back to the property key, so getString has the key to show when the
	// bundle lookup fails.
	this.defaultValue = (defaultString == null) ? property : defaultString;
    }

    public LocalizedString(String resource, String property) {
	this(resource, property, property);
    }

    /**
     * Derives the bundle name from the class: com.x.Foo gives com.x.resource.Foo, and a class with
     * no package gives ".resource.Foo" because pkg stays empty.
     */
    public LocalizedString(Class clazz, String property, String defaultString) {
	String name = clazz.getName();
	String pkg = "";
	int i = name.lastIndexOf(".");
	if (i > 0) {
	    pkg = name.substring(0, i);
	    name = name.substring(i + 1);
	}

	this.resource = pkg + ".resource." + name;
	this.property = property;
	this.defaultValue = (defaultString == null) ? property : defaultString;
    }

    public LocalizedString(String resource, String property,
	String defaultString, Object[] args) {

	this.resource = resource;
	this.property = property;
	this.defaultValue = (defaultString == null) ? property : defaultString;

	// The array is stored as given, so later changes to it show up in toString and getString.
	this.args = args;
    }

    /**
     * Rebuilds a localized string from the form produced by toString():
     * default value, "\0", "L10N:resource:property:" and the encoded args.
     */
    public LocalizedString (String string) {
	// Decoding first turns the two-character "\0" into a real NUL and undoes doubled backslashes,
	// so the string lengths written by toString line up with the decoded text.
	String parsableString = decode(string);

	try {
	    // Without a NUL the whole text is a plain message: resource and property stay null and
	    // toString returns it unchanged.
	    int defaultEnd = parsableString.indexOf('\0');
	    if (defaultEnd < 0) {
		defaultValue = parsableString;
		return;
	    }

	    // The first colon after the NUL ends the "L10N" tag, the next ends the resource name and
	    // the third ends the property; e.g. "Hi\0L10N:R:p:#5:" gives resource "R", property "p"
	    // and argsStart at the colon before "#5".
	    int resourceStart = parsableString.indexOf(':', defaultEnd + 1);
	    int propertyStart = parsableString.indexOf(':', resourceStart + 1);
	    int argsStart = parsableString.indexOf(':', propertyStart + 1);

	    resource = parsableString.substring(resourceStart + 1,
		propertyStart);
	    property = parsableString.substring(propertyStart + 1, argsStart);
	    defaultValue = parsableString.substring(0, defaultEnd);

	    ArrayList al = new ArrayList();
	    // Each call returns the index of the colon that closes the record it read, or -1 at the
	    // end of the text, which stops the loop.
	    int index = argsStart;
	    while (index > 0) {
		index = DeserializeObject(parsableString, index, al);
	    }

	    if (al.size() > 0) {
		args = al.toArray();
	    }

	} catch (Exception e) {
	    // Malformed input such as missing colons, bad numbers or bad lengths lands here, as does a
	    // null string; the whole decoded text becomes a plain message, or null for null input.
	    resource = null;
	    property = null;
	    defaultValue = parsableString;
	}
    }

    public LocalizedString(Exception e) {
	resource = null;
	property = null;

	// A null exception leaves every field null, so toString returns null.
	if (e != null) {
	    defaultValue = e.getLocalizedMessage();
	}
    }

    /**
     * Doubles each backslash so decode can tell literal backslashes from the "\0" separator
     * written after the default text.
     */
    private String encode(String string) {
	if (string == null) {
	    return null;
	}

	int n = string.length();
	StringBuffer sb = new StringBuffer(n);

	for (int i = 0; i < n; i++) {
	    char c = string.charAt(i);
	    if (c == '\\') {
		sb.append("\\\\");
	    } else {
		sb.append(c);
	    }
	}

	return sb.toString();
    }

    private String decode(String string) {
	if (string == null) {
	    return null;
	}

	int n = string.length();
	StringBuffer sb = new StringBuffer(n);

	for (int i = 0; i < n; i++) {
	    char c = string.charAt(i);
	    // A backslash followed by '0' becomes NUL, and any other escaped character is kept as is;
	    // a trailing lone backslash is copied unchanged.
	    if (c == '\\' && i + 1 < n) {
		i++;
		char c1 = string.charAt(i);
		if (c1 == '0') {
		    sb.append('\0');
		} else if (c1 == '\\') {
		    sb.append('\\');
		} else {
		    sb.append(c1);
		}
	    } else {
		sb.append(c);
	    }
	}

	return sb.toString();
    }

    public String toString() {
	// Without both a resource and a property there is nothing to look up later, so only the
	// default text is returned.
	if (resource != null && property != null) {
	    StringBuffer sb = new StringBuffer();

	    sb.append(encode(defaultValue));
	    // Appends a backslash and '0', not a NUL, so the flattened form stays printable; decode
	    // turns it back into the separator.
	    sb.append("\\0");

	    if (resource != null) {
		sb.append(tag);
		sb.append(resource);
		sb.append(":");
	    }

	    if (property != null) {
		sb.append(property);
	    }
	    sb.append(":");

	    if (args != null) {
		// each arg is written as a type letter, its text (strings and
		// objects prefixed by their length) and a ':' separator
		for (int i = 0; i < args.length; i++) {
		    Object arg = args[i];

		    if (arg instanceof Double) {
			sb.append("D");
			sb.append(arg.toString());
			sb.append(":");
		    } else if (arg instanceof Float) {
			sb.append("F");
			sb.append(arg.toString());
			sb.append(":");
		    } else if (arg instanceof Long) {
			sb.append("L");
			sb.append(arg.toString());
			sb.append(":");
		    } else if (arg instanceof Number) {
			sb.append("#");
			sb.append(arg.toString());
			sb.append(":");
		    } else if (arg instanceof String) {
			sb.append("S");
			// The length is that of the unescaped string, which matches the text after decode;
			// e.g. "ab" gives "S2:ab:".
			sb.append(((String)arg).length());
			sb.append(":");
			sb.append(encode(arg.toString()));
			sb.append(":");
		    } else {
			// Other objects go through Java serialization, one char per byte; if serialization
			// throws an IOException, the object's String.valueOf text is written as a string
			// record instead.
			String s = SerializeObject(arg);
			if (s == null) {
			    s = String.valueOf(arg);
			    sb.append("S");
			} else {
			    sb.append("O");
			}
			sb.append(s.length());
			sb.append(":");
			sb.append(encode(s));
			sb.append(":");
		    }
		}
	    }

	    return sb.toString();
	} else {
	    return defaultValue;
	}
    }

    public int hashCode() {
	// The hash sums the hashes of resource, property, default text and non-null args; without both
	// resource and property only the default text counts.
	if (resource == null || property == null) {
	    return (defaultValue != null ? defaultValue.hashCode() : 0);
	}
	int result = 0;

	if (resource != null) { result += resource.hashCode(); }
	if (property != null) { result += property.hashCode(); }
	if (defaultValue != null) { result += defaultValue.hashCode(); }
	if (args != null) {
	    for (int i = 0; i < args.length; i++) {
		if (args[i] != null) {
		    result += args[i].hashCode();
		}
	    }
	}

	return result;
    }

    public boolean equals(Object object) {
	if (!(object instanceof LocalizedString)) {
	    return false;
	}

	LocalizedString obj = (LocalizedString)object;

	// Two instances are equal when their flattened forms match, so arguments are compared through
	// their written text rather than their own equals.
	String s = toString();
	return (s == null) ? obj.toString() == null : s.equals(obj.toString());
    }

    public Object clone() {
	// Args are copied by a serialization round trip so the clone gets its own argument objects; if
	// any step fails, for example on an argument that is not serializable, the clone gets a
	// shallow copy of the array instead.
	if (args != null) {
	    try {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(args);

		ByteArrayInputStream bais =
		    new ByteArrayInputStream(baos.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bais);

		return new LocalizedString(resource,
		    property, defaultValue,
		    (Object[])ois.readObject());
	    } catch (Exception e) {
		return new LocalizedString(resource, property, defaultValue,
		    args.clone());
	    }
	}

	return new LocalizedString(resource,
	    property, defaultValue);
    }

    public static String localize(String s) {
	// Rebuilds a flattened form and resolves it with the default locale; plain text comes back as
	// itself after backslash unescaping.
	return new LocalizedString(s).getString();
    }

    public static String localize(String s, Locale l) {
	return new LocalizedString(s).getString(l);
    }

    public String getLocalizedMessage() {
	return getString();
    }

    public String getLocalizedMessage(Locale locale) {
	return getString(locale);
    }

    public String getString() {
	// A null locale makes getValueFromResource use the JVM default locale.
	String inString = getValueFromResource(null);

	if (inString == null) {
	    inString = defaultValue;
	}

	if (args != null && args.length > 0) {
	    // The pattern is the bundle text, or the default when the lookup failed; e.g. "The value
	    // is {0}." with the argument 529 gives "The value is 529.".
	    return MessageFormat.format(inString, localizeArgs(null));
	}

	return inString;
    }

    public String getString(Locale inLocale) {
	String inString = getValueFromResource(inLocale);

	if (inString == null) {
	    inString = defaultValue;
	}

	if (args != null && args.length > 0) {
	    return MessageFormat.format(inString, localizeArgs(inLocale));
	}

	return inString;
    }

    public void setDefaultValue() {
	// Freezes the text resolved now as the default, so toString and any later failed lookup both
	// use it.
	setDefaultValue(getString());
    }

    public void setDefaultValue(Locale inLocale) {
	setDefaultValue(getString(inLocale));
    }

    public void setDefaultValue(String inDefaultValue) {
	this.defaultValue = inDefaultValue;
    }

    /**
     * Parses the arg that follows the separator at index and adds it to
     * list; returns the index of the arg's closing separator, or -1 when
     * there is nothing left to parse.
     */
    private int DeserializeObject(String string, int index, ArrayList list) {
	// A record needs at least the separator and a type letter after index, so a shorter tail means
	// parsing is done.
	if (string.length() <= index + 1) {
	    return -1;
	}

	// Record text starts two characters after index, skipping the colon and the type letter; the
	// next colon ends a number, or the length of a string or object.
	int colon = string.indexOf(":", index + 2);
	String sub = string.substring(index + 2, colon);

	switch (string.charAt(index + 1)) {
	    case '#': { try {
		    list.add(Integer.valueOf(sub));
		} catch (NumberFormatException nfe) {
		    list.add(new BigDecimal(sub));
		}
		break;
	    }
	    case 'D': { list.add(Double.valueOf(sub));
		break;
	    }
	    case 'F': { list.add(Float.valueOf(sub));
		break;
	    }
	    case 'L': { list.add(Long.valueOf(sub));
		break;
	    }
	    // For "S2:ab:" n is 2, "ab" is taken after the colon, and the returned index points at the
	    // colon that closes the text.
	    case 'S': { int n = Integer.valueOf(sub);
		list.add(string.substring(colon + 1, colon + 1 + n));
		colon = colon + n + 1;
		break;
	    }
	    // Each char is narrowed back to a byte, undoing the widening in SerializeObject; if
	    // reading the object fails, a null argument is added and parsing still moves past the
	    // record.
	    case 'O': { int n = Integer.valueOf(sub);
		sub = string.substring(colon + 1, colon + 1 + n);
		byte [] bytes = new byte[n];
		for (int i = 0; i < n; i++) {
		    bytes[i] = (byte)sub.charAt(i);
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		Object obj;
		try {
		    ObjectInputStream ois = new ObjectInputStream(bais);
		    obj = ois.readObject();
		    list.add(obj);
		    colon = colon + n + 1;
		} catch (Exception e) {
		    e.printStackTrace();
		    list.add(null);
		    colon = colon + n + 1;
		}
		break;
	    }
	}

	return colon;
    }

    private static class ByteStream extends ByteArrayOutputStream {
	private final LocalizedString outer;

	ByteStream(LocalizedString outer) {
	    super();
	    this.outer = outer;
	}

	public String toString() {
	    StringBuffer sb = new StringBuffer();
	    for ( int i = 0; i < count; i++ ) {
		sb.append((char)buf[i]);
	    }

	    return sb.toString();
	}
    }

    private String SerializeObject(Object parg) {
	try {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    ObjectOutputStream oos = new ObjectOutputStream(baos);
	    oos.writeObject(parg);

	    // Each byte is widened to a char so the serialized bytes can sit inside the flattened
	    // string; negative bytes become chars above 0xFF but keep their low 8 bits.
	    int s = baos.size();
	    StringBuffer sb = new StringBuffer();
	    byte [] bytes = baos.toByteArray();
	    for ( int i = 0; i < s; i++) {
		sb.append((char)bytes[i]);
	    }

	    return sb.toString();
	} catch (IOException e) {
	}

	return null;
    }

    /**
     * Returns null when resource or property is missing, or when the bundle or key is not found;
     * callers then use the default text.
     */
    private String getValueFromResource(Locale inLocale) {
	if (resource != null && property != null) {
	    try {
		ResourceBundle rb = null;

		if (inLocale == null) {
		    rb = ResourceBundle.getBundle(resource);
		} else {
		    rb = ResourceBundle.getBundle(resource, inLocale);
		}

		return rb.getString(property);
	    } catch (MissingResourceException e) {
		// The logger is transient and null after Java deserialization, so a package logger is
		// fetched in that case; the warning text comes from the package's Localization bundle
		// under "error".
		Logger log = (logger != null) ? logger :
		    Logger.getLogger(getClass().getPackage().getName());
		log.logrb(Level.WARNING, CLASS_NAME,
		    "getValueFromResource(Locale inLocale)",
		    RES_NAME, "error", new Object [] {property, resource, inLocale});
	    }
	}

	return null;
    }

    private Object[] localizeArgs(Locale locale) {
	Object[] newArgs = new Object[args.length];
	for (int i = 0; i < args.length; i++) {
	    // A string argument that is itself a flattened form is resolved in the same locale; plain
	    // text becomes its own default text.
	    if (args[i] instanceof String) {
		newArgs[i] = (new LocalizedString((String)args[i]))
		    .getString(locale);
	    } else {
		newArgs[i] = args[i];
	    }
	}

	return newArgs;
    }

    public static class Test extends UnitTest{
	String value = "testDefault";
	Date date = new Date();

	public void testNoResource(){
	    LocalizedString ls = new LocalizedString(
		"com.sun.xxx","xxx",value);
	    assertEquals(value, ls.getString());
	}

	public void testNoProperty(){
	    LocalizedString ls = new LocalizedString(
		"com.sun.jade.util.locale.TestResource","propertyX",value);
	    assertEquals(value, ls.getString());
	}

	public void testValue(){
	    LocalizedString ls = new LocalizedString(
		"com.sun.jade.util.locale.TestResource","propertyA",value);
	    assertEquals("A", ls.getString());
	    // Round trip: the flattened form must rebuild an instance that resolves to the same text
	    // and flattens identically.
	    String inst = ls.toString();
	    ls = new LocalizedString(inst);
	    assertEquals("A", ls.getString());
	    assertEquals(inst,ls.toString());

	    // The clone must equal the original and share its hash.
	    Object copy = ls.clone();
	    assertEquals(ls,copy);
	    assertCondition(ls.hashCode() == copy.hashCode());
	}

	public void testArg() {
	    Object[] args = new Object[1];
	    args[0] = new Integer(529);
	    // The Integer is written as "#529:" and must be read back so the bundle pattern for
	    // "value" can format it.
	    String resultInst = new LocalizedString("com.sun.jade.util.locale.TestResource",
		"value", "Reporting Value = {0}.", args).toString();

	    assertEquals("The value is 529."
		, new LocalizedString(resultInst).getString());

	    args[0] = "abc";

	    assertEquals("The value is abc."
		, new LocalizedString("com.sun.jade.util.locale.TestResource",
		"value", "def value", args).getString());
	}

	public void testArgs() {
	    Object[] args = new Object[4];
	    args[0] = "A string.";
	    args[1] = new Double(3.14);
	    args[2] = new Float(123.45);
	    args[3] = new Long(123456789);

	    LocalizedString ls = new LocalizedString("com.sun.jade.util.locale.TestResource",
		"none", "{0}:{1}:{2}:{3}", args);

	    String inst = ls.toString();
	    // Double, Float and Long records must survive the round trip with their types, so both
	    // messages format alike.
	    assertEquals(ls.getString()
		, new LocalizedString(inst).getString());
	}

	public void testStringCreator() {
	    assertNull((new LocalizedString((String)null)).toString());
	    assertNull((new LocalizedString((Exception)null)).toString());

	    assertEquals("", (new LocalizedString("")).toString());

	    // Both inputs decode to a NUL followed by too few colons, so the constructor must fall
	    // back to plain text instead of throwing.
	    LocalizedString ls = new LocalizedString("\0L10N:x");
	    ls = new LocalizedString("\\0L10N:x");

	    assertEquals("abc", (new LocalizedString("abc")).toString());
	}

    }
}
