/*
 * Runs a status check on a T3 array reached by IP address and records every finding in a
 * DiagnosticResult. runTest resolves the address, loads the system and per-unit token lists once
 * through T3System.updateSystem, then calls checkSystem. checkSystem walks each unit's nine disks,
 * controller, two loops, two power units, midplane, port 1 and volumes, reading named fields from
 * section keys such as "u1d3". Each problem goes to failure, softError or status. Only failure
 * raises failCnt, which decides pass or fail, and with haltOnError it throws and ends the run; the
 * finally block resets the per-run fields so the instance can run again.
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

/**
 *
 *
 *  @version     1.20 10/11/02
 *
 */

public class SMI_T3StatusTestExecutable extends TestExecutableImpl {
    

    /////////////////////////////////////////////////////////////
    //
    // This test looks at the disks, controller, loops, power units,
    // midplane, port and volumes of each unit.
 

    //
    // Constants
    //

    private final static float maxTemp = 48;

    /**
     * Category tag passed to the debug log calls.
     */
    private final static String LOG_TAG = "T3";

    /**
     * Resolves every message key used below, both plain strings and formatted ones with unit, disk
     * or error-count arguments.
     */
    private final static Localizer msgs = Messages.getLocalizer();
    
    // Member variables
 
    private T3System t3 = null;

    /**
     * Set at the start of runTest; every check and reporting helper writes into it, so none of
     * them may run before runTest assigns it.
     */
    private DiagnosticResult result;

    /**
     * Set by abortTest and read in runTest's catch block, which then puts the aborted message
     * ahead of the exception text.
     */
    private boolean abort   = false;
    /**
     * True only while the try block of runTest runs; the early return for a missing address leaves
     * it false.
     */
    private boolean isRunning  = false;
    private boolean testing = false;


    /**
     * Counts calls to failure only; soft errors and status messages never change it. It is reset
     * in runTest's finally block.
     */
    private int failCnt = 0;
    /**
     * Read for unitCount and volCount, so it must be loaded by updateSystem before checkSystem
     * runs.
     */
    private T3TokenList systemProp;
    private T3TokenList oldSystemProp;
    /**
     * One token list per unit, indexed by unit number minus one, so unit 1 is element 0.
     */
    private T3TokenList unitProp[];
    private T3TokenList oldUnitProp[];

    
    //
    // These variables are set by parseSettings
    //  It is not clear whether they should be member or local variable.
    //
  
    private String ip; 
    /**
     * Taken from the MSE key value in parseSettings; only warnBadWWN reads it.
     */
    private String wwn; 

    private static final String sccs_id = "@(#)SMI_T3StatusTestExecutable.java\t1.20 10/11/02 SMI";

    
  
    ////////////////////////
    //
    // Constructor 
    //   Mostly done by base class
    //

    SMI_T3StatusTestExecutable(ReferenceForMSE mse, 
                               DiagnosticSetting setting) {
      // The base class keeps mse and setting, which parseSettings reads afterwards.
      super(mse, setting);
    }


    ///////////////////////////////////////////////////////////////


    ////////////////////
    //
    // Read the ip address and wwn from the settings and the mse.
    //

    protected void parseSettings() {
        // Base class setting parsing runs first, before the T3-specific parameters are read.
        super.parseSettings();

        TestParameter tp;

        tp = setting.getTestParameter("ip");

        // An explicit "ip" parameter takes priority over the address derived from the MSE.
        if ( tp != null ) {  // IP address was specified
            ip = (String) tp.getCurrentValue();
	    Report.debug.log(LOG_TAG,"ip=" + ip);
        }

	// A missing or empty parameter falls back to DiagUtil.getIP(mse); for example ip="" leads to
	// the MSE lookup.
	if ( ip == null || "".equals(ip) ) {
          ip = DiagUtil.getIP(mse); 
        }

        // The WWN always comes from the MSE key, whatever the settings contain.
        wwn = mse.getKeyValue();


    }


