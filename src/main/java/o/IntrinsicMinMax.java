package o;

/** Whether an intrinsic size is the minimum or the maximum one. */
public class IntrinsicMinMax {
}
