package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEPopupViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * @see SEPopupViewBeanBase
 */
public class RepSetAddToGroupViewBean
    extends SEPopupViewBeanBase {

    // Constants =================================================================

    private static final String PAGE_NAME = "RepSetAddToGroup";
    /**
     * The JSP must declare the menu, hidden field and property sheet children registered below.
     */
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/RepSetAddToGroup.jsp";

    // Child names -------------------------------------------------------------

    // Placeholder for the dynamic text field
    private static final String CHILD_INTRO_FIELD = "Intro";
    // Drop down menu for consistency group choices
    private static final String CHILD_CONSISTENCYGROUP_MENU = "consistencyGroupMenu";
    // Hidden field for consistency group names
    private static final String CHILD_CONSISTENCYGROUP_HIDDEN = "ConsistencyGroupHidden";

    // Instance Variables ------------------------------------------------------

    // Page title model
    private CCPageTitleModel pageTitleModel = null;

    // Property sheet model
    private CCPropertySheetModel propertySheetModel = null;

    // Constructor ===============================================================

    /**
     * Creates the page title and property sheet models and registers children.
     */
    public RepSetAddToGroupViewBean() {
        // Page name
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        // Create Page title model
        createPageTitleModel();

        // Create Property sheet model
        createPropertySheetModel();

        // Register all View child
        registerChildren();
    }

    // Jato framework methods ====================================================

    // REGISTER CHILDREN =========================================================

    /**
     * Register children
     */
    protected void registerChildren() {
        // Make sure to call parent class for child View registrations
        super.registerChildren();

        // Register children of CCPageTitle
        PageTitleUtil.registerChildren(this, pageTitleModel);

        // Consistencygroup hidden field
        registerChild(CHILD_CONSISTENCYGROUP_HIDDEN, CCHiddenField.class);

        // Register PropertySheet
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    // CREATE CHILD ==============================================================

    /**
     * Create child callback method. Instantiate child View if it is supported.
     * <p>
     *
     * @param name Child view identifier
     * @return View instance identified by name
     */
    protected View createChild(String name) {
        // Instantiate child if it is supported in super class
        if (super.isChildSupported(name)) {
            // Base class children take priority over page title, property sheet and local names.
            return super.createChild(name);
        }
        // CCPageTitle
        if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return PageTitleUtil.createChild(this, pageTitleModel, name);
        }
        // property sheet
        if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            // The consistency group menu is not registered here, so it must come from the property
            // sheet definition for beginDisplay to find it.
            View child = PropertySheetUtil.createChild(
                this, propertySheetModel, name);
            return child;
        }
        else if (name.equals(CHILD_CONSISTENCYGROUP_HIDDEN)) {
            // The hidden field starts empty each time it is created.
            return new CCHiddenField(this, name, "");
        } else {
            // Child not yet supported, Throw exception
            throw new IllegalArgumentException(
                new StringBuffer().append("RepSetAddToGroupViewBean : Invalid ")
                    .append("child name [").append(name).append("]")
                    .toString());
        }
    }

    // DISPLAY ===================================================================

    /**
     * beginDisplay
     *
     * @param  event A <code>DisplayEvent</code>
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        // Get the key from the parent view
        Collection key = (Collection)httprq.getAttribute("SelRepSet");
        // Get volume
        ManageReplicationServicesEnt1Interface repMgr =
            (ManageReplicationServicesEnt1Interface)
             ManageDataServicesFactory.getReplicationServicesManager();

        StorageVolumeInterface volume = null;
        String repSetName = "";
        
        try {
            ConfigContext context = UIUtil.getConfigContext();
            repMgr.init(context, null, null);

            // Get the replication set
            ReplicationSetEnt1Interface repSet =  repMgr.getReplicationSetByKey(key);
            volume = repSet.getLocalVolume();
            repSetName = repSet.getName();

        } catch (ConfigMgmtException cex) {
            // On failure volume stays null and repSetName stays empty, so the menu shows only the
            // none option and the title gets an empty name.
            Trace.error(this, "createChild", "Error getting volume from rep set.");
        }

        // Set consistency group options
        CCDropDownMenu menu =
            (CCDropDownMenu) getChild(CHILD_CONSISTENCYGROUP_MENU);
        // true adds the "not in a group" option first.
        menu.setOptions(getUseExistingConsistencyGroupOptionList(volume, true));

        // Set page title
        setPageTitle("se6920ui.bui.repset.addToGroup.pageTitle", repSetName);

    }

    // EVENT HANDLERS ============================================================

    /**
     * UI method tied to the OK button
     */
    public void handleOkButtonRequest(RequestInvocationEvent event)
        throws ServletException, java.io.IOException {

        // Only traces; the selection is not applied and no navigation happens.
        Trace.methodBegin(this, "handleOkButtonRequest");
    }

    /**
     * UI method tied to the Cancel button
     */
    public void handleCancelButtonRequest(RequestInvocationEvent event)
        throws ServletException, java.io.IOException {

        // Only traces; no forward or close is done here.
        Trace.methodBegin(this, "handleCancelButtonRequest");
    }

    /**
     * Create and populate the pageTitleModel.
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {
        // Lazy creation keeps the model from being rebuilt if this is called again.
        if (pageTitleModel == null) {
            pageTitleModel =
                PageTitleUtil.createModel(
                    "/jsp/reports/RepSetAddToGroupPageTitle.xml");
        }
        return (pageTitleModel);
    }

    /**
     * Create and populate the propertySheetModel.
     *
     * @return CCPropertySheetModel
     */
    private CCPropertySheetModel createPropertySheetModel() {
        if (propertySheetModel == null) {
            propertySheetModel =
                PropertySheetUtil.createModel(
                    "/jsp/reports/RepSetAddToGroupPropertySheet.xml");
        }
        return (propertySheetModel);
    }

    /**
     * Populate consistency group option list with groups for given volume
     * @param volume The storage volume for which to generate the list of
     * available consistency groups
     * @param bAddNone Bool indicating whether we should add none to the list
     * of available group selection
     * @return OptionList containing groups
     */
    private OptionList getUseExistingConsistencyGroupOptionList(
                   StorageVolumeInterface volume,
                   boolean bAddNone) {

        OptionList optionList = new OptionList();
        ConfigContext context = UIUtil.getConfigContext();
        ArrayList consistencyGrpList = null;
        ManageReplicationServicesEnt1Interface repMgr =
            (ManageReplicationServicesEnt1Interface)
             ManageDataServicesFactory.getReplicationServicesManager();

        // Add option that represents not-currently-in-consistency group
        if (bAddNone) {
            // The empty value marks "no group" so it cannot collide with a real group key.
            CCOption option = new CCOption(
                                  "se6920ui.replicationset.consistencyGroup.NotInAGroup",
                                  "");
            optionList.add(option);
        }

        // Populate group selection
        if (volume != null) {
            try {
                repMgr.init(context, null, null);

                // Get replication groups associated with the current local volume
                consistencyGrpList = (ArrayList)
                    repMgr.getAvailableReplicationGroups((StorageVolume)volume, null );

            } catch (ConfigMgmtException cex) {
                Trace.error(this, "getUseExistingConsistencyGroupOptionList",
                    "Error getting factory services");
            }
        }

        if (consistencyGrpList != null) {
            // Add all existing consistency groups for corresponding local vol
            Iterator it = consistencyGrpList.iterator();

            while (it.hasNext()) {
                ReplicationGroupEnt1Interface consistencyGrp =
                    (ReplicationGroupEnt1Interface)it.next();
                String grpName = consistencyGrp.getName();
                // A group whose details fail is skipped and logged; the rest still appear.
                try {
                    String grpKey =  KeyBuilder.createStringFromKey
                        (consistencyGrp.getKey());

                    String grpMode = UIUtil.getBUIString(
                        "se6920ui.reports.repSets.mode." +
                            consistencyGrp.getSyncMode());

                    String grpRole =  UIUtil.getBUIString(
                        "se6920ui.reports.repSets.role." +
                            consistencyGrp.getRole());

                    List repSets = consistencyGrp.getReplicationSets();

                    // A null set list counts as zero sets.
                    int nRepSets =  (repSets == null ? 0 : repSets.size());

                    String grpSets = Integer.toString(nRepSets);


                    // Order matters: the message pattern fills its placeholders as name, role,
                    // mode, set count.
                    String [] parms = {grpName, grpRole, grpMode, grpSets};
                    // Add to list
                    CCOption option = new CCOption(
                        UIUtil.getBUIString("se6x20ui.wizards.replication.CreateRepSetPage2.UseGroupItem",
                            parms
                        ), grpKey);

                    optionList.add(option);

                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "getUseExistingConsistencyGroupOptionList",
                        "Error getting info for group: " + grpName);

                }

            }
        }
        // Add info to indicate group is not available
        if (optionList.size() == 0) {
            CCOption option = new CCOption(
                                  "se6x20ui.replicationset.consistencyGroup.NoGroupsAvailable",
                                  "");
            optionList.add(option);
        }

        return optionList;
    }

}
