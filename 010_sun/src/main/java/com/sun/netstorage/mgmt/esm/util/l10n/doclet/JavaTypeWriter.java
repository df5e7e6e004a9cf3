package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

/**
 * Generates a Java type (class or interface) for
 * a message resource bundle.
 *
 */
public abstract class JavaTypeWriter extends ResourceWriter {

    /** Bundle java type's file suffix. **/
    public static final String JAVA_TYPE_FILE_SUFFIX = ".java";

    /** Name constant. **/
    public static final String BUNDLE_NAME_CONSTANT = "RESOURCE_BUNDLE_NAME";

    /** Message key trinket prefix. **/
    public static final String DEFAULT_TRINKET_PREFIX = "KEY_";

    /** Localized message resource prefix. **/
    public static final String DEFAULT_RESOURCE_PREFIX = "RES_";

    /** Localized message formatter prefix. **/
    public static final String DEFAULT_FORMATTER_PREFIX = "FMT_";

    /** JavaDoc header. **/
    public static final String COMMENT_BEGIN = "/**";

    /** JavaDoc body. **/
    public static final String COMMENT_CONT = " *";

    /** JavaDoc trailer. **/
    public static final String COMMENT_END = "**/";

    /** Comment indent. **/
    public static final String COMMENT_INDENT = "    ";

    /**
     * Gets bundle interface name.
     *
     * @param basename Bundle's basename.
     *
     * @return Bundle's associated interface name.
     */
    public static String getBundleKeysInterface(String basename) {
        // The result must agree with the name KeysWriter generates via getTypeName, so the
        // generated file and its references use the same interface name.
        return basename + "Keys";
    }

    /**
     * Constructs a Java resource type writer.
     *
     * @param packageName File's package name.
     * @param bundleName  File's basename.
     * @param basenameSuffix Basename's suffix (e.g., org/project/MyKeys.java).
     */
    public JavaTypeWriter(String packageName, String bundleName, String basenameSuffix) {
        super(packageName, bundleName, basenameSuffix, JAVA_TYPE_FILE_SUFFIX,
              COMMENT_BEGIN, COMMENT_CONT, COMMENT_END, COMMENT_INDENT);
    }

    //
    // Type Attributes
    //

    private boolean myInterface = true; // interface vs. class
    /**
     * Sets this type to an interface (default).
     */
    protected final void setInterface() {
        myInterface = true;
    }
    /**
     * Sets this type to a class.
     */
    protected final void setClass() {
        myInterface = false;
    }

    private boolean myFinal = false; // (Java) final (non-poly)
    /**
     * Sets final modifier.
     */
    protected final void setFinal() {
        myFinal = true;
    }

    private boolean myAbstract = false; // (Java) abstract (poly)
    /**
     * Sets abstract modifier.
     */
    protected final void setAbstract() {
        myAbstract = true;
    }

    //
    // Print Type Header
    //

    /**
     * Prints type's JavaDoc.
     */
    protected abstract void printTypeJavadoc();

    /**
     * Prints type's definition.
     */
    protected abstract void printTypeBegin();

    /**
     * Appends a type specific @see (link to JavaDoc).
     *
     * @param reference JavaDoc reference.
     */
    protected final void see(String reference) {
        printCommentContinue();
        getOutput().print(" @see ");
        getOutput().println(reference);
    }

    /**
     * Appends a type specific @see link (to HTML document)
     *
     * @param url Hyperlink.
     * @param linkText Link text.
     */
    protected final void see(String url, String linkText) {
        printCommentContinue();
        getOutput().print(" @see <a href=\"");
        getOutput().print(url);
        getOutput().println("\">");
        printCommentContinue();
        getOutput().print("      ");
        getOutput().print(linkText);
        getOutput().println("</a>");
    }

    /**
     * Prints packge definintion header element.
     */
    protected void printPackage() {
        getOutput().print("package ");
        getOutput().print(getPackageName());
        getOutput().println(";");
        getOutput().println();
    }

    /**
     * Prints type import header elements.
     */
    protected void printImports() {
    }

