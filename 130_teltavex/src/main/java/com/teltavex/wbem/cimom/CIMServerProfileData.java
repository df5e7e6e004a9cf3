/*
 * Builds a fixed registry of one profile and one subprofile at construction and answers lookups
 * between them. The constructor fills both arrays from two inner builder classes. Each lookup
 * method matches its argument by instance ID against one array and returns the paired entry from
 * the other. Pairing is by position: only index 0 of each array is linked to index 0 of the other.
 * The getters return the arrays themselves, so callers share the registry state and can change it.
 */
package com.teltavex.wbem.cimom;

import javax.wbem.cim.UnsignedInt16;

final class CIMServerProfileData {
	private ProfileData[] mProfiles;
	private ProfileData[] mSubprofiles;
	
	public CIMServerProfileData() {
		// Each builder is an inner class, so it is created with this object as its enclosing
		// instance; only the array it filled is kept.
		this.mProfiles = new RegisteredProfileData().getProfiles();
		this.mSubprofiles = new RegisteredSubprofileData().getSubprofiles();
	}
	
	public ProfileData[] getProfiles() {
		return mProfiles;
	}
	
	public ProfileData[] getSubprofiles() {
		return mSubprofiles;
	}
	
	/**
	 * Compares the stored ID against the argument's with equals, so a null profile throws
	 * NullPointerException. A profile whose ID matches entry 0 gets a new one-element array
	 * holding subprofile 0. A match at a later index, or no match, leads to null.
	 */
	public ProfileData[] getSubprofilesForProfile (ProfileData profile) {
		for(int i = 0; i < mProfiles.length; i++)
		{
			if (mProfiles[i].getInstanceID().equals(profile.getInstanceID()))
			{
				if (i == 0)
				{
					ProfileData[] subprofiles = new ProfileData[1];
					subprofiles[0] = mSubprofiles[0];
					return subprofiles;
				}
			}
		}
		return null;
	}
	
	/**
	 * Mirror of getSubprofilesForProfile with the two arrays swapped: a match at index 0 yields a
	 * one-element array holding profile 0, anything else yields null.
	 */
	public ProfileData[] getProfilesForSubprofile (ProfileData subprofile) {
		for(int i = 0; i < mSubprofiles.length; i++)
		{
			if (mSubprofiles[i].getInstanceID().equals(subprofile.getInstanceID()))
			{
				if (i == 0)
				{
					ProfileData[] profiles = new ProfileData[1];
					profiles[0] = mProfiles[0];
					return profiles;
				}
			}
		}
		return null;
	}
	
	/**
	 * Fills a one-element array with the single subprofile, so getNumberSubprofiles always returns
	 * 1.
	 */
	private class RegisteredSubprofileData{
		ProfileData[] subprofiles;
		
		public RegisteredSubprofileData() {
			this.subprofiles = new ProfileData[1];
			ProfileData subprofile = new ProfileData();
			subprofile.setInstanceID("TeltaVex:002");
			subprofile.setName("Object Manager Adapter");
			subprofile.setOrgID(11);
			subprofile.setVersion("1.0.2");
			subprofile.setElementName("SNIA:Server:Object Manager Adapter");
			subprofile.setCaption("SNIA:Server:Object Manager Adapter");
			subprofile.setDescription("WBEM Solutions implementation of the SNIA Server Object Manager Adapter Subprofile");
			subprofile.setDiscoveryTypes(new UnsignedInt16[] {new UnsignedInt16(3)});
			subprofiles[0] = subprofile;
		}
		
		public ProfileData[] getSubprofiles() {
			return subprofiles;
		}
		
		public int getNumberSubprofiles() {
			return subprofiles.length;
		}
	}
	
	private class RegisteredProfileData {
		ProfileData[] profiles;
		
		public RegisteredProfileData() {
			this.profiles = new ProfileData[1];
			ProfileData profile = new ProfileData();
			profile.setInstanceID("TeltaVex:001");
			profile.setName("Server");
			profile.setOrgID(11);
			profile.setVersion("1.0.2");
			profile.setElementName("SNIA:Server");
			profile.setCaption("SNIA:Server");
			profile.setDescription("WBEM Solutions implementation of the SNIA Server Profile");
			profile.setDiscoveryTypes(new UnsignedInt16[] {new UnsignedInt16(3)});
			profiles[0] = profile;
		}
		
		public ProfileData[] getProfiles() {
			return profiles;
		}
		
		public int numberProfiles() {
			return profiles.length;
		}
	}
	
	/**
	 * Mutable attribute holder whose setters store references as given, so the discovery-type
	 * array stays shared with whoever passed it in.
	 */
	class ProfileData {
		private String mInstanceID;
		private int mOrgID;
		private String mName;
		private String mVersion;
		private UnsignedInt16[] mDiscoveryTypes;
		private String mDescription;
		private String mElementName;
		private String mCaption;
		
		public String getCaption() {
			return mCaption;
		}
		public void setCaption(String caption) {
			this.mCaption = caption;
		}
		
		public String getDescription() {
			return mDescription;
		}
		public void setDescription(String description) {
			this.mDescription = description;
		}
		
		public UnsignedInt16[] getDiscoveryTypes() {
			return mDiscoveryTypes;
		}
		public void setDiscoveryTypes(UnsignedInt16[] discoveryTypes) {
			this.mDiscoveryTypes = discoveryTypes;
		}
		
		public String getElementName() {
			return mElementName;
		}
		public void setElementName(String elementName) {
			this.mElementName = elementName;
		}
		
		public String getInstanceID() {
			return mInstanceID;
		}
		public void setInstanceID(String instanceID) {
			this.mInstanceID = instanceID;
		}
		
		public String getName() {
			return mName;
		}
		public void setName(String name) {
			this.mName = name;
		}
		
		public int getOrgID() {
			return mOrgID;
		}
		public void setOrgID(int orgID) {
			this.mOrgID = orgID;
		}
		
		public String getVersion() {
			return mVersion;
		}
		public void setVersion(String version) {
			this.mVersion = version;
		}
	}
}
