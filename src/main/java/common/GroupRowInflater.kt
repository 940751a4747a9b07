package common

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.RowInflater

/**
 * Rows whose layouts hold only the views that [RowInflater.RowHolder] finds (title, subtitle,
 * image, badge, arrow, background, divider) and that [RowInflater] binds as they are.
 */
class GroupRowInflater : RowInflater<RowInflater.RowHolder, BaseRowInfo>()

/** The spot-man menu's profile rows. */
class ProfileRowInflater : RowInflater<RowInflater.RowHolder, BaseRowInfo>()

/** The spot-man menu's item rows. */
class SpotManItemRowInflater : RowInflater<RowInflater.RowHolder, BaseRowInfo>()

/** The spot-man menu's section headers. */
class SpotManSectionHeaderRowInflater : RowInflater<RowInflater.RowHolder, BaseRowInfo>()
