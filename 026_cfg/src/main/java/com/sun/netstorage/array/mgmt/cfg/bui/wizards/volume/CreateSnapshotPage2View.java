/*
 * Wizard page with two drop-down menus, one of numbers 1 to 8 and one of activity values 10 to
 * 100, and an optional message label. The constructor registers the three children by name, and
 * createChild builds each one when it is first requested, filling the menus from the option arrays
 * below. On display, beginDisplay takes the volume handle from the wizard model's context. It then
 * searches for a number and activity pair whose product equals the volume's snapshot pool size
 * and, if one exists, preselects both menus.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.wizard.CCWizardPage;

public class CreateSnapshotPage2View
    extends RequestHandlingViewBase
    implements CCWizardPage {

    // page name constant
    public static final String PAGE_NAME = "CreateSnapshotPage2View";

    // message label
    private static final String CHILD_LABEL = "Label";

    // child drop down
    public static final String CHILD_SNAPSHOTNUMBER_MENU     = "SnapshotNumberMenu";
    public static final String CHILD_SNAPSHOTACTIVITY_MENU   = "SnapshotActivityMenu";

    // options for snapshotnumber menu
    private CCOption snapshotNumberOptions[] = {
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.SnapshotOption1","1"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.SnapshotOption2", "2"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.SnapshotOption3", "3"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.SnapshotOption4", "4"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.SnapshotOption5", "5"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.SnapshotOption6", "6"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.SnapshotOption7", "7"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.SnapshotOption8", "8")
    };

    // options for snapshotactivity menu
    private CCOption snapshotActivityOptions[] = {
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.ActivityOption0", "10"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.ActivityOption1", "25"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.ActivityOption2", "40"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.ActivityOption3", "50"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.ActivityOption4", "75"),
            new CCOption("se6x20ui.wizards.volume.CreateSnapshotPage2.ActivityOption5", "100")
    };

    /**
     * Constructor function
     */    
    public CreateSnapshotPage2View(View parent, Model model)
    {
        // Delegates with PAGE_NAME as the view name.
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor function
     */    
    public CreateSnapshotPage2View(View parent, Model model, String name)
    {
        super(parent, name);
        // beginDisplay casts this model to SEWizardModel, so callers must pass that type.
        setDefaultModel(model);
        // Registration must happen before any getChild call, which is why it runs in the
        // constructor.
        registerChildren();
    }

    /**
     * Registers the child to parent
     */
    protected void registerChildren() 
    {    
        // The class objects are cached in static fields, so loadClass runs at most once per class
        // for all instances.
        registerChild(CHILD_LABEL, (ccLabelClass == null) ? (ccLabelClass = loadClass("com.sun.web.ui.view.html.CCLabel")): ccLabelClass);
        registerChild(CHILD_SNAPSHOTNUMBER_MENU, (ccDropDownMenuClass == null) ? (ccDropDownMenuClass = loadClass("com.sun.web.ui.view.html.CCDropDownMenu")): ccDropDownMenuClass);
        // Both menus share the one cached drop-down class.
        registerChild(CHILD_SNAPSHOTACTIVITY_MENU, (ccDropDownMenuClass == null) ? (ccDropDownMenuClass = loadClass("com.sun.web.ui.view.html.CCDropDownMenu")): ccDropDownMenuClass);
    }

    /**
     * Child creation method
     */
    protected View createChild(String name) 
    {
        // Each name here must match one registered in registerChildren; any other name reaches the
        // exception at the end.
        if (name.equals(CHILD_LABEL))
        {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        }

        if (name.equals(CHILD_SNAPSHOTNUMBER_MENU))
        {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            child.setOptions(new OptionList(snapshotNumberOptions));

            return child;
        }
        
        if (name.equals(CHILD_SNAPSHOTACTIVITY_MENU))
        {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            child.setOptions(new OptionList(snapshotActivityOptions));

            return child;
        }

        throw new IllegalArgumentException("CreateSnapshotPage2View : Invalid child name [" + name + "]");
    }
    
    /**
     * The getPageletUrl() method will return the URL of the pagelet
     */
    public String getPageletUrl() 
    {
        return "/jsp/wizards/volume/CreateSnapshotPage2.jsp";
    }

    /**
     * beginDisplay method is overriden for setting the initial values for the fields
     */    
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {

        super.beginDisplay(event);

        // get the default model
        SEWizardModel model = (SEWizardModel)getDefaultModel();

        // the volume handle
        StorageVolumeInterface volume = (StorageVolumeInterface)model.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
        if ( volume != null ) {

            int snapSize = volume.getSnapshotPoolSize();
            Trace.verbose(this, "beginDisplay", "Looking for match to snapSize: " + snapSize);

            // no value set
            if ( snapSize == 0 )
                return;

            // The search checks numbers in the outer loop and activities in the inner loop, so the
            // first matching pair in that order wins. For a size of 200, the row for 1 gives at
            // most 100. The row for 2 gives 20, 50, 80, 100, 150 and then 200 at activity 100, so
            // 2 and 100 are chosen.
            boolean found = false;
            int i=0, j=0;
            // These starting values are always overwritten inside the loops, because both arrays
            // are non-empty.
            String num = snapshotNumberOptions[0].getValue();
            String act = snapshotActivityOptions[0].getValue();
            // Both loop conditions test found. After a match, the inner loop's j++ and the outer
            // loop's i++ still run before the loops exit, but num and act were assigned before the
            // test, so they keep the matching pair.
            for ( i=0; !found && i < snapshotNumberOptions.length; i++ ) {
                for ( j=0; !found && j < snapshotActivityOptions.length; j++ ) {
                    num = snapshotNumberOptions[i].getValue();
                    act = snapshotActivityOptions[j].getValue();

                    Trace.verbose(this, "beginDisplay", "Checking #:" + num + ", Activity:" + act);

                    // menu choices are preselected only when their product equals the pool size
                    if ( Integer.parseInt(num)*Integer.parseInt(act) == snapSize )
                        found = true;
                }
            }

            // If no product equals the pool size, the menus keep their existing selection.
            if ( found ) {
                Trace.verbose(this, "beginDisplay", "Found match");
                // getChild creates the menu through createChild if it has not been built yet.
                CCDropDownMenu numberList = (CCDropDownMenu)getChild(CHILD_SNAPSHOTNUMBER_MENU);
                numberList.setValue(num);

                CCDropDownMenu activityList = (CCDropDownMenu)getChild(CHILD_SNAPSHOTACTIVITY_MENU);
                activityList.setValue(act);
            }
        }
    }    

    /**
     * Load classes.
     */
    static Class ccLabelClass = null;
    /**
     * These static caches are shared by every instance and are filled lazily by registerChildren.
     */
    static Class ccDropDownMenuClass = null;

    /**
     * Helper method for loading class
     */    
    static Class loadClass(String className)
    {
        // A missing class becomes a NoClassDefFoundError, which is unchecked, so registerChildren
        // needs no throws clause.
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
