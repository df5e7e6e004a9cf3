package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * An IdentityResolutionException
 */

public class IdentityResolutionException extends LocalizableException {
    /**
     * Constructs an empty IdentityResolutionException
     */
    public IdentityResolutionException() {
        super();
    }

    /**
     * Constructs a IdentityResolutionException with nested exception
     * @param ex the nested exception.
     */
    public IdentityResolutionException(final Throwable ex) {
        super(ex);
    }




    /**
     * Thrown when there is a datasource problem.
     */
    public static final class DataSourceProblem
        extends IdentityResolutionException {
        /**
         * The standard error message if not provided.
         */
        public static final String DATA_SOURCE_PROBLEM =
            "Problem encountered while communicating with datasource.";

        /**
         * Default constructor for an Data Source Problem with a nested
         * exception.
         * @param ex The nested exception.
         */
        public DataSourceProblem(final Throwable ex) {
            super(ex);
            // Replaces the message with a localized resource key, whatever message the nested
            // exception carries.
            getSupport().initMessage(Localization.RES_DATA_SOURCE_PROBLEM);
        }


        /**
         * Default constructor for an DataSourceProblem.
         */
        public DataSourceProblem() {
            // Passes a null cause, and the message is still set from the resource key.
            this(null);
        }
    }

}
