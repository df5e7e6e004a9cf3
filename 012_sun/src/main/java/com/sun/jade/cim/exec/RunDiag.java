/*
 * Command-line driver for diagnostics on a CIM system. exec parses the options into fields, then
 * builds an MFImpl and a DiagnosableHelperImpl over a client supplier. It then takes one of three
 * paths: abort a test by element key (-a), run one named test with name=value parameters (-r), or
 * list every test with its parameters (the default). UnitTestListener prints progress and new
 * result lines and aborts the test once the timeout passes. CIMClientUserTestImpl gives the helper
 * a new RMI client on each request and closes clients when they are handed back.
 */
package com.sun.jade.cim.exec;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosableHelperImpl;
import com.sun.jade.apps.diags.lib.DiagnosticResultEvent;
import com.sun.jade.apps.diags.lib.DiagnosticResultListener;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.logic.mf.MFImpl;
import com.sun.jade.logic.wbem.CIMClientUser;
import com.sun.jade.util.log.Report;

import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class RunDiag {
    String cimomHost = "localhost";
    String userName = "guest";
    String password = "";
    /**
     * Default system class handed to MFImpl when -s is not given.
     */
    String systemClassName = "CIM_System";
    String systemName;
    String mseClassName;
    String mseKey;
    String testName;
    String elementKey;
    /**
     * Cleared by -r and -a, so the test listing runs only when neither option is given.
     */
    boolean listTests = true;
    boolean verbose = false;
    /**
     * A value of 0 turns off the automatic abort in UnitTestListener.abortTest.
     */
    int timeout = 300;  // #seconds to run before aborting test
    String[] args;
    
    public RunDiag(String[] args) {
        this.args = args;
    }
    
    public static void main(String args[]) {
        RunDiag runner = (new RunDiag(args));
        runner.exec();
    }

    private void usage() {
        PrintStream ps = System.out;
        ps.println("Usage: RunDiag [options] [param=value...]");
        ps.println("\t-c <host>      CIMOM host name");
        ps.println("\t-u <user>      CIMOM user name");
        ps.println("\t-p <passowd>   CIMOM password");
        ps.println("\t-s <system>    Class name of the system.");
        ps.println("\t-n <sys name>  The name of the system.");
        ps.println("\t-r <test name> Run the given test.");
        ps.println("\t-m <mse class> Class name of the mse.");
        ps.println("\t-k <mse key>   Keys to define mse.");
        ps.println("\t-a <key>       Abort test");
        ps.println("\t-t <timeout>   Max test run time seconds.");
    }

    /**
     * Walks the key properties in order and returns the string value of the first Name or DeviceID
     * key that is not null. For example, with keys CreationClassName and DeviceID="d1" it returns
     * "d1". It returns null when neither key is present.
     */
    private String getMSEkey(CIMObjectPath op) {
        Vector props = op.getKeys();
        for(int i=0; i<props.size(); i++) {
            CIMProperty p =(CIMProperty)props.get(i);
            if (p.getName().equalsIgnoreCase("Name")) {
                CIMValue v = p.getValue();
                if (v != null) {
                    return (String)v.getValue();
                }
            }
            if (p.getName().equalsIgnoreCase("DeviceID")) {
                CIMValue v = p.getValue();
                if (v != null) {
                    return (String)v.getValue();
                }
            }
        }
        return null;
    }
    
    /**
     * The class name is compared case-insensitively. When the MSE path has neither a Name nor a
     * DeviceID key, the key check is skipped and a class match alone succeeds.
     */
    private boolean checkMSEmatch(CIMObjectPath op, String className, String key) {
        if (!className.equalsIgnoreCase(op.getObjectName())) {
            return false;
        }
        String k = getMSEkey(op);
        if (k != null) {
            if (!key.equalsIgnoreCase(k)) {
                return false;
            }
        }
        return true;
    }

    

    public void exec() {
        int i;

        if (args.length < 1) {
            usage();
            System.exit(-1);
        }
        // Every option except -v consumes the next argument through ++i. When the loop ends, i
        // indexes the first non-option argument, which the -r path later reads as a name=value
        // parameter.
        for(i=0; i<args.length; i++) {
            String  arg = args[i];
            if (! arg.startsWith("-") || arg.equals("-")) {
                break;
            }
            if (arg.equals("-v")) {
                verbose = true;
                // Turn on debug-level messages
                Report.setApplicationName("Diag:");
                Report.debug.enableLogging();
                
            } else if (arg.equals("-c")) {
                cimomHost = args[++i];
            } else if (arg.equals("-u")) {
                userName = args[++i];
            } else if (arg.equals("-p")) {
                password = args[++i];
            } else if (arg.equals("-r")) {
                listTests = false;
                testName = args[++i];
            } else if (arg.equals("-a")) {
                listTests = false;
                elementKey = args[++i];
            } else if (arg.equals("-k")) {
                mseKey = args[++i];
            } else if (arg.equals("-m")) {
                mseClassName = args[++i];
            } else if (arg.equals("-s")) {
                systemClassName = args[++i];
            } else if (arg.equals("-n")) {
                systemName = args[++i];
            } else if (arg.equals("-t")) {
                // The -t value is read as whole seconds.
                timeout = Integer.parseInt(args[++i]);
            }
        }
        
        try {
            CIMObjectPath op = new CIMObjectPath(mseClassName);
            op = new CIMObjectPath(systemClassName);

            CIMNameSpace ns = new CIMNameSpace(cimomHost);
            // The helper gets client connections from this supplier rather than from a single
            // shared CIMClient.
            CIMClientUserTestImpl client = 
                new CIMClientUserTestImpl(ns, userName, password);
            
            // Connect to the CIM client to find the Diagnosable MSE
            MFImpl mfImpl = new MFImpl(systemName, systemClassName, 
                                       cimomHost, null, 
                                       null, null, null);

            DiagnosableHelper helper = 
                                new DiagnosableHelperImpl(mfImpl, client);
            System.out.println("DiagnosableHelper implemented");

            // An abort request takes precedence over -r and listing: the process exits with status
            // 0 right after the abort call.
            if (elementKey != null) {
                System.out.println("Aborting "+elementKey);
                helper.abortTest(new ElementKey(elementKey));
                System.exit(0);
            }

            if (testName != null) {
                System.out.println("Running Test = "+testName);
                DiagnosticResult dr = null;
                DiagnosticTestInfo[] dtis = 
                                 helper.getDiagnosticTests(Locale.getDefault());
                // Test names match case-sensitively, the MSE class and key case-insensitively. The
                // break below runs only the first test that matches both.
                for(int j=0; j<dtis.length; j++) {
                    if (dtis[j].getTestName().equals(testName)) {
                        if (checkMSEmatch(dtis[j].getMSE(), mseClassName, mseKey)) {
                            DiagnosticSetting dts = dtis[j].getSettingsForTest();
                            // Each remaining argument is split at its first '='. For example,
                            // "count=3" sets count to "3", and anything after that first '=' stays
                            // part of the value. A null return from setTestParameter is reported
                            // as NOT SET.
                            for(int ii=i; ii<args.length; ii++) {
                                int idx = args[ii].indexOf("=");
                                String nn = args[ii].substring(0, idx);
                                Object o = 
                                    dts.setTestParameter(nn, args[ii].substring(idx+1));
                                if (o == null) {
                                    System.out.println(nn+" NOT SET");
                                } else {
                                    System.out.println(nn+" Set To "+o);
                                }
                            }
                            System.out.println("Running test..."+testName);

                            // The listener's start time is taken here, just before runTest, so the
                            // timeout is measured from test start.
                            UnitTestListener tl = new UnitTestListener(timeout, helper);
                            dr = helper.runTest(dtis[j], tl);

                            System.out.println("Test started.");
                            DiagnosticResultEvent evt =
                                  new DiagnosticResultEvent(dr);
                            // The listener is called once here on the result returned by runTest,
                            // so the initial percentage and result lines are printed at least
                            // once.
                            tl.notify(evt);
                            break;
                        }
                    }
                }
                // This message also appears when a test with the right name exists but its MSE
                // does not match -m and -k.
                if (dr == null) {
                    System.out.println("Test not found.");
                }
            }

            if (listTests) {
                System.out.println("Getting tests...");
                DiagnosticTestInfo[] dtis = 
                    helper.getDiagnosticTests(Locale.getDefault());
                System.out.println("Found "+dtis.length+ " tests");
                for(int j=0; j<dtis.length; j++) {
                    System.out.println("==========================");
                    System.out.println("Test      = "+dtis[j]);
                    CIMObjectPath mse = dtis[j].getMSE();
                    String s = "";
                    System.out.println("MSE class = "+mse.getObjectName());
                    System.out.println("MSE key   = "+getMSEkey(mse));
                    if (dtis[j] != null) {
                        DiagnosticSetting dts = dtis[j].getSettingsForTest();
                        if (dts != null) {
                            Vector vparm = dts.getTestParameters();
                            for(int jj=0; jj<vparm.size(); jj++) {
                                TestParameter tp = (TestParameter)vparm.get(jj);
                                System.out.println(tp.getName()+"="+
                                                   tp.getCurrentValue());
                                ParameterType pt = tp.getParameterType();
                                // Choice parameters print each valid value with its index. Numeric
                                // parameters print a range only when exactly two Integer bounds
                                // are given.
                                if (pt.equals(ParameterType.CHOICE) ||
                                    pt.equals(ParameterType.MULTI_CHOICE)) {
                                    Object[] o = tp.getValidValues();
                                    for(int ii=0; ii<o.length; ii++) {
                                        System.out.println("\t"+ii+" = "+o[ii].toString());
                                    }
                                } else if (pt.equals(ParameterType.INTEGER) ||
                                           pt.equals(ParameterType.HEX_NUMBER) ||
                                           pt.equals(ParameterType.OCTAL_NUMBER) ||
                                           pt.equals(ParameterType.SLIDER)) {
                                    Object[] o = tp.getValidValues();
                                    if (o.length == 2 && o[0] instanceof Integer && o[1] instanceof Integer) {
                                        System.out.println("\t("+o[0]+" - "+o[1]);
                                    }
                                } else {
                                    if (pt.equals(ParameterType.UNKNOWN)) {
                                        System.out.println("\tUNKNOWN type");
                                    }
                                }
                            }
                        }
                    }
                }
                Report.debug.log("==========================");
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    class UnitTestListener implements DiagnosticResultListener {
        /**
         * The timeout in seconds; it is set to 0 after a successful abort so abortTest does
         * nothing on later calls.
         */
        int abortSeconds;
        long startTime;
        DiagnosableHelper helper;
        /**
         * Count of result lines already printed, so each notify prints only the new ones.
         */
        int resultLines = 0;
        int resultPercent = 0;
        
        UnitTestListener(int abortSeconds, DiagnosableHelper helper) throws RemoteException {
            this.abortSeconds = abortSeconds;
            this.helper = helper;
            startTime = (new Date()).getTime();
        }
        
        public void notify(DiagnosticResultEvent de) throws RemoteException {
            DiagnosticResult result = de.getResult();
            Report.debug.log("Getting updated results");
            Report.debug.log(result);
            int per = result.getPercentCompleteValue();
            if (per != resultPercent) {
                resultPercent = per;
                System.out.println(per+"%");
            }
            String[] res = result.getTestResults();
            // If the result array shrinks, nothing is printed and the counter drops to the new
            // length.
            if (res.length != resultLines) {
                for(int j=resultLines; j<res.length; j++) {
                    if (res[j] != null) {
                        System.out.println(res[j]);
                    }
                }
                resultLines = res.length;
            }
            // Here's where we do the timeout check.  If a test has been
            // running longer than X seconds we call our 'abort' method.
            // The method returns 'true' if the test was aborted on this call.
            if (abortTest(new ElementKey(result.getExecutionID()))) {
                Report.debug.log("Test timed out. Aborting!!!");
            }
            // state 4 means the test is still running
            if (result.getTestState().intValue() != 4) {
                System.out.println("+++\nTest Execution Finished.");
                System.out.println(result);
            }
        }
        
        
        /**
         * Returns true only when it actually aborts the test. With abortSeconds 300, an elapsed
         * time of 299 s returns false and 300 s triggers the abort. A failed abort returns false
         * and leaves abortSeconds unchanged, so the next notify tries again.
         */
        private boolean abortTest(ElementKey ek) {
            if (abortSeconds == 0) {
                return false;
            }
            int netTime = 
                (int)(((new Date()).getTime()-startTime) / 1000);

            // check to see if test exceeds the timeout limit.
            if (abortSeconds > netTime) {
                return false;
            }
            // timeout exceeded.  Abort the test and set the
            // aborted flag so we don't do this again;
            try {
                helper.abortTest(ek);
            } catch (RemoteException re) {
                return false;
            } catch (DiagnosticException de) {
                return false;
            }
            abortSeconds = 0;
            return true;
        }
            
    }
    
    
    
    
    /**
     * Each getCIMClient call opens a new client over the RMI transport only, with no XML fallback;
     * on failure it prints the trace and returns null.
     */
    class CIMClientUserTestImpl implements CIMClientUser {
        UserPrincipal up;
        PasswordCredential pc;
        CIMNameSpace ns;

        CIMClientUserTestImpl(CIMNameSpace ns, String userName, String password) {
            this.ns = ns;
            up = new UserPrincipal(userName);
            pc = new PasswordCredential(password);
        }
        
        public CIMClient getCIMClient() {
            try {
                return new CIMClient(ns, up, pc, "cim-rmi");
            } catch (CIMException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void finished(CIMClient client) {
            // A null client, for example one from a failed getCIMClient, is ignored.
            if (client == null) {
                return;
            }
            try {
                client.close();
            } catch (CIMException e) {
                e.printStackTrace();
            }
        }
    }


    
}
