/*
 * Wraps the home screen layout so callers reach its views through typed final fields instead of
 * repeated findViewById calls. The inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind looks up each required child by ID in a fixed order, stops at the
 * first one that is absent, and otherwise passes all of them to the private constructor. A bound
 * instance holds only references set once at construction, so it carries no mutable state. A
 * missing view fails the whole bind with an exception naming the first absent ID, so no partly
 * filled binding is ever returned.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dordania.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Implements ViewBinding, whose only required method is getRoot. The constructor is private, so
 * every instance is built by bind, called directly or through either inflate overload.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot. Its type is RelativeLayout
   * rather than View, which lets getRoot return the narrower type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addMember;

  @NonNull
  public final TextView addMemberTxt;

  @NonNull
  public final LinearLayout addMoney;

  @NonNull
  public final LinearLayout amt1Layout;

  @NonNull
  public final LinearLayout amt2Layout;

  @NonNull
  public final LinearLayout amt3Layout;

  @NonNull
  public final LinearLayout amt4Layout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balance2;

  @NonNull
  public final LinearLayout billpayLayout;

  @NonNull
  public final TextView blog;

  @NonNull
  public final ImageView callback;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final LinearLayout header1;

  @NonNull
  public final LinearLayout header2;

  @NonNull
  public final LinearLayout header3;

  @NonNull
  public final LinearLayout header4;

  @NonNull
  public final LinearLayout header5;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeimg;

  @NonNull
  public final TextView hometxt;

  /**
   * SliderView is an image slider widget from an external library, not from the framework or
   * AndroidX. It is looked up by the imageSlider ID exactly like the framework views around it.
   */
  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView ivSliderFill;

  @NonNull
  public final LinearLayout list3;

  @NonNull
  public final LinearLayout list4;

  @NonNull
  public final ImageView meimage;

  @NonNull
  public final ImageView memberImg;

  @NonNull
  public final LinearLayout memberList;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView myRetailer;

  @NonNull
  public final LinearLayout newsLayout;

  /**
   * Unlike the other containers here this one is a RelativeLayout. The lookup in bind assigns the
   * generic result to that type. So a layout that declares a different class under this ID fails
   * with a ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final TextView notificationcount;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final ImageView power;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final LinearLayout raiseComplaint;

  @NonNull
  public final ImageView raiseTicket;

  @NonNull
  public final TextView recIncome;

  @NonNull
  public final LinearLayout rechRept;

  @NonNull
  public final LinearLayout rechargeLayout;

  @NonNull
  public final LinearLayout refer;

  @NonNull
  public final TextView referRecIncome;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final TextView selfRecIncome;

  /**
   * Four RecyclerViews are bound by separate IDs, service_list through service_list4. The binding
   * only stores the references and attaches no adapter or layout manager to any of them.
   */
  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final RecyclerView serviceList2;

  @NonNull
  public final RecyclerView serviceList3;

  @NonNull
  public final RecyclerView serviceList4;

  @NonNull
  public final TextView sucessRecharege;

  @NonNull
  public final LinearLayout summeryLayout;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final ImageView supportimage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView typePack;

  /**
   * viewPager and vpSlider are distinct classes, the older ViewPager and ViewPager2, so their
   * adapter and callback APIs differ. tabLayout is bound alongside them, but nothing here links
   * either pager to it.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager2 vpSlider;

  @NonNull
  public final LinearLayout wallet;

  @NonNull
  public final LinearLayout walletEarn;

  /**
   * Private so that only bind can call it, after every argument has been checked for null. The
   * parameter order must match the argument list at the end of bind position by position. Many
   * neighbouring parameters share a type, such as LinearLayout or TextView, so a swap there would
   * still compile and silently wire the wrong view to a field.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addMember,
      @NonNull TextView addMemberTxt, @NonNull LinearLayout addMoney,
      @NonNull LinearLayout amt1Layout, @NonNull LinearLayout amt2Layout,
      @NonNull LinearLayout amt3Layout, @NonNull LinearLayout amt4Layout, @NonNull TextView balance,
      @NonNull TextView balance2, @NonNull LinearLayout billpayLayout, @NonNull TextView blog,
      @NonNull ImageView callback, @NonNull CardView cardview, @NonNull ImageView coin,
      @NonNull LinearLayout header1, @NonNull LinearLayout header2, @NonNull LinearLayout header3,
      @NonNull LinearLayout header4, @NonNull LinearLayout header5, @NonNull LinearLayout home,
      @NonNull ImageView homeimg, @NonNull TextView hometxt, @NonNull SliderView imageSlider,
      @NonNull ImageView ivSliderFill, @NonNull LinearLayout list3, @NonNull LinearLayout list4,
      @NonNull ImageView meimage, @NonNull ImageView memberImg, @NonNull LinearLayout memberList,
      @NonNull ImageView menu, @NonNull LinearLayout more, @NonNull TextView myRetailer,
      @NonNull LinearLayout newsLayout, @NonNull RelativeLayout notification,
      @NonNull TextView notificationcount, @NonNull LinearLayout otherLayout,
      @NonNull ImageView power, @NonNull LinearLayout profile, @NonNull ImageView qr,
      @NonNull LinearLayout raiseComplaint, @NonNull ImageView raiseTicket,
      @NonNull TextView recIncome, @NonNull LinearLayout rechRept,
      @NonNull LinearLayout rechargeLayout, @NonNull LinearLayout refer,
      @NonNull TextView referRecIncome, @NonNull LinearLayout report,
      @NonNull TextView selfRecIncome, @NonNull RecyclerView serviceList,
      @NonNull RecyclerView serviceList2, @NonNull RecyclerView serviceList3,
      @NonNull RecyclerView serviceList4, @NonNull TextView sucessRecharege,
      @NonNull LinearLayout summeryLayout, @NonNull LinearLayout support,
      @NonNull ImageView supportimage, @NonNull TabLayout tabLayout, @NonNull TextView typePack,
      @NonNull ViewPager viewPager, @NonNull ViewPager2 vpSlider, @NonNull LinearLayout wallet,
      @NonNull LinearLayout walletEarn) {
    // Plain field copies with no checks of their own. The non-null guarantee rests entirely on
    // bind having tested each lookup before reaching the constructor.
    this.rootView = rootView;
    this.addMember = addMember;
    this.addMemberTxt = addMemberTxt;
    this.addMoney = addMoney;
    this.amt1Layout = amt1Layout;
    this.amt2Layout = amt2Layout;
    this.amt3Layout = amt3Layout;
    this.amt4Layout = amt4Layout;
    this.balance = balance;
    this.balance2 = balance2;
    this.billpayLayout = billpayLayout;
    this.blog = blog;
    this.callback = callback;
    this.cardview = cardview;
    this.coin = coin;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.header4 = header4;
    this.header5 = header5;
    this.home = home;
    this.homeimg = homeimg;
    this.hometxt = hometxt;
    this.imageSlider = imageSlider;
    this.ivSliderFill = ivSliderFill;
    this.list3 = list3;
    this.list4 = list4;
    this.meimage = meimage;
    this.memberImg = memberImg;
    this.memberList = memberList;
    this.menu = menu;
    this.more = more;
    this.myRetailer = myRetailer;
    this.newsLayout = newsLayout;
    this.notification = notification;
    this.notificationcount = notificationcount;
    this.otherLayout = otherLayout;
    this.power = power;
    this.profile = profile;
    this.qr = qr;
    this.raiseComplaint = raiseComplaint;
    this.raiseTicket = raiseTicket;
    this.recIncome = recIncome;
    this.rechRept = rechRept;
    this.rechargeLayout = rechargeLayout;
    this.refer = refer;
    this.referRecIncome = referRecIncome;
    this.report = report;
    this.selfRecIncome = selfRecIncome;
    this.serviceList = serviceList;
    this.serviceList2 = serviceList2;
    this.serviceList3 = serviceList3;
    this.serviceList4 = serviceList4;
    this.sucessRecharege = sucessRecharege;
    this.summeryLayout = summeryLayout;
    this.support = support;
    this.supportimage = supportimage;
    this.tabLayout = tabLayout;
    this.typePack = typePack;
    this.viewPager = viewPager;
    this.vpSlider = vpSlider;
    this.wallet = wallet;
    this.walletEarn = walletEarn;
  }

  /**
   * Satisfies the ViewBinding contract with a covariant return type, RelativeLayout instead of
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received and cast, so it is the layout's own root. When
    // inflate ran with attachToParent true, this is the child that was added to the parent, not
    // the parent itself.
    return rootView;
  }

  /**
   * Convenience overload for a detached tree. With no parent, the root's layout parameters are not
   * generated from any container, and nothing is attached.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required here: with a null parent, a true value would reach parent.addView
    // in the other overload and throw a NullPointerException.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the flag leads
   * straight to parent.addView. A parent given with attachToParent false still shapes the root's
   * layout parameters but leaves the tree detached.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. With true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search and
    // cast the wrong view. Passing the parent still lets the inflater build layout parameters
    // suited to that container.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Attachment is done by hand after inflation, so the local root stays the layout's own top
    // view either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookups as any externally supplied view, so
    // a layout resource lacking a required ID fails here too.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, such as one set as content elsewhere. rootView must be the
   * top of this layout. The lookups search beneath it, and the final cast requires it to be a
   * RelativeLayout, or a ClassCastException is thrown once every child has been found.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break. Each lookup first
    // stores its ID here, so at the point of any break it holds exactly the ID that came back
    // null.
    int id;
    // The labeled block serves as a single exit for all failed lookups. Each null result breaks
    // out to the code after the block. The only way to leave the block without breaking is the
    // return that builds the binding.
    missingId: {
      // Lookups run in the same order as the fields and constructor parameters. Only the first
      // absent view is ever reported; later ones are not checked once a break happens.
      id = R.id.add_member;
      // findChildViewById is generic, so the assignment's declared type fixes the expected class.
      // A view found under this ID but of another class throws a ClassCastException here instead
      // of being treated as missing.
      LinearLayout addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      // Worked case: if the layout lacked add_money, the lookups for add_member and add_member_txt
      // succeed, id is then set to R.id.add_money, that lookup returns null, and control breaks to
      // the resource-name lookup with that ID still in id.
      id = R.id.add_member_txt;
      TextView addMemberTxt = ViewBindings.findChildViewById(rootView, id);
      if (addMemberTxt == null) {
        break missingId;
      }

      id = R.id.add_money;
      LinearLayout addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.amt1_layout;
      LinearLayout amt1Layout = ViewBindings.findChildViewById(rootView, id);
      if (amt1Layout == null) {
        break missingId;
      }

      id = R.id.amt2_layout;
      LinearLayout amt2Layout = ViewBindings.findChildViewById(rootView, id);
      if (amt2Layout == null) {
        break missingId;
      }

      id = R.id.amt3_layout;
      LinearLayout amt3Layout = ViewBindings.findChildViewById(rootView, id);
      if (amt3Layout == null) {
        break missingId;
      }

      id = R.id.amt4_layout;
      LinearLayout amt4Layout = ViewBindings.findChildViewById(rootView, id);
      if (amt4Layout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance2;
      TextView balance2 = ViewBindings.findChildViewById(rootView, id);
      if (balance2 == null) {
        break missingId;
      }

      id = R.id.billpay_layout;
      LinearLayout billpayLayout = ViewBindings.findChildViewById(rootView, id);
      if (billpayLayout == null) {
        break missingId;
      }

      id = R.id.blog;
      TextView blog = ViewBindings.findChildViewById(rootView, id);
      if (blog == null) {
        break missingId;
      }

      id = R.id.callback;
      ImageView callback = ViewBindings.findChildViewById(rootView, id);
      if (callback == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.header1;
      LinearLayout header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header2;
      LinearLayout header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header3;
      LinearLayout header3 = ViewBindings.findChildViewById(rootView, id);
      if (header3 == null) {
        break missingId;
      }

      id = R.id.header4;
      LinearLayout header4 = ViewBindings.findChildViewById(rootView, id);
      if (header4 == null) {
        break missingId;
      }

      id = R.id.header5;
      LinearLayout header5 = ViewBindings.findChildViewById(rootView, id);
      if (header5 == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeimg;
      ImageView homeimg = ViewBindings.findChildViewById(rootView, id);
      if (homeimg == null) {
        break missingId;
      }

      id = R.id.hometxt;
      TextView hometxt = ViewBindings.findChildViewById(rootView, id);
      if (hometxt == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.ivSliderFill;
      ImageView ivSliderFill = ViewBindings.findChildViewById(rootView, id);
      if (ivSliderFill == null) {
        break missingId;
      }

      id = R.id.list3;
      LinearLayout list3 = ViewBindings.findChildViewById(rootView, id);
      if (list3 == null) {
        break missingId;
      }

      id = R.id.list4;
      LinearLayout list4 = ViewBindings.findChildViewById(rootView, id);
      if (list4 == null) {
        break missingId;
      }

      id = R.id.meimage;
      ImageView meimage = ViewBindings.findChildViewById(rootView, id);
      if (meimage == null) {
        break missingId;
      }

      id = R.id.memberImg;
      ImageView memberImg = ViewBindings.findChildViewById(rootView, id);
      if (memberImg == null) {
        break missingId;
      }

      id = R.id.member_list;
      LinearLayout memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.my_retailer;
      TextView myRetailer = ViewBindings.findChildViewById(rootView, id);
      if (myRetailer == null) {
        break missingId;
      }

      id = R.id.news_layout;
      LinearLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.notification;
      RelativeLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notificationcount;
      TextView notificationcount = ViewBindings.findChildViewById(rootView, id);
      if (notificationcount == null) {
        break missingId;
      }

      id = R.id.other_layout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.power;
      ImageView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.raise_complaint;
      LinearLayout raiseComplaint = ViewBindings.findChildViewById(rootView, id);
      if (raiseComplaint == null) {
        break missingId;
      }

      id = R.id.raise_ticket;
      ImageView raiseTicket = ViewBindings.findChildViewById(rootView, id);
      if (raiseTicket == null) {
        break missingId;
      }

      id = R.id.rec_income;
      TextView recIncome = ViewBindings.findChildViewById(rootView, id);
      if (recIncome == null) {
        break missingId;
      }

      id = R.id.rech_rept;
      LinearLayout rechRept = ViewBindings.findChildViewById(rootView, id);
      if (rechRept == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      LinearLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.refer;
      LinearLayout refer = ViewBindings.findChildViewById(rootView, id);
      if (refer == null) {
        break missingId;
      }

      id = R.id.refer_rec_income;
      TextView referRecIncome = ViewBindings.findChildViewById(rootView, id);
      if (referRecIncome == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.self_rec_income;
      TextView selfRecIncome = ViewBindings.findChildViewById(rootView, id);
      if (selfRecIncome == null) {
        break missingId;
      }

      id = R.id.service_list;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.service_list2;
      RecyclerView serviceList2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceList2 == null) {
        break missingId;
      }

      id = R.id.service_list3;
      RecyclerView serviceList3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceList3 == null) {
        break missingId;
      }

      // The last of the four list lookups. Like every step in this chain, it runs only if all
      // earlier lookups found their views.
      id = R.id.service_list4;
      RecyclerView serviceList4 = ViewBindings.findChildViewById(rootView, id);
      if (serviceList4 == null) {
        break missingId;
      }

      id = R.id.sucess_recharege;
      TextView sucessRecharege = ViewBindings.findChildViewById(rootView, id);
      if (sucessRecharege == null) {
        break missingId;
      }

      id = R.id.summery_layout;
      LinearLayout summeryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summeryLayout == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.supportimage;
      ImageView supportimage = ViewBindings.findChildViewById(rootView, id);
      if (supportimage == null) {
        break missingId;
      }

      // Framework, AndroidX and external widget types are all resolved through the same typed
      // lookup, so the pattern here is the same whatever library the class comes from.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.type_pack;
      TextView typePack = ViewBindings.findChildViewById(rootView, id);
      if (typePack == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vpSlider;
      ViewPager2 vpSlider = ViewBindings.findChildViewById(rootView, id);
      if (vpSlider == null) {
        break missingId;
      }

      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Final required lookup. Reaching the return below means all 62 child views were found,
      // matching the 62 public view fields.
      id = R.id.wallet_earn;
      LinearLayout walletEarn = ViewBindings.findChildViewById(rootView, id);
      if (walletEarn == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only at this point, after every child lookup has
      // passed. A wrongly typed root therefore throws a ClassCastException rather than the
      // missing-view exception.
      return new ActivityHomeBinding((RelativeLayout) rootView, addMember, addMemberTxt, addMoney,
          amt1Layout, amt2Layout, amt3Layout, amt4Layout, balance, balance2, billpayLayout, blog,
          callback, cardview, coin, header1, header2, header3, header4, header5, home, homeimg,
          hometxt, imageSlider, ivSliderFill, list3, list4, meimage, memberImg, memberList, menu,
          more, myRetailer, newsLayout, notification, notificationcount, otherLayout, power,
          profile, qr, raiseComplaint, raiseTicket, recIncome, rechRept, rechargeLayout, refer,
          referRecIncome, report, selfRecIncome, serviceList, serviceList2, serviceList3,
          serviceList4, sucessRecharege, summeryLayout, support, supportimage, tabLayout, typePack,
          viewPager, vpSlider, wallet, walletEarn);
    }
    // Only reached through a break, so id holds a real resource ID that came back null.
    // getResourceName turns it into the package:type/entry form, giving a readable name such as
    // one ending in id/add_money instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure with a NullPointerException carrying the resource name. bind has no other
    // outcome: it either returns a fully populated binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
