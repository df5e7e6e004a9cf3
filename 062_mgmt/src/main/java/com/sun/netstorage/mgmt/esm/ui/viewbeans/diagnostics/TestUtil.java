package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.sso.SSOTokenManager;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.jade.util.ItemImpl;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility class for the test related pages
 */
public class TestUtil {

    /**
     * Attribute key for elmentKey (null means not used)
     */
    public static final String ELEMENTKEY_KEY = "elementKey";

    /**
     * Attribute key for TestContext
     */
    public static final String TESTCONTEXT_KEY =  "testContext";

    /*
     * visible strings for the displayed TestResult on the
     * TestUtil
     */

    /**
     * Indicator that the test completed
     */
    public static final int TESTCOMPLETED = 2;


    /**
     * Indicator that a test completed state cannot be determined
     */
    public static final int TESTNOTCOMPLETED = 1;


    /**
     * Indicator the status is normal, test could run
     */
    public static final int NORMAL = 0;

    /*
     * error code related
     */
    /**
     * Null parameter exception
     */
    public static final int NULLPARAMETER_ERROR = -1;

    /**
     * Service not found
     */
    public static final int SERVICENOTFOUND_ERROR = -2;

    /**
     * Service Exception
     */
    public static final int EXCEPTIONWHENWORKINGWITHSERVICE_ERROR = -3;

    /**
     * NULL return
     */
    public static final int NULLRETURNFROMSERVICE_ERROR = -4;

    /**
     * Test cannot be started
     */
    public static final int TESTNOTSTARTED_ERROR = -5;

    /*
     * for link str
     */
    /**
     * Link str delim
     */
    public static final String DELIM = "*";

    /**
     * TestResultSource: Result from Archived resutls
     */
    public static final String SOURCE_ARCHIVED = "archived";

    /**
     * TestResultSource: Result from current running result
     */
    public static final String SOURCE_RUNNING = "running";

   /**
     * TestResultSource: Result sent from the test report APIs
     */
    public static final String SOURCE_REPORT = "report";

    /**
     * The prefix used for constructing the help reference tag for the csv file
     */
    public static final String ESM_PREFIX =  "esm.";

    /**
     * sccs_id
     */
    public static final String sccs_id = "@(#)TestUtil.java\t1.5 06/15/03 SMI";

    /**
     * Construct the identity from 3 string-represented ID.
     * In general, Device-only ID use deviceIDStr. Device + FRU ID use deviceIDStr,
     * fru1IDStr. Device + Port use deviceIDStr and fru2IDStr. Other combination is
     * forbidden (e.g. both fru1 and fru2)
     * @param deviceIDStr Device Identity, cannot be null
     * @param fru1IDStr Identity String for the 1st level FRU, can be null.
     * @param fru2IDStr Identity String for the 2nd level FRU, can be null
     * @return Identity constructed, null if failed
     */
    public static Identity getID(String deviceIDStr, String fru1IDStr, String fru2IDStr) {
        // Links the parsed IDs into a chain fru2 -> fru1 -> device through setParent and returns
        // the deepest one present. Returns null when all three strings are empty.
        Identity id = null;
        Identity deviceID = null;
        Identity fru1ID = null;
        Identity fru2ID = null;
        if (!emptyCheck(deviceIDStr)) {  // first check device ID
            deviceID = Identity.reconstitute(deviceIDStr);
        }
        if (!emptyCheck(fru1IDStr)) {
            fru1ID = Identity.reconstitute(fru1IDStr);
        }
        // then fru2
        if (!emptyCheck(fru2IDStr)) {
            fru2ID = Identity.reconstitute(fru2IDStr);
        }

        // fru2 gets its parent before fru1 gets its own. Both calls link the same objects, so fru2
        // still ends up under the device once fru1 is linked below.
        if (fru2ID != null) { // parent is fru1 if given, else the device
            fru2ID.setParent(fru1ID != null ? fru1ID : deviceID);
            id = fru2ID;
        }
        // fru1 is returned only when no fru2 was given. Otherwise it serves only as fru2's parent.
        if (fru1ID != null) { // must have device id
            fru1ID.setParent(deviceID);
            if (id == null) {
                id = fru1ID;
            }
        }
        if (id == null) { // only valid device ID
            id = deviceID;
        }

        return id;
    }

    /**
     * Get the remote DiagnosticTestService service from the ServiceLocator
     * @return the remove DiagnosticTestService, null if failed.
     * @throws Exception various exception, typically RuntimeException
     */
    public static DiagnosticTestService getDiagService() throws Exception {
        DiagnosticTestService service = null;
        // Any exception from the class lookup or the locator, including ClassNotFoundException,
        // reaches the caller unchanged.
        try {
            Class testServiceClass = Class.forName(
                "com.sun.jade.apps.diags.exec.DiagnosticTestService");
            service = (DiagnosticTestService)
                      ServiceLocator.getService(testServiceClass);
        } catch (Exception ex) {
            throw ex;
        }

        return service;

    }

