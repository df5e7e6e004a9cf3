/*
 * Replacement for the single sign-on service (com.iplanet.sso): a plain stand-in for the sign-in
 * service, written from its callers. It makes no sign-in of its own: a token exists only for a
 * user whom the servlet container has authenticated (HttpServletRequest.getUserPrincipal()). The
 * token of a request is kept in its HTTP session.
 */
package com.iplanet.sso;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Tokens come from the container's signed-in user and are cached in the HTTP session, whereas the
 * real service reads its session cookie and asks its session server.
 */
public final class SSOTokenManager {

    private static final String SESSION_ATTRIBUTE = "com.iplanet.sso.token";
    private static final SSOTokenManager INSTANCE = new SSOTokenManager();

    private SSOTokenManager() {
    }

    public static SSOTokenManager getInstance() throws SSOException {
        return INSTANCE;
    }

    public SSOToken createSSOToken(HttpServletRequest request) throws SSOException {
        Principal user = request == null ? null : request.getUserPrincipal();
        if (user == null) {
            throw new SSOException("no user has signed in");
        }
        HttpSession session = request.getSession(true);
        Object token = session.getAttribute(SESSION_ATTRIBUTE);
        if (token instanceof Token && ((Token) token).principal.getName().equals(user.getName())) {
            return (Token) token;
        }
        Token created = new Token(new UserPrincipal(user.getName()), session.getId());
        session.setAttribute(SESSION_ATTRIBUTE, created);
        return created;
    }

    /**
     * Checks only the token's type; the real manager also checks that its session is still valid.
     */
    public boolean isValidToken(SSOToken token) {
        return token instanceof Token;
    }

    public void validateToken(SSOToken token) throws SSOException {
        if (!isValidToken(token)) {
            throw new SSOException("invalid token");
        }
    }

    /** The signed-in user by name: a token's principal, which goes with the token to the services. */
    private static final class UserPrincipal implements Principal, Serializable {
        private final String name;

        UserPrincipal(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean equals(Object other) {
            return other instanceof UserPrincipal && ((UserPrincipal) other).name.equals(name);
        }

        public int hashCode() {
            return name.hashCode();
        }

        public String toString() {
            return name;
        }
    }

    private static final class TokenID implements SSOTokenID, Serializable {
        private final String id;

        TokenID(String id) {
            this.id = id;
        }

        public boolean equals(Object other) {
            return other instanceof TokenID && ((TokenID) other).id.equals(id);
        }

        public int hashCode() {
            return id.hashCode();
        }

        public String toString() {
            return id;
        }
    }

    private static final class Token implements SSOToken, Serializable {
        final Principal principal;
        private final TokenID id;
        private final Map properties = new HashMap();
        private final transient List listeners = new ArrayList();

        Token(Principal principal, String sessionId) {
            this.principal = principal;
            this.id = new TokenID(sessionId);
        }

        public Principal getPrincipal() {
            return principal;
        }

        public Subject getSubject() {
            Subject subject = new Subject();
            subject.getPrincipals().add(principal);
            return subject;
        }

        public SSOTokenID getTokenID() {
            return id;
        }

        public String getProperty(String name) {
            return (String) properties.get(name);
        }

        public void setProperty(String name, String value) {
            properties.put(name, value);
        }

        /**
         * Listeners are stored but never notified here; the real service calls them on session
         * timeout or logout.
         */
        public void addSSOTokenListener(SSOTokenListener listener) {
            listeners.add(listener);
        }
    }
}
