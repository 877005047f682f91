/*
 * Static helpers that collect device, network, SIM and app-manifest facts for an analytics caller
 * and return them mostly as strings or small int codes. Several lookups (IMEI, IMSI, LAC, MAC
 * address, screen size, MID) are cached in static fields on their first call, so later calls
 * return the first value until a setter or updateIMSI overwrites the cache. There are three ways
 * to classify the network: checkNetworkType reads the preferred APN and the network's extra info,
 * while getNetworkState and getNetworkInfo combine the telephony network type with getProxy.
 * setSMSC and getIMSI feed getMID and getMIDX, which share one cached "smsc#imsi" string. Hardware
 * figures come from /proc and /sys files, a cat child process, StatFs and ActivityManager.
 */
package com.synerel.analytics.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SystemInfo {

	/**
	 * Log tag used by checkNetworkType; other log calls in this class pass "" or "==" instead.
	 */
	public static final String TAG = "ISYLOG";
	/**
	 * Int codes returned by getNetworkState and checkNetworkType; getNetworkState returns 0 when
	 * there is no active network, or when the transport is neither mobile nor Wi-Fi.
	 */
	public static final int TYPE_NET_WORK_DISABLED = 0;
	public static final int TYPE_NET_WORK_EXCEPSION = 1;
	/**
	 * Values stored in cardType by getCardType and updateIMSI, chosen by IMSI prefix.
	 */
	public static final String CHINA_MOBILE = "mobile";
	public static final String CHINA_UNICOM = "unicom";
	public static final String CHINA_TELECOM = "telecom";
	public static final String UNKNOW = "unknow";

	public static final int TYPE_OTHER_WIFI = 3;

	public static final int TYPE_CM_CU_WAP = 4;
	public static final int TYPE_CT_WAP = 5;
	public static final int TYPE_OTHER_NET = 6;

	/**
	 * checkNetworkType matches CTWAP as a prefix of the APN "user" column, and matches the other
	 * three as exact equals of the lower-cased network extra info.
	 */
	public static final String CTWAP = "ctwap";

	public static final String CMWAP = "cmwap";

	public static final String UNIWAP = "uniwap";

	public static final String WAP_3G = "3gwap";

	public static String LOG_TAG = "platform";

	/**
	 * Holds the last result of getCardType or updateIMSI, and stays null until one of them runs.
	 */
	public static String cardType;

	/**
	 * These four fields are written by getMTKDoubleSIMInfo, which keeps them between calls.
	 */
	private static String simInfoText = "";
	private static Map simInfoMap;
	private static String subscriberId;
	private static String subscriberIdSlot1;

	/**
	 * Content URI of the preferred APN row, queried by checkNetworkType.
	 */
	public static Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	/**
	 * Only a mobile network can give a WAP code. A preferred-APN user starting with "ctwap" gives
	 * TYPE_CT_WAP, and extra info equal to cmwap, 3gwap or uniwap gives TYPE_CM_CU_WAP. Every
	 * other case gives TYPE_OTHER_NET, including Wi-Fi, no network and any exception.
	 */
	public static int checkNetworkType(Context context) {
		try {
			ConnectivityManager mConnMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mActiveNetworkInfo = mConnMgr.getActiveNetworkInfo();
			if (mActiveNetworkInfo != null && mActiveNetworkInfo.isAvailable()) {
				int nType = mActiveNetworkInfo.getType();
				if (nType == ConnectivityManager.TYPE_WIFI) {
					Log.i(TAG, "\ufffd\u02ff\ufffd\ufffd\u05bb\ufffd\ufffd\ufffd\ufffd\ufffdwifi\ufffd\ufffd\ufffd\ufffd");
					return SystemInfo.TYPE_OTHER_NET;
				} else if (nType == ConnectivityManager.TYPE_MOBILE) {
					// The query may return null, and then only the extra info below decides the
					// type.
					Cursor c = context.getContentResolver().query(
							PREFERRED_APN_URI, null, null, null, null);
					if (c != null) {
						// On an empty cursor moveToFirst fails and getString throws, which the
						// outer catch turns into TYPE_OTHER_NET.
						c.moveToFirst();
						String user = c.getString(c.getColumnIndex("user"));
						if (!TextUtils.isEmpty(user)) {
							Log.i("", "\ufffd\ufffd\ufffd\ufffd" + c.getString(c.getColumnIndex("proxy")));
							if (user.startsWith(CTWAP)) {
								Log.i(TAG, "\ufffd\u02ff\ufffd\ufffd\u05bb\ufffd\ufffd\ufffd\ufffd\u06b5\ufffd\ufffd\ufffdwap\ufffd\ufffd\ufffd\ufffd");
								// Closed here because the early return skips the shared close
								// below.
								c.close();
								return SystemInfo.TYPE_CT_WAP;
							}
						}
					}
					if (c != null)
						c.close();
					// For a mobile network this holds the APN name; for example "CMWAP" is
					// lower-cased to "cmwap" and returns TYPE_CM_CU_WAP.
					String type = mActiveNetworkInfo.getExtraInfo();
					if (type != null) {
						String lowerCaseNetType = type.toLowerCase();
						if (lowerCaseNetType.equals(CMWAP)
								|| lowerCaseNetType.equals(WAP_3G)
								|| lowerCaseNetType.equals(UNIWAP)) {
							Log.i(TAG, "\ufffd\u02ff\ufffd\ufffd\u05bb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b6\ufffd\ufffd\ufffd\u0368wap\ufffd\ufffd\ufffd\ufffd");
							return SystemInfo.TYPE_CM_CU_WAP;
						}
					}
				}
			} else {
				Log.i(TAG, "\ufffd\u02ff\ufffd\ufffd\u05bb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05f4\u032c");
				return SystemInfo.TYPE_OTHER_NET;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return SystemInfo.TYPE_OTHER_NET;
		}

		return SystemInfo.TYPE_OTHER_NET;
	}

	/**
	 * Returns the Wi-Fi MAC address with its colons removed, for example "00:11:22:aa:bb:cc"
	 * becomes "001122aabbcc". The result is cached once it is non-null; if there is no connection
	 * info or MAC, null is returned and the next call asks again.
	 */
	public static String getBT(Context context) {
		if (macAddress != null)
			return macAddress;
		WifiManager wifiMan = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInf = wifiMan.getConnectionInfo();

		if (wifiInf != null) {
			String temp = wifiInf.getMacAddress();

			if (temp != null) {
				// The cache starts empty so that it only ever holds the stripped form.
				macAddress = "";
				for (int i = 0; i < temp.length(); ++i) {
					char ch = temp.charAt(i);
					if (ch != ':')
						macAddress += ch;
				}
			}
		}

		return macAddress;
	}

	public static String getCardType(Context context) {
		try {

			// getIMSI returns "" rather than null, so an absent IMSI fails every prefix test and
			// reaches the UNKNOW branch.
			String simOperater = getIMSI(context);
			Log.i("==", "imsi" + simOperater);
			if (simOperater != null) {
				// The prefixes 46000, 46002 and 46007 map to CHINA_MOBILE, 46001 to CHINA_UNICOM
				// and 46003 to CHINA_TELECOM; updateIMSI repeats this same table.
				if (simOperater.startsWith("46000")
						|| simOperater.startsWith("46002")
						|| simOperater.startsWith("46007")) {
					// 中国移动
					cardType = CHINA_MOBILE;
				} else if (simOperater.startsWith("46001")) {
					cardType = CHINA_UNICOM;
				} else if (simOperater.startsWith("46003")) {
					cardType = CHINA_TELECOM;
				} else {
					cardType = UNKNOW;
				}
			} else {
				cardType = UNKNOW;
			}

		} catch (Exception e) {
			// Any exception from the telephony lookup also gives UNKNOW, so the result is never
			// null.
			cardType = UNKNOW;
		}
		return cardType;
	}

	/**
	 * 获得CPU的名称
	 */
	public static String getCpuName() {
		FileReader fileReader = null;
		BufferedReader reader = null;
		try {
			fileReader = new FileReader("/proc/cpuinfo");
			reader = new BufferedReader(fileReader);
			// Keeps the text after the first colon and its whitespace on the first line of
			// /proc/cpuinfo, for example "Processor\t: ARMv7 rev 0" becomes "ARMv7 rev 0". On an
			// I/O error the method returns null.
			String cpuName = reader.readLine().split(":\\s+", 2)[1];
			return cpuName;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 获得当前CPU的频率
	 */
	public static String getCurCpuFreq() {
		// "N/A" is kept when the cpufreq file is missing or unreadable; otherwise the result is
		// the file's first line, trimmed.
		String curCpu = "N/A";
		FileReader fileReader = null;
		BufferedReader reader = null;
		try {
			fileReader = new FileReader(
					"/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			reader = new BufferedReader(fileReader);
			curCpu = reader.readLine().trim();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return curCpu;
	}

	/**
	 * 获取当前的时间（时分秒毫秒）并追加三位随机数
	 */
	public static String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSSS");
		Date curDate = Calendar.getInstance().getTime();
		String currentTime = formatter.format(curDate);
		// Adds a number from 100 to 999, so the result is always the 9 digits of HHmmssSSS
		// followed by 3 digits, e.g. "143015007" + "842".
		return currentTime + ((int) (Math.random() * 900) + 100);
	}

	private static String imeiCache;
	/**
	 * Stores "" for a null device id so that the cache becomes non-null, and a device that reports
	 * no id is never queried again.
	 */
	public static String getIMEI(Context context) {
		if (imeiCache != null)
			return imeiCache;

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imeiCache = tm.getDeviceId();

		if (imeiCache == null)
			imeiCache = "";
		return imeiCache;
	}

	private static String imsiCache;
	/**
	 * Cached the same way as getIMEI; updateIMSI is the only method that re-reads the subscriber
	 * id.
	 */
	public static String getIMSI(Context context) {
		if (imsiCache != null)
			return imsiCache;

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imsiCache = tm.getSubscriberId();

		if (imsiCache == null)
			imsiCache = "";
		return imsiCache;
	}

	private static String lacCache;

	/**
	 * Returns "lac#cid", for example lac 4101 and cid 20442 give "4101#20442", or only "4101" when
	 * the cid is -1. A non-GSM or null location, or a lac of -1, gives "0000#00", and that
	 * fallback is cached too.
	 */
	public static String getLAC(Context context) {
		if (lacCache != null)
			return lacCache;

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Only a GSM cell location has an area code; any other type (CDMA) gives the fallback below.
		CellLocation location = tm.getCellLocation();
		GsmCellLocation gcl = location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
		if (gcl != null) {
			int lac = gcl.getLac();
			int cell = gcl.getCid();
			if (lac != -1) {
				lacCache = "" + lac;
				if (cell != -1) {
					lacCache += "#" + cell;
				}
			}
		}

		if (lacCache == null)
			lacCache = "0000#00";
		return lacCache;
	}

	private static String midCache;

	public static String getMID(Context context) {
		if (midCache != null)
			return midCache;

		// Builds SMSC + '#' + IMSI, for example "00000000000#" followed by the IMSI before setSMSC
		// is called. Both caches are written together so that getMIDX agrees with getMID.
		midxCache = midCache = getSMSC() + '#' + getIMSI(context);

		return midCache;
	}

	private static String midxCache;

	/**
	 * midxCache is also written by getMID and setSMSC; if none of them has run yet, this delegates
	 * to getMID.
	 */
	public static String getMIDX(Context context) {
		if (midxCache != null)
			return midxCache;

		return midxCache = getMID(context);
	}

	/**
	 * Instance method that returns {total bytes, available bytes}, with both left at 0 when
	 * external storage is not mounted. Block size times count is done in long, for example 4096 ×
	 * 1000000 = 4096000000 bytes.
	 */
	public long[] getSDCardMemory() {
		long[] sdCardInfo = new long[2];
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long bSize = sf.getBlockSize();// block的size
			long bCount = sf.getBlockCount();// block 的总数
			long availBlocks = sf.getAvailableBlocks();// 可用的block 数
			sdCardInfo[0] = bSize * bCount;// 总大小
			sdCardInfo[1] = bSize * availBlocks;// 可用大小
		}
		return sdCardInfo;
	}

	/** 返回SD卡总空间大小 */
	public static String getSDTotalSize(Context context) {
		// Unlike getSDCardMemory, this does not check the mounted state; any exception gives null.
		// Formatter turns the byte count into a localized size string.
		try {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();// 记录总的内存空间大小，单位：Byte
			return Formatter.formatFileSize(context, blockSize * totalBlocks);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 返回SD卡可用空间大小 */
	public static String getSDAvailableSize(Context context) {
		// Same steps as getSDTotalSize, but uses available blocks instead of total blocks.
		try {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();// 记录可用的内存空间大小，单位：Byte
			return Formatter.formatFileSize(context, blockSize
					* availableBlocks);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getMem_TOLAL() {
		String path = "/proc/meminfo";
		String firstLine = null;
		int totalRam;
		BufferedReader br = null;
		try {
			FileReader fileReader = new FileReader(path);
			br = new BufferedReader(fileReader, 8);
			firstLine = br.readLine();
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Parses the first meminfo line between ':' and the first 'k', for example "MemTotal:
		// 1882228 kB" gives "1882228", a figure in kB.
		totalRam = Integer.parseInt(firstLine.substring(
				firstLine.indexOf(':') + 1, firstLine.indexOf('k'))
				.trim());
		return totalRam + "";
	}

	public static String getMem_UNUSED(Context mContext) {
		// Returns "0" when the memory lookup throws.
		long MEM_UNUSED = 0;
		// 得到ActivityManager
		try {
			ActivityManager am = (ActivityManager) mContext
					.getSystemService(Context.ACTIVITY_SERVICE);
			// 创建ActivityManager.MemoryInfo对象
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			// 取得剩余的内存空间
			MEM_UNUSED = mi.availMem / 1024;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return MEM_UNUSED + "";
	}
	
	/**
	 * 获得CPU最大频率
	 */
	public static String getMaxCpuFreq() {
		String result = "";
		try {
			// The value is read through a cat child process instead of a FileReader, unlike
			// getCurCpuFreq.
			String[] cmdLine = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			ProcessBuilder builder = new ProcessBuilder(cmdLine);
			Process process = builder.start();
			InputStream instream = process.getInputStream();
			byte[] readBuffer = new byte[24];
			while (instream.read(readBuffer) != -1) {
				// Each chunk decodes the whole 24-byte buffer, including unused zero bytes. trim
				// removes these because they sort below a space, so "1512000\n" plus zeros becomes
				// "1512000".
				result += new String(readBuffer);
			}

			instream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Replaces any partial text with "N/A" when starting the process or reading its output
			// fails.
			result = "N/A";
		}
		return result.trim();
	}
	
	/**
	 * 获得CPU最小频率
	 */
	public static String getMinCpuFreq() {
		String result = "";
		try {
			// Same steps as getMaxCpuFreq, but reads cpuinfo_min_freq.
			String[] cmdLine = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" };
			ProcessBuilder builder = new ProcessBuilder(cmdLine);
			Process process = builder.start();
			InputStream instream = process.getInputStream();
			byte[] readBuffer = new byte[24];
			while (instream.read(readBuffer) != -1) {
				result += new String(readBuffer);
			}

			instream.close();
		} catch (IOException e) {
			e.printStackTrace();
			result = "N/A";
		}
		return result.trim();
	}
	/**
	 * 返回渠道编号
	 * */
	public static String GetAppChannel(Context context) {
		String appChannel = "";

		try {
			// Reads the application's manifest meta-data.
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				// Bundle.getString gives null when the key is absent or its value is not a string
				// (a purely numeric manifest value is stored as an integer), so the result can be
				// null as well as "".
				appChannel = appInfo.metaData.getString("ISY_AppChannel");
			}

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		}

		return appChannel;
	}
	/**
	 * 获取AppId
	 * */
	public static String GetAppID(Context context) {
		String appId = "";

		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				// Same lookup as GetAppChannel, under the key "ISY_AppID", with the same null and
				// "" outcomes.
				appId = appInfo.metaData.getString("ISY_AppID");
			}

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		}

		return appId;
	}

	/**
	 * Names stored by _getNetworkInfo; a "-wap" name is chosen whenever getProxy returns a proxy.
	 */
	public static final String NETWORK_TYPE_3G_NET = "3g-net";
	public static final String NETWORK_TYPE_3G_WAP = "3g-wap";
	public static final String NETWORK_TYPE_EDGE_NET = "edge-net";
	public static final String NETWORK_TYPE_EDGE_WAP = "edge-wap";
	public static final String NETWORK_TYPE_GPRS_NET = "gprs-net";
	public static final String NETWORK_TYPE_GPRS_WAP = "gprs-wap";
	public static final String NETWORK_TYPE_WIFI = "wifi";

	/**
	 * Written by _getNetworkInfo and read straight after it by getNetworkInfo.
	 */
	private static String networkTypeName = UNKNOW;

	public static void _getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();
		// Resetting to UNKNOW first means a null active network leaves UNKNOW instead of the
		// previous result.
		networkTypeName = UNKNOW;
		if (info != null) {
			switch (info.getType()) {
			case ConnectivityManager.TYPE_MOBILE: // 移动网络
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				int type = tm.getNetworkType();
				Proxy proxy = getProxy(context);

				// GPRS gives gprs, EDGE or UNKNOWN gives edge, and every other mobile type gives
				// 3g; for example LTE with no proxy gives "3g-net".
				if (type == TelephonyManager.NETWORK_TYPE_GPRS) {
					networkTypeName = (proxy != null) ? NETWORK_TYPE_GPRS_WAP
							: NETWORK_TYPE_GPRS_NET;
				} else if ((type == TelephonyManager.NETWORK_TYPE_EDGE)
						|| (type == TelephonyManager.NETWORK_TYPE_UNKNOWN)) {
					networkTypeName = (proxy != null) ? NETWORK_TYPE_EDGE_WAP
							: NETWORK_TYPE_EDGE_NET;
				} else {
					networkTypeName = (proxy != null) ? NETWORK_TYPE_3G_WAP
							: NETWORK_TYPE_3G_NET;
				}
				break;
			case ConnectivityManager.TYPE_WIFI: // wifi网络
				networkTypeName = NETWORK_TYPE_WIFI;
				break;
			default:
				networkTypeName = UNKNOW;
				break;
			}
		}
	}

	public static int getScreenHeight(Context context) {
		// 0 means "not loaded", so both sizes are filled together by updateScreenMetrics. If the
		// display reports 0, the metrics are read again on each call.
		if (screenHeight > 0) {
			return screenHeight;
		} else {
			updateScreenMetrics(context);
			return screenHeight;
		}
	}

	public static int getScreenWidth(Context context) {
		if (screenWidth > 0) {
			return screenWidth;
		} else {
			updateScreenMetrics(context);
			return screenWidth;
		}
	}

	private static int screenWidth = 0;

	private static int screenHeight = 0;

	private static void updateScreenMetrics(Context context) {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(localDisplayMetrics);
		// The values come from the default display at first use and are cached, so they keep the
		// orientation seen at that moment.
		screenHeight = localDisplayMetrics.heightPixels;
		screenWidth = localDisplayMetrics.widthPixels;
	}

	/**
	 * 获取当前的网络类型名称
	 */
	public static String getNetworkInfo(Context context) {
		// Reclassifies the network on every call; the stored name is not reused as a cache.
		_getNetworkInfo(context);
		return networkTypeName;
	}

	public static int getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A null active network, or a transport that is neither mobile nor Wi-Fi, falls through to
		// TYPE_NET_WORK_DISABLED.
		if (networkInfo != null) {
			switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_MOBILE:
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				int type = tm.getNetworkType();

				Proxy proxy = getProxy(context);

				// Only CDMA, EVDO_0 and EVDO_A with a proxy give TYPE_CT_WAP. Every other mobile
				// type gives TYPE_CM_CU_WAP with a proxy, and any mobile type without a proxy
				// gives TYPE_OTHER_NET.
				if (type == TelephonyManager.NETWORK_TYPE_EDGE) {
					return (proxy != null) ? TYPE_CM_CU_WAP : TYPE_OTHER_NET;
				} else if (type == TelephonyManager.NETWORK_TYPE_GPRS) {
					return (proxy != null) ? TYPE_CM_CU_WAP : TYPE_OTHER_NET;
				} else if (type == TelephonyManager.NETWORK_TYPE_HSDPA
						|| type == TelephonyManager.NETWORK_TYPE_HSUPA
						|| type == TelephonyManager.NETWORK_TYPE_HSPA) {
					return (proxy != null) ? TYPE_CM_CU_WAP : TYPE_OTHER_NET;
				} else if (type == TelephonyManager.NETWORK_TYPE_UMTS) {
					return (proxy != null) ? TYPE_CM_CU_WAP : TYPE_OTHER_NET;
				} else if (type == TelephonyManager.NETWORK_TYPE_CDMA
						|| type == TelephonyManager.NETWORK_TYPE_EVDO_0
						|| type == TelephonyManager.NETWORK_TYPE_EVDO_A) {
					return (proxy != null) ? TYPE_CT_WAP : TYPE_OTHER_NET;
				} else {
					return (proxy != null) ? TYPE_CM_CU_WAP : TYPE_OTHER_NET;
				}

			// Every mobile branch returns, so control never falls through into this case.
			case ConnectivityManager.TYPE_WIFI:
				return TYPE_OTHER_WIFI;
			}
		}
		return TYPE_NET_WORK_DISABLED;
	}

	public static String getOrderId() {
		// Holds the value from setOrderId, and "" until that is called.
		return orderId;
	}

	/**
	 * 获取当前包名
	 */
	public static String getPackageName(Context context) {
		// A null context gives null instead of throwing.
		if (context == null) {
			return null;
		} else {
			String str = context.getPackageName();
			Log.i("", "\ufffd\ufffd\ufffd\ufffd\u03aa" + str);
			return str;
		}
	}

	public static Proxy getProxy(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			// Wi-Fi never gets a proxy. A null active network still reaches the default-host check
			// below.
			if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
				return null;
			} else {
				if (android.net.Proxy.getDefaultHost() != null
						&& !android.net.Proxy.getDefaultHost().equals("")) {
					// Builds an HTTP proxy from the system default host and port only when the
					// host is non-empty; any exception gives null.
					return new Proxy(
							java.net.Proxy.Type.HTTP,
							new InetSocketAddress(
									android.net.Proxy.getDefaultHost(),
									android.net.Proxy.getDefaultPort()));
				}

			}
		} catch (Exception e) {
		}
		return null;
	}

	public static int getSimState(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// If the lookup throws, the previously stored state is returned, which starts as
			// SIM_STATE_UNKNOWN.
			simState = tm.getSimState();
		} catch (Exception e) {
		}

		return simState;
	}

	public static String getScreen(Context context) {
		if (screenCache != null)
			return screenCache;

		// Height comes first, for example "1920*1080". The string is cached after the first call,
		// so it never follows later rotation.
		return screenCache = getScreenHeight(context) + "*"
				+ getScreenWidth(context);
	}

	public static boolean hasSuperAction() {
		// Returns the flag stored by setHasSuperAction, which is false by default.
		return superActionState;
	}

	/**
	 * 验证是否手机号
	 * */
	public static boolean isMobileNO(String mobiles) {
		// Requires exactly 11 digits starting with 13x, 15x except 154, or 18x; for example
		// "13812345678" matches and "15412345678" does not. trim is only used for the blank test,
		// so " 13812345678" fails the match.
		if (mobiles != null && !mobiles.trim().equals(""))
			return Pattern
					.compile(
							"^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$")
					.matcher(mobiles).matches();

		return false;
	}

	public static boolean isStartService() {
		// Returns the flag stored by setStartServiceState, which is false by default.
		return startServiceState;
	}

	public static void setServiceId(int id) {
	}

	public static void setCpId(int cpId) {
	}

	public static void setFee(int fee) {
	}

	public static void setHasSuperAction(boolean supperAction) {
		superActionState = supperAction;
	}

	public static void setOrderId(String id) {
		orderId = id;
	}

	public static void setSMSC(Context context, String sms) {
		// Accepts only a non-blank value that is exactly 11 characters long, and silently ignores
		// anything else. It then rebuilds both MID caches from the new SMSC and the current IMSI.
		if (sms != null && !sms.trim().equals("") && sms.length() == 11) {
			smscNumber = sms;
			midxCache = midCache = getSMSC() + '#' + getIMSI(context);
		}
	}

	public static String getSMSC() {
		// Returns "00000000000" until setSMSC accepts a value.
		return smscNumber;
	}

	private static boolean superActionState = false;

	private static boolean startServiceState = false;

	/**
	 * Written by getSimState and returned unchanged when its lookup fails.
	 */
	private static int simState = TelephonyManager.SIM_STATE_UNKNOWN;

	private static String orderId = "";

	/**
	 * Cache for getBT; it stays null until a MAC address has been read.
	 */
	private static String macAddress;

	/**
	 * Cache for getScreen, filled on its first call.
	 */
	private static String screenCache;

	private static String smscNumber = "00000000000";

	public static void setStartServiceState(boolean supperAction) {
		startServiceState = supperAction;
	}

	/**
	 * Re-reads the subscriber id, bypassing getIMSI's cache, and recomputes cardType with the same
	 * prefix table. The MID caches keep the old IMSI until setSMSC rebuilds them.
	 */
	public static void updateIMSI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imsiCache = tm.getSubscriberId();
		if (imsiCache != null) {
			if (imsiCache.startsWith("46000")
					|| imsiCache.startsWith("46002")
					|| imsiCache.startsWith("46007")) {
				// 中国移动
				cardType = CHINA_MOBILE;
			} else if (imsiCache.startsWith("46001")) {
				cardType = CHINA_UNICOM;
			} else if (imsiCache.startsWith("46003")) {
				cardType = CHINA_TELECOM;
			} else {
				cardType = UNKNOW;
			}
		} else {
			// Stores "" for a null id so that getIMSI keeps returning a cached value instead of
			// querying again.
			imsiCache = "";
			cardType = UNKNOW;
		}
	}

	public static String getMTKDoubleSIMInfo(Context context) {
		// A new map is made on each call, while the slot fields and simInfoText keep their values
		// between calls.
		simInfoMap = new HashMap();
		TelephonyManager tm0 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		simInfoMap.put("CallState", tm0.getCallState()+"");
		simInfoMap.put("DataState", tm0.getDataState()+"");
		simInfoMap.put("DeviceId", tm0.getDeviceId());
		simInfoMap.put("Line1Number", tm0.getLine1Number());
		simInfoMap.put("NetworkCountryIso", tm0.getNetworkCountryIso());
		simInfoMap.put("NetworkOperator", tm0.getNetworkOperator());
		simInfoMap.put("NetworkOperatorName", tm0.getNetworkOperatorName());
		simInfoMap.put("SimSerialNumber", tm0.getSimSerialNumber());
		simInfoMap.put("PhoneType", tm0.getPhoneType()+"");
		simInfoMap.put("SimCountryIso", tm0.getSimCountryIso());
		simInfoMap.put("SimOperator", tm0.getSimOperator());
		simInfoMap.put("SimOperatorName", tm0.getSimOperatorName());
		simInfoMap.put("SimSerialNumber", tm0.getSimSerialNumber());
		simInfoMap.put("SimState", tm0.getSimState()+"");
		simInfoMap.put("SubscriberId", tm0.getSubscriberId());
		// Slot 0 is read through the public TelephonyManager getters; this id is used first when
		// choosing the return value.
		subscriberId = (String)simInfoMap.get("SubscriberId");
		
		// 通过反射读取MTK双卡机型第二张卡的信息
		try {
			Class um = tm0.getClass();

			// The second slot is read by reflection with index 1. If the first method is missing,
			// the catch runs before any "_1" entry is added.
			Method mt0 = um.getDeclaredMethod("getCallStateGemini",
					new Class[] { int.class });
			// simInfoText is static and gets prefixed again on every call, so it grows across
			// calls.
			simInfoText = "SIM\ufffd\ufffd1\ufffd\ufffd\u03e2:\n"+simInfoText;
			simInfoText += "\n\nSIM\ufffd\ufffd2\ufffd\ufffd\u03e2:";
			// Each reflective result has "" appended, so a null return is stored as the text
			// "null".
			simInfoMap.put("CallState_1", mt0.invoke(tm0, 1)+"");
			simInfoMap.put("DataState_1", um.getMethod("getDataStateGemini",int.class).invoke(tm0, 1)+"");
			simInfoMap.put("DeviceId_1", um.getMethod("getDeviceIdGemini",int.class).invoke(tm0,1)+"");
			simInfoMap.put("Line1Number_1", um.getMethod("getLine1NumberGemini",	int.class).invoke(tm0, 1)+"");
			simInfoMap.put("NetworkCountryIso_1", um.getMethod("getNetworkCountryIsoGemini", int.class).invoke(tm0, 1)+"");
			simInfoMap.put("NetworkOperator_1", um.getMethod("getNetworkOperatorGemini", int.class).invoke(tm0, 1)+"");
			simInfoMap.put("NetworkOperatorName_1", um.getMethod("getNetworkOperatorNameGemini",int.class).invoke(tm0, 1)+"");
			simInfoMap.put("SimSerialNumber_1", um.getMethod("getSimSerialNumberGemini",int.class).invoke(tm0, 1)+"");
			simInfoMap.put("PhoneType_1", um.getMethod("getPhoneTypeGemini",int.class).invoke(tm0, 1)+"");
			simInfoMap.put("SimCountryIso_1", um.getMethod("getSimCountryIsoGemini", int.class).invoke(tm0, 1)+"");
			simInfoMap.put("SimOperator_1", um.getMethod("getSimOperatorGemini",int.class).invoke(tm0, 1)+"");
			simInfoMap.put("SimOperatorName_1", um.getMethod("getSimOperatorNameGemini",int.class).invoke(tm0, 1)+"");
			simInfoMap.put("SimSerialNumber_1", um.getMethod("getSimSerialNumberGemini",int.class).invoke(tm0, 1)+"");
			simInfoMap.put("SimState_1", um.getMethod("getSimStateGemini",int.class).invoke(tm0, 1)+"");
			simInfoMap.put("SubscriberId_1", um.getMethod("getSubscriberIdGemini",int.class).invoke(tm0, 1)+"");
			subscriberIdSlot1 = (String) simInfoMap.get("SubscriberId_1");
		} catch (Exception e) {
			simInfoText = "SIM\ufffd\ufffd\ufffd\ufffd\u03e2:\n"+simInfoText;
		}
		
		// Returns slot 0's id if it is non-empty. Otherwise it returns slot 1's id only when slot
		// 0's id was null. That slot 1 id may be left over from an earlier call whose reflection
		// succeeded.
		String subscriberId_all = "";
		if(subscriberId != null && subscriberId.length() > 0){
			subscriberId_all = subscriberId;
		}
		else if(subscriberId == null && subscriberIdSlot1 != null && subscriberIdSlot1.length() > 0){
			subscriberId_all = subscriberIdSlot1;
		}
		
		return subscriberId_all;
	}

	public static String getNativePhoneNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returned as the platform reports it, with no caching, and may be null or empty.
		return tm.getLine1Number();// 获取本机号码
	}
}
