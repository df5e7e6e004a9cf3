package com.sun.netstorage.array.mgmt.cfg.cli.core.oz;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageArrays;

import java.util.Properties;

/**
 * The array commands for arrays of the device protocol (array type 0): <code>list array [names]</code>
 * (the base class's), <code>modify -N new-name array name</code>, and the array's configuration
 * exported as XML and imported from it, and its password changed, through the array manager of
 * that type.
 */
public class ArrayProcessor extends com.sun.netstorage.array.mgmt.cfg.cli.core.ArrayProcessor {

    protected Properties getModifyProperties(ParsedCommandLine pcl) {
        Properties props = new Properties();
        props.setProperty(ManageArrays.ModifyProperties.ARRAY_NAME,
            pcl.getOptionByName("-N", "--name").getFirstValue());
        return props;
    }

    protected MethodCallStatus importArray(ParsedCommandLine pcl) throws ConfigMgmtException {
        return ((ManageArrays) _mai).importConfigToArray(_arrayKey,
            new StringBuffer(pcl.getOptionByName("-x", "--xml").getFirstValue()), false);
    }

    protected CommandResult exportArray() throws ConfigMgmtException {
        CommandResult result = new CommandResult();
        result.setResult(((ManageArrays) _mai).exportConfigToXml(_arrayKey).toString());
        return result;
    }

    protected CommandResult modifyPassword(ParsedCommandLine pcl, Properties props)
        throws ConfigMgmtException {
        _mai.setPassword(_arrayKey, pcl.getOptionByName("-w", "--password").getFirstValue());
        return new CommandResult();
    }
}
