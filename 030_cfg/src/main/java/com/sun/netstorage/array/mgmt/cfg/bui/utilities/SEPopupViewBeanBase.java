package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

/**
 * Base class for popup window view beans.
 *
 * <pre><b>
 * Note: 
 *  Currently this class only supports popup window clients that use the secondary masthead.
 * </b></pre>
 */
public class SEPopupViewBeanBase extends ViewBeanBase {
	// Secondary Masthead Child
	protected static final String CHILD_SECONDARY_MASTHEAD = "SecondaryMasthead";

    protected SEPopupViewBeanBase(String pageName, String displayURL) {
        super(pageName);

		// Set default display URL
		setDefaultDisplayURL(displayURL);
    }
    
    /**
     * Register the default masthead component
    */
    protected void registerChildren() {
		registerChild(CHILD_SECONDARY_MASTHEAD, CCSecondaryMasthead.class);
    }

    /**
     * Returns true if the child is supported and false if not.
     */
    protected boolean isChildSupported(String name) {
        // Only the secondary masthead is created here; subclasses must handle every other child
        // name.
        if (name.equals(CHILD_SECONDARY_MASTHEAD)) {
            return true;
		}
        return false;
    }

    /**
     * Create the masthead component for the give page
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_SECONDARY_MASTHEAD)) {
                CCSecondaryMasthead child = 
					new CCSecondaryMasthead(this, name);
				// These values are resource keys resolved by the masthead, not literal image paths
				// or text.
				child.setSrc("masthead.logo");
                child.setAlt("masthead.altText");
                return child;
        }

        return null;
    }

    /**
     * Sets page title in the Popup Page Title
     */
    public void setPageTitle(String titleStr) {
        // Relies on a subclass registering a child named PageTitle backed by a CCPageTitleModel;
        // this base registers only the masthead.
        CCPageTitle title =
            (CCPageTitle)getChild("PageTitle");
        CCPageTitleModel titleModel = (CCPageTitleModel)title.getModel();
        titleModel.setPageTitleText(titleStr);
    }

	/**
     * Set the popup page title with the given param accepting title template
     * expects the page title template with {0} as a dynamic param for it
     * @param titleTemplate - Page title template with {0} as a param
     * @param titleParam - {0} param value
     */
    public void setPageTitle(String titleTemplate, String titleParam) {
        // The template's {0} is replaced by titleParam before the title is set, e.g. "Edit {0}"
        // with "vol1" gives "Edit vol1".
        setPageTitle(UIUtil.getBUIString1Subst(titleTemplate,
            titleParam));
    }
}