    /**
     * Drives one full run: parse settings, fetch the array data, check every unit, then set PASSED
     * or FAILED. Any exception is caught and turned into a FAILED result rather than rethrown.
     */
    public void runTest(DiagnosticResult result) throws DiagnosticException { 
	Report.debug.log("runTest");

        this.result = result;

        parseSettings();
      

        // With no address no connection is tried; the result is FAILED and the method returns
        // before the try block, so the finally reset does not run.
        if ( null == ip || "".equals(ip) ) {
	    result.setFinalResults(TestState.FAILED,
	    msgs.getString("oob.noipaddr"));
            return;
        }

	
        // abort is cleared here, so an abortTest call made before this point has no effect on the
        // run.
        isRunning = true;
        abort = false;
        try {

          if ( reportStatus ) {
            result.addTestResults(msgs.getString("status.msg.starting"));
            result.update();
          }

	  Report.debug.log(LOG_TAG,"Starting status test");

	 
	  // A new T3System per run, kept in a field so abortTest can reach it from another call.
	  t3 = new T3System(ip);

         // Get the systemInfoTokens and unitInforTokens
	  t3.updateSystem();

	  // Both lists are only valid after updateSystem has filled them.
	  systemProp = t3.getSystemProperties();
	  unitProp = t3.getUnitProperties();
	  
	  // A run has no earlier lists: oldUnitProp holds none for any unit, so checkDisk counts
	  // every disk error as new.
	  oldSystemProp = null;
	  oldUnitProp = new T3TokenList[unitProp.length];


          checkSystem(); 

          // Soft errors and status messages never fail the test; one failure call is enough for
          // FAILED.
          if ( failCnt==0 ) {
              result.setFinalResults(TestState.PASSED, msgs.getString("status.msg.testPassed"));
          } else {
            result.setFinalResults(TestState.FAILED);
          }

        } 
        catch (Exception e) {
          // The aborted message comes first, then the exception text.
          if ( abort ) result.addTestResults(msgs.getString("status.aborted"));
          result.addTestResults(new LocalizedString(e).toString()); 

          // Exceptions other than DiagnosticException, such as a T3Exception, get an extra generic
          // diagnostic message after their own text.
          if ( !( e instanceof DiagnosticException) ) {
            result.addTestResults(new DiagnosticException().getLocalizedString().toString());
          }

          result.setFinalResults(TestState.FAILED);

        }
        finally {
          // Clearing failCnt matters: without it the next run on this instance would start with
          // the previous count and could fail with no new findings.
          isRunning = false;
          abort = false; // ready for next time
	  failCnt=0; // reset fail count  

       }

    }
    ////////////////////////////////////
    //
    // Interrupt to abort the test
    //

    public synchronized boolean abortTest() throws DiagnosticException {
        // Always returns true; it only sets the flag and stops a running update, and the run
        // itself ends through the exception that update raises.
        Report.trace.log("abortTest");
        abort = true;
	// t3 is only assigned once runTest has started, so before that there is no update to stop.
	if ( t3 != null ) {
	    t3.abortUpdate();
	}
        return true; 
    }


    ///////////////////////////////////////////
    //
    // Check the T3System
    //

    private boolean checkSystem() 
    throws T3Exception, DiagnosticException {

      // Checks run in a fixed order per unit. With haltOnError the first failure throws out of
      // this method, so later parts and units are skipped. It returns true whenever it returns
      // normally.
      Report.trace.log("checkSystem");

      // check system
      if ( systemProp.assertCondition("sysHasVolumes", "no") ) {
        // System has no volumes; nothing is done about it here.
      }
      // Unit numbers run from 1 to unitCount and index unitProp[unit-1], so unitCount must not
      // exceed the length of unitProp.
      int unitCount = systemProp.getIntValue("unitCount");
      int volCount = systemProp.getIntValue("volCount");
     
      Report.debug.log(LOG_TAG,"System unit count =" + unitCount);
      Report.debug.log(LOG_TAG,"System vol  count =" + volCount);

      // For unitCount 2 the loop checks unit 1 completely, then unit 2.
      for ( int unit=1; unit<=unitCount; unit++) {

        checkDisk(unit, 1);

        checkDisk(unit, 2);

        checkDisk(unit, 3);

        checkDisk(unit, 4);

        checkDisk(unit, 5);

        checkDisk(unit, 6);

        checkDisk(unit, 7);

        checkDisk(unit, 8);

        checkDisk(unit, 9);

        checkController(unit);

        checkLoop(unit, 1);

        checkLoop(unit, 2);

        checkPower(unit, 1);

        checkPower(unit, 2);

        checkMidplane(unit);

        checkPort(unit, 1);


        // Stops at the first volume whose checks throw a T3Exception. With volCount 3 and volume 2
        // failing that way, volume 3 is not checked for that unit.
        for ( int vol=1; vol<=volCount; vol++ ) {
          if ( !checkVolume(unit, vol) ) {
	    break;
          }
        }

      }

      return true;

    }




