/*
 * Manual driver that connects Delphi, builds an enabled RM_SNMPAction with trap number 2 and
 * application OID "1234", and executes it with a null data bean. It prints the returned message.
 * Any exception is printed, and the connection is closed in finally.
 */
package com.sun.netstorage.mgmt.service.action.snmp.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SNMPAction;

import java.util.TreeMap;

import junit.framework.TestCase;

public class TestSNMPActionTestCase extends TestCase {
	public static final String CLASSNAME = "com.sun.netstorage.mgmt.service.action.snmp.jtest.TestSNMPActionTestCase";


	public TestSNMPActionTestCase(String name) {
		super(name);
	}

	public TestSNMPActionTestCase() {
		super(CLASSNAME);
	}

	public void runTest(){
	       Delphi delphi = new Delphi();
	       try {
	         TreeMap context = new TreeMap();
	         delphi.connectToDatabase();

			 RM_SNMPAction sbean = new  RM_SNMPAction(delphi);
			 sbean.setEnabled(new Boolean(true));

			 sbean.setTrapNumber(new Integer( 2) );
			 sbean.setApplicationOid("1234");

			 // Passes null as the data bean, so only the action bean's own fields drive the call.
			 String message = sbean.execute(null, context);
			 System.out.println(message);
			}catch(DelphiException exp){
				exp.printStackTrace();
			}catch(Exception exp){
				exp.printStackTrace();
			}finally{
			  // A disconnect failure is printed rather than thrown out of runTest.
			  try{
			  	delphi.disconnectFromDatabase();
			  }catch(Exception exp){
			  	exp.printStackTrace();
			  }
			}

	}

	public  static void main(String[] args) {
		TestSNMPActionTestCase test = new TestSNMPActionTestCase();
		test.runTest();
	}//end main method
}//end TestSNMPActionTestCase
