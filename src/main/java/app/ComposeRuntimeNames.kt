/*
 * Gives Compose-related types from o and from the animation library names in package app. An alias
 * is the same type, so values pass between both names without conversion. The suppression lets
 * public aliases expand to less visible types.
 */
@file:Suppress("EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app

typealias UiComposer = o.UiComposer
typealias UiNode = o.UiNode
typealias UiModifier = o.UiModifier
typealias UiApplier = o.UiApplier
typealias NodeUpdater = o.NodeUpdater
typealias UiLocals = o.UiLocals
typealias SkippableNodeUpdater = o.SkippableNodeUpdater
typealias LayoutMaterializer = o.LayoutMaterializer
typealias ComposeTrace = o.ComposerHolder
typealias ComposerTracing = o.ComposerHolder
typealias DpUnit = o.DpValues
typealias SizeModifiers = o.SizeModifiers
typealias PaddingModifiers = o.PaddingModifiers
typealias Arrangements = o.Arrangements
typealias Alignments = o.Alignments
typealias AnimVector = androidx.compose.animation.core.AnimationVector
typealias DurationVectorSpec<V> = androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec<V>
