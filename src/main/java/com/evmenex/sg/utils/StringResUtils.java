/*
 * Builds user-facing order, price, income, countdown and status texts from string resources, some
 * as SpannableStrings with size, bold or strikethrough ranges. Methods without a Context parameter
 * read the static context set by init, so init must run before any of them; overloads taking a
 * Context use the caller's instead. Span ranges are fixed character offsets into the formatted
 * text, so they line up only while each template keeps the layout those offsets expect. The
 * countdown methods split a millisecond count into hours, minutes and seconds with modulo
 * arithmetic.
 */
package com.evmenex.sg.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.evmenex.sg.R;

import java.util.Iterator;
import java.util.Map;

public class StringResUtils {
	/**
	 * Read by every method without a Context parameter; it is null until init runs, so calling
	 * those methods first throws NullPointerException.
	 */
	private static Context mContext = null;
	public static  void init(Context mContext)
	{
		StringResUtils.mContext = mContext;
	}
	public static String getOrderNum(String orderNum) {
		return String.format(mContext.getResources().getString(R.string.concat_order_detail_num), orderNum);
	}

	public static String getOrderCreateTime(String date) {
		return String.format(mContext.getResources().getString(R.string.concat_order_detail_time), date);
	}

	public static String getLogisticsNum(String logisticsNum) {
		return String.format(mContext.getResources().getString(R.string.concat_order_detail_logistics), logisticsNum);
	}

	public static String getProductSpec(String productSpec) {
		// Converts the spec with SGUtils.jsonToMap and joins each entry as key, full-width colon,
		// value and a space, e.g. entries color=red and size=M give "color：red size：M ". Order
		// follows the map's key iteration, and an empty map gives "".
		Map<String,String> productSpecHashMap = SGUtils.jsonToMap(productSpec);
		Iterator<String> iterator = productSpecHashMap.keySet().iterator();
		String specStr = "";
		while (iterator.hasNext()) {
			String  key = iterator.next();
			specStr+=(key+"："+productSpecHashMap.get(key)+" ");
		}
		return specStr;
	}

	public static String getEarnMoney(String earnMoney) {
		return String.format(mContext.getResources().getString(R.string.concat_product_income), earnMoney);
	}

	public static String getMoneyStr(String money) {
		return String.format(mContext.getString(R.string.concat_income_money), money);
	}

	/**
	 * Same template as getMoneyStr(String) but formatted with the caller's context, so it works
	 * without init.
	 */
	public static String getMoneyStr(Context _context, String money) {
		return String.format(_context.getString(R.string.concat_income_money), money);
	}

