/*
 * Defines the volume-mapping page of the initiator wizard, whose only child is a MapVolumesView
 * table. When the page displays, beginDisplay reads the domain name and the stored row, LUN and
 * permission selections from the wizard model. It builds a domain filter when a domain is present
 * and passes everything to the table so the table can fill its rows. Errors raised while loading
 * the data are traced and the page still renders.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * <b>Description</b><br>
 * This class displays the volume mapping page of the CreateInitiatorWizard
 * wizard, showing a table of volumes that can be mapped to the Initiator.
 */

public class CreateInitiatorPage3View
    extends RequestHandlingViewBase
    implements CCWizardPage {

//--------------------------------------------------------------------------
// Constants and static and class variables
//--------------------------------------------------------------------------
    
    // Name of the page
    public static final String PAGE_NAME = 
        "CreateInitiatorPage3View";

    // child property constants
    final static String CHILD_CONTAINER_VIEW = "MapVolumesView";
    /**
     * The table name handed to MapVolumesView in createChild.
     */
    final static String CHILD_ACTION_TABLE = "MapVolumesTable";

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    public CreateInitiatorPage3View(View parent, 
			        	Model model)    {
	this(parent, model, 
		PAGE_NAME);  
    }

    public CreateInitiatorPage3View(View parent, 
				        Model model, 
					String name) {
        super(parent, name);
        setDefaultModel(model);
	registerChildren();

    }

    //--------------------------------------------------------------------------
    // Register all the children of this view 
    //--------------------------------------------------------------------------
    protected void registerChildren() {
	// The only registered child; its class is loaded by name once and cached in
	// mapVolumesViewClass.
	registerChild(CHILD_CONTAINER_VIEW,
			mapVolumesViewClass == null 
			? (mapVolumesViewClass = classForName(
			"com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.MapVolumesView"))
			: mapVolumesViewClass);
    }

    //--------------------------------------------------------------------------
    // Create child elements
    //--------------------------------------------------------------------------
    protected View createChild(String name) {
        if (name.equals(CHILD_CONTAINER_VIEW))
        {
	    // Passes the table name and the path of an XML file to the MapVolumesView constructor.
	    String tmpActionTable = CHILD_ACTION_TABLE;
            String pgURL = "/jsp/wizards/initiator/MapVolumesTable.xml";
            MapVolumesView tableActionView =
                		new MapVolumesView(this, name, tmpActionTable, pgURL);
            return tableActionView;

        } else  {
            // Any name other than the container view is rejected.
            throw new IllegalArgumentException(
                "CreateInitiatorPage3View : Invalid child name [" + name
                + "]");
        }
    } 

    //--------------------------------------------------------------------------
    // Returns the location of the JSP page with request dispatcher for Jato
    //--------------------------------------------------------------------------

    public String getPageletUrl() {
	return "/jsp/wizards/initiator/CreateInitiatorPage3.jsp";
    }

    public void beginDisplay(DisplayEvent event)
	throws ModelControlException
    {
	Trace.methodBegin(this, "beginDisplay");
	 super.beginDisplay(event);
	 // The default model must be an SEWizardModel, or this cast throws ClassCastException.
	 SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();
	 ContextFilter filter = null;
	 // When DomainField is set, a one-entry ContextFilter keyed DOMAIN_NAME is built; when it is
	 // not, the filter stays null and populateData receives null.
	 String domainName = (String) wizardModel.getValue("DomainField");
	 MapVolumesView view;
	 if (domainName != null)
         {
		filter = new ContextFilter(1);
		filter.addValue("DOMAIN_NAME", domainName);
         }
	 else
	 {
		Trace.verbose(this, "beginDisplay",
                                                "DomainName cannot be obtained.., so filter is null");
	 }
	 Trace.verbose(this, "beginDisplay",
					"Before calling getchild for containerview");
	 // Fetches the MapVolumesView registered above.
	 view = (MapVolumesView) getChild(
			CHILD_CONTAINER_VIEW);
	 // Hands the stored row selections to the view before populateData; the model values must be
	 // Integer[] and String[], or the casts throw ClassCastException.
	 view.setRowSelections((Integer[]) wizardModel.getValue("selectedRows"));
	  Trace.verbose(this, "beginDisplay",
					"After calling getchild for containerview");
	 if (view != null)
         {
		try
		{
                        // Fills the table using the filter plus the stored selected rows, LUNs and
                        // permissions, read from the model under the same keys as above.
                        view.populateData(filter,
                                                (Integer[]) wizardModel.getValue("selectedRows"),
						(String[]) wizardModel.getValue("selectedLuns"),
						(String[]) wizardModel.getValue("selectedPerms"));
                } catch (ConfigMgmtException cex)
                {
                        // Both exceptions are only traced and not rethrown, so beginDisplay
                        // returns normally and the page still displays.
                        Trace.error(this, "beginDisplay", cex);

                } catch (ItemNotFoundException infe) {
			Trace.error(this, "beginDisplay", infe);
		}
	}
		else
		{
		Trace.verbose(this, "beginDisplay",
						"View is null");
		}
    }

    /**
     * Cached Class for MapVolumesView; it stays null until registerChildren first runs.
     */
    static Class mapVolumesViewClass;

    /**
     * Returns a Class object for the class named
     * <code>className</code>.
     */
    static Class classForName(String className) {
        // Turns a missing class into NoClassDefFoundError, an unchecked Error, so registerChildren
        // declares no checked exception.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
