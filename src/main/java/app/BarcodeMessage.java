/*
 * Holds a message with numeric, string, list and nested proto fields on top of zzec, with one
 * shared DEFAULT_INSTANCE registered when the class loads. New instances come only from that
 * default or from zzg, which also returns a BarcodeMessageBuilder and the result of zzR. setItem
 * edits the items list in place, first swapping in a copy when the current list reports it cannot
 * be modified.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeMessage extends zzec implements zzfm {
    static final BarcodeMessage DEFAULT_INSTANCE = new BarcodeMessage();
    public int bitField0;
    public int flags;
    public int version;
    public PageTitleProto pageTitle;
    public ViewPagerObserverProto viewPagerObserver;
    public zzci extras;
    public PivotXProto pivotX;
    public ScaleXProto scaleX;
    public TranslateXProto translateX;
    public ScaleStateProto scaleState;
    public ParcelFailureProto parcelFailure;
    public CountProto count;
    private ParcelProto parcel;
    private double ratio;
    /**
     * Starts at 2, a value the default branch of zzg never writes, since that branch stores only 0
     * or 1.
     */
    private byte memoizedInitialized = 2;
    public zzdb unknownFields = zzdb.zzb;
    public String name = "";
    public zzek items = zzO();
    private zzei typeMapper = zzN();
    private String label = "";
    private zzek stringItems = zzO();
    private boolean enabled = true;
    private zzdb unknownFieldsBytes = zzdb.zzb;

    static {
        zzec.zzS(BarcodeMessage.class, DEFAULT_INSTANCE);
    }

    private BarcodeMessage() {
    }

    // Replaces the item at the given index, copying the list first when it is not modifiable.
    static void setItem(BarcodeMessage data, int index, ItemProto item) {
        zzek items = data.items;
        // The copy is stored back into data.items before the set, so the change lands in the list
        // this message owns and the earlier list is left as it was.
        if (!items.zzc()) {
            data.items = zzec.zzP(items);
        }
        data.items.set(index, item);
    }

    // Dispatches the generated-message operation selected by the index.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The index is shifted down by one, so i=1 returns memoizedInitialized, i=4 a new message,
        // i=6 DEFAULT_INSTANCE, and i=2 (case 1) falls to default, storing 0 for a null obj or 1
        // otherwise.
        switch (i - 1) {
            case 0:
                return memoizedInitialized;
            case 2:
                Object[] objArr = {"", "", VerifierHolder.VERIFIER, "", "", "", NumberVerifier.INSTANCE, "", "", "", "", "", "", "", ItemProto.class, "", "", ItemProto.class, "", "", "", "", "", "", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new BarcodeMessage();
            case 4:
                return new BarcodeMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
