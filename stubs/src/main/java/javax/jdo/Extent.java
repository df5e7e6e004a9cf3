/*
 * Replacement for the JDO 1.0 API interface javax.jdo.Extent: all stored instances of a class
 * (and, if asked, of its subclasses) in the object store of com.sun.forte4j.persistence.
 */
package javax.jdo;

import java.util.Iterator;

public interface Extent {

    Iterator iterator();

    Class getCandidateClass();

    void close(Iterator it);

    void closeAll();
}