    /**
     * The field name doubles as the message key, and the field value is formatted into it; a
     * missing value is passed on as returned.
     */
    private void showAsset(T3TokenList tok, String sec, String field) {

        String val = tok.getStringValue(sec,field);

        result.addTestResults(msgs.getFormattedString(field,val));
    }



    /////////////////////////////////////////////
    //
    // Check one volume of a unit; returns false if the volume is missing.
    //
    private boolean checkVolume(int unit, int vol) 
      throws T3Exception, DiagnosticException {

      Report.trace.log("checkVolume: unit="+ unit+", volume="+vol);

      // Unit 2 volume 1 gives the section "u2vol1".
      String sec = "u" + unit + "vol" + vol;
      T3TokenList tok = unitProp[unit-1];

      String name = tok.getStringValue(sec, "volName");

      // A null name reports nothing and returns true, so the volume loop goes on to the next
      // volume.
      if ( name==null ) {
	  // possible that this volume is missing
          // or that the CLI output was empty
      } else {
         try {

          if ( reportStatus ) {
   
             showAsset(tok, sec, "volName");
             showAsset(tok, sec, "volCapacity");
             showAsset(tok, sec, "volWWN");
             result.addTestResults(" ");
          }

          if ( !tok.assertCondition(sec, "volStatus", "mounted") ) {
            Report.debug.log(sec + " Not mounted");
            softError(msgs.getFormattedString("status.softError.volNotMounted", name));
          }

          int errors = tok.getIntValue(sec, "volSoftErrors");

	  if ( errors > 0 ) { // soft error
            softError(msgs.getFormattedString("status.softError.volSoftErrors", name, new Integer(errors)));
          }
	 
          errors = tok.getIntValue(sec, "volFirmErrors");

	  if ( errors > 0 ) { // firm error
            softError(msgs.getFormattedString("status.softError.volFirmErrors", name, new Integer(errors)));
          }

          errors = tok.getIntValue(sec, "volHardErrors");


	  if ( errors > 0 ) { // hard error
            failure(msgs.getFormattedString("status.softError.volHardErrors", name, new Integer(errors)));
          }
       
         } catch(T3Exception ex) {
           // no such volume
	   return false;
         }
      }
      // Reached both for a checked volume and for a null name.
      return true;

    }



    /////////////////////////////////////////////
    //
    // Check one disk of a unit.
    //


      
    private boolean checkDisk(int unit, int disk) 
        throws T3Exception, DiagnosticException {

      Report.trace.log("checkDisk:unit=" + unit + ", + disk =" + disk);

      // Unit 1 disk 9 gives the section "u1d9".
      String sec = "u" + unit + "d" + disk;

      T3TokenList tok = unitProp[unit-1];

      T3TokenList oldToks = oldUnitProp[unit-1];

      boolean isInstalled = true;

      String name = tok.getStringValue(sec, "fruDiskVolName");

      // The else-if gives at most one failure for fruStatus: fault takes the first message, and
      // any other status that is not ready takes the second.
      if ( tok.assertCondition(sec, "fruStatus", "fault") ) {
        
        failure(msgs.getFormattedString("status.failure.diskFault", new Integer(unit), new Integer(disk), name));

      } else if ( !tok.assertCondition(sec, "fruStatus", "ready") ) {
        
        failure(msgs.getFormattedString("status.failure.diskStatus", new Integer(unit), new Integer(disk), name));

      }

      // if disk is not enabled, skip the remaining disk checks

      if ( !tok.assertCondition(sec, "fruState", "enabled") ) {

        // A disk that is not enabled skips the substitution, temperature and error checks below;
        // the port checks still run.
        isInstalled = false;
	// Not installed, or not formatted, so report
	// and keep on going
	softError(msgs.getFormattedString("status.failure.diskState", new Integer(unit), new Integer(disk), name));
      }

      // Both disk ports are checked whatever the enabled state; each port that is not ready is its
      // own failure.
      if ( !tok.assertCondition(sec, "fruDiskPort1State", "ready") ) {
        failure(msgs.getFormattedString("status.failure.diskPort", new Integer(unit), new Integer(disk), new Integer(1), name));
      }

      if ( !tok.assertCondition(sec, "fruDiskPort2State", "ready") ) {
        failure(msgs.getFormattedString("status.failure.diskPort", new Integer(unit), new Integer(disk), new Integer(2), name));
      }

      if ( isInstalled ) {
          
          if ( !tok.assertCondition(sec, "fruIsSubstituted", "no") ) {
   
           softError(msgs.getFormattedString("status.softError.diskSub", new Integer(unit), new Integer(disk), name));
          }
	

          // Read as an int and compared with the float limit: 49 fails and 48 passes.
          float temp = tok.getIntValue(sec, "fruDiskTemp");

	  if ( temp > maxTemp ) { // Temp over maxTemp

            failure(msgs.getFormattedString("status.softError.diskTemp", new Integer(unit), new Integer(disk), 
			                    new Float(temp), name));
  	  }

          int errors = tok.getIntValue(sec, "fruErrors");

          // With no earlier list the old count is 0, so any nonzero fruErrors counts as a failure.
          int oldErrors = oldToks == null ? 0 : oldToks.getIntValue(sec, "fruErrors");

	  // The logged count is the difference, for example 7 now and 4 before gives 3, or 7 with
	  // no earlier list.
	  if ( errors != oldErrors ) {

            failure(msgs.getFormattedString("status.softError.diskErrors", new Integer(unit), new Integer(disk),
                                            new Integer(errors-oldErrors), name));
	  }
     }
      
    // Always true; findings reach the caller only through failure, softError and the result.
    return true;

  }



