/*
 * Holds the six wizard page view classes in shared static fields, so each class is loaded by name
 * only once.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

class CreateVolumeWizardClassHolder {

	/**
	 *	Wizard page classes, loaded on first use.
	 */
	static Class createVolumePage1ViewClass;
	static Class createVolumePage2ViewClass;
	static Class createVolumePage3ViewClass;
	static Class createVolumePage4ViewClass;
	static Class createVolumePage5ViewClass;
	static Class summaryPageViewClass;

	/**
	 * Turns a checked ClassNotFoundException into the unchecked NoClassDefFoundError, so it can be
	 * used inside static field initializers.
	 */
	static Class loadClass(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

}
