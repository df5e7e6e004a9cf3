/*
 * Builds a threshold policy condition on top of the generated base bean and turns it into an
 * RM_Filter. The full constructor fixes the condition's identity and a comparison data type of 0,
 * then hands the variable parts to setVariableProperties, which callers can also use later to
 * refill a template condition. generateFilter reads those stored properties back to choose an
 * operator symbol, a comparator and an optional multiplier expression. toString prints the same
 * properties for display.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_OperatorType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ValueType;

/**
 *RM_ThresholdCondition expresses a relationship between
 *the measuredAttributeName and the predefined comparisonValue or
 *comparisonAttributeName (optionally using a comparisonMultiplier).
 *Operator relates the 2 expressions. ComparisonDataType indicates
 *the type from which the name is relevant. Note: This class should
 *not contain the filter object because of application code to
 *fill in a target value when using the template.
 */

public class RM_ThresholdCondition extends RM_ThresholdCondition_BASE
{
   /**
    * Stored as the PolicyConditionName by the full constructor, so every condition built that way
    * shares this name.
    */
   static final String POLICYCONDNAME = "Threshold";

   public RM_ThresholdCondition(Delphi del)  {
     super(del);
   } // RM_ThresholdCondition(del)


   /**
    * Private, so code outside this class must supply a Delphi; it implicitly runs the base
    * no-argument constructor, which passes a null Delphi.
    */
   private RM_ThresholdCondition() {} // RM_ThresholdCondition(void);


   protected RM_ThresholdCondition
   (String className,
    Delphi del)
   {
      super(className, del);
   } // RM_ThresholdCondition(className, del)



   public void setVariableProperties
  (Delphi del,
   String measuredAttributeName,
   String comparisonAttributeName,
   Double comparisonMultiplier,
   Long comparisonValue,
   RM_ValueType comparisonValueType, 
   RM_OperatorType comparisonOperatorType)
      throws DelphiException
   {
      // Only fills in the Delphi when none is attached yet; a condition already bound, as after
      // the full constructor, keeps its own.
      if ( delphi == null ) {
        setDelphi(del);     // ensure our 'delphi' value set.
      }
      setMeasuredAttributeName(measuredAttributeName);
      setComparisonAttributeName(comparisonAttributeName);
      setComparisonMultiplier(comparisonMultiplier);
      // The comparisonValue property is a Double, so the Long argument is widened; for example 500
      // is stored as 500.0.
      setComparisonValue(new Double(comparisonValue.doubleValue()));
      // Both type arguments are stored as their short codes; setComparisonValueType rejects codes
      // outside 0 (constant) and 1 (derived) with InvalidValueException.
      setComparisonValueType(comparisonValueType.getShort());
      setOperator(comparisonOperatorType.getShort());
   } // setVariableProperties(del, measuredAttributeName, compAttrName, compMult, compValue, compValType, operatorType)



   protected RM_ThresholdCondition
  (Delphi delphi,
   String creationClassName,
   String policyRuleName,
   String measuredAttributeName,
   String comparisonAttributeName,
   Double comparisonMultiplier,
   Long comparisonValue,
   RM_ValueType comparisonValueType, 
   RM_OperatorType comparisonOperatorType)
      throws DelphiException
   {
      super(delphi);
      // These identity values are fixed for every condition made through this constructor; only
      // the policy rule's class and name come from the caller.
      setSystemCreationClassName("ESM_CapacityReporter");
      setSystemName("ManagementServer");
      setCreationClassName(this.getCIMClassName());
      setPolicyRuleCreationClassName(creationClassName);
      setPolicyRuleName(policyRuleName);
      setPolicyConditionName(POLICYCONDNAME);

      // data type 0 makes generateFilter render the comparison value as a whole number
      setComparisonDataType(new Short((short) 0));

      // Runs after super(delphi), so the Delphi is already set and the null check inside does not
      // replace it.
      this.setVariableProperties
        (delphi,
         measuredAttributeName,
         comparisonAttributeName,
         comparisonMultiplier,
         comparisonValue,
         comparisonValueType,
         comparisonOperatorType);
   } // RM_ThresholdCondition(delphi, pclassname, pname, measuredAttrName, compAttrName, compMult, compValue, compValType, operatorType)




