/*
 * Binds a NavigationMenu to a menu row. The public constructor maps three views, clears their
 * layout tags, attaches the binding to the root and invalidates it. setNavigationMenu stores the
 * menu, sets flag 0x1 and requests a rebind. executeBindings then writes the title, tags the root
 * and icon with the menu, and shows the icon only when the menu has children. The menu is not
 * observed, so edits inside it need another setNavigationMenu call.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.ui.model.NavigationMenu;

import java.util.Collection;

public class LayoutMenuItemBindingImpl extends LayoutMenuItemBinding {

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;

    public LayoutMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NavigationMenu navigationMenu = mNavigationMenu;
        long changedFlags = dirtyFlags & 0x3L;
        boolean hasChildren = false;
        String navigationMenuTitle;

        // With no changed bit nothing is read; with a null menu the title stays null and
        // hasChildren stays false, which hides the icon.
        if (changedFlags != 0L && navigationMenu != null) {
            // read navigationMenu.children
            Collection<?> navigationMenuChildren = navigationMenu.getChildren();
            // A null or empty child collection counts as no children; e.g. a menu with three
            // children gives true and shows the icon.
            if (navigationMenuChildren != null && !navigationMenuChildren.isEmpty()) {
                hasChildren = true;
            }
            // read navigationMenu.title
            navigationMenuTitle = navigationMenu.getTitle();
        } else {
            navigationMenuTitle = null;
        }
        if (changedFlags != 0L) {
            // The root and the icon both carry the current menu as their tag, or null when no menu
            // is set.
            this.mboundView0.setTag(navigationMenu);
            TextViewBindingAdapter.setText(this.titleView, navigationMenuTitle);
            this.iconView.setTag(navigationMenu);
            BindingAdapterKt.setVisible(this.iconView, hasChildren);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 24 goes through setNavigationMenu, so the flag, the notification and the rebind
        // happen as for a direct call.
        if (24 == variableId) {
            setNavigationMenu((NavigationMenu) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setNavigationMenu(NavigationMenu navigationMenu) {
        this.mNavigationMenu = navigationMenu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): navigationMenu
        flag 1 (0x2L): null
    flag mapping end*/
}
