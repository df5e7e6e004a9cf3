/*
 * Defines and stores one factory subreport-row query for each of fourteen asset types, each with
 * the same nine columns, one template source and, for two host kinds, a host-type filter. Several
 * parallel arrays indexed by the loop counter hold the per-asset text: the asset prefix, message
 * keys, capacity attributes and a percent-consumed SQL expression. createFactoryData does the work
 * on whatever Delphi it is given. main wraps that call in a Delphi transaction.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Source;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * Factory data to instantiate row in the subreports for
 * all asset types. Note that VirtualHost/ClusterMember
 * subreport rows read the host template with a host type filter
 */
public class UISubReportRowFactoryLoad {

    /**
     * Fully qualified class name, passed to the tracer created below.
     */
    private static String strTracer =
        "com.sun.netstorage.mgmt.data.factoryload.UISubReportRowFactoryLoad";

    private static ESMTracer tracer = new ESMTracer(strTracer);

    /**
     * Each iteration builds one query, adds its columns, source and any filter, then calls
     * updateInstance on it. A DelphiException thrown partway therefore leaves the earlier queries
     * already updated on the caller's Delphi. No transaction is begun here; main shows the caller
     * doing that.
     */
    public static void createFactoryData(Delphi delphi)
            throws DelphiException {

        RM_Source source;
        RM_UIColumn column;
        RM_Filter filter;

        // Must not exceed the length of any array below, all of which hold fourteen entries. One
        // index selects the same asset in every array: for example, index 4 gives FileSystem,
        // capacity Capacity, available AvailableSpace and the Capacity/AvailableSpace percent
        // formula.
        int count = 14;
        String assetPrefix[] = {"Cluster", "Host", "VirtualHost", "ClusterMember", //1 - 4
            "FileSystem", "Volume", "VolumeGroup", "Disk",                         //5 - 8
            "Share", "Database", "DatabaseFile", "Array",                          //9 - 12
            "Lun", "Switch"                                                        //13 - 14
        };

        /* Message keys for the asset names shown in the subreport.
           The keys for each asset type are named: esm.page.subreport.assetname.<QualifyingAssetSubreportName>
           For instance, for host asset type, the qualifying name is "hosts" and thus the key is:
            esm.page.subreport.assetname.hosts
         */
        String subreportName[] = {"esm.page.subreport.assetname.clusters", // 1 - 8
            "esm.page.subreport.assetname.hosts",
            "esm.page.subreport.assetname.virtualhosts",
            "esm.page.subreport.assetname.clustermembers",
            "esm.page.subreport.assetname.filesystems",
            "esm.page.subreport.assetname.volumes",
            "esm.page.subreport.assetname.volumegroups",
            "esm.page.subreport.assetname.disks",
            "esm.page.subreport.assetname.shares",            // 9 - 14
            "esm.page.subreport.assetname.databases",
            "esm.page.subreport.assetname.databasefiles",
            "esm.page.subreport.assetname.arrays",
            "esm.page.subreport.assetname.luns",
            "esm.page.subreport.assetname.switches"
        };


        /* Asset type message keys, used for navigation from a row.
         */
        String assetStringNavigation[] = {"esm.common.assettype.cluster", // 1 - 8
            "esm.common.assettype.host",
            "esm.common.assettype.virtualhost",
            "esm.common.assettype.clustermember",
            "esm.common.assettype.filesystem",
            "esm.common.assettype.volume",
            "esm.common.assettype.volumegroup",
            "esm.common.assettype.disk",
            "esm.common.assettype.exportedshare", // 9 - 14
            "esm.common.assettype.dbserver",
            "esm.common.assettype.databasefile",
            "esm.common.assettype.array",
            "esm.common.assettype.lun",
            "esm.common.assettype.switch"
        };

        // Template attribute for total capacity, used as "t.<name>" in column 6. A null entry
        // (Share, Switch) makes that column a SQL null instead.
        String capacityColumn[] = {"FSCapacity", "FSCapacity", "FSCapacity", "FSCapacity", // 1 - 4
            "Capacity", "TotalStorage", "TotalStorage", "Capacity", // 5 - 8
            null, "DBCapacity", "FileSize", "TotalStorage",// 9 - 12
            "Capacity", null
        };

        // Template attribute for free space, used as "t.<name>" in column 7. A null entry (Volume,
        // Disk, Share, Lun, Switch) yields a SQL null column.
        String availableColumn[] = {"FSAvailableSpace", "FSAvailableSpace", "FSAvailableSpace", "FSAvailableSpace", // 1 - 4
            "AvailableSpace", null, "AvailableStorage", null, // 5 - 8
            null, "DBCapAvailable", "AvailableSpace", "AvailableStorage", // 9 - 12
            null, null // 13 - 14
        };

        // This is for percent capacity consumed
        // Don't use the average method as aggregation here,
        // since we will do all the aggregation within the CalcSQL itself
        String calculationSQL[] = {"(SUM(FSCapacity) - SUM(FSAvailableSpace)) / DECODE(SUM(FSCapacity), 0, null, SUM(FSCapacity))",
            "(SUM(FSCapacity) - SUM(FSAvailableSpace)) / DECODE(SUM(FSCapacity), 0, null, SUM(FSCapacity))",
            "(SUM(FSCapacity) - SUM(FSAvailableSpace)) / DECODE(SUM(FSCapacity), 0, null, SUM(FSCapacity))",
            "(SUM(FSCapacity) - SUM(FSAvailableSpace)) / DECODE(SUM(FSCapacity), 0, null, SUM(FSCapacity))",
            "(SUM(Capacity) - SUM(AvailableSpace)) / DECODE(SUM(Capacity), 0, null, SUM(Capacity))",
            null, // Volume
            "SUM(StorageConsumed) / DECODE(SUM(TotalStorage), 0, null, SUM(TotalStorage))", // VolumeGroup
            null, // Disk
            null, // Share
            "SUM(DBCapConsumed) / DECODE(SUM(DBCapacity),0, null, SUM(DBCapacity))", // Database
            "SUM(ConsumedSpace) / DECODE(SUM(FileSize), 0, null, SUM(FileSize))", // DatabaseFile
            "SUM(StorageConsumed) / DECODE(SUM(TotalStorage), 0, null, SUM(TotalStorage))", // Array
            null, // LUN
            null  // Switch
        };


        // Iterations share no state except the reused local variables, which are reassigned with
        // fresh objects before use. With n = 7 the query is named DiskSubReportRow and reads
        // DiskTemplate.
        for (int n = 0; n < count; n++) {

            // Create a UI Query for each element in the array above
            System.out.println("Loading " + assetPrefix[n] + "SubReportRow");

            RM_UIQuery sub = new RM_UIQuery(delphi);
            // The name is the prefix plus "SubReportRow", so each asset type gets a distinct query
            // name.
            sub.setName(assetPrefix[n] + "SubReportRow");
            sub.setDescription(assetPrefix[n] + "SubReport Row");
            sub.setDefaultQuery(Boolean.TRUE);
            sub.setFactoryReport(Boolean.TRUE);
            sub.setIsCacheable(Boolean.TRUE);

            // Column 
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(1));
            column.setIsVisible(Boolean.TRUE);
            column.setAggregation(new Integer(6));
            // The key is wrapped in single quotes so the SQL returns it as a text literal on every
            // row, for example 'esm.page.subreport.assetname.disks' when n = 7.
            column.setCalculationSQL("'" + subreportName[n] + "'"); // only use Literal
            column.setColumnAlias("AssetType");
            column.setDisplayName("esm.page.subreport.column.assettype");  // Asset Type
            column.setColumnStyleName("SubreportLink");
            sub.addColumn(column);

            // Column 
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(2));
            // The "t." prefix must match the alias given to the source below; renaming one without
            // the other breaks every attribute column.
            column.setFQAttributeName("t.CriticalAlarms");
            column.setIsVisible(Boolean.TRUE);
            column.setAggregation(new Integer(1));
            column.setColumnAlias("CriticalAlarms");
            column.setDisplayName("esm.page.subreport.column.criticalalarms");   //  Critical Alarms
            column.setColumnStyleName("SimpleNumberNSClass"); // Default for Numbers
            sub.addColumn(column);