    /**
     * Prints type's definion modifiers.
     */
    protected void printTypeModifiers() {
        // final and abstract are exclusive here. If both flags are set, only "final" is printed.
        if (myFinal) {
            getOutput().print("final ");
        }
        else if (myAbstract) {
            getOutput().print("abstract ");
        }
    }

    /**
     * Override to provide named type.
     *
     * @return Type's name.
     */
    protected String getTypeName() {
        return getBundleName();
    }

    /**
     * Prints type's closing definition line.
     */
    protected void printTypeEnd() {
        printCloseBrace(0);
    }

    /**
     * Prints brace ('{') on a new line (Java style).
     *
     * @param indent Indent level.
     */
    protected void printOpenBrace(int indent) {
        // Level 0 prints no indent, so top-level braces start in column 0.
        if (indent > 0) {
            printIndent(indent);
        }
        getOutput().println('{');
    }

    /**
     * Prints brace ('}') on a new line (Java style).
     *
     * @param indent Indent level.
     */
    protected void printCloseBrace(int indent) {
        if (indent > 0) {
            printIndent(indent);
        }
        getOutput().println('}');
    }

    /**
     * Java type definition.
     *
     * @param typeName Type name.
     * @param isClass True if class else interface.
     */
    private void printTypeBegin(String typeName, boolean isClass) {

        // The modifiers come first, then "public" on its own line, then the kind and the name. The
        // result is a multi-line declaration such as "final public\nclass Name".
        String kind = isClass ? "class" : "interface";

        printTypeModifiers();
        getOutput().println("public");
        getOutput().print(kind);
        getOutput().print(" ");
        getOutput().println(typeName);
    }

    /**
     * Prints super interface.
     *
     * @param superName Super interface.
     * @param isClass True if class else interface.
     */
    private void printExtends(String superName, boolean isClass) {
        // A null superName prints no extends clause, so the class implicitly extends Object.
        if (superName != null) {
            getOutput().print("extends ");
            getOutput().println(superName);
        }
    }

    /**
     * Prints interfaces to realize.
     *
     * @param interfaces Interface names.
     * @param isClass True if class else interface.
     */
    private void printRealizes(String[] interfaces, boolean isClass) {
        if ((interfaces != null) && (interfaces.length > 0)) {
            // Interfaces list their super interfaces with "extends", while classes use
            // "implements". A null or empty array prints no clause at all.
            String keyword = isClass ? "implements" : "extends";
            getOutput().print(keyword);
            getOutput().print(" ");
            for (int i = 0; i < interfaces.length; ++i) {
                if (i > 0) {
                    getOutput().print(", ");
                }
                getOutput().print(interfaces[i]);
            }
            getOutput().println();
        }
    }

    /**
     * Java interface's definition line.
     */
    protected void printInterfaceBegin() {
        printInterfaceBegin(getTypeName());
    }

    /**
     * Java interface's definition line.
     *
     * @param interfaceName Interface name.
     */
    protected void printInterfaceBegin(String interfaceName) {
        printInterfaceBegin(interfaceName, null);
    }

    /**
     * Java interface's definition and super interfaces.
     *
     * @param interfaceName Interface name.
     * @param interfaces    Java interfaces to realize.
     */
    protected void printInterfaceBegin(String interfaceName, String[] interfaces) {

        printTypeBegin(interfaceName, false);
        printRealizes(interfaces, false);
        printOpenBrace(0);
    }

    /**
     * Java class's definition line.
     */
    protected void printClassBegin() {
        printClassBegin(getTypeName(), null, null);
    }

    /**
     * Java class's definition and interfaces.
     *
     * @param className Class name.
     * @param superName Super class name; if null, then assumes "extends Object".
     * @param interfaces Java interfaces to realize.
     */
    protected void printClassBegin(String className, String superName, String[] interfaces) {

        printTypeBegin(className, true);
        printExtends(superName, true);
        printRealizes(interfaces, true);
        printOpenBrace(0);
    }

    //
    // Print Type Members
    //

    /**
     * Converts a trinket to a constant declaration.
     *
     * @param trinket Message key trinket.
     *
     * @return Type-constant declaration.
     */
    protected final String toTrinketConstant(String trinket) {
        return DEFAULT_TRINKET_PREFIX + toConstantIdentifier(trinket);
    }

