/*
 * Switch details page built on the generic asset details page. It supplies the switch device
 * flavor, the switch's jump-to and page-menu entries, and its management address. getListeners
 * extends the parent's listener map with a JumpTo listener, which maps title resource keys to
 * command child names. It also adds a drop-down listener mapping page-menu child names to action
 * keys. populateModels fetches the management address for the current asset and fills the
 * MgmtAddressValue field. Only after that does it hand over to the parent to populate the
 * remaining models.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DropDownMenuListener;
import com.sun.netstorage.mgmt.esm.ui.common.HrefInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.AssetDataHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * View Bean for switch details page
 * @see com.sun.netstorage.mgmt.esm.ui.common.AbstractViewBeanBase
 */
public final class SwitchDetailsViewBean extends AssetDetailsViewBean {

    /*------------------------------------------------------------------------*/
    //Constants

    /**
     * <code>PAGE_NAME</code> is the name of this view bean.
     *
     * @see com.iplanet.jato.view.ViewBeanBase
     */
    public static final String PAGE_NAME = "SwitchDetails";

    /**
     * <code>DEFAULT_DISPLAY_URL</code> is the jsp associated with this page
     *
     * @see com.iplanet.jato.view.ViewBeanBase
     */
    public static final String DEFAULT_DISPLAY_URL =
            "/jsp/reports/SwitchDetails.jsp";

    /*------------------------------------------------------------------------*/
    //Constructors and initializers

    /**
     * Constructor
     *
     * @see com.iplanet.jato.view.View
     * @see com.iplanet.jato.view.ViewBeanBase
     */
    public SwitchDetailsViewBean() {

        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

   }

    /**
     * get the asset type of this page.
     *
     * @return DeviceFlavor
     */
    protected DeviceFlavor getAssetType() {

        // This flavor is the value that sets this page apart from the other asset detail pages
        // sharing the same base class.
        return DeviceFlavor.SWITCH;

    }

    /**
     * get listeners
     * @return Map
     */
    protected final Map getListeners() {

        Map listeners = super.getListeners();

        // A LinkedHashMap keeps the jump-to entries in the order they are added below, which a
        // HashMap would not.
        Map jumps = new LinkedHashMap();

        //text title, command child name...
        jumps.put("jumpto.title.asset.details",
                "details");

        jumps.put("jumpto.title.asset.subreports.physical",
                "physicalSubReports");

        jumps.put("jumpto.title.asset.subreports.logical",
                "logicalSubReports");

        jumps.put("jumpto.title.asset.health",
                "health");

        jumps.put("jumpto.title.asset.contactinfo",
                "editContactInfo");

        jumps.put("jumpto.title.asset.supportapp",
                "supportApp");

        listeners.put("JumpTo",
                        new JumpToListener(jumps));

        listeners.put("PageMenuOption",
                new HrefInitListener());

        // Registers PageMenuOption for this page under useRuntime.PageMenu, the same key the
        // drop-down listener is stored under below.
        mapActionTableName(SwitchDetailsViewBean.PAGE_NAME,
                "PageMenuOption",
                "useRuntime.PageMenu");

        // listener for the page menu.
        LinkedHashMap menuItems = new LinkedHashMap();
        // Each value is the action key for that menu child; the ShowPorts key additionally ends
        // with the port context constant.
        menuItems.put("ShowConnectivity",
                "showConnectivity.switch.id");
        menuItems.put("ViewTestList",
                "viewTestList.switch.id");
        menuItems.put("ViewEvents",
                "viewEvents.switch.id");
        // show ports list
        menuItems.put("ShowPorts",
                "showPorts.switch.id." + UIContextConstants.PORT);

        menuItems.put("LaunchSupportApp",
                "launchMgmtSoftware.switch.id");
        // radetails link.
        menuItems.put("RADetailsLink",
                "radetails.array.id");
        // selection for table.
        listeners.put("useRuntime.PageMenu",
                new DropDownMenuListener(menuItems));
        // The returned map holds the parent's listeners plus JumpTo, PageMenuOption and
        // useRuntime.PageMenu, with same-named parent entries replaced.
        return listeners;
    }

    /**
     * populate additional models.
     *
     * @param action - the href action
     */
    protected void populateModels(String action) {

        AssetDataHelper dataHelper
                = new AssetDataHelper(getLocale());
        String mgmtAddress = null;
        try {
            String assetID = getAssetID();


            // If this lookup throws, the error becomes an alert on the page rather than an
            // exception, and mgmtAddress stays null.
            mgmtAddress = dataHelper.getMgmtAddress(assetID);

        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            setErrorAlert("Failed to retrieve contact information",
                    new ApplicationErrorException(t));
        }

        StaticTextField child = (StaticTextField)
            getChild("MgmtAddressValue");
        // The field is set even after a failed lookup, in which case it receives null; the
        // parent's models are populated afterwards.
        child.setValue(mgmtAddress);
        super.populateModels(action);

    }

} // end of class
