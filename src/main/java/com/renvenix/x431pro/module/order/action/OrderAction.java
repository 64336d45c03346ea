/*
 * Wraps the service's four order endpoints through BaseManager. The type list and order details
 * are fetched with GET and query parameters; creation and cancellation are sent as POST forms.
 * Each call returns its own response type, and the launchOrderNo that createOrder's result carries
 * is what getOrderInfo and cancelOrder take.
 */
package com.renvenix.x431pro.module.order.action;

import android.content.Context;

import com.renvenix.x431pro.module.base.BaseManager;
import com.renvenix.x431pro.module.order.model.CancelOrderResponse;
import com.renvenix.x431pro.module.order.model.CreateOrderResponse;
import com.renvenix.x431pro.module.order.model.OrderInfoResponse;
import com.renvenix.x431pro.module.order.model.OrderTypeResponse;

import java.util.Collections;

import okhttp3.FormBody;

/**
 * The order calls of the service.
 */
public class OrderAction extends BaseManager {

    public OrderAction(Context context) {
        super(context);
    }

    public OrderTypeResponse getOrderTypes() {
        // An empty map, so the request carries no query parameters.
        return get("/order/types", Collections.<String, String>emptyMap(), OrderTypeResponse.class);
    }

    /**
     * All three values go as text, so the caller formats the id and price that CyOrderType holds
     * as int and double.
     */
    public CreateOrderResponse createOrder(String serialNo, String orderTypeId, String orderTypePrice) {
        return post("/order/create", new FormBody.Builder().add("serialNo", serialNo)
                .add("orderTypeId", orderTypeId).add("orderTypePrice", orderTypePrice).build(),
                CreateOrderResponse.class);
    }

    public OrderInfoResponse getOrderInfo(String launchOrderNo) {
        return get("/order/info", Collections.singletonMap("launchOrderNo", launchOrderNo), OrderInfoResponse.class);
    }

    public CancelOrderResponse cancelOrder(String launchOrderNo) {
        return post("/order/cancel", new FormBody.Builder().add("launchOrderNo", launchOrderNo).build(),
                CancelOrderResponse.class);
    }
}
