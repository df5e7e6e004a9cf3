/*
 * Runs a manual check of reference properties against the database inside one transaction. It
 * connects, begins a transaction, deletes the stored CIM_RunningOS entries, and stores a computer
 * system and an operating system. It then links the two through a CIM_RunningOS bean, reads every
 * CIM_RunningOS back, loads each end and compares it with the beans stored earlier. It ends by
 * rolling back and disconnecting. Progress is printed to standard output.
 */
package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.util.logging.ESMLogManager;

/**
 * A class for testing delphi associations. It associates a computer system
 * and an operating system through CIM_RunningOS, reads the association back
 * and rolls the transaction back at the end.
 */
public class TestDelphiReferences {
	static protected ESMLogManager logMgr = null;
    static {
        // Runs once, when the class loads; a failure prints only to standard error and does not
        // stop the test.
        try {
            logMgr = ESMLogManager.getESMLogManager();
            logMgr.configUpdate();
        } catch (Exception e) {
            System.err.println("ERROR: Logging and tracing not configured");
        }
    }

	/**
	 * The constructor does all the work. A DelphiException thrown partway propagates out and skips
	 * the rollback and disconnect calls at the end.
	 */
	public TestDelphiReferences() throws DelphiException {
		Delphi delphi = new Delphi();
		System.out.println("Calling delphi.connectToDatabase()");
		delphi.connectToDatabase();
		System.out.println("Calling delphi.beginTransaction()\n");
		// The transaction begins before any delete or put, so every later write belongs to the one
		// transaction that is rolled back at the end.
		delphi.beginTransaction();
		System.out.println("BaseDataBean dbCIM_RunningOS = new BaseDataBean(\"CIM_RunningOS\", delphi)");
		// Create some databeans
		BaseDataBean dbCIM_RunningOS = new BaseDataBean("CIM_RunningOS", delphi);
		System.out.println("Calling dbCIM_RunningOS.deleteMultipleLogicalEntities().  This will delete all instances of CIM_RunningOS.\n");
		// clean up old entries
		dbCIM_RunningOS.deleteMultipleLogicalEntities();
		System.out.println("Creating a new CIM_UnitaryComputerSystem databean");
		BaseDataBean dbCIM_UnitaryComputerSystem = new BaseDataBean("CIM_UnitaryComputerSystem", delphi);
		dbCIM_UnitaryComputerSystem.setProperty("CreationClassName", "CIM_UnitaryComputerSystem");
		dbCIM_UnitaryComputerSystem.setProperty("Name", "Test computer 1");
		dbCIM_UnitaryComputerSystem.setProperty("PrimaryOwnerName", "Alex Sample");
		System.out.println("Calling dbCIM_UnitaryComputerSystem.putInstance() on:");
		System.out.println(dbCIM_UnitaryComputerSystem.toString() + "\n");
		dbCIM_UnitaryComputerSystem.putInstance();
		System.out.println("Creating a new CIM_OperatingSystem databean");
		BaseDataBean dbCIM_OperatingSystem = new BaseDataBean("CIM_OperatingSystem", delphi);
		dbCIM_OperatingSystem.setProperty("CreationClassName", "CIM_OperatingSystem");
		// CSCreationClassName and CSName repeat the computer system's CreationClassName and Name,
		// which ties this operating system to that system.
		dbCIM_OperatingSystem.setProperty("CSCreationClassName", "CIM_UnitaryComputerSystem");
		dbCIM_OperatingSystem.setProperty("CSName", "Test computer 1");
		dbCIM_OperatingSystem.setProperty("Name", "Solaris V9");
		dbCIM_OperatingSystem.setProperty("Description", "Latest version");
		System.out.println("Calling dbCIM_OperatingSystem.putInstance() on:");
		System.out.println(dbCIM_OperatingSystem.toString() + "\n");
		dbCIM_OperatingSystem.putInstance();
		System.out.println("Using CIM_RunningOS to associate the above Computer and OS");
		// The reference properties are set to the bean objects themselves, not to key strings.
		dbCIM_RunningOS.setProperty("Antecedent",dbCIM_UnitaryComputerSystem);
		dbCIM_RunningOS.setProperty("Dependent",dbCIM_OperatingSystem);
		System.out.println("Calling dbCIM_RunningOS.putInstance() on:");
		System.out.println(dbCIM_RunningOS.toString() + "\n");
		dbCIM_RunningOS.putInstance();
		System.out.println("Creating a new CIM_RunningOS databean");
		BaseDataBean dbCIM_RunningOS2 = new BaseDataBean("CIM_RunningOS", delphi);
		System.out.println(dbCIM_RunningOS2.toString());
		System.out.println("Calling dbCIM_RunningOS2.getMultipleInstances()");
		// A new bean with no properties set performs the read, so the results come from the
		// database rather than from dbCIM_RunningOS.
		DataBean[] dbRunningOSArray = dbCIM_RunningOS2.getMultipleInstances();
		System.out.println("Walking the array of databeans returned by dbCIM_RunningOS2.getMultipleInstances()");
		for (int i=0;i<dbRunningOSArray.length;i++) {
			// Reference properties come back as DataBean objects; getInstance then loads their
			// other properties, and toString shows each bean before and after.
			DataBean dbAntecedent = (DataBean)dbRunningOSArray[i].getProperty("Antecedent");
			DataBean dbDependent = (DataBean)dbRunningOSArray[i].getProperty("Dependent");
			System.out.println();
			System.out.println("Found:");
			System.out.println("Antecedent: " + dbAntecedent.toString());
			dbAntecedent.getInstance();
			System.out.println("getInstance(): " + dbAntecedent.toString() + "\n");
			System.out.println("Dependent: " + dbDependent.toString());
			dbDependent.getInstance();
			System.out.println("getInstance(): " + dbDependent.toString() + "\n");
			System.out.println();
			// Compares the loaded bean with the one stored earlier.
			if (dbAntecedent.equals(dbCIM_UnitaryComputerSystem)) {
				System.out.println("Matched original instance of CIM_UnitaryComputerSystem");
			} else {
				System.out.println("Did not match original instance of CIM_UnitaryComputerSystem");
			}
			if (dbDependent.equals(dbCIM_OperatingSystem)) {
				System.out.println("Matched original instance of CIM_OperatingSystem");
			} else {
				System.out.println("Did not match original instance of CIM_OperatingSystem");
			}
		}
		System.out.println("\nCalling delphi.rollbackTransaction()");
		delphi.rollbackTransaction();
		delphi.disconnectFromDatabase();
	}

	public static void main(String[] args) throws DelphiException {
		new TestDelphiReferences();
	}

}
