/*
 * Preprocessor that returns a URL from the command's -x, --xml, -l or --license option to the
 * client, then takes the client's reply on the next call. It uses the same session keys as the
 * other interactive preprocessors. The first call stores the spec, the parsed command line and a
 * marker, puts the URL in the result with error id 666, and returns false. The input phase removes
 * those keys and adds the reply as an option literally named cli.interactive.optionName.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.preprocessor;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.apache.soap.rpc.SOAPContext;

public class UrlRequestor extends CommandPreprocessorBase {

    public boolean preprocess(SOAPContext context,
                              CommandResult result,
                              boolean userInputPhase,
                              CommandSpec currentCommand,
                              ParsedCommandLine currentPcl,
                              Locale locale,
                              String userInput)
            throws Exception {

        String methodName = "preprocess";
        Trace.methodBegin(this, methodName);
        HttpSession session = getHttpSession(context);
        String url = getUrl(currentPcl);
        // Commands without any of the URL options pass through with true.
        if (url == null) {
            return true;
        }
        if (userInputPhase) {
            // reset the flag
            session.removeAttribute("cli.interactive.spec");
            session.removeAttribute("cli.interactive.pcl");
            session.removeAttribute("user.input.phase");
            // The reply is added under the fixed option name cli.interactive.optionName, not under
            // the option it answers.
            Option option = new Option();
            option.setName("cli.interactive.optionName");
            option.addValue(userInput);
            currentPcl.addOption(option);
            return true;
        } else {
            session.setAttribute("cli.interactive.spec", currentCommand);
            session.setAttribute("cli.interactive.pcl", currentPcl);
            session.setAttribute("user.input.phase", "user.input.phase");
            // The result carries the URL itself, and error id 666 marks it as a URL request rather
            // than a password prompt.
            result.setResult(url);
            result.setErrorId("666");
            return false;
        }
    }

    private String getUrl(ParsedCommandLine pcl) {
         List options = pcl.getOptions();
        String url = null;
         // There is no break, so the last matching option wins. For example, "-x a.xml -l lic.txt"
         // gives lic.txt.
         for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            String optionName = option.getName();
            if (optionName.equals("-x") || optionName.equals("--xml") ||
                optionName.equals("-l") || optionName.equals("--license")) {
                url = option.getFirstValue();
            }
        }
        return url;
    }

}
