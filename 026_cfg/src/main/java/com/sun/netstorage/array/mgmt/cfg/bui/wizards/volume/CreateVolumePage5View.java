/*
 * Supplies the initiator-mapping step of the create-volume wizard as a page view with one child, a
 * MapInitiatorsView built over an action-table XML definition. The constructor registers that
 * child's class, and createChild later builds it by name. On display, beginDisplay reads the
 * storage domain chosen earlier from the shared wizard model, puts it into a ContextFilter and
 * asks the child view to populate itself with that filter. A missing domain or a populate failure
 * is logged rather than thrown, so the page still renders.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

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

public class CreateVolumePage5View
  extends RequestHandlingViewBase
  implements CCWizardPage {

  public static final String PAGE_NAME = "CreateVolumePage5View";

  /**
   * Name of the single child container; createChild accepts only this name.
   */
  public static final String CHILD_CONTAINER_VIEW = "MapInitiatorsView";
  /**
   * Passed to MapInitiatorsView as the name of its action table.
   */
  public static final String CHILD_ACTION_TABLE = "MapInitiatorsTable";

  public CreateVolumePage5View(View parent, Model model) {
    this(parent, model, PAGE_NAME);
  }

  public CreateVolumePage5View(View parent, Model model, String name) {
    super(parent, name);
    setDefaultModel(model);
    // Registration has to happen at construction so that the container name can later be resolved
    // to its class when the child is requested.
    registerChildren();
  }

  protected void registerChildren() {
		// The class is loaded once and cached in the static field, and later instances reuse it.
		registerChild(CHILD_CONTAINER_VIEW,(mapInitiatorsViewClass == null) ?
		mapInitiatorsViewClass = loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapInitiatorsView") :
		mapInitiatorsViewClass);

  }

  protected View createChild(String name) {
    Trace.verbose(this, "createChild",
            "Entered with Name: " +  name);

    if (name.equals(CHILD_CONTAINER_VIEW)) {
      // ******************************************************
      // We will define the ActionTableModel XML document here
      // ******************************************************
      String xmlFile = "/jsp/wizards/volume/MapInitiatorsTable.xml";

      MapInitiatorsView child = new MapInitiatorsView(this, name,
        CHILD_ACTION_TABLE, xmlFile);
      return child;
    }

    // Any other name is a programming error and is reported as IllegalArgumentException.
    throw new IllegalArgumentException("CreateVolumePage5View : Invalid child "
    + "name" + " [" + name + "]");
  }

  public String getPageletUrl() {
    return ("/jsp/wizards/volume/CreateVolumePage5.jsp");
  }

  public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
    Trace.verbose(this, "beginDisplay", "Entered");
    super.beginDisplay(event);

    SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();

    ContextFilter filter = new ContextFilter(1);

    // A storage domain must be selected to filter the initiators
    String domainName = (String)wizardModel.getValue(
      CreateVolumeSummaryPageView.CHILD_DOMAIN_FIELD );

    // Without a domain the filter cannot be built, so the method logs and returns before the child
    // is fetched or populated.
    if ( domainName == null ) {
        Trace.error(this, "beginDisplay", "DomainName is null");
        return;
    }
    else
    {
    Trace.verbose(this, "beginDisplay", "Adding domain name to the filter : " +
      domainName);
    }
    filter.addValue("DOMAIN_NAME", domainName);

    MapInitiatorsView view;
    Trace.verbose(this, "beginDisplay",
            "Before calling getchild for containerview");

    view = (MapInitiatorsView) getChild(CHILD_CONTAINER_VIEW);

    Trace.verbose(this, "beginDisplay",
            "After calling getchild for containerview");
    if (view != null) {
      try {
        // Checked failures from populating are only logged, and display continues with whatever
        // the child already holds.
        view.populateData(filter);
      } catch (ConfigMgmtException cex) {
        Trace.error(this, "beginDisplay", cex);
      } catch (ItemNotFoundException infe) {
        Trace.error(this, "beginDisplay", infe);
      }
    } else
    {
        Trace.verbose(this, "beginDisplay",
            "View is null");
    }


  }

	/**
	 * Child view class, loaded on first registration.
	 */
	static Class mapInitiatorsViewClass;

	static Class loadClass(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

}
