/*
 * Holds a repeated list of PROCESS child elements in an XmlBeans store and exposes it as an
 * indexed array. Each method locks the store's monitor and checks the object is still attached
 * before touching it. Reads by index go through find_element_user, which yields null past the end;
 * the indexed getter and setter turn that into IndexOutOfBoundsException, while insertNewPROCESS
 * and addNewPROCESS create fresh empty entries for the caller to fill.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProcessesImpl extends XmlComplexContentImpl implements Processes {

    public ProcessesImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName PROCESS$0 = new QName("", "PROCESS");

    @Override
	public Process[] getPROCESSArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every PROCESS child in document order; with none, the result is a
            // zero-length array, never null.
            List targetList = new ArrayList();
            get_store().find_all_element_users(PROCESS$0, targetList);
            Process[] result = new Process[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    @Override
	public Process getPROCESSArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Process target = null;
            target = (Process)get_store().find_element_user(PROCESS$0, i);
            // With two PROCESS children, index 2 finds nothing and throws here instead of
            // returning null.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    @Override
	public int sizeOfPROCESSArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PROCESS$0);
        }
    }

    @Override
	public void setPROCESSArray(Process[] processArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the PROCESS children match the given array, copying each entry's content in.
            arraySetterHelper(processArray, PROCESS$0);
        }
    }

    @Override
	public void setPROCESSArray(int i, Process process) {
        synchronized (monitor()) {
            check_orphaned();
            Process target = null;
            target = (Process)get_store().find_element_user(PROCESS$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the content of process into the existing element; the argument is not itself
            // inserted.
            target.set(process);
        }
    }

    @Override
	public Process insertNewPROCESS(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Process target = null;
            target = (Process)get_store().insert_element_user(PROCESS$0, i);
            return target;
        }
    }

    @Override
	public Process addNewPROCESS() {
        synchronized (monitor()) {
            check_orphaned();
            Process target = null;
            target = (Process)get_store().add_element_user(PROCESS$0);
            return target;
        }
    }

    @Override
	public void removePROCESS(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PROCESS$0, i);
        }
    }
}
