/*
 * Replacement for the JDO 1.0 API interface javax.jdo.InstanceCallbacks: the life-cycle events
 * that the object store of com.sun.forte4j.persistence sends to the domain classes of part 106.
 */
package javax.jdo;

public interface InstanceCallbacks {

    /** After the fields were loaded from the store. */
    void jdoPostLoad();

    /** Before the instance is written to the store at commit. */
    void jdoPreStore();

    /** Before the fields are cleared at the end of a transaction. */
    void jdoPreClear();

    /** Before the instance is deleted. */
    void jdoPreDelete();
}
