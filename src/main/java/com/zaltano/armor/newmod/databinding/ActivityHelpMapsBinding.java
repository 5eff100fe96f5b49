/*
 * Wraps the activity_help_maps layout: a LinearLayout root with a banner view and an included
 * title toolbar bound as a PartToolbarTitleBinding. inflate builds the layout, and bind resolves
 * both views by id. If either view is absent, bind throws with that view's resource name.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appodeal.ads.BannerView;
import com.zaltano.armor.newmod.R;

public final class ActivityHelpMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final PartToolbarTitleBinding tbTitle;

  private ActivityHelpMapsBinding(@NonNull LinearLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull PartToolbarTitleBinding tbTitle) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only when attachToParent is true, which then needs a
    // non-null parent. The one-argument overload passes null and false.
    View root = inflater.inflate(R.layout.activity_help_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpMapsBinding bind(@NonNull View rootView) {
    int id;
    // The banner is checked first, then tbTitle. id holds the last id tried, so a break names the
    // view that was not found.
    missingId: {
      id = R.id.appodealBannerView;
      BannerView appodealBannerView = rootView.findViewById(id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.tbTitle;
      View tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }
      // Binding the included toolbar also checks that toolbar's own child views.
      PartToolbarTitleBinding binding_tbTitle = PartToolbarTitleBinding.bind(tbTitle);

      return new ActivityHelpMapsBinding((LinearLayout) rootView, appodealBannerView,
          binding_tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
