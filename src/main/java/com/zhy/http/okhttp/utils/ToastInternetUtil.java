package com.zhy.http.okhttp.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * toast 无网络提示处理分类
 * - 是否运行在主线程中
 * - 发送消息到主线程
 * - 消息提示框
 * - 记录上一次提示信息的内容，是否一样的消息没必要反复提示
 */
public class ToastInternetUtil
{
    private static Toast        toast         = null;
    private static String       oldmsg;
    private static long         firstShowTime  = 0;
    // application指针
    private static Context      applicationContext;
    // 主线程 Handler 用于发送异步消息到主线程
    private static Handler      applicationHandler;
    // 主线程ID
    private static long         mainThreadId;

    /**
     * init parameters of application
     * @param context ApplicationContext
     * @param tid mainThreadId
     * @param handler main thread handler
     */
    public static void init(Context context, long tid, Handler handler){
        applicationContext = context;
        mainThreadId       = tid;
        applicationHandler = handler;
    }

    /**
     * 使用ID判断方式 用于判断执行线程
     * @return 标志值 表示当前方法的执行线程是否为主线程
     */
    public static boolean isRunInMainThread()
    {
        long myTid = android.os.Process.myTid();
        return myTid == mainThreadId;
    }

    /**
     * 放入消息队列等待执行
     * @param r 待发送任务
     */
    public static boolean post(Runnable r){
        return applicationHandler.post(r);
    }

    /**
     * 提示显示相对较长时间
     * @param text 待显示内容
     */
    public static void showLongToastText(String text)
    {
        showToastText(text, Toast.LENGTH_LONG);
    }

    /**
     * 显示提示，相同消息不重复设置内容
     * @param text       消息内容
     * @param time       显示时间
     *                   LENGTH_LONG    = 1;
     *                   LENGTH_SHORT   = 0;
     */
    private static void showToast(final String text, final int time){
        if(toast != null){
            final long cTime = System.currentTimeMillis();
            final boolean sameAsOld = text.equals(oldmsg);
            if(!sameAsOld){
                oldmsg = text;
                toast.setText(text);
                toast.setDuration(time);
                toast.show();
            }else{
                // 相同消息防重复提示机制
                final boolean withinTime = cTime - firstShowTime <= time;
                if(!withinTime) {
                    toast.show();
                }
            }
        }else{
            // 第一次发送消息时初始化
            toast = Toast.makeText(applicationContext, text, time);
            toast.show();
            firstShowTime = System.currentTimeMillis();
        }
    }

    /**
     * 按照资源方式提示
     * @param textID 待显示内容
     */
    public static void showToastText(int textID)
    {
        showToastText(applicationContext.getString(textID), Toast.LENGTH_SHORT);
    }

    /**
     * 带有显示时间属性的请求方法
     * @param textID
     * @param time
     */
    public static void showToastText(int textID, int time)
    {
        showToastText(applicationContext.getString(textID), time);
    }

    /**
     * 预处理方法 调用核心方法
     * 任务执行在主线程中处理 消息队列
     * @param text 待显示内容
     */
    public static void showToastText(final String text)
    {
        showToastText(text, Toast.LENGTH_SHORT);
    }

    /**
     * 在主线程中显示提示
     * @param text 标题
     */
    private static void showToastText(final String text, final int duration)
    {
        boolean mainThread = isRunInMainThread();
        // 不在主线程时发送到主线程执行
        if(!mainThread) {
            post(new Runnable() {
                @Override
                public void run() {
                    showToast(text, duration);
                }
            });
        } else {
            showToast(text, duration);
        }
    }
}
