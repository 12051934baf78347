// Stand-in for androidx.constraintlayout:constraintlayout-compose, which the registry does not
// serve: ConstraintLayout places each child by the start/top links of its constrainAs block (to the
// parent or to another child, with margins) and is as large as the placed children.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

/**
 * A reference in this stub has only start and top anchors, unlike the library, which also offers
 * end, bottom and baseline anchors.
 */
class ConstrainedLayoutReference internal constructor() {
    val start = VerticalAnchor(this)
    val top = HorizontalAnchor(this)
}

class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference)

class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference)

/**
 * Only four references can be destructured from this stub's createRefs, unlike the library, which
 * allows up to sixteen.
 */
class ConstrainedLayoutReferences internal constructor() {
    private val refs = List(4) { ConstrainedLayoutReference() }
    operator fun component1() = refs[0]
    operator fun component2() = refs[1]
    operator fun component3() = refs[2]
    operator fun component4() = refs[3]
}

class ConstrainScope internal constructor(internal val ref: ConstrainedLayoutReference, val parent: ConstrainedLayoutReference) {
    internal var startLink: Pair<ConstrainedLayoutReference, Dp>? = null
    internal var topLink: Pair<ConstrainedLayoutReference, Dp>? = null
    val start = VerticalAnchorable()
    val top = HorizontalAnchorable()

    inner class VerticalAnchorable internal constructor() {
        fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) {
            startLink = anchor.ref to margin
        }
    }

    inner class HorizontalAnchorable internal constructor() {
        fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) {
            topLink = anchor.ref to margin
        }
    }
}

class ConstraintLayoutScope internal constructor() {
    internal val parent = ConstrainedLayoutReference()

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences()

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        layoutId(ConstrainScope(ref, parent).apply(constrainBlock))
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = ConstraintLayoutScope()
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val scopes = measurables.map { it.layoutId as? ConstrainScope }
        val positions = HashMap<ConstrainedLayoutReference, IntOffset>().apply { put(scope.parent, IntOffset.Zero) }
        val offsets = arrayOfNulls<IntOffset>(placeables.size)
        // A child is placed once the children it links to are placed; links that never resolve
        // fall back to the parent's corner.
        repeat(placeables.size + 1) { pass ->
            scopes.forEachIndexed { i, s ->
                if (offsets[i] != null) return@forEachIndexed
                val x = s?.startLink?.let { (ref, margin) -> positions[ref]?.x?.plus(margin.roundToPx()) ?: if (pass < placeables.size) return@forEachIndexed else 0 } ?: 0
                val y = s?.topLink?.let { (ref, margin) -> positions[ref]?.y?.plus(margin.roundToPx()) ?: if (pass < placeables.size) return@forEachIndexed else 0 } ?: 0
                offsets[i] = IntOffset(x, y).also { offset -> s?.let { positions[it.ref] = offset } }
            }
        }
        val width = placeables.indices.maxOfOrNull { offsets[it]!!.x + placeables[it].width } ?: 0
        val height = placeables.indices.maxOfOrNull { offsets[it]!!.y + placeables[it].height } ?: 0
        layout(constraints.constrainWidth(width), constraints.constrainHeight(height)) {
            placeables.forEachIndexed { i, p -> p.place(offsets[i]!!) }
        }
    }
}
