/*
 * Holds typed references to the views of the activity_finish layout, whose root is a
 * ConstraintLayout. Besides three buttons, an image and a second title text view, it wraps five
 * included item rows as ItemModBinding objects and an included title toolbar as a
 * PartToolbarTitleBinding. inflate passes the built layout to bind. bind resolves every view in a
 * fixed order and throws on the first one it cannot find.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltano.armor.newmod.R;

public final class ActivityFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMain;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView btnRate;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout cl;

  /**
   * The five included rows share the item_mod binding type used by the mod list adapter, so each
   * one exposes the same child views, such as ll, image and name.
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
  public final PartToolbarTitleBinding tbTitle;

  @NonNull
  public final TextView tvTitle2;

  private ActivityFinishBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMain,
      @NonNull TextView btnMore, @NonNull TextView btnRate, @NonNull ConstraintLayout cl,
      @NonNull ItemModBinding im0, @NonNull ItemModBinding im1, @NonNull ItemModBinding im2,
      @NonNull ItemModBinding im3, @NonNull ItemModBinding im4, @NonNull ImageView image,
      @NonNull PartToolbarTitleBinding tbTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.btnMore = btnMore;
    this.btnRate = btnRate;
    this.cl = cl;
    this.im0 = im0;
    this.im1 = im1;
    this.im2 = im2;
    this.im3 = im3;
    this.im4 = im4;
    this.image = image;
    this.tbTitle = tbTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand only when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the last id tried, which is the missing one. Lookups go btnMain,
    // btnMore, btnRate, im0 to im4, image, tbTitle, tvTitle2.
    missingId: {
      id = R.id.btnMain;
      TextView btnMain = rootView.findViewById(id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnMore;
      TextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRate;
      TextView btnRate = rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }

      // There is no lookup for cl; the root itself is taken, so the root must be a
      // ConstraintLayout or this cast throws.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.im0;
      View im0 = rootView.findViewById(id);
      if (im0 == null) {
        break missingId;
      }
      // Each included row is found as a plain View and wrapped by ItemModBinding.bind, which runs
      // its own checks on the row's children. A row that exists but lacks its inner views fails
      // inside that call, not here.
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

      id = R.id.tbTitle;
      View tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }
      PartToolbarTitleBinding binding_tbTitle = PartToolbarTitleBinding.bind(tbTitle);

      id = R.id.tvTitle2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as cl.
      return new ActivityFinishBinding((ConstraintLayout) rootView, btnMain, btnMore, btnRate, cl,
          binding_im0, binding_im1, binding_im2, binding_im3, binding_im4, image, binding_tbTitle,
          tvTitle2);
    }
    // This line is reached only through a break, so id is always one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