    /////////////////////////////////////////////
    //
    // Check the controller of a unit.
    // 
    private boolean checkController(int unit) 
	throws T3Exception, DiagnosticException {

      Report.trace.log("checkController: unit=" + unit);

      // Unit 1 gives the section "u1ctr".
      String sec = "u" + unit + "ctr";

      T3TokenList tok = unitProp[unit-1];

      T3TokenList oldToks = oldUnitProp[unit-1];


      if ( !tok.assertCondition(sec, "fruStatus", "ready") ) {
	
          failure(msgs.getFormattedString("status.failure.ctrlStatus", new Integer(unit)));
      }

      if ( !tok.assertCondition(sec, "fruState", "enabled") ) {

	  // A disabled controller is only a status message, shown when reportStatus is set, and does
	  // not add to failCnt.
	  status(msgs.getFormattedString("status.failure.ctrlState", new Integer(unit)));
      }
    
      // Read as a float, so 48.5 exceeds the limit and fails.
      float temp  = tok.getFloatValue(sec, "fruCtlrTemp");

      if ( temp > maxTemp ) { // Temp over maxTemp

          failure(msgs.getFormattedString("status.softError.ctrlTemp", new Integer(unit), new Float(temp)));
      }

      int errors = tok.getIntValue(sec, "fruErrors");

      // Any nonzero error count fails. Unlike the disk check, no earlier count is subtracted.
      if ( errors > 0 ) {

        failure(msgs.getFormattedString("status.softError.ctrlErrors", new Integer(unit), new Integer(errors)));

      }

      return true;

  }


    ////////////////////////////////////////////
    //
    // Check one loop card of a unit.
    //
    private boolean checkLoop(int unit, int loop) 
      throws T3Exception, DiagnosticException {

      Report.trace.log("checkLoop:unit=" + unit + ", loop=" +loop);

      // Unit 1 loop 2 gives the section "u1l2".
      String sec = "u" + unit + "l" + loop;

      T3TokenList tok = unitProp[unit-1];

      T3TokenList oldToks = oldUnitProp[unit-1];


      if ( !tok.assertCondition(sec, "fruState", "enabled") ) {

	// As with the controller, a loop that is not enabled is only a status message.
	status(msgs.getFormattedString("status.failure.loopState", new Integer(unit), new Integer(loop)));
      }
    
      if ( !tok.assertCondition(sec, "fruStatus", "ready") ) {

        failure(msgs.getFormattedString("status.failure.loopStatus", new Integer(unit), new Integer(loop)));
      }

      if ( !tok.assertCondition(sec, "fruLoopCable1State", "installed") &&
           !tok.assertCondition(sec, "fruLoopCable2State", "installed") ) {
        // Fail only if neither cable is installed
        failure(msgs.getFormattedString("status.failure.loopCable", new Integer(unit), new Integer(loop)));


      }

      // A substituted loop is a failure here, whereas a substituted disk is only a soft error.
      if ( !tok.assertCondition(sec, "fruIsSubstituted", "no") ) {

	failure(msgs.getFormattedString("status.failure.loopSubstituted", new Integer(unit), new Integer(loop)));
      }
 
	
      Report.debug.log("Fru OK");

      // Compared as a float against the same 48 limit used for disks and controllers.
      float temp  = tok.getFloatValue(sec, "fruLoopTemp");

      if ( temp > maxTemp ) { // Temp over maxTemp

        failure(msgs.getFormattedString("status.softError.loopTemp", new Integer(unit), new Integer(loop),
                                        new Float(temp)));
      }

      int errors = tok.getIntValue(sec, "fruErrors");

      if ( errors > 0 ) {

        failure(msgs.getFormattedString("status.softError.loopErrors", new Integer(unit), new Integer(loop), new Integer(errors)));
      }

      return true;
  }



