package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DropDownMenuListener;
import com.sun.netstorage.mgmt.esm.ui.common.HrefInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardHelperClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This is the View Bean that is based on the root host MB and uses
 * viewbean inheritance. All detail host pages will map to this page.
 *
 * @version     $Revision: 1.22 $
 * @see VolumesWizardData
 */
public final class DetailHostViewBean extends AssetDetailsViewBean
    implements VolumesWizardData, WizardHelperClient {
    //----------------------------------------------------------------------
    // Constants declaration
    //----------------------------------------------------------------------
    public static final String PAGE_NAME = "DetailHost";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/DetailHost.jsp";

    //----------------------------------------------------------------------
    // Wizard Defs
    //----------------------------------------------------------------------

    /**
     * Wizard Definations.
     */
    private String[] WizardViews = {"newVolumeForHostWizard"};

    /**
     * Wizard Index.
     */
    private static final int NEW_VOLUME_FOR_HOST = 0;

    //----------------------------------------------------------------------
    // SCCS information
    //----------------------------------------------------------------------
    static final String sccs_id =
        "@(#)DetailHostViewBean.java 1.22     04/03/29 SMI";

    /**
     * Constructor.
     */
    public DetailHostViewBean() {
        super(
            PAGE_NAME,
            DEFAULT_DISPLAY_URL
        );

        // WizardViews must be set before this call; instance fields are assigned before the
        // constructor body runs, so the array is filled by this point.
        WizardHelper.init(this, WizardViews);
    }

    protected DeviceFlavor getAssetType() {
        return DeviceFlavor.HOST;
    }

    /**
     * Specify listeners.
     *
     * @return Map The set of ESM server lifecycle event listeners
     */
    protected final Map getListeners() {
        Map map = super.getListeners();

        // LinkedHashMap keeps insertion order, so the jump-to entries and menu items show in the
        // order they are put here.
        LinkedHashMap map2 = new LinkedHashMap();

        // jump-to targets
        map2.put("jumpto.title.asset.details", "details");
        map2.put("jumpto.title.asset.subreports.physical", "physicalSubReports");
        map2.put("jumpto.title.asset.subreports.logical", "logicalSubReports");
        map2.put("jumpto.title.asset.health", "health");
        map2.put("jumpto.title.asset.contactinfo", "editContactInfo");

        map.put("JumpTo", new JumpToListener(map2));
        map.put("PageMenuOption", new HrefInitListener());

        // Binds the PageMenuOption child of the DetailHost action table to the runtime page menu
        // listener registered below.
        mapActionTableName("DetailHost", "PageMenuOption", "useRuntime.PageMenu");

        // page menu items
        map2 = new LinkedHashMap();

        map2.put("ShowPaths", "showPaths.host.id");
        map2.put("ShowConnectivity", "showConnectivity.host.id");
        map2.put("ViewTestList", "viewTestList.host.id");
        map2.put("ViewEvents", "viewEvents.host.id");
        map2.put("ViewCapacity", "viewCapacity.host.id");
        map2.put("topology.menus.hostdas", "viewDas.host.id");
        // This entry uses an array ID key, unlike the host ID keys of the other items.
        map2.put("RADetailsLink", "radetails.array.id");

        map.put("useRuntime.PageMenu", new DropDownMenuListener(map2));

        return map;
    }

    //--------------------------------------------------------------------------
    // Mapping Dialogs.
    //--------------------------------------------------------------------------

    /**
     * Obtain the Array of available wizards in this page.
     *
     * @return String[] The wizard names.
     */
    public String[] getWizardViews() {
        return WizardViews;
    }

    /**
     * Get Existing UIContext.
     *
     * @param wizardName The name of the wizard to obtain the values for.
     * @return UIContext The UIContext.
     */
    public UIContext getAppValues(String wizardName) {
        UIContext retVal = WizardHelper.getDefaultUIContext(this);

        // Only the new-volume wizard gets host values; any other wizard name gets the default
        // context unchanged.
        if (WizardViews[NEW_VOLUME_FOR_HOST].equals(wizardName)) {
            // Page attributes are restored before reading the asset ID, so the ID comes from this
            // page's session state rather than from defaults.
            deserializePageAttributes();
            String hostID = getAssetID();

            // The wizard cannot build a volume without a host, so a missing ID fails here instead
            // of passing null into the wizard context.
            if (hostID == null) {
                throw new ApplicationErrorException(
                    "Host ID must be non-null to set App Values " +
                    "correctly"
                );
            }

            // Set some values that can be used by the wizard.
            retVal.setValue("hostID", hostID);
            retVal.setValue("mode", "hostMode");
            retVal.setValue("displayName", getAssetDisplayName());
        }

        return retVal;
    }

    /**
     * Notifies the child views of this view to begin display.
     * Will be invoked only once per request for a page.
     * This method overrides View.beginDisplay().
     *
     * @param event the DisplayEvent.
     */
    public void beginDisplay(DisplayEvent event) {
        // Superclass display runs first so the page is ready before the wizard helper prepares its
        // children.
        super.beginDisplay(event);
        WizardHelper.beginDisplay(this);
    }

    /**
     * Released the wizard page.
     *
     * @param event The ChildContentDisplayEvent.
     * @return String The converted child content.
     * @exception ModelControlException Thrown if the content cannot be obtained.
     */
    public String endNewVolumeForHostWizardDisplay(
        ChildContentDisplayEvent event
    ) throws ModelControlException {
        // Converts the wizard child's content with the helper's return-to-false conversion instead
        // of showing it as it was rendered.
        return WizardHelper.convertReturnToFalse(event.getContent());
    }

    /**
     * Override method so that we can store the current action for the page.
     * @param action The action
     */
    protected final void beginUIDisplay(String action) {
        // The action is kept in page session so that a later wizard request, which does not pass
        // through this method, can still copy it into the UI context in handleRequest.
        setPageSessionAttribute("esm.action", action);
        super.beginUIDisplay(action);
    }

    /**
     * Overridden to relay wizard child display events.
     * @param childName The name of the child view for which this request
     * applies
     * @return the View object for the named child
     */
    protected View createChild(String childName) {
        View retVal = null;

        // This should be the request the wizard makes to obtain the
        // content view.
        if (WizardHelper.isWizardWindowRequest(this, childName)) {
            retVal = WizardHelper.createChild(
                this,
                new NewVolumeForHostWizard(getLocale()),
                PAGE_NAME,
                childName
            );
        } else if (WizardHelper.isWizardView(this, childName)) {
            // Request is for the wizard message display
            retVal = WizardHelper.createChild(this, childName);
        } else {
            retVal = super.createChild(childName);
        }

        return retVal;
    }

    /**
     * Called from the children to handle requests.
     * @param eventName The name to handle.
     */
    protected void handleRequest(String eventName) {
        super.handleRequest(eventName);

        // Wizard context values are only set when the wizard helper claims the event; ordinary
        // page events just go to the superclass.
        if (WizardHelper.handleRequest(this, eventName, PAGE_NAME)) {
            String hostId = getAssetID();
            setUIRequestContextValue("assetID", hostId);

            // Set esm.action from page session to context.
            String action = (String) getPageSessionAttribute(
                "esm.action"
            );
            // The value may be null if beginUIDisplay has not run in this page session.
            setUIContextValue("esm.action", action);
        }
    }
}
