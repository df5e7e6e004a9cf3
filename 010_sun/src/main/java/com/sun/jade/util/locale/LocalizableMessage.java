package com.sun.jade.util.locale;

import com.sun.jade.util.unittest.UnitTest;

import java.io.Serializable;
import java.util.Locale;

public class LocalizableMessage
    implements LocalizedMessage, Serializable, Cloneable 
{

    public LocalizableMessage(Class _context, String msgKey, 
                              Serializable[] _params, Locale _fallbackLocale)
    {
	// A null fallback locale is allowed and replaced by the default locale.
	if ( (_context == null) || (msgKey == null) || msgKey.equals("") ) {
	    throw new IllegalArgumentException();
	}
        context = _context;
        fallbackLocale = _fallbackLocale;
        params = _params;
        key = msgKey;

        // Default fallbackLocale is current Locale.
        if (fallbackLocale == null) {
            fallbackLocale = Locale.getDefault();
        }

        // The fallback text is formatted once here, so a missing bundle or key fails at
        // construction, not later.
        defaultMessage =
            new Localizer(fallbackLocale, getBundleName(), false)
                .getFormattedString(key, params);
     }

    public Locale getFallbackLocale() {
        return fallbackLocale;
    }

    // Gets a LocalizedMessage in the current locale or in the
    // fallbackLocale if the key is not found.
    public String getLocalizedMessage() {
        return getLocalizedText(true);
    }

    // Gets a LocalizedMessage in the specified locale or in the
    // fallbackLocale if the key is not found.
    public String getLocalizedMessage(Locale loc) {
        return getLocalizedText(loc, true);
    }

    // Gets a LocalizedMessage in the current locale.
    public String getLocalizedText(boolean loadDefaultBundle) 
    {
        // Uses the JVM default locale at call time, which may differ from the fallback locale.
        return getLocalizedText(Locale.getDefault(), loadDefaultBundle);
    }
    
    // Substitutes parameters into a message that is loaded from a 
    // properties file.
    public String getLocalizedText(Locale loc, boolean loadDefaultBundle) 
    {
	String formatter = null;
	try {
	    Localizer msg = new Localizer(getBundleName());
	    msg.setLocale(loc);
	    formatter = msg.getFormattedString(key, params);
	} catch (Exception e) {
	    //
	    // If something failed in the above block, use the default message
            // built in the constructor as the localized display message. 
	    //
	    if (loadDefaultBundle) {
		// With the flag set, any failure returns the text fixed at construction in the fallback
		// locale, not an error.
		formatter = defaultMessage;
	    } else {
            //
            // The underlying exception is wrapped in a LocalizationError.
            //
		throw new LocalizationError(this, e.getLocalizedMessage(), e);
	    }
	}
	return formatter;
    }
    
    // Construct a resource bundle package name.
    private String getBundleName() {
	String nameSuffix = context.getName();
    // strip off first part (package name) of class name
    int i = nameSuffix.lastIndexOf('.');
    if (i > 0) {
        nameSuffix = nameSuffix.substring(i);
    }
	// getPackage can return null for classes without package information, which would throw here.
	String packageName = context.getPackage().getName();
	return packageName + ".resources" + nameSuffix;
    }



    private Class    	context;            // Class defining msgKey
    private String   	key;                // msg format string key

    // Used to store constructor parameters
    private Serializable[]  params;

    private Locale fallbackLocale;

    // a default message text in the fallbackLocale
    private String defaultMessage;

    private static final String sccs_id =
        "@(#)LocalizableMessage.java\t1.4 04/16/02 SMI";

    static Class localizableMessageClass;


    /**
     * An Error, so callers need not declare it; the original failure is kept via
     * getTargetException.
     */
    public static class LocalizationError extends Error {
	private Throwable cause;
        private final LocalizableMessage owner;
	LocalizationError(LocalizableMessage owner, String m, Throwable cause) 
        {
	    super(m);
            this.owner = owner;
	    this.cause = cause;
	}

	public Throwable getTargetException() {
	    return cause;
	}
    }

    public static class Test extends UnitTest {
      public void test() {

        LocalizableMessage lm1 = new LocalizableMessage(
                        localizableMessageClass!=null?localizableMessageClass:(localizableMessageClass=classForName("com.sun.jade.util.locale.LocalizableMessage")), 
                        "default", null, null);
        LocalizableMessage lm2 = new LocalizableMessage(
                        localizableMessageClass!=null?localizableMessageClass:(localizableMessageClass=classForName("com.sun.jade.util.locale.LocalizableMessage")), 
                        "arg", new Serializable[] { new Integer(9) }, null);

        // Expects a bundle com.sun.jade.util.locale.resources.LocalizableMessage with keys
        // "default" and "arg".
        assertEquals("Default Property", lm1.getLocalizedText(true));
        assertEquals("Arg is 9", lm2.getLocalizedText(true));
      }  
    }
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) { 
            throw new NoClassDefFoundError(x.getMessage());
        } 
    }


}
