/*
 * Builds a message-logging service on top of a LoggerTemplate, which is created lazily by the
 * synchronized init() on the first call to any public method that needs it. The constructor only
 * loads a properties resource and passes it to setConfiguration. init() later resolves the locale,
 * server name and template location from parameters and builds the template. Most public methods
 * delegate to the template and turn any Throwable into a log4j error plus a neutral result such as
 * 0, null or an empty array. The event helpers (getEvent, addSubscribers, removeSubscribers,
 * getEventCategory) are composed from those simpler methods and so inherit their fallbacks.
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

/**
 * Shared state is loggerTemplate, locale and serverName, all assigned only in init(); a null
 * loggerTemplate is the signal that init() has not yet succeeded.
 */
public class LogServer extends com.sun.netstorage.array.mgmt.logger.LogAPI {

	/**
	 * The name of this server
	 */
	private String serverName;

    /**
     * The template message definitions
     */
    private LoggerTemplate loggerTemplate;

    /**
     * Lazily loaded class object of this class
     */
    static Class logServerClass;

    /**
     * The system logger
     */
    private static Logger logger =
        Logger.getLogger(logServerClass == null ? (logServerClass =
            loadClass("com.sun.netstorage.array.mgmt.logger.LogServer"))
           .getName() : logServerClass.getName());

    /**
     * The locale to use
     */
    private Locale locale;

    /**
     * Default Constructor
     */
    public LogServer() {
        // Loads configuration only; the template is not built here, so construction stays cheap
        // and a broken template location does not surface until the first real call.
        LogServer.logEntry("Constructor");
        try {
            Properties configuration = new Properties();
            loggerTemplate = null;
            locale = null;
            String configurationName = null;
            // A system property can point at a different configuration resource; when it is unset
            // the classpath-root resource named on the next lines is used.
            configurationName =
                System.getProperty("com.sun.netstorage.array.mgmt." +
                                   "logger.configuration");
            if (null == configurationName) {
                configurationName = "/logger.properties";
                logger.warn(
                    "No configuration file name specified. Defaulting to " +
                    configurationName);
            }

            // Class.getResourceAsStream with a leading slash resolves from the classpath root
            // rather than from this package's directory.
            InputStream configurationInputStream =
                (logServerClass == null
                    ? (logServerClass =
                    loadClass("com.sun.netstorage.array.mgmt.logger.LogServer"))
                    : logServerClass)
                .getResourceAsStream(configurationName);

            // A missing resource is only a warning: an empty Properties object still reaches
            // setConfiguration below.
            if (null == configurationInputStream) {
                logger.warn("No resource found named " + configurationName);
            } else {
                try {
                    configuration.load(configurationInputStream);
                } finally {
                    // Closing in finally releases the stream even when Properties.load fails on
                    // malformed input.
                    configurationInputStream.close();
                }
			}
			setConfiguration(configuration);

		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
		} finally {
			LogServer.logExit("Constructor");
		}
	}

	/**
	 * This method returns the number of Variables associated with a message
	 *
	 * @param name
	 *            the name of the message
	 *
	 * @return the variable count of the message, or 0 if the message is not
	 *         found or an error occurs
	 */
	public int getVariableCount(String name) {
		LogServer.logEntry("getVariableCount");
		try {
			// If init() throws, loggerTemplate stays null, the dereference below throws, and the
			// catch returns 0, so a failed setup looks the same as an unknown name.
			if (null == loggerTemplate) {
				init();
			}
			int result = 0;
			LoggerTemplate.LoggerMessage message = loggerTemplate
					.getMessageByFriendlyName(name);
			if (null == message) {
				logger.error("No message found named " + name);
			} else {
				result = message.getVariableCount();
			}
			return result;
		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
			return 0;
		} finally {
            LogServer.logExit("getVariableCount");
        }
    }

