package com.sun.netstorage.mgmt.util.result;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>Holds a resource bundle and key name to look up the value for
 * "debug" strings or Localized strings.  The value names
 * in resource bundles contain severity values embedded.
 * Severity Values are in the value names,
 * as the first char+ '_' pairs.<p>
 * Severity values are:
 * <ul>
 * F - Fatal error </br>
 * W - Warning may require a notice </br>
 * I - Informational </br>
 * S - Successful return code </br>
 * </ul></p>
 */

public class ESMResult implements Serializable {

    /*
     * Success codes
     */

    /** Generic Service call or operation was successful */
    public static final ESMResult SUCCESS = new ESMResult(
            "S_SUCCESS", true);

    /** Generic Service call or operation failed */

    public static final ESMResult FAILED =
            new ESMResult("F_FAILED",
            true);

    /** A warning result code.  ESM Base not present */
    public static final ESMResult NO_ESM_BASE =
            new ESMResult("W_NO_ESM_BASE",
            true);

    /*
     * Result codes for functional methods
     * that return boolean True/false
     */
    /** true result for methods that return boolean values */
    public static final ESMResult TRUE =
            new ESMResult("S_TRUE",
            true);

    /** false result for methods that return boolean values */
    public static final ESMResult FALSE =
            new ESMResult("S_FALSE",
            true);


    /**
     * Severity Level for successes
     * @see #getSeverity()
     */
    public static final char SEV_SUCCESS='S';

    /**
     * returns status objects with Information Severity level
     */
    public static final char SEV_INFORMATION='I';

    /**
     * returns status objects with Warning Severity level
     */
    public static final char SEV_WARNING='W';

    /**
     * returns status objects with Failure Severity level
     */
    public static final char SEV_FAILED='F';

    /**
     * returns status objects with Unknown or Undetermined Severity level
     */
    public static final char SEV_UNKNOWN='?';


    /**
     *Finds the Severity embedded in a Resource string name.
     * @param key The key from/for a resource bundle
     * @return The [S]uccess, [I]nformationonal, [W]arning ,[F]ailed , ?= Unknown
     */

    public static char severity( String key ) {
        ESMResult status = new ESMResult(key);
        return status.getSeverity();
    }

    /**
     * returns the key only portion of the name
     * @return The String name of the value in the resource bundle
     */
    public static String key(String key) {
        ESMResult status = new ESMResult(key);
        return status.getKey();
    }

    /**
     * returns the resource bundle name derived from the given name
     * @return The fully qualified resource bundle name
     */
    public static String bundleName(String key) {
        ESMResult status = new ESMResult(key);
        return status.getBundleName();
    }


    /**
     * Default Constructor for use by subclasses.
     */
    protected ESMResult() {

    }

    /**
     * Constructs an ESMResult from a specified resource file and key name
     *
     * @param resourceFile valid resource file name (Localemay be appended)
     * @param keyName unique key name
     */

    public ESMResult( String resourceFile, String keyName) {
        bundle = new String(resourceFile);
        key = new String(keyName);
        useDefaultBundleInPackage = false;
    }
    /**
     * Constructs an ESMResult from a specified resource file
     * and key name
     * @param resourceFile valid resource file name (Localemay be appended)
     * @param keyName the key used for the resource bundle message
     * @param isImmutable status of whether the result returned by a constructor
     *        should remain constant
     */

    public ESMResult( String resourceFile, String keyName, boolean isImmutable) {
        this(resourceFile, keyName );
        immutable = isImmutable;
    }


    /**
     * Constructs an ESMResult from a key in the resourceFile
     * obtained by Package Naming conventions
     * @param key given as "resourceBundleName:keyName"
     * @param isImmutable status of whether the result returned by a constructor
     *        should remain constant
     */

    public ESMResult( String key, boolean isImmutable ) {
        this(key);
        immutable = isImmutable;
    }


// Package extraction constructor

    /**
     * Constructs an ESMResult from a single string with naming conventions
     * [resourcebundlename:]key  .
     * <br>
     * This constructor when provided a key with no resourcebundlename prefix,
     * assumed that the package that the object resides in contains a resources
     * directory with the resources for the package.
     *
     * @param key given as "pkg1.pkg2.com.domain.myClass.myKey" for the key
     */
    public ESMResult( String key ) {
        if( key == null ) {
            return;
        }

        int index = key.indexOf(':');
        if( index != -1 )  {
            // bundle definition given in key before the separator
            useDefaultBundleInPackage = false;

            if( index > 0) {
                this.bundle = key.substring(0, index);
            }

            if( index >= 0 ) {
                if ( index +1 < key.length() ) {
                    this.key = key.substring( index+1 );
                } else {
                    ; // no key to speak of
                }
            }
        } else {
            // As the separator is completely missing, assume this is ONLY
            // a key and that the name of the bundle is the package
            useDefaultBundleInPackage = true;
            index = key.lastIndexOf('.');
            index++;
            if( index < key.length() ) {
                this.key = key.substring(index);
            }
            if( index > 1 ) {
                this.bundle=key.substring(0,index);
            }
        }
    }

