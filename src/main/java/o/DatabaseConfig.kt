package o

import androidx.compose.foundation.layout.RowScope
import android.content.Context
import android.content.Intent
import androidx.room.RoomDatabase
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Footer action: an icon above a centered label. Clicking it passes the action's name and script to [function].
 */
@Composable
fun footerActionComposable(
    scope: RowScope,
    monitor: FooterAction,
    function: (String, AppScriptInfo) -> Unit,
) {
    Column(
        // Takes an equal share of the footer's width.
        modifier = with(scope) { Modifier.clickable { function(monitor.name, monitor.script) }.weight(1.0f, true) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val iconName = iconName(monitor.icon, filled = true)
        // The image has no content description; the label below names the action.
        Image(
            painter = iconPainter(iconName),
            contentDescription = null,
            modifier = Modifier.size(24.dp, 24.dp),
        )
        // The label colour goes through the contrast resolver, so contrast mode can swap the fixed
        // grey for Foreground2.
        Text(
            text = monitor.label,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = LocalContrastColorResolver.current.resolve(
                    Color(0xFF7D8082),
                    ContrastModeColor.Foreground2,
                    false,
                ),
                fontSize = 12.sp,
                fontWeight = FontWeight(600),
            ),
        )
    }
}

/**
 * Settings used to open a Room database.
 */
class DatabaseConfig(
    @JvmField val context: Context?,
    @JvmField val name: String?,
    @JvmField val openHelperFactory: OpenHelper.Factory?,
    @JvmField val roomOptions: RoomDatabase.RemoteActionCompatParcelizer?,
    @JvmField val callbacks: List<RoomDatabase.write>?,
    @JvmField val writable: Boolean,
    @JvmField val journalMode: RoomDatabase.JournalMode?,
    @JvmField val transactionExecutor: Executor?,
    @JvmField val backgroundExecutor: Executor?,
    @JvmField val multiInstanceInvalidationIntent: Intent?,
    @JvmField val verifyMigrations: Boolean,
    /** If `true`, opening at a lower version than the stored one needs no migration. */
    @JvmField val allowDowngrade: Boolean,
    private val migrationNotRequiredFrom: Set<Int>?,
    @JvmField val assetPath: String?,
    @JvmField val cacheFile: File?,
    @JvmField val inputStreamCallable: Callable<InputStream>?,
    @JvmField val factory: RoomDatabase.IconCompatParcelizer?,
    typeConverters: List<Any>?,
    autoMigrationSpecs: List<SchemaMigration.Spec>?,
) {
    /** Whether an invalidation intent was given. */
    @JvmField
    val multiInstanceInvalidation: Boolean = multiInstanceInvalidationIntent != null

    /**
     * A null list becomes empty, so readers can iterate without a null check.
     */
    @JvmField
    val typeConverters: List<Any> = typeConverters ?: emptyList()

    /**
     * Same as typeConverters: null becomes an empty list.
     */
    @JvmField
    val autoMigrationSpecs: List<SchemaMigration.Spec> = autoMigrationSpecs ?: emptyList()

    /** Whether going from version [numVersions] to [lastVersion] has to run migrations. */
    fun isMigrationRequired(
        numVersions: Int,
        lastVersion: Int
    ): Boolean {
        // Moving from a higher to a lower version skips migration only when downgrades are
        // allowed. For example, 5 to 3 with allowDowngrade set returns false before the other
        // checks.
        if (numVersions > lastVersion && allowDowngrade) {
            return false
        }
        // With verifyMigrations off, no migration is ever required. Otherwise it is required
        // unless the starting version is listed. For example, with {2}, going from 2 to 4 returns
        // false.
        return verifyMigrations &&
            (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(numVersions))
    }
}
