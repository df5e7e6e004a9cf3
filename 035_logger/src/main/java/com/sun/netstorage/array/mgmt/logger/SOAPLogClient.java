/*
 * Sends each logging-service request as an Apache SOAP RPC call to a remote log server and, when
 * that fails, either answers from a local fallback client or returns an empty array, null or
 * nothing. Every public method follows the same path: init() loads the server URL, server name and
 * fallback once, then the method packs its arguments as SOAP-encoded parameters, invokes the call,
 * turns a SOAP fault into an exception and casts the return value. Any Throwable from setup,
 * transport, fault or cast lands in one catch block, which logs it with the server URL. The
 * outcome after that depends on the method. Entry and exit debug messages wrap every call,
 * including init().
 */
package com.sun.netstorage.array.mgmt.logger;

import java.net.URL;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.apache.soap.Constants;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;

public class SOAPLogClient extends LogAPI {

	/**
	 * One log4j logger shared by all instances; it records this client's own debug traces and
	 * communication errors, separate from the messages it forwards.
	 */
	private static Logger logger = Logger.getLogger(SOAPLogClient.class.getName());

	/**
	 * Server name read in init(); every call targets the SOAP object URI formed by prefixing it
	 * with "urn:".
	 */
	private String serverName;

	/**
	 * Endpoint that every Call is invoked against; it stays null until init() parses the
	 * configured URL.
	 */
	private URL serverURL;

	/**
	 * Local client obtained in init(); the catch blocks of the query methods and of setSubscribers
	 * and log hand their request to it when the SOAP path fails.
	 */
	private LogClient fallbackLogger = null;

	/**
	 * Set only after the fallback, URL and server name are all in place, so a failed init() leaves
	 * it false and the next request tries the whole setup again.
	 */
	private boolean initialized = false;

