/*
 * Runs a JUnit check that ESMOMDPF encryption round-trips strings. setUp makes two ConfigGenerator
 * calls and then fetches the ESMOMDPF instance. testEncryptDecrypt then sends twenty fixed strings
 * through encryptString and decryptString and asserts that each one comes back unchanged. Every
 * test depends on myDPF, which setUp sets.
 */
package com.sun.netstorage.mgmt.agent.facility.jtest;

import com.sun.netstorage.mgmt.agent.facility.ESMOMDPF;
import com.sun.netstorage.mgmt.util.dpf.ConfigGenerator;
import com.sun.netstorage.mgmt.util.dpf.DPFException;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ESMOMDPFTestCase extends TestCase
{
    /**
     * Guards the configuration step in setUp. It is an instance field, and JUnit 3 builds a new
     * object for each test method, so the guard applies per object.
     */
    private boolean firstTime = true;
    /**
     * Stays null if setUp fails, which is why setUp turns any failure into an assertion error.
     */
    private ESMOMDPF myDPF = null;

    public ESMOMDPFTestCase(String  testName)
    {
        super(testName);
    }

    protected void logIt(String aString)
    {
        System.out.println(aString);
    }

    protected void setUp()
    {
        if(firstTime == true)
        {
            try
            {
                // Both configuration calls run in this order, so the instance is fetched only
                // after both succeed.
                ConfigGenerator aGen = new ConfigGenerator("TEST");
                aGen.setNewConfig("testagentPassWord");
                aGen.setNewConfig("testagentPassWordNew");

                // Cleared before getInstance, so a later setUp on this object skips configuration
                // even if getInstance throws.
                firstTime = false;

                myDPF = ESMOMDPF.getInstance();
            }
            catch (DPFException dpfE)
            {
                logIt("EXCEPTION IN SETUP : " + dpfE.toString());
                // setUp declares no checked exceptions, so the DPFException is rethrown as an
                // assertion error and JUnit reports a failure instead of running with a null
                // myDPF.
                throw new AssertionFailedError(dpfE.toString());
            }
        }
    }

    /**
     * Setup the suite to run in to include all of the test*() methods that
     * are defined in the class.
     * @return A Test suite to be run.
     */
    public static Test suite()
    {
        return new TestSuite(ESMOMDPFTestCase.class);
    }

    /**
     * Main.  Run any test classes...
     * @param args The arguments to run the app with
     */
    public static void main(String[] args)
    {
        TestRunner.run(suite());
    }

    public void testEncryptDecrypt()
    {
        // The method stops at the first string that fails to round-trip, so later strings are not
        // checked.
        testEncDec("Test Fail");
        testEncDec("Test two thre");
        testEncDec("The last time that this ever happened was never");
        testEncDec("root");
        testEncDec("password");
        testEncDec("I am a null values person");
        testEncDec("Kilroy was here");
        testEncDec("Here too");
        testEncDec("Blink");
        testEncDec("this is the last time");
        testEncDec("Test Fail Two");
        testEncDec("Test two thre Two");
        testEncDec("The last time that this ever happened was never. Two");
        testEncDec("root two");
        testEncDec("password two");
        testEncDec("I am a null values person two");
        testEncDec("Kilroy was here two");
        testEncDec("Here too two");
        testEncDec("Blink two");
        testEncDec("this is the last time two");

    }

    /**
     * Encrypts and then decrypts one string, and asserts that the output equals the input; a
     * DPFException from either call is logged and turned into fail().
     */
    private void testEncDec(String start)
    {
        try
        {
            logIt("Running test with String : " + start);
            String encrypted = myDPF.encryptString(start);
            String decrypted = myDPF.decryptString(encrypted);
            assertEquals("Assert Failed with [in] " + start + " : [out] " + decrypted,decrypted,start);
        }
        catch(DPFException dEx)
        {
            logIt("Exception during testEncryptDecrypt : " + dEx.toString());
            fail();

        }
    }
}
