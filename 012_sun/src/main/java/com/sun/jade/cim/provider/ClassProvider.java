/*
 * Serves instances of one CIM class by walking every point object in a repository and collecting
 * the beans each one lists as related under that class name. initialize must run before any other
 * call, because it fills the repository field that every enumeration and lookup reads. The
 * enumeration overload that takes a class yields filled instances. The overload without one yields
 * object paths renamed to the provider's class. getInstance returns the first bean any point
 * object resolves for the path. Create, set and delete are refused.
 */
package com.sun.jade.cim.provider;

import com.sun.jade.cim.util.CIMBean;

import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.InstanceProvider;

public abstract class ClassProvider implements InstanceProvider {
    protected ProviderCIMOMHandle     cimom;
    /**
     * Stays null until initialize runs; it holds whatever repository RepositoryShoppe returns for
     * pointClassName, and is created there only when none exists yet.
     */
    protected DynamicRepository       repository;
    protected String                  className;


    /**
     * Key used both to look up the repository and to create it, so providers built with the same
     * value ask the shoppe for the same entry.
     */
    protected String                  pointClassName;
    //Base java point class name without package specifications.

    private String                    javaPointName;

    /**
     * Argument order is class name, point class name, then base java point name; swapping them
     * would make initialize look up or create the wrong repository.
     */
    protected ClassProvider( String cn, String pcn, String jpn ) {
        pointClassName = pcn;
	       className = cn;
        javaPointName = jpn;
    }


    public void initialize( CIMOMHandle cimom ) throws CIMException {
        this.cimom = (ProviderCIMOMHandle) cimom;
        RepositoryShoppe shoppe = RepositoryShoppe.getRepositoryShoppe();
        repository = shoppe.getRepository( pointClassName );
        if ( repository == null ) {
            // javaPointName is read only here, so it matters only the first time a repository for
            // this key is made.
            repository = shoppe.createRepository(pointClassName, javaPointName );
         }
    }


    public void cleanup() throws CIMException {
    }


    /**
     * Gives one new instance of cc per related bean, filled by the bean itself, in repository
     * order and then array order. For example, two point objects with 3 and 0 related beans give 3
     * instances.
     */
    public Vector enumInstances( CIMObjectPath cp, boolean deep,
			                           CIMClass cc, boolean localOnly )
        throws CIMException {

        System.out.println("enumInstances path = "+cp);
        Vector result = new Vector();
        Iterator it = repository.getIterator();
        while(it.hasNext()) {
            PointObject po = (PointObject) it.next();
            CIMBean[] relatedObjects = po.getRelatedObjects( className );
            for (int i=0;i<relatedObjects.length; i++) {
                CIMInstance ci = cc.newInstance();
                relatedObjects[i].writeCIMInstance( ci,localOnly );
                result.addElement( ci );
            }
        }
        return result;
    }


    public Vector enumInstances( CIMObjectPath cp, boolean deep,
                                 CIMClass cc ) throws CIMException {

        System.out.println("enumInstances path = "+cp);
        Vector result = new Vector();
        Iterator it = repository.getIterator();
        while(it.hasNext()) {
            PointObject po = (PointObject) it.next();
            System.out.println("getting objects from "+po);
            CIMBean[] relatedObjects = po.getRelatedObjects( className );
            System.out.println("found "+relatedObjects.length+ " " +className);
            for (int i=0;i<relatedObjects.length; i++) {
                // The bean's own path has its object name overwritten with className, so every
                // returned name reports the provider's class.
                CIMObjectPath ici = relatedObjects[i].getCIMObjectPath();
                ici.setObjectName(className);
                result.addElement(ici);
            }
        }
        return result;
    }


    public CIMInstance getInstance( CIMObjectPath cp, CIMClass cc,
                                    boolean localOnly   ) throws CIMException {
        System.out.println("getInstance path = "+cp);
        CIMBean target = null;
        Iterator it = repository.getIterator();
        while(it.hasNext()) {
            PointObject po = (PointObject) it.next();
            target = po.getObject( cp );
            // The first point object that resolves the path wins and the rest are not asked.
            if ( target != null ) break;
	    }
        // Reached when no point object knows the path, including when the repository is empty.
        if ( target == null ) throw new CIMException( "CIM_ERR_NOT_FOUND" );
        CIMInstance ci = cc.newInstance();
        target.writeCIMInstance( ci, localOnly );
        return ci;
    }


    public void setInstance(CIMObjectPath cp, CIMInstance ci)
        throws CIMException {
        System.out.println("setInstance path = "+cp);
		throw new CIMException("CIM_ERR_NOT_SUPPORTED" );
    }


    public CIMObjectPath createInstance(CIMObjectPath cp, CIMInstance ci)
        throws CIMException {
        System.out.println("createInstance path = "+cp);
        System.out.println("createInstance path = "+cp);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED" );

    }


    public void deleteInstance(CIMObjectPath cp) throws CIMException {
        System.out.println("In deleteInstance, where cp=" + cp);
        throw new CIMException("CIM_ERR_NOT_SUPPORTED" );
    }


    public Vector execQuery( CIMObjectPath cp, String query, int qlt,
			                       CIMClass cc ) throws CIMException {
        return null;
    }


}
