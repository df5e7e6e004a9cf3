package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

/**
 * Provides convenience methods specific to SE Popup Pages,
 * such as the secondary masthead and setting the page title.
 */
public class SEPopupViewBeanBase extends ViewBeanBase
{
    //===========================================================================
    // Static Constants
    //===========================================================================

    /**
     * Name of CCSecondaryMasthead child view.
     */
    protected static final String CHILD_SECONDARY_MASTHEAD = "SecondaryMasthead";

    //===========================================================================
    // Static Data Members
    //===========================================================================

    /** Lazily loaded CCSecondaryMasthead class. */
    static Class ccSecondaryMastheadClass;

    //===========================================================================
    // Constructors
    //===========================================================================

    /**
     * Constructor declaration
     *
     * @param pageName
     * @param displayURL
     */
    protected SEPopupViewBeanBase(String pageName, String displayURL)
    {
        // The page name passed to the superclass is the name this view bean is known by, so it
        // must be unique among view beans.
        super(pageName);
        // The display URL is set once here; subclasses that never call it again always render this
        // JSP.
        setDefaultDisplayURL(displayURL);
    }

    //===========================================================================
    // Registration and CCActionTable Methods
    //===========================================================================

    /**
     * Register children.  This method should be overridden by
     * subclasses.
     */
    protected void registerChildren()
    {
        // The masthead class is loaded on first registration and kept in a static field, so later
        // registrations reuse it. Two threads may both load it at once; that is harmless because
        // both store the same Class.
        registerChild(CHILD_SECONDARY_MASTHEAD,
                      (ccSecondaryMastheadClass != null) ? ccSecondaryMastheadClass :
                      (ccSecondaryMastheadClass = loadClass("com.sun.web.ui.view.masthead.CCSecondaryMasthead")));
    }

    /**
     * Return true if the named child is supported.
     *
     * @return boolean
     * @param name a <code>String</code> value
     */
    protected boolean isChildSupported(String name)
    {
        // Only the masthead is known here; subclasses that add children must check their own names
        // and then fall back to this method.
        if (name.equals(CHILD_SECONDARY_MASTHEAD)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Create child view beans.  This method should be overridden by
     * subclass.
     *
     * @return View
     * @param name a <code>String</code> value
     */
    protected View createChild(String name)
    {
        // Unknown names return null, so a subclass should try its own children first and call this
        // method last.
        if (name.equals(CHILD_SECONDARY_MASTHEAD)) {
            CCSecondaryMasthead child = new CCSecondaryMasthead(this, name);
            // Logo source and alt text are resource keys. Width and height are looked up in the
            // bundle here because the masthead takes them as values.
            child.setSrc("masthead.logo");
            child.setAlt("masthead.altText");
            child.setWidth(UIUtil.getBUIString("masthead.width"));
            child.setHeight(UIUtil.getBUIString("masthead.height"));
            return child;
        } else {
            return null;
        }
    }

    /**
     * Using the input string <code>string</code>, alters the popup page's
     * title text. 
     * @param string
     */
   public void setPageTitle(String string)
   {
       // The "PageTitle" child is not registered by this class, so a subclass must register a
       // CCPageTitle under that exact name; otherwise this cast or lookup fails.
       CCPageTitle title = (CCPageTitle)getChild( "PageTitle" );
       CCPageTitleModel titleModel = (CCPageTitleModel)title.getModel();

       titleModel.setPageTitleText( string );
   }

    /**
     * Creates a new string using <code>key</code> and must use <code>token</code>
     * as substitution parameter.
     * @param key
     * @param token
     */
   public void setPageTitle(String key, String token)
   {
       // The key is resolved with the token as its one substitution parameter, and the result
       // replaces the whole title text.
       setPageTitle(UIUtil.getBUIString1Subst(key, token));
   }
    

	/**
	 * This method load a specified class (passed in argument)
	 * and translate the notFound exception to a runtime exception.
	 *
	 * @param	clsName	the name of the class
	 * @return	the class
	 */
	static Class loadClass(String clsName)
	{
		try {
			Class cls = Class.forName(clsName);
			return cls;
		} catch (ClassNotFoundException notFoundException) {
			// A missing class becomes an Error rather than a checked exception, so callers such as
			// registerChildren need no throws clause.
			throw new NoClassDefFoundError(notFoundException.getMessage());
		}

	}

}
