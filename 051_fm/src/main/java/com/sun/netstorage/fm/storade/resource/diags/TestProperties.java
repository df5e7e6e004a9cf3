package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.util.LocalizedString;

import java.util.Locale;

/**
 * Description of a Diagnostic test
 *
 *
 */

public class TestProperties  {

  private String deviceType;
  private String componentType;
  private String className;

  private LocalizedString warning;
  private LocalizedString description;
  private LocalizedString title;

  private boolean abortable;
  private boolean validate;
  private TestParameter[] testParameters;

  /**
   * className is the key DiagnosticRunner matches against the requested test name.
   */
  public TestProperties(String className, String deviceType,
                        String componentType) {
    this.className = className;
    this.deviceType = deviceType;
    this.componentType = componentType;
  }

  /**
   * Returns the value of deviceType.
   */
  public String getDeviceType() {
    return deviceType;
  }

  /**
   * Sets the value of deviceType.
   */
  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * Returns the value of componentType.
   */
  public String getComponentType() {
    return componentType;
  }

  /**
   * Sets the value of componentType.
   */
  public void setComponentType(String componentType) {
    this.componentType = componentType;
  }

  /**
   * Returns the value of className.
   */
  public String getClassName() {
    return className;
  }

  /**
   * Sets the value of className.
   */
  public void setClassName(String className) {
    this.className = className;
  }

  /**
   * Returns the value of warning.
   */
  public LocalizedString getWarning() {
    return warning;
  }

  /**
   * Sets the value of warning.
   */
  public void setWarning(LocalizedString warning) {
    this.warning = warning;
  }

  /**
   * Returns the value of description.
   */
  public LocalizedString getDescription() {
    return description;
  }

  /**
   * Sets the value of description.
   */
  public void setDescription(LocalizedString description) {
    this.description = description;
  }

  /**
   * Returns the value of title.
   */
  public LocalizedString getTitle() {
    return title;
  }

  /**
   * Sets the value of title.
   */
  public void setTitle(LocalizedString title) {
    this.title = title;
  }

  /**
   * Returns true if this test can be aborted
   */
  public boolean isAbortable() {
    return abortable;
  }

  /**
   * Sets whether this test can be aborted
   */
  public void setAbortable(boolean abortable) {
    this.abortable = abortable;
  }

  /**
   * Returns true if this test can be validated through JTest
   */
  public boolean canValidate() {
    return validate;
  }

  /**
   * Sets whether this test can be validated through JTest
   */
  public void setValidate(boolean validate) {
    this.validate = validate;
  }

  /**
   * Returns the value of testParameters.
   */
  public TestParameter[] getTestParameters() {
    // The array is handed out as it is stored; changes made by a caller show up in the XML output.
    return testParameters;
  }

  /**
   * Sets the value of testParameters.
   */
  public void setTestParameters(TestParameter[] testParameters) {
      this.testParameters = testParameters;
  }

  public String toString(Locale locale) {

    StringBuffer sb = new StringBuffer();

    sb.append("<DIAG_TEST>\n");
    sb.append("<TEST_INFO>\n");

    // devType is written twice, so the XML holds two identical devType VALUE elements.
    TestParameter.xmlValue(sb, "devType", deviceType);
    TestParameter.xmlValue(sb, "devType", deviceType);

    TestParameter.xmlValue(sb, "node", componentType);
    TestParameter.xmlValue(sb, "sectionName", className);

    // With a title, the same text appears under both "name" and "title". Without one, only a
    // placeholder "name" is written and "title" is left out.
    if (title != null) {
      TestParameter.xmlValue(sb, "name", title.getMessage(locale));
      TestParameter.xmlValue(sb, "title", title.getMessage(locale));
    } else {
      TestParameter.xmlValue(sb, "name", "Title not specified");
    }

    if (description != null) {
      TestParameter.xmlValue(sb, "description", description.getMessage(locale));
    }

    if (warning != null) {
      TestParameter.xmlValue(sb, "warning", warning.getMessage(locale));
    }

    // The validation_module entry appears only for tests that can be validated.
    if (validate) {
      TestParameter.xmlValue(sb, "validation_module", "JTest");
    }

    sb.append("</TEST_INFO>\n");

    // Each parameter is rendered in the same locale as the test description, one TEST_OPT element
    // per line.
    if (testParameters != null) {
      for (int i=0; i<testParameters.length; i++) {
        sb.append(testParameters[i].toString(locale));
        sb.append("\n");
      }
    }

    sb.append("</DIAG_TEST>\n");

    return sb.toString();
  }

  public String toString() {
    return toString(Locale.getDefault());
  }

  public final String _SOURCE_REVISION = "$Revision: 1.6 $";
}
