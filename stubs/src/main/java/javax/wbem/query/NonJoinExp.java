/*
 * Replacement for the javax.wbem.query API: a small working stand-in, written from its callers.
 * NonJoinExp: the FROM clause of a WQL query on one class; toString gives the class name.
 */
package javax.wbem.query;

public class NonJoinExp {

    private final String className;

    NonJoinExp(String className) {
        this.className = className;
    }

    public String getAttribute() {
        return className;
    }

    public String toString() {
        return className;
    }
}