	/**
	 * Returns the remote subscriber list for friendlyName, or the fallback's list if anything in
	 * setup, transport or decoding fails.
	 */
	public String[] getSubscribers(String friendlyName) {
		try {
			logEntry("getSubscribers");
			try {
				// Runs before the request is built so that serverName, serverURL and
				// fallbackLogger are set; if it throws, the catch below handles it like any other
				// failure.
				init();

				// Build the request
				Vector parameters = new Vector();
				// The parameter name, its Java type and the SOAP encoding URI tell the Apache SOAP
				// serializer how to write the value; the name should be the one the server method
				// expects.
				Parameter parameter = new Parameter("friendlyName", String.class,
					friendlyName, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				// A new mapping registry and Call are made for each request, so no serialization
				// state is shared between calls or threads.
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getSubscribers");
				call.setParams(parameters);

				// send the request
				Response response = call.invoke(serverURL, "");

				// A fault means the server answered but refused or failed the call; throwing makes
				// it take the same fallback route as a network error.
				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the response
				Parameter returnParameter = response.getReturnValue();
				// A return value of another type throws ClassCastException here, which the
				// Throwable catch also turns into a fallback answer.
				String[] value = (String[])returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getSubscribers(friendlyName);
			}
		} finally {
			// The finally block logs exit whether the value came from the server or from the
			// fallback.
			logExit("getSubscribers");
		}
	}

	public String getMessageById(String id) {
		try {
			logEntry("getMessageById");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("id", String.class,
					id, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getMessageById");
				call.setParams(parameters);

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the return value
				Parameter returnParameter = response.getReturnValue();
				// The remote result is cast to a String; the fallback's getMessageById supplies
				// the value on any failure.
				String value = (String)returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getMessageById(id);
			}
		} finally {
			logExit("getMessageById");
		}
	}

	/**
	 * Same request shape as getSubscribers, but keyed by category; on failure the category is
	 * passed to the fallback unchanged.
	 */
	public String[] getMessagesByCategory(String category) {
		try {
			logEntry("getMessagesByCategory");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("category", String.class,
					category, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getMessagesByCategory");
				call.setParams(parameters);

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the response
				Parameter returnParameter = response.getReturnValue();
				String[] value = (String[])returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getMessagesByCategory(category);
			}
		} finally {
			logExit("getMessagesByCategory");
		}
	}

	/**
	 * As in the other calls, a server-side fault is treated like a transport or setup error and
	 * the subscribers are passed to the fallback.
	 */
	public void setSubscribers(String friendlyName, String[] subscribers) {
		try {
			logEntry("setSubscribers");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("friendlyName", String.class,
					friendlyName, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);
				// The String[] class tells the serializer to encode the subscribers as a SOAP
				// array instead of a single value.
				parameter = new Parameter("subscribers", String[].class,
					subscribers, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("setSubscribers");
				call.setParams(parameters);

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				fallbackLogger.setSubscribers(friendlyName, subscribers);
			}
		} finally {
			logExit("setSubscribers");
		}
	}

	public int getVariableCount(String friendlyName) {
		try {
			logEntry("getVariableCount");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("friendlyName", String.class,
					friendlyName, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getVariableCount");
				call.setParams(parameters);

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process return parameters
				Parameter returnParameter = response.getReturnValue();
				// Takes the value as Object because the numeric type decoded from the reply may be
				// Integer or Long.
				Object value = returnParameter.getValue();
				if (value instanceof Integer) {
					return ((Integer)value).intValue();
				} else if (value instanceof Long) {
					// A Long is narrowed with intValue(), so a count above Integer.MAX_VALUE
					// wraps; for example, 2147483648 becomes -2147483648.
					return ((Long)value).intValue();
				} else {
					// Any other type becomes an exception so the fallback supplies the count; a
					// null value also reaches the catch, because calling toString on it throws.
					throw new Exception("Invalid return value "+value.toString()+" of type "+value.getClass().getName());
				}
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getVariableCount(friendlyName);
			}
		} finally {
			logExit("getVariableCount");
		}
	}

	/**
	 * Sends one log request carrying the message name, its argument strings and the addresses; on
	 * any failure the same three values go to the fallback's log.
	 */
	public void log(String friendlyName, String[] args, String[] addresses) {
		try {
			logEntry("log");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("friendlyName", String.class,
					friendlyName, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);
				// Parameters are added in this order, and the args and addresses arrays use the
				// same array encoding as subscribers above.
				parameter = new Parameter("args", String[].class,
					args, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);
				parameter = new Parameter("addresses", String[].class,
					addresses, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("log");
				call.setParams(parameters);

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				fallbackLogger.log(friendlyName, args, addresses);
			}
		} finally {
			logExit("log");
		}
	}

	/**
	 * Takes no arguments, so no parameter Vector is built and setParams is never called; the rest
	 * matches the other calls.
	 */
	public String getLocale() {
		try {
			logEntry("getLocale");
			try {
				init();

				// Build the request
				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getLocale");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the return value
				Parameter returnParameter = response.getReturnValue();
				String value = (String)returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getLocale();
			}
		} finally {
			logExit("getLocale");
		}
	}

	/**
	 * Fetches every message from the server as a String array, or the fallback's array on failure.
	 */
	public String[] getMessages() {
		try {
			logEntry("getMessages");
			try {
				init();

				// Build the request
				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getMessages");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the return value
				Parameter returnParameter = response.getReturnValue();
				String[] value = (String[])returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getMessages();
			}
		} finally {
			logExit("getMessages");
		}
	}

	/**
	 * Looks up the id for friendlyName remotely, with the fallback's getMessageId as the answer on
	 * failure.
	 */
	public String getMessageId(String friendlyName) {
		try {
			logEntry("getMessageId");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("friendlyName", String.class,
					friendlyName, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getMessageId");
				call.setParams(parameters);

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the return value
				Parameter returnParameter = response.getReturnValue();
				String value = (String)returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getMessageId(friendlyName);
			}
		} finally {
			logExit("getMessageId");
		}
	}

	/**
	 * Same flow as getMessageId; only the remote method name and the fallback method differ.
	 */
	public String getMessageText(String friendlyName) {
		try {
			logEntry("getMessageText");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("friendlyName", String.class,
					friendlyName, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getMessageText");
				call.setParams(parameters);

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the return value
				Parameter returnParameter = response.getReturnValue();
				String value = (String)returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getMessageText(friendlyName);
			}
		} finally {
			logExit("getMessageText");
		}
	}

	/**
	 * Returns the remote category names, or the fallback's list on any failure.
	 */
	public String[] getCategories() {
		try {
			logEntry("getCategories");
			try {
				init();

				// Build the request
				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getCategories");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the return value
				Parameter returnParameter = response.getReturnValue();
				String value[] = (String[])returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return fallbackLogger.getCategories();
			}
		} finally {
			logExit("getCategories");
		}
	}

	/**
	 * Has no fallback: on any failure the caller gets an empty array, so an empty result cannot
	 * tell "nothing to translate" apart from "server unreachable".
	 */
	public String[] translate(int fileNumber, String locale) {
		try {
			logEntry("translate");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				// The primitive int is boxed because Parameter holds an Object value; declaring
				// Integer.class makes it go out as a SOAP integer.
				Parameter parameter = new Parameter("fileNumber", Integer.class,
					new Integer(fileNumber), Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);
				parameter = new Parameter("locale", String.class,
					locale, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setParams(parameters);
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("translate");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the response
				Parameter returnParameter = response.getReturnValue();
				String[] value = (String[])returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				// A zero-length array instead of null keeps callers that loop over the result from
				// failing.
				return new String[0];
			}
		} finally {
			logExit("translate");
		}
	}

	/**
	 * Fetches the lines of one log by number; like translate it has no fallback and returns an
	 * empty array on failure.
	 */
	public String[] getLog(int fileNumber) {
		try {
			logEntry("getLog");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("fileNumber", Integer.class,
					new Integer(fileNumber), Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setParams(parameters);
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getLog");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the response
				Parameter returnParameter = response.getReturnValue();
				String[] value = (String[])returnParameter.getValue();
				return value;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				// Same empty-array convention as translate, so callers need no null check.
				return new String[0];
			}
		} finally {
			logExit("getLog");
		}
	}

	/**
	 * Looks up the details of one event by name; the server's reply is decoded into an EventInfo
	 * through LoggerMappingRegistry.
	 */
	public EventInfo getEvent(String event) {
		try {
			logEntry("getEvent");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("event", String.class,
					event, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setParams(parameters);
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getEvent");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the response
				Parameter returnParameter = response.getReturnValue();
				// The cast only succeeds if the registry mapped the reply to EventInfo; otherwise
				// the ClassCastException is logged and null is returned.
				EventInfo info = (EventInfo) returnParameter.getValue();
				return info;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				// Failure gives null, not a fallback answer, so callers must check for null.
				return null;
			}
		} finally {
			logExit("getEvent");
		}
	}

	/**
	 * Sends the key and the subscribers to remove; there is no fallback, so if the call fails the
	 * change is logged as an error and then dropped.
	 */
	public void removeSubscribers(String key, String[] subscribers) {
		try {
			logEntry("removeSubscribers");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("key", String.class,
					key, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);
				parameter = new Parameter("subscribers", String[].class,
					subscribers, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setParams(parameters);
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("removeSubscribers");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}
			} catch (Throwable x) {
				// The failure is only logged; the caller gets no signal that nothing was removed.
				logger.error(formatErrorMessage(x), x);
			}
		} finally {
			logExit("removeSubscribers");
		}
	}

