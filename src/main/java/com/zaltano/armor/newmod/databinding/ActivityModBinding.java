/*
 * Binds the activity_mod layout to typed fields: a banner view, three text buttons and their
 * linear-layout containers, five nested item bindings, an image, a progress bar with its label, a
 * description text and a nested title toolbar. inflate builds the view tree and passes it to bind,
 * which resolves each view by id in declaration order and throws on the first one absent. Nested
 * parts are wrapped through ItemModBinding.bind and PartToolbarTitleBinding.bind, so their own
 * children must also exist.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appodeal.ads.BannerView;
import com.zaltano.armor.newmod.R;

public final class ActivityModBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnGuide;

  @NonNull
  public final TextView btnInstall;

  /**
   * Same object as rootView, taken by a cast rather than a lookup, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout cl;

  /**
   * Five bindings, each found by its own id and wrapped by ItemModBinding, so each must contain an
   * image and a name view.
   */
  @NonNull
  public final ItemModBinding im0;

  @NonNull
  public final ItemModBinding im1;

  @NonNull
  public final ItemModBinding im2;

  @NonNull
  public final ItemModBinding im3;

  @NonNull
  public final ItemModBinding im4;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llInstall;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView pbText;

  /**
   * Nested binding for the title toolbar, with back and share buttons and a title text.
   */
  @NonNull
  public final PartToolbarTitleBinding tbTitle;

  @NonNull
  public final TextView tvDesc;

  private ActivityModBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull TextView btnDownload,
      @NonNull TextView btnGuide, @NonNull TextView btnInstall, @NonNull ConstraintLayout cl,
      @NonNull ItemModBinding im0, @NonNull ItemModBinding im1, @NonNull ItemModBinding im2,
      @NonNull ItemModBinding im3, @NonNull ItemModBinding im4, @NonNull ImageView image,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llGuide,
      @NonNull LinearLayout llInstall, @NonNull LinearLayout llLoad, @NonNull ProgressBar pb,
      @NonNull TextView pbText, @NonNull PartToolbarTitleBinding tbTitle,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.btnDownload = btnDownload;
    this.btnGuide = btnGuide;
    this.btnInstall = btnInstall;
    this.cl = cl;
    this.im0 = im0;
    this.im1 = im1;
    this.im2 = im2;
    this.im3 = im3;
    this.im4 = im4;
    this.image = image;
    this.llDownload = llDownload;
    this.llGuide = llGuide;
    this.llInstall = llInstall;
    this.llLoad = llLoad;
    this.pb = pb;
    this.pbText = pbText;
    this.tbTitle = tbTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind needs to
    // cast; the parent only lends its layout parameters, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.activity_mod, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the first missing one can be reported.
    int id;
    // A break from anywhere in this block skips the constructor call and falls through to the
    // throw, with id holding the last id tried.
    missingId: {
      id = R.id.appodealBannerView;
      BannerView appodealBannerView = rootView.findViewById(id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnGuide;
      TextView btnGuide = rootView.findViewById(id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      TextView btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      // The root itself serves as cl; the cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.im0;
      View im0 = rootView.findViewById(id);
      if (im0 == null) {
        break missingId;
      }
      // If this item lacks its image or name view, ItemModBinding.bind throws here and names that
      // inner id rather than im0.
      ItemModBinding binding_im0 = ItemModBinding.bind(im0);

      id = R.id.im1;
      View im1 = rootView.findViewById(id);
      if (im1 == null) {
        break missingId;
      }
      ItemModBinding binding_im1 = ItemModBinding.bind(im1);

      id = R.id.im2;
      View im2 = rootView.findViewById(id);
      if (im2 == null) {
        break missingId;
      }
      ItemModBinding binding_im2 = ItemModBinding.bind(im2);

      id = R.id.im3;
      View im3 = rootView.findViewById(id);
      if (im3 == null) {
        break missingId;
      }
      ItemModBinding binding_im3 = ItemModBinding.bind(im3);

      id = R.id.im4;
      View im4 = rootView.findViewById(id);
      if (im4 == null) {
        break missingId;
      }
      ItemModBinding binding_im4 = ItemModBinding.bind(im4);

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llGuide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.llInstall;
      LinearLayout llInstall = rootView.findViewById(id);
      if (llInstall == null) {
        break missingId;
      }

      id = R.id.llLoad;
      LinearLayout llLoad = rootView.findViewById(id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pbText;
      TextView pbText = rootView.findViewById(id);
      if (pbText == null) {
        break missingId;
      }

      id = R.id.tbTitle;
      View tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }
      // A title toolbar missing btnBack, btnShare or tvTitle fails inside
      // PartToolbarTitleBinding.bind, and the message names that inner id.
      PartToolbarTitleBinding binding_tbTitle = PartToolbarTitleBinding.bind(tbTitle);

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Every required view was found, so all fields are non-null when this returns.
      return new ActivityModBinding((ConstraintLayout) rootView, appodealBannerView, btnDownload,
          btnGuide, btnInstall, cl, binding_im0, binding_im1, binding_im2, binding_im3, binding_im4,
          image, llDownload, llGuide, llInstall, llLoad, pb, pbText, binding_tbTitle, tvDesc);
    }
    // Example: if llGuide is absent, the first eleven lookups succeed, id is left at R.id.llGuide,
    // and the message ends with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
