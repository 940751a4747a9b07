/*
 * Message type with two presence-tracked int fields, two further private ints and two float lists;
 * a default instance is made and registered with zzec.zzS when the class loads. Builders call its
 * static helpers, which edit the given message in place, and zzg returns the default instance, new
 * messages or new builders by an int code.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class FloatValuesMessage extends zzec implements zzfm {
    static final FloatValuesMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks firstValue_ as set and bit 2 marks secondValue_, so setting both leaves 3.
     */
    int bitField0;
    int firstValue_;
    int secondValue_;
    private int thirdValue_;
    private int fourthValue_;
    zzeh firstList_ = zzL();
    zzeh secondList_ = zzL();

    private FloatValuesMessage() {
    }

    static void addFirstList(FloatValuesMessage message, float f) {
        zzeh list = message.firstList_;
        // When zzc() returns false the list is first replaced by zzM's result, and the float goes
        // into that replacement.
        if (!list.zzc()) {
            message.firstList_ = zzec.zzM(list);
        }
        message.firstList_.zzg(f);
    }

    public static FloatValuesMessageBuilder newBuilder() {
        return (FloatValuesMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void addSecondList(FloatValuesMessage message, float f) {
        zzeh list = message.secondList_;
        if (!list.zzc()) {
            message.secondList_ = zzec.zzM(list);
        }
        message.secondList_.zzg(f);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int i, Object obj, Object obj2) {
        // The code is shifted down by one: 1 yields the byte 1, 4 a new message, 5 a new builder,
        // 6 the default instance, and 2 or unlisted codes null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new FloatValuesMessage();
            case 4:
                return new FloatValuesMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static void setFirstValue(FloatValuesMessage message, int value) {
        message.bitField0 |= 1;
        message.firstValue_ = value;
    }

    static void setSecondValue(FloatValuesMessage message, int value) {
        message.bitField0 |= 2;
        message.secondValue_ = value;
    }

    static {
        FloatValuesMessage instance = new FloatValuesMessage();
        DEFAULT_INSTANCE = instance;
        zzec.zzS(FloatValuesMessage.class, instance);
    }
}
