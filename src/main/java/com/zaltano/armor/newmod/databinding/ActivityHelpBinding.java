/*
 * Holds typed references to the activity_help layout: the root LinearLayout, a banner view, two
 * buttons (btnMaps and btnMods) and an included toolbar bound as a PartToolbarBinding. Both
 * inflate overloads end in bind. bind looks up each required view and throws with the resource
 * name of the first one that is absent.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appodeal.ads.BannerView;
import com.zaltano.armor.newmod.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The banner view comes from the imported ads SDK. This binding only locates and holds it; it
   * does not configure it.
   */
  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final TextView btnMaps;

  @NonNull
  public final TextView btnMods;

  @NonNull
  public final PartToolbarBinding tb;

  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull TextView btnMaps, @NonNull TextView btnMods,
      @NonNull PartToolbarBinding tb) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.btnMaps = btnMaps;
    this.btnMods = btnMods;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand only when attachToParent is true, so that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order banner, btnMaps, btnMods, tb. id is updated before each check, so a
    // break reports the view that was not found.
    missingId: {
      id = R.id.appodealBannerView;
      BannerView appodealBannerView = rootView.findViewById(id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.btnMaps;
      TextView btnMaps = rootView.findViewById(id);
      if (btnMaps == null) {
        break missingId;
      }

      id = R.id.btnMods;
      TextView btnMods = rootView.findViewById(id);
      if (btnMods == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // The toolbar is located as a plain View and handed to its own binding, so its inner views
      // are checked there too.
      PartToolbarBinding binding_tb = PartToolbarBinding.bind(tb);

      return new ActivityHelpBinding((LinearLayout) rootView, appodealBannerView, btnMaps, btnMods,
          binding_tb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
