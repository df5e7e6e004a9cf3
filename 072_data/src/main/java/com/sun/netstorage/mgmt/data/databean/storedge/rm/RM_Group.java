/*
 * Group bean that adds name and description setup plus a check, based on this group's path, of
 * which kinds of subgroup it may hold. The constructors and the check are wrapped in tracer
 * entering and exiting calls. The exiting call sits in finally, so it runs even when a setter or
 * the check throws.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_Group extends RM_Group_BASE {
    private String messageStr;

    public RM_Group(Delphi delphi) {
        super(delphi);

        try {
           tracer.entering(this);
       } finally {
          tracer.exiting(this);
       }
    }

    public RM_Group(String name, String desc, Delphi delphi) throws DelphiException {
        super(delphi);
        try {
            tracer.entering(this);

            this.setGroup_name(name);
            this.setGroup_desc(desc);
           } finally {
         tracer.exiting(this);
       }
    }

    public RM_Group() {
        super();
        try {
           tracer.entering(this);
       } finally {
          tracer.exiting(this);
       }
    }

    protected RM_Group(String beanName, Delphi delphi) {
	super(beanName, delphi);
    }

    /**
     * Returns true only when sub is an RM_Group and this path starts with ENTERPRISE::ALL GROUPS,
     * or sub is an RM_FabricGroup and this path equals ENTERPRISE::ALL FABRICS; other types give
     * false. The fabric check runs second, so its result wins for a sub that is both.
     */
    public boolean verifySubgroupMembershipContraints(RM_AbstractGroup sub)
    		throws DelphiException {
    	
        try {
        tracer.entering(this);

    	boolean result = false;
    	
    	String group_path = this.getGroup_path();
    	
    	if (sub instanceof RM_Group) {
    		// The group test is a prefix match, e.g. a path of ENTERPRISE::ALL GROUPS::Lab accepts
    		// an RM_Group subgroup.
    		if (group_path.startsWith("ENTERPRISE::ALL GROUPS")) {
    			result = true;
    		}
    		else {
    			result = false;
    		}
    	}
    	
    	if (sub instanceof RM_FabricGroup) {
    		// Unlike the group test, the fabric test needs an exact path match, so a deeper path
    		// under ALL FABRICS gives false.
    		if (group_path.equals("ENTERPRISE::ALL FABRICS")) {
    			result = true;
    		}
    		else {
    			result = false;
    		}
    	}
    		
    	return result;
       } finally {
             tracer.exiting(this);
        }
    }
}
