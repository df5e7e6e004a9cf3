/*
 * Fills a database with random sample inventory: groups, hosts, filesystems, volumes, disks,
 * alarms and per-host subcomponent summaries. All rows are written through prepared inserts on one
 * JDBC connection opened in main. Groups are created first and each host picks a random group.
 * Each filesystem, volume and disk then picks a random host and inherits that host's group through
 * a shared asset-to-group map, so the stages must run in this order. Every asset and alarm id is
 * also recorded with its table name in asset_property_info_table, which the alarm stage reads back
 * to find an asset's name.
 */
package com.sun.netstorage.mgmt.ui.util;

import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

/**
 * This class bulk loads generated test data for hosts, filesystems, volumes,
 * disks, alarms and management groups.
 */
public class PopulateFrameworkDB implements UIActionConstants {

    /**
     * The JDBC database for postgres
     */
    private static final String DB_URL = "jdbc:postgresql:sampleuser";
    /**
     * Passed with DB_URL to DriverManager.getConnection at the start of main.
     */
    private static final String DB_USER = "sampleuser";
    private static final String DB_PASSWORD = "";
    /**
     * Loaded by name with Class.forName before the connection is opened, so that the driver
     * registers itself with DriverManager.
     */
    private static final String DB_DRIVER = "org.postgresql.Driver";

    /**
     * The host table name (asset category).
     */
    private static final String HOST_TABLE_NAME = "host_table";
    /**
     * The file system table name (asset category).
     */
    private static final String FILESYSTEM_TABLE_NAME =
            "filesystem_table";
    /**
     * The volumetable name (asset category).
     */
    private static final String VOLUME_TABLE_NAME = "volume_table";
    /**
     * The disk table name (asset category).
     */
    private static final String DISK_TABLE_NAME = "disk_table";
    /**
     * The array table name (asset category).
     */
    private static final String ARRAY_TABLE_NAME = "array_table";
    /**
     * The alarm table name (asset category).
     */
    private static final String ALARM_TABLE_NAME = "alarm_table";

    /**
     * Friendly names for asset categories
     */
    private static Hashtable assetCategories = new Hashtable();

    /**
     *insert for the asset_table information
     */
    private static final String ASSET_INFO_PS =
            "INSERT INTO asset_property_info_table (asset_id, table_name)" +
            " values (?,?)";

    /**
     * SQL to insert into the group table
     */
    private static final String GROUP_PS =
            "INSERT INTO " + "GROUP_TABLE" + " (" +
            "GROUP_ID" + ", " +
            "GROUP_NAME" + ", " +
            "PARENT_GROUP" + ")" +
            " VALUES(?,?,?)";

/**
 * SQL to insert into the hosts table
 */
private static final String HOSTS_PS  =
            "INSERT INTO " + HOST_TABLE_NAME + " (" +
            "group_id" + ", " +
            "asset_id" + ", " +
            "os_name" + ", " +
            "ip_address" + ", " +
            "total_capacity" + ", " +
            "free_filesystem_space" + ", " +
            "total_volume_capacity" + ", " +
            "status" + ", " +
            "has_alarms" + ", " +
            "scan_time" + ", " +
            "name" + ", " +
            "type" + ", " +
            "asset_type" + ")" +
            " values (?,?,?,?,?,?,?,?,?,?,?,?,?)";


/**
 * SQL to insert into the filesystem table
 */
private static final String FILESYSTEM_PS  =
            "INSERT INTO " + FILESYSTEM_TABLE_NAME + " (" +
            "asset_id" + ", " +
            "name" + ", " +
            "group_id" + " , " +
            "file_system_type" + "," +
            "volume_type" + ", " +
            "volume_type_description" + ", " +
            "total_capacity" + ", " +
            "free_space" + ", " +
            "status" + "," +
            "has_alarms" + ", " +
            "parent_asset" + ", " +
            "asset_type" + ")" +
            " values (?,?,?,?,?,?,?,?,?,?,?,?)";

/**
 * SQL to insert into the volume table
 */
private static final String VOLUME_PS  =
            "INSERT INTO " + VOLUME_TABLE_NAME + " (" +
            "asset_id" + ", " +
            "group_id" + ", " +
            "parent_asset" + ", " +
            "name" + ", " +
            "volume_manager" + ", " +
            "volume_size" + ", " +
            "volume_group" + ", " +
            "volume_type" + "," +
            "total_capacity" + ", " +
            "free_space" + ", " +
            "status" + ", " +
            "has_alarms" + ", " +
            "scan_time" + ", " +
            "asset_type" + ")" +
            " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * SQL to insert into the disk table
     */
    private static final String DISK_PS  =
            "INSERT INTO " + DISK_TABLE_NAME + " (" +
            "asset_id" + ", " +
            "group_id" + ", " +
            "parent_asset" + "," +
            "name" + "," +
            "disk_capacity" + "," +
            "total_capacity" + "," +
            "free_space" + "," +
            "status" + "," +
            "has_alarms" + "," +
            "scan_time" + "," +
            "asset_type" + ")" +
            " values (?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * SQL to insert into the alarm table
     */
    private static final String ALARM_PS  =
            "INSERT INTO " + ALARM_TABLE_NAME + " (" +
            "group_id" + ", " +
            "asset_id" + ", " +
            "asset_name" + ", " +
            "asset_category" + ", " +
            "severity" + "," +
            "alarm_id" + "," +
            "alarm_time" + "," +
            "description" + ", " +
            "probable_cause" + "," +
            "state" + "," +
            "asset_type" + ", " +
            "parent_asset" + ")" +
            "values (?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Finds which asset table holds a given asset id; the alarm stage uses the returned table_name
     * both to build a query for the asset's name and as the key into assetCategories.
     */
    private static final String ASSET_TABLE_PS =
            "SELECT " +
            "table_name" +
            " from " +
            "asset_property_info_table" +
            " where " + "asset_id" +
            " = ?";

