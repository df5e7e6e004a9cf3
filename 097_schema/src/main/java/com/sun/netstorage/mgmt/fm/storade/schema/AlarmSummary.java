/*
 * XMLBeans binding for an alarm summary: a date plus down, critical, major and minor counts, all
 * held as strings. Each field has plain accessors that work with Java strings and x-prefixed ones
 * that work with XmlString nodes. Factory builds or parses instances against the schema type
 * resolved below.
 */
package com.sun.netstorage.mgmt.fm.storade.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 * Alarm counts of a device or of all devices by severity, as of a date.
 *
 * The schema type "alarmSummary" shared by the agent's result documents.
 */
public interface AlarmSummary extends XmlObject
{
    /**
     * Resolved once, when the interface loads, from the generated type system; both Factory
     * methods pass it so the results carry this schema type.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("alarmsummary6cfetype");

    String getDate();
    XmlString xgetDate();
    void setDate(String date);
    void xsetDate(XmlString date);
    String getDown();
    XmlString xgetDown();
    void setDown(String down);
    void xsetDown(XmlString down);
    String getCritical();
    XmlString xgetCritical();
    void setCritical(String critical);
    void xsetCritical(XmlString critical);
    String getMajor();
    XmlString xgetMajor();
    void setMajor(String major);
    void xsetMajor(XmlString major);
    String getMinor();
    XmlString xgetMinor();
    void setMinor(String minor);
    void xsetMinor(XmlString minor);

    public static final class Factory
    {
        public static AlarmSummary newInstance() {
          return (AlarmSummary) XmlBeans.getContextTypeLoader().newInstance( AlarmSummary.type, null ); }

        /**
         * Throws XmlException when the text cannot be parsed as XML.
         */
        public static AlarmSummary parse(String xmlAsString) throws XmlException {
          return (AlarmSummary) XmlBeans.getContextTypeLoader().parse( xmlAsString, AlarmSummary.type, null ); }

        /**
         * Private, so Factory serves only as a holder for its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
