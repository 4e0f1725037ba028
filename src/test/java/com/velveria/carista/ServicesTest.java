package com.velveria.carista;

import static com.velveria.carista.StartAppTest.next;
import static com.velveria.carista.TestApp.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.PricingBindingImpl2;

import com.adapty.Adapty;
import com.adapty.models.AdaptyPaywallProduct;
import com.adapty.models.AdaptyPeriodUnit;
import com.adapty.models.AdaptyProductSubscriptionDetails;
import com.adapty.models.AdaptyProductSubscriptionPeriod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.continuations.AppComponent;
import app.service.SupportHelper;
import billing.BillingProvider;
import zendesk.core.Zendesk;
import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;
import billing.OperationState;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.onesignal.OneSignal;
import com.velveria.carista.messaging.FirebaseCloudMessagingService;
import com.velveria.carista.ui.BannerView;
import promo.RemoteConfig;
import usersync.UserSync;

/** Pricing and purchase state, push messages, support, remote config and promo, analytics and user sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServicesTest {
    /** Purchases set through the billing stand-in end with the test. */
    @After
    public void unpay() {
        Adapty.logout(error -> { });
    }

    private static List<String> shown(Activity activity) {
        return StartAppTest.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static AdaptyPaywallProduct plan(String id, String title, String price, AdaptyPeriodUnit unit) {
        return new AdaptyPaywallProduct(id, title, new AdaptyPaywallProduct.Price(new BigDecimal(price), "EUR " + price, "EUR"),
                new AdaptyProductSubscriptionDetails(new AdaptyProductSubscriptionPeriod(unit, 1)));
    }

    /** The pricing screen shows the store's plans; buying one without a store ends unpaid; a purchase set through the stand-in opens the gate. */
    @Test
    public void pricingShowsTheStorePlansAndABuyEndsUnpaid() throws Exception {
        Adapty.setPaywallProducts("generic", Arrays.asList(plan("premium_monthly", "Monthly", "9.99", AdaptyPeriodUnit.MONTH),
                plan("premium_yearly", "Yearly", "59.99", AdaptyPeriodUnit.YEAR)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PricingActivity.class);
        PricingActivity activity = Robolectric.buildActivity(PricingActivity.class, open).setup().get();
        StartAppTest.networkAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = shown(activity);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + shown);
        assertTrue(shown.toString(), shown.contains("EUR 9.99") && shown.contains("EUR 59.99"));
        assertEquals(shown.toString(), 2, java.util.Collections.frequency(shown, activity.getString(R.string.buy_action))); // each plan's button

        PaymentModalDialogFragment sheet = paymentSheet(activity, "EUR 59.99");
        StartAppTest.tap(sheet.binding.closeIcon); // the sheet's close icon dismisses it; the plan's buy opens it again
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        sheet = paymentSheet(activity, "EUR 59.99");
        StartAppTest.tap(sheet.binding.buyButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PurchaseFailedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((OperationState.ConnectionState) BillingProvider.getInstance(activity).getState().getValue()).premium);

        Adapty.grantAccessLevel("premium", "premium_yearly");
        assertTrue(((PricingViewModel) activity.viewModel).isPremium());
    }

    /** A plan bought once shows as lifetime access; its Buy opens the payment sheet with its price, and the sheet's Buy goes to the store, which ends unpaid. */
    @Test
    public void aLifetimePlansBuyOpensTheSheetAndGoesToTheStore() throws Exception {
        Adapty.setPaywallProducts("generic", Arrays.asList(new AdaptyPaywallProduct("premium_lifetime", "Lifetime",
                new AdaptyPaywallProduct.Price(new BigDecimal("99.99"), "EUR 99.99", "EUR"), null)));
        PricingActivity activity = Robolectric.buildActivity(PricingActivity.class, new Intent(RuntimeEnvironment.getApplication(), PricingActivity.class)).setup().get();
        StartAppTest.networkAvailable();
        PaymentModalDialogFragment sheet = paymentSheet(activity, "EUR 99.99");
        List<String> shown = StartAppTest.texts(sheet.getDialog().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("EUR 99.99") && shown.contains(activity.getString(R.string.lifetime_access)));
        StartAppTest.tap(sheet.binding.buyButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PurchaseFailedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone turned while the payment sheet shows: the pricing screen comes back with the plan's sheet, once. */
    @Test
    public void aTurnWhileThePaymentSheetShowsBringsItBack() throws Exception {
        Adapty.setPaywallProducts("generic", Arrays.asList(plan("premium_yearly", "Yearly", "59.99", AdaptyPeriodUnit.YEAR)));
        org.robolectric.android.controller.ActivityController<PricingActivity> pricing =
                Robolectric.buildActivity(PricingActivity.class, new Intent(RuntimeEnvironment.getApplication(), PricingActivity.class)).setup();
        StartAppTest.networkAvailable();
        paymentSheet(pricing.get(), "EUR 59.99");
        pricing.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sheets = new ArrayList<>();
        for (Fragment fragment : pricing.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentModalDialogFragment && ((PaymentModalDialogFragment) fragment).getDialog().isShowing()) {
                sheets.add(StartAppTest.texts(((PaymentModalDialogFragment) fragment).getDialog().getWindow().getDecorView(), new ArrayList<>()).toString());
            }
        }
        assertEquals(1, sheets.size());
        assertTrue(sheets.get(0), sheets.get(0).contains("EUR 59.99"));
    }

    /** Taps the buy in the row of the plan with that price and gives the payment sheet that it opens. */
    private static PaymentModalDialogFragment paymentSheet(PricingActivity activity, String price) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, price, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(DataBindingUtil.getBinding(row) instanceof PricingBindingImpl2)) row = (View) row.getParent();
        StartAppTest.tap(((PricingBindingImpl2) DataBindingUtil.getBinding(row)).buyButton);
        shadowOf(Looper.getMainLooper()).idle();
        PaymentModalDialogFragment sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentModalDialogFragment) sheet = (PaymentModalDialogFragment) fragment;
        }
        return sheet;
    }

    /** More's "restore purchases": without a purchase it says there is none; with one set through the stand-in it confirms the restore. */
    @Test
    public void restoringPurchasesReportsWhatTheStoreAccountOwns() {
        Intent restore = new Intent(RuntimeEnvironment.getApplication(), PricingActivity.class).putExtra("start_restore", true);
        Robolectric.buildActivity(PricingActivity.class, restore).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No purchases to restore", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Adapty.grantAccessLevel("premium", "premium_yearly");
        Robolectric.buildActivity(PricingActivity.class, restore).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> dialog = StartAppTest.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(dialog.toString(), dialog.contains("Your purchase was restored"));
    }

    /** A paid action (writing a TPMS sensor id) opens pricing while unpaid and saves once a purchase is set through the stand-in. */
    @Test
    public void aPaidActionOpensPricingUntilAPurchaseIsSet() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), TextEditActivity.class)
                .putExtra("parameters", new TextEditActivity.Parameters(3L, "Sensor id", "Id", "0A1B2C3D", null));
        TextEditActivity activity = Robolectric.buildActivity(TextEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StartAppTest.click(activity, activity.getString(R.string.save_action));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PricingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Adapty.grantAccessLevel("premium", "premium_yearly");
        shadowOf(Looper.getMainLooper()).idle();
        StartAppTest.click(activity, activity.getString(R.string.save_action));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("0A1B2C3D", ((TextEditActivity.Result) shadowOf(activity).getResultIntent().getSerializableExtra("result")).getText());
    }

    /** A message delivered to the messaging service shows in its channel, opening it shows the message; a new token reaches the push service. */
    @Test
    public void aPushShowsItsNotificationAndANewTokenReachesThePushService() {
        FirebaseCloudMessagingService service = Robolectric.buildService(FirebaseCloudMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("tag", "7");
        data.put("push_key", "coding_news");
        data.put("message", "New coding options for your car");
        String channel = "com.velveria.carista.default_notiifcation_channel";
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Carista", "New coding options", channel)));
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals(channel, shown.getChannelId());
        assertEquals("New coding options", shadowOf(shown).getContentText().toString());
        AuthorizeActivity opened = Robolectric.buildActivity(AuthorizeActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> dialog = StartAppTest.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(dialog.toString(), dialog.contains("New coding options for your car"));
        assertTrue(opened.getSupportFragmentManager().findFragmentByTag("carista_dialog: New coding options for your car") != null);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(7));

        service.onNewToken("fcm-token-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fcm-token-1", OneSignal.getUser().getPushSubscription().getToken());
    }

    /** A data-only message, or one that names no channel, shows nothing and does not stop the messaging service. */
    @Test
    public void aPushWithoutANotificationPartOrChannelShowsNothing() {
        FirebaseCloudMessagingService service = Robolectric.buildService(FirebaseCloudMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("tag", "8");
        service.onMessageReceived(new RemoteMessage(data, null));
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Carista", "New coding options", null)));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(8));
    }

    /**
     * The user opens the app again and taps the More tab, which brings back the More screen that the app keeps open; the
     * start checks support (waits, at most 15 s, for the expected dot).
     */
    private static MoreActivity moreAfterAStart(boolean dot) throws Exception {
        StartAppTest.tap(GarageTest.openConnect().findViewById(R.id.nav_more));
        MoreActivity more = (MoreActivity) GarageTest.graph().accountProvider.get().activities.getLast();
        SupportHelper support = ((AppComponent) App.instance.generatedComponent()).zendeskManagerProvider.get();
        StartAppTest.idleUntil(() -> support.status.getValue() != app.service.HistoryState.NO_HISTORY && unreadDot(more) == dot);
        return more;
    }

    private static boolean unreadDot(MoreActivity more) {
        return more.binding.customerServiceItem.findViewById(R.id.customer_service_response_indicator).isShown();
    }

    /** From More the user sends a support request; its own message is not unread; an answer lights the dot until the user opens it. */
    @Test
    public void supportRequestIsUnreadOnlyWhileItsAnswerIsUnopened() throws Exception {
        StartAppTest.signIn("Ann", "Lee", "ann@example.com", "secret123");
        for (int i = 0; i < 100 && Zendesk.INSTANCE.getIdentity() == null; i++) Thread.sleep(50);
        MoreActivity more = MoreTest.openMore();
        StartAppTest.tap(more.binding.customerServiceItem);
        RequestActivity request = StartAppTest.next(more, RequestActivity.class);
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) request.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.EditText) form.getChildAt(1)).setText("My adapter does not connect");
        StartAppTest.tap(form.getChildAt(2));
        assertTrue(shown(request).toString(), shown(request).contains("Sent: My adapter does not connect"));

        assertFalse(unreadDot(moreAfterAStart(false)));
        zendesk.support.RequestProvider requests = zendesk.support.Support.INSTANCE.provider().requestProvider();
        List<zendesk.support.Request> sent = new ArrayList<>();
        requests.getAllRequests(new com.zendesk.service.ZendeskCallback<List<zendesk.support.Request>>() {
            @Override public void onSuccess(List<zendesk.support.Request> all) { sent.addAll(all); }
            @Override public void onError(com.zendesk.service.ErrorResponse error) { }
        });
        requests.addAgentComment(sent.get(0).getId(), "Please pair it again"); // support answers
        more = moreAfterAStart(true);
        assertTrue(unreadDot(more));
        StartAppTest.tap(more.binding.customerServiceItem);
        List<String> lines = shown(StartAppTest.next(more, RequestListActivity.class));
        assertTrue(lines.toString(), lines.contains("Support request: My adapter does not connect") && lines.contains("Answer: Please pair it again"));
        assertFalse(unreadDot(moreAfterAStart(false)));
    }

    /**
     * At the app's start (a German phone): Firebase starts, so analytics records and Home offers no analytics report;
     * Home's banner shows only once the remote config sets one, in the user's language or else the first supported one; its
     * link opens the web view, a trigger link fires its trigger.
     */
    @Test
    @Config(qualifiers = "de-w360dp-h640dp-xhdpi")
    public void homeShowsTheFetchedBannerAndItsLinkOpensTheWebViewOrFiresATrigger() throws Exception {
        StartAppTest.signIn("Ann", "Lee", "ann@example.com", "secret123");
        ConnectActivity home = GarageTest.openConnect();
        assertFalse(home.binding.bannerView.isShown());
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("analytics_failed_loading"));
        assertTrue(App.ANALYTICS.firebaseAnalytics != null);

        Map<String, String> values = new HashMap<>();
        values.put("bannerTitle", "{\"en\":\"Winter sale\"}");
        values.put("bannerPromoText", "{\"en\":\"-30%\",\"de\":\"-30 %\"}");
        values.put("bannerBody", "{\"en\":\"All adapters\",\"de\":\"Alle Adapter\"}");
        values.put("bannerButton", "{\"en\":\"Show me\",\"de\":\"Zeig mal\"}");
        values.put("bannerLink", "https://127.0.0.1/sale");
        FirebaseRemoteConfig.getInstance().setFetchedValues(values);
        RemoteConfig config = ((App) RuntimeEnvironment.getApplication()).remoteConfigProvider.get();
        config.fetchAndActivate(); // what App's start does
        home = GarageTest.openConnect();
        BannerView banner = home.binding.bannerView;
        assertEquals(Arrays.asList("-30 %", "Winter sale", "Alle Adapter", "Zeig mal"), StartAppTest.texts(banner, new ArrayList<>()));
        StartAppTest.tap(banner.actionButton);
        Intent next = StartAppTest.next(home);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://127.0.0.1/sale", next.getStringExtra("url_web_view"));

        values.put("bannerLink", "trigger:winter_sale");
        FirebaseRemoteConfig.getInstance().setFetchedValues(values);
        config.fetchAndActivate();
        StartAppTest.tap(banner.actionButton);
        assertEquals("true", OneSignal.getInAppMessages().getTriggers().get("winter_sale"));
    }

    /** From the app's start: the vehicle that Main identifies and a purchase join the user's synced profile. */
    @Test
    public void theIdentifiedVehicleAndAPurchaseJoinTheSyncedProfile() throws Exception {
        StartAppTest.networkAvailable();
        StartAppTest.signIn("Tom", "Driver", "tom@example.com", "torque1234");
        VehicleToolsTest.pairAdapter();
        VehicleToolsTest.openMain();
        Adapty.grantAccessLevel("premium", "premium_yearly"); // the store's purchase
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UserSync.profile.vehicles.size());
        assertEquals(Arrays.asList("1K", "VAG_TP"), Arrays.asList(UserSync.profile.vehicles.get(0).chassisId, UserSync.profile.vehicles.get(0).protocol));
        assertEquals("premium_yearly", UserSync.profile.purchases.get(0).sku);
    }

    /** A crash on the main thread goes through App's CrashReporter, which uploads the log to the log server. */
    @Test
    public void aCrashUploadsTheLog() {
        int uploaded = backend().uploadedLogs().size();
        Thread main = Thread.currentThread();
        main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException("test crash"));
        // Each App of this test run wrapped the main thread's handler again, so each uploads once.
        assertTrue(backend().uploadedLogs().size() > uploaded);
    }
}
