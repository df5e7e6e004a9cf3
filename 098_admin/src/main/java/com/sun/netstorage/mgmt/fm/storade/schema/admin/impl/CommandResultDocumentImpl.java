/*
 * Represents an XML document whose root CommandResult element holds an alarmSummary child and a
 * COMMAND child typed as the Command interface, which CommandImpl implements. Callers first obtain
 * the root through getCommandResult or addNewCommandResult, then use the CommandResultImpl
 * accessors to reach the children. Every accessor takes the store's monitor and runs
 * check_orphaned before working on the first matching element. Getters return null for absent
 * elements, setters find or create the element, and addNew methods append whether or not one
 * exists.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.Command;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.CommandResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CommandResultDocumentImpl extends XmlComplexContentImpl implements CommandResultDocument {
    /**
     * The root name is unqualified, so a CommandResult element with any namespace is not matched.
     */
    private static final QName COMMANDRESULT = new QName("", "CommandResult");

    public CommandResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    public CommandResultDocument.CommandResult getCommandResult() {
        synchronized (monitor()) {
            check_orphaned();
            CommandResultDocument.CommandResult target = null;
            // Only index 0 is consulted, so after two addNewCommandResult calls this still returns
            // the first root.
            target = (CommandResultDocument.CommandResult)
                    get_store().find_element_user(COMMANDRESULT, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setCommandResult(
            CommandResultDocument.CommandResult commandResult) {
        synchronized (monitor()) {
            check_orphaned();
            CommandResultDocument.CommandResult target = null;
            target = (CommandResultDocument.CommandResult)
                    get_store().find_element_user(COMMANDRESULT, 0);
            // The root is added only when none exists, so repeated setCommandResult calls keep a
            // single root.
            if (target == null) {
                target = (CommandResultDocument.CommandResult)
                        get_store().add_element_user(COMMANDRESULT);
            }
            // Copies the argument's content into the stored root, including its alarmSummary and
            // COMMAND children.
            target.set(commandResult);
        }
    }

    public CommandResultDocument.CommandResult addNewCommandResult() {
        synchronized (monitor()) {
            check_orphaned();
            CommandResultDocument.CommandResult target = null;
            target = (CommandResultDocument.CommandResult)
                    get_store().add_element_user(COMMANDRESULT);
            return target;
        }
    }
/**
 * An XML CommandResult(@).
 *
 * This is a complex type.
 */
    public static class CommandResultImpl extends XmlComplexContentImpl implements CommandResultDocument.CommandResult {
        /**
         * Matching is case-sensitive, so the lower camel case alarmSummary and the upper case
         * COMMAND must appear exactly so in the XML.
         */
        private static final QName ALARMSUMMARY = new QName("", "alarmSummary");
        private static final QName COMMAND = new QName("", "COMMAND");

        public CommandResultImpl(SchemaType sType) {
            super(sType);
        }

/**
 * Gets the "alarmSummary" element.
 */
        public AlarmSummary getAlarmSummary() {
            // Null means no alarmSummary child exists; a returned summary is live, so editing it
            // changes this document.
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                        get_store().find_element_user(ALARMSUMMARY, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

/**
 * Sets the "alarmSummary" element.
 */
        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // The setter writes only index 0; extra summaries appended by addNewAlarmSummary
                // stay untouched.
                target = (AlarmSummary)
                        get_store().find_element_user(ALARMSUMMARY, 0);
                if (target == null) {
                    target = (AlarmSummary)
                            get_store().add_element_user(ALARMSUMMARY);
                }
                target.set(alarmSummary);
            }
        }

/**
 * Appends and returns a new empty "alarmSummary" element.
 */
        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Appends even when a summary exists; the new one follows it, and getAlarmSummary
                // keeps returning the earlier one.
                target = (AlarmSummary)
                        get_store().add_element_user(ALARMSUMMARY);
                return target;
            }
        }

/**
 * Gets the "COMMAND" element.
 */
        public Command getCOMMAND() {
            synchronized (monitor()) {
                check_orphaned();
                Command target = null;
                // The element is returned as a Command, whose VALUE and RESULT strings are then
                // read through that object's own accessors.
                target = (Command) get_store().find_element_user(COMMAND, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

/**
 * Sets the "COMMAND" element.
 */
        public void setCOMMAND(Command command) {
            synchronized (monitor()) {
                check_orphaned();
                Command target = null;
                target = (Command) get_store().find_element_user(COMMAND, 0);
                if (target == null) {
                    target = (Command) get_store().add_element_user(COMMAND);
                }
                // Copies both VALUE and RESULT from the given Command into the stored COMMAND,
                // creating that element first if it was absent.
                target.set(command);
            }
        }

/**
 * Appends and returns a new empty "COMMAND" element.
 */
        public Command addNewCOMMAND() {
            synchronized (monitor()) {
                check_orphaned();
                Command target = null;
                // The new COMMAND is empty; callers fill it through setVALUE and setRESULT on the
                // returned object.
                target = (Command) get_store().add_element_user(COMMAND);
                return target;
            }
        }
    }
}
