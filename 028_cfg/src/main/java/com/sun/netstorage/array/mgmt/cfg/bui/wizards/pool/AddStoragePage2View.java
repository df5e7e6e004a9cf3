package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.AvailableSpaceForRaidSets;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidSetGroup;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * Second page to add storage. View Class.
 *
 *
 */
public class AddStoragePage2View
    extends RequestHandlingViewBase
    implements CCWizardPage {

    //--------------------------------------------------------------------------
    // Variables
    //--------------------------------------------------------------------------
    // Page's Name
    public static final String PAGE_NAME = "AddStoragePage2View";

    // Create Child variables
    private static final String CHILD_AVAILABLE_CAPACITY_TEXT = "AvailableCapacityText";
    protected static final String CHILD_AVAILABLE_CAPACITY_MENU = "AvailableCapacityMenu";

    //--------------------------------------------------------------------------
    // Public variables
    //--------------------------------------------------------------------------
    public static List t4List = null;

    // Cached child classes
    static Class ccStaticTextFieldClass;
    static Class ccDropDownMenuClass;

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    /**
     * constructor
     * @param parent parent
     * @param model model
     */
    public AddStoragePage2View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * constructor
     * @param parent parent
     * @param model model
     * @param name page name
     */
    public AddStoragePage2View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * registerChildren
     */
    protected void registerChildren() {
        // The class objects are cached in static fields, so each Class.forName lookup runs at most
        // once per class loader.
        registerChild(CHILD_AVAILABLE_CAPACITY_TEXT,
            ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                "com.sun.web.ui.view.html.CCStaticTextField"))
                : ccStaticTextFieldClass);
        registerChild(CHILD_AVAILABLE_CAPACITY_MENU,
            ccDropDownMenuClass == null
                ? (ccDropDownMenuClass = classForName(
                "com.sun.web.ui.view.html.CCDropDownMenu"))
                : ccDropDownMenuClass);
    }

    /**
     * createChild
     * @param name child name
     * @return View the view
     */
    protected View createChild(String name) {
        View child = null;
        if (name.equals(CHILD_AVAILABLE_CAPACITY_TEXT)) {
            child = new CCStaticTextField(this, name, null);
            return child;
        } else if (name.equals(CHILD_AVAILABLE_CAPACITY_MENU)) {
            child = new CCDropDownMenu(this, name, null);
            return child;
        } else {
            throw new IllegalArgumentException(
                "AddStoragePage2View : Invalid child name [" + name + "]");
        }
    }

    /**
     * getPageletUrl
     * @return String page url
     */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddStoragePage2.jsp";
    }

    /**
     * beginDisplay
     * @param event display event
     * @throws ModelControlException modelcontrol exception
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);

        // Before continuing obtain the session and check for the RELOAD_DATA
        // attribute. If it is set to false then we do not need to load
        // data in the view.
        HttpSession session = getSession();
        Boolean reload = (Boolean)session.getAttribute
            ("RELOAD_DATA");
        // Only an explicit FALSE skips loading; a missing attribute means the data is loaded.
        if ((reload != null) && (reload.booleanValue() == false)) {
            Trace.verbose(this, "beginDisplay", "Do not load data");
            return;
        }

        //
        // Begin setting properties on all the form fields
        //

        // Available capacity

        CCDropDownMenu availableCapacityMenu =
            (CCDropDownMenu)getChild(CHILD_AVAILABLE_CAPACITY_MENU);

        OptionList optionList = new OptionList();

        // If the capacity lookup fails, the error is only traced and the menu gets whatever
        // options were added before the failure, possibly none.
        try {
            setAvailableSizes (optionList);
        } catch (ConfigMgmtException cex) {
            Trace.error (this, "beginDisplay", cex);
        }

        availableCapacityMenu.setOptions(optionList);
        //
        // End setting properties on all the form fields
        //
    }

    /**
     * This method gets the available capacities from the selected storage
      * profile. It calls the AvailableSpaceForRaidSets api with the following
      * arguments:
      * ConfigContext
      * arrayType
      * segmentSize
      * isReadAheadEnabled
      * numDisks
      * raidLevel
      * dedicatedSpareExists
      * trays
      * NOTE : Arguments must be present in the model.
      */
    private void setAvailableSizes (OptionList optionList)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getAvailableSizes");
        // The wizard model must already hold the profile handle, the disk count and the capacity
        // unit; only the requested size may be absent.
        SEWizardModel  wizardModel =
            (SEWizardModel) getDefaultModel();
        String sizeval = (String)
            wizardModel.getValue ("UserSpecifyCapacityFieldAuto");
        String unitStr = (String) wizardModel.getValue ("CapacityMenu");

        if (null != sizeval) {
            sizeval = sizeval.trim();
        }
        // A blank or missing size becomes "0", so a request of zero bytes is still sent to the
        // RaidSet search rather than failing here.
        if (null == sizeval || sizeval.length()<= 0) {
            sizeval = "0";
        }

        // A non-numeric or fractional entry makes this throw NumberFormatException, which is not a
        // ConfigMgmtException and so is not caught by beginDisplay.
        BigInteger bdCapacity = new BigInteger(sizeval);

        // The unit is required: a null unit throws here. An unrecognised unit leaves the number
        // unscaled, so it is treated as bytes; for example, 2 with "GB" becomes 2 times ONE_GB.
        if (unitStr.equals("TB")) {
            bdCapacity =
                bdCapacity.multiply(
                    Constants.StorageSize.ONE_TB.toBigInteger());
        } else if (unitStr.equals("GB")) {
            bdCapacity =
                bdCapacity.multiply(
                    Constants.StorageSize.ONE_GB.toBigInteger());
        } else if (unitStr.equals("MB")) {
            bdCapacity =
                bdCapacity.multiply(
                    Constants.StorageSize.ONE_MB.toBigInteger());
        } else if (unitStr.equals("KB")) {
            bdCapacity =
                bdCapacity.multiply(
                    Constants.StorageSize.ONE_KB.toBigInteger());
        } else if (unitStr.equals("Blocks")) {
            bdCapacity =
                bdCapacity.multiply(
                    Constants.StorageSize.ONE_BLOCK.toBigInteger());
        }

        // bdCapacity is now in bytes

        String reqSize = bdCapacity.toString();

        StorageProfileInterface profile = (StorageProfileInterface)
            wizardModel.getValue ("WIZARD_PROFILE_HANDLE");

        // Number of disks User has selected on previous page
        String numDisksStr = (String)
            wizardModel.getValue ("NumDisksField");

        // The disk count is parsed before the profile check, so a missing or non-numeric count
        // fails even when no profile is set.
        int numDisks = Integer.parseInt (numDisksStr);
        // Without a profile nothing is added, so the menu is left with no options, not even the
        // "none" entry.
        if (profile != null) {

            // This time we pass the vector returned from previous calls

            List t4List = (List) wizardModel.getValue (
                "WIZARD_T4S_HANDLE");

            // The arrays list stored by an earlier display is passed back in, so later visits
            // reuse the same set of arrays to consider.
            AvailableSpaceForRaidSets avail =
                new AvailableSpaceForRaidSets (
                    UIUtil.getConfigContext(),
                    profile.getArrayType(),
                    profile.getSegmentSize(),
                    profile.isReadAheadEnabled(),
                    numDisks,
                    profile.getRAIDLevel(),
                    profile.dedicatedSpareExists(),
                    t4List);

            // Store the arrays to consider in the model for later reference.

            t4List = avail.getArraysToConsider();
            // The local t4List hides the static field of the same name; only the model entry is
            // updated here.
            wizardModel.setValue ("WIZARD_T4S_HANDLE", t4List);

            BigInteger sizeBytes = null;

            String sizeLabelStr = "";
            String sizeValueStr = "";
            RaidSetGroup raidSet = null;
            int numVDisks = 0;

            // Get all RaidSet groups
            List listSizes = avail.findClosestRaidSetGroupsForSize(bdCapacity);

            // Sort according to the raw capacity
            List sizeSorted = sortAvailableSizes(listSizes);

            Iterator iter = sizeSorted.iterator();
            while (iter.hasNext()) {
                raidSet = (RaidSetGroup)iter.next();
                sizeBytes = raidSet.getCapacity();
                sizeValueStr = sizeBytes.toString();
                sizeLabelStr = SizeConvert.bytesStringToDisplayValue(sizeValueStr).
                    toLocalizedString();
                Trace.verbose (this, "getAvailableSizes",
                    "Has possible size that could be created: " + sizeLabelStr);

                // The label joins the localized size with the count of breakdowns, while the
                // option value stays the exact byte count, so later pages can parse it without
                // unit conversion.
                numVDisks = getNumberVDisks (raidSet);
                sizeLabelStr += " - " + numVDisks + " Virtual Disk(s)";
                // Label is the display size, value is the raw capacity
                optionList.add(sizeLabelStr, sizeValueStr);
            }

            // When no RaidSet group fits, a single "none" option with value "0" is shown, so the
            // menu is never empty while a profile exists.
            if (optionList.size() <= 0) {
                optionList.add("se6x20ui.wizards.pool.AddStoragePage1.AutomaticNoneText", "0");
            }
        } // end if (profile != null)
    }

    /**
     * This function will take the List of RaidSetGroups and return
     * a List of RaidSetGroups in the increasing order of capacity.
     * @param listRaidSetGroups - List of RaidSetGroups
     * @return List - sorted list
     */
    private List sortAvailableSizes(List listRaidSetGroups) {

        BigInteger sizeBytes = null;
        RaidSetGroup raidSet = null;

        ArrayList sizeSorted = new ArrayList();
        ArrayList forReturnSorted = new ArrayList();

        // This hash table basically contains the RaidSetGroups and
        // its associated capacity.
        HashMap availRaidSetGroups = new HashMap();

        // Groups are keyed by capacity; groups with equal capacity share a list and are
        // returned in the order they were found.
        Iterator iter = listRaidSetGroups.iterator();
        while (iter.hasNext()) {
            raidSet = (RaidSetGroup)iter.next();
            sizeSorted.add(raidSet.getCapacity());
            List sameSize = (List)availRaidSetGroups.get(raidSet.getCapacity());
            if (sameSize == null) {
                sameSize = new ArrayList();
                availRaidSetGroups.put(raidSet.getCapacity(), sameSize);
            }
            sameSize.add(raidSet);
        }

        // Sort the list of capacities
        Collections.sort(sizeSorted);

        iter = sizeSorted.iterator();
        while (iter.hasNext()) {
            sizeBytes = (BigInteger)iter.next();
            forReturnSorted.add(((List)availRaidSetGroups.get(sizeBytes)).remove(0));
        }
        return forReturnSorted;
    }

    /**
     * This function will find the number of virtual disk is present in the
     * selected Raid setGroup
     * @param rsg - RaidSetGroup
     * @return int - number of Vdisks
     * @see RaidSetGroup
     */
    private int getNumberVDisks (RaidSetGroup rsg) {

        int count = 0;

        List bds = rsg.getBreakdowns();
        // A null breakdown list counts as zero virtual disks.
        int bdsSize = bds == null ? 0 : bds.size();

        return bdsSize;
	}


    /**
     * A missing class is reported as NoClassDefFoundError, so registration fails at construction
     * time instead of returning null.
     */
    static Class classForName( String className ) {
        try {
            return Class.forName( className );
        } catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
