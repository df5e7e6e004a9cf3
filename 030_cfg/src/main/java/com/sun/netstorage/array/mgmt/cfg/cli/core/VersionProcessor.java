package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

//------------------------------------------------------------
// Class Definition
//
/**
 * <p>
 * This is the class is the entry point for the CLI command to
 * display the cli version.
 * </p>
 *
 */


public class VersionProcessor implements CommandProcessor {

    public VersionProcessor() {
    }
    //------------------------------------------------------------
    // Public Inteface
    //
    /**
     * <p>
     * Public interface for this cli handler.
     * </p>
     * @param pcl parsed command
     * @param locale locale used to look up the version text
     * @param argCtx SOAP context
     * @throws Exception
     *
     */
    public CommandResult execute(final ParsedCommandLine pcl,
            final Locale locale,
            final SOAPContext argCtx)
        throws Exception {


        // Built first, but only filled once the formatted version line is ready.
        CommandResult result = new CommandResult();

        String arrayType =
            (String) Repository.getRepository().getProperty(
                "array-type"
            );
        String configValue =
            Repository.getRepository().getConfigValue();


        // The array-type property is dereferenced without a null check, so a repository lacking it
        // fails here with a NullPointerException; only the OZ/MR2 pair is rewritten, so the
        // message key becomes "version.TF".
        if (arrayType.equalsIgnoreCase("OZ"
            ) && configValue.equalsIgnoreCase("MR2")) {

            // Correction of MR2 to TF -- we want to display only TF...
            configValue = "TF";
        } // End if on correction...

        // The key is built from the config value, e.g. "version.TF"; a value with no matching
        // entry in the bundle makes getString throw MissingResourceException.
        String versionKey = "version." + configValue;

        ResourceBundle resource =
            ResourceBundle.getBundle(
                "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                locale);
        // The pattern's {0} takes the server version and {1} the SSCS version, in the order of the
        // array built below.
        MessageFormat mf = new MessageFormat(resource.getString(versionKey));

        //
        // Server Version
        //
        String serverVersion = (String) Repository.getRepository().getProperty(
                "version");

        //
        // SSCS Version
        //
        HttpSession session = (HttpSession) argCtx.getProperty(
                Constants.BAG_HTTPSESSION);
        // The SOAP context must carry an HTTP session holding "sscs.version"; a missing session
        // fails here, while a missing attribute is formatted as "null".
        String sscsVersion = (String) session.getAttribute(
                "sscs.version");

        String[] lvers = {
                serverVersion,
                sscsVersion };

        result.setResult(
                mf.format(lvers) + "\n");

        return result;
    }

}
