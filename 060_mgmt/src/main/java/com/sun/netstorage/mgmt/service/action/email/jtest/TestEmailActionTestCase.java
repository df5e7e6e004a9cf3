package com.sun.netstorage.mgmt.service.action.email.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_EmailAction;

import java.util.TreeMap;

import junit.framework.TestCase;

/**
 * This is a utility class that is used to test out the EMail action.
 *
 * This is a class which is exclusively used for testing.
 */
public class TestEmailActionTestCase extends TestCase {

    /**
     * The name of the current class
     */
    public static final String CLASSNAME = "com.sun.netstorage.mgmt.service.action.email.jtest.TestEmailActionTestCase";

    /**
     * Creates the test case with the given name.
     */
    public TestEmailActionTestCase(String testName) {
        super(testName);
    }

    /**
     * Creates the test case named after this class.
     */
    public TestEmailActionTestCase() {
        super(CLASSNAME);
    }

    /**
     * This method executes the test cases that are specified within this class.
     */
    public void runTest() {

        // Initialising the delphi object.
        Delphi delphiObj = new Delphi();

        try {

            // The map is passed to execute as its argument map; a TreeMap keeps the keys sorted,
            // and since "One" sorts before "two" the order is fixed.
            TreeMap argsCollection = new TreeMap();
            argsCollection.put("One", "Jane");
            argsCollection.put("two", "Doe");

            // The connection has to be open before the bean is built on it and executed; the
            // finally block closes it whatever happens.
            delphiObj.connectToDatabase();
            RM_EmailAction emailObj = new RM_EmailAction(delphiObj);
            emailObj.setEnabled(new Boolean(true));
            emailObj.setRecipients("Jane.Doe@mail.example;" +
                "Jane.doe@mail.example");
            emailObj.setResourceBundle
                ("com.sun.netstorage.mgmt.service.action.email.resources." +
                    "EmailMessages");
            emailObj.setBodyResourceKey("BODY");
            emailObj.setSubjectResourceKey("SUBJECT");
            // The bean is passed to its own execute method as the action to run.
            emailObj.execute(emailObj, argsCollection);
        } catch (DelphiException delphiExecption) {
            delphiExecption.printStackTrace();
        } catch (Exception generalException) {
            generalException.printStackTrace();
        } finally {
            try {
                // This runs even when connecting failed, so disconnecting may throw; that is
                // caught so it does not hide the earlier failure.
                delphiObj.disconnectFromDatabase();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The main method of the Test cases
     */
    public static void main(String args []) {
        TestEmailActionTestCase testObj = new TestEmailActionTestCase();
        testObj.runTest();
    }

}
