package com.sun.jade.mediator;

import com.sun.jade.cim.bean.CIM_SystemDevice;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.device.util.DeviceReport;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.message.MessageCode;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

/**
 * DeviceHelper contains all of the static methods used by other
 * classes in the mediator package
 *
 */
public class DeviceHelper {

    /**
     * Gets the list of beans built from the
     * DeviceManager's system data.
     */
    static ArrayList getDeviceMSEs(DeviceManager dm) 
    {
	String deviceData = dm.getSystemData();
	DeviceReport dr = new DeviceReport(deviceData);
	return (ArrayList) dr.toBeans();
    }


    /**
     * Combines the system object data with all of the devices.
     */
    static ArrayList getSystemAndDevices(DeviceManager dm, ArrayList personalities) 
    {
	CIMBean system = getSystemObject(dm, personalities);
	ArrayList devices = getSystemDevices(personalities);
	if (system != null) devices.add(system);
	return devices;
    }


    /**
     * Gets the system MSE whose class is given by the CLASS_NAME
     * device property.
     *
     * Assumes that there is only one type of system device per device type.
     *
     * Removes the system object from the personalities array list.
     * Leaves the device object and all of its sub-MSEs in the list.
     */
    static CIMBean getSystemObject(DeviceManager dm, ArrayList personalities) 
    {
	String className = null;
	CIMBean system = null;

	Properties deviceProperties =
	    DevInfo.getDeviceProperties(dm.getType().toLowerCase());
	className = deviceProperties.getProperty("CLASS_NAME");

	for (int j = 0; j < personalities.size(); j++) {
	    system = (CIMBean) personalities.get(j);
	    // Matches by substring of the bean's string form, so the first bean mentioning the class
	    // name wins; a null CLASS_NAME throws NullPointerException.
	    if (system.toString().indexOf(className) > -1) {
		personalities.remove(j);
		break;
	    }
	}
	// If nothing matched, this is the last bean examined rather than null, and the list is left
	// unchanged; an empty list gives null.
	return system;
    }

    public static CIMObjectPath getSystemObjectPath(DeviceManager dm) 
    {
	DeviceReport.DeviceGraph graph = dm.getGraph();
	ArrayList personalities = graph.getBeans();

	CIMBean bean = null;
	CIMObjectPath returnedObjectPath = null;
	String className = null;

	Properties deviceProperties =
	    DevInfo.getDeviceProperties(dm.getType().toLowerCase());
	// A missing CLASS_NAME property causes a NullPointerException in indexOf, which is logged
	// here; null is then returned.
	try {
	    className = deviceProperties.getProperty("CLASS_NAME");
	    for (int i = 0; i < personalities.size(); i++) {
		bean = (CIMBean) personalities.get(i);
		if (bean.toString().indexOf(className) > -1) {
		    returnedObjectPath = bean.getCIMObjectPath();
		    break;
		}
	    }
	}
	catch (NullPointerException e) {
	    MessageCode mc =
		new MessageCode("app.sade3.resource.error", 1);
	    Object[] args =
		{"CLASS_NAME", dm.getType()};
	    Report.error.log(mc.toString(args));
	}

	return returnedObjectPath;
    }


    /**
     * Gets the list of devices in the ArrayList
     * associated with the system object
     * and removes them from the ArrayList.
     *
     * Relies on the part component being the key
     * for the system device object.
     *
     * Returns null if no devices are found.
     */
    static ArrayList getSystemDevices(ArrayList personalities) 
    {
	ArrayList devices = new ArrayList();
	CIMBean system = null;

	for (int i = 0; i < personalities.size(); i++) {
	    system = (CIMBean) personalities.get(i);
	    if (system instanceof CIM_SystemDevice) {
		CIMObjectPath part = 
		((CIM_SystemDevice) system).getPartComponent();

		for (int j = 0; j < personalities.size(); j++) {
		    CIMBean dev = (CIMBean) personalities.get(j);
		    // j is stepped back after removal so the element shifted into slot j is not skipped.
		    // Removing entries can also move later beans under the outer index i.
		    if (part.equals(dev.getCIMObjectPath())) {
			devices.add(dev);
			personalities.remove(j);
			j--;
		    }
		}
	    }
	}

	// Callers that add to the result must handle null; createAndPost does not, so no devices
	// raises a NullPointerException there.
	if (devices.size() == 0) devices = null;

	return devices;
    }



    /**
     * Parses the device type from the part of the given
     * system id before the first colon.
     */
    static String determineType(String systemId) 
    {
	String type = null;
	// The type is the prefix before the first colon, e.g. "t3:host1" gives "t3"; with no colon the
	// error is logged and null returned.
	int semiIndex = systemId.indexOf(":");
	if (semiIndex != -1) {
	    type = systemId.substring(0, semiIndex);
	} else {
	    MessageCode mc =
		new MessageCode("app.sade3.resource.error", 2);
	    Object[] args =
		{systemId};
	    Report.error.log(mc.toString(args));
	}
	return type;
    }