    /**
     * Converts a trinket to a resource declaration.
     *
     * @param trinket Message key trinket.
     *
     * @return Type-resource declaration.
     */
    protected final String toResourceConstant(String trinket) {
        return DEFAULT_RESOURCE_PREFIX + toConstantIdentifier(trinket);
    }

    /**
     * Converts a formatter to a constant declaration.
     *
     * @param trinket Message key trinket.
     *
     * @return Type-formatter declaration.
     */
    protected final String toFormatterConstant(String trinket) {
        return DEFAULT_FORMATTER_PREFIX + toConstantIdentifier(trinket);
    }

    /**
     * Converts a (mixed case) string to a constant identifier.
     *
     * @param trinket Message trinket.
     *
     * @return All upper case identifier.
     */
    protected final String toConstantIdentifier(String trinket) {
        StringBuffer buffer = new StringBuffer();
        boolean prevLower = false;

        for (int col = 0; col < trinket.length(); ++col) {

            char ch = trinket.charAt(col);

            // A run of capitals gets no separators, so "HTMLPage" becomes "HTMLPAGE", not
            // "HTML_PAGE". An empty trinket yields an empty identifier.
            if (Character.isUpperCase(ch)) {
                if (prevLower) {
                    buffer.append('_');
                }
                buffer.append(ch);
                prevLower = false;
            }
            else if (Character.isLowerCase(ch)) {
                buffer.append(Character.toUpperCase(ch));
                prevLower = true;
            }
            else {
                buffer.append(ch);
            }
        }

        return buffer.toString();
    }

    /**
     * Prints the bundle-name constant.
     */
    protected final void printBundleNameConstant() {

        printIndent(1);
        printlnCommentBegin();
        printIndent(1);
        printCommentContinue();
        getOutput().println(" Defines the resource bundle name for this package.");
        printIndent(1);
        printlnCommentEnd();

        // Interface members are implicitly public static final, so modifiers are printed only when
        // a class is generated.
        if (!myInterface) {
            printIndent(1);
            getOutput().println("static public final");
        }

        printIndent(1);
        getOutput().print("String ");
        getOutput().print(BUNDLE_NAME_CONSTANT);
        getOutput().println(" =");
        printIndent(3);
        getOutput().print("\"");
        // The bundle name is fully qualified as package.bundle, giving the name a ResourceBundle
        // lookup expects.
        getOutput().print(getPackageName());
        getOutput().print('.');
        getOutput().print(getBundleName());
        getOutput().println("\";");
    }

    /**
     * Prints version-constant information.
     */
    protected final void printVersionConstant() {

        printIndent(1);
        printlnCommentBegin();
        printIndent(1);
        printCommentContinue();
        getOutput().println(" Version information.");
        printIndent(1);
        printlnCommentEnd();

        // Interface fields are implicitly public static final. Only a class needs explicit
        // modifiers, and this constant is private in a class but public in an interface.
        if (!myInterface) {
            printIndent(1);
            getOutput().println("static private final");
        }

        printIndent(1);
        // The value is split across several print calls so the keyword markers never appear
        // contiguous in this file's own text. Only the concatenated output forms them.
        getOutput().print("String SCCS_ID = \"");
        getOutput().print("%Z");
        getOutput().print("%%M");
        getOutput().print("% %I");
        getOutput().print("%   %E");
        getOutput().print("% SMI");
        getOutput().println("\";");
    }

    //
    // Class Sections
    //

    /** Separates class constants. **/
    protected final void separateClassConstants() {
        printClassSectionSeparator("Class Constants");
    }

    /** Separates class attributes. **/
    protected final void separateClassAttributes() {
        printClassSectionSeparator("Class Attributes");
    }

    /** Separates class properties. **/
    protected final void separateClassProperties() {
        printClassSectionSeparator("Class Properties");
    }

    /**
     * Separates class property.
     * @param propertyName Property name.
     */
    protected final void separateClassProperty(String propertyName) {
        printClassPropertySeparator(propertyName + " Property");
    }

    /** Separates operations. **/
    protected final void separateClassOperations() {
        printClassSectionSeparator("Class Operations");
    }

