/*
 * Reads fields from a table laid out inside a ByteBuffer, where the int at the table start points
 * back to a vtable of short field offsets. init must run first to set the buffer, table position
 * and vtable bounds. After that, offset looks up a field's offset in the vtable, and indirect,
 * string and vectorLength follow relative int references stored at field positions. A nested class
 * also holds fixed int arrays.
 */
package o;

import java.nio.ByteBuffer;

public class BufferTable {
    public ByteBuffer bb;
    public int position;
    private int vtable;
    private int vtableLength;

    public BufferTable() {
        // Installs the shared codec on first use.
        if (BufferCodec.instance == null) {
            BufferCodec.instance = new DefaultBufferCodec();
        }
    }

    /**
     * Follows a relative reference by adding the int stored at offset to offset itself. For
     * example, an int 12 stored at position 40 yields 52.
     */
    protected final int indirect(int offset) {
        return bb.getInt(offset) + offset;
    }

    /**
     * Any vtable offset at or past the recorded vtable length returns 0, which marks the field as
     * absent. The vtable offset counts from the vtable start, where the length short itself sits.
     */
    protected final int offset(int vtableOffset) {
        return vtableOffset < this.vtableLength ? this.bb.getShort(this.vtable + vtableOffset) : 0;
    }

    public final void init(int tablePosition, ByteBuffer byteBuffer) {
        this.bb = byteBuffer;
        if (byteBuffer != null) {
            this.position = tablePosition;
            // The vtable lies before the table by the int stored at the table start. For example,
            // a table at 100 holding 20 puts the vtable at 80.
            int vtableStart = tablePosition - byteBuffer.getInt(tablePosition);
            this.vtable = vtableStart;
            this.vtableLength = this.bb.getShort(vtableStart);
            return;
        }
        // A null buffer zeroes position and vtable bounds, so offset returns 0 for any
        // non-negative field offset.
        this.position = 0;
        this.vtable = 0;
        this.vtableLength = 0;
    }

    // Absolute position of the data that follows the length prefix at the given field offset.
    protected final int string(int offset) {
        // The field offset is relative to this table. For example, field 8 on a table at 100 with
        // stored int 16 gives 108 + 16 + 4 = 128.
        int fieldPosition = offset + this.position;
        return bb.getInt(fieldPosition) + fieldPosition + 4;
    }

    /**
     * Unlike string, this returns the int stored at the referenced position rather than a
     * position.
     */
    protected final int vectorLength(int offset) {
        int fieldPosition = offset + this.position;
        int vectorStart = fieldPosition + this.bb.getInt(fieldPosition);
        return this.bb.getInt(vectorStart);
    }

    public static final class Styleable {
        public static final int[] ATTRS;
        public static final int[] GROUP_ONE;
        public static final int[] GROUP_TWO;

        static {
            int[] attrs = {16842901, 16842904, 16842965, 16843014, 16843087, 16843173, 16843782, 16843958, 2130968788, 2130968870, 2130969063, 2130969402, 2130969886};
            ATTRS = attrs;
            int[] groupOne = {2130969098, 2130969099, 2130969870, 2130970007, 2130970036};
            GROUP_ONE = groupOne;
            GROUP_TWO = new int[]{16843296, 16843364, 2130969043, 2130969087, 2130969089, 2130969098, 2130969099, 2130969327, 2130969347, 2130969870, 2130970007, 2130970036};
        }
    }
}
