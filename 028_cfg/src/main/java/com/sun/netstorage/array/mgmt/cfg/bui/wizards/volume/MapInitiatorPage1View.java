/*
 * The first page of the map-initiator wizard: it registers a container view that holds the
 * initiators table and a hidden field carrying a localized prompt. On display it builds a context
 * filter from the wizard's volume handle (name, storage domain, handle) and hands it to the
 * container together with the selected rows, LUNs and permissions saved in the wizard model. The
 * wizard implementation reads the same table back when the user leaves this page and stores those
 * three arrays, so coming back restores the earlier choices. Child classes are loaded on first
 * registration and cached in static fields.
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

public class MapInitiatorPage1View extends RequestHandlingViewBase
implements CCWizardPage {


    public static final String PAGE_NAME = "MapInitiatorPage1View";

    /**
     * Package-visible so the wizard implementation can look up the container and its table by
     * these names when it processes this page.
     */
    static final String CHILD_CONTAINER_VIEW = "MapInitiatorsView";
    static final String CHILD_ACTION_TABLE   = "MapInitiatorsTable";
    /**
     * Hidden field whose value is the localized prompt string set in createChild.
     */
    static final String INITIATOR_CHECK_PROMPT = "InitiatorCheckPrompt";

    /**
     * Creates a new instance.
     *
     * @param parent The parent view.
     * @param model The model for this view.
     *
     */
    public MapInitiatorPage1View(View parent, Model model) {
        // Uses PAGE_NAME as the view name when no name is given.
        this(parent, model, PAGE_NAME);
    }

    /**
     * Creates a new instance with the given view name.
     */
    public MapInitiatorPage1View(View parent, Model model,
        String ViewbeanName) {

        super(parent, ViewbeanName);
        setDefaultModel(model);
        registerChildren();
      }

    /**
     * Register child views.
     * Automatically invoked before the first child view is referenced.
     *
     */
    static Class mapInitiatorsViewClass; 
    static Class ccHiddenFieldClass;
    /**
     * Each child class is loaded once through loadClass and then reused from the static field on
     * later registrations.
     */
    protected void registerChildren() {

        registerChild(
            CHILD_CONTAINER_VIEW,
          (mapInitiatorsViewClass == null) ?
          (mapInitiatorsViewClass = loadClass
            ("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
              + "MapInitiatorsView")) : mapInitiatorsViewClass);

        // Register static child view.
        registerChild(
            INITIATOR_CHECK_PROMPT, 
        (ccHiddenFieldClass == null)  ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField"))
	     : ccHiddenFieldClass);
    }

    /**
     * Instantiate child views.
     * Automatically invoked when a child view is accessed.
     *
     */
    protected View createChild(String name) {

        if (name.equals(CHILD_CONTAINER_VIEW)) {

            String xmlFile =
                "/jsp/wizards/volume/MapInitiatorsTable.xml";
            // The container receives the table's child name and the XML file that describes the
            // table, which it uses to build the action table.
            MapInitiatorsView cView = new MapInitiatorsView(
                this, name, CHILD_ACTION_TABLE, xmlFile);
            return cView;

        } else if (name.equals(INITIATOR_CHECK_PROMPT)) {

              // The prompt text is fixed when the child is created; it does not depend on the
              // selected volume.
              return new CCHiddenField(this, name, 
                UIUtil.getBUIString("se6x20ui.wizards.volume.MapInitiatorPage1.InitiatorCheckPrompt"));

        } else {
            // Any name other than the two registered children is rejected, so a new child must be
            // added both here and in registerChildren.
            throw new IllegalArgumentException(
                "CreateVolumePage5View : Invalid child name [" + name + "]");
        }

    }

    /**
     * Determine JSP filename for this view.
     *
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/MapInitiatorPage1.jsp";
    }

    /**
     * Invoked on entry to the Wizard pages
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException
    {
            Trace.methodBegin(this, "beginDisplay");
            super.beginDisplay(event);

            SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();
            // Stays null when the volume handle is missing, and populateData is then called with a
            // null filter.
            ContextFilter filter = null;

            // Tell the container table view to populate its data.
            StorageVolumeInterface volume = (StorageVolumeInterface)
                wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
            if (volume != null) {
                filter = new ContextFilter(12);
                String volname = volume.getName();
                String domain = volume.getStorageDomainName();
                Trace.verbose(this, "beginDisplay", "Adding volName to the filter : "+volname);
                filter.addValue("VOLUME_NAME", volname);
                Trace.verbose(this, "beginDisplay", "Adding domain name to the filter : "+domain);
                filter.addValue("DOMAIN_NAME", domain);
                Trace.verbose(this, "beginDisplay", "Adding volume handle to the filter...");
                filter.addValue("VOLUME_HANDLE", volume);
            } else {
                Trace.verbose(this, "beginDisplay", "Volume Handle cannot be obtained.., so filter is null");
            }
            // Now pass this filter to Container view
            // From this container view, container table view will
            // have to be accessible.
            Trace.verbose(this, "beginDisplay", "Before calling getchild for containerview");
            // Selections are restored from the row indexes that the wizard stored when the user
            // last left this page.
            MapInitiatorsView view =
                (MapInitiatorsView)getChild(
                    CHILD_CONTAINER_VIEW);
            // Restore any previously selected rows on the container table.
            view.setRowSelections((Integer[])wizardModel.getValue("selectedRows"));
            Trace.verbose(this, "beginDisplay", "After calling getchild for containerview");

            if (view != null) {

                try {
                // The three arrays are index-aligned: selectedLuns[i] and selectedPerms[i] hold
                // the LUN and permission entered for row selectedRows[i], as written by the
                // wizard's page processing.
                view.populateData(filter,(Integer[])wizardModel.getValue("selectedRows"),
                                         (String[])wizardModel.getValue("selectedLuns"),
                                         (String[])wizardModel.getValue("selectedPerms")
                                        );
                } catch(ConfigMgmtException cfgex) {
                  // Errors are only logged, so the page still renders, possibly with an
                  // unpopulated table.
                  Trace.error(this, "beginDisplay", cfgex);
                } catch(ItemNotFoundException itemnotfoundex) {
                  Trace.error(this, "beginDisplay", itemnotfoundex);
                }
            } else {
              Trace.verbose(this, "beginDisplay", "View is null");
            }
    }
    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so that registerChildren
     * can call it inside an expression without a try block.
     */
    static Class loadClass(String className) {
        try {
          return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
           throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
