/*
 * Checked exception with a message and an optional underlying exception; the nested one is kept in
 * its own field rather than given to the superclass as a cause, so callers read it through
 * getNestedException.
 */
package com.sun.netstorage.mgmt.service.notification;

public class ModificationException extends Exception {
        //~ Instance fields ================================================

        private Exception nestedException;
        public static final String sccs_id= "@(#)ModificationException.java	1.2 01/11/02 SMI";
        //~ Constructors =====================================================

    public ModificationException(String theErrorMessage) {
            super(theErrorMessage);
        }

        /**
         *
         * @param errMsg String
         * @param nested Exception
         */
        public ModificationException(String errMsg, Exception nested) {
            // Chains to the message-only constructor before storing the nested exception.
            this(errMsg);
            nestedException = nested;
        }


        /**
         *
         * @return Exception
         */
        public Exception getNestedException() {
            // Null when the message-only constructor was used.
            return nestedException;
        }

}
