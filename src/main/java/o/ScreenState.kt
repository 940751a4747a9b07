/*
 * Keeps the state of a screen as Compose snapshot state, so composables that read a value
 * recompose when it changes. Each saved value comes in through its own constructor parameter, and
 * most flags start false. The Saver flattens those values into a list of 20 entries in a fixed
 * order. To restore, that list is fed back into the constructor by position. A new saved field
 * needs a constructor parameter, a slot in save and a cast in restore, all at the same index.
 */
package o

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.snapshots.SnapshotStateList as StringList

/**
 * Holds the screen state values as observable state; [Saver] stores and restores them.
 */
class ScreenState(
  initialTapToUnMuteClicked: Boolean = false,
  initialFullScreen: Boolean = false,
  initialTopBarVisible: Boolean = true,
  initialInputText: String = "",
  initialInputTextFocused: Boolean = false,
  initialPictureInPicture: Boolean = false,
  initialShowSubtitles: Boolean = false,
  initialPortrait: Boolean = true,
  initialShowSubtitlesButton: Boolean = false,
  initialForceShowCountdown: Boolean = false,
  initialThirdPartyOpened: Boolean = false,
  initialShowPollAnswerButton: Boolean = false,
  initialShowHighlighted: Boolean = false,
  initialShowPoll: Boolean = false,
  initialShowSubtitlesSheet: Boolean = false,
  initialSelectedAnswers: ArrayList<String> = arrayListOf(),
  initialSubmitLoading: Boolean = false,
  initialShowWordCloudAnswerBar: Boolean = false,
  initialHighlightedQuestionExpanded: Boolean = true,
  initialForcePollTabIfPollAvailable: Boolean = true
) {
  val isTapToUnMuteClicked = mutableStateOf(initialTapToUnMuteClicked)

  val isFullScreen = mutableStateOf(initialFullScreen)

  /**
   * Starts true by default, one of four flags that do; isPortrait, isHighlightedQuestionExpanded
   * and forcePollTabIfPollAvailable are the others.
   */
  val isTopBarVisible = mutableStateOf(initialTopBarVisible)

  /**
   * Starts as an empty string and is stored at index 3, the only String slot, so restore casts
   * that slot to String.
   */
  val inputText = mutableStateOf(initialInputText)

  val isInputTextFocused = mutableStateOf(initialInputTextFocused)

  val isPictureInPicture = mutableStateOf(initialPictureInPicture)

  val showSubtitles = mutableStateOf(initialShowSubtitles)

  val isPortrait = mutableStateOf(initialPortrait)

  val showSubtitlesButton = mutableStateOf(initialShowSubtitlesButton)

  val forceShowCountdown = mutableStateOf(initialForceShowCountdown)

  val isThirdPartyOpened = mutableStateOf(initialThirdPartyOpened)

  val showPollAnswerButton = mutableStateOf(initialShowPollAnswerButton)

  val showHighlighted = mutableStateOf(initialShowHighlighted)

  val showPoll = mutableStateOf(initialShowPoll)

  val showSubtitlesSheet = mutableStateOf(initialShowSubtitlesSheet)

  /**
   * The initial list is copied into a snapshot-aware list, so adding or removing an answer is
   * observed like the single values above; later changes to the caller's ArrayList do not affect
   * it.
   */
  val selectedAnswers = StringList<String>().apply { addAll(initialSelectedAnswers) }

  val isSubmitLoading = mutableStateOf(initialSubmitLoading)

  val showWordCloudAnswerBar = mutableStateOf(initialShowWordCloudAnswerBar)

  val isHighlightedQuestionExpanded = mutableStateOf(initialHighlightedQuestionExpanded)

  /**
   * This is the last saved value, at index 19 in both save and restore.
   */
  val forcePollTabIfPollAvailable = mutableStateOf(initialForcePollTabIfPollAvailable)

  // Not saved: the stream's auto start, the chat, a pause by the user, voting, the ended dialog, the questions.
  val autoStartHandled = mutableStateOf(false)
  /**
   * These values have no constructor parameter, so a state rebuilt by restore always gets false
   * for them, whatever they held before.
   */
  val chatExpanded = mutableStateOf(false)
  val pausedByUser = mutableStateOf(false)
  val votingLocked = mutableStateOf(false)
  val showEndedDialog = mutableStateOf(false)
  val questionsVisible = mutableStateOf(false)

  companion object {
    // The save order must match the index used by each cast in restore. If one entry moves,
    // restore casts the wrong value and throws ClassCastException. selectedAnswers is saved as a
    // new ArrayList copy of the snapshot list, and restore reads it back as ArrayList<String> at
    // index 15.
    val Saver =
      listSaver<ScreenState, Any>(
        save = {
          listOf(
            it.isTapToUnMuteClicked.value,
            it.isFullScreen.value,
            it.isTopBarVisible.value,
            it.inputText.value,
            it.isInputTextFocused.value,
            it.isPictureInPicture.value,
            it.showSubtitles.value,
            it.isPortrait.value,
            it.showSubtitlesButton.value,
            it.forceShowCountdown.value,
            it.isThirdPartyOpened.value,
            it.showPollAnswerButton.value,
            it.showHighlighted.value,
            it.showPoll.value,
            it.showSubtitlesSheet.value,
            arrayListOf<String>().apply { addAll(it.selectedAnswers) },
            it.isSubmitLoading.value,
            it.showWordCloudAnswerBar.value,
            it.isHighlightedQuestionExpanded.value,
            it.forcePollTabIfPollAvailable.value
          )
        },
        restore = {
          ScreenState(
            initialTapToUnMuteClicked = it[0] as Boolean,
            initialFullScreen = it[1] as Boolean,
            initialTopBarVisible = it[2] as Boolean,
            initialInputText = it[3] as String,
            initialInputTextFocused = it[4] as Boolean,
            initialPictureInPicture = it[5] as Boolean,
            initialShowSubtitles = it[6] as Boolean,
            initialPortrait = it[7] as Boolean,
            initialShowSubtitlesButton = it[8] as Boolean,
            initialForceShowCountdown = it[9] as Boolean,
            initialThirdPartyOpened = it[10] as Boolean,
            initialShowPollAnswerButton = it[11] as Boolean,
            initialShowHighlighted = it[12] as Boolean,
            initialShowPoll = it[13] as Boolean,
            initialShowSubtitlesSheet = it[14] as Boolean,
            initialSelectedAnswers = it[15] as ArrayList<String>,
            initialSubmitLoading = it[16] as Boolean,
            initialShowWordCloudAnswerBar = it[17] as Boolean,
            initialHighlightedQuestionExpanded = it[18] as Boolean,
            initialForcePollTabIfPollAvailable = it[19] as Boolean
          )
        }
      )
  }
}
