/*
 * An RRMException subtype that forwards a message key to the base class, with an optional debug
 * text or cause.
 */
package com.sun.netstorage.mgmt.rrm.shared.exception;

public class RRMServerException extends RRMException {
        protected RRMServerException() {
        }

        public RRMServerException(String s) {
                super(s);
        }

        /**
         * msg becomes the debug text that getMessage and toString return; it is not the localized
         * message.
         */
        public RRMServerException(String key, String msg) {
                super(key,msg);
        }

        public RRMServerException(String s, Throwable ex) {
                super(s,ex);
        }
}
