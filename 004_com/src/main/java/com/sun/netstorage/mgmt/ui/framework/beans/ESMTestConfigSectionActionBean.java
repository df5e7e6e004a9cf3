/*
 * Test handler for a configuration section. It collects component values and, when run, returns a
 * message listing the SSO subject and principal name plus every stored value. setComponentValue
 * fills the shared values table before executeAction reads it, and persistModel stores nothing.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;

import java.security.Principal;
import java.util.Hashtable;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * Test bean that reports the authentication data and component values
 * it was given.
 */
public class ESMTestConfigSectionActionBean
    extends ContextualModelBean
    implements PersistentModelBean, ConfigSectionActionHandler {

    /**
     * Values are keyed by component name, so setting the same component twice keeps only the later
     * value; Hashtable rejects null keys and null values.
     */
    private Hashtable values = new Hashtable();

    public ESMTestConfigSectionActionBean(FrameworkContext fc) {
        super(fc);
    }

    public FrameworkMessage executeAction() {
        System.out.println("ESMTestConfigSectionActionBean: executing action");
        StringBuffer sb = new StringBuffer();
        sb.append("This message brought to you from executeAction()");
        // When there is no token, the message says so instead of listing authentication data.
        SSOToken token = this.getPresentationTierContext().getSsoToken();
        if (token != null) {
            // Both lookups run before either line is appended, so an SSOException from
            // getPrincipal drops the subject line too.
            try {
                Subject subject = token.getSubject();
                Principal principal = token.getPrincipal();
                sb.append("<br />Framework passed subject: " + subject);
                sb.append("<br />Framework passed principal name: " + principal.getName());
            }
            catch (SSOException ssoExc) {
                //discard
            }
        }
        else {
            sb.append("<br />No Authentication token from Framework.");
        }
        // Entries come out in Hashtable order, not in the order they were set.
        for (String key : (Set<String>) values.keySet()) {
            Object value = values.get(key);
            sb.append("<br />Component: " + key + " value: " + value.toString());
        }
        // Type 1 is the value ESMJobManagerHandlerBean uses for results whose severity is neither
        // 'F' nor 'W'.
        return new FrameworkMessage(
                "Hello from ESMTestConfigActionBean!",
                sb.toString(),
                1
            );
    }



    public FrameworkMessage persistModel()
        throws ValidationException, PersistenceException {
        return null;
    }

    public void setComponentValue(String component, Object newValue) {
        values.put(component, newValue);
    }
}
