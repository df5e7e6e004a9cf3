package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.util.LocalizedString;

/**
 *
 * Object used to describe the test.  Most
 * of the information you put here will be converted into
 * XML when the TestProperties object is converted.  
 *
 * This class encapsulates information for a single test.
 *
 * The following is the DTD from which this information is encapsulated:
 *	<!ELEMENT DIAG_TEST (TEST_INFO+,
 * 							TEST_CALL?,
 *							TEST_OPT*
 *							)>
 * 	<!ELEMENT TEST_INFO (name,
 *							description,
 *							warning?
 *							)>
 *  <!ELEMENT name (#PCDATA)>
 *  <!ELEMENT description (#PCDATA)>
 *  <!ELEMENT warning (#PCDATA)>
 *
 * @see TestParameter
 */
public class TestProperties {
	private String deviceType;
	private String componentType;
	private String className;
	private LocalizedString warning;
	private LocalizedString description;
	private LocalizedString title;
	private boolean abortable;
	private boolean validate;
	private TestParameter[] testParameters;

	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * The component this test should run on, if applicable.  If
	 * non-null, this is typically a string of the form
	 * component:type:number, for example enclosure:temp:0.
	 */
	public String getComponentType() {
		return componentType;
	}
	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	/**
	 * The class of the test, for example "com.sun.storade.agent.vendor.ReportTests"
	 */
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * The warning displayed to a user - if no warning is to be
	 * displayed, this field should be set to null.
	 */
	public LocalizedString getWarning() {
		return warning;
	}
	public void setWarning(LocalizedString warning) {
		this.warning = warning;
	}

	/**
	 * The description of the test.
	 */
	public LocalizedString getDescription() {
		return description;
	}
	public void setDescription(LocalizedString description) {
		this.description = description;
	}

	/**
	 * The title of the test that will be displayed on the runTest panel
	 */
	public LocalizedString getTitle() {
		return title;
	}
	public void setTitle(LocalizedString title) {
		this.title = title;
	}

	/**
	 * Whether the test is abortable or not.  Default is false.
	 */
	public boolean isAbortable() {
		return abortable;
	}
	public void setAbortable(boolean abortable) {
		this.abortable = abortable;
	}

	/**
	 * Does this test have the ability to validate settings?
	 */
	public boolean canValidate() {
		return validate;
	}
	public void setValidate(boolean validate) {
		this.validate = validate;
	}

	/**
	 * List of test parameters.
	 */
	public TestParameter[] getTestParameters() {
		return testParameters;
	}
	public void setTestParameters(TestParameter[] testParameters) {
		this.testParameters = testParameters;
	}

	/**
	 * Creates the properties for a test class on a device and component type.
	 */
	public TestProperties(String className, String deviceType,
							  String componentType) {
		this.className = className;
		this.deviceType = deviceType;
		this.componentType = componentType;
	}

	/**
	 * Unlike TestParameter, value() here appends null fields as the text "null". A missing title
	 * falls back to a fixed English name and no title element.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<DIAG_TEST>\n");
		sb.append("<TEST_INFO>\n");
		sb.append (value("devType", deviceType));
		sb.append (value("node", componentType));
		sb.append (value("sectionName", className));
		if (title != null) {
			sb.append (value("name", title.getMessage()));
			sb.append (value("title", title.getMessage()));
		} else {
			sb.append (value("name", "Title not specified"));
		}
		if (description != null) {
			sb.append(value("description", description.getMessage()));
		}
		if (warning != null) {
			sb.append(value("warning", warning.getMessage()));
		}
		if (validate) {
			// Marks the test as having its own validation, reported whenever setValidate(true) was
			// called.
			sb.append (value("validation_module", "JTest"));
		}
		sb.append("</TEST_INFO>\n");
		if (testParameters != null) {
			for (int i=0; i < testParameters.length; i++) {
				// Each parameter is appended through toString, which produces its TEST_OPT XML.
				sb.append (testParameters[i]);
				sb.append ("\n");
			}
		}
		sb.append("</DIAG_TEST>\n");
		return(sb.toString());
	}

    /**
     * The content is escaped for XML; a null value becomes the literal text "null".
     */
    private String value(String name, String value) {
        return new StringBuffer().append(" <VALUE ID='")
                .append(name).append("'>").append(escape(value))
                .append("</VALUE>\n").toString();
    }

    private String escape(String s) {
        if (s == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&') {
                sb.append("&amp;");
            } else if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public final String _SOURCE_REVISION = "$Revision: 1.5 $";
}
