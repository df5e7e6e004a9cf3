/*
 * Serves the logging API on the server side by delegating to a LoggerTemplate built from template
 * files. The constructor loads a properties resource and hands it to setConfiguration. The
 * template is not built until a public method finds loggerTemplate null and calls init, which
 * reads the locale, server name and template location through getParameter and passes
 * getConfiguration to the new template. Most public methods catch every Throwable, log it and
 * return 0, null or an empty array instead of throwing. The event and category views, and adding
 * or removing subscribers, are composed from the other public methods rather than from the
 * template directly.
 */
package com.sun.netstorage.array.mgmt.logger;

import java.io.File;
import java.io.InputStream;
import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.internet.InternetAddress;

import org.apache.log4j.Logger;

/***
    Server-side implementation of the logging API, backed by a logger
    template.
***/

public class LogServer extends LogAPI
{
    /**
     * Filled by init from the server name parameter, falling back to DEFAULT_SERVER_NAME.
     */
    private String serverName;

     private static Logger logger = Logger.getLogger((LogServer.class).getName());

    /**
     * Stays null until init completes; every method that needs the template first checks it and
     * calls init if it is null.
     */
    private LoggerTemplate loggerTemplate = null;

    /* the locale used to parse the template file */
private Locale locale = null;

	/* Default Constructor */


    public LogServer()
	{
        // The try/finally pairs the entry and exit trace lines even when loading fails.
        try
		{
			logEntry("Constructor");

			/* Load up the configuration information */
			try
			{
				Properties configuration = new Properties();
				
				/* First, initialize the values to null. */
				loggerTemplate = null;
				locale = null;
			

				/* Now load the properties file. The default behavior is to
				 * load from logger.properties found in the classpath */
				String fileName = System.getProperty(LogConfiguration.CONFIGURATION_PROPERTY);
				
				// The system property overrides the default. The default starts with a slash, so
				// getResourceAsStream resolves it from the classpath root rather than from this
				// class's package.
				if (null == fileName)
				{
					fileName = LogConfiguration.DEFAULT_CONFIGURATION; 
					logger.warn("No configuration file name specified. Defaulting to " + fileName);
				}

				final InputStream stream = LogServer.class.getResourceAsStream(fileName);

				// A missing resource only warns; the empty Properties object is still stored
				// below.
				if (null == stream)
					logger.warn("No resource found named " + fileName);
				else
				{
					try
					{
						configuration.load(stream);
					}
					finally
					{
						// Closing in finally releases the stream even when load throws.
						stream.close();
					}
				}

				// init later reads this back through getConfiguration and passes it to the
				// template, so it must be stored before the first lazy init.
				setConfiguration(configuration);
			}
			catch (Throwable t)
			{
				// Any failure is logged and construction still completes, leaving the server with
				// whatever configuration was stored.
				logger.error(t.getMessage(), t);
			}
		}
		finally
		{
			logExit("Constructor");
		}
	
	}




    /***
        Get the number of variables in the log message. If the message is
        not known or an error occurs, 0 is returned.
    ***/

    public int getVariableCount(String messageName)
    {
        try
        {
            logEntry("getVariableCount");

            if (null == loggerTemplate)
                init();

            LoggerTemplate.LoggerMessage lm = loggerTemplate.getMessageByFriendlyName(messageName);

            if (null == lm)
            {
                logger.error("No message found named " + messageName);
                // An unknown name returns 0. Any exception, including a failed init, also ends at
                // the final return 0.
                return 0;
            }

            return lm.getVariableCount();
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getVariableCount");
        }

        return 0;
    }

    

   /**
    * Logs a named message with its variable values and mails it to the given addresses. Errors are
    * logged, not thrown.
    */
   public void log(final String messageName, final String[] variables, final String[] emailAddresses)
    {
        try
        {
            logEntry("log");

            if (null == loggerTemplate)
                init();

            if (null == loggerTemplate)
                logger.error("Error processing log template file.");
            else
            {
                LoggerTemplate.LoggerMessage lm = loggerTemplate.getMessageByFriendlyName(messageName);

                if (null == lm)
                {
                    logger.error("No message found named " + messageName);
                    // An unknown name is still logged, through a placeholder message sized to the
                    // number of variables supplied, so variables must not be null here.
                    lm = loggerTemplate.getInvalidLoggerMessage(messageName, variables.length);
                }

                // A null address array means no recipients rather than an error.
                Address[] addresses = new Address[(null == emailAddresses) ? 0 : emailAddresses.length];

                for (int i = 0; i < addresses.length; i++)
                    addresses[i] = new InternetAddress(emailAddresses[i]);

                loggerTemplate.log(lm, variables, addresses);
            }
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("log");
        }
    }
    /**
     * Unlike the other getters, this one has no entry or exit trace.
     */
    public String getLocale()
    {
        try
        {
            // locale is only set by init(), so init() is run here first if needed.
            if (null == locale)
                init();

            // Gives the Locale's underscore form, for example "fr_FR", or null if init failed
            // before setting locale.
            return locale.toString();
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }

        return null;
    }

