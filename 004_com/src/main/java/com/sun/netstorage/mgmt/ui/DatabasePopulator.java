package com.sun.netstorage.mgmt.ui;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.StringTokenizer;

/**
 * One-off loader that fills DF_TABLE, LS_TABLE and PS_TABLE from the output of df, ls and ps run
 * on the local host.
 */
public class DatabasePopulator {

    private static final String DB_URL = "jdbc:postgresql:sampledb";

    private static final String DB_USER = "sampleuser";

    private static final String DB_PASSWORD = "";

    private static final String DB_DRIVER = "org.postgresql.Driver";

    private static final String PS_INSERT = "INSERT INTO PS_TABLE (USERID,"
            + "PID,PPID,UTILIZATION,START_TIME,TERMINAL,TIME,COMMAND) "
            + "VALUES (?,?,?,?,?,?,?,?)";

    private static final String DF_INSERT = "INSERT INTO DF_TABLE ("
            + "FILESYSTEM_NAME,CAPACITY,CONSUMPTION,FREE_SPACE,PERCENT_CONSUMPTION,"
            + "MOUNT_ON) VALUES (?,?,?,?,?,?)";

    private static final String LS_INSERT = "INSERT INTO LS_TABLE (FILENAME,CREATE_DATE,"
            + "FILE_SIZE,OWNER_UID,OWNER_GID,FILE_COUNT,PERMISSIONS,DIRECTORY) "
            + "VALUES (?,?,?,?,?,?,?,?)";

    public static void main(String[] args) throws Exception {
        // Establish a connection.
        Class.forName(DB_DRIVER);
        // Registering the driver class must come before this call so DriverManager can find a
        // driver for the URL.
        Connection conn = DriverManager.getConnection(DB_URL, DB_USER, DB_PASSWORD);

        // Now, in order to actually do the database inserts,
        // we need some preparedStatements.
        PreparedStatement lsStatement = conn.prepareStatement(LS_INSERT);
        PreparedStatement dfStatement = conn.prepareStatement(DF_INSERT);
        PreparedStatement psStatement = conn.prepareStatement(PS_INSERT);

        // Now, we will work on populating the database with records.
        Runtime runtime = Runtime.getRuntime();
        Process process = runtime.exec("df -k");
        InputStream inStream = process.getInputStream();
        BufferedReader readIn = new BufferedReader(new InputStreamReader(inStream));
        String line = null;
        StringTokenizer tokenIt;
        String token;
        String floatVal;
        // Each df line must have exactly six fields in this order; a wrapped line or a non-numeric
        // field throws and ends the whole run.
        while ((line = readIn.readLine()) != null) {
            // Make sure I don't get the header row.
            if (line.indexOf("Filesystem") != -1) {
                continue;
            }
            tokenIt = new StringTokenizer(line);
            dfStatement.setString(1, tokenIt.nextToken());
            dfStatement.setLong(2, Long.parseLong(tokenIt.nextToken()));
            dfStatement.setLong(3, Long.parseLong(tokenIt.nextToken()));
            dfStatement.setLong(4, Long.parseLong(tokenIt.nextToken()));
            // A value such as "42%" becomes 42.0 once the last character is removed.
            floatVal = tokenIt.nextToken();
            // Strip the trailing '%' from the percentage value.
            dfStatement
                    .setFloat(5, Float.parseFloat(floatVal.substring(0,
                            floatVal.length() - 1)));
            dfStatement.setString(6, tokenIt.nextToken());
            dfStatement.executeUpdate();
        }
        // Closing the stream does not wait for the process to exit or read its error output.
        inStream.close();
        // Now, lets do something with an ls
        process = runtime.exec("ls -lR");
        inStream = process.getInputStream();
        readIn = new BufferedReader(new InputStreamReader(inStream));
        line = null;
        int directory;
        String permissions;
        String fileCount;
        String owner;
        String group;
        String file_size;
        String m;
        String d;
        String hour;
        while ((line = readIn.readLine()) != null) {
            // Make sure I don't get the header row.
            if (line.startsWith("total")) {
                continue;
            }
            tokenIt = new StringTokenizer(line);
            // Make sure this is a valid record, ie, 9 values.
            if (tokenIt.countTokens() != 9) {
                continue;
            }
            // Check to make sure if this is a file or a directory
            token = tokenIt.nextToken();
            if (token.startsWith("d")) {
                directory = 1;
            } else {
                directory = 0;
            }
            // get the permissions.
            permissions = token.substring(1, 10);
            // get the file count, then owner, group and size
            fileCount = tokenIt.nextToken();
            owner = tokenIt.nextToken();
            group = tokenIt.nextToken();
            file_size = tokenIt.nextToken();
            // build the date
            m = tokenIt.nextToken();
            d = tokenIt.nextToken();
            hour = tokenIt.nextToken();
            // Stored as text such as "Jan 5 12:30"; older files show a year in place of the time.
            token = m + " " + d + " " + hour;
            // get the file name
            floatVal = tokenIt.nextToken();
            // Now, prepare my statements to add to the database.
            lsStatement.setString(1, floatVal);
            lsStatement.setString(2, token);
            // Sizes are read as long values so files larger than 2 GB are stored.
            lsStatement.setLong(3, Long.parseLong(file_size));
            lsStatement.setString(4, owner);
            lsStatement.setString(5, group);
            lsStatement.setInt(6, Integer.parseInt(fileCount));
            lsStatement.setString(7, permissions);
            lsStatement.setInt(8, directory);

            lsStatement.executeUpdate();
        }
        inStream.close();
        process = runtime.exec("ps -f");
        inStream = process.getInputStream();
        readIn = new BufferedReader(new InputStreamReader(inStream));
        line = null;
        while ((line = readIn.readLine()) != null) {
            // Make sure I don't get the header row.
            if (line.indexOf("UID") != -1) {
                continue;
            }
            tokenIt = new StringTokenizer(line);
            psStatement.setString(1, tokenIt.nextToken());
            psStatement.setInt(2, Integer.parseInt(tokenIt.nextToken()));
            psStatement.setInt(3, Integer.parseInt(tokenIt.nextToken()));
            psStatement.setInt(4, Integer.parseInt(tokenIt.nextToken()));
            psStatement.setString(5, tokenIt.nextToken());
            psStatement.setString(6, tokenIt.nextToken());
            // Only the first token of the command is stored; any arguments are left unread.
            psStatement.setString(7, tokenIt.nextToken());
            psStatement.setString(8, tokenIt.nextToken());
            // A failed insert is reported and skipped so one bad process row does not stop the remaining rows.
            try {
                psStatement.executeUpdate();
            } catch (Exception e) {
                System.err.println("PS_TABLE insert failed: " + e.getMessage());
            }
        }
        inStream.close();
    }
}
