/*
 * Runs one out-of-band loop diagnostic on a storage array reached by IP, reporting progress,
 * messages and a final state through the DiagnosticResult. runTest reads the setting, opens a
 * T3System, warns on a WWN mismatch, then either waits out an operation already running or sends
 * the chosen command, confirms the array started it and polls until it ends. abortTest, callable
 * from another thread, sets abort to stop further steps and wakes the poll; testing tells cleanUp
 * that a sent command must be cancelled. numTests and testsComplete must be set before any
 * command, because progress and pass reporting read them.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.apps.diags.lib.DiagUtil;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutableImpl;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.device.array.t3.io.T3Exception;
import com.sun.jade.device.array.t3.io.T3System;
import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SMI_T3OFDGLoopTestExecutable extends TestExecutableImpl {
    // testTypes
    static public final int 	HEALTH_CHECK 	= 0;
    /**
     * Test types chosen by the setting; runTest maps each to a device command code (loop test 1,
     * loop find 2, fast test 3, fast find 4, health check 5), and ALL_TEST runs codes 5, 1 and 2
     * in that order.
     */
    static public final int 	FAST_TEST 		= 1;
    static public final int 	FAST_FIND 		= 2;
    static public final int 	LOOP_TEST 		= 3;
    static public final int		LOOP_FIND 		= 4;
    static public final int 	ALL_TEST 		= 5;
    
    private static final Localizer msgs = Messages.getLocalizer();
    private static final long TIMEOUT = 300000;
    /**
     * Poll period for waitForResult, 10 seconds; abortTest can cut a wait short through notify.
     */
    private static final int POLL_INTERVAL = 10 * 1000;
	private static final String LOG_TAG = "T3";
	   
    // instance vars
    private T3System t3 = null;
    private DiagnosticResult result;
    /**
     * Snapshots taken once after updateSystem; warnBadWWN reads the unit count, volume count and
     * per-unit tokens from them, with unit 1 stored at index 0 of unitProp.
     */
    private T3TokenList systemProp;
    private T3TokenList[] unitProp;
    
    /**
     * abort is set by abortTest and cleared in runTest's finally; isRunning is true only from the
     * IP check to that finally; testing is set once a command is sent, so that cleanUp knows to
     * cancel it.
     */
    private boolean abort = false;
    private boolean isRunning = false;
    private boolean testing = false;
    private boolean debug = false;
    
    // test parameters
    private String  userName 	= "root";
    private String  password 	= "";
    private String  ip;
    private String  wwn;
    /**
     * unit and loop are zero-based, derived from the element key by parseSettings.
     */
    private int 	unit 		= 0;
    private int		loop 		= 0;
    private int 	testType 	= HEALTH_CHECK;
    /**
     * numTests is how many commands this run issues and testsComplete how many have finished;
     * together they scale progress and decide which step reports the final pass.
     */
    private int numTests;
    private int testsComplete;
    private int testPercent;
       
    SMI_T3OFDGLoopTestExecutable(ReferenceForMSE mse, DiagnosticSetting setting) {
       	super(mse, setting);
    }
    
    public void runTest(DiagnosticResult result) throws DiagnosticException {
        this.result = result;
     	parseSettings();

		Report.debug.log("OFDG runTest: mse = "+mse);
		Report.debug.log("OFDG runTest: setting = "+setting);
		
        // A missing IP fails the run before isRunning is set, so abortTest returns false for such
        // a run.
        if (null == ip || "".equals(ip)) {
        	result.setFinalResults(TestState.FAILED, msgs.getString("oob.noipaddr"));
        	return;
        }
        	
        isRunning = true;
       	
       	try {
           	if (reportStatus) {
             	result.addTestResults(msgs.getString("ofdg.msg.starting"));
             	result.update();
            }

			// check for conflicting operations
			t3 = new T3System(ip);
			
			// The array is refreshed before the property snapshots are taken, and abortTest can
			// break out of this refresh through abortUpdate.
			t3.updateSystem();
			systemProp = t3.getSystemProperties();
			unitProp = t3.getUnitProperties();
			
			warnBadWWN();
			
			String detail = checkForOFDGOperation();
			
			// When an operation is already running, this run does not start its own. It waits for
			// that operation and, because numTests is still zero on a new instance, reports a pass
			// under the generic key.
			if (detail != null) {
				if (reportErrors) {	
	        		result.addTestResults(detail);
	        		result.update();
	        	}
	        	
	        	// OFDG test sequence already running - wait for it to finish
	        	waitForResult();
	        	
	        	setTestPassResult("ofdg.passed");
			} else {
	        	if (reportStatus) {	
	        		result.addTestResults(msgs.getString("ofdg.msg.noConflictOp"));
	        		result.update();
	        	}
	        	
				// Set before any command is sent, so that calculatePercentComplete and
				// setTestPassResult treat a single test as the whole run.
				numTests = 1;
				testsComplete = 0;

				switch (testType) {
					case FAST_TEST:
						runTest(3, "ofdg.fastTest");
						break;
						
					case FAST_FIND:
						runTest(4, "ofdg.fastFind");
						break;
	
					case LOOP_TEST:
						runTest(1, "ofdg.loopTest");
						break;
					
					case LOOP_FIND:	
						runTest(2, "ofdg.loopFind");
						break;
					
					case HEALTH_CHECK:
						runTest(5, "ofdg.healthCheck");
						break;
				
					// testsComplete counts finished steps, so the third step sees 2, which equals
					// numTests - 1, and only that step sets PASSED; after an abort the remaining
					// runTest calls return at once.
					case ALL_TEST:			
						numTests = 3;
	
						// execute health check test
						runTest(5, "ofdg.healthCheck");
						testsComplete++;
						
						// execute loop test
						runTest(1, "ofdg.loopTest");
						testsComplete++;
						
						// execute loop find test
						runTest(2, "ofdg.loopFind");
						break;

					// Any other test type ends the run as FAILED through the DiagnosticException
					// handler; cleanUp then does nothing because testing is still false.
					default:
						throw new DiagnosticException("DIAG_ERR_FAILED");
				}
			}
			
        	// Records STOPPED for an abort that left no final state, for example one that made
        	// runTest return before it sent a command.
        	if (abort && !result.isTestCompleted()) {
            	if (reportStatus) {
            		result.addTestResults(msgs.getString("ofdg.aborted"));
            	}
            	result.setFinalResults(TestState.STOPPED);	
        	}
       	}
       	catch (T3Exception e) {
            // abort was performed
            if ("t3.exception.aborted".equals(e.getError())) {
	            if (!result.isTestCompleted()) {
                	if (reportStatus) {
                		result.addTestResults(msgs.getString("ofdg.aborted"));
                	}
                	result.setFinalResults(TestState.STOPPED);	
            	}
            	return;
            }

        	result.addTestResults(new LocalizedString(e).toString());
        	result.setFinalResults(TestState.FAILED); 
       		return;
       	}
       	catch (DiagnosticException de) {
        	result.addTestResults(new LocalizedString(de).toString());
        	result.setFinalResults(TestState.FAILED);
        	
       		return;
     	}
     	catch (Exception e) {
            // Without debug, only the localized exception text and a generic diagnostic message
            // are added.
            if (debug) {
                StringWriter sw = new StringWriter();
                
                e.printStackTrace(new PrintWriter(sw));
                
                result.addTestResults(sw.toString());
            }
            
            result.addTestResults(new LocalizedString(e).toString());
            result.addTestResults((new DiagnosticException()).getLocalizedString().toString());
 			result.setFinalResults(TestState.FAILED);
 
       		return;
         }
		finally {
			isRunning = false;
			abort = false;
			cleanUp();
		}    
	}
	     
	/**
	 * Synchronized so that it can call notify; waitForResult releases this monitor while it waits,
	 * so this call gets in during a poll and wakes it at once. Returns false when no run is active
	 * or an abort is already pending.
	 */
	public synchronized boolean abortTest () throws DiagnosticException {
        if (debug) {
    		result.addTestResults("abortTest called");
		}
     			
		if (isRunning && (abort == false)) {
    		if (reportStatus) {
    			result.addTestResults(msgs.getString("ofdg.msg.aborting"));
                result.update();
			}
			
    		abort = true;

            // force exit from updateSystem
            if (t3 != null) {
                t3.abortUpdate();
            }
			this.notify();

			return true;
		}
               														
		// test not running
		return false;
	}
	 	
	/**
	 * Scales one test's progress into progress for the whole run. With numTests 3, testsComplete 1
	 * and the device at 50 percent, (1*100+50)/3 gives 50. Single-test runs, and a fresh instance
	 * with numTests 0, pass the device value through unchanged.
	 */
	private short calculatePercentComplete(int percentComplete) {
		if(numTests < 2) {
			return (short)percentComplete;
		} else {
			return (short)((testsComplete * 100 + percentComplete)/numTests);
		}
	}
	
	/**
	 * Only the last step of a run sets PASSED; earlier ALL_TEST steps just add their message when
	 * status is reported, and a pending abort always turns the result into STOPPED.
	 */
	private void setTestPassResult(String resultKey) {
		if (true == abort) {
			result.setFinalResults(TestState.STOPPED, msgs.getString("ofdg.aborted"));
		} else if(numTests < 2 || testsComplete == numTests-1){
			result.setFinalResults(TestState.PASSED, msgs.getString(resultKey));
		} else {
			if (reportStatus) {
				result.addTestResults(msgs.getString(resultKey));
			}
		}
	}
	
	/**
	 * Sends one command, confirms the array took it, waits for it to end and records the step
	 * result; failures reach runTest as exceptions.
	 */
	private void runTest(int command, String prefix) throws T3Exception, DiagnosticException {
		if(abort) {
			return;
		}

		if (reportStatus) {
			result.addTestResults(msgs.getString(prefix + ".start"));
		}
					
		switch (command) {
		case 1:
			t3.loopTest(unit, loop, userName, password);
			break;
		case 2:
			t3.loopFind(unit, loop, userName, password);
			break;
		case 3:
			t3.loopFastTest(unit, loop, userName, password);
			break;
		case 4:
			t3.loopFastFind(unit, loop, userName, password);
			break;
		case 5:
			t3.healthCheck(unit, loop, userName, password);
			break;
		default:
			throw new DiagnosticException("DIAG_ERR_FAILED");
		}

		// Set right after the command is sent, so that cleanUp sends loopAbort on every later
		// exit, including a failed start check.
		testing = true;

		// verify the requested test was started on the OOB device
		checkOFDGStarted(command);
	
		// wait for test to finish
		waitForResult();
		
		setTestPassResult(prefix + ".passed");
	}

	/**
	 * Warns, without failing the run, when the element's WWN matches neither a unit port WWN nor
	 * any volume WWN on this array. Only the first 16 characters are compared, and for a volume
	 * the comparison uses characters 8 to 23 of its WWN. The warning names the last port WWN seen,
	 * or null when no unit has one. A null or empty WWN skips the check.
	 */
	private void warnBadWWN() throws DiagnosticException, T3Exception {
		if (wwn == null) {
			return;
		}

		if (wwn.equals("")) {
			return;
		}

		String expWWN = wwn;

		// strip off controller information
		if (wwn.length() > 16) {
			expWWN = wwn.substring(0, 16);
		}

		// check for match in group
		boolean isMismatch = true;
		String lastID = null;
		int unitCount = systemProp.getIntValue("unitCount");
		int volCount = systemProp.getIntValue("volCount");

		for (int currUnit = 1; currUnit <= unitCount; currUnit++) {

			T3TokenList unit = unitProp[currUnit - 1];

			// check port ID first
			T3Token t = unit.findToken("portWWN");
			if (t != null) {
				lastID = t.getPropertyValue();
				if (expWWN.equals(lastID)) {
					return;
				}
			}

			for (int currVol = 1; currVol <= volCount; currVol++) {

				// check volume ID next
				t = unit.findToken("u" + currUnit + "vol" + currVol, "volWWN");
				if (t != null && expWWN.equals(t.getPropertyValue().substring(8, 24))) {
					return;
				}
			}
		}

		if (isMismatch) {
			if (isMismatch && reportErrors) {
				result.addTestResults(msgs.getFormattedString("warn.wwn-ip-diff", wwn, lastID));
			}
		}
	}
	
	/**
	 * Refreshes the loop operation state and returns a localized conflict message keyed by the
	 * pending operation code, which uses the same codes runTest sends, or null when the array is
	 * idle.
	 */
	private String checkForOFDGOperation() throws DiagnosticException, T3Exception  {
		t3.updateLoopOperation();
		
		if (t3.getLoopOperationPending()) {
			switch (t3.getLoopOperation()) {
			case 1:
				return msgs.getString("ofdg.test.conflict");
	
			case 2:	
				return msgs.getString("ofdg.find.conflict");
			
			case 3:
				return msgs.getString("ofdg.fasttest.conflict");
	
			case 4:
				return msgs.getString("ofdg.fastfind.conflict");
	
			case 5:
				return msgs.getString("ofdg.health.conflict");
	
			default:
				return msgs.getString("ofdg.op.conflict");
			}
		}
		
		// no pending operation 	
		return null;
	}
	
	/**
	 * Throws when the array reports no pending operation, or one other than the code just sent; an
	 * abort set in the meantime skips the check.
	 */
	private synchronized void checkOFDGStarted(int command) throws T3Exception, DiagnosticException {
	    Report.trace.log("checkOFDGStarted");
	    
	    if (true == abort) {
	        return;
	    }
	    
	    t3.updateLoopOperation();
	    
	    // if no operation pending then operation failed to start
		if (t3.getLoopOperationPending() == false) {
			throw new DiagnosticException(msgs.getString("ofdg.msg.notStarted"));
		}   
	
        // check that the correct test is running
        if (t3.getLoopOperation() != command) {
            throw new DiagnosticException(msgs.getString("ofdg.msg.notStarted"));        
        }
		
        // Back-end loop test started
        if (reportStatus) {
        	result.addTestResults(msgs.getString("ofdg.msg.runConfirm"));
        }    	
	}
	
	/**
	 * Polls until the array stops reporting a pending operation. A failed refresh keeps the
	 * previous state and skips the progress update; the sixth failure in a row throws, and a
	 * success resets the count. Returns false at once on abort, leaving the device operation for
	 * cleanUp to cancel.
	 */
	private synchronized boolean waitForResult() throws DiagnosticException {
		int errors = 0;
		short percent;
		
	    Report.trace.log("waitForResult");
	
        do {
			if (true == abort) {
				return false;
			}
			
		    // wait for test to complete
			try {
				t3.updateLoopOperation();
				errors = 0;
			}
			catch (T3Exception e) {
				errors++;

				Report.debug.log(e, "Update error");

				if (errors > 5) {
		    		throw new DiagnosticException(msgs.getString("ofdg.msg.oob.lost"));
				}
			}

			if (errors == 0) {
				percent = calculatePercentComplete(t3.getLoopOperationProgress());
				result.setPercentComplete(percent);
			}
			
			try {
				synchronized(this) {
					// wait releases the monitor taken by this synchronized method, which lets
					// abortTest in to set abort and notify; the loop then sees abort on its next
					// pass.
					this.wait(POLL_INTERVAL);
				}
			}
			catch (InterruptedException ie) { }			

        } while (t3.getLoopOperationPending());
        
	    // check for a failure
	    String message = t3.getLoopError();
	    
	    // Text that contains "fail" anywhere, including at the start, is treated as a failure.
	    if (message != null)
	    	if (message.indexOf("fail") >= 0)
	    		throw new DiagnosticException(msgs.getFormattedString("ofdg.msg.failure", message));
   	
		return true;
	}
	
	private String parseError(String msg) {
		int failpos;
		
		if ((failpos = msg.indexOf("fail")) < 0) {
			return msg;
		}
		
		String errormsg = msg.substring(failpos);
		int uPos = errormsg.indexOf("u",failpos);
		int lPos = errormsg.indexOf("l",failpos);
		return msgs.getFormattedString("ofdg.msg.failure", errormsg.substring(uPos+1, lPos), errormsg.substring(lPos+1));
	}
	
	/**
	 * Cancels the sent command on the array with loopAbort. testing is cleared first, so a repeat
	 * call does nothing. Any error is swallowed and shows only as a false return.
	 */
	private boolean cleanUp() {
		Report.trace.log("cleanUp");

		if (testing == false) return true;
	
		testing = false;
	
		try {
			t3.loopAbort(unit, loop, userName, password);
			return true;
		}
		catch (Exception e) {
			// t3 not available
		}
		
		return false;
	}
	
    /**
     * Parse params/config info.
     */
    protected void parseSettings() {
        super.parseSettings();

		// get 'user' parameter, default user root
        TestParameter userParam = setting.getTestParameter(SMI_T3OFDGLoopTest.USER_PARAM);
        if (userParam != null)
           	userName = (String)userParam.getCurrentValue();
			
		// get 'password' parameter, default no password
        TestParameter passwordParam = setting.getTestParameter(SMI_T3OFDGLoopTest.PASSWORD_PARAM);
        if (passwordParam != null)
           	password = (String)passwordParam.getCurrentValue();
        
        // get 'test' parameter
		TestParameter testParam = setting.getTestParameter(SMI_T3OFDGLoopTest.TEST_PARAM);
		// A missing test parameter leaves testType at HEALTH_CHECK.
		if (testParam != null)
			testType = testParam.choiceValue(testType);	

        // get 'ip' parameter
        TestParameter ipParam = setting.getTestParameter("ip");
        if (ipParam != null) {
        	ip = (String)ipParam.getCurrentValue();
     		Report.debug.log(LOG_TAG, "ip="+ip);
             		
        	// The system name is taken as the WWN only when an ip parameter exists, so an IP found
        	// later through DiagUtil leaves wwn null and warnBadWWN skips its check.
        	wwn = mse.getSystemName();
		}
        
        // extract unitID, loopID from keyvalue e.g. u1l1
   		String s = mse.getKeyValue();
   		Report.debug.log("KeyValue: "+s);
   		
   		if (s != null) {
            int uPos = s.indexOf("u");
            int lPos = s.indexOf("l");
            // Numbers in the key are one-based and stored zero-based: u2l1 gives unit 1 and loop
            // 0. Text between the letters that is not a number makes the Integer constructor throw
            // NumberFormatException.
            if (uPos >= 0 && lPos >= 0) {
                String unitID = s.substring(uPos+1,lPos);
                String loopID = s.substring(lPos+1);
                if (unitID != null) {
                    unit = (new Integer(unitID)).intValue() - 1;
                    Report.debug.log("UNIT="+unit);
                }
                if (loopID != null) {
                	loop = (new Integer(loopID)).intValue() - 1;
                    Report.debug.log("LOOP="+loop);
                }
            }
		}
        
        // Falls back to DiagUtil when the setting gave no IP; if that also yields none, runTest
        // fails the run.
        if (ip == null || "".equals(ip)) {	

			ip = DiagUtil.getIP(mse);
        }
    }
    
    public static class Test extends UnitTest {
        public void testParse() {
            SMI_T3OFDGTestExecutable temp = new SMI_T3OFDGTestExecutable(null, null);
        }
    }
	
    static private final String sccs_id = "@(#)SMI_T3OFDGLoopTestExecutable.java\t1.1 10/30/02 SMI";
}
