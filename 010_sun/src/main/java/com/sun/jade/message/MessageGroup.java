/*
 * Builds a map from hexadecimal message codes to the properties of each message in one message
 * group. getCatagoryNames reads the group's category bundle and collects every key ending in .id,
 * minus that suffix. getMessagePropertiesMap then opens one bundle per category, takes that
 * category's base code from MessageCode, and files each numbered key under the base plus its
 * number. The nested Test prints the resulting map sorted by code.
 */
package com.sun.jade.message;

import com.sun.jade.util.log.Report;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;

public class MessageGroup {

    /**
     * Group name; it forms the package segment of every bundle name built here.
     */
    private String name;
    private String catResource;

    public static final String sccs_id = "@(#)MessageGroup.java\t1.4 10/11/02 SMI";

    public MessageGroup(String name) {
        this.name = name;
        catResource = "com.sun.jade.message."+name+"."+"MessageCategory";
    }

    /**
     * Returns the category names, or an empty array when the category bundle is missing. A key
     * such as "disk.id" yields "disk", while a key that is exactly ".id" leaves nothing and is
     * skipped.
     */
    private String[] getCatagoryNames()
    {
        String[] emptyArray = new String[0];

        ResourceBundle rb = MessageCode.getResourceBundle(catResource);
        if (rb == null)
            return emptyArray;

        Enumeration keysEnum = rb.getKeys();
        ArrayList list = new ArrayList();
        while (keysEnum.hasMoreElements()) {
            String key = (String)keysEnum.nextElement();
            // catagories should end with ".id"
            if (key.endsWith(".id")) {
                int charEnd = key.length() - 3;
                if (charEnd > 0) {
                    list.add(key.substring(0, charEnd));
                }
            }
        }
        String[] catNames = new String[list.size()];
        for (int i=0; (i<list.size()); i++) {
            catNames[i] = (String)list.get(i);
        }
        return catNames;
    }

    public Map getMessagePropertiesMap() {
        HashMap messagesMap = new HashMap();

        String[] catNames = getCatagoryNames();
        for (int i=0; (i<catNames.length); i++) {
            ResourceBundle rb =
                MessageCode.getResourceBundle("com.sun.jade.message."+name+"."+catNames[i]);
            if (rb == null)
                continue;
            MessageCode mc = new MessageCode(name+"."+catNames[i],0);
            // The category's code string is read as hexadecimal and becomes the base that each
            // message number in its bundle is added to.
            int categoryId = Integer.parseInt(mc.getMessageCode(),16);
            Enumeration keysEnum = rb.getKeys();
            while (keysEnum.hasMoreElements()) {
                String key = (String)keysEnum.nextElement();
                // Keys with no dot, or with a dot in the first position, fail the check below and
                // are skipped.
                int dotIndex = key.indexOf(".");
                // the first part of the key should be numeric, if not then
                // the key is skipped
                if (dotIndex > 0) {
                    String mskKey = key.substring(0, dotIndex);
                    String mskProperty = key.substring(dotIndex+1);
                    int mskMsgId = 0;
                    try {
                        mskMsgId = Integer.parseInt(mskKey);
                    } catch (NumberFormatException nfe) {
                        // bad format for messages code
                        Report.warning.log("Bad format for message code ("+
                                name+"."+catNames[i]+"."+key+")");
                        continue;
                    }
                    // The decimal message number is added to the hex base and the sum is turned
                    // back into lowercase hex. With a base of 1000 (4096) and the key
                    // "12.severity", the code is 100c.
                    String messageCode = Integer.toHexString(categoryId+mskMsgId);
                    // Keys sharing a number collect in one Properties object, so "12.severity" and
                    // "12.text" both land under the same code, keyed by severity and by text.
                    Properties p = (Properties)messagesMap.get(messageCode);
                    if (p != null) {
                        p.setProperty(mskProperty,rb.getString(key));
                    } else {
                        Properties newProps = new Properties();
                        newProps.setProperty(mskProperty,rb.getString(key));
                        messagesMap.put(messageCode, newProps);
                    }
                }
            }
        }

        return messagesMap;
    }

    public static class Test {
        public static void main(String[] args) {
            MessageGroup mg = new MessageGroup(args[0]);
            Map messagesMap = mg.getMessagePropertiesMap();
            // TreeMap orders the codes as strings, not numbers, so "100c" sorts before "2".
            Map treeMap = new TreeMap(messagesMap);
            Iterator i = (treeMap.entrySet()).iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry)i.next();
                String messageCode = (String)entry.getKey();
                Properties p = (Properties)entry.getValue();
                System.out.println("Message Code "+messageCode);
                p.list(System.out);
            }
        }
    }
}