    /**
     * Reads the device type from the "type" property.
     */
    static String determineType(Properties p) 
    {
	String type = p.getProperty("type");
	if (type == null) {
	    MessageCode mc = new MessageCode("app.sade3.resource.error", 7);
	    Report.error.log(mc.toString());
	}
	return type;
    }

    /**
     * Has it been discovered previously or was it just
     * discovered this time?
     */
    static boolean isDiscovered(Properties p) 
    {
	boolean discovered = false;
	String date = p.getProperty("discovered");
	// Any non-blank "discovered" value counts, whatever its content.
	if (date != null && date.trim().length() > 0) discovered = true;
	return discovered;
    }

    /**
     * Adds the discovered = new Date() to the properties when
     * we send a discovery event.
     */
    private static void setDiscoveryDate(Properties p) 
    {
	// The date is saved to the device config at once so the discovery flag persists across
	// restarts.
	if (p != null) {
	    p.setProperty("discovered", new Date().toString());
	    DeviceConfig confStore = StoradeEnvironment.getDeviceConfig();
	    confStore.updateDevice(p);
	    confStore.store();
	}
    }

    /**
     * Sends a communication status event.
     */
    static void sendConnectionStatusEvent(DeviceManager dm, String status) 
    {
	// Builds e.g. ".private.device.CommunicationLost.t3" from status "Lost" and type "t3".
	String desc = ".private.device.Communication" + status + 
	    "." + dm.getType();
	EventPoster ep = new EventPoster(dm.getName(), desc);
	ep.postComEvent();
    }


    /**
     * Send Discovery Event
     */
    static void sendDiscoveryEvent(DeviceManager dm) 
    {
	String category = ".definition.create.device." + dm.getCategory() +
	    "." + dm.getSpecificType();
	MessageCode mc = new MessageCode("app.sade3.resource.information", 5);
	Object[] args = {dm.getType(), dm.getName()};
	createAndPost(dm, category, "DeviceDiscovery", mc.getMessageCode(), args);
	// Set only after posting, so a failed post still marks the device as discovered.
	setDiscoveryDate(dm.getProperties());
    }


    /**
     * Send Audit Event
     */
    static void sendAuditEvent(DeviceManager dm) 
    {
	// Send the Audit Event
	String category = "..definition.audit.device";
	MessageCode mc = new MessageCode("app.sade3.resource.information", 6);
	Object[] args = {dm.getType(), dm.getName()};
	createAndPost(dm, category, "Audit", mc.getMessageCode(), args);
    }


    /**
     * Builds an event for the device and posts it.
     */
    static void createAndPost(DeviceManager dm, String category,
	    String typeException, String descCode, Object[] args) 
    {
	// Get the management function
	Properties deviceProps =
	    DevInfo.getDeviceProperties(dm.getType().toLowerCase());
	String mf = deviceProps.getProperty("MF.class");
	// Every event built here uses type 3.
	int eventType = 3;
	EventData ed;

	try 
	{
	    ArrayList personalities = getDeviceMSEs(dm);
	    CIMBean device = getSystemObject(dm, personalities);
	    ArrayList devices = getSystemDevices(personalities);
	    // The system object goes first in the list; a null device fails at getCIMObjectPath, and
	    // only IllegalArgumentException is caught.
	    devices.add(0, device);
	    ed = new EventData(dm.getName(), typeException, category,
		    device.getCIMObjectPath(), eventType,
		    mf, dm.getName(), devices);
	    // Beans left over after removing the system and its devices travel as other data.
	    ed.setOtherData(personalities);
	    ed.setDescriptionCode(descCode);
	    ed.setDescriptionInfo(args);

	    EventGenerator.generateEvent(ed);
	}
	catch (IllegalArgumentException iae) 
	{
	    MessageCode mc = new MessageCode("app.sade3.resource.error", 3);
	    Object[] args2 =
	    {
		typeException,
		iae.toString()
	    };

	    Report.error.log(mc.toString(args2));
	}
    }

    /**
     * Rejects null and any filter equal to one already held; the ID is the device name plus the
     * current time in ms.
     */
    static void addFilter(DeviceManager dm, Filter f) 
	throws StorAdeException
    {
	// getFilters() returns null until DeviceManager.addFilter creates the list, so direct calls
	// need that first.
	Vector filters = dm.getFilters();

	if (f != null) {
	    for (int i = 0; i < filters.size(); i++) {
		if (f.equals((Filter) filters.get(i))) {
		    Object[] o = {f.getTopic()};
		    throw new StorAdeException("resource.warning", 1, o);
		}
	    }
	    f.setFilterID(dm.getName() + ":filter" + 
		    System.currentTimeMillis());
	    filters.add(f);
	} else {
	    throw new StorAdeException("resource.warning", 2);
	}
    }

    static void removeFilter(DeviceManager dm, String filterID) 
    {
	Vector filters = dm.getFilters();
	if (filterID != null && filters != null) {
	    for (int i = 0; i < filters.size(); i++) {
		if (filterID.equals(((Filter) filters.get(i)).getFilterID())) {
		    filters.removeElementAt(i);
		    break;
		}
	    }
	}
    }

    static void checkFilters(DeviceManager dm) 
    {
    }

}
