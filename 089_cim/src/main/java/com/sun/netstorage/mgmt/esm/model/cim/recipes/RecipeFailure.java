package com.sun.netstorage.mgmt.esm.model.cim.recipes;

import com.sun.netstorage.mgmt.esm.util.l10n.Localizable;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A representation of a <code>Recipe</code> failure.
 *
 * This object encapsulates the details of a <code>Recipe</code> failure.
 *
 * During the execution of a <code>Recipe</code>, it must keep note of any
 * major problems that occur to prevent it from completing its work. This is
 * so when a <code>TemplateEngine</code> asks for a status, it can determine
 * what went wrong and how to recover from the error.
 *
 * However a <code>Recipe</code> may have a "procedural failure" that does not
 * prohibit the <code>Recipe</code> is finishing what it set out to do.  For
 * example if a <code>Recipe</code> is created to update a set of State objects
 * to match some physical state. It may find that no objects need update and
 * thus it may note this in the <code>RecipeFailure</code> object.  This is not
 * a common use of this object but we should plan for it.
 *
 * The <code>RecipeFailure</code> object is provided to facilitate reporting
 * of the above information to any class that asks for it.
 *
 * @see Recipe
 */
public class RecipeFailure implements Localizable {
    /**
     * The default return code if one is not available.
     */
    public static final int RETURN_CODE_DEFAULT = Integer.MIN_VALUE;

    /**
     * This is the default error code. It should only be used when no other
     * error code make more sense.
     * Error: an internal operation failed with return code {0} ({1}).
     */
    public static final String RETURN_CODE_ERROR =
        "Error: an internal operation failed with return code {0} ({1}).";

    /**
     * A static method that creates a simple <code>RecipeFailure</code> that
     * is used to denote an unsupported operation.
     *
     * @param the_op the operation that is not supported
     *
     * @return the <code>RecipeFailure</code> object created
     */
    public static RecipeFailure createOpNotSupported(String the_op) {
        // This goes through RecipeFailure(Resource, String[]), which chains to
        // RecipeFailure(int, Throwable). The result therefore holds one message:
        // the "not implemented" message with the_op as {0}.
        return new RecipeFailure(
            Localization.RES_ERROR_OP_NOT_SUPPORTED,
            new String[]{the_op});
    }

    /**
     * The default error message for an unsupported operation. Used when a
     * detailed resource is requested for an unsupported op.
     * "This operation ({0}) is not implemented yet."
     */
    public static final String ERROR_OP_NOT_SUPPORTED =
        "This operation ({0}) is not implemented yet.";

    /**
     * The failure error code. <code>RETURN_CODE_DEFAULT</code> if none was
     * given.
     */
    private final int myReturnCode;

    /**
     * <i><b>Private</b> RecipeFailure constructor. <code>RecipeFailure</code>
     * must always be constructed through one of the public constructors.</i>
     *
     * @param theReturnCode the error code associated with the failure
     * @param theCause the <code>Throwable</code> cause of the failure
     *
     * @pre none
     * @post none
     */
    private RecipeFailure(
        int theReturnCode,
        Throwable theCause) {
        // Assign the return code
        myReturnCode = theReturnCode;

        // Assign the cause
        myCause = theCause;
    }

    /**
     * The <code>RecipeFailure</code> constructor that takes an error code.
     *
     * @param theReturnCode the error code associated with the failure
     *
     * @pre none
     * @post none
     */
    public RecipeFailure(
        int theReturnCode) {
        // Call the primary constructor with null
        this(theReturnCode, null);

        // Build the default RecipeMessage
        String[] params = new String[2];
        // The return code is rendered in decimal with "n/a" as {1}. For example, a code of 5 gives
        // "Error: an internal operation failed with return code 5 (n/a)." When this constructor is
        // reached with RETURN_CODE_DEFAULT, {0} becomes "-2147483648".
        params[0] = String.valueOf(theReturnCode);
        params[1] = "n/a";
        addMessage(new RecipeMessage(Localization.RES_RETURN_CODE_ERROR, params));
    }

    /**
     * The <code>RecipeFailure</code> constructor that takes a
     * <code>Throwable</code> object that represents the cause of the failure.
     *
     * @param theCause the <code>Throwable</code> object representing the cause
     * of the failure.
     *
     * @pre none
     * @post Object can be constructed
     *
     * @pre none
     * @post none
     */
    public RecipeFailure(Throwable theCause) {
        // Call the primary constructor with a default return code
        this(RETURN_CODE_DEFAULT, theCause);

        // Build the default RecipeMessage
        addMessage(new RecipeMessage(theCause));
    }

    /**
     * The <code>RecipeFailure</code> constructor that takes a resource
     * key and a set of parameters to be used with the resource.
     *
     * @param theMessage the message key associated with the failure
     * @param theParams the set of parameters to translate along with the
     * message.
     *
     * @pre none
     * @post Object can be constructed
     *
     * @pre none
     * @post none
     */
    public RecipeFailure(
        Resource theMessage,
        String[] theParams) {
        // Call the primary constructor with a default return code
        this(RETURN_CODE_DEFAULT, null);

        // Build the default RecipeMessage
        addMessage(new RecipeMessage(theMessage, theParams));
    }

