package shared;

public final class Counter {
    public int index;
}
