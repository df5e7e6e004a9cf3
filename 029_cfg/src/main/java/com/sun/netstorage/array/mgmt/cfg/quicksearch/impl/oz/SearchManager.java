/*
 * Runs a quick search across a storage array's objects. Given a search field and a term, it asks
 * the managers for each object type for matches and gathers them into one list. getResults walks
 * every array scope and calls init to load the context, the scope and a SearchFilter holding the
 * field and term into the shared fields. It then calls getItemList, which reads those fields,
 * checks the field against SearchType.typeLabels and queries each matching manager with a name or
 * wwn filter. Each match becomes a row of object, name, type and WWN, and each failure becomes an
 * error row. init must run before getItemList, because the fields start as null.
 */
package com.sun.netstorage.array.mgmt.cfg.quicksearch.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostsFactory;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageRaidGroups;
import com.sun.netstorage.array.mgmt.cfg.quicksearch.SearchManagerInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class SearchManager implements SearchManagerInterface {

  /**
   * Set by init and read by getItemList; getResults replaces all three for each array it searches,
   * so one instance carries one search at a time.
   */
  ConfigContext _context = null;
  Scope _scope = null;
  SearchFilter _filter = null;

  // search field values accepted by getItemList
  public interface SearchType
  {
    /**
     * ALL_NAMES runs every name search in getItemList, eleven managers in all; ALL_WWNS runs the
     * two WWN searches, for volumes and for initiators.
     */
    final static String ALL_NAMES = "allNames";
    final static String ALL_WWNS = "allWwns";

    final static String VOLUME_NAME = "volumeName";
    final static String VOLUME_WWN = "volumeWwn";
    final static String SNAPSHOT_NAME = "snapshotName";
    final static String REPSET_NAME = "repsetName";

    final static String HOST_NAME = "hostName";
    final static String HOST_GROUP_NAME = "hostGroupName";
    final static String INITIATOR_NAME = "initiatorName";
    final static String INITIATOR_WWN = "initiatorWwn";

    final static String POOL_NAME = "poolName";
    final static String PROFILE_NAME = "profileName";

    final static String DISK_NAME = "diskName";
    final static String TRAY_NAME = "trayName";
    final static String VDISK_NAME = "vdiskName";

    // every supported search type
    final static String typeLabels [] = {
        SearchType.ALL_NAMES,
        SearchType.ALL_WWNS,
        SearchType.VOLUME_NAME,
        SearchType.VOLUME_WWN,
        SearchType.SNAPSHOT_NAME,
        SearchType.REPSET_NAME,
        SearchType.HOST_NAME,
        SearchType.HOST_GROUP_NAME,
        SearchType.INITIATOR_NAME,
        SearchType.INITIATOR_WWN,
        SearchType.POOL_NAME,
        SearchType.PROFILE_NAME,
        SearchType.DISK_NAME,
        SearchType.TRAY_NAME,
        SearchType.VDISK_NAME
    };
  }

  public String[] getSearchableTypeLabels(){

    // Returns the array itself, not a copy, so a caller that writes into it changes which fields
    // getItemList accepts.
    return SearchType.typeLabels;
  }

  /**
   * Only stores its arguments and never throws here; getItemList searches whatever these fields
   * hold at the time it is called.
   */
  public void init(ConfigContext context, Scope s, SearchFilter f) throws ConfigMgmtException{
      _context = context;
      _scope = s;
      _filter = f;
  }

  /**
   * Searches each registered array, scoped as the console's pages scope it, for the type and term;
   * one row a found object, as the results page reads it: the object, its name, its type (a key
   * of the console's bundle) and its WWN. A failed search gives a row of its type and message.
   */
  public List getResults(
      ConfigContext cfgctx,
      String type,
      String userEnteredInTextBox,
      String trayDescription,
      String diskDescription
                        )
  {
      List rows = new ArrayList();
      try {
          // Each value in the map from arrayScopes is the Scope of one array; a failure in this
          // call lands in the outer catch and ends the search with a single error row.
          Iterator scopes = ManageRaidGroups.arrayScopes(cfgctx, null).values().iterator();
          while (scopes.hasNext()) {
              // Rebinds the shared fields so that getItemList searches this array with the
              // caller's field and term.
              init(cfgctx, (Scope) scopes.next(), new SearchFilter(type, userEnteredInTextBox));
              try {
                  for (Iterator i = getItemList().iterator(); i.hasNext();) {
                      CoreManagedObjectInterface found = (CoreManagedObjectInterface) i.next();
                      // Row layout, which the error rows below also follow: object, name, item
                      // type, WWN.
                      rows.add(new Object[] {found, found.getName(), found.getObjectItemType(), found.getWwn()});
                  }
              } catch (ConfigMgmtException e) {
                  // A failure in one array adds an error row, keeps the rows already gathered and
                  // lets the loop go on to the next array.
                  Trace.error(this, "getResults", "Error searching type: " + type);
                  // Error row: empty object and name, the search type in the type slot and the
                  // exception message where the WWN would be.
                  rows.add(new Object[] {"", "", type, e.getMessage()});
              }
          }
      } catch (ConfigMgmtException e) {
          Trace.error(this, "getResults", "Error searching type: " + type);
          rows.add(new Object[] {"", "", type, e.getMessage()});
      }
      return rows;
  }


  /**
   * Builds the result from the fields set by init. It first validates the search field. Then, for
   * each manager whose field matches, it runs that manager's getItemList with a name or wwn filter
   * on the search term and appends the matches. It returns null when the scope has no array
   * attribute.
   */
  public List getItemList() throws ConfigMgmtException {
      final String METHOD = "getItemList";
      Trace.methodBegin(this, METHOD);

      List foundObjects = new ArrayList();
      // One filter object is reused; each block below resets its field and string before passing
      // it to a factory.
      SearchFilter sf = new SearchFilter(false, false);
      ManagerInterface manager = null;

      if (_scope.getAttribute("array") != null){

          String searchType = _filter.getSearchField();

          boolean found = false;
          // Exact, case-sensitive match against typeLabels; for example "VolumeName" fails here
          // and throws, so the case-insensitive tests below only ever see a listed value.
          for (int i = 0; i < SearchType.typeLabels.length; i++)
          {
              if (searchType.equals(SearchType.typeLabels[i]))
              {
                  found = true;
                  break;
              }
          }
          if (found == false)
          {
              Trace.error(this, METHOD, "SearchType not supported");
              throw new ConfigMgmtException("incorrect.method.parameter",
                                              "Searching for unsupported object");
          }


          // The blocks are independent ifs, not else-ifs, so ALL_NAMES enters every name block and
          // the results come back grouped in block order: volumes, replication sets, snapshots,
          // hosts, host groups, initiators, disks, pools, profiles, trays, vdisks.
          if ((searchType.equals(SearchType.VOLUME_NAME)) ||
              (searchType.equals(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);

              manager = ManageVolumesFactory.getManager(_context, _scope, sf);
              // An exception from any manager propagates out of this method, and the matches
              // gathered so far for this array are lost with the local list.
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equals(SearchType.VOLUME_WWN)) ||
              (searchType.equals(SearchType.ALL_WWNS))) {
              sf.setSearchFilter("wwn", _filter.getSearchString(), false, false);

              manager = ManageVolumesFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equals(SearchType.REPSET_NAME)) ||
              (searchType.equals(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManageDataServicesFactory.getReplicationServicesManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equals(SearchType.SNAPSHOT_NAME)) ||
              (searchType.equals(SearchType.ALL_NAMES))) {

              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManageDataServicesFactory.getSnapShotServicesManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equalsIgnoreCase(SearchType.HOST_NAME)) ||
              (searchType.equalsIgnoreCase(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManageHostsFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equalsIgnoreCase(SearchType.HOST_GROUP_NAME)) ||
              (searchType.equalsIgnoreCase(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManageHostGroupsFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equalsIgnoreCase(SearchType.INITIATOR_NAME)) ||
              (searchType.equalsIgnoreCase(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              // Initiators come from the host ports manager, searched by name here and by wwn in
              // the next block.
              manager = ManageHostPortsFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equalsIgnoreCase(SearchType.INITIATOR_WWN)) ||
              (searchType.equalsIgnoreCase(SearchType.ALL_WWNS))) {
              sf.setSearchFilter("wwn", _filter.getSearchString(), false, false);
              manager = ManageHostPortsFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equalsIgnoreCase(SearchType.DISK_NAME)) ||
              (searchType.equalsIgnoreCase(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManageDisksFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equalsIgnoreCase(SearchType.POOL_NAME)) ||
              (searchType.equalsIgnoreCase(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManagePoolsFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equals(SearchType.PROFILE_NAME)) ||
              (searchType.equals(SearchType.ALL_NAMES))) {

              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManageProfilesFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equalsIgnoreCase(SearchType.TRAY_NAME)) ||
              (searchType.equalsIgnoreCase(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManageTraysFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }

          if ((searchType.equalsIgnoreCase(SearchType.VDISK_NAME)) ||
              (searchType.equalsIgnoreCase(SearchType.ALL_NAMES))) {
              sf.setSearchFilter("name", _filter.getSearchString(), false, false);
              manager = ManageVDisksFactory.getManager(_context, _scope, sf);
              foundObjects.addAll(manager.getItemList());
          }
          return foundObjects;
      }

      return null;
  }

  public int getItemCount() throws ConfigMgmtException {
      return -1;
  }

  public void modify(Object key, Properties props) throws ConfigMgmtException {}
}
