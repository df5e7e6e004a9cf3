/*
 * Drives the volume group wizard action by calling its perform directly with request and session
 * proxies built by hand, with no servlet container. setUp puts the repository in test mode and
 * fills a plain map with the context, user and first array. Each run call builds new proxies over
 * that same map and over its own parameters, so anything the action stores in the session is
 * visible to the assertions and to the next request. The steps of the single test must run in
 * order, because the form, the session map and the active page carry over from one request to the
 * next. tearDown puts back the earlier test-environment flag.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeGroupCreateForm;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import junit.framework.TestCase;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;

/**
 * The console's volume group creation wizard, run as Struts runs it (the action's perform with
 * its mapping and form) against the test arrays of the business API: a page with a bad name
 * stays up with an error, a good one leads to the next page with the chosen volumes, and the
 * last page creates the group and finishes.
 */
public class VolumeGroupCreateWizardTest extends TestCase {

    /**
     * Backs every session proxy, so the error, the active page and the info messages the action
     * stores outlive a single run call.
     */
    private final Map session = new HashMap();
    private final VolumeGroupCreateWizard wizard = new VolumeGroupCreateWizard();
    /**
     * One form for all requests: BeanUtils.populate sets only the properties named in a request,
     * so values from earlier pages, such as volumeGroupName, stay on it.
     */
    private final VolumeGroupCreateForm form = new VolumeGroupCreateForm();
    private final ActionMapping mapping = new ActionMapping();
    /**
     * Holds the repository's flag as it was before setUp, so tearDown can put it back.
     */
    private Boolean testEnvironment;

    protected void setUp() throws Exception {
        // The flag is read before it is overwritten on the next line; in the other order the
        // earlier value would be lost.
        testEnvironment = Repository.getRepository().getTestEnvironment();
        Repository.getRepository().setTestEnvironment(true);
        // The forward names the action may return; each is mapped to its name plus .jsp (page2 to
        // page2.jsp), and the test compares only the name of the returned forward.
        String[] forwards = {"page1", "page2", "wizard_confirm", "cancel", "_stall_forward"};
        for (int i = 0; i < forwards.length; i++) {
            mapping.addForwardConfig(new ActionForward(forwards[i], forwards[i] + ".jsp", false));
        }
        mapping.setPath("/createVolumeGroupWizard");
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        ConfigContext context = new ConfigContext();
        ActiveUserInfo user = new ActiveUserInfo();
        user.username = "storage";
        // Stored before any request, so the session proxy's getAttribute returns them to the
        // action from the first call on.
        session.put("ConfigContext", context);
        session.put("UserInfo", user);
        // The first array that T4s lists for this context is used as the array the wizard works
        // on.
        session.put("CurrentT4", new T4s().list(context, null).get(0));
    }

    /**
     * Runs after each test, pass or fail, so test mode does not leak into later tests.
     */
    protected void tearDown() {
        Repository.getRepository().setTestEnvironment(testEnvironment);
    }

    public void testCreateVolumeGroupThroughTheWizardPages() throws Exception {
        // No parameters: populate leaves the form as it is, the wizard opens on page1 and fills
        // the volumes to choose from.
        assertEquals("page1", run(new String[] {}).getName());
        assertNotNull("volumes to choose from", form.getVolumes());

        // An empty name on page 1 keeps the wizard on page1 and stores the error under Struts'
        // session error key.
        assertEquals("page1", run(new String[] {"wizardAction", "nextPage", "page", "1",
            "volumeGroupName", ""}).getName());
        // Removed here, so the null checks after the later requests see only errors those requests
        // store.
        assertNotNull("error for the missing name",
            session.remove("org.apache.struts.action.ERROR"));

        // Index 1 selects the second listed volume; getParameterValues wraps the single value as
        // {"1"}.
        assertEquals("page2", run(new String[] {"wizardAction", "nextPage", "page", "1",
            "volumeGroupName", "NewGroup", "selectedVolumeIndices", "1"}).getName());
        assertNull(session.get("org.apache.struts.action.ERROR"));
        assertEquals(1, form.getSelectedVolumes().size());
        assertSame(form.getVolumes().get(1), form.getSelectedVolumes().get(0));
        // The session records the page now shown as Integer 2.
        assertEquals(new Integer(2), session.get(WizardContent.ACTIVE_PAGE));

        // Finishing from page 2 with read/write access and the first initiator group creates the
        // group and returns the confirm forward.
        assertEquals("wizard_confirm", run(new String[] {"wizardAction", "finish", "page", "2",
            "permissions", "readwrite", "selectedIgIndices", "0"}).getName());
        assertNull(session.get("org.apache.struts.action.ERROR"));
        assertEquals(1, form.getSelectedInitiatorGroups().size());
        assertFalse(((ActionErrors) session.get("InfoUserMessages")).isEmpty());
    }

    /** One request of the wizard's pages: parameters as name, value pairs. */
    private ActionForward run(String[] parameters) throws Exception {
        // Parameters come in name, value pairs: {"page", "1"} becomes page=1. A later duplicate
        // name overwrites an earlier one, and an odd-length array throws
        // ArrayIndexOutOfBoundsException.
        final Map params = new HashMap();
        for (int i = 0; i < parameters.length; i += 2) {
            params.put(parameters[i], parameters[i + 1]);
        }
        // Copies the request's values onto the form as Struts would, converting strings such as
        // "1" to the property types.
        BeanUtils.populate(form, params);
        // Request attributes are new for each call, unlike the session map.
        final Map attributes = new HashMap();
        // Only the methods tested by name are handled; any other call returns null, which throws
        // NullPointerException for a method with a primitive return type, such as isNew.
        final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpSession.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    String name = m.getName();
                    if (name.equals("getAttribute")) {
                        return session.get(args[0]);
                    } else if (name.equals("setAttribute")) {
                        session.put(args[0], args[1]);
                    } else if (name.equals("removeAttribute")) {
                        session.remove(args[0]);
                    } else if (name.equals("getAttributeNames")) {
                        // Enumerates a copy of the keys, so the action can change the session
                        // while walking the names without a ConcurrentModificationException.
                        return Collections.enumeration(new ArrayList(session.keySet()));
                    } else if (name.equals("getId")) {
                        return "wizard-session";
                    }
                    return null;
                }
            });
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    String name = m.getName();
                    // Matched by name alone, so both getSession() and getSession(boolean) return
                    // the same session.
                    if (name.equals("getSession")) {
                        return httpSession;
                    } else if (name.equals("getParameter")) {
                        return params.get(args[0]);
                    } else if (name.equals("getParameterValues")) {
                        // A present parameter is returned as a one-element array, and an absent
                        // one as null, as the servlet API does.
                        String value = (String) params.get(args[0]);
                        return value == null ? null : new String[] {value};
                    } else if (name.equals("getAttribute")) {
                        return attributes.get(args[0]);
                    } else if (name.equals("setAttribute")) {
                        attributes.put(args[0], args[1]);
                    } else if (name.equals("getAttributeNames")) {
                        return Collections.enumeration(new ArrayList(attributes.keySet()));
                    } else if (name.equals("getServletPath")) {
                        // The mapping's path plus the .do suffix.
                        return "/createVolumeGroupWizard.do";
                    }
                    return null;
                }
            });
        // No response object is passed, so the action must not write to one.
        return wizard.perform(mapping, form, request, (HttpServletResponse) null);
    }
}
