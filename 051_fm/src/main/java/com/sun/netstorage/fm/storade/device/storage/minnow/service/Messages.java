/*
 * Gives callers one shared LocalizedString built from the service package's Messages resource
 * name, created once when the class loads.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.service;

import com.sun.netstorage.fm.util.LocalizedString;

public class Messages {
private static final LocalizedString	msgs =
		new LocalizedString(
		    "com.sun.netstorage.fm.storade.device.storage.minnow.service.resources.Messages");

public static LocalizedString getLocalizedString() {
   return msgs;
}

}
