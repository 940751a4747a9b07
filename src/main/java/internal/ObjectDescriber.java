/*
 * Builds a short text label for an object: its simple class name, an opening brace and the hex
 * form of an int from a reflected static method. The class and method names for that call are
 * decoded from nameData by decodeName. rethrow lets checked throwables from the reflected call
 * escape read without wrapping.
 */
package internal;

public final class ObjectDescriber {
    private static byte[] nameData = {};
    public static final int nameDataKey;

    static {
        nameDataKey = 65;
    }

    // Appends the simple class name and the hex identity hash, e.g. "Foo{1a2b3c".
    public static void read(Object value, StringBuilder builder) {
        try {
            if (value == null) {
                builder.append("null");
                return;
            }
            String simpleName = value.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the fully qualified name is cut
            // after its last '.' (46). A name with no dot, or with its only dot at index 0, stays
            // whole.
            if (simpleName == null || simpleName.length() <= 0) {
                simpleName = value.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            int hash;
            try {
                Object[] hashArgs = {value};
                // The class and method names share nameData[5] as their seed, with the class seed
                // and the method length seed one lower.
                byte classSeed = (byte) (nameData[5] - 1);
                byte classLength = (byte) classSeed;
                Object[] className = new Object[1];
                decodeName(classSeed, classLength, (byte) classLength, className);
                Class<?> hashClass = Class.forName((String) className[0]);
                byte methodSeed = (byte) nameData[5];
                byte methodOffset = (byte) nameData[5];
                Object[] methodName = new Object[1];
                decodeName(methodSeed, (byte) (methodSeed - 1), methodOffset, methodName);
                hash = (Integer) hashClass.getMethod((String) methodName[0], Object.class).invoke(null, hashArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.append(Integer.toHexString(hash));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void decodeName(int valueSeed, short lengthSeed, int offsetSeed, Object[] out) {
        // Example: offsetSeed 1, lengthSeed 0 and valueSeed 0 give a starting offset of 4, 16
        // bytes and a first value of 106.
        int offset = 19 - offsetSeed * 15;
        int value = 106 - valueSeed;
        int length = lengthSeed * 3 + 16;
        byte[] data = nameData;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = value - offset + 2;
            offset++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            // Unlike the decodeName in NavMenuItemInvoker, each step subtracts the table entry and
            // adds 2.
            value = value - data[offset] + 2;
            offset++;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