    /**
     * Check the given string and perform null character string filtering etc.
     *
     * @param inStr input string
     * @return true if inStr is null or, "" after trimming; false if otherwise
     * TODO: move to general UTIL
     */
    public static boolean emptyCheck(String inStr) {
        // Whitespace-only counts as empty, so "  " returns true just like null.
        if (inStr == null || "".equals(inStr.trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Create the link string: *testName*deviceIDStr*fru1IDStr*fru2IDStr*
     * @param testName test name
     * @param deviceIDStr Device Identity, cannot be null
     * @param fru1IDStr Identity String for the 1st level FRU, can be null.
     * @param fru2IDStr Identity String for the 2nd level FRU, can be null
     * @return the string constructed
     */
    public static String wrapLinkStr(
        String testName, String deviceIDStr, String fru1IDStr, String fru2IDStr) {

        // Null fields become empty, e.g. ("t", "d", null, null) gives "*t*d***". Values must not
        // contain DELIM, since unwrapLinkStr splits on every occurrence.
        return  new StringBuffer()
                .append(DELIM).append(TestUtil.nullFilter(testName)).append(DELIM)
                .append(TestUtil.nullFilter(deviceIDStr)).append(DELIM)
                .append(TestUtil.nullFilter(fru1IDStr)).append(DELIM)
                .append(TestUtil.nullFilter(fru2IDStr)).append(DELIM).toString();

    }

    /**
     * Unwrap the link string to:
     * testName, deviceIDStr, fru1IDStr, fru2IDStr
     * @param linkStr link string to be unwrapped into individual values, expected format:
     * *testName*deviceIDStr*fru1IDStr*fru2IDStr*
     * @return testName, deviceIDStr, fru1IDStr, and fru2IDStr in index 0, 1, 2, 3
     *
     */
    public static String[] unwrapLinkStr(String linkStr) {
        // Each field is stored at its own index, and empty or missing fields stay null, e.g.
        // "*t*d**p*" gives {"t", "d", null, "p"}.
        StringTokenizer st = new StringTokenizer(linkStr, DELIM, true);
        String[] ret = new String[4];
        int i = linkStr.startsWith(DELIM) ? -1 : 0;
        while(st.hasMoreTokens()) {
            String next = st.nextToken();
            if (DELIM.equals(next)) {
                i++;
                continue;
            }
            System.out.println("get " + i + " " + next);
            ret[i] = next;
        }

        return ret;
    }

    /**
     * Return blank "" if the give String is null
     * @param in input String
     * @return output String
     */
    public static String nullFilter(String in) {
        if (in == null) {
            return "";
        } else {
            return in;
        }
    }

    /**
     * Return the user name of the SSO token for the request, "unknown.user" if none
     */
    public static String getLoginUser(HttpServletRequest request) {
        String userName = null;
        try {
            // Any exception while resolving the token or its principal is printed and falls back
            // to "unknown.user", so this never returns null.
            userName = SSOTokenManager.getInstance().createSSOToken(request)
                .getPrincipal().getName();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (userName != null) {
            return userName;
        } else {
            return "unknown.user";
        }
    }

    /**
     * Return the Test Characterstics in Item[] form: exclusive, interactive, destructive,
     * risky, testPackage, onlineModeOnly, offlineModeOnly are correspondingly in index 0..6
     * @param testCharacteristics Array of test charactorietstics
     * @return Item[]
     */
    public static Item[] getTestCharactoriestics(int[] testCharacteristics) {

        boolean exclusive = false;
        boolean interactive = false;
        boolean destructive = false;
        boolean risky = false;
        boolean testPackage = false;
        boolean onlineModeOnly = false;
        boolean offlineModeOnly = false;

        // A null array yields all seven items false. Repeated codes are harmless because each one
        // only sets a flag.
        if (testCharacteristics != null) {
            for (int i =0; i < testCharacteristics.length; i++) {

                switch(testCharacteristics[i]) {
                    case 100:
                        onlineModeOnly = true;
                        break;
                    case 101:
                        offlineModeOnly = true;
                        break;

                    case 3:
                        interactive = true;
                        break;
                    case 2:
                        exclusive = true;
                        break;

                    case 4:
                        destructive = true;
                        break;
                    case 5:
                        risky = true;
                        break;

                    case 6:
                        testPackage = true;
                        break;

                    // These codes are recognised but set no flag; unlike other unmapped codes they
                    // are not logged.
                    case 0:
                    case 1:
                    case 7:
                        break; // nothing to mark

                    default:
                        System.out.println("Unknown Test Characteristic" + testCharacteristics[i]);
                }

            }
        }

        // The order is fixed and must match the index 0..6 order documented in the javadoc.
        Item[] ret = new Item[7];
        ret[0] = new ItemImpl("char.exclusive", new Boolean(exclusive));
        ret[1] = new ItemImpl("char.interactive", new Boolean(interactive));
        ret[2] = new ItemImpl("char.destructive", new Boolean(destructive));
        ret[3] = new ItemImpl("char.risky", new Boolean(risky));
        ret[4] = new ItemImpl("char.testPackage", new Boolean(testPackage));
        ret[5] = new ItemImpl("char.onlineModeOnly", new Boolean(onlineModeOnly));
        ret[6] = new ItemImpl("char.offlineModeOnly", new Boolean(offlineModeOnly));

        return ret;
    }
}
