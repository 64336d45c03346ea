/*
 * Shows an order type and runs the order flow of creating, paying for or cancelling an order.
 * onResume reads the "LaunchOrderNO" extra, binds the views and requests the order details (only
 * when a number exists) and the order types. Each action id passed to requestData runs its
 * OrderAction call in doInBackground, and the result lands in onSuccess or onFailure, which switch
 * the button layout. launchOrderNo is the shared state: non-empty means a current order. It is set
 * from the intent or by a created order, and emptied by a cancel or by a lookup that returns no
 * order.
 */
package com.renvenix.x431pro.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.common.config.PreferencesManager;
import com.renvenix.common.network.http.HttpException;
import com.renvenix.diagnosemodule.wiget.LoadDialog;
import com.renvenix.diagnosemodule.wiget.NToast;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.activity.HomePageActivity;
import com.renvenix.x431pro.activity.MainActivity;
import com.renvenix.x431pro.module.order.action.OrderAction;
import com.renvenix.x431pro.module.order.model.CancelOrderResponse;
import com.renvenix.x431pro.module.order.model.CreateOrderResponse;
import com.renvenix.x431pro.module.order.model.CyOrderInfo;
import com.renvenix.x431pro.module.order.model.CyOrderInfoResult;
import com.renvenix.x431pro.module.order.model.CyOrderResult;
import com.renvenix.x431pro.module.order.model.CyOrderType;
import com.renvenix.x431pro.module.order.model.CyOrderTypeResult;
import com.renvenix.x431pro.module.order.model.CyResult;
import com.renvenix.x431pro.module.order.model.OrderInfoResponse;
import com.renvenix.x431pro.module.order.model.OrderTypeResponse;
import com.renvenix.x431pro.utils.NetworkUtils;
import com.renvenix.x431pro.utils.StringUtils;

import java.util.List;

