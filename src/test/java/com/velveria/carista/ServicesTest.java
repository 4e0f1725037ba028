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
import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.messaging.FirebaseCloudMessagingService;
import com.velveria.carista.ui.BannerView;
import promo.RemoteConfig;
import usersync.UserProfile;
import usersync.UserSync;

/** J30 to J34: pricing and purchase state, push messages, support, remote config and promo, analytics and user sync. */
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

    /** J30: the pricing screen shows the store's plans; buying one without a store ends unpaid; a purchase set through the stand-in opens the gate. */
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

        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "EUR 59.99", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(DataBindingUtil.getBinding(row) instanceof PricingBindingImpl2)) row = (View) row.getParent();
        StartAppTest.tap(((PricingBindingImpl2) DataBindingUtil.getBinding(row)).buyButton);
        shadowOf(Looper.getMainLooper()).idle();
        PaymentModalDialogFragment sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentModalDialogFragment) sheet = (PaymentModalDialogFragment) fragment;
        }
        StartAppTest.tap(sheet.binding.buyButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PurchaseFailedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((OperationState.ConnectionState) BillingProvider.getInstance(activity).getState().getValue()).premium);

        Adapty.grantAccessLevel("premium", "premium_yearly");
        assertTrue(((PricingViewModel) activity.viewModel).isPremium());
    }

    /** J30, More's "restore purchases": without a purchase it says there is none; with one set through the stand-in it confirms the restore. */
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

    /** J30: a paid action (writing a TPMS sensor id) opens pricing while unpaid and saves once a purchase is set through the stand-in. */
    @Test
    public void aPaidActionOpensPricingUntilAPurchaseIsSet() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), TextEditActivity.class)
                .putExtra("parameters", new TextEditActivity.Parameters(3L, "Sensor id", "Id", "0A1B2C3D", null));
        TextEditActivity activity = Robolectric.buildActivity(TextEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StartAppTest.tap(activity.binding.actionButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PricingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Adapty.grantAccessLevel("premium", "premium_yearly");
        shadowOf(Looper.getMainLooper()).idle();
        StartAppTest.tap(activity.binding.actionButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("0A1B2C3D", ((TextEditActivity.Result) shadowOf(activity).getResultIntent().getSerializableExtra("result")).getText());
    }

    /** J31: a message delivered to the messaging service shows in its channel, opening it shows the message; a new token reaches the push service. */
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

    /** J32: More's support entry opens a new request; the sent message shows, the unread dot lights, and support then opens the conversation. */
    @Test
    public void supportFromMoreShowsTheConversationAndItsUnreadCount() throws Exception {
        StartAppTest.signIn("Ann", "Lee", "ann@example.com", "secret123");
        AppComponent component = (AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
        for (int i = 0; i < 100 && Zendesk.INSTANCE.getIdentity() == null; i++) Thread.sleep(50);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
        StartAppTest.tap(more.binding.customerServiceItem);
        Intent open = next(more);
        assertEquals(RequestActivity.class.getName(), open.getComponent().getClassName());
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class, open).setup().get();
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) request.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.EditText) form.getChildAt(1)).setText("My adapter does not connect");
        StartAppTest.tap(form.getChildAt(2));
        assertTrue(shown(request).toString(), shown(request).contains("Sent: My adapter does not connect"));

        component.zendeskManagerProvider.get().refreshStatus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, more.binding.customerServiceItem.findViewById(R.id.customer_service_response_indicator).getVisibility());
        StartAppTest.tap(more.binding.customerServiceItem);
        Intent conversation = next(more);
        assertEquals(RequestListActivity.class.getName(), conversation.getComponent().getClassName());
        List<String> lines = shown(Robolectric.buildActivity(RequestListActivity.class, conversation).setup().get());
        assertTrue(lines.toString(), lines.contains("Support request: My adapter does not connect"));
    }

    /** J33: App's remote config fetches the banner through the stand-in; its link opens the web view, a trigger link fires its trigger. */
    @Test
    public void theFetchedBannerShowsAndItsLinkOpensTheWebViewOrFiresATrigger() {
        Map<String, String> values = new HashMap<>();
        values.put("bannerTitle", "{\"en\":\"Winter sale\"}");
        values.put("bannerPromoText", "{\"en\":\"-30%\"}");
        values.put("bannerBody", "{\"en\":\"All adapters\"}");
        values.put("bannerButton", "{\"en\":\"Show me\"}");
        values.put("bannerLink", "https://127.0.0.1/sale");
        FirebaseRemoteConfig.getInstance().setFetchedValues(values);
        RemoteConfig config = ((App) RuntimeEnvironment.getApplication()).remoteConfigProvider.get();
        config.fetchAndActivate();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velveria.carista");
        Activity activity = Robolectric.buildActivity(AuthorizeActivity.class, launch).setup().get();
        BannerView banner = new BannerView(activity, null);
        config.getPresenter().bind(banner, 1, "generic");
        assertEquals("Winter sale", banner.titleView.getText().toString());
        assertEquals("Show me", banner.actionButton.getText().toString());

        StartAppTest.tap(banner.actionButton);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("https://127.0.0.1/sale"));

        values.put("bannerLink", "trigger:winter_sale");
        FirebaseRemoteConfig.getInstance().setFetchedValues(values);
        config.fetchAndActivate();
        StartAppTest.tap(banner.actionButton);
        assertEquals("true", OneSignal.getInAppMessages().getTriggers().get("winter_sale"));
    }

    /** J34: UserSync writes the profile to the user's document and a fresh start reads it back. */
    @Test
    public void userSyncReadsBackWhatItWrote() {
        UserSync.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        UserSync.addVehicle("WVWZZZ1KZCW000001", VehicleProtocol.VAG_UDS);
        UserSync.uploadUserData();
        shadowOf(Looper.getMainLooper()).idle();

        UserSync.profile = new UserProfile();
        UserSync.instance = null;
        UserSync.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UserSync.profile.vehicles.size());
        assertEquals("WVWZZZ1KZCW000001", UserSync.profile.vehicles.get(0).chassisId);
    }

    /** J34: a crash on the main thread goes through App's CrashReporter, which uploads the log to the log server. */
    @Test
    public void aCrashUploadsTheLog() {
        int uploaded = backend().uploadedLogs().size();
        Thread main = Thread.currentThread();
        main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException("test crash"));
        // Each App of this test run wrapped the main thread's handler again, so each uploads once.
        assertTrue(backend().uploadedLogs().size() > uploaded);
    }
}
