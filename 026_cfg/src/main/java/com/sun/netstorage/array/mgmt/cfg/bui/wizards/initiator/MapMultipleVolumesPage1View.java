/*
 * Defines the first wizard page, which holds one container child built from a table XML file and
 * fills it with data each time the page is displayed. The page registers the child's class at
 * construction and creates the child on demand by name. It also exposes the child names that
 * MapMultipleVolumesImpl uses to find the action table when this page is submitted.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * MapMultipleVolumesPage1View.java
 *
 */
public class MapMultipleVolumesPage1View
	extends RequestHandlingViewBase
	implements CCWizardPage
{
	// page name
	public static final String PAGE_NAME = "MapMultipleVolumesPage1View";

	// Child names
	static final String CHILD_CONTAINER_VIEW = "MapMultipleVolumesView";
	/**
	 * MapVolumesView gets this as its table child's name. MapMultipleVolumesImpl then looks up the
	 * table on the container under the same name, so the two must stay equal.
	 */
	static final String CHILD_ACTION_TABLE = "MapVolumesTable";

	/**
	 * Loaded on the first registerChildren call and reused by every later instance.
	 */
	static Class mapVolumesViewClass;

	/**
	 * constructs MapMultipleVolumesPage1View instance.
     *
     * @param parent - container view.
     * @param model - view model.
     */
	public MapMultipleVolumesPage1View(
		View parent, Model model)
	{
		this(parent, model, PAGE_NAME);
	}

	/**
	 * constructs MapMultipleVolumesPage1View instance.
     *
     * @param parent - container view.
     * @param model - view model.
     * @param name - view name.
     */
	public MapMultipleVolumesPage1View(
		View parent, Model model, String name)
	{
		// Sets the default model and registers the child during construction, so the container can
		// be created later when it is requested by name.
		super(parent, name);
		setDefaultModel(model);
		registerChildren();
	}

	/**
	 * create child.
     *
     * @param name - child name.
     * @return view
     */
	protected View createChild(
		String name)
	{
		View child = null;

		// Only the container name is accepted; any other name reaches the exception below.
		if(name.equals(CHILD_CONTAINER_VIEW))
		{
			// The table layout comes from this XML resource, which is handed to MapVolumesView
			// together with the table child name.
			String tableXMLFile =
				"/jsp/wizards/initiator/" +
				"MapMultipleVolumesTable.xml";

			// Finally create the map volumes view
			child = new MapVolumesView(this,
				name, CHILD_ACTION_TABLE, tableXMLFile);
		}
		else
		{
			throw new IllegalArgumentException(
				"MapMultipleVolumesPage1View : Invalid child name [" +
					name + "]");
		}

		return child;
	}

	/**
	 * register children.
     */
	protected void registerChildren()
	{
		// The ternary loads the class only while the static cache is still null, and stores it in
		// the same expression.
		registerChild(CHILD_CONTAINER_VIEW,
			(mapVolumesViewClass == null) ?
				(mapVolumesViewClass =
					classForName(
				"com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
					"initiator.MapVolumesView")) :
					mapVolumesViewClass);
	}

	/**
	 * getPageletUrl.
     *
     * @return page url
     */
	public String getPageletUrl()
	{
		return "/jsp/wizards/initiator/MapMultipleVolumesPage1.jsp";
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
		Trace.methodBegin(this, "beginDisplay");

		super.beginDisplay(event);

		// Populate the actions table
		Trace.verbose(this, "beginDisplay",
			"Before calling getchild for containerview");
		MapVolumesView view = (MapVolumesView)getChild(CHILD_CONTAINER_VIEW);
		Trace.verbose(this, "beginDisplay",
			"After calling getchild for containerview");
		if(view != null)
		{
			try
			{
				// Either failure while filling the table is only logged, so display goes on and no
				// exception reaches the caller.
				view.populateData();
			}
			catch(ConfigMgmtException cex)
			{
				Trace.error(this, "beginDisplay", cex);
			}
			catch(ItemNotFoundException infe)
			{
				Trace.error(this, "beginDisplay", infe);
			}
		}
		else
		{
			Trace.verbose(this, "beginDisplay", "View is null");
		}
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			// Turns the checked ClassNotFoundException into an Error, so registerChildren needs no
			// throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
