/*
 * Jackson type token for converting or reading values as Question.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

class QuestionTypeReference : TypeReference<Question>() {

}
