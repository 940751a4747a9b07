/*
 * A CipherOpenHelper that forwards each lifecycle hook (create, upgrade, downgrade, open)
 * unchanged to the callback held by its OpenHelper.Configuration. The helper itself only keeps
 * that configuration.
 */
package o;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

final class DelegatingCallback extends CipherOpenHelper {
    private OpenHelper.Configuration owner;

    /**
     * The configuration is stored after the superclass is built, so a hook that fires during
     * super(...) would find owner still null.
     */
    DelegatingCallback(Context context, String name, SQLiteDatabase.read cursorFactory, int version, DatabaseHooks.Hook hook, OpenHelper.Configuration configuration) {
        super(context, name, cursorFactory, version, hook);
        this.owner = configuration;
    }

    @Override // o.CipherOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        this.owner.callback.onCreate(database);
    }

    @Override // o.CipherOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int i, int i2) {
        this.owner.callback.onUpgrade(database, i, i2);
    }

    @Override // o.CipherOpenHelper
    public final void onDowngrade(SQLiteDatabase database, int i, int i2) {
        this.owner.callback.onDowngrade(database, i, i2);
    }

    @Override // o.CipherOpenHelper
    public final void onOpen(SQLiteDatabase database) {
        this.owner.callback.onOpen(database);
    }
}
