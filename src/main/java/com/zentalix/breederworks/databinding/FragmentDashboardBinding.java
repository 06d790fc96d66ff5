/*
 * Binds the fragment_dashboard layout, whose root is a NestedScrollView, to four MaterialCardView
 * tiles and four TextView counts for animals, customers, litters and pregnancies. inflate creates
 * the view tree and bind resolves all eight children by id before building the binding through the
 * private constructor. A missing child stops bind at the first gap and throws a
 * NullPointerException naming it. Nothing is cached, so each call to bind repeats all eight
 * lookups.
 */
package com.zentalix.breederworks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.breederworks.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns the scroll container itself without a cast by
   * callers.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardAnimals;

  @NonNull
  public final MaterialCardView cardCustomers;

  @NonNull
  public final MaterialCardView cardLitters;

  @NonNull
  public final MaterialCardView cardPregnancies;

  /**
   * The four count TextViews pair with the four cards by name; the binding only holds them and
   * sets no text itself.
   */
  @NonNull
  public final TextView tvAnimalsCount;

  @NonNull
  public final TextView tvCustomersCount;

  @NonNull
  public final TextView tvLittersCount;

  @NonNull
  public final TextView tvPregnanciesCount;

  private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardAnimals, @NonNull MaterialCardView cardCustomers,
      @NonNull MaterialCardView cardLitters, @NonNull MaterialCardView cardPregnancies,
      @NonNull TextView tvAnimalsCount, @NonNull TextView tvCustomersCount,
      @NonNull TextView tvLittersCount, @NonNull TextView tvPregnanciesCount) {
    this.rootView = rootView;
    this.cardAnimals = cardAnimals;
    this.cardCustomers = cardCustomers;
    this.cardLitters = cardLitters;
    this.cardPregnancies = cardPregnancies;
    this.tvAnimalsCount = tvAnimalsCount;
    this.tvCustomersCount = tvCustomersCount;
    this.tvLittersCount = tvLittersCount;
    this.tvPregnanciesCount = tvPregnanciesCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is left to the flag, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Cards are checked before counts, so a layout lacking both cardLitters and tvAnimalsCount
    // reports cardLitters, because that lookup breaks out first.
    missingId: {
      id = R.id.cardAnimals;
      MaterialCardView cardAnimals = ViewBindings.findChildViewById(rootView, id);
      if (cardAnimals == null) {
        break missingId;
      }

      id = R.id.cardCustomers;
      MaterialCardView cardCustomers = ViewBindings.findChildViewById(rootView, id);
      if (cardCustomers == null) {
        break missingId;
      }

      id = R.id.cardLitters;
      MaterialCardView cardLitters = ViewBindings.findChildViewById(rootView, id);
      if (cardLitters == null) {
        break missingId;
      }

      id = R.id.cardPregnancies;
      MaterialCardView cardPregnancies = ViewBindings.findChildViewById(rootView, id);
      if (cardPregnancies == null) {
        break missingId;
      }

      id = R.id.tvAnimalsCount;
      TextView tvAnimalsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimalsCount == null) {
        break missingId;
      }

      id = R.id.tvCustomersCount;
      TextView tvCustomersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomersCount == null) {
        break missingId;
      }

      id = R.id.tvLittersCount;
      TextView tvLittersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLittersCount == null) {
        break missingId;
      }

      id = R.id.tvPregnanciesCount;
      TextView tvPregnanciesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnanciesCount == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all eight lookups pass; a root of another
      // class throws ClassCastException rather than the missing-view error.
      return new FragmentDashboardBinding((NestedScrollView) rootView, cardAnimals, cardCustomers,
          cardLitters, cardPregnancies, tvAnimalsCount, tvCustomersCount, tvLittersCount,
          tvPregnanciesCount);
    }
    // id still holds the failed lookup here, for example R.id.tvPregnanciesCount when only that
    // count view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
