/*
 * Renders the first wizard page: a table of initiators that can be mapped to the volume in the
 * wizard context. It registers a container view holding that table, plus two hidden fields
 * carrying localized prompt texts, and createChild builds each of them on demand by name.
 * beginDisplay builds a filter from the volume's name, domain and handle and asks the container to
 * fill itself. MapInitiatorImpl later reaches the table through CHILD_CONTAINER_VIEW and
 * CHILD_ACTION_TABLE, so those names must stay in step between the two classes.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 *	View bean for first page of the map wizard.
 */
public class MapInitiatorPage1View extends RequestHandlingViewBase
							   implements CCWizardPage
{
		// Class name
	public static final String PAGE_NAME = "MapInitiatorPage1View";

	/**
	 * Also used by MapInitiatorImpl as the getChild name for reaching the container view when
	 * processing the submitted page.
	 */
	static final String CHILD_CONTAINER_VIEW = "MapInitiatorsView";
	/**
	 * Passed to MapInitiatorsView as the table's name inside the container; MapInitiatorImpl uses
	 * it to fetch the table.
	 */
	static final String CHILD_ACTION_TABLE  = "MapInitiatorsTable";


	/**
	 * Names of the hidden fields whose values are the localized prompt texts set in createChild.
	 */
	static final String INITIATOR_CHECK_PROMPT = "InitiatorCheckPrompt";
	static final String PREFERREDPATH_CHECK_PROMPT = "PreferredPathCheckPrompt";

	/**
	 *	Constructor - uses the default register method.
	 *
	 *	@param parent The parent view.
	 *	@param model The corresponding model.
	 */
	public MapInitiatorPage1View( View parent, Model model )
	{
		this( parent, model, PAGE_NAME );
	} // MapInitiatorPage1View()



	/**
	 *	Constructor - called from register method.
	 *
	 *	@param parent The parent view.
	 *	@param model The corresponding model.
	 *	@param name The view's name.
	 */
	public MapInitiatorPage1View( View parent, Model model, String name )
	{
		super( parent, name );
		setDefaultModel( model );
		this.registerChildren();
	} // MapInitiatorPage1View()




	// ********************************************************************
	// ********************** BEGIN POTENTIAL BLOCK ***********************
	// ********************************************************************
	static Class mapInitiatorsViewClass;
	/**
	 * Each child class is looked up once and cached in a static field. ccHiddenFieldClass is
	 * shared by both hidden fields, so the second registration reuses the first lookup.
	 */
	protected void registerChildren()
	{
		registerChild(CHILD_CONTAINER_VIEW, 
				      mapInitiatorsViewClass == null ? 
				      (mapInitiatorsViewClass = 
				       classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorsView")) 
				      : mapInitiatorsViewClass);
		registerChild(INITIATOR_CHECK_PROMPT, 
	    			  ccHiddenFieldClass == null ? 
				      (ccHiddenFieldClass = 
	    			   classForName("com.sun.web.ui.view.html.CCHiddenField")) 
					  : ccHiddenFieldClass);
		registerChild(PREFERREDPATH_CHECK_PROMPT, 
	    			  ccHiddenFieldClass == null ? 
				      (ccHiddenFieldClass = 
					   classForName("com.sun.web.ui.view.html.CCHiddenField")) 
					  : ccHiddenFieldClass);
	}
	// ********************************************************************
	// *********************** END POTENTIAL BLOCK ************************
	// ********************************************************************
	
	
	
	/**
	 *	Create the child views.
	 *
	 *	@param name The name of the child.
	 *	@return The newly created child view.
	 */
	protected View createChild( String name )
	{
		// Each name registered in registerChildren has a branch here, and any other name throws.
		if (name.equals(CHILD_CONTAINER_VIEW))
		{
			// This table definition file is handed to the container view, which builds the
			// initiators table from it.
			final String xmlFile = "/jsp/wizards/volume/MapInitiatorsTable.xml";
			
			MapInitiatorsView child = new MapInitiatorsView(
				this, name, CHILD_ACTION_TABLE, xmlFile );
			return child;
		}
		else if (name.equals(INITIATOR_CHECK_PROMPT)) 
		{
			// The hidden field's value is the resolved prompt text, not the resource key.
			return new CCHiddenField(this, name, UIUtil
				.getBUIString("se6x20ui.wizards.volume.MapInitiatorPage1.InitiatorCheckPrompt") );
		}
		else if(name.equals(PREFERREDPATH_CHECK_PROMPT))
		{
			return new CCHiddenField(this, name, UIUtil
				.getBUIString("se6x20ui.wizards.volume.MapInitiatorPage1.PreferredPathCheckPrompt") );		
		}

		else
		{
			throw new IllegalArgumentException(
				"CreateVolumePage5View : Invalid child name [" + name + "]" );
		}
	} // createChild()


	/**
	 *	Get the pagelet URL.
	 *
	 *	@return the pagelet URL
	 */
	public String getPageletUrl()
	{
		return "/jsp/wizards/volume/MapInitiatorPage1.jsp";
	} // getPageletURL()




	/**
	 *	Called when the view of the page is about to be displayed.
	 *
	 *	@param event The display event
	 */
	public void beginDisplay( DisplayEvent event )
		throws ModelControlException
	{
		Trace.methodBegin (this, "beginDisplay");
		// The base class display step runs before the table data is loaded.
		super.beginDisplay( event );
		SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();
		ContextFilter filter = null;
		StorageVolumeInterface volume = (StorageVolumeInterface)
			wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
		// With no volume the filter stays null, and populateData is still called with that null
		// filter.
		if(volume != null) {
			filter = new ContextFilter(12);

			String volName = volume.getName();
            String domainName = volume.getStorageDomainName();
			Trace.verbose(this, "beginDisplay",
				"Adding volName to the filter : "+volName);
            filter.addValue("VOLUME_NAME", volName);
			Trace.verbose(this, "beginDisplay",
				"Adding domain name to the filter : "+domainName);
            filter.addValue("DOMAIN_NAME", domainName);
            Trace.verbose(this, "beginDisplay",
                            "Adding volume handle to the filter...");
			// The volume handle itself is stored alongside its name and domain.
			filter.addValue("VOLUME_HANDLE", volume);
		} else {
			Trace.verbose(this, "beginDisplay",
				"Volume Handle cannot be obtained.., so filter is null");
		}

        Trace.verbose(this, "beginDisplay",
                            "Before calling getchild for containerview");
		MapInitiatorsView view = (MapInitiatorsView)
			this.getChild(CHILD_CONTAINER_VIEW);
		Trace.verbose(this, "beginDisplay",
                            "After calling getchild for containerview");
		if(view != null) {
		    try {
			// Lookup failures are only logged, so the page is still displayed when the table
			// cannot be filled.
			view.populateData(filter);

		    } catch(ConfigMgmtException cex) {
			Trace.error(this, "beginDisplay", cex);
		    } catch( ItemNotFoundException infe ) {
			Trace.error(this, "beginDisplay", infe);
		    }
		} else {
			Trace.verbose(this, "beginDisplay",
		 			"View is null");
		}
	}

	// ********************************************************************
	// ******************** BEGIN HIDDEN BLOCK ****************************
	// ***** AVOID MODIFYING THE FOLLOWING METHODS/ATTRIBUTES *************
	// ********************************************************************
	static Class ccHiddenFieldClass;
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the
	 * registerChildren expressions need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch ( ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	// ********************************************************************
	// ********************* END HIDDEN BLOCK *****************************
	// ********************************************************************
	
} // MapInitiatorPage1View class
