/*
 * Builds a message string from a template and arguments without failing on arguments whose
 * toString throws. lenientFormat first replaces every argument in place with its string form from
 * lenientToString, then splices the arguments into the template at each match of its search string
 * and appends any leftover ones in square brackets. When toString throws, lenientToString logs a
 * warning and returns a marker naming the class, a hex hash and the exception class. The hash
 * comes from a method found by reflection, with names rebuilt by decode.
 */
package app;

import com.google.common.base.Strings;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class LenientFormatter {
    /**
     * The table that decode walks to rebuild strings; lenientToString also takes its keys from
     * element 5.
     */
    private static byte[] encodedBytes = {};
    public static final int SEED;

    static {
        SEED = 138;
    }

    /**
     * Maps an empty string to null and passes any other value, null included, through unchanged.
     */
    @CheckForNull
    public static String normalize(@CheckForNull String str) {
        return Strings.emptyToNull(str);
    }

    public static String lenientFormat(@CheckForNull String format, @CheckForNull Object... args) {
        int argIndex = 0;
        // String.valueOf turns a null format into the text "null" instead of failing.
        String template = String.valueOf(format);
        int index = 0;
        // The caller's array is overwritten with the string forms, so a varargs array passed in is
        // changed.
        while (index < args.length) {
            args[index] = lenientToString(args[index]);
            index++;
        }
        // Capacity allows 16 characters per argument on top of the template; for example, a
        // 20-character template with 3 arguments reserves 68.
        StringBuilder builder = new StringBuilder(template.length() + (args.length << 4));
        int templateStart = 0;
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("", templateStart);
            // Substitution stops once the template has no further match, and the remaining
            // arguments are then bracketed below.
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in brackets.
        if (argIndex < args.length) {
            // For example, two leftover arguments a and b produce " [a, b]" after the template
            // text.
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Returns "null" for null and otherwise toString; only an Exception from toString leads to the
     * marker, and any Throwable from the recovery path is rethrown unchecked through sneakyThrow.
     */
    private static String lenientToString(@CheckForNull Object obj) {
        try {
            if (obj == null) {
                return "null";
            }
            try {
                return obj.toString();
            } catch (Exception e) {
                String name = obj.getClass().getName();
                int hashValue;
                try {
                    Object[] invokeArgs = {obj};
                    // The class key is one less than element 5 of the table, and the method key
                    // below is that element itself.
                    byte classKey = (byte) (encodedBytes[5] - 1);
                    Object[] className = new Object[1];
                    decode(classKey, classKey, (byte) classKey, className);
                    Class<?> cls = Class.forName((String) className[0]);
                    byte methodKey = encodedBytes[5];
                    Object[] methodName = new Object[1];
                    decode(methodKey, methodKey, (byte) (methodKey - 1), methodName);
                    // Invokes the looked-up static one-argument method with the object and uses
                    // its Integer result as the hash.
                    hashValue = (Integer) cls.getMethod((String) methodName[0], Object.class).invoke(null, invokeArgs);
                } catch (Throwable e2) {
                    // Reflection wraps failures in another exception, so the underlying cause is
                    // rethrown when there is one.
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e2;
                }
                String hex = Integer.toHexString(hashValue);
                // The capacity adds 1 for the '@' between the class name and the hex hash.
                String objectName = new StringBuilder(String.valueOf(name).length() + 1 + String.valueOf(hex).length())
                        .append(name).append('@').append(hex).toString();
                Logger logger = Logger.getLogger("com.google.common.base.Strings");
                Level level = Level.WARNING;
                String description = String.valueOf(objectName);
                // Logs the failing object's name at WARNING together with the exception its
                // toString threw.
                logger.log(level, description.length() != 0 ? "Exception during lenientFormat for ".concat(description) : new String("Exception during lenientFormat for "), e);
                String exceptionName = e.getClass().getName();
                // The marker reads <class@hex threw exceptionClass>; the 9 extra characters cover
                // "<", " threw " and ">".
                return new StringBuilder(String.valueOf(objectName).length() + 9 + String.valueOf(exceptionName).length())
                        .append("<").append(objectName).append(" threw ").append(exceptionName).append(">").toString();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rebuilds a string from the encoded byte table.
    private static void decode(byte offset, byte base, int length, Object[] out) {
        // The output is 2*length+16 bytes long; it starts at 106 minus base, and each next byte is
        // the previous one minus the next table entry plus 2.
        int tableIndex = 18 - (offset * 15);
        int position = 0;
        int size = (length * 2) + 16;
        byte[] table = encodedBytes;
        int value = 106 - base;
        byte[] result = new byte[size];
        int last = size - 1;
        if (table == null) {
            value = (tableIndex - last) + 2;
        } else {
            position = 0;
        }
        while (true) {
            tableIndex++;
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                break;
            }
            position = next;
            value = (value - table[tableIndex]) + 2;
        }
        // The result goes into out[0], built with the String constructor whose high byte 0 turns
        // each byte into one char.
        out[0] = new String(result, 0);
    }

    /**
     * Rethrows any Throwable without declaring it because the generic cast is unchecked; the
     * return type lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
