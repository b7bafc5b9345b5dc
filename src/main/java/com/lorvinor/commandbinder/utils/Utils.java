package com.lorvinor.commandbinder.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import sun.misc.Unsafe;

public class Utils {

    /**
     * Sets the first field whose type is exactly fieldClass that is either the dublicateNumber-th
     * such field (from 0) or holds the very object previous. Example: String a, int b, String c
     * with dublicateNumber 1 sets c. A negative dublicateNumber leaves only the previous match.
     * Returns false if none matched, or if the matched field refuses the write.
     */
    public static boolean setValueToFinal(Class parentClass, Object parent, Class fieldClass, Object value, Object previous, int dublicateNumber) {
        try {
            int fnd = 0;
            Field[] fields = parentClass.getDeclaredFields();
            for (Field field : fields) {

                // Exact type only; subclasses of fieldClass do not count.
                if (field.getType() == fieldClass) {

                    field.setAccessible(true);
                    if (((dublicateNumber >= 0) && (fnd >= dublicateNumber) ||
                            (previous != null) && (field.get(parent) == previous))) {

                        try {
                            field.set(parent, value);
                            return true;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else {
                        fnd += 1;
                    }
                }
            }
            return false;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the first field of exactly fieldClass's type.
     */
    public static boolean setValueToFinal(Class parentClass, Object parent, Class fieldClass, Object value) {
        return setValueToFinal(parentClass, parent, fieldClass, value, null, 0);
    }

    /**
     * Uses the runtime class, so superclass fields are not searched.
     */
    public static boolean setValueToFinal(Object parent, Class fieldClass, Object value) {
        return setValueToFinal(parent.getClass(), parent, fieldClass, value);
    }

    /**
     * @return the sun.misc.Unsafe instance.
     */
    public static Unsafe getUnsafeInstance() {
        try {
            Field theUnsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafeField.setAccessible(true);
            // theUnsafe is static, so no receiver is passed.
            return (Unsafe) theUnsafeField.get(null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get Unsafe instance");
        }
    }

    /**
     * @return First value that assignable from fieldClass.
     */
    public static Object getValueReflection(Object parent, Class fieldClass) throws IllegalArgumentException, IllegalAccessException {

        // Which field is first follows the array order of getDeclaredFields; superclass fields are
        // not searched.
        Field[] fields = parent.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (fieldClass.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return field.get(parent);
            }
        }

        // No field of a fitting type.
        return null;
    }

    /**
     * @return Method with {returnType and parameters}, skipping the first dublicateNumber matches
     * (a negative dublicateNumber takes the first match). Only declared methods of this class, not superior classes.
     */
    public static Method getMethodReflection(Object parent, int dublicateNumber, Class returnType, Class... parameters) throws IllegalArgumentException, IllegalAccessException {

        Method[] methods = parent.getClass().getDeclaredMethods();
        int fnd = 0;
        for (Method method : methods) {
            // With void.class only void methods pass, since a primitive class is assignable only
            // from itself.
            if ((returnType.isAssignableFrom(method.getReturnType()))) {
                Class<?>[] methodParameters = method.getParameterTypes();

                if (parameters.length == methodParameters.length) {
                    boolean success = true;
                    for (int i = 0; i < methodParameters.length; i++) {

                        // Each declared parameter may be the given type or a subtype.
                        if (!parameters[i].isAssignableFrom(methodParameters[i])) {
                            success = false;
                            break;
                        }
                    }
                    if (success) {
                        // 0 returns the first match, 2 the third.
                        if (dublicateNumber <= -1 || fnd == dublicateNumber) {
                            method.setAccessible(true);
                            return method;
                        } else {
                            fnd += 1;
                        }
                    }
                }
            }
        }

        // Also reached when dublicateNumber exceeds the number of matches.
        return null;
    }

    public static void printCoveringMethod(Object object) {
        // The object must be of a local or anonymous class declared in a method, else
        // getEnclosingMethod yields null. The regex keeps the text after the last "$", e.g. "a$b"
        // gives "b".
        System.out.println(object.getClass().getName() + ": " +
                object.getClass().getEnclosingMethod().getName().replaceAll(".*\\$(\\w+)$", "$1"));
    }
}
