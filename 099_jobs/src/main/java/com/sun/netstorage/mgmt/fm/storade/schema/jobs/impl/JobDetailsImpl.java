/*
 * Each accessor picks a QName and delegates to one of four private helpers, or for INFO does the
 * same steps inline. Every helper locks the object's monitor, checks that the object is still
 * attached, then looks up the first child with that name in the backing store. Getters return null
 * when the child is absent. Setters create the child on first write, so repeated writes update one
 * element instead of adding more.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XMLBeans binding for a job's details (jobDetails): the optional string elements ID, HOST,
 * STATUS, OPTIONS, STARTDATE, ENDDATE and PID, and the job's INFO (data and trace), each the
 * first matching child in the backing store.
 */
public class JobDetailsImpl extends XmlComplexContentImpl implements JobDetails {

    public JobDetailsImpl(SchemaType sType) {
        super(sType);
    }
    /**
     * The namespace URI is empty, so each name matches only unqualified children; HOST$ matches
     * <HOST> but not a namespaced HOST.
     */
    private static final QName ID$ = new QName("", "ID");
    private static final QName HOST$ = new QName("", "HOST");
    private static final QName STATUS$ = new QName("", "STATUS");
    private static final QName OPTIONS$ = new QName("", "OPTIONS");
    private static final QName STARTDATE$ = new QName("", "STARTDATE");
    private static final QName ENDDATE$ = new QName("", "ENDDATE");
    private static final QName PID$ = new QName("", "PID");
    private static final QName INFO$ = new QName("", "INFO");

    /**
     * Reads the text of the first matching child; with no PID child, getPID() returns null rather
     * than an empty string.
     */
    private String get(QName name) {
        synchronized (monitor()) {
            check_orphaned();
            // Index 0 selects the first match, so any later child with the same name is never read
            // or written by these helpers.
            SimpleValue target = (SimpleValue) get_store().find_element_user(name, 0);
            return target == null ? null : target.getStringValue();
        }
    }

    /**
     * Returns the live XmlString held in the store, so changes made through it alter the document
     * directly; null when the child is missing.
     */
    private XmlString xget(QName name) {
        synchronized (monitor()) {
            check_orphaned();
            return (XmlString) get_store().find_element_user(name, 0);
        }
    }

    private void set(QName name, String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().find_element_user(name, 0);
            // Find-or-add keeps a single element: setHOST("a") adds <HOST>a</HOST>, then
            // setHOST("b") rewrites that same element to b.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(name);
            }
            target.setStringValue(value);
        }
    }

    /**
     * Same find-or-add as set, but copies the content of the given XmlString into the child
     * instead of assigning plain text.
     */
    private void xset(QName name, XmlString value) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = (XmlString) get_store().find_element_user(name, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(name);
            }
            target.set(value);
        }
    }

    /**
     * Every property's four accessors differ only in the QName passed to the shared helpers.
     */
    public String getID() {
        return get(ID$);
    }

    public XmlString xgetID() {
        return xget(ID$);
    }

    public void setID(String value) {
        set(ID$, value);
    }

    public void xsetID(XmlString value) {
        xset(ID$, value);
    }

    public String getHOST() {
        return get(HOST$);
    }

    public XmlString xgetHOST() {
        return xget(HOST$);
    }

    public void setHOST(String value) {
        set(HOST$, value);
    }

    public void xsetHOST(XmlString value) {
        xset(HOST$, value);
    }

    public String getSTATUS() {
        return get(STATUS$);
    }

    public XmlString xgetSTATUS() {
        return xget(STATUS$);
    }

    public void setSTATUS(String value) {
        set(STATUS$, value);
    }

    public void xsetSTATUS(XmlString value) {
        xset(STATUS$, value);
    }

    public String getOPTIONS() {
        return get(OPTIONS$);
    }

    public XmlString xgetOPTIONS() {
        return xget(OPTIONS$);
    }

    public void setOPTIONS(String value) {
        set(OPTIONS$, value);
    }

    public void xsetOPTIONS(XmlString value) {
        xset(OPTIONS$, value);
    }

    public String getSTARTDATE() {
        return get(STARTDATE$);
    }

    public XmlString xgetSTARTDATE() {
        return xget(STARTDATE$);
    }

    public void setSTARTDATE(String value) {
        set(STARTDATE$, value);
    }

    public void xsetSTARTDATE(XmlString value) {
        xset(STARTDATE$, value);
    }

    public String getENDDATE() {
        return get(ENDDATE$);
    }

    public XmlString xgetENDDATE() {
        return xget(ENDDATE$);
    }

    public void setENDDATE(String value) {
        set(ENDDATE$, value);
    }

    public void xsetENDDATE(XmlString value) {
        xset(ENDDATE$, value);
    }

    public String getPID() {
        return get(PID$);
    }

    public XmlString xgetPID() {
        return xget(PID$);
    }

    public void setPID(String value) {
        set(PID$, value);
    }

    public void xsetPID(XmlString value) {
        xset(PID$, value);
    }

    /**
     * Returns the first INFO child itself, not a copy, or null when there is none.
     */
    public JobInfo getINFO() {
        synchronized (monitor()) {
            check_orphaned();
            return (JobInfo) get_store().find_element_user(INFO$, 0);
        }
    }

    public void setINFO(JobInfo info) {
        synchronized (monitor()) {
            check_orphaned();
            JobInfo target = (JobInfo) get_store().find_element_user(INFO$, 0);
            if (target == null) {
                target = (JobInfo) get_store().add_element_user(INFO$);
            }
            // XmlObject.set copies info's content into the child, so later changes to the caller's
            // object do not reach this document.
            target.set(info);
        }
    }

    /**
     * Appends without checking for an existing INFO; when one is already there, getINFO and
     * setINFO keep using the first one.
     */
    public JobInfo addNewINFO() {
        synchronized (monitor()) {
            check_orphaned();
            return (JobInfo) get_store().add_element_user(INFO$);
        }
    }
}
