/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMElement: the named base of classes, instances, properties, qualifiers and arguments.
 * CIM names compare without regard to case.
 */
package javax.wbem.cim;

import java.io.Serializable;

public abstract class CIMElement implements Serializable, Cloneable, Comparable {

    protected String name;

    protected CIMElement() {
    }

    protected CIMElement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int compareTo(Object o) {
        String other = ((CIMElement) o).name;
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other));
    }

    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        String other = ((CIMElement) o).name;
        return name == null ? other == null : name.equalsIgnoreCase(other);
    }

    public int hashCode() {
        return name == null ? 0 : name.toLowerCase().hashCode();
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
