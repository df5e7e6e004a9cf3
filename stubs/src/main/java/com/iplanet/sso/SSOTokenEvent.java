/*
 * Replacement for the single sign-on service (com.iplanet.sso): a plain stand-in for the sign-in
 * service, written from its callers. It makes no sign-in of its own: a token exists only for a
 * user whom the servlet container has authenticated (HttpServletRequest.getUserPrincipal()).
 */
package com.iplanet.sso;

public interface SSOTokenEvent {

    SSOToken getToken();
}
