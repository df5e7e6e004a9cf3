/*
 * Wraps a CIM_Share record as a typed bean over the property store it inherits, where each
 * accessor reads or writes one named property and casts it to its Java type. The association
 * methods pass a CIM association class name and this share's role to inherited lookups, then copy
 * the untyped DataBean results into typed arrays. For each association, callers can get the
 * linking association beans, get the beans at the other end, or add a new link.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

public class Share extends LogicalElement {
	public Share(Delphi delphi) { this("CIM_Share", delphi); }
		public Share() { this("CIM_Share", null); }
	/**
	 * Subclasses call this with their own CIM class name so they inherit the same key names and
	 * bean version. The public constructors fix the name to CIM_Share.
	 */
	protected Share(String className, Delphi delphi) {
		super(className, delphi);
		// Four key property names are appended in this order, and keyNamesInitialized is set only
		// after the list is complete.
		keyNames.add("CreationClassName");
		keyNames.add("Name");
		keyNames.add("SystemCreationClassName");
		keyNames.add("SystemName");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}
	public String getCreationClassName() { return (String) getProperty("CreationClassName"); }
	public void setCreationClassName(String value) throws DelphiException { setProperty("CreationClassName" ,value ); }

	public String getESMClassName() { return (String) getProperty("ESMClassName"); }
	public void setESMClassName(String value) throws DelphiException { setProperty("ESMClassName" ,value ); }
	public String getESMObjectPath() { return (String) getProperty("ESMObjectPath"); }
	public void setESMObjectPath(String value) throws DelphiException { setProperty("ESMObjectPath" ,value ); }
	public String getName() { return (String) getProperty("Name"); }
	public void setName(String value) throws DelphiException { setProperty("Name" ,value ); }
	public String getSystemCreationClassName() { return (String) getProperty("SystemCreationClassName"); }
	public void setSystemCreationClassName(String value) throws DelphiException { setProperty("SystemCreationClassName" ,value ); }
	public String getSystemName() { return (String) getProperty("SystemName"); }
	public void setSystemName(String value) throws DelphiException { setProperty("SystemName" ,value ); }
	public Date getUpdateTime() { return (Date) getProperty("UpdateTime"); }
	public void setUpdateTime(Date value) throws DelphiException { setProperty("UpdateTime" ,value ); }
	/**
	 * Returns CIM_SharedElement associations in which this share fills the SameElement role,
	 * ordered by orderByArray. Each element is cast, so a result that is not a SharedElement
	 * throws ClassCastException, and no matches yield an empty array.
	 */
	public SharedElement[] getSharedElementSameElement(SortProperty[] orderByArray) throws DelphiException {
		DataBean[] result = super.getAssociations("CIM_SharedElement","SameElement",orderByArray,true,false);
		SharedElement[] answer = new SharedElement[result.length];
		for (int i=0;i<result.length;i++) {
			answer[i] = (SharedElement) result[i];
		}
		return answer;
	}
	/**
	 * Uses the same association and role as the method above but returns the beans at the other
	 * end, cast to LogicalElement.
	 */
	public LogicalElement[] getInstancesBySharedElementSameElement(SortProperty[] orderByArray) throws DelphiException {
		DataBean[] result = super.getInstancesBy("CIM_SharedElement","SameElement",orderByArray,true,null);
		LogicalElement[] answer = new LogicalElement[result.length];
		for (int i=0;i<result.length;i++) {
			answer[i] = (LogicalElement) result[i];
		}
		return answer;
	}
	/**
	 * Links inst to this share through CIM_SharedElement with this share in the SameElement role,
	 * and returns the resulting association bean.
	 */
	public SharedElement addInstanceBySharedElementSameElement(LogicalElement inst) throws DelphiException {
		return (SharedElement) super.addInstanceBy("CIM_SharedElement","SameElement",inst);
	}
	/**
	 * Here this share is the Dependent in CIM_HostedShare, and each result is cast to HostedShare.
	 */
	public HostedShare[] getHostedShare(SortProperty[] orderByArray) throws DelphiException {
		DataBean[] result = super.getAssociations("CIM_HostedShare","Dependent",orderByArray,true,false);
		HostedShare[] answer = new HostedShare[result.length];
		for (int i=0;i<result.length;i++) {
			answer[i] = (HostedShare) result[i];
		}
		return answer;
	}
	/**
	 * System here is this package's System class, because a same-package type shadows
	 * java.lang.System.
	 */
	public System[] getInstancesByHostedShare(SortProperty[] orderByArray) throws DelphiException {
		DataBean[] result = super.getInstancesBy("CIM_HostedShare","Dependent",orderByArray,true,null);
		System[] answer = new System[result.length];
		for (int i=0;i<result.length;i++) {
			answer[i] = (System) result[i];
		}
		return answer;
	}
	public HostedShare addInstanceByHostedShare(System inst) throws DelphiException {
		return (HostedShare) super.addInstanceBy("CIM_HostedShare","Dependent",inst);
	}
}
