/*
 * Runs one create-alarm action against a live database from the command line. main stores the
 * asset name from the first argument in a static field and calls runTest. runTest connects a
 * Delphi, turns that name into an asset bean through getAsset, and sets severity, type and enabled
 * flag on an RM_CreateAlarmAction. It then executes the action with a map of two BigInteger
 * values. The connection is closed in the finally block whether or not the action succeeds.
 */
package com.sun.netstorage.mgmt.service.action.createalarm.jtest;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CreateAlarmAction;

import java.math.BigInteger;
import java.util.TreeMap;

import junit.framework.TestCase;

public class TestCreateAlarmTestCase extends TestCase {
    public static final String CLASSNAME = 
        "com.sun.netstorage.mgmt.service.action.createalarm.jtest.TestCreateAlarmTestCase";
    
    /**
     * Asset name read by getAsset; only main assigns it, so it is still null when runTest is
     * started any other way.
     */
    public static String m_assetName = null;
    
    public TestCreateAlarmTestCase(java.lang.String s) {
        super(s);
        
    }

    public TestCreateAlarmTestCase() {
        this(CLASSNAME);
    }

    public DataBean getAsset(Delphi delphi)   
        throws Exception {

        DataBean o;
        // Passes the stored asset name and the already connected Delphi to parseESMOP and returns
        // the instance taken from its result.
        o = BaseDataBean.parseESMOP(m_assetName, delphi).getInstance();
        return o;
    }

    /**
     * Test to see CreateAlarm works
     * 
     */
    public void runTest() {

       
        Delphi delphi = new Delphi();
        try {
            TreeMap m_ContextInfo = null;
            String strName = "JunitFileSystem";
            m_ContextInfo =  new TreeMap();
            // The connection must be open before getAsset and the action run, because both work
            // through this same Delphi.
            delphi.connectToDatabase();
            TreeMap alarmValues = new TreeMap();
            BigInteger alarmValue = BigInteger.valueOf(7000);
            BigInteger thresholdValue = BigInteger.valueOf(5000);
            // These two string keys and their BigInteger values, 7000 and 5000, are the only input
            // the action gets besides the asset and the setters below.
            alarmValues.put("alarm value", alarmValue );
            alarmValues.put("threashold value", thresholdValue);
            DataBean asset = getAsset(delphi);
            RM_CreateAlarmAction createAlarmAction =
                new RM_CreateAlarmAction(delphi);
            
            //set alarm severity
            Short severity = new Short((short) 0);
            createAlarmAction.setAlarmSeverity(severity);
            
            //set alarm type
            String alarmType = "FileSystemCapacity";
            createAlarmAction.setAlarmType(alarmType);

            //set enabled
            createAlarmAction.setEnabled(new Boolean(true));
            
            String result =
                createAlarmAction.execute(asset, alarmValues);
                
            // Print the result
            System.out.println(result);

            
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so runTest returns normally and the finally
            // block still runs.
            e.printStackTrace();       
        } finally {
            try {
                // Errors while disconnecting are ignored.
                delphi.disconnectFromDatabase();
            } catch (Exception fe) {
            }
        }



    }
    public static void main(String args[]) { 
        
        TestCreateAlarmTestCase tcatc = new TestCreateAlarmTestCase();
        // With no argument, no action runs; only the usage text is printed.
        if(args.length >0) {
            m_assetName = args[0];
            tcatc.runTest();
        } else {
            System.out.println("Invalid command line parameter");
            System.out.println("usage TestCreateAlarm  <assetname>");

        }
    }
}
