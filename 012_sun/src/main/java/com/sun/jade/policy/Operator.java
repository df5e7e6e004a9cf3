package com.sun.jade.policy;

/**
 * The comparison operators of the value conditions (property <code>.Operator</code>):
 * <code>=</code> (or <code>==</code>), <code>!=</code>, <code>&lt;</code>, <code>&lt;=</code>,
 * <code>&gt;</code>, <code>&gt;=</code>. A value and the condition's constant are compared
 * as numbers when both are numbers, else as values of one comparable type.
 */
class Operator {

    private Operator() {
    }

    static boolean compare(Object value, Object constant, String op)
        throws TypeMismatchException, OperatorNotSupportedException {
        int order;
        if (value instanceof Number && constant instanceof Number) {
            order = Double.compare(((Number) value).doubleValue(), ((Number) constant).doubleValue());
        } else if (value instanceof Comparable && constant != null
                   && value.getClass().equals(constant.getClass())) {
            order = ((Comparable) value).compareTo(constant);
        } else {
            throw new TypeMismatchException(value + " / " + constant);
        }
        String o = op == null ? "" : op.trim();
        if (o.equals("=") || o.equals("==")) {
            return order == 0;
        } else if (o.equals("!=")) {
            return order != 0;
        } else if (o.equals("<")) {
            return order < 0;
        } else if (o.equals("<=")) {
            return order <= 0;
        } else if (o.equals(">")) {
            return order > 0;
        } else if (o.equals(">=")) {
            return order >= 0;
        }
        throw new OperatorNotSupportedException(op);
    }
}
