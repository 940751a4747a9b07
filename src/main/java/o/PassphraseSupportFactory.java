/*
 * Opens an SQLCipher database with a stored passphrase through a DelegatingCallback helper and
 * presents it as an OpenHelper. The write-ahead logging toggle and close lock the helper and act
 * on its database field. Every open goes through getWritableDatabase, which can zero the
 * passphrase once the first open succeeds.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public final class PassphraseSupportFactory implements OpenHelper {
    private final boolean clearPassphrase;
    private CipherOpenHelper delegate;
    private byte[] passphrase;

    /**
     * The passphrase array is stored without a copy, so clearing it later also zeroes the caller's
     * array.
     */
    PassphraseSupportFactory(OpenHelper.Configuration configuration, byte[] passphrase, DatabaseHooks.Hook hook, boolean clearPassphrase) {
        // This static SQLiteDatabase call takes the context before the helper is built.
        SQLiteDatabase.AudioAttributesCompatParcelizer(configuration.context);
        this.passphrase = passphrase;
        this.clearPassphrase = clearPassphrase;
        // The cursor factory is null. The version comes from the configuration's callback.
        this.delegate = new DelegatingCallback(configuration.context, configuration.name, null, configuration.callback.version, hook, configuration);
    }

    @Override // o.OpenHelper
    public final String getDatabaseName() {
        return this.delegate.databaseName;
    }

    @Override // o.OpenHelper
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        CipherOpenHelper helper = this.delegate;
        // Locking the helper makes this toggle serialise with close on the same helper.
        synchronized (helper) {
            if (helper.writeAheadLoggingEnabled != enabled) {
                if (helper.database != null) {
                    boolean isOpen = false;
                    // A native handle of zero counts as not open.
                    if (helper.database.mNativeHandle != 0) {
                        isOpen = true;
                    }
                    // The change is applied now only when the database is open and bit 1 of that
                    // flags field is clear. Otherwise it is kept in deferredWriteAheadLogging, and
                    // writeAheadLoggingEnabled is left unchanged.
                    if (isOpen && (helper.database.AudioAttributesCompatParcelizer & 1) != 1) {
                        if (enabled) {
                            helper.database.MediaDescriptionCompat();
                        } else {
                            boolean inTransaction = false;
                            // Turning logging off while getHoldCount() is above zero throws
                            // instead of switching the journal mode.
                            if (helper.database.RemoteActionCompatParcelizer.getHoldCount() > 0) {
                                inTransaction = true;
                            }
                            if (!inTransaction) {
                                helper.database.AudioAttributesCompatParcelizer("PRAGMA journal_mode = DELETE;");
                            } else {
                                throw new IllegalStateException("Write Ahead Logging cannot be disabled while in a transaction");
                            }
                        }
                        helper.writeAheadLoggingEnabled = enabled;
                    } else {
                        helper.deferredWriteAheadLogging = enabled;
                    }
                } else {
                    helper.deferredWriteAheadLogging = enabled;
                }
            }
        }
    }

    @Override // o.OpenHelper
    public final DatabaseHandle getWritableDatabase() {
        try {
            SQLiteDatabase database = this.delegate.getWritableDatabase(this.passphrase);
            // Zeroing happens only after a successful open, so an open that fails keeps the
            // passphrase for a retry.
            if (this.clearPassphrase && this.passphrase != null) {
                int i = 0;
                while (true) {
                    byte[] bytes = this.passphrase;
                    if (i >= bytes.length) {
                        break;
                    }
                    bytes[i] = 0;
                    i++;
                }
            }
            return database;
        } catch (SQLiteException e) {
            byte[] bytes = this.passphrase;
            if (bytes != null) {
                boolean cleared = true;
                // A zero-length array also passes this all-zero test.
                for (byte b : bytes) {
                    cleared = cleared && b == 0;
                }
                // An all-zero passphrase most likely means an earlier open cleared it, so the
                // SQLiteException is wrapped as its cause. Any other passphrase rethrows the
                // original exception.
                if (cleared) {
                    throw new IllegalStateException("The passphrase appears to be cleared. This happens bydefault the first time you use the factory to open a database, so we can remove thecleartext passphrase from memory. If you close the database yourself, please use afresh SupportFactory to reopen it. If something else (e.g., Room) closed thedatabase, and you cannot control that, use SupportFactory boolean constructor option to opt out of the automatic password clearing step. See the project README for more information.", e);
                }
            }
            throw e;
        }
    }

    @Override // o.OpenHelper
    public final DatabaseHandle getReadableDatabase() {
        // Reads use the same writable handle, so they also clear the passphrase and fail the same
        // way.
        return getWritableDatabase();
    }

    @Override // o.OpenHelper
    public final void close() {
        CipherOpenHelper helper = this.delegate;
        synchronized (helper) {
            // Closing while the helper is initializing throws. A database that is null or already
            // closed makes this a no-op.
            if (!helper.initializing) {
                if (helper.database != null) {
                    boolean isOpen = false;
                    if (helper.database.mNativeHandle != 0) {
                        isOpen = true;
                    }
                    if (isOpen) {
                        helper.database.close();
                        // The field is cleared only after a real close, so a second close does
                        // nothing.
                        helper.database = null;
                    }
                }
            } else {
                throw new IllegalStateException("Closed during initialization");
            }
        }
    }
}
