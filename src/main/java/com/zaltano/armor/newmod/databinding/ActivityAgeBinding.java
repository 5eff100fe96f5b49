/*
 * Holds typed references to the views of the activity_age layout: the root LinearLayout, a done
 * button, day, month and year text inputs, and a text view tvPp. inflate builds the layout and
 * hands it to bind. bind checks every required id in turn and either returns a complete binding or
 * throws, naming the missing view.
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
import androidx.viewbinding.ViewBinding;

import com.zaltano.armor.newmod.R;

public final class ActivityAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final EditText tvDay;

  @NonNull
  public final EditText tvMonth;

  @NonNull
  public final TextView tvPp;

  @NonNull
  public final EditText tvYear;

  private ActivityAgeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull EditText tvDay, @NonNull EditText tvMonth, @NonNull TextView tvPp,
      @NonNull EditText tvYear) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvPp = tvPp;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to the parent only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id whose lookup returned
    // null. Views are checked in the order btnDone, tvDay, tvMonth, tvPp, tvYear.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvDay;
      EditText tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      EditText tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPp;
      TextView tvPp = rootView.findViewById(id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tvYear;
      EditText tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      return new ActivityAgeBinding((LinearLayout) rootView, btnDone, tvDay, tvMonth, tvPp, tvYear);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // tvDay is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
