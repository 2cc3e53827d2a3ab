/*
 * Binds the phrase-search state of the channel filter. inflate loads the layout, and bind resolves
 * the search field, focus absorber, close image and previous image under the root, a
 * ConstraintLayout that also serves as containerSearch. Every lookup must succeed before an
 * instance exists, so a caller holding a binding can use each field without null checks. A missing
 * child aborts bind with a NullPointerException naming that id's resource.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.brironex.tv.presentation.R;

public final class LayoutChannelFilterByPhraseStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerSearch;

  @NonNull
  public final EditText edittextSearch;

  @NonNull
  public final View focusAbsorber;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imagePrevious;

  private LayoutChannelFilterByPhraseStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerSearch, @NonNull EditText edittextSearch,
      @NonNull View focusAbsorber, @NonNull ImageView imageClose, @NonNull ImageView imagePrevious) {
    this.rootView = rootView;
    this.containerSearch = containerSearch;
    this.edittextSearch = edittextSearch;
    this.focusAbsorber = focusAbsorber;
    this.imageClose = imageClose;
    this.imagePrevious = imagePrevious;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelFilterByPhraseStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelFilterByPhraseStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_filter_by_phrase_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelFilterByPhraseStateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path. id always
    // holds the id of the lookup that just failed, so the message names the first missing view in
    // the order edittext, focus absorber, close, previous.
    missingId: {
      // containerSearch is the root itself, so it needs no lookup and cannot be missing; getRoot
      // and containerSearch return the same object.
      ConstraintLayout containerSearch = (ConstraintLayout) rootView;
      id = R.id.edittext_search;
      EditText edittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (edittextSearch == null) {
        break missingId;
      }

      id = R.id.focus_absorber;
      View focusAbsorber = ViewBindings.findChildViewById(rootView, id);
      if (focusAbsorber == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_previous;
      ImageView imagePrevious = ViewBindings.findChildViewById(rootView, id);
      if (imagePrevious == null) {
        break missingId;
      }

      return new LayoutChannelFilterByPhraseStateBinding((ConstraintLayout) rootView,
          containerSearch, edittextSearch, focusAbsorber, imageClose, imagePrevious);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
