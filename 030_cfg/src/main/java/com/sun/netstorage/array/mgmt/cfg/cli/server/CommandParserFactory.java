package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.util.ClassLoaderUtils;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import org.w3c.dom.Element;

/**
 * Returns the <code>CommandParser</code> that will handle parsing commands
 * posted by the CLI.
 *
 */
public class CommandParserFactory
{
    ////////////////////////////////////////////////////////////////////////
    //                             CONSTANTS                              //
    ////////////////////////////////////////////////////////////////////////
    //XML Configuration stuff
    private static final String COMMAND_PARSER_CLASS =
        "/cli/configuration/parser-class";

    ////////////////////////////////////////////////////////////////////////
    //                            MEMBER VARS                             //
    ////////////////////////////////////////////////////////////////////////

    private static volatile CommandParserFactory instance = null;

    private CommandParser parser;

    ////////////////////////////////////////////////////////////////////////
    //                             ACCESSORS                              //
    ////////////////////////////////////////////////////////////////////////

    /**
     * Returns the singleton instance of the CommandParserFactory.
     *
     * @exception Exception when a configuration exception is caught.
     */
    public static CommandParserFactory getInstance()
        throws Exception
    {
        // Lazy singleton built on first use. The unsynchronized check is repeated inside the lock,
        // so only one instance is built, and the volatile field publishes it whole.
        if (instance == null)
        {
            Class c;
            // The Class object is cached in a static field and used only as the lock monitor. Two
            // racing threads still resolve the same Class, so they lock the same monitor.
            if( commandParserFactoryClass == null) {
                commandParserFactoryClass = classForName("com.sun.netstorage.array.mgmt.cfg.cli.server.CommandParserFactory");
                c = commandParserFactoryClass;
            }

            else {
                c = commandParserFactoryClass;
            }
            synchronized (c)
            {
                if (instance == null)
                {
                    // The constructor reads the configuration and loads the parser class; if it
                    // throws, instance stays null and the next call tries again.
                    instance = new CommandParserFactory();
                }
            }
        }
        return (instance);
    }

    public CommandParser getParser()
    {
        return (parser);
    }

    ////////////////////////////////////////////////////////////////////////
    //                          INSTANCE METHODS                          //
    ////////////////////////////////////////////////////////////////////////

    /**
     * The constructor
     */
    private CommandParserFactory()
        throws Exception
    {
        Configuration config = Configuration.getInstance();
        Element documentElement = config.getDocumentRootElement();

        loadParser(documentElement);

    }

    private void loadParser(Element config)
        throws Exception
    {
        // The parser class name comes from the XML path /cli/configuration/parser-class. Its class
        // must implement CommandParser, or the cast throws ClassCastException.
        String parserClass =
            XMLUtils.getElementValue(config, COMMAND_PARSER_CLASS);

        parser = (CommandParser) ClassLoaderUtils.instantiateClass
                      (parserClass);
    }

     static Class commandParserFactoryClass;
      /**
       * Turns a checked ClassNotFoundException into an Error so that callers need no throws
       * clause.
       */
      static Class classForName(String className) {
        try {
            return(Class.forName(className));
        } catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }



}
