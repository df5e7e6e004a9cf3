package com.sun.netstorage.mgmt.esm.model.cim.recipes;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.FormatterException;
import com.sun.netstorage.mgmt.esm.util.l10n.Localizable;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableThrowable;
import com.sun.netstorage.mgmt.util.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * A common packaging mechanism for a <code>Recipe</code> message
 * <br><br>
 *
 * A <code>Recipe</code> will need to communicate information about an error
 * that occurred in its <code>RecipeFailure</code> object.
 * This information is important both to the programmer and to the end user of
 * the system.
 *
 * A <code>RecipeFailure</code> object may have one or more
 * <code>RecipeMessage</code> objects associated with it.
 *
 * The <code>RecipeMessage</code> class is used as a generic holder of various
 * reference information about a <code>Recipe</code> failure. This includes
 * a localizable resource, a <code>Throwable</code> object that contains
 * more in-depth information about what went wrong and non-localizable (English
 * only) information.
 *
 * CONTEXT:
 *
 * As messages propagate up the <code>Recipe</code> hierarchy the number of
 * messages increase. It is the job of the <code>TemplateEngine</code> to
 * decide which set of messages is most important (if any). The more specific
 * the message, the better.
 *
 * Example: At the lowest level of the <code>Recipe</code> execution hierarchy,
 * A message is generated that states that an operation failed due to an
 * Exception. It is the only information available, so the
 * <code>RecipeMessage</code> object has this information assigned to it.
 * If at the next <code>Recipe</code> level up, a <code>Recipe</code> received
 * a failure from some lower level <code>Recipe</code> object but has received
 * it as a <code>RecipeStepException</code> then the message could be assigned
 * a more detailed message.
 *
 * <nb>
 * It is possible that an Internal Error has occurred which is generating
 * an exception. It is probably good to let the user see what that exception
 * is. Therefore is good to in some way include the exception as part
 * of the information provided to the user. Since a
 * <code>RecipeFailure</code> allows for more than 1 message this is easy.
 * At the lowest level,
 * it can provide a confusing message like "Error: Operation X encountered
 * an Internal Error" with an Exception dump. At the higher level, it
 * can provide a complete message for displaying to the user. Both
 * messages will progagate up and in the end, the message received by the
 * user through a <code>TemplateEngine</code> may look like this:<br>
 * <br>
 * Parent Message: Message Sent from upper level <code>Recipe</code><br>
 * Child Message: Internal Error occurred.<br>
 * Cause Details: The detailed <code>Throwable</code> information<br>
 * <nb><br>
 *
 * The above information sets up the following 2 requirements for this class:
 * <ol>
 * <li> The <code>RecipeMessage</code> container will continue to expand as new
 * <code>Recipe</code>, <code>RecipeFailure</code> messaging requirements are
 * needed.<br><br></li>
 *
 * <li>The <code>RecipeMessage</code> object must support both localizable and
 * <code>Throwable</code> reference information. After all, even if something
 * very catastrophic happens, the user may still want to know exactly
 * what happened.</li>
 * <br>
 * </ol><br>
 *
 * SUGGESTION:
 *
 * In general, the greater the side effects from the failure caused by this
 * <code>Throwable</code> it is, the better it is to have the details from the
 * Exception <code>Throwable</code> in the message. To get around
 * the fact that a majority of the time, this information is not "User
 * Friendly" it might be an option to hide the information behind a button.
 *
 * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe
 * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.RecipeFailure
 * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.RecipeStepException
 */
public class RecipeMessage implements Localizable {
    /**
     * This is the error message to issue if a Recipe printed out a stack trace.
     * Error: an Internal operation failed due to an unexpected exception:
     * {0}.
     *
     */
    public static final String CAUSE_ERROR =
        "Error: an internal operation failed due to an unexpected exception:\n\t{0}.";

    /**
     * The resource reference that is easy to localize.
     *
     * @see com.sun.netstorage.mgmt.esm.util.l10n.Resource
     */
    private final Resource myResource;

