/*
 * Starts the installer service on a pool thread. The constructor fixes the domain to localhost and
 * the device config path under the output directory, then queues itself; run builds an
 * InstallerServiceImpl from those two values.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.util.StoradeEnvironment;

import java.io.File;
import java.util.Properties;

public final class InstallerBoot implements Runnable {

    private String domain;

    private String config;

    private InstallerServiceImpl isi;

    public static final String sccs_id = 
	"@(#)InstallerBoot.java	1.3 04/11/03 SMI";

    public InstallerBoot(Properties props) throws Exception {
	try {
	    String installDir = StoradeEnvironment.getOutputDirName();
            
            domain = "localhost";

            config = installDir + java.io.File.separator + 
                "config/storade.conf";

	    // Queued last so that run sees domain and config already set.
	    ThreadPool.getThreadPool().runJob(this);

	} catch (Exception e) {
	    e.printStackTrace();
	    throw e;
	}
    }

    public void run(){
        try{
	    new InstallerServiceImpl(domain, config);
        }catch(Exception e){e.printStackTrace();}
    }

}
