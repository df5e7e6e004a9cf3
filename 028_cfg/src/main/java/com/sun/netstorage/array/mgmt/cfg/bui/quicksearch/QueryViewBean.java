/*
 * Shows a quick-search popup with a type drop-down, a search term field and a search button, and
 * records the user's choice when the button is pressed. The constructor registers the children,
 * and createChild builds each one on demand, filling the drop-down from the search manager's
 * searchable type labels. The button handler saves the selected type and the term in the HTTP
 * session under SEARCH_TYPE and SEARCH_USER_ENTERED_TERM. It then sets a request attribute naming
 * the results path and forwards to this same page. The component classes are loaded on first use
 * and cached in static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.quicksearch;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEPopupViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.quicksearch.SearchManagerFactory;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import javax.servlet.http.HttpSession;

public class QueryViewBean extends SEPopupViewBeanBase {
    private static final String DEFAULT_DISPLAY_URL = "/jsp/quicksearch/Query.jsp";
    private static CCPageTitleModel pageTitleModel = null;

    public final static String DROPDOWNMENU = "DropDownMenu";

    public static String SEARCH_TYPE = "QueryViewBean.searchType";
    public static String SEARCH_USER_ENTERED_TERM =
        "QueryViewBean.userEnteredSearchTerm";

    // ********************************************************************
    // Construction
    // ********************************************************************


    /**
     * Constructs a QueryView instance
     */
    public QueryViewBean() {
        super("Query", DEFAULT_DISPLAY_URL);
        super.registerChildren();

        // Each child class is loaded once; the ternary assigns the static field on first use and
        // reuses it after that.
        registerChild("TextField", textFieldClass == null ? (textFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")) : textFieldClass);
        registerChild("PrimaryButton", buttonClass == null ? (buttonClass = loadClass("com.sun.web.ui.view.html.CCButton")) : buttonClass);
        registerChild(DROPDOWNMENU, dropDownMenuClass == null ? (dropDownMenuClass = loadClass("com.sun.web.ui.view.html.CCDropDownMenu")) : dropDownMenuClass);
        registerChild("SearchInlineHelp", staticTextFieldClass == null ? (staticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")) : staticTextFieldClass);
    }

    /**
     * Creates the child given its name
     *
     * @param name Name of the child
     * @return The child displayView identified by the given name
     */
    protected View createChild(String name) {
        // The base class gets first pick of every name, so a child below that shares a name with a
        // base child is never built here.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(DROPDOWNMENU)) {
            // If the search manager call throws ConfigMgmtException, the error is only traced and
            // the menu gets an empty option list, so the page still renders.
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            OptionList optionList = new OptionList();
            ConfigContext cfgctx = UIUtil.getConfigContext();

            try {
                String[] labels =
                    (SearchManagerFactory.getManager(cfgctx)).
                    getSearchableTypeLabels();

                for (int i = 0; i < labels.length; i++) {
                    // Each label is both the shown text and the submitted value, so the handler
                    // stores the label itself in the session.
                    optionList.add(new CCOption(labels[i], labels[i]));
                }
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "createChild",
                    "Error creating search manager");
            }

            child.setOptions(optionList);

            return child;
        } else if ("EnterSearchTerm".equals(name) ||
                       "SearchInlineHelp".equals(name)) {
            return new CCStaticTextField(this, name, null);
        } else if ("TextField".equals(name)) {
            CCTextField child = new CCTextField(this, name, null);
            // The field starts filled with "*", so a search submitted without typing sends that
            // term.
            child.setValue("*");

            return child;
        } else if ("PrimaryButton".equals(name)) {
            return new CCButton(this, name, null);
        } else if ("PageTitle".equals(name)) {
            CCPageTitleModel model = new CCPageTitleModel();
            CCPageTitle child = new CCPageTitle(this, model, name);

            return child;
        } else {
            // Any name not handled above fails at once rather than returning a null child.
            throw new IllegalArgumentException("SearchVB: " +
                "Invalid child name [" + name + "]");
        }
    }

    public void handlePrimaryButtonRequest(RequestInvocationEvent event) {
        CCTextField child = (CCTextField) getChild("TextField");
        CCDropDownMenu dropdown = (CCDropDownMenu) getChild(DROPDOWNMENU);

        HttpSession session = RequestManager.getSession();
        // The type and term go into the HTTP session, so they outlive this request.
        session.setAttribute(SEARCH_TYPE, dropdown.getValue());
        session.setAttribute(SEARCH_USER_ENTERED_TERM,
            child.getValue());

        // Sets the reload-n-send request attribute to the results path before re-displaying this
        // popup.
        getRequestContext().getRequest().setAttribute("reload-n-send",
            "/se6920ui/quicksearch/Results");

        forwardTo(getRequestContext());
    }


    /**
     * Cached component classes, each filled by the constructor's registerChild call the first time
     * it runs.
     */
    static Class textFieldClass;
    static Class buttonClass;
    static Class dropDownMenuClass;
    static Class staticTextFieldClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
