/*
 * Tests the Profile tab of NavigationActivity for a signed-in user and for a guest. The ROWS ids
 * are checked together: which rows are visible follows the user's vendor details, referral status,
 * payment methods and app config flags, and the first five rows open known screens. Other tests
 * cover the guest view and its login prompt, and the language spinner changing the default Locale.
 * They also cover the profile screen's save and logout results, returned under request code 537, a
 * KEY broadcast that renames the user, and the collapsing toolbar title.
 */
package com.mivalio.bottomNevigation.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.mivalio.AppTestBase;
import com.mivalio.ProfileActivity;
import com.mivalio.R;
import com.mivalio.appdata.Dependencies;
import com.mivalio.bottomNevigation.activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfileTest extends AppTestBase {
    /**
     * The order matters: the first five ids line up with the screens array in
     * rowsOpenTheirScreens, and rowsShown reports in this same order.
     */
    private static final int[] ROWS = {R.id.llMyWallet, R.id.llReferalEarnLayout, R.id.llGiftCard, R.id.llLoyaltyPoint, R.id.llRewardsLayout,
            R.id.llChatSupportLayout, R.id.llFuguChatCampaigns, R.id.llMoreLayout, R.id.llSubscriptionLayout, R.id.llDigitalPaymentLayout};

    /**
     * Each call opens a fresh activity, so backend edits made before it are picked up.
     */
    private NavigationActivity profile(String accessToken) throws Exception {
        NavigationActivity main = openMain(accessToken, new Intent());
        tab(main, R.id.icProfile);
        return main;
    }

    private static String name(Activity main) {
        return main.<TextView>findViewById(R.id.tvCustomerName).getText().toString();
    }

    /**
     * One Boolean per ROWS entry; GONE and INVISIBLE both count as false.
     */
    private static List<Boolean> rowsShown(NavigationActivity main) {
        List<Boolean> shown = new ArrayList<>();
        for (int row : ROWS) {
            shown.add(main.findViewById(row).getVisibility() == View.VISIBLE);
        }
        return shown;
    }

    @Test
    public void signedInTabShowsTheUserAndTheStoresTerms() throws Exception {
        NavigationActivity main = profile("tok-ana");
        // The first seven texts are the user's full name followed by the section labels.
        assertEquals(List.of("Ana Lima", "Profile", "Account", "Payment", "Referral", "Notifications", "My address book"), screen(main).subList(0, 7));
        // Without a vendorImage, the toolbar shows the placeholder mipmap.
        assertEquals(R.mipmap.image_placeholder, shadowOf(main.<ImageView>findViewById(R.id.toolbarImage).getDrawable()).getCreatedFromResId());
        // Setting vendorImage to a URL and opening a new tab makes the app load it with Glide.
        server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("vendorDetails").addProperty("vendorImage", "http://127.0.0.1:8089/ana.png");
        main = profile("tok-ana");
        // Glide's custom view target tag on the view proves the load was requested; no loaded
        // picture is checked.
        assertNotNull(main.findViewById(R.id.toolbarImage).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void rowsFollowTheConfiguration() throws Exception {
        NavigationActivity main = profile("tok-ana");
        // All ten rows are read only once the digital payment row is visible.
        await(() -> main.findViewById(R.id.llDigitalPaymentLayout).getVisibility() == View.VISIBLE);
        assertEquals(List.of(true, true, true, true, true, true, true, true, true, true), rowsShown(main));
        JsonObject ana = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        // Rewards off, referral status 0, the second payment method's type set to paytm, and four
        // app flags at 0 below.
        ana.getAsJsonObject("vendorDetails").addProperty("isRewardActive", false);
        ana.getAsJsonObject("referral").addProperty("status", 0);
        ana.getAsJsonArray("paymentMethods").get(1).getAsJsonObject().addProperty("type", "paytm");
        // The flags are set on the shared app config before the next profile() call opens a new
        // activity.
        for (String flag : List.of("isLoyaltyEnable", "isFuguChatEnabled", "isDynamicPagesActive", "isCustomerSubscriptionEnabled")) {
            appConfig().addProperty(flag, 0);
        }
        NavigationActivity changed = profile("tok-ana");
        await(() -> changed.findViewById(R.id.llDigitalPaymentLayout).getVisibility() == View.VISIBLE);
        // Every row but digital payment is hidden; that one stays visible after these edits.
        assertEquals(List.of(false, false, false, false, false, false, false, false, false, true), rowsShown(changed));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        NavigationActivity main = profile("tok-ana");
        // Names are relative to com.mivalio, so the rewards screen carries its subpackage path.
        String[] screens = {"WalletDetailsActivity", "ReferActivity", "GiftCardActivity", "LoyalityPointsActivity", "modules.reward.activity.RewardsActivity"};
        for (int row = 0; row < screens.length; row++) {
            main.findViewById(ROWS[row]).performClick();
            assertEquals("com.mivalio." + screens[row], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.llAddressBookLayout).performClick();
        // The address book is opened with from_account_screen set to true.
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("from_account_screen", false));
        main.findViewById(R.id.llChatSupportLayout).performClick();
        // The chat stub's showConversations toasts its title and the user name stored by
        // updateUserDetails, so Support is the title and Ana Lima the user.
        assertEquals("Support: Ana Lima", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.llFuguChatCampaigns).performClick();
        // Campaigns toast the builder's title, here Announcements, with the same stored name.
        assertEquals("Announcements: Ana Lima", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.llDiscountsLayout).performClick();
        // The discounts row only shows a toast and starts nothing.
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestTabAsksToLogIn() throws Exception {
        NavigationActivity main = profile("");
        // An empty token opens the guest version of the tab.
        assertEquals("Guest user", name(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llChooseLanguage).getVisibility());
        // The guest view adds a foreground overlay and a translucent background colour, and shows
        // the language chooser.
        assertNotNull(main.findViewById(R.id.frameOverlay).getForeground());
        assertEquals(0xCCFFFFFF, ((ColorDrawable) main.findViewById(R.id.parentCL).getBackground()).getColor());
        main.findViewById(R.id.llMyWallet).performClick();
        // As a guest, tapping a row only asks to log in.
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languagePickAppliesItsLocale() throws Exception {
        NavigationActivity main = profile("");
        Spinner languages = main.findViewById(R.id.spinnerChooseLanguage);
        // English is listed first, so position 1 is the second language.
        assertEquals(List.of("English", "Español"), List.of(languages.getItemAtPosition(0).toString(), languages.getItemAtPosition(1).toString()));
        languages.setSelection(1);
        screen(main);
        // Selecting position 1 sets the JVM default Locale to es.
        assertEquals("es", Locale.getDefault().getLanguage());
        // A new tab opens with position 1 still selected, so the choice is kept.
        assertEquals(1, profile("").<Spinner>findViewById(R.id.spinnerChooseLanguage).getSelectedItemPosition());
    }

    @Test
    public void profileScreenSavesTheNameOrLogsOut() throws Exception {
        NavigationActivity main = profile("tok-ana");
        main.findViewById(R.id.profileRL).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // 537 is the profile screen's request code.
        assertEquals(537, request.requestCode);
        ProfileActivity profile = launch(request.intent);
        profile.<EditText>findViewById(R.id.etFirstName).setText("Anna");
        profile.findViewById(R.id.btnSave).performClick();
        await(profile::isFinishing);
        // The result code and data intent set by ProfileActivity are handed back explicitly; the
        // tab then shows the saved first name with the unchanged last name.
        shadowOf(main).receiveResult(request.intent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertEquals("Anna Lima", name(main));
        // A second launch of the same request intent is used to log out.
        profile = launch(request.intent);
        profile.findViewById(R.id.btnLogOut).performClick();
        shadowOf(main).receiveResult(request.intent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        // Logging out empties the stored token, and the tab switches to the guest view, as the
        // visible language chooser shows.
        assertEquals("", Dependencies.getAccessToken(app));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llChooseLanguage).getVisibility());
    }

    @Test
    public void keyBroadcastRefreshesTheName() throws Exception {
        NavigationActivity main = profile("tok-ana");
        // A KEY broadcast with a name extra replaces the shown name.
        app.sendBroadcast(new Intent("KEY").putExtra("name", "Ana L."));
        screen(main);
        assertEquals("Ana L.", name(main));
        // Without the extra, the name from the user data comes back.
        app.sendBroadcast(new Intent("KEY"));
        screen(main);
        assertEquals("Ana Lima", name(main));
        // The receiver is the app's first registered one and is registered as not exported.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, shadowOf(app).getRegisteredReceivers().get(0).flags);
    }

    @Test
    public void titleShowsOnlyWhenCollapsed() throws Exception {
        NavigationActivity main = profile("tok-ana");
        CollapsingToolbarLayout toolbar = main.findViewById(R.id.collapsingToolbar);
        // The title is empty while the bar is expanded.
        assertEquals("", toolbar.getTitle());
        // Collapsing without animation, then letting the screen settle, sets the title to Profile.
        main.<AppBarLayout>findViewById(R.id.appBar).setExpanded(false, false);
        screen(main);
        assertEquals("Profile", toolbar.getTitle());
    }
}
