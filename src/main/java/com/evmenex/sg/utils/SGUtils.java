/*
 * Collects app-wide helpers: package and device info, shared Gson conversion, WeChat payment
 * support check, money and discount formatting, file downloads and bitmap saving. The home-screen
 * helpers map an int item type to a Gson list type and insert a title entry ahead of the product
 * section. All JSON work goes through one static Gson instance.
 */
package com.evmenex.sg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.evmenex.sg.R;
import com.evmenex.sg.callback.IDownloadProgressListener;
import com.evmenex.sg.callback.INetworkListener;
import com.evmenex.sg.home.bean.BaseTabBean;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.bean.TabBannerVo;
import com.evmenex.sg.home.bean.TabProductVo;
import com.evmenex.sg.home.bean.TabSpecialVo;
import com.evmenex.sg.home.bean.TabThemeVo;
import com.evmenex.sg.net.InternetBridge;
import com.zhy.http.okhttp.bean.BaseBean;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class SGUtils {
	// debug
	public static final String IMG_DEBUG = "http://images.shop.example";
	// release
	public static final String IMG_RELEASE = "http://images.shop.example";
	
	// 服务器
	public static String SERVICE_URL_HP = "http://203.0.113.10:8020";
	
	// 阿里云图片后缀
	public static final String IMG_SUFFIX = "?x-oss-process=image/resize,w_";
	
	/**
	 * Shared by every JSON helper in this class.
	 */
	private static Gson gson = new Gson();
	
	/**
	 * 获取应用APP的版本描述
	 * 
	 * @param context
	 * @return
	 */
	public static PackageInfo getPackageInfo(Context context) {
		// Stays null if the lookup throws, since the exception is only printed.
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}
	
	/**
	 * 获取APP版本号
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		PackageInfo pi = getPackageInfo(context);
		return pi.versionName;
	}
	
	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getPhoneVersion() {
		// Model and release are joined with no separator.
		return Build.MODEL + Build.VERSION.RELEASE;
	}
	
	/**
	 * 转成map
	 * 
	 * @param json
	 * @return
	 */
	public static Map<String, String> jsonToMap(String json) {
		Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		// Only string values fit this type.
		return gson.fromJson(json, type);
	}
	
	/**
	 * 对象转json
	 * 
	 * @param o
	 * @return
	 */
	public static String objectToJson(Object o){
		return gson.toJson(o);
	}
	
	/**
	 * 是否安装及安装的版本是否支持支付功能
	 * @param iwxApi
	 */
	public static boolean isWXAppInstalledAndSupported(IWXAPI iwxApi){
		boolean isPaySupported = true;
		// A missing app counts as unsupported; otherwise the app's reported API level must reach
		// the SDK's pay threshold.
		if(iwxApi.isWXAppInstalled()){
			isPaySupported = iwxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
		}else{
			isPaySupported = false;
		}
		return isPaySupported;
	}
	
	
    /**
     * 计算折扣
     * 
     * @param price
     * @param prePrice
     * @return
     */
    public static String getDiscountStr(double price, double prePrice) {
        DecimalFormat df = new DecimalFormat("0.0");
        // Gives the discount on a ten-point scale: price 68 against prePrice 100 gives 6.8,
        // formatted as "6.8".
        double percent = price * 10 / prePrice;
        return df.format(percent);
    }
    
    /**
     * 获取精确度的金额
     * @param fMoney float
     * @return
     */
    public static String getMoneyFloat(double fMoney) {
        // Rounds half-up to two decimals, for example 3.456 becomes "3.46", using the default
        // locale's decimal separator.
        return String.format("%.2f", fMoney);
    }
    
    /**
     * 获取整数的金额
     * @param fMoney float
     * @return
     */
    public static String getMoneyInt(double fMoney) {
        // Rounds half-up to a whole number, so 2.5 becomes "3".
        return String.format("%.0f", fMoney);
    }
    
    /**
     * 获取精确度的金额
     * @param fMoney float
     * @return
     */
    public static String getMoneyFloatOne(double fMoney) {
        return String.format("%.1f", fMoney);
    }

	/**
	 * 是否是正式版本
	 * @return
	 */
	public static boolean isProductVersion(){
		// True only when the server URL exactly equals this fixed string.
		return SERVICE_URL_HP.equals("http://api.shop.example");
	}

	/**
	 * 根据网址获取图片
	 * @param imageUrl 网络连接地址
	 * @param filePath 要存储在手机本地的路径
	 * @param fileName 文件名字
	 */
	public static void downloadImage(final Context mContext, String imageUrl,final String filePath, final String fileName){
		// Network errors and progress are ignored; only success gives the user feedback.
		InternetBridge.downloadFile(imageUrl, filePath, fileName, null, new INetworkListener<String>() {
			@Override
			public void netError() {

			}

			@Override
			public void requestError(BaseBean baseBean) {

			}

			@Override
			public void requestCompleted(String s) {
				// Casts the context to Activity, so callers must pass an Activity or this throws
				// ClassCastException.
				ToastUtils.info((Activity) mContext,mContext.getString(R.string.toast_download_img_success));
				// The path is joined with no separator, so filePath must end with a slash, as
				// FilePath.IMAGE_PATH does.
				mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +filePath  + fileName)));
			}
		}, new IDownloadProgressListener() {
			@Override
			public void onProgress(float progress) {

			}

			@Override
			public void onTotal(long total) {

			}
		});
	}

	/**
	 *
	 * @param url 网络连接地址
	 * @param filePath 要存储在手机本地的路径
	 * @param fileName 文件名字
	 */
	public static void downloadAPK(String url,String filePath, String fileName, final INetworkListener iNetworkListener,final IDownloadProgressListener iDownloadProgressListener){
		// Forwards every callback unchanged to the caller's listeners, so both must be non-null.
		InternetBridge.downloadFile(url, filePath, fileName, null, new INetworkListener<String>() {
			@Override
			public void netError() {
				iNetworkListener.netError();
			}

			@Override
			public void requestError(BaseBean baseBean) {
				iNetworkListener.requestError(baseBean);
			}

			@Override
			public void requestCompleted(String s) {
				iNetworkListener.requestCompleted(s);
			}
		}, new IDownloadProgressListener() {
			@Override
			public void onProgress(float progress) {
				iDownloadProgressListener.onProgress(progress);
			}

			@Override
			public void onTotal(long total) {
				iDownloadProgressListener.onTotal(total);
			}
		});
	}

	/**
	 * 将bitmap保存到本地
	 * @param bitmap
	 * @param path
	 * @param bitName
	 */
	public static void saveBitmap(Bitmap bitmap,String path,String bitName){
		File file = new File(path);
		// mkdirs also creates missing parent directories.
		if(!file.exists()){
			file.mkdirs();
		}
		File bitmapFile = new File(path,bitName);

		try {
			FileOutputStream fos = new FileOutputStream(bitmapFile);
			// JPEG at quality 90 discards any alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			// Errors are only printed, so callers get no sign that saving failed.
			e.printStackTrace();
		}
	}

	/************************** groupShop-首页接口使用 *********************************/

	public static String scaleImageUrl(String imageUrl, String size) {
		// Appends the resize suffix and size, for example size "200" ends the URL with "w_200"; a
		// null or empty URL gives an empty string.
		if (!TextUtils.isEmpty(imageUrl)) {
			return imageUrl + SGUtils.IMG_SUFFIX + size;
		}
		return "";
	}

	/**
	 * 获取所有的产品列表
	 *
	 * @param bean
	 * @return
	 */
	public static List<TabProductVo> getAllProduct(List<HomeTabDataBean> bean) {
		List<TabProductVo> prodList = null;

		// Stops at the first product item, so later product items are skipped; the result is null
		// when there is none. The list must not be null.
		for (HomeTabDataBean item : bean) {
			if (item.type == SGDataConstants.ITEM_PRODUCT) {
				prodList = getHomeTabItem(item.type, item.typeData);
				break;
			}
		}
		return prodList;
	}

	public static BaseTabBean getHomeTabItem(String clazz, String data) {
		try {
			// clazz must be a fully qualified class name; a missing class gives null, and a class
			// that is not a BaseTabBean throws ClassCastException.
			Class<?> thisClazz = Class.forName(clazz);
			return (BaseTabBean) gson.fromJson(data, thisClazz);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据数据类型，获取内容
	 *
	 * @param itemTpe
	 * @param array
	 * @param <T>
	 * @return
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> List<T> getHomeTabItem(int itemTpe, JsonArray array) {
		// A null array returns null before any parsing.
		if (array == null) {
			return null;
		}
		List result = null;
		// ITEM_NEW and ITEM_PRODUCT both parse as TabProductVo; ITEM_PRODUCT_TITLE and any unknown
		// type return null.
		switch (itemTpe) {
			case SGDataConstants.ITEM_BANNER:
				// The cast is unchecked, so a caller's T that does not match the element type only
				// fails when an element is used.
				result = (List<TabBannerVo>) gson.fromJson(array, new TypeToken<List<TabBannerVo>>() {
				}.getType());
				break;

			case SGDataConstants.ITEM_NEW:
				result = (List<TabProductVo>) gson.fromJson(array, new TypeToken<List<TabProductVo>>() {
				}.getType());
				break;

			case SGDataConstants.ITEM_HOT:
				result = (List<TabSpecialVo>) gson.fromJson(array, new TypeToken<List<TabSpecialVo>>() {
				}.getType());
				break;

			case SGDataConstants.ITEM_TOPIC:
				result = (List<TabThemeVo>) gson.fromJson(array, new TypeToken<List<TabThemeVo>>() {
				}.getType());
				break;

			case SGDataConstants.ITEM_PRODUCT:
				result = (List<TabProductVo>) gson.fromJson(array, new TypeToken<List<TabProductVo>>() {
				}.getType());
				break;

			default:
				return null;
		}
		return result;
	}

	/**
	 * 根据数据类型，获取内容
	 *
	 * @param itemTpe
	 * @param jsonData
	 * @param <T>
	 * @return
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> List<T> getHomeTabItem(int itemTpe, String jsonData) {
		List result = null;
		// Same type mapping as the JsonArray version; an unknown type leaves result null, and Gson
		// returns null for null JSON text.
		switch (itemTpe) {
			case SGDataConstants.ITEM_BANNER:
				result = (List<TabBannerVo>) gson.fromJson(jsonData, new TypeToken<List<TabBannerVo>>() {
				}.getType());
				break;

			case SGDataConstants.ITEM_NEW:
				result = (List<TabProductVo>) gson.fromJson(jsonData, new TypeToken<List<TabProductVo>>() {
				}.getType());
				break;

			case SGDataConstants.ITEM_HOT:
				result = (List<TabSpecialVo>) gson.fromJson(jsonData, new TypeToken<List<TabSpecialVo>>() {
				}.getType());
				break;

			case SGDataConstants.ITEM_TOPIC:
				result = (List<TabThemeVo>) gson.fromJson(jsonData, new TypeToken<List<TabThemeVo>>() {
				}.getType());
				break;

			case SGDataConstants.ITEM_PRODUCT:
				result = (List<TabProductVo>) gson.fromJson(jsonData, new TypeToken<List<TabProductVo>>() {
				}.getType());
				break;

			default:
				break;
		}
		return result;
	}


	/**
	 * 重置所有产品数据，加标题
	 * 
	 * @param result
	 * @return
	 */
	public static int reSetData(List<HomeTabDataBean> result) {
		// Handles only the first ITEM_PRODUCT entry; the result is -1 when there is none.
		for (int i = 0; i < result.size(); i++) {
			HomeTabDataBean bean = result.get(i);
			if (bean.type == SGDataConstants.ITEM_PRODUCT) {
				// 添加标题
				HomeTabDataBean thisTitle = new HomeTabDataBean();
				thisTitle.type = SGDataConstants.ITEM_PRODUCT_TITLE;
				thisTitle.typeDesc = bean.typeDesc;
				thisTitle.typeName = bean.typeName;
				// 移除该项全产品数据
				bean.typeData = null;
				// Inserting at i moves the product item to i + 1; for [banner, hot, product] the
				// title goes to 2, the product moves to 3, and 2 is returned.
				result.add(i, thisTitle);
				return i;
			}
		}
		return -1;
	}

}