    public String getMessageId(String name)
    {
        try
        {
            logEntry("getMessageId");

            if (null == loggerTemplate)
                init();

            LoggerTemplate.LoggerMessage lm = loggerTemplate.getMessageByFriendlyName(name);

            // Throwing sends the missing-name case through the shared catch, so the caller
            // receives null after the error is logged.
            if (null == lm)
                throw new Exception("No message found with name " + name);

            return lm.getId();
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getMessageId");
        }

        return null;
    }

    public String[] getSubscribers(String name)
    {
        try
        {
            logEntry("getSubscribers");

            if (null == loggerTemplate)
                init();

            // A null list from the template becomes an empty array. Each element is turned into
            // text with toString.
            List l = loggerTemplate.getSubscribers(name);

            String[] emailAddresses = new String[0];

            if (null != l)
            {
                emailAddresses = new String[l.size()];

                for (int i = 0; i < emailAddresses.length; i++)
                {
                    emailAddresses[i] = l.get(i).toString();
                    logger.debug("Got email address = " + emailAddresses[i]);
                }
            }

            return emailAddresses;
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getSubscribers");
        }

        return new String[0];
    }

    public void setSubscribers(String name, String[] addresses)
    {
        try
        {
            logEntry("setSubscribers");

            if (null == loggerTemplate)
                init();

            // Every address is parsed before the template is touched; one malformed address throws
            // and leaves the stored subscribers unchanged.
            List emails = new ArrayList();

            // A null addresses array throws here and is only logged.
            for (int i = 0; i < addresses.length; i++)
            {
                emails.add(new InternetAddress(addresses[i]));
                logger.debug("SETTING subscriber = " + addresses[i]);
            }

            loggerTemplate.setSubscribers(name, emails);
        }
        catch(Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("setSubscribers");
        }
    }

    public String[] getMessages()
    {
        try
        {
            logEntry("getMessages");

            if (null == loggerTemplate)
                init();

            // Names are returned in the order the template returns its messages.
            LoggerTemplate.LoggerMessage[] messages = loggerTemplate.getMessages();
            String[] names = new String[ messages.length ];

            for (int i = 0; i < names.length; i++)
                names[i] = messages[i].getFriendlyName();

            return names;
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getMessages");
        }

        return new String[0];
    }

    public String[] getMessagesByCategory(String category)
    {
        try
        {
            logEntry("getMessagesByCategory");

            if (null == loggerTemplate)
                init();

            LoggerTemplate.LoggerMessage[] messages =
                loggerTemplate.getMessagesByCategory(category);
            String[] names =
                new String[messages.length];

            for (int i = 0; i < names.length; i++)
                names[i] = messages[i].getFriendlyName();

            return names;
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getMessagesByCategory");
        }

        return new String[0];
    }

    public String getMessageById(String id)
    {
        try
        {
            logEntry("getMessageById");

            if (null == loggerTemplate)
                init();

            LoggerTemplate.LoggerMessage m = loggerTemplate.getMessageById(id);

            // An unknown id gives null, the same as a failure.
            if (null == m)
                return null;

            return m.getFriendlyName();
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getMessageById");
        }

        return null;
    }

    public String getMessageText(String name)
    {
        try
        {
            logEntry("getMessageText");

            if (null == loggerTemplate)
                init();

            return loggerTemplate.getMessageText(name);
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getMessageText");
        }

        return null;
    }
    public String[] getCategories()
    {
        try
        {
            logEntry("getCategories");

            if (null == loggerTemplate)
                init();

            return loggerTemplate.getCategories();
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getCategories");
        }

        return new String[0];
    }

    public String[] translate(int number, String localeName)
    {
        try
        {
            logEntry("translate");

            if (null == loggerTemplate)
                init();

            // Locale and count handling are left entirely to the template.
            return loggerTemplate.translate(number, localeName);

        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("translate");
        }

        return new String[0];
    }