   public RM_Filter generateFilter(Delphi delphi)
      throws DelphiException
   {
      RM_Filter returnFilter = new RM_Filter(delphi);

      //
      // if we have the measuredAttributeName, set it
      //
      if (this.getMeasuredAttributeName() != null)
      {
         returnFilter.setFQAttributeName(this.getMeasuredAttributeName());
      }

      //
      //if we have an operator, set it
      //
      if (this.getOperator() != null)
      {
         // Maps operator codes 0 to 5 to their comparison symbols; any other code leaves the
         // filter's operator unset.
         switch (this.getOperator().shortValue())
         {

            case 0:
            {
               returnFilter.setOperator("=");
               break;
            }
            case 1:
            {
               returnFilter.setOperator("!=");
               break;
            }
            case 2:
            {
               returnFilter.setOperator(">");
               break;
            }
            case 3:
            {
               returnFilter.setOperator("<");
               break;
            }
            case 4:
            {
               returnFilter.setOperator(">=");
               break;
            }
            case 5:
            {
               returnFilter.setOperator("<=");
               break;
            }
            default:
            {
               break;
            }

         }
      }

      //
      //set the comparator
      //
      if (this.getComparisonValueType() != null
          && this.getComparisonValueType().shortValue() == COMPARISONVALUETYPE_constant)
      {
         if (this.getComparisonValue() != null)
         {

            Object dataValue = null; 
            String dataValueString;

            // With data type 0 the Double is truncated to a whole number, so 42.7 becomes "42";
            // otherwise Double.toString gives "42.7".
            if     (this.getComparisonDataType().shortValue() == 0) {
              dataValueString = (new Long(this.getComparisonValue().longValue())).toString();
            } else {
              dataValueString = this.getComparisonValue().toString();
            }
             

            returnFilter.setComparator1(dataValueString);

         } // if  - comparison value
      } // if - comparison value type == constant
      else
      {
         //comparison value type == derived or not set
         if (this.getComparisonAttributeName() != null)
         {
            returnFilter.setComparator1(this.getComparisonAttributeName());
         }
      }

      //
      //If we have comparison multiplier, set it as calculation sql
      //
      if (this.getComparisonMultiplier() != null)
      {
         // The multiplier is appended to whatever comparator was set above; comparator "100" with
         // multiplier 1.5 gives "100 * 1.5".
         String calculationSQL = returnFilter.getComparator1() +
                    " * " + this.getComparisonMultiplier().toString();
         returnFilter.setCalculationSQL(calculationSQL);
      }


      return returnFilter;
   } // generateFilter(delphi)


   /**
    * The four identity lines always appear; every later line is added only when its property is
    * non-null, and the operator line ends with a blank line to separate conditions.
    */
   public String toString() {
              String answer  =  "      CreationClassName              : "  + this.getCreationClassName() + "\n"
         + "      PolicyRuleName                 : " + this.getPolicyRuleName() + "\n"
         + "      PolicyRuleCreationClassNameName: "  + this.getPolicyRuleCreationClassName() + "\n"
         + "      PolicyConditionName            : "  + this.getPolicyConditionName() + "\n"
         ;
    if (this.getComparisonDataTypeValue()  != (String) null) answer  +=  "      ComparisonDataType             : "       + this.getComparisonDataTypeValue()   + "\n";
    if (this.getComparisonValueTypeValue() != (String) null) answer  +=  "      ComparisonValueType            : "      + this.getComparisonValueTypeValue() + "\n";
    if (this.getMeasuredAttributeName()    != (String) null) answer  +=  "      MeasuredAttributeName          : "    + this.getMeasuredAttributeName()      + "\n";
    if (this.getComparisonValue()          != (Double)  null) answer  +=  "      ComparisonValue                : "          + this.getComparisonValue()      + "\n";
    if (this.getComparisonMultiplier()     != (Double)  null) answer  +=  "      ComparisonMultiplier           : "     + this.getComparisonMultiplier()       + "\n";
    if (this.getComparisonAttributeName()  != (String) null) answer  +=  "      ComparisonAttributeName        : "  + this.getComparisonAttributeName()    + "\n";
    if (this.getOperatorValue()            != (String)  null) answer  +=  "      Operator                       : "        + this.getOperatorValue()        + "\n\n";
    return answer;
   } // toString()

}