            // Column 
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(3));
            column.setFQAttributeName("t.MajorAlarms");
            column.setIsVisible(Boolean.TRUE);
            column.setAggregation(new Integer(1));
            column.setColumnAlias("MajorAlarms");
            column.setDisplayName("esm.page.subreport.column.majoralarms");   // Major Alarms
            column.setColumnStyleName("SimpleNumberNSClass"); // Default for Numbers
            sub.addColumn(column);


            // Column 
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(4));
            column.setFQAttributeName("t.MinorAlarms");
            column.setIsVisible(Boolean.TRUE);
            column.setAggregation(new Integer(1));
            column.setColumnAlias("MinorAlarms");
            column.setDisplayName("esm.page.subreport.column.minoralarms");   // Minor Alarms
            column.setColumnStyleName("SimpleNumberNSClass"); // Default for Numbers
            sub.addColumn(column);

            // Column 
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(5));
            column.setIsVisible(Boolean.TRUE);
            column.setAggregation(new Integer(5));
            // Quantity comes from a constant 1 for each template row rather than from an
            // attribute, combined with aggregation code 5.
            column.setCalculationSQL("1"); // only use Literal
            column.setColumnAlias("Quantity");
            column.setDisplayName("esm.page.subreport.column.quantity");   // Quantity
            column.setColumnStyleName("SimpleNumberSClass"); // Default for Numbers
            sub.addColumn(column);

            // Column 
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(6));
            // If no capacity is needed              
            if (capacityColumn[n] != null) {
                column.setFQAttributeName("t." + capacityColumn[n]);
            } else {
                // Emitting SQL null keeps a Capacity column at ordinal 6 even without a capacity
                // attribute. This way every asset type's query exposes the same nine aliases.
                column.setCalculationSQL("null");
            }
            column.setIsVisible(Boolean.TRUE);
            column.setAggregation(new Integer(1));
            column.setColumnAlias("Capacity");
            column.setDisplayName("esm.page.subreport.column.capacity");   // Capacity
            column.setColumnStyleName("GBNumberNSClass"); // Default for Numbers
            sub.addColumn(column);

            // Column 
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(7));
            // If no available capacity is needed              
            if (availableColumn[n] != null) {
                column.setFQAttributeName("t." + availableColumn[n]);
            } else {
                // Same rule as the capacity column: a missing attribute still yields an
                // AvailableCapacity column at ordinal 7.
                column.setCalculationSQL("null");
            }
            column.setIsVisible(Boolean.TRUE);
            column.setAggregation(new Integer(1));
            column.setColumnAlias("AvailableCapacity");
            column.setDisplayName("esm.page.subreport.column.availablecapacity");   // AvailableCapacity
            column.setColumnStyleName("GBNumberNSClass"); // Default for Numbers
            sub.addColumn(column);

            // Column 
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(8));
            // If no percent capacity is needed    
            if (calculationSQL[n] != null) {
                // The SUMs sit inside the expression itself. DECODE turns a zero total into null,
                // so the division gives null instead of a divide-by-zero error. Example:
                // FSCapacity sums to 200 and FSAvailableSpace to 50, giving (200 - 50) / 200 =
                // 0.75.
                column.setCalculationSQL(calculationSQL[n]);
            } else {
                column.setCalculationSQL("null");
            }
            column.setIsVisible(Boolean.TRUE);
            // Uses code 6, as the literal columns 1 and 9 do, rather than code 1 used on the plain
            // attribute columns.
            column.setAggregation(new Integer(6));
            column.setColumnAlias("PercentCapConsumed");
            column.setDisplayName("esm.page.subreport.column.percentcapacityconsumed");   // Percent capacity Consumed
            column.setColumnStyleName("PercentNumberNSClass"); // Default for Percent
            sub.addColumn(column);

            // This is for the AssetType String value for linking
            column = new RM_UIColumn(delphi);
            column.setOrdinal(new Integer(9));
            // Hidden column carrying the navigation key as a quoted literal. These keys do not
            // always match the prefix: Share maps to exportedshare and Database to dbserver. That
            // is why the checks below compare against these keys.
            column.setIsVisible(new Boolean(false));
            column.setAggregation(new Integer(6));
            column.setCalculationSQL("'" + assetStringNavigation[n] + "'"); // only use Literal
            column.setColumnAlias("esmNavAssetType");
            column.setDisplayName("esmNavAssetType");
            column.setColumnStyleName("TextStringNSClass");
            sub.addColumn(column);

            // Source
            source = new RM_Source(delphi);
            // VirtualHost and ClusterMember have no template of their own and read HostTemplate.
            // Every other asset reads prefix plus "Template", for example LunTemplate.
            if ((assetStringNavigation[n].equals("esm.common.assettype.virtualhost")) || (assetStringNavigation[n].equals("esm.common.assettype.clustermember"))) {
                source.setObjectName("HostTemplate");
            } else {
                source.setObjectName(assetPrefix[n] + "Template");
            }
            // This alias is what the "t." attribute names in the columns refer to.
            source.setAlias("t");
            source.setGroupingSource(new Boolean(false));
            source.setSourceType(new Integer(1));
            sub.addSource(source);

            // If virtual host or clustermember     
            if (assetStringNavigation[n].equals("esm.common.assettype.virtualhost") ||
                    assetStringNavigation[n].equals("esm.common.assettype.clustermember")) {

                // Add a host type filter
                filter = new RM_Filter(delphi);
                // Only the two host kinds get a filter. The outer condition guarantees that one of
                // the two branches below sets the comparator, a one-element array holding the
                // matching host-type key.
                filter.setOrdinal(new Integer(1));
                filter.setName("HostType");
                if (assetStringNavigation[n].equals("esm.common.assettype.virtualhost")) {
                    String[] hostType = {"esm.common.hosttype.virtualhost"};
                    filter.setComparator(hostType);
                } else if (assetStringNavigation[n].equals("esm.common.assettype.clustermember")) {
                    String[] hostType = {"esm.common.hosttype.clustermember"};
                    filter.setComparator(hostType);
                }
                filter.setFilterType(new Integer(1));
                sub.addFilter(filter);

            }

            // Update this query
            sub.updateInstance();

        } // Resource Loop

    }

    /**
     * Loads the factory data in its own transaction
     *
     */
    public static void main(String[] args) throws Exception {

        // Standalone entry point that runs the whole load inside a single Delphi transaction.
        Delphi delphi = new Delphi();
        delphi.beginTransaction();

        createFactoryData(delphi);

        // Reached only if createFactoryData returns normally; an exception skips the commit.
        delphi.commitTransaction();
    }

}