    /**
     * Object representing the <code>Throwable</code> that caused the
     * creation of the <code>RecipeMessage</code> object.
     */
    private final Throwable myCause;

    /**
     * Pseudo-<code>Resource</code> that is just an English
     * String.
     */
    private final String myLiteralMessage;

    /**
     * The protected <code>RecipeMessage</code> constructor. All other
     * constructors used by outside classes should call this constructor.
     * The resource and Throwable attributes are optional.
     *
     * @param theResource the resource associated with this message.
     * @param theCause the <code>Throwable</code> that caused this message
     * @param theLiteral the English static message.
     *
     * @see Resource
     *
     * @pre none
     * @post the object can be created
     *
     * @pre none
     * @post none
     */
    protected RecipeMessage(
        Resource theResource,
        Throwable theCause,
        String theLiteral) {
        // Any combination of the three may be null. getLocalizedText then uses the first non-null
        // one in the order resource, cause, literal.
        myResource = theResource;

        myCause = theCause;

        myLiteralMessage = theLiteral;
    }

    /**
     * The <code>RecipeMessage</code> constructor that builds it with the
     * passed in <code>Resource</code>
     *
     * @param theResource the resource associated with this message.
     *
     * @see Resource
     *
     * @pre none
     * @post the object can be created
     *
     * @pre none
     * @post none
     */
    public RecipeMessage(
        Resource theResource) {
        this(theResource, null, null);
    }

    /**
     * The <code>RecipeMessage</code> constructor that builds it with the
     * passed in <code>Resource</code> and set of localizable parameters.
     *
     * @param theResource the resource associated with this message.
     * @param theParams the parameters associated with the resource. The
     * parameters can be localizable.
     *
     * @see Resource
     *
     * @pre none
     * @post the object can be created
     *
     * @pre none
     * @post none
     */
    public RecipeMessage(
        Resource theResource,
        String[] theParams) {
        // The arguments are stored separately and applied only when the text is produced, in
        // getResourceText.
        this(theResource);

        addMessageArgs(theParams);
    }

    /**
     * The <code>RecipeMessage</code> constructor that is associated with
     * a <code>Throwable</code> object.
     *
     * @param theCause the <code>Throwable</code> object that occurred to
     * cause this message.
     *
     * @pre none
     * @post the object can be created
     *
     * @pre none
     * @post none
     */
    public RecipeMessage(
        Throwable theCause) {
        // Arguments added later to a cause-only message are ignored, because getCauseText never
        // reads them.
        this(null, theCause, null);
    }

    /**
     * The <code>RecipeMessage</code> constructor that creates a dummy
     * <code>Resource</code> object using the string passed in.
     *
     * @param theLiteral the string used for a Resource.
     *
     * @pre none
     * @post the object can be created
     *
     * @pre none
     * @post none
     */
    public RecipeMessage(
        String theLiteral) {
        this(null, null, theLiteral);
    }

    /**
     * The <code>RecipeMessage</code> constructor that creates a dummy
     * <code>Resource</code> object using the literal string passed in.
     * using the string passed in.
     *
     * @param theLiteral the string used for a Resource.
     * @param theArgs the set of parameters to put into the localized text.
     *
     * @pre none
     * @post the object can be created
     *
     * @pre none
     * @post none
     */
    public RecipeMessage(
        String theLiteral,
        String[] theArgs) {
        // The arguments are substituted into the literal only in getLiteralMessageText, and only
        // if formatting succeeds.
        this(theLiteral);

        addMessageArgs(theArgs);
    }

