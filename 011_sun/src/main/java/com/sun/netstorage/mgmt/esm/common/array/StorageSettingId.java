package com.sun.netstorage.mgmt.esm.common.array;

import java.io.Serializable;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 *  This utility class is complements a StorageSetting by providing
 *  a vendor/model specific identification mechanism.  The id is
 *  comprised of the followig attributes:
 *  <ul>
 *  <li>Vendor: The storage setting vendor.
 *  <li>Model:  The storage setting model.
 *  <li>Name:   The storage setting name.
 *  </ul>
 *  The vendor/model may be "any/any" or a specific device or device
 *  family.  Each of the associated values are strings controlled by
 *  the device configuration outside the context of this class.  The name
 *  in the context of the registered identifier set refers to the
 *  absolute name used to identify the setting to the user.
 *  @see StorageSetting
 *  @see StorageSettingFactory
 */
public class StorageSettingId implements Serializable, Comparable
{

// Static Information

    /** Source identification */
    private static final String SCCS_ID =
            "@(#)StorageSettingId.java 1.4   04/02/23 SMI";

    /** Class serialization */
    static final long serialVersionUID = 3549570099167385095L;

    /** The default vendor key */
    public static final String VENDOR_DEFAULT = "any";

    /** The default model key */
    public static final String MODEL_DEFAULT  = "any";

    /** The vendor/model/name separator property used to query the System proeprties */
    public static final String SEPARATOR_PROPERTY =
            "StorageSettingId.separator";

    /** The vendor/model/name default separator */
    public static final String SEPARATOR_DEFAULT = "/";

    /** The forbidden character escape */
    public static final char ESCAPE_TO = '_';

// Static Attributes

    /** The resolved separator. */
    private static String ourSeparator = null;

// Static Accessible Attributes

    /** Get the vendor model name separator. */
    public static final String getSeparator ()
    {
        // vendor model separator
        if ( ourSeparator == null )
        {
            // check sys prop
            ourSeparator = System.getProperty ( SEPARATOR_PROPERTY, SEPARATOR_DEFAULT );
            // Only a single-character separator is accepted because escaping and parsing treat it
            // as one character; longer values fall back to "/".
            if ( ourSeparator.length () != 1 )
                ourSeparator = SEPARATOR_DEFAULT;

        }

        return ( ourSeparator );
    }

// Static Operations

    public static StorageSettingId create ( String xVendor, String xModel, String xName )
    {
        Contract.requires ( xName != null, "theName != null" );
        return ( new StorageSettingId ( xVendor, xModel, xName ) );
    }

    public static StorageSettingId create ( String xName )
    {
        return ( create ( VENDOR_DEFAULT, MODEL_DEFAULT, xName ) );
    }

    public static StorageSettingId parse ( final String xId )
    {
        Contract.requires ( xId != null, "theId != null" );

        String vendor = VENDOR_DEFAULT;
        String model  = MODEL_DEFAULT;
        String name   = xId;

        // StringTokenizer skips empty tokens, so "a//b" counts as two tokens.
        StringTokenizer tok = new StringTokenizer ( xId, getSeparator () );
        int tokens = tok.countTokens ();

        // Only a bare name or vendor/model/name is accepted; any other token count fails the
        // contract check.
        Contract.guarantees ( ( tokens == 1 || tokens == 3 ), "tokens == 1 || tokens == 3" );

        if ( tokens == 3 )
        {
            vendor = tok.nextToken ();
            model  = tok.nextToken ();
            name   = tok.nextToken ();
        }

        // A single token keeps the default vendor and model "any".
        return ( create ( vendor, model, name ) );
    }

    /** Simple testing.
     * @param xArguments Array of arguments. */
    public static void main ( String[] xArguments )
    {
        StorageSettingId s1 = create ( "RAID0" );
        StorageSettingId s2 = create ( "SUN", "T3+", "RAID5 w/spare" );

        String pval;
        // The expected id depends on the separator: "/" escapes spaces and slashes to "_", so
        // "RAID5 w/spare" becomes "raid5_w_spare".
        if ( getSeparator ().equals ( "/" ) )
            pval = "sun/t3+/raid5_w_spare";
        else
            pval = "sun|t3+|raid5_w/spare";

        System.out.println ( "Instance toString():" );
        System.out.println ( "raid0 = " + s1 );
        System.out.println ( "raid5s = " + s2 );
        System.out.println ();

        System.out.println ( "Id parse():" );
        System.out.println ( "raid0 = " + parse ( "raid0" ) );
        System.out.println ( "raid5s = " + parse ( pval ) );
    }

// Construction

    private StorageSettingId ( String xVendor, String xModel, String xName )
    {
        Contract.requires ( xName != null, "theName != null" );
        // A null vendor or model becomes "any", so both fields are never null.
        myVendor = ( xVendor != null ? xVendor : VENDOR_DEFAULT );
        myModel  = ( xModel != null ? xModel : MODEL_DEFAULT );
        myName   = xName;
    }

// Attributes

    /** The setting vendor */
    private final String myVendor;

    /** The setting model */
    private final String myModel;

    /** The setting name */
    private final String myName;

// Accesssible Attributes

    public final String getVendor ()
    {
        return ( myVendor );
    }

    public final String getModel ()
    {
        return ( myModel );
    }

    public final String getName ()
    {
        return ( myName );
    }

    /** The storage setting id */
    private String myId = null;

