/*
 * Holds typed references to the views of the activity_about layout: the root LinearLayout, a send
 * button, a RecyclerView, two text inputs and an included toolbar wrapped in its own
 * PartToolbarBinding. Both inflate methods end in bind. bind looks up each required view by id and
 * builds the binding only when every one is found; otherwise it throws with the resource name of
 * the first missing id.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltano.armor.newmod.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final PartToolbarBinding tb;

  @NonNull
  public final EditText tvText;

  @NonNull
  public final EditText tvTheme;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull RecyclerView rv, @NonNull PartToolbarBinding tb, @NonNull EditText tvText,
      @NonNull EditText tvTheme) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.rv = rv;
    this.tb = tb;
    this.tvText = tvText;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToParent false, so the root takes layout params from the
    // parent without being added. The root is added by hand below, which means a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id naming the view that was not found. Lookups run in field order, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // The included toolbar is found as a plain View and then bound to its own binding class,
      // which checks its inner views in turn.
      PartToolbarBinding binding_tb = PartToolbarBinding.bind(tb);

      id = R.id.tvText;
      EditText tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      EditText tvTheme = rootView.findViewById(id);
      if (tvTheme == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be of that type.
      return new ActivityAboutBinding((LinearLayout) rootView, btnSend, rv, binding_tb, tvText,
          tvTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
