/*
 * Sets the log level of the DSP provider in the CIMOM behind a ConfigContext. modifyLogLevel loads
 * the SunStorEdge_DSPLoggingInfo class, makes a new instance of it, puts the given level in its
 * LogLevel property and creates that instance. Each failure is traced and returned as false rather
 * than thrown. The string constants name levels for callers, but the method does not check level
 * against them.
 */
package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class ChangeDSPProviderLogLevel
{
    /**
     * Constants
     */
    public static final String DEBUG = "debug";
    public static final String INFO = "info";
    public static final String WARNING = "warning";
    public static final String ERROR = "error";
    public static final String FATAL = "fatal";


    /**
     * Sets the DSP provider log level by creating a logging info instance in the CIMOM.
     * @param context
     * @param level
     * @return true if the level was changed, false otherwise
     */
    public static boolean modifyLogLevel(ConfigContext context, String level)
    {
        final String METHOD = "modifyLogLevel";
        Trace.methodBegin(ChangeDSPProviderLogLevel.class, METHOD);

		try {
			// getClient can throw ConfigMgmtException, which the second catch handles.
			CIMOMHandleWrapper handle = context.getClient();
			CIMObjectPath cop = new CIMObjectPath("SunStorEdge_DSPLoggingInfo");
			CIMClass proto = handle.getClass(cop, false, true, false, null);
			if (proto == null) {
				Trace.error(ChangeDSPProviderLogLevel.class, METHOD,
	                                "Logging class doesn't exist.");
				return false;
			}
			CIMInstance lci = proto.newInstance();
			if (lci == null) {
				Trace.error(ChangeDSPProviderLogLevel.class, METHOD,
				"Unable to create logging class instance.");
			return false;
			}

			// The level is sent exactly as given, with no check against the constants above.
			lci.setProperty("LogLevel", new CIMValue(level));

			// The change is made by creating a new instance, not by modifying an existing one; a
			// null returned path counts as failure.
			CIMObjectPath results = handle.createInstance(cop, lci);

			if (results == null) {
				Trace.error(ChangeDSPProviderLogLevel.class, METHOD,
				"FAILED: Unable to modify logging level in CIMOM");
				return false;
			}
                
			Trace.debug(ChangeDSPProviderLogLevel.class, METHOD, 
			"DSP provider log level changed successfully!");
			return true;

		} catch (CIMException ce) {
			Trace.error(ChangeDSPProviderLogLevel.class, METHOD, "Errors setting DSP provider log level.");
			return false;
		} catch (ConfigMgmtException cme) {
			Trace.error(ChangeDSPProviderLogLevel.class, METHOD, "Errors setting DSP provider log level.");
			return false;
		}
    }
}
