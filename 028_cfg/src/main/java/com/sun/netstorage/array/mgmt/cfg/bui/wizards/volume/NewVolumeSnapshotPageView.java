/*
 * Builds the snapshot and mirror settings page of the new-volume wizard: drop-down menus and
 * inline help fields that the JSP pagelet lays out. Three menus take fixed option lists from
 * UIUtil. The Allocate From menu asks the storage pool manager which pools in the wizard's domain
 * can hold snapshot space. The Mirror Component menu numbers the pools in the wizard model's
 * "ComponentPools" list. Children are built lazily by createChild, so these two model-driven menus
 * read the SEWizardModel when they are first requested, not when the page is constructed.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStoragePools;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class NewVolumeSnapshotPageView extends RequestHandlingViewBase
    implements CCWizardPage {

    public static final String  PAGE_NAME = "NewVolumeSnapshotPageView";
    /**
     * createChild matches on these names, and registerChildren registers a class under each one.
     */
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_SNAPSHOT_MENU = "SnapshotMenu";
    public static final String CHILD_ACTIVITY_MENU = "ActivityMenu";
    public static final String CHILD_POLICY_MENU = "PolicyMenu";
    public static final String CHILD_ALLOCATEFROM_MENU = "AllocateFromMenu";
    public static final String CHILD_MIRRORCOMPONENT_MENU = "MirrorComponentMenu";
    public static final String CHILD_POLICY_INLINEHELP = "SnapshotPolicyInlineHelp";
    public static final String CHILD_MIRRORCOMPONENT_INLINEHELP = "MirrorComponentInlineHelp";

    public NewVolumeSnapshotPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    public NewVolumeSnapshotPageView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        // Registration only records classes; the actual children come from createChild on first
        // use.
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_LABEL, NewVolumeSnapshotPageView.loadClass("com.sun.web.ui.view.html.CCLabel"));
        registerChild(CHILD_SNAPSHOT_MENU, NewVolumeSnapshotPageView.loadClass("com.sun.web.ui.view.html.CCDropDownMenu"));
        registerChild(CHILD_ACTIVITY_MENU, NewVolumeSnapshotPageView.loadClass("com.sun.web.ui.view.html.CCDropDownMenu"));
        registerChild(CHILD_POLICY_MENU, NewVolumeSnapshotPageView.loadClass("com.sun.web.ui.view.html.CCDropDownMenu"));
        registerChild(CHILD_ALLOCATEFROM_MENU, NewVolumeSnapshotPageView.loadClass("com.sun.web.ui.view.html.CCDropDownMenu"));
        registerChild(CHILD_MIRRORCOMPONENT_MENU, NewVolumeSnapshotPageView.loadClass("com.sun.web.ui.view.html.CCDropDownMenu"));
        registerChild(CHILD_POLICY_INLINEHELP, NewVolumeSnapshotPageView.loadClass("com.sun.web.ui.view.html.CCStaticTextField"));
        registerChild(CHILD_MIRRORCOMPONENT_INLINEHELP, NewVolumeSnapshotPageView.loadClass("com.sun.web.ui.view.html.CCStaticTextField"));
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_LABEL)) {
            // The label is created with no initial value.
            CCLabel child = new CCLabel(this, name, null);
            return child;
        } else if (name.equals(CHILD_SNAPSHOT_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // This menu, and the activity and policy menus below, get their options from UIUtil
            // and do not depend on the wizard model.
            child.setOptions(UIUtil.getVolumeSnapshotNumSnapsOptionList( true ));
            return child;
        }  else if (name.equals(CHILD_ACTIVITY_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(UIUtil.getVolumeSnapshotActivityOptionList());
            return child;
        } else if (name.equals(CHILD_POLICY_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(UIUtil.getVolumeSnapshotPolicyOptionList());
            return child;
        } else if (name.equals(CHILD_ALLOCATEFROM_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // The pool lookup runs each time this child is created, so the menu reflects the pools
            // as they are at that moment.
            OptionList optL = createAllocateFromOptionList();
            child.setOptions(optL);
            return child;
        } else if (name.equals(CHILD_MIRRORCOMPONENT_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // Needs "ComponentPools" to be in the wizard model before this menu is first
            // requested.
            OptionList optL = createMirrorComponentByNumberOptionList ();
            child.setOptions(optL);
            return child;
        } else if (name.equals(CHILD_POLICY_INLINEHELP)||
                   name.equals(CHILD_MIRRORCOMPONENT_INLINEHELP)) {
            // Both help fields share the same construction, with no initial text.
            return new CCStaticTextField( this, name, null );
        } else {
            // Any name not registered in registerChildren ends up here.
            throw new IllegalArgumentException("NewVolumeSnapshotPageView : Invalid child name [" + name + "]");
        }
    }

    public String getPageletUrl() {
        return "/jsp/wizards/volume/NewVolumeSnapshotPage.jsp";
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);

        SEWizardModel wm = (SEWizardModel) getDefaultModel();
    }
    // --------------- Utility Methods -------------------------------
    private OptionList createAllocateFromOptionList () {
       // Each option's value is a pool name; its label is a localized string with that pool's name
       // and unallocated capacity substituted into it.
       OptionList optionList = new OptionList();

       ArrayList poolList = null;
       SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();
       String domainName = (String)wizardModel.getValue("StorageDomainField");

       ConfigContext cfgctx = UIUtil.getConfigContext();
       ManageStoragePools mgr =
           (ManageStoragePools)ManageStoragePoolsFactory.getManager();

       // Ask ManageStoragePools for the storage pools in the domain that are
       // suitable for snapshot space allocation.

       Trace.verbose (this, "createAllocateFromOptionList",
                      "Get suitable pools in domain: "+ domainName);
       try {
           // The manager is initialized with the current configuration context before it is
           // queried.
           mgr.init(cfgctx, null);
           Trace.verbose(this, "createAllocateFromOptionList", "Init complete...");

           // If either exception below is thrown, poolList stays null, and the code falls through
           // to the placeholder branch.
           poolList = mgr.getItemsForSnapshotSpace(domainName);
       } catch(ConfigMgmtException cex) {
           Trace.error(this, "createAllocateFromOptionList",
                        "ConfigMgmtException: Error getting list of suitable storage pools.");
       } catch(ItemNotFoundException iex) {
           Trace.error(this, "createAllocateFromOptionList",
                       "ItemNotFoundException: Error getting list of suitable storage pools.");
       }

       // A failed lookup and an empty result are handled the same way.
       if ((poolList != null) && (poolList.size() > 0)) {
           Trace.verbose (this, "createAllocateFromOptionList",
                          "Suitable pool list, size: "+ poolList.size());

           StoragePoolInterface pool = null;
           String poolName = null;
           String poolCapacity = null;
           // iterate through poolList to create the option list for the Allocate From menu
           for ( Iterator it = poolList.iterator(); it.hasNext(); ) {
               pool = (StoragePoolInterface)it.next();
               poolName = pool.getName();
               // The unallocated capacity is passed to SizeConvert as its string form, and
               // SizeConvert turns that byte count into a localized display value for the label.
               poolCapacity = SizeConvert.bytesStringToDisplayValue(pool.getUnAllocatedCapacity().toString()).toLocalizedString();
               CCOption option= new CCOption( UIUtil.getBUIString2Subst("se6x20ui.wizards.volume.NewVolumeSnapshotPage.AllocateFromOption", poolName, poolCapacity ),
                                 poolName );
               optionList.add( option );
           }
       } else {
           Trace.verbose (this, "createAllocateFromOptionList",
                          "NO suitable pools");
           // A single placeholder option is added so the menu is never empty when no pool
           // qualifies.
           CCOption option= new CCOption( "se6x20ui.wizards.volume.NewVolumeSnapshotPage.AllocateFromOption.NoneAvailable",
                             "" );
           optionList.add( option );
       }
       return optionList;
    }

    // iterate through the componentPools string list contained in the wizard context and create
    // an option list for the Mirror Component menu.
    private OptionList createMirrorComponentByNumberOptionList () {
        OptionList optionList = new OptionList();
        SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();
        // The model must hold a LinkedList under "ComponentPools"; an empty list gives a menu with
        // no options.
        LinkedList componentPools = (LinkedList)wizardModel.getValue("ComponentPools");
        String mNumber = null;
        String poolName = null;
        Trace.verbose(this, "createMirrorComponentByNumberOptionList",
                        "Num Mirrors: "+componentPools.size());

        // Mirrors are numbered from 1, and get(num-1) maps each number to a list index: for a list
        // ["p1","p2"], option "1" names p1 and option "2" names p2, and each option's value is its
        // number as a string.
        for(int num=1;num<=componentPools.size();num++) {
            mNumber = Integer.toString(num);
            poolName = (String) componentPools.get(num-1);
        CCOption option= new CCOption( UIUtil.getBUIString2Subst("se6x20ui.wizards.volume.NewVolumeSnapshotPage.MirrorComponentByNumberOption",
                                                                 mNumber, poolName),
                                                                 mNumber);
        optionList.add(option);
        }
        return optionList;
    }

   // --------------- Utility Methods --------------------------------------
   static Class loadClass(String className) {
       // Same conversion as in the pool selection page: the checked exception becomes
       // NoClassDefFoundError, so registerChildren, which the constructor calls, does not have to
       // declare or handle it.
       Class klass = null;
       try {
           klass = Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
        }
       return klass;
    }

}
