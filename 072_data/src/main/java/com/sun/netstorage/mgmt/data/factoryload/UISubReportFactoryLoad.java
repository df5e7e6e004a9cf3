/*
 * Builds one sub-report UI query per asset type and stores each one through the data access api. A
 * map from asset type to row-source object names drives a loop. For each entry the loop creates a
 * query named after the type, adds the same six columns and one source per listed row object, and
 * then updates the query. main runs the whole load between beginTransaction and commitTransaction
 * on one Delphi instance.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Source;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;
import java.util.Map;


public class UISubReportFactoryLoad {

  private static String strTracer =
      "com.sun.netstorage.mgmt.data.factoryload.UISubReportFactoryLoad";

  private static ESMTracer tracer = new ESMTracer(strTracer);


  /**
   * Loads a sub report query for each asset type.
   *
   * @param delphi the reference to data access api
   * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
   */
  public static void createFactoryData(Delphi delphi)
      throws DelphiException {

    //Map of asset type to its sub report row sources
    Map assetSubreportMap = new HashMap();

    //Cluster is the parent of the following 7 assets
    String[] clusterAssets = {"VirtualHostSubReportRow",
        "ClusterMemberSubReportRow",
        "FileSystemSubReportRow",
        "VolumeSubReportRow", "VolumeGroupSubReportRow",
        "DiskSubReportRow", "DatabaseSubReportRow"};

    // Cluster has seven row sources, the longest list, so its query gets aliases t0 through t6.
    assetSubreportMap.put("Cluster", clusterAssets);

    String[] hostAssets = {"FileSystemSubReportRow",
        "VolumeSubReportRow", "VolumeGroupSubReportRow",
        "DiskSubReportRow", "DatabaseSubReportRow", "ShareSubReportRow"
    };

    assetSubreportMap.put("Host", hostAssets);

    String[] fsAssets = {"VolumeSubReportRow",
        "DiskSubReportRow"};

    assetSubreportMap.put("FileSystem", fsAssets);

    String[] volumeAssets = {"DiskSubReportRow"};

    assetSubreportMap.put("Volume", volumeAssets);
    
    String[] volGroupAssets = {"VolumeSubReportRow",
        "DiskSubReportRow"};

   assetSubreportMap.put("VolumeGroup", volGroupAssets);
   
    String[] diskAssets = {"FileSystemSubReportRow",
        "VolumeSubReportRow",
        "VolumeGroupSubReportRow"};
   
    assetSubreportMap.put("Disk", diskAssets);
    
    String[] dbAssets = {"DatabaseFileSubReportRow"};
    
    assetSubreportMap.put("Database", dbAssets);

    String[] arrayAssets = {"LunSubReportRow"};
    
    assetSubreportMap.put("Array", arrayAssets);

    // Switch still gets a query, with one source object named NullSubReportRow.
    String[] switchAssets = {"NullSubReportRow"};
    
    assetSubreportMap.put("Switch", switchAssets);
    
    String[] lunAssets = {"DiskSubReportRow"};
    
    assetSubreportMap.put("Lun", lunAssets);

    // A HashMap keeps no fixed order, so the queries are loaded in no set sequence; the raw Map
    // type is why the key and value casts are needed.
    for (Object o : assetSubreportMap.keySet())
    {
      String hubName = (String)o;
      String[] subreports = (String[])assetSubreportMap.get(hubName);
      // Progress is printed to standard output rather than to the tracer.
      System.out.println("Loading " +hubName +"SubReport");

      RM_UIQuery query = new RM_UIQuery(delphi);
      // For the Host entry, the name and description both become "HostSubReport".
      query.setName(hubName +"SubReport");
      query.setDescription(hubName + "SubReport");
      query.setDefaultQuery(Boolean.TRUE);
      query.setFactoryReport(Boolean.TRUE);
      query.setIsCacheable(Boolean.TRUE);

      // Ordinals 1 through 5 are the visible columns, and each takes a display key under
      // esm.page.subreport.column.
      RM_UIColumn assetType = new RM_UIColumn(delphi);
      assetType.setOrdinal(new Integer(1));
      assetType.setFQAttributeName("AssetType");
      assetType.setIsVisible(Boolean.TRUE);
      assetType.setAggregation(new Integer(0));
      assetType.setColumnAlias("AssetType");
      assetType.setDisplayName("esm.page.subreport.column.assettype");
      assetType.setColumnStyleName("SubreportLink");
      query.addColumn(assetType);

      RM_UIColumn quantity = new RM_UIColumn(delphi);
      quantity.setOrdinal(new Integer(2));
      quantity.setFQAttributeName("Quantity");
      quantity.setIsVisible(Boolean.TRUE);
      quantity.setAggregation(new Integer(0));
      quantity.setColumnAlias("Quantity");
      quantity.setDisplayName("esm.page.subreport.column.quantity");
      quantity.setColumnStyleName("SimpleNumberNSClass");
      query.addColumn(quantity);

      RM_UIColumn capacity = new RM_UIColumn(delphi);
      capacity.setOrdinal(new Integer(3));
      capacity.setFQAttributeName("Capacity");
      capacity.setIsVisible(Boolean.TRUE);
      capacity.setAggregation(new Integer(0));
      capacity.setColumnAlias("Capacity");
      capacity.setDisplayName("esm.page.subreport.column.capacity");
      capacity.setColumnStyleName("GBNumberNSClass");
      query.addColumn(capacity);

      RM_UIColumn availCapacity = new RM_UIColumn(delphi);
      availCapacity.setOrdinal(new Integer(4));
      availCapacity.setFQAttributeName("AvailableCapacity");
      availCapacity.setIsVisible(Boolean.TRUE);
      availCapacity.setAggregation(new Integer(0));
      availCapacity.setColumnAlias("AvailableCapacity");
      availCapacity.setDisplayName("esm.page.subreport.column.availablecapacity");
      availCapacity.setColumnStyleName("GBNumberNSClass");
      query.addColumn(availCapacity);

      RM_UIColumn percentCapacity = new RM_UIColumn(delphi);
      percentCapacity.setOrdinal(new Integer(5));
      percentCapacity.setFQAttributeName("PercentCapConsumed");
      percentCapacity.setIsVisible(Boolean.TRUE);
      percentCapacity.setAggregation(new Integer(0));
      percentCapacity.setColumnAlias("PercentCapConsumed");
      percentCapacity.setDisplayName("esm.page.subreport.column.percentcapacityconsumed");
      percentCapacity.setColumnStyleName("PercentNumberNSClass");
      query.addColumn(percentCapacity);

      // The sixth column carries esmNavAssetType with visibility off, so it is in each row but not
      // displayed.
      RM_UIColumn navAssetType = new RM_UIColumn(delphi);
      navAssetType.setOrdinal(new Integer(6));
      navAssetType.setFQAttributeName("esmNavAssetType");
      navAssetType.setIsVisible(new Boolean(false));
      navAssetType.setAggregation(new Integer(0));
      navAssetType.setColumnAlias("esmNavAssetType");
      navAssetType.setDisplayName("esmNavAssetType");
      navAssetType.setColumnStyleName("TextStringNSClass");
      query.addColumn(navAssetType);

      // Aliases come from the array index: for Host, FileSystemSubReportRow gets t0 and
      // ShareSubReportRow gets t5.
      for (int i=0; i<subreports.length; i++)
      {
        RM_Source source = new RM_Source(delphi);
        source.setObjectName(subreports[i]);
        source.setAlias("t"+ i);
        source.setGroupingSource(new Boolean(false));
        source.setSourceType(new Integer(2));
        query.addSource(source);
      }
      // updateInstance is called only after all columns and sources are added to the query.
      query.updateInstance();
    }
  }

  /**
   * Runs the load as a standalone program; if createFactoryData throws, commitTransaction is never
   * reached and the exception propagates out of main.
   */
  public static void main(String[] args) throws Exception
  {
    Delphi delphi = new Delphi();
    delphi.beginTransaction();
    UISubReportFactoryLoad.createFactoryData(delphi);
    delphi.commitTransaction();

  }
}
