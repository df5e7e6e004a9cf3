package com.sun.netstorage.mgmt.agent.scanner.plugins.database.oraclescanner;

/**
 * Test harness for the OracleScanner. This is used to test the scanner in
 * the same way that the dbagent will hit it during real life.
 */
public class TestOracleScanner {

	/**
	 * The main method of test for the oracle scanner. This can be used to test
	 * the scanning of a database if one is handy. Set up the parameters below
	 * to match it.
	 * 
	 * @param args
	 *            The arguments to the test harness. None required
	 */
	public static void main(String args[]) {
		// The test constructor leaves pluginObj and utilObj unset, and it still needs
		// ORA_DEFAULT_DRIVER in the properties.
		try {
			OracleScanner os = new OracleScanner();
			os.setConfig(OracleScanner.HOST_NAME, "203.0.113.10");
			os.setConfig(OracleScanner.SERVICE_NAME, "srmdb");
			os.setConfig(OracleScanner.SERVER_LISTENER_PORT, "1521");
			os.setConfig(OracleScanner.USER_NAME, "srmdb");
			os.setConfig(OracleScanner.PASSWORD, "changeme");
			// init must come before runScan. Any failure only prints its message.
			os.init();
			os.runScan();
		} catch (Exception e) {
			String message = e.getMessage();
			System.out.println(message);
		}
	}
}
