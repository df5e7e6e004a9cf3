/*
 * Runs an out-of-band back-end loop diagnostic on a T3 array and records the progress and verdict
 * in a DiagnosticResult. runTest parses the settings, makes sure no other diagnostic or volume
 * operation is running, starts an HTTP health check and polls the array until it finishes. If the
 * health check names a bad loop, runTest starts fastFind or find on that loop, once per unit when
 * there are two. The verdict comes from the last ONDG syslog entry, fetched over FTP. runTest
 * shares its state with abortTest through the abort and isRunning flags, which are read under the
 * object lock.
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
import com.sun.jade.device.array.t3.io.T3FtpConnection;
import com.sun.jade.device.array.t3.io.T3HttpConnection;
import com.sun.jade.device.array.t3.io.T3System;
import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BackEndLoopExecutable extends TestExecutableImpl {

    //
    // Constants
    //

    private static final int HEALTH_CHECK_TIMEOUT = 20;	  // 20 minutes
    /**
     * Timeouts are in minutes; waitForResult turns them into a deadline, so 20 allows about 40
     * polls of 30 seconds each.
     */
    private static final int FAST_FIND_TIMEOUT = 20;      // 20 minutes
    private static final int FIND_TIMEOUT = 60 * 2;	  // 2 hours
    
    /**
     * Estimated runtimes in minutes; they only set the completion time that abortTest reports, not
     * any timeout.
     */
    private static final int HEALTH_CHECK_RUNTIME = 5;	  // 5 minutes
    private static final int FAST_FIND_RUNTIME = 5;       // 5 minutes
    private static final int FIND_RUNTIME = 60;           // 1 hour
    
    /**
     * 60 * 1000 = 60000; the long literals keep products such as FIND_TIMEOUT * MILLIS_IN_MINUTE
     * (7,200,000) in long arithmetic.
     */
    private static final long MILLIS_IN_MINUTE = 60L * 1000L;
    
    // estimated completion times for current active test, set 
    // when test is started
    private long currentTestStartTime;
    /**
     * Stays zero until the first test is started, and abortTest takes zero to mean that no
     * estimate is known.
     */
    private long currentTestEstimatedCompletionTime;   


    /**
     * Every message key used below, such as "ofdg.fastFind.go", is looked up through this
     * localizer.
     */
    private static final Localizer msgs = Messages.getLocalizer();
    
    /**
     * Seconds between the polls in waitForResult.
     */
    private static final int POLL_INTERVAL = 30;

    /**
     * Tag for the debug log line that records the ip setting in parseSettings.
     */
    private static final String LOG_TAG = "T3";

    //
    // Members
    //

    private T3HttpConnection t3 = null;
    /**
     * Created in runTest before checkSystem; checkSystem and waitForResult both read array state
     * through it, so neither may run before then.
     */
    private T3System t3Sys;
    private DiagnosticResult result;
    private boolean abort = false;
    private boolean isRunning = false;
    private boolean testing = false;
    /**
     * When true, runTest adds full stack traces to the results and abortTest adds a debug line.
     */
    private boolean debug = true;

    // test parameters
    private String diagName = "fastFind";
    private String userName;
    private String password;
    private String ip;
    
    /**
     * Set by checkSystem from the number of unit property lists; runTest uses it to choose between
     * the single-unit and dual-unit paths.
     */
    private int numUnits;
    
    private int unit = 0;
    
    // loop selected by the health check result
    private int loop = 0;

    /**
     * Snapshot of the operation page, read before anything is started; only used for the conflict
     * check.
     */
    private T3TokenList firstOfdgOper;
    /**
     * Overwritten by each confirmStart with the page as it is after a start request.
     */
    private T3TokenList ofdgoper;
    

    public static final String sccs_id = "@(#)BackEndLoopExecutable.java\t1.3 12/02/02 SMI";


    //-------------------------------------------------------------------
    // Constructors
    //

    BackEndLoopExecutable(ReferenceForMSE mse, DiagnosticSetting setting) {
        super(mse, setting);
    }

    
     /**
      * Progress runs as follows: 1% after the conflict check, 2% after the system check, 5–25% for
      * the health check, 25–60% for the first diagnostic and 60–95% for the second. Every early
      * return inside the try still passes through the finally block.
      */
     public void runTest(DiagnosticResult result) 
          throws DiagnosticException {        
         isRunning = true;
         this.result = result;
         parseSettings();
         
         // Fails before any connection is made, because every later step needs the address.
         if (null == ip || "".equals(ip)) {
             result.setFinalResults(TestState.FAILED, msgs.getString("oob.noipaddr"));
             isRunning = false;
             return;
         }
         
         try {
             // connect to T3
             if (reportStatus) {
                 result.addTestResults(msgs.getString("ofdg.msg.starting"));
                 result.update();
             }
             t3 = new T3HttpConnection(ip);
             t3.setAuthentication(userName, password);
             
             // check for ongoing operations
             firstOfdgOper = t3.getTokenList("/ofdgoper.htm");

             // Returns the name of any diagnostic already pending on the array, or "?" if the name
             // is missing; such a conflict fails the test.
             String conflictOp = checkForOFDGOperation(firstOfdgOper);
             if (conflictOp != null) {
                 result.addTestResults(msgs.getFormattedString("ofdg.diag.conflict", conflictOp));
                 result.setFinalResults(TestState.FAILED);
                 return;
             }
	     if (reportStatus) {
		result.addTestResults(msgs.getString("ofdg.msg.noConflictOp"));
		result.update();
	     }
             setPercentComplete(1);
             checkAbort();
             if (reportStatus) {
                 result.addTestResults(msgs.getString("ofdg.msg.arrayState"));
                 result.update();
             }             
             t3Sys = new T3System(ip);
          
             // checkSystem sets the final result itself before it returns false, so this only has
             // to stop.
             if (!checkSystem()) {
                 return;
             } 
             setPercentComplete(2);
             checkAbort();
                          
             String healthResult;
             String lastOFDGLog;
             
             // start health test
             startHealthTest();
             // Blocks until the array no longer reports a pending loop operation, moving progress
             // from 5% to 25%.
             healthResult = waitForResult(5, 25, HEALTH_CHECK_TIMEOUT);
             
             lastOFDGLog = getLastOFDGLog();
             result.addTestResults(msgs.getFormattedString("ofdg.healthCheck.output", lastOFDGLog));
             // The result is 0 when all loops are fine, 1 or 2 for the bad loop, and 3 when both
             // are bad. For example, "17 fail u1l2" gives 2, so loop becomes 2.
             int healthStatus = parseHealthCheck(healthResult);
             
             // if healthcheck says all ok
             if (healthStatus == 0) {
                 result.addTestResults(msgs.getString("ofdg.passed"));
                 result.setFinalResults(TestState.PASSED);
                 return;
             } else if (healthStatus == 1) {
                 loop = 1;
                 if (haltOnError) {
                     result.addTestResults(msgs.getString("ofdg.healthCheck.errorFoundHalt"));
                     result.setFinalResults(TestState.FAILED);
                     return;
                 }
             } else if (healthStatus == 2) {
                 loop = 2;
                 if (haltOnError) {
                     result.addTestResults(msgs.getString("ofdg.healthCheck.errorFoundHalt"));
                     result.setFinalResults(TestState.FAILED);
                     return;
                 }
             } else if (healthStatus > 2) {
                 result.addTestResults(msgs.getString("ofdg.healthCheck.failBothPaths"));
                 result.setFinalResults(TestState.FAILED);
                 return;
             }
             
             // start diag            
             String diagOutput = "";
             // Converts the 1-based loop to the 0-based index the array expects, so loop 2 is sent
             // as loopIndex=1 on unit index 0.
             diagOutput = startDiag(0, loop - 1, 25, 60);
             lastOFDGLog = getLastOFDGLog();
             result.addTestResults(msgs.getFormattedString("ofdg." + diagName + ".output", lastOFDGLog));

             // check results
             boolean statusPassed = isStatusPassed(getStatus(lastOFDGLog));
             String badFruList = getBadFruList(lastOFDGLog);
             
             // numUnits comes from checkSystem, which must already have run.
             if (numUnits > 1) {
                 // we have a dual unit system.  We have to check two things:
                 // what unit showed an error and if there was a specific
                 // FRU error
                 if (unitFailure(1, lastOFDGLog)) {
                     // near unit failed, specific frus?
                     if (badFruList != null) {
                         result.addTestResults(msgs.getFormattedString("ofdg.diag.failNearFrus", badFruList));
                         result.setFinalResults(TestState.FAILED);
                         return;
                     } else {
                         // no specific frus?
                         result.addTestResults(msgs.getString("ofdg.diag.failNear"));
                         result.setFinalResults(TestState.FAILED);
                         return;
                     }
                 
                 } else {
                     // run the diagnostic again on the same loop
                     String lastOFDGLog2;
                     
                     // The second run tests the second unit on the same loop.
                     diagOutput = startDiag(1, loop - 1, 60, 95);
                     // Each start request is confirmed through the operation page, so this log
                     // belongs to the second run.
                     lastOFDGLog2 = getLastOFDGLog();
                     result.addTestResults(msgs.getFormattedString("ofdg." + diagName + ".output", lastOFDGLog2));
                     
                     boolean statusPassed2 = isStatusPassed(getStatus(lastOFDGLog2));
                     String badFruList2 = getBadFruList(lastOFDGLog2);
                     // summarize results
                     if (!statusPassed && !statusPassed2) {
                         result.addTestResults(msgs.getFormattedString("ofdg.fail.multi", lastOFDGLog, lastOFDGLog2));
                         result.setFinalResults(TestState.FAILED);
                         return;
                     } else if (!statusPassed) {
                         reportError(statusPassed, badFruList);
                         result.setFinalResults(TestState.FAILED);
                         return;
                     } else if (!statusPassed2) {
                         reportError(statusPassed2, badFruList2);
                         result.setFinalResults(TestState.FAILED);
                         return;                                         
                     } else {
                         result.addTestResults(msgs.getString("ofdg." + diagName + ".go"));
                         result.setFinalResults(TestState.PASSED);
                         return;
                     }                         
                 }
                 
             } else {
                 // we only have one unit
                 reportError(statusPassed, badFruList);
                 // reportError adds the pass or fail message, and this line sets the matching
                 // state.
                 result.setFinalResults(statusPassed ? TestState.PASSED : TestState.FAILED);
             }
          
                          
      } catch (T3Exception e) {
          // An abort error from the connection layer is recorded as STOPPED, unless a final result
          // has already been set, in which case that result is kept.
          if ("t3.exception.aborted".equals(e.getError())) {
              if (result.isTestCompleted()) {
                  return;
              }
              if (reportStatus) {
                  result.addTestResults(msgs.getString("ofdg.aborted"));
              }
              result.setFinalResults(TestState.STOPPED);
              return;
          }
          result.addTestResults(new LocalizedString(e).toString());
          result.setFinalResults(TestState.FAILED);
          return; 
          
       } catch (DiagnosticException e) {
           result.addTestResults(new LocalizedString(e).toString());
           result.setFinalResults(e.getTestState());
           return;

       } catch (Exception e) {
           if (debug) {
               StringWriter strIt = new StringWriter();
               e.printStackTrace(new PrintWriter(strIt));
               result.addTestResults(strIt.toString());
           }
           result.addTestResults(new LocalizedString(e).toString());
           // Adds a generic diagnostic failure text after the message of the specific exception.
           result.addTestResults(new DiagnosticException().getLocalizedString().toString());
           result.setFinalResults(TestState.FAILED);
           return;
       } finally {
           // Resetting abort here lets a later run of the same object start without an abort
           // pending.
           isRunning = false;
           abort     = false;
       }
       

    } 
    
    /**
     * Returns true only for the first call during a run; later calls, and calls when no test is
     * running, return false. Setting the flag does not interrupt the array; the run stops at its
     * next checkAbort.
     */
    public synchronized boolean abortTest() throws DiagnosticException {
         if (debug && result != null) {
             result.addTestResults("DEBUG: abortTest called");
         }
         if (isRunning && !abort) {
             if (reportStatus) {
                 if (currentTestEstimatedCompletionTime == 0) {
                     result.addTestResults(msgs.getString("ofdg.msg.aborting"));
                 } else {
                     // Example: 150,000 ms remaining gives 2 whole minutes, which the next line
                     // rounds up to 3.
                     long remaining = currentTestEstimatedCompletionTime - 
                                                    System.currentTimeMillis();
                     if (remaining < 0) {
                           result.addTestResults(msgs.getString(
                            "ofdg.msg.aborting"));
                     } else {
                         // add one minute to specified time
                         int minutes = (int)(remaining / MILLIS_IN_MINUTE);
                         minutes++;
                         result.addTestResults(msgs.getFormattedString(
                            "ofdg.msg.abortingTime", new Integer(minutes)));
                     }
                 }
                 result.update();
                 
             }
             abort = true;
             return true;
         } else {
             return false;
         }
    }

    /**
     * Called between steps; the exception it throws reaches runTest's DiagnosticException handler,
     * which sets the STOPPED state.
     */
    private synchronized void checkAbort() throws DiagnosticException {
         if (abort) {
             DiagnosticException e = new DiagnosticException(
                 msgs.getLocalizedString("ofdg.aborted"));
             e.setTestState(TestState.STOPPED);
             throw e;
         }
    }
    
    //------------------------------------------------------------------------
    //
    //                   Start Private helpers
    //
    //------------------------------------------------------------------------

    private boolean checkSystem() 
        throws T3Exception, DiagnosticException {
        // update system
        t3Sys.updateSystem();
        // Unit properties are read after the refresh on the line before, so they reflect current
        // array state.
        t3Sys.getSystemProperties();
        T3TokenList[] unitProperties = t3Sys.getUnitProperties();
        numUnits = unitProperties.length;
       
        // if we have two units, make sure each of the disks of the second
        // unit is attached to a volume
        if (numUnits > 1) {
             StringBuffer disk;
             // Checks the disk names "u2d1" through "u2d9" in the second unit's list, and fails on
             // the first one that lacks volume data.
             for (int i = 1; i <= 9; i++) { 
                 disk = new StringBuffer();
                 disk.append("u2d");
                 disk.append(i);
                 if (!checkDiskAssignedToVolume(unitProperties[1],
                         disk.toString())) {
                     result.addTestResults(msgs.getString(
                           "ofdg.u1disk.notAssigned")); 
                     result.setFinalResults(TestState.FAILED);
                     return false;
                 }
             }            
        }
        
        
        // check volume level operations
        if (!checkVolumeOperation(1,1)) {
            return false;
        }
        if (!checkVolumeOperation(1,2)) {
            return false;
        }
        if (numUnits > 1) {
            if (!checkVolumeOperation(2,1)) {
                return false;
            }
            if (!checkVolumeOperation(2,2)) {
                return false;
            }
                
        }
        
        // report loops that are not ready or not enabled; this does not
        // stop the test
        for (int i = 0; i < unitProperties.length; i++) {   
                 // Builds names such as "u1l1" and "u2l2" for both loops of every unit.
                 checkLoops(unitProperties[i], "u" + (i+1) + "l1");
                 checkLoops(unitProperties[i], "u" + (i+1) + "l2");
        }
        return true;    
    }
    
    private boolean checkLoops(T3TokenList list, String unitLoop) 
         throws T3Exception, DiagnosticException {
        boolean ok = true;
        // A warn level of 1 skips the loop checks, so they add no messages.
        if (warnLevel == 1) {
            return ok;
        }
        // A loop that is both not ready and not enabled gets the same message twice.
        if (!list.assertCondition(unitLoop, "fruStatus", "ready")) {
            result.addTestResults(msgs.getFormattedString("ofdg.loopNotReady",
                    new Object[] {unitLoop}));
            ok = false;
        }
        if (!list.assertCondition(unitLoop, "fruState", "enabled")) {
            result.addTestResults(msgs.getFormattedString("ofdg.loopNotReady",
                    new Object[] {unitLoop}));
            ok = false;
        }
        return ok;
    }    
       

    
    private boolean checkDiskAssignedToVolume(T3TokenList list, 
            String disk) {
        // A disk counts as assigned only if its volume index, id and name are all present.
        String diskVolIndex = list.getStringValue(disk, "fruDiskVolIndex");
        String diskVolId = list.getStringValue(disk, "fruDiskVolId");
        String diskVolName = list.getStringValue(disk, "fruDiskVolName");

        if (diskVolIndex == null)
            return false;
        if (diskVolId == null)
            return false;
        if (diskVolName == null)
            return false;
        return true;
    }
    
    private boolean checkVolumeOperation(int unit, int volume) 
             throws T3Exception {
        // Arguments are 1-based, but the array lookup is 0-based: (1,2) reads operation index
        // (0,1) under the key "u1vol2". Any non-null value is taken to be a running operation.
        String conflictValue = t3Sys.getCurrentVolumeOperation(unit-1, volume-1).getStringValue(
            "u" + unit + "vol" + volume);
        if (conflictValue != null) {
            result.addTestResults(msgs.getFormattedString("ofdg.volop.conflict",
                    conflictValue,
                    new Integer(unit),
                    new Integer(volume)));
            result.setFinalResults(TestState.FAILED);
            return false;
        } 
        return true;
    }
    
    private void setPercentComplete(int percent) {
        result.setPercentComplete((short)percent);
    }
    
    private void setPercentComplete(int percent, int start, int end) {
        // Maps the 0–100 progress of the array into [start, end]. For example, 50 in 25..60 gives
        // 50*35/100 = 17 (integer division), so 42% is reported.
        int scaled = (percent * (end - start)) / 100;
        result.setPercentComplete((short)(scaled + start));
    }
    
    private void startHealthTest() throws T3Exception, DiagnosticException {   
        checkAbort();
        if (reportStatus) {
            result.addTestResults(msgs.getString("ofdg.healthCheck.start"));
            result.update();
        }
        currentTestStartTime = System.currentTimeMillis();
        // The estimate is stored before the start request so that an abort during the request can
        // already report time.
        currentTestEstimatedCompletionTime = currentTestStartTime + (HEALTH_CHECK_RUNTIME * MILLIS_IN_MINUTE);
        // Diagnostic mode is switched on before the health check is requested; the second post
        // assumes the first was applied.
        t3.post("/update?sysOndgMode=on", "sysApplySettings=Apply");            
        t3.post("/update", "ondgHealthCheck=HealthCheck");
        confirmStart("healthCheck");
        if (reportStatus) {
            result.addTestResults(msgs.getString("ofdg.healthCheck.run"));
            result.update();
        }
    }
    
    private String startDiag(int unit, int loop, int startPercent, int endPercent) 
                        throws T3Exception, DiagnosticException {
        // The quick mode picks fastFind with a 20-minute timeout; otherwise find runs with a
        // 2-hour timeout.
        if (isQuick) {
            startFastFind(unit, loop);
            return waitForResult(startPercent, endPercent, FAST_FIND_TIMEOUT);
        } else {
            startFind(unit, loop);
            return waitForResult(startPercent, endPercent, FIND_TIMEOUT);
        }
    }
    
    private void startFastFind(int unit, int loop) throws T3Exception, DiagnosticException {
        checkAbort();
        if (reportStatus) {
            // unit and loop are 0-based on the array but shown 1-based in messages.
            result.addTestResults(msgs.getFormattedString("ofdg.fastFind.start", new Integer(unit + 1), 
                                new Integer(loop + 1)));
            result.update();
        }
        currentTestStartTime = System.currentTimeMillis();
        currentTestEstimatedCompletionTime = currentTestStartTime + (FAST_FIND_RUNTIME * MILLIS_IN_MINUTE);
        // The unit and loop indices go in the query path, and the next post sends only the body.
        t3.setPath("/update?unitIndex=" + unit + "&loopIndex=" + loop);
        t3.post("ondgFastFind=FastFind"); 
        confirmStart("fastFind");
        if (reportStatus) {
            result.addTestResults(msgs.getString("ofdg.fastFind.run"));
            result.update();
        }
    }

    private void startFind(int unit, int loop) throws T3Exception, DiagnosticException {
        checkAbort();
        if (reportStatus) {
            result.addTestResults(msgs.getFormattedString("ofdg.loopFind.start",
                    new Integer(unit + 1), new Integer(loop + 1)));
            result.update();
        }
        currentTestStartTime = System.currentTimeMillis();
        currentTestEstimatedCompletionTime = currentTestStartTime + (FIND_RUNTIME * MILLIS_IN_MINUTE);
        t3.setPath("/update?unitIndex=" + unit + "&loopIndex=" + loop);
        t3.post("ondgFind=Find"); 
        confirmStart("find");
        if (reportStatus) {
            result.addTestResults(msgs.getString("ofdg.loopFind.run"));
            result.update();
        }
    }

    /**
     * Never returns false: the start counts as confirmed only if the page reports a pending
     * operation named expectedOper; otherwise a DiagnosticException is thrown.
     */
    private boolean confirmStart(String expectedOper)
        throws DiagnosticException, T3Exception {
        ofdgoper = t3.getTokenList("/ofdgoper.htm");
        T3Token operToken = ofdgoper.findToken("ondgOper");
        T3Token pendingToken = ofdgoper.findToken("ondgOperPending");
        if (pendingToken != null &&
            "yes".equals(pendingToken.getPropertyValue()) &&
            operToken != null &&
            expectedOper.equals(operToken.getPropertyValue())) {
            return true;
        }
        throw new DiagnosticException(msgs.getString("ofdg.msg.notStarted"));
    }
    
    
    private String checkForOFDGOperation(T3TokenList list) 
        throws DiagnosticException, T3Exception {
        T3Token pendingToken;
        T3Token operToken;
        // check for any ongoing operations
        pendingToken = list.findToken("ondgOperPending");
       
        // If the pending flag is absent, no conflict is reported.
        if (pendingToken == null) { 
            return null;
        }
        
        if (pendingToken.getPropertyValue().equals("yes")) {
            // ongoing operation exists
            operToken = list.findToken("ondgOper");
            if (operToken == null) {
                // An operation is pending but its name is unknown, so "?" stands in for it in the
                // conflict message.
                return "?";
            } else {
                return operToken.getPropertyValue();
            }
        }
        return null;
    }

     /**
      * Synchronized so that wait can be called; wait releases the lock, so abortTest can run
      * between polls. The loop itself never reads the abort flag.
      */
     private synchronized String waitForResult(int start, int end, int 
                 timeoutMinutes) throws DiagnosticException {
         int updateErrors = 0;
         long deadline = System.currentTimeMillis() + (MILLIS_IN_MINUTE * timeoutMinutes);
         
         Report.trace.log("waitForResult");
         do {
             // update internal props
             try {
                 // A successful refresh resets the error count, so only consecutive failures are
                 // counted; the sixth one in a row throws.
                 t3Sys.updateLoopOperation();
                 updateErrors = 0;
             } catch (T3Exception e) {
                 updateErrors++;
                 Report.debug.log(e, "Update error");
                 if (updateErrors > 5) {
                     throw new DiagnosticException(msgs.getString("ofdg.msg.oob.lost"));
                  }
             }
             
             // Progress is only moved on a poll whose refresh worked, so stale values are never
             // shown.
             if (updateErrors == 0) {
                 setPercentComplete(t3Sys.getLoopOperationProgress(), start, end);
              }
                      
            // Checked after the progress update, so a slow operation still reports progress on its
            // last poll before the exception.
            if (System.currentTimeMillis() > deadline) {
                throw new DiagnosticException(msgs.getString("ofdg.msg.oob.lost"));
            }
         
            try {
                // Because this is a do-while, at least one refresh and one wait of up to 30
                // seconds happen, even if the operation has already ended.
                wait(POLL_INTERVAL * 1000L);
            } catch (InterruptedException e) { }               
         
         } 
         while (t3Sys.getLoopOperationPending());           
         
         // Returns the array's loop error text once no operation is pending; parseHealthCheck
         // reads this text.
         return t3Sys.getLoopError();
     }

     
     private void checkError(String error) throws DiagnosticException {
         if (error != null) {
             // Only matches "fail" after the first character; null or text without it passes
             // silently.
             if (error.indexOf("fail") > 0) {
                 throw new DiagnosticException(msgs.getFormattedString("ofdg.msg.failure", error));
             }
         }
     }

     
     private void reportError(boolean statusPassed, String badFruList) {
         if (!statusPassed) {
             if (badFruList != null) {
                 // A non-null FRU list, even one holding only spaces, takes this branch.
                 result.addTestResults(msgs.getFormattedString("ofdg.diag.failFrus", badFruList));
             } else {
                 result.addTestResults(msgs.getString("ofdg." + diagName + 
                        ".fail"));
             }
         } else {
             // The key depends on diagName, for example "ofdg.find.go" for the full test.
             result.addTestResults(msgs.getString("ofdg." + diagName + ".go"));
         }
     }


     private boolean isInError(String diagResult) {
        if (diagResult != null) {
            // Same match as checkError, but returns a flag instead of throwing.
            if (diagResult.indexOf("fail") > 0) {
                return true;
            }
        }
        return false;
     }
      
    
    /**
     * Return the last ONDG log message in this format:
     * ONDG[ fastFind 18 ] ONDG Initiated at 09/24/2002 15:04:17
     * [at last NEW] [NEW] STATUS pass STATS {NEAR=0; FAR=0;
     * DISK_ERROR=0; INTERPOWER=0; LCC_ERROR=0; OTHER=0; TESTS_RUN=1
     * } BAD_FRU_LIST { } ERROR_LIST { }
     */
    private String getLastOFDGLog() {
        // Opens a new FTP connection for each call and looks for the entries between the "ONDG["
        // and "ONDG Initiated" markers in /syslog.
        T3FtpConnection ftp = new T3FtpConnection(ip, userName, password);
        // grep for ONDG messages
        return ftp.grep("/syslog", "ONDG[", "ONDG Initiated");
    }

    private String getBadFruList(String lastOFDGLog) {
        try {
                // Returns the text between the braces after BAD_FRU_LIST; if any marker is missing
                // the result is null.
                int loc = lastOFDGLog.indexOf ("BAD_FRU_LIST");
                if (loc < 0) {
                        return null;
                }
                // For example, "BAD_FRU_LIST { u1d3 } ERROR_LIST { }" yields " u1d3 ", with its
                // spaces. A missing brace makes substring throw, and the catch returns null.
                return lastOFDGLog.substring(lastOFDGLog.indexOf ("{", loc)+1,
                                             lastOFDGLog.indexOf ("}", loc));
        } catch (Exception e) {
                return null;
        }

    }
    
    
    private String getStatus(String lastOFDGLog) {
        try {
                int loc = lastOFDGLog.indexOf ("STATUS");
                // Returns the text from four characters past the start of "STATUS" up to the next
                // newline; with no newline after it, substring throws and the result is null.
                return lastOFDGLog.substring(loc + 4,
                        lastOFDGLog.indexOf("\n", loc));
        } catch (Exception e) {
           return null;
        }
    }

    private boolean isStatusPassed(String status) {
        if (status == null) {
            return false;
        }
        // A match anywhere counts as passed, in either case.
        if (status.toLowerCase().indexOf("pass") >= 0) {
            return true;
        } else {
            return false;
        }
    }
    
    private boolean unitFailure(int unit, String lastOFDGLog) {
        // The match is case-sensitive: "u1 FAIL" counts, "u1 fail" does not.
        if (lastOFDGLog.indexOf("u" + unit + " FAIL") >= 0) {
            return true;
        }
        return false;
    }
    
    /**
     *
     *
     * loop results: 0 - ok          1 - bad loop1          2 - bad loop2
     *                               3 - bad loops 1 and 2  
     *
     *
     */
    private static int parseHealthCheck(String result) {
        // Text without "fail" anywhere means that every loop passed.
        if (result.indexOf ("fail") < 0) {
            return 0;
        }
        
        int loop1 = 0;
        // A failure on either unit marks the loop. Each match needs a position above 0, which
        // holds in the sample strings because they begin with "healthCheck".
        if (result.indexOf("fail u1l1") > 0) loop1 = 1;
        if (result.indexOf("fail u2l1") > 0) loop1 = 1;

        int loop2 = 0;
        if (result.indexOf("fail u1l2") > 0) loop2 = 1;
        if (result.indexOf("fail u2l2") > 0) loop2 = 1;
        
        int res = 0;
        // Loop 1 adds 1 and loop 2 adds 2, so a failure on both gives 3.
        if (loop1  != 0) res = 1;
        if (loop2 != 0) res = res + 2;

        return res;
    }
       
    
    protected void parseSettings() {
        super.parseSettings();
        
        // The superclass call above must come first, because it sets the quick mode read here.
        if (!isQuick) {
            diagName = "find";
        }
        
        TestParameter param = setting.getTestParameter("user");
        if (param != null) {
            userName = (String)param.getCurrentValue();
        }
        param = setting.getTestParameter("password");
        if (param != null) {
            password = (String)param.getCurrentValue();
        }
        param = setting.getTestParameter("ip");
        if (param != null) {
            ip = (String)param.getCurrentValue();
            Report.debug.log(LOG_TAG, "ip=" + ip);
        }      

        // Used when the ip parameter is missing or empty; runTest fails the test if this lookup
        // also yields nothing.
        if (ip == null || "".equals(ip)) {
            ip = DiagUtil.getIP(mse);
        }
    }
    
    
    
    //-------------------------------------------------------------------
    // UnitTest
    // main takes ip address, user and password on the command line

    public static class Test extends UnitTest {
        /**
         * Expects the address, user and password as args[0..2]; it prints only the syslog grep.
         */
        public static void main(String args[]) {
            
            T3FtpConnection ftp = new T3FtpConnection(args[0], args[1], args[2]);
            // grep for ONDG messages
            String lastOFDGLog = ftp.grep("/syslog", "ONDG[", "ONDG Initiated");
			System.out.println(lastOFDGLog);
        }	
        /**
         * The samples cover each result of parseHealthCheck: no failure gives 0, a failure on loop
         * 1 gives 1, one on loop 2 of either unit gives 2, and failures on both loops give 3.
         */
        public void test() {
            assertCondition(0 == parseHealthCheck(
                "healthCheck         18 pass"));
            assertCondition(1 == parseHealthCheck(
                "healthCheck         17 fail    fastTest      17 fail u1l1"));
            assertCondition(2 == parseHealthCheck("healthCheck         17 fail    fastTest      17 fail u1l2"));
            assertCondition(2 == parseHealthCheck("healthCheck          1 fail fastTest          1 fail u2l2"));
            assertCondition(3 == parseHealthCheck("healthCheck         17 fail fastTest      17 fail u1l1 fastTest         17 fail u1l2 fastTest      17 fail u2l1 fastTest         17 fail u2l2"));
        }

    }
}
