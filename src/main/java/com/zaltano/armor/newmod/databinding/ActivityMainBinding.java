/*
 * Binds the activity_main layout to typed fields for a banner view, a RecyclerView and a nested
 * toolbar binding. inflate builds the tree and delegates to bind, which looks up each view by id
 * in a fixed order and stops at the first one missing. The toolbar is wrapped by
 * PartToolbarBinding.bind, so its three buttons are checked as well.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.appodeal.ads.BannerView;
import com.zaltano.armor.newmod.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Nested binding over the included toolbar; its root is the view found under R.id.tb.
   */
  @NonNull
  public final PartToolbarBinding tb;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull RecyclerView rv,
      @NonNull PartToolbarBinding tb) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.rv = rv;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and lands on the throw
    // with id still set to the missing view's id. For example, a missing rv leaves id at R.id.rv,
    // and the message ends with that view's resource name.
    missingId: {
      id = R.id.appodealBannerView;
      BannerView appodealBannerView = rootView.findViewById(id);
      if (appodealBannerView == null) {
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
      PartToolbarBinding binding_tb = PartToolbarBinding.bind(tb);

      return new ActivityMainBinding((LinearLayout) rootView, appodealBannerView, rv, binding_tb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
