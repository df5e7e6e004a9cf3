/*
 * Defines six comparison operators as fixed constants, each pairing a short code from 0 to 5 with
 * a name, such as EQ (0, "Equal") and LE (5, "LessOrEqual"). There is no lookup from a code back
 * to its constant.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

/**
 * This class is the RM enumify of the comparison operator attribute
 */
public class RM_OperatorType {

        private final Short    value;  
        private final String name;
            
        /**
         * Codes follow declaration order, so a stored value of 2 corresponds to GT.
         */
        public static final RM_OperatorType EQ =
        new RM_OperatorType(new Short("0"),"Equal");

        public static final RM_OperatorType NE  =
        new RM_OperatorType(new Short("1"),"NotEqual");

        public static final RM_OperatorType GT =
        new RM_OperatorType(new Short("2"),"GreaterThan");

        public static final RM_OperatorType LT =
        new RM_OperatorType(new Short("3"),"LessThan");

        public static final RM_OperatorType GE =
        new RM_OperatorType(new Short("4"),"GreaterOrEqual"); 

        public static final RM_OperatorType LE =
        new RM_OperatorType(new Short("5"),"LessOrEqual");

        /**
         * Creates a new RM_OperatorType object.
         */
        private RM_OperatorType(Short portType,String name) {
            this.value = portType;
            this.name = name;
        }

        public String getName() {
            return name;
        }
        
        public Short getShort()
        {
            return value;
        }
        
        /**
         * Unboxes the same code that getShort returns.
         */
        public short shortValue()
        {
            return value.shortValue();
        }
       
      
}
