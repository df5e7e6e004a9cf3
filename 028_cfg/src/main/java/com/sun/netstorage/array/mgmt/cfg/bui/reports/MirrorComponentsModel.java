package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Components that make up a mirrored volume.
 */
public final class MirrorComponentsModel extends CCActionTableModel {

    //Constant that represents the value in the XML file.

    public static final String CHILD_HREF = "ComponentHref";
    public static final String CHILD_NAME = "ComponentName";
    public static final String CHILD_STATE = "ComponentState";
    public static final String CHILD_CONDITION = "ComponentCondition";
    public static final String CHILD_POOL = "ComponentPool";
    // percent resilvered
    public static final String CHILD_PCTRESILVERED = "ComponentPctResilvered";
    public static final String CHILD_SPLIT = "ComponentSplit";
    public static final String CHILD_CAPACITY = "ComponentCapacity";

	// mirror volume key
	public static final String CHILD_HIDDENKEY = "HiddenComponentKey";
	// volume name
	public static final String CHILD_HIDDENNAME = "HiddenComponentName";
	// is split value
	public static final String CHILD_HIDDENSPLIT = "HiddenSplitValue";
	// is snapshot host value
	public static final String CHILD_HIDDENSNAPHOST = "HiddenSnapComponent";
	// is resilvering
	public static final String CHILD_HIDDENRESILVER = "HiddenResilveringValue";

    // Flags indicating which component actions are allowed
    public static final String CHILD_CAN_SPLIT = "HiddenCanSplit";
    public static final String CHILD_CAN_REJOIN = "HiddenCanRejoin";
    public static final String CHILD_CAN_REV_REJOIN = "HiddenCanRevRejoin";
    public static final String CHILD_CAN_BREAK = "HiddenCanBreak";
    public static final String CHILD_CAN_FORCE_BREAK = "HiddenCanForceBreak";

    //xml file name
    public static final String DEFAULT_XML =
        "/jsp/reports/MirrorComponentsTable.xml";

    private boolean foundLegacyVolume = false;
    private boolean foundSplitComponent = false;

    //
    // Resource bundle name
    //
    private static final String ourResBundle =
        "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    //
    // Constructor
    //
    public MirrorComponentsModel(String xmlFile) {
        // Needs an active request context to read the table XML from the servlet context.
        super(RequestManager.getRequestContext().getServletContext(),
            xmlFile);
        // Column headers are set once; initModelRows clears only rows and data.
        initHeaders();

    }

    public MirrorComponentsModel() {
        this(DEFAULT_XML);
    }


    //--------------------------------------------------------------------------
    /**
     * Fills the model with one row per component of the mirrored volume.
     *
     * @param key The key of the mirrored volume.
     */
    public void initModelRows(java.util.Collection key)
        throws ConfigMgmtException, ItemNotFoundException {

        ArrayList intactComponents = new ArrayList();

        // Both clears are needed so a repeated call replaces the rows instead of adding to them.
        clear();
        // reset model data
        clearModelData();

        MirrorComponentsData componentsData = new MirrorComponentsData();
        // Fails through if the volume key is unknown; nothing is built in that case.
        ArrayList componentsList = componentsData.getData(key);

        // save number of components
        int numberOfComponents = componentsList.size();

        Iterator it = componentsList.iterator();
        while (it.hasNext()) {
            appendRow();
            // Rows start unselected whatever the earlier table state was.
            setRowSelected (false);
            // get the Mirror volume object
            MirrorComponentEnt1Interface volume =
                (MirrorComponentEnt1Interface)it.next();

            // create the href String.
            String str_key = KeyBuilder.createStringFromKey(volume.getKey());
            setValue(CHILD_HREF, str_key);

			// The same string key is kept in a hidden column so actions can find the component.
			setValue(CHILD_HIDDENKEY, str_key);

            String volumeType = volume.getType();
            if ((volumeType != null) && volumeType.equals("Legacy")) {
                // Sticky flag: once set it stays true for the model's lifetime, even across
                // repeated loads.
                foundLegacyVolume = true;
            }

            // set split
            boolean componentSplit = false;
            if (volume.isSplit()) {
                setValue(CHILD_SPLIT, "se6920.label.yes");
                this.foundSplitComponent = true;
                componentSplit = true;
            } else {
                setValue(CHILD_SPLIT, "se6920.label.no");
            }

            // set pct resilvered
            int pctResilvered = volume.getResilverProgress();
            // Shown with a percent sign, for example 42 becomes "42%".
            setValue(CHILD_PCTRESILVERED,
                new StringBuffer().append(String.valueOf(pctResilvered)).append("%").toString());

            // determine if component is resilvering,
            boolean componentResilvering = false;
            // determine if component is snapshot host
            boolean componentSnapShotHost = false;
            boolean componentLastIntact = false;
            // determine if degraded
            boolean componentDegraded = false;

            // determine if mapped
            boolean componentMapped = false;
            // A failure here is traced and the component is treated as degraded, so the action
            // flags below do not allow split, rejoin or break.
            try {
                java.util.SortedSet conditions = volume.getConditionInfo();
                // resilvering?
                componentResilvering = conditions.contains(new Integer(15));
                // snapshot host?
                componentSnapShotHost = volume.isSnapComponent();
                // degraded?
                componentDegraded = conditions.contains(new Integer(1));

                // mapped?
                componentMapped = volume.getState() == 6;
            } catch (ClassCastException cce) {
                com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                    "MirrorComponentsModel: ClassCastException", cce);
                componentDegraded = true;
            } catch (NullPointerException npe) {
                com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                    "MirrorComponentsModel: NullPointer", npe);
                componentDegraded = true;
            }

