/*
 * Replacement for the JDO 1.0 API interface javax.jdo.PersistenceManagerFactory: hands out the
 * persistence managers of one object store (com.sun.forte4j.persistence.PersistenceManagerFactoryImpl).
 */
package javax.jdo;

public interface PersistenceManagerFactory {

    PersistenceManager getPersistenceManager();

    void setConnectionURL(String url);
}
