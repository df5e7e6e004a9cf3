package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * TestParameter provide abstraction for a parameter of a test.
 *
 */
public class TestParameter implements Serializable, Cloneable {

    // Resource bundle
    private static Localizer msgs =
        Messages.getLocalizer();

    // CIM Qualifier names
    public static final String DisplayName = "DisplayName";
    public static final String DescriptionName = "Description";
    public static final String UnitsName    = "Units";
    public static final String MinValueName = "MinValue";
    public static final String MaxValueName = "MaxValue";
    public static final String ValueMapName = "ValueMap";
    public static final String ValuesName   = "Values";
    public static final String TypeName = "SADE_Parameter";

    private Locale locale;

    private String name;
    private String displayName;
    private String description;
    private String units;
    private ParameterType type = ParameterType.UNKNOWN  ;

    private boolean isRequired = true;
    private boolean isSet = false;
    private boolean isDiscrete = false;

    // Current value; for discrete values this is one of the entries of validValues
    private Object currentValue;
    private Object defaultValue;
    private Object validValues[];

    private static final String sccs_id = "@(#)TestParameter.java	1.21 05/08/03 SMI";
 /**
  * Creates an empty TestParameter.
  *
  */
    public TestParameter() { }
    /**
     * Creates a TestParameter and specify the locate.
     * @param locale Locale used.
     */
    public TestParameter(Locale locale) {
    this.locale = locale;
    }

    /**
     * Creates a TestParameter by specifing all the relevant attributes.
     * @param name Name of parameter.
     * @param type Type of parameter.
     * @param defaultValue Default value of the parameter if not value was set.
     * @param displayName Display name for GUI.
     * @param description Description of the parameter.
     */
    public TestParameter(String name, ParameterType type, Object defaultValue,
             String displayName, String description) {
    this.name = name;
    this.type = type;
    this.defaultValue = defaultValue;
    this.displayName = displayName;
    this.description = description;
    // Has no effect, because isRequired starts out true and nothing earlier in this constructor
    // changes it.
    if (defaultValue == null)
        isRequired = true;
    }

    /**
     * Creates a TestParameter by specifying the name and display name for GUI.
     * @param name Name of the parameter.
     * @param displayName Display name for GUI.
     */
    public TestParameter(String name, String displayName) {
    this.name = name;
    this.displayName = displayName;
    }

    /**
     * Create a TestParameter by specifying all the relavant attributes.
     *
     * @param name Name of the parameter
     * @param displayName String for the GUI to use when displaying this
     * value
     * @param currentValue Object current value. The various classes will cast
     * this value into a primative type.
     * @param defaultValue Default value for this parameter
     * @param isRequired True == value is its own, False == value comes from the
     * enviorment.
     */
    public TestParameter(String name, String displayName,
        Object currentValue, Object defaultValue, boolean isRequired) {

    this.name = name;
    this.displayName = displayName;
    this.currentValue = currentValue;
    this.defaultValue = defaultValue;
    this.isRequired = isRequired;
    }

    /**
     * Provide a shallow clone.
     * @return  Return the shallow clone.
     */
    public Object clone() {
    try {
        return super.clone();
    } catch(CloneNotSupportedException e) {
        return null;
    }
    }

    /**
     * Get the type of the parameter.
     * @return  ParameterType type.
     */
    public ParameterType getParameterType() {
    return this.type;
    }

    /**
     * Set the type of the parameter.
     * @param type Type of ParameterType.
     */
    public void setParameterType(ParameterType type) {
    this.type = type;
    }

    /**
     * Set the type of the parameter from String.
     * @param typeName Type to be set.
     */
    public void setParameterType(String typeName) {
    this.type = ParameterType.toParameterType(typeName);
    }

    /**
     * Get the display name.
     * @return  Display name.
     */
    public String getDisplayName() {
    return displayName;
    }
    /**
     * Get the name.
     * @return  Name.
     */
    public String getName() {
    return name;
    }

    /**
     * Set the display name.
     * @param displayName Display name.
     */
    public void setDisplayName(String displayName) {
    this.displayName = displayName;
    }

    /**
     * Get the description.
     * @return Description.
     */
    public String getDescription() {
    return description;
    }

    /**
     * Set the description.
     * @param description Description.
     */
    public void setDescription(String description) {
    this.description = description;
    }

