/*
 * Binds the item_mod layout, a LinearLayout root holding an image and a name text, to typed
 * fields. inflate builds the tree and delegates to bind. bind also serves bindings that wrap an
 * included copy of this layout, as ActivityModBinding does five times.
 */
package com.zaltano.armor.newmod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltano.armor.newmod.R;

public final class ItemModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, exposed a second time under this name.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView name;

  private ItemModBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout ll, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.ll = ll;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return this layout's root instead of the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Taken from the root by a cast, so it needs no lookup and can never be reported missing;
      // the image check above still runs first.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemModBinding((LinearLayout) rootView, image, ll, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