	/**
	 * Mirror of removeSubscribers with the remote method addSubscribers; failures are likewise
	 * logged and dropped.
	 */
	public void addSubscribers(String key, String[] subscribers) {
		try {
			logEntry("addSubscribers");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("key", String.class,
					key, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);
				parameter = new Parameter("subscribers", String[].class,
					subscribers, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setParams(parameters);
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("addSubscribers");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
			}
		} finally {
			logExit("addSubscribers");
		}
	}

	/**
	 * Returns the remote EventCategoryInfo for one category, decoded through the mapping registry,
	 * or null on any failure.
	 */
	public EventCategoryInfo getEventCategory(String category) {
		try {
			logEntry("getEventCategory");
			try {
				init();

				// Build the request
				Vector parameters = new Vector();
				Parameter parameter = new Parameter("category", String.class,
					category, Constants.NS_URI_SOAP_ENC);
				parameters.addElement(parameter);

				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setParams(parameters);
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getEventCategory");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the response
				Parameter returnParameter = response.getReturnValue();
				EventCategoryInfo info =
					(EventCategoryInfo)returnParameter.getValue();
				return info;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				// Like getEvent, there is no fallback for category details, so null signals a
				// failure.
				return null;
			}
		} finally {
			logExit("getEventCategory");
		}
	}

