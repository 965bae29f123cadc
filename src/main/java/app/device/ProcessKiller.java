/*
 * Shuts the whole app down and reads integer flags from a key-value store. killApp finishes the
 * app's tasks and kills the other running processes that the ActivityManager lists. It then
 * finishes the activity and ends its own process. Flag checks go through readChannelCode, which
 * uses the listener held by ActivityHolder. When there is none, it builds one from a name that
 * readXmlValue reads out of an XML file in the app's files directory. A missing, empty or
 * unparsable value reads as -1, which hasValidCode counts as set, since only 0 means off.
 */
package app.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.core.sdk.common.log.Logger2;
import app.core.sdk.runtime.holder.ActivityHolder;
import app.core.sdk.runtime.listener.AdStateListener;

public class ProcessKiller {
    /**
     * 完全关闭应用
     *
     * @param activity 当前界面
     */
    public static void killApp(Activity activity) {
        // activity must be non-null here, because it is used to fetch the manager before any
        // check.
        ActivityManager am = (ActivityManager) activity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 111)); //获取应用程序管理器
        // getAppTasks exists only from API 21, so older devices skip straight to killing
        // processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            if (appTaskList != null) {
                for (ActivityManager.AppTask appTask : appTaskList) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 217) + appTask.getTaskInfo());
                    // Ends each task's activities and removes the task from the recents list.
                    appTask.finishAndRemoveTask();
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses(); //获取正在运行的所有的进程
        for (ActivityManager.RunningAppProcessInfo appProcess : processList) {
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 224) + appProcess.processName);
            // The own pid is skipped here so the caller keeps running until the activity is
            // finished below.
            if (appProcess.pid != Process.myPid()) {   //跳过当前进程
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 20) + appProcess.processName);
                Process.killProcess(appProcess.pid); //杀死该进程
            }
        }
        if (activity!=null&&!activity.isFinishing())
            activity.finish();
        // The own process is killed last, once the others are gone and the activity is finishing;
        // System.exit follows.
        Process.killProcess(Process.myPid());    //结束当前进程
        System.exit(0);
    }



    /**
     * 按标记键检查配置值是否不为0
     */
    public static boolean checkFlagOne() {
        // True unless the stored value for this key is exactly 0.
        boolean valid = hasValidCode(Base64DecryptUtils.decrypt(new byte[]{}, 173));
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 142) + valid);
        return valid;
    }

    /**
     * An interrupt ends the wait early and is only logged.
     */
    public static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按标记键检查配置值是否不为0
     */
    public static boolean checkFlagTwo() {
        boolean valid = hasValidCode(HexDecryptUtils.decrypt(new byte[]{}, 121));
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 132) + valid);
        return valid;
    }

    /**
     * 检查键对应的配置值是否不为0（读取失败时为-1，同样返回true）
     */
    public static boolean hasValidCode(String key) {
        // Example: "0" gives false, "1" gives true, and "" or "abc" map to -1 and give true.
        int channelCode = readChannelCode(key);
        return channelCode != 0;
    }

    public static int readChannelCode(String key) {

        // The listener already held is preferred; the XML lookup is only a fallback when none is
        // set.
        AdStateListener listener = ActivityHolder.getInstance().getListener();
        if(listener == null) {
            String filename = readXmlValue(HexDecryptUtils.decrypt(new byte[]{}, 235));
            // A null or empty name leaves listener null, so the method returns -1.
            if (filename != null && filename.length() > 0) {
                listener = AdStateListener.create(filename);
            }
        }
        if (listener != null) {
            String valueStr = listener.getStringValue(key, "");
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 207) + key + Base64DecryptUtils.decrypt(new byte[]{}, 164) + valueStr);
            // An empty value returns -1 before parsing.
            if(TextUtils.isEmpty(valueStr)) return -1;
            try {
                return Integer.parseInt(valueStr);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    public static String readXmlValue(String field) {
        // The file lives in the app's internal files directory, so the holder must already have a
        // context.
        String assetsFile = ActivityHolder.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 56);
        File file = new File(assetsFile);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        String ret = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(fis);
            Element root = document.getDocumentElement();
            // Only the first element with this tag under the root is read; item(0) is null when
            // there is none.
            Element valueElement = (Element) root.getElementsByTagName(field).item(0);
            if (valueElement != null) {
                ret = valueElement.getTextContent();
            }
        } catch (Exception e) {
        }
        // Null when the file is missing or unparsable, or when the element is absent.
        return ret;
    }
}
