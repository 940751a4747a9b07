/*
 * Holds one Persistence instance, fixed at construction, readable within the package.
 */
package o;

public final class PersistenceHolder {
    final Persistence persistence;

    public PersistenceHolder(Persistence persistence) {
        this.persistence = persistence;
    }
}
