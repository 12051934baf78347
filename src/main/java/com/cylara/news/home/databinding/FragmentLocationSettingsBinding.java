/*
 * Binds the location settings screen: a toolbar, a search box, a guidelines container holding a
 * saved-location list and a search result list with a loading indicator, and a footer with back
 * and cancel buttons. The top-level bind looks up every id from the root, including ids inside the
 * sub-layouts. It also builds nested bindings for the search box, the guidelines container, the
 * location list and the search list, each from its own root. So the same ids are reachable both
 * directly and through nested bindings, and GuidelinesBinding builds its own list bindings as
 * well. Any missing id stops bind with an exception that names it.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for fragment_location_settings.xml: its root and the views with ids.
 */
public final class FragmentLocationSettingsBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root without checking.
   */
  private final LinearLayout rootView;

  public final MaterialToolbar toolbar;

  /**
   * Nested binding over the search box; its searchBackButton and searchView are found by the same
   * ids as the top-level fields below, but only within the box.
   */
  public final SearchBoxLayoutBinding searchBoxLayout;

  public final ImageView searchBackButton;

  public final AppCompatEditText searchView;

  /**
   * Nested binding over the guidelines container, which holds its own location list and search
   * list bindings.
   */
  public final GuidelinesBinding guidelines;

  public final Guideline guideline;

  /**
   * Built by the top-level bind; guidelines.locationList is a separate LocationListBinding
   * instance, built from the view GuidelinesBinding finds by the same id.
   */
  public final LocationListBinding locationList;

  public final LinearLayout organizeBar;

  public final TextView textOrganize;

  public final RecyclerView locationRecyclerView;

  /**
   * Likewise a separate instance from guidelines.searchList, though both are found by
   * R.id.searchList.
   */
  public final SearchListBinding searchList;

  public final RecyclerView searchRecyclerView;

  public final ProgressBar loading;

  /**
   * The footer row that holds backButton and cancelButton.
   */
  public final LinearLayout footer;

  public final Button backButton;

  public final Button cancelButton;

  /**
   * Stores references only; bind passes non-null views, and direct callers must do the same for
   * the fields to be usable.
   */
  public FragmentLocationSettingsBinding(LinearLayout rootView, MaterialToolbar toolbar, SearchBoxLayoutBinding searchBoxLayout, ImageView searchBackButton, AppCompatEditText searchView, GuidelinesBinding guidelines, Guideline guideline, LocationListBinding locationList, LinearLayout organizeBar, TextView textOrganize, RecyclerView locationRecyclerView, SearchListBinding searchList, RecyclerView searchRecyclerView, ProgressBar loading, LinearLayout footer, Button backButton, Button cancelButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchBoxLayout = searchBoxLayout;
    this.searchBackButton = searchBackButton;
    this.searchView = searchView;
    this.guidelines = guidelines;
    this.guideline = guideline;
    this.locationList = locationList;
    this.organizeBar = organizeBar;
    this.textOrganize = textOrganize;
    this.locationRecyclerView = locationRecyclerView;
    this.searchList = searchList;
    this.searchRecyclerView = searchRecyclerView;
    this.loading = loading;
    this.footer = footer;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLocationSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the root is added after inflation so bind
   * always receives the root itself.
   */
  public static FragmentLocationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in order from the toolbar down to cancelButton and stops at the first one that is
   * missing; the root must be a LinearLayout.
   */
  public static FragmentLocationSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.searchBoxLayout;
      // The sub-layout is found as a plain View and passed to its own bind, which throws for its
      // own missing ids before the outer checks continue.
      View searchBoxLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayoutView == null) {
        break missingId;
      }
      SearchBoxLayoutBinding searchBoxLayout = SearchBoxLayoutBinding.bind(searchBoxLayoutView);
      // Found again from the outer root; when the layout has one view per id, this is the same
      // view as searchBoxLayout.searchBackButton.
      id = R.id.searchBackButton;
      ImageView searchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBackButton == null) {
        break missingId;
      }
      id = R.id.searchView;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.guidelines;
      View guidelinesView = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesView == null) {
        break missingId;
      }
      // GuidelinesBinding.bind also binds locationList and searchList inside the container, so an
      // id missing there is reported by this call rather than by the checks below.
      GuidelinesBinding guidelines = GuidelinesBinding.bind(guidelinesView);
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.locationList;
      View locationListView = ViewBindings.findChildViewById(rootView, id);
      if (locationListView == null) {
        break missingId;
      }
      // A second LocationListBinding, distinct from guidelines.locationList, even though both are
      // built over views with the same id.
      LocationListBinding locationList = LocationListBinding.bind(locationListView);
      id = R.id.organizeBar;
      LinearLayout organizeBar = ViewBindings.findChildViewById(rootView, id);
      if (organizeBar == null) {
        break missingId;
      }
      id = R.id.textOrganize;
      TextView textOrganize = ViewBindings.findChildViewById(rootView, id);
      if (textOrganize == null) {
        break missingId;
      }
      id = R.id.locationRecyclerView;
      RecyclerView locationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationRecyclerView == null) {
        break missingId;
      }
      id = R.id.searchList;
      View searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }
      // Also distinct from guidelines.searchList; both wrap a view with R.id.searchList.
      SearchListBinding searchList = SearchListBinding.bind(searchListView);
      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      return new FragmentLocationSettingsBinding((LinearLayout) rootView, toolbar, searchBoxLayout, searchBackButton, searchView, guidelines, guideline, locationList, organizeBar, textOrganize, locationRecyclerView, searchList, searchRecyclerView, loading, footer, backButton, cancelButton);
    }
    // id holds the last id tried, which is the missing one; when a nested bind fails, that method
    // throws first and this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the search box row, a back button and an edit text under a LinearLayout root, looked up
   * only inside that row.
   */
  public static final class SearchBoxLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Alias of rootView under the row's own id.
     */
    public final LinearLayout searchBoxLayout;

    public final ImageView searchBackButton;

    public final AppCompatEditText searchView;

    public SearchBoxLayoutBinding(LinearLayout rootView, ImageView searchBackButton, AppCompatEditText searchView) {
      this.rootView = rootView;
      this.searchBoxLayout = rootView;
      this.searchBackButton = searchBackButton;
      this.searchView = searchView;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * If searchBackButton is found but searchView is not, id is R.id.searchView at the break and
     * the message names it.
     */
    public static SearchBoxLayoutBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.searchBackButton;
        ImageView searchBackButton = ViewBindings.findChildViewById(rootView, id);
        if (searchBackButton == null) {
          break missingId;
        }
        id = R.id.searchView;
        AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView == null) {
          break missingId;
        }
        return new SearchBoxLayoutBinding((LinearLayout) rootView, searchBackButton, searchView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binds the ConstraintLayout container with its guideline and both list sections; it repeats the
   * lookups of the nested list bindings so its own fields reach those ids directly.
   */
  public static final class GuidelinesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout guidelines;

    public final Guideline guideline;

    /**
     * Built by this class's bind, separate from the top-level locationList binding.
     */
    public final LocationListBinding locationList;

    public final LinearLayout organizeBar;

    public final TextView textOrganize;

    public final RecyclerView locationRecyclerView;

    /**
     * Built by this class's bind, separate from the top-level searchList binding.
     */
    public final SearchListBinding searchList;

    public final RecyclerView searchRecyclerView;

    public final ProgressBar loading;

    public GuidelinesBinding(ConstraintLayout rootView, Guideline guideline, LocationListBinding locationList, LinearLayout organizeBar, TextView textOrganize, RecyclerView locationRecyclerView, SearchListBinding searchList, RecyclerView searchRecyclerView, ProgressBar loading) {
      this.rootView = rootView;
      this.guidelines = rootView;
      this.guideline = guideline;
      this.locationList = locationList;
      this.organizeBar = organizeBar;
      this.textOrganize = textOrganize;
      this.locationRecyclerView = locationRecyclerView;
      this.searchList = searchList;
      this.searchRecyclerView = searchRecyclerView;
      this.loading = loading;
    }

    @Override
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Order: guideline, locationList, the location list's inner views, searchList, then its inner
     * views; the first absent id is named in the exception, and the root must be a
     * ConstraintLayout.
     */
    public static GuidelinesBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
          break missingId;
        }
        id = R.id.locationList;
        View locationListView = ViewBindings.findChildViewById(rootView, id);
        if (locationListView == null) {
          break missingId;
        }
        LocationListBinding locationList = LocationListBinding.bind(locationListView);
        id = R.id.organizeBar;
        LinearLayout organizeBar = ViewBindings.findChildViewById(rootView, id);
        if (organizeBar == null) {
          break missingId;
        }
        id = R.id.textOrganize;
        TextView textOrganize = ViewBindings.findChildViewById(rootView, id);
        if (textOrganize == null) {
          break missingId;
        }
        id = R.id.locationRecyclerView;
        RecyclerView locationRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (locationRecyclerView == null) {
          break missingId;
        }
        id = R.id.searchList;
        View searchListView = ViewBindings.findChildViewById(rootView, id);
        if (searchListView == null) {
          break missingId;
        }
        SearchListBinding searchList = SearchListBinding.bind(searchListView);
        id = R.id.searchRecyclerView;
        RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (searchRecyclerView == null) {
          break missingId;
        }
        id = R.id.loading;
        ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
          break missingId;
        }
        return new GuidelinesBinding((ConstraintLayout) rootView, guideline, locationList, organizeBar, textOrganize, locationRecyclerView, searchList, searchRecyclerView, loading);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binds the saved-location section: an organize bar with its label, and the RecyclerView, under
   * a LinearLayout root.
   */
  public static final class LocationListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout locationList;

    public final LinearLayout organizeBar;

    public final TextView textOrganize;

    public final RecyclerView locationRecyclerView;

    public LocationListBinding(LinearLayout rootView, LinearLayout organizeBar, TextView textOrganize, RecyclerView locationRecyclerView) {
      this.rootView = rootView;
      this.locationList = rootView;
      this.organizeBar = organizeBar;
      this.textOrganize = textOrganize;
      this.locationRecyclerView = locationRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Searches only within the section root, so the top-level bind and GuidelinesBinding.bind can
     * each call it on the view they found.
     */
    public static LocationListBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.organizeBar;
        LinearLayout organizeBar = ViewBindings.findChildViewById(rootView, id);
        if (organizeBar == null) {
          break missingId;
        }
        id = R.id.textOrganize;
        TextView textOrganize = ViewBindings.findChildViewById(rootView, id);
        if (textOrganize == null) {
          break missingId;
        }
        id = R.id.locationRecyclerView;
        RecyclerView locationRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (locationRecyclerView == null) {
          break missingId;
        }
        return new LocationListBinding((LinearLayout) rootView, organizeBar, textOrganize, locationRecyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Binds the search results section: a RecyclerView and a ProgressBar inside a FrameLayout root.
   */
  public static final class SearchListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout searchList;

    public final RecyclerView searchRecyclerView;

    public final ProgressBar loading;

    public SearchListBinding(FrameLayout rootView, RecyclerView searchRecyclerView, ProgressBar loading) {
      this.rootView = rootView;
      this.searchList = rootView;
      this.searchRecyclerView = searchRecyclerView;
      this.loading = loading;
    }

    @Override
    public FrameLayout getRoot() {
      return rootView;
    }

    /**
     * If searchRecyclerView is found but loading is not, id is R.id.loading at the break and the
     * message names it.
     */
    public static SearchListBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.searchRecyclerView;
        RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (searchRecyclerView == null) {
          break missingId;
        }
        id = R.id.loading;
        ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
          break missingId;
        }
        return new SearchListBinding((FrameLayout) rootView, searchRecyclerView, loading);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
