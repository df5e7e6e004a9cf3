/*
 * Replacement for the JDO 1.0 API interface javax.jdo.Query: a JDOQL query (filter, parameters,
 * imports, ordering) over a class extent or a collection, run by the object store of
 * com.sun.forte4j.persistence.
 */
package javax.jdo;

import java.util.Collection;

public interface Query {

    void setCandidates(Collection pcs);

    void setFilter(String filter);

    void declareImports(String imports);

    void declareParameters(String parameters);

    void setOrdering(String ordering);

    Object execute();

    Object execute(Object p1);

    Object execute(Object p1, Object p2);

    Object execute(Object p1, Object p2, Object p3);

    Object executeWithArray(Object[] parameters);

    void close(Object queryResult);

    void closeAll();
}
