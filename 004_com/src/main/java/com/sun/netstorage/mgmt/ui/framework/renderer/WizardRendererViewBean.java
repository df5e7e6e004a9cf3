/*
 * Renders a registered wizard and passes every wizard navigation callback on to a bean loaded by
 * reflection. setRequestContext does the setup. It finds the navigation key and the wizard name,
 * looks up the wizard's registration to get its descriptor file and bean class, and creates that
 * bean. The bean gets a FrameworkContext from the HTTP session when it is a ContextualModelBean.
 * If any of these steps fails, an error message is recorded and the display URL switches to the
 * error page, where the alert child shows the message. createChild then builds the wizard and its
 * model from the descriptor. Each navigation handler puts the wizard into the shared context and
 * this view bean into the request for the duration of the delegated call, then saves the
 * navigation key to the page session again.
 */
package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.StaticTextField;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.sun.netstorage.mgmt.ui.framework.WizardInstance;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.common.WizardRegistrationManager;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.common.WizardUtils;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModel;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class WizardRendererViewBean extends ViewBeanBase implements
        FrameworkConstants, CCWizardNavInterface {
    /**
     * Registration record found for wizardName; it supplies the descriptor file name and the bean
     * class name.
     */
    private WizardInstance wizardInstance = null;
    /**
     * Receives every navigation callback; it is assigned only when setRequestContext runs to its
     * end, and stays null after an early return.
     */
    private CCWizardNavInterface beanInstance = null;
    private String beanClassName = null;
    /**
     * Read from the session under navigationID, and only for ContextualModelBean subclasses;
     * otherwise it stays null, which is why every handler checks it.
     */
    private FrameworkContext uiCtx = null;
    private static HashMap wizardModelMappings = new HashMap();
    /**
     * Message for the error alert; it may contain an HTML line break, and it is null unless a
     * setup step failed.
     */
    private String error = null;
    private String wizardName = null;
    /**
     * Descriptor name from the registration; createChild uses a name starting with "/" as it is
     * and prefixes any other name with "/xml/".
     */
    private String fileName = null;
    /**
     * Cached title key without the suffix, so the suffix is added on each call instead of piling
     * up.
     */
    private String wizardTitle = null;

    // Constants
    public static final String PAGE_NAME = "WizardRenderer";
    /**
     * Resolves to "/jsp/WizardRenderer.jsp".
     */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/" + PAGE_NAME
            + ".jsp";
    public static final String ERROR_URL = "/jsp/WizardError.jsp";
    public static final String CHILD_TEXT = "WizardText";
    public static final String CHILD_WIZARD = "ESMWizard";
    public static final String CHILD_ALERT = "wizardAlert";
    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String CHILD_HTML_LANG = "HTMLLang";
    public static final String CHILD_PAGE_CONTENT_LANGUAGE = "ContentLanguage";

    /**
     * Fallback title key used when WizardUtils finds no title for the model.
     */
    private static final String WIZARD_ANY_TITLE = "esm.wizard.any.title";

    /**
     * Appended to the title key, e.g. the fallback becomes "esm.wizard.any.title.bar".
     */
    private static final String WIZARD_PAGE_TITLE_SUFFIX = ".bar";
    /**
     * Key carried between requests in the page session; it is also the name of the session
     * attribute that holds this wizard's FrameworkContext.
     */
    private String navigationID = null;

    /**
     * View bean constructor.
     */
    public WizardRendererViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    // Register view beans
    /**
     * Registers child view beans.
     */
    protected void registerChildren() {
        // Each child class is looked up by name on first use and kept in a static field; the one
        // StaticTextField class serves four of the six children.
        registerChild(CHILD_TEXT, staticTextFieldClass == null ? (staticTextFieldClass = lookupClass("com.iplanet.jato.view.html.StaticTextField"))
                : staticTextFieldClass);
        registerChild(CHILD_WIZARD, ccWizardClass == null ? (ccWizardClass = lookupClass("com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard"))
                : ccWizardClass);
        registerChild(CHILD_ALERT, ccAlertInlineClass == null ? (ccAlertInlineClass = lookupClass("com.sun.web.ui.view.alert.CCAlertInline"))
                : ccAlertInlineClass);
        registerChild(CHILD_PAGE_TITLE, staticTextFieldClass == null ? (staticTextFieldClass = lookupClass("com.iplanet.jato.view.html.StaticTextField"))
                : staticTextFieldClass);
        registerChild(CHILD_HTML_LANG, staticTextFieldClass == null ? (staticTextFieldClass = lookupClass("com.iplanet.jato.view.html.StaticTextField"))
                : staticTextFieldClass);
        registerChild(CHILD_PAGE_CONTENT_LANGUAGE, staticTextFieldClass == null ? (staticTextFieldClass = lookupClass("com.iplanet.jato.view.html.StaticTextField"))
                : staticTextFieldClass);
    }

    /**
     * Instantiates a child view bean based on the name.
     */
    protected View createChild(String name) {
        // Names must match the registered child names exactly; the wizard and title children
        // depend on fields that setRequestContext fills in.
        if (name.equals(CHILD_TEXT)) {
            // Displays the wizard name, which is null if setRequestContext returned before finding
            // one.
            return new StaticTextField(this, CHILD_TEXT, wizardName);
        } else if (name.equals(CHILD_WIZARD)) {
            // Create the Wizard
            CCWizard wizard = new CCWizard(this, name);

            // Verify if model bean need to be created
            CCWizardModel model = null;
            
            // model is always null here, so only the two fields decide; if this child is created
            // before setRequestContext sets them, the wizard gets no model.
            if (model == null && fileName != null && wizardName != null) {
                // For example, "foo.xml" becomes "/xml/foo.xml", while "/custom/foo.xml" is used
                // unchanged.
                model = new CCWizardModel(getRequestContext()
                        .getServletContext(), ((fileName.startsWith("/")) ? fileName
                        : "/xml/" + fileName), wizardName);
            }

            // Setup wizard model
            if (model != null) {
                wizard.setModel(model);
                // a child made on demand gets no request context of its own: this registers the
                // children of the wizard's current page
                wizard.setRequestContext(getRequestContext());
            }

            // The wizard is returned even when no model could be built.
            return wizard;
        } else if (name.equals(CHILD_ALERT)) {
            // Inline alert of type "error" whose detail is the message recorded by the failed
            // setup step.
            CCAlertInline alert = new CCAlertInline(this, name,
                    "error");
            alert.setSummary("Error launching wizard");
            alert.setDetail(error);
            return alert;
        } else if (name.equals(CHILD_PAGE_TITLE)) {
            // getWizardTitle itself fetches the wizard child, so building this child also builds
            // the wizard.
            return new StaticTextField(this, CHILD_PAGE_TITLE,
                    getWizardTitle());
        } else if (name.equals(CHILD_HTML_LANG)) {
            // The value is the literal key string; nothing here resolves it.
            return new StaticTextField(this, CHILD_HTML_LANG,
                    "framework.html.lang.attribute");
        } else if (name
                .equals(CHILD_PAGE_CONTENT_LANGUAGE)) {
            return new StaticTextField(this, CHILD_PAGE_CONTENT_LANGUAGE,
                    "framework.http-equiv.content-language.attribute");
        } else {
            // Any name not handled above is rejected rather than returning null.
            throw new IllegalArgumentException("Invalid child name " + "\""
                    + name + "\"");
        }
    }

    /**
     * Method description: This method returns the CCWizard embedded in this
     * view bean.
     * 
     * @return <code>com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard</code>
     */
    public CCWizard getWizard() {
        // getChild yields the CCWizard built by createChild.
        return (CCWizard) getChild(CHILD_WIZARD);
    }

    /**
     * Method description: Determine the wizard title to use for this wizard
     * instance.
     * 
     * @return <code>java.lang.String</code>
     */
    private String getWizardTitle() {
        // Computed once per view bean from the wizard's model, then reused.
        if (wizardTitle == null) {
            CCWizardModel model = getWizard().getModel();
            wizardTitle = WizardUtils.getWizardTitle(getRequestContext(),
                    model);

            if (wizardTitle == null) {
                wizardTitle = WIZARD_ANY_TITLE;
            }
        }
        // E.g. a stored key "esm.wizard.any.title" yields "esm.wizard.any.title.bar".
        return wizardTitle + WIZARD_PAGE_TITLE_SUFFIX;
    }

    /**
     * Method description: Covered interface - handleNextButton(...)
     * 
     * @param context
     *                com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext
     * @return java.lang.String
     */
    public String handleNextButton(CCWizardContext context) {
        // The delegate can reach the wizard through uiCtx under "esm.wizard.instance" and reach
        // this view bean through the request attribute; the context entry is removed once the call
        // returns.
        if (null != uiCtx) {
            uiCtx.put("esm.wizard.instance", getWizard());
        }
        context.getRequestContext().getRequest().setAttribute(
                "esm.wizard.viewbean.instance", this);
        // The delegate's return value is passed back unchanged.
        String rtn = beanInstance.handleNextButton(context);
        if (null != uiCtx) {
            uiCtx.remove("esm.wizard.instance");
        }
        // Saving the key here lets the next request's setRequestContext find it in the page
        // session first.
        setPageSessionAttribute("esm.page.navigation.key", navigationID);
        return rtn;
    }

    /**
     * Method description: Covered interface - handlePreviousButton(...)
     * 
     * @param context
     *                com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext
     */
    public void handlePreviousButton(CCWizardContext context) {
        // Same publish, delegate, remove and save-key sequence as handleNextButton.
        if (null != uiCtx) {
            uiCtx.put("esm.wizard.instance", getWizard());
        }
        context.getRequestContext().getRequest().setAttribute(
                "esm.wizard.viewbean.instance", this);
        beanInstance.handlePreviousButton(context);
        if (null != uiCtx) {
            uiCtx.remove("esm.wizard.instance");
        }
        setPageSessionAttribute("esm.page.navigation.key", navigationID);
    }

    /**
     * Method description: Covered interface - handleCancelButton(...)
     * 
     * @param context
     *                com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext
     */
    public void handleCancelButton(CCWizardContext context) {
        // Same sequence as handleNextButton, with the cancel callback delegated.
        if (null != uiCtx) {
            uiCtx.put("esm.wizard.instance", getWizard());
        }
        context.getRequestContext().getRequest().setAttribute(
                "esm.wizard.viewbean.instance", this);
        beanInstance.handleCancelButton(context);
        if (null != uiCtx) {
            uiCtx.remove("esm.wizard.instance");
        }
        setPageSessionAttribute("esm.page.navigation.key", navigationID);
    }

    /**
     * Method description: Covered interface - handleFinishButton(...)
     * 
     * @param context
     *                com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext
     */
    public void handleFinishButton(CCWizardContext context) {
        // Same sequence as handleNextButton, with the finish callback delegated.
        if (null != uiCtx) {
            uiCtx.put("esm.wizard.instance", getWizard());
        }
        context.getRequestContext().getRequest().setAttribute(
                "esm.wizard.viewbean.instance", this);
        beanInstance.handleFinishButton(context);
        if (null != uiCtx) {
            uiCtx.remove("esm.wizard.instance");
        }
        setPageSessionAttribute("esm.page.navigation.key", navigationID);
    }

    /**
     * Method description: Covered interface - handlePagingHref(...)
     * 
     * @param context
     *                com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext
     */
    public void handlePagingHref(CCWizardContext context) {
        // Same sequence as handleNextButton, with the paging link delegated.
        if (null != uiCtx) {
            uiCtx.put("esm.wizard.instance", getWizard());
        }
        context.getRequestContext().getRequest().setAttribute(
                "esm.wizard.viewbean.instance", this);
        beanInstance.handlePagingHref(context);
        if (null != uiCtx) {
            uiCtx.remove("esm.wizard.instance");
        }
        setPageSessionAttribute("esm.page.navigation.key", navigationID);
    }

    /**
     * Method description: Covered interface - getFuturePages(...)
     * 
     * @param context
     *                com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext
     * @return java.lang.String[]
     */
    public String[] getFuturePages(CCWizardContext context) {
        // Stays null until the delegate returns its list of pages.
        String[] rtnPages = (String[]) null;
        if (null != uiCtx) {
            uiCtx.put("esm.wizard.instance", getWizard());
        }
        context.getRequestContext().getRequest().setAttribute(
                "esm.wizard.viewbean.instance", this);

        rtnPages = beanInstance.getFuturePages(context);
        if (null != uiCtx) {
            uiCtx.remove("esm.wizard.instance");
        }
        setPageSessionAttribute("esm.page.navigation.key", navigationID);
        return rtnPages;
    }

    /**
     * All setup happens here: each failure sets error, switches to ERROR_URL and returns, leaving
     * the later fields unset.
     */
    public void setRequestContext(RequestContext rc) {
        super.setRequestContext(rc);
        // Restores the page session attributes first, so the reads below see values saved during
        // earlier requests.
        this.deserializePageAttributes();

        HttpServletRequest request = rc.getRequest();

        // getSession() creates a session if none exists.
        HttpSession session = request.getSession();

        // Load navigation key
        navigationID = (String) this.getPageSessionAttribute("esm.page.navigation.key");

        // Lookup order is page session, then request parameter, then a newly generated identifier.
        if (navigationID == null) {
            navigationID = request.getParameter("esm.page.navigation.key");

            if (navigationID == null) {
                navigationID = FrameworkUtils.createUniqueIdentifier()
                        .toString();
            }
        }

        // Load navigationID into cache map
        this.setPageSessionAttribute("esm.page.navigation.key", navigationID);

        // Pickup requested Wizard Instance
        wizardName = (String) getPageSessionAttribute("esm.wizard.instance");

        // Falls back to the HTTP session attribute; the same key name is later used in uiCtx for
        // the wizard object itself.
        if (wizardName == null) {
            wizardName = (String) (session
                    .getAttribute("esm.wizard.instance"));
        }

        // Without a name there is nothing to look up, so the error page is shown instead.
        if (wizardName == null) // Report error
        {
            error = "Unexpected error: null wizard name received" + "<br />"
                    + "Please verify proper registration of wizard.";
            setDefaultDisplayURL(ERROR_URL);
            return;
        }

        // Reload wizard instance to cache map
        this.setPageSessionAttribute("esm.wizard.instance", wizardName);

        // Pickup wizard registration data from Wizard Register
        wizardInstance = WizardRegistrationManager.getInstance()
                .getWizardInstance(wizardName);

        // Either the name was never registered or the registration returned nothing.
        if (wizardInstance == null) {
            error = "Unknown wizard identifier: " + wizardName + "<br />"
                    + "Please verify proper registration of wizard.";
            setDefaultDisplayURL(ERROR_URL);
            return;
        } else {
            // Both registration values are trimmed before use as a path and as a class name.
            fileName = wizardInstance.getWizardDescriptor().trim();
            beanClassName = wizardInstance.getWizardBean().trim();
        }

        // Find wizard bean class
        Object resultModel = null;

        try {
            // Loads the bean class by its registered name; failures are caught below.
            Class pbc = Class.forName(beanClassName);

            // Subtypes of ContextualModelBean must have a public constructor that takes a
            // FrameworkContext; getConstructor finds only public constructors.
            if (contextualModelBeanClass == null ? (contextualModelBeanClass = lookupClass("com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean"))
                    .isAssignableFrom(pbc)
                    : contextualModelBeanClass.isAssignableFrom(pbc)) {
                Constructor ct = pbc
                        .getConstructor(frameworkContextClass == null ? (frameworkContextClass = lookupClass("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext"))
                                : frameworkContextClass);

                // If the session holds no context under navigationID, uiCtx stays null, the next
                // call fails, and the catch below sends the request to the error page.
                if (uiCtx == null) {
                    uiCtx = (FrameworkContext) session.getAttribute(navigationID);
                }

                // The token may be null when getSsotoken could not create one.
                uiCtx.setSsoToken(this.getSsotoken());
                // Also exposes the context to the rest of this request.
                this.getRequestContext().getRequest().setAttribute(
                        "esm.framework.ui.context", uiCtx);

                // Passes the shared context to the bean's constructor.
                resultModel = ct.newInstance(uiCtx);
            } else {
                // Other bean classes are created through their no-argument constructor.
                resultModel = pbc.newInstance();
            }
        } catch (Exception e) {
            // Any Exception reaches here, including a missing class, a missing constructor or a
            // failing constructor; the message of the exception is appended.
            error = "Error instantiating specified bean class " + beanClassName
                    + "<br />"
                    + "Please verify proper naming in wizard registraton."
                    + ": " + e.getMessage();
            setDefaultDisplayURL(ERROR_URL);
            return;
        }

        // The bean must implement the navigation interface because every handler forwards to it.
        if (!(resultModel instanceof CCWizardNavInterface)) {
            error = "Wrong implementation type provided by bean class "
                    + beanClassName + "<br />" + "Expected " + (ccWizardNavInterfaceClass == null ? (ccWizardNavInterfaceClass = lookupClass("com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface"))
                            .getName()
                            : ccWizardNavInterfaceClass.getName()) + " got "
                    + resultModel.getClass().getName() + ".";
            setDefaultDisplayURL(ERROR_URL);
            return;
        }

        // Reached only after every check has passed.
        beanInstance = (CCWizardNavInterface) resultModel;
    }

    /**
     * Creates an SSO token from the current request.
     */
    protected SSOToken getSsotoken() {
        // token is always null at the check below, so each call attempts to create a new token
        // from the current request.
        SSOToken token = null;
        
        if (token == null) {
            try {
                // Builds the token from the servlet request.
                token = SSOTokenManager.getInstance().createSSOToken(
                        this.getRequestContext().getRequest());
            } catch (SSOException e) {
                System.err.println("PageRendererViewBean: Error getting "
                        + "SSOToken: " + e.getMessage());
                // On SSOException the message goes to standard error and null is returned.
                token = null;
            }
        }

        return token;
    }

    // Class references, looked up by name on first use and cached:

    static Class staticTextFieldClass;
    /**
     * Caches shared by all instances and filled in by lookupClass.
     */
    static Class ccWizardClass;
    static Class ccAlertInlineClass;
    static Class contextualModelBeanClass;
    static Class frameworkContextClass;
    static Class ccWizardNavInterfaceClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the catch (Exception)
     * in setRequestContext does not handle it.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

}
