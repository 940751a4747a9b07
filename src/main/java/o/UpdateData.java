package o;

/** The data an update carries. */
public class UpdateData {
}
