package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.util.logging.ESMLogManager;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class TestDelphi {

    /**
     * Replaced by a read-only instance partway through all().
     */
    Delphi          delphi = null;
    MetaDataHelper  cmd = null;
    BaseDataBean    databean = null;
    Random          rand = null;


    /**
     * Default class used when none is given. The command line may overwrite it, and the new name
     * is then used for the rest of the run.
     */
    static String strClassName = "SunESM_VMDiskGroup";

    // Logging Variables
    protected static ESMLogManager logMgr = null;
    static {

        // configure logging once when the class is loaded; failures are reported but not fatal
        try {
            logMgr = ESMLogManager.getESMLogManager ();
            logMgr.configUpdate();
        } catch (Exception ex) {
            System.err.println("ERROR: Logging and tracing not configured");
        }
    }

    public TestDelphi() {

        delphi = new Delphi();
        rand = new Random();

    }

    public static void main(String args[]) throws DelphiException {

        int cmdlength = Array.getLength(args);

        // With no arguments, only the usage text is printed and no database connection is made.
        if (cmdlength == 0) {
            printUsage();
        } else {
            TestDelphi test = new TestDelphi();
            test.executeCommandLine(args, cmdlength);
        }
    } // main

    static void printUsage() {
        System.out.println("Usage: TestDelphi [command] [class name] [argument]\n");
        System.out.println("[command] is not case sensitive, but [class name] and [argument] " +
                "are.  [command] can be any of the following:");
        System.out.println("all - execute all of the following tests.  [class name] is optional.  " +
                "[argument] is ignored.  Please note that this will delete all records for [class name], if specified, " +
                "or for " + strClassName + " if not.");
        System.out.println("insert - create [argument] new [class name] records in the database.  One " +
                "primary-key property of each record will be populated with a string " +
                "holding a unique integer.  All other " +
                "properties will be filled with random data.  ");
        System.out.println("delete - delete one record from the database with primary key value matching [argument].");
        System.out.println("get - retrieve one record from the database with primary key value matching [argument].");
        System.out.println("update - update one record in the database with primary key value matching [argument].  " +
                "The updated properties will be filled with random data.");
        System.out.println("transaction - test beginTransaction() and rollbackTransaction().  commitTransaction() " +
                "is exercized by the insert, update, delete, and deletemultiple commands." +
                "Test ability to write to the database outside a transaction (should fail). " +
                "[argument] is ignored.");
        System.out.println("getxml - retrieve one record from the database in XML format with primary key value matching [argument].");
        System.out.println("deletemultiple - delete records matching properties specified in [argument] in the following format: " +
                "property_name_1=value_1,property_name_2=value2,...");
        System.out.println("getmultiplexml - retrieve records matching filter, sort, page, and deep enum " +
                "criteria specified in [argument] in the following format: \n" +
                "filter_property_1=value_1,filter_property_2=value2,... " +
                "sort_property_1=A,sort_property_2=D,... " +
                "[page size] [page number] [deep enum (t or f)] [cast results (t or f)]\n" +
                "and display them as an XML document." +
                "  Arguments must " +
                "be seperated by spaces.  Unused arguments must be replaced by the digit 0.  " +
                "Sort properties are specified as property_name=A for ascending, or D for " +
                "descending. This will exercize both getMultipleInstancesAsXML and " +
                "getMultipleInstancesAsXmlCount.");
        System.out.println("getmultiplexmlsum - sum up the specified properties of records matching filter " +
                "criteria specified in [argument] in the following format: \n" +
                "filter_property_1=value_1,filter_property_2=value2,... " +
                "sum_property_1,sum_property_2,... " +
                "[deep enum (t or f)] [cast results (t or f)]\n" +
                "and display the totals as an XML document." +
                "  Arguments must " +
                "be seperated by spaces.  Unused arguments must be replaced by the digit 0.");

        System.out.println("listclasses - list well known classes as an XML document.  [class name] " +
                "and [argument] are ignored.");
        System.out.println("getproperties - list the properties of the specified class.  " +
                "[argument] is ignored.");

    } // printUsage()

    void executeCommandLine(String[] commandArgs, int argCount) throws DelphiException {

        String command = null;

        // The connection is opened before the arguments are checked, so even a usage error
        // connects first.
        delphi.connectToDatabase();

        if (argCount >= 1) {
            command = commandArgs[0];
            if (argCount >= 2) {
                // A second argument replaces the static default class, so it must be set before
                // the bean and metadata helper below are built.
                strClassName = commandArgs[1];
            }
        }

        databean = new BaseDataBean(strClassName, delphi);
        // The metadata helper reads from the same connection as delphi. After all() replaces
        // delphi, the disconnect below applies to the read-only instance.
        cmd = new MetaDataHelper(delphi.getConnection(), strClassName, false, false);

        if (command == null) {
            printUsage();
        } else if (command.equalsIgnoreCase("all")) {

            all();

        } else if (command.equalsIgnoreCase("insert")) {

            // Each command requires its exact argument count, and any other count prints the usage
            // text instead. The count in insert must be an integer, or parseInt throws.
            if (argCount == 3) {
                insert(Integer.parseInt(commandArgs[2]), true);
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("delete")) {

            if (argCount == 3) {
                delete(commandArgs[2]);
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("get")) {

            if (argCount == 3) {
                get(commandArgs[2]);
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("update")) {

            if (argCount == 3) {
                update(commandArgs[2]);
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("transaction")) {

            if (argCount == 2) {
                transaction();
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("getxml")) {

            if (argCount == 3) {
                getxml(commandArgs[2]);
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("listclasses")) {

            if (argCount == 1 ) {
                listclasses();
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("getproperties")) {

            if (argCount == 2) {
                getproperties();
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("deletemultiple")) {

            if (argCount == 3) {
                deletemultiple(commandArgs[2]);
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("getmultiplexml")) {

            // getmultiplexml takes six arguments after the class name, and the page values must be
            // integers.
            if (argCount == 8) {
                getmultiplexml(commandArgs[2],
                        commandArgs[3],
                        Integer.parseInt(commandArgs[4]),
                        Integer.parseInt(commandArgs[5]),
                        commandArgs[6],
                        commandArgs[7]);
            } else {
                printUsage();
            }

        } else if (command.equalsIgnoreCase("getmultiplexmlsum")) {

            if (argCount == 6) {
                getmultiplesum(commandArgs[2],
                        commandArgs[3],
                        commandArgs[4],
                        commandArgs[5]);
            } else {
                printUsage();
            }

        } else {
            printUsage();
        }

        delphi.disconnectFromDatabase();
    }

    // Utility Functions

    Vector parseCommaListToVector(String commaList) {

        Vector v = new Vector();

        StringTokenizer st = new StringTokenizer(commaList, ",");
        while (st.hasMoreTokens()) {
            v.add(st.nextToken());
        }

        return v;
    }

    /**
     * Splits "name=value" into a two-element array. It returns null when either side is missing,
     * as in "name" or "name=". Text after a second '=' is dropped: "a=b=c" yields {"a","b"}.
     */
    String[] parseNameValuePair(String nameValue) {

        String[] nameValuePair = new String[2];

        // StringTokenizer skips empty tokens, so a leading '=' as in "=v" makes "v" the name and
        // returns null.
        StringTokenizer st = new StringTokenizer(nameValue, "=");

        if (st.hasMoreTokens()) {
            nameValuePair[0] = st.nextToken();
            if (st.hasMoreTokens()) {
                nameValuePair[1] = st.nextToken();
                return  nameValuePair;
            }
        }

        return null;
    }

    // Generate a random lower case letter
    char generateRandomLetter() {
        String alphabet = "abcdefghijklmnopqrstuvwxyz";
        // nextInt(26) gives 0 to 25, which always indexes within the 26-letter string.
        return alphabet.charAt(rand.nextInt(26));
    }

    /**
     * Produces at most 20 lowercase letters however large the requested length is. For example, 5
     * gives 5 letters and 35 gives 20. A length of 0 or less gives the empty string.
     */
    String generateRandomString(int length) {

        StringBuffer sb = new StringBuffer();
        int len = 20;

        if (length <= len) {
            len = length;
        }
        for (int i = 0; i < len; i++) {
            sb.append(generateRandomLetter());
        }

        return sb.toString();
    }

    // Testing Functions
    String getPrimaryKeyNameForClass() throws DelphiException {

        Set primaryKeys = databean.getClassPrimaryKeyProperties();
        String primaryKeyPropertyName = null;
        Iterator it = primaryKeys.iterator();
        if (it.hasNext()) {
            primaryKeyPropertyName = it.next().toString();
        }
        return primaryKeyPropertyName;
    }

    /**
     * Returns one more than the largest numeric value of the key column, as a string. For example,
     * if the largest stored key is 41, this returns "42". The column is converted with TO_NUMBER,
     * so every stored key must parse as a number.
     */
    String generateNextPrimaryKeyForClass(String primaryKey) throws DelphiException {

        int mostRecentKey = 0;

        try {
            databean.getCIMClassName();
            String tableName = cmd.getSourceTableName();
            Statement statement = delphi.getConnection().createStatement();
            ResultSet resultSet;

            // Only the first primary-key property's column is read. insert() writes the same value
            // into every key property, so that one column is enough to find the next free value.
            String strSQL = "SELECT MAX(TO_NUMBER("
                + primaryKey + ")) FROM "
                + tableName;
            if (Delphi.m_tracer.isInfo())
                Delphi.m_tracer.infoESM(this,
                        "generateNextPrimaryKeyForClass() SQL:" + strSQL);

            resultSet = statement.executeQuery(strSQL);

            if (resultSet.next()) {
                try {
                    // MAX over an empty table yields SQL NULL, so getString returns null here.
                    String strKey = resultSet.getString(1);

                    // Integer.parseInt throws NumberFormatException for a null string, and the
                    // catch turns that into 0. An empty table therefore starts at key "1".
                    mostRecentKey = Integer.parseInt(strKey);
                } catch (NumberFormatException e) { // empty table
                    mostRecentKey = 0;
                }
            }

            resultSet.close();
            statement.close();

            // The result is always at least "1" and is never validated against the key column's
            // length.
            return new Integer(mostRecentKey + 1).toString();

        } catch (SQLException e) {
            throw new DelphiException(e);
        }
    }

    /**
     * Builds a fixed array of 10 random elements whose element type follows the same type codes as
     * getRandomValue. Code 15 yields null instead of an array.
     */
    Object getRandomArrayValue (int dataType, int dataLength) {
        Object obj = null;

        switch (dataType) {
        case 5:
        case 6:
            obj = new Long[10];
            break;
        case 7:
        case 8:
            obj = new BigInteger[10];
            break;
        case 9:
            obj = new String[10];
            break;
        case 10:
            obj = new Boolean[10];
            break;
        case 13:
            obj = new Date[10];
            break;
        case 14:
            obj = new Character[10];
            break;
        case 15:
            obj = null;
            break;
        default:
            obj = new Integer[10];
            break;
        }

        if (obj == null) {
            return null;
        }

        // Each element comes from getRandomValue with the same type code, so the element class
        // matches the array's component type. Code 15 never reaches this loop, because its null
        // array returned above.
        for (int i  = 0; i < 10; i++) {
            ((Object[]) obj)[i] = getRandomValue (dataType, dataLength);
            if (Delphi.m_tracer.isInfo()) {
                Delphi.m_tracer.infoESM(this, "Got random array value:" +
                    ((Object[])obj)[i].toString() + "\n" +
                    "Data type: " + DataTierConstants.convertDataTypeIntToName(dataType));
            }
        }
        return obj;
    }

    /**
     * Maps a metadata type code to a random value. Numbers are drawn from 0 to 999. Code 13 uses
     * the current time, code 15 gives null, and any unlisted code gives an Integer.
     */
    Object getRandomValue (int dataType, int dataLength) {
        Object obj = null;

        switch (dataType) {
        case 5:
        case 6:
            obj = new Long (rand.nextInt(1000));
            break;
        case 7:
        case 8:
            obj = BigInteger.valueOf(rand.nextInt(1000));
            break;
        case 9:
            obj = generateRandomString (dataLength);
            break;
        case 10:
            obj = new Boolean(rand.nextBoolean());
            break;
        case 13:
            obj = new Date();
            break;
        case 14:
            obj = new Character (generateRandomLetter());
            break;
        case 15:
            obj = null;
            break;
        default:
            obj = new Integer (rand.nextInt(1000));
            break;
        }
        if (Delphi.m_tracer.isInfo()) {
            Delphi.m_tracer.infoESM(this, "objValue: " + obj + "\n" +
                " class name: " + (obj != null ? obj.getClass().getName() : "null"));
        }

        return obj;
    }

    void populateDataBeanWithRandomData() throws DelphiException {

        databean.getCIMClassName();
        Set propertyNames = cmd.getPropertyNames();
        String name;
        Object obj;
        Set primaryKeyNames = databean.getClassPrimaryKeyProperties();

        // Each property of the class is set, including the keys. Key properties are set to null,
        // so no key value from a previous run survives.
        for (Iterator ix = propertyNames.iterator(); ix.hasNext();) {

            name = (String) ix.next();
            obj = null;
            // primary key properties are left null here; callers assign them
            if (!primaryKeyNames.contains(name)) {

                int dataType = cmd.getDataType(name);
                int dataLength = cmd.getDataLength(name);
                // A reported length of 0 is treated as 10, so string properties still get letters.
                if (dataLength == 0) {
                    dataLength = 10;
                }

                // Array properties get a ten-element array, scalar properties a single value.
                if (cmd.isArray(name)) {
                    obj = getRandomArrayValue(dataType, dataLength);
                } else {
                    obj = getRandomValue(dataType, dataLength);
                }

            }
            databean.setProperty(name, obj);
        }

    }

    // inserts numberToInsert number of instances of the class,
    // assigning a new primary key value each time
    String insert(int numberToInsert, boolean randomize) throws DelphiException {

        /* The new key value is derived from the first primary key property of the class
         * and is assigned to every primary key property of each inserted record.
         */
        String primaryKeyPropertyName = getPrimaryKeyNameForClass();
        databean.getCIMClassName();
        cmd.getPropertyNames();
        Set primaryKeyNames = databean.getClassPrimaryKeyProperties();
        String primaryKey = null;

        // Clears properties left by an earlier command so the template holds only this class's
        // properties.
        databean.setProperties(new HashMap());

        // create one instance of databean and populate it
        // with random data as a template
        populateDataBeanWithRandomData();
        // All inserts of this call share one transaction and become permanent only at
        // commitTransaction below.
        delphi.beginTransaction();
        // modify primary key property number times and write each as new record
        for (int i = 0; i < numberToInsert; i++) {

            // The next key is computed after the previous putInstance in the same transaction.
            // This keeps consecutive keys distinct, for example "5", "6", "7".
            primaryKey = generateNextPrimaryKeyForClass(primaryKeyPropertyName);
            for (Iterator iy = primaryKeyNames.iterator(); iy.hasNext();) {
                databean.setProperty(iy.next().toString(), primaryKey);
            }

            // now write out the modified databean
            delphi.putInstance(databean);
            System.out.println("Inserted generated record with primary key values = " + primaryKey);

            // A fresh random fill sets every non-key property and resets the key properties to
            // null. The loop then overwrites those keys on its next pass.
            if (randomize) {
                populateDataBeanWithRandomData();
            }
        }
        delphi.commitTransaction();
        return primaryKey;
    }

    // deletes a single instance of the class matching the specified primary key
    boolean delete(String primaryKey) throws DelphiException {

        getPrimaryKeyNameForClass();
        databean.getCIMClassName();
        Set primaryKeyNames = databean.getClassPrimaryKeyProperties();
        boolean deleted = false;

        databean.setProperties(new HashMap());

        for (Iterator ix = primaryKeyNames.iterator(); ix.hasNext();) {
            databean.setProperty(ix.next().toString(), primaryKey);
        }

        delphi.beginTransaction();
        deleted = delphi.deleteLogicalEntity(databean);
        delphi.commitTransaction();
        return deleted;
    }

    // deletes all instances matching filter criteria specified
    // in the filter string
    void deletemultiple(String filter) throws DelphiException {

        // filter string is a list of name-value pairs, seperated by commas
        // of the form "property_name_1=value_1,property_name_2=value2,..."
        databean.setProperties(new HashMap());
        Object obj = null;

        // Add each name-value pair to the databean
        Vector nameValueVector = parseCommaListToVector(filter);
        for (int i = 0; i < nameValueVector.size(); i++) {
            // each element of the Vector is a name-value pair
            String nameValue = (String) nameValueVector.get(i);

            // extract name and value as seperate strings
            String[] nameValuePair = parseNameValuePair(nameValue);

            if (nameValuePair != null) {

                // check datatype of property we are about to set
                obj = null;
                // The type code picks the Java wrapper. Values that do not parse throw
                // NumberFormatException, which is not a DelphiException and is not caught here.
                // Codes 13 and 15 are set to null, so those names are added with no value. Code 10
                // is true only for "t" in either case; any other text is false.
                switch (cmd.getDataType(nameValuePair[0])) {
                case 14:
                    // charAt(0) keeps only the first character of the value.
                    obj = new Character(nameValuePair[1].charAt(0));
                    break;
                case 5:
                case 6:
                    obj = new Long(nameValuePair[1]);
                    break;
                case 15:
                    obj = null;
                    break;
                case 13:
                    obj = null;
                    break;
                case 7:
                case 8:
                    obj = new BigInteger(nameValuePair[1]);
                    break;
                case 9:
                    obj = nameValuePair[1];
                    break;
                case 10:
                    obj = new Boolean(nameValuePair[1].equalsIgnoreCase("t"));
                    break;
                default:
                    obj = new Integer(nameValuePair[1]);
                }

                // assign the modified value to the databean
                databean.setProperty(nameValuePair[0], obj);
            } else {
                System.out.println("ERROR: deletemultiple() Invalid argument: " + nameValue);
            }
        }
        // The bulk delete runs inside its own transaction and is committed even when nothing
        // matched.
        delphi.beginTransaction();
        int numDeleted = databean.deleteMultipleLogicalEntities();
        delphi.commitTransaction();
        // A count of zero is reported as an error, so running this on an already empty class
        // prints the error line.
        if (numDeleted > 0) {
            System.out.println("Deleted " + Integer.toString(numDeleted) + " instances of class " + databean.getCIMClassName());
        } else {
            System.out.println("ERROR: deletemultiple() Did not delete any records.");
        }
    }

    // retrieves a single instance of the class matching primaryKey
    boolean get(String primaryKey) throws DelphiException {

        getPrimaryKeyNameForClass();
        databean.getCIMClassName();
        Set primaryKeyNames = databean.getClassPrimaryKeyProperties();
        boolean retrieved = false;

        // Clears earlier properties so that only the key values reach getInstance.
        databean.setProperties(new HashMap());

        for (Iterator ix = primaryKeyNames.iterator(); ix.hasNext();) {
            databean.setProperty(ix.next().toString(), primaryKey);
        }

        if (delphi.getInstance(databean) != null) {
            System.out.println("Retrieved the following instance of "
                    + databean.getCIMClassName());
            // The bean is printed as filled in by getInstance, including any properties it loaded.
            for (Iterator ix = databean.getPropertyNames().iterator(); ix.hasNext();) {
                String name = ix.next().toString();
                Object obj = databean.getProperty(name);
                String value = "";
                // Array properties are cast to Object[] and printed comma-separated, with null
                // elements shown as "null".
                if (cmd.isArray(name) && obj != null) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < ((Object[]) obj).length; i++) {
                        sb.append((((Object[]) obj)[i] != null) ? ((Object[]) obj)[i].toString() : "null");
                        if (i + 1 < ((Object[]) obj).length) {
                            sb.append(", ");
                        }
                    }
                    value = sb.toString();
                } else {
                    value = (obj != null) ? obj.toString() : "null";
                }
                System.out.println(name + " = " + value);
            }
            retrieved = true;
        } else {
            System.out.println("No matching record found.");
        }
        return retrieved;
    }

    // retrieves a single instance of the class matching primaryKey and displays
    // the results as an XML document
    boolean getxml(String primaryKey) throws DelphiException {

        getPrimaryKeyNameForClass();
        databean.getCIMClassName();
        Set primaryKeyNames = databean.getClassPrimaryKeyProperties();
        boolean retrieved = false;

        databean.setProperties(new HashMap());
        for (Iterator ix = primaryKeyNames.iterator(); ix.hasNext();) {
            databean.setProperty(ix.next().toString(), primaryKey);
        }

        String strXML = delphi.getInstanceAsXML(databean);

        if ( strXML != null ) {
            System.out.println("Retrieved the following instance of "
                    + databean.getCIMClassName());
            System.out.println(strXML);
            retrieved = true;
        } else {
            System.out.println("Could not find a matching record in the database.");
        }
        return retrieved;
    }

    // returns a result table as an XML document
    // parameters control how the results are filtered, sorted, and paged
    // and how the query is to be processed
    boolean getmultiplexml(String filter,
            String sort,
            int pageSize,
            int pageNumber,
            String deepEnum,
            String objPathAsStringVal) throws DelphiException {

        String cimClassName = databean.getCIMClassName();
        Map filterBy = null;
        boolean retrieved = false;

        // process the input arguments

        // Turn the filter string into a Map.  The map consists of
        //    name-value pairs.

        if (!filter.equalsIgnoreCase("0")) {

            // filter string is a list of name-value pairs, seperated by commas
            // of the form "property_name_1=value_1,property_name_2=value2,..."
            Object obj = null;

            // Vector to hold name-value pairs
            Vector nameValueVector = parseCommaListToVector(filter);

            // Map to hold filter name-value pairs
            filterBy = new HashMap();

            // extract the individual name-value pairs from the Vector
            // and seperate each one into a name and value string
            // which we put into a map element in filterBy
            for (int i = 0; i < nameValueVector.size(); i++) {

                // each element of the Vector is a name-value pair
                String nameValue = (String) nameValueVector.get(i);

                // extract name and value as seperate strings
                String[] nameValuePair = parseNameValuePair(nameValue);

                // Malformed filter pairs are skipped silently here, while deletemultiple prints
                // them.
                if (nameValuePair != null) {

                    // put the values of the Map into an Object
                    // for addition to the Map as an element
                    obj = null;
                    switch (cmd.getDataType(nameValuePair[0])) {
                    case 14:
                        obj = new Character(nameValuePair[1].charAt(0));
                        break;
                    case 5:
                    case 6:
                        obj = new Long(nameValuePair[1]);
                        break;
                    case 15:
                        obj = null;
                        break;
                    case 13:
                        obj = null;
                        break;
                    case 7:
                    case 8:
                        obj = new BigInteger(nameValuePair[1]);
                        break;
                    case 9:
                        obj = nameValuePair[1];
                        break;
                    case 10:
                        obj = new Boolean(nameValuePair[1].equalsIgnoreCase("t"));
                        break;
                    default:
                        obj = new Integer(nameValuePair[1]);
                    }

                    // Put the new Object into the Map entry
                    // for later retrieval in name-value form
                    filterBy.put(nameValuePair[0], obj);
                }
            }
        }

        SortProperty[] orderBy = null;

        // Interpret the orderBy argument
        //
        if (!sort.equalsIgnoreCase("0")) {
            Vector sortPropertyVector = parseCommaListToVector(sort);
            orderBy = new SortProperty[sortPropertyVector.size()];
            for (int i = 0; i < orderBy.length; i++) {
                String nameValue = (String) sortPropertyVector.get(i);
                String[] a = parseNameValuePair(nameValue);
                if (a != null) {
                    orderBy[i] = new SortProperty(a[0],
                            a[1].charAt(0));
                } else {
                    System.out.println("ERROR: getmultiplexml() Invalid sort property specified: " + nameValue);
                    // A single bad sort entry aborts the query before any database call and
                    // returns false.
                    return false;
                }
            }
        }

        // Interpret the deepEnum and castResults arguments

        boolean deepEnumFlag = deepEnum.equalsIgnoreCase("t");
        boolean castResultsFlag = objPathAsStringVal.equalsIgnoreCase("t");

        // Display the query results and return the row count
        //
        String xml = delphi.getMultipleInstancesAsXML(cimClassName,
                filterBy,
                pageSize,
                pageNumber,
                orderBy,
                deepEnumFlag,
                castResultsFlag);

        // The count is queried with the same filter, page and deep-enum settings as the XML query
        // so the two describe the same result set. Its fields are read only when XML came back.
        RowCount rc = delphi.getMultipleInstancesCount(cimClassName,
                filterBy,
                pageSize,
                pageNumber,
                deepEnumFlag);

        if (xml != null) {
            System.out.println(xml);
            retrieved = true;

            // display the RowCount information
            System.out.println("\nint Counts:\n" +
                    "RowsOnPage = " + Integer.toString(rc.RowsOnPage) + "\n" +
                    "TotalPages = " + Integer.toString(rc.TotalPages) + "\n" +
                    "TotalRows = " + Integer.toString(rc.TotalRows) + "\n");

        } else {
            System.out.println("ERROR: getmultiplexml() Did not find any matching instances in the database.");
        }
        return retrieved;

    }

    // sums the given properties over the records matching the filter
    // and displays the totals
    void getmultiplesum(String filter,
            String summarize,
            String deepEnum,
            String objPathAsStringVal) throws DelphiException {

        String cimClassName = databean.getCIMClassName();
        Map filterBy = null;
        String[] summarizeBy = null;

        // process the input arguments

        // Turn the filter string into a Map.  The map consists of
        //    name-value pairs.

        if (!filter.equalsIgnoreCase("0")) {

            // filter string is a list of name-value pairs, seperated by commas
            // of the form "property_name_1=value_1,property_name_2=value2,..."
            Object obj = null;

            // Vector to hold name-value pairs
            Vector nameValueVector = parseCommaListToVector(filter);

            // Map to hold filter name-value pairs
            filterBy = new HashMap();

            // extract the individual name-value pairs from the Vector
            // and seperate each one into a name and value string
            // which we put into a map element in filterBy
            for (int i = 0; i < nameValueVector.size(); i++) {

                // each element of the Vector is a name-value pair
                String nameValue = (String) nameValueVector.get(i);

                // extract name and value as seperate strings
                String[] nameValuePair = parseNameValuePair(nameValue);

                if (nameValuePair != null) {

                    // put the values of the Map into an Object
                    // for addition to the Map as an element
                    obj = null;
                    switch (cmd.getDataType(nameValuePair[0])) {
                    case 14:
                        obj = new Character(nameValuePair[1].charAt(0));
                        break;
                    case 5:
                    case 6:
                        obj = new Long(nameValuePair[1]);
                        break;
                    case 15:
                        obj = null;
                        break;
                    case 13:
                        obj = null;
                        break;
                    case 7:
                    case 8:
                        obj = new BigInteger(nameValuePair[1]);
                        break;
                    case 9:
                        obj = nameValuePair[1];
                        break;
                    case 10:
                        obj = new Boolean(nameValuePair[1].equalsIgnoreCase("t"));
                        break;
                    default:
                        obj = new Integer(nameValuePair[1]);
                    }

                    // Put the new Object into the Map entry
                    // for later retrieval in name-value form
                    filterBy.put(nameValuePair[0], obj);
                }
            }
        }

        // Interpret the summarizeBy argument

        if (!summarize.equalsIgnoreCase("0")) {
            Vector v = parseCommaListToVector(summarize);
            // The order of names here is the order used to label the returned sums below.
            summarizeBy = (String[]) v.toArray(new String[v.size()]);
        }

        // Interpret the deepEnum argument; the castResults argument is not used here

        boolean deepEnumFlag = deepEnum.equalsIgnoreCase("t");
        // The result of this comparison is discarded, so the cast argument has no effect on the
        // sum query.
        objPathAsStringVal.equalsIgnoreCase("t");

        // Display the query results
        //

        String[] foundDataBeanAsStringList = delphi.getMultipleInstancesSum(cimClassName,
                filterBy,
                summarizeBy,
                deepEnumFlag);

        if (foundDataBeanAsStringList != null) {

            System.out.println("Sums as array:");
            // Each sum is labelled by the name at the same index, so the result array is expected
            // to be no longer than summarizeBy.
            for (int i = 0; i < foundDataBeanAsStringList.length; i++) {
                System.out.println(summarizeBy[i] + " = " + foundDataBeanAsStringList[i]);
            }
        } else {
            System.out.println("ERROR: getmultiplesum() Could not find any matching records in the database.");
        }
    }

    // updates the instance of the class matching primaryKey with new random data
    boolean update(String primaryKey) throws DelphiException {

        boolean updated = false;

        // randomize the instance again
        populateDataBeanWithRandomData();

        // force key property values to original value so we can use the
        // updateInstance call on the record we want to update
        Set primaryKeyNames = databean.getClassPrimaryKeyProperties();
        for (Iterator ix = primaryKeyNames.iterator(); ix.hasNext();) {
            databean.setProperty(ix.next().toString(), primaryKey);
        }
        delphi.beginTransaction();
        // Success means exactly one row was reported updated.
        updated = delphi.updateInstance(databean) == 1;
        delphi.commitTransaction();
        return updated;
    }

    // testing beginTransaction() and rollbackTransaction()
    // the Rollback is checked by trying to
    // retrieve the newly inserted record
    boolean transaction() throws DelphiException {
        String primaryKeyPropertyName = getPrimaryKeyNameForClass();
        databean.getCIMClassName();
        cmd.getPropertyNames();
        Set primaryKeyNames = databean.getClassPrimaryKeyProperties();
        String primaryKey = null;
        boolean success = false;

        databean.setProperties(new HashMap());

        // create one instance of databean and populate it
        // with random data as a template
        System.out.println("Inserting a new record.");
        populateDataBeanWithRandomData();

        // modify primary key
        primaryKey = generateNextPrimaryKeyForClass(primaryKeyPropertyName);
        for (Iterator iy = primaryKeyNames.iterator(); iy.hasNext();) {
            databean.setProperty(iy.next().toString(), primaryKey);
        }

        // write it out without a Commit()
        System.out.println("Calling beginTransaction()");
        delphi.beginTransaction();

        System.out.println("Calling putInstance(\"" + primaryKey + "\")");
        delphi.putInstance(databean);

        System.out.println("Calling get(\"" + primaryKey + "\")");
        // This read happens before the rollback, on the same Delphi object that holds the
        // uncommitted insert.
        if (get(primaryKey) == true) {
            System.out.println("get(\"" + primaryKey + "\") returned true.");
        }

        // then Roll Back
        System.out.println("Calling rollbackTransaction()");
        // After the rollback the key computed above is free again, so a later insert can reuse it.
        delphi.rollbackTransaction();

        // verify that the record was not written out
        System.out.println("Calling get(\"" + primaryKey + "\")");
        if (get(primaryKey)) {
            System.out.println("ERROR: get(\"" + primaryKey + "\") returned true, which means "
                    + "we were not able to Roll Back the transaction.");
        } else {
            System.out.println("get(\"" + primaryKey + "\") returned false, which means "
                    + "we were able to Roll Back the transaction.");
            success = true;
        }

        // write out without a transaction to test error condition
        try {
            System.out.println("Calling putInstance(\"" + primaryKey + "\") without a transaction.  This should throw an exception.");
            // No transaction is open at this point, so success requires putInstance to throw
            // DelphiException. Any other exception type propagates.
            delphi.putInstance(databean);
            System.out.println("ERROR: An exception should have been thrown before we got here.");
            success = false;
        } catch(DelphiException de) {
            System.out.println("Caught exception: \n" + de.toString());
        }

        return success;
    }

    // retrieves a list of all of the classes for which metadata is present in
    // the attached repository database and returns the list
    // as an XML document displayed in the command window
    boolean listclasses() throws DelphiException {

        boolean retrieved = false;
        String xml = delphi.getWellKnownClassesAsXML();
        if (xml != null) {
            System.out.println(xml);
            retrieved = true;
        } else {
            System.out.println("ERROR: listclasses() No classes were found in the database.");
        }
        return retrieved;
    }

    // gets all of the properties of the specified CIM class
    // and displays them as an XML document in the console window
    boolean getproperties() throws DelphiException {

        boolean retrieved = false;
        String cimClassName = databean.getCIMClassName();
        String xml = delphi.getClassPropertiesAsXML(cimClassName);
        if (xml != null) {
            System.out.println(xml);
            retrieved = true;
        } else {
            System.out.println("ERROR: getproperties() No matching records were found in the database.");
        }
        return retrieved;
    }

    // executes all the functions, displaying results to the console window
    void all() throws DelphiException {

        int numberToProcess = 10;
        int defaultPageSize = 2;
        int defaultPageNumber = 1;

        // Delete all records associated with the specified or default class
        System.out.println("Deleting all records for class " + strClassName);
        // Clears the class first so generated keys and the later filter results start from a known
        // state.
        deletemultiple("");

        // insert a new records
        System.out.println("\nInserting " + numberToProcess + " new randomly generated records.");
        // The key returned is that of the last of the ten random records, and the get, getxml,
        // update and delete steps below target it.
        String primaryKey = insert(numberToProcess, true);

        // retrieve an individual record
        System.out.println("\nTesting get(\"" + primaryKey + "\")");
        if (get(primaryKey) != true ) {
            System.out.println("ERROR: Could not retrieve the generated record with "
                    + "primary key values = " + primaryKey
                    + " as a DataBean.");
        }

        // retrieve an individual record as an XML document
        System.out.println("\nTesting getxml(\"" + primaryKey + "\")");
        if (getxml(primaryKey) != true ) {
            System.out.println("ERROR: Could not retrieve the generated record with "
                    + "primary key values = " + primaryKey
                    + " as an XML document.");
        }

        // update an individual record
        System.out.println("\nTesting update(\"" + primaryKey + "\")");
        if (update(primaryKey) != true) {
            System.out.println("ERROR: Could not update the generated record with "
                    + "primary key values = " + primaryKey
                    + " as an XML document.");
        }

        // delete an individual record
        System.out.println("\nTesting delete(\"" + primaryKey + "\")");
        if (delete(primaryKey) != true) {
            System.out.println("ERROR: Could not delete the generated record with "
                    + "primary key values = " + primaryKey
                    + ".");
        } else {
            // A failed read after the delete is the expected outcome. get() also prints its "No
            // matching record found." line here.
            if (get(primaryKey) != true) {
                System.out.println("Successfully deleted the record with "
                        + "primary key values = " + primaryKey
                        + ".");
            }
        }

        // testing transactions
        System.out.println("\nTesting transactions.");
        transaction();

        System.out.println("\nListing all classes described in metadata.");
        listclasses();

        System.out.println("\nShowing properties for " + strClassName + "  in XML format.");
        getproperties();

        // build filter and sortBy values

        // set up some string buffers for generated filter and sortBy strings for each run
        StringBuffer numericPropertySummaryList = new StringBuffer();
        StringBuffer sortBy = new StringBuffer();
        StringBuffer filterBy = new StringBuffer();

        // loop through all of the property names
        // and build the numericPropertySummaryList string
        Set propertyNames = cmd.getPropertyNames();

        // For summation testing, some values must be numeric
        for (Iterator ix = propertyNames.iterator(); ix.hasNext();) {
            String name = (String) ix.next();
            if (!cmd.isArray(name)) {
                switch (cmd.getDataType(name)) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                    if (numericPropertySummaryList.length() > 0) {
                        numericPropertySummaryList.append(",");
                    }
                    numericPropertySummaryList.append(name);
                    break;
                default:
                }
            }
        }

        // sortBy needs to point to the primary key property and be equal to an ascending value
        sortBy = new StringBuffer(getPrimaryKeyNameForClass());
        sortBy.append("=a");

        // add another records, all identical
        System.out.println("\nInserting " + numberToProcess
                + " new identical records for use in testing "
                + "the getMultiple() and deleteMultiple() methods.");
        // These ten records share every non-key value because randomize is false. Their values
        // remain in the bean after insert returns, and the filter below reads them from there.
        String primaryKeyForIdenticalRecords = insert(numberToProcess, false);

        // service the get() request to test that the new records are readable
        System.out.println("\nTesting get(\"" + primaryKeyForIdenticalRecords + "\")");
        get(primaryKeyForIdenticalRecords);

        // Add matching values of all properties except the primary key,
        // datetime properties and array properties
        Set primaryKeyNames = databean.getClassPrimaryKeyProperties();
        String name;
        Object obj;
        for (Iterator ix = propertyNames.iterator(); ix.hasNext();) {
            name = (String) ix.next();
            // Keys differ between the identical records, code-13 values are creation times, and
            // arrays cannot be expressed in the name=value filter, so all three are left out.
            if (!primaryKeyNames.contains(name) && cmd.getDataType(name) != 13 && !cmd.isArray(name)) {
                obj = databean.getProperty(name);
                // Null values are skipped, since "null" text would be parsed as a value of the
                // property's type.
                if (obj != null) {
                    if (filterBy.length() > 0) {
                        filterBy.append(",");
                    }
                    // Values are written with toString and parsed back by type in getmultiplexml.
                    // Commas or '=' inside a string value would break that parsing.
                    filterBy.append(name + "=" + ((obj instanceof Boolean)
                            ? (((Boolean) obj).booleanValue() ? "t" : "f") : obj.toString()));
                }
            }
        }

        // display filterBy and sortBy strings
        System.out.println("\nTesting getmultiplexml(\""
                + filterBy.toString() + "\", \""
                + sortBy.toString() + "\", "
                + defaultPageSize + ", "
                + defaultPageNumber
                + ", \"t\", \"f\")");
        getmultiplexml(filterBy.toString(), sortBy.toString(), defaultPageSize, defaultPageNumber, "t", "f");

        // sum the numeric properties of the matching records
        System.out.println("\nTesting getmultiplesum(\""
                + filterBy.toString() + "\", \""
                + numericPropertySummaryList.toString() + "\", \"t\", \"f\")");
        getmultiplesum(filterBy.toString(), numericPropertySummaryList.toString(), "t", "f");

        // delete these new records
        System.out.println("\nTesting deletemultiple(\"" + filterBy.toString() + "\")");
        // Removes the identical batch by the same filter. The earlier random records remain unless
        // their values happen to match.
        deletemultiple(filterBy.toString());

        // Test that we can get into READ ONLY mode but cannot
        // actually make any changes to the database

        System.out.println("\nTesting READ ONLY mode with class: " + strClassName);

        // disconnect from the repository
        delphi.disconnectFromDatabase();

        // set to READ ONLY mode
        delphi = new Delphi(true);

        // connect to the repository in READ ONLY mode
        delphi.connectToDatabase();

        // rebind databean and the metadata helper to the read-only connection
        databean = new BaseDataBean(strClassName, delphi);
        cmd = new MetaDataHelper(delphi.getConnection(), strClassName, false, false);

        // generate some new random data and try to insert
        // this should throw an exception
        try {
            System.out.println("\nAttempting to insert " + numberToProcess
                    + " new randomly generated records.  This should throw an exception.");
            // The insert is expected to throw DelphiException in read-only mode, and only that
            // type is caught here. The key query inside insert still runs before the write.
            insert(numberToProcess, true);
        } catch (DelphiException de) {
            System.out.println("Caught exception: " + de.toString());
        }

        // display class properties
        System.out.println("\nShowing properties for " + strClassName + "  in XML format.");
        // Reading metadata is expected to work in read-only mode.
        getproperties();

    } // all()
} // TestDelphi
