package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.ui.business.OverallHealth;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * <P>OverallHealth web service redirector.
 *
 * <P>Dependencies:  None.
 * <P>Restrictions:  None.
 *
 */
public class OverallHealthWS extends CommandProcessorBase {
    /**
     * biz obj containing the business logic
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     */
    private OverallHealth bizObj;

    /**
     * constructor
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     */
    public OverallHealthWS() {
        // One business object per web service instance, shared by every call on it.
        bizObj = new OverallHealth();

        Trace.constructor(this);
    }
    /**
     * <P>Return the overall health of the storage array.
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param argContext the context of this soap call
     * @return the health string
     * @exception UnauthorizedException if the caller is not authorized
     * @exception Exception if something unexpected fails
     */
    public String listHealth(SOAPContext argContext) throws UnauthorizedException,
    Exception {

        final String METHOD_NAME = "listHealth";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME,
                "Administration Get CIM Handle - listHealth");


        ConfigContext client = null;
        String result = null;

        // The exception is traced and then rethrown unchanged, so callers still see the original
        // failure type.
        try {
            client = getConfigContext(argContext);
            // The config context is built per call from the SOAP context and is not kept.
            result = bizObj.getHealth(client);

        } catch (Exception e) {
            Trace.verbose(this, "Exception when listing health", e);
            throw e;
        }

        Trace.verbose(this, METHOD_NAME, "Method end.");

        return result;
    }

    /**
     * Called when the command object indicates that this is actually a
     * 'health list' command.
     *
     * <P>Dependencies:  None.
     * <P>Restrictions:  None.
     *
     * @param argLocale the locale of the client making this call (English is
     * by default)
     * @param argCommandLine the parsed command to be executed
     * @param sc the context of this soap call
     * @return the result of the command
     * @exception Exception if something unexpected fails
     */
    protected CommandResult doList(Locale argLocale, ParsedCommandLine argCommandLine, SOAPContext sc) throws Exception {
        CommandResult result = new CommandResult();
        // The CLI list command only wraps listHealth, so it passes the same authorization path.
        result.setResult(listHealth(sc));
        return result;
    }
}
