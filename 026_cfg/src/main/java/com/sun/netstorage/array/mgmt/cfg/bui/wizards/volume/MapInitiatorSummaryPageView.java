package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 *	View bean for last page of the map wizard.
 */
public class MapInitiatorSummaryPageView extends RequestHandlingViewBase
									  implements CCWizardPage
{
	// Class name
	public static final String PAGE_NAME = "MapInitiatorSummaryPageView";

	/** Views */
	public static final String CHILD_INTR_LABEL = "InitiatorsLabel";
	/**
	 * This must equal the "InitiatorsField" key that MapInitiatorImpl writes the HTML summary
	 * into.
	 */
	public static final String CHILD_INTR_FIELD = "InitiatorsField";

	/**
	 *	Constructor - uses the default register method.
	 *
	 *	@param parent The parent view.
	 *	@param model The corresponding model.
	 */
	public MapInitiatorSummaryPageView( View parent, Model model )
	{
		this( parent, model, PAGE_NAME);
	} // MapInitiatorSummaryPageView



	/**
	 *	Constructor - called from register method.
	 *
	 *	@param parent The parent view.
	 *	@param model The corresponding model.
	 *	@param name   The view's name.
	 */
	public MapInitiatorSummaryPageView( View parent, Model model,
									String name)
	{
		super( parent, name );
		setDefaultModel( model );
		this.registerChildren();
	} // MapInitiatorSummaryPageView


	// ********************************************************************
	// ********************** BEGIN POTENTIAL BLOCK ***********************
	// ********************************************************************
	static Class ccLabelClass;
	static Class ccStaticTextFieldClass;


	protected void registerChildren()
	{
		// Class objects are cached in static fields so that each lookup by name happens only once.
		registerChild(CHILD_INTR_LABEL,
					  ccLabelClass == null ?
					  (ccLabelClass =
					   classForName("com.sun.web.ui.view.html.CCLabel"))
				   	  : ccLabelClass);
		registerChild(CHILD_INTR_FIELD,
					  ccStaticTextFieldClass == null ?
					  (ccStaticTextFieldClass =
					   classForName("com.sun.web.ui.view.html.CCStaticTextField"))
					  : ccStaticTextFieldClass);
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
		View child = null;

		// Both registered children must be handled here; any other name throws
		// IllegalArgumentException.
		if (name.equals(CHILD_INTR_LABEL))
		{
			// create a Label.
			return new CCLabel(this, name, null);
		}
		else if (name.equals(CHILD_INTR_FIELD))
		{
			// unescaped so the <BR> separators in the summary are rendered
			CCStaticTextField tf = new CCStaticTextField(this, name, null);
			// Turning off escaping is only acceptable because MapInitiatorImpl escapes each value
			// before it builds the summary.
			tf.setEscape(false);
			return tf;
		}
		else
		{
			throw new IllegalArgumentException(
				"CreateVolumeSummaryPageView : Invalid child name [" + name + "]" );
		}
	} // createChild()


	/**
	 *	Get the pagelet URL.
	 *
	 *	@return The pagelet URL
	 */
	public String getPageletUrl()
	{
		return "/jsp/wizards/volume/MapInitiatorSummaryPage.jsp";
	} // getPageletUrl()


	/**
	 *	Called when the page is about to be displayed.
	 *
	 *	@param event The display event
	 */
	public void beginDisplay( DisplayEvent event ) throws ModelControlException
	{
		super.beginDisplay( event );
	}// beginDisplay()


	// ********************************************************************
	// ******************** BEGIN HIDDEN BLOCK ****************************
	// ***** AVOID MODIFYING THE FOLLOWING METHODS/ATTRIBUTES *************
	// ********************************************************************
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

} // MapInitiatorSummaryPageView
