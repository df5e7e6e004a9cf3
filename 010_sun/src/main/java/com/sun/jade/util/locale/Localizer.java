/*
 * Resolves keys from one resource bundle, which setLocale loads for the current locale and leaves
 * null when the name is null or the bundle is missing; lookups then return the caller's default.
 * With deferLocalization set, getString and getFormattedString return a flattened LocalizedString
 * carrying the key, the text resolved now and any fields, so the receiver can localize it later;
 * otherwise they return resolved text. The Locale-taking getString overloads skip the cached
 * bundle and resolve through LocalizedString in the given locale.
 */
package com.sun.jade.util.locale;

import com.sun.jade.util.unittest.UnitTest;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;


public class Localizer implements Serializable {

    /**
     * Transient, so after Java deserialization it is null until setLocale runs again, and lookups
     * fall back to defaults.
     */
    private transient ResourceBundle rb;

    private String resourceName;
    private boolean deferLocalization;
    private Locale defaultLocale;

    private static final String sccs_id = "@(#)Localizer.java	1.9 02/20/03 SMI";

    public Localizer(String inResourceName) {
	this.resourceName = inResourceName;

	setLocale(Locale.getDefault());
    }

    public Localizer(String inResourceName, boolean inDefer) {
	this(inResourceName);
	this.deferLocalization = inDefer;
    }

    public Localizer(Locale inLocale, String inResourceName, boolean inDefer) {
	this.resourceName = inResourceName;
	setLocale(inLocale);

	this.deferLocalization = inDefer;
    }

    public void setDeferLocalization(boolean inDefer) {
	this.deferLocalization = inDefer;
    }

    public void setLocale(Locale inLocale) {
	defaultLocale = inLocale;

	if (resourceName != null) {
	    try {
		// The bundle is loaded once here; a missing bundle is not an error, and later lookups just
		// return defaults.
		rb = ResourceBundle.getBundle(resourceName, defaultLocale);

	    } catch (MissingResourceException e) {
		rb = null;
	    }

	} else {
	    rb = null;
	}
    }


    public Locale getLocale() {
	return defaultLocale;
    }

    public ResourceBundle getRB() {
	return rb;
    }

    /**
     * Falls back to inDefaultValue when there is no bundle or the key is missing.
     */
    private String lookup(String inResourceKey, String inDefaultValue) {
	if (rb == null) {
	    return inDefaultValue;
	}
	try {
	    return rb.getString(inResourceKey);
	} catch (MissingResourceException mre) {
	    return inDefaultValue;
	}
    }


    public String getString(String inResourceKey) {
	return getString(inResourceKey, inResourceKey);
    }

    public String getString(Locale locale, String inResourceKey) {
	    // Loads the bundle for the given locale on each call instead of using rb; a missing key
	    // yields the key itself.
	    return new LocalizedString(resourceName, inResourceKey, inResourceKey).getLocalizedMessage(locale);
    }

    public String getString(String inResourceKey, String inDefaultValue) {
	if (deferLocalization) {
	    // The text found now becomes the default of the flattened form, so the receiver still
	    // shows it if it cannot load the bundle.
	    return new LocalizedString(resourceName, inResourceKey, lookup(inResourceKey, inDefaultValue)).toString();
	}

	return lookup(inResourceKey, inDefaultValue);
    }

    public String getString(Locale locale,String inResourceKey, String inDefaultValue) {
	    return new LocalizedString(resourceName, inResourceKey, inDefaultValue).getLocalizedMessage(locale);
    }

    public String getFormattedString(String inFormat, Object[] inFields) {
	if (deferLocalization) {

	    String val;
	    try {
		// With no bundle rb is null and this call throws, which the catch turns into using the key
		// itself as the pattern.
		val  = rb.getString(inFormat);
	    } catch (Exception e) {
		val = inFormat;
	    }

	    return new LocalizedString(resourceName, inFormat, val, inFields).toString();
	} else {
	    // Formats the bundle text found for the key with the fields; in the test bundle the key
	    // "value" with 9 gives "The value is 9.".
	    return MessageFormat.format(getString(inFormat), inFields);
	}
    }

    public String getFomattedString(String inFormat, Object singleField) {
	return getFormattedString(inFormat, new Object[] {singleField});
    }

   public String getFomattedString(String inFormat, Object f1, Object f2) {
	return getFormattedString(inFormat, new Object[] { f1, f2 });
    }
   public String getFomattedString(String inFormat, Object f1, Object f2, Object f3) {
	return getFormattedString(inFormat, new Object[] { f1, f2, f3 });
    }
   public String getFomattedString(String inFormat, Object f1, Object f2, Object f3, Object f4) {
	return getFormattedString(inFormat,new Object[] { f1, f2, f3, f4 });
    }

    public String getFormattedString(String inFormat, Object singleField) {
	return getFormattedString(inFormat, new Object[] {singleField});
    }

   public String getFormattedString(String inFormat, Object f1, Object f2) {
	return getFormattedString(inFormat, new Object[] { f1, f2 });
    }
   public String getFormattedString(String inFormat, Object f1, Object f2, Object f3) {
	return getFormattedString(inFormat, new Object[] { f1, f2, f3 });
    }
   public String getFormattedString(String inFormat, Object f1, Object f2, Object f3, Object f4) {
	return getFormattedString(inFormat,new Object[] { f1, f2, f3, f4 });
    }

    public LocalizedString getLocalizedString(String inProperty) {
	return new LocalizedString(resourceName, inProperty, lookup(inProperty, inProperty));
    }

    /**
     * Uses the value looked up under inKey as default value for inProperty.
     */
    public LocalizedString getLocalizedString(
					String inKey,
					String inProperty) {

	return new LocalizedString(resourceName, inProperty, lookup(inKey, inKey));
    }

    public LocalizedString getLocalizedString(String inProperty,
		Object[] inFields) {

	// The default is the text already formatted with the fields, and the fields are also kept so a
	// later getString can format the bundle pattern in another locale.
	String inFormat = MessageFormat.format(getString(inProperty), inFields);
	return new LocalizedString(resourceName, inProperty, inFormat, inFields);
    }


    public static class Test extends UnitTest {
	Localizer loc;

	public void testAll() {

	    loc = new Localizer("com.sun.jade.util.locale.missingResource");
	    // Construction with a missing, empty or null bundle name must not throw.
	    loc = new Localizer("");
	    loc = new Localizer(null);

	    loc = new Localizer("com.sun.jade.util.locale.TestResource");
	    // Resolved text, not flattened forms, is expected by the checks below.
	    loc.deferLocalization = false;
	    assertEquals(loc.getString("propertyX"), "propertyX");
	    assertEquals(loc.getString("propertyX", "defaultX"), "defaultX");
	    assertEquals(loc.getString("propertyA", "!A"), "A");

	    assertEquals(loc.getString("propertyA"), "A");

	    assertEquals(loc.getFormattedString("value", new Integer(9)),
		"The value is 9.");
	}
    }
}