    /**
     * Logs a named message with its variable values and optional e-mail recipients; any failure is
     * written to the system log and the call returns normally.
     */
    public void log(String msgName, String[] toSet, String[] sendToAddress) {
        LogServer.logEntry("log");
        LoggerTemplate.LoggerMessage message = null;
        try {
            // Initialize the template file
            if (null == loggerTemplate) {
                init();
            }
            if (null != loggerTemplate) {
                message = loggerTemplate.getMessageByFriendlyName(msgName);
                if (null == message) {
                    logger.error("No message found named " + msgName);
                    // An unknown name is still logged, through a placeholder message sized to
                    // toSet.length; a null toSet throws here, so nothing is logged.
                    message = loggerTemplate.getInvalidLoggerMessage(msgName,
                                                                     toSet
                                                                         .length);
                }
                // A null address array yields zero recipients rather than an error.
                Address[] sendTo =
                    new Address[(sendToAddress != null) ? sendToAddress.length
                                                        : 0];
                for (int i = 0; i < sendTo.length; i++) {
                    // InternetAddress parses each string; one malformed address throws and aborts
                    // the entire log call, including the message itself.
                    sendTo[i] = new InternetAddress(sendToAddress[i]);
                }
                loggerTemplate.log(message, toSet, sendTo);
            } else {
                logger.error("Error processing log template file.");
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(), x);
        } finally {
            LogServer.logExit("log");
        }
    }

	/**
	 * locale is only set by init(), so init() is run here first if needed.
	 */
	public String getLocale() {
		// Unlike the other methods this one has no entry or exit tracing. init() sets locale
		// before building the template, so if template creation throws, this call returns null
		// while the next call finds locale set and returns it.
		try {
			if (null == locale) {
				init();
			}
			return locale.toString();
		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
			return null;
		}
	}

	/**
	 * This method returns the message id for a given logger message
	 *
	 * @param msgFriendlyName
	 *            the name of the message
	 *
	 * @return the message id, or null if the message is not found or an error
	 *         occurs
	 */
	public String getMessageId(String msgFriendlyName) {
		LogServer.logEntry("getMessageId");
		try {
			if (null == loggerTemplate) {
                init();
            }
            LoggerTemplate.LoggerMessage message =
                loggerTemplate.getMessageByFriendlyName(msgFriendlyName);
            // Throwing routes the unknown-name case through the catch below, so it is logged as an
            // error with a stack trace and null is returned.
            if (null == message) {
                throw new Exception("No message found with name " +
                                    msgFriendlyName);
            } else {
                return message.getId();
            }
        } catch (Throwable x) {
            logger.error(x.getMessage(), x);
            return null;
        } finally {
            LogServer.logExit("getMessageId");
        }
    }

    /**
     * This method returns the list of subscribers for a particular message
     *
     * @param msgName
     *          The message for which to return the list of subscribers
     * @return the list of subscribers for this message
     */
    public String[] getSubscribers(String msgName) {
        LogServer.logEntry("getSubscribers");
        try {
            if (null == loggerTemplate) {
                init();
            }
            // A null list from the template means no subscribers, and an empty array is returned.
            List subscribers = loggerTemplate.getSubscribers(msgName);
            String[] result = new String[0];
            if (null != subscribers) {
                result = new String[subscribers.size()];
                for (int counter = 0; counter < result.length; counter++) {
                    // Entries are turned into strings with toString, so the caller sees whatever
                    // text form the template stores.
                    result[counter] = subscribers.get(counter).toString();
                    logger.debug("Got email address = " + result[counter]);
                }
            }
            return result;
        } catch (Throwable x) {
            logger.error(x.getMessage(), x);
            return new String[0];
        } finally {
            LogServer.logExit("getSubscribers");
        }
    }

    public void setSubscribers(String messageName, String[] emailAddresses) {
        LogServer.logEntry("setSubscribers");
        try {
            if (null == loggerTemplate) {
                init();
            }
            // Every address is parsed before the template is touched; one invalid entry aborts the
            // update, leaving the stored list unchanged, and a null array does the same through
            // the catch.
            ArrayList addresses = new ArrayList();
            for (int counter = 0; counter < emailAddresses.length; counter++) {
                addresses.add(new InternetAddress(emailAddresses[counter]));
                logger
                    .debug("SETTING subscriber = " + emailAddresses[counter]);
            }
            loggerTemplate.setSubscribers(messageName, addresses);
        } catch (Throwable x) {
            logger.error(x.getMessage(), x);
        } finally {
            LogServer.logExit("setSubscribers");
        }
    }

