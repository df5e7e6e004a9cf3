/*
 * Declares the XMLBeans view of an alarms element: a repeated event child that callers read,
 * replace, insert or remove by index. Its factory creates or parses instances against the schema
 * type resolved from TypeSystemHolder.
 */
package com.sun.netstorage.mgmt.fm.storade.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 * A list of event elements.
 *
 * The schema type "alarms" shared by the agent's result documents.
 */
public interface Alarms extends XmlObject
{
    /**
     * Reading this constant first initializes TypeSystemHolder, which builds and resolves the type
     * system before the handle is looked up.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("alarmsa7ebtype");

    /**
     * Indexes count from zero in document order and must be below sizeOfEventArray().
     */
    Event[] getEventArray();
    Event getEventArray(int i);
    int sizeOfEventArray();
    void setEventArray(Event[] eventArray);
    void setEventArray(int i, Event event);
    Event insertNewEvent(int i);
    Event addNewEvent();
    void removeEvent(int i);

    public static final class Factory
    {
        public static Alarms newInstance() {
          return (Alarms) XmlBeans.getContextTypeLoader().newInstance( Alarms.type, null ); }

        /**
         * The null argument selects the default parse options of the context type loader.
         */
        public static Alarms parse(String xmlAsString) throws XmlException {
          return (Alarms) XmlBeans.getContextTypeLoader().parse( xmlAsString, Alarms.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