    /**
     * The <code>RecipeFailure</code> constructor that takes a resource
     * key
     *
     * @param theMessage the localizable message associated with the failure
     *
     * @pre none
     * @post Object can be constructed
     *
     * @pre none
     * @post none
     */
    public RecipeFailure(Resource theMessage) {
        // Call the primary constructor with a default return code
        // and the resource
        this(theMessage, null);
    }

    /**
     * The primary <code>RecipeFailure</code> constructor. This sets all
     * values to their defaults. User specific information should be set
     * with setter calls to this object.
     *
     * @pre none
     * @post Object can be constructed
     *
     * @pre none
     * @post none
     */
    public RecipeFailure() {
        // Call the primary constructor
        this(RETURN_CODE_DEFAULT, null);
    }

    /**
     * Indicate if this object has a return code object associated with it.
     *
     * @return <code>TRUE</code> if it has a return code. <code>FALSE</code>
     * otherwise.
     */
    public boolean hasReturnCode() {
        // Integer.MIN_VALUE is the "no code" sentinel. A real return code equal to it is therefore
        // reported as absent.
        return (myReturnCode != RETURN_CODE_DEFAULT);
    }

    /**
     * Get the return code integer associated with the error.
     *
     * @return the integer return code associated with the error if one was
     * set. <code>RETURN_CODE_DEFAULT</code> if no code is set.
     */
    public int getReturnCode() {
        // This returns RETURN_CODE_DEFAULT, not a meaningful code, when hasReturnCode() is false.
        return myReturnCode;
    }

    /**
     * The <code>Throwable</code> object that caused the failure.<br><br>
     *
     * This may be <code>null</code> if no <code>Throwable</code> object is
     * encapsulated by this object
     */
    private Throwable myCause = null;

    /**
     * Flag to check if the object has a cause associated with it.
     *
     * @return <code>TRUE</code> if it has cause. <code>False</code> otherwise.
     */
    public final boolean hasCause() {
        // This reflects the cause stored in this object, which setCause can replace or clear after
        // construction. Messages already added are not changed by that.
        return (myCause != null);
    }

    /**
     * Get the <code>Throwable</code> that triggered the failure.
     *
     * @return The <code>Throwable</code> object that caused the failure.
     */
    public final Throwable getCause() {
        return myCause;
    }

    /**
     * Set a <code>Throwable</code> associated with the <code>failure</code>.
     *
     * @param theCause the <code>Throwable</code> object that caused this
     * <code>Recipe</code> failure
     * @see #getCause()
     *
     * @pre none
     * @post getCause() == theCause
     */
    public final void setCause(Throwable theCause) {
        // Null is accepted and clears the cause. The messages built at construction keep the text
        // of the original cause.
        myCause = theCause;
    }

    /**
     * The list of Localizable Messages assigned to this object.
     */
    private final ArrayList myMessageList = new ArrayList();

    /**
     * Does the RecipeFailure object have a set of messages.
     *
     * @return <code>TRUE</code> if there a messages associated with the
     * <code>RecipeFailure</code> object <code>FALSE</code> otherwise.
     */
    private boolean hasMessages() {
        return (myMessageList.size() > 0);
    }

    /**
     * Add a new message to this Recipe Failure dataset.
     *
     * @param theMessage the new message to add.
     *
     * @pre theMessage != null
     * @post Message is added to the end of the set of messages
     */
    public final void addMessage(RecipeMessage theMessage) {
        // Add the message
        myMessageList.add(theMessage);
    }

    /**
     * Add a new message to this Recipe Failure dataset.
     *
     * @param theMessage the new message to add.
     *
     * @pre theMessage != null
     * @post Message is added to the end of the set of messages
     */
    public final void addMessage(Resource theMessage) {
        // Add the message
        addMessage(new RecipeMessage(theMessage));
    }

    /**
     * Add a new message to this Recipe Failure dataset.
     *
     * @param theMessage the new message to add.
     * @param theParams the set of parameters for the message.
     *
     * @pre theMessage != null
     * @post Message is added to the end of the set of messages
     */
    public final void addMessage(
        Resource theMessage,
        String[] theParams) {
        // Add the message
        addMessage(new RecipeMessage(theMessage, theParams));
    }

    /**
     * Get the list of messages associated with this Recipe Failure.
     *
     * @return the list of messages associated with this Recipe Failure
     *
     * @post RetVal != null
     */
    public final RecipeMessage[] getMessages() {
        // This returns a new array on each call, so changing it does not alter the stored list.
        // When there are no messages, the array is empty, never null.
        return (RecipeMessage[]) myMessageList.toArray(
            new RecipeMessage[myMessageList.size()]);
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
        String ret_val = null;

        StringBuffer message_buffer = new StringBuffer();
        RecipeMessage[] messages = getMessages();

        String message_text = null;
        // Messages are joined in insertion order with a newline between them and none at the start
        // or end. With no messages, the result is the empty string. A message whose text is null
        // is appended as "null".
        for (int i = 0; i < messages.length; i++) {
            // Generate the localized message
            message_text = messages[i].getLocalizedText(the_locale);

            // Create the multiple messages
            if (i > 0) {
                message_buffer.append('\n');
            }
            message_buffer.append(message_text);
        }

        ret_val = message_buffer.toString();

        return ret_val;
    }

    /**
     * Get a string representation of the failure.
     *
     * @return a nice string representation of the failure for printing.
     */
    public String toString() {
        // This uses the default locale. Recipe.setFailure traces this text, so building a failure
        // always formats all of its messages once.
        return getLocalizedText();
    }
}