    public String[] getLog(int number)
    {
        try
        {
            logEntry("getLog");

            if (null == loggerTemplate)
                init();

            return loggerTemplate.getLog(number);

        }
        catch (Throwable t)
        {
            logger.error(t.getMessage(), t);
        }
        finally
        {
            logExit("getLog");
        }

        return new String[0];
    }

    public EventInfo getEvent(String event)
    {
        // Each of the three lookups runs its own init check and error handling. A failed lookup
        // leaves the id or text null, or the subscribers empty, instead of aborting.
        EventInfo info = new EventInfo();

        info.setEvent(event);
        info.setId(getMessageId(event));
        info.setSubscribers(getSubscribers(event));
        info.setText(getMessageText(event));

        return info;
    }

    public void addSubscribers(String eventName, String[] subscribers)
    {
        // Merges new subscribers into the stored list. Example: old [a@x], new [A@X, b@x]; A@X
        // matches a@x ignoring case and is skipped, giving [a@x, b@x].
        String[] oldSubscribers = getSubscribers(eventName);
        List subList = new Vector();
        int i;

        // Put all the old subscribers in...

        for (i = 0; i < oldSubscribers.length; i++)
            subList.add(oldSubscribers[i]);

        // Now put in the new ones...  But make sure they do not already
        // exist!

        for (i = 0; i < subscribers.length; i++)
        {
            boolean subscriberExists = false;

            // Candidates are checked only against the old list, so a name repeated within
            // subscribers is added once per occurrence.
            for (int j = 0; j < oldSubscribers.length; j++)
                if (subscribers[i].equalsIgnoreCase(oldSubscribers[j]))
                {
                    subscriberExists = true;
                    break;
                }

            if (!subscriberExists)
                subList.add(subscribers[i]);
        }

        // All we have to do now is set the subscribers.

        String[] newSubscribers = new String[subList.size()];

        for (i = 0; i < newSubscribers.length; i++)
            newSubscribers[i] = (String) subList.get(i);

        // setSubscribers replaces the whole stored list, which is why the old entries were copied
        // in first.
        setSubscribers(eventName, newSubscribers);
    }

    /**
     * Keeps only old subscribers not named in the removal list. Example: old [a@x, b@x], remove
     * [A@X, c@x] gives [b@x]; c@x was never subscribed and is ignored.
     */
    public void removeSubscribers(String eventName, String[] subscribers)
    {
        List subList = new Vector();

                String[] oldSubscribers = getSubscribers(eventName);
        int i;

        /*
                * Now put in only valid (previous) subscribers and discard
                * what was passed in.  (They might not have been previously
                * subscribed.)
                */

        for (i = 0; i < oldSubscribers.length; i++)
        {
            boolean remove = false;

            /* Don't add this subscriber if they are in the remove list. */

            for (int j = 0; j < subscribers.length; j++)
                if (subscribers[j].equalsIgnoreCase(oldSubscribers[i]))
                {
                    remove = true;
                    break;
                }

            if (!remove)
                subList.add(oldSubscribers[i]);
        }

        // All we have to do now is set the subscribers.

        String[] newSubscribers = new String[subList.size()];

        for (i = 0; i < newSubscribers.length; i++)
            newSubscribers[i] = (String) subList.get(i);

        setSubscribers(eventName, newSubscribers);
    }

    public EventCategoryInfo getEventCategory(String category)
    {
        // Get the list of messages in this category.

        try
        {
            logEntry("getEventCategory");

            // Each event is then fetched in full through getEvent, which costs three template
            // lookups per message.
            String[] messages = getMessagesByCategory(category);
            List eventList = new ArrayList();

            for (int i = 0; i < messages.length; i++)
                eventList.add(getEvent(messages[i]));

            // Sort the list.

            Collections.sort(eventList, new EventComparator());
            // The list is sorted before copying, so the events array comes out in collation order
            // of the sort keys.
            EventInfo[] events = new EventInfo[ eventList.size() ];
            eventList.toArray(events);

            // Get the list of subscribers.

            String[] subscribers = getSubscribers(category);

            // Now we are ready to put everything together and return it.

            EventCategoryInfo category2 = new EventCategoryInfo();

            category2.setCategory(category);
            category2.setSubscribers(subscribers);
            category2.setEvents(events);

            return category2;
        }
        catch (Exception e)
		{
			// A failure here is logged only at debug level and returns null, so getEventCategories
			// can hold null entries.
			logger.debug("got exception "+e);
			return null;
		}
		finally
        {
            logExit("getEventCategory");
        }

    }

