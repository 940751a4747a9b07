package internal;

public final class ArrayIndexState {
    public int index;
}
