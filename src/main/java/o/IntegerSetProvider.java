/*
 * Declares one method through which implementers supply a set of Integer values.
 */
package o;

import java.util.Set;

public interface IntegerSetProvider
{
    Set<Integer> getValues();
}
