/*
 * Generates the source of a Java interface that declares constants for each message-format
 * constant found in a source class: a message key string, a Resource built from that key, and,
 * when the format takes arguments, a Formatter wrapping that Resource. All text goes through
 * writer helpers inherited from JavaTypeWriter, such as getOutput, printIndent and the comment
 * printers. header writes the version and bundle-name constants before any entries. Each entry
 * call emits the key, then the resource, then the optional formatter, in that order, because the
 * resource line names the key constant and the formatter line names the resource constant.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

import java.text.Format;
import java.text.MessageFormat;

/**
 * Provides the resource definition writer for the resource doclet.
 *
  *
 */
@SuppressWarnings(value = "EXCEPTION_AS_FLOW_CONTROL")
public class ConstantsWriter
    extends JavaTypeWriter
{
  /**
   * Resource "table" definition suffix constant.
   */
  public static final String RESOURCE_MAP_BUNDLE_SUFFIX =    ""; //NOI18N

  /** The resource class name. */
  public static final String RESOURCE_CLASS_NAME =    "Resource"; //NOI18N
  /** The formatter class name. */
  public static final String FORMATTER_CLASS_NAME =   "Formatter"; //NOI18N

  /**
   * Construction.
   *
   * @param thePackageName The package name of this writer's output.
   * @param theBundleName  The bundle name of this writer's operation domain.
   */
  public ConstantsWriter(String thePackageName, String theBundleName)
  {
    super(thePackageName, theBundleName, RESOURCE_MAP_BUNDLE_SUFFIX);
    setInterface();
  }

   /*
                                          __________________________________________________________________
                                          _____________________ ABSTRACT OPERATIONS ____________________
   */
   /*
                        ______________________ JavaDoc Comments ____________________
    */

  /**
   * Prints important information about this source.
   */
  protected void printTypeJavadoc()
  {
    // Builds the properties file name by appending .properties to the bundle name, e.g. bundle
    // Localization gives Localization.properties, so the Javadoc names the same file that
    // BundleWriter writes for this bundle.
    final String bundleBasename = BundleWriter.getBasename(getBundleName());

    printlnCommentBegin();
    printCommentContinue();
    getOutput().println(" Specifies constants for I18N/L10N resources that are associated");
    printCommentContinue();
    getOutput().println(" with this package.");
    printCommentContinue();
    getOutput().println(" <p>");
    printCommentContinue();
    getOutput().print(" The resource bundle file is named <code>"); //NOI18N
    getOutput().print(bundleBasename);
    getOutput().println("</code>,");
    printCommentContinue();
    getOutput().println(" which is also located in this package.");
    printlnCommentContinue();
    // Adds see references to the property bundle class and to the platform's internationalization
    // and resource guides, then closes the comment.
    see("java.util.PropertyResourceBundle");
    see("http://java.sun.com/j2se/1.4.1/docs/guide/intl/index.html", "I18N/L10N");
    see("http://java.sun.com/j2se/1.4.1/docs/guide/resources/index.html", "Resources");
    printlnCommentEnd();
  }

   /*
                                         _____________ type ___________
   */

  /**
   * Begins the generated interface declaration.
   */
  protected final void printTypeBegin()
  {
    // The generated type is an interface named after the bundle, with no super-interfaces given.
    printInterfaceBegin(getTypeName(), null);
  }

  /**
   * Gets the name of the generated type.
   *
   * @return {@link #getBundleName()}.
   */
  protected final String getTypeName()
  {
    // The type name is exactly the bundle name, e.g. bundle Localization yields interface
    // Localization.
    final StringBuffer result = new StringBuffer();
    result.append(getBundleName());
    return result.toString();
  }

 /*
                         ==============================================
 */

  /**
   * Imports the formatter and resource classes.
   */
  protected final void printImports()
  {
    // Both imports come from the package returned by ResourceDoclet.getUtilPackage(), because the
    // resource and formatter declarations written later use the simple names Resource and
    // Formatter.
    printUtilPackageImport(FORMATTER_CLASS_NAME);
    printUtilPackageImport(RESOURCE_CLASS_NAME);
    getOutput().println();
    getOutput().println();
  }

  /**
   * Imports the given class from the utility package.
   */
  private void printUtilPackageImport(String theClassName)
  {
    final String packageName =   ResourceDoclet.getUtilPackage();
    final String className =      theClassName;

    getOutput().print("import "); //NOI18N
    getOutput().print(packageName);
    getOutput().print('.'); //NOI18N
    getOutput().print(className);
    getOutput().println(';');
  }

 /*
                             =================================================
 */
   /*
                          ____________________ Message Key Reference ________________
    */

  /**
   * Writes the message key constant for the given source member.
   */
  protected final void printKEY(String theSourceClassName,
                                String theSourceMemberName,
                                String theReferenceConstantMemberName)
  {
    final String sourceClassName =        theSourceClassName;
    final String sourceMemberName =       theSourceMemberName;
    // Only the identifier goes through toTrinketConstant; the quoted value written below stays the
    // raw key, so it matches the key that BundleWriter.entry writes to the properties file for the
    // same member.
    final String referenceMemberName =    toTrinketConstant(theReferenceConstantMemberName);

    printIndent(1);
    printlnCommentBegin();
    printIndent(1);
    printCommentContinue();
    getOutput().print(" Defines the message key for the {@link ");
    getOutput().print(sourceClassName);
    getOutput().print('#');
    getOutput().print(sourceMemberName);
    getOutput().println("}");
    printIndent(1);
    printCommentContinue();
    getOutput().println(" message format constant.");
    printIndent(1);
    printlnCommentEnd();
    // No modifiers are written, because inside the interface opened by printTypeBegin a field is
    // implicitly public static final.
    getOutput().print("    String ");
    getOutput().print(referenceMemberName);
    getOutput().print(' ');
    getOutput().print('=');
    getOutput().print(' ');
    getOutput().print('"');
    getOutput().print(theReferenceConstantMemberName);
    getOutput().print('"');
    getOutput().println(';');
    getOutput().println();
  }

  /*
                      ____________________ Resource Constant Definition ________________
   */

  /**
   * Writes the resource constant for the given source member.
   */
  protected final void printRES(String theSourceClassName,
                                String theSourceMemberName,
                                String theResourceConstantMemberName)
  {
    final String resourceConstantPrefix =      theResourceConstantMemberName;
    final String resourceMemberName =           toResourceConstant(resourceConstantPrefix);
    // The literal-string name is built with toTrinketConstant from the same prefix as in printKEY,
    // so the Resource's message key argument refers to the key constant written just before it.
    final String literalStringMemberName =      toTrinketConstant(resourceConstantPrefix);

    final String sourceClassName =              theSourceClassName;
    final String sourceMemberName =             theSourceMemberName;
    // The bundle name is referenced by the identifier RESOURCE_BUNDLE_NAME, which must resolve in
    // the generated interface; header writes the bundle name constant before any entry.
    final String resourceBundleNameMemberName = "RESOURCE_BUNDLE_NAME";
    final String resourceTypeName =              RESOURCE_CLASS_NAME;

    printIndent(1);
    printlnCommentBegin();
    printIndent(1);
    printCommentContinue();
    getOutput().print(" Defines the resource for the {@link ");
    getOutput().print(sourceClassName);
    getOutput().print('#');
    getOutput().print(sourceMemberName);
    getOutput().println("}");
    printIndent(1);
    printCommentContinue();
    getOutput().println(" message format constant.");
    printIndent(1);
    printlnCommentEnd();
    printIndent(1);
    getOutput().print(resourceTypeName);
    getOutput().print(" ");
    getOutput().print(resourceMemberName);
    getOutput().print(" = new ");
    getOutput().print(resourceTypeName);
    getOutput().print("( ");
    getOutput().print(resourceBundleNameMemberName);
    getOutput().println(",");
    printIndent(3);
    getOutput().print(" ");
    getOutput().print(literalStringMemberName);
    getOutput().print(", ");
    // The literal text argument is the source class's own constant, qualified by its class name,
    // so the generated Resource keeps the original format as its literal text.
    getOutput().print(sourceClassName);
    getOutput().print('.');
    getOutput().print(sourceMemberName);
    getOutput().println(" );");
    getOutput().println();
  }

  /*
                          ____________________ Formatter Definition ________________
  */

  /**
   * Writes the formatter constant for the given source member.
   */
  protected final void printFMT(String theSourceClassName,
                                String theSourceMemberName,
                                String theFormatterConstantMemberName)
  {
    final String formatterConstantPrefix =  theFormatterConstantMemberName;
    final String formatterMemberName =      toFormatterConstant(formatterConstantPrefix);
    // Derived with toResourceConstant from the same prefix that printRES used, so the Formatter
    // wraps the Resource constant emitted earlier for this member; writing a formatter without its
    // resource for that key would leave an unresolved name.
    final String resourceMemberName =       toResourceConstant(formatterConstantPrefix);

    final String sourceClassName =       theSourceClassName;
    final String sourceMemberName =      theSourceMemberName;
    final String formatterTypeName =     FORMATTER_CLASS_NAME;

    printIndent(1);
    printlnCommentBegin();
    printIndent(1);
    printCommentContinue();
    getOutput().print(" Defines the formatter for the {@link ");
    getOutput().print(sourceClassName);
    getOutput().print('#');
    getOutput().print(sourceMemberName);
    getOutput().println("}");
    printIndent(1);
    printCommentContinue();
    getOutput().println(" message format constant.");
    printIndent(1);
    printlnCommentEnd();
    printIndent(1);
    getOutput().print(formatterTypeName);
    getOutput().print(" ");
    getOutput().print(formatterMemberName);
    getOutput().print(" = new ");
    getOutput().print(formatterTypeName);
    getOutput().print("( ");
    getOutput().print(resourceMemberName);
    getOutput().println(" );");
    getOutput().println();
  }

  /*
                  ____________________ Resource Bundle Name (String Constant) _____________
   */

  /**
   * Writes the class constants header: the version constant and the
   * resource bundle name constant.
   */
  protected void header()
  {
    getTypeName();
    // Base header output comes first; then the class constants section holds the version constant
    // and the bundle name constant, each followed by blank lines.
    super.header();

    separateClassConstants();
    getOutput().println();
    printVersionConstant();
    getOutput().println();
    printBundleNameConstant();
    getOutput().println();
    getOutput().println();
  }

  /**
   * Writes a unique set of formatting elements for the given fully qualified
   * name arguments and formatter message key.
   */
  protected final void entry(String theSourceClassName,
                       String theSourceMemberName,
                       String theReferenceConstantMemberName,
                       String theMessageFormat,
                       String[] theFormatArguments)
    {
    // Because the pattern is parsed first, a malformed one makes the MessageFormat constructor
    // throw IllegalArgumentException before anything is written for this entry.
    final MessageFormat parser = new MessageFormat(theMessageFormat);
    final Format[] formats = parser.getFormatsByArgumentIndex();

    printKEY(theSourceClassName, theSourceMemberName, theReferenceConstantMemberName);

    printRES(theSourceClassName, theSourceMemberName, theReferenceConstantMemberName);

    // getFormatsByArgumentIndex has one slot for each index up to the highest one used. For
    // example, "Disk {0} failed" gives length 1 and a formatter, and "{2}" gives length 3. "Done"
    // gives length 0, so only the key and resource are written.
    if (formats != null && formats.length > 0)
    { // Only provides formatting capability if there is *any* formatting to worry about.
      printFMT(theSourceClassName, theSourceMemberName, theReferenceConstantMemberName);
    }
  }
}

// End ConstantsWriter Declaration
