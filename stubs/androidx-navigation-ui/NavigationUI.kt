// Stands in for androidx.navigation:navigation-ui (NavigationUI), which the registry does not serve:
// only the members the app calls.
package androidx.navigation.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

object NavigationUI {
    /** Navigates to the destination whose id is the item's id; false when the graph has none. */
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean =
        try {
            // Unlike NavigationUI, no NavOptions: no animations, single-top or popUpTo.
            navController.navigate(item.itemId)
            true
        } catch (e: IllegalArgumentException) {
            false
        }

    /** The toolbar shows each destination's label and its navigation button navigates up. */
    @JvmStatic
    fun setupWithNavController(toolbar: Toolbar, navController: NavController) {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.label?.let { toolbar.title = it }
        }
        toolbar.setNavigationOnClickListener { navController.navigateUp() }
    }
}