    /**
     * The random number generator
     */
    private static Random random = null;


    static {
        // Maps each asset table name to the label written into the alarm table's asset_category
        // column. alarm_table has no entry, and only ids taken from assetList (hosts, filesystems,
        // volumes and disks) are looked up here.
        assetCategories.put(HOST_TABLE_NAME, "Computer Host");
        assetCategories.put(FILESYSTEM_TABLE_NAME, "Filesystem");
        assetCategories.put(VOLUME_TABLE_NAME, "Volume");
        assetCategories.put(DISK_TABLE_NAME, "Disk");
        assetCategories.put(ARRAY_TABLE_NAME, "Array");
    }

    /**
     * Populates the database with generated groups, assets, alarms and
     * subcomponent summaries.
     */
    public static void main(String[] args) throws Exception {

        //** Connect to the database and the column defs:
        Class.forName(DB_DRIVER);
        // The connection keeps the JDBC default of auto-commit, so each executeUpdate below is
        // committed on its own and rows written before a failure stay in the database.
        Connection con = DriverManager.getConnection(DB_URL,
                DB_USER, DB_PASSWORD);
        PreparedStatement groupPS = con.prepareStatement(GROUP_PS);
        // Shared by every asset stage and by the alarm stage; each use pairs an id with the name
        // of the table holding its row, so it stays open until the alarms are done.
        PreparedStatement absInfoPS = con.prepareStatement(ASSET_INFO_PS);
        PreparedStatement assetTablePS = con.prepareStatement(ASSET_TABLE_PS);

        // Must be assigned before getRandomTimeFromCurrent is called, since that method draws from
        // this same generator; seeding from the clock makes each run produce different data.
        random = new Random(System.currentTimeMillis());

        int numberOfGroups = 0;

        // Lets build up a collection of groups that we will use for hosts, etc
        ArrayList groupList = new ArrayList();
        // Collects every host, filesystem, volume and disk id so that the alarm stage can attach
        // alarms to any of them.
        ArrayList assetList = new ArrayList();
        // Holds only host ids; the filesystem, volume and disk stages pick their parent from this
        // list.
        ArrayList hostList = new ArrayList();
        // Maps each asset id to its group id, so that children of a host and alarms on any asset
        // reuse the group of the owning host.
        Hashtable assetToGroupHash = new Hashtable();
        UID tempGrpId = null;
        // Ten root groups, each followed by zero to four subgroups, give between 10 and 50 entries
        // in groupList. Roots and subgroups are equally likely to be chosen for a host.
        for (int i = 0; i < 10; i++)  {
            tempGrpId = new UID();
            groupList.add(tempGrpId);
            // Kept separately because tempGrpId is overwritten by each subgroup, while every
            // subgroup must name this root as its parent.
            UID rootGrpId = tempGrpId;

            //--- Create a top root group:
            groupPS.setString(1, tempGrpId.toString());
            // Root names run from "Group 0" to "Group 9"; subgroup 1 of root 3 is named "Group
            // (3,1)".
            groupPS.setString(2, (new StringBuffer()).append("Group ").
                    append(i).toString());
            // An empty parent marks a top-level group, as opposed to the root id given to
            // subgroups.
            groupPS.setString(3, "");
            groupPS.executeUpdate();

            // nextInt(5) returns 0 to 4, so a root may have no subgroups at all.
            numberOfGroups = random.nextInt(5);
            for (int j = 0; j < numberOfGroups; j++) {
                tempGrpId = new UID();
                groupList.add(tempGrpId);
                groupPS.setString(1, tempGrpId.toString());
                groupPS.setString(2, (new StringBuffer()).append("Group (").
                        append(i).append(",").append(j).
                        append(")").toString());


                // Subgroups are one level deep: each points to its root, never to another
                // subgroup.
                groupPS.setString(3, rootGrpId.toString());
                groupPS.executeUpdate();

            } // for all sub groups per group top

        } // for the top most groups

        // Closed once all groups exist; later stages draw group ids from groupList in memory, not
        // from the table.
        groupPS.close();

        //******************************************************************
        //* Main objects that could be associated with a group
        //******************************************************************


        // Hosts
        PreparedStatement hostPS = con.prepareStatement(HOSTS_PS);
        UID assetID = null;
        UID grpId = null;
        // numberOfObjects is reused as the row count for each stage: 200 hosts, then 2000
        // filesystems, 1000 volumes, 1000 disks and 1000 alarms.
        int numberOfObjects = 200;
        String name = null;
        String ipAddress = null;
        String type = null;
        String osName = null;
        int totalFilesystemSpace = 0;
        int freeFilesystemSpace = 0;
        int totalVolumeSpace = 0;
        int status = 0;
        boolean hasAlarms = true;
        Time scanTime = null;
        for (int i = 0; i < numberOfObjects; i++) {
            assetID = new UID();
            assetList.add(assetID);
            hostList.add(assetID);

            // Any group, root or subgroup, may be picked. The pick is stored in assetToGroupHash,
            // so every filesystem, volume and disk later placed under this host gets the same
            // group.
            grpId = (UID)groupList.get(random.nextInt(groupList.size()));
            assetToGroupHash.put(assetID, grpId);
            name = (new StringBuffer()).append("Host ").append(i).toString();
            // Even-numbered hosts get the first OS string and odd ones the second; type below
            // repeats the same parity choice.
            osName = (i % 2 == 0) ? "Solaris" : "Windows NT";
            ipAddress = (new StringBuffer()).append("").append(i).append(".").
                    append(i).append(".").append(i).append(".").append(i).
                    toString();
            // nextDouble is in [0,1), so the product truncates to an int from 0 up to
            // Integer.MAX_VALUE - 1 and cannot overflow. nextInt below requires this bound to be
            // positive.
            totalFilesystemSpace = (int)(random.nextDouble() *
                    Integer.MAX_VALUE);
            // Free space is drawn strictly below the total; with a total of 1000, free might be
            // 300.
            freeFilesystemSpace = random.nextInt(totalFilesystemSpace);
            // The used share of the filesystem space: for total 1000 and free 300 this gives 700.
            totalVolumeSpace = totalFilesystemSpace - freeFilesystemSpace;
            status = random.nextInt(4);
            hasAlarms = true;
            // A time up to just under 25 days before or after now, as produced by
            // getRandomTimeFromCurrent.
            scanTime = new Time(getRandomTimeFromCurrent());
            type = (i % 2 == 0) ? "Solaris" : "Windows NT";


            hostPS.setString(1, grpId.toString());
            hostPS.setString(2, assetID.toString());
            hostPS.setString(3, osName);
            hostPS.setString(4, ipAddress);
            hostPS.setInt(5, totalFilesystemSpace);
            hostPS.setInt(6, freeFilesystemSpace);
            // Column 7 receives totalVolumeSpace, which is computed above.
            hostPS.setInt(7, totalVolumeSpace);
            hostPS.setInt(8, status);
            hostPS.setBoolean(9, hasAlarms);
            hostPS.setTime(10, scanTime);
            hostPS.setString(11, name);
            hostPS.setString(12, type);
            hostPS.setString(13, "esm.common.assettype.host");

            // Bound here but executed after the host insert; both rows carry the same asset id
            // string.
            absInfoPS.setString(1, assetID.toString());
            absInfoPS.setString(2, HOST_TABLE_NAME);

            hostPS.executeUpdate();
            absInfoPS.executeUpdate();

        } // for the numberOfHosts

        hostPS.close();


        // FileSystems
        String names[] = { "UFS", "NFS", "NTFS", "FAT32", "ext2" };
        String volumeNames[] = { "VXVM", "SVM" };
        String descriptions[] = {"Audi's", "2004", "flagship", "A8", "will",
            "be", "appearing", "on", "our", "nation's", "highways", "sporting",
            "more", "power ", "a", "sixth", "gear", "and", "one", "piece",
            "aluminum", "spaceframe"};
        String paths[] = { "usr", "home", "dist", "exe", "tmp"};
        numberOfObjects = 2000;
        String assetName = null;
        String filesystemType = null;
        String volumeName = null;
        String volumeManager = null;
        String description = null;
        String probableCause = null;
        String parentAssetID = null;
        PreparedStatement fsPS = con.prepareStatement(FILESYSTEM_PS);
        UID host = null;
        int numberOfPaths = 0;
        int pathIndex = 0;
        StringBuffer fsName = null;
        int space = 0;
        // Each filesystem becomes a child of a random existing host, so one host may get many
        // filesystems and another none.
        for (int i = 0; i < numberOfObjects; i++) {
            assetID = new UID();
            assetList.add(assetID);

            // Reading the host's group from assetToGroupHash relies on the host stage having run.
            // The new filesystem id is then mapped to the same group so that alarms on it can find
            // a group id.
            host = (UID)hostList.get(random.nextInt(hostList.size()));
            grpId = (UID)assetToGroupHash.get(host);
            assetToGroupHash.put(assetID, grpId);

            // Lets build a nested filesystem name:
            fsName = new StringBuffer();
            // nextInt(5) gives 0 to 4 segments, and 0 is raised to 1, so names have 1 to 4
            // segments. For example, picks of indexes 1 and 4 give "/home/tmp"; segments may
            // repeat.
            numberOfPaths = random.nextInt(paths.length);
            numberOfPaths = (numberOfPaths == 0) ? 1 : numberOfPaths;
            for (int j = 0; j < numberOfPaths; j++) {
                pathIndex = random.nextInt(paths.length);
                fsName.append((new StringBuffer()).append("/")
                        .append(paths[pathIndex]).toString());
            }

            assetName = fsName.toString();
            parentAssetID = host.toString();
            totalFilesystemSpace = (int)(random.nextDouble() *
                    Integer.MAX_VALUE);
            freeFilesystemSpace = random.nextInt(totalFilesystemSpace);
            status = random.nextInt(4);
            hasAlarms = true;
            scanTime = new Time(getRandomTimeFromCurrent());
            filesystemType = names[random.nextInt(names.length)];
            // The volume name drawn here is written into the filesystem's volume_type column.
            volumeName = volumeNames[random.nextInt(volumeNames.length)];

            //...description
            numberOfPaths = random.nextInt(descriptions.length);
            StringBuffer desc = new StringBuffer();
            for (int k = 0; k < numberOfPaths; k++) {
                pathIndex = random.nextInt(descriptions.length);
                desc.append((new StringBuffer()).append(" ")
                        .append(descriptions[pathIndex]).toString());
            }


            fsPS.setString(1, assetID.toString());
            fsPS.setString(2, assetName);
            fsPS.setString(3, grpId.toString());
            fsPS.setString(4, filesystemType);
            fsPS.setString(5, volumeName);
            fsPS.setString(6, desc.toString());
            fsPS.setInt(7, totalFilesystemSpace);
            fsPS.setInt(8, freeFilesystemSpace);
            fsPS.setInt(9, status);
            fsPS.setBoolean(10, hasAlarms);
            // The parent_asset column links the filesystem to its host; the subcomponent stage
            // groups rows by this column.
            fsPS.setString(11, parentAssetID);
            fsPS.setString(12, "esm.common.assettype.filesystem");
            System.out.println("Creating entry for filesystem: " +
                    fsName.toString());

            absInfoPS.setString(1, assetID.toString());
            absInfoPS.setString(2, FILESYSTEM_TABLE_NAME);

            absInfoPS.executeUpdate();
            fsPS.executeUpdate();

        } // for the file system

        fsPS.close();


        //----- Volumes -----------------------------------------
        String volumeManagers[] = {"VXVM", "Sun Volume Manager", "Unknown",
            "Other" };
        numberOfObjects = 1000;
        PreparedStatement volPS = con.prepareStatement(VOLUME_PS);

        // Volumes follow the same pattern as filesystems: a random parent host, that host's group,
        // and a row in asset_property_info_table.
        for (int i = 0; i < numberOfObjects; i++) {
            assetID = new UID();
            assetList.add(assetID);

            host = (UID)hostList.get(random.nextInt(hostList.size()));
            grpId = (UID)assetToGroupHash.get(host);
            assetToGroupHash.put(assetID, grpId);

            // Lets build a nested volume name:
            StringBuffer fileSysName = new StringBuffer();
            numberOfPaths = random.nextInt(paths.length);
            numberOfPaths = (numberOfPaths == 0) ? 1 : numberOfPaths;
            for (int j = 0; j < numberOfPaths; j++) {
                pathIndex = random.nextInt(paths.length);
                fileSysName.append((new StringBuffer()).append("/")
                        .append(paths[pathIndex]).toString());
            }

            parentAssetID = host.toString();
            // One random size is used for both volume_size and total_capacity, and free space is
            // drawn below it, as for filesystems.
            space = (int)(random.nextDouble() * Integer.MAX_VALUE);
            freeFilesystemSpace = random.nextInt(space);
            status = random.nextInt(4);
            hasAlarms = true;
            scanTime = new Time(getRandomTimeFromCurrent());
            filesystemType = names[random.nextInt(names.length)];
            volumeManager = volumeManagers[random.nextInt(volumeManagers.length)];
            volumeName = volumeNames[random.nextInt(volumeNames.length)];

            //...description
            numberOfPaths = random.nextInt(descriptions.length);
            StringBuffer desc = new StringBuffer();
            for (int k =0; k < numberOfPaths; k++) {
                pathIndex = random.nextInt(descriptions.length);
                desc.append((new StringBuffer()).append(" ")
                        .append(descriptions[pathIndex]).toString());
            }

            volPS.setString(1, assetID.toString());
            volPS.setString(2, grpId.toString());
            volPS.setString(3, host.toString());
            // Volume names are built like the nested filesystem paths, for example "/usr/dist".
            volPS.setString(4, fileSysName.toString());
            volPS.setString(5, volumeManager);
            volPS.setInt(6, space);
            volPS.setString(7, "");
            volPS.setString(8, volumeName);
            volPS.setInt(9, space);
            volPS.setInt(10, freeFilesystemSpace);
            volPS.setInt(11, status);
            volPS.setBoolean(12, hasAlarms);
            // A fresh random time is drawn for scan_time instead of reusing scanTime computed
            // above.
            volPS.setTime(13, new Time(
                    getRandomTimeFromCurrent()));
            volPS.setString(14, "esm.common.assettype.volume");
            System.out.println("Creating entry for volume: " +
                    fileSysName.toString());

            absInfoPS.setString(1, assetID.toString());
            absInfoPS.setString(2, VOLUME_TABLE_NAME);

            absInfoPS.executeUpdate();
            volPS.executeUpdate();

        } // for the volumes

        volPS.close();

        //----- Disk -----------------------------------------
        numberOfObjects = 1000;
        PreparedStatement diskPS = con.prepareStatement(DISK_PS);
        // Pool of 35 characters from which disk names are drawn one at a time, with repeats.
        String dName = "abcdefghijklmnopqrstuvxyz0123456789";
        int nameIndex = 0;
        int nameLength = 0;
        for (int i = 0; i < numberOfObjects; i++) {
            assetID = new UID();
            assetList.add(assetID);

            host = (UID)hostList.get(random.nextInt(hostList.size()));
            grpId = (UID)assetToGroupHash.get(host);
            assetToGroupHash.put(assetID, grpId);

            // Disk names are at least four characters long
            nameLength = random.nextInt(15);
            nameLength = (nameLength >= 4) ? nameLength : 4;
            StringBuffer name2B = new StringBuffer();
            for (int j = 0; j < nameLength; j++) {
                nameIndex = random.nextInt(dName.length());
                // A substring of length one takes the single character at nameIndex, which is
                // always below dName.length().
                name2B.append(dName.substring(nameIndex, nameIndex + 1));
            }
            assetName = name2B.toString();
            parentAssetID = host.toString();
            space = (int)(random.nextDouble() * Integer.MAX_VALUE);
            freeFilesystemSpace = random.nextInt(space);
            status = random.nextInt(4);
            hasAlarms = true;
            scanTime = new Time(getRandomTimeFromCurrent());
            filesystemType = names[random.nextInt(names.length)];

            diskPS.setString(1, assetID.toString());
            diskPS.setString(2, grpId.toString());
            diskPS.setString(3, host.toString());
            diskPS.setString(4, assetName);
            // disk_capacity and total_capacity both receive the same random size.
            diskPS.setInt(5, space);
            diskPS.setInt(6, space);
            diskPS.setInt(7, freeFilesystemSpace);
            diskPS.setInt(8, status);
            diskPS.setBoolean(9, hasAlarms);
            diskPS.setTime(10, new Time(
                    getRandomTimeFromCurrent()));
            diskPS.setString(11, "esm.common.assettype.disk");
            System.out.println("Creating entry for disk: " + assetName);

            absInfoPS.setString(1, assetID.toString());
            absInfoPS.setString(2, DISK_TABLE_NAME);

            absInfoPS.executeUpdate();
            diskPS.executeUpdate();

        } // for the disks

        diskPS.close();

        //----- Alarm -----------------------------------------
        numberOfObjects = 1000;
        PreparedStatement alarmPS = con.prepareStatement(ALARM_PS);
        int severity = 0;
        UID alarmID = null;
        String tableName = null;
        // Each pass reads back rows written by the earlier stages, so this loop must come after
        // them.
        for (int i = 0; i < numberOfObjects; i++) {
            alarmID = new UID();
            // Alarms attach to any host, filesystem, volume or disk, and one asset may receive
            // several alarms. Alarm ids are never added to assetList, so no alarm is attached to
            // another alarm.
            assetID = (UID)assetList.get(random.nextInt(assetList.size()));
            grpId = (UID)assetToGroupHash.get(assetID);

            // Severity and state each range from 0 to 2 here, unlike the 0 to 3 status given to
            // assets.
            severity = random.nextInt(3);
            scanTime = new Time(getRandomTimeFromCurrent());
            status = random.nextInt(3);

            StringBuffer desc = new StringBuffer();
            numberOfPaths = random.nextInt(descriptions.length);
            for (int k = 0; k < numberOfPaths; k++) {
                pathIndex = random.nextInt(descriptions.length);
                desc.append((new StringBuffer()).append(" ").
                        append(descriptions[pathIndex]).toString());
            }
            description = desc.toString();
            probableCause = "";

            // get the table name:
            assetTablePS.setString(1, assetID.toString());
            // One row is expected, because every id in assetList received one insert into
            // asset_property_info_table; next is called once and its first column is read.
            ResultSet assetRS = assetTablePS.executeQuery();
            assetRS.next();
            tableName = assetRS.getString(1);

            Statement assetTableNameStatement = null;
            ResultSet assetTableNameResultSet = null;
            assetTableNameStatement = con.createStatement();
            // A table name cannot be bound as a JDBC parameter, so it is concatenated into the
            // SQL. The id is passed through SqlUtilities.escapeSql and wrapped in quotes.
            assetTableNameResultSet = assetTableNameStatement.executeQuery(
                    "select " + "name" +
                    " from " + tableName + " where " +
                    "asset_id" +
                    " = '" + SqlUtilities.escapeSql(assetID.toString()) + "'");
            assetTableNameResultSet.next();
            assetName = assetTableNameResultSet.getString(1);
            assetTableNameResultSet.close();
            assetTableNameStatement.close();

            alarmPS.setString(1, grpId.toString());
            alarmPS.setString(2, alarmID.toString());
            alarmPS.setString(3, assetName);
            // The table name from the lookup selects the category label; for example, disk_table
            // gives "Disk".
            alarmPS.setString(4, (String)assetCategories.get(tableName));
            alarmPS.setInt(5, severity);
            alarmPS.setString(6, alarmID.toString());
            alarmPS.setTime(7, scanTime);
            alarmPS.setString(8, description);
            alarmPS.setString(9, probableCause);
            alarmPS.setInt(10, status);
            alarmPS.setString(11, "com.sun.netstorage.mgmt.types.alarm");
            // The asset that the alarm belongs to goes into parent_asset.
            alarmPS.setString(12, assetID.toString());

            // Alarms are registered in asset_property_info_table too, under the alarm table name.
            absInfoPS.setString(1, alarmID.toString());
            absInfoPS.setString(2, ALARM_TABLE_NAME);
            System.out.println("Creating entry for alarm " +
                    "associated with " + (String)assetCategories.get(tableName) +
                    " : "+ assetName);
            absInfoPS.executeUpdate();
            alarmPS.executeUpdate();
        } // for the alarm

        // Closed only now because the alarm loop still inserts into it.
        absInfoPS.close();

        PreparedStatement subCompPS = con.prepareStatement(
                "INSERT INTO " + "SUBCOMPONENT_TABLE" + "(" +
                "ASSET_TYPE" + "," +
                "NUMBER_OF" + "," +
                "STATUS" + "," +
                "ALARMS" + "," +
                "ASSET_ID" +
                ") VALUES (?,?,?,?,?)");

        // tables and typeList are parallel arrays: index j pairs a table with the asset type
        // string written into its summary rows.
        String tables[] = { DISK_TABLE_NAME, VOLUME_TABLE_NAME,
            FILESYSTEM_TABLE_NAME };

        String typeList[] = { "esm.common.assettype.disk",
        "esm.common.assettype.volume",
        "esm.common.assettype.filesystem"};

        Statement statement = null;
        ResultSet resultSet = null;
        int number = 0;
        String parentAsset = null;

        // Every subcomponent row is written with alarms set to true.
        boolean hasAlarm= true;
        for (int j = 0; j < tables.length; j++) {
            // for the disk, volume and fs table...
            statement = con.createStatement();
            // Returns one row per host that has at least one child in the table, carrying the
            // child count and the highest child status; hosts without children of that kind get no
            // row. For example, a host with three disks of status 1, 3 and 0 yields number_of 3
            // and status 3.
            resultSet = statement.executeQuery("select count(" +
                    "asset_id" + ") as " +
                    "number_of" +
                    ",max(" +
                    "status" + ") as " +
                    "status" + ", " +
                    "parent_asset" +
                    " from " + tables[j] + " group by " + "parent_asset");
            while (resultSet.next()) {
                parentAsset = resultSet.getString("parent_asset");
                status = resultSet.getInt("status");
                number = resultSet.getInt("number_of");

                subCompPS.setString(1, typeList[j]);
                subCompPS.setInt(2, number);
                subCompPS.setInt(3, status);
                subCompPS.setBoolean(4, hasAlarm);
                // The summary row is keyed by the parent host's asset id.
                subCompPS.setString(5, parentAsset);
                subCompPS.executeUpdate();
            }
            // Each table's statement is closed before the next table is queried, so only one is
            // open at a time.
            resultSet.close();
            statement.close();
            System.out.println("sucessfully update subcomponent table from " +
                    tables[j]);
        }

    } // end main


    /**
     * Returns the current time in milliseconds, shifted forward or back with equal chance by a
     * random amount below Integer.MAX_VALUE milliseconds, which is just under 25 days. It needs
     * random to be assigned first, which main does before any call.
     */
    public static long getRandomTimeFromCurrent() {
        long returnTime = 0;
        int where = random.nextInt(2);
        returnTime = System.currentTimeMillis();
        switch(where) {
        // Case 0 moves the time into the future and case 1 into the past; nextInt(2) yields only
        // these two values, so no default branch is reached.
        case 0: returnTime +=random.nextInt(Integer.MAX_VALUE);
                break;
        case 1: returnTime -= random.nextInt(Integer.MAX_VALUE);
                break;
        } // end switch
        return returnTime;
    } // end getRandomTimeFromCurrent
} // end class
