/*
 * Provides Components through Dependency.Provider, building a fresh DefaultComponent on every get
 * call. Nested Params holds mutable settings whose public constructor starts numeric fields at
 * SizeConverter or DimensionProvider defaults and reference fields at null.
 */
package app

internal class ComponentProvider : Dependency.Provider<Component> {
    /**
     * The primary constructor is private, so outside code can only build the all-defaults form.
     */
    class Params private constructor(
        var key: Long,
        var value: Long,
        var runner: RecompositionRunner?,
        var readObserver: ReadObserverBlock?,
        var recomposeBlock: RecomposeAndApplyChangesBlock?,
        var effectJob: EffectJobHandle?,
        var label: String?,
        var extra: Long,
        var applyObserver: ApplyObserverBlock?,
        var focusModifier: WrapFocusModifier?,
        var autoSaver: AutoSaverEntry?,
        var count: Long,
        var inspectionTables: InspectionTablesHolder?,
        var minSize: TextFieldMinSize?
    ) {
        companion object {
            /**
             * One shared ComponentProvider, created when the companion first loads and reachable
             * as Params.instance.
             */
            val instance = ComponentProvider()
        }

        constructor() : this(
            key = SizeConverter.defaultValue(),
            value = DimensionProvider.defaultValue(),
            runner = null,
            readObserver = null,
            recomposeBlock = null,
            effectJob = null,
            label = null,
            extra = DimensionProvider.defaultValue(),
            applyObserver = null,
            focusModifier = null,
            autoSaver = null,
            count = SizeConverter.defaultValue(),
            inspectionTables = null,
            minSize = null
        )
    }

    /**
     * Nothing is cached, so each call yields a distinct instance.
     */
    override fun get(): Component = DefaultComponent()
}