    /**
     * Return the translated message using resource text as the base.
     *
     * @param theLocale the locale to use
     *
     * @return a localized message string from <code>Resource</code> object.
     */
    protected final String getResourceText(Locale theLocale) {
        // Initialize return
        String ret_val = null;

        // With no Resource, this returns null. Arguments are localized first and then substituted.
        // If the formatter throws, the Resource's literal text is used without substitution. If it
        // returns null, the plain localized text is used instead.
        if (myResource != null) {
            // Generate the message
            if (hasMessageArgs()) {
                // Get the Args
                String[] args = getMessageArgs();

                // Create the Formatter
                Formatter fmt = new Formatter(myResource);

                // Localize the Arguments
                String[] loc_args = fmt.getLocalizedArgs(args, theLocale);

                try {
                    // Get the Message
                    ret_val = fmt.getFormattedText(loc_args, theLocale);
                } catch (FormatterException fe) {
                    // Set the message to be the literal message
                    ret_val = myResource.getLiteralText();
                }
            }

            // Fall-back if the message is null
            if (ret_val == null) {
                // Set the message to be the localized message
                ret_val = myResource.getLocalizedText(theLocale);

                // Deal with case where resource is improperly installed
                if (ret_val == null) {
                    // This is the last fallback, used when the bundle has no text for the key in
                    // this locale.
                    ret_val = myResource.getLiteralText();
                }
            }
        }

        return ret_val;
    }

    /**
     * Return a localized message resulting from the <code>Throwable</code>
     * cause of the failure.
     *
     * @param theLocale requested locale for the translation
     *
     * @return a localized message string from the Exception.
     *
     * @see com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableThrowable
     */
    protected final String getCauseText(Locale theLocale) {
        // Initialize return
        String ret_val = null;

        // A LocalizableThrowable supplies its own localized message. Any other Throwable is
        // wrapped in the CAUSE_ERROR template, with its toString() and stack trace passed as
        // arguments. Without a cause, this returns null.
        if (myCause != null) {
            // If the exception is a LocalizableThrowable
            if (myCause instanceof LocalizableThrowable) {
                // Cast for convenience
                LocalizableThrowable le = (LocalizableThrowable) myCause;

                // Retrieve the localized message
                ret_val = le.getLocalizedMessage(theLocale);
            } else {
                try {
                    String[] args = {
                            myCause.toString(),
                            StringUtils.getStackTrace(myCause)
                        };

                    // Get the Message
                    ret_val = Localization.FMT_CAUSE_ERROR.getFormattedText(args, theLocale);
                } catch (FormatterException fe) {
                    // Set the message to be the literal message
                    ret_val = Localization.RES_CAUSE_ERROR.getLiteralText();
                }
            }
        }

        return ret_val;
    }

    /**
     * Return the detailed information about the <code>Throwable</code> cause
     * of the failure.
     *
     * @return the detailed information about the failure or <code>null</code>
     * if no information is found.
     */
    public final String getCauseDetails() {
        String ret_val = null;

        // This returns the full printed stack trace, including any chained causes, as one string.
        // It returns null when there is no cause.
        if (myCause != null) {
            // Build-up the detailed information
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            myCause.printStackTrace(pw);
            ret_val = sw.toString();
        }

        return ret_val;
    }

    /**
     * Get the literal message from the object.
     *
     * @return The literal message from the object.
     */
    protected final String getLiteralMessageText() {
        String ret_val = null;
        // Formatting uses only the literal and the stored arguments, never a locale. This text is
        // the same in every locale.
        if (myLiteralMessage != null) {
            // Format the message
            if (hasMessageArgs()) {
                // Get the Args
                String[] args = getMessageArgs();

                // Create a fake Resource
                Resource res = new Resource("foo", "bar", myLiteralMessage);
                // The literal itself serves as the pattern. Any FormatterException leaves ret_val
                // null, so the unformatted literal is returned below.
                Formatter fmt = new Formatter(res);
                try {
                    ret_val = fmt.getLiteralFormattedText(args);
                } catch (FormatterException e) {
                    // Fall back to the unformatted literal below
                }
            }

            // Deal with no args or a formatting failure
            if (ret_val == null) {
                ret_val = myLiteralMessage;
            }
        }

        return ret_val;
    }

