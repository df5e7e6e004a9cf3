package com.sun.netstorage.mgmt.esm.util.rmi;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class MethodSignature
{
    private MethodSignature() { }
    /** 
     *  Given a <code>Method</code>, return a serialized signature
     *  string of it.
     *  <pre>
     *  Example:
     *
     *    // java.lang.Math.min(int, int)
     *    Method m = Math.class.getMethod("min",
     *                                    new Class[] {Integer.TYPE, 
     *                                                 Integer.TYPE});
     *    assertEquals("min(II)I", MethodSignature.methodToSignature(m));
     *  </pre>
     *  @param    m  method to serialize
     *  @return   signature of method
     */
    public static String methodToSignature(Method m)
    {
        return methodToSignature(m.getReturnType(), m.getParameterTypes(), m.getName());
    }

    /** 
     *  Given a serialized signature string, return the matching
     *  public <code>Method</code> of the given class.
     *  <pre>
     *  Example:
     *
     *    // java.lang.Math.min(int, int)
     *    Method sig = MethodSignature.signatureToMethod("min(II)I", Math.class);
     *    Method m = Math.class.getMethod("min",
     *                                    new Class[] {Integer.TYPE, 
     *                                                 Integer.TYPE});
     *    assertEquals(m, sig);
     *  </pre>
     *  @param    sig  serialized signature to reconstruct
     *  @param    c  class of object to reflect on
     *  @return   reconstruct method from serialized signature
     */
    public static Method signatureToMethod(final String sig, Class c)
        throws NoSuchMethodException, ClassNotFoundException
    {
        return c.getMethod(signatureToMethodName(sig), signatureToArgs(sig));
    }

    private static String signatureToMethodName(String sig)
    {
        return sig.substring(0, sig.indexOf('('));
    }

    private static Class[] signatureToArgs(String sig)
        throws ClassNotFoundException
    {
        return argumentSignatureToClasses(sig.substring(sig.indexOf('(')+1, sig.indexOf(')')));
    }

    private static String methodToSignature(Class retType, Class[] args, String name)
    {
        StringBuffer result = new StringBuffer(name);
        result.append('(');
        for (int i=0; i<args.length; i++)
            result.append(getTypeDescriptor(args[i]));
        result.append(')');
        result.append(getTypeDescriptor(retType));

        return result.toString();
    }

    private static String getTypeDescriptor(Class type)
    {
        StringBuffer result = new StringBuffer();

        while (type.isArray()) {
            result.append('[');
            type = type.getComponentType();
        }
 
        if (type.equals(Byte.TYPE)) {
            result.append('B');
        } else if (type.equals(Short.TYPE)) {
            result.append('S');
        } else if (type.equals(Integer.TYPE)) {
            result.append('I');
        } else if (type.equals(Long.TYPE)) {
            result.append('J');
        } else if (type.equals(Float.TYPE)) {
            result.append('F');
        } else if (type.equals(Double.TYPE)) {
            result.append('D');
        } else if (type.equals(Character.TYPE)) {
            result.append('C');
        } else if (type.equals(Boolean.TYPE)) {
            result.append('Z');
        } else if (type.equals(Void.TYPE)) {
            result.append('V');
        } else {
            result.append("L");
            result.append(type.getName());
            result.append(";");
        }
        return result.toString();
    }

    /*
     * Negotiate all of the gook to get the repectively typed array of Class
     * from the method signature argument list.
     */
    private static Class[] argumentSignatureToClasses(String sig)
        throws ClassNotFoundException
    {
        if (sig == null || sig.length() == 0)
            return new Class[0];

        Class[] args = new Class[sig.length()];
        int i = 0, j = 0;
        while (i < sig.length()) {
            int arrayLen = 0;
            while(sig.charAt(i) == '[') {
                arrayLen++;
                i++;
            }
            switch (sig.charAt(i)) {
            case 'B':
                args[j] = Byte.TYPE;
                break;
            case 'S':
                args[j] = Short.TYPE;
                break;
            case 'I':
                args[j] = Integer.TYPE;
                break;
            case 'J':
                args[j] = Long.TYPE;
                break;
            case 'F':
                args[j] = Float.TYPE;
                break;
            case 'D':
                args[j] = Double.TYPE;
                break;
            case 'C':
                args[j] = Character.TYPE;
                break;
            case 'Z':
                args[j] = Boolean.TYPE;
                break;
            case 'L':
                int k = sig.indexOf(';', i);
                String fq = sig.substring(i+1,k);
                args[j] = Class.forName(fq, 
                                         true, 
                                         Thread.currentThread().getContextClassLoader());
                i+=fq.length()+1;
                break;
            }

            if (arrayLen > 0) { // array type
                args[j] =
                Array.newInstance(args[j], new int[arrayLen]).getClass();
            }

            i++;
            j++;
        }
        Class[] ret = new Class[j];
        System.arraycopy(args, 0, ret, 0, ret.length);
        return ret;
    }
}
