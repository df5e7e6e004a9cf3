package com.sun.netstorage.mgmt.esm.util.l10n;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * Base class for a formatter error that is consistent for all
 * {@link Formattable} objects.
 *
 *
 */
public abstract class FormatterException
        extends LocalizableException {
    /**
     * Unique constant for accessing SCCS info in this module.
     */
    private static final String SCCS_ID =
            "@(#)FormatterException.java 1.2   03/04/28 SMI"; //NOI18N

    /*
              _______________________ Member Data _____________________
     */

    /**
     * The formatter that invoked the operation that resulted in this
     * exception.
     */
    private final Formatter myFormatter;

    /*
              _______________________ Construction _____________________
     */

    /**
     * Constructor.
     *
     * @param theFormatter The formatter that invoked the operation that
     *                     resulted in this exception (<code>null</code>
     *                     indicates unknown).
     * @param theCause     This object's cause (<code>null</code> is allowed).
     *
     * \[post getFormatter() == theFormatter\]
     */
    public FormatterException(Formatter theFormatter, Throwable theCause) {
        // The cause may be null; the two-argument constructor passes null through this path.
        super(theCause);

        myFormatter = theFormatter;
    }

    public FormatterException(Formatter theFormatter) {
        this(theFormatter, null);
    }

    /**
     * Gets the formatter that invoked the operation that
     * resulted in this exception (<code>null</code>
     * indicates unknown).
     *
     * @return <code>Formatter</code>
     */
    public final Formatter getFormatter() {
        return myFormatter;
    }

    /*
                  ______________________________________________________________
                  ____________ "ILLEGAL FORMAT ARGUMENTS" EXCEPTION _____________
     */

    /**
     * Raised when some invalid argument (object or collection of objects)
     * was not properly plugged into the operation that caused an error.
     * Custom formatter implementors can/should use this message (or
     * subclass it) when any of their methods receives an invalid source
     * argument.
     */
    public static class IllegalArguments
            extends FormatterException {
        /**
         * Detailed message. Expects 3 arguments:<br>
         * <list>
         *  <li>\(1\) <code>The format pattern</code>
         *  <li>\(2\) <code>The input arguments</code>
         *  <li>\(3\) <code>The underlying exception's detailed message</code></li>
         * </list>
         */
        public static final String ILLEGAL_ARGUMENTS =
                "the following message format is invalid or its arguments were found to be illegal" //NOI18N
                + '\n'
                + '\t' // const (literal) format
                + "format = " // const (literal) format // NOI18N
                + "{0}" //NOI18N
                + '\n'
                + "{1}" //NOI18N
                + '\n'
                + '\t' // const (literal) format
                + "because: "
                + "{2}"; //NOI18N

        /**
         * Special message description.
         */
        public static final String NO_ARGUMENTS =
                "no arguments"; //NOI18N

        /**
         * Constructor.
         *
         * @param theFormatter          {@see FormatterException#FormatterException(Formatter, Throwable)}.
         * @param theCause              This object's cause (<code>null</code> is not allowed!).
         * @param theMessageFormat      This object's raw message format.
         * @param theMessageFormatArgs  This object's input arguments as they relate to the
         *                              underlying message format definition (<code>null</code>
         *                              is allowed when there are no arguments for that format).
         *
         * \[pre theCause != null\]
         */
        public IllegalArguments(Formatter theFormatter,                    // NOPMD // Too many parameters.
                                Throwable theCause,                        // NOPMD
                                String theMessageFormat,                   // NOPMD
                                String[] theMessageFormatArgs) {           // NOPMD

            super(theFormatter, theCause);

            // The second message argument is built as one argument per line, e.g. ["a","b"] gives
            // "\targs[0] = a,\n\targs[1] = b". An empty array gives an empty string.
            final StringBuffer messageArgStrings = new StringBuffer();
            if (theMessageFormatArgs != null) {
                for (int i = 0; i < theMessageFormatArgs.length; i++) {
                    if (i > 0) messageArgStrings.append(",\n"); //NOI18N
                    messageArgStrings.append("\t"); //NOI18N
                    messageArgStrings.append("args[");  //NOI18N
                    messageArgStrings.append(i);        //NOI18N
                    messageArgStrings.append("] = "); //NOI18N
                    messageArgStrings.append(theMessageFormatArgs[i]);
                }
            }
            else messageArgStrings.append("args = null"); //NOI18N

            // The three arguments are added in the order {0} pattern, {1} argument listing, {2}
            // cause message, matching the placeholders in ILLEGAL_ARGUMENTS.
            getSupport().addMessageArg(theMessageFormat);
            getSupport().addMessageArg(messageArgStrings.toString());
            // The cause must be non-null or this line throws NullPointerException. Its message may
            // itself be null.
            getSupport().addMessageArg(theCause.getMessage());

            // The message is initialised only after all three arguments are added, so the
            // formatter sees the full argument list.
            getSupport().initMessage(Localization.FMT_ILLEGAL_ARGUMENTS);
        }
    }
}
