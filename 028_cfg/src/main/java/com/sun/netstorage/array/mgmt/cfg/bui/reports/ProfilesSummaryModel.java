/*
 * Fills a profile table model in one of two modes, chosen by whether a create-pool wizard model
 * has been set. In summary mode each profile from ProfilesSummaryData becomes a row with its link
 * key, state, type and settings; for virtualization strategy 2 the settings columns show a
 * not-applicable string. In wizard mode each row instead shows whether storage is available for
 * the profile, based on NewStorageFilter. The array list and a key-to-profile map are kept in the
 * wizard model, so later loads reuse them and do not query profiles again. commonLoad appends each
 * row and sets the columns that both modes share.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.NewStorageFilter;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * The main model behind profilesSummaryTable.
 */
public final class ProfilesSummaryModel extends CCActionTableModel {
    /**
     * Column child names used as keys in setValue for the cells of the current row.
     */
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_TYPE = "Type";
    public static final String CHILD_RAIDLEVEL = "RaidLevel";
    public static final String CHILD_SEGSIZE = "SegSize";
    public static final String CHILD_READAHEAD = "ReadAhead";
    public static final String CHILD_NUMDRIVES = "NumberOfDrives";
    public static final String CHILD_ARRAYTYPE = "ArrayType";
    public static final String CHILD_DEDICATEDHOTSPARE = "DedicatedHotSpare";
    public static final String CHILD_VIRTSTRATEGY = "VirtStrategy";
    public static final String CHILD_STRIPESIZE = "StripeSize";
    public static final String CHILD_DESCRIPTION = "Description";
    public static final String CHILD_STORAGE_AVAILABLE = "StorageAvailable";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_HIDDENINUSE = "HiddenInuse";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDEN_STORAGE_AVAILABLE_KEY =
            "HiddenStorageAvailableKey";

    /** Stores the profile summary xml file URL. */
    public static final String DEFAULT_XML = "/jsp/reports/ProfilesSummaryTable.xml";

    // Create storage pool wizard model, if this model is being used for this wizard.
    private SEWizardModel createPoolWizardModel;
    /**
     * Array list passed to NewStorageFilter; in wizard mode it is taken from the session, the
     * wizard model, or the filter itself, in that order.
     */
    private List t4List;
    /**
     * Maps each string profile key to its profile, so wizard reloads can rebuild rows from this
     * map.
     */
    private HashMap key_profile;

    /**
     * Initializes the ProfilesSummaryModel model with the source xml file.
     * @param xmlFile the filename of the xml document
     */
    public ProfilesSummaryModel(String xmlFile) {
        // Needs an active JATO request, because the servlet context comes from RequestManager.
        super(  RequestManager.getRequestContext().getServletContext(),
                xmlFile);
        initHeaders();
    }

    /** Initializes the ProfilesSummaryModel model. */
    public ProfilesSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * During create storage pool reuse this model.
     * @param wizardModel the wizard model being used by create storage pool
     */
    public void setCreatePoolWizardModel(SEWizardModel wizardModel) {
        // Must be called before initModelRows to get wizard mode; if it is never called, the
        // summary mode is used.
        createPoolWizardModel = wizardModel;
    }

    /** Fetches and formats all the profile information for the table. */
    public void initModelRows() throws ConfigMgmtException {
        Trace.methodBegin (this, "initModelRows");
        // Cleans up the model
        clear();

        // Needed to clear model data. See doc for more info.
        clearModelData();

        // Both branches start from a model emptied by clear and clearModelData, so rows never pile
        // up across calls.
        if (createPoolWizardModel == null) {
            loadForProfilesSummary();
        } else {
            loadForCreatePoolWizard();
        }
    }

