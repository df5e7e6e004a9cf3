/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. Ends the session of a user who logs out.
 */
package com.sun.management.services.session;

import javax.servlet.http.HttpSession;

public final class SessionTimeoutManager {

    private static final SessionTimeoutManager INSTANCE = new SessionTimeoutManager();

    private SessionTimeoutManager() {
    }

    public static SessionTimeoutManager getInstance() {
        return INSTANCE;
    }

    public void logout(HttpSession session) {
        if (session != null) {
            try {
                session.invalidate();
            } catch (IllegalStateException alreadyInvalid) {
                // nothing left to end
            }
        }
    }
}
