/*
 * Component and its nested Input and Factory form a factory contract; DecoratedComponent keeps a
 * wrapped component and an extension in private fields and exposes neither.
 */
package o

/** A part that a [Factory] makes from an [Input]. */
interface Component {
    interface Input

    interface Factory {
        fun create(input: Input): Component
    }
}

/** What [DecoratedComponent] adds to the component it wraps. */
interface ComponentExtension

/** A component made by another factory, with an extension beside it. */
class DecoratedComponent(private val component: Component, private val extension: ComponentExtension) : Component