    /**
     * Used by the Storage Profiles section of the BUI.  This is the default
     * mode.
     */
    private void loadForProfilesSummary() throws ConfigMgmtException {
        Trace.methodBegin (this, "loadForProfilesSummary");
        List profileList = null;

        // Data for Profiles Summary screen
        ProfilesSummaryData tableData = new ProfilesSummaryData();
        profileList = tableData.getData();
        Trace.verbose(this, "loadForProfilesSummary", "Got Profile summary data");

        int k = profileList.size();

        for (int i = 0; i < k; i++) {
            // Get each profile from list
            StorageProfileInterface profile =
                    (StorageProfileInterface) profileList.get(i);
            // The string form of the key serves as the link value, the hidden key, and the map key
            // used in wizard mode.
            String str_key =
                    KeyBuilder.createStringFromKey(profile.getKey());
            commonLoad(str_key, profile);

            // HTTP link on Name
            setValue(CHILD_HREF, str_key);

            // State
            boolean inUse= profile.isInUse();
            // State and the hidden inuse flag come from the same isInUse value; for a profile in
            // use they are "se6920.profile.inusestate.1" and "true".
            setValue(CHILD_STATE,
                    inUse ? "se6920.profile.inusestate.1" : "se6920.profile.inusestate.0");
            // Hidden inuse
            setValue(CHILD_HIDDENINUSE, Boolean.toString(inUse));

            // Type
            setValue(CHILD_TYPE,
                    profile.isFactoryProfile() ? "se6920.profile.type.factory" : "se6920.profile.type.user");

            // The strategy number is appended to the message key; for example, strategy 1 gives
            // "se6920.profile.virtstrategy.1".
            int vStrategy = profile.getVirtualizationStrategy();
            setValue(CHILD_VIRTSTRATEGY, "se6920.profile.virtstrategy." + vStrategy);

            // For any strategy other than 2, each setting becomes a key suffix, so RAID level 5
            // gives "se6920.profile.raidlevel.5".
            if (vStrategy != 2) {
                setValue(CHILD_RAIDLEVEL, "se6920.profile.raidlevel." + profile.getRAIDLevel());
                setValue(CHILD_SEGSIZE, "se6920.profile.segmentsize." + profile.getSegmentSize());
                setValue(CHILD_READAHEAD,
                        profile.isReadAheadEnabled() ? "se6920.profile.readahead.true" : "se6920.profile.readahead.false");
                setValue(CHILD_NUMDRIVES, "se6920.profile.numberofdrives." + profile.getNumberOfDisks());
                setValue(CHILD_ARRAYTYPE, "se6920.profile.arraytype." + profile.getArrayType());
                setValue(CHILD_DEDICATEDHOTSPARE,
                        profile.dedicatedSpareExists() ? "se6920.profile.dedicatedspare.true" : "se6920.profile.dedicatedspare.false");
                setValue(CHILD_STRIPESIZE, "se6920.profile.stripesize." + profile.getStripeSize());
            } else {
                // All other elements of the table are set to 'N/A'
                String na =
                        UIUtil.getBUIString("se6920ui.notapplicable");
                // The localized string is fetched once per row and reused for all seven setting
                // columns.
                setValue(CHILD_RAIDLEVEL, na);
                setValue(CHILD_SEGSIZE, na);
                setValue(CHILD_READAHEAD, na);
                setValue(CHILD_NUMDRIVES, na);
                setValue(CHILD_ARRAYTYPE, na);
                setValue(CHILD_DEDICATEDHOTSPARE, na);
                setValue(CHILD_STRIPESIZE, na);
            }
        }
    }