	public static SpannableString getOrderValueStr(int count,String value)
	{
		// The bold range runs from countLen+8 to countLen+9+value length, covering value length
		// plus one characters. For example, count 12 and value "30.0" bold indexes 10 to 14 (end
		// 15).
		int countLen = String.valueOf(count).length();
		String result = String.format(mContext.getResources().getString(R.string.concat_order_value_extr), count,value);
		SpannableString spannableString = new SpannableString(result);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), countLen+8, countLen + 9 + value.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public static SpannableString getOrderValueStr(int count, double price, int transportFee) {
		// Freight is added into the price before formatting, so the bold total includes it while
		// transportFee is also printed on its own.
		price += transportFee;
		String orderValue = SGUtils.getMoneyFloatOne(price);
		int countLen = String.valueOf(count).length();
		int orderValueLen = orderValue.length();
		String result = String.format(mContext.getResources().getString(R.string.concat_order_value), count, orderValue, transportFee);
		SpannableString spannableString = new SpannableString(result);
		// This range starts one character before the fee digits and stops one character short of
		// the end. For example, fee 10 in a 30-character result bolds indexes 26 to 28 (end 29):
		// the character before the fee plus the fee's two digits, leaving the last character
		// plain.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), result.length() - 1 - String.valueOf(transportFee).length() - 1, result.length() - 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), countLen + 8, countLen + 9 + orderValueLen, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Index 3 is sized 10dp and index 4 to the end 18dp, with bold from 3 to the end; a
	 * 10-character result has one small character and six large ones after it.
	 */
	public static SpannableString getOrderPay(String value) {
		String result = String.format(mContext.getString(R.string.concat_pay), value);
		SpannableString spannableString = new SpannableString(result);
		spannableString.setSpan(new AbsoluteSizeSpan(10, true), 3, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
		spannableString.setSpan(new AbsoluteSizeSpan(18,true),4,result.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, result.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	public static String getNetError() {
		return mContext.getResources().getString(R.string.error_str_net);
	}

	public static String getResponseEmpty() {
		return mContext.getResources().getString(R.string.error_str_response_empty);
	}

	public static String getResponseFormatError() {
		return mContext.getResources().getString(R.string.error_str_response_format);
	}

	public static String getResponseJsonError() {
		return mContext.getResources().getString(R.string.error_str_response_json);
	}

	public static String getProductNum(int productNum) {
		return String.format(mContext.getResources().getString(R.string.concat_product_num), productNum);
	}

	public static String getOrderStr(Context _context, String countStr) {
		return String.format(_context.getString(R.string.concat_income_total), countStr);
	}

	public static String getIncomeMoneyStr(Context _context, String amountStr) {
		return String.format(_context.getString(R.string.concat_income_money_str), amountStr);
	}

	public static String getAddIncomeStr(Context _context, String value) {
		return String.format(_context.getString(R.string.concat_income_add), value);
	}

	public static String getOrderStatus(String orderStatus) {
		String orderStatusStr = "";
		try {
			// getIdentifier finds a string resource named exactly as orderStatus in this app's
			// package. An unknown name gives id 0, so getString throws NotFoundException, which is
			// caught and leaves the text empty.
			orderStatusStr = mContext.getResources().getString(mContext.getResources().getIdentifier(orderStatus,"string","com.evmenex.sg"));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		// A status with no matching resource, or one whose text is empty, shows the CANCEL text
		// instead.
		if (TextUtils.isEmpty(orderStatusStr)) {
			return mContext.getResources().getString(R.string.CANCEL);
		} else {
			return orderStatusStr;
		}
	}

	public static String getCartTotalPrice(String price) {
		return String.format(mContext.getResources().getString(R.string.cart_total_price), price);
	}

	public static String getProductDetailFreight(Context _context, String countStr) {
		return String.format(_context.getString(R.string.product_detail_freight), countStr);
	}

	public static String getInvalidProductNum(String invalidProductNum) {
		return String.format(mContext.getResources().getString(R.string.invalid_product_num), invalidProductNum);
	}

	public static String getPayProductCount(int productCount) {
		return String.format(mContext.getResources().getString(R.string.concat_to_pay_num), productCount);
	}

	public static String getShareEarnMoney(String earnMoney) {
		return String.format(mContext.getResources().getString(R.string.share_earn_money), earnMoney);
	}

	public static String getPostage(int postage) {
		// Zero shows the free-postage text; any other value, negative included, is formatted as a
		// money string.
		if (postage == 0) {
			return mContext.getString(R.string.order_postage_free);
		} else {
			return String.format(mContext.getString(R.string.concat_income_money), String.valueOf(postage));
		}
	}

	public static String getPayTimeTip(long time) {
		// A negative remaining time shows the fixed order_enable text instead of a countdown.
		if(time < 0){
			return mContext.getResources().getString(R.string.order_enable);
		}else{
			// Whole days are dropped: 90,061,000 ms (1 day, 1 h, 1 min, 1 s) gives hour 1, minutes
			// 1, seconds 1.
			int hour = (int) (time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
			int minutes = (int) (time % (60 * 60 * 1000) / (60 * 1000));
			int seconds = (int) (time % (60 * 1000) / 1000);
			return String.format(mContext.getResources().getString(R.string.concat_order_pay_time), hour, minutes, seconds);
		}
	}
	public static String getReceiveTimeTip(long time) {
		// Days are computed before the sign check but only used for non-negative time, and seconds
		// are not shown; e.g. 90,061,000 ms gives 1 day, 1 hour, 1 minute.
		int day = (int) (time / (24 * 60 * 60 * 1000));
		if(time < 0){
			return mContext.getResources().getString(R.string.order_receive_enable);
		}else {
			int hour = (int) (time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
			int minutes = (int) (time % (60 * 60 * 1000) / (60 * 1000));
			return String.format(mContext.getResources().getString(R.string.concat_order_receive_time), day, hour, minutes);
		}
	}

	public static String getThemeTip(long endTime) {
		// This reuses the pay-time format, so whole days are counted into the hours. After endTime
		// the remaining time is 0.
		long remaining = Math.max(0, endTime - System.currentTimeMillis());
		// For example, 90,061,000 ms remaining gives day 1 and hour 24 + 1 = 25, so the text reads
		// 25 hours, 1 minute, 1 second.
		long day = remaining / (24 * 60 * 60 * 1000);
		int hour = (int) (day * 24 + remaining % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
		int minutes = (int) (remaining % (60 * 60 * 1000) / (60 * 1000));
		int seconds = (int) (remaining % (60 * 1000) / 1000);
		return String.format(mContext.getResources().getString(R.string.concat_order_pay_time), hour, minutes, seconds);
	}

	public static CharSequence getDetailPriceStr(Context _context,String productPrice) {
		// Null gives an empty sequence; otherwise the first character of the money text is drawn
		// at 12dp.
		if (productPrice == null) {
			return "";
		}
		SpannableString spannableString = new SpannableString(getMoneyStr(_context,productPrice));
		spannableString.setSpan(new AbsoluteSizeSpan(12,true),0,1,SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
		return spannableString;
	}

	public static CharSequence getOrigPriceStr(Context _context,String productPrice) {
		// A null or empty price is formatted as "", so only the template text remains. It is
		// struck through over its full length, and its first character is drawn at 10dp.
		SpannableString spannableString = new SpannableString(getMoneyStr(_context, TextUtils.isEmpty(productPrice) ? "":productPrice));
		spannableString.setSpan(new AbsoluteSizeSpan(10,true),0,1,SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
		spannableString.setSpan(new StrikethroughSpan(),0,spannableString.length(),SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Same spans as the Context overload, using the static context from init.
	 */
	public static CharSequence getOrigPriceStr(String productPrice) {
		SpannableString spannableString = new SpannableString(getMoneyStr(mContext, TextUtils.isEmpty(productPrice) ? "":productPrice));
		spannableString.setSpan(new AbsoluteSizeSpan(10,true),0,1,SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
		spannableString.setSpan(new StrikethroughSpan(),0,spannableString.length(),SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Null gives an empty sequence; otherwise the first character of the money text is 10dp.
	 */
	public static CharSequence getCurrentPriceStr(Context _context,String productPrice) {
		if (productPrice == null) {
			return "";
		}
		SpannableString spannableString = new SpannableString(getMoneyStr(_context, productPrice));
		spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
		return spannableString;
	}

	public static CharSequence getCurrentPriceStr(String productPrice) {
		if (productPrice == null) {
			return "";
		}
		SpannableString spannableString = new SpannableString(getMoneyStr(mContext, productPrice));
		spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
		return spannableString;
	}

	public static CharSequence getIncomeStr(Context _context,String productIncome) {
		// The first two characters of the income text are drawn at 10dp.
		SpannableString spannableString = new SpannableString(String.format(_context.getString(R.string.concat_product_income), productIncome));
		spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
		return spannableString;
	}


	public static CharSequence getIncomeStr(String productIncome) {
		SpannableString spannableString = new SpannableString(String.format(mContext.getString(R.string.concat_product_income), productIncome));
		spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
		return spannableString;
	}

  public static SpannableString getProductDetailEarnMonty(Context _context,String productEarnMoney) {
      // The first four characters are 12dp and bold runs from index 3 to the end, so the two spans
      // overlap on index 3.
      SpannableString spannableString = new SpannableString(String.format(_context.getString(R.string.product_detail_share_earn), productEarnMoney));
	  spannableString.setSpan(new AbsoluteSizeSpan(12,true),0,4,SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
	  spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	  return spannableString;
  }

    public static String getDiscount(Context _context,String discount) {
		return String.format(_context.getResources().getString(R.string.discount),discount);
    }

	public static String getShareDiscount(String discount) {
		return String.format(mContext.getResources().getString(R.string.discount),discount);
	}
    public static String getPhoneCodeTimer(String value) {
        return String.format(mContext.getResources().getString(R.string.resend_code_time),value);
    }

	public static String getWithdrawTip(String wealth) {
		return String.format(mContext.getResources().getString(R.string.concat_withdraw_tip), wealth);
	}

	public static String getWithdrawCodeTip(String code) {
		return String.format(mContext.getResources().getString(R.string.concat_withdraw_identify_tip), code);
	}

	public static String getWithdrawStatusStr(String status) {
		String statusStr = "";
		// status must be non-null since equals is called on it; a value matching none of the three
		// constants returns "".
		if (status.equals(SGDataConstants.WITHDRAW_HANDLE_SUCCESS)) {
			statusStr = mContext.getResources().getString(R.string.wallet_handle_success);
		} else if (status.equals(SGDataConstants.WITHDRAW_HANDLE_ING)) {
			statusStr = mContext.getResources().getString(R.string.wallet_handle_ing);
		} else if (status.equals(SGDataConstants.WITHDRAW_HANDLE_WAIT)) {
			statusStr = mContext.getResources().getString(R.string.wallet_handle_wait);
		}
		return statusStr;
	}

	public static String getHomeSubTitleStr(Context _context, String homeSubtitle) {
		return String.format(_context.getString(R.string.concat_home_subtitle), homeSubtitle);
	}
}
