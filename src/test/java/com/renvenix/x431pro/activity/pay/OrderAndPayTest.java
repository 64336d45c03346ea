package com.renvenix.x431pro.activity.pay;

import static com.renvenix.x431pro.Ui.await;
import static com.renvenix.x431pro.Ui.shown;
import static com.renvenix.x431pro.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.ServiceRule;
import com.renvenix.x431pro.Ui;
import com.renvenix.x431pro.activity.HomePageActivity;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.module.order.action.OrderAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PaymentStandIn;

@RunWith(RobolectricTestRunner.class)
public class OrderAndPayTest {

    @Rule
    public final ServiceRule service = new ServiceRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The order type name fills only once the screen's data has come back, so waiting on it means
     * the screen is ready to tap.
     */
    private PlaceOrderActivity openOrderScreen(MainActivity main) {
        shown(main).findViewById(R.id.home_order).performClick();
        PlaceOrderActivity screen = shown(main);
        await(() -> text(screen, R.id.cy_order_type_name).length() > 0);
        return screen;
    }

    private String createOrder() {
        // Creates an order for serial, type 1 and price 99.5 without the UI and returns its order
        // number, so screens can be opened on an existing order.
        return new OrderAction(app).createOrder("968490000025", "1", "99.5").getCyOrderResult().getLaunchOrderNo();
    }

    @Test
    public void newOrderIsCreatedAndOpensThePaymentScreen() throws Exception {
        // The order takes its serial from the settings, as the service record checked below shows.
        SettingsStore.getInstance(app).putString("serialNo", "968490000025");
        MainActivity main = Ui.startApp();
        PlaceOrderActivity screen = openOrderScreen(main);
        assertEquals("EV diagnosis software, one year", text(screen, R.id.cy_order_type_name));
        assertEquals("￥99.5", text(screen, R.id.cy_order_type_price));
        assertEquals("Updates for every EV make for one year.", text(screen, R.id.cy_order_type_remark));

        screen.findViewById(R.id.order_now).performClick();
        await(() -> shown(main) instanceof ChoicePayModeActivity);
        // The order number reaches the pay-mode screen as the LaunchOrderNO extra and is then
        // looked up in the service.
        String launchOrderNo = shown(main).getIntent().getStringExtra("LaunchOrderNO");
        String order = service.get("/order/info?launchOrderNo=" + launchOrderNo);
        assertTrue(order, order.contains("\"serialNo\":\"968490000025\""));
        assertTrue(order, order.contains("\"orderTypeId\":\"1\""));
    }

    @Test
    public void existingOrderIsShownAndCancelled() throws Exception {
        String launchOrderNo = createOrder();
        MainActivity main = Ui.startApp();
        // Passing an order number makes the screen show that order instead of offering a new one.
        main.startChildActivity(PlaceOrderActivity.class, new Intent().putExtra("LaunchOrderNO", launchOrderNo));
        PlaceOrderActivity screen = shown(main);
        // Both the remark and the order number must be filled before the buttons are checked.
        await(() -> text(screen, R.id.order_remarks).startsWith("Ordered at 20")
                && text(screen, R.id.cy_order_num).equals(launchOrderNo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enter_pay).getVisibility());

        screen.findViewById(R.id.cancel_order).performClick();
        // After cancelling, the order button appears, the cancel button is hidden and the service
        // no longer holds the order's details.
        await(() -> screen.findViewById(R.id.order_now).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.cancel_order).getVisibility());
        assertFalse(service.get("/order/info?launchOrderNo=" + launchOrderNo).contains("cyOrderInfo\":{"));

        // performClick still runs the hidden button's listener, which finds no order and only
        // shows a toast.
        screen.findViewById(R.id.cancel_order).performClick();
        assertEquals("There is no order to cancel.", Ui.toast());
    }

    @Test
    public void payingAnswersUnpaidUnlessTheTestSaysPaid() {
        MainActivity main = Ui.startApp();
        main.startChildActivity(ChoicePayModeActivity.class, new Intent().putExtra("LaunchOrderNO", createOrder()));
        ChoicePayModeActivity screen = shown(main);
        // Each radio button sets payMode: 2 for the first, 1 for the second.
        screen.findViewById(R.id.radioUnionpay).performClick();
        assertEquals(2, screen.payMode);
        screen.findViewById(R.id.radioAlipay).performClick();
        assertEquals(1, screen.payMode);

        screen.findViewById(R.id.btn_pay).performClick();
        // isPaying is set as soon as the click runs and cleared only when the payment answer
        // arrives.
        assertTrue(screen.isPaying);
        await(() -> !screen.isPaying);
        assertEquals("The order is not paid (status 4000).", Ui.toast());
        assertTrue(shown(main) instanceof ChoicePayModeActivity);

        // The answer set here is taken as paid, which returns the app to the home page.
        PaymentStandIn.answerForTest("9000");
        try {
            screen.findViewById(R.id.btn_pay).performClick();
            await(() -> shown(main) instanceof HomePageActivity);
            assertEquals("The order is paid.", Ui.toast());
        } finally {
            // Restores the default answer so a later test does not see a paid order.
            PaymentStandIn.answerForTest(PaymentStandIn.UNPAID);
        }
    }

    @Test
    public void noNetworkSendsNothingAndServiceErrorsAreTold() throws Exception {
        MainActivity main = Ui.startApp();
        PlaceOrderActivity screen = openOrderScreen(main);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network counts as offline, and the click only shows a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.findViewById(R.id.order_now).performClick();
        assertEquals("The network is unavailable.", Ui.toast());
        // The service still gives out its first order number, which shows the offline click
        // created no order.
        assertEquals("LO00000001", createOrder());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        screen.findViewById(R.id.order_now).performClick();
        // With the network back, the click reaches the service, and its error code is put into the
        // toast.
        await(() -> Ui.toast().contains("400"));
        assertEquals("The service answered with error code 400.", Ui.toast());
    }
}
