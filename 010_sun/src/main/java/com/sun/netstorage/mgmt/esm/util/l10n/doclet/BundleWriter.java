package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

/**
 * Generating a resource bundle representation for the application.
 *
  *
 */
@SuppressWarnings(value = "EXCEPTION_AS_FLOW_CONTROL")
public class BundleWriter
       extends ResourceWriter
{
 /*
                      ___________ Constants ______________
 */

  /**
   * The file naming conventions used in the generated output.
   * @see #getBasename(String).
   */
  public static final String RESOURCE_BUNDLE_FILE_SUFFIX = ".properties"; //NOI18N

  /**
   * Specifies the constant-definition comment prefix that will be used
   * to denote support information for localized formatting.
   */
  public static final String COMMENT_PREFIX = "##"; //NOI18N

  /** Specifies the beginning of a multi-line comment block. */
  public static final String COMMENT_BEGIN    = "##"; //NOI18N

  /** Specifies the continuation of a multi-line comment block. */
  public static final String COMMENT_CONT     = "##"; //NOI18N

  /** Specifies the end of a multi-line comment block. */
  public static final String COMMENT_END      = "##"; //NOI18N

  /**
   * Specifies the indent of comments relative to the current indentation level.
   */
  public static final String COMMENT_INDENT   = null;


  /**
   * Gets the base name of a resource bundle. This will be the name
   * of the properties file for the specified resource bundle name.
   *
   * @param theBundleName The name of the resource bundle relative to this
   *                      doclet's package.
   *
   * @return The base name of the equivalent properties file.
   */
   public static final String getBasename(String theBundleName)
   {
    final StringBuffer result = new StringBuffer();
    result.append(theBundleName);
    // The name is used verbatim, e.g. "Localization" gives "Localization.properties".
    result.append(RESOURCE_BUNDLE_FILE_SUFFIX);
    return result.toString();
   }

 /*
                  ___________ Construction _________________
 */

  /**
   * Constructor.
   *
   * @param theName    The name of the bundle to write.
   * @param thePackage The package to write the bundle in.
   */
  public BundleWriter(String theName, String thePackage)
  {
    // The same "##" marker is used for begin, continue and end, so every comment line in the
    // generated file looks alike.
    super(theName, thePackage, null, RESOURCE_BUNDLE_FILE_SUFFIX,
          COMMENT_BEGIN, COMMENT_CONT, COMMENT_END,
          COMMENT_INDENT);
  }

 /*
                ___________________________________________________________
                ____________ OVERLOADED / OVERRIDDEN METHODS ______________
 */

  /*
             ____________________ Converting Format to Comment _________________
  */

  /**
   * Converts a literal format to a form that is property file compliant (or readable,
   * at least). Namely, the <code>\t<\code> and <code>\n</code> escape characters
   * need to be replaced with the <code>\\<\code> character sequence.
   *
   * @param theLiteralFormat The literal format to convert to a property-compliant form.
   *
   * @return The given literal format with all special character sequences replaced
   * with the correct properties format symbols.
   */
  private String toPropertiesFormat(String theLiteralFormat)
  { StringBuffer result = new StringBuffer();
    if (theLiteralFormat != null)
    { int l = theLiteralFormat.length();
      for (int i = 0; i < l; i++)
      { char c = theLiteralFormat.charAt(i);
        switch (c)
        { case '\t' :
           result.append('\\');
           result.append('t');
          break;
          case '\n' :
           // A real newline becomes \n. When more text follows, a backslash and the raw newline
           // are also written, so the value continues on the next physical line.
           result.append('\\');
           result.append('n');
           if (i + 1 < l) result.append('\\');
           result.append(c);
          break;
          // A backslash takes the next character with it. A trailing lone backslash is written
          // as an escaped backslash.
          case '\\' :
           if (i + 1 >= l)
           { result.append('\\');
             result.append('\\');
             break;
           }
           i++;
           c = theLiteralFormat.charAt(i);
           switch (c)
           { case 'n' :
              result.append('\\');
              result.append('\\');
              result.append('n');
              if (i + 1 < l)
              { result.append('\\');
                result.append('\n');
              }
             break;
             case 't' :
              result.append('\\');
              result.append('\\');
              result.append('t');
             break;
             // For any other escaped character the backslash itself is dropped, e.g. \x becomes x.
             default :
              result.append(c);
             break;
           }
          break;
          default :
           result.append(c);
          break;
        }
      }
    }
    return result.toString();
  }

  /*
             _________________ Argument Resource Comments ______________________
  */

  /**
   * Writes the description of each argument, in order. If there are
   * no arguments to document, then nothing will be written to the
   * output for this method at invocation.
   *
   * @param theArguments The arguments to with which to produce
   *                     informational descriptions for resource formatters.
   */
  private void printArgDocs(String[] theArguments)
  {
    // Arguments are numbered from 0 to match MessageFormat placeholders {0}, {1}, and so on.
    if (theArguments != null && theArguments.length > 0)
    { for (int i = 0; i < theArguments.length; i++)
      { printCommentContinue();
        getOutput().print("Argument {"); //NOI18N
        getOutput().print(i);
        getOutput().print("}: "); //NOI18N
        getOutput().println(theArguments[i]);
      }
    }
  }

  /*
             ________________________ Comment Header ___________________________
  */

  /**
   * Comment header of the bundle file.
   */
  protected final void header()
  {
    super.header();

    final String packageName = getPackageName();

    getOutput().println();
    printCommentContinue();
      getOutput().print(' ');
      getOutput().print("package"); //NOI18N
      getOutput().print(' ');
      getOutput().print(packageName);
      getOutput().println(";");
    getOutput().println();
    printlnCommentBegin();
    printCommentContinue();
    getOutput().println(" Defines message formats for an I18N/L10N resource bundle");
    printCommentContinue();
    getOutput().println(" that is associated with this package.");
    printlnCommentContinue();
    printCommentContinue();
    getOutput().println("      To: L10N Team"); //NOI18N
    printCommentContinue();
    getOutput().println(" Subject: Please translate the following resources:");
    printlnCommentEnd();
 }

 /*
           ____________________ Bundle Entry ________________________
 */

  /**
   * Prints an entry in the resource bundle: the argument descriptions
   * followed by the key and its message format.
   *
   * @param theSourceClassName             The class's fully qualified name
   * @param theSourceMemberName            The member's name
   * @param theReferenceConstantMemberName The message key of the entry.
   * @param theMessageFormat               The message format for the entry's message.
   * @param theMessageFormatArgs           The formatting arguments for the given
   *                                       message format.
   */
  protected final void entry(String theSourceClassName,
                             String theSourceMemberName,
                             String theReferenceConstantMemberName,
                             String theMessageFormat,
                             String[] theMessageFormatArgs)
  {

    final String resourceFieldName =      theReferenceConstantMemberName;
    final String translatableFormat =     toPropertiesFormat(theMessageFormat); //NOI18N
    final String[] messageFormatArgs =    theMessageFormatArgs;

    // The argument notes are written first, so they appear as comments directly above the key they
    // describe.
    printArgDocs(messageFormatArgs);

    getOutput().print(resourceFieldName);
    getOutput().print(' ');
    // The key and value are separated by " = ". The properties loader trims the spaces around the
    // separator.
    getOutput().print('='); //NOI18N
    getOutput().print(' '); //NOI18N
    getOutput().println(translatableFormat);
    getOutput().println();
  }

}

// End BundleWriter Declaration