            // save index of each component that is not
            // split, resilvering or degraded
            if (!componentSplit && !componentResilvering &&
                !componentDegraded) {
                // Stores the row index so initClientSideRules can find the only intact component
                // later.
                intactComponents.add(new Integer(getRowIndex()));
            }


            // determine if component can be split
            // - not split
            // - not degraded, resilvering or snapshot component

            if (!componentResilvering && !componentSplit &&
                !componentSnapShotHost && !componentDegraded) {
                // Flags are the strings "T" or "F" for the page to read.
                setValue(CHILD_CAN_SPLIT, "T");
            } else {
                setValue(CHILD_CAN_SPLIT, "F");
            }

            // determine if component can be rejoined
            // - split
            // - not mapped or degraded

            if (componentSplit && !componentMapped && !componentDegraded) {
                setValue(CHILD_CAN_REJOIN, "T");
            } else {
                setValue(CHILD_CAN_REJOIN, "F");
            }

            // determine if component can be reverse rejoined
            // - split
            // - not mapped or degraded
            if (componentSplit && !componentMapped && !componentDegraded) {
                setValue(CHILD_CAN_REV_REJOIN, "T");
            } else {
                setValue(CHILD_CAN_REV_REJOIN, "F");
            }

            // determine if component can be broken
            // - not degraded, resilvering or snapshot component
            if (!componentResilvering && !componentSnapShotHost &&
                !componentDegraded) {
                setValue(CHILD_CAN_BREAK, "T");
            } else {
                setValue(CHILD_CAN_BREAK, "F");
            }

            // determine if component can be forced broken
            // - not snapshot component

            if (componentSnapShotHost) {
                // Force break is blocked only for a snapshot host.
                setValue(CHILD_CAN_FORCE_BREAK, "F");
            } else {
                setValue(CHILD_CAN_FORCE_BREAK, "T");
            }

            // name
            setValue(CHILD_NAME, volume.getName());
			// Name is copied to a hidden column so actions can use it without reading the display
			// cell.
			setValue(CHILD_HIDDENNAME, volume.getName());
			// state
            // In order to promote i18n, use property keys to represent the states.
            // Each state case maps to a property key (oid) for the message.
            setValue(CHILD_STATE,
                new StringBuffer().append("se6920.volume.state.").
                append(volume.getState()).toString());
            // pool name
            setValue(CHILD_POOL, volume.getStoragePoolName());
            // size
            setValue(CHILD_CAPACITY,
                SizeConvert.bytesStringToDisplayValue(
                    volume.getSize().
                    toString()).toString());

            // conditions
            // In order to promote i18n, use property keys to represent the states.
            // Each state case maps to a property key (oid) for the message.
            String conditionsString =
                UIUtil.ConstantListToStringList(ourResBundle,
                    "se6920.volume.condition.", volume.getConditionInfo(),
                        "se6920ui.stringlistdelimiter");
            // Snapshot host is not part of the condition set, so its label is added after the
            // listed conditions with the same delimiter.
            if (componentSnapShotHost) {
                conditionsString = new StringBuffer().append(conditionsString).
                        append(UIUtil.getBUIString(
                            "se6920ui.stringlistdelimiter")).
                            append(UIUtil.getBUIString(
                                "se6920.volume.condition.snapshotHost")).toString();
            }
            setValue(CHILD_CONDITION, conditionsString);
        } // END-WHILE

        // Modify the client side rules.
        initClientSideRules(intactComponents, numberOfComponents);

    }

    //--------------------------------------------------------------------------
    // Initialize the client side rules.
    //
    private void initClientSideRules(ArrayList intactComponents,
        int numberOfComponents) {

        // set rules
        if (intactComponents.size() == 1) {
            // With exactly one intact component, splitting it is blocked, and breaking it is
            // allowed only when it is the mirror's only component. With two intact components or
            // none, the per-row flags stay unchanged.
            int intactComponentRow = ((Integer)intactComponents.get(0)).
                intValue();
            try {
                // Walks from the first row; next() moves the model cursor so setValue writes to
                // row i.
                first();
                for (int i = 0; i < getNumRows(); i++) {
                    if (i == intactComponentRow) {
                        setValue(CHILD_CAN_SPLIT, "F");
                        // can break if single component
                        if (numberOfComponents == 1) {
                            setValue(CHILD_CAN_BREAK, "T");
                            setValue(CHILD_CAN_FORCE_BREAK, "T");
                        } else {
                            setValue(CHILD_CAN_BREAK, "F");
                            setValue(CHILD_CAN_FORCE_BREAK, "F");
                        }
                    }
                    next();
                }
            } catch (ModelControlException mce) {
                // If moving the cursor fails, the flags set so far are kept.
                return;
            }
        }
    } // END-initClientSideRules

    //--------------------------------------------------------------------------
    // Query for flags found while building the rows

    public boolean hasLegacyVolume() {
        return foundLegacyVolume;
    }

    public boolean hasSplitComponent() {
        return foundSplitComponent;
    }

    //--------------------------------------------------------------------------
    // Initialize the header column lables.
    //
    private void initHeaders() {
        // Column labels are resource keys, several shared with the volumes summary table.
        setActionValue("ColName", "se6920ui.reports.volumesSummary.tableColName");
        setActionValue("ColState",
                       "se6920ui.reports.volumesSummary.tableColState");
        setActionValue("ColCondition",
                       "se6920ui.reports.volumesSummary.tableColCondition");
        setActionValue("ColPool",
                       "se6920ui.reports.volumesSummary.tableColPool");
        setActionValue("ColPctResilvered",
                       "se6920ui.reports.mirrorComponent.tableColPctResilvered");
        setActionValue("ColSplit",
                       "se6920ui.reports.mirrorComponent.tableColSplit");
        setActionValue("ColCapacity",
                       "se6920ui.reports.volumesSummary.tableColCapacity");
    }

}
