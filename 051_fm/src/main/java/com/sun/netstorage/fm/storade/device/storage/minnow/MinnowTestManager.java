package com.sun.netstorage.fm.storade.device.storage.minnow;

import com.sun.netstorage.fm.storade.agent.util.CommandExec;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.MinnowTestToken;
import com.sun.netstorage.fm.storade.device.storage.minnow.util.MinnowCLICommand;
import com.sun.netstorage.fm.storade.device.storage.minnow.util.MinnowCommands;

/**
 * This class is used to manage the diagnos test.
 *
 */

public class MinnowTestManager implements MinnowCommands {

	private String hostIP;
	private String testType;
	private int chanId;
	private int targetId;

	private static int TIMEOUT = (5*1000);    // timeout 5s
        private static int RETRY_TIMEOUT = (90*1000); //Timeout when retrying to check the status of the test.

	private MinnowTestToken mtk = null;

    /**
     * sccsid
     */
    public static final String sccs_id = " ";

	/**
	 * Constructor
	 *
	 */
	public MinnowTestManager(String boxIP, int test_id,
			int Channel, int target){

                hostIP = boxIP;
                chanId = Channel;
                targetId = target;

		// Only test ids 10, 11 and 12 set testType. Any other id leaves it null, and the diag
		// command is then built with the literal "-type null".
		if (test_id == 10) {
			testType = "wrbuf";
		} else if (test_id == 11) {
			testType = "loopback";
		} else if (test_id == 12) {
			testType = "echo";
		}
        }

    	/**
    	 * This function execute the diag command and return the result.
    	 *
	     * @return the current diagnostic command output for the testType
	     */
	 public String getDiagStatus() {
		CommandExec command = null;
		String output = null;
                String err = null;
		String cliCommand = MinnowCLICommand.getCommand();
		// The CLI prefix is joined directly to the host IP with no separator, so that prefix must
		// end with a space itself.
		String commandLine = cliCommand + hostIP + " diag status" 
                  + " -type " + testType
                  + " -chan " + chanId
                  + " -targ " + targetId;
                try {
			command = new CommandExec (commandLine);
			command.exec();
			int resultValue = command.getReturnValue();
			output = command.getStandardOutput();
			output = output.trim();
			err = command.getErrorOutput();
			err = err.trim();

                } catch (Exception ie) {// retry once with a longer timeout

                    // The retry runs the same command again, now waiting up to TIMEOUT +
                    // RETRY_TIMEOUT, which is 95 s. If the constructor itself threw, command is
                    // still null, so the retry throws and null is returned in place
                    // of the output.
                    try{
                        command.exec();
                        int resultValue = command.getReturnValue(TIMEOUT + RETRY_TIMEOUT);
			                  output = command.getStandardOutput();
			                  output = output.trim();
			                  err = command.getErrorOutput();
			                  err = err.trim();
                    } catch (Exception ex) {
                        return null;
                    }
                }

            // Only standard output is returned. Error output and the return value are read but
            // then dropped, and a failed command cannot be told apart from one that succeeded with
            // empty output.
            return output;

	}




       /**
         * This function gives the MinnowTestToken for the io string given to it
	 * @Param input- The output of the test
	 * @returns The MinnowTestToken given the input in the format of the output
	 * of the test command before the test has completed.
         */

	public MinnowTestToken getTestStatusToken(String input){
		// Each call replaces the token kept in mtk, so the field always holds the most recently
		// parsed status.
		mtk = new MinnowTestToken(input);

		return mtk;
	}


	public boolean getTestState(MinnowTestToken tk) {
       		return tk.getTestState();
	}

    	public static String  getStatus(MinnowTestToken tk){
        	return tk.getStatus();
   	 }

   	 public static short  getFinishedPercentage(MinnowTestToken tk){
       	 	return tk.getPercent();
   	 }



	 /**
	  * Test Manager for diagnose test...test this class
	  */
   	 public static void main(String[] args) {
		if (args.length != 3) {
	 	      System.err.println("Usage: Java MinnowTestManager <ip> <channel> <traget>");
	 	      return;
		}

		System.out.println("args[0] is "+ args[0]);
                System.out.println("args[1] is "+ args[1]);
                System.out.println("args[2] is "+ args[2]);

		// The test id is fixed at 10, so this entry point only ever queries the "wrbuf" test.
		MinnowTestManager mtm = new MinnowTestManager(args[0], 10,
				Integer.parseInt(args[1]), Integer.parseInt(args[2]));

		String test_result = mtm.getDiagStatus();
		System.out.println(test_result);

	}

}
