/*
 * Drives the server's command path in-process, without a SOAP transport. parseAndValidate fills a
 * ParsedCommandLine from newline-separated tokens, fetches the matching CommandSpec, and has the
 * spec check the parsed line. The version test then instantiates the processor class named by the
 * parsed line and runs it with a SOAPContext that carries a proxied HTTP session.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.util.ClassLoaderUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpSession;

import junit.framework.TestCase;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * The sscs command server's path for one command line, as CLI.processCommand
 * takes it: parse, find the spec in cli-mr3.xml, validate, load the processor
 * that the spec names and run it.
 */
public class CommandServerTest extends TestCase {

    private ParsedCommandLine parseAndValidate(String line) throws Exception {
        ParsedCommandLine pcl = new ParsedCommandLine();
        CommandParserFactory.getInstance().getParser().parseCommand(line, pcl);
        CommandSpec spec = (CommandSpec)
            CommandSpecRepository.getInstance().getSpecForCommand(pcl);
        // satisfiedBy throws ValidationException for an option the spec does not name, as the
        // login test expects for --bogus.
        spec.satisfiedBy(pcl);
        return pcl;
    }

    public void testVersionCommandRunsItsProcessor() throws Exception {
        ParsedCommandLine pcl = parseAndValidate("version");
        CommandProcessor processor = (CommandProcessor)
            ClassLoaderUtils.instantiateClass(pcl.getProcessorClassPath());

        final Map attributes = new HashMap();
        attributes.put("sscs.version", "2.1.4");
        // The handler answers getAttribute from the map and returns null for every other call, so
        // the session exposes only sscs.version, which then appears in the version text.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpSession.class},
            new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    return "getAttribute".equals(m.getName()) ? attributes.get(a[0]) : null;
                }
            });
        SOAPContext context = new SOAPContext();
        // The processor reaches the session through this bag key of the context.
        context.setProperty(Constants.BAG_HTTPSESSION, session);

        CommandResult result = processor.execute(pcl, Locale.ENGLISH, context);
        assertEquals("Server version 3.0, sscs version 2.1.4\n", result.getResult());
    }

    public void testLoginOptionsAreCheckedAgainstTheSpec() throws Exception {
        ParsedCommandLine pcl = parseAndValidate(
            "login\n-h\n127.0.0.1\n-u\nroot\n--password\nsecret\n--sscsversion\n2.1.4");
        // The option is looked up by both its short and long form, and its first value is the
        // token after -u.
        assertEquals("root", pcl.getOptionByName("-u", "--username").getFirstValue());
        assertTrue(pcl.getProcessorClassPath().endsWith(".LoginProcessor"));
        try {
            parseAndValidate("login\n--bogus\nx");
            fail("an option the spec does not name must be refused");
        } catch (ValidationException e) {
            // The exception's resource names the refused option itself.
            assertEquals("--bogus", e.getResource());
        }
    }
}
