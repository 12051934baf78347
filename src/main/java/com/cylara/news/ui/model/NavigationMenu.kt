/*
 * Menu entry with a title, link, icon, child entries, and submenu and selection flags; its text
 * form is its title.
 */
package com.cylara.news.ui.model

data class NavigationMenu(
    var title: String? = null,
    var url: String? = null,
    var iconUrl: String? = null,
    var children: ArrayList<*>? = null,
    var hasSubmenu: Boolean = false,
    var selected: Boolean = false
) {
    /**
     * Compares the same six properties a generated data-class equals would, and the generated
     * hashCode uses them too, so equal menus hash alike. Children are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            if (other is NavigationMenu) {
                this.title == other.title &&
                        this.url == other.url &&
                        this.iconUrl == other.iconUrl &&
                        this.children == other.children &&
                        this.hasSubmenu == other.hasSubmenu &&
                        this.selected == other.selected
            } else false
        }
    }

    override fun toString(): String {
        // A null title prints as empty text.
        return this.title ?: ""
    }
}
