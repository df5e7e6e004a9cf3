/*
 * Runs a clear-alarm action by hand against one asset named on the command line. It opens a Delphi
 * database session and builds an RM_ClearAlarmAction with a fixed alarm type, severity 0 and the
 * enabled flag set. It then resolves the asset from its name and executes the action with an empty
 * context map. main must set m_assetName before runTest, because getAsset parses that field.
 * Errors are printed rather than rethrown, and the database is disconnected in finally either way.
 */
package com.sun.netstorage.mgmt.service.action.clearalarm.jtest;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClearAlarmAction;

import java.util.TreeMap;

import junit.framework.TestCase;

/**
 * Simple test for ClearAlarm
 *
 */
public class TestClearAlarmTestCase extends TestCase {

    // constant defs
    public static final String CLASSNAME =
        "com.sun.netstorage.mgmt.service.action.clearalarm.jtest.TestClearAlarmTestCase";


    public TestClearAlarmTestCase(String name) {
        super(name);
    }

    public TestClearAlarmTestCase() {
        super(CLASSNAME);
    }

    /**
     * Static so main can set it before runTest; it stays null otherwise.
     */
    public static String m_assetName = null;

    public DataBean getAsset(Delphi delphi) throws Exception {
        BaseDataBean bean = (BaseDataBean) BaseDataBean.parseESMOP(m_assetName, delphi);
        return bean.getInstance();
    }

    public void runTest() {
        Delphi delphi = new Delphi();
        try {
            TreeMap map = new TreeMap();
            delphi.connectToDatabase();
            RM_ClearAlarmAction car = new RM_ClearAlarmAction(delphi);

            car.setAlarmType("FileSystemCapacity");
            car.setAlarmSeverity(new Short((short) 0));
            car.setEnabled(new Boolean(true));

            // A null asset skips execution and prints a marker instead.
            DataBean asset = getAsset(delphi);
            if (null != asset) {
                System.out.println("got asset");
                String result = car.execute(asset, map);
                System.out.println(result);
            } else {
                System.out.println("NOPS!");
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        } finally {
            // Disconnect has its own try so a failure there only prints its trace.
            try {
                System.out.println("Disconnecting...");
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void main(String args[]) {
        TestClearAlarmTestCase test = new TestClearAlarmTestCase();
        // Without an asset name the run stops before any database connection is opened.
        if (args.length <= 0) {
            System.out.println("Invalid command line parameter");
            System.out.println("usage TestClearAlarm  <assetname>");
            return;
        }
        // get the asset name from command line
        m_assetName = args[0];
        test.runTest();
    }

}
