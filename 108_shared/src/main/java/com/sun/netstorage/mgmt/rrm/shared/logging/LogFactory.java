/*
 * Lets log4j build Log objects, so Log.getLog can safely cast what getLogger returns.
 */
package com.sun.netstorage.mgmt.rrm.shared.logging;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

public class LogFactory implements LoggerFactory {

    public Logger makeNewLoggerInstance(String name) {
        return new Log (name);
    }

}
