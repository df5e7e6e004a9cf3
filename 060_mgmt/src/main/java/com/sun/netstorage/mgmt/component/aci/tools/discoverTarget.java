package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.UnitaryComputerSystem;
import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This class is used to discover target system.
 */
public class discoverTarget {

	private static boolean failed = false;

	/**
	 * Creates a new instance of discoverTarget. Used by command line arguments.
	 */
	public discoverTarget() {
	}

	/**
	 * Registers a target system of the given class and name in the database,
	 * along with a matching unitary computer system.
	 * 
	 * @param className
	 *            The CIM class name of the target.
	 * @param name
	 *            The name of the target.
	 */
	public void doIt(String className, String name) {
		// Each call opens and closes its own database connection, so doIt does not depend on any
		// earlier state.
		ACIRegister register = new ACIRegister();
		Delphi delphi = new Delphi();

		try {

			delphi.connectToDatabase();

			DataBean target;
			// The target is written through a generic bean built from the class name, because that
			// class is only known at run time.
			target = new BaseDataBean(className, delphi);
			target.setProperty("Name", name);
			target.setProperty("CreationClassName", className);
			target.setProperty("esmid", name);

			UnitaryComputerSystem uSystem;

			uSystem = new UnitaryComputerSystem(delphi);

			uSystem.setName(name);
			// The unitary system always takes its own CIM class as its creation class, while the
			// target takes the class given on the command line.
			uSystem.setCreationClassName(uSystem.getCIMClassName());

			// Both instances are written in one transaction, so either both rows are stored or,
			// after the rollback below, neither is.
			delphi.beginTransaction();

			target.putInstance();
			uSystem.putInstance();

			delphi.commitTransaction();
			System.out.println(":-) register target succeeded!");
		} catch (ESMException ex) {
			try {
				delphi.rollbackTransaction();
			} catch (ESMException e) {
				// ignore errors on rollback.
			}
			System.err.println(ex.getLocalizedMessage());
			ex.printStackTrace();
			System.out.println(":-( register ESMOM failed: " + ex.getMessage());
			failed = true;
		} finally {
			try {
				delphi.disconnectFromDatabase();
			} catch (DelphiException e) {
				// If we can't disconnect, then give up.
			}
		}
	}

	/**
	 * This displays usage information.
	 */
	public static void usage() {
		System.out.println("Usage:");
		System.out.println("discoverTarget -c <Class> -n <Name>");

	}

	/**
	 * Registers the target given on the command line.
	 * 
	 * @param args
	 *            The command line arguments.
	 */
	public static void main(String[] args) {

		try {
			discoverTarget app = new discoverTarget();
			String className = null;
			String name = null;

			// Flags may come in any order; an unrecognized argument is skipped, and a repeated
			// flag keeps its last value.
			for (int iii = 0; iii < args.length; iii++) {
				if ("-c".equals(args[iii])) {
					iii++;
					// A flag given as the last argument, with no value after it, is treated as
					// incorrect usage.
					if (iii >= args.length) {
						usage();
						return;
					}
					className = args[iii];
				}
				if ("-n".equals(args[iii])) {
					iii++;
					if (iii >= args.length) {
						usage();
						return;
					}
					name = args[iii];
				}
			}

			if (name == null || className == null) {
				usage();
				return; // incorrect usage. All parms required.
			}

			app.doIt(className, name);

		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		}

		// Exits with status 1 if registration failed, otherwise 0.
		System.exit(failed ? 1 : 0);
	}
}
