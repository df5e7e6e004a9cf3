/*
 * Builds the boundary rows for DD_BOUNDARIES from the data-dictionary tables. For each class that
 * has a table, it finds the association properties that reference that class or one of its
 * ancestors, and pairs each with the association's other reference and a T/F flag taken from that
 * reference's Weak qualifier. generateCSV lists the starting classes and calls
 * generateCSVForClass, which recurses into the referenced classes; both share the visitedClasses
 * set, so each class is handled once per helper instance. Rows go into a CSV buffer and, when
 * asked, straight into the table inside one transaction. generateSQLScript turns such a CSV file
 * back into INSERT statements, and main and mainInsert choose among these modes.
 */
package com.sun.netstorage.mgmt.data.databean;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class BoundaryHunterHelper {

    private Delphi delphi;
    /**
     * Set true by both constructors; when true, generateCSVForClass collects the referenced
     * classes, marks the class as visited and recurses into those classes.
     */
    private boolean recursive;
    /**
     * Controls the progress printing to standard output; main forces it on, while mainInsert takes
     * the caller's value.
     */
    private boolean verbose = true;

    private String outputFileName;

    /**
     * Counts every generateCSVForClass call, recursive ones included; main prints it with the
     * starting-point count.
     */
    private int countClassesProcessed = 0;
    private int countStartingPointClasses = 0;

    /**
     * Holds the names of classes already processed and is never cleared, so a second generateCSV
     * on the same instance skips every class seen before.
     */
    private Set visitedClasses;

    protected BoundaryHunterHelper() {
        this.delphi = new Delphi();
        this.visitedClasses = new HashSet();
        this.recursive = true;
    }

    protected BoundaryHunterHelper(Delphi delphi) {
        this.delphi = delphi;
        this.visitedClasses = new HashSet();
        this.recursive = true;
    }

    /**
     * The header row starts with "-- so generateInsertStatement ignores it when the CSV is read
     * back. The starting classes are read fully into a Vector, and the listing query is closed
     * before any per-class work begins.
     */
    protected StringBuffer generateCSV(boolean insert)
        throws SQLException, DelphiException {
        StringBuffer sb = new StringBuffer();
        sb.append(
            "\"-- Starting point class name\",\"Assoc. class Name\",\"Assoc. Property Name\",\"Include Ref\",\"Ref\"\n");

        Statement s1 = null;
        ResultSet rs1 = null;

        try {
            s1 = delphi.getConnection().createStatement();
            rs1 = s1.executeQuery(
                "select class_name from dd_classes where table_name is not null");
            String className;

            Vector classesToProcess = new Vector();

            while (rs1.next()) {
                className = rs1.getString(1);
                if (className != null) {
                    if (this.verbose) {
                        System.out.println(
                            "Processing starting point class: " + className);
                    }
                    countStartingPointClasses++;
                    classesToProcess.addElement(className);
                }
            }
            rs1.close();
            s1.close();

            // With insert on, all per-class inserts run in one transaction; commitTransaction is
            // reached only if no exception leaves the loop.
            if (insert) {
                delphi.beginTransaction();
            }
            for (int i = 0, ilen = classesToProcess.size(); i < ilen; i++) {
                // Skips starting classes that an earlier class already reached through recursion.
                if (this.visitedClasses.contains(classesToProcess.elementAt(i))) {
                    continue;
                }
                sb.append(
                    this.generateCSVForClass(
                        (String)classesToProcess.elementAt(i),
                        insert)
                    );
            }

            if (insert) {
                delphi.commitTransaction();
            }

        } finally {
            try {
                s1.close();
                rs1.close();
            }
            catch (Exception e) {}
        }

        return sb;
    }

    /**
     * The class is marked visited before its own queries run, so a reference chain that leads back
     * to it ends the recursion instead of looping.
     */
    protected StringBuffer generateCSVForClass(String className, boolean insert)
        throws DelphiException {

        PreparedStatement s1 = null;
        ResultSet rs1 = null;
        PreparedStatement s2 = null;
        PreparedStatement s3 = null;
        ResultSet rs2 = null;
        StringBuffer sb = new StringBuffer();
        Set relations = null;
        MetaDataHelper mdh = null;

        this.countClassesProcessed++;

        if (this.recursive) {
            relations = new HashSet();
            this.visitedClasses.add(className);
        }

        try {
            Connection con = delphi.getConnection();

            // The CONNECT BY subquery walks from className up through PARENT_CLASS_NAME, so
            // references to any ancestor match too. For example, if B's parent is A and className
            // is B, a property whose reference class is A is returned. Only association classes
            // that have a table are considered.
            String query1 =
                "SELECT p.CLASS_NAME, p.PROPERTY_NAME\n" +
                "FROM DD_CLASS_PROPERTIES p, DD_CLASSES c\n" +
                "WHERE\n" +
                "    c.TABLE_NAME IS NOT NULL AND\n" +
                "    p.CLASS_NAME = c.CLASS_NAME AND\n" +
                "    p.REFERENCE_CLASS_NAME IN\n" +
                "           (SELECT CLASS_NAME FROM DD_CLASSES\n" +
                "            START WITH CLASS_NAME = ?\n" +
                "            CONNECT BY PRIOR PARENT_CLASS_NAME = CLASS_NAME)" +
                " ORDER BY p.CLASS_NAME, p.PROPERTY_NAME";
            // Counts the qualifier rows that mark a property as Weak with the value 'true'; any
            // count above zero turns the flag to "T".
            String query2 =
                "SELECT COUNT(*)\n" +
                "FROM DD_PROPERTY_QUALIFIERS\n" +
                "WHERE CLASS_NAME = ?\n" +
                "AND PROPERTY_NAME = ? AND\n" +
                "QUALIFIER_NAME = 'Weak' AND QUALIFIER_VALUE = 'true'\n";
            String insertQuery =
                "INSERT INTO DD_BOUNDARIES (CLASS_NAME, ASSOCIATION_NAME, ASSOCIATION_REF_NAME, INCLUDE_REF) VALUES (?, ?, ?, ?)";

            s1 = con.prepareStatement(query1);
            s3 = con.prepareStatement(query2);
            s2 = con.prepareStatement(insertQuery);

            s1.setString(1, className);
            rs1 = s1.executeQuery();

            String assocClassName;
            String propName;
            String refClassName = null;
            String refPropName = null;
            int i;
            String propWeak;

            while (rs1.next()) {
                assocClassName = rs1.getString(1);
                propName = rs1.getString(2);

                // For each matching association row, the cached metadata supplies the
                // association's reference properties, so the other end can be found.
                mdh = MetaDataCache.getMetaDataHelper(assocClassName, false, false);
                String[] refPropNames = mdh.getRefProperties();

                // Picks the first reference property other than the one that matched className,
                // which is the other end of the association. For example, with references
                // Antecedent and Dependent and a row that matched Dependent, it takes Antecedent
                // and its real reference class.
                for (i = 0; i < refPropNames.length; i++) {
                    if (refPropNames[i].equals(propName)) {
                        continue;
                    }
                    // "get" the real reference class - NOT the DD_PROPERTY.REF_CLASS_NAME class
                    refClassName = mdh.getRefClassName(refPropNames[i]);
                    refPropName = refPropNames[i];
                    if (this.recursive) {
                        relations.add(refClassName);
                    }
                    break; // The inner for loop

                }

                // run the qualifier query:
                s3.setString(1, assocClassName);
                // The Weak qualifier is checked on the other reference chosen above, not on
                // propName, even though propName is the name that is inserted as
                // ASSOCIATION_REF_NAME.
                s3.setString(2, refPropNames[i]);
                propWeak = "F";
                rs2 = s3.executeQuery();
                if (rs2.next()) {
                    int wcount = rs2.getInt(1);
                    if (wcount > 0) {
                        propWeak = "T";
                    }
                }
                rs2.close();
                // CSV columns: starting class, association class, matched property, Weak flag,
                // then otherRef=otherClass. Only the first four are inserted.
                String bufferedOutput = "\"" + className + "\",\"" +assocClassName + "\",\"" + propName +  "\",\"" + propWeak + "\",\"" + refPropName + "=" + refClassName + "\"\n";
                // if desired, insert into the DD_BOUNDARIES table
                if (insert) {
                    try {
                        s2.setString(1, className);
                        s2.setString(2, assocClassName);
                        s2.setString(3, propName);
                        s2.setString(4, propWeak);
                        s2.executeUpdate();
                    } catch(java.sql.SQLException sqle) {
                        if (sqle.getErrorCode() == 1) { // unique constraint violated
                            if (this.verbose) {
                                System.out.println("Duplicate record ignored: \n" + bufferedOutput);
                            }
                        } else {
                            throw new DelphiException(sqle);
                        }
                    }
                }

                // Duplicates that are ignored in the table still appear in the returned CSV text.
                sb.append(bufferedOutput);

            }

        } catch (SQLException e) {
            throw new DelphiException(e);
        } finally {
            try {
                // rs2 stays null when no association rows were found, so it is closed only when set.
                if (rs2 != null) {
                    rs2.close();
                }
                s3.close();
                rs1.close();
                s1.close();
                s2.close();
            } catch (Exception e) {}
        }

        // Recursion happens only after this call's statements are closed in the finally block, so
        // the deeper calls open their own statements without these still held. relations is a
        // per-call set, so a class referenced by several associations is visited once from here.
        if (this.recursive) {
            Iterator iterator = relations.iterator();
            while (iterator.hasNext()) {
                String refClassName = (String)iterator.next();
                if (!this.visitedClasses.contains(refClassName)) {
                    if (this.verbose) {
                        System.out.println("Recursing for class: " + refClassName);
                    }
                    sb.append(this.generateCSVForClass(refClassName, insert));
                }
            }
        }
        return sb;
    }


    /**
     * Blank lines are skipped, and each other line gets the statement terminator after its
     * generated text. The reader is closed in the finally block even when reading fails.
     */
    protected StringBuffer generateSQLScript(BufferedReader reader)
        throws FileNotFoundException, IOException {

        try {
            String line;
            StringBuffer sb = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.equals("")) {
                    continue;
                }

                if (this.verbose) {
                    System.out.println("Processing line: " + line);
                }

                sb.append(this.generateInsertStatement(line));
                sb.append(";\n");
            }
            return sb;
        } finally {
            reader.close();
        }
    }

    /**
     * Lines starting with -- or "-- (the header row written by generateCSV) and empty lines
     * produce an empty buffer.
     */
    protected StringBuffer generateInsertStatement(String line) {
        StringBuffer sb = new StringBuffer();
        if (line.startsWith("--")) {
            return sb;
        }
        if (line.startsWith("\"--")) {
            return sb;
        }
        if (line.equals("")) {
            return sb;
        }

        // Both the quote and the comma act as delimiters, and empty tokens are dropped. For
        // example, "A","B","p","T","x=Y" yields A, B, p, T and x=Y; the fifth token is never read.
        // With fewer than four tokens, NoSuchElementException is thrown before anything is
        // appended, so the result stays empty.
        StringTokenizer st = new StringTokenizer(line, "\",");
        try {
            String className = st.nextToken();
            String assocName = st.nextToken();
            String assocRefName = st.nextToken();
            String includeRef = st.nextToken();
            sb.append(
                "INSERT INTO DD_BOUNDARIES (CLASS_NAME, ASSOCIATION_NAME, ASSOCIATION_REF_NAME, INCLUDE_REF) VALUES ("
                    + "'" + quoteLiteral(className) + "'" + ", "
                    + "'" + quoteLiteral(assocName) + "'" + ", "
                    + "'" + quoteLiteral(assocRefName) + "'" + ", "
                    + "'" + quoteLiteral(includeRef) + "'" + ")");
        } catch (NoSuchElementException e) {
            System.out.println(
                "***** ERROR: invalid input line: " + line);
        }

        return sb;
    }

    /**
     * Doubles each single quote so the value can sit inside an SQL string literal; a'b becomes
     * a''b.
     */
    private static String quoteLiteral(String value) {
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                out.append('\'');
            }
            out.append(c);
        }
        return out.toString();
    }

    protected static void showUsage() {
        System.out.println("Usage: \n"
            + "  BoundaryHunterHelper [-sql input_file_name output_file_name] | "
            + "[-csv output_file_name]");
    }

    /**
     * <p>Helper function that writes the boundary membership rows directly
     * to the Delphi Data Dictionary table DD_BOUNDARIES, by calling
     * generateCSV() with insertion enabled.</p>
     */
    public static void mainInsert(Delphi delphi, boolean verbose)
        throws DelphiException {
        BoundaryHunterHelper bhh = new BoundaryHunterHelper(delphi);
        bhh.verbose = verbose;
        // Runs the database mode only, discarding the CSV text; an SQLException from listing the
        // classes is rethrown as a DelphiException.
        try {
            bhh.generateCSV(true);
        } catch (SQLException e) {
            throw new DelphiException(e);
        }
    }

    /**
     * Arguments that are not flags fill input first and then output, with any later one
     * overwriting output. -insert stops the scan, so anything after it is ignored.
     */
    public static void main(String[] args)
        throws DelphiException, FileNotFoundException, IOException, SQLException {

        boolean generateCSV = false;
        boolean runSQLScript = false;
        boolean doInsert = false;
        String input = null;
        String output = null;

        int i;
        for (i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("-csv")) {
                generateCSV = true;
            } else if (args[i].equalsIgnoreCase("-sql")) {
                runSQLScript = true;
            } else if (args[i].equalsIgnoreCase("-insert")) {
                doInsert = true;
                break; //don't need to check anything else
            } else {
                if (input == null) {
                    input = args[i];
                } else {
                    output = args[i];
                }
            }
        }

        // Handles "-csv out.csv", where the single file name was stored as input but is meant as
        // the output file.
        if (generateCSV && input != null && output == null) {
            output = input;
            input = null;
        }

        if (generateCSV && output == null) {
            BoundaryHunterHelper.showUsage();
            return;
        }
        if (runSQLScript && (input == null || output == null)) {
            BoundaryHunterHelper.showUsage();
            return;
        }
        // At least one mode flag is required; -csv takes priority over -sql, and -sql takes
        // priority over -insert.
        if (!runSQLScript && !generateCSV && !doInsert) {
            BoundaryHunterHelper.showUsage();
            return;
        }

        BoundaryHunterHelper bhh = new BoundaryHunterHelper();
        bhh.verbose = true;
        try {
            StringBuffer sb = null;
            if (generateCSV) {
                System.out.println("Writing output CSV file to: " + output);
                sb = bhh.generateCSV(false);
            } else if (runSQLScript) {
                sb = bhh.generateSQLScript(
                    new BufferedReader(new FileReader(input)));
            } else {
                System.out.println("Inserting directly into the database");
                bhh.generateCSV(true);
            }
            // In insert mode output is normally null, so no file is written.
            if (output != null) {
                PrintWriter pw = new PrintWriter(
                    new FileWriter(output));
                pw.print(sb);
                pw.close();
            }
            System.out.println("Finished");
            System.out.println("Total classes: " + bhh.countClassesProcessed);
            System.out.println("Starting point classes: " + bhh.countStartingPointClasses);
        } finally {
            // The default constructor creates its own Delphi, so main disconnects it here even
            // when generation fails.
            if (bhh.delphi.isConnected()) {
                bhh.delphi.disconnectFromDatabase();
            }
        }
    }
}
