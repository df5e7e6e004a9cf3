/*
 * Runs a script action directly against the database. It connects a Delphi bean, builds a
 * condition map of type, threshold and asset value, and configures an enabled script action for
 * testrt.sh. It then executes that action with the map and disconnects.
 */
package com.sun.netstorage.mgmt.service.action.script.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScriptAction;

import java.util.TreeMap;

import junit.framework.TestCase;

public class TestScriptActionTestCase extends TestCase {
public static final String CLASSNAME =  "com.sun.netstorage.mgmt." +
    "service.action.script.jtest.TestScriptActionTestCase";
    public TestScriptActionTestCase(String name) {
        super(name);
    }

    public TestScriptActionTestCase() {
        super(CLASSNAME);
    }

    public void runTest() {
        Delphi delBean = new Delphi();
        try{
            delBean.connectToDatabase();
            TreeMap treemap = new TreeMap();
            treemap.put("type", "capacity");
            treemap.put("threshold", "15%");
            treemap.put("assetValue", "test");
            RM_ScriptAction action = new RM_ScriptAction(delBean);
            action.setFileName("testrt.sh");
            action.setEnabled(new Boolean(true));
            // The action is passed as its own first argument, together with the condition map.
            action.execute(action,treemap);
        }catch (Exception e){
            // The exception is printed, not rethrown, so a failure here does not fail the test.
            e.printStackTrace();
        }
        finally {
            // The disconnect sits in finally, so the connection is released even when setup or
            // execution throws. Its own failure is printed rather than hiding the earlier one.
            try {
                delBean.disconnectFromDatabase();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

    }
    public static void main(String[] args) {
            TestScriptActionTestCase test = new TestScriptActionTestCase();
            test.runTest();
     }


}
