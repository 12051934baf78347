/*
 * Gathers many unrelated orderings behind one Comparator, chosen by id: files by name, name prefix
 * or modification time, layout nodes, pairs, crash report attributes, view layout parameters, and
 * geometry and palette orderings handed to library helpers. Any unlisted id orders strings by the
 * integer before their first colon, so "10:x" sorts after "9:y" although it is smaller as text.
 * Each case casts both arguments, so mixing element types or using a comparator with the wrong id
 * throws ClassCastException.
 */
package app.crashlytics

import android.view.View

import androidx.compose.ui.node.LayoutNode

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.urbanairship.android.layout.widget.WeightlessLinearLayout
import com.weather.pangea.geom.Locatable
import com.weather.pangea.geom.declutter.WeightDeclutter
import com.weather.pangea.model.offline.OfflineProductInfo
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.render.ColorStep
import com.weather.pangea.render.Palette

import java.io.File
import java.util.Comparator

// The id selects which of the bundled orderings this instance applies.
class SortComparator(val id: Int): Comparator<Any> {
    override fun compare(a: Any, b: Any) = when (id) {
        0 -> {
            a as File
            b as File
            // The arguments are swapped, so names sort descending: b.txt comes before a.txt.
            b.name.compareTo(a.name)
        }
        1 -> {
            a as File
            b as File
            val prefixLength = CrashlyticsReportPersistence.f
            // substring throws StringIndexOutOfBoundsException when a name is shorter than the
            // prefix length, and names sharing the prefix compare as equal.
            a.name.substring(0, prefixLength).compareTo(b.name.substring(0, prefixLength))
        }
        2 -> {
            a as LayoutNode
            b as LayoutNode
            val first = a.n0.r.l0
            val second = b.n0.r.l0
            // Ties on the first key fall back to comparing E(), giving a two-level ordering.
            if (first == second) a.E().compareTo(b.E()) else first.compareTo(second)
        }
        3 -> {
            // Orders pairs by second minus first, ascending: (2, 7) gives 5 and (1, 3) gives 2, so
            // (1, 3) sorts first.
            a as Pair<*, *>
            b as Pair<*, *>
            (a.second as Number).toInt() - (a.first as Number).toInt() -
                ((b.second as Number).toInt() - (b.first as Number).toInt())
        }
        4 -> {
            // The reversed comparison puts the most recently modified file first.
            a as File
            (b as File).lastModified().compareTo(a.lastModified())
        }
        5 -> (a as CrashlyticsReport.CustomAttribute).b().compareTo((b as CrashlyticsReport.CustomAttribute).b())
        // Cases 6 and 7 compare fields b and a of the layout parameters; a view with any other
        // kind of layout params throws ClassCastException.
        6 -> ((a as View).layoutParams as WeightlessLinearLayout.LayoutParams).b
            .compareTo(((b as View).layoutParams as WeightlessLinearLayout.LayoutParams).b)
        7 -> ((a as View).layoutParams as WeightlessLinearLayout.LayoutParams).a
            .compareTo(((b as View).layoutParams as WeightlessLinearLayout.LayoutParams).a)
        8 -> WeightDeclutter.b(a as Locatable, b as Locatable)
        9 -> WeightDeclutter.a(a as Locatable, b as Locatable)
        10 -> OfflineProductInfo.a(a as ProductIdentifier, b as ProductIdentifier)
        11 -> Palette.a(a as ColorStep, b as ColorStep)
        12 -> Palette.b(a as ColorStep, b as ColorStep)
        else -> (a as String).split(":").first().toInt() - (b as String).split(":").first().toInt()
    }
}
