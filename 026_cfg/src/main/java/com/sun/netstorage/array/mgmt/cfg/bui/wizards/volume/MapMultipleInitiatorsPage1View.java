/*
 * Defines the first step of the map-multiple-initiators wizard: a page holding the initiator table
 * container and a hidden prompt field, rendered by its own JSP pagelet. On each display the page
 * reads the domain name kept in the HTTP session, wraps it in a ContextFilter and asks the
 * container view to load the initiator rows for that domain. When this page is left, the wizard
 * implementation looks up the table by the container and table names defined here and reads the
 * selected rows and their permission values from it. These names must therefore stay in step with
 * that lookup.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import javax.servlet.http.HttpSession;

public class MapMultipleInitiatorsPage1View extends RequestHandlingViewBase implements CCWizardPage {

	public static final String PAGE_NAME = "MapMultipleInitiatorsPage1View";

	// Static children defs.
	static final String CHILD_CONTAINER_VIEW =
		"MapMultipleInitiatorsView";

	/**
	 * Passed to MapInitiatorsView as the table's child name; the wizard fetches the table by this
	 * same string when it processes this page.
	 */
	static final String CHILD_ACTION_TABLE =
		"MapMultipleInitiatorsTable";

    /**
     * Session key for the domain name; when the attribute is absent, the filter receives a null
     * DOMAIN_NAME value.
     */
    static final String DOMAINFILTER_SESSION_ATTR = "FilterSession";

    // Prompt for check box fields.
    static final String INITIATOR_CHECK_PROMPT = "InitiatorCheckPrompt";

	// Constructors

    /**
     * Constructors that call super with a name
     * @param parent    Parent container view
     * @param model     BUI data model
     */
    public MapMultipleInitiatorsPage1View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

	// Constructor(common)
	public MapMultipleInitiatorsPage1View(View parent, Model model, String name) {
		super(parent,name);
		setDefaultModel(model);
		registerChildren();
	}

	// Register kids
	protected void registerChildren() {
		registerChild(CHILD_CONTAINER_VIEW, CreateVolumeInitiatorsView.class);
        registerChild(INITIATOR_CHECK_PROMPT, CCHiddenField.class);
	}

	protected View createChild(String name) {

		if (name.equals(CHILD_CONTAINER_VIEW)) {
			// The table's columns come from this XML layout, which the container hands to the
			// model's constructor.
			String tableXMLFile = "/jsp/wizards/volume/MapMultipleInitiatorsTable.xml";
			MapInitiatorsView child =
			    new MapInitiatorsView(this,name,
				    CHILD_ACTION_TABLE,tableXMLFile);
			return child;
		} else if (name.equals(INITIATOR_CHECK_PROMPT)) {
            // The hidden field carries the localized prompt text for the check boxes to the page.
            return new CCHiddenField(this, name,
                UIUtil.getBUIString(
                "se6x20ui.wizards.volume.MapMultipleInitiatorsPage1.InitiatorCheckPrompt")) ;
        } else {
			// Any name not handled above is rejected rather than passed to the superclass.
			throw new IllegalArgumentException(
			"MapMultipleInitiatorsPage1View : Invalid child name [" + name + "]");
		}
	}

	// CCWiz...

	public String getPageletUrl() {
		return "/jsp/wizards/volume/MapMultipleInitiatorsPage1.jsp";
	}

    // Populate the initiators table, filtered by the domain held in the session.
    public void beginDisplay(DisplayEvent event)
	throws ModelControlException {
        Trace.verbose(this, "beginDisplay", "Entered");
		super.beginDisplay(event);

        // data to be passed in
		ContextFilter filter = null ;
        filter = new ContextFilter(1);
        // grab the filter data from the session
        HttpSession session = RequestManager.getSession();
        String domainFilter = (String) session.getAttribute(DOMAINFILTER_SESSION_ATTR);
        // Add it to the filter
        filter.addValue("DOMAIN_NAME", domainFilter);

        Trace.verbose(this, "beginDisplay", "Before calling getchild for containerview");
        MapInitiatorsView view = (MapInitiatorsView)
                getChild(CHILD_CONTAINER_VIEW);
        Trace.verbose(this, "beginDisplay", "After calling getchild for containerview");

        if(view != null) {
            try {
                if (null != filter) {
                    view.populateData(filter);
                } else {
                    view.populateData();
                }
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);

            } catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay", infe);
            }
         }else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }

	}

} // MapMultipleInitiatorsPage1View
