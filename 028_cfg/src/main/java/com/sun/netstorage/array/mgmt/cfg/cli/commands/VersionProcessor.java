package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.core.ResourceLocator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * Processor for version command
 */
public class VersionProcessor implements CommandProcessor {

    /**
     * Retrieves the version info, from IAM or else from the repository.
     * @param pcl the parsed command line arguments
     * @return the result containing the version info
     */
    public CommandResult execute(ParsedCommandLine pcl, Locale locale, SOAPContext argCtx) throws Exception {
        // The version text comes either from the iam tool or, failing that, from the repository.
        // Each source has its own message key, which receives the server version and the session's
        // sscs.version.
        CommandResult result = new CommandResult();
        
        String versionKey;
        String serverVersion;
        try {
        // attempt to query IAM -- this fails if not done on a packaged config
            versionKey = "cli.6920.Version.IamBased";
            StringBuffer systemVersionb = new StringBuffer();
            // Any failure here, including the binary being absent, drops into the repository
            // fallback below instead of failing the command.
            Process process = Runtime.getRuntime().exec("/usr/bin/iam");
            final InputStream err = process.getErrorStream();
            Thread errDrain = new Thread() {
                public void run() {
                    try {
                        byte[] buf = new byte[512];
                        while (err.read(buf) != -1) {
                        }
                    } catch (Exception e) {
                        // stderr output is not used
                    } finally {
                        try { err.close(); } catch (Exception e) { }
                    }
                }
            };
            errDrain.setDaemon(true);
            errDrain.start();
            // The output is read before waiting for the process, and stderr is drained
            // separately, so the child process does not block on a full pipe.
            InputStream in = process.getInputStream();
            try {
                InputStreamReader isr = new InputStreamReader(in);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    systemVersionb.append(line).append("\n");
                }
            } finally {
                in.close();
                process.getOutputStream().close();
            }
            process.waitFor();
            serverVersion = systemVersionb.toString();
        } catch (Exception ioe) {
        // expected if not a packaged config -- substitute 'version' from ini file
            versionKey = "version." + Repository.getRepository().getConfigValue();
            // The message key is built from the repository config value, so each configuration
            // picks its own version wording.
            serverVersion = (String)Repository.getRepository().getProperty("version");
        }
        
        HttpSession session = (HttpSession)argCtx.getProperty(Constants.BAG_HTTPSESSION);
        // Read from the HTTP session attached to the SOAP call, so this command assumes it is
        // running over HTTP with a session.
        String sscsVersion =
                (String)session.getAttribute("sscs.version");
        String[] params = new String[2];
        params[0] = serverVersion;
        params[1] = sscsVersion;
        result.setResult(ResourceLocator.getString(versionKey, params, locale));
        return result;
    }
}
