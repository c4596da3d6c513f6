/*
 * Builds the account tab of a bottom-navigation screen: it inflates a collapsing-toolbar layout,
 * labels its rows from the store's terminology, and shows or hides each row from app
 * configuration, user data and payment settings. Whether an access token is stored sets
 * isOpenProfile, which decides what a click does: open an account screen, or for a guest offer
 * sign-in, the language picker or a please-login toast. The header name and avatar come from
 * updateUi, which runs on a broadcast with action "KEY", on the profile screen's OK result for
 * request 537, and when the tab becomes visible. A payment-methods request refreshes the shared
 * payment data and then decides whether the digital payment row appears. onViewCreated calls
 * initViews first because every later step uses the view fields it fills.
 */
package com.mivalio.bottomNevigation.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hippo.HippoConfig;
import com.hippo.MobileCampaignBuilder;
import com.mivalio.CheckOutActivity;
import com.mivalio.DynamicPagesActivity;
import com.mivalio.FavLocationActivity;
import com.mivalio.GiftCardActivity;
import com.mivalio.LoyalityPointsActivity;
import com.mivalio.NotificationActivity;
import com.mivalio.PaymentMethodActivity;
import com.mivalio.ProfileActivity;
import com.mivalio.R;
import com.mivalio.ReferActivity;
import com.mivalio.SignInActivity;
import com.mivalio.SplashActivity;
import com.mivalio.WalletDetailsActivity;
import com.mivalio.adapters.LanguageSpinnerAdapter;
import com.mivalio.appdata.Dependencies;
import com.mivalio.appdata.PaymentMethodsClass;
import com.mivalio.appdata.StorefrontCommonData;
import com.mivalio.fragments.BaseFragment;
import com.mivalio.models.BaseModel;
import com.mivalio.models.LanguageStrings.LanguagesCode;
import com.mivalio.models.userdata.PaymentMethod;
import com.mivalio.models.userdata.UserData;
import com.mivalio.models.userdata.VendorDetails;
import com.mivalio.modules.customerSubscription.CustomerSubscriptionActivity;
import com.mivalio.modules.reward.activity.RewardsActivity;
import com.mivalio.retrofit2.APIError;
import com.mivalio.retrofit2.ResponseResolver;
import com.mivalio.retrofit2.RestClient;
import com.mivalio.utility.GlideUtil;
import com.mivalio.utility.Log;
import com.mivalio.utility.RoundCornersImageView;
import com.mivalio.utility.SideMenuTransition;
import com.mivalio.utility.Transition;
import com.mivalio.utility.UIManager;
import com.mivalio.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles clicks for every row itself: one listener is registered on all rows, and onClick picks
 * the action from the view id and the guest or signed-in state.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout llProfileLayout;
    private LinearLayout llDigitalPaymentLayout;
    private LinearLayout llReferalEarnLayout;
    private LinearLayout llNotificationsLayout;
    private LinearLayout llAddressBookLayout;
    private LinearLayout llChatSupportLayout;
    private LinearLayout llRewardsLayout;
    private LinearLayout llMoreLayout;
    private LinearLayout llOffersPromosLayout;
    private LinearLayout llDiscountsLayout;
    private LinearLayout llMyWallet;
    private LinearLayout llGiftCard;
    private LinearLayout llLoyaltyPoint;
    private LinearLayout llFuguChatCampaigns;
    private RelativeLayout profileRL;

    private TextView tvCustomerName;
    private TextView tvAccountLabel;
    private TextView tvViewProfile;
    private TextView tvViewMore;
    private TextView tvDigitalPayment;
    private TextView tvReferAndEarn;
    private TextView tvLoyaltyPoints;
    private TextView tvNotifications;
    private TextView tvAddressBook;
    private TextView tvChatSupport;
    private TextView tvOffersPromos;
    private TextView tvGetDiscounts;
    private TextView tvWallet;
    private TextView tvGiftCard;
    private TextView tvSubscription;
    private TextView tvRewards;
    private TextView tvFuguChatCampaigns;
    private TextView tvChooseLanguage;

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout parentCL;
    /**
     * Vendor details of the current user, read again on each updateUi call so the header follows
     * the latest stored user data.
     */
    private VendorDetails vendorData;
    private LinearLayout llChooseLanguage;
    private Spinner spinnerChooseLanguage;
    private RoundCornersImageView toolbarImage;
    private Activity mActivity;
    /**
     * True when an access token is stored. It starts true and is recomputed by setClickable on
     * creation and after the profile screen returns OK.
     */
    private boolean isOpenProfile = true;
    private LinearLayout llSubscriptionLayout;

    /**
     * Last language picked in the spinner, passed on to SideMenuTransition when the language
     * changes.
     */
    private LanguagesCode selectedLanguageCode;
    /**
     * Counts spinner selection callbacks so that the first one, which the spinner fires without
     * user input, does not change the language.
     */
    private int check = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_new_ui, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        // initViews already calls updateUi while isOpenProfile still has its starting value true,
        // so the stored name is shown at that point.
        initViews(view);
        setText();
        setTitleOfLayout();
        // Must run before getSideMenuOptionsVisibility, which reads isOpenProfile to decide on the
        // payment request, the overlay and the background color.
        setClickable();
        getSideMenuOptionsVisibility(view);
    }

    /**
     * Treats a null or empty access token as a guest session: the demo-run flag is cleared,
     * isOpenProfile becomes false and the language row is shown. A stored token hides the language
     * row, because a signed-in user gets no language option here.
     */
    private void setClickable() {
        if (Dependencies.getAccessToken(mActivity) == null || Dependencies.getAccessToken(mActivity).isEmpty()) {
            Dependencies.setDemoRun(false);
            if (UIManager.isFacebookAvailable() || UIManager.isGPlusAvailable() || UIManager.isInstagramAvailable() || UIManager.isOtpLoginAvailable()) {
                isOpenProfile = false;
                llChooseLanguage.setVisibility(View.VISIBLE);
            } else {
                isOpenProfile = false;
                llChooseLanguage.setVisibility(View.VISIBLE);
            }
        } else {
            isOpenProfile = true;
            llChooseLanguage.setVisibility(View.GONE);
        }
    }

    private void setText() {
        // Terminology strings come from the store configuration, so the labels follow the store's
        // own wording instead of fixed resources; the true argument is passed to the payment,
        // referral and notification lookups.
        tvDigitalPayment.setText(StorefrontCommonData.getTerminology().getPayment(true));
        tvReferAndEarn.setText(StorefrontCommonData.getTerminology().getReferral(true));
        tvNotifications.setText(StorefrontCommonData.getTerminology().getNotifications(true));
        // The resource string holds the token ADDRESS_ADDRESS, which is replaced with the store's
        // word for address; for example, "My ADDRESS_ADDRESS" with the term "Locations" becomes
        // "My Locations".
        tvAddressBook.setText(StorefrontCommonData.getString(mActivity, R.string.my_addresses_v2).replace("ADDRESS_ADDRESS", StorefrontCommonData.getTerminology().getAddress()));
        tvChatSupport.setText(StorefrontCommonData.getString(mActivity, R.string.chat_with_fugu));
        tvWallet.setText(StorefrontCommonData.getTerminology().getWallet());
        tvGiftCard.setText(StorefrontCommonData.getTerminology().getGiftCard());
        tvLoyaltyPoints.setText(StorefrontCommonData.getTerminology().getLoyaltyPoints());
        tvLoyaltyPoints.setText(StorefrontCommonData.getTerminology().getLoyaltyPoints());
        tvRewards.setText(StorefrontCommonData.getTerminology().getRewards());
        tvSubscription.setText(StorefrontCommonData.getString(mActivity, R.string.subscription_plan));
        tvViewProfile.setText(StorefrontCommonData.getString(mActivity, R.string.view_profile));
        tvFuguChatCampaigns.setText(StorefrontCommonData.getTerminology().getAnnouncements());
        // Set as a hint rather than text, so the hint shows until some text is set.
        tvChooseLanguage.setHint(StorefrontCommonData.getString(mActivity, R.string.choose_language));
    }

    /**
     * Sets the header name and avatar. The name argument wins when non-empty, but a guest always
     * sees the guest label, whatever name was passed in.
     */
    private void updateUi(String name) {
        vendorData = StorefrontCommonData.getUserData().getData().getVendorDetails();
        // An empty or missing name is rebuilt from the vendor details, any other is shown as it is.
        if (name == null || name.isEmpty()) {
            tvCustomerName.setText(vendorData.getFirstName() + " " + vendorData.getLastName());
        } else {
            tvCustomerName.setText(name);
        }
        if (!isOpenProfile) {
            // Runs after the name branch, so for guests it overwrites both the passed name and the
            // vendor's full name.
            tvCustomerName.setText(StorefrontCommonData.getString(mActivity, R.string.guest_user));
        }
        String vendorImage = vendorData.getVendorImage();
        // Both null and "" count as no image and fall through to the placeholder resource.
        if (vendorImage != null && !vendorImage.equals("")) {
            // Glide shows the placeholder while loading, then center-crops the vendor image and
            // clips it to a circle; the load callbacks are left empty, so a failed load changes
            // nothing more.
            new GlideUtil.GlideUtilBuilder(toolbarImage)
                    .setPlaceholder(R.mipmap.image_placeholder)
                    .setCenterCrop(true)
                    .setLoadItem(vendorData.getVendorImage())
                    .setTransformation(new CircleCrop())
                    .setLoadCompleteListener(new GlideUtil.OnLoadCompleteListener() {
                        @Override
                        public void onLoadCompleted() {
                        }

                        @Override
                        public void onLoadFailed() {
                        }

                    })
                    .build();
        } else {
            toolbarImage.setImageResource(R.mipmap.image_placeholder);
        }
    }

    private BroadcastReceiver mUpdateVendorData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "name" extra gives null, which updateUi treats like an empty name and
            // rebuilds from the stored first and last name.
            updateUi(intent.getStringExtra("name"));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the pair balanced. Moving
        // only one of them would leak the receiver or throw on an unregister of a receiver that
        // was never registered.
        // Not exported, so only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mUpdateVendorData, new IntentFilter("KEY"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mUpdateVendorData, new IntentFilter("KEY"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the receiver is only active while the fragment
        // is resumed.
        getContext().unregisterReceiver(mUpdateVendorData);
    }

    /**
     * Shows the title only when the app bar is fully collapsed, so the title does not overlap the
     * expanded header.
     */
    private void setTitleOfLayout() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and falls to minus the total scroll range when
                // fully collapsed. With a range of 300, an offset of -300 gives 300 - 300 = 0 and
                // sets "Profile"; an offset of -150 gives -150 and clears the title.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    collapsingToolbar.setTitle("Profile");
                } else {
                    collapsingToolbar.setTitle("");
                }
            }
        });
    }

    private void initViews(View view) {
        collapsingToolbar = view.findViewById(R.id.collapsingToolbar);
        parentCL = view.findViewById(R.id.parentCL);
        // The scrim color covers the toolbar as it collapses.
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(mActivity, R.color.ColorNewThemeSecondary));
        llChooseLanguage = view.findViewById(R.id.llChooseLanguage);
        llProfileLayout = view.findViewById(R.id.llProfileLayout);
        llDigitalPaymentLayout = view.findViewById(R.id.llDigitalPaymentLayout);
        llReferalEarnLayout = view.findViewById(R.id.llReferalEarnLayout);
        llNotificationsLayout = view.findViewById(R.id.llNotificationsLayout);
        llAddressBookLayout = view.findViewById(R.id.llAddressBookLayout);
        llChatSupportLayout = view.findViewById(R.id.llChatSupportLayout);
        llRewardsLayout = view.findViewById(R.id.llRewardsLayout);
        llMoreLayout = view.findViewById(R.id.llMoreLayout);
        llOffersPromosLayout = view.findViewById(R.id.llOffersPromosLayout);
        llDiscountsLayout = view.findViewById(R.id.llDiscountsLayout);
        llMyWallet = view.findViewById(R.id.llMyWallet);
        llGiftCard = view.findViewById(R.id.llGiftCard);
        llSubscriptionLayout = view.findViewById(R.id.llSubscriptionLayout);

        appBarLayout = view.findViewById(R.id.appBar);

        tvCustomerName = view.findViewById(R.id.tvCustomerName);
        tvAccountLabel = view.findViewById(R.id.tvAccountLabel);
        toolbarImage = view.findViewById(R.id.toolbarImage);
        tvViewProfile = view.findViewById(R.id.tvViewProfile);
        tvViewMore = view.findViewById(R.id.tvViewMore);
        tvDigitalPayment = view.findViewById(R.id.tvDigitalPayment);
        tvReferAndEarn = view.findViewById(R.id.tvReferAndEarn);
        tvLoyaltyPoints = view.findViewById(R.id.tvLoyaltyPoints);
        tvNotifications = view.findViewById(R.id.tvNotifications);
        tvAddressBook = view.findViewById(R.id.tvAddressBook);
        tvChatSupport = view.findViewById(R.id.tvChatSupport);
        tvOffersPromos = view.findViewById(R.id.tvOffersPromos);
        tvGetDiscounts = view.findViewById(R.id.tvGetDiscounts);
        tvWallet = view.findViewById(R.id.tvWallet);
        tvGiftCard = view.findViewById(R.id.tvGiftCard);
        tvSubscription = view.findViewById(R.id.tvSubscription);
        tvRewards = view.findViewById(R.id.tvRewards);
        tvChooseLanguage = view.findViewById(R.id.tvChooseLanguage);

        llLoyaltyPoint = view.findViewById(R.id.llLoyaltyPoint);
        profileRL = view.findViewById(R.id.profileRL);
        tvFuguChatCampaigns = view.findViewById(R.id.tvFuguChatCampaigns);
        llFuguChatCampaigns = view.findViewById(R.id.llFuguChatCampaigns);
        spinnerChooseLanguage = view.findViewById(R.id.spinnerChooseLanguage);
        tvAccountLabel.setText(StorefrontCommonData.getString(mActivity, R.string.account_label));
        tvViewMore.setText(StorefrontCommonData.getString(mActivity, R.string.more_label));
        // With a single configured language there is nothing to choose, so the label is hidden.
        tvChooseLanguage.setVisibility(UIManager.getLanguagesArrayList().size() > 1 ? View.VISIBLE : View.GONE);
        updateUi("");
        // This fragment is the listener for every row, so onClick must have a case for any id
        // added here.
        Utils.setOnClickListener(this, profileRL, llLoyaltyPoint, llProfileLayout, llDigitalPaymentLayout,
                llReferalEarnLayout, llNotificationsLayout, llAddressBookLayout, llChatSupportLayout, llMoreLayout,
                llOffersPromosLayout, llDiscountsLayout, llMyWallet, llGiftCard, llRewardsLayout, llSubscriptionLayout, llFuguChatCampaigns
                , tvChooseLanguage);

        // The adapter holds UIManager's language list, while the loop below searches the
        // configuration's list. The index found there is applied straight to this spinner.
        LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(mActivity, android.R.layout.simple_spinner_item, UIManager.getLanguagesArrayList());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerChooseLanguage.setAdapter(adapter);
        for (int i = 0; i < StorefrontCommonData.getAppConfigurationData().getLanguages().size(); i++) {
            // With no selected language code nothing is set, and the spinner keeps its first item.
            // The match ignores case, and the first match ends the loop.
            if (StorefrontCommonData.getSelectedLanguageCode() != null && StorefrontCommonData.getAppConfigurationData().getLanguages().get(i).getLanguageCode().equalsIgnoreCase(StorefrontCommonData.getSelectedLanguageCode().getLanguageCode())) {
                spinnerChooseLanguage.setSelection(i);
                break;
            }
        }
        spinnerChooseLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its initial selection once without user input. The first
                // call only raises check to 1. A later user pick raises it to 2 or more and
                // applies the new language, for example picking the second language after opening
                // gives check 2 and calls setLanguageChange.
                check++;
                if (check > 1) {
                    selectedLanguageCode = (LanguagesCode) parent.getItemAtPosition(position);
                    SideMenuTransition.setLanguageChange(mActivity, selectedLanguageCode);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns RESULT_OK to the caller with the current user data and an isLanguageChanged flag,
     * finishes the host activity, then starts a new one from the same intent, so the screen is
     * rebuilt under the new settings.
     */
    private void reStartApp() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserData.class.getName(), StorefrontCommonData.getUserData());
        bundle.putBoolean("isLanguageChanged", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
        startActivity(mActivity.getIntent());

    }

    @Override
    public void onClick(View v) {
        // Signed-in users get the screen for each row. Guests can only pick a language or sign in,
        // and any other row shows a please-login toast.
        if (isOpenProfile) {
            switch (v.getId()) {
                case R.id.profileRL:
                    // Request code 537 is what onActivityResult checks to refresh the login state
                    // and the header name after the profile screen closes.
                    Transition.transitForResult(mActivity, ProfileActivity.class, 537, new Bundle(), false);
                    break;
                case R.id.llDigitalPaymentLayout:
                    Transition.startActivity(mActivity, PaymentMethodActivity.class, new Bundle(), false);
                    break;
                case R.id.llReferalEarnLayout:
                    Transition.startActivity(mActivity, ReferActivity.class, new Bundle(), false);
                    break;
                case R.id.llNotificationsLayout:
                    Transition.startActivity(mActivity, NotificationActivity.class, new Bundle(), false);
                    break;
                case R.id.llAddressBookLayout:
                    Bundle bundle = new Bundle();
                    // Tells the address screen it was opened from the account screen.
                    bundle.putBoolean("from_account_screen", true);
                    Transition.startActivity(mActivity, FavLocationActivity.class, bundle, false);
                    break;
                case R.id.llChatSupportLayout:
                    // User info is saved to the chat setup before HippoConfig opens the
                    // conversation list, so the chat has the current user's details.
                    Utils.saveUserInfo(mActivity, StorefrontCommonData.getUserData(), true, 1);
                    HippoConfig.getInstance().showConversations(mActivity, StorefrontCommonData.getString(mActivity, R.string.support));
                    break;
                case R.id.llMoreLayout:
                    Transition.startActivity(mActivity, DynamicPagesActivity.class, new Bundle(), false);
                    break;
                case R.id.llOffersPromosLayout:
                    // The offers row opens the same rewards screen as the rewards row.
                    Transition.startActivity(mActivity, RewardsActivity.class, new Bundle(), false);
                    break;
                case R.id.llDiscountsLayout:
                    Toast.makeText(mActivity, "Coming Soon!", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.llMyWallet:
                    Transition.startActivity(mActivity, WalletDetailsActivity.class, new Bundle(), false);
                    break;
                case R.id.llGiftCard:
                    Transition.startActivity(mActivity, GiftCardActivity.class, new Bundle(), false);
                    break;
                case R.id.llLoyaltyPoint:
                    Transition.startActivity(mActivity, LoyalityPointsActivity.class, new Bundle(), false);
                    break;
                case R.id.llSubscriptionLayout:
                    Transition.startActivity(mActivity, CustomerSubscriptionActivity.class, new Bundle(), false);
                    break;
                case R.id.llRewardsLayout:
                    Transition.startActivity(mActivity, RewardsActivity.class, new Bundle(), false);
                    break;
                case R.id.llFuguChatCampaigns:
                    // The campaign screen is titled with the store's announcements term, matching
                    // the row label set in setText.
                    MobileCampaignBuilder mobileCampaignBuilder = new MobileCampaignBuilder.Builder()
                            .setNotificationTitle(StorefrontCommonData.getTerminology().getAnnouncements())
                            .build();
                    HippoConfig.getInstance().openMobileCampaigns(mActivity, mobileCampaignBuilder);
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.tvChooseLanguage:
                    // The text row stands in for the spinner: clicking it opens the spinner's
                    // dropdown in code.
                    spinnerChooseLanguage.performClick();
                    break;
                case R.id.profileRL:
                    // The flag is keyed by CheckOutActivity's class name. With any social or OTP
                    // login enabled the guest goes through SplashActivity, otherwise straight to
                    // SignInActivity; both use request code 543.
                    Dependencies.setDemoRun(false);
                    Bundle bundle = new Bundle();
                    if (UIManager.isFacebookAvailable() || UIManager.isGPlusAvailable() || UIManager.isInstagramAvailable() || UIManager.isOtpLoginAvailable()) {
                        bundle.putBoolean(CheckOutActivity.class.getName(), true);
                        Transition.transitForResult(mActivity, SplashActivity.class, 543, bundle);
                    } else {
                        bundle.putBoolean(CheckOutActivity.class.getName(), true);
                        Transition.transitForResult(mActivity, SignInActivity.class, 543, bundle);
                    }
                    break;
                default:
                    // Covers every other row id registered in initViews while in guest mode.
                    Utils.showToast(mActivity, mActivity.getString(R.string.please_login));
                    break;
            }
        }
    }

    /**
     * Sets each optional row to VISIBLE or GONE from app configuration, user data and payment
     * settings. Both states are set every time, so a repeated call also hides rows that were shown
     * before.
     */
    private void getSideMenuOptionsVisibility(View view) {
        UserData userData = StorefrontCommonData.getUserData();
        if (PaymentMethodsClass.isInAppWalletPaymentEnabled()) {
            llMyWallet.setVisibility(View.VISIBLE);
        } else {
            llMyWallet.setVisibility(View.GONE);
        }
        // Referral requires referral status 1 and a toggle view of 0; any other status or toggle
        // hides the row.
        if (userData.getData().getReferral().getStatus() == 1 && Dependencies.getToggleView(mActivity) == 0) {
            llReferalEarnLayout.setVisibility(View.VISIBLE);
        } else {
            llReferalEarnLayout.setVisibility(View.GONE);
        }

        // Gift cards need both the configuration flag at 1 and the in-app wallet, since the row
        // hides whenever the wallet row hides.
        llGiftCard.setVisibility(StorefrontCommonData.getAppConfigurationData().getIsGiftCardActivated() == 1 && PaymentMethodsClass.isInAppWalletPaymentEnabled() ? View.VISIBLE : View.GONE);

        // Hidden first; only a successful payment-methods response can show it, and guests never
        // send that request, so guests never see it.
        llDigitalPaymentLayout.setVisibility(View.GONE);
        if (isOpenProfile)
            getPaymentMethods();
        if (UIManager.getIsLoyaltyEnable() == 1) {
            llLoyaltyPoint.setVisibility(View.VISIBLE);
        } else {
            llLoyaltyPoint.setVisibility(View.GONE);
        }
        // Either the global rewards setting or the vendor's own reward flag is enough to show the
        // row.
        if (UIManager.isRewardsActive() || StorefrontCommonData.getUserData().getData().getVendorDetails().getIsRewardActive())
            llRewardsLayout.setVisibility(View.VISIBLE);
        else
            llRewardsLayout.setVisibility(View.GONE);

        // Chat support also needs a toggle view of 0, while the campaigns row on the next line
        // depends only on chat being enabled.
        if (UIManager.isFuguChatEnabled() && Dependencies.getToggleView(mActivity) == 0)
            llChatSupportLayout.setVisibility(View.VISIBLE);
        else
            llChatSupportLayout.setVisibility(View.GONE);
        llFuguChatCampaigns.setVisibility(UIManager.isFuguChatEnabled() ? View.VISIBLE : View.GONE);
        // Dynamic pages need the flag at 1 and at least one page; an empty page list hides the row
        // even when the flag is on.
        if (StorefrontCommonData.getAppConfigurationData().getIsDynamicPagesActive() == 1 && StorefrontCommonData.getAppConfigurationData().getDynamicPagesDetails().size() > 0)
            llMoreLayout.setVisibility(View.VISIBLE);
        else
            llMoreLayout.setVisibility(View.GONE);
        llSubscriptionLayout.setVisibility(StorefrontCommonData.getAppConfigurationData().getIsCustomerSubscriptionEnabled() == 1 ? View.VISIBLE : View.GONE);
        // View.setForeground exists only from API 23, so older devices get no overlay. On newer
        // ones guests get the overlay drawable over the frame and signed-in users get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.findViewById(R.id.frameOverlay).setForeground(isOpenProfile ? null : ContextCompat.getDrawable(mActivity, R.drawable.overlay_menu));
        }
        // The page background also marks the state: grey for signed-in users, the white_80 color
        // for guests.
        view.findViewById(R.id.parentCL).setBackgroundColor(ContextCompat.getColor(mActivity, isOpenProfile ? R.color.grey_bg : R.color.white_80));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refresh tab data:
        if (isVisibleToUser) {
            // Passing "" makes updateUi rebuild the name from the stored vendor details each time
            // the tab is shown.
            updateUi("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 537) {
            setClickable();
            if (isOpenProfile) {
                updateUi(intent.getStringExtra("name"));
            }
        }
    }

    /**
     * Posts the token, marketplace user, user and vendor ids. Each id is turned into a string with
     * "" +, so a null id is sent as "null".
     */
    private void getPaymentMethods() {
        final HashMap<String, String> map = new HashMap<>();

        map.put("access_token", Dependencies.getAccessToken(mActivity));
        map.put("marketplace_user_id", "" + StorefrontCommonData.getUserData().getData().getVendorDetails().getMarketplaceUserId());
        map.put("user_id", "" + StorefrontCommonData.getFormSettings().getUserId());
        map.put("vendor_id", "" + StorefrontCommonData.getUserData().getData().getVendorDetails().getVendorId());

        RestClient.getApiInterface(mActivity).getPaymentMethods(map).enqueue(new ResponseResolver<BaseModel>(mActivity, false, true) {
            @Override
            public void success(final BaseModel baseModel) {
                Log.e("payment......", "payment");

                // The response data is untyped, so it is serialized back to JSON and parsed again
                // as a list of PaymentMethod.
                final ArrayList<PaymentMethod> result = (new Gson()).fromJson((new Gson()).toJson(baseModel.data), new TypeToken<ArrayList<PaymentMethod>>() {
                }.getType());
                Log.e("payment......", "payment");
                // The payment maps are cleared before the new list is stored in form settings; the
                // visibility check right after reads card methods and Paytm from
                // PaymentMethodsClass.
                PaymentMethodsClass.clearPaymentHashMaps();
                StorefrontCommonData.getFormSettings().setPaymentMethods(result);
                // The row appears if there is at least one card payment method or Paytm is
                // enabled; otherwise it stays hidden.
                llDigitalPaymentLayout.setVisibility(PaymentMethodsClass.getCardPaymentMethodsKeySet().size() > 0 || PaymentMethodsClass.isPaytmEnabled() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(APIError error, BaseModel baseModel) {
            }
        });
    }
}
