/*
 * Binds the menu layout's views to typed fields so callers can use its 40 child views without
 * repeated lookups. Both inflate overloads build the tree from R.layout.menu and pass it to bind.
 * bind looks up each required child by id and throws at the first one that is absent. When every
 * lookup succeeds, bind hands all the views to the private constructor. The resulting object holds
 * only final references, so the fields keep pointing at the views found at bind time, and getRoot
 * returns the RelativeLayout at the top of the tree.
 */
package com.dordania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordania.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is final and its constructor is private, so an instance can only come from bind or
 * from the inflate overloads that call it. An instance therefore exists only when all 40 lookups
 * succeeded.
 */
public final class MenuBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is kept private and exposed only through getRoot, unlike the
   * child fields, which are public.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Callers read these public final child references directly, and none is reassigned after the
   * constructor runs.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final LinearLayout carService;

  @NonNull
  public final LinearLayout commissionList;

  @NonNull
  public final LinearLayout contactus;

  @NonNull
  public final LinearLayout downline;

  @NonNull
  public final LinearLayout fastag;

  @NonNull
  public final LinearLayout fastagReport;

  @NonNull
  public final LinearLayout foodReport;

  @NonNull
  public final LinearLayout fundRequestReport;

  @NonNull
  public final LinearLayout groceryReport;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout homeService;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final LinearLayout myqr;

  @NonNull
  public final LinearLayout pathTest;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final LinearLayout raiseTicket;

  @NonNull
  public final LinearLayout raiseTicketReport;

  @NonNull
  public final LinearLayout rateApp;

  @NonNull
  public final LinearLayout rechargeReport;

  @NonNull
  public final LinearLayout referApp;

  /**
   * referList and referRechList are TextViews, while the neighbouring referRecList is a
   * LinearLayout. If a layout puts a view of another type under one of these ids, the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView referList;

  @NonNull
  public final LinearLayout referRecList;

  @NonNull
  public final TextView referRechList;

  @NonNull
  public final LinearLayout refund;

  @NonNull
  public final LinearLayout serviceReport;

  @NonNull
  public final LinearLayout serviceSubReportLayout;

  @NonNull
  public final LinearLayout terms;

  @NonNull
  public final LinearLayout tpin;

  @NonNull
  public final TextView tpinTxt;

  @NonNull
  public final LinearLayout travelReport;

  /**
   * userImg is a CircleImageView rather than a plain ImageView, so callers can use that widget's
   * own API as well as ImageView's.
   */
  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView usernumber;

  @NonNull
  public final TextView usertype;

  @NonNull
  public final TextView version;

  @NonNull
  public final LinearLayout walletStmt;

  private MenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView camera, @NonNull LinearLayout carService,
      @NonNull LinearLayout commissionList, @NonNull LinearLayout contactus,
      @NonNull LinearLayout downline, @NonNull LinearLayout fastag,
      @NonNull LinearLayout fastagReport, @NonNull LinearLayout foodReport,
      @NonNull LinearLayout fundRequestReport, @NonNull LinearLayout groceryReport,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout home,
      @NonNull LinearLayout homeService, @NonNull LinearLayout logout, @NonNull LinearLayout myqr,
      @NonNull LinearLayout pathTest, @NonNull LinearLayout privacy, @NonNull LinearLayout profile,
      @NonNull LinearLayout raiseTicket, @NonNull LinearLayout raiseTicketReport,
      @NonNull LinearLayout rateApp, @NonNull LinearLayout rechargeReport,
      @NonNull LinearLayout referApp, @NonNull TextView referList,
      @NonNull LinearLayout referRecList, @NonNull TextView referRechList,
      @NonNull LinearLayout refund, @NonNull LinearLayout serviceReport,
      @NonNull LinearLayout serviceSubReportLayout, @NonNull LinearLayout terms,
      @NonNull LinearLayout tpin, @NonNull TextView tpinTxt, @NonNull LinearLayout travelReport,
      @NonNull CircleImageView userImg, @NonNull TextView username, @NonNull TextView usernumber,
      @NonNull TextView usertype, @NonNull TextView version, @NonNull LinearLayout walletStmt) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.camera = camera;
    this.carService = carService;
    this.commissionList = commissionList;
    this.contactus = contactus;
    this.downline = downline;
    this.fastag = fastag;
    this.fastagReport = fastagReport;
    this.foodReport = foodReport;
    this.fundRequestReport = fundRequestReport;
    this.groceryReport = groceryReport;
    this.headerLayout = headerLayout;
    this.home = home;
    this.homeService = homeService;
    this.logout = logout;
    this.myqr = myqr;
    this.pathTest = pathTest;
    this.privacy = privacy;
    this.profile = profile;
    this.raiseTicket = raiseTicket;
    this.raiseTicketReport = raiseTicketReport;
    this.rateApp = rateApp;
    this.rechargeReport = rechargeReport;
    this.referApp = referApp;
    this.referList = referList;
    this.referRecList = referRecList;
    this.referRechList = referRechList;
    this.refund = refund;
    this.serviceReport = serviceReport;
    this.serviceSubReportLayout = serviceSubReportLayout;
    this.terms = terms;
    this.tpin = tpin;
    this.tpinTxt = tpinTxt;
    this.travelReport = travelReport;
    this.userImg = userImg;
    this.username = username;
    this.usernumber = usernumber;
    this.usertype = usertype;
    this.version = version;
    this.walletStmt = walletStmt;
  }

  /**
   * The return type is RelativeLayout rather than View, so callers get the root already typed and
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached with no parent, so the caller must add it to a container itself.
   */
  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload so both paths share one inflation and binding
    // route. Passing false means the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout params during inflation, so inflate returns the layout's own root rather
    // than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.menu, parent, false);
    // Attachment is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that is already inflated, as long as its root is a RelativeLayout and all
   * 40 ids resolve under it. Otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // The labeled block gives a single exit. Any failed lookup breaks out with id still naming the
    // absent view, and only a complete pass reaches the return inside the block.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent, the one reported is the
      // earliest in this sequence. For example, with camera and home both absent, the error names
      // camera.
      id = R.id.arrow;
      // findChildViewById returns null rather than throwing when no view has this id, which is
      // what the null check below relies on.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.car_service;
      LinearLayout carService = ViewBindings.findChildViewById(rootView, id);
      if (carService == null) {
        break missingId;
      }

      id = R.id.commission_list;
      LinearLayout commissionList = ViewBindings.findChildViewById(rootView, id);
      if (commissionList == null) {
        break missingId;
      }

      id = R.id.contactus;
      LinearLayout contactus = ViewBindings.findChildViewById(rootView, id);
      if (contactus == null) {
        break missingId;
      }

      id = R.id.downline;
      LinearLayout downline = ViewBindings.findChildViewById(rootView, id);
      if (downline == null) {
        break missingId;
      }

      id = R.id.fastag;
      LinearLayout fastag = ViewBindings.findChildViewById(rootView, id);
      if (fastag == null) {
        break missingId;
      }

      id = R.id.fastag_report;
      LinearLayout fastagReport = ViewBindings.findChildViewById(rootView, id);
      if (fastagReport == null) {
        break missingId;
      }

      id = R.id.food_report;
      LinearLayout foodReport = ViewBindings.findChildViewById(rootView, id);
      if (foodReport == null) {
        break missingId;
      }

      id = R.id.fund_request_report;
      LinearLayout fundRequestReport = ViewBindings.findChildViewById(rootView, id);
      if (fundRequestReport == null) {
        break missingId;
      }

      id = R.id.grocery_report;
      LinearLayout groceryReport = ViewBindings.findChildViewById(rootView, id);
      if (groceryReport == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_service;
      LinearLayout homeService = ViewBindings.findChildViewById(rootView, id);
      if (homeService == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.myqr;
      LinearLayout myqr = ViewBindings.findChildViewById(rootView, id);
      if (myqr == null) {
        break missingId;
      }

      id = R.id.path_test;
      LinearLayout pathTest = ViewBindings.findChildViewById(rootView, id);
      if (pathTest == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.raise_ticket;
      LinearLayout raiseTicket = ViewBindings.findChildViewById(rootView, id);
      if (raiseTicket == null) {
        break missingId;
      }

      id = R.id.raise_ticket_report;
      LinearLayout raiseTicketReport = ViewBindings.findChildViewById(rootView, id);
      if (raiseTicketReport == null) {
        break missingId;
      }

      id = R.id.rate_app;
      LinearLayout rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.recharge_report;
      LinearLayout rechargeReport = ViewBindings.findChildViewById(rootView, id);
      if (rechargeReport == null) {
        break missingId;
      }

      id = R.id.refer_app;
      LinearLayout referApp = ViewBindings.findChildViewById(rootView, id);
      if (referApp == null) {
        break missingId;
      }

      id = R.id.refer_list;
      TextView referList = ViewBindings.findChildViewById(rootView, id);
      if (referList == null) {
        break missingId;
      }

      id = R.id.refer_rec_list;
      LinearLayout referRecList = ViewBindings.findChildViewById(rootView, id);
      if (referRecList == null) {
        break missingId;
      }

      id = R.id.refer_rech_list;
      TextView referRechList = ViewBindings.findChildViewById(rootView, id);
      if (referRechList == null) {
        break missingId;
      }

      id = R.id.refund;
      LinearLayout refund = ViewBindings.findChildViewById(rootView, id);
      if (refund == null) {
        break missingId;
      }

      id = R.id.service_report;
      LinearLayout serviceReport = ViewBindings.findChildViewById(rootView, id);
      if (serviceReport == null) {
        break missingId;
      }

      id = R.id.service_sub_report_layout;
      LinearLayout serviceSubReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubReportLayout == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.tpin;
      LinearLayout tpin = ViewBindings.findChildViewById(rootView, id);
      if (tpin == null) {
        break missingId;
      }

      id = R.id.tpin_txt;
      TextView tpinTxt = ViewBindings.findChildViewById(rootView, id);
      if (tpinTxt == null) {
        break missingId;
      }

      id = R.id.travel_report;
      LinearLayout travelReport = ViewBindings.findChildViewById(rootView, id);
      if (travelReport == null) {
        break missingId;
      }

      // The id is spelled in camel case as userImg, unlike the underscore ids around it. The
      // layout's id must match that spelling exactly or this lookup fails.
      id = R.id.userImg;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernumber;
      TextView usernumber = ViewBindings.findChildViewById(rootView, id);
      if (usernumber == null) {
        break missingId;
      }

      id = R.id.usertype;
      TextView usertype = ViewBindings.findChildViewById(rootView, id);
      if (usertype == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.wallet_stmt;
      LinearLayout walletStmt = ViewBindings.findChildViewById(rootView, id);
      if (walletStmt == null) {
        break missingId;
      }

      // The cast of rootView is not checked earlier. If the root is not a RelativeLayout, bind
      // fails here with ClassCastException after all lookups have succeeded, instead of with the
      // missing-view message.
      return new MenuBinding((RelativeLayout) rootView, arrow, camera, carService, commissionList, contactus, downline, fastag, fastagReport, foodReport, fundRequestReport, groceryReport, headerLayout, home, homeService, logout, myqr, pathTest, privacy, profile, raiseTicket, raiseTicketReport, rateApp, rechargeReport, referApp, referList, referRecList, referRechList, refund, serviceReport, serviceSubReportLayout, terms, tpin, tpinTxt, travelReport, userImg, username, usernumber, usertype, version, walletStmt);
    }
    // Reached only through a break, so id holds the first absent view's id. getResourceName turns
    // it into the package:type/entry form; for example, a missing wallet_stmt is reported as its
    // package followed by :id/wallet_stmt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an empty
    // field. The message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