    /**
     * Retrieves the resource bundle key specified for this message
     *
     * @return The String used to load the message in the bundle
     */
    public String getKey() {
        if (key == null || key.length() == 0) {
            return this.getClass().getName();
        } else {
            return key;
        }
    }

    /**
     * This derives the severity of the message, based on the key value.
     *
     * @return Severity as a char.  Severity values defined in
     *         ESMResult interface
     *
     * @see SEV_FAILED
     * @see SEV_INFORMATION
     * @see SEV_SUCCESS
     * @see SEV_UNKNOWN
     * @see SEV_WARNING
     */
    public char getSeverity() {
        String key = getKey();
        if (key.length() > 1) {
            if (key.charAt(1) == '_' ) {
                return key.charAt(0);
            }
        }
        return SEV_UNKNOWN;
    }

    /**
     * returns the Fully qualified Resource bundle name
     * @return The Full package and bundle name including extensions
     */
    public String getBundleName() {
        StringBuffer key = new StringBuffer(getBundlePackage());
        if( useDefaultBundleInPackage ) {
            // Locate the name of the package from the key.
            // convert the next to last ".xxxx." to ".resources.xxxx"
            int eos=key.length() - 2;
            if( key.charAt( eos + 1 ) != '.' ) {
                key.append(".");
                eos++;
            }
            int firstdot = key.lastIndexOf(".", eos  );
            String dir = key.substring(firstdot + 1, eos + 1 );
            key.append( DEFAULT_BUNDLE_DIRECTORY );
            key.append( "." );
            key.append( dir );
            key.append(getBundleRootName());
        }


        return key.toString();
    }

    /**
     * Returns fully qualified name of the status code message
     *
     * @return The full bundle+key name as a String
     */

    public String getStatusString() {
        String className = getBundlePackage();
        // We to not want the initial package name within the string
        if( className.startsWith(DEFAULT_PACKAGE_PREFIX)) {
            className = className.substring(DEFAULT_PACKAGE_PREFIX.length());
        }
        if( useDefaultBundleInPackage  ) {
            return new String( className + getKey() );
        }
        return new String(className + ":" + getKey());
    }

    /**
     * Returns the Message text in the default Locale
     *
     * @return String - returns text in the bundle's Locale
     */
    public String  toString() {
        return getLocalizedMessage();
    }

