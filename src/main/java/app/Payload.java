package app;

/** A payload that a writer turns into JSON. */
public class Payload {
}
