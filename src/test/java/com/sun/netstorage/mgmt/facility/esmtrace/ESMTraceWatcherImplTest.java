package com.sun.netstorage.mgmt.facility.esmtrace;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Logger;

import junit.framework.TestCase;

/**
 * The trace watcher component, built the way the container's factories build it (through its
 * Properties constructor), loads the logging configuration named by "TraceFile": the process's
 * loggers then write where that file says.
 */
public class ESMTraceWatcherImplTest extends TestCase {

    public void testBuiltFromPropertiesLoadsTheNamedLoggingConfiguration() throws Exception {
        File dir = Files.createTempDirectory("esmtrace").toFile();
        File log = new File(dir, "trace.log");
        File config = new File(dir, "trace.properties");
        FileWriter w = new FileWriter(config);
        w.write("handlers=java.util.logging.FileHandler\n"
                + ".level=ALL\n"
                + "java.util.logging.FileHandler.level=ALL\n"
                + "java.util.logging.FileHandler.pattern=" + log.getPath().replace('\\', '/') + "\n"
                + "java.util.logging.FileHandler.formatter=java.util.logging.SimpleFormatter\n");
        w.close();
        Properties p = new Properties();
        p.setProperty("TraceFile", config.getPath());

        new ESMTraceWatcherImpl(p);
        Logger.getLogger("com.sun.netstorage.mgmt.service.ServiceLogger").info("watcher test line");
        for (Handler h : Logger.getLogger("").getHandlers()) {
            h.flush();
        }

        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text, text.contains("watcher test line"));
    }
}
