package com.sun.netstorage.array.mgmt.cfg.cli.core.oz;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;

import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * The array registration commands for arrays of the device protocol (array type 0):
 * <code>list registeredarray [names]</code> (the base class's) and
 * <code>add -i address registeredarray</code>, which registers the array at that address.
 */
public class RegisteredArrayProcessor
    extends com.sun.netstorage.array.mgmt.cfg.cli.core.RegisteredArrayProcessor {

    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        checkAddPermission(argContext);
        initializeManager(argContext);
        Properties props = new Properties();
        props.setProperty("ip1", pcl.getOptionByName("-i", "--ip-address").getFirstValue());
        ErrorDescriptor ed = _mai.register(props);

        CommandResult result = new CommandResult();
        if (ed != null && ed.getErrorCode() != ErrorDescriptor.ERROR_SUCCESS) {
            result.setResult(new ErrorBean(props.getProperty("ip1") + ": ", ed.getI18nkey())
                .toString(locale));
            result.setErrorId("100");
        }
        return result;
    }
}
