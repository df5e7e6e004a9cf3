/*
 * Command-line driver that loads one CIM-XML report, or every .xml report in a directory, into the
 * database through GenericProcessor. It connects one Delphi first and reuses it for every file.
 * Each file is processed in its own transaction, with a report job built on the spot, and the time
 * each step took is printed.
 */
package com.sun.netstorage.mgmt.service.rdpjm.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.service.rdpjm.modules.GenericProcessor;
import com.sun.netstorage.mgmt.service.rdpjm.modules.ProcessingException;
import com.sun.netstorage.mgmt.service.rdpjm.report.FileBasedReportInfo;
import com.sun.netstorage.mgmt.util.jaxb.JaxbContextMgr;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TestReportProcessor {

    public static final String XML_SUFFIX = ".xml";

    public TestReportProcessor() {
    }

    public static void main(String[] args) {

        File[] files = null;
        StringBuffer outBuf = new StringBuffer();
        int i = 0;
        boolean single_file = false;
        String report_filename = "";

        // With no arguments it prints the usage text and exits. Only the first argument is read;
        // any others are ignored.
        if (args.length < 1) {
            printUsage();
            return;
        }

        File inFile = new File(args[0]);
        if (!inFile.exists()) {
            System.out.println("File Does Not Exist!: \t" + args[0]);
            return;
        }

        //Determine if it's a single file, or directory of files
        if (inFile.isDirectory()) {
            single_file = true;
            // The filter keeps only names ending in .xml, in any letter case. An empty directory
            // yields an empty array, so the database is still connected but no file is processed.
            files = inFile.listFiles(new XMLFileFilter());
        }
        else if (inFile.isFile()) {
            single_file = true;
            files = new File[1];
            files[0] = inFile;
        }

        // The array stays null if the path exists but is neither a regular file nor a directory,
        // or if listing the directory fails.
        if (null == files) {
            System.out.println("Unable to get list of CIM-XML files to process! Check that " +
                    args[0] + "exists and run the program again.");
            return;
        }

        try {

            // test installer path
            System.out.println(System.getProperty("esm.config"));

            TestReportProcessor trp = new TestReportProcessor();

            // grab the default version
            JaxbContextMgr.getInstance().getCimVersion21Context();

            // Create a delphi object for database interaction during processing
            Delphi delphi = new Delphi();

            // Elapsed milliseconds are divided by 1000 with long division, which drops the
            // fraction: 2500 ms prints as 2 seconds.
            long t1 = System.currentTimeMillis();

            // connect to the database
            delphi.connectToDatabase();


            // report how long the connection took
            System.out.println("Database Connection Time: " +
                               (System.currentTimeMillis() - t1) / 1000 +
                               " seconds.");

            // loop over file list

            for (int files_ind = 0; files_ind < files.length; files_ind++) {

                outBuf = new StringBuffer();

                String filename =  files[files_ind].getPath();

                System.out.println(
                    "Processing Report File: " + filename + " ..."
                    );

                // A file is committed only after process returns. If it throws, control jumps to
                // the catch blocks, so that commit and all later files are skipped.
                delphi.beginTransaction();

                GenericProcessor gp = new GenericProcessor(delphi);

                Map tempHashMap = new HashMap();

                // dummy report job
                RM_ReportJob rptJob = new RM_ReportJob();
                // The report job is built in memory and never loaded from the database. Its
                // stop-collection time is set to the moment processing starts.
                rptJob.setReportFile(filename);
                rptJob.setStopCollection(Calendar.getInstance().getTime());
                FileBasedReportInfo fbrJob = new FileBasedReportInfo(filename,
                    rptJob);
                // The processor receives the report through this map, under the key report_info.
                tempHashMap.put("report_info", fbrJob);

                t1 = System.currentTimeMillis();
                gp.process(tempHashMap);
                delphi.commitTransaction();
                outBuf.append("\tProcessing Duration:\t ");
                outBuf.append("" + (System.currentTimeMillis() - t1) / 1000 +
                              " seconds.");
                System.out.println(outBuf.toString());
            }


            System.out.println("Processing Complete!");

            // disconnect from database
            if (delphi.isConnected()) {
                // Reached only when every file has been processed without an exception.
                delphi.disconnectFromDatabase();
            }

        }
        catch (DelphiException de) {
            // Each handler prints only the message, and main then returns normally.
            System.out.println("Delphi Exception:\n" + de.getMessage());
        }
        catch (ProcessingException e) {
            System.out.println("Processing Exception:\n" + e.getMessage());
        }
        catch (ESMException e) {
            System.out.println("Processing Exception:\n" + e.getMessage());
        }

    }

    /**
     * Lists the esm.properties keys the Delphi connection relies on, each with an example value.
     */
    public static void printUsage() {
        System.out.println(
            "To process a report, the following arguments must be supplied: ");
        System.out.println(
            "ARG1 = Abosolute path to the CIM-XML Report file Or directory containing the CIM-XML Reports. \t(e.g. /tmp/reportsamples/latest/report_host_hba.xml OR /tmp/reportsamples/latest)");
        System.out.println(
            "\nMAKE SURE THAT THE FOLLOWING VALUES ARE SET IN THE esm.properties FILE:\n");
        System.out.println(
            "ORACLE_DB_SERVER \t(e.g. 10.10.10.100)");
        System.out.println(
            "ORACLE_DB_PORT \t(e.g. 1521)");
        System.out.println(
            "ORACLE_DB_SID \t(e.g. ESM20)");
        System.out.println(
            "ORACLE_DB_LOGIN_ID \t(e.g. username)");
        System.out.println(
            "ORACLE_DB_PASSWORD \t(e.g. password)");
        System.out.println(
            "ORACLE_DB_JDBC_DRIVER_CLASS_FORNAME \t(e.g. oracle.jdbc.driver.OracleDriver)");
        System.out.println(
            "ORACLE_DB_JDBC_DRIVER_CONNECTION_URL \t(e.g. jdbc:oracle:thin:@)");
    }


    public static class XMLFileFilter implements java.io.FilenameFilter {

        /**
         * The name is lower-cased before the suffix test, so report.XML is accepted. The directory
         * argument is not used.
         */
        public boolean accept(File dir, String name) {
            boolean ret = false;
            String temp_name = name.toLowerCase();
            if (temp_name.endsWith(XML_SUFFIX)) {
                ret = true;
            }
            return ret;
        }

    }

}
