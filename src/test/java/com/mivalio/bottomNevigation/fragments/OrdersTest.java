/*
 * Tests the sign-in flow and the Orders tab of NavigationActivity. A guest tapping the profile
 * header is sent to sign-in, or to the splash screen when social logins are configured. The
 * result, returned under request code 543, makes the Orders tab appear. Order rows are bound by
 * OrderHistoryAdapter, and the tests check their texts, status colour, buttons, and what tapping
 * the row, Reorder or Chat starts. The bind helper feeds hand-written records straight to the
 * adapter, so single fields can be varied without the backend.
 */
package com.mivalio.bottomNevigation.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivalio.AppTestBase;
import com.mivalio.OrderDetailsActivity;
import com.mivalio.R;
import com.mivalio.SignInActivity;
import com.mivalio.SplashActivity;
import com.mivalio.appdata.Dependencies;
import com.mivalio.bottomNevigation.activity.NavigationActivity;
import com.mivalio.bottomNevigation.adapter.OrderHistoryAdapter;
import com.mivalio.models.alltaskdata.Data;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class OrdersTest extends AppTestBase {

    /**
     * The Profile tab must be selected first so that profileRL exists in the layout.
     */
    private ShadowActivity.IntentForResult tapProfileAsGuest(NavigationActivity main) {
        tab(main, R.id.icProfile);
        // As a guest, the header click starts a screen for a result, which the caller launches and
        // answers itself.
        main.findViewById(R.id.profileRL).performClick();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private View orderRow(NavigationActivity main, int position) {
        tab(main, R.id.icOrders);
        // get(2) takes the third attached fragment as the Orders page, and its root view is the
        // RecyclerView.
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().getFragments().get(2).getView();
        // The adapter is only set once the order data has arrived, so the list is awaited before
        // rows are read.
        await(() -> list.getAdapter() != null);
        screen(main);
        // getChildAt only returns rows already laid out, which is why screen(main) runs first.
        return list.getChildAt(position);
    }

    @Test
    public void guestSignsInFromTheProfileTabAndGetsTheOrdersTab() throws Exception {
        NavigationActivity main = openMain("", new Intent());
        ShadowActivity.IntentForResult signInRequest = tapProfileAsGuest(main);
        // 543 is the same sign-in request code that NavigationActivity's onActivityResult handles.
        assertEquals(543, signInRequest.requestCode);
        SignInActivity signIn = launch(signInRequest.intent);
        signIn.<EditText>findViewById(R.id.etEmail).setText("ana@example.com");
        // A wrong password shows the server's message, and the sign-in screen stays open.
        signIn.<EditText>findViewById(R.id.etPassword).setText("wrong");
        signIn.findViewById(R.id.btnSignIn).performClick();
        // The login reply comes asynchronously, so the message is awaited rather than read at
        // once.
        await(() -> screen(signIn).contains("Wrong email or password"));
        assertFalse(signIn.isFinishing());
        // The correct password finishes with RESULT_OK and stores the user's token.
        signIn.<EditText>findViewById(R.id.etPassword).setText("secret1");
        signIn.findViewById(R.id.btnSignIn).performClick();
        await(signIn::isFinishing);
        assertEquals(List.of(Activity.RESULT_OK, "tok-ana"), List.of(shadowOf(signIn).getResultCode(), Dependencies.getAccessToken(app)));
        // Robolectric doesn't route the result back on its own; receiveResult hands it to the
        // asking activity, which then adds the Orders tab.
        shadowOf(main).receiveResult(signInRequest.intent, Activity.RESULT_OK, null);
        assertTrue(screen(main).contains("Orders"));
        // The new Orders tab loads the signed-in user's first order.
        assertTrue(texts(orderRow(main, 0)).contains("Order ID: #1001"));
    }

    @Test
    public void withSocialLoginTheSplashHandsOverToSignIn() throws Exception {
        // One configured social login makes the profile tap start the splash screen instead of
        // sign-in.
        appConfig().add("socialLogins", new Gson().toJsonTree(List.of("otp")));
        Intent splashRequest = tapProfileAsGuest(openMain("", new Intent())).intent;
        SplashActivity splash = launch(splashRequest);
        // The splash in turn starts SignInActivity for a result.
        ShadowActivity.IntentForResult signInRequest = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signInRequest.intent.getComponent().getClassName());
        // Once sign-in reports RESULT_OK, the splash finishes and passes RESULT_OK on to its
        // caller.
        shadowOf(splash).receiveResult(signInRequest.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }

    @Test
    public void ordersTabListsTheUsersOrders() throws Exception {
        // Order times are formatted in the default zone, so the zone is fixed to make the expected
        // time string independent of the machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        NavigationActivity main = openMain("tok-ana", new Intent());
        View row = orderRow(main, 0);
        // Row texts in order: id, status, time, price, store, address, then the Reorder and Chat
        // buttons.
        assertEquals(List.of("Order ID: #1001", "Completed", "01 Dec 2026, 10:30", "$24.5", "Green Grocer", "12 Market Street", "Reorder", "Chat"), texts(row));
        // The status colour is compared as an opaque ARGB int.
        assertEquals(0xFF2E7D32, row.<TextView>findViewById(R.id.tvOrderStatus).getCurrentTextColor());
        // The second order offers Edit order, and the third has no Reorder button.
        assertTrue(texts(orderRow(main, 1)).contains("Edit order"));
        assertFalse(texts(orderRow(main, 2)).contains("Reorder"));
    }

    /**
     * The row that the adapter binds for one order whose first record is the JSON given.
     */
    private List<String> bind(NavigationActivity main, String record) {
        // The record is wrapped as [[record]]: a list of orders, each a list of Data, with the
        // given JSON as the only record of the only order.
        ArrayList<ArrayList<Data>> orders = new Gson().fromJson("[[" + record + "]]", new TypeToken<ArrayList<ArrayList<Data>>>() {
        }.getType());
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        // null is passed as the adapter's third argument.
        list.setAdapter(new OrderHistoryAdapter(main, orders, null));
        // Replacing the content view with the bare list makes screen(main) return only this row's
        // texts.
        main.setContentView(list);
        return screen(main);
    }

    @Test
    public void rowRulesForStatusButtonsAndPrice() throws Exception {
        NavigationActivity main = openMain("tok-ana", new Intent());
        // These fields are shared by every case below; each call appends jobStatus, totalAmount
        // and any further fields.
        String order = "jobId:5,businessType:1,showStatus:1,jobAddress:'x',jobPickupDatetime:'',merchantName:'M',";
        // jobStatus 0 reads Pending with no Reorder button. A negative total keeps its sign ahead
        // of the currency, so '-2' shows as -$2.
        assertEquals(List.of("Order ID: #5", "Pending", "-$2", "M", "x", "Chat"), bind(main, "{" + order + "jobStatus:0,totalAmount:'-2'}"));
        // With pd_or_appointment 2 and businessType 2, the Pending label is not shown.
        assertFalse(bind(main, "{" + order + "jobStatus:0,totalAmount:'1',pd_or_appointment:2,businessType:2}").contains("Pending"));
        // contains is case-sensitive, so Order ID doesn't match while Edit order or Reorder would;
        // jobStatus -1 shows neither.
        assertFalse(bind(main, "{" + order + "jobStatus:-1,totalAmount:'1'}").toString().contains("order"));
        // showStatus 0 on a custom order hides the Completed label.
        assertFalse(bind(main, "{" + order + "jobStatus:3,totalAmount:'1',showStatus:0,isCustomOrder:1}").contains("Completed"));
        // isMenuEnabled 1 hides Reorder even on a completed order.
        assertFalse(bind(main, "{" + order + "jobStatus:3,totalAmount:'1',isMenuEnabled:1}").contains("Reorder"));
        // These three edits change the settings the app reads.
        server.data.getAsJsonObject("formSettings").addProperty("showProductPrice", 0);
        appConfig().addProperty("isFuguChatEnabled", 0);
        appConfig().addProperty("isLaundryApp", 1);
        // signIn comes after the edits so that the settings the rows read are loaded again.
        signIn("tok-ana");
        // Chat is now gone. The price still shows as $1 despite showProductPrice 0, because the
        // total is not zero.
        assertEquals(List.of("Order ID: #5", "Completed", "$1", "M", "x"), bind(main, "{" + order + "jobStatus:3,totalAmount:'1'}"));
        // A zero total shows no $0.
        assertFalse(bind(main, "{" + order + "jobStatus:3,totalAmount:'0'}").contains("$0"));
    }

    @Test
    public void rowTapOpensTheOrderDetails() throws Exception {
        NavigationActivity main = openMain("tok-ana", new Intent());
        orderRow(main, 0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row passes job_id 1001, from 1 and form_id 7 as int extras.
        assertEquals(List.of(1001, 1, 7), List.of(details.getIntExtra("job_id", 0), details.getIntExtra("from", 0), details.getIntExtra("form_id", 0)));
    }

    @Test
    public void reorderOpensTheCatalogueOfTheOrdersStore() throws Exception {
        NavigationActivity main = openMain("tok-ana", new Intent());
        orderRow(main, 0).findViewById(R.id.tvReOrder).performClick();
        Intent catalogue = nextStarted();
        // Reorder opens the catalogue of the store named on the order.
        assertEquals("Green Grocer", catalogue.getStringExtra("header_name"));
        assertTrue(catalogue.hasExtra("openCatalogeFragment"));
    }

    @Test
    public void chatOpensTheConversationOfTheOrder() throws Exception {
        NavigationActivity main = openMain("tok-ana", new Intent());
        orderRow(main, 0).findViewById(R.id.tvChat).performClick();
        // The chat stub's openChatByTransactionId toasts title, transaction id and tags, so this
        // text shows that the title Green Grocer #1001, the transaction id txn-1001 and a one-tag
        // list [order-1001] were passed.
        assertEquals("Green Grocer #1001: txn-1001 [order-1001]", ShadowToast.getTextOfLatestToast());
    }
}