    /**
     * This method returns the available message names
     *
     * @return the message names defined in the template file
     */
    public String[] getMessages() {
        LogServer.logEntry("getMessages");
        try {
            if (null == loggerTemplate) {
                init();
            }
            LoggerTemplate.LoggerMessage[] messages =
                loggerTemplate.getMessages();
            // One friendly name per template message, in the order the template returns them.
            String[] result = new String[messages.length];
            for (int counter = 0; counter < result.length; counter++) {
                result[counter] = messages[counter].getFriendlyName();
            }
            return result;
        } catch (Throwable x) {
            logger.error(x.getMessage(), x);
            return new String[0];
        } finally {
            LogServer.logExit("getMessages");
        }
    }

	/**
	 * This method returns the messages contained in a particular category
	 *
	 * @param category
	 *            the category for which to retrieve the messages
	 *
	 * @return the messages names belonging to the particular category
	 */
	public String[] getMessagesByCategory(String category) {
		LogServer.logEntry("getMessagesByCategory");
		try {
			if (null == loggerTemplate) {
				init();
			}
			LoggerTemplate.LoggerMessage[] messages = loggerTemplate
					.getMessagesByCategory(category);
			String[] result = new String[messages.length];
			for (int counter = 0; counter < result.length; counter++) {
				result[counter] = messages[counter].getFriendlyName();
			}
			return result;
		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
			return new String[0];
		} finally {
			LogServer.logExit("getMessagesByCategory");
		}
	}

	/**
	 * This method returns the message name of the passed message id
	 *
	 * @param id
	 *            the id to lookup
	 *
	 * @return the message name
	 */
	public String getMessageById(String id) {
		LogServer.logEntry("getMessageById");
		try {
			if (null == loggerTemplate) {
				init();
			}
			LoggerTemplate.LoggerMessage result = loggerTemplate
					.getMessageById(id);
			// An unknown id returns null without logging an error, unlike getMessageId.
			if (null == result) {
				return null;
			} else {
				return result.getFriendlyName();
			}
		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
			return null;
		} finally {
			LogServer.logExit("getMessageById");
		}
	}

	/**
	 * This method returns the message text for the given message name
	 *
	 * @param msgName
	 *            the message name
	 *
	 * @return the message text
	 */
	public String getMessageText(String msgName) {
		LogServer.logEntry("getMessageText");
		try {
			if (null == loggerTemplate) {
				init();
			}
			return loggerTemplate.getMessageText(msgName);
		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
			return null;
		} finally {
			LogServer.logExit("getMessageText");
		}
	}

	/**
	 * This method returns the categories for the available messages
	 *
	 * @return the list of available categories
	 */
	public String[] getCategories() {
		LogServer.logEntry("getCategories");
		try {
			if (null == loggerTemplate) {
				init();
			}
			return loggerTemplate.getCategories();
		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
			return new String[0];
		} finally {
			LogServer.logExit("getCategories");
		}
	}

	/**
	 * This method returns the log contents translated for the given language
	 */
	public String[] translate(int logNumber, String language) {
		LogServer.logEntry("translate");
		try {
			if (null == loggerTemplate) {
				init();
			}
			return loggerTemplate.translate(logNumber, language);
		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
			return new String[0];
		} finally {
			LogServer.logExit("translate");
		}
	}

	/**
	 * This method returns the log contents
	 */
	public String[] getLog(int logNumber) {
		LogServer.logEntry("getLog");
		try {
			if (null == loggerTemplate) {
				init();
			}
			return loggerTemplate.getLog(logNumber);
		} catch (Throwable x) {
			logger.error(x.getMessage(), x);
			return new String[0];
		} finally {
			LogServer.logExit("getLog");
		}
	}

	/**
	 * Each of the four lookups runs separately with its own fallback, so an unknown key yields an
	 * EventInfo with a null id, an empty subscriber array and whatever text getMessageText
	 * returns.
	 */
	public EventInfo getEvent(String key) {
		// Use several methods to assemble bundle of info
		EventInfo result = new EventInfo();
		result.setEvent(key);
		result.setId(getMessageId(key));
		result.setSubscribers(getSubscribers(key));
		result.setText(getMessageText(key));
		return result;
	}