    /**
     * Used by the create storage pool wizard to select a storage profile.
     */
    private void loadForCreatePoolWizard() throws ConfigMgmtException {
        Trace.methodBegin (this, "loadForCreatePoolWizard");
        HttpSession session = RequestManager.getSession();
        // A list stored in the session under "PP" takes priority and is copied into the wizard
        // model below.
        t4List = (List) session.getAttribute("PP");

        Trace.verbose(this, "loadForCreatePoolWizard",
                "[Dana] session t4array contains: " +
                (t4List == null ? "nothing" : "something"));

        if (t4List != null) {
            createPoolWizardModel.setValue("WIZARD_T4S_HANDLE", t4List);
        } else {
            t4List = (List) createPoolWizardModel.getValue("WIZARD_T4S_HANDLE");
        }

        // A map already stored by an earlier load in this wizard means the profile manager is not
        // asked again.
        key_profile = (HashMap) createPoolWizardModel.getValue("WIZARD_M_KEY_PROF");

        ConfigContext context = UIUtil.getConfigContext();
        NewStorageFilter storageFilter = new NewStorageFilter(context, t4List);

        // On the first load, with no list in the session or the wizard model, the filter supplies
        // the loaded arrays, and they are stored for later loads.
        if (t4List == null) {
            t4List = storageFilter.getLoadedArrays();
            createPoolWizardModel.setValue("WIZARD_T4S_HANDLE", t4List);
            Trace.verbose(this, "loadForCreatePoolWizard",
                    "Storing t4 first time");
        }

        // Does another list exist on the model we can overwrite? Is there
        // a way to clear the model?
        if (key_profile == null) {
            // A fresh map is filled in the same loop that builds the rows, one entry per profile.
            key_profile = new HashMap();
            List profileList = null;

            // Data for Profiles Summary screen
            ProfilesSummaryData tableData = new ProfilesSummaryData();
            profileList = tableData.getData();
            Trace.verbose(this, "loadForCreatePoolWizard", "Got Profile summary data");

            int k = profileList.size();

            for (int i = 0; i < k; i++) {
                // Get each profile from list
                StorageProfileInterface profile =
                        (StorageProfileInterface) profileList.get(i);
                String str_key = KeyBuilder.createStringFromKey(profile.getKey());
                commonLoad(str_key, profile);

                // A disk count of zero shows "none"; any other value shows "yes".
                int maxNumDisks = storageFilter.getMaxDisksForProfile(profile);
                // Storage Available
                setValue(CHILD_STORAGE_AVAILABLE,
                        maxNumDisks != 0 ?
                            "se6920ui.bui.profile.summary.yes" :
                            "se6920ui.bui.profile.summary.none");
                // The raw disk count is kept as a string in a hidden field, for example "0" next
                // to a visible "none".
                setValue(CHILD_HIDDEN_STORAGE_AVAILABLE_KEY,
                        Integer.toString(maxNumDisks));

                // Description
                setValue(CHILD_DESCRIPTION, profile.getDescription());

                // hash profile on key
                key_profile.put(str_key, profile);
            }

            // If we are coming from a wizard, store the map
            if (createPoolWizardModel != null) {
                // Stores the map, so the next load of this wizard follows the branch that reads
                // from the map.
                createPoolWizardModel.setValue("WIZARD_M_KEY_PROF", key_profile);
            }
        } else {
            Trace.verbose(this, "loadForCreatePoolWizard", "Loading from Map");
            // Rows follow the HashMap key order, which can differ from the order of the manager's
            // list.
            Set keys = key_profile.keySet();

            for (Iterator it = keys.iterator(); it.hasNext();) {
                String str_key = (String) it.next();
                StorageProfileInterface profile =
                        (StorageProfileInterface) key_profile.get(str_key);
                
                // Storage availability is worked out again on each load with the current filter;
                // only the profiles themselves are cached.
                int maxNumDisks = storageFilter.getMaxDisksForProfile(profile);
                commonLoad(str_key, profile);
                
                setValue(CHILD_STORAGE_AVAILABLE,
                        maxNumDisks != 0 ?
                            "se6920ui.bui.profile.summary.yes" :
                            "se6920ui.bui.profile.summary.none");
                setValue(CHILD_HIDDEN_STORAGE_AVAILABLE_KEY,
                        Integer.toString(maxNumDisks));
                
                // Description
                setValue(CHILD_DESCRIPTION, profile.getDescription());
            }
        }
    }


    /**
     *  Appends a row and sets the name and hidden key values shared by
     *  both load modes.
     */
    private void commonLoad(String str_key, StorageProfileInterface profile) {
        // appendRow makes the new row current, so every setValue after it writes to this row.
        appendRow();
        setRowSelected(false);
        
        // Name
        String name = profile.getName();
        setValue(CHILD_NAME, name);
        setValue(CHILD_HIDDENKEY, str_key);
        setValue(CHILD_HIDDENNAME, name);
    }

    /**
     * Convenience method to initialize headers.
     */
    private void initHeaders() {
        // Each column header gets a message key through setActionValue, set once per model in the
        // constructor.
        setActionValue("ColName",
                "se6920ui.reports.profilesSummary.tableColname");
        setActionValue("ColState",
                "se6920ui.reports.profilesSummary.tableColstate");
        setActionValue("ColType",
                "se6920ui.reports.profilesSummary.tableColtype");
        setActionValue("ColRaidLevel",
                "se6920ui.reports.profilesSummary.tableColraidlevel");
        setActionValue("ColSegSize",
                "se6920ui.reports.profilesSummary.tableColsegsize");
        setActionValue("ColReadAhead",
                "se6920ui.reports.profilesSummary.tableColreadahead");
        setActionValue("ColNumberOfDrives",
                "se6920ui.reports.profilesSummary.tableColnumberofdrives");
        setActionValue("ColArrayType",
                "se6920ui.reports.profilesSummary.tableColarraytype");
        setActionValue("ColDedicatedHotSpare",
                "se6920ui.reports.profilesSummary.tableColdedicatedhotspare");
        setActionValue("ColVirtStrategy",
                "se6920ui.reports.profilesSummary.tableColvirtstrategy");
        setActionValue("ColStripeSize",
                "se6920ui.reports.profilesSummary.tableColstripesize");
        setActionValue("ColDescription",
                "se6920ui.reports.profilesSummary.tableColDescription");
        setActionValue("ColStorageAvailable",
                "se6920ui.reports.profilesSummary.tableColStorageAvailable");
    }
}
