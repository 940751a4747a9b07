/*
 * Binds a banner agenda row, whose image URL comes from JSON, onto its banner view holder. It
 * loads the image and hides it if loading fails. It shows the text block only when a title or time
 * exists, and it indents the title further when times are shown.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import app.ImageLoader
import o.DisplayUtils
import shared.ViewUtils

class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    companion object {
        private const val serialVersionUID = 7184085102234557863L
    }

    @JsonProperty("banner_url")
    private var bannerUrl: String? = null

    override fun bindToViewHolder(
        holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder,
        position: Int,
        simpleDayInfo: String
    ) {
        // Any other holder type is returned from without changing any view.
        if (holder !is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) return

        holder.binding.run {
            ImageLoader.load(bannerUrl, image, object : ImageLoader.LoadingListener() {
                // Hide the banner image when it cannot be loaded
                override fun onLoadingFailed(e: Exception?) {
                    ViewUtils.hide(image)
                }
            })

            ViewUtils.setVisible(bannerInfoLayout, hasElements())
            // The qualified label reads this row's title field, not the TextView named title that
            // the binding scope exposes.
            title.text = this@BannerAgendaRowInfo.title
            val lp = title.layoutParams as RelativeLayout.LayoutParams
            // The margin is 80dp when a start or end time exists, else 8dp, and toInt truncates
            // the converted pixel value.
            lp.leftMargin = DisplayUtils.dpToPx(
                if (hasTimes()) {
                    80f
                } else {
                    8f
                }
            ).toInt()
            title.layoutParams = lp

            startTime.text = start
            endTime.text = end

            // Always bold
            title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so the info layout hides only when title, start and
     * end are all null or empty.
     */
    private fun hasElements() = !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    private fun hasTimes() = !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
}
