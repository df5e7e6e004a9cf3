package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.storade.agent.command.xml.XMLUtil;
import com.sun.netstorage.fm.util.LocalizedString;

/**
 * Object used to describe a parameter for the test.  Most
 * of the information you put here will be converted into
 * XML when the TestProperties object is converted.  
 *
 * This class encapsulates information for a single submenu item.
 *
 * The following is the DTD from which this information is encapsulated:
 *	<!ELEMENT DIAG_TEST (TEST_INFO+,
 * 							TEST_CALL?,
 *							TEST_OPT*
 *							)>
 * 	<!ELEMENT TEST_OPT (name,
 *								description,
 *								default?,
 *								values?
 *								)>
 *	<!ATTLIST TEST_OPT 
 *		id ID #REQUIRED
 *		type (text|boolean|select|password|textarea|checkbox) "text">
 *
 */
public class TestParameter {
	/**
	 * The type of parameter, can be one of the following:
	 * text|boolean|select|password|texarea|checkbox
	 *
	 * By default a multiple line string will be displayed in a textarea.
	 * If this field is null that means to display a textfield for input 
	 * the value.
	 */
	private String type;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The default value of the parameter
	 */
	private String defaultValue;
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * The set of default values from which to select from.  May
	 * be a list of comma-delimited values.  If type is textarea
	 * or text, this field is ignored.  If type is boolean, this
	 * field should have two comma-delimited tokens, corresponding
	 * to the "true" and "false" states.  If type is select,
	 * select will be displayed with the list.
	 */
	private String values;

	public String getValues() {
		return values;
	}
	public void setValues(String values) {
		this.values = values;
	}

	/**
	 * The name of the option, which is used for passing in parameters.
	 * The name should have not whitespace.
	 */
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The display name of the parameter.
	 */
	private LocalizedString displayName;
	public LocalizedString getDisplayName() {
		return displayName;
	}
	public void setDisplayName(LocalizedString displayName) {
		this.displayName = displayName;
	}

	/**
	 * Creates a parameter without a list of values to select from.
	 */
	public TestParameter(String type, String defaultValue,
							 String name, LocalizedString displayName) {
		this.type = type;
		this.defaultValue = defaultValue;
		this.name = name;
		this.displayName = displayName;
	}

	public TestParameter(String type, String defaultValue,
		 String name, LocalizedString displayName, String values) {
		this.type = type;
		this.defaultValue = defaultValue;
		this.name = name;
		this.displayName = displayName;
		this.values = values;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		toXML(sb);
		return(sb.toString());
	}

	/**
	 * Options with a null value are left out of the output. displayName must be non-null, or
	 * getMessage throws a NullPointerException.
	 */
	void toXML(StringBuffer sb) {
		sb.append("<TEST_OPT>\n");
		// The display name is rendered in the default locale when the XML is built.
		value(sb, "name", displayName.getMessage());
		value(sb, "opt", name);
		value(sb, "type", type);
		value(sb, "default", defaultValue);
		value(sb, "values", values);
		sb.append("</TEST_OPT>");
	}

	/**
	 * Values are escaped for XML, so characters such as '<' or '&' in a value do not end up as
	 * raw markup.
	 */
	private void value(StringBuffer sb, String name, String value) {
		if (value != null) {
			sb.append(" <VALUE ID='");
			sb.append(name);
			sb.append("'>");
			XMLUtil.encodeXML(value, sb);
			sb.append("</VALUE>\n");
		}
	}

        public static final String _SOURCE_REVISION = "$Revision: 1.3 $";
}
