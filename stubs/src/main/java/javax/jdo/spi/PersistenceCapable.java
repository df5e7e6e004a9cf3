/*
 * Replacement for the JDO 1.0 API interface javax.jdo.spi.PersistenceCapable: the contract that the
 * enhanced domain classes of part 106 implement, and through which the small object store in
 * com.sun.forte4j.persistence reads and writes their fields.
 */
package javax.jdo.spi;

import javax.jdo.PersistenceManager;

public interface PersistenceCapable {

    /** jdoFlags: the fields must be read through the state manager. */
    byte LOAD_REQUIRED = 1;
    /** jdoFlags: the fields may be read, but writes go through the state manager. */
    byte READ_OK = -1;
    /** jdoFlags: the fields may be read and written directly. */
    byte READ_WRITE_OK = 0;

    /** Field flags (see JDOImplHelper.registerClass). */
    byte CHECK_READ = 1;
    byte MEDIATE_READ = 2;
    byte CHECK_WRITE = 4;
    byte MEDIATE_WRITE = 8;
    byte SERIALIZABLE = 16;

    PersistenceManager jdoGetPersistenceManager();

    void jdoReplaceStateManager(StateManager sm);

    void jdoProvideField(int fieldNumber);

    void jdoProvideFields(int[] fieldNumbers);

    void jdoReplaceField(int fieldNumber);

    void jdoReplaceFields(int[] fieldNumbers);

    void jdoReplaceFlags();

    void jdoCopyFields(Object other, int[] fieldNumbers);

    void jdoMakeDirty(String fieldName);

    Object jdoGetObjectId();

    Object jdoGetTransactionalObjectId();

    boolean jdoIsDirty();

    boolean jdoIsTransactional();

    boolean jdoIsPersistent();

    boolean jdoIsNew();

    boolean jdoIsDeleted();

    PersistenceCapable jdoNewInstance(StateManager sm);

    PersistenceCapable jdoNewInstance(StateManager sm, Object oid);

    Object jdoNewObjectIdInstance();

    Object jdoNewObjectIdInstance(String str);

    void jdoCopyKeyFieldsToObjectId(Object oid);

    void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid);

    void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid);

    /** Hands key field values to jdoCopyKeyFieldsToObjectId. */
    interface ObjectIdFieldSupplier {
        String fetchStringField(int fieldNumber);
    }

    /** Takes key field values from jdoCopyKeyFieldsFromObjectId. */
    interface ObjectIdFieldConsumer {
        void storeStringField(int fieldNumber, String value);
    }
}
