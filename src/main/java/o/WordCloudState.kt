package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

/**
 * Holds the settings and entries for a word cloud, including maxChars and allowed colors.
 */
data class WordCloudState(
  val allowMultipleWords: Boolean,
  val maxChars: Int,
  val words: List<WordCloudEntry>,
  val colors: List<String>,
) {
  /** How many voters gave each word, in the order of [words]. */
  val weights: List<Double> get() = words.map { it.votes }
}
