/*
 * Command-line driver that builds an RM_SetAttributeAction from four arguments and runs it against
 * an asset found by name. main copies the arguments into static fields, and runTest reads them, so
 * they must be set before runTest is called. runTest connects Delphi, configures the bean,
 * resolves the asset through getAsset, executes the action and prints its message. It disconnects
 * in a finally block whether or not a step failed.
 */
package com.sun.netstorage.mgmt.service.action.setattribute.jtest;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SetAttributeAction;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;

import java.util.TreeMap;

import junit.framework.TestCase;

public class TestSetAttributeTestCase extends TestCase {
	public static final String CLASSNAME = "com.sun.netstorage.mgmt.service.action.setattribute.jtest.TestSetAttributeTestCase";

	/**
	 * Shared between main and runTest; these stay null unless main has assigned them.
	 */
	public static String m_assetName = null;
	public static String m_attributeName = null;
	public static String m_newValue = null;
	public static String m_dataType = null;

	public TestSetAttributeTestCase(String name) {
		super(name);
	}

	public TestSetAttributeTestCase() {
		super(CLASSNAME);
	}

	/**
	 * Parses m_assetName with BaseDataBean.parseESMOP against the given Delphi and returns that
	 * bean's getInstance result, so the connection must already be open.
	 */
	public DataBean getAsset(Delphi delphi) throws Exception{
		BaseDataBean bbean = (BaseDataBean) BaseDataBean.parseESMOP(m_assetName, delphi);
		DataBean	 dbean = bbean.getInstance();
		return dbean;
	}
	public void runTest(){
	       Delphi delphi = new Delphi();
	       try {
	         delphi.connectToDatabase();
	         TreeMap context = new TreeMap();

			 RM_SetAttributeAction sbean = new RM_SetAttributeAction(delphi);
			 sbean.setAttributeName(m_attributeName);
			 sbean.setNewValue(m_newValue);
			 // The asset type is always HOST, whatever asset m_assetName names.
			 sbean.setAssetType(RM_AssetType.HOST.toString());
			 sbean.setEnabled(new Boolean(true));
			 // Case-insensitive mapping: String is 2, Integer is 0, Float is 1 and Date is 3. A
			 // value such as "boolean" matches no branch and leaves the data type unset.
			 if (m_dataType.equalsIgnoreCase("String")){
			 	 sbean.setAttributeDataType(new Short((short)2));
			 } else
			 if (m_dataType.equalsIgnoreCase("Integer")){
			 	 sbean.setAttributeDataType(new Short((short)0));
			 } else
			 if (m_dataType.equalsIgnoreCase("Float")){
			 	 sbean.setAttributeDataType(new Short((short)1));
			 } else
			 if (m_dataType.equalsIgnoreCase("Date")){
			 	 sbean.setAttributeDataType(new Short((short)3));
			 }
			 // getAsset runs inside the try, so a failed asset lookup is caught and printed like
			 // any execute failure.
			 String message = sbean.execute(getAsset(delphi), context);
			 System.out.println(message);
			}catch(Exception exp){
				exp.printStackTrace();
			}finally{
			  // Has its own try so that a disconnect failure is printed rather than thrown out of
			  // runTest.
			  try{
			  	delphi.disconnectFromDatabase();
			  }catch(Exception exp){
			  	exp.printStackTrace();
			  }
			}

	}

	public  static void main(String[] args) {
		TestSetAttributeTestCase test = new TestSetAttributeTestCase();
		// With fewer than four arguments it prints usage and returns; any arguments beyond the
		// fourth are ignored.
		if ((args.length < 4)){
			System.out.println("Invalid command line parameter");
			System.out.println("usage TestSetAttribute  <assetname> <attributename> <value> <dataType>");
			return;
		}
		m_assetName = args[0];
		m_attributeName = args[1];
		m_newValue = args[2];
		m_dataType = args[3];
		test.runTest();
	}//end main method
}//end TestSetAttributeTestCase
