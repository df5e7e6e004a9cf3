/*
 * Constants shared by the host pages: the localization bundle name, column definitions for the
 * host inventory and host detail tables, and default sort columns. It also holds button names and
 * the action labels with their target pages. Most labels are looked up in the bundle when the
 * interface is initialized.
 */
package com.sun.netstorage.mgmt.nsmui.host;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;

/**
 * This interface specifies constants for use with the host web application
 */

public interface HostConstants {

    /**
     *    The bundle name
     */
    public String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.host.Localization";

    /**
     * Same character that HostDetail uses to split the HBA list value into key/name pairs.
     */
    public String SEPARATOR = "|";

    /**
     *    The Host Inventory table data
     */
    public static final String[] COLUMNS_SORT = {
        "", "Name", "Vendor & Model", "OS"};

    /**
     * The first column has an empty title and is not sortable; the other three are sortable and
     * left aligned.
     */
    final public static com.sun.netstorage.mgmt.nsmui.util.TableColumn[] COLUMNS =
            {
            new com.sun.netstorage.mgmt.nsmui.util.TableColumn("", false
                                                                , "\"left\""),
            new TableColumn(Localization.getString(BUNDLE, "Name"),
                            true, "\"left\""),
            new TableColumn(Localization.getString(BUNDLE, "Vendor/Model"),
                            true, "\"left\""),
            new TableColumn(Localization.getString(BUNDLE, "OS"),
                            true, "\"left\"")
    };

    public static final int COLUMN_NUMBER = COLUMNS.length;
    public static final int DEFAULT_SORT_COLUMN = 2;

    /**
     * Fixed button name that HostDetail tests for; the text shown on the button is the localized
     * BUTTON_REMOVE_CONFIRMED_TEXT.
     */
    public static final String BUTTON_REMOVE_CONFIRMED = "Yes_remove";
    public static final String BUTTON_REMOVE_CONFIRMED_TEXT =
            Localization.getString(BUNDLE, "Yes_remove");
    public static final String BUTTON_CANCEL = Localization.getString(
            BUNDLE, "Cancel");
    public static final String BUTTON_REMOVE = Localization.getString(
            BUNDLE, "Remove");

    /**
     * Parallel to ACTIONS_TARGETS, so label i leads to target i; Remove has an empty target
     * because HostDetail handles it itself.
     */
    public static final String[] ACTIONS = {
            BUTTON_REMOVE, Localization.getString(BUNDLE, "View_Connectivity"),
            Localization.getString(BUNDLE, "Show_Paths_")
    };

    public static final String[] ACTIONS_TARGETS = {
            "", NSMPages.getPageURL(NSMPages.HOST_CONNECTIVITY_PAGE),
            NSMPages.getPageURL(NSMPages.SHOW_PATHS_PAGE)
    };

    /**
     *    The Host Details table data
     */

    final static com.sun.netstorage.mgmt.nsmui.util.TableColumn[]
            DETAIL_COLUMNS = {
            new TableColumn(Localization.getString(BUNDLE, "Property"),
                            false, "\"left\""),
            new TableColumn(Localization.getString(BUNDLE, "Value"),
                            false, "\"left\"")
    };

    public static final int DETAIL_COLUMN_NUMBER = DETAIL_COLUMNS.length;
    public static final int DETAIL_DEFAULT_SORT_COLUMN = 1;

    /**
     * Row labels in the order of the values HostDetail shows; HostDetail reads the HBAs row at
     * index 2 and the annotation row at index 3.
     */
    static final String[] DETAIL_ROW_TITLES =
            {
            Localization.getString(BUNDLE, "Vendor/Model"),
            Localization.getString(BUNDLE, "OS"),
            Localization.getString(BUNDLE, "HBAs"),
            Localization.getString(BUNDLE, "Annotation")
    };

    public static final int DETAIL_ROW_NUMBER = DETAIL_ROW_TITLES.length;
}