    ///////////////////////////////////////////////////
    //
    // Check one power and cooling unit of a unit.
    //


    private boolean checkPower(int unit, int pcu) 
    throws T3Exception, DiagnosticException {


      Report.trace.log("checkPower:unit=" + unit + ", pcu=" +pcu);

      // Unit 2 power unit 1 gives the section "u2pcu1".
      String sec = "u" + unit + "pcu" + pcu;

      T3TokenList tok = unitProp[unit-1];

      T3TokenList oldToks = oldUnitProp[unit-1];


      // Every condition in this method except battery state counts as a failure.
      if ( !tok.assertCondition(sec, "fruStatus", "ready") ) {

        failure(msgs.getFormattedString("status.failure.pcuStatus", new Integer(unit), new Integer(pcu)));
      }

      if ( !tok.assertCondition(sec, "fruState", "enabled") ) {

        failure(msgs.getFormattedString("status.failure.pcuState", new Integer(unit), new Integer(pcu)));
	
      }
  

      // Any power source other than "line" counts as a failure.
      if ( !tok.assertCondition(sec, "fruPowerPowSource", "line") ) {

        failure(msgs.getFormattedString("status.softError.pcuSource", new Integer(unit), new Integer(pcu)));
      }

      if ( !tok.assertCondition(sec, "fruPowerPowOutput", "normal") ) {

        failure(msgs.getFormattedString("status.failure.pcuOutput", new Integer(unit), new Integer(pcu)));
	}
	

      if ( !tok.assertCondition(sec, "fruPowerBatState", "normal") ) {
        // Battery state is only reported as a soft error.
        softError(msgs.getFormattedString("status.softError.pcuBat", new Integer(unit), new Integer(pcu)));
      }

      if ( !tok.assertCondition(sec, "fruPowerPowTemp", "normal") ) {
        failure(msgs.getFormattedString("status.failure.pcuTemp", new Integer(unit), new Integer(pcu)));
      }

      if ( !tok.assertCondition(sec, "fruPowerFan1State", "normal") ) {
        failure(msgs.getFormattedString("status.failure.pcuFan1", new Integer(unit), new Integer(pcu)));
      }
      
      if ( !tok.assertCondition(sec, "fruPowerFan2State", "normal") ) {
        failure(msgs.getFormattedString("status.failure.pcuFan2", new Integer(unit), new Integer(pcu)));
      }


      // Any nonzero error count fails and is reported with the unit, power unit and count.
      int errors = tok.getIntValue(sec, "fruErrors");

      if ( errors > 0 ) {

        failure(msgs.getFormattedString("status.softError.mpnErrors", new Integer(unit), new Integer(pcu), new Integer(errors)));
      }

      return true;
    }



    /////////////////////////////////////////////
    //
    // Check the midplane of a unit.
    // 

    private boolean checkMidplane(int unit) 
       throws T3Exception, DiagnosticException {
 
      Report.trace.log("checkMidplane:unit=" + unit );

      // Unit 1 gives the section "u1mpn"; both the status check and the enabled check count as
      // failures here.
      String sec = "u" + unit + "mpn";

      T3TokenList tok = unitProp[unit-1];

      T3TokenList oldToks = oldUnitProp[unit-1];
 
     
      if ( !tok.assertCondition(sec, "fruStatus", "ready") ) {

        failure(msgs.getFormattedString("status.failure.mpnStatus", new Integer(unit)));

      }
	
      if ( !tok.assertCondition(sec, "fruState", "enabled") ) {

        failure(msgs.getFormattedString("status.failure.mpnState", new Integer(unit)));
      }

      int errors = tok.getIntValue(sec, "fruErrors");

      if ( errors > 0 ) {

        failure(msgs.getFormattedString("status.softError.mpnErrors", new Integer(unit), new Integer(errors)));
      }

      return true;
    }