	/**
	 * Merges emails into the current list, keeping existing entries and their casing first. For
	 * example, existing [a@x] with emails [A@X, b@x] gives [a@x, b@x], because A@X matches a@x
	 * ignoring case.
	 */
	public void addSubscribers(String key, String[] emails) {
		// Get the current subscriber list
		String[] subscribers = getSubscribers(key);
		List newSubscribers = new Vector();
		// Add existing email addresses to the list first
		for (int i = 0; i < subscribers.length; i++) {
			newSubscribers.add(subscribers[i]);
		}
		// Add new addresses ensuring not to duplicate, case insensitive test
		for (int i = 0; i < emails.length; i++) {
			boolean alreadyExists = false;
			// New addresses are compared only against the list as it was before this call, not
			// against the other entries of emails.
			for (int j = 0; j < subscribers.length; j++) {
				if (emails[i].equalsIgnoreCase(subscribers[j])) {
					alreadyExists = true;
					break;
				}
			}
			if (!alreadyExists) {
				newSubscribers.add(emails[i]);
			}
		}
		// Convert to array
		String[] subscribersToSet = new String[newSubscribers.size()];
		for (int i = 0; i < subscribersToSet.length; i++) {
			subscribersToSet[i] = (String) newSubscribers.get(i);
		}
		// Call the set method
		setSubscribers(key, subscribersToSet);
	}

	/**
	 * Keeps each current subscriber that matches no entry of emails, ignoring case. For example,
	 * existing [a@x, b@x] with emails [B@X] gives [a@x]; addresses not currently subscribed are
	 * simply ignored.
	 */
	public void removeSubscribers(String key, String[] emails) {
		// New list to set
		List newSubscribers = new Vector();
		// Get the current subscriber list
		String[] subscribers = getSubscribers(key);
		for (int i = 0; i < subscribers.length; i++) {
			boolean isInDeleteList = false;
			for (int j = 0; j < emails.length; j++) {
				if (emails[j].equalsIgnoreCase(subscribers[i])) {
					isInDeleteList = true;
					break;
				}
			}
			if (!isInDeleteList) {
				newSubscribers.add(subscribers[i]);
			}
		}
		String[] subscribersToSet = new String[newSubscribers.size()];
		for (int i = 0; i < subscribersToSet.length; i++) {
			subscribersToSet[i] = (String) newSubscribers.get(i);
		}
		// Call the set method
		setSubscribers(key, subscribersToSet);
	}

	/**
	 * Builds the category view: one EventInfo per message in the category, sorted, plus the
	 * subscribers stored under the category name itself.
	 */
	public EventCategoryInfo getEventCategory(String category) {
		LogServer.logEntry("getEventCategory");
		try {
			String[] names = getMessagesByCategory(category);
			List events = new ArrayList();
			for (int i = 0; i < names.length; i++) {
				events.add(getEvent(names[i]));
			}
			// Sort the list of events
			Collections.sort(events, new EventComparator());
			EventInfo[] eventsToPass = new EventInfo[events.size()];
			events.toArray(eventsToPass);
			// The category name is passed to getSubscribers as if it were a message name, so
			// category-level subscribers share storage with message subscribers.
			String[] subscribers = getSubscribers(category);
			EventCategoryInfo result = new EventCategoryInfo();
			result.setCategory(category);
			result.setSubscribers(subscribers);
			result.setEvents(eventsToPass);
			return result;
		} catch (Exception e) {
			logger.debug("got exception " + e);
			return null;
		} finally {
			LogServer.logExit("getEventCategory");
		}
	}

	/**
	 * There is no catch here; an entry of the result is null wherever getEventCategory caught an
	 * exception for that category.
	 */
	public EventCategoryInfo[] getEventCategories() {
		LogServer.logEntry("getEventCategories");
		try {
			String[] cats = getCategories();
			EventCategoryInfo[] result = new EventCategoryInfo[cats.length];
			for (int i = 0; i < result.length; i++) {
				result[i] = getEventCategory(cats[i]);
			}
			return result;
		} finally {
			LogServer.logExit("getEventCategories");
		}
	}

