/*
 * Turns JSON block infos into feed block items through BlockItemMapper.toBlockItem, and checks
 * that feed blocks remove and update their components by id. Cards keep their parsed elements.
 * List headers keep their title and subtitle. A bare list maps to a shared empty header. Rows keep
 * their texts, image and actions. Removal reaches into nested replies, and moderator buttons are
 * rebuilt from plain maps.
 */
package o

import app.Author
import app.Message
import cardblock.TextElementTask
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Block infos as a data source gives them become the feed's block items; a feed block's components are removed and updated by id. */
@RunWith(RobolectricTestRunner::class)
class BlockItemMapperTest {
    /**
     * Parses with the app's shared ObjectMapper, so the block_type field picks the BlockInfo
     * subtype before mapping.
     */
    private fun item(json: String) = BlockItemMapper.toBlockItem(ObjectMapperFactory.getObjectMapper().readValue(json, BlockInfo::class.java), false)

    @Test
    fun cardAndHeaderBecomeTheirItems() {
        val card = item("""{"block_type":"block_card","id":"c1","data":{"content":{},"theme":{},"elements":[{"type":"text","config":{"text":"Keynote moved"}}]}}""") as CardBlock
        assertEquals("Keynote moved", (card.data.single() as TextElementTask).text)
        val header = item("""{"block_type":"block_list_header","id":"h1","data":{"content":{"title":"Today","subtitle":"Hall B"},"theme":{}}}""") as ListHeaderBlock
        assertEquals("Today" to "Hall B", header.title to header.subtitle)
        // A block_list whose content is empty maps to the single ListHeaderBlock.EmptyBlock
        // instance, not to a new object.
        assertSame(ListHeaderBlock.EmptyBlock, item("""{"block_type":"block_list","id":"l1","data":{"content":{}}}"""))
    }

    @Test
    fun listRowCarriesItsTextsImageAndActions() {
        // The right_image_uri field ends up as rightImageUrl, and the one empty action object
        // still counts as one action.
        val row = item("""{"block_type":"block_list_row","id":"r1","data":{"content":{"title":"Keynote","subtitle":"Hall B","right_image_uri":"chevron.png"},"theme":{},"actions":[{}]}}""")
            as RumFeatureInitializeVitalReadersVitalFrameCallbackClosure
        assertEquals(listOf("Keynote", "Hall B", "chevron.png"), listOf(row.title, row.subtitle, row.rightImageUrl))
        assertEquals(1, row.actions?.size)
    }

    @Test
    fun removingAComponentReachesIntoReplies() {
        val reply = InlineBlockStrategy(sequenceOf(Message("See you", imageUrl = null, videoUrl = null, videoId = null, id = "m1")), "r1", null, true)
        val comment = CommentBlock("k1", sequenceOf(Author(authorTitle = "Ada", shouldShowUserInitials = true, action = null), reply),
            MissingNode.getInstance(), null, true)
        // Removing m1 leaves the reply, at index 1 after the Author, in place but empty, because
        // the message sat inside it.
        val left = comment.removeElement("m1").data.toList()
        assertTrue((left[1] as InlineBlockStrategy).children.none())
        // Removing r1 drops the whole reply, so only the Author remains.
        assertEquals(listOf("Ada"), comment.removeElement("r1").data.map { (it as Author).authorTitle }.toList())
    }

    @Test
    fun moderatorButtonsTakeAnUpdatedList() {
        val buttons = ModeratorButtons(listOf(ModeratorButton("Pin", null, false, null)))
        val topic = UiRumDebugListener("t1", sequenceOf(buttons), MissingNode.getInstance(), null, false)
        // Each map's label and selected keys become a button's label and isSelected, giving
        // "Unpin" to true, while the ModeratorButtons id stays the same.
        val updated = topic.updateElement(buttons.id, listOf(mapOf("label" to "Unpin", "selected" to true))).data.single() as ModeratorButtons
        assertEquals(listOf("Unpin" to true), updated.buttons.map { it.label to it.isSelected })
        assertEquals(buttons.id, updated.id)
    }
}