    /////////////////////////////////////////////
    //
    // Check one host port of a unit.
    // 
    private boolean checkPort(int unit, int port) 
       throws T3Exception, DiagnosticException {
 
      Report.trace.log("checkPort:unit=" + unit + ", port=" + port);

      // checkSystem calls this only with port 1, so the section is "u<unit>p1".
      String sec = "u" + unit + "p" + port;

      T3TokenList tok = unitProp[unit-1];

      if ( !tok.assertCondition(sec, "portStatus", "online") ) {

        failure(msgs.getFormattedString("status.failure.portOffline", new Integer(unit), new Integer(port)));
      }
	
      // Any nonzero port error count fails.
      int errors = tok.getIntValue(sec, "portErrors");

      if ( errors > 0 ) {

        failure(msgs.getFormattedString("status.softError.portErrors", new Integer(unit), new Integer(port), new Integer(errors)));
      }

      // The assets are listed after the port checks, so with haltOnError a failing port throws
      // before they appear.
      if ( reportStatus ) {
   
        showAsset(tok, sec, "portIndex");
        showAsset(tok, sec, "portWWN");
        result.addTestResults(" ");

      }


      return true;

    }
  




    //////////////
    // 
    // Common failure routine
    //

    private void failure(String str) throws T3Exception, DiagnosticException {

     // The count rises before the haltOnError choice, so a halted run also ends with a nonzero
     // count.
     failCnt++;

      // The exception leaves checkSystem and is caught in runTest, which records its text and sets
      // FAILED, ending the whole run.
      if ( haltOnError ) {
        throw new DiagnosticException(str);
      } else {
        result.addTestResults(str);
      }
    }


    //////////////
    // 
    // Minor warning
    //

    private void softError(String str) throws T3Exception, DiagnosticException {
    
      // Shown only when reportErrors is set, and never counted, so it cannot make the test fail.
      if ( reportErrors ) {
        result.addTestResults(str);
      }
    }


    //////////////
    // 
    // Status message
    //

    private void status(String str) {
    
      // Shown only when reportStatus is set; used for disabled controllers and loops.
      if ( reportStatus ) {
        result.addTestResults(str);
      }
    }


    //////////////
    //
    // The user specified a WWN that is not the same as the IP
    // issue a warning but continue.

    private void warnBadWWN() throws DiagnosticException, T3Exception {

      // A null or empty WWN means none was given, so no warning is produced.
      if ( wwn == null )
        return;

      // If the wwn was not specified, do not issue this warning
      // message
      if ( wwn.equals("" ) ) 
        return;
      
      // if wwn is longer than 16 characters, use only the first 16

     String s = wwn;

     // A 20-character WWN is cut to its first 16 characters before comparison.
     if ( wwn.length() > 16 ) {

        s = wwn.substring(0,16);
     }

     // Reads systemProp and unitProp, so it only works after runTest has loaded them.
     int unitCount = systemProp.getIntValue("unitCount");

     int volCount = systemProp.getIntValue("volCount");

     boolean notFound = true;

     String t3Wwn = null;

     for ( int unit=1; unit<=unitCount; unit++) {

        // check port wwn
        T3TokenList tl = unitProp[unit-1];

        // Searched by field name alone, without a section key.
        T3Token tk = tl.findToken("portWWN");

       if ( tk != null ) {

         t3Wwn = tk.getPropertyValue();

	 // A match with the port WWN ends the method silently.
	 if ( s.equals(t3Wwn) ) {  // found a match
           return;
         }
       }

       for ( int vol=1; vol<=volCount; vol++) {
         T3Token volTk = tl.findToken("u"+unit+"vol"+vol, "volWWN");
         // Characters 8 through 23 of the volume WWN, 16 in all, are compared with the possibly
         // shortened s.
         if ( volTk != null && s.equals((volTk.getPropertyValue()).substring(8,24)) ) {  // found a match
           return;
         }
       }

      }
     

     // Reached only when nothing matched; the warning needs reportErrors and shows the last port
     // WWN read, or null if none was found.
     if ( notFound && reportErrors) {
         // No element with this wwn was found.
         // Warn and continue.
         result.addTestResults(msgs.getFormattedString("warn.wwn-ip-diff", wwn, t3Wwn));
     }

    }




}
