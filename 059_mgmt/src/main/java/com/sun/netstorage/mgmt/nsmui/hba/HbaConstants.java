/*
 * Holds the table layouts, row titles and action-button labels shared by the HBA inventory, detail
 * and ports pages. Each label is resolved once, when the interface is initialized, through the HBA
 * localization bundle. The pages compare the submitted button text against these same strings to
 * tell which action was chosen. The sort-key arrays line up index by index with the column arrays.
 */
package com.sun.netstorage.mgmt.nsmui.hba;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;

public interface HbaConstants {
  
  String BUNDLE = "com.sun.netstorage.mgmt.nsmui.hba.Localization" ;

  // Columns and sort by data for the Inventory page
  
  String[] COLUMNS_SORT = {
    "", "Path", "Name", "Vendor & Model", "Firmware"
  } ;

  /**
   * Index i here matches COLUMNS_SORT[i]. Column 0 holds the selection radio buttons and is the
   * only column that cannot be sorted.
   */
  TableColumn[] COLUMNS = {
    new TableColumn(Localization.getString(BUNDLE, ""), false, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"Path"), true, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"Host_Name"), true, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"Vendor/Model"), true, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"Firmware"), true, "\"left\"")
  } ;

  /**
   * Five columns, so every data row built for this table must have five cells.
   */
  int COLUMN_NUMBER = COLUMNS.length ;

  /**
   * Index 2 is the host-name column, whose sort key is "Name".
   */
  int DEFAULT_SORT_COLUMN = 2 ;

  // Detail data form

  String[] DETAIL_ROW_TITLES = {
      Localization.getString(BUNDLE, "Host_Name"),
      Localization.getString(BUNDLE, "Path"),
      Localization.getString(BUNDLE, "Vendor/Model"),
      Localization.getString(BUNDLE, "Firmware")
  } ;

  /**
   * The detail page shows properties as label and value pairs, and neither column can be sorted.
   */
  TableColumn[] DETAIL_COLUMNS = {
      new TableColumn(Localization.getString(BUNDLE, "Property"), false, "\"left\""),
      new TableColumn(Localization.getString(BUNDLE, "Value"), false, "\"left\"")
  } ;

  int DETAIL_COLUMN_NUMBER = DETAIL_COLUMNS.length ;

  /**
   * Four rows, matching both the length of the array returned by HbaDetailCommand.getValues and
   * the order of its values.
   */
  int DETAIL_ROW_NUMBER = DETAIL_ROW_TITLES.length ;

  String BUTTON_PORTS = Localization.getString(BUNDLE, "Show_Ports_") ;

  /**
   * The inventory and detail pages both compare the form submitter against BUTTON_PORTS to decide
   * on a redirect to the ports page.
   */
  String[] ACTIONS = {
    BUTTON_PORTS
  } ;

  // Columns and sort by data for the Ports page

  String[] PORTS_COLUMNS_SORT = {
    "", "Status", "Address ID", "World-Wide Name", "Type", "Host", "Node WWN"
  } ;

  /**
   * Seven columns, index-aligned with PORTS_COLUMNS_SORT; column 0 is the unsortable selection
   * column.
   */
  TableColumn[] PORTS_COLUMNS = {
    new TableColumn(Localization.getString(BUNDLE, ""), false, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE, "Status"), true, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"Address_ID"), true, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"World-Wide_Name"), true, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"Port_Type"), true, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"Host"), true, "\"left\""),
    new TableColumn(Localization.getString(BUNDLE,"LUNs_WWN"), true, "\"left\"")
  } ;

  int PORTS_COLUMN_NUMBER = PORTS_COLUMNS.length ;

  /**
   * Index 3 is the World-Wide Name column.
   */
  int DEFAULT_PORTS_SORT_COLUMN = 3 ;

  String BUTTON_PATHS = Localization.getString(BUNDLE, "Show_Paths_") ;
  String BUTTON_ATTACHED_PORTS = Localization.getString(BUNDLE, "Show_Attached_Ports_") ;


  /**
   * Button labels for the ports page; handling of these two actions is not part of the pages that
   * use ACTIONS.
   */
  String[] PORTS_ACTIONS = {
    BUTTON_PATHS, BUTTON_ATTACHED_PORTS
  } ;

}
