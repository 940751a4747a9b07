/*
 * Maps the sessions into rows lazily, as a flow whose mapping runs on the given dispatcher. Each
 * session's attributes pick its type, the doc picks that type's render, and the render's
 * calculator works out the row in advance from the session's values.
 */
package common

import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * Turns a sessions doc's source rows into session rows, each through the row info calculator of its session type's
 * render (its `agenda_type`: master, regular or track); a type the doc renders with no calculator gives no row.
 */
class FeedLoader(private val doc: RenderableNavDoc, private val sessions: List<Map<String, Any?>>) {

    fun asFlow(dispatcher: CoroutineDispatcher): Flow<BaseRowInfo> =
        sessions.asFlow().mapNotNull { session ->
            val type = SessionsNavFragment.SessionType.fromAttributes(session)
            // With no calculator, the chain yields null and mapNotNull drops that session.
            doc.getRowRenderType(type.key).getRowInfoCalculator<BaseRowInfo>(doc)?.preCalculateRow(RenderValues(session))
        }.flowOn(dispatcher)
}
