package app;

public final class BackgroundDetector {
    public int index;
}
