/*
 * Holds the settings of one SMB share as plain mutable values. The constructor fills them all at
 * once, and callers then read or change them field by field through paired getters and setters. No
 * value is checked or derived, so validation belongs to the caller.
 */
package com.sun.netstorage.nasmgmt.gui.common;

/**
 * SMBShareElement.java serves as the data class for SMB shares.
 */
public class SMBShareElement {

  private boolean m_bMacAttr;

  /**
   * Taken from the constructor's first argument and returned unchanged by getAddType; nothing in
   * this class ties it to the share names.
   */
  private boolean m_bAddType;
  /**
   * Kept beside m_sNewShareName so a caller can hold a share's previous and new name together; the
   * two are set independently and may be equal or null.
   */
  private String  m_sOldShareName;
  private String  m_sNewShareName;
  private String  m_sComment;
  /**
   * The list of choices; m_sSelectedVolName is never checked against its entries.
   */
  private String  m_sVolNames[];
  private String  m_sSelectedVolName;
  private String  m_sDirectory;
  private String  m_sSelectedUser;
  private String  m_sSelectedGroup;
  /**
   * Each password and its confirm value are separate fields, and nothing here compares them, so
   * any match check is the caller's job.
   */
  private String  m_sRWPassword;
  private String  m_sROPassword;
  private String  m_sRWConfirm;
  private String  m_sROConfirm;
  private String  m_sUmask;
  private String  m_sContainer;
  private boolean m_bADSEnabled;
  private int     m_nSecurityType;

  /**
   * The argument order differs from the field order: um comes before the read-write and read-only
   * passwords, and macAttr is last although it is applied first. Swapping two adjacent String
   * arguments still compiles, so match positions carefully.
   */
  public SMBShareElement(boolean bAdd, String old, String sharename,
                         String comment, String volList[], String curVolume,
                         String dir, String user, String grp, String um,
                         String rw, String ro, String rwConfirm, 
                         String roConfirm, String container, boolean adsEnabled,
                         int securityType, boolean macAttr) {
    setMacAttr(macAttr);
    setAddType(bAdd);
    setOldShareName(old);
    setNewShareName(sharename);
    setComment(comment);
    setVolumeNames(volList);
    setSelectedVolName(curVolume);
    setDirectory(dir);
    setUser(user);
    setGroup(grp);
    // Assigns the field directly instead of calling setUMask, which has the same effect because
    // setUMask only stores the value.
    m_sUmask = um;
    setRWPassword(rw);
    setROPassword(ro);
    setRWConfirm(rwConfirm);
    setROConfirm(roConfirm);
    setContainer(container);
    setADSEnabled(adsEnabled);
    setSecurityType(securityType);
  }

  /**
   ** Methods to manipulate share settings.
   **/

  public void setMacAttr(boolean mac) {
	m_bMacAttr = mac;
  }

  public boolean getMacAttr() {
	return m_bMacAttr;
  }

  public void setAddType(boolean add) {
    m_bAddType = add;
  }

  public boolean getAddType() {
    return m_bAddType;
  }

  public void setOldShareName(String old) {
    m_sOldShareName = old;
  }

  public String getOldShareName() {
    return m_sOldShareName;
  }

  public void setNewShareName(String shareName) {
    m_sNewShareName = shareName;
  }

  public String getNewShareName() {
    return m_sNewShareName;
  }

  public String getComment() {
    return m_sComment;
  }

  public void setComment(String comment) {
    m_sComment = comment;
  }

  /**
   * Stores the caller's array reference, so later changes to that array show through
   * getVolumeNames.
   */
  public void setVolumeNames(String volNames[]) {
    m_sVolNames = volNames;
  }

  public String[] getVolumeNames() {
    return m_sVolNames;
  }

  public void setSelectedVolName(String volName) {
    m_sSelectedVolName = volName;
  }

  public String getSelectedVolName() {
    return m_sSelectedVolName;
  }

  public void setDirectory(String dir) {
    m_sDirectory = dir;
  }

  public String getDirectory() {
    return m_sDirectory;
  }

  public void setUser(String user) {
    m_sSelectedUser = user;
  }

  public String getUser() {
    return m_sSelectedUser;
  }

  public void setGroup(String grp) {
    m_sSelectedGroup = grp;
  }

  public String getGroup() {
    return m_sSelectedGroup;
  }

  public void setRWPassword(String rwPasswd) {
    m_sRWPassword = rwPasswd;
  }

  public String getRWPassword() {
    return m_sRWPassword;
  }

  public void setROPassword(String roPasswd) {
    m_sROPassword = roPasswd;
  }

  public String getROPassword() {
    return m_sROPassword;
  }

  public void setRWConfirm(String confirm) {
    m_sRWConfirm = confirm;
  }

  public String getRWConfirm() {
    return m_sRWConfirm;
  }

  public void setROConfirm(String confirm) {
    m_sROConfirm = confirm;
  }

  public String getROConfirm() {
    return m_sROConfirm;
  }

  public void setContainer(String container) {
    m_sContainer = container;
  }

  public String getContainer() {
    return m_sContainer;
  }

  public void setADSEnabled(boolean enabled) {
    m_bADSEnabled = enabled;
  }

  public boolean getADSEnabled() {
    return m_bADSEnabled;
  }

  public void setSecurityType(int type) {
    m_nSecurityType = type;
  }

  public int getSecurityType() {
    return m_nSecurityType;
  }

  /**
   * The parameter shadows the field of the same name, so the this. prefix is what makes the
   * assignment reach the field.
   */
  public void setUMask(String m_sUmask) {
    this.m_sUmask = m_sUmask;
  }

  public String getUMask() {
    return m_sUmask;
  }
}
