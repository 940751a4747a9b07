/*
 * Builds a menu row model from a row's navigation document and its resolved row info, choosing the
 * row type from the render type. Navigation targets and sync templates are filled in through
 * Mustache with the row's render values. Render types without a case give null.
 */
@file:JvmName("SpotManRowFactory")

package o

import o.MustacheHelper
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Joda formatters are immutable, so one 24-hour formatter serves every call; e.g. a sync at
 * 14:05:09 prints as "14:05:09".
 */
private val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

fun createRow(
    rowItemInfo: BaseRowInfo,
    rowNavDoc: RowNavDoc,
    syncTime: DateTime
): Row? {
    return when (rowNavDoc.rowRenderType) {
        // Missing params fall back to an empty subtitle and false for disable_user_photo; a value
        // present under either key must be a non-null String or Boolean respectively, or the cast
        // fails.
        RowRenderType.SpotManProfileRow, RowRenderType.SpotManNewProfileRow -> ProfileRow(
            rowItemInfo.title,
            rowItemInfo.img,
            (rowNavDoc.dataSource?.params ?: emptyMap()).getOrDefault("subtitle", "")!! as String,
            rowItemInfo.placeHolder,
            (rowNavDoc.dataSource?.params ?: emptyMap()).getOrDefault("disable_user_photo", false)!! as Boolean,
            rowItemInfo.badge,
            rowNavDoc.id,
            rowNavDoc.navEventSpecs.map { event ->
                MustacheHelper.render(event.target, rowItemInfo.renderValues)
            },
            rowNavDoc.rowThemeOverride,
        )
        RowRenderType.SpotManItemRow -> ItemRow(
            rowItemInfo.title,
            rowItemInfo.subtitle,
            rowItemInfo.placeHolder,
            rowNavDoc.id,
            rowNavDoc.navEventSpecs.map { event ->
                MustacheHelper.render(event.target, rowItemInfo.renderValues)
            },
            rowNavDoc.rowThemeOverride,
        )
        // Both header kinds map to the same HeaderRow, which carries only the title, id and theme
        // override.
        RowRenderType.SpotManHeaderRow, RowRenderType.SpotManSectionHeaderRow -> HeaderRow(
            rowItemInfo.title,
            rowNavDoc.id,
            rowNavDoc.rowThemeOverride,
        )
        RowRenderType.SyncRow -> SyncRow(
            MustacheHelper.render(rowNavDoc.mustacheTemplates["synced_title"] as String?, rowItemInfo.renderValues),
            MustacheHelper.render(rowNavDoc.mustacheTemplates["syncing_img"] as String?, rowItemInfo.renderValues),
            timeFormatter.print(syncTime),
            rowNavDoc.id,
            rowNavDoc.rowThemeOverride,
        )
        else -> null
    }
}
