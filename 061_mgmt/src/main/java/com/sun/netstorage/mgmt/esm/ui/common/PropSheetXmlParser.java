/*
 * Builds a Commons Digester set up to read a property-sheet XML file into a TableXmlObject.
 * configure makes a new non-validating Digester, pushes an empty root TableXmlObject, and
 * registers rule pairs through the inherited push and pop helpers for label elements under
 * propertysheet/section/property and for value elements at any depth. It returns the root, which
 * parse presumably fills. main parses one fixed file and prints the names in the five lists of the
 * result.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.Iterator;

import org.apache.commons.digester.Digester;

/**
 * Control PropertySheet XML parser.
 */
public final class PropSheetXmlParser extends AbstractXmlParser {
    ////////////////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Configure the XML parser.
     */
    protected TableXmlObject configure (
        ParserContext pc) {
        // A new Digester is created on every configure call, so rules added for one parse are not
        // carried over into the next.
        pc.digester = new Digester();
        pc.digester.setValidating(false);
        TableXmlObject txo = new TableXmlObject();
        // The root is pushed before any rule is registered, so it sits at the bottom of the
        // Digester stack and is the object configure returns.
        pc.digester.push(txo);

        push(pc,
            "propertysheet/section/property/label",
            "com.sun.netstorage.mgmt.esm.ui.common.TableXmlObject");
        pop(pc,
            "propertysheet/section/property/label",
            "addColumn");
        push(pc, "*/value", "com.sun.netstorage.mgmt.esm.ui.common.TableXmlObject");
        pop(pc, "*/value", "addCC");
        return txo;
    }

    /**
     * main
     */
    public static void main (
        String[] args) {
        final String pathname = "C:/Development/webapps/roadking/ui/usr/webapps/esm/xml/table/AlarmsPropSheet.xml";
        PropSheetXmlParser txp = new PropSheetXmlParser();
        // The five lists printed below are read from the returned object; an empty list prints
        // only its heading.
        TableXmlObject txo = txp.parse(pathname);
        System.out.println("\n");
        System.out.println("*** Columns: ");
        Iterator columnIterator = txo.getColumnsList().iterator();
        while (columnIterator.hasNext()) {
            TableXmlObject cc = (TableXmlObject)columnIterator.next();
            System.out.println("    " + cc.getName());
        }
        System.out.println("*** HREFS: ");
        Iterator hrefIterator = txo.getHrefsList().iterator();
        while (hrefIterator.hasNext()) {
            TableXmlObject cc = (TableXmlObject)hrefIterator.next();
            System.out.println("    " + cc.getName());
        }
        System.out.println("*** TextFields: ");
        Iterator textFieldIterator = txo.getTextFieldsList().iterator();
        while (textFieldIterator.hasNext()) {
            TableXmlObject cc = (TableXmlObject)textFieldIterator.next();
            System.out.println("    " + cc.getName());
        }
        System.out.println("*** Alarms: ");
        Iterator alarmIterator = txo.getAlarmsList().iterator();
        while (alarmIterator.hasNext()) {
            TableXmlObject cc = (TableXmlObject)alarmIterator.next();
            System.out.println("    " + cc.getName());
        }
        System.out.println("*** Buttons: ");
        Iterator buttonIterator = txo.getButtonsList().iterator();
        while (buttonIterator.hasNext()) {
            TableXmlObject cc = (TableXmlObject)buttonIterator.next();
            System.out.println("    " + cc.getName());
        }
    }
}
