package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * Contains the base implementation for semantic exceptions related
 * to Identity.
 */
public abstract class IdentityException extends LocalizableException {

    /**
     * The virtual <code>SccsId</code>
     */
    private static final String SCCS_ID =
        "@(#)IdentityException.java 1.4   03/05/01 SMI";

    /**
     * Invalid identity message key.
     *
     * @see #InvalidIdentity
     * @see Localization#FMT_INVALID_IDENTITY
     */
    public static final String INVALID_IDENTITY =
        "the specified identity ({0}) is invalid";
    
    /**
     * Unknown identity message key.
     *
     * @see #UnknownIdentity
     * @see Localization#FMT_UNKNOWN_IDENTITY
     */
    public static final String UNKNOWN_IDENTITY =
        "the specified identity ({0}) is unknown by the application";

    /**
     * Ambiguous identity message key.
     *
     * @see #AmbiguousIdentity
     * @see Localization#FMT_AMBIGUOUS_IDENTITY
     */
    public static final String AMBIGUOUS_IDENTITY =
        "\tthe specified identity ({0}) is ambiguous in the application\n\twhere the list of matching identities is the following:\n";

    /**
     * The loaded identity.
     */
    private final Identity myIdentity;
    /**
     * Accessor for the identity.
     *
     * @return the identity.
     */
    public final Identity getIdentity() {
        return myIdentity;
    }

    /**
     * Simple constructor.
     */
    protected IdentityException(Identity theIdentity) {

        //
        // Stick the identity
        //
        myIdentity = theIdentity;
        if (theIdentity != null)
            super.getSupport().addMessageArg(theIdentity);
    }
    /**
     * Invalid identity constructor.
     */
    protected IdentityException() {
        this(null);
    }

    /**
     * Invalid identity exception.
     */
    public static final class InvalidIdentity
        extends IdentityException {
        
        /**
         * Simple constructor.
         */
        public InvalidIdentity(Identity theIdentity) {

            //
            // Cascade it
            //
            super(theIdentity);

            //
            // Lock in the message.
            //
            getSupport().initMessage(Localization.FMT_INVALID_IDENTITY);
        }
    }

    /**
     * Unknown identity exception.
     */
    public static final class UnknownIdentity
        extends IdentityException {
        
        /**
         * Simple constructor.
         */
        public UnknownIdentity(Identity theIdentity) {
            //
            // Cascade it
            //
            super(theIdentity);

            //
            // Lock in the message.
            //
            getSupport().initMessage
                (Localization.FMT_UNKNOWN_IDENTITY);
        }
    }

    /**
     * Ambiguous identity exception.
     */
    public static final class AmbiguousIdentity
        extends IdentityException {

        /**
         * The array of identities which matched against the
         * identity.
         */
        private final Identity[] myCollisions;

        /**
         * Simple constructor.
         */
        public AmbiguousIdentity(Identity theIdentity,
                                 Identity[] theCollisions) {

            //
            // Cascade it
            //
            super(theIdentity);

            //
            // Stick the collisions
            //
            myCollisions = theCollisions;

            //
            // Create the message's array details
            //
            StringBuffer aBuffer = new StringBuffer();
            if (theCollisions != null) {
                for (int i=0; i<theCollisions.length; i++) {
                    if (i > 0)
                        aBuffer.append('\n');
                    aBuffer.append('\t');
                    aBuffer.append(theCollisions[i]);
                }
            } else {
                aBuffer.append("none");
            }

            //
            // Add it
            //
            super.getSupport().addMessageArg(aBuffer.toString());

            //
            // Lock in the message.
            //
            getSupport().initMessage
                (Localization.FMT_AMBIGUOUS_IDENTITY);
        }

        /**
         * Accessor for the colliding identities.
         *
         * @return the array of colliding identities, possibly
         * <code>null</code>.
         */
        public final Identity[] getCollisions() {
            return myCollisions;
        }
    }
}
