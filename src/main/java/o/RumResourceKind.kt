/*
 * Turns a plain string into clickable text: LinkifyText finds links with Android's Linkify,
 * colours and tags each match, adds caller-supplied matches under a second tag, and hands the
 * result to ClickableText, which renders it and sends taps back to a click lambda. Both functions
 * follow the same protocol with the composer. They open a restart group, fold each argument's
 * change state into three-bit slots of two flag words, and then either skip or resolve defaults
 * and emit. They finish by registering a restart lambda that calls the function again with the
 * resolved values. ClickableText keeps the latest layout result in a remembered holder that its
 * layout callback fills and its tap detector reads. A separate executor runs tasks inline.
 */
package o

import android.os.Build
import android.text.Spannable
import android.text.util.Linkify
import java.util.concurrent.Executor

/**
 * Nothing is queued or handed to another thread, so execute returns only after the task finishes,
 * and any exception thrown by the task propagates straight to the caller of execute.
 */
class RumResourceKind : Executor {
    // Runs the task directly on the calling thread.
    override fun execute(runnable: Runnable) {
        runnable.run()
    }

}

/**
 * In default, bit i set means argument i was omitted and gets its default below. For example,
 * default = 131072 (bit 17) leaves spans to default to an empty list. The changed and param
 * arguments are the caller's two flag words, in which argument slots are three bits wide, starting
 * at bit 1 of each word.
 */