    /**
     * The set of substitution parameters for the <code>Resource</code> object.
     */
    private final ArrayList myMessageArgList = new ArrayList();

    /**
     * Does the RecipeMessage object have a list the message arguments.
     *
     * @return <code>TRUE</code> if there arguments associated with the
     * <code>RecipeMessage</code> object <code>FALSE</code> otherwise.
     */
    protected boolean hasMessageArgs() {
        // Arguments from every addMessageArg/addMessageArgs call count here. For example, two
        // empty-string arguments still make this true.
        return (myMessageArgList.size() > 0);
    }

    /**
     * Method to add arguments to the end of the set of arguments.
     *
     * @param theArg the argument (which can be Localizable) to add.
     *
     * @pre theArg != null
     * @post The new argument can be retrieved using getMessageArgs()
     * @post The new argument has been added to the end of the arguments.
     */
    public final void addMessageArg(String theArg) {
        // The argument is appended unchecked. A null element is stored and passed to the formatter
        // as it is.
        myMessageArgList.add(theArg);
    }

    /**
     * Add a set of arguments to the end of the set of existing arguments. The
     * order of the arguments will be incremental with the last entry in the
     * array representing the last entry in the existing arguments list.
     * A <code>null</code> array adds nothing.
     *
     * @param theArgs the set of arguments (which can be Localizable) to add.
     *
     * @post The new arguments can be retrieved using getMessageArgs()
     * @post The new arguments have been added to the end of the arguments.
     */
    public final void addMessageArgs(String[] theArgs) {
        // A null array is ignored, but null elements inside a non-null array are kept. Order is
        // preserved, so theArgs[0] lands right after the existing arguments.
        if (theArgs != null) {
            myMessageArgList.addAll(Arrays.asList(theArgs));
        }
    }

    /**
     * The set of localized message arguments.
     *
     * @return the set of arguments that should be used with the message.
     */
    protected String[] getMessageArgs() {
        // This returns a fresh copy, so callers cannot alter the stored arguments through it.
        return (String[]) myMessageArgList.toArray(
            new String[myMessageArgList.size()]);
    }

    /**
     * Convert this object to a string representation that contains the
     * string representation of this object (ie. <code>getLocalizedText()</code>
     * along with any details that are provided about the exception cause.
     *
     * @return string representation of this object including details about
     * the Exception cause.
     */
    public final String toStringWithDetails() {
        // Create return buffer
        StringBuffer sb = new StringBuffer(toString());
        // The stack trace is appended directly after the message with no separator. It is omitted
        // entirely when there is no cause.
        String detail = getCauseDetails();

        if (detail != null) {
            sb.append(detail);
        }

        return sb.toString();
    }

    /**
     * Get the localized text.
     *
     * @return The requested localized text in the default locale.
     *
     * @see com.sun.netstorage.mgmt.esm.util.l10n.Localizable#getLocalizedText()
     */
    public final String getLocalizedText() {
        return getLocalizedText(Locale.getDefault());
    }

    /**
     * Get the localized text.
     *
     * @param the_locale the locale
     * @return The requested localized text in the requested locale.
     *
     * @see com.sun.netstorage.mgmt.esm.util.l10n.Localizable#getLocalizedText(java.util.Locale)
     */
    public final String getLocalizedText(Locale the_locale) {
        // Initialize return
        String ret_val = null;

        // Only one source is rendered even when several are set: a Resource hides the cause and
        // the literal. If all three are null, the result is null.
        if (myResource != null) {
            ret_val = getResourceText(the_locale);
        } else if (myCause != null) {
            ret_val = getCauseText(the_locale);
        } else if (myLiteralMessage != null) {
            ret_val = getLiteralMessageText();
        }

        return ret_val;
    }

    /**
     * Get a string representation of this object.
     *
     * @return A string representation of this object.
     *
     * @see Object#toString()
     */
    public String toString() {
        // This uses the default locale, and may return null when the message has no resource,
        // cause or literal.
        return getLocalizedText();
    }
}