	//
	// Private helpers
	//

	private static void logEntry(String msg) {
		logger.debug("Entering " + msg);
	}

	private static void logExit(String msg) {
		logger.debug("Exiting " + msg);
	}

	/**
	 * This method initializes the class with template and locale information
	 *
	 */
	private synchronized void init() throws Exception {
		LogServer.logEntry("init");
		try {
			// Get the classloader
			ClassLoader cl = this.getClass().getClassLoader();

			// Retrieve the passed in locale string
			String localeString = getParameter(
					"com.sun.netstorage.array.mgmt.logger.locale", Locale
							.getDefault().toString());

            // Retrieve the server name
            serverName =
                getParameter("com.sun.netstorage.array.mgmt.logger.servername",
                             "LogServer");

            // Parse by '_' and '-'
            StringTokenizer tokens = new StringTokenizer(localeString, "_-");
            // The locale string is split on both '_' and '-'. For example, "en_US" gives two
            // tokens and "en-US-POSIX" gives three; an empty string gives zero tokens and falls to
            // the default branch.
            String[] localeElements = new String[tokens.countTokens()];
            for (int i = 0; i < localeElements.length; i++) {
                localeElements[i] = tokens.nextToken();
            }

            switch (localeElements.length) {
                case 1 :
                    logger.debug("only language specified");
                    locale = new Locale(localeElements[0]);
                    break;
                case 2 :
                    logger.debug("language and country specified");
                    locale = new Locale(localeElements[0], localeElements[1]);
                    break;
                case 3 :
                    logger
                        .debug("language, country, and variant specified");
                    locale =
                        new Locale(localeElements[0], localeElements[1],
                                   localeElements[2]);
                    break;
                // Zero tokens, or more than three (for example "a_b_c_d"), fall back to the JVM
                // default locale after logging an error.
                default :
                    logger.error("Invalid locale syntax. Using default " +
                                 "locale.");
                    locale = Locale.getDefault();
            }

            Properties config = getConfiguration();

            File tempDir =
                new File(getParameter(
                                      "com.sun.netstorage.array.mgmt."
                                              + "logger.template.directory",
                                      "/opt/se6x20/resources"));

            String template = getParameter(
                    "com.sun.netstorage.array.mgmt.logger.template.prefix",
                    "log_template");

            String templateSuffix = getParameter(
                    "com.sun.netstorage.array.mgmt.logger.template.suffix", "");

            // The template is assigned last, so loggerTemplate becomes non-null only after locale
            // and parameters are all resolved. If the LoggerTemplate constructor throws, the field
            // stays null and the next public call retries init().
            loggerTemplate = new LoggerTemplate(tempDir, template,
                    templateSuffix, locale, config);

        } finally {
            LogServer.logExit("init");
        }

    }
    /**
     * Orders events with a Collator for the default locale, so sorting follows that locale's
     * language rules rather than raw char order.
     */
    private class EventComparator implements Comparator {
        Collator collator = null;

        EventComparator() {
            collator = Collator.getInstance();
        }

        public int compare(Object o1, Object o2) {
            CollationKey key1 = null;
            CollationKey key2 = null;
            // Two EventInfo objects are compared by their sort keys; any other pair falls back to
            // toString, and a null argument throws.
            if (o1 instanceof EventInfo && o2 instanceof EventInfo) {
                key1 =
                    collator.getCollationKey(((EventInfo) o1).getSortKey());
                key2 =
                    collator.getCollationKey(((EventInfo) o2).getSortKey());
            } else {
                key1 = collator.getCollationKey(o1.toString());
                key2 = collator.getCollationKey(o2.toString());
            }
            // CollationKey comparison gives the same ordering as the collator and is negative,
            // zero or positive in the usual Comparator sense.
            return key1.compareTo(key2);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
     * be used in the static field initialiser and inline expressions that cache the class object
     * in logServerClass.
     */
    static Class loadClass(String c) {
        try {
            return Class.forName(c);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