fun LinkifyText(
    text: String,
    contentOwner: ContentOwner?,
    color: Long,
    backgroundColor: Long,
    linkColor: Long,
    readObserverBlock: ReadObserverBlock?,
    recompositionRunner: RecompositionRunner?,
    effectJobHandle: EffectJobHandle?,
    highlightColor: Long,
    inspectionTablesHolder: InspectionTablesHolder?,
    snapshotReadObserver: SnapshotReadObserver?,
    selectionColor: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    onTextLayout: ((ComposerGroupState) -> Unit)?,
    style: ComposerCompositionScope?,
    spans: List<LinkMatch>?,
    onTagClick: ((String, Int) -> Unit)?,
    onLinkClick: ((String) -> Unit)?,
    composer: Composer,
    changed: Int,
    param: Int,
    default: Int
) {
    // This group must be closed by the endRestartGroup call at the bottom on every path, including
    // the skip path.
    val startRestartGroup = composer.startRestartGroup(309226277)
    // text owns bits 1-3 (mask 14), contentOwner bits 4-6 (mask 112 = 14 shl 3), and so on, for
    // ten slots in this word. A defaulted argument is marked 6. A slot the caller left at 0 is
    // filled with 4 if the composer saw a new value or 2 if not. A slot the caller already filled
    // is kept as given.
    var changed2 = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (startRestartGroup.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        changed2 = changed2 or 48
    } else if (changed and 112 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(contentOwner)) 32 else 16)
    }
    if (default and 4 != 0) {
        changed2 = changed2 or 384
    } else if (changed and 896 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(color)) 256 else 128)
    }
    if (default and 8 != 0) {
        changed2 = changed2 or 3072
    } else if (changed and 7168 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(backgroundColor)) 2048 else 1024)
    }
    if (default and 16 != 0) {
        changed2 = changed2 or 24576
    } else if (changed and 57344 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(linkColor)) 16384 else 8192)
    }
    if (default and 32 != 0) {
        changed2 = changed2 or 196608
    } else if (changed and 458752 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(readObserverBlock)) 131072 else 65536)
    }
    if (default and 64 != 0) {
        changed2 = changed2 or 1572864
    } else if (changed and 3670016 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(recompositionRunner)) 1048576 else 524288)
    }
    if (default and 128 != 0) {
        changed2 = changed2 or 12582912
    } else if (changed and 29360128 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(effectJobHandle)) 8388608 else 4194304)
    }
    if (default and 256 != 0) {
        changed2 = changed2 or 100663296
    } else if (changed and 234881024 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(highlightColor)) 67108864 else 33554432)
    }
    if (default and 512 != 0) {
        changed2 = changed2 or 805306368
    } else if (changed and 1879048192 == 0) {
        changed2 = changed2 or (if (startRestartGroup.changed(inspectionTablesHolder)) 536870912 else 268435456)
    }
    // The second word uses the same layout: snapshotReadObserver is slot 0 here, selectionColor
    // slot 1, and onLinkClick slot 9.
    var changed3 = if (default and 1024 != 0) {
        param or 6
    } else if (param and 14 == 0) {
        param or (if (startRestartGroup.changed(snapshotReadObserver)) 4 else 2)
    } else {
        param
    }
    if (default and 2048 != 0) {
        changed3 = changed3 or 48
    } else if (param and 112 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(selectionColor)) 32 else 16)
    }
    if (default and 4096 != 0) {
        changed3 = changed3 or 384
    } else if (param and 896 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(overflow)) 256 else 128)
    }
    if (default and 8192 != 0) {
        changed3 = changed3 or 3072
    } else if (param and 7168 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(softWrap)) 2048 else 1024)
    }
    if (default and 16384 != 0) {
        changed3 = changed3 or 24576
    } else if (param and 57344 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(maxLines)) 16384 else 8192)
    }
    if (default and 32768 != 0) {
        changed3 = changed3 or 196608
    } else if (param and 458752 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(onTextLayout)) 131072 else 65536)
    }
    // style is compared only when supplied. A defaulted style is marked 524288, which is 2 in slot
    // 6, and that mark is cleared again once the default is resolved.
    if (param and 3670016 == 0) {
        changed3 = changed3 or (if (default and 65536 == 0 && startRestartGroup.changed(style)) 1048576 else 524288)
    }
    // spans never gets a changed() query. If it is defaulted it is marked 4194304 (2 in slot 7);
    // otherwise its slot stays as the caller passed it. This is why the skip test below also
    // requires the spans default bit.
    if (default and 131072 != 0) {
        changed3 = changed3 or 4194304
    }
    if (default and 262144 != 0) {
        changed3 = changed3 or 100663296
    } else if (param and 234881024 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(onTagClick)) 67108864 else 33554432)
    }
    if (default and 524288 != 0) {
        changed3 = changed3 or 805306368
    } else if (param and 1879048192 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(onLinkClick)) 536870912 else 268435456)
    }
    var contentOwner2 = contentOwner
    var color2 = color
    var backgroundColor2 = backgroundColor
    var linkColor2 = linkColor
    var readObserverBlock2 = readObserverBlock
    var recompositionRunner2 = recompositionRunner
    var effectJobHandle2 = effectJobHandle
    var highlightColor2 = highlightColor
    var inspectionTablesHolder2 = inspectionTablesHolder
    var snapshotReadObserver2 = snapshotReadObserver
    var selectionColor2 = selectionColor
    var overflow2 = overflow
    var softWrap2 = softWrap
    var maxLines2 = maxLines
    var onTextLayout2 = onTextLayout
    var style2 = style
    var spans2 = spans
    var onTagClick2 = onTagClick
    var onLinkClick2 = onLinkClick
    // 306783378 is 2 in each of ten slots (2 + 16 + 128 + … + 2 × 8^9), the value the checks above
    // write for an argument seen unchanged. Skipping needs both masked words to match that
    // pattern, spans defaulted, and the composer agreeing to skip.
    if (default and 131072 == 131072 && (changed2 and 1533916891) == 306783378 && (changed3 and 1533916891) == 306783378 && startRestartGroup.skipping()) {
        startRestartGroup.skipToGroupEnd()
    } else {
        // Default resolution is bracketed by startDefaults/endDefaults so the composer can tell a
        // restart from a fresh call.
        startRestartGroup.startDefaults()
        // The restart lambda passes changed or 1 together with the already-resolved values. So
        // unless the composer reports defaults invalid, these values are kept as passed, and only
        // the style and spans slots are cleared so they are not reported downstream as unchanged.
        if (changed and 1 != 0 && !startRestartGroup.defaultsInvalid()) {
            startRestartGroup.skipToGroupEnd()
            if (default and 65536 != 0) {
                // With its slot cleared to 0, style is passed on as unknown, and ClickableText
                // then runs its own changed(style) query.
                changed3 = changed3 and 3670016.inv()
            }
            if (default and 131072 != 0) {
                changed3 = changed3 and 29360128.inv()
            }
        } else {
            // Note the crossover: color2 defaults to the link colour and colours the link spans,
            // while backgroundColor2 defaults to the text colour and is passed as ClickableText's
            // color argument.
            if (default and 2 != 0) {
                contentOwner2 = ContentOwner.Companion
            }
            if (default and 4 != 0) {
                color2 = ColorDefaults.defaultLinkColor()
            }
            if (default and 8 != 0) {
                backgroundColor2 = ColorDefaults.defaultTextColor()
            }
            if (default and 16 != 0) {
                linkColor2 = MetricDefaults.defaultValue()
            }
            if (default and 32 != 0) {
                readObserverBlock2 = null
            }
            if (default and 64 != 0) {
                recompositionRunner2 = null
            }
            if (default and 128 != 0) {
                effectJobHandle2 = null
            }
            if (default and 256 != 0) {
                highlightColor2 = MetricDefaults.defaultValue()
            }
            if (default and 512 != 0) {
                inspectionTablesHolder2 = null
            }
            if (default and 1024 != 0) {
                snapshotReadObserver2 = null
            }
            if (default and 2048 != 0) {
                selectionColor2 = MetricDefaults.defaultValue()
            }
            if (default and 4096 != 0) {
                overflow2 = OverflowDefaults.defaultValue()
            }
            if (default and 8192 != 0) {
                softWrap2 = true
            }
            if (default and 16384 != 0) {
                maxLines2 = Int.MAX_VALUE
            }
            if (default and 32768 != 0) {
                onTextLayout2 = { }
            }
            if (default and 65536 != 0) {
                // style comes from a composition local whose value can differ between
                // compositions, so its earlier "unchanged" mark is cleared.
                style2 = startRestartGroup.consume(ClickableTextRendererHelper.localTextStyle()) as ComposerCompositionScope?
                changed3 = changed3 and 3670016.inv()
            }
            if (default and 131072 != 0) {
                // After this, spans2 is non-null whenever the spans argument was omitted.
                spans2 = emptyList()
                changed3 = changed3 and 29360128.inv()
            }
            if (default and 524288 != 0) {
                onLinkClick2 = null
            }
            if (default and 262144 != 0) {
                onTagClick2 = null
            }
        }
        startRestartGroup.endDefaults()
        // The tracer is read but nothing is recorded; the block is empty.
        val tracer = ComposerHolder.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            // tracing marker: LinkifyText (LinkifyText.kt:27)
        }
        // This object opens the target stored under the "tag" annotation when such a link is
        // tapped.
        val linkOpener = startRestartGroup.consume(ComposerKeys.localValue()) as ComposerCompositionScopeComposer
        val parseLinks = LinkifiedText(text)
        // web URLs, e-mail addresses and phone numbers
        if (Build.VERSION.SDK_INT >= 29) {
            // The three-argument addLinks overload exists only from API 29, so older versions use
            // the two-argument form without the extra argument.
            Linkify.addLinks(parseLinks as Spannable, 7, RumSessionListener())
        } else {
            Linkify.addLinks(parseLinks as Spannable, 7)
        }
        // Each extracted match carries start, end and a tag value. The builder's text is the same
        // string Linkify scanned, so these offsets line up with the built text.
        val list = LinkifiedText.extractLinks(parseLinks)
        val spannedTextBuilder = SpannedTextBuilder()
        spannedTextBuilder.text.append(text)
        for (next in list) {
            // Every match gets its own style with foreground color2, covering exactly the match's
            // start to end.
            val spanStyle = TextStyleSpec(
                foregroundColor = color2,
                recompositionRunner = RecompositionRunner.standard()
            )
            spannedTextBuilder.styles.add(
                SpannedTextBuilder.Span(
                    spanStyle,
                    next.start,
                    next.end
                )
            )
            // The match's tag value is stored as the annotation item under "tag", which is what
            // the click handler later opens.
            spannedTextBuilder.addTag(
                "tag",
                next.tag,
                next.start,
                next.end
            )
        }
        // spans2 must be non-null here, which defaulting ensures. A match is kept only if it lies
        // inside text. For example, with text length 10, a match at start 7 with text "abc" ends
        // at 10 and is kept, while one at start 8 would end at 11 and is dropped.
        for (next2 in spans2!!.filter {
            it.start >= 0 && it.start + it.text.length <= text.length
        }) {
            val spanStyle = TextStyleSpec(
                foregroundColor = color2,
                recompositionRunner = RecompositionRunner.standard()
            )
            spannedTextBuilder.styles.add(
                SpannedTextBuilder.Span(
                    spanStyle,
                    next2.start,
                    next2.start + next2.text.length
                )
            )
            // For these matches, the annotation item is the matched text itself, and the range
            // runs from start to start plus that text's length.
            spannedTextBuilder.addTag(
                "backstage_link",
                next2.text,
                next2.start,
                next2.start + next2.text.length
            )
        }
        // The built string is captured by the click lambda, so taps are resolved against the
        // annotations of this composition.
        val annotatedString = spannedTextBuilder.toAnnotated()
        val onClick: (Int) -> Unit = { offset ->
            // first string annotation covering the clicked offset
            val clicked = annotatedString.annotations.filter {
                it.item is String && TextRanges.intersects(offset, offset, it.start, it.end)
            }.firstOrNull()
            if (clicked != null) {
                // A "tag" hit opens the stored item, then reports the visible characters of the
                // range. For an annotation from 4 to 15, onLinkClick receives characters 4 to 14.
                if (clicked.tag == "tag") {
                    linkOpener.open(clicked.item as String)
                    onLinkClick2?.invoke(
                        (annotatedString as CharSequence).subSequence(clicked.start, clicked.end).toString()
                    )
                } else if (clicked.tag == "backstage_link") {
                    // A "backstage_link" hit reports the matched text and its start offset, not
                    // the clicked offset.
                    onTagClick2?.invoke(clicked.item as String, clicked.start)
                }
            }
        }
        // ClickableText takes no text argument, so LinkifyText slot s lands in ClickableText slot
        // s-1, and shifting by 3 moves every slot down one. For example, backgroundColor (slot 3,
        // 7168) becomes ClickableText's color (slot 2, 896).
        val shiftedChanged = changed2 shr 3
        val shiftedParam = changed3 shr 3
        // In the first word, annotatedString gets slot 0 left at 0, because it is rebuilt on every
        // run. contentOwner keeps slot 1 unshifted, and snapshotReadObserver moves from slot 0 of
        // changed3 to slot 9 by shifting left 27. In the second word, onClick's slot stays 0
        // because the lambda is new each time, and the last argument 0 marks nothing as defaulted.
        ClickableText(
            annotatedString,
            contentOwner2,
            backgroundColor2,
            linkColor2,
            readObserverBlock2,
            recompositionRunner2,
            effectJobHandle2,
            highlightColor2,
            inspectionTablesHolder2,
            snapshotReadObserver2,
            selectionColor2,
            overflow2,
            softWrap2,
            maxLines2,
            onTextLayout2,
            style2,
            onClick,
            startRestartGroup,
            (shiftedChanged and 234881024) or (changed2 and 112) or (shiftedChanged and 896) or (shiftedChanged and 7168) or (shiftedChanged and 57344) or (shiftedChanged and 458752) or (shiftedChanged and 3670016) or (shiftedChanged and 29360128) or ((changed3 shl 27) and 1879048192),
            (shiftedParam and 458752) or (shiftedParam and 57344) or (shiftedParam and 14) or (shiftedParam and 112) or (shiftedParam and 896) or (shiftedParam and 7168),
            0
        )
    }
    // When a scope is returned, it re-runs this function with the resolved values and bit 0 of
    // changed set, so defaults are not computed again unless the composer reports them invalid.
    val endRestartGroup = startRestartGroup.endRestartGroup()
    endRestartGroup?.updateScope { nestedComposer, _ ->
        LinkifyText(
            text,
            contentOwner2,
            color2,
            backgroundColor2,
            linkColor2,
            readObserverBlock2,
            recompositionRunner2,
            effectJobHandle2,
            highlightColor2,
            inspectionTablesHolder2,
            snapshotReadObserver2,
            selectionColor2,
            overflow2,
            softWrap2,
            maxLines2,
            onTextLayout2,
            style2,
            spans2,
            onTagClick2,
            onLinkClick2,
            nestedComposer,
            changed or 1,
            param,
            default
        )
    }
}