	/**
	 * Takes no arguments and returns the decoded array of all categories, or null on failure.
	 * Callers cannot rely on an empty array here as they can with translate and getLog.
	 */
	public EventCategoryInfo[] getEventCategories() {
		try {
			logEntry("getEventCategories");
			try {
				init();

				// Build the request
				Call call = new Call();
				call.setSOAPMappingRegistry(new LoggerMappingRegistry());
				call.setTargetObjectURI("urn:"+serverName);
				call.setMethodName("getEventCategories");

				// send the request
				Response response = call.invoke(serverURL, "");

				if (response.generatedFault()) {
					throw new Exception(response.getFault().getFaultString());
				}

				// Process the response
				Parameter returnParameter = response.getReturnValue();
				EventCategoryInfo[] info =
					(EventCategoryInfo[])returnParameter.getValue();
				return info;
			} catch (Throwable x) {
				logger.error(formatErrorMessage(x), x);
				return null;
			}
		} finally {
			logExit("getEventCategories");
		}
	}

	/**
	 * Synchronized so that two first requests racing each other do not both run the setup; after
	 * the first success it only checks the flag.
	 */
	private synchronized void init() throws Exception {
		try {
			logEntry("init");
			if (!initialized) {
				// The fallback is fetched first, so it is in place even if the URL below fails to
				// parse, and the catch blocks can still use it.
				fallbackLogger = LocalLogClient.getFallbackLogClient(getConfiguration());

				// getParameter returns the configured value or the given default, which points at
				// the local rpcrouter servlet.
				String url = getParameter("com.sun.netstorage.array.mgmt.logger.serverurl",
					"http://localhost:9080/se6000ui/servlet/rpcrouter");
				// A malformed URL throws MalformedURLException here, which leaves initialized
				// false so the next request tries the setup again.
				serverURL = new URL(url);
				serverName = getParameter("com.sun.netstorage.array.mgmt.logger.servername",
					"LogServer");
				// Set last so that a partial setup is never treated as complete.
				initialized = true;
			}
		} finally {
			logExit("init");
		}
	}

	/**
	 * Joins the exception message and the endpoint. If init() failed before serverURL was set, the
	 * text ends with "null", and a Throwable with no message gives "Error null communicating...".
	 */
	private String formatErrorMessage(Throwable x) {
		return new StringBuffer().append("Error ").append(x.getMessage()).
			append(" communicating with SOAP server at ").append(serverURL).
			toString();
	}

	/**
	 * Writes at debug level, but the message string is built on every call, even when debug output
	 * is off.
	 */
	private static void logEntry(String methodName) {
		logger.debug(new StringBuffer().
			append("Entering ").append(methodName).toString());
	}

	/**
	 * Called from finally blocks, so its exit message appears even when the method threw or
	 * returned from its catch.
	 */
	private static void logExit(String methodName) {
		logger.debug(new StringBuffer().
			append("Exiting ").append(methodName).toString());
	}
}
