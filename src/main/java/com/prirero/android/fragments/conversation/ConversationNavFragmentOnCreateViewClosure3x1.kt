/*
 * Flow step that hands each emitted list to the fragment's tagLatestCallStartForUI, after an
 * unchecked cast to mutable maps.
 */
package com.prirero.android.fragments.conversation

internal class ConversationNavFragmentOnCreateViewClosure3x1(
    private val fragment: ConversationNavFragment
) : suspend (List<Map<String, Any>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(list: List<Map<String, Any>>) {
        fragment.tagLatestCallStartForUI(list as List<MutableMap<String, Any>>)
    }
}
