/*
 * Reads rows of the UI asset list through the bean layer and answers lookups between asset names,
 * UI action constants, CIM class names and query templates. Each list method builds a fresh bean
 * on the same Delphi and sets at most one filter property on it. It then fetches the instances
 * sorted by Ordinal and folds them into a HashMap from Ordinal to a two-element String array: a
 * name, then the UI action constant. Each lookup method runs a parameterized JDBC query on the
 * Delphi connection the first time it sees a key and stores the answer in a static map, so later
 * calls for that key from any instance skip the database. Of the list methods, only getAssetTypes
 * caches its result, keyed by its type argument.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Data bean for rows of the UI asset list, with lookup helpers that translate between asset names,
 * UI action constants and CIM class names. The static maps cache those lookups for the life of the
 * class loader and are shared by every instance; each is a synchronized map, so each read and write
 * holds its lock.
 */
public class RM_UIAssetList
    extends RM_UIAssetList_BASE
{
    private String messageStr;

    /**
     * Maps the type argument of getAssetTypes to the HashMap that method built; that same HashMap
     * instance is handed to every later caller for the type, so a change one caller makes to it is
     * seen by the rest.
     */
    private static Map assetTypeMap = Collections.synchronizedMap(new HashMap());

    /**
     * AssetNameRK to ClassName, filled by getCIMFromUIAsset.
     */
    private static Map asset2CIMList = Collections.synchronizedMap(new HashMap());

    /**
     * AssetName to ClassName, filled by getCIMFromAssetName; kept apart from the AssetNameRK map,
     * so the same string can map differently in the two.
     */
    private static Map assetName2CIMList = Collections.synchronizedMap(new HashMap());

    /**
     * UIActionConstant to ClassName, filled by getCIMFromUIActionConstant.
     */
    private static Map uiActionConstant2CIMList = Collections.synchronizedMap(new HashMap());

    /**
     * UIActionConstant to the Query_Name found in DD_Class_Queries, filled by
     * getTemplateFromUIActionConstant.
     */
    private static Map uiActionConstant2Template = Collections.synchronizedMap(new HashMap());

    /**
     * Class name to UIActionConstant, filled by getUIAssetFromCIM, including answers that came
     * from its TopLevelClassName fallback.
     */
    private static Map cim2UIActionConstant = Collections.synchronizedMap(new HashMap());

    /**
     * AssetName to UIActionConstant, filled by getUIAssetFromAssetName.
     */
    private static Map assetName2UIActionConstant = Collections.synchronizedMap(new HashMap());

    /**
     * Class name to the result of NVL(ParentAssetName, AssetNameRK), filled by
     * getTopLevelUIAssetFromCIM.
     */
    private static Map cim2TopLevelUIActionConstant = Collections.synchronizedMap(new HashMap());

    /**
     * Binds the bean to the caller's Delphi; the list methods hand this same Delphi to the beans
     * they create for fetching, and the lookup methods take their connection from it.
     */
    public RM_UIAssetList(Delphi delphi) {
        super(delphi);
        try {
            tracer.entering(this);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Create an instance of RM_UIAssetList
     * using the default Delphi instance
    */
    public RM_UIAssetList() {
        // Builds a new Delphi of its own, so fetches and lookups made through this instance use
        // that Delphi's connection rather than a shared one.
        super(new Delphi());
        try {
            tracer.entering(this);
        } finally {
            tracer.exiting(this);
        }
    }
    /**
     * Constructor for subclasses only
    */
    protected RM_UIAssetList(String className,
                             Delphi delphi) {
        // Passes a subclass's class name up to the base constructor, which still registers
        // UIActionConstant as the key; unlike the two public constructors, this one does no
        // tracing.
        super(className, delphi);
    }

    //Returns the list of all supported assets

    public HashMap getAllAssets(String type) throws DelphiException {
     try {
         tracer.entering(this);

         // Keyed by the Integer Ordinal; a HashMap does not keep the ascending Ordinal sort of the
         // fetch, so callers that need that order must sort the keys. If two rows share an
         // Ordinal, the later row overwrites the earlier one.
         HashMap h_assetlist = new HashMap();
         // Fetching through a fresh bean with nothing set on it keeps this bean's own properties
         // out of the fetch and leaves them unchanged.
         RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
         // Get all assets
         DataBean[] assetObjects =
             rm_uiAssetList.getMultipleInstances(0, 0,
                                                 new SortProperty[]
                                                 {new SortProperty("Ordinal",
                 'a')}, false, false);
         // "UI".equals(type) is null-safe, so null or any other value takes the else branch. With
         // "UI", slot 0 holds AssetNameRK; otherwise it holds AssetName. Slot 1 is
         // UIActionConstant in both branches.
         if ("UI".equals(type)) {
             for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                 String local[] = new String[2];
                 local[0] =
                     ((RM_UIAssetList)assetObjects[ctr]).getAssetNameRK();
                 local[1] =
                     ((RM_UIAssetList)assetObjects[ctr]).getUIActionConstant();
                 h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                 getOrdinal(), local);
             }
         }
         else {
             for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                 String local[] = new String[2];
                 local[0] = ( (RM_UIAssetList) assetObjects[ctr]).getAssetName();
                 local[1] =
                     ( (RM_UIAssetList) assetObjects[ctr]).getUIActionConstant();
                 h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                 getOrdinal(), local);
             }
         }
         return h_assetlist;
     } finally {
         tracer.exiting(this);
     }
 }

    //Returns the list of all supported assets types

    public HashMap getAssetTypes(String type) throws DelphiException {
        HashMap h_assetlist;
        try {
            tracer.entering(this);
            // Only the first call for a given type fetches. For example, calling
            // getAssetTypes("UI") twice runs getMultipleInstances once, and both calls receive the
            // same HashMap.
            if (!assetTypeMap.containsKey(type)) {
                h_assetlist = new HashMap();
                RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
                // Setting the parent constant to null on the fetch bean is the only difference
                // from the getAllAssets fetch.
                rm_uiAssetList.setParentUIActionConstant(null);
                // Get all asset types
                DataBean[] assetObjects =
                    rm_uiAssetList.getMultipleInstances(0, 0,
                                                        new SortProperty[]
                                                        {new SortProperty(
                        "Ordinal",
                        'a')}, false, false);
                if ("UI".equals(type)) {
                    for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                        String localeObjects[] = new String[2];
                        localeObjects[0] =
                            ( (RM_UIAssetList) assetObjects[ctr]).
                            getAssetNameRK();
                        localeObjects[1] =
                            ( (RM_UIAssetList) assetObjects[ctr]).
                            getUIActionConstant();
                        h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                        getOrdinal(), localeObjects);
                    }
                }
                else {
                    for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                        String localeObjects[] = new String[2];
                        localeObjects[0] =
                            ( (RM_UIAssetList) assetObjects[ctr]).getAssetName();
                        localeObjects[1] =
                            ( (RM_UIAssetList) assetObjects[ctr]).
                            getUIActionConstant();
                        h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                        getOrdinal(), localeObjects);
                    }
                }
                // Stored only after the map is fully built; if getMultipleInstances throws,
                // nothing is cached and the next call for this type fetches again.
                assetTypeMap.put(type, h_assetlist);
            }
            else {
                h_assetlist = (HashMap)assetTypeMap.get(type);
            }
        } finally {
            tracer.exiting(this);
        }

        return h_assetlist;
    }

    //Returns the list of all supported assets Sub Types

    public HashMap getAssetSubTypes(String parentUIActionConstant, String type) throws
        DelphiException {
        try {
            tracer.entering(this);
            // Not cached, unlike getAssetTypes, so every call goes back to the database even for a
            // parent constant seen before.
            HashMap h_assetlist = new HashMap();

            RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
            // The caller's parent constant is the only property set on the fetch bean; the result
            // is then built exactly as in getAllAssets, including the "UI" choice between
            // AssetNameRK and AssetName.
            rm_uiAssetList.setParentUIActionConstant(parentUIActionConstant);
            // Get all asset Sub Types
            DataBean[] assetObjects =
                rm_uiAssetList.getMultipleInstances(0, 0,
                                                    new SortProperty[]
                                                    {new SortProperty("Ordinal",
                    'a')}, false, false);

            if ("UI".equals(type)) {
                for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                    String localeObjects[] = new String[2];
                    localeObjects[0] =
                        ( (RM_UIAssetList) assetObjects[ctr]).getAssetNameRK();
                    localeObjects[1] =
                        ( (RM_UIAssetList) assetObjects[ctr]).
                        getUIActionConstant();
                    h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                    getOrdinal(), localeObjects);
                }
            }
            else {
                for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                    String localeObjects[] = new String[2];
                    localeObjects[0] =
                        ( (RM_UIAssetList) assetObjects[ctr]).getAssetName();
                    localeObjects[1] =
                        ( (RM_UIAssetList) assetObjects[ctr]).
                        getUIActionConstant();
                    h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                    getOrdinal(), localeObjects);
                }
            }
            return h_assetlist;
        } finally {
            tracer.exiting(this);
        }
    }

    //Returns the list of all supported assets can be scanned

    public HashMap getScanAssets() throws DelphiException {
        try {
            tracer.entering(this);

            HashMap h_assetlist = new HashMap();
            RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
            // isScannable set to TRUE is the only property set before the fetch; this method takes
            // no type argument, so the name slot is always AssetNameRK.
            rm_uiAssetList.setIsScannable(Boolean.TRUE);
            DataBean[] assetObjects =
                rm_uiAssetList.getMultipleInstances(0, 0,
                                                    new SortProperty[]
                                                    {new SortProperty("Ordinal",
                    'a')}, false, false);

            // Each fetched row becomes {AssetNameRK, UIActionConstant} under its Ordinal, and a
            // repeated Ordinal keeps only the later row.
            for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                String local[] = new String[2];
                local[0] = ( (RM_UIAssetList) assetObjects[ctr]).getAssetNameRK();
                local[1] =
                    ( (RM_UIAssetList) assetObjects[ctr]).getUIActionConstant();
                h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                getOrdinal(), local);
            }
            return h_assetlist;
        } finally {
            tracer.exiting(this);
        }
    }

    //Returns the list of all supported assets can be analyzed

    public HashMap getAnalysisAssets() throws DelphiException {

        try {
            tracer.entering(this);

            HashMap h_assetlist = new HashMap();
            RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
            // Same shape as getScanAssets, with isAnalyzable set to TRUE as the only property on
            // the fetch bean.
            rm_uiAssetList.setIsAnalyzable(Boolean.TRUE);
            DataBean[] assetObjects =
                rm_uiAssetList.getMultipleInstances(0, 0,
                                                    new SortProperty[]
                                                    {new SortProperty("Ordinal",
                    'a')}, false, false);

            for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                String local[] = new String[2];
                local[0] = ( (RM_UIAssetList) assetObjects[ctr]).getAssetNameRK();
                local[1] =
                    ( (RM_UIAssetList) assetObjects[ctr]).getUIActionConstant();
                h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                getOrdinal(), local);
            }
            return h_assetlist;
        } finally {
            tracer.exiting(this);
        }
    }

    //Returns the list of all supported assets can be discovered / rediscovered

    public HashMap getDiscoveryAssets() throws DelphiException {

        try {
            tracer.entering(this);

            HashMap h_assetlist = new HashMap();
            RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
            // Same shape as getScanAssets, with isDiscoverable set to TRUE as the only property on
            // the fetch bean.
            rm_uiAssetList.setIsDiscoverable(Boolean.TRUE);
            DataBean[] assetObjects =
                rm_uiAssetList.getMultipleInstances(0, 0,
                                                    new SortProperty[]
                                                    {new SortProperty("Ordinal",
                    'a')}, false, false);

            for (int ctr = 0; ctr < assetObjects.length; ctr++) {
                String local[] = new String[2];
                local[0] = ( (RM_UIAssetList) assetObjects[ctr]).getAssetNameRK();
                local[1] =
                    ( (RM_UIAssetList) assetObjects[ctr]).getUIActionConstant();
                h_assetlist.put( ( (RM_UIAssetList) assetObjects[ctr]).
                                getOrdinal(), local);
            }
            return h_assetlist;
        } finally {
            tracer.exiting(this);
        }
    }

    public HashMap getFabricAssets() throws DelphiException {
        try {
            tracer.entering(this);
            HashMap h_assetlist = new HashMap();
            RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
            // Same shape as getScanAssets, with forFabric set to TRUE; the result maps Ordinal to
            // {AssetNameRK, UIActionConstant}.
            rm_uiAssetList.setForFabric( Boolean.TRUE );
            DataBean[] assetObjects = rm_uiAssetList.getMultipleInstances( 0, 0,
                                            new SortProperty[] 
                                            { 
                                                new SortProperty( "Ordinal", 'a' )
                                            }, 
                                            false, false );
            for ( int ctr = 0; ctr < assetObjects.length; ctr++ )
            {
	            String local[] = new String[2];
	            local[ 0 ] = ( (RM_UIAssetList) assetObjects[ ctr ] ).getAssetNameRK();
	            local[ 1 ] = ( (RM_UIAssetList) assetObjects[ ctr ] ).
	                            getUIActionConstant();
	            h_assetlist.put( ( (RM_UIAssetList) assetObjects[ ctr ] ).
	                                getOrdinal(), local );
            }
            return h_assetlist;
        }
        finally
        {
            tracer.exiting( this );
        }
    }

    // Get DAS-specific fields (assets)
    public HashMap getDASAssets() throws DelphiException
    {
        try
        {
            tracer.entering( this );
            HashMap h_assetlist = new HashMap();
            RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
            // Same shape as getScanAssets, with forDAS set to TRUE as the only property on the
            // fetch bean.
            rm_uiAssetList.setForDAS( Boolean.TRUE );
            DataBean[] assetObjects = rm_uiAssetList.getMultipleInstances( 0, 0,
                                            new SortProperty[] 
                                            { 
                                                new SortProperty( "Ordinal", 'a' ) 
                                            }, 
                                            false, false );
            
            for ( int ctr = 0; ctr < assetObjects.length; ctr++ )
            {
	            String local[] = new String[2];
	            local[ 0 ] = ( (RM_UIAssetList) assetObjects[ ctr ] ).getAssetNameRK();
	            local[ 1 ] = ( (RM_UIAssetList) assetObjects[ ctr ] ).getUIActionConstant();
	            h_assetlist.put( ( (RM_UIAssetList) assetObjects[ ctr ] ).getOrdinal(), local );
            }

            return h_assetlist;
        }
        finally
        {
            tracer.exiting( this );
        }
        
    } // getDASAssets()

    // Get Group-specific assets
    public HashMap getGroupAssets() throws DelphiException
    {
        try
        {
            tracer.entering( this );
            HashMap h_assetlist = new HashMap();
            RM_UIAssetList rm_uiAssetList = new RM_UIAssetList(delphi);
            // Same shape as getScanAssets, with forGroup set to TRUE as the only property on the
            // fetch bean.
            rm_uiAssetList.setForGroup( Boolean.TRUE );
            DataBean[] assetObjects = rm_uiAssetList.getMultipleInstances( 0, 0,
                                            new SortProperty[] 
                                            { 
                                                new SortProperty( "Ordinal", 'a' ) 
                                            }, 
                                            false, false );
            
            for ( int ctr = 0; ctr < assetObjects.length; ctr++ )
            {
	            String local[] = new String[2];
	            local[ 0 ] = ( (RM_UIAssetList) assetObjects[ ctr ] ).getAssetNameRK();
	            local[ 1 ] = ( (RM_UIAssetList) assetObjects[ ctr ] ).getUIActionConstant();
	            h_assetlist.put( ( (RM_UIAssetList) assetObjects[ ctr ] ).getOrdinal(), local );
            }

            return h_assetlist;
        }
        finally
        {
            tracer.exiting( this );
        }
        
    } // getGroupAssets()

  public String getCIMFromUIAsset(String uiAsset) throws DelphiException {
      // A key is cached only when the query returns a row, so an unknown asset returns null and is
      // queried again on every call.
      if (!asset2CIMList.containsKey(uiAsset)) {
          String query =
              "SELECT ClassName FROM RM_UIAssetLists WHERE AssetNameRK = ?";
          // execute query
          PreparedStatement statement = null;
          try {
              statement = delphi.getConnection().prepareStatement(query);
              statement.setString(1, uiAsset);
              ResultSet r = statement.executeQuery();
              // If several rows match, each put overwrites the one before, so the value from the
              // last row returned is the one cached.
              while (r.next()) {
                  asset2CIMList.put(uiAsset, r.getString(1));
              }

          }

          catch (SQLException e) {
              // The SQLException is wrapped in DelphiException; no cache entry is written for the
              // key, so a later call retries.
              throw new DelphiException(e);

          }
          finally {
              tracer.exiting(this);

              try {
                  // If getConnection or prepareStatement failed, statement is still null here and
                  // close throws a NullPointerException; the empty catch swallows it, so the
                  // DelphiException from the catch block is what propagates.
                  statement.close();
              }
              catch (Exception ignore) {
              }

          }
      }

      return (String) asset2CIMList.get(uiAsset);

  }

   public String getCIMFromUIActionConstant( String uiActionConstant)
       throws  DelphiException {
       // Same query-once pattern as getCIMFromUIAsset, but matched on UIActionConstant and cached
       // in its own map.
       if ( !uiActionConstant2CIMList.containsKey(uiActionConstant) ) {
           String query =
               "SELECT ClassName FROM RM_UIAssetLists WHERE UIActionConstant = ?";
           // execute query
           PreparedStatement statement = null;
           try {
               statement = delphi.getConnection().prepareStatement(query);
               statement.setString(1, uiActionConstant);
               ResultSet r = statement.executeQuery();
               while (r.next()) {
                   // If several rows share the constant, the last row returned decides the cached
                   // ClassName.
                   uiActionConstant2CIMList.put(uiActionConstant, r.getString(1));
               }
           }
        catch (SQLException e) {
          throw new DelphiException(e);
        }
        finally {
              tracer.exiting(this);

              try {
                  statement.close();
              }
              catch (Exception ignore) {
              }
        }
      }
      return (String) uiActionConstant2CIMList.get(uiActionConstant);
    }

  public String getTemplateFromUIActionConstant(String uiActionConstant) throws
      DelphiException {
      // Looks only at DD_Class_Queries rows whose UIActionConstant matches and whose query_type is
      // 1; with no such row, nothing is cached and null is returned.
      if (!uiActionConstant2Template.containsKey(uiActionConstant)) {
          String query =
              "SELECT cq.Query_Name FROM DD_Class_Queries cq " +
              "WHERE cq.UIActionConstant = ? AND cq.query_type = 1";
          // execute query

          PreparedStatement statement = null;
          try {
              statement = delphi.getConnection().prepareStatement(query);
              statement.setString(1, uiActionConstant);

              ResultSet r = statement.executeQuery();
              while (r.next()) {
                  uiActionConstant2Template.put(uiActionConstant, r.getString(1));
              }
          }

          catch (SQLException e) {
              throw new DelphiException(e);

          }
          finally {
              tracer.exiting(this);

              try {
                  statement.close();
              }
              catch (Exception ignore) {
              }

          }
      }

      return (String) uiActionConstant2Template.get(uiActionConstant);

  }



    public String getCIMFromAssetName(String assetName) throws DelphiException {
        // Matched on AssetName rather than AssetNameRK, so the same input string can give a
        // different class here than in getCIMFromUIAsset.
        if (!assetName2CIMList.containsKey(assetName)) {
            String query =
                "SELECT ClassName FROM RM_UIAssetLists WHERE AssetName = ?";
            // execute query
            PreparedStatement statement = null;
            try {
                statement = delphi.getConnection().prepareStatement(query);
                statement.setString(1, assetName);
                ResultSet r = statement.executeQuery();
                while (r.next()) {
                    assetName2CIMList.put(assetName, r.getString(1));
                }

            }

            catch (SQLException e) {
                throw new DelphiException(e);
            }
            finally {
                tracer.exiting(this);

                try {
                    statement.close();
                }
                catch (Exception ignore) {
                }

            }
        }

        return (String) assetName2CIMList.get(assetName);

    }

    public String getUIAssetFromCIM(String cimClass) throws DelphiException {
        if (!cim2UIActionConstant.containsKey(cimClass)) {
            String query = "SELECT UIActionConstant FROM RM_UIAssetLists WHERE ClassName = ?";
            // execute query
            PreparedStatement statement = null;
            try {
                Connection con = delphi.getConnection();
                statement = con.prepareStatement(query);
                statement.setString(1, cimClass);
                ResultSet r = statement.executeQuery();
                // Records whether the ClassName query produced any row; that decides whether the
                // fallback query runs.
                boolean found = false;
                while (r.next()) {
                    cim2UIActionConstant.put(cimClass, r.getString(1));
                    found = true;
                }
                // Fallback: when no row has this ClassName, the same string is matched against
                // TopLevelClassName among rows with a null ParentUIActionConstant. For example, a
                // class that appears only as the TopLevelClassName of a top-level row gets that
                // row's UIActionConstant, which is then cached under the class.
                if (!found) {
                    // fall back to the top-level class of the asset
                    statement.close();
                    query = "SELECT UIActionConstant FROM RM_UIAssetList WHERE TopLevelClassName = ? AND ParentUIActionConstant IS NULL";
                    statement = con.prepareStatement(query);
                    statement.setString(1, cimClass);
                    r = statement.executeQuery();
                    while (r.next()) {
                        cim2UIActionConstant.put(cimClass, r.getString(1));
                    }
                }
            }

            catch (SQLException e) {
                throw new DelphiException(e);
            }
            finally {
                tracer.exiting(this);

                try {
                    statement.close();
                }
                catch (Exception ignore) {
                }

            }
        }

        return (String) cim2UIActionConstant.get(cimClass);

    }

    public String getUIAssetFromAssetName(String assetName) throws DelphiException {
        // Query-once lookup of UIActionConstant by AssetName; a name with no row gives null and is
        // not cached.
        if (!assetName2UIActionConstant.containsKey(assetName)) {
            String query = "SELECT UIActionConstant FROM RM_UIAssetLists WHERE AssetName = ?";
            // execute query
            PreparedStatement statement = null;
            try {
                statement = delphi.getConnection().prepareStatement(query);
                statement.setString(1, assetName);
                ResultSet r = statement.executeQuery();
                while (r.next()) {
                    assetName2UIActionConstant.put(assetName, r.getString(1));
                }

            }

            catch (SQLException e) {
                throw new DelphiException(e);
            }
            finally {
                tracer.exiting(this);

                try {
                    statement.close();
                }
                catch (Exception ignore) {
                }

            }
        }

        return (String) assetName2UIActionConstant.get(assetName);

    }
    
    public String getTopLevelUIAssetFromCIM(String cimClass) throws DelphiException {
        if (!cim2TopLevelUIActionConstant.containsKey(cimClass)) {
            // NVL returns ParentAssetName when it is not null and AssetNameRK otherwise. A row
            // that has a parent asset therefore yields the parent's name, and a row without one
            // yields its own AssetNameRK.
            String query = "SELECT NVL(ParentAssetName, AssetNameRK) from RM_UIAssetList WHERE ClassName = ?";
            // execute query
            PreparedStatement statement = null;
            try {
                statement = delphi.getConnection().prepareStatement(query);
                statement.setString(1, cimClass);
                ResultSet r = statement.executeQuery();
                boolean found = false;
                while (r.next()) {
                    cim2TopLevelUIActionConstant.put(cimClass, r.getString(1));
                    found = true;
                }
            }

            catch (SQLException e) {
                throw new DelphiException(e);
            }
            finally {
                tracer.exiting(this);

                try {
                    statement.close();
                } catch (Exception ignore) {
                }
            }
        }
        // Null when no row matched; the class is then queried again on the next call.
        return (String) cim2TopLevelUIActionConstant.get(cimClass);
    }
}