    /**
     * Get the current value. Return the default value if currentValue was
     * not explicitly set.
     * @return  Current or default value.
     */
    public Object getCurrentValue() {
    // A null current value falls through to the default, so clearing the current value with
    // setCurrentValue(null) makes the default show again.
    if (currentValue == null)
        return defaultValue;
    return currentValue;
    }

    /**
     * Set the current value from string.
     * @param currentValue Current value in string.
     * @return The new value.
     */
    public Object setCurrentValueFromString(String currentValue) {
    // A string is stored according to the current type, so set the type (or valid values) first.
    // With the UNKNOWN type nothing is stored and the old value is returned.
    if (type.equals(ParameterType.STRING) || type.equals(ParameterType.PASSWORD))
        this.currentValue = currentValue;
    else if (type.equals(ParameterType.INTEGER) || type.equals(ParameterType.HEX_NUMBER) ||
         type.equals(ParameterType.OCTAL_NUMBER) || type.equals(ParameterType.SLIDER))
        this.currentValue = Integer.valueOf(currentValue);
    else if (type.equals(ParameterType.BOOLEAN)) {
        // Text that is neither "true" nor "false" (in any case) leaves the value as it was.
        if (currentValue.equalsIgnoreCase("true")) {
        this.currentValue = Boolean.TRUE;
        }
        if (currentValue.equalsIgnoreCase("false")) {
        this.currentValue = Boolean.FALSE;
        }
    } else if (type.equals(ParameterType.CHOICE)) {
        boolean found = false;
        // An exact text match wins over an index. With options {"2000","1500",...}, "1500" selects
        // "1500", while "1" selects options[1], which is also "1500". This needs validValues to be
        // non-null.
        for (int i = 0; i < validValues.length; i++) {
        if (currentValue.equals(validValues[i])) {
            this.currentValue = validValues[i];
            found = true;
        }
        }
        if (found == false) {
        try {
            // The text is tried as a zero-based index. An index out of range is ignored without a
            // message, and text that is not a number prints a stack trace; in both cases the value
            // is left as it was.
            int idx = Integer.parseInt(currentValue);
            if (idx >= 0 && idx < validValues.length)
                this.currentValue = validValues[idx];
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }
    else if (type.equals(ParameterType.MULTI_CHOICE)) {
    }
    // The value returned is the stored current value, which can be null. It is not run through
    // getCurrentValue, so it never falls back to the default.
    return this.currentValue;
    }
    /**
     * Set the current value. This is an java primative type.
     * @param currentValue Current value to be set.
     */
    public void setCurrentValue(Object currentValue) {
    this.currentValue = currentValue;
    }

    /**
     * Get the default value.
     * @return  Default value.
     */
    public Object getDefaultValue() {
    return defaultValue;
    }

    /**
     * Set the default value.
     * @param defaultValue Default value to be set.
     */
    public void setDefaultValue(Object defaultValue) {
    this.defaultValue = defaultValue;
    // Giving a default marks the parameter as not required, because the value can then come from
    // the default.
    this.isRequired = false;
    }

    /**
     * Get the unit.
     * @return  Unit.
     */
    public String getUnits() {
    return units;
    }

    /**
     * Set the units.
     * @param units Unit to be set.
     */
    public void setUnits(String units) {
    this.units = units;
    }

    /**
     * Get the valid values as an array.
     * @return array of valid values.
     */
    public Object[] getValidValues() {
    return validValues;
    }

    /**
     * Set the valid values and whether it is discrete values.
     * @param validValues Array of valide values.
     * @param isDiscrete Flag indicating of the values are discrete.
     */
    public void setValidValues(Object[] validValues, boolean isDiscrete) {
    this.validValues = validValues;
    this.isDiscrete = isDiscrete;
    // Discrete values force the type to CHOICE. Non-discrete values leave the type as it is, so
    // callers that want a range must set the type themselves, as setIntegerRange does.
    if (isDiscrete == true)
        this.type = ParameterType.CHOICE;
    }

    /**
     * Validity check; always reports the parameter as valid.
     * @return Always true.
     */
    public boolean isValid() {
    return true;
    }

    /**
     * Set the integer range.
     * @param min Minimum value.
     * @param max Maximum value.
     */
    public void setIntegerRange(int min, int max) {
    // For a non-discrete range, validValues holds just {min, max}. For example, setIntegerRange(0,
    // 10) stores {0, 10}, not eleven entries.
    Integer[] options = new Integer[2];
    options[0] = new Integer(min);
    options[1] = new Integer(max);
    this.setValidValues(options, false);
    type = ParameterType.INTEGER;
    }
    /**
     * Return the readable form of this object using the default locale.
     * @return Formatted string in the default locale.
     */
    public String toString() {
    return this.toString(Locale.getDefault());
    }

    /**
     * Return the readable form of this object. Use the resource bundle
     * and the message format class.
     * @param locale
     * @return  Formatted string in the specified locale.
     */
    public String toString(Locale locale) {

    Localizer localizer =
        new Localizer("com.sun.jade.cim.diag.Messages");

    localizer.setLocale(locale);

    localizer.setDeferLocalization(false);
    String dispName = LocalizedString.localize(displayName, locale);

    // The raw currentValue is printed, not getCurrentValue(), so a parameter that only has a
    // default shows its value as null.
    return localizer.getFormattedString("param.value", dispName, currentValue);
    }

    /**
     * Helper method intended to simplify getting choice parameters. Casts the
     * Object into a String, and then indexes into the validValues array.
     * @param defaultValue If there are no valid values or if no match for the cast
     * string then this method return the defaultValue.
     * @return index of the choice.
     */
    public int choiceValue(int defaultValue) {

    if (validValues == null)
        return defaultValue;

    // This cast assumes a string-valued choice. An Integer or Boolean value throws
    // ClassCastException.
    String currentValue = (String)this.getCurrentValue();
    for (int i=0; i< validValues.length; i++) {
        if (currentValue != null && currentValue.equals(validValues[i]))
        return i;
    }
    return defaultValue;
    }

    /**
     * Convert parameter to boolean value.
     * @return Boolean value.
     */
    public boolean booleanValue() {
    Object curVal = this.getCurrentValue();
    // Any type other than Boolean, and null, gives false; a string such as "true" is not parsed.
    if (curVal != null && curVal instanceof Boolean)
        return ((Boolean)curVal).booleanValue();
    else
        return false;
    }

    /**
     * Converts parameter to integer value. If can't return the default value.
     * @param defaultValue Default value to be return if conversion fails.
     * @return Int value.
     */
    public int intValue(int defaultValue) {
    Object curVal = this.getCurrentValue();
    if (curVal != null && curVal instanceof Integer)
        return ((Integer)curVal).intValue();
    else
        return defaultValue;
    }

    /**
     * Reads the CIMProperty and initilize instance variable accordingly.
     * @param prop
     */
    public void readCIMProperty(CIMProperty prop) {
    CIMValue val = prop.getValue();
    CIMDataType type = prop.getType();

    CIMQualifier qualifier;
    CIMValue v;

    // Get name & value
    this.name = prop.getName();
    Report.debug.log("TestParameter.readCIMProperty:"+prop);
    // The case labels are CIMDataType type codes. Only 5, 8 and 9 are read below, and every other
    // code clears both the default and the current value.
    switch (type.getType()) {

    // integer: get default and current value & setValidValues appropriately
    case 5:
        Integer idef;
        // The empty statement is deliberate: when the value is present, idef is assigned inside
        // the condition; otherwise idef falls back to 0.
        if (val != null && (idef = (Integer)val.getValue()) != null);
        else
        idef = new Integer(0);
        // setDefaultValue also clears isRequired, so every property read here becomes optional.
        this.setDefaultValue(idef);
        this.setCurrentValue(idef);

        Integer min = null;
        Integer max = null;
        if ((qualifier = prop.getQualifier(MinValueName)) != null &&
        (v = qualifier.getValue()) != null) {
        Number num = (Number)v.getValue();
        min = new Integer(num.intValue());
        }
        if ((qualifier = prop.getQualifier(MaxValueName)) != null &&
        (v = qualifier.getValue()) != null) {
        Number num = (Number)v.getValue();
        max = new Integer(num.intValue());
        }
        // A missing MinValue or MaxValue qualifier widens that bound to the full int range.
        if (min == null)
        min = new Integer(Integer.MIN_VALUE);
        if (max == null)
        max = new Integer(Integer.MAX_VALUE);
        this.setValidValues(new Object[] { min, max}, false);
        break;

    // string: get default, current and valid values
    case 8:
        String sdef;
        if (val != null && (sdef=(String)val.getValue()) != null)
            ;
        else
            sdef = "";
        this.setDefaultValue(sdef);

        this.setCurrentValue(sdef);
        // get valid values
        if ((qualifier = prop.getQualifier(ValuesName)) != null &&
            (v = qualifier.getValue()) != null) {
            Vector vec = (Vector)v.getValue();
            String[] valv = new String[vec.size()];
            for (int i=0; i < valv.length; i++)
                valv[i] = (String)vec.get(i);
            // A Values qualifier turns the parameter into a discrete CHOICE, but the
            // SADE_Parameter qualifier read later can still overwrite the type.
            this.setValidValues((Object[])valv, true);
        }
        break;

    // boolean: get default and current values
    case 9:
        Boolean bdef;
        if (val != null && (bdef = (Boolean)val.getValue()) != null);
        else
            bdef = Boolean.FALSE;
        this.setDefaultValue(bdef);
        this.setCurrentValue(bdef);
        break;

    default:
        this.setDefaultValue(null);
        this.setCurrentValue(null);
        break;
    }

    // Get display name
    if ((qualifier = prop.getQualifier(DisplayName)) != null &&
        (v = qualifier.getValue()) != null) {
        this.setDisplayName((String)v.getValue());
    }

    // Get units
    if ((qualifier = prop.getQualifier(UnitsName)) != null &&
        (v = qualifier.getValue()) != null) {
        this.setUnits((String)v.getValue());
    }

    // Get description
    if ((qualifier = prop.getQualifier(DescriptionName)) != null &&
        (v = qualifier.getValue()) != null) {
        this.setDescription((String)v.getValue());
    }

    // Get type
    qualifier = prop.getQualifier(TypeName);
    Report.debug.log("SADE_Qualifier = "+ qualifier);
    // The type qualifier is applied last, so it overrides the type set from Values or by
    // setIntegerRange.
    if (qualifier != null && (v = qualifier.getValue()) != null) {
        Report.debug.log("SADE_Qualifier Value = "+ (String)v.getValue());
        this.setParameterType((String)v.getValue());
    }
    Report.debug.log("TestParameter.readCIMProperty: name="+name+" value="+ this.getCurrentValue()+" displayName="+displayName+" units="+units);
    }

    /**
     * Localize the string and return it.
     * @param key Key for the resource bundle.
     * @return localized string.
     */
    protected String getResourceString(String key) {
        // With no locale set, the bundle's own default lookup is used.
        if (locale != null)
            return msgs.getString(locale, key);
        else
        return msgs.getString(key);
    }

    /**
     * Set the name.
     * @param name Name to be set.
     */
    protected void setCIMName(String name) {
    this.name = name;
    }

    /**
     * A subclass of UnitTest to test TestParameter.
     */
    public static class Test extends UnitTest {
    String testName = "p";
    String testDescription = "Description for parameter";
    String testDisplayName = "Parameter";

    /**
     * Tests the initialization.
     */
    public void test() {
        TestParameter tp = new TestParameter("name", ParameterType.UNKNOWN,
            null, "Name", "Name description");
    assertNull(tp.getCurrentValue());
    }

    /**
     * Test boolean parameters.
     */
    public void testBoolean() {
        TestParameter tp = new TestParameter("Switch", ParameterType.BOOLEAN,
            Boolean.FALSE, "On/Off", "A Toggle Switch");

        tp.setCurrentValueFromString("true");
        assertEquals(tp.getCurrentValue(), Boolean.TRUE);

        assertCondition(tp.booleanValue() == true);

        tp.setCurrentValueFromString("false");
        assertEquals(tp.getCurrentValue(), Boolean.FALSE);
    }

    /**
     * Test the chioce parameters.
     */
    public void testChoice() {
        String[] options = new String[] {
        "2000",
        "1500",
        "1000",
        "500",
        "250"
    };
        TestParameter tp = new TestParameter(testName, testDisplayName);
        tp.setValidValues((Object[])options, true);
        tp.setDefaultValue(options[0]);
        tp.setUnits("Bytes");
        tp.setDescription("Transfer some bytes");
        // setValidValues with isDiscrete=true must have switched the type to CHOICE; otherwise
        // setCurrentValueFromString below would not resolve the choice.
        assertEquals(tp.getParameterType(), ParameterType.CHOICE);
        assertEquals(tp.getDisplayName(), testDisplayName);
        assertEquals(tp.getName(), testName);

        String bytes = "250";
        tp.setCurrentValueFromString(bytes);
        assertEquals(bytes, (String)tp.getCurrentValue());

        int idx = 1;
        tp.setCurrentValueFromString(String.valueOf(idx));
        assertEquals(options[idx], (String)tp.getCurrentValue());
    }
    }

}
