/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * console host's services, written from its callers. Ends the audit session of a token that ends.
 */
package com.sun.management.services.audit;

import com.iplanet.sso.SSOTokenEvent;
import com.iplanet.sso.SSOTokenListener;

public class ConsoleAuditSessionListener implements SSOTokenListener {

    public void ssoTokenChanged(SSOTokenEvent event) {
        ConsoleAuditService.removeAuditSession(event.getToken());
    }
}
