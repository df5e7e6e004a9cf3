/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The page banner, with its Log Out: a link whose request logs the user off with
 * the console's logout command and shows the web application's log-off page (its context parameter
 * logoutPage, a path in the application).
 */
package com.sun.web.ui.view.masthead;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.command.CommandEvent;
import com.iplanet.jato.command.CommandFactory;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.common.LogoutCommand;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.view.html.CCHref;

import java.util.HashMap;

public class CCPrimaryMasthead extends RequestHandlingViewBase {

    /** The Log Out link's child, and the context parameter that names the log-off page. */
    public static final String LOGOUT = "Logout";
    public static final String LOGOUT_PAGE = "logoutPage";

    private CCMastheadModelInterface model;

    public CCPrimaryMasthead(View parent, CCMastheadModelInterface model, String name) {
        super(parent, name);
        this.model = model;
        registerChild(LOGOUT, CCHref.class);
    }

    protected View createChild(String name) {
        return LOGOUT.equals(name) ? new CCHref(this, name, null) : super.createChild(name);
    }

    /** Log Out: the user's session ends (the logout command), then the log-off page is shown. */
    public void handleLogoutRequest(RequestInvocationEvent event) throws Exception {
        RequestContext context = getRequestContext();
        CommandFactory.getCommand(LogoutCommand.class).execute(
            new CommandEvent(this, context, null, new HashMap()));
        context.getResponse().sendRedirect(context.getRequest().getContextPath()
            + context.getServletContext().getInitParameter(LOGOUT_PAGE));
    }

    public CCMastheadModelInterface getModel() {
        return model;
    }

    public void setModel(CCMastheadModelInterface model) {
        this.model = model;
    }

    private String tasksRunningLabel;

    public CCPrimaryMasthead(View parent, CCMastheadModelInterface model, String name,
        String hiddenName, String pageName) {
        this(parent, model, name);
    }

    public CCMastheadModelInterface getCCMastheadModel() {
        return model;
    }

    public void setCCMastheadModel(CCMastheadModel model) {
        this.model = model;
    }

    public void setTasksRunningLabel(String label) {
        tasksRunningLabel = label;
    }

    /** Registers the banner's own children: none in this stand-in (it shows its model's values). */
    protected void registerChildren() {
    }
}