    /**
     * Return the text in the default Locale. Response is as in toString().
     *
     * @return the text as a String
     */
    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault(), null, null);
    }

    /**
     * Returns the message text in the given Locale.
     * Response is as in getLocalizedMessage above.
     *
     * @param locale the locale to use
     * @return the message given the Locale passed, or the unlocalized
     *      message if unable to retrieve the message.
     */
    public String getLocalizedMessage( Locale locale) {
        return getLocalizedMessage( locale, null, null );
    }

    /**
     * Includes the Localized message and the embedded data.
     * Response is as in getLocalizedMessage above.
     *
     * @param the optional array of arguments for the message;
     *       parameter "0" is represented as "{0}" in the message
     *       NULL means not args
     * @return the message given the default Locale and the arguments for the message,
     *      or the unlocalized message if unable to retrieve the message.
     */
    protected String getLocalizedMessage( Object [] valuesInMsg) {
        return getLocalizedMessage(Locale.getDefault(),
                valuesInMsg, null );
    }

    /**
     * Includes the Localized message and the embedded data.
     * Response is as in getLocalizedMessage above.
     *
     * @param the local to use
     * @param the optional array of arguments for the message;
     *       parameter "0" is represented as "{0}" in the message
     *       NULL means not args
     * @param the descriptions for arg at 0 thru n in params;
     *        only used when the message cannot be found in the bundle.
     *        This variable can be null
     * @return the message given the Locale passed and the arguments for the message,
     *      or the unlocalized message if unable to retrieve the message.
     */
    protected String getLocalizedMessage( Locale locale,
            Object [] valuesInMsg,
            String[] valuesDescs
            ) {
        ResourceBundle rb=null;
        String result=null;
        String key = getKey();
        String altKey = getAlternateKey();

        try {
            rb = ResourceBundle.getBundle(getBundleName(), locale);
            if( altKey != null ) {
                result = rb.getString( altKey );
            } else {
                result = rb.getString(key);
            }
        } catch(MissingResourceException nf) {
            // no message in bundle
            if( rb !=null ) {
                if( altKey != null ) {
                    try {
                        result = rb.getString( key );
                    } catch (MissingResourceException doubleNF ) {
                    }
                }
            }
        }
        if( result != null ){
            return MessageFormat.format(result,  valuesInMsg);
        }
        // Could not get the message in locale language
        return getUnlocalizedMessage(valuesInMsg, valuesDescs);
    }


    /**
     * Gets the english message and the message
     * includes a dump of the embedded data if any.
     *
     * @return a String with the resolved args
     */
    public String getDebugMessage( ) {
        return getDebugMessage( null, null );
    }

    /**
     * Get the English text for the message.
     *
     * @param the optional array of arguments for the message;
     *       parameter "0" is represented as "{0}" in the message
     * @param the English descriptions for the arguments in the array
     * @return a String with embedded debugging data
     */
    public String getDebugMessage(
            Object[] valuesInMsg,
            String[] valuesDescs
            ) {
        return getLocalizedMessage(Locale.ENGLISH, valuesInMsg, valuesDescs );
    }

    /**
     * Builds a message from the key, the bundle name and a dump of the arguments.
     *
     *
     * @param the optional array of arguments for the message;
     *       parameter "0" is represented as "{0}" in the message
     * @param the English descriptions for the arguments in the array
     * @return a String with embedded debugging data
     */
    public String getUnlocalizedMessage ( Object[] valuesInMsg, String[] valuesDescs  )
    {

        StringBuffer rc = new StringBuffer( getKey() );
        rc.append( new StringBuffer(" - Bundle: ").append(this.getBundleName() ).toString()  );
        if( valuesInMsg != null && valuesInMsg.length > 0  ){
            rc.append(" - ");
            rc.append(dumpArguments(valuesInMsg, valuesDescs) );
        }
        return rc.toString();
    }

    /**
     * called by subclasses to indicate that the status has already been logged.
     * The default is not logged
     */
    public void setLogged() {
        if( immutable ) {
            return;
        }
        logged=true;
    }

    /**
     * called by subclasses to determine that the status has already been logged.
     * The default is not logged
     * @see setLogged
     */
    public boolean getLogged() {
        return logged;
    }

    /**
     * Test for equivalence to another ESMResult.
     *<p>
     * Called by the equals method of ESMResultWithArgs, this method should be
     *  overriden by subclasses that add new members or change the comparisons
     * within the parent class.  Derived classses should call super.equals
     * for the parent comparisons and add their own comparisons;
     * </p>
     *
     * @param anotherObject - The Object to compare
     * @return true if the objects are considered equal.  False if not
     */

    public boolean equals( Object anotherObject ) {
        if( anotherObject instanceof ESMResult) {
            ESMResult test =(ESMResult)anotherObject;
            return  getKey().equals( test.getKey() ) &&
                    getBundleName().equals( test.getBundleName() );
        } else {
            return false;
        }
    }

    /**
     * Hash code consistent with equals, based on the key and bundle name.
     *
     * @return the hash code for this result
     */
    public int hashCode() {
        return 31 * getKey().hashCode() + getBundleName().hashCode();
    }


    /**
     * whether the bundle name is derived from the package
     */
    private boolean useDefaultBundleInPackage=false;


    private boolean logged=false;

    private boolean immutable=false;

    /**
     * cached key
     */
    private String key; // cached key
    private String bundle;

    private final static String DEFAULT_PACKAGE_PREFIX="com.sun.netstorage.mgmt";
    private String getBundlePackage() {
        StringBuffer key = new StringBuffer();
        if( bundle == null || bundle.length() == 0 ) {
            // NO Bundle name and no package given in key
            Package p = getClass().getPackage();
            if( p != null ) {
                key.append( p.getName() );
                key.append(".");
                useDefaultBundleInPackage=true;
            } else {
                // Missing In package
                key.append( DEFAULT_BUNDLE_DIRECTORY );
                key.append( "."  );
                key.append( DEFAULT_BUNDLE_ROOTNAME );
            }
        } else {
            if(bundle.startsWith(".") ) {
                key.append(DEFAULT_PACKAGE_PREFIX);
            }
            key.append(bundle);
        }
        return key.toString();
    }

    /**
     * Formats the arguments and their descriptions for debug output.
     *
     *
     * @return a String with the resolved args
     */
    private String  dumpArguments(Object[] argv, String[] argdesc) {
        StringBuffer out = new StringBuffer("Args: ");
        for( int i = 0; i < argv.length; i++ ) {
            out.append("[ ");
            if( argdesc != null && argdesc.length > i ) {
                out.append(argdesc[i]);
            } else {
                out.append("arg ");
                out.append(i);
            }
            out.append(" = ");
            if( argv[i] instanceof ESMResult ) {
                out.append( ((ESMResult)argv[i]).getDebugMessage() );
            } else {
                out.append(argv[i] );
            }
            out.append(" ]");
        }
        return out.toString();
    }

    /**
     * Default directory in package to use.   This prevents hard coding the string.
     */
    static final String DEFAULT_BUNDLE_DIRECTORY;
    static final String DEFAULT_BUNDLE_ROOTNAME;

    static {
        DEFAULT_BUNDLE_DIRECTORY = "resources";
        DEFAULT_BUNDLE_ROOTNAME = "Status";
    }

    protected String getBundleRootName() {
        return DEFAULT_BUNDLE_ROOTNAME;
    }
    public String getAlternateKey() {
        return null;
    }

    public Object[] getArgs() {
        return new Object[0];
    }

}
