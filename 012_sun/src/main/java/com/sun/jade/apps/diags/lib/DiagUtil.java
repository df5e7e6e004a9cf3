/*
 * Resolves an IP address for a managed element. A String device service is returned as the IP
 * directly. Otherwise the device is found by class name and system name, and its "ip" property is
 * read. The result is null if the device is not found or its properties cannot be read.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Properties;

public class DiagUtil {

    public static final String sccs_id="@(#)DiagUtil.java\t1.2 06/24/02 SMI";

	public static String getIP(ReferenceForMSE mse) {
		String ip = null;
		Object obj = mse.getDeviceService();

		if ( obj instanceof String ) {
			ip = obj.toString();
		} else {

        	// With no system name, the key value serves as the device name.
        	String name = mse.getSystemName();
        	if (name==null) {
            	name = mse.getKeyValue();
        	}

        	// With no system class name, the creation class name is used.
        	String clsName = mse.getSystemClassName();
        	if (clsName==null) {
            	clsName = mse.getCreationClassName();
        	}

			Report.debug.log("Get IP from MSE " + clsName + ":" + name);

			MF mf = InstallerServiceFinder.findDevice(clsName,name);
			if (mf!=null) {
				try {
					Properties prop = mf.getProperties();
					// Stays null when the device has no "ip" property.
					ip = prop.getProperty("ip");
				} catch (RemoteException re) {
					Report.warning.log("Couldn't read device properties: " + re);
				}
			} else {
				Report.warning.log("Couldn't find device");
			}
		}
		Report.debug.log("ip=" + ip);
		return ip;
	}
}
