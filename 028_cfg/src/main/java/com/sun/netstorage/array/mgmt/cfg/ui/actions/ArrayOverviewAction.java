package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is the controller for Array Overview page
 */

public class ArrayOverviewAction extends StorageMgmtCoreAction {

    static final String MENU_SUB_ITEM = ".item0";

    // 2 years
    static final int MAX_AGE = 63072000;

    /**
     * This method sets the breadcrumb/menu name. It must be implemented
     * by subclasses since it can manage complex sub-menu structures.
     * @return the breadcrumb name
     */
    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    /**
     * This method sets the breadcrumb name for this page. It
     * must be overriden by the child class since names can
     * vary depending on user inputs and flow.
     * @param request HTTP Request object
     * @param form ActionForm used by child class
     * @return the breadcrumb name
     */
    protected String getBreadCrumbName(
        HttpServletRequest request,
        ActionForm form) {

        return "root.menu.item0.overview";

    }

    public ActionForward doAction(
        String actionName,    
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {
        final String METHOD_NAME = "doAction";

        String action = (actionName == null) ? "show" : actionName;
        HttpSession session = request.getSession();

        try {
            // Password handling runs before any array access; when it returns "prompt_password"
            // the array and tray list are skipped.
            action = handlePasswordPrompt(action, form, request);
            Trace.verbose(
                this,
                METHOD_NAME,
                "Action after handle pass = " + action);

            if (!"prompt_password".equals(action)) {

                T4Interface currentT4 = checkT4(request);
                if ("refresh".equals(action)) {
                    ActiveUserInfo aui =
                        (ActiveUserInfo) session.getAttribute(
                            "UserInfo");

                    // Only signed-in non-guest users refresh the shared provider cache; guests and
                    // sessions without user info get a full reload of this array instead.
                    if (aui != null
                        && !"guest".equals(aui.role)) {
                        currentT4.refreshProviderCache();
                    } else {
                        // guest or unknown user
                        // Doing a full reload so that we don't set the
                        // shared cache concept for this
                        currentT4.reload();
                    }
                } else if ("hide_legend".equals(action)) {
                    Trace.verbose(this, METHOD_NAME, "hide legend");
                    // The cookie keeps the legend choice across sessions, and the session
                    // attribute applies it to the current session.
                    setPreference(
                        response,
                        session,
                        "se6x20ui_array_overview_legend",
                        "hide");
                    session.setAttribute(
                        "hide_array_overview_legend",
                        "true");
                } else if ("show_legend".equals(action)) {
                    Trace.verbose(this, METHOD_NAME, "show legend");
                    setPreference(
                        response,
                        session,
                        "se6x20ui_array_overview_legend",
                        "show");
                    session.removeAttribute(
                        "hide_array_overview_legend");

                } else if ("show".equals(action)) {
                    getPreference(request);

                }
                // The tray list is set for every action except the password prompt, so the page
                // can always render it.
                List trayList = currentT4.getTrays();
                request.setAttribute(
                    "_TRAY_LIST",
                    trayList);
            }
        } catch (Exception e) {
            handleSystemError(request, e);
        }
        return doForward(request, action, mapping);
    }

    /**
     * Copies the legend cookie into the session only once per session; only the value "hide" sets
     * the hide attribute.
     */
    private void getPreference(HttpServletRequest request) {
        HttpSession session = request.getSession();

        // Do this stuff only once per session
        if (session.getAttribute(
            "array_overview_preference_filled")
            == null) {
            Cookie[] cookies = request.getCookies();
            if (cookies != null) {
                for (int i = 0;
                    i < cookies.length;
                    i++) {
                    try {
                        String cookieVal;
                        if ("se6x20ui_array_overview_legend".equals(
                            cookies[i].getName())) {
                            cookieVal = cookies[i].getValue();
                            if ("hide".equals(cookieVal)) {
                                session.setAttribute(
                                    "hide_array_overview_legend",
                                    "true");
                            }
                            // set i so that it will jump out of loop
                            i = cookies.length;
                        }
                    } catch (Exception e) {
                        // ignore
                        Trace.verbose(this, "initForm", e);
                    }

                    // The marker is set inside the loop, so it is only written when at least one
                    // cookie exists; a request without cookies is checked again next time.
                    session.setAttribute(
                        "array_overview_preference_filled",
                        "true");
                }
            }
        }

    }
    private void setPreference(
        HttpServletResponse response,
        HttpSession session,
        String cookieName,
        String cookieVal) {

        Cookie aoc = new Cookie(cookieName, cookieVal);
        aoc.setMaxAge(MAX_AGE);

        response.addCookie(aoc);
    }

    /**
     * Does check of which T4 to display.
     * This checks the request and then the session.
     *
     * @param request The request
     * @return The selected T4
     *
     */
    protected T4Interface checkT4(HttpServletRequest request) {
        final String METHOD_NAME = "checkT4";
        T4Interface currentT4interface =
            getSelectedT4(
                request);
        if (currentT4interface != null) {
            Trace.verbose(
                this,
                METHOD_NAME,
                "Got selected T4 = "
                    + currentT4interface.getName());
        } else {
            Trace.verbose(
                this,
                METHOD_NAME,
                "Couldn't get T4 from request try from session!");
            currentT4interface =
                getCurrentT4(
                    request);
        }
        return currentT4interface;
    }

}
