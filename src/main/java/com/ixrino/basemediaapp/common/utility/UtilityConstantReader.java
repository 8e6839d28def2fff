/*
 * Reads public fields, by name through reflection, from a class named by the application's package
 * name followed by ".Constant". The constructor stores that package name in the static
 * packagePrefix, and every read method builds the class name from it. Each read method catches
 * lookup and access failures, reports them through DebugHelper.printAndTrackException and returns
 * a fallback: false, -1, 0, null or "".
 */
package com.ixrino.basemediaapp.common.utility;

import com.ixrino.basemediaapp.base.AppMediaApplication;

import java.lang.reflect.Field;

public final class UtilityConstantReader {

    public static String packagePrefix = "";
    public static UtilityConstantReader instance = null;
    public final String constantSuffix = ".Constant";

    public UtilityConstantReader() {
        super();

        // packagePrefix is static, so each construction overwrites it for every caller.
        packagePrefix = AppMediaApplication.getMPackageName();
    }

    public static UtilityConstantReader getInstance() {

        if (instance == null) {

            instance = new UtilityConstantReader();

        }
        return instance;

    }

    /**
     * With a packagePrefix of "a.b", these getters read fields of the class "a.b.Constant".
     */
    public boolean getConstantBooleanValue(String fieldName) {

        return readBooleanField(".Constant", fieldName);

    }

    public int getConstantIntegerValue(String fieldName) {

        return readIntField(".Constant", fieldName);

    }

    public long getConstantLongValue(String fieldName) {

        return readLongField(".Constant", fieldName);

    }

    public String[] getConstantStringArrayValue(String fieldName) {

        return readStringArrayField(".Constant", fieldName);

    }

    public String getConstantValue(String fieldName) {

        return readStringField(".Constant", fieldName);

    }

    public final boolean readBooleanField(String FieldPath, String fieldName) {

        boolean value = false;

        try {

            // FieldPath is appended with no separator, so it must start with "." to form a valid
            // class name.
            Class whichClass = Class.forName(packagePrefix + FieldPath);

            // getField finds only public fields, inherited ones included; a missing field raises
            // NoSuchFieldException.
            Field field = whichClass.getField(fieldName);

            // The argument is the target object, not a default: it is ignored for a static field.
            // For an instance field, a Boolean is not an instance of the class, so reflection
            // throws IllegalArgumentException, which falls into the catch.
            value = field.getBoolean(Boolean.FALSE);

        } catch (IllegalArgumentException | IllegalAccessException |
                NoSuchFieldException | ClassNotFoundException e) {
            DebugHelper.printAndTrackException(e);
            value = false;
        }

        return value;

    }

    public final int readIntField(String FieldPath, String fieldName) {

        // A failed lookup returns -1, so a field whose value is -1 looks the same to the caller.
        int value = -1;

        try {

            Class whichClass = Class.forName(packagePrefix + FieldPath);

            Field field = whichClass.getField(fieldName);

            // -1 here is the ignored target object. getInt also accepts byte, short and char
            // fields by widening, and a long or non-numeric field throws IllegalArgumentException.
            value = field.getInt(-1);

        } catch (IllegalArgumentException | IllegalAccessException |
                NoSuchFieldException | ClassNotFoundException e) {
            DebugHelper.printAndTrackException(e);
        }

        return value;

    }

    public final long readLongField(String FieldPath, String fieldName) {

        // 0 is returned on failure, and it cannot be told apart from a stored 0.
        long value = 0;

        try {

            Class whichClass = Class.forName(packagePrefix + FieldPath);

            Field field = whichClass.getField(fieldName);

            value = field.getLong(0L);

        } catch (IllegalArgumentException | IllegalAccessException |
                NoSuchFieldException | ClassNotFoundException e) {
            DebugHelper.printAndTrackException(e);
        }

        return value;

    }

    public final String[] readStringArrayField(String FieldPath, String fieldName) {

        String[] value = null;

        try {

            Class whichClass = Class.forName(packagePrefix + FieldPath);

            Field field = whichClass.getField(fieldName);

            // A field that holds something other than String[] throws ClassCastException, which is
            // outside the catch list and reaches the caller.
            value = (String[]) field.get(null);

        } catch (IllegalArgumentException | IllegalAccessException |
                ClassNotFoundException | NoSuchFieldException e) {
            DebugHelper.printAndTrackException(e);
        }

        return value;

    }

    public final String readStringField(String FieldPath, String fieldName) {

        // The caller gets "" on failure, or null if the field itself holds null.
        String value = "";

        try {

            Class whichClass = Class.forName(packagePrefix + FieldPath);

            Field field = whichClass.getField(fieldName);

            // A non-String value throws ClassCastException, which is not caught here.
            value = (String) field.get("");
        } catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | ClassNotFoundException e) {
            DebugHelper.printAndTrackException(e);
        }

        return value;

    }

}
