package com.sun.jade.policy;

/**
 * The comparison operators of the value conditions ("==", "!=", "<", "<=",
 * ">", ">="): a value of a bean attribute against the constant of the
 * condition. Numbers (including the CIM unsigned integers) compare by value,
 * other values by their text.
 */
class Operator {

    private Operator() {
    }

    static boolean compare(Object value, Object constant, String op)
        throws TypeMismatchException, OperatorNotSupportedException {
        int c;
        if (constant instanceof Number) {
            if (!(value instanceof Number)) {
                throw new TypeMismatchException(value + " is no number");
            }
            c = Double.compare(((Number) value).doubleValue(),
                ((Number) constant).doubleValue());
        } else if (value instanceof Number) {
            throw new TypeMismatchException(constant + " is no number");
        } else {
            c = String.valueOf(value).compareTo(String.valueOf(constant));
        }
        String o = (op == null) ? "" : op.trim();
        if (o.equals("==")) return c == 0;
        if (o.equals("!=")) return c != 0;
        if (o.equals("<")) return c < 0;
        if (o.equals("<=")) return c <= 0;
        if (o.equals(">")) return c > 0;
        if (o.equals(">=")) return c >= 0;
        throw new OperatorNotSupportedException(op);
    }
}
