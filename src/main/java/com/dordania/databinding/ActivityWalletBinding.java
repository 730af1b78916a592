/*
 * Gives typed access to sixteen views of the activity_wallet layout. Among them are two balance
 * TextViews, from and to date TextViews, a RecyclerView list, paired wallet1 and wallet2 views,
 * and several LinearLayouts. inflate creates the tree from the layout and forwards the root to
 * bind, which resolves the sixteen IDs in alphabetical field order. A binding is returned only
 * when every lookup succeeds; otherwise bind throws a NullPointerException naming the first ID
 * that was not found.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

/**
 * Binding for R.layout.activity_wallet.
 */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * The root is a LinearLayout. bind casts the given view to it, so a tree with another root type
   * cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balance2;

  @NonNull
  public final LinearLayout dateFilterLayout;

  @NonNull
  public final LinearLayout filterSearch;

  @NonNull
  public final TextView fromDt;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView toDt;

  @NonNull
  public final LinearLayout transfer;

  @NonNull
  public final LinearLayout transferMain;

  @NonNull
  public final LinearLayout wallet1Rept;

  @NonNull
  public final TextView wallet1Txt;

  @NonNull
  public final LinearLayout wallet2Rept;

  @NonNull
  public final TextView wallet2Txt;

  @NonNull
  public final LinearLayout walletStmt;

  /**
   * Parameters follow the same order as the lookups in bind. The constructor is private, so only
   * bind creates instances, and only after its null checks.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout add,
      @NonNull ImageView back, @NonNull TextView balance, @NonNull TextView balance2,
      @NonNull LinearLayout dateFilterLayout, @NonNull LinearLayout filterSearch,
      @NonNull TextView fromDt, @NonNull RecyclerView list, @NonNull TextView toDt,
      @NonNull LinearLayout transfer, @NonNull LinearLayout transferMain,
      @NonNull LinearLayout wallet1Rept, @NonNull TextView wallet1Txt,
      @NonNull LinearLayout wallet2Rept, @NonNull TextView wallet2Txt,
      @NonNull LinearLayout walletStmt) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.balance = balance;
    this.balance2 = balance2;
    this.dateFilterLayout = dateFilterLayout;
    this.filterSearch = filterSearch;
    this.fromDt = fromDt;
    this.list = list;
    this.toDt = toDt;
    this.transfer = transfer;
    this.transferMain = transferMain;
    this.wallet1Rept = wallet1Rept;
    this.wallet1Txt = wallet1Txt;
    this.wallet2Rept = wallet2Rept;
    this.wallet2Txt = wallet2Txt;
    this.walletStmt = walletStmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters. The root is added
    // below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still names the failing lookup after a break.
    int id;
    missingId: {
      id = R.id.add;
      LinearLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // Worked case: if add, back and balance are present but balance2 is absent, the block exits
      // here with id set to R.id.balance2. None of the remaining twelve IDs are checked, so other
      // missing views go unreported until this one exists.
      id = R.id.balance2;
      TextView balance2 = ViewBindings.findChildViewById(rootView, id);
      if (balance2 == null) {
        break missingId;
      }

      id = R.id.date_filter_layout;
      LinearLayout dateFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.filter_search;
      LinearLayout filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }

      id = R.id.from_dt;
      TextView fromDt = ViewBindings.findChildViewById(rootView, id);
      if (fromDt == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.to_dt;
      TextView toDt = ViewBindings.findChildViewById(rootView, id);
      if (toDt == null) {
        break missingId;
      }

      id = R.id.transfer;
      LinearLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.transfer_main;
      LinearLayout transferMain = ViewBindings.findChildViewById(rootView, id);
      if (transferMain == null) {
        break missingId;
      }

      // wallet1_rept, wallet1_txt, wallet2_rept and wallet2_txt resolve to separate fields. Each
      // must be present and of its declared type: a LinearLayout for the _rept IDs and a TextView
      // for the _txt IDs.
      id = R.id.wallet1_rept;
      LinearLayout wallet1Rept = ViewBindings.findChildViewById(rootView, id);
      if (wallet1Rept == null) {
        break missingId;
      }

      id = R.id.wallet1_txt;
      TextView wallet1Txt = ViewBindings.findChildViewById(rootView, id);
      if (wallet1Txt == null) {
        break missingId;
      }

      id = R.id.wallet2_rept;
      LinearLayout wallet2Rept = ViewBindings.findChildViewById(rootView, id);
      if (wallet2Rept == null) {
        break missingId;
      }

      id = R.id.wallet2_txt;
      TextView wallet2Txt = ViewBindings.findChildViewById(rootView, id);
      if (wallet2Txt == null) {
        break missingId;
      }

      id = R.id.wallet_stmt;
      LinearLayout walletStmt = ViewBindings.findChildViewById(rootView, id);
      if (walletStmt == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views.
      return new ActivityWalletBinding((LinearLayout) rootView, add, back, balance, balance2,
          dateFilterLayout, filterSearch, fromDt, list, toDt, transfer, transferMain, wallet1Rept,
          wallet1Txt, wallet2Rept, wallet2Txt, walletStmt);
    }
    // getResourceName turns the numeric ID into a name such as com.dordania:id/balance2 for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
