/*
 * Wraps the activity_pp layout, whose ConstraintLayout root is the only view it exposes. Both
 * inflate methods build the tree and hand it to bind, which checks and casts the root.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltano.armor.newmod.R;

public final class ActivityPpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPpBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPpBinding bind(@NonNull View rootView) {
    // Reaching bind with a null root throws NullPointerException naming rootView, before the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
    return new ActivityPpBinding((ConstraintLayout) rootView);
  }
}