public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Action ids. Each selects a branch in doInBackground, onSuccess and onFailure, so they must
	 * stay distinct from one another.
	 */
	private final int GET_ORDER_TYPES = 201; 
	private final int CREATE_ORDER = 202; // 下单
	private final int GET_ORDER_INFO = 2001; //根据订单编号查询订单详情
	private final int CANCEL_ORDER = 203; // 取消订单
	/**
	 * Created in onResume and created again in the GET_ORDER_INFO and CANCEL_ORDER branches before
	 * use.
	 */
	private OrderAction orderAction;
	/**
	 * Set only when order_now is clicked, just before CREATE_ORDER is requested.
	 */
	private String deviceSerialNo; // serialNo：诊断仪序列号
	/**
	 * Both fields are copied from the first order type in the GET_ORDER_TYPES reply and stay 0 and
	 * 0.0 until one arrives.
	 */
	private int currentOrderTypeId;//orderTypeId:下单类型id
	private double currentOrderTypePrice;//orderTypePrice:下单类型价格
	
	private TextView orderNumText;//订单号
	private TextView titleText;//标题是下单还是我的订单
	private TextView orderTypeNameText;//orderTypeName	下单类型名称
	private TextView orderTypePriceText;//orderTypePrice	下单类型价格
	private TextView orderTypeRemarkText;//remark	下单类型备注
	private TextView orderRemarksText;//remark	已下单备注（显示下单时间）
	private TextView payTipsText;//提示信息
	
	private Button orderNowButton;//立即下单
	private Button enterPayButton;//立即支付
	private Button cancelOrderButton;//取消订单
	private LinearLayout orderNumLayout;
		
	//后台返回订单编号
	String launchOrderNo;
	/**
	 * Holds the whole list from the last successful order-types reply, but only element 0 is shown
	 * and submitted.
	 */
	List<CyOrderType> orderTypes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_order);
		setHeaderVisibility(View.GONE);
	}
	
	/**
	 * setIntent is needed so that the next onResume reads the new intent's "LaunchOrderNO" extra
	 * instead of the original intent's.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
	}

	/**
	 * Runs on every return to the activity. It rebinds views, resets listeners and reissues the
	 * requests. It also overwrites launchOrderNo from the intent, which gives null when the extra
	 * is absent, replacing any value set by create or cancel.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(getIntent()!=null)
		{
			launchOrderNo = getIntent().getStringExtra("LaunchOrderNO");
		}
		titleText = (TextView) findViewById(R.id.cy_order_type_id);
		orderNumLayout=(LinearLayout) findViewById(R.id.order_num_layout);
		
		orderAction = new OrderAction(context);
		orderNumText = (TextView) findViewById(R.id.cy_order_num);
		orderTypeNameText = (TextView) findViewById(R.id.cy_order_type_name);
		orderTypePriceText = (TextView) findViewById(R.id.cy_order_type_price);
		orderTypeRemarkText = (TextView) findViewById(R.id.cy_order_type_remark);

		orderRemarksText = (TextView) findViewById(R.id.order_remarks);
		payTipsText = (TextView) findViewById(R.id.order_pay_tips);
		
		orderNowButton = (Button) findViewById(R.id.order_now);
		enterPayButton = (Button) findViewById(R.id.enter_pay);
		cancelOrderButton = (Button) findViewById(R.id.cancel_order);

		orderNowButton.setOnClickListener(this);
		enterPayButton.setOnClickListener(this);
		cancelOrderButton.setOnClickListener(this);
		
		// With an order number, the order-detail request is issued before the order-types request.
		// Without one, only the order types are fetched.
		if (!StringUtils.isEmpty(launchOrderNo)) {
		   setTitle(R.string.buy_order);
		   titleText.setText(R.string.order_info);
		   orderNumLayout.setVisibility(View.VISIBLE);
		   super.requestData(GET_ORDER_INFO);
		}else{
			setTitle(R.string.finish_order);
			titleText.setText(R.string.good_info);
			orderNumLayout.setVisibility(View.GONE);

		}
	    
		super.requestData(GET_ORDER_TYPES);
		// One loading dialog covers both requests. Every branch of onSuccess and onFailure
		// dismisses it, so the first reply closes it.
		LoadDialog.show(this, getString(R.string.pull_to_refresh_refreshing_label));
	}

	/**
	 * Each known branch catches any exception, prints it and breaks. The method then returns
	 * super.doInBackground(actionId), as it does for unknown ids.
	 */
	@Override
	public Object doInBackground(int actionId) throws HttpException {
		switch (actionId) {
		case GET_ORDER_TYPES://获取下单类型接口
			try {
				return orderAction.getOrderTypes();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
       
        case GET_ORDER_INFO://根据订单号查询订单详情接口
			try {
				orderAction = new OrderAction(context);
				return orderAction.getOrderInfo(launchOrderNo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
        
		case CREATE_ORDER:// 创建订单接口
			try {
				// Id and price are sent as strings built by String.valueOf. For example, a price
				// of 99.0 becomes "99.0" and an id of 3 becomes "3".
				return orderAction.createOrder(deviceSerialNo,String.valueOf(currentOrderTypeId),String.valueOf(currentOrderTypePrice));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case CANCEL_ORDER:// 取消订单接口
			try {
				orderAction = new OrderAction(context);
				return orderAction.cancelOrder(launchOrderNo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return super.doInBackground(actionId);
	}

	/**
	 * Each branch casts the result to that action's response type and acts only when the inner
	 * result is non-null with code 0. Other codes dismiss the dialog and change nothing else.
	 */
	@Override
	public void onSuccess(int actionId, Object result) {

		switch (actionId) {
		case GET_ORDER_TYPES:// 获取下单类型接口
			LoadDialog.dismiss(this);
			if (result != null) {
				OrderTypeResponse cyOrderTypeResponse = (OrderTypeResponse) result;
				CyOrderTypeResult cyOrderTypeResult = cyOrderTypeResponse
						.getCyOrderTypeResult();

				if (cyOrderTypeResult != null
						&& cyOrderTypeResult.getCode() == 0) {

					orderTypes = cyOrderTypeResult.getCyOrderTypes();
					// With an empty list, the views, currentOrderTypeId and currentOrderTypePrice
					// keep their previous values.
					if (orderTypes.size() > 0) {

						CyOrderType cyOrderType = orderTypes.get(0);
						
						orderTypeNameText.setText(cyOrderType.getOrderTypeName());
						// A price of 99.0 is displayed as "￥99.0".
						orderTypePriceText.setText("￥" + cyOrderType.getOrderTypePrice());
						orderTypeRemarkText.setText(cyOrderType.getRemark());

						//提交下单类型的价格
						currentOrderTypePrice = cyOrderType.getOrderTypePrice();
						//提交下单类型id
						currentOrderTypeId = cyOrderType.getOrderTypeId();
						
						//初始化界面状态
						if(!StringUtils.isEmpty(launchOrderNo))//显示已下单信息
						{
							// This layout depends on launchOrderNo at the moment this reply is
							// handled. The GET_ORDER_INFO reply may already have emptied it, in
							// which case the no-order branch below is taken.
							orderNumLayout.setVisibility(View.VISIBLE);
							orderNumText.setText(launchOrderNo);
							orderRemarksText.setVisibility(View.VISIBLE);
							payTipsText.setVisibility(View.VISIBLE);
							orderNowButton.setVisibility(View.GONE);
							enterPayButton.setVisibility(View.VISIBLE);
							cancelOrderButton.setVisibility(View.VISIBLE);
							
						}else{//未下单
							orderNumLayout.setVisibility(View.GONE);
							orderNowButton.setVisibility(View.VISIBLE);

							enterPayButton.setVisibility(View.GONE);
							cancelOrderButton.setVisibility(View.GONE);
							
							orderRemarksText.setVisibility(View.GONE);
							payTipsText.setVisibility(View.GONE);
						}
					}
				}
			}
			break;	
		case CREATE_ORDER:// 下单接口
			LoadDialog.dismiss(this);
			if (result != null) {
				CreateOrderResponse cyOrderResponse = (CreateOrderResponse) result;
				CyOrderResult cyOrderResult = cyOrderResponse.getCyOrderResult();
				if (cyOrderResult != null && cyOrderResult.getCode() == 0) {
					// The new number is kept here and also passed under the "LaunchOrderNO" key
					// that onResume reads. The getParent cast requires this activity to be hosted
					// by MainActivity.
					launchOrderNo = cyOrderResult.getLaunchOrderNo();
					
					Intent it = new Intent();
					it.putExtra("LaunchOrderNO",launchOrderNo);
					((MainActivity) getParent()).startChildActivity(ChoicePayModeActivity.class, it);
				}
			}
			break;
		case CANCEL_ORDER:// 取消订单接口
			LoadDialog.dismiss(this);
			if (result != null) {
				CancelOrderResponse cyCancelOrderResponse = (CancelOrderResponse) result;
				CyResult cyCancelOrderResult = cyCancelOrderResponse.getCyResult();
				if (cyCancelOrderResult != null && cyCancelOrderResult.getCode() == 0) {
					// Restores the no-order layout. Emptying launchOrderNo makes a later
					// cancel_order click show the tip instead of sending another cancel.
					orderNowButton.setVisibility(View.VISIBLE);
					enterPayButton.setVisibility(View.GONE);
					cancelOrderButton.setVisibility(View.GONE);
					orderRemarksText.setVisibility(View.GONE);
					payTipsText.setVisibility(View.GONE);
					orderNumLayout.setVisibility(View.GONE);
					launchOrderNo="";
				}
			}
			break;
			
			//根据单个订单编号查询订单详情接口	
	     case GET_ORDER_INFO:
			LoadDialog.dismiss(this);
			if (result != null) {
               // A reply with code 0 but no order info is treated as having no order.
               OrderInfoResponse orderInfoResponse = (OrderInfoResponse) result;
               
               CyOrderInfoResult cyOrderInfoResult = orderInfoResponse
						.getCyOrderInfoResult();
				if (cyOrderInfoResult != null
						&& cyOrderInfoResult.getCode() == 0) {

					CyOrderInfo cyOrderInfo = cyOrderInfoResult
							.getCyOrderInfo();
					if (cyOrderInfo != null) {

						//显示已下单信息
						orderRemarksText.setVisibility(View.VISIBLE);
						payTipsText.setVisibility(View.VISIBLE);
						// The order_remarks format string is filled with the order's creation
						// time.
						orderRemarksText.setText(String.format(getString(R.string.order_remarks), cyOrderInfo.getOrderCreateTime()));
						orderNowButton.setVisibility(View.GONE);
						enterPayButton.setVisibility(View.VISIBLE);
						cancelOrderButton.setVisibility(View.VISIBLE);
					} else {//未下单
						orderNowButton.setVisibility(View.VISIBLE);
						enterPayButton.setVisibility(View.GONE);
						cancelOrderButton.setVisibility(View.GONE);
						orderRemarksText.setVisibility(View.GONE);
						payTipsText.setVisibility(View.GONE);
						orderNumLayout.setVisibility(View.GONE);
						// Empty marks no current order, also for an order-types reply after this.
						launchOrderNo="";
					}
				}

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Runs the base handling first, then dismisses the dialog for the four known actions. When the
	 * response and its inner result exist, their code goes to HomePageActivity.handleErrorCode;
	 * otherwise nothing more is shown here.
	 */
	@Override
	public void onFailure(int actionId, int statusCode, Object result) {
		super.onFailure(actionId, statusCode, result);
		switch (actionId) {
		case GET_ORDER_TYPES:// 获取下单类型接口
			LoadDialog.dismiss(this);
			if (result != null) {
				OrderTypeResponse cyOrderTypeResponse = (OrderTypeResponse) result;
				CyOrderTypeResult cyOrderTypeResult = cyOrderTypeResponse.getCyOrderTypeResult();
				if (cyOrderTypeResult != null) {
					HomePageActivity.handleErrorCode(context, cyOrderTypeResult.getCode());
				}
			}
			break;
	
		case CREATE_ORDER:// 下单接口
			LoadDialog.dismiss(this);
			if (result != null) {
				CreateOrderResponse cyOrderResponse = (CreateOrderResponse) result;
				CyOrderResult cyOrderResult = cyOrderResponse.getCyOrderResult();
				if (cyOrderResult != null) {
					HomePageActivity.handleErrorCode(context, cyOrderResult.getCode());
				}  
			}
			break;
		case CANCEL_ORDER:// 取消订单接口
			LoadDialog.dismiss(this);
			if (result != null) {
				CancelOrderResponse cyCancelOrderResponse = (CancelOrderResponse) result;
				CyResult cyCancelOrderResult = cyCancelOrderResponse.getCyResult();
				if (cyCancelOrderResult != null) {
					HomePageActivity.handleErrorCode(context,  cyCancelOrderResult.getCode());
				}
			}
			break;
			
	     case GET_ORDER_INFO:// 根据单个订单编号查询订单详情
			LoadDialog.dismiss(this);
			if (result != null) {
				OrderInfoResponse orderInfoResponse = (OrderInfoResponse) result;
				CyOrderInfoResult cyOrderInfoResult = orderInfoResponse
						.getCyOrderInfoResult();
				if (cyOrderInfoResult != null) {
					HomePageActivity.handleErrorCode(context, cyOrderInfoResult.getCode());
				}
			}
			break;
		default:
			break;
		}

	}


	/**
	 * Only delegates to BaseActivity. Being final, subclasses cannot change how requests start.
	 */
	@Override
	public final void requestData(int actionId) {
		super.requestData(actionId);
	}

	/**
	 * Each button checks the network first and shows a network-unavailable toast instead of
	 * acting.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_now:
			if (NetworkUtils
					.isNetworkAvailable(context)) {
				
				// In test mode a fixed serial number is used. Otherwise the stored "serialNo"
				// preference is read, giving "" when it is unset.
				if(GDApplication.isTestMode()){
					
					deviceSerialNo= "968490000025";
				}else{
				//获取诊断仪序列号
				 deviceSerialNo = PreferencesManager.getInstance(context).getString("serialNo", "");}
				
				// The order uses the type last loaded by GET_ORDER_TYPES (0 and 0.0 if none has
				// loaded yet). deviceSerialNo must be set before this call, because doInBackground
				// reads it.
				super.requestData(CREATE_ORDER);
				LoadDialog.show(this, getString(R.string.pull_to_refresh_refreshing_label));
				
				}else{
				NToast.shortToast(context,
						R.string.common_network_unavailable);
			}
			break;
			
		case R.id.enter_pay:
			if (NetworkUtils
					.isNetworkAvailable(context)) {
				// Opens the payment choice with the current launchOrderNo under the same extra key
				// as the create path.
				Intent it = new Intent();
				it.putExtra("LaunchOrderNO",launchOrderNo);
				((MainActivity) getParent()).startChildActivity(ChoicePayModeActivity.class, it);
			} else {
				NToast.shortToast(context,
						R.string.common_network_unavailable);
			}
			break;
			
		case R.id.cancel_order:
			if (NetworkUtils.isNetworkAvailable(context)) {
				// An empty or missing number shows the cy_error_code_tips_405 message instead of
				// sending a cancel request.
				if(!StringUtils.isEmpty(launchOrderNo)){
				super.requestData(CANCEL_ORDER);
				LoadDialog.show(this, getString(R.string.pull_to_refresh_refreshing_label));
				}else{
					NToast.shortToast(context,R.string.cy_error_code_tips_405);
				}
			} else {
				NToast.shortToast(context,
						R.string.common_network_unavailable);
			}
			break;
		default:
			break;
		}
	}
}
