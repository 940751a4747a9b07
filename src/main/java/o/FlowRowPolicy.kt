package o

/**
 * Takes all the space the constraints allow and ignores the children's sizes.
 */
object FlowRowPolicy : MeasurePolicy {
    override fun measure(
        receiver: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // Uses max width and height, so unbounded constraints would give an invalid size.
        return receiver.layout(
            ConstraintsUtil.maxWidth(constraints),
            ConstraintsUtil.maxHeight(constraints), emptyMap<Any, Int>(),
            FlowRowPlacer(measurables, constraints)
        )
    }
}