    /** Separate class constructors. **/
    protected final void separateInstanceConstructors() {
        printInstanceSectionSeparator("Instance Constructors");
    }

    /** Separate class attributes. **/
    protected final void separateInstanceAttributes() {
        printInstanceSectionSeparator("Instance Attributes");
    }

    /** Separate class properties. **/
    protected final void separateInstanceProperties() {
        printInstanceSectionSeparator("Instance Properties");
    }

    /** Separate instance operations. **/
    protected final void separateInstanceOperations() {
        printInstanceSectionSeparator("Instance Operations");
    }

    /**
     * Separates instance interface.
     * @param interfaceName Name of interface to implement.
     */
    protected final void separateInstanceInterface(String interfaceName) {
        printInstanceSectionSeparator(interfaceName + " Interface");
    }

    /**
     * Separates instance operation overrides.
     * @param typeName Type name that is overriden. **/
    protected final void separateInstanceOverrides(String typeName) {
        printInstanceSectionSeparator(typeName + " Overrides");
    }

    /**
     * Separates operations.
     * @param sectionName Section name.
     */
    private void printClassSectionSeparator(String sectionName) {
        printSeparator(sectionName, false, false);
    }

    /**
     * Separates operation, such as a property getter.
     * @param propertyName Property name.
     */
    private void printClassPropertySeparator(String propertyName) {
        printSeparator(propertyName, false, true);
    }

    /**
     * Separate instance section.
     * @param sectionName Section name.
     */
    private void printInstanceSectionSeparator(String sectionName) {
        printSeparator(sectionName, true, false);
    }

    /**
     * Separates instance property.
     * @param propertyName Property name.
     */
    private void printInstancePropertySeparator(String propertyName) {
        printSeparator(propertyName, true, true);
    }

    /**
     * Prints section separator.
     * @param sectionName Section name.
     * @param instanceOperation Instance vs. class.
     * @param operationProperty Property vs. section.
     */
    private void printSeparator(String sectionName,
                                boolean instanceOperation,
                                boolean operationProperty) {
        // The fill character encodes the separator kind: '=' for a class section, '-' for an
        // instance section, ':' for a class property and '.' for an instance property.
        int fill = operationProperty
            ? (instanceOperation ? '.' : ':')
            : (instanceOperation ? '-' : '=');
        // The layout assumes an 80-column line. The left fill is 23 characters. A 15-character
        // name such as "Class Constants" gets a right fill of 80 - 10 - 4 - 23 - 15 = 28
        // characters.
        int indent = 10;
        int commentLength = 4;
        int leftLength = 27 - commentLength;
        // Once a name passes 43 characters this goes negative, and printDelim then prints no right
        // fill, so the line runs past 80 columns.
        int rightLength = 80 - indent - commentLength - leftLength - sectionName.length();
        printIndent(1); // output 1 indentation ("    ")
        getOutput().print("//");
        printDelim((char)fill, leftLength);
        getOutput().print("<< ");
        getOutput().print(sectionName);
        getOutput().print(" >>");
        printDelim((char)fill, rightLength);
        getOutput().println("//");
    }

    /**
     * Prints a repeated delimiter character.
     * @param fill Fill character.
     * @param length Number of fill characters.
     */
    private void printDelim(char fill, int length) {
        for (int index = 0; index < length; ++index) {
            getOutput().print(fill);
        }
    }

    //
    // ResourceWriter specific
    //

    /** {@inheritDoc} **/
    protected void header() {
        // The order is fixed so the file is syntactically valid Java: package, then imports, then
        // the type Javadoc, then the declaration with its opening brace. Members come after, and
        // footer closes the brace.
        super.header();
        printPackage();
        printImports();
        printTypeJavadoc();
        printTypeBegin();
    }

    /** {@inheritDoc} **/
    protected void footer() {
        printTypeEnd();
    }

    /**
     * {@inheritDoc}
     *
     * @see ResourceWriter#section(String)
     **/
    protected void section(String sectionName) {
        // The section name is recorded before the separator is printed, so entries written
        // afterwards belong to this section.
        setSection(sectionName);
        getOutput().println();
        printClassSectionSeparator(sectionName + " Resources");
        getOutput().println();
    }
}
