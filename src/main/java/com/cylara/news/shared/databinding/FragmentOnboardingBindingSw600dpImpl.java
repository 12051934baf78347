/*
 * Binds an onboarding view model to the views of a layout. The public constructor collects the
 * views into an eight-slot array, and the private one hands them to the base class, clears their
 * marker tags and schedules the first pass. setViewModel stores the model, observes it as local
 * field 0 and sets dirty bit 0x1; a later change reported by that model sets the same bit through
 * onFieldChange. executeBindings then takes the bits, reads the title, button label, page and
 * subtitle, and writes them to the text, image and list views.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentOnboardingBindingSw600dpImpl extends FragmentOnboardingBinding  {

    /**
     * Views found by id rather than by binding tag: the view with id onboarding goes to slot 6 and
     * dummy to slot 7, while slots 0 to 5 come from the layout's tags, with the FrameLayout root
     * at slot 0.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.onboarding, 6);
        viewIdMap.put(R.id.dummy, 7);
    }
    public final android.widget.FrameLayout rootLayout;

    public FragmentOnboardingBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and returns 8 slots; the private
        // constructor then casts each slot to the type its field expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private FragmentOnboardingBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        // Called last, after every field and tag is set, so the first pass sees all views in
        // place.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x2 rather than OR-ing it in; that is enough because executeBindings
     * rewrites every view when either bit of mask 0x3 is set.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 24 is taken and routed to setViewModel; a value of another type throws
     * ClassCastException at the cast, and any other id returns false with no change.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((com.cylara.news.OnBoardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the listener from any previous model to this one before the field
     * is written; null is allowed and makes the next pass bind defaults. notifyPropertyChanged(24)
     * then informs listeners on this binding, and requestRebind schedules the pass.
     */
    @Override
    public final void setViewModel(com.cylara.news.OnBoardingViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Local field 0 is the model registered in setViewModel; true asks the base class for a
     * rebind, and any other local field returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cylara.news.OnBoardingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cylara.news.OnBoardingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // 0: any property of the view model changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
                }
        }
        return false;
    }

    /**
     * Copying and zeroing the flags under the lock means a change that arrives during this pass
     * sets a fresh bit and schedules another pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonLabel = null;
        boolean viewModelSubtitleVisible = false;
        java.lang.String viewModelTitle = null;
        int viewModelSubtitleLength = 0;
        int viewModelCurrentPage = 0;
        java.lang.String viewModelSubtitle = null;
        boolean javaLangStringViewModelSubtitleLength0 = false;
        com.cylara.news.OnBoardingViewModel viewModel = this.viewModel;

        // With a null model all reads are skipped and the defaults stay: null texts, page 0 and
        // subtitle length 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getButtonLabel()
                    viewModelButtonLabel = viewModel.getButtonLabel();
                    // read viewModel.getCurrentPage()
                    viewModelCurrentPage = viewModel.getCurrentPage();
                    // read viewModel.getSubtitle()
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.getSubtitle().length()
                    viewModelSubtitleLength = viewModelSubtitle.length();
                }


                // read viewModel.getSubtitle().length() > 0
                javaLangStringViewModelSubtitleLength0 = (viewModelSubtitleLength) > (0);
                // read !(viewModel.getSubtitle().length() > 0)
                viewModelSubtitleVisible = !(javaLangStringViewModelSubtitleLength0);
        }
        // Example: subtitle "Hi" has length 2, so the list and subtitle views get true and the
        // image gets false; an empty subtitle or a null model gives the image true and the other
        // two false.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelButtonLabel);
            this.imageView.setImageResource(viewModelCurrentPage);
            com.cylara.news.core.binding.BindingAdapterKt.setVisible(this.imageView, viewModelSubtitleVisible);
            com.cylara.news.core.binding.BindingAdapterKt.setVisible(this.recyclerView, javaLangStringViewModelSubtitleLength0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            com.cylara.news.core.binding.BindingAdapterKt.setVisible(this.subtitleText, javaLangStringViewModelSubtitleLength0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
