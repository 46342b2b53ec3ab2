/*
 * Wraps Java reflection to create objects, find and call methods, and read or write fields by
 * name, starting from a Class, a class name or an instance. Method and field lookups walk up the
 * superclass chain from the given class until just below Object, so private members declared in
 * parents are found too. The string overloads resolve the class with Class.forName and hand off to
 * the Class-based ones. Found members are made accessible before use, and several entry points
 * return null when given a null class or object instead of throwing.
 */
package com.zy.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * All members are static and the class keeps no state between calls.
 */
public class ClazzUtil {
    /**
     * Class.forName uses the class loader of this class; an unknown name ends in
     * ClassNotFoundException before any instance is made.
     */
    public static Object newInstance(@NonNull String clazzName)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return newInstance(Class.forName(clazzName));
    }

    public static Object newInstance(@NonNull Class<?> clazz) throws
            InstantiationException, IllegalAccessException {
        if (clazz != null) {
            // Class.newInstance needs an accessible no-argument constructor; anything that
            // constructor throws reaches the caller.
            return clazz.newInstance();
        }
        return null;
    }

    @Nullable
    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        // Declared methods of every visibility are checked on clazz, then its parent, and so on;
        // the first match by name and exact parameter types wins, so a subclass override hides the
        // parent's. Methods declared only on Object are never reached. Null is returned only for a
        // null clazz.
        if (clazz != null) {
            while (clazz != Object.class) {
                try {
                    return clazz.getDeclaredMethod(name, parameterTypes);
                } catch (Exception e) {
                    // Any lookup failure, not only a missing method, moves the search one class
                    // up.
                    clazz = clazz.getSuperclass();
                }
            }
            throw new NoSuchMethodException();
        }
        return null;
    }

    public static Object invoke(@NonNull Object obj, String method, @Nullable Class<?>[] parameterTypes,
            @Nullable Object... params) throws
            InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        if (obj != null) {
            // A null or empty parameterTypes means a method with no parameters is looked up, so an
            // overload with arguments is reached only when its types are passed; for example
            // invoke(obj, "reset", null) finds reset() on obj's class or a parent.
            Method _method = parameterTypes != null && parameterTypes.length >= 1
                    ? getMethod(obj.getClass(), method, parameterTypes)
                    : getMethod(obj.getClass(), method);
            _method.setAccessible(true);
            // An exception thrown inside the target method arrives wrapped in
            // InvocationTargetException.
            return _method.invoke(obj, params);
        }
        return null;
    }

    public static Object invoke(String className, String method, @Nullable Class<?>[] parameterTypes,
            @Nullable Object... params)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, InstantiationException,
            ClassNotFoundException {
        // The method runs on a new object built by the no-argument constructor, so it sees that
        // fresh object's state, not any instance already in use.
        Object obj = newInstance(className);
        return invoke(obj, method, parameterTypes, params);
    }

    public static Object invokeStaticMethod(@NonNull Object obj, String method,
            @Nullable Class<?>[] parameterTypes,
            @Nullable Object... params) throws
            InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        // The method is found through obj's runtime class but invoked with a null receiver, so obj
        // only picks the class; a non-static match makes Method.invoke throw NullPointerException.
        if (obj != null) {
            Method _method = parameterTypes != null && parameterTypes.length >= 1
                    ? getMethod(obj.getClass(), method, parameterTypes)
                    : getMethod(obj.getClass(), method);
            _method.setAccessible(true);
            return _method.invoke(null, params);
        }
        return null;
    }

    public static Object invokeStaticMethod(String className, String method,
            @Nullable Class<?>[] parameterTypes,
            @Nullable Object... params)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, InstantiationException,
            ClassNotFoundException {
        // Class.forName either returns a class or throws, which is why this path has no null
        // check.
        Class<?> clazz = Class.forName(className);
        Method _method = parameterTypes != null && parameterTypes.length >= 1
                ? getMethod(clazz, method, parameterTypes)
                : getMethod(clazz, method);
        _method.setAccessible(true);
        return _method.invoke(null, params);
    }

    public static Field getField(@NonNull Class clazz, @NonNull String fieldName) throws NoSuchFieldException {
        if (clazz != null) {
            // Only NoSuchFieldException moves the search to the parent; the first match is made
            // accessible and returned, and the final exception carries fieldName.
            while (clazz != Object.class) {
                try {
                    Field f = clazz.getDeclaredField(fieldName);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException e) {
                    clazz = clazz.getSuperclass();
                }
            }
            throw new NoSuchFieldException(fieldName);
        }
        return null;
    }

    public static Field getField(@NonNull String clazzName, String fieldName)
            throws ClassNotFoundException, NoSuchFieldException {
        return getField(Class.forName(clazzName), fieldName);
    }

    @Nullable
    public static Object getFieldObject(@NonNull Class clazz, @Nullable Object obj, @NonNull String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        if (clazz != null) {
            Field field = getField(clazz, fieldName);
            if (field != null) {
                // A null obj works only for a static field; an instance field needs an object of
                // the declaring class or Field.get throws. Primitive values come back boxed.
                return field.get(obj);
            }
        }
        return null;
    }

    @Nullable
    public static Object getFieldObject(@NonNull String className, @Nullable Object obj, @NonNull String fieldName)
            throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return getFieldObject(Class.forName(className), obj, fieldName);
    }

    public static Object getFieldObject(@NonNull Object obj, @NonNull String fieldName) throws
            NoSuchFieldException, IllegalAccessException {
        // The runtime class is used, so fields of a subclass are found even when the reference is
        // typed as a parent.
        return getFieldObject(obj.getClass(), obj, fieldName);
    }

    public static Object getFieldObject(String className, @NonNull String fieldName)
            throws IllegalAccessException, InstantiationException, ClassNotFoundException, NoSuchFieldException {
        // The value read is what the constructor and initializers leave on a new instance.
        Object obj = newInstance(className);
        return getFieldObject(obj, fieldName);
    }

    public static Object getStaticFieldObject(@NonNull Class clazz, @NonNull String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        // A null receiver is accepted by Field.get only for static fields.
        return getFieldObject(clazz, null, fieldName);
    }

    public static Object getStaticFieldObject(@NonNull String className, @NonNull String fieldName)
            throws
            ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return getStaticFieldObject(Class.forName(className), fieldName);
    }

    public static void setField(@NonNull Class clazz, @Nullable Object obj, @NonNull String fieldName,
            @Nullable Object val)
            throws NoSuchFieldException, IllegalAccessException {
        if (clazz != null) {
            Field field = getField(clazz, fieldName);
            if (field != null) {
                // Field.set unboxes val for primitive fields, so a null or a wrapper of another
                // type makes it throw IllegalArgumentException.
                field.set(obj, val);
            }
        }
    }

    public static void setField(@NonNull String className, @Nullable Object obj, @NonNull String fieldName,
            @Nullable Object val)
            throws
            ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        setField(Class.forName(className), obj, fieldName, val);
    }

    public static void setField(@NonNull Object obj, String fieldName, @Nullable Object val)
            throws NoSuchFieldException, IllegalAccessException {
        setField(obj.getClass(), obj, fieldName, val);
    }

    public static void setStaticField(@NonNull Class clazz, String fieldName, Object val)
            throws NoSuchFieldException, IllegalAccessException {
        setField(clazz, null, fieldName, val);
    }

    /**
     * Unlike the other setters, every failure here, including an unknown class or field, is caught
     * and printed, and the method returns normally without telling the caller.
     */
    public static void setStaticField(String className, String fieldName, Object val) {
        try {
            setStaticField(Class.forName(className), fieldName, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
