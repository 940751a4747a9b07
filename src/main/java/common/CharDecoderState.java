package common;

public final class CharDecoderState {
    public int index;
    public int length;
}
