/*
 * Looks up a ProfileActivity's views by id under a source view, stores them in the activity's
 * fields and attaches click listeners that call the activity's handler methods. The constructor
 * does all of this at once, on the UI thread. Every lookup is required, so each id must exist in
 * the layout by the time it runs. Each view that gets a listener is also kept in a field of this
 * class so that unbind can reach it again. unbind clears the activity's fields and those
 * listeners, and works only once per binding.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

/**
 * Implements Butter Knife's Unbinder, so the owning activity can release every binding made here
 * with one unbind call.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is the sign that unbind has already
   * run.
   */
  private ProfileActivity target;

  /**
   * Each viewNNN field holds one view that got a click listener in the constructor. The fields are
   * kept only so that unbind can remove those listeners later.
   */
  private View view2131296809;

  private View view2131296812;

  private View view2131296368;

  private View view2131296369;

  private View view2131296366;

  private View view2131296509;

  private View view2131296507;

  private View view2131296519;

  private View view2131296500;

  private View view2131296498;

  private View view2131296515;

  private View view2131296524;

  private View view2131296534;

  private View view2131296521;

  private View view2131296522;

  private View view2131296505;

  private View view2131296838;

  private View view2131296837;

  private View view2131296851;

  private View view2131296319;

  private View view2131296909;

  private View view2131296317;

  private View view2131296325;

  private View view2131296510;

  private View view2131296508;

  private View view2131296501;

  private View view2131296499;

  private View view2131296516;

  private View view2131296535;

  private View view2131296525;

  private View view2131296520;

  private View view2131296506;

  private View view2131296495;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole window. It
    // must therefore run after setContentView, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // view is reused as a scratch variable for every view that needs both a field and a listener,
    // or a listener alone.
    View view;
    // Required lookups throw as soon as an id is missing or its view is not of the requested
    // class. The quoted description names the field or method in that error, and the bindings
    // after the failing one are left unset.
    target.DriverDp = Utils.findRequiredViewAsType(source, R.id.img_driver_dp, "field 'DriverDp'", ImageView.class);
    target.DriverFName = Utils.findRequiredViewAsType(source, R.id.tv_driver_fname, "field 'DriverFName'", EditText.class);
    target.DriverLName = Utils.findRequiredViewAsType(source, R.id.tv_driver_lname, "field 'DriverLName'", EditText.class);
    target.DriverAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_driver_address1, "field 'DriverAddress1'", EditText.class);
    // For a view that has both a field and a handler, the view is fetched untyped once and cast
    // for the field. It is then stored here for unbind and given a listener, so the field and the
    // listener always refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_driver_address2, "field 'DriverAddress2' and method 'add2'");
    target.DriverAddress2 = Utils.castView(view, R.id.tv_driver_address2, "field 'DriverAddress2'", EditText.class);
    view2131296809 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previously handled
    // click has been re-enabled on the main thread, so a fast double tap reaches add2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final target parameter, not this.target. Nulling the
        // field in unbind therefore does not change which activity this listener reaches; only
        // removing the listener stops it.
        target.add2();
      }
    });
    // DriverCity is cast to EditText, so tv_driver_city must be an EditText or a subclass, and its
    // taps go to city.
    view = Utils.findRequiredView(source, R.id.tv_driver_city, "field 'DriverCity' and method 'city'");
    target.DriverCity = Utils.castView(view, R.id.tv_driver_city, "field 'DriverCity'", EditText.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    // From here down to Documents, views are only looked up and typed. They get no listener and no
    // field in this class, so unbind touches them only through the activity's fields.
    target.DriverState = Utils.findRequiredViewAsType(source, R.id.tv_driver_state, "field 'DriverState'", TextView.class);
    target.DriverCountry = Utils.findRequiredViewAsType(source, R.id.tv_driver_country, "field 'DriverCountry'", TextView.class);
    target.DriverEmail = Utils.findRequiredViewAsType(source, R.id.tv_driver_email, "field 'DriverEmail'", TextView.class);
    target.DriverMobile = Utils.findRequiredViewAsType(source, R.id.tv_driver_mobile, "field 'DriverMobile'", TextView.class);
    target.VehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_number, "field 'VehicleNumber'", TextView.class);
    target.VehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_model, "field 'VehicleModel'", TextView.class);
    target.VehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'VehicleType'", TextView.class);
    // PersonalDetails, VehicleDetails and Documents are only stored, while the card_personal,
    // card_vehicle and card_document views below also get handlers.
    target.PersonalDetails = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'PersonalDetails'", LinearLayout.class);
    target.VehicleDetails = Utils.findRequiredViewAsType(source, R.id.ll_vehicle, "field 'VehicleDetails'", LinearLayout.class);
    target.Documents = Utils.findRequiredViewAsType(source, R.id.ll_documents, "field 'Documents'", LinearLayout.class);
    // PersonalCard is cast to LinearLayout, so card_personal must be a LinearLayout or a subclass,
    // and its taps call Personal.
    view = Utils.findRequiredView(source, R.id.card_personal, "field 'PersonalCard' and method 'Personal'");
    target.PersonalCard = Utils.castView(view, R.id.card_personal, "field 'PersonalCard'", LinearLayout.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Personal();
      }
    });
    // Same field-plus-handler pattern as the card above, with taps going to Vehicle.
    view = Utils.findRequiredView(source, R.id.card_vehicle, "field 'VehicleCard' and method 'Vehicle'");
    target.VehicleCard = Utils.castView(view, R.id.card_vehicle, "field 'VehicleCard'", LinearLayout.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Vehicle();
      }
    });
    // Last of the three cards; taps go to Document.
    view = Utils.findRequiredView(source, R.id.card_document, "field 'DocumentCard' and method 'Document'");
    target.DocumentCard = Utils.castView(view, R.id.card_document, "field 'DocumentCard'", LinearLayout.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Document();
      }
    });
    // Rating, ExpiryDate and the three tv_ labels are display-only TextViews with no listener.
    target.Rating = Utils.findRequiredViewAsType(source, R.id.tv_rating_value, "field 'Rating'", TextView.class);
    target.ExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'ExpiryDate'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", TextView.class);
    target.tv_document = Utils.findRequiredViewAsType(source, R.id.tv_document, "field 'tv_document'", TextView.class);
    // Licence, dbs, mot, rental, v5, phv and insurance images each have a matching *_view id
    // further down that is bound with a click method only. That *_view id gets no field, so it can
    // be told apart from the image view here.
    view = Utils.findRequiredView(source, R.id.img_licence_front, "field 'img_licence_front' and method 'LFront'");
    target.img_licence_front = Utils.castView(view, R.id.img_licence_front, "field 'img_licence_front'", ImageView.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LFront();
      }
    });
    // Same pattern as img_licence_front, with taps calling LBack.
    view = Utils.findRequiredView(source, R.id.img_licence_back, "field 'img_licence_back' and method 'LBack'");
    target.img_licence_back = Utils.castView(view, R.id.img_licence_back, "field 'img_licence_back'", ImageView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LBack();
      }
    });
    // img_phv gets both a field and the phv handler; its img_phv_view counterpart is bound further
    // down.
    view = Utils.findRequiredView(source, R.id.img_phv, "field 'img_phv' and method 'phv'");
    target.img_phv = Utils.castView(view, R.id.img_phv, "field 'img_phv'", ImageView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phv();
      }
    });
    // The dbs front image calls dbs, not dbs_front; dbs_front is the handler of img_dbs_front_view
    // below.
    view = Utils.findRequiredView(source, R.id.img_dbs_front, "field 'img_dbs_front' and method 'dbs'");
    target.img_dbs_front = Utils.castView(view, R.id.img_dbs_front, "field 'img_dbs_front'", ImageView.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dbs();
      }
    });
    // The dbs back image calls dbsBack, which is a different method from dbs_back, the handler of
    // img_dbs_back_view below.
    view = Utils.findRequiredView(source, R.id.img_dbs_back, "field 'img_dbs_back' and method 'dbsBack'");
    target.img_dbs_back = Utils.castView(view, R.id.img_dbs_back, "field 'img_dbs_back'", ImageView.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dbsBack();
      }
    });
    // img_mot calls mot; img_mot_view below calls motDocs.
    view = Utils.findRequiredView(source, R.id.img_mot, "field 'img_mot' and method 'mot'");
    target.img_mot = Utils.castView(view, R.id.img_mot, "field 'img_mot'", ImageView.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mot();
      }
    });
    // The handler name renatal is used exactly as the activity declares it. Renaming either side
    // stops this binding from compiling.
    view = Utils.findRequiredView(source, R.id.img_rental, "field 'img_rental' and method 'renatal'");
    target.img_rental = Utils.castView(view, R.id.img_rental, "field 'img_rental'", ImageView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renatal();
      }
    });
    // img_v5 calls imgv5; img_v5_view below calls v5View.
    view = Utils.findRequiredView(source, R.id.img_v5, "field 'img_v5' and method 'imgv5'");
    target.img_v5 = Utils.castView(view, R.id.img_v5, "field 'img_v5'", ImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgv5();
      }
    });
    // img_phvd calls imgphvd.
    view = Utils.findRequiredView(source, R.id.img_phvd, "field 'img_phvd' and method 'imgphvd'");
    target.img_phvd = Utils.castView(view, R.id.img_phvd, "field 'img_phvd'", ImageView.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgphvd();
      }
    });
    // Unlike the other *_view ids, img_phvd_view is bound here with both a field and a handler,
    // imgPhvdView.
    view = Utils.findRequiredView(source, R.id.img_phvd_view, "field 'img_phvd_view' and method 'imgPhvdView'");
    target.img_phvd_view = Utils.castView(view, R.id.img_phvd_view, "field 'img_phvd_view'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgPhvdView();
      }
    });
    // More display-only views. error and ll_main are stored like the others and get no listener.
    target.tv_vehicle_color = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_color, "field 'tv_vehicle_color'", TextView.class);
    target.tv_ins_numbr = Utils.findRequiredViewAsType(source, R.id.tv_ins_numbr, "field 'tv_ins_numbr'", TextView.class);
    target.tv_fuel_type = Utils.findRequiredViewAsType(source, R.id.tv_fuel_type, "field 'tv_fuel_type'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'error'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // img_insurance calls insurance; img_insurance_view below calls ins.
    view = Utils.findRequiredView(source, R.id.img_insurance, "field 'img_insurance' and method 'insurance'");
    target.img_insurance = Utils.castView(view, R.id.img_insurance, "field 'img_insurance'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insurance();
      }
    });
    // tv_home, tv_future and tv_myearnings are TextViews with the handlers home, future and
    // earnings. The field for tv_future is named future_trip, unlike its handler.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'home' and method 'home'");
    target.home = Utils.castView(view, R.id.tv_home, "field 'home'", TextView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    // The field is future_trip but the handler is future; the description string names both, so an
    // error here identifies either.
    view = Utils.findRequiredView(source, R.id.tv_future, "field 'future_trip' and method 'future'");
    target.future_trip = Utils.castView(view, R.id.tv_future, "field 'future_trip'", TextView.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.future();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myearnings, "field 'earnings' and method 'earnings'");
    target.earnings = Utils.castView(view, R.id.tv_myearnings, "field 'earnings'", TextView.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earnings();
      }
    });
    // profile is stored only. Unlike the three TextViews just above, it gets no listener.
    target.profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'profile'", TextView.class);
    // From here on, views are bound for clicks only. The activity has no field for them, so the
    // only reference kept is the viewNNN field here.
    view = Utils.findRequiredView(source, R.id.btn_change_dp, "method 'ChangeDp'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeDp();
      }
    });
    // update_profile and btn_cancel call updateProfile and updateCancel. Each goes through its own
    // debouncing listener, like every other binding here.
    view = Utils.findRequiredView(source, R.id.update_profile, "method 'updateProfile'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'updateCancel'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateCancel();
      }
    });
    // btn_edit_name calls EditName.
    view = Utils.findRequiredView(source, R.id.btn_edit_name, "method 'EditName'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EditName();
      }
    });
    // The *_view ids from here to img_insurance_view each call a handler distinct from their
    // image's handler above. For example, img_licence_front_view calls lic_front, while
    // img_licence_front calls LFront.
    view = Utils.findRequiredView(source, R.id.img_licence_front_view, "method 'lic_front'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lic_front();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_licence_back_view, "method 'lic_back'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lic_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dbs_front_view, "method 'dbs_front'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dbs_front();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dbs_back_view, "method 'dbs_back'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dbs_back();
      }
    });
    // img_mot_view calls motDocs.
    view = Utils.findRequiredView(source, R.id.img_mot_view, "method 'motDocs'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.motDocs();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_v5_view, "method 'v5View'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v5View();
      }
    });
    // img_rental_view calls rentalDoc.
    view = Utils.findRequiredView(source, R.id.img_rental_view, "method 'rentalDoc'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rentalDoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phv_view, "method 'phvView'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phvView();
      }
    });
    // img_insurance_view calls ins.
    view = Utils.findRequiredView(source, R.id.img_insurance_view, "method 'ins'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ins();
      }
    });
    // The last binding: img_back calls back. A missing img_back still throws, because every lookup
    // is required.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared right after the guard reads it, so any later call fails the check above
    // even if a step below throws.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity stops holding
    // views from a layout that is being torn down. Method-only views were never assigned to the
    // activity and do not appear here.
    target.DriverDp = null;
    target.DriverFName = null;
    target.DriverLName = null;
    target.DriverAddress1 = null;
    target.DriverAddress2 = null;
    target.DriverCity = null;
    target.DriverState = null;
    target.DriverCountry = null;
    target.DriverEmail = null;
    target.DriverMobile = null;
    target.VehicleNumber = null;
    target.VehicleModel = null;
    target.VehicleType = null;
    target.PersonalDetails = null;
    target.VehicleDetails = null;
    target.Documents = null;
    target.PersonalCard = null;
    target.VehicleCard = null;
    target.DocumentCard = null;
    target.Rating = null;
    target.ExpiryDate = null;
    target.tv_person = null;
    target.tv_vehicle = null;
    target.tv_document = null;
    target.img_licence_front = null;
    target.img_licence_back = null;
    target.img_phv = null;
    target.img_dbs_front = null;
    target.img_dbs_back = null;
    target.img_mot = null;
    target.img_rental = null;
    target.img_v5 = null;
    target.img_phvd = null;
    target.img_phvd_view = null;
    target.tv_vehicle_color = null;
    target.tv_ins_numbr = null;
    target.tv_fuel_type = null;
    target.error = null;
    target.ll_main = null;
    target.img_insurance = null;
    target.home = null;
    target.future_trip = null;
    target.earnings = null;
    target.profile = null;

    // Each listener captures the activity through the constructor's target parameter. Setting the
    // listener to null releases that reference, and nulling the field then releases the view from
    // this object.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    // From here to the end, the views bound for clicks only are cleared in the same order as in
    // the constructor.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    // The last pair mirrors the last binding in the constructor, img_back, which completes the
    // teardown.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
