package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

/**
 ** A <code>JavaTypeWriter</code> is a resource writer that generates
 ** a Java language type for a set of message formats.
 **/

public abstract
class JavaTypeWriter
    extends ResourceWriter
{
    //========================================================================
    // Public Constants
    //========================================================================

    /**
     ** Defines the file suffix for a Java language type.
     **/

    static public final
    String JAVA_TYPE_FILE_SUFFIX = 
        ".java";

    /**
     ** Defines the constant for the resource bundle name
     **/

    static public final
    String BUNDLE_NAME_CONSTANT = "RESOURCE_BUNDLE_NAME";

    //========================================================================
    // Static Constants
    //========================================================================

    /**
     ** Defines the default prefix for the resource package constant key
     ** naming convention.
     **/

    static public final 
    String DEFAULT_TRINKET_PREFIX ="KEY_";

    /**
     ** Defines the default prefix for the resource package constant resource
     ** naming convention.
     **/

    static public final 
    String DEFAULT_RESOURCE_PREFIX ="RES_";

    /**
     ** Defines the default prefix for the resource package constant formatter
     ** naming convention.
     **/

    static public final 
    String DEFAULT_FORMATTER_PREFIX ="FMT_";

    //========================================================================
    // Static Constants
    //========================================================================

    /**
     ** The beginning multi-line comment marker.
     **/

    static public final
    String COMMENT_BEGIN = 
        "/**";

    /**
     ** The multi-line continuing comment marker.
     **/

    static public final
    String COMMENT_CONT = 
        " *";

    /**
     ** The ending multi-line comment marker.
     **/

    static public final
    String COMMENT_END = 
        "**/";

    /**
     ** The indentation string for continuing comments.
     **/

    static public final
    String COMMENT_INDENT = 
        "    ";

    //========================================================================
    // Static Methods
    //========================================================================

    /**
     ** Derives the name of the keys interface from the
     ** simple name of a Java language type.
     **/

    static public
    String getBundleKeysInterface(String name)
    {
        // Appends "Keys" to the name, so "Messages" becomes "MessagesKeys".
        return (name + "Keys");
    }

    //========================================================================
    // Constructors
    //========================================================================

    /**
     ** Constructs a <code>JavaTypeWriter</code>.
     **
     ** @param packageName  The name of the package.
     ** @param bundleName The name of the resource bundle that
     **                    will be generated.
     ** @param bundleNameSuffix The suffix for the bundle name.
     **/

    public
    JavaTypeWriter(
        String packageName, 
        String bundleName, 
        String bundleNameSuffix
    )
    {
        // Invoke the superclass implementation.
        super(
            packageName,
            bundleName,
            bundleNameSuffix,
            JAVA_TYPE_FILE_SUFFIX,
            COMMENT_BEGIN,
            COMMENT_CONT,
            COMMENT_END,
            COMMENT_INDENT
        );
    }

    //========================================================================
    // Instance Attributes
    //========================================================================

    /**
     ** Flag indicating an interface implementation.
     **/

    private boolean      myInterface  = true;

    //========================================================================
    // Protected Operations
    //========================================================================

    /**
     ** Specifies that the generated type is to be
     ** an interface.
     **/

    final
    protected void
    setInterface()
    {
        this.myInterface = true;
    }

    /**
     ** Specifies that the generated type is to be
     ** a class.
     **/

    final
    protected void
    setClass()
    {
        this.myInterface = false;
    }

    /**
     ** Flag indicating a final derivation.
     **/

    private boolean      myFinal       = false;

    /**
     ** Specifies that the generated type is to be
     ** a final derivation.
     **/

    final
    protected void
    setFinal()
    {
        this.myFinal = true;
    }

    /**
     ** Flag indicating an abstract type.
     **/

    private boolean      myAbstract  = false;

    /**
     ** Specifies that the generated type is to be
     ** an abstract type.
     **/

    final
    protected void
    setAbstract()
    {
        this.myAbstract = true;
    }

    abstract
    protected void
    printTypeJavadoc();

    protected
    abstract void
    printTypeBegin();

    /*
     ** Inserts an @see tag.
     **/

    final
    protected void
    see(String reference)
    {
        printCommentContinue();
        getOutput().print(" @see ");
        getOutput().println(reference);
    }

    /*
     ** Inserts an @see tag.
     **/

    final
    protected void
    see(String url, String label)
    {
        printCommentContinue();
        getOutput().print(" @see <a href=\"");
        getOutput().print(url);
        getOutput().println("\">");

        printCommentContinue();
        getOutput().print("      ");
        getOutput().print(label);
        getOutput().println("</a>");
    }

    //========================================================================
    // Overridden Protected Operations
    //========================================================================

    /**
     ** Prints the package identifier at the beginning of the type definition.
     **/

    protected
    void
    printPackage()
    {
        getOutput().print("package ");
        getOutput().print(getPackageName());
        getOutput().println(";");
        getOutput().println();
    }

    /**
     ** Prints the imports of the classes to generate.
     **/

    protected
    void
    printImports()
    {
    }

    /**
     ** Prints the access specifiers of the type definition.
     **/

    protected
    void
    printTypeModifiers()
    {
        // Final takes priority; if both setFinal and setAbstract are called only "final " is
        // written, which avoids an illegal final abstract type.
        if ( myFinal )
	{
	    // Define the class as a final class.
	    getOutput().print("final ");
	}
	else if ( myAbstract )
	{
	    // Define the class as an abstract class.
	    getOutput().print("abstract ");
	}
    }

    /**
     ** Get the simple name of a type.
     **/

    protected
    String
    getTypeName()
    {
        return getBundleName();
    }

    /**
     ** Prints the close brace for the specified class/interface.
     **/

    protected
    void
    printTypeEnd()
    {
        printCloseBrace(0);
    }

    /**
     ** Prints the open brace for a field.
     **/

    protected
    void
    printOpenBrace(int indent)
    {
        if ( indent > 0)
        {
            printIndent(indent);
        }

        getOutput().println('{');
    }

    /**
     ** Prints the close brace for a field.
     **/

    protected
    void
    printCloseBrace(int indent)
    {
        if ( indent > 0 )
        {
            printIndent(indent);
        }

        getOutput().println('}');
    }

    /**
     ** Prints the generated class/interface definition header.
     **/

    private
    void
    printTypeBegin(String typeName, boolean isClass)
    {
        String type;

        // The modifiers are printed before "public", giving for example "final public class Name"
        // across two lines.
        type = isClass ? "class" : "interface";

        // Print the access specifier.
        printTypeModifiers();


        // Define the type as a public type.
        getOutput().println("public");

        // Print the specified type declaration type(i.e. class/interface).
        getOutput().print(type);
        getOutput().print(" ");

        // Print the name of the class/interface to generate.
        getOutput().println(typeName);
    }

    /**
     ** Prints the super class of the generated class.
     **/

    private
    void
    printExtends(String superName, boolean isClass)
    {
        if ( superName != null )
        {
            getOutput().print("extends ");
            getOutput().println(superName);
        }
    }

    /**
     ** Prints the realizes statement for the generated interfaces.
     **/

    private
    void
    printRealizes(String[] names, boolean isClass)
    {
        // Null or empty lists write nothing, so no dangling "extends" or "implements" appears.
        if ( names == null || names.length <= 0 )
        {
            // Inherits nothing.
            return;
        }

        // Print the realizes statement tag.
        String keyword = isClass ? "implements" : "extends";
        getOutput().print(keyword);
        getOutput().print(" ");

        for (int i = 0; i < names.length; i++)
        {
            if ( i > 0 )
            {
                getOutput().print(", ");
            }

            getOutput().print(names[i]);
        }

        getOutput().println();
    }

    /**
     ** Starts generating an interface definition.
     **/

    protected
    void
    printInterfaceBegin()
    {
        printInterfaceBegin(getTypeName());
    }

    /**
     ** Starts generating an interface definition.
     **/

    protected
    void
    printInterfaceBegin(String typeName)
    {
        printInterfaceBegin(typeName, null);
    }

    /**
     ** Starts generating an interface definition.
     **/

    protected
    void
    printInterfaceBegin(String typeName, String superNames[])
    {
        // Print the specified interface header.
        printTypeBegin(typeName, false);
        printRealizes(superNames, false);
        printOpenBrace(0);
    }

    /**
     ** Starts generating a class definition.
     **/

    protected
    void
    printClassBegin()
    {
        printClassBegin(getTypeName(), null, null);
    }

    /**
     ** Starts generating an class definition.
     **/

    protected
    void
    printClassBegin(
        String typeName, String superName, String interfaceNames[]
    )
    {
        // Print the specified class header.
        printTypeBegin(typeName, true);
        printExtends(superName, true);
        printRealizes(interfaceNames, true);
        printOpenBrace(0);
    }

    /**
     ** Converts a key to a MessageFormat constant.
     **
     ** @param key  The key to convert.
     **
     ** @return The MessageFormat constant.
     **/

    protected final
    String toTrinketConstant(String key)
    {
        StringBuffer result =new StringBuffer();

        result.append(DEFAULT_TRINKET_PREFIX);
        result.append(toConstantIdentifier(key));

        return result.toString();
    }


    /**
     ** Converts a key to a Resource constant.
     **
     ** @param key  The key to convert.
     **
     ** @return The Resource constant.
     **/

    protected final
    String toResourceConstant(String key)
    {
        StringBuffer result =new StringBuffer();

        result.append(DEFAULT_RESOURCE_PREFIX);
        result.append(toConstantIdentifier(key));

        return result.toString();
    }


    /**
     ** Converts a key to a Formatter constant.
     **
     ** @param key  The key to convert.
     **
     ** @return The Formatter constant.
     **/

    protected final
    String toFormatterConstant(String key)
    {
        StringBuffer result =new StringBuffer();

        result.append(DEFAULT_FORMATTER_PREFIX);
        result.append(toConstantIdentifier(key));

        return result.toString();
    }

    /**
     ** Converts a key to a constant identifier.
     **
     ** @param key  The key to convert.
     **
     ** @return The constant identifier.
     **/

    protected final
    String toConstantIdentifier(String key)
    {
        // Converts camel case to upper snake case: "diskFullError" becomes "DISK_FULL_ERROR", and
        // "URLValue" becomes "URLVALUE" since an underscore is added only after a lowercase
        // letter.
        StringBuffer result = new StringBuffer();
        boolean wasLower = false;

        for ( int i = 0; i < key.length(); i++ )
        {
            char c = key.charAt(i);
            // Digits and other characters are copied and do not reset wasLower, so "a1B" becomes
            // "A1_B"; a null key throws NullPointerException.
            if ( Character.isUpperCase(c) )
            {
                if ( wasLower )
                {
                    // Prepend an underscore.
                    result.append('_');
                }

                result.append(c);
                wasLower = false;
            }
            else if ( Character.isLowerCase(c) )
            {
                // Convert to uppper case.
                result.append(Character.toUpperCase(c));
                wasLower = true;
            }
            else
            {
                // Non-alphabetic.
                result.append(c);
            }
        }

        return result.toString();
    }

    /**
     ** Append a bundle name constant.
     **/

    protected final
    void
    printBundleNameConstant()
    {
        printIndent(1);
        printlnCommentBegin();

        printIndent(1);
        printCommentContinue();

        getOutput().println(
            " Defines the resource bundle name for this package.");

        printIndent(1);
        printlnCommentEnd();


        // Modifiers are written only for classes, since interface fields are already public static
        // final.
        if ( myInterface == false )
        {
            printIndent(1);
            getOutput().println(
                "static public final");
        }

        printIndent(1);
        getOutput().print(
            "String ");
        getOutput().print(
            BUNDLE_NAME_CONSTANT);
        getOutput().print(
            " = ");
        // The bundle name is the generated type's own simple name, so the constant holds that
        // type's fully qualified class name at run time.
        getOutput().print(
            getBundleName());
        getOutput().println(
            ".class.getName();");
    }

    /**
     ** Append an SCCS version information constant.
     **/

    protected final
    void
    printVersionConstant()
    {
        printIndent(1);
        printlnCommentBegin();

        printIndent(1);
        printCommentContinue();

        getOutput().println(" Version information.");

        printIndent(1);
        printlnCommentEnd();

        if ( myInterface == false )
        {
            printIndent(1);
            getOutput().println(
                "static private final");
        }

        printIndent(1);
        getOutput().print(
            "String SCCS_ID = \"");
        // The marker is built from separate pieces so this source line itself carries no complete
        // SCCS keyword that would be expanded on check-in; the output holds the full keywords.
        getOutput().print(
            "%Z");
        getOutput().print(
            "%%M");
        getOutput().print(
            "% %I");
        getOutput().print(
            "%   %E");
        getOutput().print(
            "% SMI");
        getOutput().println(
            "\";");
    }

    /**
     ** Append a separator.
     **/

    protected final
    void
    separateClassConstants()
    {
        printClassSectionSeparator("Class Constants");
    }

    protected final
    void
    separateClassAttributes()
    {
        printClassSectionSeparator("Class Attributes");
    }

    protected final
    void
    separateClassProperties()
    {
        printClassSectionSeparator("Class Properties");
    }

    protected final
    void
    separateClassProperty(String name)
    {
        printClassPropertySeparator(name + " Property");
    }

    protected final
    void
    separateClassOperations()
    {
        printClassSectionSeparator("Class Operations");
    }

    protected final
    void
    separateInstanceConstructors()
    {
        printInstanceSectionSeparator("Instance Constructors");
    }

    protected final
    void
    separateInstanceAttributes()
    {
        printInstanceSectionSeparator("Instance Attributes");
    }

    protected final
    void
    separateInstanceProperties()
    {
        printInstanceSectionSeparator("Instance Properties");
    }

    protected final
    void
    separateInstanceOperations()
    {
        printInstanceSectionSeparator("Instance Operations");
    }

    protected final
    void
    separateInstanceInterface(String name)
    {
        printInstanceSectionSeparator(name + " Interface");
    }

    protected final
    void
    separateInstanceOverrides(String name)
    {
        printInstanceSectionSeparator(name + " Overrides");
    }

    private
    void
    printClassSectionSeparator(String title)
    {
        printSeparator(title, false, false);
    }

    private
    void
    printClassPropertySeparator(String title)
    {
        printSeparator(title, false, true);
    }

    private
    void
    printInstanceSectionSeparator(String title)
    {
        printSeparator(title, true, false);
    }

    private
    void
    printInstancePropertySeparator(String title)
    {
        printSeparator(title, true, true);
    }

    private
    void
    printSeparator(String title, boolean isInstance, boolean isProperty)
    {
        int    fixedWidth;
        int    slashWidth;
        int    leftDelimCount;
        int    rightDelimCount;
        // The delimiter shows the section kind: '=' class section, '-' instance section, ':' class
        // property, '.' instance property.
        int     delim = 0;

        if ( isProperty == true )
        {
            delim = (isInstance == true) ? '.' : ':';
        }
        else
        {
            delim = (isInstance == true) ? '-' : '=';
        }

        // fixedWidth is the width of the of the text other than
        // the title, two constanst width "//", two interior spaces,
        // and two meneumonic spaces.
        fixedWidth = 10;

        slashWidth = 4; // Two slashes on each end.

        // Gives 23 delimiters before the title on every separator.
        leftDelimCount = 27 - slashWidth;

        // rightDelimCount is the number of delimiters after the
        // end of the title.
        rightDelimCount = 80 - fixedWidth - slashWidth - 
            leftDelimCount - title.length();

        printIndent(1);

        // Print the left side of separator.
        getOutput().print("//");

        printDelim((char)delim, leftDelimCount);

        getOutput().print("<< ");
        getOutput().print(title);
        getOutput().print(" >>");

        printDelim((char)delim, rightDelimCount);

        getOutput().println("//");
    }


    private
    void
    printDelim(char delim, int count)
    {
        int i = 0;

        for ( i = 0 ; i < count; i++ )
        {
            getOutput().print(delim);
        }
    }


    //========================================================================
    // Overridden Protected Operations
    //========================================================================

    /**
     ** Generates comments and declarations for the resource
     ** bundle file header.
     **/

    protected
    void
    header()
    {
        // Invoke the superclass implementation.
        super.header();

        // Order is required for valid Java: package, imports, Javadoc, then type declaration and
        // opening brace.
        printPackage();

        printImports();

        printTypeJavadoc();

        printTypeBegin();
    }

    /**
     ** Generates comments and declarations for the resource
     ** bundle file footer.
     **/

    protected
    void
    footer()
    {
        // Closes the type with an unindented brace, matching the opening brace from
        // printTypeBegin.
        printTypeEnd();
    }

    /**
     ** Generates comments and declarations for the resource
     ** bundle file section.
     **/

    protected
    void
    section(String title)
    {
        // Record the current section.
        setSection(title);

        getOutput().println();

        // Sections use the class-level '=' separator with " Resources" appended to the title.
        printClassSectionSeparator(title + " Resources");

        getOutput().println();
    }
}
