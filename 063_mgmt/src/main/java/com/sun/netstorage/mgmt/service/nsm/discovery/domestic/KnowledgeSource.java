package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

/**
 * A KnowledgeSource represents a single element of discovery knowledge. Each
 * KnowledgeSource defines a single statement of the relationships between
 * agent's attributes.
 *
 */
public interface KnowledgeSource {
   /**
    * Returns true if this KnowledgeSource is interested in the passed
    * attribute value.
    *
    * @param   attr    Attribute value of interest.
    *
    * @return  true if KnowledgeSource is interested in value of "attr".
    */
    boolean isApplicable( Object attr );

   /**
    * Invokes this KnowledgeSource on the passed trigger. This is the method
    * that normally processes information from the sensor and generates new
    * attributes.
    *
    * @param   trigger Attribute value signaling source's activation.
    */
    boolean activate( Object trigger );

   /**
    * Called by the the knowledge source when the model determines that a
    * final pass through the discovery wall is possible.
    */
    void finalPass();
}
