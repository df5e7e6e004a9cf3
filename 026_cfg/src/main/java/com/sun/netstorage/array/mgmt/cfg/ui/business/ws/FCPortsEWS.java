/*
 * Serves the fibre channel port list and modify commands over SOAP and turns port objects into
 * property beans for the reply. Both command paths get the port manager from its factory and init
 * it with the caller's config context before any lookup. Listing with no names gives summary beans
 * for every port on the system. Listing with names gives detail beans for the ports found,
 * followed by an error bean for each name that did not match. Modify maps the speed option to a
 * number, sets it on the named port and saves it.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

public class FCPortsEWS extends CommandProcessorBase {

    /**
     * Always copies the port name and the detail flag, and reads the other properties only in
     * detail mode, so summary beans carry just the name. A ConfigMgmtException from any getter
     * aborts the whole listing, not only this port.
     */
    private FCPortPropsS1 buildBean (
        FiberChannelPortInterface fcpi, boolean showDetails)
        throws ConfigMgmtException {
        FCPortPropsS1 fp = new FCPortPropsS1 ();
        fp.setShowDetails (showDetails);
        fp.setName (fcpi.getPortName ());
        if (showDetails) {
            fp.setPortId (fcpi.getPortID ());
            fp.setPortWWN (fcpi.getPortWWN ());
            fp.setNodeWWN (fcpi.getNodeWWN ());
            fp.setUnitType (fcpi.getFcUnitType ());
            fp.setModuleType (fcpi.getModuleType ());
            fp.setConfiguredSpeed (fcpi.getSpeedConfigured ());
            fp.setOperationalSpeed (fcpi.getSpeedOperational ());
            fp.setErrorCount (fcpi.getErrorCount ());
            fp.setWriteCommands (fcpi.getWriteCommands ());
            fp.setReadCommands (fcpi.getReadCommands ());
            fp.setLoopResetEvents (fcpi.getLoopResetEvents ());
            fp.setLoopDownEvents (fcpi.getLoopDownEvents ());
            fp.setHardwareState (fcpi.getHardwareState ());
            fp.setPortType (fcpi.getPortType ());
            fp.setLinkState (fcpi.getLinkState ());
            // Capable and operational protocols are set first, then capable and operational classes.
            fp.setCapableProtocols (fcpi.getProtocolsCapable ());
            fp.setOperationalProtocols (fcpi.getProtocolsOperational ());
            fp.setCapableClasses (fcpi.getClassesCapable ());
            fp.setOperationalClasses (fcpi.getClassesOperational ());
            fp.setBytesRead (fcpi.getBytesRead ());
            fp.setBytesWritten (fcpi.getBytesWritten ());
            fp.setLinkFailureCount (fcpi.getLinkFailureCount ());
            fp.setLinkSyncLossCount (fcpi.getLinkSyncLossCount ());
            fp.setLinkDownCount (fcpi.getLinkDownCount ());
            fp.setPrimSeqProtoErrorCount (
                fcpi.getPrimSeqProtoErrorCount ());
            fp.setCRCErrors (fcpi.getCRCErrors ());
            fp.setInvalidTransWords (fcpi.getInvalidTransWords ());
        }
        return fp;
    }

    /**
     * Builds one bean per port in list order, so an empty list gives an empty Vector. Every
     * element must be a FiberChannelPortInterface or the cast throws ClassCastException.
     */
    private Vector createFCPortPropsList (
        List portList, boolean showDetails)
        throws ConfigMgmtException {
        Vector propsList = new Vector ();
        Iterator pi = portList.iterator ();
        while (pi.hasNext ()) {
            FiberChannelPortInterface fcpi =
                (FiberChannelPortInterface) pi.next ();
            propsList.add (buildBean (fcpi, showDetails));
        }
        return propsList;
    }

    /**
     * The resource values are the port names to show, and an empty list means all ports. Beans and
     * error beans go to processResults together in one list.
     */
    protected CommandResult doList(
        Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException,
               ItemNotFoundException {
        String METHOD_NAME = "doList";
        Trace.methodBegin (this, METHOD_NAME);

        // get the ports specified by the user
        List portNames = pcl.getResource ().getValues ();

        CommandResult result = new CommandResult ();
        List errors = list (argContext, portNames);
        processResults (locale, result, errors);

        return result;
    }

    /**
     * Retrieve a list of FCPort items
     */
    private List list(
        SOAPContext argContext, List portNames
    )
    throws UnauthorizedException, ConfigMgmtException, ItemNotFoundException {
        final String METHOD_NAME = "list";
        Trace.methodBegin (this, METHOD_NAME);

        // A null manager fails at once with a message key, before any port is touched.
        ManageFiberChannelPortsInterface mfcpi =
            ManageFiberChannelPortsFactory.getManager ();
        if (mfcpi == null) {
            throw new ConfigMgmtException ("error.bolMgr.noFCMgr", "");
        }

        // Call init() on the object
        mfcpi.init (getConfigContext(argContext), null);
        Trace.verbose (this, METHOD_NAME, "mfcpi.init() done");

        // ports stays null only until one branch below fills it, and both branches always assign
        // it before createFCPortPropsList runs.
        List ports = null;
        Vector errors = new Vector();
        boolean showDetail = false;
        if (Trace.isTraceEnabled (FCPortsEWS.class)) {
               Trace.verbose (FCPortsEWS.class, METHOD_NAME,"portNames " + portNames);
        }
        // No names means every port with summary data only, while any name switches to detail
        // mode. For example, names [A, B] where only A exists give a detail bean for A and then an
        // ErrorBean for B.
        if (portNames.size() == 0) {
            // obtain all ports from the array
            ports = mfcpi.getItemsBySystem ();
        } else {
            showDetail = true;
            // obtain specified ports
            Iterator e = portNames.iterator();
            ports = new Vector ();
            while (e.hasNext()) {
                String portName = (String) e.next();
                FiberChannelPortInterface fcpi =
                    mfcpi.getItemByName(portName);
                if (Trace.isTraceEnabled (FCPortsEWS.class)) {
                       Trace.verbose (FCPortsEWS.class, METHOD_NAME,"portName " +
                           portName + " fcpi " + fcpi);
                }
                // An unknown name is recorded and the loop goes on, so one bad name does not hide
                // the others. A name given twice is looked up twice and gives two beans.
                if (fcpi == null) {
                    errors.add (new ErrorBean (
                        portName, "error.objectNotFound"));
                    if (Trace.isTraceEnabled (FCPortsEWS.class)) {
                        Trace.verbose (FCPortsEWS.class, METHOD_NAME,"fcpi-get " + fcpi);
                    }
                } else {
                    ports.add (fcpi);
                }
                if (Trace.isTraceEnabled (FCPortsEWS.class)) {
                       Trace.verbose (FCPortsEWS.class, METHOD_NAME,"fcpi " + fcpi);
                }
            }
        }
        if (Trace.isTraceEnabled (FCPortsEWS.class)) {
               Trace.verbose (FCPortsEWS.class, METHOD_NAME,"ports " + ports);
        }
        // Port beans come first and error beans are appended after them, so errors always sit at
        // the end of the reply list.
        Vector beanList = createFCPortPropsList (ports, showDetail);
        beanList.addAll (errors);
        return beanList;
    }


    /**
     * Change the configured speed of the given port
     */
    protected CommandResult doModify (
        Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException,
               ItemNotFoundException, BadParameterException {
        String METHOD_NAME = "doModify";
        Trace.methodBegin (this, METHOD_NAME);

        // check if someone is logged in and if it's read-only
        checkIfReadOnly (argContext, MenuData.STORAGE_MGMT_MENU);

        // Only the first resource value is used, and any further port names are ignored.
        String portname = pcl.getResource ().getFirstValue ();
        // Stays -1 when no speed option is given or its value matches none of the cases below, and
        // it is passed on to modify as it is.
        int portspeed = -1;

        List options = pcl.getOptions();
        Iterator oi = null;
        Option option = null;
        // inspect options
        if (options.size() != 0)
        for (oi = options.iterator(); oi.hasNext(); ) {
            option = (Option) oi.next();
            if ("-s".equals (option.getName()) ||
                "--speed".equals (option.getName()) ) {
                String s = option.getFirstValue ();
                // "auto" maps to 0, any value whose first character is 1 maps to 1, and any whose
                // first character is 2 maps to 2. When several speed options appear, the last one
                // that matches wins.
                if (s.equals ("auto")) {
                    portspeed = 0;
                } else if (s.startsWith ("1", 0)) {
                    portspeed = 1;
                } else if (s.startsWith ("2", 0)) {
                    portspeed = 2;
                }
            }
        }

        CommandResult result = new CommandResult ();
        modify (argContext, portname, portspeed);
        // The error list is always empty here, so failures from modify reach the caller only as
        // exceptions.
        processResults (locale, result, new Vector ());
        return result;
    }


    /**
     * Set the configured speed of an FCPort item and save it
     */
    private void modify (SOAPContext argContext, String portname, int speed)
        throws UnauthorizedException, ConfigMgmtException,
               ItemNotFoundException, BadParameterException {
        final String METHOD_NAME = "modify";
        Trace.methodBegin (this, METHOD_NAME);

        ManageFiberChannelPortsInterface mfcpi =
            ManageFiberChannelPortsFactory.getManager ();
        if (mfcpi == null) {
            throw new ConfigMgmtException ("error.bolMgr.noFCMgr", "");
        }

        // Call init() on the object
        mfcpi.init (getConfigContext(argContext), null);
        Trace.verbose (this, METHOD_NAME, "mfcpi.init() done");

        FiberChannelPortInterface fcpi =
            mfcpi.getItemByName(portname);
        // Unlike the list path, an unknown name is not collected as an error bean but thrown as
        // ItemNotFoundException.
        if (fcpi == null) {
            throw new ItemNotFoundException (portname);
        }
        // The speed is set on the port object first and only takes effect through save.
        fcpi.setSpeedConfigured (speed);
        fcpi.save ();
    }
}
