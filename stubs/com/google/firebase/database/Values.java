// Part of the Firebase Realtime Database stand-in (no public counterpart): turns written Java
// objects into tree values (maps of String/Boolean/Long/Double leaves), reads tree values back
// into Java beans, and orders keys and values the way Firebase queries do.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {}

    /** The tree form of a written value; null (and an empty map) means "nothing there". */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9e18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(e.getValue());
                // Keys are taken as they stand: a non-String key becomes its string form, and a
                // key with '/', '.', '#', '$', '[' or ']' is kept unchecked, unlike Firebase,
                // which throws a DatabaseException for both.
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        // A List also goes through beanToMap here, unlike Firebase, which stores a list's elements
        // as children keyed "0", "1", "2" and so on.
        return toTree(beanToMap(value));
    }

    /** A bean's properties: public getters getX()/isX() and public fields. */
    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        try {
            // The @Exclude and @PropertyName annotations are ignored here, unlike Firebase, which
            // skips excluded properties and stores renamed ones under their given names.
            for (Method m : bean.getClass().getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getDeclaringClass() == Object.class) continue;
                String name = m.getName();
                Class<?> type = m.getReturnType();
                if (name.startsWith("get") && name.length() > 3) {
                    map.put(decapitalize(name.substring(3)), m.invoke(bean));
                } else if (name.startsWith("is") && name.length() > 2
                        && (type == boolean.class || type == Boolean.class)) {
                    map.put(decapitalize(name.substring(2)), m.invoke(bean));
                }
            }
            for (Field f : bean.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) map.put(f.getName(), f.get(bean));
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Could not serialize " + bean.getClass().getName(), e);
        }
        return map;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /** A deep copy of a tree value, each map's children in key order. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> source = (Map<?, ?>) node;
        List<String> keys = new ArrayList<>();
        for (Object key : source.keySet()) keys.add((String) key);
        keys.sort(Values::compareKeys);
        Map<String, Object> copy = new LinkedHashMap<>();
        for (String key : keys) copy.put(key, copy(source.get(key)));
        return copy;
    }

    /** The value at a relative path ("a" or "a/b") under a tree value, or null. */
    static Object childAt(Object node, String path) {
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Keys: those that are 32-bit integers first, by number; then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long n = Long.parseLong(key);
        return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? (int) n : null;
    }

    /** Values: missing first, then booleans (false, true), numbers, strings, and maps last. */
    static int compareValues(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0 || a == null) return byKind;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int kind(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    /** Reads a tree value as the given type; maps become beans (no-arg constructor, setters or public fields). */
    @SuppressWarnings("unchecked")
    static <T> T toJava(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) return null;
        if (type == Object.class) return value;
        if (type == String.class && value instanceof String) return value;
        if ((type == Boolean.class || type == boolean.class) && value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Long.class || type == long.class) return n.longValue();
            // A long outside the int range wraps silently here, unlike Firebase, which throws a
            // DatabaseException for a value out of the 32-bit range.
            if (type == Integer.class || type == int.class) return n.intValue();
            if (type == Double.class || type == double.class) return n.doubleValue();
            if (type == Float.class || type == float.class) return n.floatValue();
        }
        if (value instanceof Map) {
            return Map.class.isAssignableFrom(type) ? value : toBean((Map<?, ?>) value, type);
        }
        throw new DatabaseException("Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    private static Object toBean(Map<?, ?> map, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String key = (String) e.getKey();
            try {
                Method setter = setterFor(type, key);
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getParameterTypes()[0]));
                } else {
                    Field field = publicField(type, key);
                    if (field != null) field.set(bean, convert(e.getValue(), field.getType()));
                }
            } catch (IllegalAccessException | InvocationTargetException ex) {
                throw new DatabaseException("Could not set " + key + " on " + type.getName(), ex);
            }
        }
        return bean;
    }

    private static Method setterFor(Class<?> type, String key) {
        String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1
                    && !Modifier.isStatic(m.getModifiers())) return m;
        }
        return null;
    }

    private static Field publicField(Class<?> type, String key) {
        try {
            Field field = type.getField(key);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
