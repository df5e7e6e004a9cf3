/*
 * Runs a diagnostic from the client side by overriding the three CIM method counterparts of
 * DiagnosticTest. RunTest fills the result's fixed fields, connects to and disconnects from the
 * CIM object manager, and builds the test's object path keyed by class and test name. It returns
 * OK, or ERROR on a CIMException. ClearResults and DiscontinueTest return NOT_IMPLEMENTED.
 */
package com.sun.jade.cim.diag;

import com.sun.jade.cim.bean.CIM_DiagnosticResult;
import com.sun.jade.cim.bean.CIM_DiagnosticSetting;
import com.sun.jade.cim.bean.CIM_ManagedSystemElement;
import com.sun.jade.cim.util.TestState;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

	public class DiagnosticTestClient extends DiagnosticTest
	{
		/**
		 * Namespace for the client connection that each RunTest call opens. It is set once per
		 * instance.
		 */
		private CIMNameSpace nameSpace = new CIMNameSpace("localhost");
		private static final String sccs_id = "@(#)DiagnosticTestClient.java\t1.8 05/08/03 SMI";
	
		public DiagnosticTestClient()
		{
			super();
		}
	
		public DiagnosticTestClient(DiagnosticTestInfo info, DiagnosticSetting setting)
		{
			super(info, setting);
		}
	
		/**
		 * dse, result and the inherited test info must be non-null, since all three are
		 * dereferenced before the try block.
		 */
		public int RunTest(CIM_ManagedSystemElement dse,
			CIM_DiagnosticSetting setting, CIM_DiagnosticResult result)
		{
			// Initialize the DiagnosticResult properties that are constant and
			// are known to the client
			DiagnosticTestInfo info = getTestInfo();
			result.setDiagnosticCreationClassName(info.getTestClassName());
			result.setDiagnosticName(dse.getName());
			result.setExecutionID(toString());
			// Start, completion and time-stamp times all get the moment of this call. The state is
			// IN_PROGRESS and the percent complete is 0.
			result.setTestStartTime(new CIMDateTime());
			result.setTestState(new UnsignedInt16(
				TestState.IN_PROGRESS.getNumber()));
			result.setPercentComplete(new UnsignedInt8((short) 0));
			result.setTestCompletionTime(new CIMDateTime());
			result.setTimeStamp(new CIMDateTime());
	
			try {
				UserPrincipal principal = new UserPrincipal("guest");
				PasswordCredential credential = new PasswordCredential("");
	
				// The connection is opened as a guest user and closed straight away. A
				// CIMException from here or from building the object paths makes RunTest return
				// ERROR.
				CIMClient client = new CIMClient(nameSpace, principal, credential);
				client.close();
	
				CIMObjectPath diagPath = new CIMObjectPath(info.getTestClassName());
				diagPath.addKey(NAME_KEY, new CIMValue(info.getTestName()));
				diagPath.addKey(CLASS_KEY, new CIMValue(
					info.getTestClassName()));
	
				new CIMObjectPath(dse.getName());
				diagPath.addKey(CLASS_KEY, new CIMValue(info.getTestClassName()));
				diagPath.addKey(NAME_KEY, new CIMValue(info.getTestName()));
	
				// The test is not invoked remotely; success is assumed.
			} catch (CIMException exception) {
				return ERROR;
			}
			return OK;
		}
	
		public int ClearResults(CIM_ManagedSystemElement dse,
			String[] testhandles)
		{
			return NOT_IMPLEMENTED;
		}
	
		/**
		 * NOT_IMPLEMENTED is 2 and OK is 0, so the inherited discontinueTest() returns false for
		 * this class.
		 */
		public int DiscontinueTest(CIM_ManagedSystemElement dse,
			CIM_DiagnosticSetting dsetting, Boolean disc)
		{
			return NOT_IMPLEMENTED;
		}
	}
