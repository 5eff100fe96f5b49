/*
 * Wraps the activity_help2 layout, a ScrollView root with one required button, btnNext. inflate
 * builds the layout, and bind checks that the button exists before returning the binding.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltano.armor.newmod.R;

public final class ActivityHelp2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnNext;

  private ActivityHelp2Binding(@NonNull ScrollView rootView, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching. The root is added by hand below only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelp2Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean btnNext was missing, and id holds its id.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new ActivityHelp2Binding((ScrollView) rootView, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
