/*
 * Defines the wizard's summary page: a label plus two static text fields that show the chosen
 * volumes and initiators. MapMultipleVolumesImpl stores the text for these fields under
 * CHILD_VOLUMES_FIELD and CHILD_INITIATORS_FIELD in its wizard model when the volumes page is
 * submitted. That text holds one entry per line, joined with <BR>. When no volume was mapped, it
 * holds a none-selected resource key instead. The view registers its three children at
 * construction and creates each one on demand by name.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * MapMultipleVolumesSummaryPageView.java
 *
 */
public class MapMultipleVolumesSummaryPageView
	extends RequestHandlingViewBase
	implements CCWizardPage
{
	// page name
	public static final String PAGE_NAME = "MapMultipleVolumesSummaryPageView";

	// Child fields
	private static final String CHILD_LABEL = "Label";
	/**
	 * Public so that MapMultipleVolumesImpl can store the summary text under these same names. Its
	 * setValue calls and these child names must match.
	 */
	public static final String CHILD_VOLUMES_FIELD = "VolumesField";
	public static final String CHILD_INITIATORS_FIELD = "InitiatorsField";

	// class objects
	static Class ccLabelClass;
	/**
	 * Both text fields share this cache, so the first registerChild call loads the class and the
	 * second reuses it.
	 */
	static Class ccStaticTextFieldClass;

	/**
	 * constructs MapMultipleVolumesSummaryPageView instance.
     *
     * @param parent - container view.
     * @param model - view model.
     */
	public MapMultipleVolumesSummaryPageView(
		View parent, Model model)
	{
		this(parent, model, PAGE_NAME);
	}

	/**
     *
     * Constructor.
     *
     * @param parent container view.
     * @param model view model.
     * @param name view name.
     */
	public MapMultipleVolumesSummaryPageView(
		View parent, Model model, String name)
	{
		super(parent, name);
		setDefaultModel(model);
		registerChildren();
	}

	/**
	 * createChild.
     *
     * @param name - view name.
     * @return view
     */
	protected View createChild(
		String name)
	{
		View child = null;

		if(name.equals(CHILD_LABEL))
		{
			child = new CCLabel(this, name, null);
		}
		else if(name.equals(CHILD_VOLUMES_FIELD) ||
				name.equals(CHILD_INITIATORS_FIELD))
		{
			// Both text fields are the same control type and differ only by name.
			child = new CCStaticTextField(this, name, null);
		}
		else
		{
			// Any name other than the three registered children ends here.
			throw new IllegalArgumentException(
				"MapMultipleInitiatorsSummaryPageView : Invalid child name [" +
					name + "]");
		}

		return child;
	}

	/**
	 * register children.
     */
	protected void registerChildren()
	{
		registerChild(CHILD_LABEL,
			(ccLabelClass == null) ?
				(ccLabelClass =
					classForName("com.sun.web.ui.view.html.CCLabel")) :
					ccLabelClass);

		registerChild(CHILD_VOLUMES_FIELD,
			(ccStaticTextFieldClass == null) ?
				(ccStaticTextFieldClass =
					classForName(
						"com.sun.web.ui.view.html.CCStaticTextField")) :
					ccStaticTextFieldClass);

		registerChild(CHILD_INITIATORS_FIELD,
			(ccStaticTextFieldClass == null) ?
				(ccStaticTextFieldClass =
					classForName(
						"com.sun.web.ui.view.html.CCStaticTextField")) :
					ccStaticTextFieldClass);
	}

	/**
	 * getPageletUrl.
     *
     * @return page url
     */
	public String getPageletUrl()
	{
		return "/jsp/wizards/initiator/MapMultipleVolumesSummaryPage.jsp";
	}

	/**
	* Sets the initial state.
	*
	* @param event DisplayEvent
	* @throws ModelControlException
	*/
	public void beginDisplay(DisplayEvent event)
		throws ModelControlException
	{
		// Only delegates to the inherited display step and sets no field values itself.
		super.beginDisplay(event);
	}

	/**
	 * Wraps the checked ClassNotFoundException in an Error, so registerChildren needs no throws
	 * clause.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
