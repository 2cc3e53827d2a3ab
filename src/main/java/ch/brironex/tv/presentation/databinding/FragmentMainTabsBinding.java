/*
 * Binds the fragment_main_tabs layout, a ConstraintLayout root holding a BottomNavigationView and
 * a ViewPager2, to typed fields. inflate inflates the layout and passes the root to bind. bind
 * looks up both children by id and throws if either is absent, so an instance always holds both
 * views.
 */
package ch.brironex.tv.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.brironex.tv.presentation.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentMainTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navigationMenu;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navigationMenu, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navigationMenu = navigationMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's layout parameters, and the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.navigation_menu;
      BottomNavigationView navigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenu == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root view to be a ConstraintLayout.
      return new FragmentMainTabsBinding((ConstraintLayout) rootView, navigationMenu, viewPager);
    }
    // Example: with navigation_menu missing, the first check breaks out and the message names
    // navigation_menu without view_pager ever being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
