package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A view bean used to test whether the framework UI context reaches a JATO view bean that is not
 * part of the framework. It has a single alert child that reports what it finds in that context.
 */
public class TestTargetViewBean extends ViewBeanBase {

    public static final String CHILD_ALERT = "alert";

    public static final String NAME = "TestTarget";

    private static final String DEFAULT_URL = "/jsp/TestViewBean.jsp";

    /** 
     * Constructor
     */
    public TestTargetViewBean() {
        // The name passed to the superclass is NAME. Other code finds this bean by that name, so
        // the constant and the class have to change together.
        super(NAME);

        setDefaultDisplayURL(DEFAULT_URL);

        // Registration happens in the constructor so that the alert child can be looked up before
        // any call to createChild.
        registerChildren();
    }

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************

    /** 
     * Register all children.
     */
    public void registerChildren() {
        registerChild(CHILD_ALERT, CCAlertInline.class);
    }

    /** 
     * Create a child object.
     *
     * @param name <code>String</code> name of child.
     * @return <code>View</code> new child object.
     * @exception IllegalArgumentException if the named
     *      child is not defined in the container.
     */
    public View createChild(String name) {

        // CHILD_ALERT is the only child name accepted here. Any other name, including one that
        // registerChildren does not register, throws an exception. A null name throws a
        // NullPointerException at this line.
        if (name.equals(CHILD_ALERT)) {

            CCAlertInline a = new CCAlertInline(this, name, null);

            String loc = "request";
            HttpServletRequest req = this.getRequestContext().getRequest();
            // getSession creates a session if none exists, so this call never returns null. It
            // also means a session is created even when the context is later found on the request.
            HttpSession session = req.getSession();

            // Try to get the Framework UI context
            FrameworkContext ctx =
                (FrameworkContext) req.getAttribute(
                    "esm.framework.ui.context");

            // If you can't get one from the request, try the session, if
            // so cast it accordingly
            if (ctx == null) {
                // Records which store supplied the context, so the alert detail can show it. The
                // request is checked first, and the session is used only when the request has no
                // context.
                loc = "Session";
                ctx =
                    (FrameworkContext) session.getAttribute(
                        "esm.framework.ui.context");
            }

            // context is NOT NULL
            if (ctx != null) {
                // successfully acquired a reference to the UI context...
                a.setValue("error");
                a.setSummary(
                    "Testing Framework invocation of non-framework "
                        + "JATO ViewBeans");

                // list the selected row IDs of every table in the context
                StringBuffer sbuf = new StringBuffer();
                // The loop runs once for each table key. With no keys the detail is an empty
                // string, but the summary is still set.
                Set tableSet = ctx.getSelectedRowIdHash().keySet();
                Iterator it = tableSet.iterator();
                while (it.hasNext()) {
                    String name_of_table = (String) it.next();
                    // The location header is repeated for every table rather than printed once.
                    sbuf.append(
                        "<h3>"
                            + "UI Context Location: "
                            + loc
                            + "<br />");
                    sbuf.append(
                        "Selection state for table: "
                            + name_of_table
                            + "</h3><br />");
                    // A null entry for a table still prints that table's header, followed by no
                    // row lines.
                    Vector v = ctx.getSelectedRowIdsEntry(name_of_table);
                    if (v != null) {
                        for (int i = 0; i < v.size(); i++) {
                            sbuf.append(
                                "Selected row ID: "
                                    + v.get(i).toString()
                                    + "<br />");
                        } // for loop
                    } // if v != null
                } // while loop            

                a.setDetail(sbuf.toString());
            } else {
                // context is NULL
                a.setValue("error");
                a.setSummary(
                    "Testing Framework invocation of non-framework "
                        + "JATO ViewBeans");
                a.setDetail("Got null reference of Framework propagated UI " + "context");
            }
            return a;
        }
        // Perhaps it's not an alert . . . so let's assume the worst
        else {
            // Keeps to the rule given in the method comment: a name that is not defined is
            // reported with IllegalArgumentException instead of returning null.
            throw new IllegalArgumentException("Illegal child name: " + name);
        }
    }

    public CCAlertInline getAlert() {
        // Uses the literal "alert", which matches CHILD_ALERT; a change to the constant must also
        // be made here. The cast is valid because createChild returns a CCAlertInline for this
        // name.
        return (CCAlertInline) getChild("alert");
    }
}
