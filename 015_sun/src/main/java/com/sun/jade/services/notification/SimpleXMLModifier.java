package com.sun.jade.services.notification;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.event.NSMEvent;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * This EventModifer will print XML describing the event
 * (getSeverity, getTopic, etc).  The event payload, a collection
 * of CIMBeans, is also printed.
 *
 * To do this, get EVERY method from the event's class hierarchy that starts
 * with "get".  invoke the get method & print the result (ignoring
 * getPayload, getClass, and methods that fail to be invoked, like
 * those requiring parameters).  The payload is appended separately.
 *
 * If the payload is null, no payload is printed.
 */
public class SimpleXMLModifier implements Modifier {

	public SimpleXMLModifier() {}

	public void modify(AbstractEvent event) {
		NSMEvent nsmEvent = (NSMEvent)event;

		String nsmEventXML = "<NSMEvent\n";

		// print out all values returned by getXXX methods in the event's class (INCLUDING SUPERCLASSES).  Do not print these values if the method's name equals "getPayload" or "getClass", and skip any getXXX method that cannot be invoked.
		Class next = nsmEvent.getClass();
		do {
			Method[] methods = next.getDeclaredMethods();
			for (int i=0; i<methods.length; i++) {
				String methName = methods[i].getName();
				if (methName.startsWith("get") && !methName.equals("getPayload") && !methName.equals("getClass")) {
					Object ret = null;
					try {
						// Invoking with no arguments makes getters that take parameters throw;
						// those are caught below and skipped.
						ret = methods[i].invoke(nsmEvent);
						if (ret != null) {
							// A null result is written as the bare word null, without quotes.
							ret = quote(ret.toString());
						}
						String var = methName.substring(3);
						nsmEventXML = nsmEventXML + var + "=" + ret + "\n";
					} catch (Exception e) {
						// this is okay -- methods with parameters cannot be invoked and are skipped.
					}
				}
			}
			// Walking up to Object means inherited getters are listed too, subclass first; a
			// getter overridden in a subclass is printed once per declaring class.
			next = next.getSuperclass();
		} while (next != null);
		nsmEventXML = nsmEventXML + "/>\n\n";

		// print out the payload, if it exists:
		Collection payload = (Collection)nsmEvent.getPayload();
		if (payload != null) {
			int counter = 0;
			// The unchecked cast assumes every payload element is a CIMBeanBase; any other element
			// type throws ClassCastException out of modify.
			for (CIMBean b : (Collection<CIMBean>)payload) {
			  nsmEventXML = nsmEventXML + "<!--CIM Instance #" + counter + "-->\n";
				nsmEventXML = nsmEventXML + ((CIMBeanBase)b).toBeanXML() + "\n\n";
				counter++;
			}
		}

		nsmEventXML = nsmEventXML + "</NSMEvent>\n";

		// set the event's payload (the event itself cannot be modified, so we just overwrite the payload).
		nsmEvent.setPayload(nsmEventXML);

		return;
	}

	/**
	 * will escape any single quotes, and add quotes to both the beginning and end of the string.
	 */
	private static String quote(String s) {
		StringBuffer sb = new StringBuffer(s);
		int index = -2;
		// The search restarts two past the last hit so that the quote just escaped, now shifted
		// right by the inserted backslash, is not matched again. For "a'b'" the hits are at 1 and
		// then 4, giving a\'b\'.
		while ((index = sb.toString().indexOf('\'', index+2)) != -1) {
			sb = sb.replace(index, index+1, "\\'");
		}
		return "'" + sb.toString() + "'";
	}
}
