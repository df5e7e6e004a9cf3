/*
 * Self-test component. Its constructor writes probe messages to the logging API, the out and err
 * trace channels and standard output. It reports the container host name, class loader class,
 * codebase and component version, and echoes every property. It then creates the persistence
 * directory with a marker file in it. destroy and finalize print the instance hash code so
 * construction and teardown can be matched in output.
 */
package com.sun.netstorage.mgmt.container.components;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import org.mellenor.project.component.Loader;
import org.mellenor.project.component.TraceFacility;
import org.mellenor.project.container.Container;

/**
 * Simple class for testing purposes
 */
public class TestComponent {
    final Properties properties;

    public TestComponent(Properties properties) throws IOException {
        Logger.global.severe("Self Test - Logging API");
        TraceFacility.Singleton.get().getOutTracer(getClass().getPackage()).trace("Self Test - trace out channel");
        TraceFacility.Singleton.get().getErrTracer(getClass().getPackage()).trace("Self Test - trace err channel");

        // The cast requires that this class was loaded by a Loader; any other class loader throws
        // ClassCastException and aborts construction.
        Loader ldr = (Loader) getClass().getClassLoader();
        Container ctn = Container.Singleton.get();
        System.out.println("Self Test - host identifier "+ctn.getExportedHostName());
        System.out.println("Self Test - class loader class "+getClass().getClassLoader().getClass().getName());
        System.out.println("Self Test - codebase "+URLstoCodebase(ldr.getExportURLs()));
        System.out.println("Self Test - component "+ldr.getPublicPackage()+" version "+ldr.getVersion());

        this.properties = properties;
        for (Iterator i = properties.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            System.out.println("Self Test - property {"+e.getKey()+" = "+e.getValue()+"}");
        }

        // Create the persistence directory and a marker file inside it
        File dir = new File(properties.getProperty("persistenceDirectory"));
        // A missing persistenceDirectory property makes new File throw NullPointerException. The
        // mkdir result is ignored, so if the directory is absent afterwards, createNewFile below
        // throws IOException out of the constructor.
        dir.mkdir();
        // An already existing marker file makes createNewFile return false rather than fail.
        new File(dir, "removeMe.please").createNewFile();
    }


    public void destroy() {
        System.out.println("destroyed "+hashCode());
    }

    protected void finalize() throws Throwable {
        // called by the virtual machine just before me being garbage collected.
        System.out.println("finalized " + hashCode());

        super.finalize();
    }

    private String URLstoCodebase(URL[] urls) {
        if (urls == null || urls.length == 0)
            return "<none>";

        StringBuffer sb = new StringBuffer();
        sb.append(urls[0].toExternalForm());
        for (int j = 1; j < urls.length; j++) {
            sb.append(", "+urls[j].toExternalForm());
        }
        return sb.toString();
    }
}
