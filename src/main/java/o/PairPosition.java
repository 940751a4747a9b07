package o;

public final class PairPosition {
    public int index;
}
