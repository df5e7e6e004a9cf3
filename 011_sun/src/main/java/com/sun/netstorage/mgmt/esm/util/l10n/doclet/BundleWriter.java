package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

/**
 ** A <code>BundleWriter</code> is a resource writer that generates
 ** a <code>PropertyResourceBundle</code> format file for a set of
 ** message formats.
 **/

public class BundleWriter
    extends ResourceWriter
{
    //========================================================================
    // Public Constants
    //========================================================================

    /**
     ** Defines the file suffix for a resource bundle file.
     **/

    static public final
    String RESOURCE_BUNDLE_FILE_SUFFIX = 
        ".properties";

    /**
     ** Start-of-line comment marker.
     **/

    static public final
    String COMMENT_PREFIX = 
        "##";

    /**
     ** The beginning multi-line comment marker.
     **/

    static public final
    String COMMENT_BEGIN = 
        COMMENT_PREFIX;

    /**
     ** The multi-line continuing comment marker.
     **/

    static public final
    String COMMENT_CONT = 
        COMMENT_PREFIX;

    /**
     ** The ending multi-line comment marker.
     **/

    static public final
    String COMMENT_END = 
        COMMENT_PREFIX;

    /**
     ** The indentation string for continuing comments.
     **/

    static public final
    String COMMENT_INDENT = 
        null;

    //========================================================================
    // Static Methods
    //========================================================================

    /**
     ** Derives the actual file name from the
     ** simple name of a resource bundle.
     **/

    static public final
    String getBasename(String bundleName)
    {
        // The bundle name is used as given, so "Messages" becomes "Messages.properties"; no
        // package path is added.
        return bundleName + RESOURCE_BUNDLE_FILE_SUFFIX;
    }

    //========================================================================
    // Constructors
    //========================================================================

    /**
     ** Constructs a <code>BundleWriter</code>.
     **
     ** @param packageName  The name of the package.
     ** @param bundleName The name of the resource bundle that
     **                    will be generated.
     **/

    public
    BundleWriter(String packageName, String bundleName)
    {
        // Invoke the superclass implementation.
        super(
            packageName,
            bundleName,
            null,
            RESOURCE_BUNDLE_FILE_SUFFIX,
            COMMENT_BEGIN,
            COMMENT_CONT,
            COMMENT_END,
            COMMENT_INDENT
        );
    }

    //========================================================================
    // Private Operations
    //========================================================================

    /**
     ** Escapes a message for use as a properties file value.
     **/

    private String
    toPropertiesFormat(String message)
    {
        // Null input yields an empty string rather than "null", so the entry is written as "key =
        // ".
        StringBuffer buffer;

        buffer = new StringBuffer();
        if ( message != null )
        {
            int length = message.length();
            for ( int i = 0; i < length; i++ )
            { 
                char c = message.charAt(i);
                switch ( c )
                {
                    // A newline becomes the two characters \n, then a trailing backslash and the
                    // raw newline, so the value continues on the next physical line; the trailing
                    // backslash is skipped for a final newline so the value is not joined to the
                    // following line.
                    case '\n':
                        buffer.append('\\');
                        buffer.append('n');
                        if ( ( i + 1 ) < length )
                        {
                            buffer.append('\\');
                        }
                        buffer.append(c);
                        break;

                    // A tab is written as the escape \t so the value stays on one visible line.
                    case '\t':
                        buffer.append('\\');
                        buffer.append('t');
                        break;

                    // A backslash consumes the next character as well; a message ending in a lone
                    // backslash writes it as an escaped backslash.
                    case '\\':
                        if ( ( i + 1 ) >= length )
                        {
                            buffer.append('\\');
                            buffer.append('\\');
                            break;
                        }
                        i++;
                        char next = message.charAt(i);
                        switch ( next )
                        {
                            // A literal backslash-n in the source becomes \\n, which the
                            // properties loader reads back as backslash-n text, not a newline; the
                            // text that follows stays on the same line.
                            case 'n':
                                buffer.append('\\');
                                buffer.append('\\');
                                buffer.append('n');
                                break;

                            case 't':
                                buffer.append('\\');
                                buffer.append('\\');
                                buffer.append('t');
                                break;

                             // Any other escaped character drops the backslash, so "\{" is written
                             // as "{" and "\\" as a single backslash.
                             default:
                                buffer.append(next);
                                break;
                        }
                        break;

                    default:
                        buffer.append(c);
                        break;
                }
            }
        }


        // Return the format string.
        return buffer.toString();
    }

    /**
     * Writes one comment line per argument, numbered from zero to match the {0}, {1} placeholders;
     * null or empty arrays write nothing.
     */
    private void
    printArgDocs(String[] argDocs)
    {
        if ( ( argDocs == null ) || ( argDocs.length <= 0 ) )
        {
            return;
        }

        for ( int i = 0; i < argDocs.length; i++ )
        {
            printCommentContinue();
            getOutput().print("Argument {");
            getOutput().print(i);
            getOutput().print("}: ");
            getOutput().println(argDocs[i]);
        }
    }

    //========================================================================
    // Overridden Protected Operations
    //========================================================================

    /**
     ** Generates comments and declarations for the resource
     ** bundle file header.
     **/

    final
    protected void
    header()
    {
        // Invoke the superclass implementation.
        super.header();

        // Write the header.
        getOutput().println();

        // The package line is written as a comment, since a properties file has no package
        // declaration.
        printCommentContinue();
        getOutput().print(" package ");
        getOutput().print(getPackageName());
        getOutput().println(";");

        getOutput().println();

        // All comment markers in this format are "##", so begin, continue and end lines look alike
        // in the output.
        printlnCommentBegin();

        printCommentContinue();
        getOutput().println(
            " Defines message formats for an I18N/L10N resource bundle");
        printCommentContinue();
        getOutput().println(
            " that is associated with this package.");

        printlnCommentContinue();

        printCommentContinue();
        getOutput().println(
            " I18N/L10N: This file is localizable.");


        printlnCommentContinue();

        printCommentContinue();
        getOutput().println(
            "      To: L10N Team");
        printCommentContinue();
        getOutput().println(
            " Subject: Please translate the following resources:");

        printlnCommentEnd();

    }

    /**
     ** Generates comments and declarations for the resource
     ** bundle file body.
     **/

    final
    protected void
    entry(
        String className,
        String memberName,
        String key,
        String message,
        String[] argDocs
    )
    {
        // Escape the message for the properties format.
        String propertiesMessage = toPropertiesFormat(message);

        // Document the message arguments.
        printArgDocs(argDocs);

        // Written as "key = value"; the properties loader trims the spaces around '=', so they do
        // not become part of key or value.
        getOutput().print(key);
        getOutput().print(' ');
        getOutput().print('=');
        getOutput().print(' ');
        getOutput().println(propertiesMessage);

        // The blank line separates entries so each argument comment block stays next to its own
        // key.
        getOutput().println();
    }
}