    /** Get the String Id of the Storge Setting Id instance.
     * The id is a combination of the vendor and model information
     * based on the storage setting catalog. */
    public final String getId ()
    {
        // The id is computed once and cached, since all of its inputs are final.
        if ( myId == null )
        {
            StringBuffer buf = new StringBuffer ();

            // when any no need to be included.
            if ( !VENDOR_DEFAULT.equals ( myVendor ) )
            {
                // Display names are used, so the id depends on the configured vendor and model
                // translations at the time of the first call.
                buf.append ( escape ( getDisplayVendor ( null ) ) );
                buf.append ( getSeparator () );
            }

            if ( !MODEL_DEFAULT.equals ( myModel ) ) // report even when no vendor toreprt.
            {
                buf.append ( escape ( getDisplayModel ( null ) ) );
                buf.append ( getSeparator () );
            }

            buf.append ( escape ( myName ) );

            myId = buf.toString ();
        }

        return ( myId );
    }

    /** A cached hashcode.
     * As this class is immutable, by nature, the cached hashcode for the
     * toString value for this instance is computed once.
     */
    private int myIdHashCode = Integer.MIN_VALUE;

    /** Compute the Id String's hash code one time. */
    private int getIdHashCode ()
    {
        // MIN_VALUE marks "not yet computed". An id whose hash really is MIN_VALUE is simply
        // recomputed on each call.
        if ( myIdHashCode == Integer.MIN_VALUE )
            myIdHashCode = getId ().toLowerCase ().hashCode ();

        return ( myIdHashCode );
    }

    private String escape ( final String s )
    {
        String result = s;

        // replace the separator and spaces with the escape character.
        if ( s != null )
        {
            int len = s.length ();
            StringBuffer buf = new StringBuffer ( len );

            char m = getSeparator ().charAt ( 0 );

            for ( int six = 0 ; six < len; six++ )
            {
                char ch = s.charAt ( six );

                // The separator and space become "_", so a name cannot add extra id segments; for
                // example "RAID5 w/spare" becomes "RAID5_w_spare".
                if ( ch == m || ch == 0x20 )
                    ch = ESCAPE_TO;

                buf.append ( ch );
            }

            result = buf.toString ();
        }


        return ( result );
    }

    public final String getDisplayName ()
    {
        return ( getDisplayName ( Locale.getDefault () ) );
    }

    public final String getDisplayName ( final Locale xLocale )
    {
        // Unlike getId, the display name always has three segments, with "any" replaced by its
        // localized text.
        StringBuffer buf = new StringBuffer ();

        // always include the vendor and model.
        buf.append ( escape ( getDisplayVendor ( xLocale ) ) );
        buf.append ( getSeparator () );
        buf.append ( escape ( getDisplayModel ( xLocale ) ) );
        buf.append ( getSeparator () );
        buf.append ( escape ( myName ) );

        return ( buf.toString () );
    }

    /** Translate the internal/canonical device Vendor string to its
     * display form for the user.
     * @param xLocale The Locale to use instead of the JVM default.
     * @return The display Vendor name
     */
    public final String getDisplayVendor ( Locale xLocale )
    {
        String vendor = myVendor;

        // Only the default "any" is localized. Other values go
        // through the configured vendor translation and are kept unchanged when none exists.
        if ( VENDOR_DEFAULT.equals ( myVendor ) )
        {
            String v = Localization.RES_VENDOR_DEFAULT.getLocalizedText ( xLocale );

            if ( v != null )
                vendor = v;
        }
        else
        {
            String v = StorageSettingFactory.getCanonicalVendor ( myVendor );

            if ( v != null )
                vendor = v;
        }

        return ( vendor );
    }

    /** Translate the canonical device Model string to its
     * display form for the user.
     * @param xLocale The Locale to use instead of the JVM default.
     * @return The display model name
     */
    public final String getDisplayModel ( Locale xLocale )
    {
        String model = myModel;

        // Same rule as for the vendor, for the model.
        if ( MODEL_DEFAULT.equals ( myModel ) )
        {
            String v = Localization.RES_MODEL_DEFAULT.getLocalizedText ( xLocale );

            if ( v != null )
                model = v;
        }
        else
        {
            String v = StorageSettingFactory.getCanonicalModel ( myModel );

            if ( v != null )
                model = v;
        }

        return ( model );
    }

// Operations

    /** Handle comparison
     * @param xOther The object to compare against.
     * @return the compare results of the objects.
     */
    public int compareTo ( final Object xOther )
    {
        // Any object that is not a StorageSettingId sorts before this one.
        int result = -1;

        if ( xOther instanceof StorageSettingId )
        {
            StorageSettingId osid = (StorageSettingId) xOther;
            result = getId ().compareToIgnoreCase ( osid.getId () );
        }

        return ( result );
    }

    /** Handle equality between objects.
     * @param xOther The object to compare against.
     * @return true when the objects are equal.
     */
    public boolean equals ( final Object xOther )
    {
        boolean result = false;

        if ( xOther instanceof StorageSettingId )
        {
            StorageSettingId osid = (StorageSettingId) xOther;
            // Equality ignores case, consistent with the lowercased hash code.
            if ( getId ().equalsIgnoreCase ( osid.getId () ) )
                result = true;
        }

        return ( result );
    }

    /** Provide the hash code of the instance.
     * @return the hash code of the lowercased id.
     */
    public int hashCode ()
    {
        return ( getIdHashCode () );
    }

    /** Provide the string form of the instance.
     * @return the id of the instance.
     */
    public final String toString ()
    {
        return ( getId () );
    }

}   // end - StorageSettingId

// end - StorageSettingId.java
