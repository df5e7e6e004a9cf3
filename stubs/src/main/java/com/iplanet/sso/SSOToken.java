/*
 * Replacement for the single sign-on service (com.iplanet.sso): a plain stand-in for the sign-in
 * service, written from its callers. It makes no sign-in of its own: a token exists only for a
 * user whom the servlet container has authenticated (HttpServletRequest.getUserPrincipal()).
 */
package com.iplanet.sso;

import java.security.Principal;

import javax.security.auth.Subject;

public interface SSOToken {

    Principal getPrincipal() throws SSOException;

    Subject getSubject() throws SSOException;

    SSOTokenID getTokenID();

    String getProperty(String name) throws SSOException;

    void setProperty(String name, String value) throws SSOException;

    void addSSOTokenListener(SSOTokenListener listener) throws SSOException;
}
