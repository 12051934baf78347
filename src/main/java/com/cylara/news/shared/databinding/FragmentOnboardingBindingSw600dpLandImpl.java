/*
 * Connects an OnBoardingViewModel to the views of a layout through one shared dirty-flag field.
 * Construction maps the views into eight slots, clears their marker tags, attaches the binding to
 * the root and calls invalidateAll. setViewModel and the model's own change callbacks both set bit
 * 0x1 and request a rebind. executeBindings clears the flags, reads the model once and writes
 * texts, an image resource and three visibility flags.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentOnboardingBindingSw600dpLandImpl extends FragmentOnboardingBinding  {

    /**
     * Slot numbers for the two views located by id, onboarding at 6 and dummy at 7; every other
     * slot is filled from a binding tag in the layout.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.onboarding, 6);
        viewIdMap.put(R.id.dummy, 7);
    }
    public final android.widget.FrameLayout rootLayout;

    public FragmentOnboardingBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private FragmentOnboardingBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view actually found at that slot, or construction fails with
        // ClassCastException; slot 0 is kept back for rootLayout below.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings read, so the views' plain tags start
        // empty.
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        // Attaches this binding to the root so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, the full-rebind bit, and asks for a pass; a model bit set
     * earlier is dropped, which loses nothing since any bit in 0x3 rebinds everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from any invalidation or model change until executeBindings zeroes the flags.
     */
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
     * Id 24 is the one variable this layout takes; the cast throws ClassCastException for a value
     * that is not an OnBoardingViewModel, and other ids leave state untouched and return false.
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
     * Order matters: the observer is moved to the new model before the field changes, and the flag
     * is set under the lock before requestRebind, so the pass it schedules sees the bit. A null
     * model is accepted.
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
     * Dispatches change callbacks for local field 0, the observed view model; other local fields
     * are not handled and return false.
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
     * Taking the flags under the lock and zeroing them lets a concurrent change set a new bit that
     * the next pass will pick up.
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

        // A null model skips every read, leaving null strings, page 0 and subtitle length 0 as the
        // values written below.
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
        // Example: a 5-character subtitle gives true for the list and subtitle views and false for
        // the image; length 0 gives the reverse.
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
