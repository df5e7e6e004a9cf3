/*
 * Generates the Java interface that goes with a message bundle. For each message it declares a key
 * string constant and a Resource constant that ties together the bundle name, that key and the
 * message's source field. The inherited header writes the package line, the Resource import, the
 * type Javadoc and the opening of the interface. This class then adds a version constant and the
 * bundle-name constant before any entries, and the inherited footer closes the brace. Because the
 * constructor marks the type as an interface, the generated fields carry no modifiers and are
 * implicitly public static final.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

/**
 ** Generates a Java language type that groups I18N/L10N constants.
 **/

public 
class ConstantsWriter
    extends JavaTypeWriter
{
    //========================================================================
    // Public Constants
    //========================================================================

    /**
     ** Defines the suffix used in the derivation of the constants type
     ** from a specified class name.
     **/

    static public final
    String RESOURCE_MAP_BUNDLE_SUFFIX =
        "";

    /**
     ** Defines the class name for <code>Resource</code>.
     **/

    static public final
    String RESOURCE_CLASS_NAME =
        "Resource";

    /**
     ** Defines the class name for <code>Formatter</code>.
     **/

    static public final
    String FORMATTER_CLASS_NAME =
        "Formatter";

    //========================================================================
    // Constructors
    //========================================================================

    /**
     ** Constructs a <code>ConstantsWriter</code>.
     **/

    public
    ConstantsWriter(String packageName, String bundleName)
    {
        // Invoke the superclass implementation.
        super(
            packageName,
            bundleName,
            RESOURCE_MAP_BUNDLE_SUFFIX
        );

        // Define the output type.
        setInterface();
    }

    //========================================================================
    // Protected Operations
    //========================================================================

    /**
     ** Prints the Javadoc comment for the generated type.
     **/

    protected void
    printTypeJavadoc()
    {
        // The basename is built the same way BundleWriter names its output, so for a bundle named
        // Messages the Javadoc points at Messages.properties.
        String basename = BundleWriter.getBasename(getBundleName());

        printlnCommentBegin();

        printCommentContinue();
        getOutput().println(
            " Specifies constants for I18N/L10N resources that are associated");
        printCommentContinue();
        getOutput().println(
            " with this package.");
        printCommentContinue();
        getOutput().println(
            " <p>");
        printCommentContinue();
        getOutput().print(
            " The resource bundle file is named <code>");
        getOutput().print(basename);
        getOutput().println(
            "</code>,");
        printCommentContinue();
        getOutput().println(
            " which is also located in this package.");

        printlnCommentContinue();

        see("java.util.PropertyResourceBundle");
        see("http://java.sun.com/j2se/1.4.1/docs/guide/intl/index.html", 
            "I18N/L10N");
        see("http://java.sun.com/j2se/1.4.1/docs/guide/resources/index.html",
            "Resources");

        printlnCommentEnd();
    }

    /**
     ** Declares the derived class.
     **/

    final
    protected void
    printTypeBegin()
    {
        // Passing null for the super-interfaces makes the inherited realizes step print nothing,
        // so the declaration is just public, interface and the name, followed by the opening
        // brace.
        printInterfaceBegin(
            getTypeName(),
            null
        );
    }

    /**
     ** Returns the simple name of the generated type.
     **/

    final
    protected String
    getTypeName()
    {
        // With an empty suffix the type name is exactly the bundle name: bundle Messages yields
        // interface Messages, and the bundle-name constant then reads Messages.class.getName().
        StringBuffer result;

        result = new StringBuffer();
        result.append(getBundleName());

        return result.toString();
    }

    /**
     ** Prints the imports of the classes to generate.
     **/

    final
    protected void
    printImports()
    {
        // Only Resource is imported, and the two println calls leave a blank line before the type
        // Javadoc.
        printUtilPackageImport(RESOURCE_CLASS_NAME);

        getOutput().println();
        getOutput().println();
    }

    private void
    printUtilPackageImport(String className)
    {
        String utilPackage;

        utilPackage = ResourceDoclet.getUtilPackage();

        getOutput().print("import ");
        getOutput().print(utilPackage);
        getOutput().print('.');
        getOutput().print(className);
        getOutput().println(';');
    }

    final
    protected void
    printKEY(String className, String memberName, String key)
    {
        // The constant name is the key in upper case, with an underscore before each capital that
        // follows a lower-case letter: key fileNotFound becomes KEY_FILE_NOT_FOUND.
        String constantName = toTrinketConstant(key);

        printIndent(1);
        printlnCommentBegin();

        printIndent(1);
        printCommentContinue();
        getOutput().print(
            " Defines the message key for the following");

        getOutput().println(
            " message format constant: <br>");

        printIndent(1);
        printCommentContinue();
        getOutput().print(
            " {@link ");
        getOutput().print(
            className);
        getOutput().print('#');
        getOutput().print(
            memberName);
        getOutput().println("}.");

        printIndent(1);
        printlnCommentEnd();

        // The key is written between quotes as it stands, so the constant's value is the exact key
        // that BundleWriter writes on the left of its = sign.
        getOutput().print("    String ");
        getOutput().print(constantName);
        getOutput().print(' ');
        getOutput().print('=');
        getOutput().print(' ');
        getOutput().print('"');
        getOutput().print(key);
        getOutput().print('"');
        getOutput().println(';');

        getOutput().println();

    }

    final
    protected void
    printRES(String className, String memberName, String key)
    {
        // Both names come from the same key conversion, so RES_FILE_NOT_FOUND is initialized with
        // the KEY_FILE_NOT_FOUND that printKEY emitted just before it and with the bundle-name
        // constant from the header.
        String resourceConstant = toResourceConstant(key);
        String trinketConstant = toTrinketConstant(key);
        String resourceClassName = RESOURCE_CLASS_NAME;

        printIndent(1);
        printlnCommentBegin();

        printIndent(1);
        printCommentContinue();
        getOutput().print(
            " Defines the resource for the following");

        getOutput().println(
            " message format constant: <br>");

        printIndent(1);
        printCommentContinue();
        getOutput().print(
            " {@link ");
        getOutput().print(
            className);
        getOutput().print('#');
        getOutput().print(
            memberName);
        getOutput().println("}.");

        printIndent(1);
        printlnCommentEnd();


        printIndent(1);
        getOutput().print(resourceClassName);
        getOutput().print(" ");
        getOutput().print(resourceConstant);
        getOutput().print(" = new ");
        getOutput().print(resourceClassName);
        getOutput().println('(');

        // Continuation arguments are indented three levels plus a space. The third argument names
        // the source field as ClassName.memberName, which links each Resource back to the constant
        // it was generated from.
        printIndent(3);
        getOutput().print(' ');
        getOutput().print(BUNDLE_NAME_CONSTANT);
        getOutput().println(',');

        printIndent(3);
        getOutput().print(' ');
        getOutput().print(trinketConstant);
        getOutput().println(',');

        printIndent(3);
        getOutput().print(' ');
        getOutput().print(className);
        getOutput().print('.');
        getOutput().print(memberName);
        getOutput().println(" );");


        getOutput().println();
    }

    final
    protected void
    printFMT(String className, String memberName, String key)
    {
        // The formatter field wraps the RES_ constant built from the same key, for example
        // FMT_FILE_NOT_FOUND = new Formatter( RES_FILE_NOT_FOUND ), so it depends on printRES
        // having declared that resource.
        String formatterConstant = toFormatterConstant(key);
        String resourceConstant = toResourceConstant(key);
        String formatterClassName = FORMATTER_CLASS_NAME;

        printIndent(1);
        printlnCommentBegin();

        printIndent(1);
        printCommentContinue();
        getOutput().print(
            " Defines the formatter for the {@link ");
        getOutput().print(
            className);
        getOutput().print('#');
        getOutput().print(
            memberName);
        getOutput().println("}");

        printIndent(1);
        printCommentContinue();
        getOutput().println(
            " message format constant.");

        printIndent(1);
        printlnCommentEnd();


        printIndent(1);
        getOutput().print(formatterClassName);
        getOutput().print(" ");
        getOutput().print(formatterConstant);
        getOutput().print(" = new ");
        getOutput().print(formatterClassName);
        getOutput().print("( ");
        getOutput().print(resourceConstant);
        getOutput().println(" );");


        getOutput().println();
    }

    //========================================================================
    // Overridden Protected Operations
    //========================================================================

    /**
     ** Generates comments and declarations for the
     ** key resource file header.
     **/

    protected void
    header()
    {
        getTypeName();

        // Invoke the superclass implementation.
        super.header();


        // For the title Class Constants, which is 15 characters, the separator has 23 '=' on the
        // left and 80-10-4-23-15 = 28 on the right, framed by // at each end.
        separateClassConstants();
        getOutput().println();

        // Since the type is an interface, neither constant gets the static modifiers that these
        // helpers emit only for classes.
        printVersionConstant();
        getOutput().println();

        printBundleNameConstant();
        getOutput().println();
        getOutput().println();
    }

    /**
     ** Generates comments and declarations for the
     ** key resource file body.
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
        // Each message yields its key constant and then its Resource constant. This writer uses
        // only the class, member and key, so the message text and argument docs do not appear in
        // the interface.
        printKEY(className, memberName, key);

        printRES(className, memberName, key);

    }
}
