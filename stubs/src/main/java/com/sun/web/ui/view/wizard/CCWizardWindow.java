/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A button that opens a wizard window; here the window is drawn in the page in
 * place of the button: pressing the button makes the wizard of the window model's wizClassName
 * (its static create(RequestContext), the model's values read as the request's parameters), and
 * shows its first page (the class that the wizard names for the page's id, else the class of the
 * page's id in the wizard's package, made with the parent view and the wizard's model; drawn by
 * the page at its pagelet's URL; titled by the wizard's getStepTitle, else the page's id, its
 * instruction, the wizard's getStepInstruction, drawn under the title) with
 * Previous, Next (Finish on the last page, the one that the
 * wizard's isFinishPageId names, else the one with no next page) and Cancel buttons, posted as the
 * button's step (BUTTON.step: the page's handler of the button runs when it is pressed, not at each
 * step); each step maps the posted values of the page's fields (a table its selection), then asks
 * the wizard to take it. The wizard and its pages so far are kept in the HTTP session. Finished or
 * cancelled, the wizard is told so (its done(name), where it has one). Finished, the window hands
 * back to its page, as the page that opened it: the page session's values that the opened window's
 * model holds too (the wizard's), and the page's
 * refresh command child (wizRefreshCmdChild) submitted.
 */
package com.sun.web.ui.view.wizard;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.taglib.common.CCHtml;
import com.sun.web.ui.taglib.common.CCTagBase;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

public class CCWizardWindow extends CCButton {

    private static final List STEPS = java.util.Arrays.asList(
        new String[] {"previous", "next", "finish", "cancel"});

    private Model windowModel;

    public CCWizardWindow(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCWizardWindow(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
        windowModel = model;
        setDisplayLabel(value == null ? null : value.toString());
    }

    /** Whether the request pressed the button or a button of the window. */
    public boolean isOpen() {
        HttpServletRequest request = RequestManager.getRequest();
        return windowModel != null && request != null
            && (request.getParameter(getQualifiedName()) != null || request.getParameter(step()) != null);
    }

    /**
     * Takes the step the request names on the window's wizard (made first where the button was
     * pressed) and draws the page it is on; null once cancelled (the button is drawn again).
     */
    public String window(CCTagBase tag) {
        RequestContext context = RequestManager.getRequestContext();
        HttpServletRequest request = context.getRequest();
        String action = request.getParameter(step());
        HttpSession session = request.getSession(true);
        String key = getClass().getName() + ":" + getQualifiedName();
        Object[] state = (Object[]) session.getAttribute(key);
        String error = null;
        try {
            if (state == null || !STEPS.contains(action)) {
                WizardInterface wizard = (WizardInterface) Class.forName(
                    (String) windowModel.getValue("wizClassName"))
                    .getMethod("create", new Class[] {RequestContext.class})
                    .invoke(null, new Object[] {withWindowValues(context)});
                state = new Object[] {wizard, new LinkedList(
                    Collections.singletonList(wizard.getFirstPageId())), windowModel};
                session.setAttribute(key, state);
            } else {
                WizardInterface wizard = (WizardInterface) state[0];
                LinkedList pages = (LinkedList) state[1];
                String pageId = (String) pages.getLast();
                View page = page(wizard, pageId);
                map((ContainerView) page, request);
                WizardEvent event = new WizardEvent(page, pageId);
                if ("cancel".equals(action)) {
                    session.removeAttribute(key);
                    done(wizard);
                    return null;
                } else if ("finish".equals(action) && wizard.finishStep(event)) {
                    session.removeAttribute(key);
                    done(wizard);
                    handBack((Model) state[2]);
                    String child = CCHtml.escape(String.valueOf(windowModel.getValue("wizRefreshCmdChild")));
                    // submitted once the page is read, with the form's fields after the window
                    return "<input type=\"hidden\" name=\"" + child + "\" value=\"" + CCHtml.escape(pageId)
                        + "\" /><script>document.addEventListener('DOMContentLoaded',function(){document.getElementsByName('"
                        + child + "')[0].form.submit();});</script>";
                } else if ("previous".equals(action) && pages.size() > 1
                           && wizard.previousStep(event)) {
                    pages.removeLast();
                } else if ("next".equals(action) && wizard.nextStep(event)) {
                    pages.add(event.getGotoPageId() != null ? event.getGotoPageId()
                              : wizard.getNextPageId(pageId));
                }
                error = event.getErrorMessage();
            }
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            error = String.valueOf(cause);
        }
        if (state == null) {
            // the wizard could not be made: its error in place of the window
            return "<div class=\"error\">" + CCHtml.escape(error) + "</div>";
        }
        return draw((WizardInterface) state[0], (LinkedList) state[1], error, tag);
    }

    /** Tells a wizard that has its done(name) that it is closed (finished or cancelled). */
    private void done(WizardInterface wizard) throws Exception {
        try {
            wizard.getClass().getMethod("done", new Class[] {String.class})
                .invoke(wizard, new Object[] {windowModel.getValue("wizName")});
        } catch (NoSuchMethodException hasNone) {
            // nothing to tell
        }
    }

    /** The page's session values that the opened window's model holds too take its values. */
    private void handBack(Model opened) {
        if (getParent() instanceof com.iplanet.jato.view.ViewBeanBase) {
            java.util.Map values = ((com.iplanet.jato.view.ViewBeanBase) getParent()).getPageSessionAttributes();
            for (java.util.Iterator i = new java.util.ArrayList(values.keySet()).iterator(); i.hasNext();) {
                Object name = i.next();
                Object value = opened.getValue(String.valueOf(name));
                if (value instanceof java.io.Serializable) {
                    values.put(name, value);
                }
            }
        }
    }

    private String draw(WizardInterface wizard, LinkedList pages, String error, CCTagBase tag) {
        String pageId = (String) pages.getLast();
        StringBuffer out = new StringBuffer("<div class=\"wizard\"><h3>")
            .append(CCHtml.escape(title(wizard, pageId, tag))).append("</h3>");
        String instruction = text(wizard, "getStepInstruction", pageId, tag);
        if (instruction != null) {
            out.append("<p class=\"instruction\">").append(CCHtml.escape(instruction)).append("</p>");
        }
        if (error != null) {
            // the wizard's message, a text of the tag's bundle
            out.append("<div class=\"error\">").append(CCHtml.escape(tag == null ? error : tag.getI18N().getMessage(error)))
                .append("</div>");
        }
        try {
            ContainerView page = (ContainerView) page(wizard, pageId);
            ((ContainerViewBase) page).beginDisplay(new DisplayEvent(page));
            String url = page instanceof CCWizardPage ? ((CCWizardPage) page).getPageletUrl() : null;
            if (url != null && tag != null) {
                out.append(tag.includePagelet(page, url));
            }
            String[] children = url != null && tag != null ? new String[0] : page.getChildNames();
            for (int i = 0; i < children.length; i++) {
                out.append("<div>").append(CCHtml.render(page.getChild(children[i]), null))
                    .append("</div>");
            }
        } catch (Exception e) {
            out.append("<div class=\"error\">").append(CCHtml.escape(String.valueOf(
                e instanceof InvocationTargetException ? e.getCause() : e))).append("</div>");
        }
        if (pages.size() > 1) {
            out.append(button("previous"));
        }
        out.append(button(isFinishPage(wizard, pageId) ? "finish" : "next"))
            .append(button("cancel")).append("</div>");
        return out.toString();
    }

    /** The step's title: the wizard's (its getStepTitle(pageId)), a text of the tag's bundle; else the page's id. */
    private static String title(WizardInterface wizard, String pageId, CCTagBase tag) {
        String title = text(wizard, "getStepTitle", pageId, tag);
        return title != null ? title : pageId;
    }

    /** A text of the step that the wizard's method of the name gives, of the tag's bundle; null where it gives none. */
    private static String text(WizardInterface wizard, String method, String pageId, CCTagBase tag) {
        try {
            Object text = wizard.getClass().getMethod(method, new Class[] {String.class})
                .invoke(wizard, new Object[] {pageId});
            if (text != null) {
                return tag == null ? text.toString() : tag.getI18N().getMessage(text.toString());
            }
        } catch (Exception givesNone) {
            // none
        }
        return null;
    }

    /** Whether the page is the wizard's last: as it tells (its isFinishPageId), else no page comes after it. */
    private static boolean isFinishPage(WizardInterface wizard, String pageId) {
        try {
            return ((Boolean) wizard.getClass().getMethod("isFinishPageId", new Class[] {String.class})
                .invoke(wizard, new Object[] {pageId})).booleanValue();
        } catch (NoSuchMethodException tellsNone) {
            return wizard.getNextPageId(pageId) == null;
        } catch (Exception e) {
            throw new IllegalStateException(String.valueOf(e instanceof InvocationTargetException ? e.getCause() : e));
        }
    }

    /** The name that the window's buttons post their step under. */
    private String step() {
        return getQualifiedName() + ".step";
    }

    /** A step's button: it posts the step and shows its label (Next for next). */
    private String button(String step) {
        return "<button type=\"submit\" name=\"" + CCHtml.escape(step())
            + "\" value=\"" + step + "\">" + Character.toUpperCase(step.charAt(0)) + step.substring(1) + "</button>";
    }

    /**
     * The page of the id: the class that the wizard names for it (its getPageClass(pageId)), else
     * the class of that name in the wizard's package.
     */
    private View page(WizardInterface wizard, String pageId) throws Exception {
        String name = wizard.getClass().getName();
        Class named;
        try {
            named = (Class) wizard.getClass().getMethod("getPageClass", new Class[] {String.class})
                .invoke(wizard, new Object[] {pageId});
        } catch (NoSuchMethodException namesNone) {
            named = Class.forName(name.substring(0, name.lastIndexOf('.') + 1) + pageId);
        }
        return (View) named.getConstructor(new Class[] {View.class, Model.class})
            .newInstance(new Object[] {getParent(), wizard.getModel()});
    }

    /**
     * The posted values of the page's fields (PAGE.FIELD, or a field inside its containers, e.g. a
     * table's row PAGE.VIEW.TABLE[2].FIELD); a table (PAGE.TABLE.*) maps its own.
     */
    private static void map(ContainerView page, HttpServletRequest request) throws Exception {
        String prefix = page.getQualifiedName() + ".";
        java.util.Set tables = new java.util.LinkedHashSet();
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String first = name.startsWith(prefix) ? name.substring(prefix.length()).split("[.\\[]")[0] : "";
            if (java.util.Arrays.asList(page.getChildNames()).contains(first)
                && page.getChild(first) instanceof ContainerViewBase && tables.add(first)) {
                ((ContainerViewBase) page.getChild(first)).mapRequestParameters(request);
            }
            if (name.startsWith(prefix)) {
                try {
                    View field = com.iplanet.jato.view.ViewBeanBase.resolve(page, name.substring(prefix.length()), new int[1]);
                    String[] values = request.getParameterValues(name);
                    if (values.length > 1) {
                        ((DisplayField) field).setValues(values);
                    } else if (field instanceof DisplayField) {
                        ((DisplayField) field).setValue(values[0]);
                    }
                } catch (RuntimeException notAField) {
                    // a value of no field of the page
                }
            }
        }
        // a check box of the page that the post leaves out is unticked
        String[] children = page.getChildNames();
        for (int i = 0; i < children.length; i++) {
            Class type = page.getChildType(children[i]);
            if (type != null && com.iplanet.jato.view.html.CheckBox.class.isAssignableFrom(type)
                && request.getParameter(prefix + children[i]) == null) {
                ((com.iplanet.jato.view.html.CheckBox) page.getChild(children[i])).setChecked(false);
            }
        }
    }

    /**
     * The request context, its request's parameters (each way of reading them) first the window
     * model's values; its model and view bean managers the request's.
     */
    private RequestContext withWindowValues(RequestContext context) {
        HttpServletRequest request = new HttpServletRequestWrapper(context.getRequest()) {
            public String getParameter(String name) {
                Object value = windowModel.getValue(name);
                return value != null ? value.toString() : super.getParameter(name);
            }

            public String[] getParameterValues(String name) {
                Object value = windowModel.getValue(name);
                return value != null ? new String[] {value.toString()} : super.getParameterValues(name);
            }

            public java.util.Map getParameterMap() {
                return new java.util.HashMap(super.getParameterMap()) {
                    public Object get(Object name) {
                        String[] values = getParameterValues(String.valueOf(name));
                        return values != null ? values : super.get(name);
                    }
                };
            }
        };
        RequestContextImpl windowContext = new RequestContextImpl(null, context.getServletContext(),
                                                                  request, context.getResponse());
        windowContext.setModelManager(context.getModelManager());
        windowContext.setViewBeanManager(context.getViewBeanManager());
        return windowContext;
    }
}
