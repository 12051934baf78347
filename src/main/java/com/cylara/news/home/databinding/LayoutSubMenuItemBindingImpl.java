/*
 * Binds a NavigationMenu's title to a submenu row whose root is the title TextView itself.
 * setNavigationMenu, or setVariable with id 24, stores the menu, sets flag 0x1 and requests a
 * rebind; invalidateAll sets 0x2. executeBindings clears the flags and, if either bit was set,
 * tags the text view with the menu and shows its title, or null when no menu is set.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.ui.model.NavigationMenu;

public class LayoutSubMenuItemBindingImpl extends LayoutSubMenuItemBinding {

    // dirty flag
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NavigationMenu navigationMenu = mNavigationMenu;
        // e.g. right after create the flags are 0x2, which passes the mask and writes a null title
        // until a menu is set.
        long changedFlags = dirtyFlags & 0x3L;
        // read navigationMenu.title
        String navigationMenuTitle = changedFlags != 0L && navigationMenu != null ? navigationMenu.getTitle() : null;
        if (changedFlags != 0L) {
            this.titleView.setTag(navigationMenu);
            TextViewBindingAdapter.setText(this.titleView, navigationMenuTitle);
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

    public LayoutSubMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, titleView);
    }
    /* flag mapping
        flag 0 (0x1L): navigationMenu
        flag 1 (0x2L): null
    flag mapping end*/

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutSubMenuItemBindingImpl create(DataBindingComponent component, View view) {
    // A count of 1 maps only the root, which is the title TextView, so slot 0 is that view.
    TextView titleText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
    LayoutSubMenuItemBindingImpl binding = new LayoutSubMenuItemBindingImpl(component, view, titleText);
    binding.mDirtyFlags = -1L;
    binding.titleView.setTag(null);
    // The binding is stored on the root under the dataBinding key, so the view can be mapped back
    // to this binding.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    binding.invalidateAll();
    return binding;
  }
}