    /**
     * There is no catch here; getCategories already handles its own errors, so a failure usually
     * yields an empty array.
     */
    public EventCategoryInfo[] getEventCategories()
    {
        try
        {
            logEntry("getEventCategories");

            // First, get the list of categories.

            String[] categories = getCategories();
            EventCategoryInfo[] info = new EventCategoryInfo[ categories.length ];

            for (int i = 0; i < info.length; i++)
                info[i] = getEventCategory(categories[i]);

            return info;
        }
        finally
        {
            logExit("getEventCategories");
        }
    }

    /**
     * Entry and exit traces are written at debug level only.
     */
    private static void logEntry(String methodName)
    {
        logger.debug("Entering " + methodName);
    }

    private static void logExit(String methodName)
    {
        logger.debug("Exiting " + methodName);
    }

    /*
     * This method loads the message files into memory and initializes the server
     * state.
     */
    private synchronized void init()
        throws Exception
    {
        // Builds the locale and the template. A failure propagates to the calling public method,
        // which logs it.
        try
        {
            logEntry("init");

           final ClassLoader classLoader = this.getClass().getClassLoader();

            // With no locale parameter, the JVM default locale in string form is used.
            String tempLocale = getParameter(LogConfiguration.LOCALE_PROPERTY,
                        Locale.getDefault().toString());
            
            serverName = getParameter(LogConfiguration.SERVER_NAME_PROPERTY, LogConfiguration.DEFAULT_SERVER_NAME);

            // Split the locale string into language, country and variant.
            StringTokenizer tokenizer = new StringTokenizer(tempLocale, "_-");
            // Both "_" and "-" separate parts, so "en_US" and "en-US" give the same tokens.
            int count = tokenizer.countTokens();
            String[] tokens = new String[count];

            for (int i = 0; i < count; i++)
                tokens[i] = tokenizer.nextToken();

            // Example: "fr_FR" gives 2 tokens and Locale("fr", "FR"). An empty string (0 tokens)
            // or more than 3 parts falls to the default locale.
            switch (tokens.length)
            {
                case 1:
                   logger.debug("only language specified");
                    locale = new Locale(tokens[0]);
                    break;
                case 2:
                   logger.debug("language and country specified");
                    locale = new Locale(tokens[0], tokens[1]);
                    break;
                case 3:
                   logger.debug("language, country, and variant specified");
                    locale = new Locale(tokens[0], tokens[1], tokens[2]);
                    break;
                default:
                    logger.error("Invalid locale syntax. Using default locale.");
                    locale = Locale.getDefault();
                    break;
            }

            // The same Properties object stored by the constructor is handed to the template.
            Properties configuration = getConfiguration();
            File templateDirectory;
            String templatePrefix, templateSuffix;

    /* template file prefix, suffix, and directory come from the configuration */

        String param1=getParameter(LogConfiguration.TEMPLATE_DIRECTORY_PROPERTY, 
            LogConfiguration.DEFAULT_TEMPLATE_DIRECTORY);
        templateDirectory = new File(param1);

        templatePrefix= getParameter(LogConfiguration. TEMPLATE_PREFIX_PROPERTY,  LogConfiguration.DEFAULT_TEMPLATE_PREFIX);
        templateSuffix=getParameter(LogConfiguration.TEMPLATE_SUFFIX_PROPERTY, LogConfiguration.DEFAULT_TEMPLATE_SUFFIX);
        

            // Assigned last. If the constructor throws, loggerTemplate stays null and the next
            // public call runs init again, although locale may already be set.
            loggerTemplate = new LoggerTemplate(templateDirectory, templatePrefix, templateSuffix, locale, configuration);
			
        }
        finally
        {
            logExit("init");
        }
    }

    /**
     * Orders events with the default-locale Collator, so ordering follows language rules rather
     * than raw character codes.
     */
    private class EventComparator implements Comparator
    {
        Collator collator = null;

        EventComparator()
        {
            // Use the default collator.

            collator = Collator.getInstance();
        }

        public int compare(Object o1, Object o2)
        {
            CollationKey key1 = null;
            CollationKey key2 = null;

            // EventInfo pairs are compared by their sort keys; any other pair falls back to
            // toString, which throws for a null element.
            if (o1 instanceof EventInfo && o2 instanceof EventInfo)
            {
                key1 = collator.getCollationKey(
                    ((EventInfo) o1).getSortKey());

                key2 = collator.getCollationKey(
                    ((EventInfo)o2).getSortKey());
            }
            else
            {
                key1 = collator.getCollationKey(o1.toString());
                key2 = collator.getCollationKey(o2.toString());
            }

            // Comparing CollationKeys gives the same result as collator.compare on the two
            // strings.
            return key1.compareTo(key2);
        }
    }
}
