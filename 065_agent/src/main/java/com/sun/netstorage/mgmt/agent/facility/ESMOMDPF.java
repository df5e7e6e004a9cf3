package com.sun.netstorage.mgmt.agent.facility;

import com.sun.netstorage.mgmt.util.dpf.DPFException;
import com.sun.netstorage.mgmt.util.dpf.DPFPartialSalt;
import com.sun.netstorage.mgmt.util.dpf.DataProtectionFacility;

/**
 * <p>Implementation of the DataProtectionFacility specifically for the Agent.
 * This class will only detail what is particular to the Agent and its
 * intrinsic path of the management framework.</p>
 */
public class ESMOMDPF extends DataProtectionFacility {

  /**
   * Single facility shared by the agent, created on first call to getInstance.
   */
  private static ESMOMDPF theAgentDPF = null;
  /**
   * The name of the facility
   */
  public static final String AGENT_DPF = "dpfAT";
  /**
   * The index in a partial salt from which to reference
   */
  private static final int agentI = 0x0C;
  /**
   * An instance of a partial salt for this facility
   */
  private static final DPFPartialSalt agentSalt = new DPFPartialSalt(
      (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);

  /**
   * Reference to qualifier that is to be used to determine if an assertion
   * for a value to be encrypted should be performed.
   */
  public static final String QUAL_ENC = "StorEdge_RM_Encrypted";

  /**
   * Construct the Agent DPF
   */
  private ESMOMDPF(String key) throws DPFException {
    // Builds the facility under the AGENT_DPF name with the fixed partial salt and index declared
    // above.
    super(AGENT_DPF, agentSalt, agentI, key);
  }

  /**
   *
   * @return Agent instance of DPF
   * @throws DPFException if the facility cannot be constructed
   */
  public static synchronized ESMOMDPF getInstance() throws DPFException {
    // The check and assignment are synchronized, so concurrent first calls share a single
    // facility.
    if (null == theAgentDPF) {
      // A null key is passed to the superclass constructor.
      theAgentDPF = new ESMOMDPF(null);
    }
    return theAgentDPF;
  }

}
