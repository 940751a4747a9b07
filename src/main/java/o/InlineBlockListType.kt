/*
 * Jackson type token so conversion can target a generic List of InlineBlockInfo.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.InlineBlockInfo

class InlineBlockListType: TypeReference<List<InlineBlockInfo>>()
