/*
 * Bundles a live stream's state into one immutable value: its stream, questions, highlighted
 * question, interaction, poll and word cloud colours.
 */
package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/**
 * Every property defaults to null, false or an empty list, so calling the constructor with no
 * arguments gives an empty state.
 */
data class LiveStreamRepositoryObject(
    val liveStreamId: String? = null,
    val stream: LiveStream? = null,
    val questions: List<Question>? = null,
    val highlightedQuestion: Question? = null,
    val interaction: Interaction? = null,
    val poll: Poll? = null,
    val hardRelease: Boolean = false,
    val wordCloudColors: List<String> = emptyList(),
    val hasLoadedInitialState: Boolean = false
)
