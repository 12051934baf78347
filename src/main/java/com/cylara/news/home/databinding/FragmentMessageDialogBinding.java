/*
 * Binds the message dialog layout, a LinearLayout root with a toolbar, a close button and a
 * message text. inflate creates the tree, and bind checks the three ids in order, throwing with
 * the resource name of the first one missing.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for fragment_message_dialog.xml: its root and the views with ids.
 */
public final class FragmentMessageDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same reference as rootView, exposed under the root's own id.
   */
  public final LinearLayout rootLayout;

  public final MaterialToolbar toolbar;

  public final ImageView closeButton;

  public final TextView messageText;

  /**
   * Sets references only; rootLayout is taken from rootView rather than passed in separately.
   */
  public FragmentMessageDialogBinding(LinearLayout rootView, MaterialToolbar toolbar, ImageView closeButton, TextView messageText) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.messageText = messageText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMessageDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when attachToParent is false; when it is true, the
   * parent must be non-null because addView is called on it.
   */
  public static FragmentMessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If toolbar and closeButton are found but messageText is not, id still holds R.id.messageText
   * when the block is left, so the NullPointerException message names messageText. The root must
   * be a LinearLayout.
   */
  public static FragmentMessageDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      return new FragmentMessageDialogBinding((LinearLayout) rootView, toolbar, closeButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
