/*
 * Defines the first page of the create-replicated-set wizard as a view with nine named children: a
 * label, two text fields for the peer and remote volume WWNs, two inline help texts, and four
 * hidden fields. The constructor registers each child name with its component class, and
 * createChild builds an instance for a name on request, so the two lists must stay in step. The
 * hidden fields carry two prompt strings and two hex patterns into the page rendered from the JSP
 * path that getPageletUrl returns.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * The <code>CreateRepSetPage1View</code> class represents the View associated
 * with First Page in Create Replicated Set  Wizard.
 */
public class CreateRepSetPage1View extends RequestHandlingViewBase
        implements CCWizardPage {

    // Page Name
    public static final String PAGE_NAME = "CreateRepSetPage1View";

    // Children Names
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_PEERWWN_FIELD = "RepPeerWWNField";
    public static final String CHILD_REMOTEVOLWWN_FIELD =
        "RemoteVolumeWWNField";
    public static final String CHILD_PEERWWN_INLINEHELP =
        "RepPeerWWNInlineHelp";
    public static final String CHILD_REMOTEVOLWWN_INLINEHELP =
        "RemoteVolumeWWNInlineHelp";
    public static final String CHILD_INVALIDREPPEER_PROMT =
        "InvalidRepPeerWWNPrompt";
    public static final String CHILD_INVALIDREMOTEVOLWWN_PROMT =
        "InvalidRemoteVolumeWWNPrompt";
    public static final String CHILD_VALID_WWN32_CHARS = "ValidWWN32Chars";
    public static final String CHILD_VALID_WWN16_CHARS = "ValidWWN16Chars";

    // Children Definitions
    static Class labelClass =
        null;
    /**
     * Like labelClass, these component classes are resolved by name on first use and cached in
     * static fields shared by every instance of this view. Each of them serves several children.
     */
    static Class textFieldClass =
        null;
    static Class staticTextFieldClass =
        null;
    static Class hiddenFieldClass =
        null;

    /**
     * This is the constructor which defines the default model
     * and also triggers the registration of children
     */
    public CreateRepSetPage1View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * This is an alternative constructor
     * This should be used by sub class to override page name
     */
    public CreateRepSetPage1View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        // Runs from the constructor, so an override of registerChildren in a subclass runs before
        // that subclass's own field initializers have run.
        registerChildren();
    }

    /**
     * This method registers children
     */
    protected void registerChildren() {
        // Each call reuses the cached class or loads it and caches it. The two text fields share
        // textFieldClass and the four hidden fields share hiddenFieldClass, so only the first of
        // each group calls loadClass on the first construction.
        registerChild(CHILD_LABEL,
            labelClass != null ? labelClass :
                (labelClass =
                    loadClass("com.sun.web.ui.view.html.CCLabel"))
        );
        registerChild(CHILD_PEERWWN_FIELD,
            textFieldClass != null ? textFieldClass :
                (textFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCTextField"))
        );
        registerChild(CHILD_REMOTEVOLWWN_FIELD,
            textFieldClass != null ? textFieldClass :
                (textFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCTextField"))
        );
        registerChild(CHILD_PEERWWN_INLINEHELP,
            staticTextFieldClass != null ? staticTextFieldClass :
                (staticTextFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCStaticTextField"))
        );
        registerChild(CHILD_REMOTEVOLWWN_INLINEHELP,
            staticTextFieldClass != null ? staticTextFieldClass :
                (staticTextFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCStaticTextField"))
        );
        registerChild(CHILD_INVALIDREPPEER_PROMT,
            hiddenFieldClass != null ? hiddenFieldClass :
                (hiddenFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCHiddenField"))
        );
        registerChild(CHILD_INVALIDREMOTEVOLWWN_PROMT,
            hiddenFieldClass != null ? hiddenFieldClass :
                (hiddenFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCHiddenField"))
        );
        registerChild(CHILD_VALID_WWN32_CHARS,
            hiddenFieldClass != null ? hiddenFieldClass :
                (hiddenFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCHiddenField"))
        );
        registerChild(CHILD_VALID_WWN16_CHARS,
            hiddenFieldClass != null ? hiddenFieldClass :
                (hiddenFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCHiddenField"))
        );
    }

    /**
     * This method instantiates children
     */
    protected View createChild(String name) {
        // Matches the requested name against the registered names. A name with no branch here,
        // such as one added only to registerChildren, ends in the IllegalArgumentException below.
        if (name.equals(CHILD_LABEL)) {
            CCLabel child= new CCLabel(this, name, null);
            return child;
        } else if (name.equals(CHILD_PEERWWN_FIELD)) {
            CCTextField child = new CCTextField(this, name, null);
            child.setSize(21);
            return child;
        } else if (name.equals(CHILD_REMOTEVOLWWN_FIELD)) {
            CCTextField child = new CCTextField(this, name, null);
            child.setSize(42);
            return child;
        }  else if (name.equals(CHILD_PEERWWN_INLINEHELP) ||
            name.equals(CHILD_REMOTEVOLWWN_INLINEHELP)) {
            // Both inline help children share this branch and start with no value.
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            return child;
        } else if (name.equals(CHILD_INVALIDREMOTEVOLWWN_PROMT)) {
            // The hidden value is the string that UIUtil.getBUIString returns for the resource
            // key, fetched when the child is created, not the key itself.
            return new CCHiddenField(this, name,
                UIUtil.getBUIString(
                    "se6x20ui.wizards.replication.CreateRepSetPage1.InvalidRemoteVolWWNCheckPrompt"));
        }  else if (name.equals(CHILD_INVALIDREPPEER_PROMT)) {
            return new CCHiddenField(this, name,
                UIUtil.getBUIString(
                    "se6x20ui.wizards.replication.CreateRepSetPage1.InvalidRepPeerWWNCheckPrompt"));
        }  else if (name.equals(CHILD_VALID_WWN32_CHARS)) {
            // The pattern accepts exactly 32 characters, each a hex digit in either case; for
            // example, a 31-character string fails, and so does one containing a g.
            return new CCHiddenField(this, name,
                "[A-Fa-f0-9]{32}");
        }  else if (name.equals(CHILD_VALID_WWN16_CHARS)) {
            // Same rule for 16 characters, so a 32-digit value fails this pattern and a 16-digit
            // value fails the other one.
            return new CCHiddenField(this, name,
                "[A-Fa-f0-9]{16}");
        } else {
            throw new IllegalArgumentException(
                "CreateRepSetPage1View : Invalid child name [" + name + "]");
        }
    }

    /**
     * This method returns the URL for page's pagelet
     */
    public String getPageletUrl() {
        return "/jsp/wizards/replication/CreateRepSetPage1.jsp";
    }

    /**
     * This method must be overridden if there is need to test for
     * conditional display
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        // super.beginDisplay(event) must be called to ensure the rendering
        // of the subtree.
        super.beginDisplay(event);
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
     * so loadClass can be called inside the conditional expressions in registerChildren. A
     * misspelled class name therefore makes construction of this view fail.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
