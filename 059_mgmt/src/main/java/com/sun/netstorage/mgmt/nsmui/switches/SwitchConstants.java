/*
 * Shared UI constants for the switch servlets: sort keys, column headers, detail-row titles and
 * action-button labels, most of them looked up once through Localization in BUNDLE when the
 * interface is initialized. Parallel arrays must stay aligned by index: COLUMNS_SORT with COLUMNS,
 * PORTS_COLUMNS_SORT with PORTS_COLUMNS, and DETAIL_ROW_TITLES with the value order of
 * SwitchDetailCommand.getValues.
 */
package com.sun.netstorage.mgmt.nsmui.switches;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;

/**
 * UI constants that need to be shared among servlets that display
 * the table of switches and mycomponents
 *
 */

public interface SwitchConstants {
    /**
     * Resource bundle name passed to every Localization lookup in the switch servlets.
     */
    public static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.switches.Localization";
    /**
     * Sort keys indexed like COLUMNS; SwitchInventory.getParams picks one by the absolute sort
     * column, so a sort column of -2 selects "IP Address". Index 0 is the radio-button column and
     * has an empty key.
     */
    public static final String[] COLUMNS_SORT = {
        "", "Name", "IP Address", "World-Wide Name", "Vendor & Model",
        "Firmware"
    };
    /**
     * Inventory table headers; the second argument marks a column sortable, and it is false only
     * for the leading radio-button column.
     */
    public static final TableColumn[] COLUMNS = {
        new TableColumn(Localization.getString(BUNDLE, ""), false, "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "Name"), true,
                        "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "IP-Address"), true,
                        "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "World-Wide-Name"),
                        true, "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "Vendor/Model"),
                        true, "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "Firmware"), true,
                        "\"left\"")
    };
    /**
     * Six for the array shown, and the width of each row SwitchInventory builds.
     */
    public static final int COLUMN_NUMBER = SwitchConstants.COLUMNS.length;
    /**
     * Index 2 is the IP address column of COLUMNS.
     */
    public static final int DEFAULT_SORT_COLUMN = 2;

    // SwitchDetail
    public static final String BUTTON_REMOVE_CONFIRMED = "Yes_remove";
    /**
     * The raw key "Yes_remove" is the confirm button's name and is what SwitchDetail.checkActions
     * matches, while this localized text is only its label.
     */
    public static final String BUTTON_REMOVE_CONFIRMED_TEXT =
        Localization.getString(BUNDLE, BUTTON_REMOVE_CONFIRMED);
    public static final String BUTTON_CANCEL =
        Localization.getString(BUNDLE, "Cancel");
    /**
     * Detail row labels in the order of SwitchDetailCommand.getValues; index 5, the annotation,
     * becomes an editable text area in SwitchDetail.
     */
    public static final String[] DETAIL_ROW_TITLES = {
        Localization.getString(BUNDLE, "IP-Address"),
        Localization.getString(BUNDLE, "World-Wide-Name"),
        Localization.getString(BUNDLE, "Vendor/Model"),
        Localization.getString(BUNDLE, "Firmware"),
        Localization.getString(BUNDLE, "DomainID"),
        Localization.getString(BUNDLE, "Annotation"),
    };
    /**
     * Two-column property/value layout for the detail table, with neither column sortable.
     */
    public static final TableColumn[] DETAIL_COLUMNS = {
        new TableColumn(Localization.getString(BUNDLE, "Property"), false,
                        "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "Value"), false,
                        "\"left\"")
    };
    public static final int DETAIL_COLUMN_NUMBER =
        SwitchConstants.DETAIL_COLUMNS.length;
    public static final int DETAIL_ROW_NUMBER =
        SwitchConstants.DETAIL_ROW_TITLES.length;

    // Ports
    public static final String[] PORTS_COLUMNS_SORT = {
        "", "Status", "World-Wide Name", "Port Number", "Type", "GBIC"
    };
    public static final TableColumn[] PORTS_COLUMNS = {
        new TableColumn(Localization.getString(BUNDLE, ""), false, "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "Status"), true,
                        "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "World-Wide_Name"),
                        true, "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "Port_Number"), true,
                        "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "Type"), true,
                        "\"left\""),
        new TableColumn(Localization.getString(BUNDLE, "GBIC_Type"), true,
                        "\"left\"")
    };
    public static final int PORTS_COLUMN_NUMBER =
        SwitchConstants.PORTS_COLUMNS.length;
    /**
     * Index 3 is the port-number column of PORTS_COLUMNS.
     */
    public static final int DEFAULT_PORTS_SORT_COLUMN = 3;

    public static final String BUTTON_REMOVE =
        Localization.getString(BUNDLE, "Remove");
    public static final String BUTTON_MANAGE =
        Localization.getString(BUNDLE, "Manage");
    public static final String BUTTON_PORTS =
        Localization.getString(BUNDLE, "Show_Ports_");

    /**
     * Localized labels compared with the form submitter in checkActions of both switch servlets,
     * so a button's submitted value must equal one of these strings.
     */
    public static final String ACTIONS[] = {
        SwitchConstants.BUTTON_REMOVE,
        SwitchConstants.BUTTON_MANAGE,
        SwitchConstants.BUTTON_PORTS
    };
    public static final String BUTTON_ATTACHED_PORTS =
        Localization.getString(BUNDLE, "Show_Attached_Ports_");
    /**
     * Actions offered for port tables.
     */
    public static final String PORTS_ACTIONS[] = {
        SwitchConstants.BUTTON_ATTACHED_PORTS
    };

}