/**
 * The same default/changed protocol applies here. annotated through snapshotReadObserver take
 * slots 0-9 of changed, selectionColor through onClick take slots 0-6 of changed2, and default
 * bits 0-16 follow argument order.
 */
fun ClickableText(
    annotated: AnnotatedText,
    contentOwner: ContentOwner?,
    color: Long,
    backgroundColor: Long,
    readObserverBlock: ReadObserverBlock?,
    recompositionRunner: RecompositionRunner?,
    effectJobHandle: EffectJobHandle?,
    highlightColor: Long,
    inspectionTablesHolder: InspectionTablesHolder?,
    snapshotReadObserver: SnapshotReadObserver?,
    selectionColor: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    onTextLayout: ((ComposerGroupState) -> Unit)?,
    style: ComposerCompositionScope?,
    onClick: (Int) -> Unit,
    composer: Composer,
    changed: Int,
    changed2: Int,
    default: Int
) {
    val startRestartGroup = composer.startRestartGroup(1094759900)
    // The slot layout is the same as in LinkifyText: 6 marks a defaulted argument, 4 means changed
    // and 2 means unchanged.
    var changed3 = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (startRestartGroup.changed(annotated)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        changed3 = changed3 or 48
    } else if (changed and 112 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(contentOwner)) 32 else 16)
    }
    if (default and 4 != 0) {
        changed3 = changed3 or 384
    } else if (changed and 896 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(color)) 256 else 128)
    }
    if (default and 8 != 0) {
        changed3 = changed3 or 3072
    } else if (changed and 7168 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(backgroundColor)) 2048 else 1024)
    }
    if (default and 16 != 0) {
        changed3 = changed3 or 24576
    } else if (changed and 57344 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(readObserverBlock)) 16384 else 8192)
    }
    if (default and 32 != 0) {
        changed3 = changed3 or 196608
    } else if (changed and 458752 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(recompositionRunner)) 131072 else 65536)
    }
    if (default and 64 != 0) {
        changed3 = changed3 or 1572864
    } else if (changed and 3670016 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(effectJobHandle)) 1048576 else 524288)
    }
    if (default and 128 != 0) {
        changed3 = changed3 or 12582912
    } else if (changed and 29360128 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(highlightColor)) 8388608 else 4194304)
    }
    if (default and 256 != 0) {
        changed3 = changed3 or 100663296
    } else if (changed and 234881024 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(inspectionTablesHolder)) 67108864 else 33554432)
    }
    if (default and 512 != 0) {
        changed3 = changed3 or 805306368
    } else if (changed and 1879048192 == 0) {
        changed3 = changed3 or (if (startRestartGroup.changed(snapshotReadObserver)) 536870912 else 268435456)
    }
    var changed4 = if (default and 1024 != 0) {
        changed2 or 6
    } else if (changed2 and 14 == 0) {
        changed2 or (if (startRestartGroup.changed(selectionColor)) 4 else 2)
    } else {
        changed2
    }
    if (default and 2048 != 0) {
        changed4 = changed4 or 48
    } else if (changed2 and 112 == 0) {
        changed4 = changed4 or (if (startRestartGroup.changed(overflow)) 32 else 16)
    }
    if (default and 4096 != 0) {
        changed4 = changed4 or 384
    } else if (changed2 and 896 == 0) {
        changed4 = changed4 or (if (startRestartGroup.changed(softWrap)) 256 else 128)
    }
    if (default and 8192 != 0) {
        changed4 = changed4 or 3072
    } else if (changed2 and 7168 == 0) {
        changed4 = changed4 or (if (startRestartGroup.changed(maxLines)) 2048 else 1024)
    }
    if (default and 16384 != 0) {
        changed4 = changed4 or 24576
    } else if (changed2 and 57344 == 0) {
        changed4 = changed4 or (if (startRestartGroup.changed(onTextLayout)) 16384 else 8192)
    }
    // style is queried only when supplied. A defaulted style is marked 65536 (2 in slot 5) until
    // the default is resolved.
    if (changed2 and 458752 == 0) {
        changed4 = changed4 or (if (default and 32768 == 0 && startRestartGroup.changed(style)) 131072 else 65536)
    }
    // A defaulted onClick is marked 1572864, which is 6 in slot 6.
    if (default and 65536 != 0) {
        changed4 = changed4 or 1572864
    } else if (changed2 and 3670016 == 0) {
        changed4 = changed4 or (if (startRestartGroup.changed(onClick)) 1048576 else 524288)
    }
    var contentOwner2 = contentOwner
    var color2 = color
    var backgroundColor2 = backgroundColor
    var readObserverBlock2 = readObserverBlock
    var recompositionRunner2 = recompositionRunner
    var effectJobHandle2 = effectJobHandle
    var highlightColor2 = highlightColor
    var inspectionTablesHolder2 = inspectionTablesHolder
    var snapshotReadObserver2 = snapshotReadObserver
    var selectionColor2 = selectionColor
    var overflow2 = overflow
    var softWrap2 = softWrap
    var maxLines2 = maxLines
    var onTextLayout2 = onTextLayout
    var style2 = style
    // 599186 is 2 in each of seven slots, so the second word passes only when all seven arguments
    // there read as unchanged. Every argument here is queried, so no default bit is required for
    // skipping.
    if ((changed3 and 1533916891) == 306783378 && (changed4 and 2995931) == 599186 && startRestartGroup.skipping()) {
        startRestartGroup.skipToGroupEnd()
    } else {
        startRestartGroup.startDefaults()
        // On a restart with valid defaults, the passed values are kept, and only the style slot is
        // cleared because its default comes from a composition local.
        if (changed and 1 != 0 && !startRestartGroup.defaultsInvalid()) {
            startRestartGroup.skipToGroupEnd()
            if (default and 32768 != 0) {
                changed4 = changed4 and 458752.inv()
            }
        } else {
            if (default and 2 != 0) {
                contentOwner2 = ContentOwner.Companion
            }
            if (default and 4 != 0) {
                // This default agrees with LinkifyText, whose defaulted backgroundColor is the
                // same text colour and arrives here as color.
                color2 = ColorDefaults.defaultTextColor()
            }
            if (default and 8 != 0) {
                backgroundColor2 = MetricDefaults.defaultValue()
            }
            if (default and 16 != 0) {
                readObserverBlock2 = null
            }
            if (default and 32 != 0) {
                recompositionRunner2 = null
            }
            if (default and 64 != 0) {
                effectJobHandle2 = null
            }
            if (default and 128 != 0) {
                highlightColor2 = MetricDefaults.defaultValue()
            }
            if (default and 256 != 0) {
                inspectionTablesHolder2 = null
            }
            if (default and 512 != 0) {
                snapshotReadObserver2 = null
            }
            if (default and 1024 != 0) {
                selectionColor2 = MetricDefaults.defaultValue()
            }
            if (default and 2048 != 0) {
                overflow2 = OverflowDefaults.defaultValue()
            }
            if (default and 4096 != 0) {
                softWrap2 = true
            }
            if (default and 8192 != 0) {
                maxLines2 = Int.MAX_VALUE
            }
            if (default and 16384 != 0) {
                onTextLayout2 = { }
            }
            if (default and 32768 != 0) {
                style2 = startRestartGroup.consume(ClickableTextRendererHelper.localTextStyle()) as ComposerCompositionScope?
                changed4 = changed4 and 458752.inv()
            }
        }
        startRestartGroup.endDefaults()
        val tracer = ComposerHolder.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            // tracing marker: ClickableText (LinkifyText.kt:125)
        }
        // holds the latest layout result for mapping taps to offsets
        startRestartGroup.startReplaceableGroup(-492369756)
        // On the first composition, rememberedValue returns Composer.Empty, so the holder is
        // created once and stored. Later compositions get the same holder back, keeping layout and
        // tap handling on one shared object.
        var rememberedState = startRestartGroup.rememberedValue()
        if (rememberedState === Composer.Empty) {
            rememberedState = MutableStates.create(null, null)
            startRestartGroup.updateRememberedValue(rememberedState)
        }
        startRestartGroup.endReplaceableGroup()
        val clickableSpanHolder = rememberedState as ClickableSpanHolder<ComposerGroupState>
        // Both changed() calls run before the check so the composer records both keys on every
        // pass. The tap handler is rebuilt when either the holder or onClick differs, and
        // otherwise the stored one is reused.
        startRestartGroup.startReplaceableGroup(511388516)
        val holderChanged = startRestartGroup.changed(clickableSpanHolder)
        val onClickChanged = startRestartGroup.changed(onClick)
        var tapHandler = startRestartGroup.rememberedValue()
        if ((holderChanged or onClickChanged) || tapHandler === Composer.Empty) {
            val handler: suspend PointerScope.() -> Unit = {
                TapGestures.detect(this, MeasureCallback(clickableSpanHolder, onClick))
            }
            tapHandler = handler
            startRestartGroup.updateRememberedValue(tapHandler)
        }
        startRestartGroup.endReplaceableGroup()
        // contentOwner2 must be non-null, which defaulting ensures. The pointer input is keyed on
        // onClick, so a new click lambda restarts tap detection.
        val pointerModifier = contentOwner2!!.then(
            InfiniteTransition.pointerInput(
                ContentOwner.Companion,
                onClick,
                tapHandler as suspend PointerScope.() -> Unit
            )
        )
        // The layout callback first stores the new layout in the holder that the tap detector
        // reads, then forwards it. onTextLayout2 must be non-null; when omitted, the default
        // supplies a no-op.
        startRestartGroup.startReplaceableGroup(511388516)
        val holderChanged2 = startRestartGroup.changed(clickableSpanHolder)
        val onTextLayoutChanged = startRestartGroup.changed(onTextLayout2)
        var layoutHandler = startRestartGroup.rememberedValue()
        if ((holderChanged2 or onTextLayoutChanged) || layoutHandler === Composer.Empty) {
            val handler: (ComposerGroupState) -> Unit = { composerGroupState ->
                clickableSpanHolder.update(composerGroupState)
                onTextLayout2!!.invoke(composerGroupState)
            }
            layoutHandler = handler
            startRestartGroup.updateRememberedValue(layoutHandler)
        }
        startRestartGroup.endReplaceableGroup()

        // contentOwner's slot (112) is left out because a new modifier is passed, and
        // onTextLayout's slot is left out because the remembered wrapper replaces it. style moves
        // from slot 5 to slot 6 by shl 3 because an extra null argument sits before the layout
        // callback. The 16384 (bit 14) marks that fifteenth argument, the null, as defaulted.
        ClickableTextRendererHelper.renderText(
            annotated,
            pointerModifier,
            color2,
            backgroundColor2,
            readObserverBlock2,
            recompositionRunner2,
            effectJobHandle2,
            highlightColor2,
            inspectionTablesHolder2,
            snapshotReadObserver2,
            selectionColor2,
            overflow2,
            softWrap2,
            maxLines2,
            null,
            layoutHandler as (ComposerGroupState) -> Unit,
            style2,
            startRestartGroup,
            (changed3 and 14) or (changed3 and 896) or (changed3 and 7168) or (changed3 and 57344) or (changed3 and 458752) or (changed3 and 3670016) or (changed3 and 29360128) or (changed3 and 234881024) or (changed3 and 1879048192),
            (changed4 and 14) or (changed4 and 112) or (changed4 and 896) or (changed4 and 7168) or ((changed4 shl 3) and 3670016),
            16384
        )
    }
    // The restart lambda passes bit 0 set in changed, with the resolved values and the original
    // changed2 and default, so a restart reuses the defaults chosen on this run.
    val endRestartGroup = startRestartGroup.endRestartGroup()
    endRestartGroup?.updateScope { nestedComposer, _ ->
        ClickableText(
            annotated,
            contentOwner2,
            color2,
            backgroundColor2,
            readObserverBlock2,
            recompositionRunner2,
            effectJobHandle2,
            highlightColor2,
            inspectionTablesHolder2,
            snapshotReadObserver2,
            selectionColor2,
            overflow2,
            softWrap2,
            maxLines2,
            onTextLayout2,
            style2,
            onClick,
            nestedComposer,
            changed or 1,
            changed2,
            default
        )
    }
}
